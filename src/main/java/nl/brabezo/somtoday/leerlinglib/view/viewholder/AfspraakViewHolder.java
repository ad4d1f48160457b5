/*
 * Renders one appointment inside a timetable slot (VRoosterItem) in a sectioned list: the
 * lesson-hour column, the appointment text, an attachment icon and two kinds of divider. Callers
 * set the slot, the appointment and the detail flag, then call update(). The appointment may be
 * null for an empty slot; nothing is drawn while the slot is null. Break slots get a lighter flat
 * background and the break label. Other slots show the lesson hour next to the slot's first
 * appointment only. Hiding lesson hours removes the hour column and indents the appointment
 * instead.
 */
package nl.brabezo.somtoday.leerlinglib.view.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import nl.brabezo.lemon.App;
import nl.brabezo.lemon.annotation.AttachViewByName;
import nl.brabezo.lemon.util.StringUtil;
import nl.brabezo.lemon.view.SectionedViewHolder;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VAfspraak;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VRoosterItem;

public class AfspraakViewHolder extends SectionedViewHolder {
    private static final String TIME_FORMAT = "HH:mm";
    private static final String DATE_FORMAT = "d MMMM";
    /**
     * Passed through App.px before being used as the left margin of the appointment block when
     * lesson hours are hidden.
     */
    private static final int AFSPRAAK_MARGIN = 16;

    @AttachViewByName("container")
    private View containerView;

    @AttachViewByName("lesuur_container")
    private View lesuurContainer;

    @AttachViewByName("lesuur_indicator_text")
    private TextView lesuurIndicatorTextView;

    @AttachViewByName("lesuur_indicator_view")
    private View lesuurIndicatorView;

    @AttachViewByName("afspraak_layout")
    private View afspraakView;

    @AttachViewByName("text_onderwerp")
    private TextView onderwerpTextView;

    @AttachViewByName("lestijd")
    private TextView lestijdTextView;

    @AttachViewByName("lokaal_docent")
    private TextView lokaalDocentTextView;

    @AttachViewByName("pauze_text")
    private View pauzeView;

    @AttachViewByName("bijlagen_icon")
    private View bijlagenIconView;

    @AttachViewByName("divider")
    private View lineDivider;

    @AttachViewByName("half_divider")
    private View halfDivider;

    /**
     * When true, the subject line shows the appointment's date instead of its subject or title.
     */
    private boolean isDetail;

    private VRoosterItem item;
    private VAfspraak afspraak;
    /**
     * Fixed at construction. It controls the hour column, the left margin and which divider is
     * shown.
     */
    private boolean isLesurenVerbogen;

    public AfspraakViewHolder(ViewGroup viewGroup, boolean isLesurenVerbogen) {
        super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_afspraak, viewGroup, false));

        this.isLesurenVerbogen = isLesurenVerbogen;
    }

    public void setDetail(boolean detail) {
        isDetail = detail;
    }

    public void setItem(VRoosterItem item) {
        this.item = item;
    }

    public VAfspraak getAfspraak() {
        return afspraak;
    }

    public void setAfspraak(VAfspraak afspraak) {
        this.afspraak = afspraak;
    }

    @Override
    public void update() {
        if (item != null) {
            boolean geenAfspraak = afspraak == null;

            String onderwerp = "";
            if (afspraak != null) {
                if (isDetail) {
                    onderwerp = afspraak.getDatum().toString(DATE_FORMAT); // bv. 13 februari
                } else {
                    onderwerp = StringUtil.first(afspraak.getVaknaam(), afspraak.getTitel());
                }
                // The attachment icon shows only when the appointment has at least one attachment;
                // an empty slot always hides it.
                bijlagenIconView.setVisibility(!afspraak.getBijlagen().isEmpty() ? View.VISIBLE : View.GONE);
            } else {
                bijlagenIconView.setVisibility(View.GONE);
            }

            if (item.isPauze()) {
                containerView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_lighter));
                lesuurIndicatorView.setVisibility(View.GONE);
                // In a break slot without an appointment, the whole appointment block is hidden
                // and only the break label remains.
                afspraakView.setVisibility(afspraak != null ? View.VISIBLE : View.GONE);
                onderwerpTextView.setText(onderwerp);
                lestijdTextView.setText(geenAfspraak ? "" : getAfspraakTijd(afspraak));
                lokaalDocentTextView.setText(geenAfspraak ? "" : afspraak.getLocatieDocent());
                pauzeView.setVisibility(View.VISIBLE);
            } else {
                // Each branch sets its own background, so a reused holder never keeps the other
                // kind of slot's look.
                containerView.setBackground(App.drawable(R.drawable.selector_background_base_lighter));
                // The indicator shows for an empty slot, or for the appointment at index 0 when
                // the slot has a lesson hour. Later appointments in the same slot stay INVISIBLE,
                // so the columns keep their width. Example: in a slot for hour 3 with two
                // appointments, only index 0 shows '3'.
                lesuurIndicatorView.setVisibility(geenAfspraak || (item.getLesuur() != null && afspraak.getIndex() == 0) ? View.VISIBLE : View.INVISIBLE);
                lesuurIndicatorTextView.setText(item.getLesuur() != null ? item.getLesuur().toString() : "");
                afspraakView.setVisibility(View.VISIBLE);
                onderwerpTextView.setText(StringUtil.capitalizeFirstLetter(onderwerp));
                lestijdTextView.setText(geenAfspraak ? "" : getAfspraakTijd(afspraak));
                lokaalDocentTextView.setText(geenAfspraak ? "" : afspraak.getLocatieDocent());
                pauzeView.setVisibility(View.GONE);
            }

            // Layout is reapplied on every update, because a reused holder may have been laid out
            // for the other setting. The cast requires the appointment block's parent to be a
            // LinearLayout.
            lesuurContainer.setVisibility(isLesurenVerbogen ? View.GONE : View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) afspraakView.getLayoutParams();
            layoutParams.setMargins(isLesurenVerbogen ? App.px(AFSPRAAK_MARGIN) : 0, 0, 0, 0);
            afspraakView.setLayoutParams(layoutParams);

            // An appointment has a successor when its index + 1 is below the slot's appointment
            // count; an empty slot counts as index 0. Example: with 3 appointments, index 1 gives
            // 2 < 3, so true, and index 2 gives 3 < 3, so false.
            final boolean heeftVolgendeAfspraak = (geenAfspraak ? 0 : afspraak.getIndex()) + 1 < item.getAfspraken().size();
            // Exactly one of the two dividers shows. The half divider separates appointments
            // within one slot. The full line goes under the slot's last appointment, and under
            // every row when lesson hours are hidden.
            boolean enkeleLijn = !heeftVolgendeAfspraak || isLesurenVerbogen;
            lineDivider.setVisibility(enkeleLijn ? View.VISIBLE : View.GONE);
            halfDivider.setVisibility(heeftVolgendeAfspraak && !isLesurenVerbogen ? View.VISIBLE : View.GONE);
        }
    }

    private String getAfspraakTijd(VAfspraak afspraak) {
        return afspraak.getBeginTijd().toString(TIME_FORMAT) + " - " + afspraak.getEindTijd().toString(TIME_FORMAT);
    }
}
