/*
 * Maps PDeviceType to and from its text form for a greenDAO column, with no handling of null or
 * unknown values.
 */
package nl.brabezo.somtoday.leerlinglib.converter;

import nl.brabezo.somtoday.leerlinglib.model.persistent.PDeviceType;

import org.greenrobot.greendao.converter.PropertyConverter;

public class PDeviceTypeConverter implements PropertyConverter<PDeviceType, String> {
    @Override
    public PDeviceType convertToEntityProperty(String databaseValue) {
        // A null or unknown stored value makes valueOf throw.
        return PDeviceType.valueOf(databaseValue);
    }

    @Override
    public String convertToDatabaseValue(PDeviceType entityProperty) {
        // A null property throws here.
        return entityProperty.toString();
    }
}
