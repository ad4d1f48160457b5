/*
 * Stores PResultaatkolomType as its toString text in a greenDAO column and resolves it back with
 * valueOf.
 */
package nl.brabezo.somtoday.leerlinglib.converter;

import nl.brabezo.somtoday.leerlinglib.model.persistent.PResultaatkolomType;

import org.greenrobot.greendao.converter.PropertyConverter;

public class PResultaatkolomTypeConverter implements PropertyConverter<PResultaatkolomType, String> {
    @Override
    public PResultaatkolomType convertToEntityProperty(String databaseValue) {
        // The column text must match a constant name exactly. Null or unknown text throws.
        return PResultaatkolomType.valueOf(databaseValue);
    }

    @Override
    public String convertToDatabaseValue(PResultaatkolomType entityProperty) {
        // A null property throws, so the column cannot be written as null.
        return entityProperty.toString();
    }
}
