/*
 * Maps the generated RWaarnemingSoort values onto three persistent kinds, each carrying a readable
 * label.
 */
package nl.brabezo.somtoday.leerlinglib.model.persistent;

import nl.brabezo.somtoday.leerlinglib.model.generated.RWaarnemingSoort;

public enum PWaarnemingSoort
{
    AANWEZIG("Aanwezig"), AFWEZIG("Afwezig"), NVT("N.v.t.");

    private String value;

    private PWaarnemingSoort(String value)
    {
        this.value = value;
    }

    /**
     * A null soort, or any RWaarnemingSoort constant the switch does not match, falls through to
     * the final NVT return.
     */
    public static PWaarnemingSoort of(RWaarnemingSoort soort)
    {
        if (soort != null)
        {
            switch (soort)
            {
                case Aanwezig:
                    return AANWEZIG;
                case Afwezig:
                    return AFWEZIG;
                case Nvt:
                    return NVT;
            }
        }
        return NVT;
    }

    public String getValue()
    {
        return value;
    }
}
