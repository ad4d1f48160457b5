package nl.brabezo.lemon.tabmenu;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nl.brabezo.lemon.collection.IndexPath;
import nl.brabezo.lemon.controller.Controller;
import nl.brabezo.lemon.controller.ControllerFragment;
import nl.brabezo.lemon.controller.NavigationController;
import nl.brabezo.lemon.menu.Feature;
import nl.brabezo.lemon.view.SectionedViewHolder;
import nl.brabezo.lemon.view.table.TableViewDelegate;

/**
 * Root controller of the "more" tab. It lists the features that did not get a tab of their own, in
 * the order they were added, and pushes the controller of the chosen one on the tab's navigation
 * flow. Subclasses supply the fragment and the cells.
 */
public abstract class TabMoreController<F extends ControllerFragment, C extends SectionedViewHolder> extends Controller<F> implements TableViewDelegate<C> {

    /**
     * Every row uses this one cell type.
     */
    private static final int CELL_TYPE = 1;

    /** Milliseconds before a push that the navigation flow refused is tried again. */
    private static final int RETRY_DELAY = 50;

    /**
     * In the order added; row indexes point into this list.
     */
    private final List<Feature> features = new ArrayList<>();
    /**
     * Keyed by the feature's equals and hashCode; adding a feature twice lists it twice but keeps
     * only the last controller.
     */
    private final Map<Feature, Controller> controllers = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private Feature selected;
    private boolean isFixed;
    /** Whether show is waiting to try again. */
    private boolean isShowing;

    public TabMoreController() {
        super();
    }

    /**
     * Lists the feature and sets its controller up as a child, as a tab's is, so it can observe
     * before it shows. It joins the navigation flow only when the feature is selected.
     */
    public void addChild(Controller controller, Feature feature) {
        super.addChild(controller);
        features.add(feature);
        controllers.put(feature, controller);
    }

    /** Removes all features but keeps the selected one, which a rebuilt menu selects again. */
    public void clear() {
        features.clear();
        controllers.clear();
        removeChildren();
    }

    /** The feature shown on top of the list, or null while the list itself is shown. */
    public Feature getSelected() {
        return selected;
    }

    /**
     * A fixed controller shows its selected feature as if that were the tab itself: screens then
     * appear without their enter animation. It stops being fixed once the list shows again.
     */
    public boolean isFixed() {
        return isFixed;
    }

    public void setFixed(boolean isFixed) {
        this.isFixed = isFixed;
    }

    public boolean contains(Feature feature) {
        return controllers.containsKey(feature);
    }

    /** Shows the feature's controller directly on top of the list. Unknown features are ignored. */
    public void select(Feature feature) {
        if (controllers.containsKey(feature)) {
            // Selected is set before show, because show stops unless the feature is still the
            // selected one.
            selected = feature;
            show(feature);
        }
    }

    // TableViewDelegate

    public int getRowCount(int section) {
        // There is a single section; the section argument is ignored.
        return features.size();
    }

    public int getCellType(IndexPath indexPath) {
        return CELL_TYPE;
    }

    public void didSelectCell(C cell, IndexPath indexPath) {
        select(getFeatureAt(indexPath));
    }

    protected Feature getFeatureAt(IndexPath indexPath) {
        return features.get(indexPath.getRow());
    }

    @Override
    protected void fragmentWillAppear() {
        super.fragmentWillAppear();

        // The list is on top again, so no feature is selected and the tab is no longer fixed. A
        // list that only shows while show pops back to it does not count.
        NavigationController navigationController = getNavigationController();
        // While show pops back to the list, the selection must survive, otherwise its retry would
        // stop.
        if (!isShowing && navigationController != null && navigationController.getCurrent() == this) {
            selected = null;
            isFixed = false;
        }
    }

    /**
     * A deeper screen is first popped back to the list. The navigation flow refuses pushes and pops
     * while it animates (as it does right after a pop), so the step is tried again shortly until
     * the feature is on top, unless another feature was selected meanwhile.
     */
    private void show(final Feature feature) {
        Controller controller = controllers.get(feature);
        NavigationController navigationController = getNavigationController();

        // Cleared first, so a call that returns early leaves no retry pending; it is set again
        // only when a retry is posted.
        isShowing = false;
        // Stops when another feature was selected meanwhile, or when this feature is already on
        // top.
        if (selected != feature || controller == null || navigationController == null
                || navigationController.getCurrent() == controller) {
            return;
        }

        if (navigationController.getCurrent() != this) {
            // Without animation, so the push below can follow at once.
            navigationController.popToRoot(false);
        }

        // Checked again, because the pop may have been refused.
        if (navigationController.getCurrent() == this) {
            navigationController.push(controller);
        }

        // Either step may have been refused. Retries continue every 50 milliseconds for as long as
        // the navigation flow refuses.
        if (navigationController.getCurrent() != controller) {
            isShowing = true;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    show(feature);
                }
            }, RETRY_DELAY);
        }
    }
}
