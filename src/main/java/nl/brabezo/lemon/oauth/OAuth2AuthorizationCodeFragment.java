/*
 * Shows the authorization page in a themed WebView under a toolbar. The title, start URL, theme
 * and close icon travel through the argument Bundle and are read back in onCreate, while the
 * WebViewClient is set directly on the instance. setup makes the toolbar the action bar, wires the
 * close icon to dismiss the controller, then attaches the client and loads the URL.
 */
package nl.brabezo.lemon.oauth;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import nl.brabezo.lemon.annotation.AttachLayoutByName;
import nl.brabezo.lemon.annotation.AttachViewByName;
import nl.brabezo.lemon.controller.ControllerFragment;

@AttachLayoutByName("fragment_authentication")
public class OAuth2AuthorizationCodeFragment extends ControllerFragment<OAuth2AuthorizationCodeController> {

    /**
     * The arguments survive re-creation of the fragment, but the client does not, since it lives
     * only in a field of this instance.
     */
    public static OAuth2AuthorizationCodeFragment newInstance(String title, String url, int theme, int closeButton) {
        Bundle arguments;
        OAuth2AuthorizationCodeFragment fragment;

        arguments = new Bundle();
        arguments.putString("title", title);
        arguments.putString("url", url);
        arguments.putInt("theme", theme);
        arguments.putInt("closeButton", closeButton);
        fragment = new OAuth2AuthorizationCodeFragment();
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
    private String url;
    private int theme;
    private int closeButton;
    private WebViewClient client;

    public WebView getWebView() {
        return webView;
    }

    /**
     * This takes effect only if called before setup, because the client is handed to the WebView
     * just once, there.
     */
    public void setWebViewClient(WebViewClient client) {
        this.client = client;
    }

    public void setLoading(boolean visible) {
        progressView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();

        // Keys missing from the Bundle keep the defaults: a null title and url, and zero for theme
        // and close icon.
        if (arguments != null) {
            if (arguments.containsKey("title"))
                title = arguments.getString("title");

            if (arguments.containsKey("url"))
                url = arguments.getString("url");

            if (arguments.containsKey("theme"))
                theme = arguments.getInt("theme");

            if (arguments.containsKey("closeButton"))
                closeButton = arguments.getInt("closeButton");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater wrappedInflater;

        // The themed context makes the layout inflated by the base class use the given theme.
        wrappedInflater = inflater.cloneInContext(new ContextThemeWrapper(getContext(), theme));

        return super.onCreateView(wrappedInflater, container, savedInstanceState);
    }

    @Override
    protected void setup() {
        super.setup();

        ActionBar actionBar;
        AppCompatActivity activity;
        WebSettings settings;

        // Throws ClassCastException unless the host is an AppCompatActivity.
        activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        actionBar = activity.getSupportActionBar();

        if (actionBar != null) {
            actionBar.setTitle(title);
            actionBar.setDisplayHomeAsUpEnabled(true);
            // closeButton is a drawable resource id shown in place of the up arrow.
            actionBar.setHomeAsUpIndicator(closeButton);
            actionBar.setHomeButtonEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing goes through the controller's dismiss instead of finishing with a
                    // result.
                    getController().dismiss();
                }
            });
        }

        settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // The client is set before loadUrl so that it sees the very first page load.
        webView.setWebViewClient(client);
        webView.loadUrl(url);
    }
}
