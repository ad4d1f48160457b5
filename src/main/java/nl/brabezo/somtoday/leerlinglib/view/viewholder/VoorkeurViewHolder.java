/*
 * Shows one preference with its description and a switch whose state comes from the value
 * AppContext holds for it. When the user flips the switch, onCheckedChanged passes the preference
 * and its new state to the delegate; this holder keeps no copy of the state.
 */
package nl.brabezo.somtoday.leerlinglib.view.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import nl.brabezo.lemon.annotation.AttachViewByName;
import nl.brabezo.lemon.view.SectionedViewHolder;
import nl.brabezo.somtoday.leerlinglib.AppContext;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.constants.Voorkeur;

public class VoorkeurViewHolder extends SectionedViewHolder implements CompoundButton.OnCheckedChangeListener {

    public interface Delegate {
        void onVoorkeurChecked(Voorkeur voorkeur, boolean checked);
    }

    @AttachViewByName("omschrijving")
    private TextView omschrijvingView;
    @AttachViewByName("button")
    private SwitchCompat button;

    private Voorkeur voorkeur;

    private Delegate delegate;

    public VoorkeurViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(nl.brabezo.somtoday.leerlinglib.R.layout.item_voorkeur, parent, false));
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setVoorkeur(Voorkeur voorkeur) {
        this.voorkeur = voorkeur;
        update();
    }

    @Override
    public void update() {
        super.update();

        // Removing the listener before setChecked keeps the programmatic state change from
        // reaching the delegate as if the user had toggled it.
        button.setOnCheckedChangeListener(null);

        Voorkeur voorkeur = this.voorkeur;

        if (voorkeur != null) {
            omschrijvingView.setText(voorkeur.getOmschrijving());
            button.setChecked(AppContext.shared().getVoorkeurValue(this.voorkeur));
            // The listener is reattached only when a preference is set; with null the switch stays
            // unlistened.
            button.setOnCheckedChangeListener(this);
        } else {
            // Uses setText with a string resource id.
            omschrijvingView.setText(nl.brabezo.somtoday.leerlinglib.R.string.onbekend);
            button.setChecked(false);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Ignores toggles when no delegate or no preference is set.
        if (delegate != null && voorkeur != null) {
            delegate.onVoorkeurChecked(this.voorkeur, isChecked);
        }
    }

}
