/*
 * Runs the compose screen for a new message. Its table has a recipients list, an add-recipients
 * row, a subject field and a body field, in the order of the Section enum. The recipients are read
 * from an OntvangersSelecterenController. That same controller is pushed to add recipients, and
 * its list is read back for row counts, binding, removal and sending. Text watchers copy the
 * subject and body into fields, and each change re-tints the send icon according to
 * isVerstuurbaar. Sending passes all three to NieuwBerichtSubmitter, then on the UI thread either
 * closes the modal or shows a snackbar.
 */
package nl.brabezo.somtoday.leerlinglib.view.controller;

import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.List;

import nl.brabezo.lemon.App;
import nl.brabezo.lemon.collection.IndexPath;
import nl.brabezo.lemon.controller.Controller;
import nl.brabezo.lemon.controller.NavigationController;
import nl.brabezo.lemon.functional.Consumer;
import nl.brabezo.lemon.performer.PerformerResult;
import nl.brabezo.lemon.util.ClassUtil;
import nl.brabezo.lemon.util.StringUtil;
import nl.brabezo.lemon.view.SectionedViewHolder;
import nl.brabezo.lemon.view.table.TableViewDelegate;
import nl.brabezo.somtoday.leerlinglib.LeerlingApplication;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.SimpleTextWatcher;
import nl.brabezo.somtoday.leerlinglib.activity.BaseActivity;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VMedewerker;
import nl.brabezo.somtoday.leerlinglib.performer.NieuwBerichtSubmitter;
import nl.brabezo.somtoday.leerlinglib.view.fragment.BerichtNieuwFragment;
import nl.brabezo.somtoday.leerlinglib.view.viewholder.BerichtNieuwViewHolder;
import nl.brabezo.somtoday.leerlinglib.view.viewholder.BerichtOnderwerpViewHolder;
import nl.brabezo.somtoday.leerlinglib.view.viewholder.OntvangerViewHolder;
import nl.brabezo.somtoday.leerlinglib.view.viewholder.OntvangersToevoegenViewHolder;

public class BerichtNieuwController extends Controller<BerichtNieuwFragment> implements TableViewDelegate<SectionedViewHolder>, OntvangerViewHolder.Delegate, View.OnClickListener {

    /**
     * Created once in the constructor, so the same instance is pushed each time the add row is
     * tapped.
     */
    private OntvangersSelecterenController ontvangersController;
    private String onderwerp;
    private String inhoud;

    public BerichtNieuwController() {
        super();
        ontvangersController = new OntvangersSelecterenController();
        onderwerp = "";
        inhoud = "";
    }

    public void performClose() {
        // Closes the compose screen by removing the modal controller, but only when the cast
        // yields a BaseActivity.
        BaseActivity activity = ClassUtil.cast(getFragment().getActivity(), BaseActivity.class);
        if (activity != null) {
            activity.removeModalController();
        }
    }

    @Override
    public int getSectionCount() {
        return Section.values().length;
    }

    @Override
    public int getRowCount(int section) {
        Section sectie = Section.values()[section];
        if (sectie == Section.ONTVANGERS) {
            // One row per selected recipient, so an empty list leaves the section without rows.
            return ontvangersController.getOntvangers().size();
        } else {
            // The add row, the subject and the body each take exactly one row.
            return 1;
        }
    }

    @Override
    public int getCellType(IndexPath indexPath) {
        // For example, a cell in section 2 (ONDERWERP) gets type 2 + 10 = 12.
        return Section.get(indexPath).getCellType();
    }

    @Override
    public SectionedViewHolder createCell(ViewGroup parent, int type) {
        // Turns the type back into its section: 12 - 10 = 2 gives ONDERWERP.
        switch (Section.ofCellType(type)) {
            case ONTVANGERS:
                return new OntvangerViewHolder(parent, false);
            case ONTVANGERS_TOEVOEGEN:
                return new OntvangersToevoegenViewHolder(parent);
            case ONDERWERP:
                return new BerichtOnderwerpViewHolder(parent);
            default:
                // Only BERICHT reaches the default case.
                return new BerichtNieuwViewHolder(parent);
        }
    }

