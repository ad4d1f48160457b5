/*
 * Hosts a toolbar, a progress view and a WebView for a WebViewController. The settings travel
 * through the fragment's argument Bundle: newInstance stores them, onCreate reads them back,
 * onCreateView applies the theme to inflation, and setup makes the toolbar the activity's action
 * bar and configures the WebView. The toolbar's navigation button ends the controller with a
 * not-performed result.
 */
package nl.brabezo.lemon.controller;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import nl.brabezo.lemon.annotation.AttachLayoutByName;
import nl.brabezo.lemon.annotation.AttachViewByName;
import nl.brabezo.lemon.lemon.R;
import nl.brabezo.lemon.performer.PerformerResult;

@AttachLayoutByName("fragment_web_view")
public class WebViewControllerFragment extends ControllerFragment<WebViewController> {

    /**
     * The values go into the argument Bundle rather than into fields, so the framework can restore
     * them when it re-creates the fragment.
     */
    public static WebViewControllerFragment newInstance(String title, int theme, int closeButton) {
        Bundle arguments;
        WebViewControllerFragment fragment;

        arguments = new Bundle();
        arguments.putString("title", title);
        arguments.putInt("theme", theme);
        arguments.putInt("closeButton", closeButton);
        fragment = new WebViewControllerFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    @AttachViewByName("toolbar")
    private Toolbar toolbar;
    @AttachViewByName("progress")
    private View progressView;
    @AttachViewByName("webview")
    private WebView webView;

    private String title;
    private int theme;
    private int closeButton;

    public WebView getWebView() {
        return webView;
    }

    /**
     * GONE rather than INVISIBLE, so the hidden progress view takes no layout space.
     */
    public void updateProgress(boolean visible) {
        progressView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();

        // Keys missing from the Bundle keep the defaults: a null title, and zero for both theme
        // and close button.
        if (arguments != null) {
            if (arguments.containsKey("title"))
                title = arguments.getString("title");

            if (arguments.containsKey("theme"))
                theme = arguments.getInt("theme");

            if (arguments.containsKey("closeButton"))
                closeButton = arguments.getInt("closeButton");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater wrappedInflater;

        // Cloning the inflater with a themed context makes every view inflated by the base class
        // take the style passed to newInstance.
        wrappedInflater = inflater.cloneInContext(new ContextThemeWrapper(getContext(), theme));

        return super.onCreateView(wrappedInflater, container, savedInstanceState);
    }

    @Override
    protected void setup() {
        super.setup();

        ActionBar actionBar;
        AppCompatActivity activity;
        WebSettings settings;

        // The cast requires the host to be an AppCompatActivity; any other activity throws
        // ClassCastException here.
        activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        actionBar = activity.getSupportActionBar();

        if (actionBar != null) {
            actionBar.setTitle(title);
            actionBar.setDisplayHomeAsUpEnabled(true);
            // closeButton is used as a drawable resource id, so the home button shows that icon
            // instead of the usual up arrow.
            actionBar.setHomeAsUpIndicator(closeButton);
            actionBar.setHomeButtonEnabled(true);
            // The listener sits on the toolbar itself, so a tap reaches performClose without the
            // activity handling the home item.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    performClose();
                }
            });
        }

        settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSavePassword(false);
    }

    @Override
    protected int getEnterAnimation() {
        return R.anim.slide_in_to_top;
    }

    @Override
    protected int getExitAnimation() {
        return R.anim.slide_out_to_bottom;
    }

    /**
     * Reports NOT_PERFORMED, so a close by the user gives a different result from one the
     * controller produces itself.
     */
    private void performClose() {
        getController().performFinish(PerformerResult.NOT_PERFORMED);
    }
}
