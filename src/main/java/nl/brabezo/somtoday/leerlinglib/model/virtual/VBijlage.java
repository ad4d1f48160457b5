/*
 * Describes one downloadable attachment: its metadata from a PBijlage plus a local File in the
 * "bijlagen" external directory. Download state is not stored; it is asked of the
 * BijlageDownloader for this attachment on every call. Equality and hashing use only the
 * identifier.
 */
package nl.brabezo.somtoday.leerlinglib.model.virtual;

import java.io.File;

import nl.brabezo.lemon.App;
import nl.brabezo.lemon.net.URLComponents;
import nl.brabezo.lemon.resource.FileSize;
import nl.brabezo.somtoday.leerlinglib.enums.FileType;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PBijlage;
import nl.brabezo.somtoday.leerlinglib.performer.BijlageDownloader;
import nl.brabezo.somtoday.leerlinglib.query.BijlageQuery;

public class VBijlage {

	public static final String BIJLAGE_DIRECTORY_NAME = "bijlagen";

	private long identifier;
	private String omschrijving;
	private String bestandsnaam;
	private String bestandsextensie;
	private FileSize bestandsgrootte;
	private URLComponents url;
	private File file;
	private int sortering;

	public VBijlage(long identifier, String omschrijving, String bestandsnaam,
			String bestandsextensie, FileSize bestandsgrootte, URLComponents url, int sortering) {
		this.identifier = identifier;
		this.omschrijving = omschrijving;
		this.bestandsnaam = bestandsnaam;
		// A null extension becomes "" so getImage always passes a string to FileType.ofExtension.
		this.bestandsextensie = (bestandsextensie != null) ? bestandsextensie : "";
		this.bestandsgrootte = bestandsgrootte;
		this.url = url;
		// The file path is bijlagen/<identifier>/<bestandsnaam>. VDownloads reads the identifier
		// back from the parent folder name, so the two must keep this layout in step.
		this.file = App.get().getExternalFile(BIJLAGE_DIRECTORY_NAME, String.valueOf(identifier),
			bestandsnaam);
		this.sortering = sortering;
	}

	/**
	 * Returns null when bijlage is null or when the identifier, file name, size or URL is missing.
	 * Description and extension may be null.
	 */
	public static VBijlage of(PBijlage bijlage) {
		VBijlage result = null;
		if (bijlage != null) {
			Long identifier = bijlage.getIdentifier();
			String bestandsnaam = bijlage.getFileName();
			String bestandsextensie = bijlage.getFileExtension();
			Long bestandsgrootte = bijlage.getFileSize();
			URLComponents url = bijlage.getFileUrl();
			if (identifier != null && bestandsnaam != null && bestandsgrootte != null
				&& url != null) {
				result =
					new VBijlage(identifier, bijlage.getOmschrijving(), bestandsnaam,
						bestandsextensie, FileSize.bytes(bestandsgrootte), url,
						bijlage.getSortering());
			}
		}
		return result;
	}

	public static VBijlage of(Long identifier) {
		// Gives null when the query result is null or lacks a required field.
		return VBijlage.of(new BijlageQuery().select(identifier));
	}

	public long getIdentifier() {
		return identifier;
	}

	public String getOmschrijving() {
		return omschrijving;
	}

	public String getBestandsnaam() {
		return bestandsnaam;
	}

	public String getBestandsextensie() {
		return bestandsextensie;
	}

	public FileSize getBestandsgrootte() {
		return bestandsgrootte;
	}

	public URLComponents getUrl() {
		return url;
	}

	public File getFile() {
		return file;
	}

	public int getSortering() {
		return sortering;
	}

	public boolean isDownloading() {
		return getState() == State.DOWNLOADING;
	}

	/**
	 * Checks run in order: an active download wins; otherwise a downloader with nothing left to
	 * perform means the file is available; anything else is unavailable.
	 */
	public State getState() {
		BijlageDownloader downloader = BijlageDownloader.bijlage(this);
		if (downloader.isActive()) {
			return State.DOWNLOADING;
		}
		if (!downloader.needsPerforming()) {
			return State.AVAILABLE;
		}
		return State.UNAVAILABLE;
	}

	public int getImage() {
		return FileType.ofExtension(bestandsextensie).getDrawableRes();
	}

	@Override
	public boolean equals(final Object obj) {
		if (obj == this) {
			return true;
		} else if (obj instanceof VBijlage) {
			final VBijlage that = (VBijlage) obj;
			// Instances with the same identifier are equal even if other fields differ, which is
			// consistent with hashCode.
			return (this.identifier == that.identifier);
		}
		return false;
	}

	@Override
	public int hashCode() {
		return Long.valueOf(identifier).hashCode();
	}

	public static enum State {
		UNAVAILABLE, DOWNLOADING, AVAILABLE
	}
}
