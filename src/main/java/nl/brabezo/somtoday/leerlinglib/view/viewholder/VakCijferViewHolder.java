/*
 * Extends the subject row with up to two section averages. setGemiddelden copies the subject into
 * the parent and refreshes. The parent update hides both grade containers first; this update then
 * shows the right one for the first average and the left one for a second. Any further averages
 * are ignored.
 */
package nl.brabezo.somtoday.leerlinglib.view.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import nl.brabezo.lemon.annotation.AttachViewByName;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VSectieGemiddelde;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VVakGemiddelden;

public class VakCijferViewHolder extends VakViewHolder {

    private VVakGemiddelden gemiddelden;

    @AttachViewByName("type_left")
    private TextView typeLeftView;
    @AttachViewByName("type_right")
    private TextView typeRightView;
    @AttachViewByName("cijfer_left")
    private TextView cijferLeftView;
    @AttachViewByName("cijfer_right")
    private TextView cijferRightView;

    public VakCijferViewHolder(ViewGroup parent) {
        super(parent);
    }

    public void setGemiddelden(VVakGemiddelden gemiddelden) {
        // With null the subject from an earlier binding stays in place; update then returns early
        // after the parent has redrawn it.
        this.gemiddelden = gemiddelden;

        if (gemiddelden != null) {
            setVak(gemiddelden.getVak());
        }

        update();
    }

    @Override
    public void update() {
        // Must come first, because the parent hides both grade containers, which the code below
        // reveals again.
        super.update();

        VVakGemiddelden gemiddelden = this.gemiddelden;

        if (gemiddelden == null) {
            return;
        }

        List<VSectieGemiddelde> sectieGemiddelden = gemiddelden.getGemiddelden();

        if (sectieGemiddelden.isEmpty()) {
            return;
        }

        getCijferContainerRight().setVisibility(View.VISIBLE);
        update(sectieGemiddelden.get(0), cijferRightView, typeRightView);

        // The left container is shown only when there are at least two averages.
        if (sectieGemiddelden.size() > 1) {
            getCijferContainerLeft().setVisibility(View.VISIBLE);

            update(sectieGemiddelden.get(1), cijferLeftView, typeLeftView);
        }
    }

    /**
     * Always shows the unrounded grade and the abbreviation plus period, e.g. "R" and period 2
     * give "R2".
     */
    private void update(VSectieGemiddelde sectieGemiddelde, TextView cijferView, TextView typeView) {
        cijferView.setText(sectieGemiddelde.getCijfer(false));

        String afkorting = sectieGemiddelde.getSoort().getAfkorting();
        Integer periode = sectieGemiddelde.getPeriode();

        if (periode != null) {
            afkorting += periode;
        }

        typeView.setText(afkorting);
    }

}
