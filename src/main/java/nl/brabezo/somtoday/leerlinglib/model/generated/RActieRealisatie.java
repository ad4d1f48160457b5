/*
 * Serializable RInstellingLinkable bean that records the state of one message for one account:
 * gelezen and gelezenOp, vastgepind, actief, reactieToegestaan and pushnotificatieVerstuurd flags,
 * plus the RBoodschap and RAccount it links. Every field has its own getter and setter, and none
 * of them updates another field.
 */
package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;
import java.util.Date;

public class RActieRealisatie extends RInstellingLinkable implements Serializable {
	private Boolean pushnotificatieVerstuurd;

	private Boolean reactieToegestaan;

	/**
	 * Set independently of gelezenOp, so the two can disagree; for example, setGelezen(true)
	 * leaves gelezenOp null.
	 */
	private Boolean gelezen;

	/**
	 * Mutable Date stored by reference.
	 */
	private Date gelezenOp;

	private Boolean actief;

	/**
	 * Named actie but typed RBoodschap, not RActie.
	 */
	private RBoodschap actie;

	private Boolean vastgepind;

	private RAccount iridiumAccount;

	public static final String Descriptor = "berichten.RActieRealisatie";

	public void setActie(RBoodschap actie) {
		this.actie = actie;
	}

	public RBoodschap getActie() {
		return this.actie;
	}

	public void setPushnotificatieVerstuurd(Boolean pushnotificatieVerstuurd) {
		this.pushnotificatieVerstuurd = pushnotificatieVerstuurd;
	}

	public Boolean getPushnotificatieVerstuurd() {
		return this.pushnotificatieVerstuurd;
	}

	public void setGelezenOp(Date gelezenOp) {
		this.gelezenOp = gelezenOp;
	}

	public Date getGelezenOp() {
		return this.gelezenOp;
	}

	public void setGelezen(Boolean gelezen) {
		this.gelezen = gelezen;
	}

	public Boolean getGelezen() {
		return this.gelezen;
	}

	public void setVastgepind(Boolean vastgepind) {
		this.vastgepind = vastgepind;
	}

	public Boolean getVastgepind() {
		return this.vastgepind;
	}

	public void setReactieToegestaan(Boolean reactieToegestaan) {
		this.reactieToegestaan = reactieToegestaan;
	}

	public Boolean getReactieToegestaan() {
		return this.reactieToegestaan;
	}

	public void setActief(Boolean actief) {
		this.actief = actief;
	}

	public Boolean getActief() {
		return this.actief;
	}

	public void setIridiumAccount(RAccount iridiumAccount) {
		this.iridiumAccount = iridiumAccount;
	}

	public RAccount getIridiumAccount() {
		return this.iridiumAccount;
	}

}
