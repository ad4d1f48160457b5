/*
 * Shows an HTML string as styled text in one text view, rendered again on each update from the
 * value last given to setValue.
 */
package nl.brabezo.somtoday.leerlinglib.view.viewholder;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import nl.brabezo.lemon.annotation.AttachViewByName;
import nl.brabezo.lemon.view.SectionedViewHolder;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.handler.HtmlListTagHandler;

public class HtmlTextViewHolder extends SectionedViewHolder {
	@AttachViewByName("text")
	private TextView textView;

	private String value;

	public HtmlTextViewHolder(ViewGroup parent) {
		super(LayoutInflater.from(parent.getContext()).inflate(
				R.layout.item_html_textview, parent, false));
	}

	public void setValue(String value) {
		this.value = value;

		update();
	}

	@Override
	public void update() {
		super.update();

		// A null value renders as empty text. No image getter is passed, and HtmlListTagHandler
		// gets the tags that Html does not handle itself.
		textView.setText(Html.fromHtml((value != null) ? value : "", null, new HtmlListTagHandler()));
	}
}
