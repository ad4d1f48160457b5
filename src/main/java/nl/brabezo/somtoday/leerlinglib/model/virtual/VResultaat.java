/*
 * Turns one persisted PResultaat into a display row for the results list, copying its fields and,
 * during construction, querying its child rows. Children are the parts of a composite test and,
 * for a root row with a retake type, the retakes in the same column. Each child is built by the
 * same constructor with an indent one deeper. The indent separates root rows (0) from sub rows,
 * and isSub, isHerkansing, getDatum and getSubtitel all depend on it. getTitel, getSubtitel and
 * getCijfer assemble display text from the copied values, with "-" standing in for missing grades.
 * Only getResultaat and getHighlightResultaat go back to the database.
 */
package nl.brabezo.somtoday.leerlinglib.model.virtual;

import java.util.ArrayList;
import java.util.List;

import nl.brabezo.lemon.locale.Locales;
import nl.brabezo.lemon.util.StringUtil;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PHerkansingType;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PResultaat;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PResultaatkolomType;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PVak;
import nl.brabezo.somtoday.leerlinglib.query.ResultaatQuery;
import nl.brabezo.somtoday.leerlinglib.util.LocalDateUtil;

import org.joda.time.LocalDate;

/**
 * Dit is een resultaatkolom wrapper die één regel toont in de lijst met resultaten.<br>
 * Dit is een 'virtuele' entiteit ontleend aan een {@link PResultaat} die nooit
 * gepersisteerd/opgeslagen wordt.
 */
public class VResultaat
{
	/**
	 * Placeholder for a missing grade and the last fallback in every grade field, so the heeft...
	 * flags, not this text, tell whether a grade exists.
	 */
	private static final String CIJFER_LEEG = "-";

	/**
	 * Joda pattern: day without padding, then the full month name; with the Dutch locale in
	 * getDatum a March date gives for example "3 maart".
	 */
	private static final String DATUM_FORMAT = "d MMMMM";

	/**
	 * Resolved once when the class is initialised; it is the final fallback of getTitel.
	 */
	private static final String ONBEKEND = StringUtil.get(R.string.onbekend);

	private Long identifier;

	/**
	 * Identifier of the result this row was nested under, null for a root row;
	 * getHighlightResultaat uses it to rebuild the parent.
	 */
	private Long parentIdentifier;

	private Integer periode;

	private LocalDate invoerDatum;

	private LocalDate sorteerDatum;

	private Integer weging;

	private Integer wegingExamen;

	private String toetssoort;

	private boolean inVoortgangsdossier;

	private boolean inExamendossier;

	private String vakNaam;

	private Long vakIdentifier;

	private PResultaatkolomType type;

	private Integer herkansingNummer;

	private Integer herkansingTotaal;

	private PHerkansingType herkansingType;

	/**
	 * Nesting depth: 0 for a root row, and the parent's depth plus one for parts and retakes.
	 */
	private int indent;

	private boolean isUitgeklapt;

	private String omschrijving;

	/**
	 * Filled once in the full constructor; getSubresultaten prefers these parts over the retakes.
	 */
	private List<VResultaat> deeltoetsen;

	private List<VResultaat> herkansingen;

	private String cijfer;

	private String cijferAlternatiefNiveau;

	/**
	 * True when any grade source was non-null, even where cijfer itself still shows the
	 * placeholder.
	 */
	private boolean heeftCijfer;

	private boolean heeftCijferAlternatiefNiveau;

	private String rapportCijfer;

	private String rapportCijferAlternatiefNiveau;

	private boolean heeftRapportCijfer;

	/**
	 * Empty row with placeholder grades and empty child lists, so the list-based methods need no
	 * null checks.
	 */
	public VResultaat()
	{
		this.identifier = null;
		this.parentIdentifier = null;
		this.periode = 0;
		this.invoerDatum = null;
		this.sorteerDatum = null;
		this.weging = null;
		this.wegingExamen = null;
		this.toetssoort = null;
		this.inVoortgangsdossier = false;
		this.inExamendossier = false;
		this.vakNaam = null;
		this.vakIdentifier = null;
		this.type = PResultaatkolomType.Toetskolom;
		this.herkansingNummer = null;
		this.herkansingTotaal = null;
		this.herkansingType = PHerkansingType.GEEN;
		this.indent = 0;
		this.isUitgeklapt = false;
		this.omschrijving = null;
		this.deeltoetsen = new ArrayList<>();
		this.herkansingen = new ArrayList<>();
		this.cijfer = CIJFER_LEEG;
		this.cijferAlternatiefNiveau = CIJFER_LEEG;
		this.heeftCijfer = false;
		this.heeftCijferAlternatiefNiveau = false;
		this.rapportCijfer = CIJFER_LEEG;
		this.rapportCijferAlternatiefNiveau = CIJFER_LEEG;
		this.heeftRapportCijfer = false;
	}

