/*
 * Maps an appointment-based assignment through ToekenningMapper and then sets its date and time.
 * If the item has a first submission moment, that moment's end of validity is used. Only when
 * there is none is the assignment's own date kept.
 */
package nl.brabezo.somtoday.leerlinglib.operator;

import nl.brabezo.lemon.exception.MapException;
import nl.brabezo.lemon.util.ListUtil;
import nl.brabezo.somtoday.leerlinglib.model.generated.RInleverperiode;
import nl.brabezo.somtoday.leerlinglib.model.generated.RSWIAfspraakToekenning;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PSWIAfspraakToekenning;

public class ToekenningAfspraakMapper extends
		ToekenningMapper<RSWIAfspraakToekenning, PSWIAfspraakToekenning>
{
	public ToekenningAfspraakMapper()
	{
		super(PSWIAfspraakToekenning.class);
	}

	@Override
	public PSWIAfspraakToekenning map(RSWIAfspraakToekenning afspraakToekenning) throws MapException
	{
		PSWIAfspraakToekenning result = super.map(afspraakToekenning);

		RInleverperiode inleverperiode = ListUtil.getFirst(afspraakToekenning.getStudiewijzerItem()
			.getInlevermomenten());

		// For example, an item whose submission moments are A and B gets A's end of validity, and
		// B is ignored.
		result.setDatumTijd(inleverperiode != null ? inleverperiode.getEindGeldigheid()
			: afspraakToekenning.getDatumTijd());

		return result;
	}
}
