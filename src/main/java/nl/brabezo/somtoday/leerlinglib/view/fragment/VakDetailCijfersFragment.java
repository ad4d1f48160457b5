/*
 * Screen with a table and a two-option switch whose labels are set by setStandaardAlternatief.
 * Both options get the same width: that of the wider label plus a fixed margin. The getters hand
 * out the injected views. The fragment itself only sizes the two options and sets a default
 * selection.
 */
package nl.brabezo.somtoday.leerlinglib.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import nl.brabezo.lemon.App;
import nl.brabezo.lemon.annotation.AttachLayoutByName;
import nl.brabezo.lemon.annotation.AttachViewByName;
import nl.brabezo.lemon.view.table.TableView;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.view.controller.VakDetailCijfersController;

@AttachLayoutByName("fragment_vak_cijfers")
public class VakDetailCijfersFragment extends BaseFragment<VakDetailCijfersController> {

    /**
     * 20 converted by App.px once, when the class loads, and added to the measured label width.
     */
    private static final int MARGIN = App.px(20);

    @AttachViewByName("table_view")
    private TableView tableView;

    @AttachViewByName("standaard_alternatief")
    private View standaardAlternatiefContainer;

    @AttachViewByName("standaard_layout")
    private View standaardLayout;

    @AttachViewByName("standaard_text")
    private TextView standaardTextView;

    @AttachViewByName("alternatief_layout")
    private View alternatiefLayout;

    @AttachViewByName("alternatief_text")
    private TextView alternatiefTextView;

    public View getStandaardAlternatiefContainer() {
        return standaardAlternatiefContainer;
    }

    public View getStandaardLayout() {
        return standaardLayout;
    }

    public TextView getStandaardTextView() {
        return standaardTextView;
    }

    public View getAlternatiefLayout() {
        return alternatiefLayout;
    }

    public TextView getAlternatiefTextView() {
        return alternatiefTextView;
    }

    public TableView getTableView() {
        return tableView;
    }

    /**
     * Both strings must be non-null, because their lengths are read. Both layouts must sit in a
     * LinearLayout, because their params are cast to LinearLayout.LayoutParams.
     */
    public void setStandaardAlternatief(String standaard, String alternatief) {
        standaardTextView.setText(standaard);
        alternatiefTextView.setText(alternatief);

        // Measured with each view's own paint, so text size and style count. The float result is
        // truncated by the cast.
        int standaardWidth = (int) standaardTextView.getPaint().measureText(standaard, 0, standaard.length());
        int alternatiefWidth = (int) alternatiefTextView.getPaint().measureText(alternatief, 0, alternatief.length());

        LinearLayout.LayoutParams standaardLayoutParams = (LinearLayout.LayoutParams) standaardLayout.getLayoutParams();
        LinearLayout.LayoutParams alternatiefLayoutParams = (LinearLayout.LayoutParams) alternatiefLayout.getLayoutParams();

        // If the label widths are 80 and 120 and MARGIN is 60, both layouts get 180. Equal widths
        // take the else branch and give the same result.
        if (standaardWidth > alternatiefWidth) {
            standaardLayoutParams.width = standaardWidth + MARGIN;
            alternatiefLayoutParams.width = standaardWidth + MARGIN;
        } else {
            standaardLayoutParams.width = alternatiefWidth + MARGIN;
            alternatiefLayoutParams.width = alternatiefWidth + MARGIN;
        }

        // Setting the params again makes each view lay itself out with its new width.
        standaardLayout.setLayoutParams(standaardLayoutParams);
        alternatiefLayout.setLayoutParams(alternatiefLayoutParams);

        // Leaves an existing selection alone on later calls. The standaard option is selected only
        // when neither option is selected yet.
        if (!standaardLayout.isSelected() && !alternatiefLayout.isSelected()) {
            standaardLayout.setSelected(true);
        }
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
        return "Resultaten";
    }
}
