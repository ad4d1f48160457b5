/*
 * Fixed set of four StudiewijzerItemSoort constants, with no fields or behaviour.
 */
package nl.brabezo.somtoday.leerlinglib.model.persistent;

public enum StudiewijzerItemSoort
{
    TOETS, HUISWERK, LESSTOF, GROTE_TOETS
}
