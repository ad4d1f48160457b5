/*
 * Collects attachments for a downloads list. It takes those with an active BijlageDownloader, plus
 * those whose file exists in the attachment directory, each identified by the numeric name of its
 * parent folder. The list is sorted with running downloads first, then by the most recently
 * modified file.
 */
package nl.brabezo.somtoday.leerlinglib.model.virtual;

import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import nl.brabezo.lemon.performer.ScopedPerformerMap;
import nl.brabezo.somtoday.leerlinglib.performer.BijlageDownloader;
import nl.brabezo.somtoday.leerlinglib.util.BijlageUtil;
import nl.brabezo.somtoday.leerlinglib.util.FileUtil;

public class VDownloads {

	private List<VBijlage> downloads;

	public VDownloads() {
		List<VBijlage> result = new ArrayList<VBijlage>();
		for (BijlageDownloader bijlageDownloader : ScopedPerformerMap.all(BijlageDownloader.class)) {
			if (bijlageDownloader.isActive()) {
				result.add(bijlageDownloader.getBijlage());
			}
		}
		File directory = BijlageUtil.getBijlageDirectoryFile();
		if (directory != null) {
			for (File bestand : FileUtil.getFiles(directory)) {
				if (bestand.exists()) {
					Long identifier = getIdentifierFrom(bestand);
					if (identifier != null) {
						VBijlage bijlage = VBijlage.of(identifier);
						if (bijlage != null) {
							result.add(bijlage);
						}
					}
				}
			}
		}
		Collections.sort(result, new Comparator<VBijlage>() {

			@Override
			public int compare(VBijlage lhs, VBijlage rhs) {
				boolean lhsIsDownloading = lhs.isDownloading();
				boolean rhsIsDownloading = rhs.isDownloading();
				// Running downloads come before all others. Ties are broken by lastModified in
				// descending order, and File.lastModified gives 0 for a missing file, so such
				// entries sort last.
				if (lhsIsDownloading && !rhsIsDownloading) {
					return -1;
				} else if (rhsIsDownloading && !lhsIsDownloading) {
					return 1;
				}
				File lhsFile = lhs.getFile();
				File rhsFile = rhs.getFile();
				long lhsDownloadedAt = (lhsFile != null) ? lhsFile.lastModified() : 0;
				long rhsDownloadedAt = (rhsFile != null) ? rhsFile.lastModified() : 0;
				if (lhsDownloadedAt > rhsDownloadedAt) {
					return -1;
				} else if (lhsDownloadedAt == rhsDownloadedAt) {
					return 0;
				} else {
					return 1;
				}
			}
		});
		this.downloads = result;
	}

	public List<VBijlage> getDownloads() {
		return downloads;
	}

	/**
	 * Expects the bijlagen/<identifier>/<name> layout built by VBijlage. A non-numeric or missing
	 * parent name is caught, logged as a warning, and gives null.
	 */
	private Long getIdentifierFrom(File bestand) {
		try {
			return Long.parseLong(bestand.getParentFile().getName());
		} catch (Exception e) {
			Log.w("DownloadsFragment", "Couldn't parse an identifier from the parents filename");
		}
		return null;
	}
}
