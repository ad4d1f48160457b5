/*
 * Shared query for studiewijzer-item assignments. Each subclass picks the entity type and supplies
 * its date-time, item and studiewijzer columns through the three abstract getters, which resolve
 * uses for every join, filter and sort. Filters come from the constructor or the setters and must
 * be set before resolve runs; a null field skips its filter. Whether the today-or-earlier date
 * filter applies also depends on a shared app preference.
 */
package nl.brabezo.somtoday.leerlinglib.query;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nl.brabezo.lemon.query.EntityQuery;
import nl.brabezo.lemon.util.LocalTimeUtil;
import nl.brabezo.somtoday.leerlinglib.AppContext;
import nl.brabezo.somtoday.leerlinglib.constants.Voorkeur;
import nl.brabezo.somtoday.leerlinglib.dao.PLeerlingToekenningDao;
import nl.brabezo.somtoday.leerlinglib.dao.PStudiewijzerDao;
import nl.brabezo.somtoday.leerlinglib.dao.PStudiewijzerItemDao;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PLeerlingToekenning;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PSWIToekenning;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PStudiewijzer;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PStudiewijzerItem;
import nl.brabezo.somtoday.leerlinglib.model.persistent.StudiewijzerItemSoort;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.Join;
import org.greenrobot.greendao.query.QueryBuilder;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

public abstract class ToekenningQuery<T extends PSWIToekenning> extends EntityQuery<T>
{
	/**
	 * Sets the direction of the primary date-time sort; it stays ascending unless
	 * setDatumOplopend(false) is called.
	 */
	private boolean isDatumOplopend = true;

	private Long itemIdentifier;

	private Long leerlingIdentifier;

	private Long vakIdentifier;

	private LocalDate klaarOp;

	private Boolean klaarVanafVandaag;

	private List<StudiewijzerItemSoort> soorten;

	private Integer limit;

	public ToekenningQuery(Class<T> type)
	{
		super(type);
	}

	public ToekenningQuery(Class<T> type, Long itemIdentifier, Long leerlingIdentifier,
		Long vakIdentifier, LocalDate klaarOp, Boolean klaarVanafVandaag, StudiewijzerItemSoort... soorten)
	{
		super(type);
		this.itemIdentifier = itemIdentifier;
		this.leerlingIdentifier = leerlingIdentifier;
		this.vakIdentifier = vakIdentifier;
		this.klaarOp = klaarOp;
		this.klaarVanafVandaag = klaarVanafVandaag;
		// A null varargs array gives an empty list, which resolve treats as no type filter.
		// Arrays.asList is fixed-size and backed by the array that was passed in.
		this.soorten = soorten != null ? Arrays.asList(soorten) : new ArrayList<>();
	}

	public void setLeerlingIdentifier(Long leerlingIdentifier)
	{
		this.leerlingIdentifier = leerlingIdentifier;
	}

	public void setVakIdentifier(Long vakIdentifier)
	{
		this.vakIdentifier = vakIdentifier;
	}

	public void setLimit(Integer limit)
	{
		this.limit = limit;
	}

	public void setDatumOplopend(boolean isDatumOplopend)
	{
		this.isDatumOplopend = isDatumOplopend;
	}

	@Override
	protected void resolve(QueryBuilder<T> builder)
	{
		super.resolve(builder);

		if (isDatumOplopend)
			builder.orderAsc(getDatumTijdProperty());
		else
			builder.orderDesc(getDatumTijdProperty());
		if (itemIdentifier != null)
			builder.where(getStudiewijzerItemProperty().eq(itemIdentifier));

		// The item join is always added, even with no soorten filter, because the secondary
		// subject sort needs its table prefix.
		Join<T, PStudiewijzerItem> itemJoin =
			builder.join(getStudiewijzerItemProperty(), PStudiewijzerItem.class, PStudiewijzerItemDao.Properties.Identifier);

		// Secundair sorteren op het onderwerp van het gekoppelde studiewijzeritem
		builder.orderRaw(itemJoin.getTablePrefix() + ".'" + PStudiewijzerItemDao.Properties.Onderwerp.columnName + "' ASC");
		if (soorten != null && !soorten.isEmpty())
			itemJoin.where(PStudiewijzerItemDao.Properties.Soort.in(soorten));

		if (leerlingIdentifier != null)
		{
			// Pupil assignments are joined on their ToekenningIdentifier; with no source property
			// given, greenDAO joins from this entity's primary key.
			Join<T, PLeerlingToekenning> leerlingToekenningJoin =
				builder.join(PLeerlingToekenning.class, PLeerlingToekenningDao.Properties.ToekenningIdentifier);
			leerlingToekenningJoin.where(PLeerlingToekenningDao.Properties.LeerlingIdentifier.eq(leerlingIdentifier));
		}

		if (vakIdentifier != null)
		{
			Join<T, PStudiewijzer> studiewijzer =
				builder.join(getStudiewijzerProperty(), PStudiewijzer.class);
			studiewijzer.where(PStudiewijzerDao.Properties.VakIdentifier.eq(vakIdentifier));
		}

		// klaarOp keeps a single day: from its midnight through LocalTimeUtil.LAST_SECOND of that
		// same day, with both bounds inclusive.
		if (klaarOp != null)
			builder.where(
				getDatumTijdProperty().ge(klaarOp.toLocalDateTime(LocalTime.MIDNIGHT).toDate()),
				getDatumTijdProperty().le(klaarOp.toLocalDateTime(LocalTimeUtil.LAST_SECOND).toDate()));

		// Alleen verouderd of alleen huidig huiswerk, afhankelijk van klaarVanafVandaag
		if (AppContext.shared().getVoorkeurValue(Voorkeur.VEROUDERD_HUISWERK) || klaarVanafVandaag != null)
		{
			// This branch runs when the preference is on or klaarVanafVandaag is set. Only an
			// explicit FALSE keeps items due before today's midnight; TRUE, or null with the
			// preference on, keeps items from today's midnight onward.
			if (Boolean.FALSE.equals(klaarVanafVandaag))
				builder.where(getDatumTijdProperty().lt(
					LocalDate.now().toLocalDateTime(LocalTime.MIDNIGHT).toDate()));
			else
				builder.where(getDatumTijdProperty().ge(
					LocalDate.now().toLocalDateTime(LocalTime.MIDNIGHT).toDate()));
		}

		// With a null limit the result has no upper bound.
		if (limit != null)
			builder.limit(limit);

	}

	/**
	 * Names the subclass column holding the due date-time, which is used for ordering and for all
	 * the date filters.
	 */
	protected abstract Property getDatumTijdProperty();

	protected abstract Property getStudiewijzerItemProperty();

	protected abstract Property getStudiewijzerProperty();
}
