package nl.brabezo.somtoday.leerlinglib.util;

/**
 * Checked exception for a failed attachment download; the Type field tells callers why it failed.
 */
public class BijlageDownloadException extends Exception {
	private Type type;

	public BijlageDownloadException(Type type) {
		this.type = type;
	}

	public Type getType() {
		return type;
	}

	public enum Type {
		NO_SPACE_AVAILABLE, // Op het apparaat is te weinig ruimte beschikbaar
		UNKNOWN
	}
}
