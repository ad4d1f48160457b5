/*
 * Keeps the stored OAuth2 authorization usable by refreshing it with its refresh token. Only one
 * shared instance exists, and ActieRealisatieUpdater and AfvinkUpdater list it as a dependency.
 * needsPerforming asks for a run when there is no authorization or it expires within one minute.
 * perform maps the outcome of the refresh to a result.
 */
package nl.brabezo.somtoday.leerlinglib.performer;

import nl.brabezo.lemon.functional.Consumer;
import nl.brabezo.lemon.oauth.OAuth2Error;
import nl.brabezo.lemon.oauth.OAuth2RefreshTokenRequester;
import nl.brabezo.lemon.oauth.OAuth2Response;
import nl.brabezo.lemon.performer.Performer;
import nl.brabezo.lemon.performer.PerformerResult;
import nl.brabezo.somtoday.leerlinglib.AppContext;
import nl.brabezo.somtoday.leerlinglib.enums.Environment;

import org.joda.time.LocalDateTime;

public class AuthorizationPerformer extends Performer
{
	private static AuthorizationPerformer SHARED = new AuthorizationPerformer();

	public static AuthorizationPerformer shared()
	{
		return SHARED;
	}

	@Override
	public boolean needsPerforming()
	{
		OAuth2Response authorization = AppContext.shared().getAuthorization();

		if (authorization == null)
		{
			return true;
		}

		// Example: an expiry at 10:00 with the clock at 9:59:30 gives 9:59, which is before now,
		// so a refresh is due.
		return new LocalDateTime(authorization.getExpiresAt()).minusMinutes(1)
			.isBefore(LocalDateTime.now());
	}

	@Override
	protected void perform()
	{
		OAuth2Response authorization = AppContext.shared().getAuthorization();

		if (authorization != null)
		{
			Environment environment = AppContext.shared().getEnvironment();
			String refreshToken = authorization.getRefreshToken();

			new OAuth2RefreshTokenRequester(environment.getAuthenticationEndpoint(),
				Environment.getClientId(), null, refreshToken, "openid").suggest(new Consumer<PerformerResult>()
				{
					@Override
					public void accept(PerformerResult result)
					{
						OAuth2Response oAuth2Response = result.getOAuth2Response();
						OAuth2Error oAuth2Error = result.getOAuth2Error();
						Exception exception = result.getException();

						// A new token is stored before SUCCESS is reported, and an OAuth2 error
						// gives AUTHENTICATION_ERROR. An exception or an empty result ends as
						// NOT_PERFORMED, with the exception attached as info when there is one.
						if (oAuth2Response != null)
						{
							AppContext.shared().setAuthorization(oAuth2Response);

							finish(PerformerResult.SUCCESS);
						}
						else if (oAuth2Error != null)
						{
							finish(PerformerResult.AUTHENTICATION_ERROR);
						}
						else if (result.getException() != null)
						{
							finish(PerformerResult.NOT_PERFORMED.withInfo(exception));
						}
						else
						{
							finish(PerformerResult.NOT_PERFORMED);
						}
					}
				});
		}
		else
		{
			// Without any stored authorization there is no refresh token to use.
			finish(PerformerResult.AUTHENTICATION_ERROR);
		}
	}
}
