/*
 * Eighteen column kinds; ordinal values follow this order and valueOf matches these exact
 * mixed-case names, so reordering or renaming changes both.
 */
package nl.brabezo.somtoday.leerlinglib.model.generated;

public enum RResultaatkolomType {
	Toetskolom, SamengesteldeToetsKolom, DeeltoetsKolom, RapportToetskolom, Werkstukcijferkolom, CentraalExamenkolom, DeelCentraalExamenkolom, Advieskolom, PeriodeGemiddeldeKolom, RapportGemiddeldeKolom, RapportCijferKolom, SEGemiddeldeKolom, SECijferKolom, ExamenGemiddeldeKolom, ExamenCijferKolom, CentraalExamenVariantKolom, ToetssoortGemiddeldeKolom, BRONEindcijfer
}
