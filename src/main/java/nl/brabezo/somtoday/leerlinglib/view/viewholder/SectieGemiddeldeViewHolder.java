/*
 * Renders a header of section averages, one average in each of three fixed LinearLayouts found at
 * construction. update gives each used layout the same width, computed from the screen width
 * divided by the number of averages times 1.3, and fills in its grade and label. It hides the
 * layouts left over and sizes the header container to three such widths.
 */
package nl.brabezo.somtoday.leerlinglib.view.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import nl.brabezo.lemon.annotation.AttachViewByName;
import nl.brabezo.lemon.view.SectionedViewHolder;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VSectieGemiddelde;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VSectieGemiddelden;

public class SectieGemiddeldeViewHolder extends SectionedViewHolder {

    private static final int MAX_HEADER_ELEMENTEN = 3;

    @AttachViewByName("header_container")
    private RelativeLayout headerContainer;

    /**
     * Order matters: average i is drawn in cijfer_layout_(i+1), so more than three averages would
     * make layouts.get(i) throw IndexOutOfBoundsException.
     */
    private List<LinearLayout> layouts = new ArrayList<>();

    public SectieGemiddeldeViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(nl.brabezo.somtoday.leerlinglib.R.layout.item_resultaat_header, parent, false));

        View container = getContainer();

        layouts.add((LinearLayout) container.findViewById(nl.brabezo.somtoday.leerlinglib.R.id.cijfer_layout_1));
        layouts.add((LinearLayout) container.findViewById(nl.brabezo.somtoday.leerlinglib.R.id.cijfer_layout_2));
        layouts.add((LinearLayout) container.findViewById(nl.brabezo.somtoday.leerlinglib.R.id.cijfer_layout_3));
    }

    public void update(VSectieGemiddelden sectieGemiddelden, boolean rounded) {
        super.update();

        //Breedte per element in de layout
        int maxElements = (int) (getContext().getResources().getDisplayMetrics().widthPixels / (sectieGemiddelden.size() * 1.3));

        // Declared outside the loop so the second loop continues from the first layout no average
        // used.
        int i = 0;
        for (; i < sectieGemiddelden.size(); i++) {
            VSectieGemiddelde avg = sectieGemiddelden.getGemiddelden().get(i);
            String af = avg.getSoort().getAfkorting();
            Integer p = avg.getPeriode();
            // The period is appended directly to the abbreviation, e.g. "R" with period 3 becomes
            // "R3".
            if (p != null) {
                af += p.toString();
            }

            updateLayout(layouts.get(i), avg.getCijfer(rounded), af, maxElements);
        }

        //Vul eventueel overgebleven layouts op niet-zichtbaar.
        for (; i < layouts.size(); i++) {
            View frame = layouts.get(i);

            frame.setVisibility(View.GONE);
        }

        ViewGroup.LayoutParams params = headerContainer.getLayoutParams();
        // Always three widths, however many averages are shown; e.g. a 1080 px screen with two
        // averages gives 1080 / 2.6 = 415 px each and a 1245 px header. With zero averages the
        // double division gives infinity, which the int cast turns into Integer.MAX_VALUE.
        params.width = MAX_HEADER_ELEMENTEN * maxElements;
        headerContainer.setLayoutParams(params);
    }

    private void updateLayout(View frame, String cijfer, String label, int amount) {
        frame.setVisibility(View.VISIBLE);
        // Copies the current params so only the width changes.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(frame.getLayoutParams());
        layoutParams.width = amount;
        frame.setLayoutParams(layoutParams);

        TextView maxGemiddeldeView = frame.findViewById(R.id.cijfer);
        maxGemiddeldeView.setText(cijfer);

        TextView maxGemiddeldeLabel = frame.findViewById(R.id.label);
        maxGemiddeldeLabel.setText(label);
    }

}
