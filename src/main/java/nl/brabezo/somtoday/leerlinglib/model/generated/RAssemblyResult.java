package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;

/**
 * One assembled form of an uploaded file; fileUrl is the absolute address it is downloaded from.
 */
public class RAssemblyResult implements Serializable {
	private RAssemblyFileType assemblyFileType;

	private String fileName;

	private String fileExtension;

	/**
	 * Boxed, so it is null when no size was given; unboxing it unchecked throws
	 * NullPointerException.
	 */
	private Long fileSize;

	private String fileUrl;

	public RAssemblyFileType getAssemblyFileType() {
		return this.assemblyFileType;
	}

	public String getFileName() {
		return this.fileName;
	}

	public String getFileExtension() {
		return this.fileExtension;
	}

	public Long getFileSize() {
		return this.fileSize;
	}

	public String getFileUrl() {
		return this.fileUrl;
	}

}
