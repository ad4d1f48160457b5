package nl.brabezo.somtoday.leerlinglib.model.generated;

/**
 * Type documenten dat geassembleerd kan worden.
 *
 */
public enum RAssemblyFileType
{
	/**
	 * Constant names are matched by name, so renaming one changes what values it accepts;
	 * reordering changes ordinal().
	 */
	THUMBNAIL, IMAGE, IMAGE_PREVIEW, VIDEO, VIDEO_PREVIEW, DOCUMENT, SCORM, SCORM_CONTENTS, MISC, AUDIO;
}
