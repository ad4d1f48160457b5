/*
 * Shows a WebView in a fragment and steers its page loads through an optional delegate. setup
 * installs a WebViewClient whose page-start callback asks shouldOpen whether to allow, redirect or
 * block each URL. Redirecting and blocking go through stop, which sets isStopping, loads
 * about:blank and keeps any target in nextURL. When the blank page finishes or fails, loadNext
 * loads the queued URL. Errors end in performFinish, which posts performClose, and the controller
 * is dismissed once didFinish agrees.
 */
package nl.brabezo.lemon.controller;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.fragment.app.FragmentManager;

import nl.brabezo.lemon.functional.Consumer;
import nl.brabezo.lemon.http.HTTPResponse;
import nl.brabezo.lemon.net.URLComponents;
import nl.brabezo.lemon.performer.PerformerResult;

/**
 * The WebViewController lets users open WebViews to certain urls. Those WebViews can be closed by
 * the user with a button or based on certain criteria.
 *
 * @see WebViewControllerFragment
 */
public class WebViewController extends Controller<WebViewControllerFragment> {

    private WebViewControllerDelegate delegate;
    /**
     * url is the last URL passed to shouldOpen. nextURL waits during a stop and is loaded by
     * loadNext after the blank page is reached.
     */
    private @Nullable URLComponents url, nextURL;
    private String title;
    private @StyleRes int theme;
    private @DrawableRes int closeButton;
    /**
     * isLoading is true from page start until the page finishes or fails. isStopping stays true
     * from stop until loadNext sees a blank or null URL.
     */
    private boolean isLoading, isStopping;

    public WebViewController(final FragmentManager manager, int container, final String title, @StyleRes int theme, @DrawableRes int closeButton) {
        this(manager, container, title, theme, closeButton, null);
    }

    public WebViewController(final FragmentManager manager, int container, final String title, @StyleRes int theme, @DrawableRes int closeButton, WebViewControllerDelegate delegate) {
        super(manager, container);
        this.title = title;
        this.theme = theme;
        this.closeButton = closeButton;
        this.delegate = delegate;
    }

    /**
     * getFragment creates the fragment on first use, and the result is null while the fragment has
     * no WebView.
     */
    public final @Nullable WebView getWebView() {
        return getFragment().getWebView();
    }

    public final WebViewControllerDelegate getDelegate() {
        return delegate;
    }

    public final @Nullable URLComponents getURL() {
        return url;
    }

    /**
     * Reads the live URL from the WebView rather than the recorded url, so after a stop this is
     * the blank page.
     */
    public final @Nullable URLComponents getDisplayedURL() {
        WebView webView = getWebView();
        return webView != null ? URLComponents.of(webView.getUrl()) : null;
    }

