/*
 * Lists downloaded attachments in one section, rebuilding the list each time the fragment appears
 * and letting rows be opened or deleted. Opening goes through StoragePermissionPerformer, with
 * this controller as its observer so a permission error shows a snackbar. A deletion reported by a
 * row's BijlageViewHolder removes that row from both the data and the table, then refreshes the
 * empty cover.
 */
package nl.brabezo.somtoday.leerlinglib.view.controller;

import android.view.ViewGroup;

import nl.brabezo.lemon.collection.IndexPath;
import nl.brabezo.lemon.controller.Controller;
import nl.brabezo.lemon.functional.Consumer;
import nl.brabezo.lemon.performer.Performer;
import nl.brabezo.lemon.performer.PerformerObserver;
import nl.brabezo.lemon.performer.PerformerResult;
import nl.brabezo.lemon.view.table.TableViewDelegate;
import nl.brabezo.somtoday.leerlinglib.LeerlingApplication;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.enums.ToolbarState;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VBijlage;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VDownloads;
import nl.brabezo.somtoday.leerlinglib.performer.StoragePermissionPerformer;
import nl.brabezo.somtoday.leerlinglib.view.fragment.DownloadsFragment;
import nl.brabezo.somtoday.leerlinglib.view.viewholder.BijlageViewHolder;

public class DownloadsController extends Controller<DownloadsFragment> implements TableViewDelegate<BijlageViewHolder>, BijlageViewHolder.Delegate, PerformerObserver
{

	/**
	 * Replaced on every fragmentWillAppear and edited in place by onBijlageDeleted, so the list
	 * from getDownloads must stay in step with the table rows.
	 */
	private VDownloads downloads = new VDownloads();

	@Override
	protected DownloadsFragment createFragment()
	{
		return new DownloadsFragment();
	}

	@Override
	protected void setup()
	{
		super.setup();

		DownloadsFragment fragment = getFragment();
		fragment.getTableView().setDelegate(this);
	}

	@Override
	protected void fragmentWillAppear()
	{
		super.fragmentWillAppear();

		// A new VDownloads is built on every appearance rather than once in setup, then the
		// toolbar is disabled and the table and cover are redrawn from it.
		downloads = new VDownloads();
		DownloadsFragment fragment = getFragment();
		fragment.setState(ToolbarState.DISABLED);
		fragment.getTableView().reload();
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
		return downloads.getDownloads().size();
	}

	@Override
	public int getCellType(IndexPath indexPath)
	{
		// All rows share one cell type.
		return 2000;
	}

	@Override
	public BijlageViewHolder createCell(ViewGroup parent, int type)
	{
		return new BijlageViewHolder(parent);
	}

	@Override
	public void bindCell(BijlageViewHolder vh, IndexPath indexPath)
	{
		// Delegate and separator are set on each bind, so any holder passed in gets them before
		// its attachment.
		vh.setDelegate(this);
		vh.setSeparatorSuggested(true);
		vh.setBijlage(downloads.getDownloads().get(indexPath.getRow()));
	}

	@Override
	public void didSelectCell(final BijlageViewHolder vh, IndexPath indexPath)
	{
		// Open the attachment only once storage permission is already in place
		StoragePermissionPerformer.activity(getFragment().getActivity())
			.addObserver(this)
			.suggest(new Consumer<PerformerResult>() {
				@Override
				public void accept(PerformerResult result) {
					// Only NOT_PERFORMED opens the file; an ERROR result is handled in
					// performerFinished.
					if (result == PerformerResult.NOT_PERFORMED) {
						vh.performBijlage();
					}
				}
			});
	}

	@Override
	public void onBijlageDownloaded(BijlageViewHolder vh, VBijlage bijlage)
	{
	}

	@Override
	public void onBijlageDeleted(BijlageViewHolder vh, VBijlage bijlage)
	{
		IndexPath indexPath = vh.getIndexPath();
		// Needs a bound row and an attachment still in the list; the row index decides which entry
		// goes, and the data is removed before the table row so the counts match.
		if (indexPath != null && downloads.getDownloads().contains(bijlage))
		{
			downloads.getDownloads().remove(indexPath.getRow());
			getFragment().getTableView().removeRowAt(indexPath);
			updateCover();
		}
	}

	@Override
	public void performerStarted(Performer performer) {
	}

	@Override
	public void performerFinished(Performer performer, PerformerResult result) {
		// Only ERROR gives feedback; the snackbar is posted with runOnUiThread because it touches
		// the fragment's container.
		if (result == PerformerResult.ERROR) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					LeerlingApplication.showSnackbar(getFragment().getContainer(), R.string.machtiging_voor_bestanden_opslag_is_vereist);
				}
			});
		}
	}

	private void updateCover()
	{
		// No performer is passed here, unlike the other covers, so the cover depends only on the
		// list being empty.
		getFragment().showCover(R.string.nog_geen_downloads, downloads.getDownloads().isEmpty());
	}

}
