/*
 * Serializable ROrganisatieLinkable bean for an account: gebruikersnaam, a wachtwoordGewijzigdOp
 * Date, a permission list and a persoon reference. Setters store what they receive with no checks.
 */
package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RAccount extends ROrganisatieLinkable implements Serializable {
	/**
	 * Mutable Date stored by reference; edits to the passed object show through the getter.
	 */
	private Date wachtwoordGewijzigdOp;

	private String gebruikersnaam;

	/**
	 * Starts as an empty ArrayList; its elements are untyped Object values, so callers must check
	 * and cast each one.
	 */
	private List<Object> accountPermissions = new ArrayList<Object>();

	/**
	 * Typed as the Linkable base, so any Linkable subtype can be stored here and callers must cast
	 * to reach subtype members.
	 */
	private Linkable persoon;

	public static final String Descriptor = "auth.RAccount";

	public void setGebruikersnaam(String gebruikersnaam) {
		this.gebruikersnaam = gebruikersnaam;
	}

	public String getGebruikersnaam() {
		return this.gebruikersnaam;
	}

	public void setWachtwoordGewijzigdOp(Date wachtwoordGewijzigdOp) {
		this.wachtwoordGewijzigdOp = wachtwoordGewijzigdOp;
	}

	public Date getWachtwoordGewijzigdOp() {
		return this.wachtwoordGewijzigdOp;
	}

	public void setAccountPermissions(List<Object> accountPermissions) {
		this.accountPermissions = accountPermissions;
	}

	public List<Object> getAccountPermissions() {
		return this.accountPermissions;
	}

	public void setPersoon(Linkable persoon) {
		this.persoon = persoon;
	}

	public Linkable getPersoon() {
		return this.persoon;
	}

}