    /**
     * performClose runs later on the main looper, not inside the calling callback. It is skipped
     * while stopping, so errors during the blank reload never close the controller.
     */
    public final void performFinish(final PerformerResult result) {
        isLoading = false;
        if (!isStopping) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    performClose(result);
                }
            });
        }
    }

    public final void setDelegate(final WebViewControllerDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Without a WebView nothing happens. While stopping, a copy of the URL is queued for loadNext
     * rather than loaded. A null URL stops the WebView instead.
     */
    public final void load(final URLComponents url) {
        WebView webView = getWebView();
        if (webView != null) {
            if (url != null) {
                if (isStopping) {
                    nextURL = new URLComponents(url);
                } else {
                    webView.loadUrl(url.toString());
                }
            } else {
                stop();
            }
        }
    }

    /**
     * The script is evaluated from the main looper, and its result goes to the consumer only when
     * one is given.
     */
    public final void execute(final String script, final Consumer<String> consumer) {
        final WebView webView = getWebView();
        if (webView != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    webView.evaluateJavascript(script, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            if (consumer != null) {
                                consumer.accept(value);
                            }
                        }
                    });
                }
            });
        }
    }

    public final boolean isLoading() {
        return isLoading;
    }

    public final void stop() {
        WebView webView = getWebView();
        if (webView != null) {
            URLComponents current = URLComponents.of(webView.getUrl());
            // Acts only when loading or when a non-blank page is shown. Otherwise isStopping stays
            // false, so a later load(null) on an idle blank page does nothing.
            if (isLoading() || (current != null && !current.isBlank())) {
                isStopping = true;
                webView.stopLoading();
                webView.loadUrl("about:blank");
            }
        }
    }

    /**
     * The progress indicator turns on and url is recorded before the delegate sees it. While
     * stopping, the delegate is skipped and the URL is returned unchanged, so the about:blank load
     * goes through.
     */
    protected URLComponents shouldOpen(WebView view, URLComponents url) {
        getFragment().updateProgress(true);

        this.url = url;

        return this.delegate != null && !isStopping ? this.delegate.controllerShouldOpen(this, url) : url;
    }

    /**
     * A page reached during a stop is used up by loadNext, so the delegate hears only of pages
     * reached normally.
     */
    protected void didOpen(WebView view, URLComponents url) {
        getFragment().updateProgress(false);

        if (!loadNext(url) && delegate != null) {
            delegate.controllerDidOpen(this, url);
        }
    }

    /**
     * With no delegate this returns true, so every finish closes the controller.
     */
    protected boolean didFinish(PerformerResult result) {
        return delegate == null || delegate.controllerDidFinish(this, result);
    }

    @Override
    protected final WebViewControllerFragment createFragment() {
        return WebViewControllerFragment.newInstance(title, theme, closeButton);
    }

    @Override
    protected void fragmentDidAppear() {
        super.fragmentDidAppear();

        if (delegate != null) {
            delegate.controllerDidPresent();
        }
    }

    /**
     * The client is installed only if the fragment already has a WebView at this point.
     */
    @Override
    protected void setup() {
        super.setup();

        WebView webView = getWebView();
        if (webView != null) {
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    isLoading = true;
                    final URLComponents current = URLComponents.of(url);
                    if (current != null) {
                        // There are three outcomes. Null blocks the page through stop. A different
                        // URL is queued in nextURL and loaded once the blank page is reached. An
                        // equal URL lets the load continue.
                        URLComponents newURL = shouldOpen(view, current);
                        if (newURL == null) {
                            stop();
                        } else if (!current.equals(newURL)) {
                            nextURL = newURL;
                            stop();
                        }
                    }
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    isLoading = false;
                    URLComponents current = URLComponents.of(url);
                    if (current != null) {
                        didOpen(view, current);
                    }
                }

                @TargetApi(value = Build.VERSION_CODES.M)
                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    // Failures of subresources are ignored; only the main page's failure counts.
                    if (request.isForMainFrame()) {
                        performError(URLComponents.of(view.getUrl()));
                    }
                }

                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        final URLComponents displayed = getDisplayedURL();
                        final URLComponents url = URLComponents.of(request.getUrl().toString());

                        // Only an HTTP error for the page actually shown ends the controller with
                        // ERROR and the response as info, and not while a stop is under way.
                        if (displayed != null && displayed.equals(url) &&
                                !loadNext(displayed)) {
                            performFinish(PerformerResult.ERROR.withInfo(new HTTPResponse(displayed, errorResponse)));
                        }
                    }

                    isLoading = false;
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    performError(URLComponents.of(failingUrl));
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // Any SSL error ends the controller with a plain ERROR result.
                    performFinish(PerformerResult.ERROR);
                }
            });
        }
    }

    /**
     * Returns true while a stop is in progress, so callers skip their normal handling. A blank or
     * null URL completes the stop and loads the queued URL; with no URL queued, load(null) calls
     * stop, which finds the idle blank page and does nothing. Any other URL means the blank page
     * has not loaded yet, so the stop is repeated.
     */
    private boolean loadNext(final URLComponents reached) {
        if (isStopping) {
            if (reached == null || reached.isBlank()) {
                isStopping = false;
                final URLComponents next = nextURL;
                nextURL = null;
                load(next);
            } else {
                stop();
            }

            return true;
        }

        return false;
    }

    private void performError(URLComponents url) {
        if (!loadNext(url)) {
            PerformerResult result = PerformerResult.ERROR;
            // The failing URL is attached as info when it could be parsed.
            performFinish(url != null ? result.withInfo(url) : result);
        }

        isLoading = false;
    }

    private void performClose(PerformerResult result) {
        // Dismisses only when the delegate agrees or there is no delegate.
        if (didFinish(result)) {
            dismiss();
        }
    }

}