	public VResultaat(PResultaat resultaat)
	{
		this(resultaat, null);
	}

	public VResultaat(PResultaat resultaat, PResultaat parent)
	{
		this(resultaat, parent, 0);
	}

	/**
	 * Copies every display field up front, so only getResultaat and getHighlightResultaat query
	 * again later; building the children here runs one query per composite or retake node,
	 * recursively.
	 */
	public VResultaat(PResultaat resultaat, PResultaat parent, int indent)
	{
		identifier = resultaat.getIdentifier();
		// The parent supplies only its identifier; nothing else of it is kept.
		parentIdentifier = parent != null
			? parent.getIdentifier()
			: null;

		periode = resultaat.getPeriode();
		invoerDatum = LocalDateUtil.of(resultaat.getInvoerDatum());
		sorteerDatum = LocalDateUtil.of(resultaat.getSorteerDatum());
		weging = resultaat.getWeging();
		wegingExamen = resultaat.getWegingExamen();
		toetssoort = resultaat.getToetssoort();
		inVoortgangsdossier = resultaat.getInVoortgangdossier();
		inExamendossier = resultaat.getInExamendossier();

		PVak vak = resultaat.getVak();
		if (vak != null)
		{
			vakNaam = vak.getNaam();
			vakIdentifier = vak.getIdentifier();
		}

		type = resultaat.getType();
		herkansingNummer = resultaat.getHerkansingNummer();
		herkansingTotaal = resultaat.getHerkansingTotaal();
		herkansingType = resultaat.getHerkansingType();
		this.indent = indent;

		// Without a stored description, exam and report averages get a generated one (label plus
		// subject name); other types keep null so getTitel falls back further.
		String omschrijving = resultaat.getOmschrijving();
		if (omschrijving != null)
		{
			this.omschrijving = omschrijving;
		}
		else
		{
			if (PResultaatkolomType.getSEGemiddelden()
				.contains(type))
			{
				this.omschrijving = StringUtil.join(" ", StringUtil.get(R.string.examencijfer), vakNaam);
			}
			else if (PResultaatkolomType.getPeriodeGemiddelden()
				.contains(type))
			{
				this.omschrijving = StringUtil.join(" ", StringUtil.get(R.string.rapportcijfer), vakNaam);
			}
			else
			{
				this.omschrijving = null;
			}
		}

		List<VResultaat> deeltoetsen = new ArrayList<>();
		List<VResultaat> herkansingen = new ArrayList<>();
		Long leerlingIdentifier = resultaat.getLeerlingIdentifier();
		Long resultaatkolomIdentifier = resultaat.getResultaatkolomIdentifier();
		// Both identifiers are needed for the child queries; without either one, the row has no
		// children.
		if (leerlingIdentifier != null && resultaatkolomIdentifier != null)
		{
			if (type == PResultaatkolomType.SamengesteldeToetsKolom)
			{
				for (PResultaat deeltoets : ResultaatQuery.samengesteldetoets(leerlingIdentifier,
					resultaatkolomIdentifier)
					.selectAll())
				{
					deeltoetsen.add(new VResultaat(deeltoets, resultaat, indent + 1));
				}
			}

			// Retakes are fetched only at indent 0, so a retake row built at indent 1 does not
			// fetch retakes again and the recursion stops there.
			if (indent == 0 && resultaat.getHerkansingType() != PHerkansingType.GEEN)
			{
				for (PResultaat herkansing : ResultaatQuery.kolom(leerlingIdentifier, resultaatkolomIdentifier)
					.selectAll())
				{
					herkansingen.add(new VResultaat(herkansing, resultaat, indent + 1));
				}
			}
		}
		this.deeltoetsen = deeltoetsen;
		this.herkansingen = herkansingen;

		// Candidates in order of preference: a root row takes the valid grade first, while sub
		// rows skip it and start at the label abbreviation, then the raw result, then "-".
		this.cijfer = StringUtil.first(indent <= 0
			? resultaat.getResultaatGeldend()
			: null, resultaat.getResultaatLabelAfkorting(), resultaat.getResultaat(), CIJFER_LEEG);

		this.cijferAlternatiefNiveau =
			StringUtil.first(resultaat.getResultaatLabelAlternatiefNiveauAfkorting(), resultaat.getResultaatAlternatiefNiveau(), CIJFER_LEEG);

		// Unlike cijfer, this counts the valid grade for sub rows too.
		this.heeftCijfer = resultaat.getResultaatGeldend() != null
			|| resultaat.getResultaatLabelAfkorting() != null
			|| resultaat.getResultaat() != null;

		this.heeftCijferAlternatiefNiveau = resultaat.getResultaatLabelAlternatiefNiveauAfkorting() != null
			|| resultaat.getResultaatAlternatiefNiveau() != null;

		this.rapportCijfer = StringUtil.first(resultaat.getRapportCijfer(), CIJFER_LEEG);
		this.rapportCijferAlternatiefNiveau = StringUtil.first(resultaat.getRapportCijferAlternatief(), CIJFER_LEEG);
		// Only the normal-level report grade sets this flag, and that flag also decides whether
		// getCijfer shows the alternative-level report grade.
		this.heeftRapportCijfer = resultaat.getRapportCijfer() != null;
	}

