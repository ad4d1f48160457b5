/*
 * Maps a day-based assignment the same way as the appointment mapper: the end of validity of the
 * item's first submission moment becomes its date and time, or the assignment's own date if there
 * is none. Its clean step hands the base mapper's getIdentifiers() to ToekenningDagCleanQuery and
 * runs deleteAll on it.
 */
package nl.brabezo.somtoday.leerlinglib.operator;

import nl.brabezo.lemon.exception.MapException;
import nl.brabezo.lemon.util.ListUtil;
import nl.brabezo.somtoday.leerlinglib.model.generated.RInleverperiode;
import nl.brabezo.somtoday.leerlinglib.model.generated.RSWIDagToekenning;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PSWIDagToekenning;
import nl.brabezo.somtoday.leerlinglib.query.clean.ToekenningDagCleanQuery;

public class ToekenningDagMapper extends ToekenningMapper<RSWIDagToekenning, PSWIDagToekenning>
{
	public ToekenningDagMapper()
	{
		super(PSWIDagToekenning.class);
	}

	@Override
	public PSWIDagToekenning map(RSWIDagToekenning dagToekenning) throws MapException
	{
		PSWIDagToekenning result = super.map(dagToekenning);

		RInleverperiode inleverperiode = ListUtil.getFirst(dagToekenning.getStudiewijzerItem()
			.getInlevermomenten());

		result.setDatumTijd(inleverperiode != null ? inleverperiode.getEindGeldigheid()
			: dagToekenning.getDatumTijd());

		return result;
	}

	@Override
	public void clean()
	{
		// Cleanup for this kind goes entirely through ToekenningDagCleanQuery.
		new ToekenningDagCleanQuery(getIdentifiers()).deleteAll();
	}
}
