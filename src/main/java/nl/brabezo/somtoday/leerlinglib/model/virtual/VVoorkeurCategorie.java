/*
 * Holds one VoorkeurCategorie together with those Voorkeur values from
 * Voorkeur.getVoorkeuren(categorie) whose isActief is true, in the order returned. The filtering
 * is done once, so later changes to isActief are not reflected.
 */
package nl.brabezo.somtoday.leerlinglib.model.virtual;

import java.util.ArrayList;
import java.util.List;

import nl.brabezo.somtoday.leerlinglib.constants.Voorkeur;
import nl.brabezo.somtoday.leerlinglib.constants.VoorkeurCategorie;

public class VVoorkeurCategorie {
	private List<Voorkeur> voorkeuren = new ArrayList<>();

	private VoorkeurCategorie categorie;

	public VVoorkeurCategorie(VoorkeurCategorie categorie) {
		this.categorie = categorie;

		for (Voorkeur voorkeur : Voorkeur.getVoorkeuren(categorie)) {
			if (voorkeur.isActief()) {
				voorkeuren.add(voorkeur);
			}
		}
	}

	public VoorkeurCategorie getCategorie() {
		return categorie;
	}

	public List<Voorkeur> getVoorkeuren() {
		return voorkeuren;
	}
}