	/**
	 * A fresh lookup by identifier on every call; callers check the result for null.
	 */
	public PResultaat getResultaat()
	{
		return new ResultaatQuery().select(identifier);
	}

	/**
	 * The report grade is not considered: a row with only a report grade counts as empty.
	 */
	public boolean isLeeg()
	{
		return !heeftCijfer && !heeftCijferAlternatiefNiveau;
	}

	public boolean isRoot()
	{
		return indent == 0;
	}

	/**
	 * Is dit een niet-root resultaat?<br>
	 * Oftwel een deeltoets, herkansing of een herkansing van een deeltoets.
	 *
	 * @return true als niet-root
	 */
	public boolean isSub()
	{
		return indent > 0;
	}

	public int getIndent()
	{
		return indent;
	}

	public boolean isDeeltoets()
	{
		return type == PResultaatkolomType.DeeltoetsKolom;
	}

	/**
	 * Any sub row whose type is not DeeltoetsKolom counts as a retake, whatever its parent is.
	 */
	public boolean isHerkansing()
	{
		return isSub() && !isDeeltoets();
	}

	/**
	 * Retourneer de subresultaten. Er zijn 2 mogelijkheden:
	 * <ol>
	 * <li>{@link #deeltoetsen}
	 * <li>{@link #herkansingen}
	 * </ol>
	 *
	 * @return Een lijst van subresultaten
	 */
	public List<VResultaat> getSubresultaten()
	{
		// Parts win: a row with both parts and retakes returns only the parts. The list is new
		// each time, so changing it leaves this row's children intact.
		List<VResultaat> kolommen = new ArrayList<>();
		boolean geenDeeltoetsen = deeltoetsen == null || deeltoetsen.isEmpty();
		if (!geenDeeltoetsen)
		{
			kolommen.addAll(deeltoetsen);
		}
		else
		{
			kolommen.addAll(herkansingen);
		}

		return kolommen;
	}

	public boolean heeftSubresultaten()
	{
		return !getSubresultaten().isEmpty();
	}

	public boolean heeftHerkansingen()
	{
		return !herkansingen.isEmpty();
	}

	public boolean isInVoortgangsdossier()
	{
		return inVoortgangsdossier;
	}

	public boolean isInExamendossier()
	{
		return inExamendossier;
	}

	public String getDatum()
	{
		// Een root-kolom met herkansing toont de sorteerdatum (indien bekend), anders de invoerdatum.
		LocalDate datum = isRoot() && herkansingType != PHerkansingType.GEEN && sorteerDatum != null
			? sorteerDatum
			: invoerDatum != null
				? invoerDatum
				: null;
		// When neither date is known the result is an empty string.
		return datum != null
			? datum.toString(DATUM_FORMAT, Locales.NL)
			: "";
	}

	public PResultaatkolomType getType()
	{
		return type;
	}

	public Integer getPeriode()
	{
		return periode;
	}

	public boolean heeftRapportCijfer()
	{
		return heeftRapportCijfer;
	}

	public Long getVakIdentifier()
	{
		return vakIdentifier;
	}

	public String getVakNaam()
	{
		return vakNaam;
	}

	/**
	 * Example: retake number 2 with total 2 gives tweede_herkansing; numbers 1 or 3 with total 3
	 * give eerste_herkansing, since only 2 maps to the second label. A total of 1 or null gives
	 * herkansing, and a missing number gives eerste_poging. Other rows take the test kind only for
	 * test-kind average columns; every null title falls through to omschrijving, vakNaam, then
	 * ONBEKEND.
	 */
	public String getTitel()
	{
		final String titel;
		if (isHerkansing())
		{
			if (herkansingNummer != null)
			{
				if (herkansingTotaal != null && herkansingTotaal > 1)
				{
					// Bij meerdere herkansingen het herkansingsnummer tonen.
					titel = StringUtil.get(
						herkansingNummer.equals(Integer.valueOf(2))
							? R.string.tweede_herkansing
							: R.string.eerste_herkansing);
				}
				else
				{
					titel = StringUtil.get(R.string.herkansing);
				}
			}
			else
			{
				titel = StringUtil.get(R.string.eerste_poging);
			}
		}
		else
		{
			titel = type == PResultaatkolomType.ToetssoortGemiddeldeKolom
				? this.toetssoort
				: null;
		}
		return StringUtil.first(titel, omschrijving, vakNaam, ONBEKEND);
	}

