/*
 * Lists all lesson material of a subject from the detail's jaarbijlagen in two fixed sections,
 * folders first and then items. Each item is an attachment or a link. Tapping a folder pushes a
 * folder controller. Tapping an attachment asks for storage permission and then downloads and
 * opens it. Tapping a link reports its use and opens it externally. As on the subject page,
 * isBijlageGeopend lets at most one download open automatically per appearance. This controller
 * also observes the permission performer and shows a snackbar when the request fails.
 */
package nl.brabezo.somtoday.leerlinglib.view.controller;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import nl.brabezo.lemon.collection.IndexPath;
import nl.brabezo.lemon.controller.Controller;
import nl.brabezo.lemon.controller.NavigationController;
import nl.brabezo.lemon.functional.Consumer;
import nl.brabezo.lemon.performer.Performer;
import nl.brabezo.lemon.performer.PerformerObserver;
import nl.brabezo.lemon.performer.PerformerResult;
import nl.brabezo.lemon.view.SectionedViewHolder;
import nl.brabezo.lemon.view.table.TableViewDelegate;
import nl.brabezo.somtoday.leerlinglib.LeerlingApplication;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.enums.ToolbarState;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VBijlage;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VLesmateriaalItem;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VStudiewijzermap;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VVakDetail;
import nl.brabezo.somtoday.leerlinglib.performer.StoragePermissionPerformer;
import nl.brabezo.somtoday.leerlinglib.performer.UrlGebruikSubmitter;
import nl.brabezo.somtoday.leerlinglib.view.fragment.VakDetailJaarbijlageFragment;
import nl.brabezo.somtoday.leerlinglib.view.viewholder.BijlageViewHolder;
import nl.brabezo.somtoday.leerlinglib.view.viewholder.LinkViewHolder;
import nl.brabezo.somtoday.leerlinglib.view.viewholder.StudiewijzermapViewHolder;

public class VakDetailJaarbijlageController extends Controller<VakDetailJaarbijlageFragment> implements TableViewDelegate<SectionedViewHolder>, BijlageViewHolder.Delegate, PerformerObserver
{
	/**
	 * The detail object is the one passed in by the subject page, not reloaded here.
	 */
	private VVakDetail detail;
	private boolean isBijlageGeopend;

	public VakDetailJaarbijlageController(VVakDetail detail)
	{
		this.detail = detail;
	}

	@Override
	public int getSectionCount()
	{
		// Both sections always exist; an empty one just has zero rows.
		return Sectie.values().length;
	}

	@Override
	public int getRowCount(int section)
	{
		// The section index is used as the Sectie ordinal, so the enum's order sets the table
		// order.
		Sectie sectie = Sectie.values()[section];
		List<?> list = sectie == Sectie.MAPPEN ? detail.getJaarbijlagen().getMappen() : detail.getJaarbijlagen().getItems();
		return list.size();
	}

	@Override
	public int getCellType(IndexPath indexPath)
	{
		Sectie sectie = Sectie.values()[indexPath.getSection()];
		if(sectie == Sectie.MAPPEN)
		{
			return R.layout.item_studiewijzermap;
		}
		else
		{
			VLesmateriaalItem item = detail.getJaarbijlagen().getItems().get(indexPath.getRow());
			// Attachments and links need different holders, so the layout id doubles as the cell
			// type.
			return item.isBijlage() ? R.layout.item_bijlage : R.layout.item_link;
		}
	}

	@Override
	public SectionedViewHolder createCell(ViewGroup parent, int cellType)
	{
		if(cellType == R.layout.item_studiewijzermap)
		{
			return new StudiewijzermapViewHolder(parent);
		}
		else if(cellType == R.layout.item_bijlage)
		{
			return new BijlageViewHolder(parent);
		}
		else
		{
			return new LinkViewHolder(parent);
		}
	}

	@Override
	public void bindCell(SectionedViewHolder holder, IndexPath indexPath)
	{
		// Dispatch is by holder type, which createCell chose from the cell type.
		if( holder instanceof StudiewijzermapViewHolder)
		{
			VStudiewijzermap map = detail.getJaarbijlagen().getMappen().get(indexPath.getRow());
			((StudiewijzermapViewHolder)holder).setMap(map);
		}
		else if(holder instanceof BijlageViewHolder)
		{
			BijlageViewHolder bijlageHolder = (BijlageViewHolder) holder;
			// The delegate routes this holder's download and delete callbacks back to this
			// controller.
			bijlageHolder.setDelegate(this);
			bijlageHolder.setBijlage(detail.getJaarbijlagen().getItems().get(indexPath.getRow()).getBijlage());
		}
		else if(holder instanceof LinkViewHolder)
		{
			LinkViewHolder linkHolder = (LinkViewHolder) holder;
			linkHolder.setLink(detail.getJaarbijlagen().getItems().get(indexPath.getRow()).getLink());
		}
	}

