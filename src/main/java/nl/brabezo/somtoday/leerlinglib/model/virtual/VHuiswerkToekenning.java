package nl.brabezo.somtoday.leerlinglib.model.virtual;

import java.util.Collections;
import java.util.List;

import nl.brabezo.lemon.functional.Function;
import nl.brabezo.lemon.functional.Predicate;
import nl.brabezo.lemon.util.ListUtil;
import nl.brabezo.lemon.util.StringUtil;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PSWIToekenning;

import org.joda.time.LocalDate;

/**
 * A group of homework items for one week. Groups are ordered by the due date of the first dated
 * item.
 */
public class VHuiswerkToekenning implements Comparable<VHuiswerkToekenning> {
	private int weeknummer;

	private List<VHuiswerkItem> items;

	public VHuiswerkToekenning(int weeknummer, List<VHuiswerkItem> items) {
		this.weeknummer = weeknummer;
		this.items = items;
		// Sorts the caller's list in place; it is kept, not copied.
		Collections.sort(items);
	}

	public static <T extends PSWIToekenning> VHuiswerkToekenning toekenningen(int weeknummer,
			List<T> toekenningen) {
		return new VHuiswerkToekenning(weeknummer, ListUtil.map(toekenningen,
				new Function<T, VHuiswerkItem>() {
					@Override
					public VHuiswerkItem apply(T toekenning) {
						return new VHuiswerkItem(toekenning);
					}
				}));
	}

	/**
	 * @return het weeknummer waarin de toekenningen zijn opgedragen
	 */
	public int getWeeknummer() {
		return weeknummer;
	}

	/**
	 * @return De datum wanneer de opdrachten af moeten zijn.
	 */
	public LocalDate getKlaarOp() {
		VHuiswerkItem firstItem = ListUtil.firstWhere(items, new Predicate<VHuiswerkItem>() {
			@Override
			public boolean test(VHuiswerkItem par) {
				return (par != null && par.getKlaarOp() != null);
			}
		});
		// With no dated item, today is used, so an undated week sorts as if due today.
		return (firstItem != null ? firstItem.getKlaarOp() : LocalDate.now());
	}

	/**
	 * @return De titel van dit huiswerktoekening. Deze bestaat uit de tekst
	 *         voor week gevolgd door het weeknummer.
	 */
	public String getTitel() {
		return StringUtil.join(" ",
				StringUtil.get(nl.brabezo.somtoday.leerlinglib.R.string.week), weeknummer);
	}

	/**
	 * @return De lijst van huiswerkitems in deze huiswerktoekenning
	 */
	public List<VHuiswerkItem> getItems() {
		return items;
	}

	/**
	 * @return Of dit huiswerktoekening qua volgorde voor een andere
	 *         huiswerktoekenning komt. Gebruikt op vergelijking van hun
	 *         <em>klaarOp</em>.
	 * 
	 */
	public boolean isLessThan(VHuiswerkToekenning other) {
		return getKlaarOp().isBefore(other.getKlaarOp());
	}

	/**
	 * @return Of dit huiswerktoekening qua volgorde na een andere
	 *         huiswerktoekenning komt. Gebruikt op vergelijking van hun
	 *         <em>klaarOp</em>.
	 * 
	 */
	public boolean isGreaterThan(VHuiswerkToekenning other) {
		// equals is not overridden here, so this compares identity.
		return !equals(other) && !isLessThan(other);
	}

	@Override
	public int compareTo(VHuiswerkToekenning other) {
		// Orders by due date first; groups with the same due date are ordered by week number.
		if (isLessThan(other)) {
			return -1;
		} else if (other.isLessThan(this)) {
			return 1;
		} else {
			if (this.weeknummer == other.weeknummer) {
				return 0;
			} else {
				return this.weeknummer < other.weeknummer ? -1 : 1;
			}
		}
	}
}
