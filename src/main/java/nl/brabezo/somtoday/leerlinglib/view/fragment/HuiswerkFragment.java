/*
 * Huiswerk screen: a table view fragment that only supplies "Huiswerk" as its name.
 */
package nl.brabezo.somtoday.leerlinglib.view.fragment;

import nl.brabezo.somtoday.leerlinglib.view.controller.HuiswerkController;

public class HuiswerkFragment extends TableViewFragment<HuiswerkController>
{
	@Override
	protected String getNaam()
	{
		return "Huiswerk";
	}
}
