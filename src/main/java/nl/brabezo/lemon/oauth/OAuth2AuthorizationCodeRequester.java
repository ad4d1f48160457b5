package nl.brabezo.lemon.oauth;

import nl.brabezo.lemon.net.URLComponents;

/**
 * Exchanges an authorization code for tokens (grant type authorization_code), with the PKCE code
 * verifier when there is one.
 */
public class OAuth2AuthorizationCodeRequester extends OAuth2Requester {

    public OAuth2AuthorizationCodeRequester(URLComponents tokenURL, String publicId,
            String secretId, String scope, String authorizationCode, String codeVerifier) {
        super(tokenURL, publicId, secretId, "authorization_code", scope);
        // The code and verifier are added to the form the super constructor prepares; put returns
        // the form, so the two calls chain.
        getForm().put("code", authorizationCode).put("code_verifier", codeVerifier);
    }
}
