package nl.brabezo.somtoday.leerlinglib.query;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import nl.brabezo.lemon.collection.Range;
import nl.brabezo.lemon.query.Condition;
import nl.brabezo.lemon.query.Database;
import nl.brabezo.lemon.query.EntityQuery;
import nl.brabezo.somtoday.leerlinglib.dao.PResultaatDao;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PResultaat;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PResultaatkolomType;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PUitgeklaptResultaat;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Query voor het verkrijgen van Resulaten
 */
public class ResultaatQuery extends EntityQuery<PResultaat>
{
	/**
	 * Stored as a periode value for results that belong to every period, so a periode filter also
	 * matches them.
	 */
	public static Integer ALLE_PERIODEN = Integer.MAX_VALUE;

	private List<PResultaatkolomType> types;

	private Boolean inExamendossier;

	private Boolean inVoortgangsdossier;

	private Integer periode;

	private Integer leerjaar;

	private Long vakIdentifier;

	private Long leerlingIdentifier;

	private Boolean isRoot;

	private Boolean isToonbaar;

	private Long kolomIdentifier;

	private Boolean heeftCijfersAlternatiefNiveau;

	private Long samengesteldetoetsIdentifier;

	/**
	 * Basis constructor
	 */
	public ResultaatQuery()
	{
		super(PResultaat.class);
	}

	/**
	 * Vraag resultaten op voor een gegeven samengestedetoets en leerling
	 *
	 * @param leerlingIdentifier
	 *            het identifier van de te bevragen leerling
	 * @param samengesteldetoetsIdentifier
	 *            het identifier van de gevraagde samengestede toets
	 * @return deze query
	 */
	public static ResultaatQuery samengesteldetoets(Long leerlingIdentifier, Long samengesteldetoetsIdentifier)
	{
		ResultaatQuery result = new ResultaatQuery();

		result.leerlingIdentifier = leerlingIdentifier;
		result.samengesteldetoetsIdentifier = samengesteldetoetsIdentifier;
		// Only deeltoets columns belong to a samengestelde toets.
		result.types = Collections.singletonList(PResultaatkolomType.DeeltoetsKolom);

		return result;
	}

	/**
	 * Vraag resultaten op voor een gegeven kolom en leerling
	 *
	 * @param leerlingIdentifier
	 *            het identifier van de te bevragen leerling
	 * @param kolomIdentifier
	 *            het identifier van de gevraagde kolom
	 * @return deze query
	 */
	public static ResultaatQuery kolom(Long leerlingIdentifier, Long kolomIdentifier)
	{
		return kolom(leerlingIdentifier, kolomIdentifier, null);
	}

	/**
	 * Vraag resultaten op voor een gegeven kolom en leerling
	 *
	 * @param leerlingIdentifier
	 *            het identifier van de te bevragen leerling
	 * @param kolomIdentifier
	 *            het identifier van de gevraagde kolom
	 * @param isToonbaar
	 *            true wanneer een resultaat een cijfer of tekstueel resultaat heeft
	 * @return deze query
	 */
	public static ResultaatQuery kolom(Long leerlingIdentifier, Long kolomIdentifier, Boolean isToonbaar)
	{
		ResultaatQuery result = new ResultaatQuery();

		result.leerlingIdentifier = leerlingIdentifier;
		result.kolomIdentifier = kolomIdentifier;
		result.isToonbaar = isToonbaar;

		return result;
	}

	/**
	 * Vraag resultaten op voor een gegeven leerling
	 *
	 * @param leerlingIdentifier
	 *            het identifier van de te bevragen leerling
	 * @param isToonbaar
	 *            true wanneer een resultaat een cijfer of tekstueel resultaat heeft
	 * @return deze query
	 */
	public static ResultaatQuery leerling(Long leerlingIdentifier, Boolean isToonbaar)
	{
		return leerling(leerlingIdentifier, null, isToonbaar);
	}

	/**
	 * Vraag resultaten op voor een gegeven leerling
	 *
	 * @param leerlingIdentifier
	 *            het identifier van de te bevragen leerling
	 * @param vakIdentifier
	 *            het identifier van het vak waarvoor de resultaten gevraagd worden
	 * @param isToonbaar
	 *            true wanneer een resultaat een cijfer of tekstueel resultaat heeft
	 * @return deze query
	 */
	public static ResultaatQuery leerling(Long leerlingIdentifier, Long vakIdentifier, Boolean isToonbaar)
	{
		ResultaatQuery result = new ResultaatQuery();

		result.leerlingIdentifier = leerlingIdentifier;
		result.vakIdentifier = vakIdentifier;
		result.isToonbaar = isToonbaar;

		return result;
	}

	/**
	 * Vraag resultaten op voor een gegeven leerling
	 *
	 * @param leerlingIdentifier
	 *            het identifier van de te bevragen leerling
	 * @param range
	 *            een specifiek bereik dat opgevraagd wordt
	 * @return deze query
	 */
	public static ResultaatQuery leerling(Long leerlingIdentifier, Range range)
	{
		ResultaatQuery result = new ResultaatQuery();

		result.leerlingIdentifier = leerlingIdentifier;
		// The range is handed to EntityQuery; no other filter is set besides the leerling.
		result.setRange(range);

		return result;
	}

