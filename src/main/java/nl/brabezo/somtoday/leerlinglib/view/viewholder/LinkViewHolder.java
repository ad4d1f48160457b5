/*
 * Shows a link as its title and its URL text, from a VLink set through setLink. A null link shows
 * onbekend on both lines.
 */
package nl.brabezo.somtoday.leerlinglib.view.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import nl.brabezo.lemon.annotation.AttachViewByName;
import nl.brabezo.lemon.view.SectionedViewHolder;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VLink;

public class LinkViewHolder extends SectionedViewHolder {
	@AttachViewByName("omschrijving")
	private TextView omschrijvingView;

	@AttachViewByName("url")
	private TextView urlView;
	private VLink link;

	public LinkViewHolder(ViewGroup parent) {
		super(LayoutInflater.from(parent.getContext()).inflate(
				R.layout.item_link, parent, false));
	}

	public void setLink(VLink link) {
		this.link = link;

		update();
	}

	@Override
	public void update() {
		super.update();

		if (link != null) {
			omschrijvingView.setText(link.getTitel());
			// getUrl is read without a null check, so a non-null link needs a URL. Its toString is
			// the text the user sees.
			urlView.setText(link.getUrl().toString());
		} else {
			omschrijvingView.setText(R.string.onbekend);
			urlView.setText(R.string.onbekend);
		}
	}
}
