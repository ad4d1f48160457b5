/*
 * Converts URLComponents to and from their string form for greenDAO, with null staying null in
 * both directions.
 */
package nl.brabezo.lemon.converter;

import org.greenrobot.greendao.converter.PropertyConverter;

import nl.brabezo.lemon.net.URLComponents;

/**
 * Stores a URL as its text.
 */
public class URLComponentsConverter implements PropertyConverter<URLComponents, String> {

    @Override
    public URLComponents convertToEntityProperty(String databaseValue) {
        // Any non-null string parses, because the URL pattern matches every input.
        return URLComponents.of(databaseValue);
    }

    @Override
    public String convertToDatabaseValue(URLComponents entityProperty) {
        return entityProperty != null ? entityProperty.toString() : null;
    }
}
