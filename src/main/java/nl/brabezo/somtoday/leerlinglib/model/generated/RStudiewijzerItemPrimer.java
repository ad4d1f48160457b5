/*
 * Subclass of RInstellingLinkable that adds only its own Descriptor constant and the Serializable
 * marker.
 */
package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;

/**
 * Primer voor RStudiewijzerItem
 */
public class RStudiewijzerItemPrimer extends RInstellingLinkable implements Serializable
{
	public static final String Descriptor = "studiewijzer.RStudiewijzerItemPrimer";

}
