/*
 * Wraps a stored student as a selection-list entry with its identifier, a display name and a
 * single initial letter.
 */
package nl.brabezo.somtoday.leerlinglib.model.virtual;

import nl.brabezo.lemon.util.StringUtil;
import nl.brabezo.somtoday.leerlinglib.AppContext;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PLeerling;

public class VSelectieLeerling
{
	private Long identifier;

	private String naam;

	private String letter;

	public VSelectieLeerling(PLeerling leerling)
	{
		this.identifier = leerling.getIdentifier();
		// The candidates in order are the given name, the surname, then the localized unknown
		// text, and StringUtil.first chooses among them.
		this.naam = StringUtil.first(leerling.getRoepnaam(), leerling.getAchternaam(),
				StringUtil.get(R.string.onbekend));
		// An empty name gives "-" instead of failing on charAt(0).
		this.letter = naam.length() > 0 ? String.valueOf(naam.charAt(0)) : "-";
	}

	public Long getIdentifier()
	{
		return identifier;
	}

	public String getLetter()
	{
		return letter;
	}

	public String getNaam()
	{
		return naam;
	}

	public boolean isHuidig()
	{
		// Returns false when the identifier is null, even if no current student is set.
		return identifier != null && identifier.equals(AppContext.shared().getHuidigeLeerlingIdentifier());
	}
}
