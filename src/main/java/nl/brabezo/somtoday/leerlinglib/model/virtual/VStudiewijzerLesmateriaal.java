/*
 * Gathers the lesson materials of one subject for the current student. It finds the student's
 * study guides for that subject, then loads their attachments and external materials, limited by
 * the optional range, and converts each one to a VLesmateriaalItem. Attachments come first in the
 * list, followed by external materials. Without a current student or without study guides the list
 * stays empty.
 */
package nl.brabezo.somtoday.leerlinglib.model.virtual;

import java.util.ArrayList;
import java.util.List;

import nl.brabezo.lemon.collection.IndexPath;
import nl.brabezo.lemon.collection.Range;
import nl.brabezo.lemon.functional.Function;
import nl.brabezo.lemon.util.ListUtil;
import nl.brabezo.somtoday.leerlinglib.AppContext;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PBijlage;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PExternMateriaal;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PStudiewijzer;
import nl.brabezo.somtoday.leerlinglib.model.persistent.StudiewijzerQuery;
import nl.brabezo.somtoday.leerlinglib.query.BijlageQuery;
import nl.brabezo.somtoday.leerlinglib.query.ExternMateriaalQuery;

public class VStudiewijzerLesmateriaal
{
	private List<VLesmateriaalItem> lesmaterialen = new ArrayList<VLesmateriaalItem>();

	public VStudiewijzerLesmateriaal(VVak vak, Range range)
	{
		Long leerlingIdentifier = AppContext.shared().getHuidigeLeerlingIdentifier();
		// This is read before the student check, so vak must not be null even when no student is
		// set.
		Long vakIdentifier = vak.getIdentifier();
		if (leerlingIdentifier != null)
		{
			List<PStudiewijzer> studiewijzers = StudiewijzerQuery
					.leerlingVak(leerlingIdentifier, vakIdentifier).selectAll();
			if (studiewijzers.size() > 0)
			{
				List<Long> studiewijzerIdentifiers = ListUtil.map(studiewijzers,
						new Function<PStudiewijzer, Long>()
						{
							@Override
							public Long apply(PStudiewijzer studiewijzer)
							{
								return studiewijzer.getIdentifier();
							}
						});

				// Both queries take the identifiers of all study guides at once and receive the
				// same range.
				BijlageQuery bijlageQuery = new BijlageQuery(studiewijzerIdentifiers);
				bijlageQuery.setRange(range);

				for (PBijlage bijlage: bijlageQuery.selectAll())
				{
					VLesmateriaalItem virtueelMateriaal = VLesmateriaalItem.of(bijlage);
					// Items for which of yields null are left out.
					if (virtueelMateriaal != null)
						lesmaterialen.add(virtueelMateriaal);
				}

				ExternMateriaalQuery externMateriaalQuery = new ExternMateriaalQuery(
						studiewijzerIdentifiers);
				externMateriaalQuery.setRange(range);

				for (PExternMateriaal externMateriaal: externMateriaalQuery.selectAll())
				{
					VLesmateriaalItem virtueelMateriaal = VLesmateriaalItem.of(externMateriaal);
					if (virtueelMateriaal != null)
						lesmaterialen.add(virtueelMateriaal);
				}
			}
		}
	}

	public VStudiewijzerLesmateriaal(VVak vak)
	{
		// Passes a null range to both queries.
		this(vak, null);
	}

	public List<VLesmateriaalItem> getLesmaterialen()
	{
		return lesmaterialen;
	}

	public VLesmateriaalItem getLesmateriaalItem(IndexPath indexPath)
	{
		// Only the row is used and the section of the index path is ignored, because all materials
		// form one flat list.
		return getLesmaterialen().get(indexPath.getRow());
	}
}
