/*
 * Keeps one child controller per Feature, each mirrored as an item in the bottom navigation menu
 * of its TabMenuFragment. The shown child is switched by attaching the selected child's fragment
 * and detaching the previous one. Taps reach onNavigationItemSelected and
 * onNavigationItemReselected. select() is the programmatic path and also redirects features held
 * in the activity's TabMoreController to the more tab. The selected feature survives clear(), and
 * presentPending makes the next select() present again afterwards.
 */
package nl.brabezo.lemon.tabmenu;

import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.HashMap;
import java.util.Map;

import nl.brabezo.lemon.controller.Controller;
import nl.brabezo.lemon.controller.ControllerFragment;
import nl.brabezo.lemon.controller.NavigationController;
import nl.brabezo.lemon.menu.Feature;

public class TabMenuController extends Controller {
    private TabMenuFragment tabFragment;
    private Map<Feature, Controller> controllers;
    private Feature selected;
    private boolean presentPending;

    public TabMenuController(FragmentManager fm, int id, int menuId) {
        super(fm, id);

        controllers = new HashMap<>();
        tabFragment = new TabMenuFragment();
        tabFragment.setController(this);

        // commitAllowingStateLoss lets this commit go ahead even after the activity has saved its
        // state.
        fm.beginTransaction().add(menuId, tabFragment).commitAllowingStateLoss();
    }

    public TabMenuFragment getTabFragment() {
        return tabFragment;
    }

    public void addChild(Controller child, Feature feature) {
        super.addChild(child);

        controllers.put(feature, child);

        MenuItem item = getMenu().add(0, feature.getIdentifer(), 0, feature.getTitle());
        // A feature re-added while it is still the selected one, as during recreateMenu, gets its
        // selected icon at once.
        item.setIcon(feature.equals(selected)
                ? feature.getSelectedIcon()
                : feature.getIcon());
    }

    @Override
    public final boolean onBackPressed() {
        if (selected == null || !controllers.containsKey(selected)) {
            return false;
        }

        // The selected child is cast to NavigationController; back goes to its current controller
        // first, then that controller is asked to dismiss.
        NavigationController controller = (NavigationController) controllers.get(selected);
        return controller.getCurrent().onBackPressed() || controller.getCurrent().dismiss();
    }

    public void onNavigationItemSelected(int id) {
        Feature oldSelection = selected;
        selected = Feature.get(id);
        Menu menu = getMenu();
        menu.findItem(selected.getIdentifer()).setIcon(selected.getSelectedIcon());
        FragmentTransaction transaction = controllers.get(selected)
                .createTransaction(TransactionType.ATTACH, 0, 0, 0, 0);
        // Resetting the old tab's icon and detaching its presented fragment share one transaction
        // with the attach, so all of them commit together.
        if (transaction != null) {
            if (oldSelection != null) {
                menu.findItem(oldSelection.getIdentifer()).setIcon(oldSelection.getIcon());
                transaction.detach(controllers.get(oldSelection).getPresentedController().getFragment());
            }
            transaction.commitAllowingStateLoss();
        }
    }

    public void onNavigationItemReselected(int id) {
        Menu menu = getMenu();
        Feature feature = Feature.get(id);
        menu.findItem(feature.getIdentifer()).setIcon(feature.getSelectedIcon());
        Controller controller = controllers.get(feature);
        if (controller instanceof NavigationController) {
            ((NavigationController) controller).popToRoot();
        }
    }

    public Controller getController() {
        return getController(selected);
    }

    public Controller getController(Feature feature) {
        return controllers.get(feature);
    }

    public final void select() {
        select(null);
    }

    public final void select(Feature tab) {
        // A null tab falls back to the menu item at index 0; with an empty menu, tab stays null
        // and nothing is selected.
        if (tab == null) {
            final Menu menu = getMenu();
            if (menu.size() > 0) {
                tab = Feature.get(menu.getItem(0).getItemId());
            }
        }

        TabMenuActivity activity = tabFragment.getTabMenuActivity();
        if (tab == null || activity == null) {
            return;
        }

        Feature moreFeature = activity.getMoreFeature();
        TabMoreController moreController = activity.getMoreController();
        Feature moreTab = null;
        // A feature listed in the more controller is shown through the more tab, e.g. select(X)
        // with X in the more list selects the more tab, then calls moreController.select(X).
        if (moreFeature != null
            && moreController != null
            && moreController.contains(tab)) {
            moreTab = tab;
            tab = moreFeature;
        }

        if (!controllers.containsKey(tab)) {
            return;
        }

        // present() runs only on a change of tab or after clear(), so reselecting the current tab
        // does not present it again.
        if (selected == null || selected != tab || presentPending) {
            controllers.get(tab).present();
            presentPending = false;
        }
        // setSelectedItemId can fire the bar's listener, which runs onNavigationItemSelected and
        // attaches the tab's fragment.
        tabFragment.getNavigation().setSelectedItemId(tab.getIdentifer());
        selected = tab;

        if (moreTab != null) {
            moreController.select(moreTab);
        }
    }

    public final boolean contains(Feature feature) {
        return controllers.containsKey(feature);
    }

    public final Feature getSelected() {
        return selected;
    }

    /**
     * Removes children, the shown screen and menu items but keeps the selected feature, which
     * recreateMenu reads afterwards.
     */
    public final void clear() {
        // Only the selected child's screen is on display, so only that one is removed before the
        // maps are emptied.
        if (controllers.containsKey(selected)) {
            FragmentTransaction transaction = controllers.get(selected)
                    .createTransaction(TransactionType.REMOVE, 0, 0, 0, 0);
            if (transaction != null) {
                transaction.commitAllowingStateLoss();
            }
        }
        controllers.clear();
        getChildren().clear();
        tabFragment.getMenu().clear();
        // Makes the next select() call present() even for the same tab, whose screen was just
        // removed.
        presentPending = true;
    }

    @Override
    protected ControllerFragment createFragment() {
        return new ControllerFragment();
    }

    private Menu getMenu() {
        return tabFragment.getMenu();
    }
}