	/**
	 * Joins date, kind marker and weighting. Parts always show weging. Other non-retake rows show
	 * weging in VOORTGANGSDOSSIER, wegingExamen in EXAMENDOSSIER and nothing in any other mode.
	 * Retakes never show a weighting. Example: a part with weging 2 gives "<date> - <deeltoets
	 * text> (2×)".
	 */
	public String getSubtitel(VResultatenSecties.Mode mode)
	{
		// This local shadows the field of the same name, which is why the field is read through
		// this.
		String herkansingType = isDeeltoets()
			? "- " + StringUtil.get(R.string.deeltoets)
			: this.isRoot() && this.herkansingType != PHerkansingType.GEEN
				? "- " + this.herkansingType.getNaam()
				: null;

		Integer weging = null;
		if (!isHerkansing())
		{
			weging = ((mode == VResultatenSecties.Mode.VOORTGANGSDOSSIER || isDeeltoets())
				? this.weging
				: mode == VResultatenSecties.Mode.EXAMENDOSSIER
					? this.wegingExamen
					: null);
		}
		String wegingStr = (weging != null
			? "(" + weging + "×)"
			: null);

		return StringUtil.join(" ", getDatum(), herkansingType, wegingStr);
	}

	public String getRapportCijfer(boolean alternatiefNiveau)
	{
		return alternatiefNiveau
			? rapportCijferAlternatiefNiveau
			: rapportCijfer;
	}

	public String getCijfer(boolean alternatiefNiveau, boolean rapport)
	{
		// A report grade wins only when it is asked for and exists; otherwise the regular grade is
		// returned.
		if (rapport && heeftRapportCijfer)
		{
			return getRapportCijfer(alternatiefNiveau);
		}
		return alternatiefNiveau
			? cijferAlternatiefNiveau
			: cijfer;
	}

	/**
	 * Is het resultaat gedraaid/uitgeklapt?
	 *
	 * @return true als het resultaat uitgeklapt is
	 */
    public boolean isUitgeklapt()
    {
        return isUitgeklapt;
    }

	/**
	 * Wijzig de uitgeklapt-status van dit resultaat.
	 *
	 * @param isUitgeklapt nieuwe statuswaarde voor het "draai-knoppie"
	 */
    public void setUitgeklapt(boolean isUitgeklapt)
    {
        this.isUitgeklapt = isUitgeklapt;
    }

	/**
	 * Geeft de parent als deze bestaat.
	 *
	 * @return De 'hoofdtoets' als Deeltoets of Herkansing.<br>
	 * Anders (als parentId niet vastgelegd) het huidige resultaat.
	 */
	public VResultaat getHighlightResultaat()
	{
		// The parent is rebuilt at indent 0, so its children are queried again. When the parent
		// can no longer be found, this row is returned.
		if (parentIdentifier != null)
		{
			PResultaat resultaat = new ResultaatQuery().select(parentIdentifier);
			return resultaat != null
				? new VResultaat(resultaat)
				: this;
		}
		return this;
	}

	/**
	 * Overschrijf momentele waarden voor weging, wegingExamen en vak.
	 *
	 * @param weging Te gebruiken SO-weging of null
	 * @param wegingExamen Te gebruiken SE-weging of null
	 * @param vak Te gebruiken vak
	 */
	public void setImported(Integer weging, Integer wegingExamen, PVak vak)
	{
		// Used for imported results: weighting and subject are replaced, but an omschrijving
		// generated from the former subject name in the constructor is kept.
		this.weging = weging;
		this.wegingExamen = wegingExamen;
		this.vakIdentifier=vak!=null ? vak.getIdentifier() : null;
		this.vakNaam=vak!=null ? vak.getNaam() : null;
	}

	/**
	 * Rows compare by identifier only; if either side has none the answer is false, so such a row
	 * is not found by contains or indexOf either.
	 */
	@Override
	public boolean equals(Object o)
	{
		if (o instanceof VResultaat)
		{
			Long otherIdentifier = ((VResultaat) o).identifier;
			return identifier != null && otherIdentifier != null
				? identifier.equals(otherIdentifier)
				: false;
		}
		return false;
	}

	@Override
	public int hashCode()
	{
		// Matches equals for rows with an identifier; rows without one fall back to the identity
		// hash.
		return identifier != null
			? identifier.hashCode()
			: super.hashCode();
	}

}
