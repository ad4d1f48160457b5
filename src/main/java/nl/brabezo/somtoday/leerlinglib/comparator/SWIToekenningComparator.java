/*
 * Orders studiewijzertoekenningen of the types WEEK, DAG and AFSPRAAK by datum-tijd, and breaks
 * ties by type when the dates match. Pairs of the same type use the datum-tijd's own compareTo.
 * Mixed-type pairs settle ties by type: at an equal datum-tijd an AFSPRAAK sorts before a DAG, and
 * a DAG sorts before a WEEK.
 */
package nl.brabezo.somtoday.leerlinglib.comparator;

import java.util.Comparator;

import nl.brabezo.somtoday.leerlinglib.model.persistent.PSWIToekenning;

/**
 * Voor sortering van studiewijzertoekenningen.
 * 
 */
public class SWIToekenningComparator implements Comparator<PSWIToekenning>
{
	private static final int EQUALS = 0;

	private static final int GREATER = 1;

	/**
	 * GREATER and SMALLER are returned, and the mixed-type branches also match them against raw
	 * compareTo results.
	 */
	private static final int SMALLER = -1;

	/**
	 * Orders by datum-tijd. Between different types a tie is never returned: the method answers 1
	 * or -1 only, so mixed types never compare as equal. Undated toekenningen sort after dated ones,
	 * and two undated ones are equal.
	 */
	@Override
	public int compare(PSWIToekenning toekenning1, PSWIToekenning toekenning2)
	{
		// Dates are checked before any type branch because every branch calls compareTo on
		// getDatumTijd(). The reference test gives EQUALS only when both are null.
		if (toekenning1.getDatumTijd() == null || toekenning2.getDatumTijd() == null)
			return toekenning1.getDatumTijd() == toekenning2.getDatumTijd() ? EQUALS
					: toekenning1.getDatumTijd() == null ? GREATER : SMALLER;
		if (toekenning1.getType() == PSWIToekenning.Type.WEEK)
		{
			if (toekenning2.getType() == PSWIToekenning.Type.WEEK)
			{
				return toekenning1.getDatumTijd().compareTo(toekenning2.getDatumTijd());
			}
			if (toekenning2.getType() == PSWIToekenning.Type.DAG)
			{
				// Example: a WEEK and a DAG at the same datum-tijd give compareTo 0, which is not
				// SMALLER, so the WEEK sorts after the DAG.
				return toekenning1.getDatumTijd().compareTo(toekenning2.getDatumTijd()) != SMALLER ? GREATER
						: SMALLER;
			}
			if (toekenning2.getType() == PSWIToekenning.Type.AFSPRAAK)
			{
				return toekenning1.getDatumTijd().compareTo(toekenning2.getDatumTijd()) != SMALLER ? GREATER
						: SMALLER;
			}
		}
		else if (toekenning1.getType() == PSWIToekenning.Type.DAG)
		{
			if (toekenning2.getType() == PSWIToekenning.Type.WEEK)
			{
				return toekenning1.getDatumTijd().compareTo(toekenning2.getDatumTijd()) == GREATER ? GREATER : SMALLER;
			}
			if (toekenning2.getType() == PSWIToekenning.Type.DAG)
			{
				return toekenning1.getDatumTijd().compareTo(toekenning2.getDatumTijd());
			}
			if (toekenning2.getType() == PSWIToekenning.Type.AFSPRAAK)
			{
				return toekenning1.getDatumTijd().compareTo(toekenning2.getDatumTijd()) != SMALLER ? GREATER
						: SMALLER;
			}
		}
		else if (toekenning1.getType() == PSWIToekenning.Type.AFSPRAAK)
		{
			if (toekenning2.getType() == PSWIToekenning.Type.WEEK)
			{
				return toekenning1.getDatumTijd().compareTo(toekenning2.getDatumTijd()) == GREATER ? GREATER : SMALLER;
			}
			if (toekenning2.getType() == PSWIToekenning.Type.DAG)
			{
				// An AFSPRAAK counts as greater than a DAG or WEEK only when its datum-tijd is
				// strictly later, so on a tie it sorts first.
				return toekenning1.getDatumTijd().compareTo(toekenning2.getDatumTijd()) == GREATER ? GREATER : SMALLER;
			}
			if (toekenning2.getType() == PSWIToekenning.Type.AFSPRAAK)
			{
				return toekenning1.getDatumTijd().compareTo(toekenning2.getDatumTijd());
			}
		}
		// throw a runtime exception if the two elements are alien types
		throw new RuntimeException("Niet alle cases zijn afgehandeld in de comparator.");
	}

}
