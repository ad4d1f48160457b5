/*
 * Describes one attachment as a serializable bean on RInstellingLinkable, with a description, a
 * sort value and a list of assembly results.
 */
package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Deze resource representeert een enkele bijlage bij een {@link RBoodschap}.
 * 
 */
public class RBoodschapBijlage extends RInstellingLinkable implements Serializable
{
	public static final String Descriptor = "berichten.RBoodschapBijlage";

	private String omschrijving;

	public void setOmschrijving(String omschrijving)
	{
		this.omschrijving = omschrijving;
	}

	public String getOmschrijving()
	{
		return this.omschrijving;
	}

	/**
	 * Nothing in this class orders attachments; the value is stored as given, null included, for
	 * callers to sort on.
	 */
	private Integer sortering;

	public void setSortering(Integer sortering)
	{
		this.sortering = sortering;
	}

	public Integer getSortering()
	{
		return this.sortering;
	}

	/**
	 * Starts empty, and the setter keeps the caller's list, so edits to that list appear here.
	 */
	private List<RAssemblyResult> assemblyResults = new ArrayList<RAssemblyResult>();

	public void setAssemblyResults(List<RAssemblyResult> assemblyResults)
	{
		this.assemblyResults = assemblyResults;
	}

	public List<RAssemblyResult> getAssemblyResults()
	{
		return this.assemblyResults;
	}
}
