/*
 * Shows the note of a VHuiswerkItem as HTML and makes web links in it clickable. setup installs a
 * BetterLinkMovementMethod on the text view, with this holder as the click and long-click
 * listener. Each tap or long press on a link reports that URL through UrlGebruikSubmitter together
 * with the bound item.
 */
package nl.brabezo.somtoday.leerlinglib.view.viewholder;

import android.text.Html;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import me.saket.bettermovementmethod.BetterLinkMovementMethod;
import me.saket.bettermovementmethod.BetterLinkMovementMethod.OnLinkClickListener;
import me.saket.bettermovementmethod.BetterLinkMovementMethod.OnLinkLongClickListener;

import nl.brabezo.lemon.annotation.AttachViewByName;
import nl.brabezo.lemon.view.SectionedViewHolder;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.handler.HtmlListTagHandler;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VHuiswerkItem;
import nl.brabezo.somtoday.leerlinglib.performer.UrlGebruikSubmitter;

public class HuiswerkNotitieViewHolder extends SectionedViewHolder
		implements OnLinkClickListener, OnLinkLongClickListener {
	@AttachViewByName("text")
	private TextView textView;

	private VHuiswerkItem item;

	public HuiswerkNotitieViewHolder(ViewGroup parent) {
		super(LayoutInflater.from(parent.getContext()).inflate(
				R.layout.item_html_textview, parent, false));
	}

	public void setItem(VHuiswerkItem item) {
		this.item = item;

		update();
	}

	/**
	 * Returning false lets the link still be opened as usual after its use is reported.
	 */
	@Override
	public boolean onClick(TextView textView, String url) {
		UrlGebruikSubmitter.text(item, url).suggest();
		return false;
	}

	@Override
	public boolean onLongClick(TextView textView, String url) {
		UrlGebruikSubmitter.text(item, url).suggest();
		return false;
	}

	@Override
	public void setup() {
		super.setup();

		// linkify sets the movement method on textView and marks web URLs in its current text. The
		// two listeners send both plain taps and long presses through this holder.
		BetterLinkMovementMethod movementMethod = BetterLinkMovementMethod
				.linkify(Linkify.WEB_URLS, textView);
		movementMethod.setOnLinkClickListener(this);
		movementMethod.setOnLinkLongClickListener(this);
	}

	@Override
	public void update() {
		super.update();

		// Without an item the view is emptied. The note is parsed with the list tag handler.
		String notitie = (item != null) ? item.getNotitie() : "";
		textView.setText(Html.fromHtml(notitie, null, new HtmlListTagHandler()));
	}
}
