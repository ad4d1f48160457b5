package nl.brabezo.lemon.requester;

import java.util.ArrayList;
import java.util.List;

import nl.brabezo.lemon.http.HTTPMethod;
import nl.brabezo.lemon.http.HTTPRequest;
import nl.brabezo.lemon.http.HTTPResponse;
import nl.brabezo.lemon.net.URLComponents;
import nl.brabezo.lemon.net.URLParameter;
import nl.brabezo.lemon.operator.Mapper;
import nl.brabezo.lemon.operator.Parser;
import nl.brabezo.lemon.performer.PerformerResult;
import nl.brabezo.lemon.performer.ScopedPerformer;
import nl.brabezo.lemon.performer.ScopedPerformerScope;
import nl.brabezo.lemon.performer.scheduled.ScheduledPerformer;
import nl.brabezo.lemon.query.Database;
import nl.brabezo.lemon.query.DatabaseContext;

/**
 * Fetches objects of type F from a server and stores them as entities of type T. One perform,
 * on a worker thread:
 * <ol>
 * <li>{@link #prepare(HTTPRequest)}: GET endpoint/suffix?parameters;</li>
 * <li>the request, followed by every further page the server announces in Content-Range;</li>
 * <li>each page that has a 2xx status is parsed with {@link #getParser()}; the first other status
 * finishes with {@link PerformerResult#REQUEST_ERROR} carrying that response;</li>
 * <li>{@link #map(Mapper, List)} with a new {@link #getMapper()}, then the mapper's clean and
 * finish, which writes the entities;</li>
 * <li>{@link #finish(PerformerResult)} with {@link PerformerResult#PERFORMED} carrying what map
 * returned, or {@link PerformerResult#ERROR} carrying the exception when mapping failed, in which
 * case nothing of it is written.</li>
 * </ol>
 * The parsed objects stay available through {@link #getParsed()} until the next perform.
 */
public abstract class Fetcher<F, T> extends Requester implements ScopedPerformer, ScheduledPerformer {

    private final ScopedPerformerScope scope;
    /**
     * Starts empty, so getParsed never returns null.
     */
    private List<F> parsed = new ArrayList<>();

    protected Fetcher(ScopedPerformerScope scope) {
        super(new HTTPRequest(), true, DEFAULT_TIME_OUT, false);
        this.scope = scope;
    }

    @Override
    public ScopedPerformerScope getScope() {
        return scope;
    }

    @Override
    public boolean isAutomaticallyScheduled() {
        // Fetchers never schedule their next run themselves.
        return false;
    }

    /**
     * Sets the URL and the GET method of the request.
     */
    public void prepare(HTTPRequest request) throws Exception {
        List<URLParameter> parameters = getParameters();
        URLComponents url = new URLComponents(getEndpoint())
                .appendPathComponent(getSuffix())
                .appendQueryParameters(parameters.toArray(new URLParameter[0]));
        request.setURL(url).setMethod(HTTPMethod.GET);
    }

    /**
     * Writes the changes of the calling thread's database context. When notify is true, the
     * observers are told with {@link PerformerResult#PERFORMED}, so they show the changes.
     */
    public void commit(boolean notify) throws Exception {
        // Commits the calling thread's context, so call it on the thread that mapped the entities.
        Database.shared().commit();
        if (notify) {
            notify(PerformerResult.PERFORMED);
        }
    }

    protected abstract URLComponents getEndpoint();

    /**
     * The path after the endpoint; null for none.
     */
    protected String getSuffix() {
        return null;
    }

    /**
     * A new list, which subclasses may add to.
     */
    protected List<URLParameter> getParameters() {
        return new ArrayList<>();
    }

    protected abstract Parser<F> getParser();

    /**
     * A new mapper for each perform, or null to store nothing.
     */
    protected abstract Mapper<F, T> getMapper();

    /**
     * Maps the parsed objects. Returns the info of the result, by default the mapped entities.
     */
    protected Object map(Mapper<F, T> mapper, List<F> parsed) throws Exception {
        return mapper.map(parsed);
    }

    protected List<F> getParsed() {
        return parsed;
    }

    /**
     * Prepares the first page; further pages repeat the same request with another range.
     */
    @Override
    protected void request(HTTPRequest request) throws Exception {
        // A missing range marks the first page: only then is the earlier result dropped and the
        // URL built. Later pages keep the prepared request.
        if (request.getRange() == null) {
            parsed = new ArrayList<>();
            prepare(request);
        }
        super.request(request);
    }

    @Override
    protected void receive(HTTPResponse response) throws Exception {
        if (!response.getStatus().isSuccess()) {
            // Pages parsed so far are neither mapped nor stored.
            finish(PerformerResult.REQUEST_ERROR.withInfo(response));
            return;
        }
        // Pages accumulate, so the mapper sees every page at once.
        parsed.addAll(getParser().parse(response.getBody()));
        // A null next request means this was the last page.
        HTTPRequest next = isBatched() ? batch(response) : null;
        if (next != null) {
            request(next);
        } else {
            // Cleaning happens only here, after the last page has been parsed.
            finish(store(parsed, true));
        }
    }

    /**
     * Maps and writes the parsed objects. Only a complete fetch may clean, since cleaning removes
     * every entity the objects do not hold.
     */
    PerformerResult store(List<F> objects, boolean clean) {
        // A new mapper for every store, so no state carries over between performs.
        Mapper<F, T> mapper = getMapper();
        if (mapper == null) {
            return PerformerResult.PERFORMED;
        }
        try {
            Object info = map(mapper, objects);
            if (clean) {
                // Clean follows map, so it sees which entities this fetch delivered.
                mapper.clean();
            }
            mapper.finish();
            return PerformerResult.PERFORMED.withInfo(info);
        } catch (Exception e) {
            // Drops everything pending on this thread's context, including entities added before
            // store was called.
            DatabaseContext.current().rollback();
            return PerformerResult.ERROR.withInfo(e);
        }
    }
}
