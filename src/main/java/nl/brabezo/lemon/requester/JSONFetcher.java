/*
 * Adds a JSON Accept header on top of the fetcher's GET request preparation.
 */
package nl.brabezo.lemon.requester;

import nl.brabezo.lemon.http.HTTPRequest;
import nl.brabezo.lemon.performer.ScopedPerformerScope;

/**
 * A fetcher that asks the server for plain JSON.
 */
public abstract class JSONFetcher<F, T> extends Fetcher<F, T> {

    protected JSONFetcher(ScopedPerformerScope scope) {
        super(scope);
    }

    /**
     * A submitter that uses this fetcher as its fallback prepares through here too, so its
     * requests also ask for JSON.
     */
    @Override
    public void prepare(HTTPRequest request) throws Exception {
        super.prepare(request);
        request.setAccept("application/json");
    }
}
