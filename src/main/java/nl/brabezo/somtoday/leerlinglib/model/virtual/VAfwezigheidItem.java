/*
 * Flattens an absence report, a measure or an observation into one display row. The row holds a
 * kind, icon, title, status text, begin and end moments, optional lesson hours and a sort moment.
 * The sort moment drives both the day grouping and the order in compareTo. getTijd turns begin and
 * end into the short time text shown for the row.
 */
package nl.brabezo.somtoday.leerlinglib.model.virtual;

import java.util.Date;

import nl.brabezo.lemon.util.StringUtil;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PAbsentiemelding;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PAbsentiereden;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PMaatregel;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PWaarneming;

import org.joda.time.LocalDateTime;

public class VAfwezigheidItem implements Comparable<VAfwezigheidItem> {
	private static final String DATUM_FORMAT = "d MMMM";

	private static final String TIJD_FORMAT = "HH:mm";

	public static enum Soort {
		MAATREGEL, ABSENTIEMELDING, WAARNEMING;
	}

	private Soort soort;

	private int iconResource;

	private String titel;

	private String omschrijving;

	private LocalDateTime beginDatumTijd;

	private LocalDateTime eindDatumTijd;

	private Integer beginLesuur;

	private Integer eindLesuur;

	/**
	 * Decides which day an item is filed under and where it sorts: usually the begin moment, but
	 * midnight for measures and the given day for report copies.
	 */
	private LocalDateTime sorteerDatumTijd;

	/**
	 * Only the observation constructor sets this; the other kinds keep false.
	 */
	private boolean isGeoorloofd;

	public VAfwezigheidItem(PAbsentiemelding melding) {
		this(melding, null);
	}

	public VAfwezigheidItem(PAbsentiemelding melding, LocalDateTime datum) {
		this.soort = Soort.ABSENTIEMELDING;
		this.iconResource = R.drawable.afwezigheid_melding;
		PAbsentiereden reden = melding.getAbsentiereden();
		// A missing begin falls back to the current moment, so beginDatumTijd is never null.
		LocalDateTime begin =
			melding.getBeginDatumTijd() != null ? new LocalDateTime(melding.getBeginDatumTijd()) : new LocalDateTime();
		// The title is the reason's description, or "Onbekend" when the reason or its description
		// is missing.
		this.titel = reden == null || reden.getOmschrijving() == null ? "Onbekend" : reden.getOmschrijving();
		this.omschrijving = "Gemeld";
		this.beginDatumTijd = begin;
		this.eindDatumTijd = melding.getEindDatumTijd() != null ? new LocalDateTime(melding.getEindDatumTijd()) : null;
		this.beginLesuur = melding.getBeginLesuur();
		this.eindLesuur = melding.getEindLesuur();
		// A day copy keeps the original begin and end for display, but sorts under the moment
		// passed in.
		this.sorteerDatumTijd = datum == null ? this.beginDatumTijd : datum;
	}

	public VAfwezigheidItem(PMaatregel maatregel) {
		this.soort = Soort.MAATREGEL;
		this.iconResource = R.drawable.afwezigheid_maatregel;
		LocalDateTime datum = maatregel.getDatum() != null ? new LocalDateTime(maatregel.getDatum()) : new LocalDateTime();
		this.titel = StringUtil.first(maatregel.getOmschrijving(), "Onbekend");
		this.omschrijving = "Maatregel";
		this.beginDatumTijd = datum;
		this.eindDatumTijd = null;
		// Sorting at midnight puts a measure before any item later that same day.
		this.sorteerDatumTijd = this.beginDatumTijd.withTime(0, 0, 0, 0);
		this.beginLesuur = null;
		this.eindLesuur = null;
	}

	public VAfwezigheidItem(PWaarneming waarneming) {
		this.soort = Soort.WAARNEMING;
		this.iconResource = R.drawable.afwezigheid_waarneming;
		PAbsentiereden reden = waarneming.getAbsentiereden();
		// Without a reason, an observation counts as not allowed.
		boolean geoorloofd = false;
		if (reden != null) {
			geoorloofd = reden.getGeoorloofd();
		}
		this.titel = waarneming.getSoort().getValue();
		this.omschrijving = geoorloofd ? "Geoorloofd" : "Ongeoorloofd";
		LocalDateTime begin =
			waarneming.getBeginDatumTijd() != null ? new LocalDateTime(waarneming.getBeginDatumTijd()) : new LocalDateTime();
		Date tempDatumeind = waarneming.getEindDatumTijd();
		this.beginDatumTijd = begin;
		this.eindDatumTijd = tempDatumeind != null ? new LocalDateTime(tempDatumeind) : null;
		this.sorteerDatumTijd = beginDatumTijd;
		this.beginLesuur = waarneming.getBeginLesuur();
		this.eindLesuur = waarneming.getEindLesuur();
		this.isGeoorloofd = geoorloofd;
	}

	public Soort getSoort() {
		return soort;
	}

	public int getIconResource() {
		return iconResource;
	}

	public String getTitel() {
		return titel;
	}

	public String getOmschrijving() {
		return omschrijving;
	}

	public LocalDateTime getBeginDatumTijd() {
		return beginDatumTijd;
	}

	public LocalDateTime getEindDatumTijd() {
		return eindDatumTijd;
	}

	public Integer getBeginLesuur() {
		return beginLesuur;
	}

	public Integer getEindLesuur() {
		return eindLesuur;
	}

	public LocalDateTime getSorteerDatumTijd() {
		return sorteerDatumTijd;
	}

	public boolean isGeoorloofd() {
		return isGeoorloofd;
	}

	/**
	 * A same-day range shows "10:00 - 11:30", or a single time when begin equals end. An end on
	 * another day gives "" (e.g. 3 to 5 March). Without an end, a report shows "vanaf " with day
	 * and month name, an observation shows its start time, and a measure shows "".
	 */
	public String getTijd() {
		if (eindDatumTijd != null) {
			if (beginDatumTijd.toLocalDate().equals(eindDatumTijd.toLocalDate())) {
				if (beginDatumTijd.equals(eindDatumTijd)) {
					return beginDatumTijd.toString(TIJD_FORMAT);
				} else {
					return beginDatumTijd.toString(TIJD_FORMAT) + " - " + eindDatumTijd.toString(TIJD_FORMAT);
				}
			}
		} else {
			switch (soort) {
			case ABSENTIEMELDING:
				return "vanaf " + beginDatumTijd.toString(DATUM_FORMAT);
			case WAARNEMING:
				return beginDatumTijd.toString(TIJD_FORMAT);
			default:
				break;
			}
		}
		return "";
	}

	@Override
	public int compareTo(VAfwezigheidItem another) {
		// Orders by sort moment ascending, then by Soort declaration order (MAATREGEL,
		// ABSENTIEMELDING, WAARNEMING), then by title.
		int result = sorteerDatumTijd.compareTo(another.sorteerDatumTijd);
		if (result == 0) {
			result = soort.compareTo(another.getSoort());
		}
		if (result == 0) {
			result = titel.compareTo(another.titel);
		}
		return result;
	}

}
