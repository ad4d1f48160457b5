/*
 * Renders one grade row, which may be a sub-result indented under its parent, and animates an
 * arrow that marks it expanded or collapsed. The four-argument update picks texts, indentation,
 * backgrounds and arrow visibility from the VResultaat and the section mode. It then syncs the
 * arrow to the result's stored expanded flag without animation. A tap calls toggle, which tells
 * the Delegate and rotates the arrow, and commits the new isUitgeklapt only after the animation
 * time, through a posted Runnable. The three-argument update inserts or removes the rows just
 * below this one in the TableView.
 */
package nl.brabezo.somtoday.leerlinglib.view.viewholder;

import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import nl.brabezo.lemon.App;
import nl.brabezo.lemon.annotation.AttachViewByName;
import nl.brabezo.lemon.annotation.OnClickByName;
import nl.brabezo.lemon.collection.IndexPath;
import nl.brabezo.lemon.util.StringUtil;
import nl.brabezo.lemon.view.SectionedViewHolder;
import nl.brabezo.lemon.view.table.TableView;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VResultaat;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VResultatenSecties;

public class CijferViewHolder extends SectionedViewHolder {

    /**
     * The base left margin plus OFFSET_SUB per indent level. For example, indent 2 gives 16 + 2 ×
     * 10 = 36 before App.px scaling.
     */
    private static final int DEFAULT_MARGIN = App.px(16);
    private static final int OFFSET_SUB = App.px(10);

    @AttachViewByName("cijfer_container") private View cijferContainerView;
    @AttachViewByName("arrow_background") private View arrowBackgroundView;
    @AttachViewByName("arrow") private ImageView arrowView;
    @AttachViewByName("omschrijving_container") private View omschrijvingContainer;
    @AttachViewByName("titel") private TextView titelView;
    @AttachViewByName("subtitel") private TextView subtitelView;
    @AttachViewByName("datum") private TextView datumView;
    @AttachViewByName("cijfer_background") private View cijferBackgroundView;
    @AttachViewByName("cijfer") private TextView cijferView;
    @AttachViewByName("divider") private View dividerView;

    private Delegate delegate;
    /**
     * isUitgeklapt holds the committed state and changes only when pendingCommit runs. While
     * isAnimating is set, further animated toggles are ignored. pendingCommit is kept so a toggle
     * without animation can cancel it.
     */
    private boolean isUitgeklapt;
    private boolean isAnimating;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pendingCommit;

