/*
 * Empty serializable base whose only member is its Descriptor constant.
 */
package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;

public class NonLinkable implements Serializable {
	public static final String Descriptor = "NonLinkable";
}
