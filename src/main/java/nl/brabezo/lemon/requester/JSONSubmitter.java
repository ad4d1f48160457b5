package nl.brabezo.lemon.requester;

import java.util.List;

import nl.brabezo.lemon.collection.Data;
import nl.brabezo.lemon.http.HTTPMethod;
import nl.brabezo.lemon.http.HTTPRequest;
import nl.brabezo.lemon.http.HTTPResponse;
import nl.brabezo.lemon.performer.PerformerResult;
import nl.brabezo.lemon.util.GsonUtil;

/**
 * Sends the input of an action as JSON to the URL of a fetcher with the suffix appended: POST to
 * create, PUT to update, DELETE (without body) to delete. The fetcher also supplies the headers,
 * and the parser and mapper for the answer: the objects the server returns are stored, so the
 * local data follows the server. A 2xx answer finishes with {@link PerformerResult#PERFORMED},
 * any other with {@link PerformerResult#REQUEST_ERROR} carrying the response.
 */
public class JSONSubmitter<F, T> extends Requester {

    private final SubmitterAction<?> action;
    private final String suffix;
    private final Fetcher<F, T> fallbackFetcher;

    public JSONSubmitter(SubmitterAction<?> action, String suffix, Fetcher<F, T> fallbackFetcher) {
        this.action = action;
        this.suffix = suffix;
        this.fallbackFetcher = fallbackFetcher;
    }

    protected SubmitterAction<?> getAction() {
        return action;
    }

    protected String getSuffix() {
        return suffix;
    }

    protected void prepare(HTTPRequest request) throws Exception {
        // The fetcher sets the URL again each time, so the suffix is appended only once even when
        // the request is prepared repeatedly. Its GET is replaced below.
        fallbackFetcher.prepare(request);
        request.setURL(request.getURL().appendPathComponent(suffix));
        switch (action.getAction()) {
            case CREATE:
                request.setMethod(HTTPMethod.POST);
                break;
            case UPDATE:
                request.setMethod(HTTPMethod.PUT);
                break;
            // Anything other than create or update is sent as DELETE.
            default:
                request.setMethod(HTTPMethod.DELETE);
                break;
        }
        // A body only with input; a delete, or a create or update with null input, sends none.
        if (action.getInput() != null) {
            request.setContentType("application/json")
                    .setBody(new Data(GsonUtil.create().toJson(action.getInput())));
        }
    }

    @Override
    protected void request(HTTPRequest request) throws Exception {
        // Prepared again on every request, so each attempt starts from the fetcher's current URL
        // and headers.
        prepare(request);
        super.request(request);
    }

    /**
     * A delete answers without objects; the answer to a create or update is parsed and stored,
     * without cleaning, since it holds only the submitted objects.
     */
    @Override
    protected void receive(HTTPResponse response) throws Exception {
        if (!response.getStatus().isSuccess()) {
            finish(PerformerResult.REQUEST_ERROR.withInfo(response));
        } else if (action.getAction() == SubmitterAction.Action.DELETE) {
            finish(PerformerResult.PERFORMED.withInfo(response));
        } else {
            // The body must be in the format the fetcher's parser reads.
            List<F> objects = fallbackFetcher.getParser().parse(response.getBody());
            // No cleaning: the answer holds only the submitted objects, and cleaning would remove
            // every other entity.
            finish(fallbackFetcher.store(objects, false));
        }
    }
}
