/*
 * Maps RAbsentieSoort values onto three persistent absence kinds. Each kind holds an int key, and
 * getValue turns that key into text through StringUtil.get.
 */
package nl.brabezo.somtoday.leerlinglib.model.persistent;

import nl.brabezo.lemon.util.StringUtil;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.model.generated.RAbsentieSoort;

public enum PAbsentieSoort
{
	ABSENT(R.string.absent),
	TE_LAAT(R.string.te_laat),
	VERWIJDERD(R.string.verwijderd);

	private int value;

	private PAbsentieSoort(int value)
	{
		this.value = value;
	}

	public String getValue()
	{
		return StringUtil.get(value);
	}

	/**
	 * Values with no matching case give null, and a null soort makes the switch throw
	 * NullPointerException.
	 */
	public static PAbsentieSoort of(RAbsentieSoort soort)
	{
		switch (soort)
		{
			case Absent:
				return ABSENT;

			case Telaat:
				return TE_LAAT;

			case Verwijderd:
				return VERWIJDERD;

			default:
				return null;
		}
	}
}
