/*
 * Builds one section of the results screen as a flat list of rows. A shared query is narrowed to
 * the section's kind. Its root results become rows, and rows stored as expanded are followed
 * directly by their sub rows. Period and year sections then get the imported results appended.
 * When an averages row is shown it sits at view row 0, so view rows map to list positions by
 * subtracting one. expand and collapse insert or remove sub rows in place, store the expanded
 * state and return the number of rows changed.
 */
package nl.brabezo.somtoday.leerlinglib.model.virtual;

import androidx.core.math.MathUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nl.brabezo.lemon.collection.IndexPath;
import nl.brabezo.lemon.query.DatabaseContext;
import nl.brabezo.somtoday.leerlinglib.fetcher.ResultaatFetcher;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PResultaat;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PResultaatImport;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PResultaatkolomType;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PUitgeklaptResultaat;
import nl.brabezo.somtoday.leerlinglib.query.ResultaatImportQuery;
import nl.brabezo.somtoday.leerlinglib.query.ResultaatQuery;

public class VResultatenSectie
{

	/**
	 * A view row is either the averages block or one result; calling the getter for the other kind
	 * throws.
	 */
	public static class Row
	{
		public enum Soort
		{
			GEMIDDELDEN,
			RESULTAAT;
		}

		private Soort soort;

		private VSectieGemiddelden gemiddelden;

		private VResultaat resultaat;

		private Row(Soort soort, VSectieGemiddelden gemiddelden, VResultaat resultaat)
		{
			this.soort = soort;
			this.gemiddelden = gemiddelden;
			this.resultaat = resultaat;
		}

		public static Row gemiddelden(VSectieGemiddelden gemiddelden)
		{
			return new Row(Soort.GEMIDDELDEN, gemiddelden, null);
		}

		public static Row resultaat(VResultaat resultaat)
		{
			return new Row(Soort.RESULTAAT, null, resultaat);
		}

		public Soort getSoort()
		{
			return soort;
		}

		public VSectieGemiddelden getGemiddelden()
		{
			if (soort != Soort.GEMIDDELDEN)
				throw new RuntimeException("Geen gemiddelden voor type resultaat");

			return gemiddelden;
		}

		public VResultaat getResultaat()
		{
			if (soort != Soort.RESULTAAT)
				throw new RuntimeException("Geen resultaat voor type gemiddelden");

			return resultaat;
		}

	}

	/**
	 * Identifies a section by kind plus a number. Fixed kinds carry -1, while period and year
	 * sections carry their period or school year. equals compares both.
	 */
	public static class Sectie
	{
		public static Sectie RECENT = new Sectie(VSectieGemiddelden.Sectie.Soort.RECENT, -1);

		public static Sectie GEMIDDELDEN = new Sectie(VSectieGemiddelden.Sectie.Soort.GEMIDDELDEN, -1);

		public static Sectie TOETSSOORTGEMIDDELDEN = new Sectie(VSectieGemiddelden.Sectie.Soort.TOETSSOORTGEMIDDELDEN,
			-1);

		private VSectieGemiddelden.Sectie.Soort soort;

		private int value;

		private Sectie(VSectieGemiddelden.Sectie.Soort soort, int value)
		{
			this.soort = soort;
			this.value = value;
		}

		public static Sectie periode(int periode)
		{
			return new Sectie(VSectieGemiddelden.Sectie.Soort.PERIODE, periode);
		}

		public static Sectie leerjaar(int leerjaar)
		{
			return new Sectie(VSectieGemiddelden.Sectie.Soort.LEERJAAR, leerjaar);
		}

		public VSectieGemiddelden.Sectie.Soort getSoort()
		{
			return soort;
		}

		/**
		 * Fixed kinds throw here; their -1 only takes part in equals.
		 */
		public int getValue()
		{
			if (soort != VSectieGemiddelden.Sectie.Soort.PERIODE && soort != VSectieGemiddelden.Sectie.Soort.LEERJAAR)
				throw new IllegalStateException("Alleen PERIODE en LEERJAAR hebben een value");
			return value;
		}

		/**
		 * Chooses which weighting getSubtitel shows; RECENT falls to GEEN, so its rows show none.
		 */
		public VResultatenSecties.Mode getMode()
		{
			switch (soort)
			{
				case PERIODE:
					return VResultatenSecties.Mode.VOORTGANGSDOSSIER;
				case GEMIDDELDEN:
				case TOETSSOORTGEMIDDELDEN:
				case LEERJAAR:
					return VResultatenSecties.Mode.EXAMENDOSSIER;
				default:
					return VResultatenSecties.Mode.GEEN;
			}
		}

