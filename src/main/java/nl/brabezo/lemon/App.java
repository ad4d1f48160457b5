package nl.brabezo.lemon;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.io.File;
import java.lang.ref.WeakReference;

import javax.net.ssl.TrustManager;

import nl.brabezo.lemon.resource.FileSize;

/**
 * Base application. The running instance is available through get(), and it keeps track of the
 * resumed activity so the keyboard can be hidden without a view at hand.
 */
public class App extends Application {

    /**
     * The request code the error dialog starts its resolution with, so the activity's
     * onActivityResult can recognise the result.
     */
    private static final int PLAY_SERVICES_REQUEST = 9000;

    /**
     * Set by the constructor, so get() already works before onCreate runs.
     */
    private static App instance;

    public static App get() {
        return instance;
    }

    public static int color(int resId) {
        return ContextCompat.getColor(get(), resId);
    }

    public static Drawable drawable(int resId) {
        return ContextCompat.getDrawable(get(), resId);
    }

    /**
     * The number of pixels for the given number of dp on this device.
     */
    public static int px(int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                get().getResources().getDisplayMetrics()));
    }

    private TrustManager[] trustManagers;
    /**
     * Weak, so a destroyed activity held here can still be collected. It starts empty, so
     * currentActivity.get() never throws before the first resume.
     */
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);

    public App() {
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Only a resume sets it and a pause leaves it, so a paused activity stays current
                // until another one resumes.
                currentActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Cleared only when the destroyed activity is still the current one; one resumed
                // in the meantime keeps its reference.
                if (currentActivity.get() == activity) {
                    currentActivity = new WeakReference<>(null);
                }
            }
        });
    }

    /**
     * The app's default preferences.
     */
    public SharedPreferences getSharedPreferences() {
        // The same name and mode that PreferenceManager uses for its default preferences, so both
        // reach one file.
        return getSharedPreferences(getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Trust managers for HTTPS connections; null or empty means the platform default.
     */
    public TrustManager[] getTrustManagers() {
        return trustManagers;
    }

    public void setTrustManagers(TrustManager[] trustManagers) {
        this.trustManagers = trustManagers;
    }

    /**
     * Hides the soft keyboard of the resumed activity, if any.
     */
    public void hideKeyboard() {
        Activity activity = currentActivity.get();
        if (activity != null) {
            View view = activity.getCurrentFocus();
            if (view == null) {
                // Without a focused view, the decor view's window token still names the window, so
                // the keyboard can be hidden.
                view = activity.getWindow().getDecorView();
            }
            getInputMethodManager().hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Focuses the view and shows the soft keyboard for it.
     */
    public void showKeyboard(View view) {
        // Focus comes first, because showSoftInput acts on the view that has focus.
        view.requestFocus();
        getInputMethodManager().showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * The file at the given path below the app's external files directory, or null when external
     * storage is not available. For example getExternalFile("bijlagen", "12", "a.pdf").
     */
    public File getExternalFile(String... path) {
        File file = getExternalFilesDir(null);
        // When external storage is unavailable, the path is ignored and null returned.
        if (file != null) {
            for (String component : path) {
                file = new File(file, component);
            }
        }
        return file;
    }

    /**
     * The free space of external storage, or null when it is not available.
     */
    public FileSize getAvailableExternalSize() {
        File directory = getExternalFilesDir(null);
        // getUsableSpace counts only the space this app may write to.
        return directory != null ? FileSize.bytes(directory.getUsableSpace()) : null;
    }

    public String getVersionName() {
        return getPackageInfo().versionName;
    }

    public int getBuildNumber() {
        return getPackageInfo().versionCode;
    }

    /**
     * Whether Google Play services are available and up to date. If not, the dialog that lets the
     * user install or update them is shown on the activity, which hears its cancel when it listens.
     */
    public boolean assertGooglePlayServicesUpdated(Activity activity) {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        int result = availability.isGooglePlayServicesAvailable(activity);
        if (result == ConnectionResult.SUCCESS) {
            return true;
        }

        // Only an activity that implements OnCancelListener hears the cancel; otherwise no
        // listener is passed.
        Dialog dialog = availability.getErrorDialog(activity, result, PLAY_SERVICES_REQUEST,
                activity instanceof DialogInterface.OnCancelListener ? (DialogInterface.OnCancelListener) activity : null);
        // The dialog is null when the user cannot resolve the error; then false is returned
        // without a dialog.
        if (dialog != null) {
            dialog.show();
        }
        return false;
    }

    private InputMethodManager getInputMethodManager() {
        return (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    private PackageInfo getPackageInfo() {
        try {
            // Flags 0 fetch only the basic package info, which holds the version name and code.
            return getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed
            throw new IllegalStateException(e);
        }
    }
}
