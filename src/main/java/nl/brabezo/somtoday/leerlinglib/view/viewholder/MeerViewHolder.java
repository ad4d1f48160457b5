/*
 * Shows one Feature as a title and a tinted icon. setFeature stores the feature and redraws at
 * once.
 */
package nl.brabezo.somtoday.leerlinglib.view.viewholder;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import nl.brabezo.lemon.App;
import nl.brabezo.lemon.annotation.AttachViewByName;
import nl.brabezo.lemon.menu.Feature;
import nl.brabezo.lemon.view.SectionedViewHolder;
import nl.brabezo.somtoday.leerlinglib.R;

public class MeerViewHolder extends SectionedViewHolder {
	@AttachViewByName("title")
	private TextView titelView;

	@AttachViewByName("icon")
	private ImageView iconView;

	private Feature feature;

	public MeerViewHolder(ViewGroup parent) {
		super(LayoutInflater.from(parent.getContext()).inflate(
				R.layout.item_meer, parent, false));
	}

	public void setFeature(Feature feature) {
		this.feature = feature;
		update();
	}

	@Override
	public void update() {
		super.update();

		Context context = getContext();
		if (feature != null) {
			// getTitle is a string resource id, resolved here through the holder's context.
			titelView.setText(context.getString(feature.getTitle()));

			Drawable d = App.drawable(feature.getIcon());
			// mutate gives this drawable its own state, so the base_dark tint does not spread to
			// other users of the same resource. SRC_ATOP recolours the opaque pixels and keeps
			// their alpha.
			d.mutate().setColorFilter(App.color(R.color.base_dark), PorterDuff.Mode.SRC_ATOP);
			iconView.setImageDrawable(d);
		} else {
			// Null feature: only the title falls back to onbekend, and the icon keeps its previous
			// image.
			titelView.setText(context.getString(R.string.onbekend));
		}
	}
}
