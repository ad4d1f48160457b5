/*
 * Collects the folders and learning materials of the current student's study guide for one
 * subject. The first study guide matching student and subject is looked up. Its folders become
 * VStudiewijzermap objects, and its attachments and external materials are merged into one list
 * sorted by VLesmateriaalItem's natural order. Both lists start empty and stay empty when there is
 * no current student, no subject or no study guide.
 */
package nl.brabezo.somtoday.leerlinglib.model.virtual;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nl.brabezo.lemon.functional.NullableFunction;
import nl.brabezo.lemon.util.ListUtil;
import nl.brabezo.somtoday.leerlinglib.AppContext;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PBijlage;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PExternMateriaal;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PStudiewijzer;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PStudiewijzermap;
import nl.brabezo.somtoday.leerlinglib.model.persistent.StudiewijzerQuery;
import nl.brabezo.somtoday.leerlinglib.query.BijlageQuery;
import nl.brabezo.somtoday.leerlinglib.query.ExternMateriaalQuery;
import nl.brabezo.somtoday.leerlinglib.query.StudiewijzermapQuery;

public class VJaarbijlagen {
	private List<VStudiewijzermap> mappen = new ArrayList<VStudiewijzermap>();

	private List<VLesmateriaalItem> items = new ArrayList<VLesmateriaalItem>();

	public VJaarbijlagen(VVak vak) {
		Long leerlingIdentifier = AppContext.shared().getHuidigeLeerlingIdentifier();

		// A null subject is tolerated here, unlike in VHuiswerkToekenningen, which dereferences
		// it.
		if (leerlingIdentifier != null && vak != null) {
			PStudiewijzer studiewijzer = StudiewijzerQuery.leerlingVak(
					leerlingIdentifier, vak.getIdentifier()).selectFirst();
			if (studiewijzer != null) {
				mappen = ListUtil.flatMap(
						new StudiewijzermapQuery(studiewijzer.getIdentifier()).selectAll(),
						new NullableFunction<PStudiewijzermap, VStudiewijzermap>() {
							@Override
							public VStudiewijzermap apply(PStudiewijzermap map) {
								// A null entry from the query maps to null rather than being
								// wrapped; what flatMap then does with it is left to ListUtil.
								return (map != null ? new VStudiewijzermap(map) : null);
							}
						});

				List<VLesmateriaalItem> materiaal = new ArrayList<VLesmateriaalItem>();

				materiaal.addAll(ListUtil.flatMap(
						new BijlageQuery(studiewijzer.getIdentifier(), true).selectAll(),
						new NullableFunction<PBijlage, VLesmateriaalItem>() {
							@Override
							public VLesmateriaalItem apply(PBijlage bijlage) {
								return VLesmateriaalItem.of(bijlage);
							}
						}));

				materiaal.addAll(ListUtil.flatMap(
						new ExternMateriaalQuery(studiewijzer.getIdentifier(), true).selectAll(),
						new NullableFunction<PExternMateriaal, VLesmateriaalItem>() {
							@Override
							public VLesmateriaalItem apply(PExternMateriaal extern) {
								return VLesmateriaalItem.of(extern);
							}
						}));

				// Sorting after both additions interleaves attachments and external material
				// instead of keeping all attachments first.
				Collections.sort(materiaal);
				// Replaced only when a study guide was found; otherwise getItems returns the
				// initial empty list.
				this.items = materiaal;
			}
		}
	}

	/**
	 * @return De lijst met studiewijzermappen behorende bij dit vak.
	 */
	public List<VStudiewijzermap> getMappen() {
		return mappen;
	}

	/**
	 * @return De lijst met {@link VLesmateriaalItem VLesmateriaalItems}
	 *         behorende bij dit vak.
	 */
	public List<VLesmateriaalItem> getItems() {
		return items;
	}
}
