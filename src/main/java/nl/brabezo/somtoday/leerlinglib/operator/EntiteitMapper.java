package nl.brabezo.somtoday.leerlinglib.operator;

import nl.brabezo.lemon.exception.MapException;
import nl.brabezo.lemon.model.Entity;
import nl.brabezo.lemon.operator.EntityMapper;
import nl.brabezo.somtoday.leerlinglib.model.generated.Linkable;
import nl.brabezo.somtoday.leerlinglib.util.LinkableUtil;

/**
 * Mapt een {@link Linkable} naar een {@link Entity}. Dit is hetzelfde als een {@link EntityMapper}
 * maar haalt de identifier uit de {@link Linkable}.
 * 
 */
public class EntiteitMapper<F extends Linkable, T extends Entity> extends EntityMapper<F, T>
{
	public EntiteitMapper(Class<T> toClass)
	{
		super(toClass);
	}

	/**
	 * Final, so every subclass takes its identifier from the Linkable.
	 */
	@Override
	protected final long getIdentifier(F from) throws MapException
	{
		return LinkableUtil.getIdentifier(from);
	}
}
