package nl.brabezo.somtoday.leerlinglib.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.List;

import nl.brabezo.lemon.App;
import nl.brabezo.somtoday.leerlinglib.model.generated.RAssemblyFileType;
import nl.brabezo.somtoday.leerlinglib.model.generated.RAssemblyResult;

public class BijlageUtil {

	/**
	 * Preference order for picking an assembly: the first type in this array that any result has
	 * wins, whatever order the results come in.
	 */
	private static RAssemblyFileType[] PREFERRED_TYPES = {
	    RAssemblyFileType.MISC,
	    RAssemblyFileType.VIDEO,
	    RAssemblyFileType.AUDIO,
	    RAssemblyFileType.DOCUMENT,
	    RAssemblyFileType.IMAGE,
    };

	/**
	 * Returns the result whose file type ranks highest in PREFERRED_TYPES, or null when the list
	 * is empty or no result matches. A result with a null file type makes equals throw.
	 */
	public static RAssemblyResult getAssembly(List<RAssemblyResult> results) {
		for (RAssemblyFileType type : PREFERRED_TYPES) {
			for (RAssemblyResult result : results) {
				if (result.getAssemblyFileType().equals(type)) {
					return result;
				}
			}
		}

		return null;
	}

	/**
	 * Opens een bestand voor de gebruiker.
	 * 
	 * @param context
	 *            De app-context.
	 * 
	 * @param file
	 *            Het bestand.
	 */
	public static void open(Context context, File file) {
		// The file is shared through a FileProvider content URI rather than a file path, so the
		// receiving app needs the read grant added below.
		Intent viewIntent = new Intent(Intent.ACTION_VIEW);

		// Bij het gebruik van FileProvider moeten de package namen matchen
		// de waarde voor android:authorities in de Android Manifest
		Uri contentUri =
		    FileProvider.getUriForFile(context,
		        context.getApplicationContext().getPackageName() + ".provider",
		        file);
		// The authority is the application package name plus ".provider"; if the two differ,
		// getUriForFile throws.
		viewIntent.setData(contentUri);

		// Voeg tijdelijke leesrechten toe voor deze URI
		viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

		// This throws if no installed app handles ACTION_VIEW for the file's URI.
		context.startActivity(viewIntent);
	}

	/**
	 * @return De directory file voor bijlagen
	 */
	public static File getBijlageDirectoryFile() {
		// Attachments are kept in the "bijlagen" subdirectory of the app's external file storage.
		return App.get().getExternalFile("bijlagen");
	}
}
