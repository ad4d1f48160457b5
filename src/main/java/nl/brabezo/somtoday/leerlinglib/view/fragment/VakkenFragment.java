/*
 * Table screen that adds only its getNaam label and keeps the inherited animation methods.
 */
package nl.brabezo.somtoday.leerlinglib.view.fragment;

import nl.brabezo.somtoday.leerlinglib.view.controller.VakkenController;

public class VakkenFragment extends TableViewFragment<VakkenController> {

    @Override
    protected String getNaam() {
        return "Vakken";
    }
}
