/*
 * Shows one subject's detail page as a sectioned table with a header per section: up to two lesson
 * materials, study guide items and schedule items, plus every result. Tapping a header or a row
 * pushes a fuller controller for it. setup attaches the table delegate and calls reload with a
 * VVakDetail built from the subject. reload stores that detail, update rebuilds the list of
 * non-empty sections, sets the toolbar title and the empty cover, and then the table reloads.
 * Every delegate callback maps a table section index through secties and reads rows from detail,
 * so the two must change together. Attachment taps pass through a storage-permission performer
 * that this controller observes, and isBijlageGeopend, reset whenever the fragment appears, lets
 * at most one download open automatically.
 */
package nl.brabezo.somtoday.leerlinglib.view.controller;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import nl.brabezo.lemon.collection.IndexPath;
import nl.brabezo.lemon.controller.Controller;
import nl.brabezo.lemon.controller.NavigationController;
import nl.brabezo.lemon.functional.Consumer;
import nl.brabezo.lemon.performer.Performer;
import nl.brabezo.lemon.performer.PerformerObserver;
import nl.brabezo.lemon.performer.PerformerResult;
import nl.brabezo.lemon.util.ListUtil;
import nl.brabezo.lemon.util.StringUtil;
import nl.brabezo.lemon.view.SectionedViewHolder;
import nl.brabezo.lemon.view.table.HeaderedTableViewDelegate;
import nl.brabezo.somtoday.leerlinglib.LeerlingApplication;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.enums.ToolbarState;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VBijlage;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VHuiswerkItem;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VLesmateriaalItem;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VRestricties;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VResultaat;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VResultatenSecties;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VRoosterItem;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VVak;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VVakDetail;
import nl.brabezo.somtoday.leerlinglib.performer.StoragePermissionPerformer;
import nl.brabezo.somtoday.leerlinglib.performer.UrlGebruikSubmitter;
import nl.brabezo.somtoday.leerlinglib.view.fragment.VakDetailFragment;
import nl.brabezo.somtoday.leerlinglib.view.viewholder.AfspraakViewHolder;
import nl.brabezo.somtoday.leerlinglib.view.viewholder.BijlageViewHolder;
import nl.brabezo.somtoday.leerlinglib.view.viewholder.CijferViewHolder;
import nl.brabezo.somtoday.leerlinglib.view.viewholder.HuiswerkItemViewHolder;
import nl.brabezo.somtoday.leerlinglib.view.viewholder.LinkViewHolder;
import nl.brabezo.somtoday.leerlinglib.view.viewholder.VakDetailHeader;

public class VakDetailController extends Controller<VakDetailFragment> implements HeaderedTableViewDelegate<VakDetailHeader, SectionedViewHolder>, VakDetailHeader.Delegate, BijlageViewHolder.Delegate, CijferViewHolder.Delegate, PerformerObserver
{
	/**
	 * Cell types for the study guide, results and schedule rows. Lesson-material rows use their
	 * layout resource ids as cell types instead, and createCell tells them apart by those ids.
	 */
	private static final int TYPE_STUDIEWIJZER = 1;
	private static final int TYPE_CIJFERS = 2;
	private static final int TYPE_ROOSTER = 3;

	private VVak vak;
	/**
	 * Maps each table section index to a Section, holding only the non-empty sections in a fixed
	 * order. update replaces the whole list, and it stays empty until setup runs, so the table
	 * shows no sections before then.
	 */
	private List<Section> secties = new ArrayList<>();
	/**
	 * setup replaces this with a detail built from vak. The delegate methods always read whichever
	 * instance is current.
	 */
	private VVakDetail detail = new VVakDetail();
	/**
	 * Set once a downloaded attachment has been opened automatically, and cleared in
	 * fragmentWillAppear.
	 */
	private boolean isBijlageGeopend;

	public VakDetailController(VVak vak)
	{
		this.vak = vak;
	}

	@Override
	public VakDetailHeader createHeader(ViewGroup parent, int sectionIndex)
	{
		return new VakDetailHeader(parent, this);
	}

