/*
 * Stores PNotificatieType as text in a greenDAO column and reads it back, mapping unknown names to
 * null.
 */
package nl.brabezo.somtoday.leerlinglib.converter;

import nl.brabezo.somtoday.leerlinglib.model.special.PNotificatieType;

import org.greenrobot.greendao.converter.PropertyConverter;

public class PNotificatieTypeConverter implements PropertyConverter<PNotificatieType, String> {
    @Override
    public PNotificatieType convertToEntityProperty(String databaseValue) {
        try {
            // An unknown name throws IllegalArgumentException, which is caught below. A null value
            // throws NullPointerException, which this catch does not cover.
            return PNotificatieType.valueOf(databaseValue);
        }
        catch (IllegalArgumentException e) {
            return null;
        }
    }

    @Override
    public String convertToDatabaseValue(PNotificatieType entityProperty) {
        // Writing a null property throws.
        return entityProperty.toString();
    }
}
