/*
 * Binds a section header: one text view whose text can be underlined, fed either a plain string or
 * a date. Both setHeader overloads end in setHeader(String, boolean), which stores the text and
 * the flag and redraws through update. The date overload underlines only today's date.
 */
package nl.brabezo.somtoday.leerlinglib.view.viewholder;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import nl.brabezo.lemon.annotation.AttachViewByName;
import nl.brabezo.lemon.locale.Locales;
import nl.brabezo.lemon.util.StringUtil;
import nl.brabezo.lemon.view.SectionedViewHolder;
import nl.brabezo.somtoday.leerlinglib.R;

import org.joda.time.LocalDate;

public class HeaderTekstViewHolder extends SectionedViewHolder {
	@AttachViewByName("text")
	private TextView headerView;

	private String header;
	private boolean isOnderstreept;

	/**
	 * isKlein picks the small header layout instead of the normal one.
	 */
	public HeaderTekstViewHolder(ViewGroup parent, boolean isKlein) {
		super(LayoutInflater.from(parent.getContext()).inflate(
				isKlein ? R.layout.component_text_header_small
						: R.layout.component_text_header, parent, false));
	}

	public void setHeader(final String tekst) {
		setHeader(tekst, false);
	}

	/**
	 * Formats datum with the given Joda pattern in Dutch and upper-cases its first letter. It is
	 * underlined only when it equals today's date from the device clock. With a pattern that
	 * starts with the day number, such as d MMMM, the capitalisation changes nothing.
	 */
	public void setHeader(final LocalDate datum, final String formatDatum) {
		String datumTekst = StringUtil.capitalizeFirstLetter(datum.toString(
				formatDatum, Locales.NL));
		boolean isVandaag = LocalDate.now().equals(datum);
		setHeader(datumTekst, isVandaag);
	}

	public void setHeader(String header, boolean isOnderstreept) {
		this.header = header;
		this.isOnderstreept = isOnderstreept;
		update();
	}

	@Override
	public void update() {
		super.update();

		headerView.setText((header == null) ? "" : header);
		// Only the underline flag is toggled, the other flags are kept. Clearing it removes an
		// underline left from earlier binding.
		headerView.setPaintFlags((isOnderstreept)
				? headerView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG
				: headerView.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
	}
}
