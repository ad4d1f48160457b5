/*
 * Selects stored notifications by student identifier and notification type, both given at
 * construction and combined with Condition.and.
 */
package nl.brabezo.somtoday.leerlinglib.query;

import nl.brabezo.lemon.query.Condition;
import nl.brabezo.lemon.query.EntityQuery;
import nl.brabezo.somtoday.leerlinglib.dao.PNotificatieDao;
import nl.brabezo.somtoday.leerlinglib.model.special.PNotificatie;
import nl.brabezo.somtoday.leerlinglib.model.special.PNotificatieType;

import org.greenrobot.greendao.query.QueryBuilder;

public class NotificatieQuery extends EntityQuery<PNotificatie>
{

	private PNotificatieType type;

	private Long leerlingIdentifier;

	public NotificatieQuery()
	{
		// The no-argument form passes null for both the student and the type.
		this(null, null);
	}

	public NotificatieQuery(Long leerlingIdentifier, PNotificatieType type)
	{
		super(PNotificatie.class);
		this.leerlingIdentifier = leerlingIdentifier;
		this.type = type;
	}

	@Override
	protected void resolve(QueryBuilder<PNotificatie> queryBuilder)
	{

		super.resolve(queryBuilder);

		Condition.where(queryBuilder, Condition.and(queryBuilder, Condition.isEqual(
			PNotificatieDao.Properties.LeerlingIdentifier, leerlingIdentifier), Condition.isEqual(
			PNotificatieDao.Properties.Type, type)));
	}

}