	@Override
	public void bindHeader(VakDetailHeader view, int sectionIndex)
	{
		// sectionIndex is looked up in secties, so the header is given the Section shown at that
		// position and not a fixed one.
		view.setSection(secties.get(sectionIndex));
	}

	@Override
	public int getSectionCount()
	{
		return secties.size();
	}

	@Override
	public int getRowCount(int sectionIndex)
	{
		VakDetailController.Section section = secties.get(sectionIndex);
		switch(section)
		{
			case JAARBIJLAGEN:
				// The page is a preview, so with five materials only two rows appear; the header
				// opens the full list. Results are the one section without this cap.
				return Math.min(detail.getLesmaterialen().size(), 2); // Nooit meer dan 2 tonen
			case STUDIEWIJZER:
				return Math.min(detail.getStudiewijzerItems().size(), 2);
			case CIJFERS:
				return detail.getResultaten().size();
			case ROOSTER:
				return Math.min(detail.getRoosterItems().size(), 2);
		}
		return 0;
	}

	@Override
	public int getCellType(IndexPath indexPath)
	{
		VakDetailController.Section section = secties.get(indexPath.getSection());
		switch(section)
		{
			case JAARBIJLAGEN:
				VLesmateriaalItem item = detail.getLesmaterialen().get(indexPath.getRow());
				// Attachments and links need different holders, so the layout id chosen here
				// doubles as the cell type.
				return item.isBijlage() ? R.layout.item_bijlage : R.layout.item_link;
			case STUDIEWIJZER:
				return TYPE_STUDIEWIJZER;
			case CIJFERS:
				return TYPE_CIJFERS;
			case ROOSTER:
				return TYPE_ROOSTER;
		}
		return 0;
	}

	@Override
	public SectionedViewHolder createCell(ViewGroup parent, int cellType)
	{
		if(cellType == R.layout.item_bijlage)
		{
			return new BijlageViewHolder(parent);
		}
		else if(cellType == R.layout.item_link)
		{
			return new LinkViewHolder(parent);
		}
		else if(cellType == TYPE_STUDIEWIJZER)
		{
			return new HuiswerkItemViewHolder(parent);
		}
		else if(cellType == TYPE_CIJFERS)
		{
			return new CijferViewHolder(parent);
		}
		else
		{
			// A fresh VRestricties supplies the hide-lesson-hours flag. This branch takes
			// TYPE_ROOSTER and any other unmatched type.
			final VRestricties restricties = new VRestricties();
			return new AfspraakViewHolder(parent, restricties.isLesurenVerbergenAan());
		}
	}

	@Override
	public void bindCell(SectionedViewHolder holder, IndexPath indexPath)
	{
		VakDetailController.Section section = secties.get(indexPath.getSection());
		int row = indexPath.getRow();
		// The instanceof checks bind a holder only when its type fits the section. A mismatched
		// holder is left unbound.
		if(section == Section.JAARBIJLAGEN)
		{
			if(holder instanceof BijlageViewHolder)
			{
				BijlageViewHolder bijlageHolder = (BijlageViewHolder) holder;
				// The delegate routes this holder's download and delete callbacks to
				// onBijlageDownloaded and onBijlageDeleted.
				bijlageHolder.setDelegate(this);
				bijlageHolder.setBijlage(detail.getLesmaterialen().get(row).getBijlage());
			}
			else if(holder instanceof LinkViewHolder)
			{
				LinkViewHolder linkHolder = (LinkViewHolder) holder;
				linkHolder.setLink(detail.getLesmaterialen().get(row).getLink());
			}
		}
		else if(section == Section.STUDIEWIJZER)
		{
			if(holder instanceof HuiswerkItemViewHolder)
			{
				HuiswerkItemViewHolder huiswerkHolder = (HuiswerkItemViewHolder) holder;
				huiswerkHolder.setDetail(true);
				huiswerkHolder.setItem(detail.getStudiewijzerItems().get(row));
			}
		}
		else if(section == Section.CIJFERS)
		{
			if(holder instanceof CijferViewHolder)
			{
				CijferViewHolder cijferHolder = (CijferViewHolder) holder;
				cijferHolder.setDelegate(this);
				// Results are looked up by the full index path. A null result is replaced by an
				// empty VResultaat so update always gets an object.
				VResultaat resultaat = detail.getResultaten().getResultaat(indexPath);
				cijferHolder.update(resultaat == null ? new VResultaat() : resultaat, VResultatenSecties.Mode.GEEN, false);
			}
		}
		else if(section == Section.ROOSTER)
		{
			if(holder instanceof AfspraakViewHolder)
			{
				VRoosterItem roosterItem = detail.getRoosterItems().get(row);
				AfspraakViewHolder afspraakHolder = (AfspraakViewHolder) holder;
				afspraakHolder.setDetail(true);
				afspraakHolder.setItem(roosterItem);
				afspraakHolder.setAfspraak(ListUtil.getFirst(roosterItem.getAfspraken()));
				afspraakHolder.update();
			}
		}
	}

