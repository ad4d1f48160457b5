/*
 * Base class for fetchers that read Linkable entities of type F from the web service and map them
 * to client objects of type T. Every request gets the platinum JSON Accept header, plus a bearer
 * token when AppContext holds an authorization. The endpoint is fixed to the AppContext endpoint,
 * and parsing is done by a LinkableParser for the class given at construction. Dependencies always
 * include the authorization performer plus student or guardian fetchers chosen by the app scope.
 * When finishing, a 403 request error is turned into NOT_PERFORMED for every fetcher except the
 * shared AccountMeFetcher.
 */
package nl.brabezo.somtoday.leerlinglib.fetcher;

import java.util.Set;

import nl.brabezo.lemon.http.HTTPAuthorization;
import nl.brabezo.lemon.http.HTTPRequest;
import nl.brabezo.lemon.http.HTTPResponse;
import nl.brabezo.lemon.http.HTTPStatus;
import nl.brabezo.lemon.net.URLComponents;
import nl.brabezo.lemon.oauth.OAuth2Response;
import nl.brabezo.lemon.operator.Parser;
import nl.brabezo.lemon.performer.Performer;
import nl.brabezo.lemon.performer.PerformerResult;
import nl.brabezo.lemon.performer.ScopedPerformerScope;
import nl.brabezo.lemon.performer.scheduled.ScheduledPerformerPriority;
import nl.brabezo.lemon.requester.Fetcher;
import nl.brabezo.somtoday.leerlinglib.AppContext;
import nl.brabezo.somtoday.leerlinglib.model.generated.Linkable;
import nl.brabezo.somtoday.leerlinglib.operator.LinkableParser;
import nl.brabezo.somtoday.leerlinglib.performer.AuthorizationPerformer;

/**
 * Fetcher voor Entiteiten van Webservices.
 *
 * @param <F>
 *            Het type van de te parsen (van de server) objecten.
 * @param <T>
 *            Het type van de voor de client opgemaakte objecten.
 */
public abstract class EntiteitFetcher<F extends Linkable, T> extends Fetcher<F, T>
{

    // Constanten
    public static final String APPLICATION_PLATINUM_JSON =
            "application/vnd.brabezo.platinum+json";

    // Data
    private Class<F> fromClass;

    /**
     * Constructor.
     * 
     * @param scope
     *            <i>Scope</i> van de <i>fetcher</i>.
     * @param fromClass
     *            Bron-class
     */
    protected EntiteitFetcher(ScopedPerformerScope scope, Class<F> fromClass)
    {
        super(scope);
        // Only getParser reads this field, to tell the LinkableParser which type to produce.
        this.fromClass = fromClass;
    }

    /**
     * @see nl.brabezo.lemon.requester.Fetcher#prepare(nl.brabezo.lemon.http.HTTPRequest)
     */
    @Override
    public void prepare(HTTPRequest request) throws Exception
    {
        // The base preparation runs first, and the Accept header and authorization are applied
        // after it.
        super.prepare(request);
        request.setAccept(APPLICATION_PLATINUM_JSON);

        OAuth2Response authorization = AppContext.shared().getAuthorization();

        // Without a stored authorization the request is sent with no Authorization header.
        if (authorization != null)
        {
            request.setAuthorization(HTTPAuthorization.bearer(authorization.getAccessToken()));
        }
    }

    /**
     * @see nl.brabezo.lemon.requester.Fetcher#getDependencies()
     */
    @Override
    protected Set<Performer> getDependencies()
    {
        // The base set is extended in place, so this relies on the superclass returning a mutable
        // set.
        Set<Performer> dependencies = super.getDependencies();
        dependencies.add(AuthorizationPerformer.shared());
        // Only the LEERLING scope takes the first branch, and every other scope value falls to the
        // default branch.
        switch (AppContext.shared().getScope())
        {
            case LEERLING:
                dependencies.add(LeerlingFetcher.me());
                break;
            default:
                dependencies.add(VerzorgerFetcher.me());
                // This identity check stops the shared LeerlingFetcher from listing itself as a
                // dependency; its own getDependencies calls this method for non-ME scopes.
                if (this != LeerlingFetcher.shared())
                {
                    dependencies.add(LeerlingFetcher.shared());
                }
                break;
        }

        return dependencies;
    }

    /**
     * @return {@link ScheduledPerformerPriority#ALWAYS}.
     */
    @Override
    public ScheduledPerformerPriority getPriority()
    {
        // ALWAYS is the default here, and subclasses override it with lower priorities.
        return ScheduledPerformerPriority.ALWAYS;
    }

    /**
     * @see nl.brabezo.lemon.performer.Performer#getEndpoint()
     */
    @Override
    protected final URLComponents getEndpoint()
    {
        // Being final, every subclass sends its requests to the AppContext endpoint.
        return AppContext.shared().getEndpoint();
    }

    /**
     * @see nl.brabezo.lemon.requester.Fetcher#getParser()
     */
    @Override
    protected Parser<F> getParser()
    {
        // A new parser for fromClass is created on each call.
        return new LinkableParser<F>(this.fromClass);
    }

    /**
     * @see nl.brabezo.lemon.performer.AbstractPerformer#finish(nl.brabezo.lemon.performer.PerformerResult)
     */
    @Override
    protected void finish(PerformerResult result)
    {
        /*
         * Een 403-response wordt (behalve voor de AccountMeFetcher) als 'NOT_PERFORMED'
         * behandeld in plaats van als request-fout.
         */
        if (result.equals(PerformerResult.REQUEST_ERROR)
                && this != AccountMeFetcher.shared())
        {
            // The response can be null, so it is checked before its status is read.
            HTTPResponse httpResponse = result.getHTTPResponse();
            if (httpResponse != null && httpResponse.getStatus().equals(HTTPStatus.FORBIDDEN))
            {
                // Only a 403 status is changed; any other request error is passed on unchanged.
                result = PerformerResult.NOT_PERFORMED;
            }
        }

        // The base finish always runs, with either the original result or the replaced one.
        super.finish(result);
    }
}
