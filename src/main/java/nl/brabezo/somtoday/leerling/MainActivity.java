/*
 * Hosts the Capacitor bridge and registers both native plugins. It locks the screen to portrait
 * when the device's largest window is compact in width or height, and releases the lock otherwise.
 * The check runs once at creation and again on each configuration change, through a child view
 * added to the content root.
 */
package nl.brabezo.somtoday.leerling;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.window.core.layout.WindowHeightSizeClass;
import androidx.window.core.layout.WindowSizeClass;
import androidx.window.core.layout.WindowWidthSizeClass;
import androidx.window.layout.WindowMetrics;
import androidx.window.layout.WindowMetricsCalculator;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registration comes before super.onCreate, where the bridge is built from the registered
        // plugins.
        this.registerPlugin(AppCheckTokenPlugin.class);
        this.registerPlugin(AppVersionPlugin.class);

        super.onCreate(savedInstanceState);

        if (compactScreen()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        // Invisible view that re-evaluates the orientation lock on every configuration change
        ViewGroup content = findViewById(android.R.id.content);
        View view = new View(MainActivity.this) {
            @Override
            protected void onConfigurationChanged(Configuration newConfig) {
                super.onConfigurationChanged(newConfig);
                if (compactScreen()) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                }
            }
        };
        content.addView(view);
    }

    private boolean compactScreen() {
        // Maximum window metrics describe the largest window the display allows, so a split-screen
        // or multi-window resize does not change the result.
        WindowMetrics windowMetrics = WindowMetricsCalculator.getOrCreate().computeMaximumWindowMetrics(this);

        int width = windowMetrics.getBounds().width();
        int height = windowMetrics.getBounds().height();

        float density = getResources().getDisplayMetrics().density;

        // Convert the window size from pixels to dp (density-independent pixels).
        float dpWidth = width / density;
        float dpHeight = height / density;

        // Example: a 1080x2400 px screen at density 2.625 is about 411x914 dp. Its width is under
        // 600 dp and so compact, which means portrait is locked.
        WindowSizeClass windowSizeClass = WindowSizeClass.compute(dpWidth, dpHeight);

        return windowSizeClass.getWindowWidthSizeClass()  == WindowWidthSizeClass.COMPACT ||
                windowSizeClass.getWindowHeightSizeClass() == WindowHeightSizeClass.COMPACT;
    }
}
