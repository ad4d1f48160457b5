/*
 * Maps a received RSWIGemaakt into a PSWIGemaakt: the base mapper supplies the entity, the gemaakt
 * flag is copied, and the linked leerling and SwiToekenning are stored only as identifiers through
 * LinkableUtil.
 */
package nl.brabezo.somtoday.leerlinglib.operator;

import nl.brabezo.lemon.exception.MapException;
import nl.brabezo.somtoday.leerlinglib.model.generated.RSWIGemaakt;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PSWIGemaakt;
import nl.brabezo.somtoday.leerlinglib.util.LinkableUtil;

public class SWIGemaaktMapper extends EntiteitMapper<RSWIGemaakt, PSWIGemaakt>
{
	public SWIGemaaktMapper()
	{
		super(PSWIGemaakt.class);
	}

	@Override
	public PSWIGemaakt map(RSWIGemaakt input) throws MapException
	{
		PSWIGemaakt swiGemaakt = super.map(input);
		swiGemaakt.setGemaakt(input.getGemaakt());
		swiGemaakt.setLeerlingIdentifier(LinkableUtil.getIdentifier(input.getLeerling()));
		swiGemaakt.setToekenningIdentifier(LinkableUtil.getIdentifier(input
			.getSwiToekenning()));
		return swiGemaakt;
	}
}
