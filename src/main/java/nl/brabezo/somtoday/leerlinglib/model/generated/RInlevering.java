/*
 * Extends RBoodschap with submission data: a plagiarism-check flag and its info, an upload
 * context, a status and its own list of assembly results. Every message field, including bijlages,
 * is inherited unchanged.
 */
package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Een boodschap die 'specialer' is dan andere RBoodschappen in die zin dat hij een
 * inleverstatus heeft.
 * 
 */
public class RInlevering extends RBoodschap implements Serializable
{
	public static final String Descriptor = "berichten.RInlevering";

	private Boolean plagiaatControleerbaar;

	public void setPlagiaatControleerbaar(Boolean plagiaatControleerbaar)
	{
		this.plagiaatControleerbaar = plagiaatControleerbaar;
	}

	public Boolean getPlagiaatControleerbaar()
	{
		return this.plagiaatControleerbaar;
	}

	/**
	 * Typed as Object, so any value can be stored here. Callers must check its type before
	 * casting, because a wrong cast throws ClassCastException.
	 */
	private Object plagiaatInfo;

	public void setPlagiaatInfo(Object plagiaatInfo)
	{
		this.plagiaatInfo = plagiaatInfo;
	}

	public Object getPlagiaatInfo()
	{
		return this.plagiaatInfo;
	}

	private RUploadContext uploadContext;

	public void setUploadContext(RUploadContext uploadContext)
	{
		this.uploadContext = uploadContext;
	}

	public RUploadContext getUploadContext()
	{
		return this.uploadContext;
	}

	/**
	 * Null until set. A switch on a null enum value throws NullPointerException, so check for null
	 * first.
	 */
	private RInleveringStatus status;

	public void setStatus(RInleveringStatus status)
	{
		this.status = status;
	}

	public RInleveringStatus getStatus()
	{
		return this.status;
	}

	/**
	 * This list is separate from the assemblyResults list of each RBoodschapBijlage in the
	 * inherited bijlages, so filling one does not fill the other.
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
