/*
 * Maps file extensions to the drawable used as the icon of a lesson-material file. Each constant
 * carries one drawable resource. Many extensions share one icon, so the constants are grouped into
 * text, spreadsheet, slideshow, image, video, audio, archive and executable files. ofExtension
 * turns an extension string into a constant and falls back to GENERIC for anything it cannot
 * match.
 */
package nl.brabezo.somtoday.leerlinglib.enums;

import nl.brabezo.somtoday.leerlinglib.R;

public enum FileType {
	TXT(R.drawable.lesmateriaal_file_text),
	XML(R.drawable.lesmateriaal_file_text),
	JSON(R.drawable.lesmateriaal_file_text),
	PDF(R.drawable.lesmateriaal_file_text),
	RTF(R.drawable.lesmateriaal_file_text),
	DOC(R.drawable.lesmateriaal_file_text),
	DOCX(R.drawable.lesmateriaal_file_text),
	PAGES(R.drawable.lesmateriaal_file_text),
	HTML(R.drawable.lesmateriaal_file_text),
	ODM(R.drawable.lesmateriaal_file_text),
	ODT(R.drawable.lesmateriaal_file_text),
	OTT(R.drawable.lesmateriaal_file_text),

	XLS(R.drawable.lesmateriaal_file_spreadsheet),
	XLSX(R.drawable.lesmateriaal_file_spreadsheet),
	CSV(R.drawable.lesmateriaal_file_spreadsheet),
	NUMBERS(R.drawable.lesmateriaal_file_spreadsheet),
	ODS(R.drawable.lesmateriaal_file_spreadsheet),
	OTS(R.drawable.lesmateriaal_file_spreadsheet),

	PPT(R.drawable.lesmateriaal_file_slideshow),
	PPTX(R.drawable.lesmateriaal_file_slideshow),
	PPS(R.drawable.lesmateriaal_file_slideshow),
	PPSX(R.drawable.lesmateriaal_file_slideshow),
	KEY(R.drawable.lesmateriaal_file_slideshow),
	ODP(R.drawable.lesmateriaal_file_slideshow),
	ODG(R.drawable.lesmateriaal_file_slideshow),
	OT(R.drawable.lesmateriaal_file_slideshow),

	PNG(R.drawable.lesmateriaal_file_image),
	JPG(R.drawable.lesmateriaal_file_image),
	JPEG(R.drawable.lesmateriaal_file_image),
	BMP(R.drawable.lesmateriaal_file_image),
	GIF(R.drawable.lesmateriaal_file_image),
	TIFF(R.drawable.lesmateriaal_file_image),
	PSD(R.drawable.lesmateriaal_file_image),
	SVG(R.drawable.lesmateriaal_file_image),
	ICO(R.drawable.lesmateriaal_file_image),
	PCX(R.drawable.lesmateriaal_file_image),
	ICNS(R.drawable.lesmateriaal_file_image),
	TGA(R.drawable.lesmateriaal_file_image),
	RAW(R.drawable.lesmateriaal_file_image),

	MOV(R.drawable.lesmateriaal_file_video),
	MP4(R.drawable.lesmateriaal_file_video),
	M4V(R.drawable.lesmateriaal_file_video),
	AVI(R.drawable.lesmateriaal_file_video),
	WMV(R.drawable.lesmateriaal_file_video),
	MPG(R.drawable.lesmateriaal_file_video),
	MPEG(R.drawable.lesmateriaal_file_video),
	WEBM(R.drawable.lesmateriaal_file_video),

	MP3(R.drawable.lesmateriaal_file_audio),
	AAC(R.drawable.lesmateriaal_file_audio),
	WMA(R.drawable.lesmateriaal_file_audio),
	WAV(R.drawable.lesmateriaal_file_audio),
	AIF(R.drawable.lesmateriaal_file_audio),
	AIFF(R.drawable.lesmateriaal_file_audio),

	ZIP(R.drawable.lesmateriaal_file_archive),
	RAR(R.drawable.lesmateriaal_file_archive),
	TAG(R.drawable.lesmateriaal_file_archive),
	GZ(R.drawable.lesmateriaal_file_archive),
	BZ2(R.drawable.lesmateriaal_file_archive),
	DMG(R.drawable.lesmateriaal_file_archive),
	ISO(R.drawable.lesmateriaal_file_archive),
	BIN(R.drawable.lesmateriaal_file_archive),

	EXE(R.drawable.lesmateriaal_file_executable),
	APP(R.drawable.lesmateriaal_file_executable),
	JAR(R.drawable.lesmateriaal_file_executable),

	/**
	 * GENERIC is the fallback that ofExtension returns, so it must remain a constant.
	 */
	GENERIC(R.drawable.lesmateriaal_file_generic);


	/**
	 * Android drawable resource id, set once by the constructor; several constants hold the same
	 * id.
	 */
	private int drawableRes;

	private FileType(int drawableRes) {
		this.drawableRes = drawableRes;
	}

	/**
	 * Upper-cases the extension and looks it up by constant name. An unknown name makes valueOf
	 * throw, and a null extension throws on toUpperCase; both exceptions are caught and become
	 * GENERIC. The extension must be passed without its dot: "pdf" gives PDF and the text icon,
	 * while ".pdf" and "docm" both give GENERIC.
	 */
	public static FileType ofExtension(String extension) {
		try {
			return FileType.valueOf(extension.toUpperCase());
		} catch (Exception e) {
			return FileType.GENERIC;
		}
	}

	public int getDrawableRes() {
		return drawableRes;
	}
}
