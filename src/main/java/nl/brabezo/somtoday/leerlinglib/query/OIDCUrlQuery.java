/*
 * Query over stored OIDC URL entities that adds no filter of its own.
 */
package nl.brabezo.somtoday.leerlinglib.query;

import nl.brabezo.lemon.query.EntityQuery;
import nl.brabezo.somtoday.leerlinglib.model.persistent.POidcUrl;

public class OIDCUrlQuery extends EntityQuery<POidcUrl>
{
	public OIDCUrlQuery()
	{
		super(POidcUrl.class);
	}
}
