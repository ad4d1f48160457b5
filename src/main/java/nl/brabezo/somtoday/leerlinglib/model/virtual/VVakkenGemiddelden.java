/*
 * Builds a VVakGemiddelden for every PVak that has results for the current leerling in either the
 * RESULTAAT or the RESULTAATIMPORT table, sorted by name without regard to case. getUniekeVakken
 * reads the distinct vak ids of one table with raw SQL and loads those PVak rows. It keeps only
 * the ones for which ResultaatQuery or ResultaatImportQuery is non-empty for the leerling.
 */
package nl.brabezo.somtoday.leerlinglib.model.virtual;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import nl.brabezo.lemon.query.Database;
import nl.brabezo.lemon.util.StringUtil;
import nl.brabezo.somtoday.leerlinglib.AppContext;
import nl.brabezo.somtoday.leerlinglib.dao.PResultaatDao;
import nl.brabezo.somtoday.leerlinglib.dao.PResultaatImportDao;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PVak;
import nl.brabezo.somtoday.leerlinglib.query.ResultaatImportQuery;
import nl.brabezo.somtoday.leerlinglib.query.ResultaatQuery;
import nl.brabezo.somtoday.leerlinglib.query.VakQuery;

import org.greenrobot.greendao.Property;

public class VVakkenGemiddelden {
	private List<VVakGemiddelden> vakken;

	public VVakkenGemiddelden() {
		List<VVakGemiddelden> gemiddeldeVakken = new ArrayList<>();

		Long leerling = AppContext.shared().getHuidigeLeerlingIdentifier();
		if (leerling != null) {
			// The set merges the two tables' lists, and how far duplicates collapse depends on
			// PVak's equals and hashCode.
			Set<PVak> uniekeVakken = new HashSet<>();

			uniekeVakken.addAll(getUniekeVakken(leerling, PResultaatDao.Properties.VakIdentifier, "RESULTAAT"));
			uniekeVakken.addAll(getUniekeVakken(leerling, PResultaatImportDao.Properties.VakIdentifier, "RESULTAATIMPORT"));

			List<PVak> lijst = new ArrayList<>(uniekeVakken);

			Collections.sort(lijst, new Comparator<PVak>() {
				@Override
				public int compare(PVak item, PVak other) {
					// Names pass through StringUtil.get and are lower-cased with the default
					// locale. For example, "Duits" becomes "duits" and sorts before "engels".
					String namenItem = StringUtil.get(item.getNaam()).toLowerCase();
					String namenOther = StringUtil.get(other.getNaam()).toLowerCase();
					return namenItem.compareTo(namenOther);
				}
			});

			for (PVak vak : lijst) {
				gemiddeldeVakken.add(new VVakGemiddelden(new VVak(vak)));
			}
		}

		vakken = gemiddeldeVakken;
	}

	public List<VVakGemiddelden> getVakken() {
		return vakken;
	}

	private List<PVak> getUniekeVakken(long leerling, Property vakKey, String table) {
		// The distinct query covers the whole table, not only this leerling, and the loop below
		// filters per leerling.
		String queryVakIds = "Select distinct " + vakKey.columnName + " from " + table;
		Cursor cur = Database.shared().getDatabase().rawQuery(queryVakIds, new String[] {});

		final int VAK_IDX = cur.getColumnIndex(vakKey.columnName);

		List<Long> uniekeVakIds = new ArrayList<>();

		// On an empty result, moveToFirst is false, so an empty id list goes to VakQuery.
		if (cur.moveToFirst()) {
			do {
				long i = cur.getLong(VAK_IDX);
				uniekeVakIds.add(i);
			} while (cur.moveToNext());
		}
		// The cursor is closed before the per-vak queries below run.
		cur.close();

		List<PVak> vakken = new VakQuery(uniekeVakIds).selectAll();

		List<PVak> faseVakken = new ArrayList<>();

		for (PVak vak : vakken) {
			// The import table is only queried when the ResultaatQuery finds nothing, so each vak
			// is added at most once.
			if (!ResultaatQuery.leerling(leerling, vak.getIdentifier(), true).isEmpty())
				faseVakken.add(vak);
			else {
				if (!ResultaatImportQuery.leerlingVak(leerling, vak.getIdentifier()).isEmpty()) {
					faseVakken.add(vak);
				}
			}
		}
		return faseVakken;
	}
}
