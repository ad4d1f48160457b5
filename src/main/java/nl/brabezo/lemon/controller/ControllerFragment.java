package nl.brabezo.lemon.controller;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import nl.brabezo.lemon.annotation.AttachLayoutByName;
import nl.brabezo.lemon.fragment.AttachableFragment;

/**
 * The fragment that represents a Controller. It hands its lifecycle to the controller: setup once
 * its views exist, will/did appear on start/resume and will/did disappear on pause/stop.
 *
 * @see Controller
 */
@AttachLayoutByName("fragment_controller")
public class ControllerFragment<C extends Controller> extends AttachableFragment {

    /**
     * Must be set before onCreateView; the lifecycle methods use it without a null check.
     */
    private C controller;

    /**
     * A fragment recreated through this constructor has no controller until setController is
     * called.
     */
    public ControllerFragment() {
        super();
    }

    public C getController() {
        return controller;
    }

    @SuppressWarnings("unchecked")
    public void setController(Controller controller) {
        // The cast is unchecked, so a controller of another type fails only where it is used as C.
        this.controller = (C) controller;
    }

    /**
     * The controller is set up after the fragment's own setup, so what the controller sets (a
     * title, a delegate, a state) wins over the fragment's defaults. This runs for every new view,
     * also after a detach and attach.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        controller.setup();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs after super, so the fragment has started when the controller hears it.
        controller.fragmentWillAppear();
    }

    @Override
    public void onResume() {
        super.onResume();

        controller.fragmentDidAppear();
    }

    @Override
    public void onPause() {
        // Runs before super, so the controller still sees a resumed fragment, mirroring onResume.
        controller.fragmentWillDisappear();

        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Runs after super, so the fragment has stopped, mirroring onStart.
        controller.fragmentDidDisappear();
    }

    /** Touches reach the window again. Nothing happens without an activity. */
    public void enableUserInteraction() {
        Activity activity = getActivity();
        if (activity != null) {
            // The flag belongs to the whole window, so it affects every fragment of the activity.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    /** The whole window ignores touches until enableUserInteraction. */
    public void disableUserInteraction() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    /** The animation when this fragment is presented; 0 means none. */
    protected int getEnterAnimation() {
        return 0;
    }

    /** The animation when this fragment is dismissed; 0 means none. */
    protected int getExitAnimation() {
        return 0;
    }
}
