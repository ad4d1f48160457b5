/*
 * Builds a thread from a PBericht by walking its children depth-first into a flat list and sorting
 * that list by send time. From the list it derives whether a reply is allowed and which hand-in
 * assignment the thread carries, then drops empty hand-in roots. When an assignment exists,
 * position 0 is not a message, so getBerichtAt shifts positions by one. Conversations compare by
 * the send time of their last message.
 */
package nl.brabezo.somtoday.leerlinglib.model.virtual;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nl.brabezo.lemon.collection.IndexPath;
import nl.brabezo.lemon.functional.Predicate;
import nl.brabezo.lemon.util.ListUtil;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PBericht;
import nl.brabezo.somtoday.leerlinglib.query.BerichtQuery;

import org.joda.time.LocalDateTime;

public class VConversatie implements Comparable<VConversatie> {

	private List<VBericht> berichten = new ArrayList<VBericht>();
	private VBericht root;
	private boolean isReactieToegestaan;
	private VHuiswerkItem inleveropdracht;

	public VConversatie(PBericht bericht) {
		super();
		if (bericht != null) {
			// root keeps the root message even if filtering later removes it from berichten, so
			// getOnderwerp and isEigenaar still have a source.
			this.berichten.add(this.root = new VBericht(bericht));
			addChildren(bericht);
			Collections.sort(berichten);
			Boolean isReactieNietToegestaan =
				ListUtil.contains(berichten, new Predicate<VBericht>() {

					@Override
					public boolean test(VBericht value) {
						return (value != null) ? !value.isReactieToegestaan() : false;
					}
				});
			Boolean andereAfzenderAanwezig =
				ListUtil.contains(berichten, new Predicate<VBericht>() {

					@Override
					public boolean test(VBericht value) {
						return (value != null) ? !value.isEigenaar() : false;
					}
				});
			// A reply is allowed only if no message forbids it and at least one message was not
			// sent by the user. A thread of only own messages therefore gives false.
			this.isReactieToegestaan = !isReactieNietToegestaan && andereAfzenderAanwezig;
			// This runs before filtering, so an empty hand-in root can still supply the
			// assignment.
			VBericht eersteBerichtMetInleveropdracht =
				ListUtil.firstWhere(berichten, new Predicate<VBericht>() {

					@Override
					public boolean test(VBericht value) {
						return (value.getInleveropdracht() != null);
					}
				});
			this.inleveropdracht =
				(eersteBerichtMetInleveropdracht != null) ? eersteBerichtMetInleveropdracht
					.getInleveropdracht() : null;
			this.berichten =
				ListUtil.filter(berichten, new Predicate<VBericht>() {

					@Override
					public boolean test(VBericht value) {
						return !value.isLegeInleverconversatieRoot();
					}
				});
		} else {
			// A null message gives a conversation made of one placeholder message.
			this.berichten.add(this.root = new VBericht());
		}
	}

	public VConversatie(VBericht bericht) {
		// Rebuilds the thread from storage by re-querying the message by its identifier.
		this(new BerichtQuery(true).select(bericht.getIdentifier()));
	}

	public List<VBericht> getBerichten() {
		return berichten;
	}

	public VBericht getRoot() {
		return root;
	}

	public VBericht getLaatsteBericht() {
		// Falls back to root when filtering has removed every message.
		return berichten.isEmpty() ? root : berichten.get(berichten.size() - 1);
	}

	public VBericht getLaatsteOntvangenBericht() {
		// Returns null when the user sent every message, and createReactie then returns null as
		// well.
		return ListUtil.lastWhere(berichten, new Predicate<VBericht>() {

			@Override
			public boolean test(VBericht value) {
				return (value != null) ? !value.isEigenaar() : false;
			}
		});
	}

	public String getOnderwerp() {
		return getRoot().getOnderwerp();
	}

	public LocalDateTime getDatumTijd() {
		return getLaatsteBericht().getVerzendDatumTijd();
	}

	public boolean isEigenaar() {
		return getRoot().isEigenaar();
	}

	public boolean isGelezen() {
		return getLaatsteBericht().isGelezen();
	}

	public boolean isReactieToegestaan() {
		return isReactieToegestaan;
	}

	public boolean heeftInleveropdracht() {
		return (inleveropdracht != null);
	}

	public VBericht getBerichtAt(IndexPath indexPath) {
		return getBerichtAt(indexPath.getSection());
	}

	public VBericht getBerichtAt(int position) {
		// With an assignment, position 1 maps to list index 0.
		return berichten.get((heeftInleveropdracht()) ? position - 1 : position);
	}

	public VBijlage getBijlageAt(IndexPath indexPath) {
		VBericht bericht = getBerichtAt(indexPath.getSection());
		int rij = indexPath.getRow();
		// Row 0 of a section is the message itself, so row 2 maps to attachment index 1.
		return bericht.getBijlagen().get(rij - 1);
	}

	public VBerichtReactie createReactie() {
		VBericht laatsteOntvangenBericht = getLaatsteOntvangenBericht();
		return (laatsteOntvangenBericht != null) ? new VBerichtReactie(laatsteOntvangenBericht)
			: null;
	}

	public VHuiswerkItem getInleveropdracht() {
		return inleveropdracht;
	}

	@Override
	public int compareTo(VConversatie rhs) {
		return getDatumTijd().compareTo(rhs.getDatumTijd());
	}

	/**
	 * Pre-order traversal; the list is sorted by time afterwards, so the walk order does not
	 * matter.
	 */
	private void addChildren(PBericht bericht) {
		if (bericht != null) {
			for (PBericht child : bericht.getChildren()) {
				this.berichten.add(new VBericht(child));
				addChildren(child);
			}
		}
	}
}
