/*
 * Drives the screen for one conversation. It feeds a sectioned table that holds an optional
 * assignment section, then one section per message, and, while a reply is being written, a final
 * reply section. The toolbar and the icon button act as a reply and send control. The reactie
 * field alone holds the reply state: non-null means reply mode. setReageren creates or drops it,
 * then reloads the table and swaps the buttons and the menu. Attachment taps go through a
 * storage-permission performer, and this controller observes it to show a snackbar on failure.
 * Sending disables the fragment, submits the reply, reloads from the result and re-enables the UI
 * on the main thread.
 */
package nl.brabezo.somtoday.leerlinglib.view.controller;

import android.animation.Animator;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import nl.brabezo.lemon.App;
import nl.brabezo.lemon.collection.IndexPath;
import nl.brabezo.lemon.controller.Controller;
import nl.brabezo.lemon.controller.NavigationController;
import nl.brabezo.lemon.functional.Consumer;
import nl.brabezo.lemon.performer.Performer;
import nl.brabezo.lemon.performer.PerformerObserver;
import nl.brabezo.lemon.performer.PerformerResult;
import nl.brabezo.lemon.view.AnimatorFinishListener;
import nl.brabezo.lemon.view.SectionedViewHolder;
import nl.brabezo.lemon.view.table.HeaderedTableViewDelegate;
import nl.brabezo.lemon.view.table.TableView;
import nl.brabezo.somtoday.leerlinglib.LeerlingApplication;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.SimpleTextWatcher;
import nl.brabezo.somtoday.leerlinglib.activity.BaseActivity;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VBericht;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VBerichtReactie;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VBijlage;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VConversatie;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VHuiswerkItem;
import nl.brabezo.somtoday.leerlinglib.performer.ActieRealisatieUpdater;
import nl.brabezo.somtoday.leerlinglib.performer.BerichtReactieSubmitter;
import nl.brabezo.somtoday.leerlinglib.performer.StoragePermissionPerformer;
import nl.brabezo.somtoday.leerlinglib.view.fragment.BerichtFragment;
import nl.brabezo.somtoday.leerlinglib.view.viewholder.BerichtHeaderViewHolder;
import nl.brabezo.somtoday.leerlinglib.view.viewholder.BerichtInhoudViewHolder;
import nl.brabezo.somtoday.leerlinglib.view.viewholder.BerichtReactieViewHolder;
import nl.brabezo.somtoday.leerlinglib.view.viewholder.BijlageViewHolder;
import nl.brabezo.somtoday.leerlinglib.view.viewholder.InleveropdrachtViewHolder;

public class BerichtController extends Controller<BerichtFragment> implements HeaderedTableViewDelegate<BerichtHeaderViewHolder, SectionedViewHolder>, BijlageViewHolder.Delegate, PerformerObserver, View.OnClickListener {

    /**
     * Bottom margin given to the last attachment row of a section. It is converted once through
     * App.px when the class loads.
     */
    private static final int FOOTER_HEIGHT = App.px(20);
    private VConversatie conversatie;
    private VHuiswerkItem inleveropdracht;
    private VBerichtReactie reactie;
    private Drawable defaultBackArrow;
    /**
     * True until the reply cell has been bound once in the current reply session. bindCell passes
     * it to setInitieel and then clears it, and updateReageren sets it back when the reply is
     * closed.
     */
    private boolean isKeyboardTonen = true;
    /**
     * Keeps onBijlageDownloaded from opening more than one attachment per appearance of the
     * fragment; fragmentWillAppear resets it.
     */
    private boolean isBijlageGeopend;

    public BerichtController(VConversatie conversatie) {
        super();
        this.conversatie = conversatie;
        this.inleveropdracht = conversatie.getInleveropdracht();
    }

    @Override
    public boolean hasHeaderForSection(int section) {
        // The assignment section at index 0 gets no header. Every other section, including the
        // reply section, has one.
        return inleveropdracht == null || section != 0;
    }

    @Override
    public BerichtHeaderViewHolder createHeader(ViewGroup parent, int section) {
        return new BerichtHeaderViewHolder(parent);
    }

    @Override
    public void bindHeader(BerichtHeaderViewHolder viewHolder, int section) {
        // While replying, the last section is the reply section. Every other section shows its
        // message header, and the first message section is marked as initial: 1 after an
        // assignment, 0 otherwise.
        if (isReagerenSectie(section)) {
            viewHolder.setReactie(reactie);
        } else {
            viewHolder.setBericht(conversatie.getBerichtAt(section),
                    section == getInitieleBerichtSection());
        }
    }

