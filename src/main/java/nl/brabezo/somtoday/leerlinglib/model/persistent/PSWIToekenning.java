/*
 * Declares what the AFSPRAAK, DAG and WEEK kinds share beyond Entity: their Type, date-time,
 * lesson-number setter, sort value, and the keys and objects of their PStudiewijzerItem and
 * PStudiewijzer.
 */
package nl.brabezo.somtoday.leerlinglib.model.persistent;

import java.util.Date;

import nl.brabezo.lemon.model.Entity;
import nl.brabezo.lemon.util.StringUtil;
import nl.brabezo.somtoday.leerlinglib.R;

public interface PSWIToekenning extends Entity {
    public enum Type {
        /**
         * Each kind pairs an int id, passed to StringUtil.get for its title, with a priority that
         * rises in declaration order from 0 to 2.
         */
        AFSPRAAK(R.string.afspraak, 0), DAG(R.string.dag, 1), WEEK(R.string.week, 2);

        private int titel;

        private int priority;

        private Type(int titel, int priority) {
            this.titel = titel;
            this.priority = priority;
        }

        public String getTitel() {
            return StringUtil.get(titel);
        }

        public int getPriority() {
            return priority;
        }
    }

    Type getType();
    void setLesnummer(Integer lesnummer);
    Long getStudiewijzerItemIdentifier();
    void setStudiewijzerItemIdentifier(Long studiewijzerItemIdentifier);
    Long getStudiewijzerIdentifier();
    void setStudiewijzerIdentifier(Long studiewijzerIdentifier);
    PStudiewijzerItem getStudiewijzerItem();
    PStudiewijzer getStudiewijzer();
    int getSortering();
    void setSortering(int sortering);
    Date getDatumTijd();
    void setDatumTijd(Date datumTijd);
}
