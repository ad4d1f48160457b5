/*
 * Cijfers screen: a table view fragment that only supplies "Cijfers" as its name.
 */
package nl.brabezo.somtoday.leerlinglib.view.fragment;

import nl.brabezo.somtoday.leerlinglib.view.controller.CijfersController;

public class CijfersFragment extends TableViewFragment<CijfersController>
{
	@Override
	protected String getNaam()
	{
		return "Cijfers";
	}
}