    @Override
    public int getSectionCount() {
        int aantal;
        if (inleveropdracht != null) {
            // The assignment takes its own section ahead of the messages. For example, three
            // messages with an assignment give 4 sections, or 5 while a reply is open.
            aantal = conversatie.getBerichten().size() + 1;
        } else {
            aantal = conversatie.getBerichten().size();
        }
        // While replying, one extra section is appended at the end for the reply cell. In the
        // 5-section example it sits at index 4.
        return isReageren() ? aantal + 1 : aantal;
    }

    @Override
    public int getRowCount(int section) {
        if (section == 0 && inleveropdracht != null) {
            return 1;
        } else {
            // While replying, the reply section and every message section report a single row, so
            // only row 0 (the message body) shows and attachment rows drop out. Otherwise the
            // count is the size of what getBerichtAt returns for the section.
            return !isReageren() ? conversatie.getBerichtAt(section).size() : 1;
        }
    }

    @Override
    public int getCellType(IndexPath indexPath) {
        if (inleveropdracht != null && indexPath.getSection() == 0) {
            return R.layout.item_inleveropdracht;
        } else if (isReagerenSectie(indexPath.getSection())) {
            return R.layout.item_bericht_reactie;
        } else {
            // Row 0 of a message section is the message body, and any later row is an attachment.
            return isBericht(indexPath) ? R.layout.item_bericht : R.layout.item_bijlage;
        }
    }

    @Override
    public SectionedViewHolder createCell(ViewGroup parent, int type) {
        if (type == R.layout.item_bericht) {
            return new BerichtInhoudViewHolder(parent);
        } else if (type == R.layout.item_bijlage) {
            return new BijlageViewHolder(parent);
        } else if (type == R.layout.item_inleveropdracht) {
            return new InleveropdrachtViewHolder(parent);
        } else {
            // Besides the three types above, getCellType only produces item_bericht_reactie, which
            // lands here.
            return new BerichtReactieViewHolder(parent);
        }
    }

