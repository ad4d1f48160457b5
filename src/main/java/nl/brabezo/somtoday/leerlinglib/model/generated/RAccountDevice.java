/*
 * Serializable ROrganisatieLinkable bean for a device registered to an account: a pushToken, an
 * RDeviceType and three notification flags. Each field is independent, so the setters can be
 * called in any order.
 */
package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;

public class RAccountDevice extends ROrganisatieLinkable implements Serializable {
	/**
	 * The three notificatie flags are boxed Booleans; each is null until set, and unboxing a null
	 * one throws NullPointerException.
	 */
	private Boolean notificatieResultaatAan;

	private Boolean notificatieMaatregelenAan;

	/**
	 * Stored as given; setPushToken does no trimming or validation.
	 */
	private String pushToken;

	private Boolean notificatieBerichtenAan;

	private RDeviceType deviceType;

	public static final String Descriptor = "accountdevice.RAccountDevice";

	public void setDeviceType(RDeviceType deviceType) {
		this.deviceType = deviceType;
	}

	public RDeviceType getDeviceType() {
		return this.deviceType;
	}

	public void setNotificatieResultaatAan(Boolean notificatieResultaatAan) {
		this.notificatieResultaatAan = notificatieResultaatAan;
	}

	public Boolean getNotificatieResultaatAan() {
		return this.notificatieResultaatAan;
	}

	public void setNotificatieBerichtenAan(Boolean notificatieBerichtenAan) {
		this.notificatieBerichtenAan = notificatieBerichtenAan;
	}

	public Boolean getNotificatieBerichtenAan() {
		return this.notificatieBerichtenAan;
	}

	public void setPushToken(String pushToken) {
		this.pushToken = pushToken;
	}

	public String getPushToken() {
		return this.pushToken;
	}

	public void setNotificatieMaatregelenAan(Boolean notificatieMaatregelenAan) {
		this.notificatieMaatregelenAan = notificatieMaatregelenAan;
	}

	public Boolean getNotificatieMaatregelenAan() {
		return this.notificatieMaatregelenAan;
	}

}
