/*
 * Lists notification kinds as plain constants with no fields; declaration order fixes each
 * ordinal, so reordering changes ordinal() and compareTo results.
 */
package nl.brabezo.somtoday.leerlinglib.model.generated;

/**
* Clijn notificatie type
*/
public enum RNotificatieType
{
	Handelingsplan, Begeleidingsverslag, Incident, AfspraakVerplaatst, AfspraakVerplaatstMetHuiswerk, AfspraakGaatNietDoor,
		UitgenodigdOfGeplaatstVoorAfspraak, Signaleringslijst, ContactMomentVerzonden, FlexibeleLvsPagina, BudgetIndicatie,
		ZorgMelding, Beperking, Bericht, Mededeling, Inlevering, Ontwikkelingsperspectief, EldDossierAanvraag, EldTerugkoppeling, }
