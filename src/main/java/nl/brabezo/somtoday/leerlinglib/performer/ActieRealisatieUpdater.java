/*
 * Marks one message as read on the server by PUTting an action-realisation record, then mirrors
 * that locally. Instances are scoped by the message identifier. needsPerforming asks for a run
 * only while the local message exists and is unread, and AuthorizationPerformer must run first.
 * request builds the URL and body, receive turns the HTTP status into a result, and on success
 * finish updates the local message.
 */
package nl.brabezo.somtoday.leerlinglib.performer;

import java.util.Collections;
import java.util.Date;
import java.util.Set;

import nl.brabezo.lemon.collection.Data;
import nl.brabezo.lemon.http.HTTPMethod;
import nl.brabezo.lemon.http.HTTPRequest;
import nl.brabezo.lemon.http.HTTPResponse;
import nl.brabezo.lemon.model.EntityIdentifier;
import nl.brabezo.lemon.performer.Performer;
import nl.brabezo.lemon.performer.PerformerResult;
import nl.brabezo.lemon.performer.ScopedPerformer;
import nl.brabezo.lemon.performer.ScopedPerformerScope;
import nl.brabezo.lemon.query.DatabaseContext;
import nl.brabezo.lemon.requester.Requester;
import nl.brabezo.lemon.util.GsonUtil;
import nl.brabezo.somtoday.leerlinglib.AppContext;
import nl.brabezo.somtoday.leerlinglib.fetcher.ActieRealisatieFetcher;
import nl.brabezo.somtoday.leerlinglib.fetcher.EntiteitFetcher;
import nl.brabezo.somtoday.leerlinglib.model.generated.RAccount;
import nl.brabezo.somtoday.leerlinglib.model.generated.RActieRealisatie;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PBericht;
import nl.brabezo.somtoday.leerlinglib.query.BerichtQuery;
import nl.brabezo.somtoday.leerlinglib.util.LinkableUtil;

public class ActieRealisatieUpdater extends Requester implements ScopedPerformer
{
	private ScopedPerformerScope scope;

	public static ActieRealisatieUpdater instance(long berichtIdentifier)
	{
		return get(ScopedPerformerScope.instance(EntityIdentifier.of(berichtIdentifier)));
	}

	public ActieRealisatieUpdater(ScopedPerformerScope scope)
	{
		super();
		this.scope = scope;
	}

	@Override
	public boolean needsPerforming()
	{
		PBericht bericht =
			new BerichtQuery(scope.getIdentifier().getLong()).selectFirst();

		// Once finish has marked the message read, this returns false and further runs are
		// skipped.
		return bericht != null && !bericht.getIsGelezen();
	}

	@Override
	protected Set<Performer> getDependencies()
	{
		return Collections.singleton(AuthorizationPerformer.shared());
	}

	@Override
	public ScopedPerformerScope getScope()
	{
		return scope;
	}

	@Override
	protected void request(HTTPRequest request) throws Exception
	{
		Long identifier = AppContext.shared().getAccountIdentifier();

		if (identifier == null)
		{
			// Without an account identifier no request is sent; finish is called directly with
			// NOT_PERFORMED.
			finish(PerformerResult.NOT_PERFORMED);
			return;
		}

		RActieRealisatie actieRealisatie = new RActieRealisatie();

		// The record links to the scope identifier and carries the account as iridiumAccount. It
		// is marked read at the current time, active, and with its push notification sent.
		actieRealisatie.setLinks(LinkableUtil.createLinks(this.scope.getIdentifier()
			.getLong(), "self", "berichten.RActieRealisatie"));

		actieRealisatie.setGelezen(true);
		actieRealisatie.setGelezenOp(new Date());
		actieRealisatie.setActief(true);
		actieRealisatie.setPushnotificatieVerstuurd(true);

		RAccount remoteAccount = new RAccount();
		remoteAccount.setLinks(LinkableUtil.createLinks(identifier, "self", "auth.RAccount"));
		actieRealisatie.setIridiumAccount(remoteAccount);

		ActieRealisatieFetcher.shared().prepare(request);
		// The fetcher prepares the request first. The identifier is appended to the URL it left,
		// and the method, body and content type are set afterwards, so these are the values sent.
		request.setURL(request.getURL()
			.appendPathComponent(scope.getIdentifier().getString()));
		request.setMethod(HTTPMethod.PUT);
		request.setBody(new Data(GsonUtil.create().toJson(actieRealisatie)));
		request.setContentType(EntiteitFetcher.APPLICATION_PLATINUM_JSON);

		super.request(request);
	}

	@Override
	protected void receive(HTTPResponse response) throws Exception
	{
		finish(response.getStatus().isSuccess() ? PerformerResult.SUCCESS : PerformerResult.ERROR);
	}

	@Override
	protected void finish(PerformerResult result)
	{
		if (result.isSuccess())
		{
			PBericht bericht =
				new BerichtQuery(scope.getIdentifier().getLong()).selectFirst();

			if (bericht != null)
			{
				bericht.setIsGelezen(true);
				DatabaseContext.current().update(bericht);

				try
				{
					// The commit runs after the local update. Any exception it throws is
					// swallowed, so the success result still reaches super.finish.
					ActieRealisatieFetcher.shared().commit(false);
				}
				catch (Exception e)
				{
					// Fouten bij het committen worden genegeerd
				}
			}
		}

		super.finish(result);
	}
}
