/*
 * Binds the fragment_rooster layout, injects the dag_recycler table and the view pager by name,
 * and hands both out through getters. It keeps no data of its own, so filling and driving the
 * views is left to callers.
 */
package nl.brabezo.somtoday.leerlinglib.view.fragment;

import androidx.viewpager.widget.ViewPager;

import nl.brabezo.lemon.annotation.AttachLayoutByName;
import nl.brabezo.lemon.annotation.AttachViewByName;
import nl.brabezo.lemon.view.table.TableView;
import nl.brabezo.somtoday.leerlinglib.view.controller.RoosterController;

@AttachLayoutByName("fragment_rooster")
public class RoosterFragment extends BaseFragment<RoosterController> {

    @AttachViewByName("dag_recycler")
    private TableView dagTableView;

    @AttachViewByName("view_pager")
    private ViewPager viewPager;

    public TableView getDagTableView() {
        return dagTableView;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    protected String getNaam() {
        return "Rooster";
    }
}
