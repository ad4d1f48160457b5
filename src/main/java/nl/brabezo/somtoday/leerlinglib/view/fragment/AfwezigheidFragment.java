/*
 * Afwezigheid screen as a table view fragment: it slides out to the right and supplies
 * "Afwezigheid" as its name. Its enter animation depends on how it is reached: it only slides in
 * when the navigation root is not a fixed TabMoreController.
 */
package nl.brabezo.somtoday.leerlinglib.view.fragment;

import nl.brabezo.lemon.controller.Controller;
import nl.brabezo.lemon.controller.NavigationController;
import nl.brabezo.lemon.tabmenu.TabMoreController;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.view.controller.AfwezigheidController;

public class AfwezigheidFragment extends TableViewFragment<AfwezigheidController>
{
	@Override
	protected int getEnterAnimation()
	{
		NavigationController navigationController = getController().getNavigationController();
		if (navigationController != null)
		{
			Controller rootController = navigationController.getRootController();
			if (rootController instanceof TabMoreController)
			{
				TabMoreController tabMoreController = (TabMoreController) rootController;
				boolean fixed = tabMoreController.isFixed();
				if (!fixed)
				{
					return R.anim.slide_in_from_right;
				}
				else
				{
					// A fixed TabMoreController root gets 0 instead of an animation resource. A
					// missing navigation controller or any other root falls through to the
					// right-hand slide.
					return 0;
				}
			}
		}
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
		return "Afwezigheid";
	}

}