	@Override
	public void didSelectCell(SectionedViewHolder holder, IndexPath indexPath)
	{
		VakDetailController.Section section = secties.get(indexPath.getSection());
		switch(section)
		{
			case JAARBIJLAGEN:
				// The holder is passed on so the permission callback can start the download in the
				// tapped cell.
				performJaarbijlagen(detail.getLesmaterialen().get(indexPath.getRow()), holder);
				break;
			case STUDIEWIJZER:
				performStudiewijzer(detail.getStudiewijzerItems().get(indexPath.getRow()));
				break;
			case CIJFERS:
				performCijfers(detail.getResultaten().getResultaat(indexPath));
				break;
			case ROOSTER:
				performRooster();
				break;
		}
	}

	@Override
	public void didSelectHeader(VakDetailController.Section section)
	{
		if(section != null)
		{
			switch(section)
			{
				case JAARBIJLAGEN:
					performJaarbijlagen();
					break;
				case STUDIEWIJZER:
					// null means no single item was tapped, so the full study guide list is
					// pushed.
					performStudiewijzer(null);
					break;
				case CIJFERS:
					performCijfers(null);
					break;
				case ROOSTER:
					performRooster();
					break;
			}
		}
	}

	@Override
	public int getHeaderType(int sectionIndex)
	{
		// Every section uses a VakDetailHeader, so one header type covers them all.
		return 1000;
	}

	@Override
	public boolean hasHeaderForSection(int sectionIndex)
	{
		return true;
	}

	private void performJaarbijlagen()
	{
		performJaarbijlagen(null, null);
	}