		/**
		 * GEMIDDELDEN shows only averages, RECENT and TOETSSOORTGEMIDDELDEN only results, PERIODE
		 * averages, results and imports, and LEERJAAR results and imports.
		 */
		public boolean heeftGemiddelden()
		{
			return soort == VSectieGemiddelden.Sectie.Soort.PERIODE
				|| soort == VSectieGemiddelden.Sectie.Soort.GEMIDDELDEN;
		}

		public boolean heeftResultaten()
		{
			return soort != VSectieGemiddelden.Sectie.Soort.GEMIDDELDEN;
		}

		public boolean heeftImports()
		{
			return soort == VSectieGemiddelden.Sectie.Soort.PERIODE
				|| soort == VSectieGemiddelden.Sectie.Soort.LEERJAAR;
		}

		@Override
		public boolean equals(Object o)
		{
			return o instanceof Sectie
				&& soort == ((Sectie) o).soort
				&& value == ((Sectie) o).value;
		}

	}

	private Sectie sectie;

	private VSectieGemiddelden gemiddelden;

	private List<VResultaat> resultaten;

	/**
	 * Empty section with no averages and no rows, built without any query.
	 */
	public VResultatenSectie(Sectie sectie)
	{
		this.sectie = sectie;
		gemiddelden = new VSectieGemiddelden();
		resultaten = new ArrayList<>();
	}

	/**
	 * Narrows the caller's query for this section, reads rows and averages, then resets the
	 * filters so the caller can reuse the same query for the next section.
	 */
	public VResultatenSectie(ResultaatQuery query, Sectie sectie)
	{
		this.sectie = sectie;

		// Default filter: root test columns. TOETSSOORTGEMIDDELDEN replaces the type set, while
		// period and year sections add a filter.
		query.setTypes(PResultaatkolomType.getToetskolommen());
		query.setRoot(true);
		switch (sectie.getSoort())
		{
			case PERIODE:
				query.setPeriode(sectie.getValue());
				break;
			case TOETSSOORTGEMIDDELDEN:
				query.setTypes(Collections.singletonList(PResultaatkolomType.ToetssoortGemiddeldeKolom));
				break;
			case LEERJAAR:
				query.setLeerjaar(sectie.getValue());
				break;
			default:
				break;
		}

		if (sectie.heeftResultaten())
		{
			List<VResultaat> resultaten = new ArrayList<>();
			for (PResultaat resultaat : query.selectAll())
			{
				VResultaat vResultaat = new VResultaat(resultaat);
				resultaten.add(vResultaat);
				// A row stored as expanded is restored expanded, with its sub rows placed right
				// after it; collapse depends on that adjacency.
				if (ResultaatQuery.isUitgeklapt(resultaat))
				{
					vResultaat.setUitgeklapt(true);
					resultaten.addAll(vResultaat.getSubresultaten());
				}
			}

			Long leerlingIdentifier = query.getLeerlingIdentifier();
			// Imports need the student identifier from the query; without it, only the query's own
			// rows are shown.
			if (leerlingIdentifier != null && sectie.heeftImports())
			{
				ResultaatImportQuery importQuery = new ResultaatImportQuery(leerlingIdentifier, query.getVakIdentifier(),
					sectie);
				for (PResultaatImport import_ : importQuery.selectAll())
				{
					PResultaat resultaat = import_.getResultaat();
					if (resultaat != null)
					{
						VResultaat vResultaat = new VResultaat(resultaat);
						// When the import points to a grade column, that column's result for the
						// student is shown instead of the import's own result.
						Long idKolom = resultaat.getCijferkolomIdentifier();
						if (idKolom != null)
						{
							PResultaat kolom = ResultaatQuery.kolom(leerlingIdentifier, idKolom, true)
								.selectFirst();
							if (kolom != null)
								vResultaat = new VResultaat(kolom);
						}

						// Weighting and subject always come from the import record, overriding
						// what the column carried.
						vResultaat.setImported(import_.getWeging(), import_.getWegingExamen(), import_.getVak());
						resultaten.add(vResultaat);
					}
				}
			}
			this.resultaten = resultaten;
		}
		else
		{
			this.resultaten = new ArrayList<VResultaat>();
		}

		// Must run while the section filters are still on the query, before the reset below.
		gemiddelden = new VSectieGemiddelden(query, sectie);

		query.setTypes(PResultaatkolomType.getToetskolommen());
		query.setRoot(null);
		query.setPeriode(null);
		query.setLeerjaar(null);
	}

	/**
	 * Example: an averages row plus 4 list rows gives 5.
	 */
	public int size()
	{
		int size = resultaten.size();
		if (heeftGemiddelden())
			size += 1;
		return size;
	}

	public boolean isEmpty()
	{
		return size() <= 0;
	}

	public boolean heeftGemiddelden()
	{
		return sectie.heeftGemiddelden() && !gemiddelden.isLeeg();
	}

	public boolean heeftResultaten()
	{
		return sectie.heeftResultaten() && !resultaten.isEmpty();
	}

