/*
 * Shows a study-guide folder as a row with its name and a fixed folder icon. setup styles the
 * title; setMap stores the folder and refreshes right away; with no folder the title shows the
 * "onbekend" string.
 */
package nl.brabezo.somtoday.leerlinglib.view.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import nl.brabezo.lemon.App;
import nl.brabezo.lemon.annotation.AttachViewByName;
import nl.brabezo.lemon.view.SectionedViewHolder;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VStudiewijzermap;

public class StudiewijzermapViewHolder extends SectionedViewHolder {

    @AttachViewByName("title")
    private TextView titelView;
    @AttachViewByName("icon")
    private ImageView iconView;

    private VStudiewijzermap map;

    public StudiewijzermapViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(nl.brabezo.somtoday.leerlinglib.R.layout.item_studiewijzermap, parent, false));
    }

    public void setMap(VStudiewijzermap map) {
        this.map = map;
        update();
    }

    @Override
    public void setup() {
        super.setup();

        // setTextSize(float) takes scaled pixels, so 12 means 12 sp.
        titelView.setTextColor(App.color(R.color.background_dark));
        titelView.setTextSize(12);
    }

    @Override
    public void update() {
        super.update();

        Context context = this.getContext();

        VStudiewijzermap studiewijzermap = this.map;

        if (studiewijzermap != null) {
            // Naam en icoon van de map.
            titelView.setText(studiewijzermap.getNaam());

            // Every folder gets the same icon; the null branch leaves whatever drawable the icon
            // view already had.
            Drawable drawable = App.drawable(R.drawable.map_icoon);

            iconView.setImageDrawable(drawable);
        } else {
            // Indien geen map beschikbaar is.
            titelView.setText(context.getString(R.string.onbekend));
        }
    }

}
