/*
 * Shows one student in a selection list as a letter, a name and an indicator for the current
 * student. setLeerling stores the student and redraws. getLeerling returns the one last set, which
 * may be null.
 */
package nl.brabezo.somtoday.leerlinglib.view.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import nl.brabezo.lemon.annotation.AttachViewByName;
import nl.brabezo.lemon.view.SectionedViewHolder;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VSelectieLeerling;

public class LeerlingViewHolder extends SectionedViewHolder {
	@AttachViewByName("indicator")
	private View indicator;

	@AttachViewByName("letter")
	private TextView letterView;

	@AttachViewByName("naam")
	private TextView naamView;

	private VSelectieLeerling leerling;

	public LeerlingViewHolder(ViewGroup parent) {
		super(LayoutInflater.from(parent.getContext()).inflate(
				R.layout.item_leerling, parent, false));
	}

	public VSelectieLeerling getLeerling() {
		return leerling;
	}

	public void setLeerling(VSelectieLeerling leerling) {
		this.leerling = leerling;

		update();
	}

	@Override
	public void update() {
		super.update();

		if (leerling != null) {
			// INVISIBLE rather than GONE keeps the indicator's space, so rows for current and
			// other students stay aligned.
			indicator.setVisibility((leerling.isHuidig() ? View.VISIBLE
					: View.INVISIBLE));
			letterView.setText(leerling.getLetter());
			naamView.setText(leerling.getNaam());
		} else {
			// Null student: a placeholder dash and onbekend, with the indicator hidden.
			indicator.setVisibility(View.INVISIBLE);
			letterView.setText("-");
			naamView.setText(R.string.onbekend);
		}
	}
}
