/*
 * Checks that LinkableParser turns an answer body into a list of RSchooljaar entities for three
 * body shapes: a list under "items", a bare array and a single object. It also checks that the
 * parser throws ParseException for bodies that are not JSON entities. The JAAR template builds
 * each entity. The identifiers helper maps parsed entities to their self link ids through
 * LinkableUtil, so the assertions compare both count and order.
 */
package nl.brabezo.somtoday.leerlinglib.operator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import nl.brabezo.lemon.collection.Data;
import nl.brabezo.lemon.exception.ParseException;
import nl.brabezo.somtoday.leerlinglib.model.generated.RSchooljaar;
import nl.brabezo.somtoday.leerlinglib.util.LinkableUtil;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The shapes of an answer body the fetchers read: a list in "items", a plain list, one object.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkableParserTest {
    /**
     * The %d fills the self link id, so formatting with 1 and 2 gives two distinct entities. The
     * extra "onbekend" object is still present when the parses below succeed.
     */
    private static final String JAAR = "{\"links\":[{\"id\":%d,\"rel\":\"self\"}],\"naam\":\"2024/2025\","
            + "\"vanafDatum\":\"2024-08-01\",\"onbekend\":{\"x\":1}}";

    @Test
    public void readsItemsAListOrASingleObject() throws Exception {
        LinkableParser<RSchooljaar> parser = new LinkableParser<>(RSchooljaar.class);
        String een = String.format(JAAR, 1);
        String twee = String.format(JAAR, 2);

        // The "items" wrapper here and the bare array on the next line both yield the ids in body
        // order.
        assertEquals("[1, 2]", identifiers(parser.parse(new Data("{\"items\":[" + een + "," + twee + "]}"))));
        assertEquals("[1, 2]", identifiers(parser.parse(new Data("[" + een + "," + twee + "]"))));
        // A single object comes back as a one-element list, not as a bare entity.
        List<RSchooljaar> single = parser.parse(new Data(een));
        assertEquals("[1]", identifiers(single));
        assertEquals("2024/2025", single.get(0).getNaam());
        // The parsed vanafDatum is wrapped in a LocalDate, so only the calendar day is compared.
        assertEquals(new LocalDate(2024, 8, 1), new LocalDate(single.get(0).getVanafDatum()));

        // Both the empty body and an HTML page must throw ParseException. fail(body) reports
        // whichever body parsed anyway.
        for (String body : new String[] {"", "<html>Onderhoud</html>"}) {
            try {
                parser.parse(new Data(body));
                fail(body);
            } catch (ParseException expected) {
                // Not entities: the fetch ends with a request error
            }
        }
    }

    private static String identifiers(List<RSchooljaar> jaren) throws Exception {
        List<Long> identifiers = new ArrayList<>();
        for (RSchooljaar jaar : jaren) {
            identifiers.add(LinkableUtil.getIdentifier(jaar));
        }
        return identifiers.toString();
    }
}
