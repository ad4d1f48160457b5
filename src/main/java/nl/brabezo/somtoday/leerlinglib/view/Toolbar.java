package nl.brabezo.somtoday.leerlinglib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.activity.BaseActivity;
import nl.brabezo.somtoday.leerlinglib.enums.ToolbarState;
import nl.brabezo.somtoday.leerlinglib.view.controller.LeerlingWisselController;
import nl.brabezo.somtoday.leerlinglib.view.fragment.BaseFragment;

/**
 * Toolbar of the ouder app, which carries the student switcher. BaseFragment hands it its fragment
 * and state: when ENABLED a tap on the fragment's leerling_selectie view opens LeerlingWissel as a
 * modal; VISIBLE and DISABLED leave that view without a tap. While the modal is open the
 * leerling_selectie view is hidden, since the modal draws its own arrow.
 */
public class Toolbar extends androidx.appcompat.widget.Toolbar implements LeerlingWisselController.Delegate {

    private BaseFragment<?> fragment;
    /**
     * ENABLED until a state is set, so a fragment handed over alone gets a tappable switcher.
     */
    private ToolbarState state = ToolbarState.ENABLED;
    private View leerlingSelectie;

    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Toolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFragment(BaseFragment<?> fragment) {
        this.fragment = fragment;

        // fragment must not be null. Without a container or a leerling_selectie view, later state
        // changes do nothing.
        View container = fragment.getContainer();
        leerlingSelectie = container != null ? container.findViewById(R.id.leerling_selectie) : null;
        update();
    }

    public void setState(ToolbarState state) {
        this.state = state;
        update();
    }

    @Override
    public void shouldShowArrow() {
        if (leerlingSelectie != null) {
            // Alpha rather than visibility, so the view keeps its place in the layout.
            leerlingSelectie.setAlpha(1);
        }
    }

    @Override
    public void shouldHideArrow() {
        if (leerlingSelectie != null) {
            leerlingSelectie.setAlpha(0);
        }
    }

    private void update() {
        if (leerlingSelectie == null) {
            return;
        }

        if (state == ToolbarState.ENABLED) {
            leerlingSelectie.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    openLeerlingWissel();
                }
            });
        } else {
            leerlingSelectie.setOnClickListener(null);
            // Needed after the line above: setOnClickListener, even with null, makes the view
            // clickable.
            leerlingSelectie.setClickable(false);
        }
    }

    /** Only one switcher opens at a time, also when the view is tapped twice quickly. */
    private void openLeerlingWissel() {
        FragmentActivity activity = fragment != null ? fragment.getActivity() : null;

        if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;

            // Any open modal, the switcher or another, blocks opening a second one.
            if (baseActivity.getModalController() == null) {
                LeerlingWisselController controller = new LeerlingWisselController();
                controller.setDelegate(this);
                baseActivity.performModalController(controller);
            }
        }
    }
}
