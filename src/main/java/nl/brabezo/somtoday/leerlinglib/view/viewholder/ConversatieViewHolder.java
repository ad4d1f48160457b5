/*
 * Shows one conversation in a list: its subject, a day-and-month date in Dutch, an unread dot, and
 * a line naming the other party of the last message. setConversatie stores the conversation and
 * redraws through update. setup tints the dot's background once.
 */
package nl.brabezo.somtoday.leerlinglib.view.viewholder;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import nl.brabezo.lemon.App;
import nl.brabezo.lemon.annotation.AttachViewByName;
import nl.brabezo.lemon.locale.Locales;
import nl.brabezo.lemon.util.StringUtil;
import nl.brabezo.lemon.view.SectionedViewHolder;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VBericht;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VConversatie;

import org.joda.time.LocalDate;

public class ConversatieViewHolder extends SectionedViewHolder {

    @AttachViewByName("conversatie_titel") private TextView titelView;
    @AttachViewByName("conversatie_datum") private TextView datumView;
    @AttachViewByName("conversatie_gelezen_icon") private View gelezenView;
    @AttachViewByName("conversatie_afzender") private TextView afzenderView;

    private VConversatie conversatie;

    public ConversatieViewHolder(final ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conversatie, parent, false));
    }

    public VConversatie getConversatie() { return this.conversatie; }

    public void setConversatie(VConversatie conversatie) {
        this.conversatie = conversatie;
        update();
    }

    @Override
    public void setup() {
        super.setup();
        Drawable background = gelezenView.getBackground();
        if (background != null) {
            background.setColorFilter(App.color(R.color.accent_one), PorterDuff.Mode.SRC_ATOP);
            gelezenView.setBackground(background);
        }
    }

    @Override
    public void update() {
        super.update();

        if (conversatie != null) {
            titelView.setText(conversatie.getOnderwerp());
            // "d MMMM" with the Dutch locale gives, for example, "5 maart" for March 5, with no
            // year.
            datumView.setText(conversatie.getDatumTijd().toString("d MMMM", Locales.NL));
            // A read conversation hides the dot with INVISIBLE, so the row keeps its space.
            gelezenView.setVisibility(conversatie.isGelezen() ? View.INVISIBLE : View.VISIBLE);

            // The last message is dereferenced directly, so a conversation must have one.
            VBericht laatste = conversatie.getLaatsteBericht();
            String afzender;

            // The owner's own last message reads "aan" followed by its recipients; any other reads
            // "van" followed by its sender, joined with spaces.
            if (laatste.isEigenaar()) {
                afzender = StringUtil.join(" ", "aan", laatste.getOntvangers());
            } else {
                afzender = StringUtil.join(" ", "van", laatste.getAfzender());
            }
            afzenderView.setText(afzender);
        } else {
            // Without a conversation the row shows "unknown" placeholders, today's date and the
            // unread dot.
            titelView.setText(R.string.onbekend);
            datumView.setText(LocalDate.now().toString("d MMMM", Locales.NL));
            gelezenView.setVisibility(View.VISIBLE);
            afzenderView.setText(R.string.onbekend);
        }
    }

}
