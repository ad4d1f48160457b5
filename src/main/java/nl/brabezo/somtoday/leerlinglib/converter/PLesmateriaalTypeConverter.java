/*
 * Stores PLesmateriaalType as text in a greenDAO column and reads it back, turning unreadable
 * values into null.
 */
package nl.brabezo.somtoday.leerlinglib.converter;

import nl.brabezo.somtoday.leerlinglib.model.persistent.PLesmateriaalType;

import org.greenrobot.greendao.converter.PropertyConverter;

public class PLesmateriaalTypeConverter implements PropertyConverter<PLesmateriaalType, String> {
    @Override
    public PLesmateriaalType convertToEntityProperty(String databaseValue) {
        PLesmateriaalType result = null;
        try {
            // A null or unknown name makes valueOf throw. The catch turns this into a null
            // property instead of a failed load.
            result = PLesmateriaalType.valueOf(databaseValue);
        } catch (Exception e) {
            // do nothing
        }
        return result;
    }

    @Override
    public String convertToDatabaseValue(PLesmateriaalType entityProperty) {
        // Null is written as a null column value, which the read side turns back into null.
        return entityProperty != null ? entityProperty.toString() : null;
    }
}
