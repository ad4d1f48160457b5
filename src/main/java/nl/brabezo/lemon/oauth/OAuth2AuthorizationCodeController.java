/*
 * Runs the OAuth 2 authorization code flow inside a WebView. The constructor prepares the
 * authorize URL. When the fragment appears with a delegate set, authorize adds a PKCE challenge if
 * PKCE is enabled and loads the page. shouldOpen checks each navigation for the callback URL,
 * takes its code and passes it, with the stored verifier, to a token requester whose result
 * finishes the controller.
 */
package nl.brabezo.lemon.oauth;

import android.webkit.WebView;

import androidx.fragment.app.FragmentManager;

import nl.brabezo.lemon.controller.WebViewController;
import nl.brabezo.lemon.controller.WebViewControllerDelegate;
import nl.brabezo.lemon.functional.Consumer;
import nl.brabezo.lemon.net.URLComponents;
import nl.brabezo.lemon.net.URLParameter;
import nl.brabezo.lemon.performer.PerformerResult;
import nl.brabezo.lemon.util.ListUtil;

public class OAuth2AuthorizationCodeController extends WebViewController {

    private URLComponents tokenURL;
    private URLComponents authorizeURL;
    private URLComponents callbackURL;

    private PKCE pkce;
    private OAuth2AuthorizationCodeVerifier codeVerifier;

    private String clientId;
    private String clientSecret;
    private String scope;

    public OAuth2AuthorizationCodeController(FragmentManager fragmentManager, int containerViewId, String title, int theme, int closeButton, URLComponents tokenURL, URLComponents authorizeURL, URLComponents callbackURL, String clientId, String clientSecret, PKCE pkce, String scope, final WebViewControllerDelegate delegate) {
        super(fragmentManager, containerViewId, title, theme, closeButton, delegate);

        this.tokenURL = tokenURL;
        // client_id, response_type=code and redirect_uri are fixed here. scope is added only when
        // given, and the PKCE parameters are added only later, in authorize.
        this.authorizeURL = new URLComponents(authorizeURL)
                .appendQueryParameter("client_id", clientId)
                .appendQueryParameter("response_type", "code")
                .appendQueryParameter("redirect_uri", callbackURL.toString());

        if (scope != null) {
            this.authorizeURL.appendQueryParameter("scope", scope);
        }

        this.callbackURL = callbackURL;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.pkce = pkce;
        this.scope = scope;
    }

    public final void authorize() {
        URLComponents authorizeURL;

        authorizeURL = this.authorizeURL;

        // A fresh verifier is created for each authorization and kept in a field, because the
        // token request must send the same verifier whose challenge goes out here.
        if (pkce.isEnabled()) {
            codeVerifier = OAuth2AuthorizationCodeVerifier.create(pkce.getVerifierLength());

            if (codeVerifier != null) {
                authorizeURL = this.authorizeURL.appendQueryParameters(
                        new URLParameter("code_challenge", codeVerifier.getChallenge()),
                        new URLParameter("code_challenge_method", "S256")
                );
            } else {
                // Without a verifier the flow stops with an error and the page is never loaded.
                performFinish(PerformerResult.ERROR.withMessage("Could not create code verifier"));
                return;
            }

        }

        load(authorizeURL);
    }

    public final boolean isCallback(URLComponents components) {
        String scheme;
        String host;
        String path;

        scheme = callbackURL.getScheme();
        host = callbackURL.getHost();
        path = callbackURL.getPath();

        return scheme != null && scheme.equals(components.getScheme())
            && (host != null && host.equals(components.getHost()))
            && path.equals(components.getPath());
    }

    @Override
    protected void fragmentWillAppear() {
        super.fragmentWillAppear();

        if (getDelegate() != null) {
            // Authorization starts only when a delegate is set; otherwise nothing is loaded.
            authorize();
        }
    }

    @Override
    protected URLComponents shouldOpen(WebView webView, URLComponents url) {
        URLComponents rc;

        rc = url;

        if (isCallback(url)) {
            URLParameter codeParameter;

            codeParameter = ListUtil.getFirst(url.getQueryParameter("code"));

            // A callback URL without a code parameter is not intercepted and is passed on to the
            // base class.
            if (codeParameter != null) {
                performToken(codeParameter.getValue());

                // A null result skips super.shouldOpen, so the callback URL is not passed on.
                rc = null;
            }
        }

        return rc != null ? super.shouldOpen(webView, rc) : rc;
    }

    private void performToken(String authorizationCode) {
        String codeVerifier;

        // This is null when PKCE is disabled, and then no verifier is sent with the token request.
        codeVerifier = this.codeVerifier != null ? this.codeVerifier.getVerifier() : null;

        new OAuth2AuthorizationCodeRequester(tokenURL, clientId, clientSecret, scope, authorizationCode, codeVerifier).suggest(new Consumer<PerformerResult>() {
            @Override
            public void accept(PerformerResult item) {
                // Whatever result the requester delivers is passed straight to performFinish.
                performFinish(item);
            }
        });
    }

    /**
     * Holds whether PKCE is used and how long the verifier should be; a length of zero or less
     * means disabled.
     */
    public static final class PKCE {

        public static PKCE enabled() {
            return enabled(OAuth2AuthorizationCodeVerifier.MAX_LENGTH);
        }

        public static PKCE enabled(int verifierLength) {
            return new PKCE(verifierLength);
        }

        public static PKCE disabled() {
            // -1 marks disabled, and enabled(0) is also disabled as far as isEnabled is concerned.
            return new PKCE(-1);
        }

        private int verifierLength;

        private PKCE(int verifierLength) {
            this.verifierLength = verifierLength;
        }

        public boolean isEnabled() {
            return verifierLength > 0;
        }

        /**
         * Lengths outside 43 to 128 are still returned here;
         * OAuth2AuthorizationCodeVerifier.create clamps them.
         */
        public int getVerifierLength() {
            if (isEnabled()) {
                return verifierLength;
            } else {
                throw new IllegalStateException("PKCE is disabled");
            }
        }
    }
}
