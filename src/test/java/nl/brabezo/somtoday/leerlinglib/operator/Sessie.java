package nl.brabezo.somtoday.leerlinglib.operator;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import nl.brabezo.lemon.collection.Data;
import nl.brabezo.lemon.operator.Mapper;
import nl.brabezo.lemon.performer.Performer;
import nl.brabezo.lemon.performer.PerformerResult;
import nl.brabezo.somtoday.leerlinglib.Host;
import nl.brabezo.somtoday.leerlinglib.model.generated.Linkable;

/**
 * Test helpers of the data tests: forced fetches that are waited for, and JSON fed through the
 * parser and a mapper as a fetcher does.
 */
public final class Sessie {

    /**
     * Only static helpers; no instances.
     */
    private Sessie() {
    }

    /** Performs the performer forced, as a refresh does, and waits for its result. */
    public static PerformerResult haalOp(Performer performer) throws Exception {
        // true forces the run, as a refresh does; a null result means the performer did not
        // finish.
        PerformerResult result = Host.suggest(performer, true);
        assertNotNull(performer + " did not finish", result);
        assertTrue(performer + ": " + result + " " + result.getInfo(), result.isSuccess());
        return result;
    }

    /**
     * Parses the JSON with the LinkableParser and maps, cleans and writes it with the mapper, as a
     * complete fetch does.
     */
    public static <F extends Linkable, T> List<T> verwerk(Class<F> type, Mapper<F, T> mapper, String json) throws Exception {
        // Parsed and mapped first, so that clean runs against this batch. finish comes last, in
        // the same order as a complete fetch.
        List<T> mapped = mapper.map(new LinkableParser<>(type).parse(new Data(json)));
        mapper.clean();
        mapper.finish();
        return mapped;
    }
}
