/*
 * Maps a received REloRestricties into a PRestricties row keyed by its vestigingsId and copies
 * every viewing, result-display and berichten switch onto it. It does not call the base map;
 * instead the row is selected or inserted through RestrictiesQuery for that key.
 */
package nl.brabezo.somtoday.leerlinglib.operator;

import nl.brabezo.lemon.exception.MapException;
import nl.brabezo.somtoday.leerlinglib.model.generated.REloRestricties;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PRestricties;
import nl.brabezo.somtoday.leerlinglib.query.RestrictiesQuery;

public class RestrictiesMapper extends EntiteitMapper<REloRestricties, PRestricties>
{
	public RestrictiesMapper()
	{
		super(PRestricties.class);
	}

	@Override
	public PRestricties map(REloRestricties restricties) throws MapException
	{
		Long vestigingsId = restricties.getVestigingsId();

		// A null vestigingsId falls back to -1, so every input without one ends up on the same
		// single row.
		long identifier = -1L;
		if (vestigingsId != null)
			identifier = vestigingsId.longValue();

		// selectOrInsert reuses an existing row with this identifier, so mapping the same
		// vestigingsId twice updates one row rather than adding a second; the identifier is then
		// written so the row carries it in both cases.
		PRestricties pRestricties =
				new RestrictiesQuery(identifier).selectOrInsert();
		pRestricties.setIdentifier(identifier);

		pRestricties.setRoosterBekijkenAan(restricties.getRoosterBekijkenAan());
		pRestricties.setHuiswerkBekijkenAan(restricties.getHuiswerkBekijkenAan());
		pRestricties.setCijfersBekijkenAan(restricties.getCijfersBekijkenAan());
		pRestricties.setVakkenBekijkenAan(restricties.getVakkenBekijkenAan());
		pRestricties.setAbsentiesBekijkenAan(restricties.getAbsentiesBekijkenAan());
		pRestricties.setLesurenVerbergenSettingAan(restricties
			.getLesurenVerbergenSettingAan());
		pRestricties.setPeriodeGemiddeldeTonenResultaatAan(restricties
			.getPeriodeGemiddeldeTonenResultaatAan());
		pRestricties.setRapportGemiddeldeTonenResultaatAan(restricties
			.getRapportGemiddeldeTonenResultaatAan());
		pRestricties.setRapportCijferTonenResultaatAan(restricties
			.getRapportCijferTonenResultaatAan());
		pRestricties.setSeResultaatAan(restricties.getSeResultaatAan());
		pRestricties.setBerichtenBekijkenAan(restricties.getBerichtenBekijkenAan());
		pRestricties.setBerichtenVerzendenAan(restricties.getBerichtenVerzendenAan());

		return pRestricties;
	}
}
