/*
 * Maps a received RMaatregelToekenning into a PMaatregel: the base mapper supplies the entity, the
 * Nagekomen and AutomatischToegekend flags, description and date are copied, and the linked
 * leerling is stored only as its identifier. The scope given at construction decides whether clean
 * removes anything.
 */
package nl.brabezo.somtoday.leerlinglib.operator;

import nl.brabezo.lemon.exception.MapException;
import nl.brabezo.lemon.performer.ScopedPerformerScope;
import nl.brabezo.somtoday.leerlinglib.model.generated.RMaatregelToekenning;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PMaatregel;
import nl.brabezo.somtoday.leerlinglib.util.LinkableUtil;

public class MaatregelToekenningMapper extends
		EntiteitMapper<RMaatregelToekenning, PMaatregel>
{
	private ScopedPerformerScope scope;

	public MaatregelToekenningMapper(ScopedPerformerScope scope)
	{
		super(PMaatregel.class);
		this.scope = scope;
	}

	@Override
	public PMaatregel map(RMaatregelToekenning input) throws MapException
	{
		PMaatregel pMaatregel = super.map(input);
		pMaatregel.setNagekomen(input.getNagekomen());
		pMaatregel.setAutomatischToegekend(input.getAutomatischToegekend());
		pMaatregel.setOmschrijving(input.getMaatregelOmschrijving());
		pMaatregel.setDatum(input.getMaatregelDatum());
		pMaatregel.setLeerlingIdentifier(LinkableUtil.getIdentifier(input.getLeerling()));
		return pMaatregel;
	}

	/**
	 * The base cleanup runs only for a shared scope; in any other scope clean does nothing and
	 * earlier rows stay in place.
	 */
	@Override
	public void clean()
	{
		// Alleen opschonen bij een gedeelde scope
		if (scope.isShared())
			super.clean();
	}
}
