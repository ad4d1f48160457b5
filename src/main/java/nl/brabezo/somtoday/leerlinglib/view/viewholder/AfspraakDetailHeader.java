/*
 * Shows the header of an appointment's detail view: the capitalised title, the location and people
 * joined by " - ", and a date-and-time line. setAfspraak stores the appointment and redraws at
 * once through update(). A null appointment shows 'onbekend' as the title and empties the other
 * two labels.
 */
package nl.brabezo.somtoday.leerlinglib.view.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import nl.brabezo.lemon.annotation.AttachViewByName;
import nl.brabezo.lemon.util.StringUtil;
import nl.brabezo.lemon.view.SectionedViewHolder;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VAfspraak;

public class AfspraakDetailHeader extends SectionedViewHolder {
    /**
     * The day pattern gives the abbreviated weekday, the day number and the abbreviated month; the
     * time pattern gives 24-hour hours and minutes.
     */
    private  static final String DAG_FORMAT = "E d MMM";
    private  static final String TIJD_FORMAT = "HH:mm";
    @AttachViewByName("label_onderwerp")
    private TextView onderwerpLabel;
    @AttachViewByName("label_locatie_docenten")
    private TextView locatieDocentenLabel;
    @AttachViewByName("label_datum")
    private TextView datumLabel;

    private VAfspraak afspraak;

    public AfspraakDetailHeader(ViewGroup viewGroup) {
        super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_afspraak_detail_header, viewGroup, false));
    }

    public void setAfspraak(VAfspraak afspraak) {
        this.afspraak = afspraak;

        update();
    }

    @Override
    public void update() {
        super.update();

        if (afspraak != null){
            onderwerpLabel.setText(StringUtil.capitalizeFirstLetter(afspraak.getTitel()));
            locatieDocentenLabel.setText(StringUtil.join(" - ", afspraak.getLocatie(), afspraak.getPersonen()));
            datumLabel.setText(getAfspraakDatumTijd());
        } else {
            onderwerpLabel.setText(R.string.onbekend);
            locatieDocentenLabel.setText("");
            datumLabel.setText("");
        }
    }

    /**
     * Only reached when afspraak is non-null. The formatted date gets its first letter capitalised
     * and is joined to the time range by three spaces. For example, a date formatted as 'tue 3
     * feb' with times 08:30 and 09:20 becomes 'Tue 3 feb   08:30 - 09:20'.
     */
    private String getAfspraakDatumTijd() {
        String datum = afspraak.getDatum().toString(DAG_FORMAT);
        return StringUtil.join("   ",
                StringUtil.capitalizeFirstLetter(datum),
                afspraak.getBeginTijd().toString(TIJD_FORMAT) + " - " + afspraak.getEindTijd().toString(TIJD_FORMAT));
    }
}
