/*
 * Shows a table screen with a search field in the options menu. Every change to the text in that
 * field goes to the controller's onZoektermVeranderd, so the filtering happens in the controller
 * and not here. The table, cover and layout handling come from TableViewFragment. This class adds
 * only the menu wiring, the slide animations and the getNaam label.
 */
package nl.brabezo.somtoday.leerlinglib.view.fragment;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;

import nl.brabezo.lemon.annotation.AttachLayoutByName;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.view.controller.OntvangersSelecterenController;

@AttachLayoutByName("fragment_ontvangers_selecteren")
public class OntvangersSelecterenFragment extends TableViewFragment<OntvangersSelecterenController> {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Without this request the host never calls onCreateOptionsMenu, and the search item never
        // appears.
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Activity activity = getActivity();
        // Without an attached activity there is no search service and no component name. The menu
        // is then left uninflated and only the super call runs.
        if (activity != null) {
            inflater.inflate(R.menu.menu, menu);

            MenuItem searchItem = menu.findItem(R.id.action_search);
            SearchManager searchManager = (SearchManager) activity.getSystemService(Context.SEARCH_SERVICE);

            SearchView searchView = null;
            if (searchItem != null) {
                searchView = (SearchView) searchItem.getActionView();
            }
            // Either lookup can be null, for example when there is no item with that id or no
            // search service. The menu still shows, but typing in it is not passed on.
            if (searchView != null && searchManager != null) {
                searchView.setSearchableInfo(searchManager.getSearchableInfo(activity.getComponentName()));
                searchView.setQueryHint(getString(R.string.zoeken));
                searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        // Returning false leaves a submitted query to the search view's default
                        // handling. The list is already filtered as the text changes.
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {
                        // The SearchView calls this on every keystroke, and with an empty string
                        // when the field is cleared.
                        getController().onZoektermVeranderd(newText);

                        return true;
                    }
                });
            }
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    protected int getEnterAnimation() {
        return R.anim.slide_in_from_right;
    }

    @Override
    protected int getExitAnimation() {
        return R.anim.slide_out_to_right;
    }

    @Override
    protected String getNaam() {
        return "Ontvangers";
    }
}