	/**
	 * A null item pushes the full lesson-material list, which shares this controller's detail
	 * object. An attachment with both an activity and a holder goes through the permission
	 * request. Any other case reports the link's use and then opens its URL with ACTION_VIEW.
	 */
	private void performJaarbijlagen(VLesmateriaalItem selectedItem, final SectionedViewHolder holder)
	{
		if(selectedItem == null)
		{
			performPush(new VakDetailJaarbijlageController(detail));
		}
		else
		{
			FragmentActivity activity = getFragment().getActivity();
			if (selectedItem.isBijlage() && activity != null && holder != null) {
				StoragePermissionPerformer.activity(activity).addObserver(this).suggest(new Consumer<PerformerResult>() {
						@Override
						public void accept(PerformerResult result) {
							// Only a NOT_PERFORMED result starts the download here; other results
							// do nothing in this callback.
							if (result == PerformerResult.NOT_PERFORMED) {
								// getCellType gives attachment items the item_bijlage layout, so
								// this row's holder is a BijlageViewHolder.
								BijlageViewHolder bijlageHolder = (BijlageViewHolder) holder;
								bijlageHolder.setOpenAfterDownload(true);
								bijlageHolder.performBijlage();
							}
						}
					});
			} else {
				// Usage is reported before the external view is started.
				UrlGebruikSubmitter.jaar(selectedItem.getLink(), vak.getIdentifier()).suggest();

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
		// Any unsuccessful result shows a snackbar saying file-storage permission is required.
		// Posting to the main looper keeps that UI call on the main thread, whichever thread calls
		// this method.
		if (!performerResult.isSuccess()) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					LeerlingApplication.showSnackbar(getFragment().getContainer(),
						R.string.machtiging_voor_bestanden_opslag_is_vereist);
				}
			});
		}
	}

	private void performStudiewijzer(VHuiswerkItem selectedHuiswerkItem)
	{
		if(selectedHuiswerkItem != null)
		{
			performPush(new HuiswerkDetailController(selectedHuiswerkItem));
		}
		else
		{
			performPush(new VakDetailStudiewijzerController(vak));
		}
	}

	private void performCijfers(VResultaat selectedResultaat)
	{
		// selectedResultaat is null after a header tap and is passed on unchanged.
		performPush(new VakDetailCijfersController(vak.getIdentifier(), selectedResultaat));
	}

	private void performRooster()
	{
		VRestricties restricties = new VRestricties();
		performPush(new VakDetailRoosterController(detail, restricties.isLesurenVerbergenAan()));
	}

	private void performPush(Controller viewController)
	{
		// Without a navigation controller, taps push nothing.
		NavigationController controller = getNavigationController();
		if(controller != null)
		{
			controller.push(viewController);
		}
	}

	/**
	 * The order matters: update must rebuild secties from the new detail before the table reloads
	 * and queries the section and row counts.
	 */
	private void reload(VVakDetail detail)
	{
		this.detail = detail;
		update();
		getFragment().getTableView().reload();
	}

	private void update()
	{
		// Sections keep a fixed order and are skipped when empty. For example, with only results
		// and schedule items the list is [CIJFERS, ROOSTER], so table section 0 is CIJFERS.
		List<Section> secties = new ArrayList<>();
		if(!detail.getLesmaterialen().isEmpty()) { secties.add(Section.JAARBIJLAGEN); }
		if(!detail.getStudiewijzerItems().isEmpty()) { secties.add(Section.STUDIEWIJZER); }
		if(!detail.getResultaten().isEmpty()) { secties.add(Section.CIJFERS); }
		if(!detail.getRoosterItems().isEmpty()) { secties.add(Section.ROOSTER); }

		Toolbar toolbar = getFragment().getToolbar();
		if(toolbar != null)
		{
			String title = vak.getNaam();

			toolbar.setTitle(title);
		}

		this.secties = secties;
		// This must run after the assignment, because updateCover reads this.secties.
		this.updateCover();
	}

	private void updateCover()
	{
		VakDetailFragment fragment = getFragment();
		// The no-information cover is shown exactly when no section has any content.
		fragment.showCover(R.string.nog_geen_informatie, this.secties.isEmpty());
	}

	@Override
	public void cijferWillToggle(CijferViewHolder holder, boolean isUitgeklapt, boolean animated)
	{
		IndexPath indexPath = holder.getIndexPath();
		if(indexPath != null)
		{
			// The results model records the new expanded state, and its return value is handed to
			// the holder. A holder without an index path is ignored.
			holder.update(isUitgeklapt, detail.getResultaten().toggle(isUitgeklapt, indexPath), animated);
		}
	}

	@Override
	public void onBijlageDownloaded(BijlageViewHolder holder, VBijlage bijlage)
	{
		// Only a holder flagged to open after download by the permission path is opened, and only
		// the first one since the fragment last appeared.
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

	@Override
	protected void setup()
	{
		super.setup();

		VakDetailFragment fragment = getFragment();
		fragment.setState(ToolbarState.VISIBLE);
		fragment.getTableView().setDelegate(this);
		// The detail for this subject is built here, and reload fills the sections and the table.
		reload(new VVakDetail(vak));
	}

	@Override
	protected VakDetailFragment createFragment()
	{
		return new VakDetailFragment();
	}

	@Override
	protected void fragmentWillAppear()
	{
		super.fragmentWillAppear();

		// Each time the page reappears, the next flagged download may open automatically again.
		isBijlageGeopend = false;
	}

	public enum Section
	{
		JAARBIJLAGEN(R.string.jaarbijlagen),
		STUDIEWIJZER(R.string.studiewijzer),
		CIJFERS(R.string.tab_cijfers),
		ROOSTER(R.string.tab_rooster);

		private int titel;

		Section(int titel)
		{
			this.titel = titel;
		}

		public String getTitel()
		{
			// The title is resolved from its string resource on each call.
			return StringUtil.get(titel);
		}
	}
}
