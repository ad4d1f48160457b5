/*
 * Berichten list screen on the fragment_berichten layout. It exposes the nieuw_bericht view
 * through a getter and supplies "Berichten" as its name. It slides out to the right, and it only
 * slides in when it is not reached under a fixed TabMoreController root.
 */
package nl.brabezo.somtoday.leerlinglib.view.fragment;

import android.view.View;

import nl.brabezo.lemon.annotation.AttachLayoutByName;
import nl.brabezo.lemon.annotation.AttachViewByName;
import nl.brabezo.lemon.controller.Controller;
import nl.brabezo.lemon.controller.NavigationController;
import nl.brabezo.lemon.tabmenu.TabMoreController;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.view.controller.BerichtenController;

@AttachLayoutByName("fragment_berichten")
public class BerichtenFragment extends TableViewFragment<BerichtenController>
{
	@AttachViewByName("nieuw_bericht")
	private View nieuwBerichtView;

	public View getNieuwBerichtView()
	{
		return nieuwBerichtView;
	}

	@Override
	protected String getNaam()
	{
		return "Berichten";
	}

	@Override
	protected int getEnterAnimation()
	{
		// Returns 0 instead of an animation resource only when the navigation root is a fixed
		// TabMoreController. A missing navigation controller, a non-fixed TabMoreController or any
		// other root gets slide_in_from_right.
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
}
