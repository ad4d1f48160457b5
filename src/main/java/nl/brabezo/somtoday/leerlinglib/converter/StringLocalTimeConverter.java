/*
 * Stores a Joda LocalTime in a greenDAO column as text and parses it back.
 */
package nl.brabezo.somtoday.leerlinglib.converter;

import org.greenrobot.greendao.converter.PropertyConverter;
import org.joda.time.LocalTime;

public class StringLocalTimeConverter implements PropertyConverter<LocalTime, String> {

    @Override
    public LocalTime convertToEntityProperty(String databaseValue) {
        // Joda's ISO time parser accepts the form written below, so values round-trip.
        return LocalTime.parse(databaseValue);
    }

    @Override
    public String convertToDatabaseValue(LocalTime entityProperty) {
        // Always writes hours, minutes, seconds and milliseconds: 09:05 is stored as
        // "09:05:00.000".
        return entityProperty.toString("HH:mm:ss.SSS");
    }
}
