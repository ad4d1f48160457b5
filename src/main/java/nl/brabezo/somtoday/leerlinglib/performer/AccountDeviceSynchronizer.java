/*
 * Keeps the server's record of this Android device's push registration in step with the local push
 * token and notification preferences. needsPerforming compares the JSON of the record built now
 * with the one last sent successfully, which is kept in preferences. perform sends a PUT with the
 * new record, or a DELETE when there is no push token. A successful send stores the sent record as
 * the remote state, and finish suggests another run so the comparison is made again. It is never
 * scheduled automatically and runs at low priority.
 */
package nl.brabezo.somtoday.leerlinglib.performer;

import com.google.gson.Gson;

import nl.brabezo.lemon.collection.Data;
import nl.brabezo.lemon.functional.Consumer;
import nl.brabezo.lemon.http.HTTPAuthorization;
import nl.brabezo.lemon.http.HTTPMethod;
import nl.brabezo.lemon.http.HTTPRequest;
import nl.brabezo.lemon.oauth.OAuth2Response;
import nl.brabezo.lemon.performer.Performer;
import nl.brabezo.lemon.performer.PerformerResult;
import nl.brabezo.lemon.performer.ScopedPerformer;
import nl.brabezo.lemon.performer.ScopedPerformerScope;
import nl.brabezo.lemon.performer.scheduled.ScheduledPerformer;
import nl.brabezo.lemon.performer.scheduled.ScheduledPerformerPriority;
import nl.brabezo.lemon.requester.Requester;
import nl.brabezo.lemon.util.GsonUtil;
import nl.brabezo.lemon.util.PreferencesUtil;
import nl.brabezo.somtoday.leerlinglib.AppContext;
import nl.brabezo.somtoday.leerlinglib.constants.Features;
import nl.brabezo.somtoday.leerlinglib.constants.ScheduledPerformerPriorities;
import nl.brabezo.somtoday.leerlinglib.constants.Voorkeur;
import nl.brabezo.somtoday.leerlinglib.fetcher.EntiteitFetcher;
import nl.brabezo.somtoday.leerlinglib.model.generated.RAccountDevice;
import nl.brabezo.somtoday.leerlinglib.model.generated.RDeviceType;

public class AccountDeviceSynchronizer extends Performer implements ScopedPerformer,
		ScheduledPerformer
{
	/**
	 * Preferences key under which the last successfully sent device record is kept as JSON.
	 */
	private static final String KEY_REMOTE_ACCOUNT_DEVICE = "RemoteAccountDevice";

	private static final Gson GSON = GsonUtil.create();

	private ScopedPerformerScope scope;

	public static AccountDeviceSynchronizer shared()
	{
		return get(ScopedPerformerScope.shared());
	}

	public AccountDeviceSynchronizer(ScopedPerformerScope scope)
	{
		super();
		this.scope = scope;
	}

	@Override
	public boolean needsPerforming()
	{
		// Runs only while authorized, and then only when the local and stored records differ or
		// the base class asks for a run.
		return AppContext.shared().isAuthorized() && (!isSynchronized() || super.needsPerforming());
	}

	@Override
	public boolean isAutomaticallyScheduled()
	{
		return false;
	}

	@Override
	public ScopedPerformerScope getScope()
	{
		return this.scope;
	}

	@Override
	public ScheduledPerformerPriority getPriority()
	{
		return ScheduledPerformerPriorities.LOW;
	}

	@Override
	protected void perform()
	{
		final RAccountDevice accountDevice = getAccountDevice();

		HTTPRequest request = new HTTPRequest();

		request.setAccept(EntiteitFetcher.APPLICATION_PLATINUM_JSON);
		request.setContentType("application/json");
		request.setURL(AppContext.shared().getEndpoint().appendPathComponent("accountdevices"));

		OAuth2Response authorization = AppContext.shared().getAuthorization();
		if (authorization != null)
		{
			request.setAuthorization(HTTPAuthorization.bearer(authorization.getAccessToken()));
		}

		// A push token yields a record to PUT; without one the registration is removed with a
		// bodiless DELETE.
		if (accountDevice != null)
		{
			request.setMethod(HTTPMethod.PUT);
			request.setBody(new Data(GSON.toJson(accountDevice)));
		}
		else
		{
			request.setMethod(HTTPMethod.DELETE);
		}

		new Requester(request).suggest(new Consumer<PerformerResult>()
		{
			@Override
			public void accept(PerformerResult result)
			{
				if (result.isSuccess())
				{
					// The record is stored only after the server accepted it, so a failed request
					// leaves the two sides different and needsPerforming keeps asking for a run.
					setRemoteAccountDevice(accountDevice);
				}

				finish(result);
			}
		});
	}

	@Override
	protected void finish(PerformerResult result)
	{
		// A successful run is suggested again so that a change made while the request was out is
		// picked up; a NOT_PERFORMED result does not trigger this.
		if (result.isSuccess() && !result.equals(PerformerResult.NOT_PERFORMED))
		{
			suggest();
		}

		super.finish(result);
	}

	private RAccountDevice getRemoteAccountDevice()
	{
		return PreferencesUtil.getFromJSON(KEY_REMOTE_ACCOUNT_DEVICE, RAccountDevice.class);
	}

	private void setRemoteAccountDevice(RAccountDevice accountDevice)
	{
		PreferencesUtil.setAsJSON(KEY_REMOTE_ACCOUNT_DEVICE, accountDevice);
	}

	private RAccountDevice getAccountDevice()
	{
		RAccountDevice accountDevice = null;

		String pushToken = AppContext.shared().getPushToken();
		if (pushToken != null)
		{
			accountDevice = new RAccountDevice();

			accountDevice.setDeviceType(RDeviceType.ANDROID);
			// Each notification flag is on only when its feature is active and the user's matching
			// preference is on.
			accountDevice.setNotificatieResultaatAan(
				Features.isActief(Features.CIJFERS) && AppContext.shared().getVoorkeurValue(Voorkeur.NOTIFICATIE_RESULTATEN));

			accountDevice.setNotificatieBerichtenAan(
				Features.isActief(Features.BERICHTEN) && AppContext.shared().getVoorkeurValue(Voorkeur.NOTIFICATIE_BERICHTEN));

			accountDevice.setNotificatieMaatregelenAan(
				Features.isActief(Features.AFWEZIGHEID) && AppContext.shared().getVoorkeurValue(Voorkeur.NOTIFICATIE_MAATREGELEN));

			accountDevice.setPushToken(pushToken);
		}

		return accountDevice;
	}

	private Data getData(RAccountDevice accountDevice)
	{
		if (accountDevice != null)
		{
			return new Data(GSON.toJson(accountDevice));
		}

		return null;
	}

	private boolean isSynchronized()
	{
		Data data = getData(getAccountDevice());
		Data remoteData = getData(getRemoteAccountDevice());

		// Example: no push token and nothing stored gives true; a token with a stored record of
		// identical JSON gives true; no token but a stored record gives false, which leads to a
		// DELETE.
		if (data == null && remoteData == null)
		{
			return true;
		}

		if (data != null && data.equals(remoteData))
		{
			return true;
		}

		return false;
	}
}
