/*
 * Shows one message recipient (a VMedewerker) as a list row, putting the title, full name and
 * optional abbreviation into one text view. In detail mode the row gets a selector background, the
 * indicator shows isSelected, and the remove control is hidden. Otherwise the background is clear
 * and the remove control passes this holder and its current recipient to the Delegate. setSelected
 * and setMedewerker only store state, so update must follow them; toggleSelected flips the flag
 * and refreshes at once.
 */
package nl.brabezo.somtoday.leerlinglib.view.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import nl.brabezo.lemon.App;
import nl.brabezo.lemon.annotation.AttachViewByName;
import nl.brabezo.lemon.util.StringUtil;
import nl.brabezo.lemon.view.SectionedViewHolder;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VMedewerker;

public class OntvangerViewHolder extends SectionedViewHolder {

    /**
     * Receives remove requests; the recipient passed is whatever this.medewerker holds at click
     * time, which can be null.
     */
    public interface Delegate {
        void performVerwijder(OntvangerViewHolder holder, VMedewerker medewerker);
    }

    @AttachViewByName("verwijder_container")
    private View verwijderContainer;
    @AttachViewByName("indicator")
    private View indicatorView;
    @AttachViewByName("ontvanger")
    private TextView ontvangerView;
    private boolean isSelected;
    /**
     * Fixed at construction; picks which of the two stylings update applies.
     */
    private boolean isDetail;
    private VMedewerker medewerker;
    private Delegate delegate;

    public OntvangerViewHolder(ViewGroup parent, boolean isDetail) {
        super(parent, R.layout.item_ontvanger);
        this.isDetail = isDetail;
    }

    /**
     * Does not refresh the view, so the indicator only changes at the next update.
     */
    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    public boolean isSelected() {
        return this.isSelected;
    }

    public void toggleSelected() {
        this.isSelected = !this.isSelected;
        update();
    }

    public VMedewerker getMedewerker() {
        return medewerker;
    }

    public void setMedewerker(VMedewerker medewerker) {
        this.medewerker = medewerker;
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void update() {
        super.update();

        VMedewerker medewerker = this.medewerker;

        if (medewerker != null) {
            String titel = medewerker.getAanhef();
            String naam = medewerker.getVolledigeNaam();
            // Aanhef and full name are joined with a single space to form the displayed author.
            String author = StringUtil.join(" ", titel, naam);

            String afkorting = medewerker.getAfkorting();

            // The abbreviation is appended in parentheses only when it is non-null; an empty
            // abbreviation would still add "()".
            if (afkorting != null) {
                author = StringUtil.join(" ", author, "(" + afkorting + ")");
            }

            ontvangerView.setText(author);
        } else {
            ontvangerView.setText(StringUtil.get(R.string.onbekend));
        }

        if (isDetail) {
            //Styling
            getContainer().setBackground(App.drawable(nl.brabezo.somtoday.leerlinglib.R.drawable.selector_background_base_lighter));
            indicatorView.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);

            verwijderContainer.setVisibility(View.GONE);
        } else {
            //Styling
            getContainer().setBackgroundColor(App.color(nl.brabezo.somtoday.leerlinglib.R.color.background_clear));
            indicatorView.setVisibility(View.INVISIBLE);

            //Show verwijderen
            verwijderContainer.setVisibility(View.VISIBLE);
            // A new listener is set on every non-detail update; it reads the recipient field when
            // clicked, not the value at binding time.
            verwijderContainer.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (delegate != null) {
                        delegate.performVerwijder(OntvangerViewHolder.this, OntvangerViewHolder.this.medewerker);
                    }
                }

            });
        }
    }

}
