/*
 * Exposes a Capacitor method that reads the app's own package info and resolves with its version
 * name under the key version.
 */
package nl.brabezo.somtoday.leerling;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

@CapacitorPlugin(name = "AppVersion")
public class AppVersionPlugin extends Plugin {

    @PluginMethod
    public void getAppVersion(PluginCall call) {
        try {
            PackageInfo packageInfo = getContext()
                    .getPackageManager()
                    .getPackageInfo(
                            getContext().getPackageName(),
                            0
                    );
            JSObject ret = new JSObject();
            ret.put("version", packageInfo.versionName);
            call.resolve(ret);
        } catch (PackageManager.NameNotFoundException ex) {
            call.reject("Version not available");
        }
    }
}
