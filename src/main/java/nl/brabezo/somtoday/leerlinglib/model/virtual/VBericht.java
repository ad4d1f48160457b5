/*
 * Builds a display model of one message from a persistent PBericht and fills any missing values
 * with fallbacks. When the message is the user's own and no sender is stored, the sender name
 * comes from the logged-in identity. Attachments are loaded only for received messages, and any
 * linked hand-in assignment is looked up by its day-assignment id. Instances order by send time
 * through compareTo, which VConversatie uses to sort a thread chronologically.
 */
package nl.brabezo.somtoday.leerlinglib.model.virtual;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nl.brabezo.lemon.util.StringUtil;
import nl.brabezo.somtoday.leerlinglib.AppContext;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PBericht;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PBijlage;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PIdentiteit;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PLeerling;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PSWIDagToekenning;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PVerzorger;
import nl.brabezo.somtoday.leerlinglib.query.BijlageQuery;
import nl.brabezo.somtoday.leerlinglib.query.DagToekenningQuery;

import org.joda.time.LocalDateTime;

public class VBericht implements Comparable<VBericht> {

	private long identifier;
	private String onderwerp;
	private String inhoud;
	private LocalDateTime verzendDatumTijd;
	private String afzender;
	private boolean isEigenaar;
	private boolean isGelezen;
	private String ontvangers;
	private boolean isReactieToegestaan;
	private VHuiswerkItem inleveropdracht;
	private boolean isLegeInleverconversatieRoot;
	private Long realisatieIdentifier;
	private List<VBijlage> bijlagen;

	/**
	 * Placeholder message with identifier -1, marked as owned and read, with no attachments and no
	 * assignment; VConversatie uses it when there is no persistent message.
	 */
	public VBericht() {
		String onbekend = StringUtil.get(R.string.onbekend);
		this.identifier = -1;
		this.onderwerp = onbekend;
		this.inhoud = onbekend;
		this.verzendDatumTijd = LocalDateTime.now();
		this.afzender = onbekend;
		this.isEigenaar = true;
		this.isGelezen = true;
		this.ontvangers = onbekend;
		this.isReactieToegestaan = false;
		this.inleveropdracht = null;
		this.isLegeInleverconversatieRoot = false;
		this.bijlagen = new ArrayList<VBijlage>();
	}

	public VBericht(PBericht bericht) {
		Long berichtIdentifier = bericht.getIdentifier();
		// A missing identifier becomes -1, the same value the placeholder constructor uses.
		this.identifier = (berichtIdentifier != null) ? berichtIdentifier.longValue() : -1L;
		this.realisatieIdentifier = bericht.getRealisatieIdentifier();
		this.onderwerp = StringUtil.get(bericht.getOnderwerp());
		this.inhoud = StringUtil.get(bericht.getInhoud());
		Date verzendDatum = bericht.getVerzendDatum();
		// A missing send date falls back to the current time, so compareTo never sees a null date.
		this.verzendDatumTijd =
			(verzendDatum != null) ? new LocalDateTime(verzendDatum) : LocalDateTime.now();
		this.isGelezen = bericht.getIsGelezen();
		this.isEigenaar = bericht.getIsEigenaar();
		this.ontvangers = StringUtil.get(bericht.getOntvangers());
		this.isReactieToegestaan = bericht.getIsReactieToegestaan();
		// The name is built from the current identity: roepnaam plus achternaam for a PLeerling,
		// voorletters plus achternaam for a PVerzorger, and "Onbekend" for any other identity or
		// for a received message.
		if (bericht.getAfzender() == null) {
			// isEigenaar() reads the field, so isEigenaar must be assigned before this check runs.
			if (isEigenaar()) {
				PIdentiteit identiteit = AppContext.shared().getIdentiteit();
				if (identiteit instanceof PLeerling) {
					PLeerling leerling = (PLeerling) identiteit;
					this.afzender =
						StringUtil.join(" ", leerling.getRoepnaam(), leerling.getAchternaam());
				} else if (identiteit instanceof PVerzorger) {
					PVerzorger verzorger = (PVerzorger) identiteit;
					this.afzender =
						StringUtil.join(" ", verzorger.getVoorletters(),
							verzorger.getAchternaam());
				} else {
					this.afzender = "Onbekend";
				}
			} else {
				this.afzender = "Onbekend";
			}
		} else {
			this.afzender = StringUtil.first(bericht.getAfzender(), "Onbekend");
		}
		List<VBijlage> bijlagen = new ArrayList<VBijlage>();
		// Own messages always get an empty list. For received ones, attachments are queried by
		// this message's identifier, and entries that VBijlage.of rejects as incomplete are
		// skipped.
		if (!isEigenaar()) {
			for (PBijlage bijlage : new BijlageQuery(this.identifier).selectAll()) {
				VBijlage vBijlage = VBijlage.of(bijlage);
				if (vBijlage != null) {
					bijlagen.add(vBijlage);
				}
			}
		}
		this.bijlagen = bijlagen;
		Long inleveropdrachtToekenningId = bericht.getInleveropdrachtToekenningId();
		if (inleveropdrachtToekenningId != null) {
			PSWIDagToekenning inleveropdrachtToekenning =
				new DagToekenningQuery().select(inleveropdrachtToekenningId);
			if (inleveropdrachtToekenning != null) {
				this.inleveropdracht = new VHuiswerkItem(inleveropdrachtToekenning);
				// Null content on a message with an assignment marks it as the empty root of a
				// hand-in thread, which VConversatie removes from its list. If the assignment
				// lookup returns null, neither field is set.
				this.isLegeInleverconversatieRoot = (bericht.getInhoud() != null) ? false : true;
			}
		}
	}

	/**
	 * Counts display rows as one for the message plus one per attachment, so two attachments give
	 * 3. This matches VConversatie.getBijlageAt, where row 0 is the message and row n is
	 * attachment n-1.
	 */
	public int size() {
		return 1 + this.bijlagen.size();
	}

	public long getIdentifier() {
		return identifier;
	}

	public Long getRealisatieIdentifier() {
		return realisatieIdentifier;
	}

	public String getOnderwerp() {
		return onderwerp;
	}

	public String getInhoud() {
		return inhoud;
	}

	public LocalDateTime getVerzendDatumTijd() {
		return verzendDatumTijd;
	}

	public String getAfzender() {
		return afzender;
	}

	public String getOntvangers() {
		return ontvangers;
	}

	public boolean isEigenaar() {
		return isEigenaar;
	}

	public boolean isGelezen() {
		return isGelezen;
	}

	public boolean isReactieToegestaan() {
		return isReactieToegestaan;
	}

	public List<VBijlage> getBijlagen() {
		return bijlagen;
	}

	public VHuiswerkItem getInleveropdracht() {
		return inleveropdracht;
	}

	public boolean isLegeInleverconversatieRoot() {
		return isLegeInleverconversatieRoot;
	}

	@Override
	public int compareTo(VBericht rhs) {
		return getVerzendDatumTijd().compareTo(rhs.getVerzendDatumTijd());
	}
}
