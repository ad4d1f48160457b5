/*
 * Base row for a subject: shows the subject name with its first letter capitalized, using the
 * "onbekend" string when there is no subject. It hides both grade containers on every update, so
 * subclasses show only the ones they fill after calling super.update. setVak only stores, so
 * update must follow.
 */
package nl.brabezo.somtoday.leerlinglib.view.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import nl.brabezo.lemon.annotation.AttachViewByName;
import nl.brabezo.lemon.util.StringUtil;
import nl.brabezo.lemon.view.SectionedViewHolder;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VVak;

public class VakViewHolder extends SectionedViewHolder {

    @AttachViewByName("container")
    private View container;
    @AttachViewByName("vak_naam")
    private TextView vakView;
    @AttachViewByName("cijfer_container_left")
    private View cijferContainerLeft;
    @AttachViewByName("cijfer_container_right")
    private View cijferContainerRight;
    private VVak vak;

    public VakViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(nl.brabezo.somtoday.leerlinglib.R.layout.item_vak, parent, false));
    }

    public VVak getVak() {
        return vak;
    }

    /**
     * Does not refresh; callers call update afterwards.
     */
    public void setVak(VVak vak) {
        this.vak = vak;
    }

    public View getCijferContainerLeft() {
        return cijferContainerLeft;
    }

    public View getCijferContainerRight() {
        return cijferContainerRight;
    }

    @Override
    public void update() {
        super.update();

        VVak vak = this.vak;

        String naam = null;

        if (vak != null) {
            naam = vak.getNaam();
        }

        naam = StringUtil.first(naam, StringUtil.get(R.string.onbekend));
        naam = StringUtil.capitalizeFirstLetter(naam);

        vakView.setText(naam);

        // Reset on every update so a reused row does not keep containers shown by an earlier
        // binding.
        cijferContainerLeft.setVisibility(View.GONE);
        cijferContainerRight.setVisibility(View.GONE);
    }

}
