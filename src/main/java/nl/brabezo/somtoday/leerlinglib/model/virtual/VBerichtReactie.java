/*
 * Holds a draft reply to a given message. The sender name is derived from the current identity the
 * same way VBericht does for own messages. The text starts empty and is set through setInhoud.
 */
package nl.brabezo.somtoday.leerlinglib.model.virtual;

import nl.brabezo.lemon.util.StringUtil;
import nl.brabezo.somtoday.leerlinglib.AppContext;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PIdentiteit;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PLeerling;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PVerzorger;

public class VBerichtReactie {

	/**
	 * Starts as an empty string rather than null so heeftInhoud can trim it directly.
	 */
	private String inhoud = "";
	private VBericht reactieOp;
	private String afzender;

	public VBerichtReactie(VBericht reactieOp) {
		this.reactieOp = reactieOp;
		PIdentiteit identiteit = AppContext.shared().getIdentiteit();
		if (identiteit instanceof PLeerling) {
			PLeerling leerling = (PLeerling) identiteit;
			this.afzender = StringUtil.join(" ", leerling.getRoepnaam(), leerling.getAchternaam());
		} else if (identiteit instanceof PVerzorger) {
			PVerzorger verzorger = (PVerzorger) identiteit;
			this.afzender =
				StringUtil.join(" ", verzorger.getVoorletters(), verzorger.getAchternaam());
		} else {
			this.afzender = "Onbekend";
		}
	}

	public String getAfzender() {
		return afzender;
	}

	public String getInhoud() {
		return inhoud;
	}

	public void setInhoud(String inhoud) {
		this.inhoud = inhoud;
	}

	/**
	 * Text made only of whitespace counts as no content; for example, "  " gives false.
	 */
	public boolean heeftInhoud() {
		return !inhoud.trim().isEmpty();
	}

	public VBericht getReactieOp() {
		return reactieOp;
	}
}