	/**
	 * Vraag resultaten op voor een specifiek vak en leerling
	 *
	 * @param leerlingIdentifier
	 *            het identifier van de te bevragen leerling
	 * @param vakIdentifier
	 *            het identifier van het vak waarvoor de resultaten gevraagd worden
	 * @param types
	 *            de gewenste resultaatkolom types
	 * @return deze query
	 */
	public static ResultaatQuery leerlingVakType(Long leerlingIdentifier, Long vakIdentifier,
			List<PResultaatkolomType> types)
	{
		ResultaatQuery result = new ResultaatQuery();

		result.leerlingIdentifier = leerlingIdentifier;
		result.vakIdentifier = vakIdentifier;
		result.types = types;

		return result;
	}

	/**
	 * @param types
	 *            the types to set
	 */
	public void setTypes(List<PResultaatkolomType> types)
	{
		this.types = types;
	}

	/**
	 * @param periode
	 *            the periode to set
	 */
	public void setPeriode(Integer periode)
	{
		this.periode = periode;
	}

	/**
	 * @param leerjaar
	 *            the leerjaar to set
	 */
	public void setLeerjaar(Integer leerjaar)
	{
		this.leerjaar = leerjaar;
	}

	/**
	 * @param isRoot
	 *            the isRoot to set
	 */
	public void setRoot(Boolean isRoot)
	{
		this.isRoot = isRoot;
	}

	/**
	 * @return het identifier van de leerling waarvoor deze query wordt uitgevoerd
	 */
	public Long getLeerlingIdentifier()
	{
		return leerlingIdentifier;
	}

	/**
	 * @return het identifier van het vak waarvoor de resultaten gevraagd worden
	 */
	public Long getVakIdentifier()
	{
		return vakIdentifier;
	}

	/**
	 * @param inExamendossier
	 *            true als de query alleen resultaten wilt ophalen for examendossier, false wanneer er
	 *            juist alleen resultaten opgehaald mogen worden die niet voor examendossier zijn (NULL
	 *            voor alle)
	 */
	public void setInExamendossier(Boolean inExamendossier)
	{
		this.inExamendossier = inExamendossier;
	}

	/**
	 * @param inVoortgangsdossier
	 *            true als de query alleen resultaten wilt ophalen for voortgangsdossier, false wanneer er
	 *            juist alleen resultaten opgehaald mogen worden die niet voor voortgangsdossier zijn
	 *            (NULL voor alle)
	 */
	public void setInVoortgangsdossier(Boolean inVoortgangsdossier)
	{
		this.inVoortgangsdossier = inVoortgangsdossier;
	}

	/**
	 * @param heeftCijfersAlternatiefNiveau
	 *            true wanneer deze query alleen resultaten met een waarde voor alternatief niveau of niet
	 *            resultaten zonder waarde voor alternatief niveau teruggeeft
	 */
	public void setHeeftCijfersAlternatiefNiveau(Boolean heeftCijfersAlternatiefNiveau)
	{
		this.heeftCijfersAlternatiefNiveau = heeftCijfersAlternatiefNiveau;
	}

	/**
	 * Algemene methode om een lijst van integer waardes in de DB op te halen
	 *
	 * @return Lijst met unieke values van de gegeven kolom
	 */
	public static List<Integer> getUniekeValues(Property property)
	{
		// The column name is put straight into the SQL. Values are read with getInt, so a NULL in
		// the column comes back as 0.
		String query = "select distinct " + property.columnName + " from RESULTAAT order by " + property.columnName
				+ " desc";
		// Runs on the shared database with no filter, so values of every leerling are included.
		Cursor c = Database.shared().getDatabase().rawQuery(query, new String[] {});
		int columnIndex = c.getColumnIndex(property.columnName);

		List<Integer> values = new ArrayList<Integer>();
		if (c.moveToFirst())
		{
			do
			{
				values.add(c.getInt(columnIndex));
			}
			while (c.moveToNext());
		}
		// The cursor is not closed if reading throws before this point.
		c.close();

		return values;
	}

	/**
	 * Bepaalt of een entity is uitgeklapt
	 */
	public static boolean isUitgeklapt(PResultaat resultaat)
	{
		// Results without a PUitgeklaptResultaat row count as not uitgeklapt.
		boolean uitgeklapt = false;

		EntityQuery<PUitgeklaptResultaat> query = new EntityQuery<PUitgeklaptResultaat>(PUitgeklaptResultaat.class);
		PUitgeklaptResultaat uitgeklaptResultaat = query.select(resultaat.getIdentifier());
		if (uitgeklaptResultaat != null)
		{
			uitgeklapt = uitgeklaptResultaat.getUitgeklapt();
		}
		return uitgeklapt;
	}

