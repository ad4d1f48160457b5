/*
 * Builds and holds the list of grade sections for one subject of the current student, and answers
 * list lookups by IndexPath by passing them to the matching VResultatenSectie. update builds a
 * ResultaatQuery from the current student and vakIdentifier, then fills the sections according to
 * the mode: one section per period for the progress file, or averages, test-type averages and one
 * section per school year for the exam file. The setters for vakIdentifier and mode do not rebuild
 * anything, so update must be called after them. Without a current student or subject, or in mode
 * GEEN, the list stays empty.
 */
package nl.brabezo.somtoday.leerlinglib.model.virtual;

import java.util.ArrayList;
import java.util.List;

import nl.brabezo.lemon.collection.IndexPath;
import nl.brabezo.somtoday.leerlinglib.AppContext;
import nl.brabezo.somtoday.leerlinglib.dao.PResultaatDao;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PResultaatkolomType;
import nl.brabezo.somtoday.leerlinglib.query.ResultaatQuery;

/**
 * Virtuele lijst van secties met cijfers van een vak, waarbij de modus bepaalt
 * welke resultaten er getoond worden.
 */
public class VResultatenSecties
{
	public enum Mode
	{
		GEEN, VOORTGANGSDOSSIER, EXAMENDOSSIER
	}

	/**
	 * update replaces this list as a whole and never changes it in place, so readers see either
	 * the old or the new complete list.
	 */
	private List<VResultatenSectie> secties = new ArrayList<VResultatenSectie>();

	private Long vakIdentifier;

	private Mode mode;

	public VResultatenSecties(Long vakIdentifier, Mode mode)
	{
		this.vakIdentifier = vakIdentifier;
		this.mode = mode;
		update(mode);
	}

	/**
	 * Without a subject getQuery returns null, so this instance starts with no sections.
	 */
	public VResultatenSecties()
	{
		this(null);
	}

	public VResultatenSecties(Long vakIdentifier)
	{
		this(vakIdentifier, Mode.GEEN);
	}

	public Long getVakIdentifier()
	{
		return vakIdentifier;
	}

	public void setVakIdentifier(Long vakIdentifier)
	{
		this.vakIdentifier = vakIdentifier;
	}

	public Mode getMode()
	{
		return mode;
	}

	public void setMode(Mode mode)
	{
		this.mode = mode;
	}

	public int size()
	{
		return secties.size();
	}

	public boolean isEmpty()
	{
		return secties.isEmpty();
	}

	public void update(Mode mode)
	{
		// A null argument keeps the current mode; the chosen mode is stored only at the end,
		// together with the new sections.
		mode = mode == null ? this.mode : mode;

		List<VResultatenSectie> secties = new ArrayList<VResultatenSectie>();
		ResultaatQuery query = getQuery();

		if (query != null)
		{
			switch (mode)
			{
				case VOORTGANGSDOSSIER:
				{
					query.setInVoortgangsdossier(true);
					// Clears the type filter that getQuery set, so in the progress file all column
					// types count and not only test columns.
					query.setTypes(null);
					Iterable<Integer> perioden = ResultaatQuery.getUniekeValues(PResultaatDao.Properties.Periode);
					for (int periode : perioden)
					{
						// The catch-all period value is not a real period and gets no section of
						// its own.
						if (periode == ResultaatQuery.ALLE_PERIODEN.intValue())
							continue;
						secties.add(new VResultatenSectie(query, VResultatenSectie.Sectie.periode(periode)));
					}
					break;
				}
				case EXAMENDOSSIER:
				{
					query.setInExamendossier(true);

					// These two sections are always added, even when empty, while the school-year
					// sections below are added only when they have content.
					secties.add(new VResultatenSectie(query, VResultatenSectie.Sectie.GEMIDDELDEN));
					secties.add(new VResultatenSectie(query, VResultatenSectie.Sectie.TOETSSOORTGEMIDDELDEN));

					Iterable<Integer> leerjaren = ResultaatQuery.getUniekeValues(PResultaatDao.Properties.Leerjaar);
					for (int leerjaar : leerjaren)
					{
						VResultatenSectie sectie = new VResultatenSectie(query,
								VResultatenSectie.Sectie.leerjaar(leerjaar));
						if (!sectie.isEmpty())
							secties.add(sectie);
					}
					break;
				}
				default:
					break;
			}
		}

		this.mode = mode;
		this.secties = secties;
	}

	public VResultatenSectie getSectie(int section)
	{
		return secties.get(section);
	}

	public VResultatenSectie getSectie(IndexPath indexPath)
	{
		return getSectie(indexPath.getSection());
	}

	public VResultatenSectie.Row getRow(IndexPath indexPath)
	{
		return getSectie(indexPath).getRow(indexPath);
	}

	/**
	 * Scans every section and keeps the last match, so if a result appears in several sections the
	 * highest section index wins; returns null when nothing matches or the input is null.
	 */
	public IndexPath getIndexPath(VResultaat resultaat)
	{
		IndexPath result = null;

		if (resultaat != null)
		{
			for (int i = 0; i < secties.size(); i++)
			{
				VResultatenSectie sectie = secties.get(i);
				Integer index = sectie.getIndex(resultaat);

				if (index != null)
					result = new IndexPath(i, index);
			}
		}

		return result;
	}

	public int toggle(boolean expand, IndexPath indexPath)
	{
		return getSectie(indexPath).toggle(expand, indexPath);
	}

	public int expand(IndexPath indexPath)
	{
		return getSectie(indexPath).expand(indexPath);
	}

	public int collapse(IndexPath indexPath)
	{
		return getSectie(indexPath).collapse(indexPath);
	}

	private ResultaatQuery getQuery()
	{
		Long leerlingIdentifier = AppContext.shared().getHuidigeLeerlingIdentifier();
		if (leerlingIdentifier != null && vakIdentifier != null)
		{
			ResultaatQuery query = ResultaatQuery.leerlingVakType(leerlingIdentifier,
					vakIdentifier, PResultaatkolomType.getToetskolommen());
			return query;
		}
		return null;
	}
}
