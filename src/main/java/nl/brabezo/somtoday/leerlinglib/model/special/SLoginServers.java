/*
 * Top-level holder for the school list, which Gson fills from the JSON key "instellingen"; it
 * starts empty and the setter replaces it whole.
 */
package nl.brabezo.somtoday.leerlinglib.model.special;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SLoginServers {

	@SerializedName("instellingen")
	private List<SLoginSchool> scholen = new ArrayList<SLoginSchool>();

	public List<SLoginSchool> getScholen() {
		return scholen;
	}

	public void setScholen(List<SLoginSchool> scholen) {
		this.scholen = scholen;
	}
}
