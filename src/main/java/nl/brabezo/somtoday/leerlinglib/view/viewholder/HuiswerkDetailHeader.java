/*
 * Binds the header of a homework detail screen for one VHuiswerkItem: the check button, the
 * subject line and the due date. setItem hands the item to the button first and then redraws.
 * update also covers a null item with placeholder texts.
 */
package nl.brabezo.somtoday.leerlinglib.view.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import nl.brabezo.lemon.annotation.AttachViewByName;
import nl.brabezo.lemon.locale.Locales;
import nl.brabezo.lemon.util.StringUtil;
import nl.brabezo.lemon.view.SectionedViewHolder;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.model.persistent.StudiewijzerItemSoort;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VHuiswerkItem;
import nl.brabezo.somtoday.leerlinglib.view.AfvinkButton;

import org.joda.time.LocalDate;

public class HuiswerkDetailHeader extends SectionedViewHolder {
	/**
	 * Joda pattern: the day number without a leading zero, then the full month name, formatted in
	 * Dutch.
	 */
	private static final String FORMAT_DATUM = "d MMMM";

	@AttachViewByName("header_datum")
	private TextView datumView;

	@AttachViewByName("header_onderwerp")
	private TextView onderwerpView;

	@AttachViewByName("afvink_check")
	private ImageView afvinkImageView;

	@AttachViewByName("afvink_button")
	private AfvinkButton afvinkButton;

	private VHuiswerkItem item;

	public HuiswerkDetailHeader(ViewGroup parent) {
		super(LayoutInflater.from(parent.getContext()).inflate(
				R.layout.item_huiswerk_detail_header, parent, false));
	}

	public void setItem(VHuiswerkItem item) {
		this.item = item;
		afvinkButton.setItem(item);

		update();
	}

	@Override
	public void update() {
		super.update();

		if (item != null) {
			// For LESSTOF items the button is GONE and takes no space, but it is still updated
			// with the made state below.
			boolean isLesstof = item.getSoort() == StudiewijzerItemSoort.LESSTOF;

			afvinkButton
					.setVisibility((!isLesstof ? View.VISIBLE : View.GONE));
			afvinkButton.update(item.isGemaakt());

			// The subject line prefers the onderwerp, then the vak name, then the onbekend string.
			onderwerpView.setText(StringUtil.capitalizeFirstLetter(StringUtil
					.first(item.getOnderwerp(), item.getVakNaam(),
							StringUtil.get(R.string.onbekend))));
			LocalDate date = item.getKlaarOp();
			datumView.setText((date != null) ? date.toString(FORMAT_DATUM,
					Locales.NL) : "");
		} else {
			// Null item: the check image is cleared and the texts fall back, while the button's
			// visibility and state stay as they were.
			afvinkImageView.setImageDrawable(null);
			onderwerpView.setText(R.string.onbekend);
			datumView.setText("");
		}
	}
}
