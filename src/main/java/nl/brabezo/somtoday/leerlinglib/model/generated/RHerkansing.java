package nl.brabezo.somtoday.leerlinglib.model.generated;

/**
 * Enumeration voor de mogelijke types herkansingen waarbij
 * <ul>
 * <li>Geen - Niet herkansbaar</li>
 * <li>EenKeerHoogste - 1 herkansing, hoogste cijfer telt</li>
 * <li>EenKeerLaatste - 1 herkansing, laatste cijfer telt</li>
 * <li>TweeKeerHoogste - 2 herkansingen, hoogste cijfer telt</li>
 * <li>TweeKeerLaatste - 2 herkansingen, laatste cijfer telt</li>
 * <li>EenkeerGemiddeld - 1 herkansing, gemiddelde telt</li>
 * <li>TweeKeerGemiddeld - 2 herkansingen, gemiddelde telt</li>
 * </ul>
 * 
 */
public enum RHerkansing
{
	/**
	 * The mixed casing in EenkeerGemiddeld is part of the constant name; valueOf needs it exactly.
	 */
	Geen, EenKeerHoogste, EenKeerLaatste, TweeKeerHoogste, TweeKeerLaatste, EenkeerGemiddeld, TweeKeerGemiddeld
}
