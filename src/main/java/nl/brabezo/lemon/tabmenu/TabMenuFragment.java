/*
 * Shows the bottom navigation bar and separator from the fragment_tab_menu layout and forwards tab
 * selections and reselections to its TabMenuController. On setup it calls the hosting
 * TabMenuActivity's onTabMenuFragmentCreated, so the activity builds the menu only after these
 * views exist.
 */
package nl.brabezo.lemon.tabmenu;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import nl.brabezo.lemon.annotation.AttachLayoutByName;
import nl.brabezo.lemon.annotation.AttachViewByName;
import nl.brabezo.lemon.fragment.AttachableFragment;

@AttachLayoutByName("fragment_tab_menu")
public class TabMenuFragment extends AttachableFragment {

    @AttachViewByName("separator")
    private View separator;

    @AttachViewByName("navigation")
    private BottomNavigationView navigation;

    @AttachViewByName("fragment")
    private Fragment fragment;

    /**
     * Set by TabMenuController right after constructing this fragment; the listeners installed in
     * setup call it.
     */
    private TabMenuController controller;

    public Menu getMenu() {
        return navigation.getMenu();
    }

    public View getSeparator() {
        return separator;
    }

    public BottomNavigationView getNavigation() {
        return navigation;
    }

    public void setController(TabMenuController controller) {
        this.controller = controller;
    }

    /**
     * Returns null while not attached to an activity, and throws when the host is any other
     * activity type.
     */
    public TabMenuActivity getTabMenuActivity() {
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            if (activity instanceof TabMenuActivity) {
                return ((TabMenuActivity) activity);
            } else {
                throw new IllegalStateException(
                        "TabMenuFragment must be used inside TabMenuActivity"
                );
            }
        }

        return null;
    }

    @Override
    protected void setup() {
        super.setup();
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                controller.onNavigationItemSelected(item.getItemId());
                // Returning true lets the bar show the tapped item as selected.
                return true;
            }
        });
        navigation.setOnNavigationItemReselectedListener(new BottomNavigationView.OnNavigationItemReselectedListener() {
            @Override
            public void onNavigationItemReselected(MenuItem item) {
                controller.onNavigationItemReselected(item.getItemId());
            }
        });

        FragmentActivity activity = getActivity();
        // Unlike getTabMenuActivity, a host of another type is skipped here instead of causing an
        // exception.
        if (activity instanceof TabMenuActivity) {
            ((TabMenuActivity) activity).onTabMenuFragmentCreated(this);
        }
    }
}
