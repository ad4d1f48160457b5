/*
 * Starts MainActivity under Robolectric and checks the orientation it requests for a compact and
 * for a large window. It also checks that plugin calls posted through the WebView's JavaScript
 * interface come back through the bridge with the expected answers. Before each test a WebView
 * package is registered with the shadow so the activity finds one.
 */
package nl.brabezo.somtoday.leerling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.webkit.WebView;

import com.getcapacitor.MessageHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The device's WebView, as a real device has one. */
    @Before
    public void installWebView() {
        PackageInfo webView = new PackageInfo();
        webView.packageName = "com.android.webview";
        webView.versionName = "120.0.6099.0";
        ShadowWebView.setCurrentWebViewPackage(webView);
    }

    @Test
    public void locksPortraitOnACompactWindow() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }

    @Test
    @Config(qualifiers = "w1280dp-h900dp")
    public void leavesTheOrientationFreeOnALargeWindow() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
    }

    @Test
    public void pluginsAnswerThroughTheBridge() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView webView = activity.getBridge().getWebView();

        assertTrue(call(webView, "AppVersion", "getAppVersion").contains("\"success\":true,\"data\":{\"version\":\"1.0\"}"));
        String token = call(webView, "AppCheckToken", "getToken");
        // The answer itself is the assertion message, so a failure shows what the bridge sent.
        assertTrue(token, token.contains("\"success\":false") && token.contains("Play Services not found"));
    }

    /** Posts a plugin call as the web layer does and returns the answer the bridge sends back. */
    private String call(WebView webView, String plugin, String method) throws Exception {
        MessageHandler handler = (MessageHandler) shadowOf(webView).getJavascriptInterface("androidBridge");
        // The wait below compares by reference, so any newly evaluated script ends it, even one
        // with the same text.
        String before = shadowOf(webView).getLastEvaluatedJavascript();
        // The message has the shape the bridge parses: a callback id, plugin and method names, and
        // an options object.
        handler.postMessage("{\"callbackId\":\"1\",\"pluginId\":\"" + plugin + "\",\"methodName\":\"" + method + "\",\"options\":{\"input\":\"nonce\"}}");
        // At most 250 rounds of 20 ms, about five seconds of real time, idling the main looper
        // each round so that callbacks posted to it run.
        for (int i = 0; i < 250 && shadowOf(webView).getLastEvaluatedJavascript() == before; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return shadowOf(webView).getLastEvaluatedJavascript();
    }
}
