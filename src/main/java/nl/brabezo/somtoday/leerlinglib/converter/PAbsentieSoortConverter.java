/*
 * Stores PAbsentieSoort in a greenDAO column as its toString text and resolves it back by constant
 * name with valueOf.
 */
package nl.brabezo.somtoday.leerlinglib.converter;

import nl.brabezo.somtoday.leerlinglib.model.persistent.PAbsentieSoort;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * converter voor absentie soort objecten
 */
public class PAbsentieSoortConverter implements PropertyConverter<PAbsentieSoort, String> {
    @Override
    public PAbsentieSoort convertToEntityProperty(String databaseValue) {
        PAbsentieSoort result = null;
        try {
            // valueOf throws for a null or unknown name. Both cases are caught, so the property
            // loads as null instead of failing.
            result = PAbsentieSoort.valueOf(databaseValue);
        } catch (Exception e) {
            // do nothing, absentie soort is unknown!
        }
        return result;
    }

    @Override
    public String convertToDatabaseValue(PAbsentieSoort entityProperty) {
        // Null is stored as null, so an empty property survives a round trip.
        return entityProperty != null ? entityProperty.toString() : null;
    }
}
