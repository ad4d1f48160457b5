/*
 * Stores StudiewijzerItemSoort as text in a greenDAO column and reads it back, ignoring the case
 * of the stored text.
 */
package nl.brabezo.somtoday.leerlinglib.converter;

import nl.brabezo.somtoday.leerlinglib.model.persistent.StudiewijzerItemSoort;

import org.greenrobot.greendao.converter.PropertyConverter;

public class StudiewijzerItemSoortConverter implements PropertyConverter<StudiewijzerItemSoort, String> {
    @Override
    public StudiewijzerItemSoort convertToEntityProperty(String databaseValue) {
        // The text is upper-cased before lookup, so a stored value in lower or mixed case still
        // resolves to an upper-case constant name. Null input throws here.
        return StudiewijzerItemSoort.valueOf(databaseValue.toUpperCase());
    }

    @Override
    public String convertToDatabaseValue(StudiewijzerItemSoort entityProperty) {
        // Writes toString unchanged, and a null property throws.
        return entityProperty.toString();
    }
}
