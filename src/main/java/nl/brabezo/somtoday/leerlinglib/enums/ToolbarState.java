/*
 * Three states a toolbar can take: enabled, visible or disabled.
 */
package nl.brabezo.somtoday.leerlinglib.enums;

public enum ToolbarState {
	ENABLED, VISIBLE, DISABLED
}
