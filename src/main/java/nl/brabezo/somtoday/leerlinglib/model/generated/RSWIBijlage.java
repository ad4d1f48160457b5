/*
 * Describes an attachment on top of RInstellingLinkable with a sort number, a description, a list
 * of RAssemblyResult, an RUploadContext and a visibility flag.
 */
package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RSWIBijlage extends RInstellingLinkable implements Serializable {

	public static final String Descriptor = "studiewijzer.RSWIBijlage";

	/**
	 * sortering is a nullable Integer, and nothing here compares instances by it.
	 */
	private Integer sortering;

	private String omschrijving;

	/**
	 * Begins as an empty ArrayList, so the getter returns non-null until a null list is set; the
	 * setter keeps the caller's list rather than a copy.
	 */
	private List<RAssemblyResult> assemblyResults = new ArrayList<RAssemblyResult>();

	private RUploadContext uploadContext;

	/**
	 * Boxed Boolean, so null is a third state besides true and false.
	 */
	private Boolean zichtbaarVoorLeerling;

	public RSWIBijlage() {
	}

	public void setOmschrijving(String omschrijving) {
		this.omschrijving = omschrijving;
	}

	public String getOmschrijving() {
		return omschrijving;
	}

	public void setSortering(Integer sortering) {
		this.sortering = sortering;
	}

	public Integer getSortering() {
		return sortering;
	}

	public void setAssemblyResults(List<RAssemblyResult> assemblyResults) {
		this.assemblyResults = assemblyResults;
	}

	public List<RAssemblyResult> getAssemblyResults() {
		return assemblyResults;
	}

	public void setZichtbaarVoorLeerling(Boolean zichtbaarVoorLeerling) {
		this.zichtbaarVoorLeerling = zichtbaarVoorLeerling;
	}

	public Boolean getZichtbaarVoorLeerling() {
		return zichtbaarVoorLeerling;
	}

	public void setUploadContext(RUploadContext uploadContext) {
		this.uploadContext = uploadContext;
	}

	public RUploadContext getUploadContext() {
		return uploadContext;
	}

}
