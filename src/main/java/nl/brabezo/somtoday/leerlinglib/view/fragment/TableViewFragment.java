/*
 * Base for table screens on the fragment_table_view layout. It injects a table, a progress
 * container and a message container. Over the table it switches between three cover states:
 * spinner, text message, or nothing. Callers either pass busy and done flags directly, or pass
 * performers from which the flags are derived. setup tints the progress bar after the base class's
 * setup.
 */
package nl.brabezo.somtoday.leerlinglib.view.fragment;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Arrays;

import nl.brabezo.lemon.App;
import nl.brabezo.lemon.annotation.AttachLayoutByName;
import nl.brabezo.lemon.annotation.AttachViewByName;
import nl.brabezo.lemon.controller.Controller;
import nl.brabezo.lemon.functional.Predicate;
import nl.brabezo.lemon.performer.Performer;
import nl.brabezo.lemon.util.ListUtil;
import nl.brabezo.lemon.util.StringUtil;
import nl.brabezo.lemon.view.table.TableView;
import nl.brabezo.somtoday.leerlinglib.R;

@AttachLayoutByName("fragment_table_view")
public abstract class TableViewFragment<C extends Controller> extends BaseFragment<C> {

    @AttachViewByName("table_view")
    private TableView tableView;

    @AttachViewByName("progress_bar")
    private ProgressBar progressBar;

    @AttachViewByName("progress")
    private View progressContainer;

    @AttachViewByName("message_container")
    private View messageContainer;

    @AttachViewByName("message")
    private TextView messageView;

    public TableView getTableView() {
        return tableView;
    }

    /**
     * Turns the string resource into text and delegates.
     */
    public void showCover(int message, boolean cancelable, Performer... performers) {
        showCover(StringUtil.get(message), cancelable, performers);
    }

    /**
     * busy is true if any non-null performer is queued, and done is true if any non-null performer
     * returns true from shouldPerform. Null entries are skipped. With no performers both are
     * false, so a cancelable call shows the message.
     */
    public void showCover(String message, boolean cancelable, Performer... performers) {
        boolean busy = ListUtil.contains(Arrays.asList(performers), new Predicate<Performer>() {
            @Override
            public boolean test(Performer value) {
                return value != null && value.isQueued();
            }
        });

        boolean done = ListUtil.contains(Arrays.asList(performers), new Predicate<Performer>() {
            @Override
            public boolean test(Performer value) {
                return value != null && value.shouldPerform();
            }
        });

        showCover(message, cancelable, busy, done);
    }

    public void showCover(int message, boolean cancelable, boolean busy, boolean done) {
        showCover(StringUtil.get(message), cancelable, busy, done);
    }

    /**
     * Does nothing unless all three cover views were injected. When not cancelable, the cover is
     * hidden whatever the flags. When cancelable and busy, the spinner shows, since busy wins over
     * done. When cancelable, not busy and not done, the message shows. When cancelable, not busy
     * and done, the cover is hidden.
     */
    public void showCover(String message, boolean cancelable, boolean busy, boolean done) {
        if (messageContainer == null || messageView == null || progressContainer == null) {
            return;
        }

        if (cancelable) {
            if (busy) {
                showIndicator();
            } else if (!done) {
                showText(message);
            } else {
                hideCover();
            }
        } else {
            hideCover();
        }
    }

    /**
     * showIndicator, showText and hideCover each set both containers, so at most one of them is
     * visible.
     */
    public void showIndicator() {
        progressContainer.setVisibility(View.VISIBLE);
        messageContainer.setVisibility(View.GONE);
    }

    public void showText(String message) {
        progressContainer.setVisibility(View.GONE);
        messageContainer.setVisibility(View.VISIBLE);
        messageView.setText(message);
    }

    public void hideCover() {
        progressContainer.setVisibility(View.GONE);
        messageContainer.setVisibility(View.GONE);
    }

    @Override
    protected void setup() {
        super.setup();

        // The attached layout may have no progress_bar, so the tint is guarded.
        if (progressBar != null) {
            progressBar.getIndeterminateDrawable().setColorFilter(App.color(R.color.base_dark), PorterDuff.Mode.MULTIPLY);
        }
    }
}
