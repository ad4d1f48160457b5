/*
 * Maps received RResultaat records into PResultaat entities and inserts a PResultaatImport row for
 * each other-subject column listed in a result's additional data. While mapping, it tracks per
 * resultaatkolom the latest entry date among results with a retake scheme and the result without a
 * retake number. finish copies that date onto that root result as its sort date, then runs the
 * base finish. clean acts only in an ensemble scope and hands the scope identifier, the import
 * keys gathered by map and the mapped identifiers to the clean queries.
 */
package nl.brabezo.somtoday.leerlinglib.operator;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nl.brabezo.lemon.exception.MapException;
import nl.brabezo.lemon.performer.ScopedPerformerScope;
import nl.brabezo.lemon.query.DatabaseContext;
import nl.brabezo.lemon.util.DateUtil;
import nl.brabezo.somtoday.leerlinglib.model.generated.RBerekendRapportCijfer;
import nl.brabezo.somtoday.leerlinglib.model.generated.RResultaat;
import nl.brabezo.somtoday.leerlinglib.model.generated.RResultaatAnderVakKolom;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PHerkansingType;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PResultaat;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PResultaatImport;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PResultaatkolomType;
import nl.brabezo.somtoday.leerlinglib.query.clean.ResultaatCleanQuery;
import nl.brabezo.somtoday.leerlinglib.query.clean.ResultaatImportCleanQuery;
import nl.brabezo.somtoday.leerlinglib.util.LinkableUtil;

public class ResultaatMapper extends EntiteitMapper<RResultaat, PResultaat>
{
	/**
	 * Per resultaatkolom identifier, the result whose retake number is null or 0; a later such
	 * result for the same column replaces the earlier one.
	 */
	private Map<Long, PResultaat> kolomHerkansingRoots = new HashMap<Long, PResultaat>();

	/**
	 * Per resultaatkolom identifier, the latest entry date seen among results that have a retake
	 * scheme; the key is null when the additional data lacks resultaatkolomId.
	 */
	private Map<Long, Date> kolomSorteerDatums = new HashMap<Long, Date>();

	/**
	 * Keys of the PResultaatImport rows filled during mapping, each as column identifier, dash,
	 * leerling identifier; passed to the import clean query.
	 */
	private List<String> importIdentifiers = new ArrayList<String>();

	private ScopedPerformerScope scope;

	public ResultaatMapper(ScopedPerformerScope scope)
	{
		super(PResultaat.class);
		this.scope = scope;
	}

