/*
 * Base for submitting a sent message. The base submitter is given the PBericht class, the action
 * and the shared AdresseringFetcher. Requests go to the "verstuurdbericht" path of the app
 * endpoint, and on finish the received-message fetcher is told of the result as well.
 */
package nl.brabezo.somtoday.leerlinglib.operator;

import nl.brabezo.lemon.http.HTTPRequest;
import nl.brabezo.lemon.net.URLComponents;
import nl.brabezo.lemon.performer.PerformerResult;
import nl.brabezo.somtoday.leerlinglib.AppContext;
import nl.brabezo.somtoday.leerlinglib.fetcher.ActieRealisatieFetcher;
import nl.brabezo.somtoday.leerlinglib.fetcher.AdresseringFetcher;
import nl.brabezo.somtoday.leerlinglib.model.generated.RAdressering;
import nl.brabezo.somtoday.leerlinglib.model.generated.RVerstuurdBericht;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PBericht;
import nl.brabezo.somtoday.leerlinglib.performer.LinkableSubmitter;
import nl.brabezo.somtoday.leerlinglib.performer.LinkableSubmitterAction;

/**
 * Submitter voor een {@link RVerstuurdBericht} met een object type.
 * 
 */
public abstract class BerichtSubmitter<T extends RVerstuurdBericht>
	extends
	LinkableSubmitter<T, RAdressering, PBericht>
{
	public BerichtSubmitter(LinkableSubmitterAction<T> action)
	{
		super(PBericht.class, action, AdresseringFetcher.shared());
	}

	@Override
	protected void prepare(HTTPRequest request) throws Exception
	{
		// The base prepares the request first. The URL is set afterwards, as the endpoint with
		// "verstuurdbericht" appended.
		super.prepare(request);

		URLComponents endpoint = AppContext.shared().getEndpoint();
		request.setURL(endpoint.appendPathComponent("verstuurdbericht"));
	}

	@Override
	protected void finish(PerformerResult result)
	{
		// After the base finishes, ActieRealisatieFetcher is notified with the same result, so the
		// received-message side learns of the submit too.
		super.finish(result);
		ActieRealisatieFetcher.shared().notify(result);
	}
}
