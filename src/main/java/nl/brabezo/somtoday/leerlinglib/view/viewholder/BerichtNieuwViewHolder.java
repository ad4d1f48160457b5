/*
 * Holds the editable body of a new message. The text lives only in the EditText: getInhoud reads
 * it through StringUtil.get and setInhoud writes it, with no field caching it.
 */
package nl.brabezo.somtoday.leerlinglib.view.viewholder;

import android.view.ViewGroup;
import android.widget.EditText;

import nl.brabezo.lemon.annotation.AttachViewByName;
import nl.brabezo.lemon.util.StringUtil;
import nl.brabezo.lemon.view.SectionedViewHolder;
import nl.brabezo.somtoday.leerlinglib.R;

public class BerichtNieuwViewHolder extends SectionedViewHolder {
    @AttachViewByName("inhoud")
    private EditText inhoudView;

    public BerichtNieuwViewHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.item_bericht_nieuw);
    }

    public EditText getInhoudView() {
        return inhoudView;
    }

    public String getInhoud() {
        return StringUtil.get(inhoudView.getText().toString());
    }

    public void setInhoud(String inhoud) {
        inhoudView.setText(inhoud);
    }
}
