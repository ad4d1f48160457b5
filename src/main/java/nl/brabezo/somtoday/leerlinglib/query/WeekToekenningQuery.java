/*
 * Week-level ToekenningQuery. It binds the shared filters and sorting to the PSWIWeekToekenning
 * table by returning its DatumTijd, item and studiewijzer columns from the three getters.
 */
package nl.brabezo.somtoday.leerlinglib.query;

import nl.brabezo.somtoday.leerlinglib.dao.PSWIWeekToekenningDao;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PSWIWeekToekenning;
import nl.brabezo.somtoday.leerlinglib.model.persistent.StudiewijzerItemSoort;

import org.greenrobot.greendao.Property;
import org.joda.time.LocalDate;

public class WeekToekenningQuery extends ToekenningQuery<PSWIWeekToekenning>
{
	public WeekToekenningQuery()
	{
		super(PSWIWeekToekenning.class);
	}

	/**
	 * Shortcut for pupil, day and item types; item, subject and klaarVanafVandaag stay null, so
	 * only the preference decides the today-or-earlier filter.
	 */
	public WeekToekenningQuery(Long leerlingIdentifier, LocalDate klaarOp, StudiewijzerItemSoort... soorten)
	{
		this(null, leerlingIdentifier, null, klaarOp, null, soorten);
	}

	public WeekToekenningQuery(Long itemIdentifier, Long leerlingIdentifier, Long vakIdentifier, LocalDate klaarOp, Boolean klaarVanafVandaag,
		StudiewijzerItemSoort... soorten)
	{
		super(PSWIWeekToekenning.class, itemIdentifier, leerlingIdentifier, vakIdentifier, klaarOp,
			klaarVanafVandaag, soorten);
	}

	/**
	 * Goes through the setters because the base fields are private; no day, item or type filter is
	 * set.
	 */
	public static WeekToekenningQuery leerlingVak(Long leerlingIdentifier, Long vakIdentifier)
	{
		WeekToekenningQuery query = new WeekToekenningQuery();
		query.setLeerlingIdentifier(leerlingIdentifier);
		query.setVakIdentifier(vakIdentifier);
		return query;
	}

	@Override
	protected Property getDatumTijdProperty()
	{
		return PSWIWeekToekenningDao.Properties.DatumTijd;
	}

	@Override
	protected Property getStudiewijzerItemProperty()
	{
		return PSWIWeekToekenningDao.Properties.StudiewijzerItemIdentifier;
	}

	@Override
	protected Property getStudiewijzerProperty()
	{
		return PSWIWeekToekenningDao.Properties.StudiewijzerIdentifier;
	}
}
