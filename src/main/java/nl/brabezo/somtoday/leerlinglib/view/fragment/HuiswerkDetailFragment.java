/*
 * Huiswerk detail screen as a table view fragment: it slides in from the right, slides back out to
 * the right, and supplies "Huiswerk detail" as its name.
 */
package nl.brabezo.somtoday.leerlinglib.view.fragment;

import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.view.controller.HuiswerkDetailController;

public class HuiswerkDetailFragment extends TableViewFragment<HuiswerkDetailController>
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
		return "Huiswerk detail";
	}

}