	@Override
	public void didSelectCell(final SectionedViewHolder holder, IndexPath indexPath)
	{
		if(holder instanceof StudiewijzermapViewHolder)
		{
			NavigationController viewController = getNavigationController();
			if(viewController != null)
			{
				VStudiewijzermap map = detail.getJaarbijlagen().getMappen().get(indexPath.getRow());
				// The folder controller gets the subject from the shared detail.
				VakDetailStudiewijzermapController controller = new VakDetailStudiewijzermapController(map, detail.getVak());
				viewController.push(controller);
			}
		}
		else
		{
			VLesmateriaalItem selectedItem = detail.getJaarbijlagen().getItems().get(indexPath.getRow());
			VakDetailJaarbijlageFragment fragment = getFragment();
			FragmentActivity activity = fragment.getActivity();
			// An attachment needs an activity for the permission request. Without one it falls to
			// the link branch.
			if (selectedItem.isBijlage() && activity != null) {
				StoragePermissionPerformer.activity(activity).addObserver(this).suggest(new Consumer<PerformerResult>() {
						@Override
						public void accept(PerformerResult result) {
							// Only a NOT_PERFORMED result starts the download; any other result
							// does nothing in this callback.
							if (result == PerformerResult.NOT_PERFORMED) {
								// Attachment items get the item_bijlage layout, so this holder is
								// a BijlageViewHolder.
								BijlageViewHolder bijlageHolder = (BijlageViewHolder) holder;
								bijlageHolder.setOpenAfterDownload(true);
								bijlageHolder.performBijlage();
							}
						}
					});
			} else {
				UrlGebruikSubmitter.jaar(selectedItem.getLink(), detail.getVak().getIdentifier()).suggest();

				Intent intent = selectedItem.getLink().getUrl().toIntent(Intent.ACTION_VIEW);
				getFragment().startActivity(intent);
			}
		}
	}

	@Override
	public void performerStarted(Performer performer)
	{
	}

	@Override
	public void performerFinished(Performer performer, PerformerResult performerResult) {
		// A failed result shows the storage-permission snackbar, posted to the main looper so the
		// UI call runs on the main thread.
		if (!performerResult.isSuccess()) {
			new Handler(Looper.getMainLooper())
				.post(new Runnable() {
					@Override
					public void run() {
						LeerlingApplication.showSnackbar(getFragment().getContainer(),
							R.string.machtiging_voor_bestanden_opslag_is_vereist);
					}
				});
		}
	}

	@Override
	protected VakDetailJaarbijlageFragment createFragment()
	{
		return new VakDetailJaarbijlageFragment();
	}

	@Override
	protected void setup()
	{
		super.setup();

		VakDetailJaarbijlageFragment fragment = getFragment();
		fragment.getTableView().setDelegate(this);
		fragment.setState(ToolbarState.VISIBLE);
		// The data arrived with the constructor, so update only needs to reload the table.
		update();
	}

	@Override
	protected void fragmentWillAppear()
	{
		super.fragmentWillAppear();

		isBijlageGeopend = false;
	}

	private void update()
	{
		VakDetailJaarbijlageFragment fragment = getFragment();
		fragment.getTableView().reload();
	}

	@Override
	public void onBijlageDownloaded(BijlageViewHolder holder, VBijlage bijlage)
	{
		// Only the first flagged download since the fragment appeared is opened automatically.
		if(!isBijlageGeopend)
		{
			if(holder.isOpenAfterDownload())
			{
				isBijlageGeopend = true;
				holder.performBijlage();
				holder.update();
			}
		}
	}

	@Override
	public void onBijlageDeleted(BijlageViewHolder holder, VBijlage bijlage)
	{
		holder.update();
	}

	/**
	 * The declaration order is the table order, because section indices are read as ordinals.
	 */
	private enum Sectie
	{
		MAPPEN,
		BIJLAGEN;
	}
}
