package nl.brabezo.somtoday.leerlinglib.model.generated;

/**
 * Het type device.
 * 
 */
public enum RDeviceType
{
	/**
	 * Code that switches on this enum must handle a new platform constant when one is added.
	 */
	ANDROID, IOS
}
