/*
 * Downloads screen as a table view fragment: it slides in from the right, slides back out to the
 * right, and supplies "Downloads" as its name.
 */
package nl.brabezo.somtoday.leerlinglib.view.fragment;

import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.view.controller.DownloadsController;

public class DownloadsFragment extends TableViewFragment<DownloadsController>
{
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

	@Override
	protected String getNaam()
	{
		return "Downloads";
	}

}
