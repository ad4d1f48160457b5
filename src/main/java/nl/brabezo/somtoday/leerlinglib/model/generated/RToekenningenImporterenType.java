/*
 * Enum with three constants, WEEK, AFSPRAAK and DAG, whose ordinal() values follow this order.
 */
package nl.brabezo.somtoday.leerlinglib.model.generated;

public enum RToekenningenImporterenType
{
	WEEK, AFSPRAAK, DAG

}
