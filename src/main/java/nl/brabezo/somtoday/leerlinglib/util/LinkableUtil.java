package nl.brabezo.somtoday.leerlinglib.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nl.brabezo.lemon.exception.MapException;
import nl.brabezo.lemon.util.GsonUtil;
import nl.brabezo.somtoday.leerlinglib.model.generated.Link;
import nl.brabezo.somtoday.leerlinglib.model.generated.Linkable;
import nl.brabezo.somtoday.leerlinglib.model.generated.LinkableWrapper;

public class LinkableUtil {
	private static final Gson GSON = GsonUtil.create();

	/**
	 * Haalt de identificeerder op van een link object
	 *
	 * @param linkable
	 *			de link
	 * @return Het id van de link
	 * @throws MapException
	 *            als de identifier niet gevonden kon worden
	 */
	public static long getIdentifier(Linkable linkable) throws MapException {
		Long identifier = null;

		if (linkable != null) {
			for (Link link : linkable.getLinks()) {
				// getRel is called on each link before the comparison, so a link with a null rel
				// throws.
				if (link.getRel().equals("self")) {
					identifier = link.getId();
					break;
				}
			}
			if (identifier == null) {
				for (Link link : linkable.getLinks()) {
					if (link.getRel().equals("koppeling")) {
						identifier = link.getId();
						break;
					}
				}
			}
		}
		if (identifier == null) {
			throw new MapException("Linkable has no identifier : "
					+ (linkable != null ? linkable.getClass() : "(unknown)"));
		}
		return identifier;
	}

	/**
	 * Haalt de identificeerder op van een link object. Retourneert defaultId als identifier niet kan worden opgehaald
	 *
	 * @param linkable
	 *			de link
	 * @param defaultId Te retourneren waarde wanneer de id null is
	 * @return Het id van de link
	 */
	public static Long getIdentifier(Linkable linkable, Long defaultId) {
		try {
			return getIdentifier(linkable);
		} catch (MapException e) {
			return defaultId;
		}
	}

	/**
	 * Creeert een links lijst met een enkele link
	 *
	 * @param id
	 *            het id van de link
	 * @param rel
	 *            de relatie van de link
	 * @param type
	 *            het type van de link
	 */
	public static List<Link> createLinks(Long id, String rel, String type) {
		List<Link> links = new ArrayList<>();

		Link link = new Link();
		link.setId(id);
		link.setRel(rel);
		link.setType(type);
		links.add(link);

		return links;
	}

	/**
	 * Returns null when additionals is null, the key is missing, the value is null, or the value
	 * cannot be parsed into clazz.
	 */
	public static <T> T getAdditional(Map<String, Object> additionals, String key, Class<T> clazz) {
		if (additionals != null && additionals.containsKey(key)) {
			return get(additionals.get(key), clazz);
		}

		return null;
	}

	public static <T> T getAdditional(Map<String, Object> additionals, String key, Class<T> clazz,
	                                  T defaultValue) {
		T value = getAdditional(additionals, key, clazz);
		return value != null ? value : defaultValue;
	}

	public static <T> List<T> getAdditionalList(Map<String, Object> additionals, String key, Class<T> clazz) {
		List<T> mappedList = new ArrayList<>();
		if (additionals != null && additionals.containsKey(key)) {
			// The value under key must be a List, or the cast throws.
			List<Object> list = (List<Object>) additionals.get(key);
			for (Object additionalListItem : list) {
				T value = get(additionalListItem, clazz);
				// Items that are null or cannot be parsed are skipped, so the result can be
				// shorter than the source list.
				if (value != null) {
					mappedList.add(value);
				}
			}
		}

		return mappedList;
	}

	/**
	 * The value under key must be a map holding its entries under "items". A missing key gives an
	 * empty list.
	 */
	public static <T> List<T> getListFromWrapper(Map<String, Object> additionals, String key, Class<T> clazz) {
		if (additionals != null && additionals.containsKey(key)) {
			Map<String, Object> wrapper = (Map<String, Object>) additionals.get(key);

			return LinkableUtil.getAdditionalList(wrapper, "items", clazz);
		}

		return new ArrayList<>();
	}

	public static <T extends Linkable> LinkableWrapper<T> wrap(List<T> input) {
		LinkableWrapper<T> output = new LinkableWrapper<>();
		output.setItems(input);
		return output;
	}

	/**
	 * The value is converted by serialising it back to JSON and parsing that as clazz. This turns
	 * generic maps from earlier parsing into typed objects.
	 */
	private static <T> T get(Object input, Class<T> clazz) {
		String json = GSON.toJson(input);

		try {
			return GSON.fromJson(json, clazz);
		} catch (JsonParseException e) {
			return null;
		}
	}
}
