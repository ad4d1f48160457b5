package nl.brabezo.lemon.oauth;

import nl.brabezo.lemon.net.URLComponents;

/**
 * Asks the token endpoint for new tokens with a refresh token (grant type refresh_token).
 */
public class OAuth2RefreshTokenRequester extends OAuth2Requester {

    public OAuth2RefreshTokenRequester(URLComponents tokenURL, String publicId, String secretId,
            String refreshToken, String scope) {
        // Grant type and scope go to the super constructor; the refresh token is the only form
        // field added here.
        super(tokenURL, publicId, secretId, "refresh_token", scope);
        getForm().put("refresh_token", refreshToken);
    }
}
