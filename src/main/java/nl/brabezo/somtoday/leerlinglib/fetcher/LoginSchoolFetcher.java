/*
 * Fetches the login server list as JSON from the environment's servers endpoint, not from the
 * AppContext endpoint that the entity fetchers use. The data is parsed into SLoginServers with a
 * Gson configured for dates and mapped to PLoginSchool records. It extends JSONFetcher directly,
 * so it gets none of EntiteitFetcher's authorization header, dependencies or 403 handling. Its
 * priority stays at ALWAYS until at least one login school is stored, and is HIGH after that.
 */
package nl.brabezo.somtoday.leerlinglib.fetcher;

import nl.brabezo.lemon.net.URLComponents;
import nl.brabezo.lemon.operator.JSONParser;
import nl.brabezo.lemon.operator.Mapper;
import nl.brabezo.lemon.operator.Parser;
import nl.brabezo.lemon.performer.ScopedPerformerScope;
import nl.brabezo.lemon.performer.scheduled.ScheduledPerformerPriority;
import nl.brabezo.lemon.requester.JSONFetcher;
import nl.brabezo.somtoday.leerlinglib.AppContext;
import nl.brabezo.somtoday.leerlinglib.constants.ScheduledPerformerPriorities;
import nl.brabezo.somtoday.leerlinglib.converter.GsonConverter;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PLoginSchool;
import nl.brabezo.somtoday.leerlinglib.model.special.SLoginServers;
import nl.brabezo.somtoday.leerlinglib.operator.LoginSchoolMapper;
import nl.brabezo.somtoday.leerlinglib.query.LoginSchoolQuery;

/**
 * Haalt de loginschool informatie op.
 */
public class LoginSchoolFetcher extends JSONFetcher<SLoginServers, PLoginSchool>
{

    /**
     * Constructor.
     * 
     * @param scope
     *            Scope.
     */
    public LoginSchoolFetcher(ScopedPerformerScope scope)
    {
        // Only the scope is passed on, because parsing is fully defined by getParser.
        super(scope);
    }

    /**
     * @return De {@link LoginSchoolFetcher}.
     */
    public static LoginSchoolFetcher shared()
    {
        // Returns the instance that get yields for the shared scope.
        return get(ScopedPerformerScope.shared());
    }

    /**
     * @return {@link ScheduledPerformerPriority#ALWAYS} als er nog geen loginscholen zijn, anders
     *         {@link ScheduledPerformerPriorities#HIGH}.
     */
    @Override
    public ScheduledPerformerPriority getPriority()
    {
        // A query runs on each call, so the priority drops from ALWAYS to HIGH as soon as the
        // store holds any login school.
        return new LoginSchoolQuery().isEmpty() ? ScheduledPerformerPriority.ALWAYS
                : ScheduledPerformerPriorities.HIGH;
    }

    /**
     * @see nl.brabezo.lemon.performer.Performer#getEndpoint()
     */
    @Override
    protected URLComponents getEndpoint()
    {
        // The environment's servers endpoint is used, so this fetch does not depend on the school
        // endpoint held in AppContext.
        return AppContext.shared().getEnvironment().getServersEndpoint();
    }

    /**
     * @see nl.brabezo.lemon.requester.JSONFetcher#getParser()
     */
    @Override
    protected Parser<SLoginServers> getParser()
    {
        // The Gson instance is the one from gsonWithDate, so date fields in the response are
        // converted with its configuration.
        return new JSONParser<SLoginServers>(SLoginServers.class, GsonConverter.gsonWithDate());
    }

    /**
     * @see nl.brabezo.lemon.requester.JSONFetcher#getMapper()
     */
    @Override
    protected Mapper<SLoginServers, PLoginSchool> getMapper()
    {
        // A new mapper is created on each call.
        return new LoginSchoolMapper();
    }
}
