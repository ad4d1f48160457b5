package nl.brabezo.somtoday.leerlinglib.model.virtual;

import java.util.Date;

import nl.brabezo.lemon.collection.IndexPath;
import nl.brabezo.lemon.util.StringUtil;
import nl.brabezo.somtoday.leerlinglib.AppContext;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PLeerlingToekenning;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PSWIGemaakt;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PSWIToekenning;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PStudiewijzer;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PStudiewijzerItem;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PVak;
import nl.brabezo.somtoday.leerlinglib.model.persistent.StudiewijzerItemSoort;
import nl.brabezo.somtoday.leerlinglib.query.LeerlingToekenningQuery;
import nl.brabezo.somtoday.leerlinglib.query.SWIGemaaktQuery;
import nl.brabezo.somtoday.leerlinglib.util.LocalDateUtil;

import org.joda.time.LocalDate;

/**
 * One homework line built from an assignment. It sorts by due date, then assignment type priority,
 * then subject name, then the assignment's own order number.
 */
public class VHuiswerkItem implements Comparable<VHuiswerkItem> {
	private Long studiewijzerIdentifier;
	private Long toekenningIdentifier;
	private Long itemIdentifier;
	private PSWIToekenning.Type toekenningType;
	private String onderwerp;
	private String beschrijving;
	private String notitie;
	private String tijdsindicatie;
	private String vakNaam;
	private boolean isNietGemaakt = false;
	private StudiewijzerItemSoort soort = StudiewijzerItemSoort.LESSTOF;
	private LocalDate klaarOp;
	private VLesmateriaal lesmateriaal;
	private int sortering;

	public VHuiswerkItem() {
		lesmateriaal = new VLesmateriaal();
	}

	public VHuiswerkItem(PSWIToekenning huiswerkToekenning) {
		PStudiewijzerItem item = huiswerkToekenning.getStudiewijzerItem();
		studiewijzerIdentifier = huiswerkToekenning.getStudiewijzerIdentifier();
		toekenningIdentifier = huiswerkToekenning.getIdentifier();
		toekenningType = huiswerkToekenning.getType();
		// Type and order are read even when the item is null, so sorting still works for
		// assignments without an item.
		sortering = huiswerkToekenning.getSortering();

		if (item != null) {
			itemIdentifier = item.getIdentifier();
			onderwerp = item.getOnderwerp();
			beschrijving = item.getBeschrijving();
			notitie = item.getNotitie();
			tijdsindicatie = item.getTijdsindicatie();

			PStudiewijzer studiewijzer = huiswerkToekenning.getStudiewijzer();
			if (studiewijzer != null) {
				PVak vak = studiewijzer.getVak();
				if (vak != null) {
					vakNaam = vak.getNaam();
				}
			}

			StudiewijzerItemSoort soortItem = item.getSoort();
			// A missing kind falls back to LESSTOF, so none of isToets, isGroteToets or isHuiswerk
			// match it.
			soort = soortItem == null ? StudiewijzerItemSoort.LESSTOF : soortItem;
			PLeerlingToekenning leerlingToekenning = LeerlingToekenningQuery.leerlingHuiswerkNietGemaakt(
					AppContext.shared().getHuidigeLeerlingIdentifier(), toekenningIdentifier)
					.selectFirst();
			// With no record for the current student, the item counts as done. A record whose flag
			// is null throws here.
			isNietGemaakt = (leerlingToekenning != null ? leerlingToekenning.getHuiswerkNietGemaakt()
					.booleanValue() : false);
		}

		Date deadline = huiswerkToekenning.getDatumTijd();
		klaarOp = (deadline != null ? new LocalDate(deadline) : null);
		// Runs even when item is null; VLesmateriaal then stays empty.
		lesmateriaal = new VLesmateriaal(item);
	}

	public Long getStudiewijzerIdentifier() {
		return studiewijzerIdentifier;
	}

	public Long getToekenningIdentifier() {
		return toekenningIdentifier;
	}

	public Long getItemIdentifier() {
		return itemIdentifier;
	}

	public PSWIToekenning.Type getToekenningType() {
		return toekenningType;
	}

	public String getOnderwerp() {
		return onderwerp;
	}

	public String getBeschrijving() {
		return beschrijving;
	}

	public String getNotitie() {
		return notitie;
	}

	public String getTijdsindicatie() {
		return tijdsindicatie;
	}

	public String getVakNaam() {
		return vakNaam;
	}

	public StudiewijzerItemSoort getSoort() {
		return soort;
	}

	public LocalDate getKlaarOp() {
		return klaarOp;
	}

	public VLesmateriaal getLesmateriaal() {
		return lesmateriaal;
	}

	public boolean isToets() {
		return soort == StudiewijzerItemSoort.TOETS;
	}

