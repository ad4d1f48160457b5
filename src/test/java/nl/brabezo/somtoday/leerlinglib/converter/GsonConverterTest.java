/*
 * Checks the date handling of the Gson built by GsonConverter.gsonWithDate.
 */
package nl.brabezo.somtoday.leerlinglib.converter;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import java.util.Date;

import org.joda.time.LocalDateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GsonConverterTest {
    private final Gson gson = GsonConverter.gsonWithDate();

    @Test
    public void readsTheDateFormsTheServerSends() {
        Date withOffset = gson.fromJson("\"2024-09-02T08:30:00.000+0200\"", Date.class);
        // 08:30 at +0200 is 06:30 UTC. The same instant also reads from a bare millisecond number
        // and survives a write and read back.
        assertEquals(1725258600000L, withOffset.getTime());
        assertEquals(withOffset, gson.fromJson("1725258600000", Date.class));
        assertEquals(withOffset, gson.fromJson(gson.toJson(withOffset), Date.class));
    }

    @Test
    public void localDateTimeKeepsTheLocalPartOfAnOffsetTimestamp() {
        // The +02:00 offset is dropped, not converted: the local 08:30 stays.
        assertEquals(new LocalDateTime(2024, 9, 2, 8, 30),
                gson.fromJson("\"2024-09-02T08:30:00.000+02:00\"", LocalDateTime.class));
    }
}
