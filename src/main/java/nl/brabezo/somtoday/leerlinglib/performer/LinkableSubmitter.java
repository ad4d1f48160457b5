/*
 * JSON submitter driven by a LinkableSubmitterAction, which supplies both the request action and
 * the URL suffix. For deletes, finishing also removes the matching local rows of toClass and
 * commits the database before the result is passed on.
 */
package nl.brabezo.somtoday.leerlinglib.performer;

import nl.brabezo.lemon.model.Entity;
import nl.brabezo.lemon.performer.PerformerResult;
import nl.brabezo.lemon.query.Database;
import nl.brabezo.lemon.query.EntityQuery;
import nl.brabezo.lemon.requester.Fetcher;
import nl.brabezo.lemon.requester.JSONSubmitter;
import nl.brabezo.lemon.requester.SubmitterAction;
import nl.brabezo.lemon.util.StringUtil;
import nl.brabezo.somtoday.leerlinglib.model.generated.Linkable;

public class LinkableSubmitter<S extends Linkable, F extends Linkable, T extends Entity>
        extends JSONSubmitter<F, T> {

    /**
     * Entity type whose local rows are removed after a delete.
     */
    private Class<T> toClass;

    public LinkableSubmitter(
            Class<T> toClass, LinkableSubmitterAction<S> action, Fetcher<F, T> fallbackFetcher) {
        // The suffix defaults to the action's identifier, for example "42" for an update or delete
        // of id 42 and an empty string for a create.
        this(toClass, action, action.getSuffix(), fallbackFetcher);
    }

    public LinkableSubmitter(
            Class<T> toClass,
            LinkableSubmitterAction<S> action,
            String suffix,
            Fetcher<F, T> fallbackFetcher) {
        super(action.getAction(), suffix, fallbackFetcher);
        this.toClass = toClass;
    }

    @Override
    protected void finish(PerformerResult result) {
        // For a delete, the local row with the suffix id is removed whatever result the request
        // had.
        if (getAction().getAction() == SubmitterAction.Action.DELETE) {
            try {
                new EntityQuery<>(this.toClass, StringUtil.toLong(getSuffix())).deleteAll();
                Database.shared().commit();

                super.finish(result);
            } catch (Exception e) {
                // If the local delete or the commit throws, that exception replaces the request's
                // result as an error.
                super.finish(PerformerResult.ERROR.withInfo(e));
            }
        } else {
            super.finish(result);
        }
    }
}
