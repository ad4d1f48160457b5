/*
 * Shows one absence entry: an icon, a title, a description, a lesson-hour range or a time text,
 * and an optional divider. setItem stores the entry and redraws at once. setDividerTonen only
 * stores its flag, so it must be called before setItem or be followed by update(). With a null
 * entry, update() leaves every view as it was.
 */
package nl.brabezo.somtoday.leerlinglib.view.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import nl.brabezo.lemon.App;
import nl.brabezo.lemon.annotation.AttachViewByName;
import nl.brabezo.lemon.view.SectionedViewHolder;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VAfwezigheidItem;

public class AfwezigheidItemViewHolder extends SectionedViewHolder {
    @AttachViewByName("titel")
    private TextView titelView;

    @AttachViewByName("omschrijving")
    private TextView omschrijvingView;

    @AttachViewByName("tijd_indicatie")
    private TextView tijdIndicatieView;

    @AttachViewByName("lesuren_indicatie")
    private View lesuurIndicatieView;

    @AttachViewByName("begin_lesuur")
    private TextView beginLesuurView;

    @AttachViewByName("eind_lesuur")
    private TextView eindLesuurView;

    @AttachViewByName("divider_lesuur")
    private View uurDividerView;

    @AttachViewByName("icoon")
    private ImageView icoonView;

    @AttachViewByName("divider")
    private View dividerView;

    private VAfwezigheidItem item;
    private boolean isDividerTonen;

    public AfwezigheidItemViewHolder(ViewGroup viewGroup) {
        super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_afwezigheid, viewGroup, false));
    }

    public void setDividerTonen(boolean dividerTonen) {
        isDividerTonen = dividerTonen;
    }

    public void setItem(VAfwezigheidItem item) {
        this.item = item;
        update();
    }

    @Override
    public void update() {
        super.update();

        if (item != null) {
            // The entry supplies a drawable resource id, which is resolved through App.drawable on
            // each update.
            icoonView.setImageDrawable(App.drawable(item.getIconResource()));

            titelView.setText(item.getTitel());
            omschrijvingView.setText(item.getOmschrijving());

            Integer beginLesuur = item.getBeginLesuur();
            Integer eindLesuur = item.getEindLesuur();
            // A begin lesson hour selects the hour display and hides the time text. Without one,
            // the time text shows and any end hour is ignored.
            if (beginLesuur != null) {
                tijdIndicatieView.setVisibility(View.GONE);
                lesuurIndicatieView.setVisibility(View.VISIBLE);

                beginLesuurView.setText(String.valueOf(beginLesuur));
                // A range shows only when the end differs from the begin. Begin 2 and end 4 show
                // '2', the divider and '4'. Begin 3 with end 3, or with no end, shows just '3'.
                // equals compares the Integer values, not the references.
                if (eindLesuur != null && !eindLesuur.equals(beginLesuur)) {
                    eindLesuurView.setText(String.valueOf(eindLesuur));
                    uurDividerView.setVisibility(View.VISIBLE);
                    eindLesuurView.setVisibility(View.VISIBLE);
                } else {
                    uurDividerView.setVisibility(View.GONE);
                    eindLesuurView.setVisibility(View.GONE);
                }
            } else {
                tijdIndicatieView.setVisibility(View.VISIBLE);
                lesuurIndicatieView.setVisibility(View.GONE);

                tijdIndicatieView.setText(item.getTijd());
            }

            // When isDividerTonen is true the divider is shown.
            dividerView.setVisibility(isDividerTonen ? View.VISIBLE : View.GONE);
        }
    }
}
