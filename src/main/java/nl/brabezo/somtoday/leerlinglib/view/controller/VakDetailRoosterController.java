/*
 * Shows every schedule item of a subject's detail in one section, unlike the subject page, which
 * shows at most two. Each row is bound to the item's first appointment. Tapping a row that has an
 * appointment pushes that appointment's detail, and setup titles the toolbar with the subject
 * name.
 */
package nl.brabezo.somtoday.leerlinglib.view.controller;

import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import nl.brabezo.lemon.collection.IndexPath;
import nl.brabezo.lemon.controller.Controller;
import nl.brabezo.lemon.controller.NavigationController;
import nl.brabezo.lemon.util.ListUtil;
import nl.brabezo.lemon.view.table.TableViewDelegate;
import nl.brabezo.somtoday.leerlinglib.enums.ToolbarState;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VAfspraak;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VRoosterItem;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VVakDetail;
import nl.brabezo.somtoday.leerlinglib.view.fragment.VakDetailRoosterFragment;
import nl.brabezo.somtoday.leerlinglib.view.viewholder.AfspraakViewHolder;

public class VakDetailRoosterController extends Controller< VakDetailRoosterFragment > implements TableViewDelegate< AfspraakViewHolder >
{
	private VVakDetail detail;
	/**
	 * Passed to each AfspraakViewHolder to decide whether lesson hours are hidden.
	 */
	private boolean isLesurenVerbegen;

	public VakDetailRoosterController(VVakDetail detail, boolean isLesurenVerbegen)
	{
		this.detail = detail;
		this.isLesurenVerbegen = isLesurenVerbegen;
	}

	@Override
	public int getCellType(IndexPath indexPath)
	{
		// Every row uses AfspraakViewHolder, so one cell type is enough.
		return 2000;
	}

	@Override
	public int getSectionCount()
	{
		return 1;
	}

	@Override
	public int getRowCount(int section)
	{
		return detail.getRoosterItems().size();
	}

	@Override
	public AfspraakViewHolder createCell(ViewGroup parent, int cellType)
	{
		return new AfspraakViewHolder(parent, isLesurenVerbegen);
	}

	@Override
	public void bindCell(AfspraakViewHolder holder, IndexPath indexPath)
	{
		VRoosterItem roosterItem = detail.getRoosterItems().get(indexPath.getRow());
		holder.setDetail(true);
		holder.setItem(roosterItem);
		holder.setAfspraak(ListUtil.getFirst(roosterItem.getAfspraken()));
		holder.update();
	}

	@Override
	public void didSelectCell(AfspraakViewHolder holder, IndexPath indexPath)
	{
		// The appointment is read from the holder, so it is the first appointment bound in
		// bindCell. If it is null, the tap does nothing.
		VAfspraak afspraak = holder.getAfspraak();
		NavigationController viewController = getNavigationController();
		if(viewController != null && afspraak != null)
		{
			AfspraakDetailController controller = new AfspraakDetailController(afspraak);
			viewController.push(controller);
		}
	}

	@Override
	protected void setup()
	{
		super.setup();

		VakDetailRoosterFragment fragment = getFragment();
		fragment.setState(ToolbarState.VISIBLE);

		Toolbar toolbar = fragment.getToolbar();
		if(toolbar != null)
		{
			String title = detail.getVak().getNaam();
			toolbar.setTitle(title);
		}

		// The delegate is set last, after the toolbar state and title are in place.
		fragment.getTableView().setDelegate(this);
	}

	@Override
	protected VakDetailRoosterFragment createFragment()
	{
		return new VakDetailRoosterFragment();
	}
}
