/*
 * Binds one homework row for a VHuiswerkItem, in list mode or in detail mode as chosen by
 * setDetail. setItem stores the item, passes it to the check button and redraws. update picks the
 * title and subtitle by mode, then sets the check button and the test, assignment and not-made
 * labels. setDetail does not redraw, so it must be called before setItem to count for that bind.
 */
package nl.brabezo.somtoday.leerlinglib.view.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import nl.brabezo.lemon.App;
import nl.brabezo.lemon.annotation.AttachViewByName;
import nl.brabezo.lemon.locale.Locales;
import nl.brabezo.lemon.util.StringUtil;
import nl.brabezo.lemon.view.SectionedViewHolder;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PSWIToekenning;
import nl.brabezo.somtoday.leerlinglib.model.persistent.StudiewijzerItemSoort;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VHuiswerkItem;
import nl.brabezo.somtoday.leerlinglib.util.HtmlUtil;
import nl.brabezo.somtoday.leerlinglib.view.AfvinkButton;

import org.joda.time.LocalDate;

public class HuiswerkItemViewHolder extends SectionedViewHolder {
	private static final String DATUM_FORMAT = "d MMMM";

	@AttachViewByName("huiswerk_titel")
	private TextView titelView;

	@AttachViewByName("huiswerk_ondertitel")
	private TextView ondertitelView;

	@AttachViewByName("toets_label")
	private TextView toetsLabel;

	@AttachViewByName("toekenning_label")
	private TextView toekenningsLabel;

	@AttachViewByName("nietGemaakt_label")
	private TextView nietGemaaktLabel;

	@AttachViewByName("afvink_button")
	private AfvinkButton afvinkButton;

	@AttachViewByName("content_container")
	private View contentContainer;

	/**
	 * Starts with an empty item, so update can run before setItem. update reads the item without a
	 * null check, so setItem expects a non-null item.
	 */
	private VHuiswerkItem item = new VHuiswerkItem();
	private boolean isDetail;

	public HuiswerkItemViewHolder(ViewGroup parent) {
		super(LayoutInflater.from(parent.getContext()).inflate(
				R.layout.item_huiswerk, parent, false));
	}

	public void setDetail(boolean isDetail) {
		this.isDetail = isDetail;
	}

	public void setItem(VHuiswerkItem item) {
		this.item = item;
		afvinkButton.setItem(item);

		update();
	}

	@Override
	public void update() {
		super.update();

		String titel = "";
		String ondertitel = "";

		// Detail mode: the title comes from the onderwerp, then the description with its HTML
		// removed, then onbekend. The subtitle is the due date, or today's date when none is set.
		if (isDetail) {
			titel = StringUtil.first(item.getOnderwerp(),
					HtmlUtil.stripHtml(item.getBeschrijving()),
					StringUtil.get(R.string.onbekend));
			LocalDate klaaropdatum = item.getKlaarOp();
			if (klaaropdatum == null) {
				klaaropdatum = LocalDate.now();
			}
			ondertitel = klaaropdatum.toString(DATUM_FORMAT, Locales.NL);
		} else {
			titel = StringUtil.first(item.getVakNaam(), item.getOnderwerp(),
					HtmlUtil.stripHtml(item.getBeschrijving()),
					StringUtil.get(R.string.onbekend));
			ondertitel = StringUtil.first(item.getOnderwerp(),
					HtmlUtil.stripHtml(item.getBeschrijving()));
		}

		afvinkButton.setVisibility((item.getSoort() == StudiewijzerItemSoort.LESSTOF) ? View.GONE
				: View.VISIBLE);
		afvinkButton.update(item.isGemaakt());
		titelView.setText(StringUtil.capitalizeFirstLetter(titel));
		ondertitelView.setText(ondertitel);
		// isToets is checked first, so an item flagged both ways shows the toets label with accent
		// four and never the grote toets label.
		if (item.isToets()) {
			toetsLabel.setVisibility(View.VISIBLE);
			toetsLabel.setText(R.string.toets_label);
			toetsLabel.setBackground(App
					.drawable(R.drawable.huiswerk_label_rounded_accent_four));
		} else if (item.isGroteToets()) {
			toetsLabel.setVisibility(View.VISIBLE);
			toetsLabel.setText(R.string.grote_toets_label);
			toetsLabel.setBackground(App
					.drawable(R.drawable.huiswerk_label_rounded_accent_three));
		} else {
			toetsLabel.setVisibility(View.GONE);
		}

		PSWIToekenning.Type toekenningType = item.getToekenningType();

		// The assignment label shows the type's title except when there is no type or the type is
		// AFSPRAAK. Every path sets the visibility, so nothing from an earlier bind stays.
		if (toekenningType != null) {
			if (toekenningType == PSWIToekenning.Type.AFSPRAAK) {
				toekenningsLabel.setVisibility(View.GONE);
			} else {
				toekenningsLabel.setVisibility(View.VISIBLE);
				toekenningsLabel.setText(toekenningType.getTitel());
			}
		} else {
			toekenningsLabel.setVisibility(View.GONE);
		}

		nietGemaaktLabel
				.setVisibility((item.isNietGemaaktMarkering() ? View.VISIBLE
						: View.GONE));
	}
}
