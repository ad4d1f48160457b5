/*
 * Keeps an assemblyId string and an untyped fileState. Both are stored and returned unchanged, so
 * whoever reads fileState must cast it.
 */
package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;

public class RUploadContext extends RInstellingLinkable implements Serializable
{
	public static final String Descriptor = "cloudfiles.bestanden.RUploadContext";

	private String assemblyId;

	private Object fileState;

	public void setAssemblyId(String assemblyId)
	{
		this.assemblyId = assemblyId;
	}

	public String getAssemblyId()
	{
		return assemblyId;
	}

	public void setFileState(Object fileState)
	{
		this.fileState = fileState;
	}

	public Object getFileState()
	{
		return fileState;
	}

}
