/*
 * Builds the grades screen: a recent-results section for the current student and a per-subject
 * averages section, each shown only when it has rows. The visible section list is recomputed from
 * the two data fields on every call, so table section indexes are mapped through getSections
 * rather than used as enum ordinals. update rebuilds the recent section from a query, reloads the
 * table, sets the empty cover and clears grade notifications; performerFinished replaces the
 * subject averages through the base reload. Tapping a row opens the subject's detail grades, and
 * recent cells report expand and collapse through the CijferViewHolder delegate.
 */
package nl.brabezo.somtoday.leerlinglib.view.controller;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import nl.brabezo.lemon.collection.IndexPath;
import nl.brabezo.lemon.collection.Range;
import nl.brabezo.lemon.controller.Controller;
import nl.brabezo.lemon.controller.NavigationController;
import nl.brabezo.lemon.performer.Performer;
import nl.brabezo.lemon.performer.PerformerObserver;
import nl.brabezo.lemon.performer.PerformerResult;
import nl.brabezo.lemon.util.StringUtil;
import nl.brabezo.lemon.view.SectionedViewHolder;
import nl.brabezo.lemon.view.table.HeaderedTableViewDelegate;
import nl.brabezo.somtoday.leerlinglib.AppContext;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.fetcher.LeerlingFetcher;
import nl.brabezo.somtoday.leerlinglib.fetcher.ResultaatFetcher;
import nl.brabezo.somtoday.leerlinglib.fetcher.VakkeuzeFetcher;
import nl.brabezo.somtoday.leerlinglib.model.special.PNotificatieType;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VResultaat;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VResultatenSectie;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VVakGemiddelden;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VVakkenGemiddelden;
import nl.brabezo.somtoday.leerlinglib.query.ResultaatQuery;
import nl.brabezo.somtoday.leerlinglib.util.NotificatieUtil;
import nl.brabezo.somtoday.leerlinglib.view.fragment.CijfersFragment;
import nl.brabezo.somtoday.leerlinglib.view.viewholder.CijferViewHolder;
import nl.brabezo.somtoday.leerlinglib.view.viewholder.HeaderTekstViewHolder;
import nl.brabezo.somtoday.leerlinglib.view.viewholder.VakCijferViewHolder;

