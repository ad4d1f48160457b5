/*
 * Gathers every plain file found under a directory tree and formats byte counts in steps of 1024.
 * getFormattedFileSize counts how many divisions it makes, and getSizeType maps that count to a
 * unit suffix.
 */
package nl.brabezo.somtoday.leerlinglib.util;

import java.io.File;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import nl.brabezo.lemon.util.StringUtil;
import nl.brabezo.somtoday.leerlinglib.R;

public class FileUtil {
	private static final int AMOUNT_FILE_SIZES = 8;

	private static final int FILE_SIZE_DIVIDER = 1024;

	public static List<File> getFiles(File directory) {
		List<File> result = new ArrayList<>();

		// listFiles returns null when the path is not a readable directory, and that case gives an
		// empty list.
		if (directory.listFiles() != null) {
			getFiles(directory.listFiles(), result);
		}

		return result;
	}

	private static void getFiles(File[] files, List<File> result) {

		for (File file : files) {
			if (file.isDirectory()) {
				getFiles(file.listFiles(), result);
			} else {
				result.add(file);
			}
		}

	}

	public static String getFormattedFileSize(long size) {

		// Negative sizes are shown as the localized onbekend string in parentheses.
		if (size < 0) {
			return "(" + StringUtil.get(R.string.onbekend) + ")";
		}

		double result = size;
		int typeCounter = 0;

		// Divides until the value drops below 1024, stopping after at most 8 steps. For example,
		// 1536 becomes 1.5 at counter 1.
		while (result >= FILE_SIZE_DIVIDER && typeCounter < AMOUNT_FILE_SIZES) {
			result /= FILE_SIZE_DIVIDER;
			typeCounter++;
		}

		// "#.#" keeps at most one decimal and drops a trailing zero, so 1536 gives "1.5 KB" and
		// 1024 gives "1 KB".
		DecimalFormat decimalFormat = new DecimalFormat("#.#");
		decimalFormat.setRoundingMode(RoundingMode.HALF_UP);

		return decimalFormat.format(result) + " " + getSizeType(typeCounter);
	}

	public static String getSizeType(int counter) {

		switch (counter) {
			case 0:
				return "B";
			case 1:
				return "KB";
			case 2:
				return "MB";
			case 3:
				return "GB";
			case 4:
				return "TB";
			case 5:
				return "PB";
			case 6:
				return "ZB";
			default:
				return "YB";
		}
	}

}
