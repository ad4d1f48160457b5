/*
 * Builds a query over imported results for a student and subject, optionally narrowed to the exam
 * or progress dossier and to one school year or period. The mode comes from a constructor or,
 * failing that, from the given section. The section also supplies the year or period number. Every
 * filter is folded into one condition with Condition.and and applied once at the end.
 */
package nl.brabezo.somtoday.leerlinglib.query;

import nl.brabezo.lemon.query.Condition;
import nl.brabezo.lemon.query.EntityQuery;
import nl.brabezo.somtoday.leerlinglib.dao.PResultaatImportDao;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PResultaatImport;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VResultatenSectie;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VResultatenSecties;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class ResultaatImportQuery extends EntityQuery<PResultaatImport>
{

	private Long leerlingIdentifier;

	private Long vakIdentifier;

	private VResultatenSectie.Sectie sectie;

	private VResultatenSecties.Mode mode;

	public ResultaatImportQuery()
	{
		super(PResultaatImport.class);
	}

	public ResultaatImportQuery(Long leerlingIdentifier, Long vakIdentifier, VResultatenSectie.Sectie sectie)
	{
		super(PResultaatImport.class);
		this.leerlingIdentifier = leerlingIdentifier;
		this.vakIdentifier = vakIdentifier;
		this.sectie = sectie;
	}

	public ResultaatImportQuery(Long leerlingIdentifier, Long vakIdentifier, VResultatenSecties.Mode mode)
	{
		super(PResultaatImport.class);
		this.leerlingIdentifier = leerlingIdentifier;
		this.vakIdentifier = vakIdentifier;
		this.mode = mode;
	}

	/**
	 * Sets only student and subject, so neither mode nor section narrows the result.
	 */
	public static ResultaatImportQuery leerlingVak(Long leerlingIdentifier, Long vakIdentifier)
	{
		ResultaatImportQuery result = new ResultaatImportQuery();

		result.leerlingIdentifier = leerlingIdentifier;
		result.vakIdentifier = vakIdentifier;

		return result;
	}

	@Override
	protected void resolve(QueryBuilder<PResultaatImport> queryBuilder)
	{
		super.resolve(queryBuilder);

		WhereCondition where = Condition.isEqual(PResultaatImportDao.Properties.LeerlingIdentifier, leerlingIdentifier);
		where =
			Condition.and(queryBuilder, where, Condition.isEqual(PResultaatImportDao.Properties.VakIdentifier,
				vakIdentifier));

		// Zonder expliciete mode wordt de mode van de sectie gebruikt
		VResultatenSecties.Mode localMode = mode;
		// With neither mode nor section, no dossier flag is filtered; a mode value not listed in
		// the switch adds no condition.
		if (localMode == null && sectie != null)
			localMode = sectie.getMode();

		if (localMode != null)
		{
			switch (localMode)
			{
				case EXAMENDOSSIER:
					where =
						Condition.and(queryBuilder, where, Condition.isEqual(
							PResultaatImportDao.Properties.InExamendossier, true));
					break;
				case VOORTGANGSDOSSIER:
					where =
						Condition.and(queryBuilder, where, Condition.isEqual(
							PResultaatImportDao.Properties.InVoortgangsdossier, true));
					break;
			}
		}

		if (sectie != null)
		{
			// The section value is parsed as a number, so "3" under LEERJAAR adds Leerjaar = 3; a
			// value that is not numeric makes Integer.valueOf throw NumberFormatException.
			switch (sectie.getSoort())
			{
				case LEERJAAR:
					where =
						Condition.and(queryBuilder, where, Condition.isEqual(PResultaatImportDao.Properties.Leerjaar,
							Integer.valueOf(sectie.getValue())));
					break;
				case PERIODE:
					where =
						Condition.and(queryBuilder, where, Condition.isEqual(PResultaatImportDao.Properties.Periode,
							Integer.valueOf(sectie.getValue())));
					break;
			}
		}
		// The single where call applies the whole combined condition after the parent's resolve
		// step.
		Condition.where(queryBuilder, where);
	}

}