	@Override
	protected void resolve(QueryBuilder<PResultaat> queryBuilder)
	{
		super.resolve(queryBuilder);

		// Retakes within one kolom are ordered by their number first, and by SorteerDatum only
		// after that.
		if (this.kolomIdentifier != null)
			queryBuilder.orderAsc(PResultaatDao.Properties.HerkansingNummer);

		// Deeltoetsen of a samengestelde toets follow their Volgnummer before the date ordering.
		if (samengesteldetoetsIdentifier != null)
			queryBuilder.orderAsc(PResultaatDao.Properties.Volgnummer);

		queryBuilder.orderDesc(PResultaatDao.Properties.SorteerDatum);

		WhereCondition where = Condition.and(queryBuilder, Condition.isEqual(PResultaatDao.Properties.InVoortgangdossier,
				inVoortgangsdossier), Condition.isEqual(PResultaatDao.Properties.InExamendossier, inExamendossier),
				Condition.isEqual(PResultaatDao.Properties.LeerlingIdentifier, leerlingIdentifier),
				Condition.isEqual(PResultaatDao.Properties.Leerjaar, leerjaar),
				Condition.isEqual(PResultaatDao.Properties.VakIdentifier, vakIdentifier),
				Condition.isEqual(PResultaatDao.Properties.ResultaatkolomIdentifier, kolomIdentifier),
				Condition.isEqual(PResultaatDao.Properties.SamengesteldeToetskolomIdentifier,
						samengesteldetoetsIdentifier));

		// With true, both fields must be null, meaning the result is not overwritten and not a
		// herkansing. With false, at least one of them must be set.
		if (isRoot != null)
		{
			List<WhereCondition> rootLeafConditions = Arrays.asList(
					Condition.isNull(PResultaatDao.Properties.OverschrevenDoorIdentifier, isRoot),
					Condition.isNull(PResultaatDao.Properties.HerkansingNummer, isRoot));
			if (isRoot)
			{
				where = Condition.and(queryBuilder, where, rootLeafConditions);
			}
			else
			{
				where = Condition.and(queryBuilder, where, Condition.or(queryBuilder, rootLeafConditions));
			}
		}

		WhereCondition whereCombined = Condition.and(queryBuilder, //
				periode != null ? Condition.and(queryBuilder, where, //
						Condition.in(PResultaatDao.Properties.Periode, periode, ALLE_PERIODEN)) : where, //
				heeftCijfersAlternatiefNiveau(queryBuilder, heeftCijfersAlternatiefNiveau), //
				inType(types));

		if (isToonbaar != null)
		{
			// Toonbaar means a toetskolom type, a cijfer or an alternatief-niveau value. Niet
			// toonbaar requires the opposite of all three.
			whereCombined = Condition.and(queryBuilder, whereCombined, isToonbaar
					? Condition.or(queryBuilder, inType(PResultaatkolomType.getToetskolommen()),
							heeftCijfer(queryBuilder, true), heeftCijfersAlternatiefNiveau(queryBuilder, true))
					: Condition.and(queryBuilder, notInType(PResultaatkolomType.getToetskolommen()),
							heeftCijfer(queryBuilder, false), heeftCijfersAlternatiefNiveau(queryBuilder, false)));
		}

		Condition.where(queryBuilder, whereCombined);

	}

	private WhereCondition inType(List<PResultaatkolomType> types)
	{
		return Condition.in(PResultaatDao.Properties.Type, types);
	}

	private WhereCondition notInType(List<PResultaatkolomType> types)
	{
		return Condition.notIn(PResultaatDao.Properties.Type, types);
	}

	/**
	 * heeft is passed to Condition.isNotNull for each field: true asks for a value in any field,
	 * false for no value in all of them.
	 */
	private WhereCondition heeftCijfer(QueryBuilder queryBuilder, Boolean heeft)
	{
		List<WhereCondition> conditions = Arrays.asList(Condition.isNotNull(PResultaatDao.Properties.Resultaat, heeft),
				Condition.isNotNull(PResultaatDao.Properties.ResultaatGeldend, heeft),
				Condition.isNotNull(PResultaatDao.Properties.ResultaatLabel, heeft),
				Condition.isNotNull(PResultaatDao.Properties.ResultaatLabelAfkorting, heeft));
		return Boolean.FALSE.equals(heeft) ? Condition.and(queryBuilder, conditions)
				: Condition.or(queryBuilder, conditions);
	}

	private WhereCondition heeftCijfersAlternatiefNiveau(QueryBuilder queryBuilder, Boolean heeft)
	{
		List<WhereCondition> conditions = Arrays.asList(Condition.isNotNull(PResultaatDao.Properties.ResultaatAlternatiefNiveau,
				heeft), Condition.isNotNull(PResultaatDao.Properties.ResultaatLabelAlternatiefNiveau,
				heeft), Condition.isNotNull(PResultaatDao.Properties.ResultaatLabelAlternatiefNiveauAfkorting,
				heeft));
		return Boolean.FALSE.equals(heeft) ? Condition.and(queryBuilder, conditions)
				: Condition.or(queryBuilder, conditions);
	}

}
