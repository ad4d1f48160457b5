/*
 * Shows a timetable as a horizontal strip of days (a TableView backed by RoosterDagAdapter) kept
 * in step with a ViewPager of day pages (RoosterPageAdapter over a VRoosterDagen model). The
 * constructor registers the controller as observer of AfspraakFetcher performers and of the shared
 * LeerlingFetcher, so finished fetches reload the view, and a context switch asks for a fresh
 * fetch. Selecting a day scrolls the pager, and swiping the pager selects and centres the day, so
 * either side can drive the other. The age of the last AfspraakFetcher run decides whether a
 * warning icon appears in the toolbar once it passes 15 minutes. A Handler timer re-checks at that
 * moment, and tapping the icon opens a dialog stating the age.
 */
package nl.brabezo.somtoday.leerlinglib.view.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.Date;

import nl.brabezo.lemon.App;
import nl.brabezo.lemon.controller.Controller;
import nl.brabezo.lemon.controller.NavigationController;
import nl.brabezo.lemon.performer.Performer;
import nl.brabezo.lemon.performer.PerformerObserver;
import nl.brabezo.lemon.performer.PerformerResult;
import nl.brabezo.lemon.view.table.TableView;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.constants.PerformerResults;
import nl.brabezo.somtoday.leerlinglib.fetcher.AfspraakFetcher;
import nl.brabezo.somtoday.leerlinglib.fetcher.LeerlingFetcher;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VAfspraak;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VRoosterDagen;
import nl.brabezo.somtoday.leerlinglib.util.DateUtil;
import nl.brabezo.somtoday.leerlinglib.view.adapter.RoosterDagAdapter;
import nl.brabezo.somtoday.leerlinglib.view.adapter.RoosterPageAdapter;
import nl.brabezo.somtoday.leerlinglib.view.fragment.BaseFragment;
import nl.brabezo.somtoday.leerlinglib.view.fragment.RoosterFragment;
import nl.brabezo.somtoday.leerlinglib.view.viewholder.AfspraakViewHolder;

import org.joda.time.Hours;
import org.joda.time.Instant;
import org.joda.time.LocalDateTime;

public class RoosterController extends Controller<RoosterFragment> implements RoosterPageAdapter.Delegate, PerformerObserver  {

    /**
     * setup rebuilds the day adapter once at least this many whole hours have passed since
     * laatstGeopend; Hours.hoursBetween truncates, so 59 minutes still counts as 0.
     */
    private static final int HOURS_DAY_RESET = 1;
    /**
     * getWaarschuwingInterval turns this into 15 * 60 * 1000 = 900000 ms, the age beyond which the
     * warning icon shows.
     */
    private static final int MINUTES_SHOW_INDICATOR = 15;

