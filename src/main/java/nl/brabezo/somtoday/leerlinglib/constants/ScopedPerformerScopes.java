/*
 * Holds the only ScopedPerformerScope defined here, named "me".
 */
package nl.brabezo.somtoday.leerlinglib.constants;

import nl.brabezo.lemon.performer.ScopedPerformerScope;

/**
 * Alle scopes voor leerlingportaal.
 */
public class ScopedPerformerScopes
{
	public static final ScopedPerformerScope ME = new ScopedPerformerScope("me");
}