	public Row getRow(IndexPath indexPath)
	{
		// Example with an averages row: view row 0 gives the averages, and view row 3 gives list
		// position 2. An empty list always yields the averages row, and an index past the end is
		// clamped to the last row.
		Integer index = getIndex(indexPath);
		return index == null || resultaten.isEmpty()
			? Row.gemiddelden(gemiddelden)
			: Row.resultaat(resultaten.get(MathUtils.clamp(index, 0, resultaten.size() - 1)));
	}

	public VResultaat getResultaat(IndexPath indexPath)
	{
		Row row = getRow(indexPath);
		return (row.getSoort() == Row.Soort.RESULTAAT)
			? row.getResultaat()
			: null;
	}

	public Sectie getSectie()
	{
		return sectie;
	}

	/**
	 * Inverse of the view-row mapping: the first row equal by identifier, plus one when an
	 * averages row is shown; null when the row is not in the list.
	 */
	public Integer getIndex(VResultaat resultaat)
	{
		Integer position = resultaten.contains(resultaat)
			? resultaten.indexOf(resultaat)
			: null;
		return position != null && heeftGemiddelden()
			? Integer.valueOf(position + 1)
			: position;
	}

	public int toggle(boolean expand, IndexPath indexPath)
	{
		return expand
			? expand(indexPath)
			: collapse(indexPath);
	}

	/**
	 * Sub rows go directly after the row; the return value is the number inserted. A row without
	 * sub rows is still marked and stored as expanded, and an already expanded row gives 0.
	 */
	public int expand(IndexPath indexPath)
	{
		int insertCount = 0;

		Integer index = getIndex(indexPath);
		Row row = getRow(indexPath);
		if (index != null && row.getSoort() == Row.Soort.RESULTAAT)
		{
			VResultaat resultaat = row.getResultaat();
			if (!resultaat.isUitgeklapt())
			{
				List<VResultaat> subs = resultaat.getSubresultaten();
				if (!subs.isEmpty())
				{
					resultaten.addAll(index + 1, subs);
					insertCount = subs.size();
				}
				setUitgeklapt(resultaat, true);
			}
		}

		return insertCount;
	}

	public int collapse(IndexPath indexPath)
	{
		int removeCount = 0;

		Integer index = getIndex(indexPath);
		Row row = getRow(indexPath);
		if (index != null && row.getSoort() == Row.Soort.RESULTAAT)
		{
			VResultaat resultaat = row.getResultaat();
			if (resultaat.isUitgeklapt())
			{
				// Removes the run of sub rows after the parent. i never advances because each
				// removal shifts the next row into position i, and the run ends at the next root
				// row or the end. Example: [A, a1, a2, B] collapsing A removes a1 and a2 and
				// returns 2.
				for (int i = index + 1; i < resultaten.size() && resultaten.get(i)
					.isSub(); removeCount++)
					resultaten.remove(i);
				setUitgeklapt(resultaat, false);
			}
		}

		return removeCount;
	}

	private Integer getIndex(IndexPath indexPath)
	{
		// Example: with an averages row, view row 0 gives null (the averages) and view row 1 gives
		// list position 0.
		int row = indexPath.getRow();
		if (heeftGemiddelden())
			row -= 1;

		return row < 0
			? null
			: row;
	}

	/**
	 * Sets the flag in memory first, then stores it in a PUitgeklaptResultaat keyed by the result
	 * identifier, inserting one when none exists. Storage is skipped when the result or its
	 * student cannot be found, and any exception is ignored, so the in-memory flag stays changed
	 * either way.
	 */
	private void setUitgeklapt(VResultaat vResultaat, boolean uitgeklapt)
	{
		vResultaat.setUitgeklapt(uitgeklapt);

		PResultaat resultaat = vResultaat.getResultaat();
		if (resultaat != null)
		{
			Long leerlingIdentifier = resultaat.getLeerlingIdentifier();
			if (leerlingIdentifier != null)
			{
				try
				{
					PUitgeklaptResultaat uitgeklaptResultaat = resultaat.getUitgeklaptResultaat();
					if (uitgeklaptResultaat == null)
					{
						PUitgeklaptResultaat nieuweUitgeklaptResultaat = DatabaseContext.current()
							.insert(PUitgeklaptResultaat.class);
						nieuweUitgeklaptResultaat.setIdentifier(resultaat.getIdentifier());
						nieuweUitgeklaptResultaat.setUitgeklapt(uitgeklapt);
					}
					else
					{
						DatabaseContext.current()
							.update(uitgeklaptResultaat);
						uitgeklaptResultaat.setUitgeklapt(uitgeklapt);
					}
					// Commits the pending insert or update through the student's fetcher.
					ResultaatFetcher.leerling(leerlingIdentifier)
						.commit(false);
				}
				catch (Exception e)
				{}
			}
		}
	}

}
