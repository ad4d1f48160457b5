/*
 * Serializable RInstellingLinkable bean for an appointment attachment: an omschrijving, an
 * RUploadContext and a list of RAssemblyResult entries, each stored as given.
 */
package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RAfspraakBijlage extends RInstellingLinkable implements Serializable {
	private String omschrijving;

	private RUploadContext uploadContext;

	/**
	 * Starts as an empty ArrayList; the getter returns this live list and the setter replaces it.
	 */
	private List<RAssemblyResult> assemblyResults = new ArrayList<RAssemblyResult>();

	public static final String Descriptor = "participatie.RAfspraakBijlage";

	public void setOmschrijving(String omschrijving) {
		this.omschrijving = omschrijving;
	}

	public String getOmschrijving() {
		return this.omschrijving;
	}

	public void setUploadContext(RUploadContext uploadContext) {
		this.uploadContext = uploadContext;
	}

	public RUploadContext getUploadContext() {
		return this.uploadContext;
	}

	public void setAssemblyResults(List<RAssemblyResult> assemblyResults) {
		this.assemblyResults = assemblyResults;
	}

	public List<RAssemblyResult> getAssemblyResults() {
		return this.assemblyResults;
	}

}