    @Override
    public void bindCell(SectionedViewHolder viewHolder, final IndexPath indexPath) {
        if (viewHolder instanceof BerichtInhoudViewHolder) {
            VBericht bericht = conversatie.getBerichtAt(indexPath);
            int aantalInleveropdrachten = conversatie.heeftInleveropdracht() ? 1 : 0;
            // Highlights the first message: section 1 when the conversation has an assignment,
            // section 0 otherwise.
            boolean geselecteerd = indexPath.getSection() == aantalInleveropdrachten;
            ((BerichtInhoudViewHolder) viewHolder).setBericht(bericht, geselecteerd);
            if (!bericht.isGelezen()) {
                // Showing an unread message reports it as read through updateGelezen.
                updateGelezen(bericht);
            }
        } else if (viewHolder instanceof BijlageViewHolder) {
            final BijlageViewHolder bvh = (BijlageViewHolder) viewHolder;
            bvh.setTrailingIndented(indexPath.getSection() > 0);
            bvh.setTopSeparatorHidden(false);
            bvh.setBijlage(conversatie.getBijlageAt(indexPath));
            bvh.setDelegate(this);
            // indien laatste
            if (indexPath.getRow() == getRowCount(indexPath.getSection()) - 1) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) bvh.getContainer().getLayoutParams();
                layoutParams.setMargins(0, 0, 0, FOOTER_HEIGHT);
            }
        } else if (viewHolder instanceof BerichtReactieViewHolder && reactie != null) {
            final BerichtReactieViewHolder brvh = (BerichtReactieViewHolder) viewHolder;
            // Only the first bind after entering reply mode passes true, because the flag is
            // cleared right after.
            brvh.setInitieel(isKeyboardTonen);
            brvh.setInhoud(reactie.getInhoud());
            // Typed text goes straight into the reply model. That model decides the send-button
            // tint and is what performVersturen submits.
            brvh.getReactieView().addTextChangedListener(new SimpleTextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (reactie != null && s != null) {
                        reactie.setInhoud(s.toString());
                        updateVerstuurButton();
                    }
                }

            });
            isKeyboardTonen = false;
        } else if (viewHolder instanceof InleveropdrachtViewHolder) {
            ((InleveropdrachtViewHolder) viewHolder).setInleveropdracht(inleveropdracht);
        }
    }

    @Override
    public void didSelectCell(final SectionedViewHolder sectionedViewHolder, IndexPath indexPath) {
        // Attachment taps first ask for storage permission. This controller also observes the
        // performer, so a failed request reaches performerFinished.
        if (!isBericht(indexPath) && sectionedViewHolder instanceof BijlageViewHolder) {
            FragmentActivity activity = getFragment().getActivity();
            if (activity != null) {
                StoragePermissionPerformer performer = StoragePermissionPerformer.activity(activity);
                performer.addObserver(this);
                performer.suggest(new Consumer<PerformerResult>() {

                    @Override
                    public void accept(PerformerResult object) {
                        // The attachment is marked to open after download and started only when
                        // the performer reports NOT_PERFORMED. Any other result leaves it
                        // untouched.
                        if (object == PerformerResult.NOT_PERFORMED) {
                            BijlageViewHolder bijlageViewHolder = (BijlageViewHolder) sectionedViewHolder;
                            bijlageViewHolder.setOpenAfterDownload(true);
                            bijlageViewHolder.performBijlage();
                        }
                    }

                });
            }
        } else if (sectionedViewHolder instanceof BerichtReactieViewHolder) {
            EditText reactieView = ((BerichtReactieViewHolder) sectionedViewHolder).getReactieView();
            // Tapping the reply cell focuses its text field and brings up the keyboard.
            reactieView.requestFocus();
            App.get().showKeyboard(reactieView);
        } else if (sectionedViewHolder instanceof InleveropdrachtViewHolder) {
            NavigationController controller = getNavigationController();
            if (controller != null) {
                // The assignment row pushes a homework detail screen when a navigation controller
                // is available.
                controller.push(new HuiswerkDetailController(inleveropdracht));
            }
        }
    }

    @Override
    public void onBijlageDownloaded(BijlageViewHolder bijlageViewHolder, VBijlage bijlage) {
        // Only the first flagged download is opened until the fragment reappears. Later downloads
        // are left as they are.
        if (!isBijlageGeopend && bijlageViewHolder.isOpenAfterDownload()) {
            isBijlageGeopend = true;
            bijlageViewHolder.performBijlage();
            bijlageViewHolder.update();
        }
    }

    @Override
    public void onBijlageDeleted(BijlageViewHolder bijlageViewHolder, VBijlage bijlage) {
        bijlageViewHolder.update();
    }

    @Override
    public void performerFinished(Performer performer, PerformerResult result) {
        if (!result.isSuccess()) {
            // Posted to the main looper, so the snackbar is shown on the UI thread whichever
            // thread reports the result.
            new Handler(Looper.getMainLooper()).post(new Runnable() {

                @Override
                public void run() {
                    LeerlingApplication.showSnackbar(getFragment().getContainer(), R.string.machtiging_voor_bestanden_opslag_is_vereist);
                }

            });
        }
    }

    @Override
    public void performerStarted(Performer performer) {
    }

    @Override
    public void onClick(View view) {
        // In reply mode the icon sends, and only when the reply has content. Outside reply mode it
        // opens a reply if the conversation allows one.
        if (isReageren()) {
            if (heeftInhoud()) {
                performVersturen();
            }
        } else if (conversatie.isReactieToegestaan()) {
            setReageren(true);
            App.get().showKeyboard(view);
        }
    }

    @Override
    protected BerichtFragment createFragment() {
        return new BerichtFragment();
    }

    @Override
    protected void setup() {
        super.setup();
        BerichtFragment fragment = getFragment();
        Toolbar toolbar = fragment.getToolbar();
        if (toolbar != null) {
            // Kept so updateButtons can restore the original navigation icon when reply mode ends.
            defaultBackArrow = toolbar.getNavigationIcon();
            toolbar.setTitle(conversatie.getOnderwerp());
        }
        fragment.getIconContainer().setOnClickListener(this);
        TableView tableView = fragment.getTableView();
        tableView.setDelegate(this);
        update();
        // update has already filled the table, so the scroll lands on the newest content.
        tableView.scrollToBottom(false);
    }

    @Override
    public boolean onBackPressed() {
        // Back first closes an open reply instead of leaving the screen.
        if (isReageren()) {
            setReageren(false);
            return true;
        } else {
            return super.onBackPressed();
        }
    }

    @Override
    protected void fragmentWillAppear() {
        super.fragmentWillAppear();
        isBijlageGeopend = false;
    }

    private boolean isReageren() {
        return reactie != null;
    }

    private void setReageren(boolean istReageren) {
        // Does nothing when the mode is unchanged. Entering creates a fresh reply from the
        // conversation, and leaving drops the draft.
        if (isReageren() != istReageren) {
            reactie = istReageren ? conversatie.createReactie() : null;
            updateReageren();
        }
    }

    private void update() {
        getFragment().getTableView().reload();
        updateButtons();
    }

    private void updateReageren() {
        update();
        BaseActivity activity = getActivity();
        if (activity != null) {
            if (isReageren()) {
                // The table is scrolled to the bottom only after the menu-hiding animation
                // finishes, which brings the reply section into view.
                activity.hideMenu(new AnimatorFinishListener() {
                    @Override
                    public void finish(Animator animator, boolean cancelled) {
                        getFragment().getTableView().scrollToBottom();
                    }
                });
            } else {
                // Reset so the next reply session binds its cell as initial again.
                isKeyboardTonen = true;
                App.get().hideKeyboard();
                activity.showMenu();
            }
        }
    }

    private void reload(VConversatie conversatie) {
        this.conversatie = conversatie;
        // Leaves reply mode. The table is reloaded through setReageren only when a reply was open.
        setReageren(false);
        getFragment().getTableView().scrollToBottom(false);
    }

    private void updateButtons() {
        Drawable leftDrawable, rightDrawable;
        if (isReageren()) {
            leftDrawable = App.drawable(R.drawable.navigation_close);
            rightDrawable = App.drawable(R.drawable.bericht_button_verstuur);
            updateVerstuurButton();
        } else {
            leftDrawable = defaultBackArrow;
            rightDrawable = App.drawable(R.drawable.bericht_button_reactie);
        }
        BerichtFragment fragment = getFragment();
        fragment.getIconView().setImageDrawable(rightDrawable);
        // The icon is tinted by whether the conversation accepts replies. This is done after
        // setImageDrawable because the filter goes on the drawable currently shown.
        fragment.getIconView().getDrawable().setColorFilter(
                App.color(conversatie.isReactieToegestaan() ? R.color.background_clear : R.color.base_medium),
                PorterDuff.Mode.SRC_ATOP);
        Toolbar toolbar = fragment.getToolbar();
        // defaultBackArrow is null when the toolbar had no icon at setup; in that case the current
        // icon is kept.
        if (toolbar != null && leftDrawable != null) {
            toolbar.setNavigationIcon(leftDrawable);
        }
    }

    private void updateVerstuurButton() {
        // The icon gets the background_clear colour when the reply has content, and base_medium
        // otherwise.
        getFragment().getIconView().getDrawable().setColorFilter(
                App.color(heeftInhoud() ? R.color.background_clear : R.color.base_medium),
                PorterDuff.Mode.SRC_ATOP);
    }

    private void updateGelezen(VBericht bericht) {
        Long actieRealisatie = bericht.getRealisatieIdentifier();
        // Messages without a realisation identifier are not reported.
        if (actieRealisatie != null) {
            ActieRealisatieUpdater.instance(actieRealisatie).suggest();
        }
    }

    private boolean isBericht(IndexPath indexPath) {
        return indexPath.getRow() == 0;
    }

    private boolean isReagerenSectie(int section) {
        // The reply section is always the last one, so this relies on getSectionCount including
        // it.
        return isReageren() && section == getSectionCount() - 1;
    }

    private boolean heeftInhoud() {
        return reactie != null && reactie.heeftInhoud();
    }

    private void performVersturen() {
        if (reactie != null) {
            final BerichtFragment fragment = getFragment();
            fragment.disableUserInteraction();
            fragment.showIndicator();
            App.get().hideKeyboard();
            TableView tableView = fragment.getTableView();
            RecyclerView.Adapter adapter = tableView.getAdapter();
            if (adapter != null) {
                // The reply cell sits at the last adapter position. Math.max keeps an empty
                // adapter at 0 instead of -1.
                int lastPos = Math.max(0, adapter.getItemCount() - 1);
                RecyclerView.ViewHolder viewHolder = tableView.findViewHolderForAdapterPosition(lastPos);
                if (viewHolder instanceof BerichtReactieViewHolder) {
                    ((BerichtReactieViewHolder) viewHolder).removeFocus();
                }
            }
            BerichtReactieSubmitter.create(reactie).suggest(new Consumer<PerformerResult>() {

                @Override
                public void accept(final PerformerResult result) {
                    // The conversation is reloaded from the submit result first; the view work
                    // then moves to the UI thread.
                    reload(result, VConversatie.class, conversatie.getRoot());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            BerichtFragment currentFragment = getFragment();
                            currentFragment.enableUserInteraction();
                            currentFragment.hideCover();
                            // A result that does not ask for a reload counts as a failed send.
                            if (!result.isReload()) {
                                LeerlingApplication.showSnackbar(currentFragment.getContainer(),
                                        R.string.kon_reactie_niet_versturen);
                            }
                        }
                    });
                }
            });
        }
    }

    private BaseActivity getActivity() {
        FragmentActivity activity = getFragment().getActivity();
        // Returns null when the hosting activity is missing or is not a BaseActivity.
        return activity instanceof BaseActivity ? (BaseActivity) activity : null;
    }

    private int getInitieleBerichtSection() {
        return inleveropdracht != null ? 1 : 0;
    }

    @Override
    public int getHeaderType(int section) {
        // Every header shares one view type, matching the single BerichtHeaderViewHolder that
        // createHeader builds.
        return 1000;
    }

}
