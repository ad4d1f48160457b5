/*
 * Inflates the row for adding recipients; it binds no data and keeps no state.
 */
package nl.brabezo.somtoday.leerlinglib.view.viewholder;

import android.view.ViewGroup;

import nl.brabezo.lemon.view.SectionedViewHolder;
import nl.brabezo.somtoday.leerlinglib.R;

public class OntvangersToevoegenViewHolder extends SectionedViewHolder {

    public OntvangersToevoegenViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_ontvanger_toevoegen);
    }

}
