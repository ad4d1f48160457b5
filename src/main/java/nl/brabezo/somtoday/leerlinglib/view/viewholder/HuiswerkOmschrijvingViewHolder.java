/*
 * Binds the description block of a homework detail screen for one VHuiswerkItem: the test label,
 * the assignment label, the not-made marker, the time indication and the HTML description with
 * clickable web links. setup wires a BetterLinkMovementMethod to the text view with this holder as
 * the listener. Every tap or long press on a link is reported through UrlGebruikSubmitter with the
 * bound item. setItem stores the item and redraws through update.
 */
package nl.brabezo.somtoday.leerlinglib.view.viewholder;

import android.text.Html;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.saket.bettermovementmethod.BetterLinkMovementMethod;
import me.saket.bettermovementmethod.BetterLinkMovementMethod.OnLinkClickListener;
import me.saket.bettermovementmethod.BetterLinkMovementMethod.OnLinkLongClickListener;

import nl.brabezo.lemon.App;
import nl.brabezo.lemon.annotation.AttachViewByName;
import nl.brabezo.lemon.util.StringUtil;
import nl.brabezo.lemon.view.SectionedViewHolder;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.handler.HtmlListTagHandler;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PSWIToekenning;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VHuiswerkItem;
import nl.brabezo.somtoday.leerlinglib.performer.UrlGebruikSubmitter;

public class HuiswerkOmschrijvingViewHolder extends SectionedViewHolder
		implements OnLinkClickListener, OnLinkLongClickListener {
	@AttachViewByName("toets_label")
	private TextView toetsLabel;

	@AttachViewByName("toekenning_label")
	private TextView toekenningsLabel;

	@AttachViewByName("nietGemaakt_label")
	private TextView nietGemaaktLabel;

	/**
	 * The container and the label are switched together, and the container is hidden when the item
	 * has no time indication.
	 */
	@AttachViewByName("tijdsindicatie_container")
	private View tijdsindicatieContainer;

	@AttachViewByName("tijdsindicatie_label")
	private TextView tijdsindicatieLabel;

	@AttachViewByName("text")
	private TextView textView;

	private VHuiswerkItem item;

	public HuiswerkOmschrijvingViewHolder(ViewGroup parent) {
		super(LayoutInflater.from(parent.getContext()).inflate(
				R.layout.item_huiswerk_detail_omschrijving, parent, false));
	}

	public void setItem(VHuiswerkItem item) {
		this.item = item;

		update();
	}

	@Override
	public boolean onClick(TextView textView, String url) {
		// Returns false so the link still opens as usual after its use is reported.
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

		// Installed once in setup. Later setText calls in update keep the same movement method, so
		// anchors in the HTML description also react to taps.
		BetterLinkMovementMethod movementMethod = BetterLinkMovementMethod
				.linkify(Linkify.WEB_URLS, textView);
		movementMethod.setOnLinkClickListener(this);
		movementMethod.setOnLinkLongClickListener(this);
	}

	@Override
	public void update() {
		super.update();

		// A null item changes nothing, so the views keep whatever the previous bind showed.
		if (item != null) {
			PSWIToekenning.Type type = item.getToekenningType();

			// isToets wins over isGroteToets. Each of these branches sets both the text and the
			// background, and the else branch hides the label.
			if (item.isToets()) {
				toetsLabel.setVisibility(View.VISIBLE);
				toetsLabel.setText(R.string.toets_label);
				toetsLabel
						.setBackground(App
								.drawable(R.drawable.huiswerk_label_rounded_accent_four));
			} else if (item.isGroteToets()) {
				toetsLabel.setVisibility(View.VISIBLE);
				toetsLabel.setText(R.string.grote_toets_label);
				toetsLabel
						.setBackground(App
								.drawable(R.drawable.huiswerk_label_rounded_accent_three));
			} else {
				toetsLabel.setVisibility(View.GONE);
			}

			// AFSPRAAK is treated like having no type: the label is emptied and removed from the
			// layout.
			if (type == null || type == PSWIToekenning.Type.AFSPRAAK) {
				toekenningsLabel.setText("");
				toekenningsLabel.setVisibility(View.GONE);
			} else {
				toekenningsLabel.setText(type.getTitel());
				toekenningsLabel.setVisibility(View.VISIBLE);
			}

			nietGemaaktLabel.setVisibility((item.isNietGemaaktMarkering()) ? View.VISIBLE
					: View.GONE);

			boolean hasTijdsindicatie = item.heeftTijdsindicatie();
			tijdsindicatieContainer
					.setVisibility(hasTijdsindicatie ? View.VISIBLE
							: View.GONE);

			tijdsindicatieLabel
					.setText((hasTijdsindicatie ? item.getTijdsindicatie() : ""));

			// The description is preferred over the onderwerp as the HTML source.
			textView.setText(Html.fromHtml(StringUtil.first(
					item.getBeschrijving(), item.getOnderwerp()), null,
					new HtmlListTagHandler()));
		}
	}
}
