/*
 * Stores one average shown in a section header: the grade as a string at the normal and the
 * alternative level, the period, and a Soort taken from the result's column type. The nested Soort
 * enum maps column types to a display kind and gives each kind a short label.
 */
package nl.brabezo.somtoday.leerlinglib.model.virtual;

import nl.brabezo.somtoday.leerlinglib.model.persistent.PResultaatkolomType;

public class VSectieGemiddelde
{
	private String cijfer;

	private String cijferAlternatiefNiveau;

	private Soort soort;

	private Integer periode;

	public VSectieGemiddelde(VResultaat resultaat)
	{
		this(resultaat, false);
	}

	public VSectieGemiddelde(VResultaat resultaat, boolean rapportCijfer)
	{
		// A report grade is read from the report-grade fields and is always of kind
		// RAPPORT_CIJFER, whatever the column type.
		if (rapportCijfer)
		{
			this.cijfer = resultaat.getRapportCijfer(false);
			this.cijferAlternatiefNiveau = resultaat.getRapportCijfer(true);
			this.soort = Soort.RAPPORT_CIJFER;
		}
		else
		{
			this.cijfer = resultaat.getCijfer(false, false);
			this.cijferAlternatiefNiveau = resultaat.getCijfer(true, false);
			this.soort = Soort.getSoort(resultaat.getType());
		}
		this.periode = resultaat.getPeriode();
	}

	public String getCijfer(boolean alternatiefNiveau)
	{
		return alternatiefNiveau ? cijferAlternatiefNiveau : cijfer;
	}

	public Soort getSoort()
	{
		return soort;
	}

	public Integer getPeriode()
	{
		return periode;
	}

	public enum Soort
	{
		PERIODE_GEMIDDELDE, RAPPORT_GEMIDDELDE, RAPPORT_CIJFER, SCHOOL_EXAMEN_CIJFER, ONBEKEND;

		public static Soort getSoort(PResultaatkolomType type)
		{
			if (type == null)
			{
				return ONBEKEND;
			}
			switch (type)
			{
				case PeriodeGemiddeldeKolom:
					return PERIODE_GEMIDDELDE;

				case RapportGemiddeldeKolom:
					return RAPPORT_GEMIDDELDE;

				case RapportCijferKolom:
					return RAPPORT_CIJFER;

				// All school-exam and exam columns, both averages and grades, share one kind.
				case SEGemiddeldeKolom:
				case SECijferKolom:
				case ExamenGemiddeldeKolom:
				case ExamenCijferKolom:
					return SCHOOL_EXAMEN_CIJFER;

				default:
					return ONBEKEND;
			}
		}

		public String getAfkorting()
		{
			switch (this)
			{
				case PERIODE_GEMIDDELDE:
					return "P";
				case RAPPORT_GEMIDDELDE:
					// A lowercase r marks a report average and an uppercase R a report grade.
					return "r";
				case RAPPORT_CIJFER:
					return "R";
				case SCHOOL_EXAMEN_CIJFER:
					return "SE";
				case ONBEKEND:
				default:
					return "";
			}
		}
	}
}
