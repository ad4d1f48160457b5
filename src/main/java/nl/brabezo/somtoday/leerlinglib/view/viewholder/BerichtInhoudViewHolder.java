/*
 * Shows the body of a message as HTML with tappable links. setBericht stores the body, or an empty
 * string for a null message, before handing over to the base holder. update() parses the body with
 * a list-tag handler, so list markup is rendered too.
 */
package nl.brabezo.somtoday.leerlinglib.view.viewholder;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import nl.brabezo.lemon.annotation.AttachViewByName;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.handler.HtmlListTagHandler;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VBericht;

public class BerichtInhoudViewHolder extends BerichtViewHolder {
    @AttachViewByName("bericht_text")
    private TextView inhoudView;

    private String inhoud;

    public BerichtInhoudViewHolder(ViewGroup viewGroup) {
        super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_bericht, viewGroup, false));
    }

    @Override
    public void setBericht(VBericht bericht, boolean verbergAfzender) {
        inhoud = bericht != null ? bericht.getInhoud() : "";
        super.setBericht(bericht, verbergAfzender);
    }

    @Override
    public void update() {
        super.update();

        inhoudView.setText(Html.fromHtml(inhoud, null, new HtmlListTagHandler()));
        // Without LinkMovementMethod, the link spans produced by the HTML parse would not respond
        // to taps.
        inhoudView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
