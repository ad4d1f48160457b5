/*
 * Screen shown for an inactive feature on the fragment_inactief layout. It binds an image, a title
 * text, a description text and a switch, and hands each out through a getter so the controller
 * side can fill them. It uses BaseFragment directly, without a table view and without custom
 * animations.
 */
package nl.brabezo.somtoday.leerlinglib.view.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import nl.brabezo.lemon.annotation.AttachLayoutByName;
import nl.brabezo.lemon.annotation.AttachViewByName;
import nl.brabezo.somtoday.leerlinglib.view.controller.FeatureInactiefController;

@AttachLayoutByName("fragment_inactief")
public class FeatureInactiefFragment extends BaseFragment<FeatureInactiefController>
{
	@AttachViewByName("functie_image")
	private ImageView imageView;

	@AttachViewByName("functie_text")
	private TextView textView;

	/**
	 * Bound to the view named "button", which is a SwitchCompat toggle rather than a plain Button.
	 */
	@AttachViewByName("button")
	private SwitchCompat button;

	@AttachViewByName("omschrijving")
	private TextView omschrijvingView;

	public ImageView getImageView()
	{
		return imageView;
	}

	public TextView getTextView()
	{
		return textView;
	}

	public TextView getOmschrijvingView()
	{
		return omschrijvingView;
	}

	public SwitchCompat getButton()
	{
		return button;
	}

	@Override
	protected String getNaam()
	{
		return "Inactief";
	}
}
