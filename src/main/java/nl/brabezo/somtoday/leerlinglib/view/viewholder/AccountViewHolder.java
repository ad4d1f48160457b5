/*
 * Displays one account row in a sectioned list: an icon, a text and an optional divider, with or
 * without press highlighting. The setters only store values in fields, and nothing reaches the
 * views until update() runs. Callers must therefore set every value first and then call update();
 * a recycled holder shows its old values until then.
 */
package nl.brabezo.somtoday.leerlinglib.view.viewholder;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import nl.brabezo.lemon.App;
import nl.brabezo.lemon.annotation.AttachViewByName;
import nl.brabezo.lemon.view.SectionedViewHolder;
import nl.brabezo.somtoday.leerlinglib.R;

public class AccountViewHolder extends SectionedViewHolder {
    @AttachViewByName("icon")
    private ImageView iconView;

    @AttachViewByName("text")
    private TextView tekstView;

    @AttachViewByName("divider")
    private View divider;

    private Drawable icon;
    private String tekst;
    private boolean isDividerTonen;
    private boolean isHighlightOnClick;

    public AccountViewHolder(ViewGroup viewGroup) {
        super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_account, viewGroup, false));
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setText(String tekst) {
        this.tekst = tekst;
    }

    public void setDividerTonen(boolean dividerTonen) {
        isDividerTonen = dividerTonen;
    }

    public void setHighlightOnClick(boolean highlightOnClick) {
        isHighlightOnClick = highlightOnClick;
    }

    @Override
    public void update() {
        super.update();

        // A null text shows the 'onbekend' string resource rather than an empty label.
        tekstView.setText(tekst != null ? tekst : App.get().getString(R.string.onbekend));
        iconView.setImageDrawable(icon);

        // INVISIBLE rather than GONE keeps the divider's space, so the row height is the same
        // whether or not the divider shows.
        int visibility = isDividerTonen ? View.VISIBLE : View.INVISIBLE;
        divider.setVisibility(visibility);

        View container = getContainer();
        if (isHighlightOnClick) {
            container.setBackground(App.drawable(R.drawable.selector_background_base_lighter));
        } else {
            // Both branches set the background, so a holder reused after highlighting loses the
            // selector and gets a flat clear colour.
            container.setBackground(null);
            container.setBackgroundColor(App.color(R.color.background_clear));
        }
    }
}
