/*
 * Shows the student's conversations as a single-section list and opens either a conversation or
 * the new-message screen. The constructor registers the controller with the shared
 * ActieRealisatieFetcher and with Performer for ActieRealisatieUpdater, so their start and finish
 * callbacks drive it. setup sets the table delegate, clears message notifications and asks the
 * fetcher to refresh. When a performer finishes, the result goes to the base class reload with the
 * VConversaties type, and the private reload swaps the list, redraws the table and refreshes the
 * empty cover.
 */
package nl.brabezo.somtoday.leerlinglib.view.controller;

import android.view.View;
import android.view.ViewGroup;

import nl.brabezo.lemon.collection.IndexPath;
import nl.brabezo.lemon.controller.Controller;
import nl.brabezo.lemon.controller.NavigationController;
import nl.brabezo.lemon.performer.Performer;
import nl.brabezo.lemon.performer.PerformerObserver;
import nl.brabezo.lemon.performer.PerformerResult;
import nl.brabezo.lemon.util.ClassUtil;
import nl.brabezo.lemon.view.table.TableViewDelegate;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.activity.BaseActivity;
import nl.brabezo.somtoday.leerlinglib.fetcher.ActieRealisatieFetcher;
import nl.brabezo.somtoday.leerlinglib.model.special.PNotificatieType;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VConversaties;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VRestricties;
import nl.brabezo.somtoday.leerlinglib.performer.ActieRealisatieUpdater;
import nl.brabezo.somtoday.leerlinglib.util.NotificatieUtil;
import nl.brabezo.somtoday.leerlinglib.view.fragment.BerichtenFragment;
import nl.brabezo.somtoday.leerlinglib.view.viewholder.ConversatieViewHolder;

public class BerichtenController extends Controller<BerichtenFragment> implements TableViewDelegate<ConversatieViewHolder>, PerformerObserver
{

	/**
	 * Starts empty so the row count and the cover work before the first result arrives; reload
	 * replaces it as a whole.
	 */
	private VConversaties conversaties = new VConversaties();

	public BerichtenController()
	{
		// Registration is in the constructor, so the controller observes both sources from
		// creation rather than from setup.
		ActieRealisatieFetcher.shared().addObserver(this);
		Performer.addObserver(this, ActieRealisatieUpdater.class);
	}

	@Override
	protected BerichtenFragment createFragment()
	{
		return new BerichtenFragment();
	}

	@Override
	protected void setup()
	{
		super.setup();
		NotificatieUtil.clear(PNotificatieType.BERICHTEN);

		BerichtenFragment fragment = getFragment();
		fragment.getTableView().setDelegate(this);
		// The same fetcher is also passed to showCover in updateCover.
		ActieRealisatieFetcher.shared().suggest();

		// Read once in setup and captured by the click listener, so a later restriction change
		// only applies after setup runs again; INVISIBLE keeps the button's layout space, unlike
		// GONE.
		final boolean isBerichtenVerzendenAan = new VRestricties().isBerichtenVerzendenAan();
		fragment.getNieuwBerichtView().setVisibility(isBerichtenVerzendenAan ? View.VISIBLE : View.INVISIBLE);
		fragment.getNieuwBerichtView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isBerichtenVerzendenAan) {
					performBerichtVerzenden();
				}
			}
		});

		updateCover();
	}

	@Override
	public int getSectionCount()
	{
		return 1;
	}

	@Override
	public int getRowCount(int section)
	{
		return conversaties.size();
	}

	@Override
	public int getCellType(IndexPath indexPath)
	{
		// Every row uses the same cell type, so createCell ignores its type argument.
		return 2000;
	}

	@Override
	public ConversatieViewHolder createCell(ViewGroup parent, int type)
	{
		return new ConversatieViewHolder(parent);
	}

	@Override
	public void bindCell(ConversatieViewHolder vh, IndexPath indexPath)
	{
		vh.setConversatie(conversaties.getConversatie(indexPath));
	}

	@Override
	public void didSelectCell(ConversatieViewHolder vh, IndexPath indexPath)
	{
		NavigationController nc = getNavigationController();
		if (nc != null)
		{
			// Pushes a controller for the tapped conversation; with no navigation controller the
			// tap does nothing.
			nc.push(new BerichtController(conversaties.getConversatie(indexPath)));
		}
	}

	@Override
	public void performerStarted(Performer performer) {
		// The view work is posted with runOnUiThread rather than run directly in the callback.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				updateCover();
			}
		});
	}

	@Override
	public void performerFinished(Performer performer, PerformerResult result)
	{
		// Results go to the base reload with the VConversaties type; when the result is not a
		// reload, only the cover is refreshed.
		reload(result, VConversaties.class);

		if (!result.isReload()) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					updateCover();
				}
			});
		}
	}

	/**
	 * Replaces the list, then redraws all rows, then re-evaluates the cover, so the cover sees the
	 * new list.
	 */
	private void reload(VConversaties conversaties)
	{
		this.conversaties = conversaties;
		getFragment().getTableView().reload();
		updateCover();
	}

	private void updateCover()
	{
		// The "no messages yet" cover is shown when the list is empty; the fetcher is passed along
		// with that flag.
		getFragment().showCover(R.string.nog_geen_berichten, conversaties.isEmpty(), ActieRealisatieFetcher.shared());
	}

	private void performBerichtVerzenden()
	{
		// If the activity is not a BaseActivity the cast gives null and nothing is opened.
		BaseActivity activity = ClassUtil.cast(getFragment().getActivity(), BaseActivity.class);
		if (activity != null)
		{
			activity.performModalController(new BerichtNieuwController());
		}
	}
}
