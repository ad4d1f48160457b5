/*
 * Wraps either an attachment (VBijlage) or an external link (VLink) as one lesson-material item,
 * so both kinds can be sorted in one list. Items are created only through the static of factories,
 * and each factory returns null on null input. The type field records which payload is set and
 * which getter may be called. compareTo orders items by their sortering value, then by file name
 * or title.
 */
package nl.brabezo.somtoday.leerlinglib.model.virtual;

import nl.brabezo.somtoday.leerlinglib.model.persistent.PBijlage;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PExternMateriaal;

public class VLesmateriaalItem implements Comparable<VLesmateriaalItem>
{
	enum Type
	{
		BIJLAGE, LINK
	};

	private Type type;

	private VBijlage bijlage;

	private VLink link;

	/**
	 * Returns null both for a null attachment and when VBijlage.of yields null, so callers must
	 * check the result.
	 */
	public static VLesmateriaalItem of(PBijlage b)
	{
		VLesmateriaalItem result = null;
		if (b != null)
		{
			VBijlage vBijlage = VBijlage.of(b);
			if (vBijlage != null)
			{
				result = new VLesmateriaalItem(Type.BIJLAGE, vBijlage, null);
			}
		}
		return result;
	}

	public static VLesmateriaalItem of(PExternMateriaal em)
	{
		if (em != null)
		{
			VLink l = new VLink(em);
			return new VLesmateriaalItem(Type.LINK, null, l);
		}
		return null;
	}

	private VLesmateriaalItem(Type type, VBijlage bijlage, VLink link)
	{
		this.type = type;
		this.bijlage = bijlage;
		this.link = link;
	}

	public Type getType()
	{
		return type;
	}

	public boolean isBijlage()
	{
		return type == Type.BIJLAGE;
	}

	/**
	 * A LINK item throws here instead of returning null, and getLink does the same for a BIJLAGE
	 * item.
	 */
	public VBijlage getBijlage()
	{
		if (type != Type.BIJLAGE)
			throw new RuntimeException("Bijlage not supported for type:" + type.name());
		return bijlage;
	}

	public VLink getLink()
	{
		if (type != Type.LINK)
			throw new RuntimeException("Link not supported for type:" + type.name());
		return link;
	}

	/**
	 * Each branch calls only the getters that match the types it has checked, so none of them
	 * throw. When the sortering values are equal, an attachment sorts before a link. For example,
	 * attachment 2 against link 2 gives -1, while attachment 1 against link 3 gives 1 - 3 = -2.
	 */
	@Override
	public int compareTo(VLesmateriaalItem o)
	{
		if (type == Type.BIJLAGE && o.type == Type.BIJLAGE)
		{
			int s = getBijlage().getSortering();
			int os = o.getBijlage().getSortering();
			return s != os ? s - os : getBijlage().getBestandsnaam().compareTo(o.getBijlage().getBestandsnaam());
		}
		if (type == Type.BIJLAGE && o.type == Type.LINK)
		{
			int s = getBijlage().getSortering();
			int os = o.getLink().getSortering();
			return s != os ? s - os : -1;
		}
		if (type == Type.LINK && o.type == Type.BIJLAGE)
		{
			int s = getLink().getSortering();
			int os = o.getBijlage().getSortering();
			return s != os ? s - os : 1;
		}
		if (type == Type.LINK && o.type == Type.LINK)
		{
			int s = getLink().getSortering();
			int os = o.getLink().getSortering();
			return s != os ? s - os : getLink().getTitel().compareTo(o.getLink().getTitel());
		}
		return 0;
	}
}