    @Override
    public void bindCell(SectionedViewHolder viewHolder, IndexPath indexPath) {
        Section section = Section.get(indexPath);
        if (section == Section.ONTVANGERS && viewHolder instanceof OntvangerViewHolder) {
            OntvangerViewHolder ontvangerViewHolder = ((OntvangerViewHolder) viewHolder);
            // The row index maps straight into the recipient list, which performVerwijder keeps in
            // step with the table rows.
            ontvangerViewHolder.setMedewerker(ontvangersController.getOntvangers().get(indexPath.getRow()));
            ontvangerViewHolder.setDelegate(this);
            ontvangerViewHolder.update();
        } else if (section == Section.ONDERWERP && viewHolder instanceof BerichtOnderwerpViewHolder) {
            final BerichtOnderwerpViewHolder onderwerpViewHolder = ((BerichtOnderwerpViewHolder) viewHolder);
            onderwerpViewHolder.setOnderwerp(onderwerp);
            // Copies the subject on every change and re-tints the send icon.
            onderwerpViewHolder.getOnderwerpView().addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    onderwerp = onderwerpViewHolder.getOnderwerpView().getText().toString();
                    updateVerstuurIcon();
                }
            });
            onderwerpViewHolder.update();
        } else if (section == Section.BERICHT && viewHolder instanceof BerichtNieuwViewHolder) {
            final BerichtNieuwViewHolder inhoudViewHolder = ((BerichtNieuwViewHolder) viewHolder);
            inhoudViewHolder.setInhoud(inhoud);
            inhoudViewHolder.getInhoudView().addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Copies the body on every change, as with the subject.
                    inhoud = inhoudViewHolder.getInhoudView().getText().toString();
                    updateVerstuurIcon();
                }
            });
        }
    }

    @Override
    public void didSelectCell(SectionedViewHolder sectionedViewHolder, IndexPath indexPath) {
        if (sectionedViewHolder instanceof OntvangersToevoegenViewHolder) {
            App.get().hideKeyboard();
            NavigationController controller = getNavigationController();
            if (controller != null) {
                controller.push(ontvangersController);
            }
        } else if (sectionedViewHolder instanceof BerichtOnderwerpViewHolder) {
            // Tapping a text cell focuses its field and shows the keyboard.
            requestFocus(((BerichtOnderwerpViewHolder) sectionedViewHolder).getOnderwerpView());
        } else if (sectionedViewHolder instanceof BerichtNieuwViewHolder) {
            requestFocus(((BerichtNieuwViewHolder) sectionedViewHolder).getInhoudView());
        }
    }

    @Override
    public void performVerwijder(OntvangerViewHolder viewHolder, VMedewerker medewerker) {
        if (medewerker != null) {
            // The recipient is removed from the list and its row from the table, so later row
            // indexes keep matching the list.
            ontvangersController.getOntvangers().remove(medewerker);
            // The row removal is skipped when the holder has no index path.
            if (viewHolder.getIndexPath() != null) {
                getFragment().getTableView().removeRowAt(viewHolder.getIndexPath());
            }
            updateVerstuurIcon();
        }
    }

    @Override
    public void onClick(View view) {
        // Taps do nothing until there is at least one recipient and both the subject and the body
        // are non-blank.
        if (isVerstuurbaar()) {
            performVersturen();
        }
    }

    @Override
    protected void setup() {
        super.setup();
        BerichtNieuwFragment fragment = getFragment();
        fragment.getTableView().setDelegate(this);
        fragment.getVerstuurContainer().setOnClickListener(this);
        // Tints the icon once at setup, so it reflects the form before any typing.
        updateVerstuurIcon();
    }

    @Override
    protected BerichtNieuwFragment createFragment() {
        return new BerichtNieuwFragment();
    }

    @Override
    protected void fragmentWillDisappear() {
        super.fragmentWillDisappear();
        // Hides the keyboard whenever the screen goes away, including when the recipients screen
        // is pushed.
        App.get().hideKeyboard();
    }

    private void requestFocus(EditText editText) {
        editText.requestFocus();
        App.get().showKeyboard(editText);
    }

    private boolean isVerstuurbaar() {
        return !ontvangersController.getOntvangers().isEmpty() && !StringUtil.isNullOrBlank(onderwerp) &&
                !StringUtil.isNullOrBlank(inhoud);
    }

    private void updateVerstuurIcon() {
        getFragment().getVerstuurView().setColorFilter(
                App.color(isVerstuurbaar() ? R.color.background_clear : R.color.base_medium),
                PorterDuff.Mode.SRC_ATOP);
    }

    private void performVersturen() {
        final List<VMedewerker> medewerkers = ontvangersController.getOntvangers();
        // Rechecks the same rule as isVerstuurbaar before anything is submitted.
        if (!StringUtil.isNullOrBlank(onderwerp) && !StringUtil.isNullOrBlank(inhoud) && !medewerkers.isEmpty()) {
            final BerichtNieuwFragment fragment = getFragment();
            // The fragment is locked and shows a progress indicator until the submitter's callback
            // re-enables it.
            fragment.disableUserInteraction();
            fragment.showIndicator();
            App.get().hideKeyboard();
            NieuwBerichtSubmitter submitter = NieuwBerichtSubmitter.create(onderwerp, inhoud, medewerkers);
            submitter.suggest(new Consumer<PerformerResult>() {

                @Override
                public void accept(final PerformerResult result) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            BerichtNieuwFragment currentFragment = getFragment();
                            currentFragment.enableUserInteraction();
                            currentFragment.hideCover();
                            // A result that asks for a reload counts as success and closes the
                            // screen. Anything else keeps the entered text and shows a snackbar.
                            if (result.isReload()) {
                                performClose();
                            } else {
                                LeerlingApplication.showSnackbar(currentFragment.getContainer(),
                                        R.string.kon_bericht_niet_versturen);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * The constant order is the table order: the ordinal is the section index, and the ordinal
     * plus 10 is the cell type.
     */
    enum Section {

        ONTVANGERS,
        ONTVANGERS_TOEVOEGEN,
        ONDERWERP,
        BERICHT;

        public static Section get(int section) {
            // An index outside 0..3 throws ArrayIndexOutOfBoundsException.
            return values()[section];
        }

        public static Section get(IndexPath indexPath) {
            return get(indexPath.getSection());
        }

        public static Section ofCellType(int type) {
            // Inverse of getCellType: for example, type 13 gives BERICHT.
            return get(type - 10);
        }

        public int getCellType() {
            return ordinal() + 10;
        }

    }
}