    /**
     * Null until the first setup; the roosterDagAdapter null check short-circuits first, so
     * hoursBetween never receives it null.
     */
    private LocalDateTime laatstGeopend;
    private RoosterDagAdapter roosterDagAdapter;
    private VRoosterDagen dagen;
    private RoosterPageAdapter roosterPageAdapter;
    private AlertDialog waarschuwingDialog;
    /**
     * Created without a Looper argument, so it posts to the constructing thread's Looper; it holds
     * at most one pending indicatorScheduler because scheduleIndicator removes before reposting.
     */
    private final Handler indicatorHandler = new Handler();
    private final Runnable indicatorScheduler = new Runnable() {
        @Override
        public void run() {
            // Runs the indicator check on the UI thread through the activity, and does nothing
            // while the fragment has no activity.
            Activity activity = getFragment().getActivity();
            if (getFragment().getActivity() != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateIndicator();
                    }
                });
            }
        }
    };

    /**
     * Stays true until the delayed centring in fragmentWillAppear has run, so later appearances
     * keep the user's scroll position.
     */
    private boolean initialScroll = true;

    public RoosterController() {
        this.dagen = new VRoosterDagen();
        // Both adapters start from the same empty model; reload later swaps the model in the page
        // adapter.
        this.roosterPageAdapter = new RoosterPageAdapter(dagen, this);

        // Registered in the constructor rather than in setup, so fetch results arrive even before
        // the fragment view exists.
        Performer.addObserver(this, AfspraakFetcher.class);
        LeerlingFetcher.shared().addObserver(this);
    }

    @Override
    protected RoosterFragment createFragment() {
        return new RoosterFragment();
    }

    @Override
    protected void setup() {
        super.setup();
        final TableView tableView = getFragment().getDagTableView();
        tableView.setLayoutManager(new LinearLayoutManager(getFragment().getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The adapter is kept across setups to preserve the selection, and recreated only when
        // none exists or an hour or more has passed, e.g. last setup at 08:10 and revisit at 09:15
        // gives 1 hour, so a fresh adapter.
        if (roosterDagAdapter == null || Hours.hoursBetween(laatstGeopend, new LocalDateTime()).getHours() >= HOURS_DAY_RESET) {
            this.roosterDagAdapter =
                    new RoosterDagAdapter() {
                        @Override
                        protected void onItemSelected(final int position, final int xScrollDestination) {
                            // Scrolling is posted with a 50 ms delay instead of running inside the
                            // selection callback.
                            getFragment().getDagTableView().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Centres the chosen day: with destination x 700 and container
                                    // width 1080, offset is 700 - 540 = 160 px to the right.
                                    int offset = xScrollDestination - getFragment().getContainer().getWidth() / 2;
                                    getFragment().getDagTableView().smoothScrollBy(offset, 0);
                                    // The page change happens without animation; the pager
                                    // listener then sees the position already selected and does
                                    // not scroll again.
                                    getFragment().getViewPager().setCurrentItem(position, false);
                                }
                            }, 50);
                        }
                    };
        }

        // Refreshed on every setup, so the hour is counted from the most recent setup, not from
        // when the adapter was made.
        laatstGeopend = new LocalDateTime();
        tableView.setAdapter(roosterDagAdapter);

        ViewPager viewPager = getFragment().getViewPager();
        viewPager.setAdapter(roosterPageAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only swipes that change the day update the strip; changes that started in the
                // strip are already centred.
                if (position != roosterDagAdapter.getSelectedPosition()) {
                    roosterDagAdapter.setSelectedPosition(position);
                    scrollToSelectedDag();
                }
            }
        });
    }

    /**
     * On the first appearance, show the selected day and scroll the day list to it
     */
    @Override
    protected void fragmentWillAppear() {
        super.fragmentWillAppear();

        // Besides the icon, this also arms the timer and suggests a fetch each time the fragment
        // appears.
        updateIndicator();

        if (initialScroll) {
            final RoosterFragment fragment = getFragment();
            fragment.getViewPager().setCurrentItem(roosterDagAdapter.getSelectedPosition());
            fragment.getDagTableView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Centres the adapter's start item the same way as onItemSelected;
                    // initialScroll is cleared only once this delayed work runs.
                    int offset = roosterDagAdapter.getCenterXPositionOfStartItem() - fragment.getContainer().getWidth() / 2;
                    fragment.getDagTableView().smoothScrollBy(offset, 0);
                    initialScroll = false;
                }
            }, 50);
        }
    }

    @Override
    public void onAfspraakSelected(AfspraakViewHolder holder, VAfspraak afspraak) {
        NavigationController nc = getNavigationController();
        if (nc != null) {
            nc.push(new AfspraakDetailController(afspraak));
        }
    }

    @Override
    public void performerStarted(Performer performer) { }

    @Override
    public void performerFinished(Performer performer, PerformerResult result) {
        reload(result, VRoosterDagen.class);
        // After a context switch the data belongs to another context, so a fetch from the current
        // AfspraakFetcher is suggested.
        if (result == PerformerResults.CONTEXT_SWITCHED) {
            Performer.suggest(AfspraakFetcher.huidig());
        }
    }

    /**
     * Reloads the view with the provided VRoosterDagen model
     * @param dagen VRoosterDagen
     */
    private void reload(VRoosterDagen dagen) {
        // Replaces the model in the page adapter and reloads the day strip, then re-evaluates the
        // indicator against the latest fetch time.
        this.dagen = dagen;
        this.roosterPageAdapter.setDagen(dagen);
        getFragment().getDagTableView().reload();

        updateIndicator();
    }

    /**
     * Scroll dag TableView to selected date
     */
    private void scrollToSelectedDag() {
        final TableView dagTableView = getFragment().getDagTableView();
        // findViewHolderForLayoutPosition returns null for a day not yet laid out; it is then
        // scrolled into view and measured again 50 ms later, and left uncentred if still absent.
        final RecyclerView.ViewHolder viewHolder = dagTableView.findViewHolderForLayoutPosition(roosterDagAdapter.getSelectedPosition());
        if (viewHolder == null) {
            dagTableView.scrollToPosition(roosterDagAdapter.getSelectedPosition());
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    RecyclerView.ViewHolder viewHolder = dagTableView.findViewHolderForLayoutPosition(roosterDagAdapter.getSelectedPosition());
                    if (viewHolder != null) {
                        scrollToSelected(viewHolder.itemView);
                    }
                }
            }, 50);
        } else {
            scrollToSelected(viewHolder.itemView);
        }
    }

    /**
     * Align scroll position of selected view X-Axis with view center
     *
     * @param view View to align with view center
     */
    private void scrollToSelected(View view) {
        // Moves the view's centre to the container centre: x 900, width 120, container 1080 gives
        // 900 - 540 + 60 = 420 px.
        int offset = (int) view.getX() - getFragment().getContainer().getWidth() / 2 + view.getWidth() / 2;
        getFragment().getDagTableView().smoothScrollBy(offset, 0);
    }

    // ------ //
    // Alert  //
    // ------ //

    /**
     * Get last update date from AfspraakFetcher
     * @return Date
     */
    private Date getLaatsteUpdate() {
        AfspraakFetcher afspraakFetcher = AfspraakFetcher.huidig();
        // Null when there is no current fetcher or it has never performed.
        Instant instant = afspraakFetcher != null ? afspraakFetcher.getLastPerformedAt() : null;
        return instant != null ? instant.toDate() : null;
    }

    /**
     * Get interval between last update date and now in milliseconds
     * @return Number of milliseconds between last update and now
     */
    private Long getUpdateInterval() {
        Date laatsteUpdate = getLaatsteUpdate();
        // Null propagates when no update time is known; callers then leave the icon unchanged.
        return laatsteUpdate != null ? DateUtil.millisecondsBetween(new Date(), laatsteUpdate) : null;
    }

    /**
     * Update the indicator state, show or hide it dependent on the last update time
     */
    private void updateIndicator() {
        Long interval = getUpdateInterval();
        if (interval != null) {
            // Strictly greater: at exactly 900000 ms the icon is still hidden.
            if (interval > getWaarschuwingInterval()) {    //  in milliseconds
                showIndicator();
            } else {
                hideIndicator();
            }
        }
        // Scheduling and the fetch suggestion happen on every call, even when the interval is
        // unknown.
        scheduleIndicator();
        Performer.suggest(AfspraakFetcher.huidig());
    }

    /**
     * Schedule a new indicator update based on the difference between the indicator interval and last update interval
     */
    private void scheduleIndicator() {
        Long interval = getUpdateInterval();
        if (interval != null) {
            // Time left until the threshold: 10 minutes elapsed gives 900000 - 600000 = 300000 ms;
            // once past the threshold the delay is zero or less and nothing is scheduled.
            long delay = getWaarschuwingInterval() - interval;
            if (delay > 0) {
                indicatorHandler.removeCallbacks(indicatorScheduler);
                indicatorHandler.postDelayed(indicatorScheduler, delay);
            }
        }
    }

    private void showIndicator() {
        Toolbar toolbar = getFragment().getToolbar();
        // Sets the icon only when the toolbar has none, so repeated calls do not replace it or add
        // listeners again.
        if (toolbar != null && toolbar.getNavigationIcon() == null) {
            Drawable drawable = App.drawable(R.drawable.waarschuwing_indicator);
            // SRC_ATOP tints the drawable's opaque pixels with the background_clear colour.
            drawable.setColorFilter(App.color(R.color.background_clear), PorterDuff.Mode.SRC_ATOP);
            toolbar.setNavigationIcon(drawable);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    performWaarschuwing();
                }
            });
        }
    }

    private void hideIndicator() {
        Toolbar toolbar = getFragment().getToolbar();
        if (toolbar != null) {
            // Clears whatever navigation icon and listener the toolbar has, not only those set by
            // showIndicator.
            toolbar.setNavigationIcon(null);
            toolbar.setNavigationOnClickListener(null);
        }
    }

    private void performWaarschuwing() {
        // Tapping the warning also asks for a new fetch before the dialog is built.
        Performer.suggest(AfspraakFetcher.huidig());
        Long interval = getUpdateInterval();
        if (interval != null) {
            Context context = getFragment().getContext();
            // The interval fills the placeholder in the message as readable text from DateUtil.
            String message = context.getString(R.string.rooster_verouderd_message, DateUtil.getReadableTimeInterval(interval));
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(context.getString(R.string.data_verouderd_titel))
                    .setMessage(message)
                    .setPositiveButton(context.getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The field is assigned before show(), so it refers to this dialog
                            // when the button is pressed.
                            waarschuwingDialog.dismiss();
                        }
                    });
            waarschuwingDialog = builder.create();
            waarschuwingDialog.setOnShowListener(BaseFragment.DIALOG_ON_SHOW_LISTENER);
            waarschuwingDialog.show();
        }
    }

    private long getWaarschuwingInterval() {
        // The L suffix makes the product a long: 15 * 60 * 1000 = 900000.
        return MINUTES_SHOW_INDICATOR * 60 * 1000L;
    }
}
