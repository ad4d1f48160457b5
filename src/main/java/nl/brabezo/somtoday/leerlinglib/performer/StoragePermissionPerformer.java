/*
 * Asks for permission to read and write external storage for a given activity. The activity is
 * stored as the first parameter of the scope, where needsPerforming and perform both read it.
 * needsPerforming reports work when either permission is missing. perform finishes right after
 * showing the request, so the user's answer arrives outside this performer.
 */
package nl.brabezo.somtoday.leerlinglib.performer;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import nl.brabezo.lemon.performer.Performer;
import nl.brabezo.lemon.performer.ScopedPerformer;
import nl.brabezo.lemon.performer.ScopedPerformerScope;
import nl.brabezo.somtoday.leerlinglib.constants.PerformerResults;

public class StoragePermissionPerformer extends Performer implements ScopedPerformer {

    private ScopedPerformerScope scope;

    public StoragePermissionPerformer(@NonNull ScopedPerformerScope scope) {
        this.scope = scope;
    }

    @NonNull
    public static StoragePermissionPerformer activity(@NonNull Activity activity) {
        // The scope is keyed by the name "activity" and the activity itself, which becomes
        // parameter 0.
        return (StoragePermissionPerformer) get(new ScopedPerformerScope("activity", activity));
    }

    @Override
    public ScopedPerformerScope getScope() {
        return scope;
    }

    @Override
    public boolean needsPerforming() {
        Activity activity = (Activity) getScope().getParameterAt(0);

        // Returns true when either permission is missing, so both are requested together.
        return ContextCompat.checkSelfPermission(
                activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(
                activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED;
    }

    @Override
    protected void perform() {
        ActivityCompat.requestPermissions(
                (Activity) getScope().getParameterAt(0),
                new String[] {
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
                },
                1);

        // The result only means the request was shown; whether the user granted the permissions is
        // not known here.
        finish(PerformerResults.REQUESTING_PERMISSIONS);
    }
}
