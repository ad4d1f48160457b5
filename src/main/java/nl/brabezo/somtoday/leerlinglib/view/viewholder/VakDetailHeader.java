/*
 * Clickable section header for the subject detail screen: shows the section title, and every tap
 * hands the current section to the delegate given at construction.
 */
package nl.brabezo.somtoday.leerlinglib.view.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import nl.brabezo.lemon.annotation.AttachViewByName;
import nl.brabezo.lemon.view.SectionedViewHolder;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.view.controller.VakDetailController;

public class VakDetailHeader extends SectionedViewHolder {

    public interface Delegate {
        void didSelectHeader(VakDetailController.Section section);
    }

    @AttachViewByName("omschrijving")
    private TextView omschrijvingView;

    /**
     * Read when the header is tapped, so the delegate gets whichever section is set then, possibly
     * null.
     */
    public VakDetailController.Section section;

    public VakDetailHeader(ViewGroup parent, final Delegate delegate) {
        super(LayoutInflater.from(parent.getContext()).inflate(nl.brabezo.somtoday.leerlinglib.R.layout.component_header_actie, parent, false));

        getContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The delegate is captured once; a null delegate would throw a
                // NullPointerException on the first tap.
                delegate.didSelectHeader(section);
            }
        });
    }

    public void setSection(VakDetailController.Section section) {
        this.section = section;
        update();
    }

    @Override
    public void update() {
        super.update();

        // Shows empty text rather than a placeholder when no section is set.
        omschrijvingView.setText(section != null ? section.getTitel() : "");
    }

}
