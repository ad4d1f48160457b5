/*
 * Builds one VVoorkeurCategorie for every VoorkeurCategorie constant in declaration order, and
 * maps an IndexPath to a Voorkeur by section and then row.
 */
package nl.brabezo.somtoday.leerlinglib.model.virtual;

import java.util.ArrayList;
import java.util.List;

import nl.brabezo.lemon.collection.IndexPath;
import nl.brabezo.somtoday.leerlinglib.constants.Voorkeur;
import nl.brabezo.somtoday.leerlinglib.constants.VoorkeurCategorie;

public class VVoorkeuren {
	private List<VVoorkeurCategorie> voorkeuren = new ArrayList<>();

	public VVoorkeuren() {
		// A category with no active preferences still gets an entry, so section indexes line up
		// with VoorkeurCategorie.values().
		for (VoorkeurCategorie categorie : VoorkeurCategorie.values()) {
			voorkeuren.add(new VVoorkeurCategorie(categorie));
		}
	}

	public List<VVoorkeurCategorie> getVoorkeuren() {
		return voorkeuren;
	}

	public Voorkeur getVoorkeur(IndexPath path) {
		// The section picks the category and the row picks among that category's active
		// preferences only. An index out of range throws IndexOutOfBoundsException from List.get.
		return voorkeuren.get(path.getSection()).getVoorkeuren().get(path.getRow());
	}
}
