/*
 * Lists the kinds of result column as constants and converts a matching RResultaatkolomType by
 * name. It also groups constants into lists for period averages, SE and exam columns, and tests,
 * and gives a short label for a few of them.
 */
package nl.brabezo.somtoday.leerlinglib.model.persistent;

import java.util.ArrayList;
import java.util.List;

import nl.brabezo.somtoday.leerlinglib.model.generated.RResultaatkolomType;

public enum PResultaatkolomType
{

    Toetskolom,
    SamengesteldeToetsKolom,
    DeeltoetsKolom,
    RapportToetskolom,
    Werkstukcijferkolom,
    CentraalExamenkolom,
    DeelCentraalExamenkolom,
    Advieskolom,
    PeriodeGemiddeldeKolom,
    RapportGemiddeldeKolom,
    RapportCijferKolom,
    SEGemiddeldeKolom,
    SECijferKolom,
    ExamenGemiddeldeKolom,
    ExamenCijferKolom,
    CentraalExamenVariantKolom,
    ToetssoortGemiddeldeKolom,
    BRONEindcijfer;

    /**
     * Matches by name: the input's toString must equal a constant name exactly, otherwise valueOf
     * throws IllegalArgumentException. A null input returns null instead.
     */
    public static PResultaatkolomType fromRResultaatkolomType(RResultaatkolomType resultaatkolomType)
    {
        if (resultaatkolomType != null)
            return PResultaatkolomType.valueOf(resultaatkolomType.toString());

        return null;
    }

    /**
     * Geeft de typen periode- en rapportkolommen.
     */
    public static List<PResultaatkolomType> getPeriodeGemiddelden()
    {
        // Each call builds a new mutable ArrayList, so callers may change it without affecting
        // later results; getGemiddeldeEnToets relies on that.
        List<PResultaatkolomType> gemiddeldeSubTypes = new ArrayList<PResultaatkolomType>();
        gemiddeldeSubTypes.add(PResultaatkolomType.PeriodeGemiddeldeKolom);
        gemiddeldeSubTypes.add(PResultaatkolomType.RapportGemiddeldeKolom);
        gemiddeldeSubTypes.add(RapportCijferKolom);

        return gemiddeldeSubTypes;
    }

    /**
     * Geeft de typen SE- en examenkolommen.
     */
    public static List<PResultaatkolomType> getSEGemiddelden()
    {
        List<PResultaatkolomType> seSubTypes = new ArrayList<PResultaatkolomType>();
        seSubTypes.add(PResultaatkolomType.SECijferKolom);
        seSubTypes.add(PResultaatkolomType.SEGemiddeldeKolom);
        seSubTypes.add(ExamenCijferKolom);
        seSubTypes.add(ExamenGemiddeldeKolom);

        return seSubTypes;
    }

    /**
     * Geeft de types toetskolommen.
     */
    public static List<PResultaatkolomType> getToetskolommen()
    {
        List<PResultaatkolomType> toetsTypes = new ArrayList<PResultaatkolomType>();
        toetsTypes.add(PResultaatkolomType.Toetskolom);
        toetsTypes.add(PResultaatkolomType.Advieskolom);
        toetsTypes.add(PResultaatkolomType.SamengesteldeToetsKolom);
        toetsTypes.add(PResultaatkolomType.Werkstukcijferkolom);
        toetsTypes.add(RapportToetskolom);

        return toetsTypes;
    }

    /**
     * Geeft de periodegemiddelden en toetskolommen samen.
     */
    public static List<PResultaatkolomType> getGemiddeldeEnToets()
    {
        // Appends to the fresh list from getPeriodeGemiddelden, giving 8 entries: the 3 period
        // types first, then the 5 test types in their listed order.
        List<PResultaatkolomType> all = getPeriodeGemiddelden();
        all.addAll(getToetskolommen());
        return all;
    }

    public String getAfkorting()
    {
        // Both SE types share one label. Any constant not listed here, such as Toetskolom or the
        // exam columns, falls to the default branch.
        switch (this)
        {
            case RapportCijferKolom:
                return "R";
            case RapportGemiddeldeKolom:
                return "r";
            case PeriodeGemiddeldeKolom:
                return "P";
            case SECijferKolom:
            case SEGemiddeldeKolom:
                return "SE";
            default:
                return "";
        }
    }

}
