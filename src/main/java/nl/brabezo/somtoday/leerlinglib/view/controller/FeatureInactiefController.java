/*
 * Shows a placeholder for a feature that is switched off, with its title, a tinted inactive icon,
 * its name and a switch to hide inactive features. Flipping the switch blocks further input, then
 * after 300 ms stores the hide preference and notifies the student fetcher with CONTEXT_SWITCHED,
 * which reaches that fetcher's observers.
 */
package nl.brabezo.somtoday.leerlinglib.view.controller;

import android.graphics.PorterDuff;
import android.os.Handler;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import nl.brabezo.lemon.App;
import nl.brabezo.lemon.controller.Controller;
import nl.brabezo.lemon.menu.Feature;
import nl.brabezo.lemon.util.StringUtil;
import nl.brabezo.somtoday.leerlinglib.AppContext;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.constants.Features;
import nl.brabezo.somtoday.leerlinglib.constants.PerformerResults;
import nl.brabezo.somtoday.leerlinglib.constants.Voorkeur;
import nl.brabezo.somtoday.leerlinglib.fetcher.LeerlingFetcher;
import nl.brabezo.somtoday.leerlinglib.view.fragment.FeatureInactiefFragment;

public class FeatureInactiefController extends Controller<FeatureInactiefFragment>
{
	/**
	 * Set once in the constructor; it supplies the toolbar title, the icon and the name in the
	 * text.
	 */
	private Feature feature;

	public FeatureInactiefController(Feature feature)
	{
		this.feature = feature;
	}

	@Override
	protected void setup()
	{
		super.setup();

		FeatureInactiefFragment fragment = getFragment();

		Toolbar toolbar = fragment.getToolbar();
		// The toolbar can be null, so the title is set only when one exists.
		if (toolbar != null)
		{
			toolbar.setTitle(feature.getTitle());
		}

		ImageView imageView = fragment.getImageView();
		// SRC_ATOP tints only the icon's drawn pixels with the accent colour and keeps its shape.
		imageView.setColorFilter(App.color(R.color.accent_two), PorterDuff.Mode.SRC_ATOP);
		imageView.setImageDrawable(App.drawable(Features.getIconInactief(feature)));

		fragment.getTextView().setText(StringUtil.get(R.string.inactieve_feature, StringUtil.get(Features.getNaam(feature))));
		fragment.getOmschrijvingView().setText(Voorkeur.VERBERG_INACTIEVE_FEATURES.getOmschrijving());

		SwitchCompat button = fragment.getButton();
		// Set before the listener is attached, so this call does not trigger it.
		button.setChecked(false);
		button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
			{
				// Any change triggers the hide, checked or not; input is disabled first so the
				// switch cannot be flipped again during the 300 ms delay.
				getFragment().disableUserInteraction();
				new Handler().postDelayed(new Runnable()
				{
					@Override
					public void run()
					{
						// The preference is written before the notify, so observers that react to
						// CONTEXT_SWITCHED read the new value.
						AppContext.shared().setVoorkeurValue(Voorkeur.VERBERG_INACTIEVE_FEATURES, true);
						LeerlingFetcher.shared().notify(PerformerResults.CONTEXT_SWITCHED);
					}
				}, 300);
			}
		});
	}

	@Override
	protected FeatureInactiefFragment createFragment()
	{
		return new FeatureInactiefFragment();
	}
}
