/*
 * Shows one assignment to hand in as two lines, the subject name and a description, taken from a
 * VHuiswerkItem. setInleveropdracht stores it and redraws. A null value shows onbekend on both
 * lines.
 */
package nl.brabezo.somtoday.leerlinglib.view.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import nl.brabezo.lemon.annotation.AttachViewByName;
import nl.brabezo.lemon.util.StringUtil;
import nl.brabezo.lemon.view.SectionedViewHolder;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VHuiswerkItem;
import nl.brabezo.somtoday.leerlinglib.util.HtmlUtil;

public class InleveropdrachtViewHolder extends SectionedViewHolder {
	@AttachViewByName("vak")
	private TextView vakView;

	@AttachViewByName("omschrijving")
	private TextView omschrijvingView;

	private VHuiswerkItem inleveropdracht;

	public InleveropdrachtViewHolder(ViewGroup parent) {
		super(LayoutInflater.from(parent.getContext()).inflate(
				R.layout.item_inleveropdracht, parent, false));
	}

	public void setInleveropdracht(VHuiswerkItem inleveropdracht) {
		this.inleveropdracht = inleveropdracht;

		update();
	}

	@Override
	public void update() {
		super.update();

		if (inleveropdracht != null) {
			// Falls back to the fixed text Inleveropdracht when there is no vak name, then
			// upper-cases the first letter.
			vakView.setText(StringUtil.capitalizeFirstLetter(StringUtil.first(
					inleveropdracht.getVakNaam(), "Inleveropdracht")));
			// The description prefers the onderwerp, then the description without HTML, then a
			// dash.
			omschrijvingView.setText(StringUtil.first(
					inleveropdracht.getOnderwerp(),
					HtmlUtil.stripHtml(inleveropdracht.getBeschrijving()), "-"));
		} else {
			vakView.setText(R.string.onbekend);
			omschrijvingView.setText(R.string.onbekend);
		}
	}
}