	@Override
	public PResultaat map(RResultaat input) throws MapException
	{
		PResultaat resultaat = super.map(input);

		Map<String, Object> additional = input.getAdditionalObjects();

		resultaat.setType(PResultaatkolomType.fromRResultaatkolomType(input.getType()));
		resultaat.setResultaatkolomIdentifier(getLongFromAdditional(additional,
			"resultaatkolomId"));
		resultaat.setSamengesteldeToetskolomIdentifier(getLongFromAdditional(additional,
			"samengesteldeToetskolomId"));
		resultaat.setCijferkolomIdentifier(getLongFromAdditional(additional,
			"cijferkolomId"));
		resultaat.setVakIdentifier(LinkableUtil.getIdentifier(input.getVak(), null));
		resultaat.setLeerlingIdentifier(LinkableUtil.getIdentifier(input.getLeerling(), null));
		resultaat.setInExamendossier(input.getIsExamendossierResultaat());
		resultaat.setInVoortgangdossier(input.getIsVoortgangsdossierResultaat());
		resultaat.setOmschrijving(input.getOmschrijving());
		resultaat.setToetssoort(LinkableUtil.getAdditional(additional, "toetssoortnaam", String.class));
		resultaat.setInvoerDatum(input.getDatumInvoer());
		// The sort date starts as the entry date; finish may later overwrite it on a column's root
		// result.
		resultaat.setSorteerDatum(input.getDatumInvoer());
		resultaat.setVolgnummer(input.getVolgnummer());
		resultaat.setLeerjaar(input.getLeerjaar());
		// A period of 0 is stored as null, so 0 means no period.
		resultaat.setPeriode(input.getPeriode() != 0 ? input.getPeriode() : null);
		resultaat.setTeltNietmee(input.getTeltNietmee());
		resultaat.setToetsNietGemaakt(input.getToetsNietGemaakt());
		resultaat.setHerkansingNummer(input.getHerkansingsNummer());

		// Herkansingen
		switch (input.getHerkansingstype())
		{
		// Each retake type gives a count of one or two retakes plus how they combine, averaged,
		// highest or last; any other type means no retake scheme with count 0, which keeps the
		// result out of the sort-date bookkeeping below.
		case EenkeerGemiddeld:
			resultaat.setHerkansingTotaal(1);
			resultaat.setHerkansingType(PHerkansingType.GEMIDDELDE);
			break;
		case TweeKeerGemiddeld:
			resultaat.setHerkansingTotaal(2);
			resultaat.setHerkansingType(PHerkansingType.GEMIDDELDE);
			break;
		case EenKeerHoogste:
			resultaat.setHerkansingTotaal(1);
			resultaat.setHerkansingType(PHerkansingType.HOOGSTE);
			break;
		case TweeKeerHoogste:
			resultaat.setHerkansingTotaal(2);
			resultaat.setHerkansingType(PHerkansingType.HOOGSTE);
			break;
		case EenKeerLaatste:
			resultaat.setHerkansingTotaal(1);
			resultaat.setHerkansingType(PHerkansingType.LAATSTE);
			break;
		case TweeKeerLaatste:
			resultaat.setHerkansingTotaal(2);
			resultaat.setHerkansingType(PHerkansingType.LAATSTE);
			break;
		default:
			resultaat.setHerkansingTotaal(0);
			resultaat.setHerkansingType(PHerkansingType.GEEN);
			break;
		}

		resultaat.setWeging(input.getWeging());
		resultaat.setWegingExamen(input.getExamenWeging());
		resultaat.setResultaatGeldend(input.getGeldendResultaat());
		resultaat.setResultaat(input.getResultaat());
		resultaat.setResultaatAlternatiefNiveau(input.getResultaatAfwijkendNiveau());
		resultaat.setResultaatLabel(input.getResultaatLabel());
		resultaat.setResultaatLabelAfkorting(input.getResultaatLabelAfkorting());
		resultaat.setResultaatLabelAlternatiefNiveau(input
			.getResultaatLabelAfwijkendNiveau());
		resultaat.setResultaatLabelAlternatiefNiveauAfkorting(input
			.getResultaatLabelAfwijkendNiveauAfkorting());

		resultaat.setHerkansingIdentifier(LinkableUtil.getIdentifier(input.getHerkansing(), null));

		resultaat.setOverschrevenDoorIdentifier(LinkableUtil.getIdentifier(
			input.getOverschrevenDoor(), null));

		// When berekendRapportCijfer is absent, both report grade fields keep whatever value the
		// entity already had.
		RBerekendRapportCijfer berekendRapportCijfer =
				LinkableUtil.getAdditional(additional, "berekendRapportCijfer",
					RBerekendRapportCijfer.class);
		if (berekendRapportCijfer != null)
		{
			resultaat.setRapportCijfer(berekendRapportCijfer.getRapportCijfer());
			resultaat.setRapportCijferAlternatief(berekendRapportCijfer
				.getRapportCijferAlternatief());
		}

		for (RResultaatAnderVakKolom kolom : LinkableUtil.getListFromWrapper(additional,
			"huidigeAnderVakKolommen", RResultaatAnderVakKolom.class))
		{
			try
			{
				PResultaatImport pri =
						DatabaseContext.current().insert(PResultaatImport.class);

				Long leerlingIdentifier = resultaat.getLeerlingIdentifier();
				// The key joins the column identifier and the leerling identifier, e.g. column 12
				// and leerling 7 give "12-7"; a null leerling gives "12-null".
				String key =
						String.valueOf(LinkableUtil.getIdentifier(kolom)) + "-"
							+ leerlingIdentifier;
				pri.setKey(key);
				pri.setLeerlingIdentifier(leerlingIdentifier);
				pri.setResultaatIdentifier(resultaat.getIdentifier());
				pri.setVakIdentifier(LinkableUtil.getIdentifier(kolom.getAnderVak()));
				pri.setWeging(kolom.getWeging());
				pri.setWegingExamen(kolom.getExamenWeging());
				pri.setInVoortgangsdossier(kolom.getInVoortgangsdossier());
				pri.setInExamendossier(kolom.getInExamendossier());
				pri.setPeriode(resultaat.getPeriode());
				pri.setLeerjaar(resultaat.getLeerjaar());

				// Reached only when every step above succeeded; an exception anywhere in the block
				// skips this column and its key is not recorded.
				importIdentifiers.add(key);
			}
			catch (Exception e)
			{
			}
		}

		if (resultaat.getHerkansingType() != PHerkansingType.GEEN)
		{
			Date invoerDatum = resultaat.getInvoerDatum();
			Long resultaatkolomIdentifier = resultaat.getResultaatkolomIdentifier();

			// A stored date later than this result's entry date is kept; a stored null is replaced
			// by the current entry date.
			if (kolomSorteerDatums.containsKey(resultaatkolomIdentifier))
			{
				Date huidig = kolomSorteerDatums.get(resultaatkolomIdentifier);
				if (huidig != null)
					invoerDatum = DateUtil.max(huidig, invoerDatum);
			}
			kolomSorteerDatums.put(resultaatkolomIdentifier, invoerDatum);

			Integer hknummer = resultaat.getHerkansingNummer();
			// A null or 0 retake number marks the first attempt, which becomes the column's root;
			// retakes numbered 1, 2 and so on only contribute their dates.
			if (hknummer == null || hknummer.equals(0))
			{
				kolomHerkansingRoots.put(resultaatkolomIdentifier, resultaat);
			}
		}

		return resultaat;
	}

	@Override
	public void clean()
	{
		if (scope.isEnsemble())
		{
			new ResultaatImportCleanQuery(scope.getIdentifier(), importIdentifiers)
				.deleteAll();

			new ResultaatCleanQuery(scope.getIdentifier().getLong(), getIdentifiers())
				.deleteAll();
		}
	}

	@Override
	public void finish()
	{
		// Each column's root result gets the latest entry date over the first attempt and its
		// retakes, so it sorts by the most recent attempt; columns without a recorded root are
		// skipped.
		for (Long kolomIdentifier : kolomSorteerDatums.keySet())
		{
			PResultaat resultaat = kolomHerkansingRoots.get(kolomIdentifier);

			if (resultaat != null)
				resultaat.setSorteerDatum(kolomSorteerDatums.get(kolomIdentifier));
		}

		super.finish();
	}

	private Long getLongFromAdditional(Map<String, Object> additional, String key)
	{
		Object value = additional.get(key);

		// A missing key gives null; a present value must be a Double or the cast throws, and the
		// fraction is cut off, so 123.0 becomes 123 and 12.7 becomes 12.
		if (value != null)
			return (long) ((Double) value).doubleValue();
		return null;
	}
}