	public boolean isGroteToets() {
		return soort == StudiewijzerItemSoort.GROTE_TOETS;
	}

	public boolean isHuiswerk() {
		return soort == StudiewijzerItemSoort.HUISWERK;
	}

	public boolean isNietGemaaktMarkering() {
		return isNietGemaakt;
	}

	public boolean heeftTijdsindicatie() {
		return !StringUtil.isNullOrBlank(tijdsindicatie);
	}

	/**
	 * Bepaalt het gewenste item.
	 */
	public VLesmateriaalItem getLesmateriaalItem(IndexPath indexPath) {
		return lesmateriaal.getItems().get(indexPath.getRow());
	}

	/**
	 * Bepaalt of dit huiswerk is gemaakt.
	 */
	public boolean isGemaakt() {
		// Queries storage on every call, so avoid it in tight loops. Without an assignment id it
		// returns false.
		if (toekenningIdentifier != null) {
			PSWIGemaakt gemaakt = SWIGemaaktQuery.toekenning(toekenningIdentifier).selectFirst();

			// The id check guards against a first row from another assignment. The row is
			// refreshed so a changed done state is picked up.
			if (gemaakt != null && toekenningIdentifier.equals(gemaakt.getToekenningIdentifier())) {
				gemaakt.refresh();
				return gemaakt.getGemaakt();
			}
		}

		return false;
	}

	@Override
	public int compareTo(VHuiswerkItem other) {
		// Returns 0 when due date, type, subject and order all match; the done flag and the text
		// play no part.
		if (isEqual(other)) {
			return 0;
		} else {
			return isLessThan(other) ? -1 : 1;
		}
	}

	/**
	 * Bepaalt of huiswerkitems <em>exact</em> gelijk zijn. Wel of niet gemaakt
	 * wordt hierbij niet veschilmakend geacht.
	 * 
	 * @param other
	 *            Het andere tekenitem
	 * @return true als huiswerkitems exact hetzelfde zijn
	 */
	private boolean isEqual(VHuiswerkItem other) {
		return (LocalDateUtil.equals(klaarOp, other.klaarOp)
				&& toekenningType == other.toekenningType && StringUtil.equals(vakNaam, other.vakNaam)
				&& sortering == other.sortering);
	}

	/**
	 * Bepaalt of een huiswerktoekenning qua volgorde voor een andere
	 * huiswerktoekenning komt. Gebruikt de volgende criteria: <oL> <li>Als de
	 * vervaldatum tussen de twee items <em>verschilt</em>, is het item met de
	 * <em>kortste</em> vervaldatum het kleinst</li> <li>Als de toekenningType
	 * tussen de twee items <em>verschilt</em>, is het item met de <em>hoogste</em>
	 * prioriteit het kleinst</li> <li>Als de vakNaam tussen de twee items <em>verschilt/em>,
	 * is het item met de <em>kleinste/eerste</em> vakNaam (gesorteerd op
	 * volgorde van een Java <code>String</code></li> <li>Als de sortering
	 * tussen de twee items <em>verschilt/em>, is het item met de
	 * <em>kleinste</em> sorteernummer als <em>kleinste</em> gezien</li> </oL>
	 * 
	 * @param other
	 *            Het andere tekenitem
	 * @return true als dit <em>tekenitem</em> <em>kleiner is(dus eerder komt in
	 *         de volgorde)</em> als het andere tekeneemitem.
	 */
	private boolean isLessThan(VHuiswerkItem other) {
		LocalDate thisKlaarOp = klaarOp;
		LocalDate otherKlaarOp = other.klaarOp;

		// If either date is null this criterion is skipped, not treated as smaller, so dated and
		// undated items are then ordered by the later criteria.
		if (thisKlaarOp != null && otherKlaarOp != null
				&& !LocalDateUtil.equals(thisKlaarOp, otherKlaarOp)) {
			return thisKlaarOp.compareTo(otherKlaarOp) < 0;
		}

		PSWIToekenning.Type thisType = toekenningType;
		PSWIToekenning.Type otherType = other.toekenningType;

		if (thisType != null && otherType != null && thisType != otherType) {
			// A higher priority number sorts first.
			return thisType.getPriority() > otherType.getPriority();
		} else if (thisType == null) {
			return false;
		} else if (otherType == null) {
			return true;
		} else {
			String thisVakNaam = vakNaam;
			String otherVakNaam = other.vakNaam;

			// If either subject name is null, ordering falls through to the order number.
			if (thisVakNaam != null && otherVakNaam != null && !thisVakNaam.equals(otherVakNaam)) {
				return thisVakNaam.compareTo(otherVakNaam) < 0;
			} else {
				return (sortering < other.sortering);
			}
		}
	}
}
