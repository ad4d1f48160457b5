/*
 * Builds the list of average kinds to look up, adding each kind whose display flag is set on a
 * VRestricties object.
 */
package nl.brabezo.somtoday.leerlinglib.util;

import java.util.ArrayList;
import java.util.List;

import nl.brabezo.somtoday.leerlinglib.model.virtual.VRestricties;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VSectieGemiddelde;

public class LeerlingUtil {

	/**
	 * Bepaalt welke active gemiddeldes er gevonden moeten worden, op basis van configuratie
	 *
	 * @return De {@link nl.brabezo.somtoday.leerlinglib.model.virtual.VSectieGemiddelde.Soort}s die gevonden moeten worden
	 */
	public static List<VSectieGemiddelde.Soort> getActieveGemiddeldeSoorten() {
		List<VSectieGemiddelde.Soort> actieveGemiddeldeSoorten = new ArrayList<>();
		// Each call creates a new VRestricties and reads its flags, so the result follows whatever
		// those flags report at call time.
		VRestricties restricties = new VRestricties();

		if (restricties.isPeriodeGemiddeldeTonenAan()) {
			actieveGemiddeldeSoorten.add(VSectieGemiddelde.Soort.PERIODE_GEMIDDELDE);
		}

		if (restricties.isRapportGemiddeldeTonenAan()) {
			actieveGemiddeldeSoorten.add(VSectieGemiddelde.Soort.RAPPORT_GEMIDDELDE);
		}

		if (restricties.isRapportCijferTonenAan()) {
			actieveGemiddeldeSoorten.add(VSectieGemiddelde.Soort.RAPPORT_CIJFER);
		}

		if (restricties.isSchoolExamenTonenAan()) {
			actieveGemiddeldeSoorten.add(VSectieGemiddelde.Soort.SCHOOL_EXAMEN_CIJFER);
		}

		// The order is fixed: periode average, rapport average, rapport cijfer, then school exam.
		// When no flag is set, the list is empty.
		return actieveGemiddeldeSoorten;
	}

}
