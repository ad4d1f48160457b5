package nl.brabezo.lemon.oauth;

import nl.brabezo.lemon.collection.Data;
import nl.brabezo.lemon.collection.Form;
import nl.brabezo.lemon.exception.ParseException;
import nl.brabezo.lemon.http.HTTPAuthorization;
import nl.brabezo.lemon.http.HTTPMethod;
import nl.brabezo.lemon.http.HTTPRequest;
import nl.brabezo.lemon.http.HTTPResponse;
import nl.brabezo.lemon.net.URLComponents;
import nl.brabezo.lemon.operator.JSONParser;
import nl.brabezo.lemon.performer.PerformerResult;
import nl.brabezo.lemon.requester.Requester;
import nl.brabezo.lemon.util.ListUtil;

/**
 * Performs an OAuth 2.0 request. This requester handles the response by using
 * {@link PerformerResult#AUTHENTICATION_ERROR} for OAuth errors and
 * {@link PerformerResult#SUCCESS} for successful OAuth responses.
 */
public abstract class OAuth2Requester extends Requester {

	/**
	 * Client credentials go either in a Basic authorization header (when secretId is non-null) or
	 * as client_id in the form body, never both.
	 */
	protected OAuth2Requester(URLComponents components, String publicId,
			String secretId, String grantType, String scope) {
		// POST method and application/json accept header
		super(new HTTPRequest(components)
				.setMethod(HTTPMethod.POST)
				.setAccept("application/json")
				.setContentType("application/x-www-form-urlencoded; charset=UTF-8")
				.setAuthorization(createAuthorizationHeader(publicId, secretId)));
		form = new Form()
				.put("grant_type", grantType)
				.put("scope", scope);
		if (secretId == null) {
			// Put the public identifier in the body
			form.put("client_id", publicId);
		}
	}

	private Form form;

	/**
	 * Subclasses may add extra fields here; they are sent because the body is encoded at request
	 * time, not at construction.
	 */
	protected Form getForm() {
		return form;
	}

	/**
	 * Final so the form is always encoded into the body just before the request is sent.
	 */
	@Override
	protected final void request(HTTPRequest request) throws Exception {
		// Encode the form into the HTTP body
		request.setBody(form.urlEncoded());
		super.request(request);
	}

	@Override
	protected void receive(HTTPResponse response) throws Exception {
		Data body = response.getBody();
		// A missing body is treated as a request error rather than an authentication error.
		if (body != null) {
			// Parse response data
			OAuth2Response oauthResponse = getResponse(body);
			if (oauthResponse != null) {
				// The data is indeed a valid OAuthResponse
				finish(PerformerResult.SUCCESS.withInfo(oauthResponse));
			} else {
				// Only reached when the body is not a full token response; an error body that
				// parses still counts as an authentication error.
				OAuth2Error error = getError(body);
				if (error != null) {
					// Data is no OAuthResponse, but there is an error
					error = new OAuth2Error(response.getStatus(), error);
					finish(PerformerResult.AUTHENTICATION_ERROR.withInfo(error));
				} else {
					// No error data, use the HTTPResponse instead
					finish(PerformerResult.AUTHENTICATION_ERROR.withInfo(response));
				}
			}
		} else {
			// No HTTP body, this leaves only the generic HTTP error
			finish(PerformerResult.REQUEST_ERROR.withInfo(response));
		}
	}

	/**
	 * Returns a response only when the access token is present; the refresh token is optional,
	 * as some grants do not issue one.
	 */
	private OAuth2Response getResponse(Data data) {
		try {
			OAuth2Response response = ListUtil
					.getFirst(new JSONParser<>(OAuth2Response.class).parse(data));
			if (response != null) {
				String accessToken = response.getAccessToken();
				if (accessToken != null) {
					return response;
				}
			}
		} catch (ParseException parseException) {}
		return null;
	}

	private OAuth2Error getError(Data data) {
		try {
			return ListUtil.getFirst(
					new JSONParser<>(OAuth2Error.class).parse(data));
		} catch (ParseException parseException) {}
		return null;
	}

	/**
	 * Without a secret no authorization header is sent.
	 */
	private static HTTPAuthorization createAuthorizationHeader(String publicId,
			String secretId) {
		return secretId != null ? HTTPAuthorization.basic(publicId, secretId)
				: null;
	}

}
