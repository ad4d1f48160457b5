/*
 * Parses JSON text into a list of Linkable objects, accepting either an object whose items field
 * is an array or any form the base JSON parser handles. The items case is decoded with Gson as a
 * LinkableWrapper of the target class; every other case, including a parse failure, goes to the
 * base parser.
 */
package nl.brabezo.somtoday.leerlinglib.operator;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import nl.brabezo.lemon.collection.Data;
import nl.brabezo.lemon.exception.ParseException;
import nl.brabezo.lemon.operator.JSONParser;
import nl.brabezo.somtoday.leerlinglib.converter.GsonConverter;
import nl.brabezo.somtoday.leerlinglib.model.generated.Linkable;
import nl.brabezo.somtoday.leerlinglib.model.generated.LinkableWrapper;

public class LinkableParser<F extends Linkable> extends JSONParser<F>
{
	private static final String ITEMS = "items";

	public LinkableParser(Class<F> toClass)
	{
		super(toClass, GsonConverter.gsonWithDate());
	}

	@Override
	public List<F> parse(Data data) throws ParseException
	{
		try
		{
			JsonParser parser = new JsonParser();
			JsonElement object = parser.parse(data.getString());
			if (object instanceof JsonObject && ((JsonObject) object).get(ITEMS) instanceof JsonArray)
			{
				// it is the wrapper...
				LinkableWrapper<F> wrapper = getGson().fromJson(object,
						new LinkableWrapperParameterizedType(getToClass()));

				return wrapper.getItems();
			}
			else
			{
				return super.parse(data);
			}
		}
		catch (Exception e)
		{
			// Any exception in the block above, including one thrown while decoding the wrapper,
			// is answered by parsing the same text again with the base parser.
			return super.parse(data);
		}
	}

	/**
	 * Describes LinkableWrapper<F> at runtime so Gson fills the items with the concrete target
	 * class, which erased generics alone cannot tell it.
	 */
	private static class LinkableWrapperParameterizedType implements ParameterizedType
	{
		private Type type;

		private LinkableWrapperParameterizedType(Type type)
		{
			this.type = type;
		}

		@Override
		public Type[] getActualTypeArguments()
		{
			return new Type[] { this.type };
		}

		@Override
		public Type getRawType()
		{
			return LinkableWrapper.class;
		}

		@Override
		public Type getOwnerType()
		{
			return null;
		}
	}
}
