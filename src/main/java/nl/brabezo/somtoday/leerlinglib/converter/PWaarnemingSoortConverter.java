/*
 * Stores PWaarnemingSoort as its toString text in a greenDAO column and resolves it back with
 * valueOf.
 */
package nl.brabezo.somtoday.leerlinglib.converter;

import nl.brabezo.somtoday.leerlinglib.model.persistent.PWaarnemingSoort;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * converter voor waarneming soort objecten
 */
public class PWaarnemingSoortConverter implements PropertyConverter<PWaarnemingSoort, String> {
    @Override
    public PWaarnemingSoort convertToEntityProperty(String databaseValue) {
        // Only an exact constant name resolves. A null or unknown stored value makes valueOf
        // throw.
        return PWaarnemingSoort.valueOf(databaseValue);
    }

    @Override
    public String convertToDatabaseValue(PWaarnemingSoort entityProperty) {
        // Writing a null property throws.
        return entityProperty.toString();
    }
}
