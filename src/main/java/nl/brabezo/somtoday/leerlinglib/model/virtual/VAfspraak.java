/*
 * Turns a stored appointment into a display object. The constructor copies the texts, splits the
 * begin moment into a date and a time, builds the location-plus-teachers line and loads
 * attachments by query. getItems then places the appointment in a timetable: once per matching
 * lesson hour, or as one item. The location reads "Online" when the current student from
 * AppContext takes part online.
 */
package nl.brabezo.somtoday.leerlinglib.model.virtual;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nl.brabezo.lemon.functional.Predicate;
import nl.brabezo.lemon.util.ListUtil;
import nl.brabezo.lemon.util.StringUtil;
import nl.brabezo.somtoday.leerlinglib.AppContext;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PAfspraak;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PAfspraakLeerling;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PBijlage;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PVak;
import nl.brabezo.somtoday.leerlinglib.query.BijlageQuery;
import nl.brabezo.somtoday.leerlinglib.query.OnlinePeriodeQuery;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

public class VAfspraak {
	private int index;
	/**
	 * Optional lesson times; null makes getItems return exactly one item.
	 */
	private VLestijden lestijden;

	private String titel;
	private String omschrijving;
	private String locatie;
	private String personen;
	private String locatieDocent;
	private String vaknaam;
	private LocalDate datum;
	private LocalTime beginTijd;
	private LocalTime eindTijd;

	private List<VBijlage> bijlagen;

	public VAfspraak(PAfspraak afspraak) {
		this(afspraak, null);
	}

	public VAfspraak(PAfspraak afspraak, VLestijden lestijden) {
		this(afspraak, lestijden, 0);
	}

	public VAfspraak(PAfspraak afspraak, VLestijden lestijden, int index) {
		this.index = index;
		this.lestijden = lestijden;
		// The title is chosen by StringUtil.first from the stored title and the description.
		this.titel = StringUtil.first(afspraak.getTitel(), afspraak.getOmschrijving());
		this.omschrijving = afspraak.getOmschrijving();
		this.locatie = afspraak.getLocatie();
		this.personen = afspraak.getDocentAfkortingen();
		this.locatieDocent = getLocatieDocentFromAfspraak(afspraak);
		PVak vak = afspraak.getVak();
		if (vak != null)
			this.vaknaam = vak.getNaam();
		// Date and begin time both come from the begin moment; the end keeps only its time of day,
		// not its date.
		this.datum = new LocalDate(afspraak.getBeginDatumTijd());
		this.beginTijd = new LocalTime(afspraak.getBeginDatumTijd());
		this.eindTijd = new LocalTime(afspraak.getEindDatumTijd());
		List<VBijlage> bijlagen = new ArrayList<VBijlage>();
		// Attachments are only queried for an appointment with an identifier; otherwise the list
		// stays empty, never null.
		if (afspraak.getIdentifier() != null) {
			for (PBijlage bijlage : new BijlageQuery(afspraak.getIdentifier()).selectAll()) {
				VBijlage vBijlage = VBijlage.of(bijlage);
				// VBijlage.of may return null, and those attachments are left out.
				if (vBijlage != null) {
					bijlagen.add(vBijlage);
				}
			}
		}
		this.bijlagen = bijlagen;
	}

	public LocalDate getDatum() {
		return datum;
	}

	public LocalTime getBeginTijd() {
		return beginTijd;
	}

	public LocalTime getEindTijd() {
		return eindTijd;
	}

	public String getTitel() {
		return titel;
	}

	public String getOmschrijving() {
		return omschrijving;
	}

	public String getVaknaam() {
		return vaknaam;
	}

	public String getLocatie() {
		return locatie;
	}

	public String getPersonen() {
		return personen;
	}

	public String getLocatieDocent() {
		return locatieDocent;
	}

	public int getIndex() {
		return index;
	}

	public List<VBijlage> getBijlagen() {
		return bijlagen;
	}

	/**
	 * Builds a new list on every call; with lesson times it tries one VRoosterItem per lesson hour
	 * and keeps those that bevat accepts, so the result can be empty.
	 */
	public List<VRoosterItem> getItems() {
		List<VRoosterItem> items = new ArrayList<VRoosterItem>();
		if (lestijden != null) {
			for (VLesuur uur : lestijden.getUren()) {
				VRoosterItem item = new VRoosterItem(uur, this);
				if (item.bevat(this)) {
					items.add(item);
				}
			}
		} else {
			items.add(new VRoosterItem(this));
		}
		return items;
	}

	private String getLocatieDocentFromAfspraak(PAfspraak afspraak) {
		// Teacher abbreviations are put in parentheses, so "JAN" becomes "(JAN)", then joined by a
		// space after "Online" or the location, e.g. "B12 (JAN)".
		String docenten = afspraak.getDocentAfkortingen() != null ? "(" + afspraak.getDocentAfkortingen() + ")" : null;
		return StringUtil.join(" ", isOnlineDeelname(afspraak) ? "Online" : afspraak.getLocatie(), docenten);
	}

	private boolean isOnlineDeelname(PAfspraak afspraak) {
		// Without a current student there is no participation row to match, so the answer is
		// false.
		final Long huidigeLeerlingIdentifier = AppContext.shared().getHuidigeLeerlingIdentifier();
		if (huidigeLeerlingIdentifier == null) {
			return false;
		}

		// Takes the first participation row for the current student; equals is called on the
		// current id, so a row with a null student id just does not match.
		PAfspraakLeerling afspraakLeerling = ListUtil.firstWhere(afspraak.getAfspraakLeerlingen(),
				new Predicate<PAfspraakLeerling>() {
					@Override
					public boolean test(PAfspraakLeerling object) {
						return huidigeLeerlingIdentifier.equals(object.getLeerlingIdentifier());
					}
				});

		if (afspraakLeerling != null && afspraakLeerling.getOnlineDeelname()) {
			return true;
		} else {
			// When no row marks online participation, an online period of the student that covers
			// the begin moment still counts.
			final Date beginDatumTijd = afspraak.getBeginDatumTijd();
			if (beginDatumTijd == null) {
				return false;
			}
			OnlinePeriodeQuery periodeQuery = new OnlinePeriodeQuery(huidigeLeerlingIdentifier, beginDatumTijd);
			return periodeQuery.exists();
		}
	}
}
