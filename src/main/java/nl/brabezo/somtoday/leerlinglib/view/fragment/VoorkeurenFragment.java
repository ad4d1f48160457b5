/*
 * Gives a table-based screen its name and its screen transitions. The exit always slides out to
 * the right. The enter slides in from the right, except when the navigation stack's root is a
 * TabMoreController that reports isFixed().
 */
package nl.brabezo.somtoday.leerlinglib.view.fragment;

import nl.brabezo.lemon.controller.Controller;
import nl.brabezo.lemon.controller.NavigationController;
import nl.brabezo.lemon.tabmenu.TabMoreController;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.view.controller.VoorkeurenController;

public class VoorkeurenFragment extends TableViewFragment<VoorkeurenController> {
    @Override
    protected int getEnterAnimation() {
        NavigationController navigationController = getController().getNavigationController();
        if (navigationController != null) {
            Controller rootController = navigationController.getRootController();
            if (rootController instanceof TabMoreController) {
                TabMoreController tabMoreController = (TabMoreController) rootController;

                // A fixed tab-more root returns 0 instead of an animation resource. Every other
                // path uses the slide-in, including a null navigation controller or a root of
                // another type.
                return tabMoreController.isFixed() ? 0 : R.anim.slide_in_from_right;
            }
        }

        return R.anim.slide_in_from_right;
    }

    @Override
    protected int getExitAnimation() {
        return R.anim.slide_out_to_right;
    }

    @Override
    protected String getNaam() {
        return "Voorkeuren";
    }
}
