/*
 * Lists the two device platforms the model can record, Android and iOS.
 */
package nl.brabezo.somtoday.leerlinglib.model.persistent;

public enum PDeviceType
{
	ANDROID, IOS
}
