/*
 * Shows homework grouped by day, one section per day with a date header and one row per item, and
 * opens an item's detail on tap. It observes the student fetcher and the shared
 * ToekenningFetchPerformer: finished fetches replace the day list through the base reload, while
 * starts and non-reload finishes refresh the empty cover on the UI thread. On its first appearance
 * the table scrolls to the section of the day list's initial index path.
 */
package nl.brabezo.somtoday.leerlinglib.view.controller;

import android.view.ViewGroup;

import nl.brabezo.lemon.collection.IndexPath;
import nl.brabezo.lemon.controller.Controller;
import nl.brabezo.lemon.controller.NavigationController;
import nl.brabezo.lemon.performer.Performer;
import nl.brabezo.lemon.performer.PerformerObserver;
import nl.brabezo.lemon.performer.PerformerResult;
import nl.brabezo.lemon.view.table.HeaderedTableViewDelegate;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.fetcher.LeerlingFetcher;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VHuiswerkDagen;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VHuiswerkItem;
import nl.brabezo.somtoday.leerlinglib.performer.ToekenningFetchPerformer;
import nl.brabezo.somtoday.leerlinglib.view.fragment.HuiswerkFragment;
import nl.brabezo.somtoday.leerlinglib.view.viewholder.HeaderTekstViewHolder;
import nl.brabezo.somtoday.leerlinglib.view.viewholder.HuiswerkItemViewHolder;

public class HuiswerkController extends Controller<HuiswerkFragment> implements HeaderedTableViewDelegate<HeaderTekstViewHolder, HuiswerkItemViewHolder>, PerformerObserver
{

	/**
	 * Header date pattern: full weekday name, day of month without padding, full month name.
	 */
	private static final String DATUM_FORMAT = "EEEE d MMMM";

	/**
	 * Starts empty so the table has no sections and the cover can show before the first fetch.
	 */
	private VHuiswerkDagen dagen = new VHuiswerkDagen();

	/**
	 * True until the first fragmentWillAppear; limits the scroll to the initial day to a single
	 * time.
	 */
	private boolean isInitieel = true;

	public HuiswerkController()
	{
		LeerlingFetcher.shared().addObserver(this);
		ToekenningFetchPerformer.shared().addObserver(this);
	}

	@Override
	public HeaderTekstViewHolder createHeader(ViewGroup parent, int section)
	{
		return new HeaderTekstViewHolder(parent, true);
	}

	@Override
	public void bindHeader(HeaderTekstViewHolder vh, int section)
	{
		// Section indexes are positions in dagen, so header, row count and items all read the same
		// day.
		vh.setHeader(dagen.getDag(section).getDatum(), DATUM_FORMAT);
	}

	@Override
	public int getSectionCount()
	{
		return dagen.size();
	}

	@Override
	public int getRowCount(int section)
	{
		return dagen.getDag(section).getItems().size();
	}

	@Override
	public int getCellType(IndexPath indexPath)
	{
		return 2000;
	}

	@Override
	public int getHeaderType(int section)
	{
		return 1000;
	}

	@Override
	public HuiswerkItemViewHolder createCell(ViewGroup parent, int type)
	{
		return new HuiswerkItemViewHolder(parent);
	}

	@Override
	public void bindCell(HuiswerkItemViewHolder vh, IndexPath indexPath)
	{
		vh.setItem(dagen.getItem(indexPath));
	}

	@Override
	public void didSelectCell(HuiswerkItemViewHolder vh, IndexPath indexPath)
	{
		VHuiswerkItem item = dagen.getItem(indexPath);
		NavigationController nc = getNavigationController();
		if (nc != null)
		{
			// Pushes the detail for the tapped item; with no navigation controller the tap does
			// nothing.
			nc.push(new HuiswerkDetailController(item));
		}
	}

	@Override
	public void performerStarted(Performer performer) {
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
		// Reload results replace the days; for any other result only the cover is refreshed.
		reload(result, VHuiswerkDagen.class);

		if (!result.isReload()) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					updateCover();
				}
			});
		}
	}

	@Override
	protected void setup()
	{
		super.setup();
		// The fetch is suggested before the delegate is set; the cover is then drawn from the
		// current day list, which may still be empty.
		ToekenningFetchPerformer.shared().suggest();

		getFragment().getTableView().setDelegate(this);
		updateCover();
	}

	@Override
	protected HuiswerkFragment createFragment()
	{
		return new HuiswerkFragment();
	}

	@Override
	protected void fragmentWillAppear()
	{
		super.fragmentWillAppear();

		// The flag is cleared before the lookup, so if the first appearance finds no initial index
		// path, later appearances never scroll either; only the section is used, so the table
		// lands on the day, not the item.
		if (this.isInitieel)
		{
			this.isInitieel = false;
			IndexPath indexPath = dagen.getInitieelIndexPath();
			if (indexPath != null)
			{
				getFragment().getTableView().scrollToSection(indexPath.getSection());
			}
		}
	}

	private void reload(VHuiswerkDagen dagen)
	{
		// Replaces the whole list, then redraws and updates the cover; it does not scroll, so the
		// initial scroll depends on the data present at first appearance.
		this.dagen = dagen;
		getFragment().getTableView().reload();
		updateCover();
	}

	private void updateCover()
	{
		// The cover shows when there are no days; the shared performer is passed along with that
		// flag.
		getFragment().showCover(R.string.nog_geen_huiswerk, dagen.isEmpty(), ToekenningFetchPerformer.shared());
	}
}