    public CijferViewHolder(final ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cijfer, parent, false));
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Same as the four-argument form without highlighting.
     */
    public void update(final VResultaat resultaat, final VResultatenSecties.Mode mode, boolean gewogen) {
        update(resultaat, mode, gewogen, false);
    }

    public void update(final VResultaat resultaat, final VResultatenSecties.Mode mode, boolean gewogen, boolean isHighlighted) {
        final boolean heeftMode = mode != null;
        final boolean isSub = resultaat.isSub();

        String titel;
        String subtitel;
        String datum;
        String cijfer = resultaat.getCijfer(gewogen, true);

        // Sub-results and rows in a mode show the result title and the mode's subtitle with no
        // date. Top-level rows without a mode show the subject name (or the "unknown" string) as
        // title, the result title beneath it, and the date.
        if (isSub || heeftMode) {
            titel = resultaat.getTitel();
            subtitel = resultaat.getSubtitel(mode);
            datum = "";
        } else {
            titel = StringUtil.first(resultaat.getVakNaam(), StringUtil.get(R.string.onbekend));
            subtitel = resultaat.getTitel();
            datum = resultaat.getDatum();
        }

        RelativeLayout.LayoutParams omschrijvingParams = (RelativeLayout.LayoutParams)omschrijvingContainer.getLayoutParams();
        final int margin = DEFAULT_MARGIN + (resultaat.getIndent() * OFFSET_SUB);
        omschrijvingParams.setMargins(margin, omschrijvingParams.topMargin, omschrijvingParams.rightMargin, omschrijvingParams.bottomMargin);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            omschrijvingParams.setMarginStart(margin);
        }
        omschrijvingContainer.setLayoutParams(omschrijvingParams);

        final boolean heeftSubresultaten = resultaat.heeftSubresultaten();

        // A highlighted row gets a fresh transition drawable that runs over 1000 ms, instead of
        // the normal background.
        if (isHighlighted) {
            final TransitionDrawable drawable = (TransitionDrawable)App.drawable(R.drawable.highlighted_background);
            getContainer().setBackground(drawable);
            drawable.startTransition(1000);
        } else {
            // Without a mode, or in mode GEEN, sub-rows get a plain lighter colour and top-level
            // rows get the selector background. Other modes use flat colours only.
            if (!heeftMode || mode == VResultatenSecties.Mode.GEEN) {
                if (isSub) {
                    getContainer().setBackground(null);
                    getContainer().setBackgroundColor(App.color(R.color.background_lighter));
                } else {
                    getContainer().setBackground(App.drawable(R.drawable.selector_background_base_lighter));
                }
            } else {
                getContainer().setBackgroundColor(App.color(isSub ? R.color.background_lighter : R.color.background_clear));
            }
        }

        titelView.setText(titel);
        subtitelView.setText(subtitel);
        datumView.setText(datum);
        cijferView.setText(cijfer);

        // When sub-results exist, the grade background is rounded only on the right, beside the
        // left-rounded arrow background, which is visible only in that case.
        if (isSub) {
            cijferBackgroundView.setBackground(App.drawable(R.drawable.shape_rounded_base_light));
        } else if (resultaat.heeftSubresultaten()) {
            cijferBackgroundView.setBackground(App.drawable(R.drawable.shape_right_rounded_highlight_light));
        } else {
            cijferBackgroundView.setBackground(App.drawable(R.drawable.shape_rounded_highlight_light));
        }

        arrowBackgroundView.setBackground(App.drawable(R.drawable.shape_left_rounded_highlight_light));
        arrowBackgroundView.setVisibility(heeftSubresultaten ? View.VISIBLE : View.GONE);
        cijferView.setTextColor(App.color(isSub ? R.color.background_dark : R.color.highlight_dark));

        // Brings the arrow in line with the model at once; a pending animated toggle is cancelled
        // first.
        toggle(resultaat.isUitgeklapt(), false);
    }

    /**
     * Rows are inserted or removed starting just below this one. For example, row 3 with count 2
     * affects rows 4 and 5 of the same section. It does nothing when it is not animated, when
     * count is 0 or less, or when the holder is not attached to a table.
     */
    public void update(final boolean insert, final int count, boolean animated) {
        TableView tableView = getTableView();
        IndexPath indexPath = getIndexPath();

        if (tableView == null || indexPath == null) {
            return;
        }

        if (animated && count > 0) {
            IndexPath from = new IndexPath(indexPath.getSection(), indexPath.getRow() + 1);
            if (insert) {
                tableView.insertRowsFrom(from, count);
            } else {
                tableView.removeRowsFrom(from, count);
            }
        }
    }

    private void toggle(final boolean isUitgeklapt, boolean animated) {
        // A toggle without animation replaces any toggle still pending.
        if (!animated && pendingCommit != null) {
            handler.removeCallbacks(pendingCommit);
            pendingCommit = null;
            isAnimating = false;
            arrowView.animate().cancel();
            // Puts the arrow back at the angle of the last committed state, because the cancelled
            // animation may have stopped halfway.
            arrowView.setRotation(this.isUitgeklapt ? 90 : 0);
        }
        // Animated toggles are dropped while one is still running; toggles are dropped when the state would not change.
        if (isAnimating || this.isUitgeklapt == isUitgeklapt) {
            return;
        }
        isAnimating = true;

        // The Delegate is called before the new state is committed, so isUitgeklapt still holds
        // the old value during the callback.
        if (delegate != null) {
            delegate.cijferWillToggle(this, isUitgeklapt, animated);
        }

        int rotation = isUitgeklapt ? 90 : 0;
        int duration = animated ? 200 : 0;

        // Example: a tap on a collapsed row rotates the arrow to 90° over 200 ms; 200 ms later
        // isUitgeklapt becomes true. A second tap within those 200 ms is ignored.
        arrowView.animate().rotation(rotation).setDuration(duration).start();

        pendingCommit = new Runnable() {
            @Override
            public void run() {
                pendingCommit = null;
                isAnimating = false;
                CijferViewHolder.this.isUitgeklapt = isUitgeklapt;
            }
        };
        // Even with duration 0 the commit is posted rather than run at once, so right after an
        // unanimated toggle isUitgeklapt still holds the old value until the main loop runs it.
        handler.postDelayed(pendingCommit, duration);
    }

    @OnClickByName("cijfer_container")
    private void onCijferContainerSelected() {
        toggle(!isUitgeklapt, true);
    }

    /**
     * Lets the owner react, for example by inserting or removing sub-rows, before the arrow state
     * is committed.
     */
    public interface Delegate {
        void cijferWillToggle(CijferViewHolder holder, final boolean isUitgeklapt, boolean animated);
    }

}
