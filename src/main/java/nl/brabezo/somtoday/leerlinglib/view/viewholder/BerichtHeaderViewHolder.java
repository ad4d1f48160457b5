/*
 * Draws the header of a message or a reply: the sender name and a date, on a background chosen by
 * the holder's mode. setBericht and setReactie fill the sender and date fields. update() writes
 * those fields to the views and picks one of three backgrounds, depending on whether the mode is
 * INITIEEL, AFZENDER or ONTVANGER.
 */
package nl.brabezo.somtoday.leerlinglib.view.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import nl.brabezo.lemon.App;
import nl.brabezo.lemon.annotation.AttachViewByName;
import nl.brabezo.lemon.util.StringUtil;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VBericht;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VBerichtReactie;

import org.joda.time.LocalDate;

public class BerichtHeaderViewHolder extends BerichtViewHolder {
    @AttachViewByName("afzender")
    private TextView afzenderView;

    @AttachViewByName("datum")
    private TextView datumView;

    private String afzender;
    private LocalDate datum;

    public BerichtHeaderViewHolder(ViewGroup viewGroup) {
        super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.header_bericht, viewGroup, false));
    }

    @Override
    public void setBericht(VBericht bericht, boolean verbergAfzender) {
        // The fields are filled before the base setBericht call, so they are in place whenever
        // update() next runs. A null message gets 'onbekend' and today's date.
        afzender = bericht != null ? bericht.getAfzender() : StringUtil.get(R.string.onbekend);
        datum = bericht != null ? bericht.getVerzendDatumTijd().toLocalDate() : LocalDate.now();
        super.setBericht(bericht, verbergAfzender);
    }

    public void setReactie(VBerichtReactie reactie) {
        afzender = reactie != null ? reactie.getAfzender() : StringUtil.get(R.string.onbekend);
        // A reply always shows today's date and is always put in AFZENDER mode, which gives it the
        // right-hand header shape.
        datum = LocalDate.now();
        setMode(Mode.AFZENDER);
    }

    @Override
    public void update() {
        super.update();

        afzenderView.setText(afzender);
        // The 'd MMMM' pattern gives the day number and the full month name, for example 13 and
        // the full name of February.
        datumView.setText(datum.toString("d MMMM"));

        // INITIEEL uses a flat lighter colour. AFZENDER uses the right-hand header shape and
        // ONTVANGER the left-hand one.
        switch (getMode()) {
            case INITIEEL:
                getContainer().setBackgroundColor(App.color(R.color.background_lighter));
                break;
            case AFZENDER:
                getContainer().setBackground(App.drawable(R.drawable.shape_bericht_header_rechts));
                break;
            case ONTVANGER:
                getContainer().setBackground(App.drawable(R.drawable.shape_bericht_header_links));
                break;
        }
    }
}
