/*
 * Info screen on the fragment_info layout. It binds two text views and exposes them through
 * getters for other code to fill, and it slides in from the right and out to the right.
 */
package nl.brabezo.somtoday.leerlinglib.view.fragment;

import android.content.Intent;
import android.widget.TextView;

import nl.brabezo.lemon.annotation.AttachLayoutByName;
import nl.brabezo.lemon.annotation.AttachViewByName;
import nl.brabezo.lemon.annotation.OnClickByName;
import nl.brabezo.lemon.net.URLComponents;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.view.controller.InfoController;

/**
 * Shows version and info text; tapping footer_brabezo opens the vendor site.
 */
@AttachLayoutByName("fragment_info")
public class InfoFragment extends BaseFragment<InfoController>
{
	/**
	 * Built once as a static constant and reused for every footer tap.
	 */
	public static final URLComponents BRABEZO_URL = new URLComponents("http://www.vendor.example");

	@AttachViewByName("text")
	private TextView versieTextView;

	@AttachViewByName("info_text")
	private TextView infoTextView;

	public TextView getVersieTextView()
	{
		return versieTextView;
	}

	public TextView getInfoTextView()
	{
		return infoTextView;
	}

	@Override
	protected String getNaam()
	{
		return "Info";
	}

	@Override
	protected int getEnterAnimation()
	{
		return R.anim.slide_in_from_right;
	}

	@Override
	protected int getExitAnimation()
	{
		return R.anim.slide_out_to_right;
	}

	/**
	 * Bound by name to the footer_brabezo view rather than through a listener set in code. It
	 * converts the URL into an ACTION_VIEW intent and starts it.
	 */
	@OnClickByName("footer_brabezo")
	private void onFooterClicked()
	{
		startActivity(BRABEZO_URL.toIntent(Intent.ACTION_VIEW));
	}

}
