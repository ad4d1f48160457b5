/*
 * Exposes a Capacitor method that turns a caller-supplied string into a Google Play Integrity
 * token. It checks that Play Services is available, sends the string as the request nonce, and
 * answers the JavaScript call asynchronously, resolving with the token under the key android or
 * rejecting with the error message.
 */
package nl.brabezo.somtoday.leerling;

import android.content.Context;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.integrity.IntegrityManager;
import com.google.android.play.core.integrity.IntegrityManagerFactory;
import com.google.android.play.core.integrity.IntegrityTokenRequest;
import com.google.android.play.core.integrity.IntegrityTokenResponse;

@CapacitorPlugin(name = "AppCheckToken")
public class AppCheckTokenPlugin extends Plugin {
    @PluginMethod
    public void getToken(PluginCall call) {
        String input = call.getString("input");
        Context context = getContext();
        int serviceAvailable = GoogleApiAvailabilityLight
                .getInstance()
                .isGooglePlayServicesAvailable(context);
        // When Play Services is missing, the call is rejected before any integrity request is
        // built, so no manager is created.
        if (serviceAvailable != ConnectionResult.SUCCESS) {
            call.reject("Play Services not found");
            return;
        }
        IntegrityTokenRequest request = IntegrityTokenRequest.builder()
                .setNonce(input)
                .build();

        IntegrityManager integrityManager = IntegrityManagerFactory.create(context);
        Task<IntegrityTokenResponse> task = integrityManager.requestIntegrityToken(request);
        // The plugin call stays pending until the task ends, and then only one of these two
        // listeners runs.
        task.addOnSuccessListener((IntegrityTokenResponse response) -> {
            String token = response.token();
            JSObject ret = new JSObject();
            ret.put("android", token);
            call.resolve(ret);
        });
        task.addOnFailureListener((e) -> call.reject(e.getMessage()));
    }
}
