/*
 * Table screen that adds no views to TableViewFragment. It only sets the slide-in-from-right and
 * slide-out-to-right animations and its getNaam label.
 */
package nl.brabezo.somtoday.leerlinglib.view.fragment;

import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.view.controller.VakDetailJaarbijlageController;

public class VakDetailJaarbijlageFragment extends TableViewFragment<VakDetailJaarbijlageController> {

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
        return "Jaarbijlagen";
    }
}
