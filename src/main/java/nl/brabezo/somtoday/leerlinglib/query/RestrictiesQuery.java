/*
 * Query over stored restriction entities, narrowed by a branch identifier passed to the parent
 * constructor.
 */
package nl.brabezo.somtoday.leerlinglib.query;

import nl.brabezo.lemon.query.EntityQuery;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PRestricties;

public class RestrictiesQuery extends EntityQuery<PRestricties>
{

	private Long vestigingIdentifier;

	public RestrictiesQuery()
	{
		this(null);
	}

	public RestrictiesQuery(Long vestigingIdentifier)
	{
		// The no-argument constructor passes null here.
		super(PRestricties.class, vestigingIdentifier);
	}

}
