/*
 * Meer screen: a table view fragment that only supplies "Meer" as its name.
 */
package nl.brabezo.somtoday.leerlinglib.view.fragment;

import nl.brabezo.somtoday.leerlinglib.view.controller.MeerController;

public class MeerFragment extends TableViewFragment<MeerController>
{
	@Override
	protected String getNaam()
	{
		return "Meer";
	}
}
