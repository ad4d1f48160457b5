/*
 * Hosts a bottom-tab screen. onCreate builds a TabMenuController, and its TabMenuFragment calls
 * back into onTabMenuFragmentCreated once set up. That hook styles the views and lets the subclass
 * add tabs through createMenu. When getMoreFeature names a tab whose navigation root is a
 * TabMoreController, the hook also fills that overflow list through createMoreMenu. recreateMenu
 * rebuilds both menus while keeping the current selection.
 */
package nl.brabezo.lemon.tabmenu;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import nl.brabezo.lemon.activity.ModalActivity;
import nl.brabezo.lemon.controller.Controller;
import nl.brabezo.lemon.controller.NavigationController;
import nl.brabezo.lemon.lemon.R;
import nl.brabezo.lemon.menu.Feature;

public abstract class TabMenuActivity extends ModalActivity {
    private TabMenuController menuController;
    private TabMoreController moreController;

    public final TabMenuController getMenuController() {
        return menuController;
    }

    public final TabMoreController getMoreController() {
        return moreController;
    }

    public final void recreateMenu() {
        menuController.clear();
        if (moreController != null) {
            moreController.clear();
        }
        // Selections are read after clear(), which keeps them, so the rebuilt menus can return to
        // the same tab and the same overflow entry.
        Feature selected = menuController.getSelected();
        Feature selectedMore = moreController != null ? moreController.getSelected() : null;
        onTabMenuFragmentCreated(menuController.getTabFragment());
        // When the more tab held an entry, selecting that entry makes select() map it back to the
        // more tab and open it inside the overflow list.
        if (selected == getMoreFeature() && selectedMore != null && moreController != null) {
            moreController.setFixed(true);
            menuController.select(selectedMore);
        } else {
            menuController.select(selected);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_tab_menu);

        // Created after setContentView so that the R.id.menu container it adds its fragment into
        // already exists.
        menuController = new TabMenuController(
                this.getSupportFragmentManager(),
                R.id.fragment,
                R.id.menu);
    }

    @Override
    public void onBackPressed() {
        // First try to dismiss using the system, afterwards try the menu item manager
        if (this.onBackPressedHandled() || menuController.onBackPressed()) {
            return;
        }
        // No handler consumed the back press, so every activity in this task is finished.
        this.finishAffinity();
    }

    protected void onTabMenuFragmentCreated(TabMenuFragment fragment) {
        style(fragment.getSeparator());
        style(fragment.getNavigation());
        createMenu(menuController);

        Feature moreFeature = getMoreFeature();
        if (moreFeature != null) {
            Controller moreController = menuController.getController(moreFeature);
            if (moreController instanceof NavigationController) {
                Controller rootController = ((NavigationController) moreController).getRootController();
                if (rootController instanceof TabMoreController) {
                    this.moreController = (TabMoreController) rootController;
                    createMoreMenu(this.moreController);
                }
            }
        }

        // Selects the first menu item; recreateMenu afterwards selects the previously chosen tab
        // on top of this.
        menuController.select();
    }

    protected void style(View separator) {}
    protected void style(BottomNavigationView navigation) {}

    protected abstract void createMenu(TabMenuController controller);
    protected Feature getMoreFeature() { return null; }
    protected void createMoreMenu(TabMoreController controller) {}
}
