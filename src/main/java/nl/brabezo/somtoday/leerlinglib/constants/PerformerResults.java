/*
 * Shared PerformerResult constants, each named by a string and grouped by the authentication,
 * context and permission performers that return them. The leading boolean arguments vary per
 * result: invalid type, logout and context error are built from the name alone, and
 * CONTEXT_SWITCHED is the only one given two flags.
 */
package nl.brabezo.somtoday.leerlinglib.constants;

import nl.brabezo.lemon.performer.PerformerResult;

public class PerformerResults
{
	/** Authentication performer */
	public static PerformerResult AUTHENTICATION_AUTHENTICATED =
		new PerformerResult(true, "authenticationAuthenticated");
	public static PerformerResult AUTHENTICATION_INVALID_TYPE =
		new PerformerResult("authenticationInvalidType");
	public static PerformerResult AUTHENTICATION_LOGOUT =
		new PerformerResult("authenticationLogout");

	/** Context performers */
	public static PerformerResult CONTEXT_SWITCHED =
		new PerformerResult(true, true, "contextSwitched");
	public static PerformerResult CONTEXT_ERROR = new PerformerResult("contextError");
	public static PerformerResult CONTEXT_CLEARED = new PerformerResult(true, "contextCleared");

	/** Permission performers */
	public static PerformerResult REQUESTING_PERMISSIONS =
		new PerformerResult(true, "requestingPermissions");
}