public class CijfersController extends Controller<CijfersFragment> implements HeaderedTableViewDelegate<HeaderTekstViewHolder, SectionedViewHolder>,
		PerformerObserver, CijferViewHolder.Delegate
{

	/**
	 * Passed as the end of the Range in update's ResultaatQuery.
	 */
	private static final int MAX_RECENT = 3;

	/**
	 * Cell types for the two sections; createCell tells the holders apart by these values.
	 */
	private static final int CIJFER_TYPE = 1;
	private static final int VAK_TYPE = 2;

	/**
	 * Both start empty so getSections returns an empty list and the cover can show before any data
	 * arrives.
	 */
	private VResultatenSectie recent = new VResultatenSectie(VResultatenSectie.Sectie.RECENT);
	private VVakkenGemiddelden vakken = new VVakkenGemiddelden();

	public CijfersController()
	{
		// Observes the student fetcher, the subject-choice fetcher and every ResultaatFetcher
		// performer; any start triggers update and any finish goes to reload.
		LeerlingFetcher.shared().addObserver(this);
		VakkeuzeFetcher.shared().addObserver(this);
		Performer.addObserver(this, ResultaatFetcher.class);
	}

	@Override
	public HeaderTekstViewHolder createHeader(ViewGroup parent, int section)
	{
		return new HeaderTekstViewHolder(parent, true);
	}

	@Override
	protected void setup()
	{
		super.setup();

		CijfersFragment fragment = getFragment();
		fragment.getTableView().setDelegate(this);
		update();

		// Called after update, so the table is first filled from the local query and the cover is
		// set before the fetch is requested.
		Performer.suggest(ResultaatFetcher.huidig());
	}

	@Override
	public void bindHeader(HeaderTekstViewHolder vh, int section)
	{
		vh.setHeader(getSection(section).getTitel());
	}

	@Override
	public boolean hasHeaderForSection(int section)
	{
		return true;
	}

	@Override
	public int getHeaderType(int section)
	{
		return 1000;
	}

	@Override
	public int getSectionCount()
	{
		return getSections().size();
	}

	@Override
	public int getRowCount(int section)
	{
		// Switches on the mapped section, not the raw index: with recent empty, table section 0 is
		// VAKKEN.
		switch (getSection(section))
		{
			case RECENT:
				return recent.size();
			case VAKKEN:
				return vakken.getVakken().size();
			default:
				return 0;
		}
	}

	@Override
	public int getCellType(IndexPath indexPath)
	{
		// Every section other than RECENT gets VAK_TYPE.
		switch (getSection(indexPath.getSection()))
		{
			case RECENT:
				return CIJFER_TYPE;
			default:
				return VAK_TYPE;
		}
	}

	@Override
	public SectionedViewHolder createCell(ViewGroup parent, int type)
	{
		if (type == CIJFER_TYPE)
		{
			return new CijferViewHolder(parent);
		}
		else
		{
			return new VakCijferViewHolder(parent);
		}
	}

	@Override
	public void bindCell(SectionedViewHolder vh, IndexPath indexPath)
	{
		switch (getSection(indexPath))
		{
			case RECENT:
				// Binds only when the holder matches the section's cell type; a null result leaves
				// the holder unchanged.
				if (vh instanceof CijferViewHolder)
				{
					VResultaat resultaat = recent.getResultaat(indexPath);
					if (resultaat != null)
					{
						CijferViewHolder cvh = (CijferViewHolder) vh;
						cvh.setDelegate(this);
						cvh.update(resultaat, null, false);
					}
				}
				break;

			case VAKKEN:
				if (vh instanceof VakCijferViewHolder)
				{
					VVakGemiddelden gemiddelden = vakken.getVakken().get(indexPath.getRow());
					((VakCijferViewHolder) vh).setGemiddelden(gemiddelden);
				}
				break;
		}
	}

	@Override
	public void didSelectCell(SectionedViewHolder vh, IndexPath indexPath)
	{
		// selected stays null for VAKKEN, so only recent taps pass a highlighted result to the
		// detail screen; a recent row with no result, or with a null subject id, opens nothing.
		Section section = getSection(indexPath);

		VResultaat selected = null;
		Long vakIdentifier = null;

		switch (section)
		{
			case RECENT:
				selected = recent.getResultaat(indexPath);
				vakIdentifier = selected != null ? selected.getVakIdentifier() : null;
				break;

			case VAKKEN:
				vakIdentifier = vakken.getVakken().get(indexPath.getRow()).getVak().getIdentifier();
				break;
		}

		if (vakIdentifier != null)
		{
			NavigationController nc = getNavigationController();
			if (nc != null)
			{
				nc.push(new VakDetailCijfersController(vakIdentifier, selected != null ? selected.getHighlightResultaat() : null));
			}
		}
	}

	@Override
	public void performerStarted(Performer performer) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				update();
			}
		});
	}

	@Override
	public void performerFinished(Performer performer, PerformerResult result)
	{
		reload(result, VVakkenGemiddelden.class);
	}

	@Override
	protected CijfersFragment createFragment()
	{
		return new CijfersFragment();
	}

	private void reload(VVakkenGemiddelden vakken)
	{
		this.vakken = vakken;
		update();
	}

	/**
	 * Rebuilds recent on every call from the current student; with no current student it becomes
	 * an empty section and only subject averages can show.
	 */
	private void update()
	{
		Long huidigeLeerlingIdentifier = AppContext.shared().getHuidigeLeerlingIdentifier();

		if (huidigeLeerlingIdentifier != null)
		{
			this.recent = new VResultatenSectie(ResultaatQuery.leerling(huidigeLeerlingIdentifier, new Range(0, MAX_RECENT)), VResultatenSectie.Sectie.RECENT);
		}
		else
		{
			this.recent = new VResultatenSectie(VResultatenSectie.Sectie.RECENT);
		}

		CijfersFragment fragment = getFragment();
		fragment.getTableView().reload();
		// getSections() is empty only when both recent and the subject list are empty, and only
		// then is the cover shown.
		fragment.showCover(R.string.nog_geen_cijfers, getSections().isEmpty(), ResultaatFetcher.huidig());
		// Grade notifications are cleared on every update, including those triggered from
		// performer callbacks.
		NotificatieUtil.clear(PNotificatieType.CIJFERS);
	}

	/**
	 * Example: recent has 2 results and vakken none, giving [RECENT]; getSectionCount returns 1
	 * and table section 0 maps to RECENT.
	 */
	private List<Section> getSections()
	{
		List<Section> sections = new ArrayList<>();
		if (!recent.isEmpty())
		{
			sections.add(Section.RECENT);
		}
		if (!vakken.getVakken().isEmpty())
		{
			sections.add(Section.VAKKEN);
		}
		return sections;
	}

	@Override
	public void cijferWillToggle(CijferViewHolder vh, boolean isUitgeklapt, boolean animated)
	{
		IndexPath indexPath = vh.getIndexPath();
		if (indexPath != null)
		{
			// toggle updates the recent section for this row and its return value goes to the
			// holder with the new expanded flag; a holder without an index path is ignored.
			vh.update(isUitgeklapt, recent.toggle(isUitgeklapt, indexPath), animated);
		}
	}

	private enum Section
	{
		RECENT, VAKKEN;

		public String getTitel()
		{
			// Titles are loaded from string resources, so they follow the device language.
			return StringUtil.get(this == RECENT ? R.string.recent : R.string.vakken);
		}
	}

	// Only the non-empty sections are shown, so map the table section onto that list
	private Section getSection(int section)
	{
		// List.get throws IndexOutOfBoundsException when section is past the number of non-empty
		// sections, so callers must stay within getSectionCount.
		return getSections().get(section);
	}

	private Section getSection(IndexPath indexPath)
	{
		return getSection(indexPath.getSection());
	}

}
