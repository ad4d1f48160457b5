/*
 * Stores PHerkansingType as its toString text in a greenDAO column and resolves it back with
 * valueOf.
 */
package nl.brabezo.somtoday.leerlinglib.converter;

import nl.brabezo.somtoday.leerlinglib.model.persistent.PHerkansingType;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * converter voor herkansing objecten
 */
public class PHerkansingTypeConverter implements PropertyConverter<PHerkansingType, String> {
    @Override
    public PHerkansingType convertToEntityProperty(String databaseValue) {
        // Stored text must equal a constant name exactly. Null or any other text throws.
        return PHerkansingType.valueOf(databaseValue);
    }

    @Override
    public String convertToDatabaseValue(PHerkansingType entityProperty) {
        // A null property throws here, so this converter cannot write a null column value.
        return entityProperty.toString();
    }
}
