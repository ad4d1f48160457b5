/*
 * Fills the information screen during setup. It disables the toolbar, builds a version line from
 * the app sub name, version name and build number, and sets a fixed info text. The screen slides
 * in from the right and slides back out to the right.
 */
package nl.brabezo.somtoday.leerlinglib.view.controller;

import nl.brabezo.lemon.App;
import nl.brabezo.lemon.controller.Controller;
import nl.brabezo.lemon.util.StringUtil;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.enums.ToolbarState;
import nl.brabezo.somtoday.leerlinglib.view.fragment.InfoFragment;

public class InfoController extends Controller<InfoFragment> {

    @Override
    protected void setup() {
        super.setup();
        InfoFragment fragment = getFragment();
        fragment.setState(ToolbarState.DISABLED);

        // Vul de velden
        String versie = App.get().getVersionName();
        int build = App.get().getBuildNumber();
        // The parts are joined with single spaces, and the build number is wrapped in parentheses.
        // For example, version 5.2 with build 120 becomes the sub name followed by "5.2 (120)".
        String versieString = StringUtil.join(" ", App.get().getString(R.string.app_sub_name), versie, "(" + build + ")");
        fragment.getVersieTextView().setText(versieString);
        fragment.getInfoTextView().setText(App.get().getString(R.string.info_fragment_text));
    }

    @Override
    protected InfoFragment createFragment() {
        return new InfoFragment();
    }

    // region Animaties
    @Override
    protected int getEnterAnimation() {
        return R.anim.slide_in_from_right;
    }

    @Override
    protected int getExitAnimation() {
        return R.anim.slide_out_to_right;
    }
    // endregion

}
