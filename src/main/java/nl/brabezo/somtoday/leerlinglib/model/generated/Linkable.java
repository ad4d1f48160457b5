/*
 * Serializable base bean that holds a map of extra objects, a list of Link entries and a $type
 * string, each read and replaced through its own plain getter and setter. Java serialization of a
 * subclass also writes these fields, so every map value and list element must itself be
 * Serializable or writeObject throws NotSerializableException.
 */
package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Linkable implements Serializable {
	private Map<String, Object> additionalObjects = new HashMap<String, Object>();

	private List<Link> links = new ArrayList<Link>();

	private String $type;

	/**
	 * Static, so a subclass that declares its own Descriptor hides this one rather than overriding
	 * it.
	 */
	public static final String Descriptor = "Linkable";

	public void setAdditionalObjects(Map<String, Object> additionalObjects) {
		this.additionalObjects = additionalObjects;
	}

	public Map<String, Object> getAdditionalObjects() {
		return this.additionalObjects;
	}

	public void setLinks(List<Link> links) {
		this.links = links;
	}

	public List<Link> getLinks() {
		return this.links;
	}

	public void set$type(String type) {
		$type = type;
	}

	public String get$type() {
		return this.$type;
	}

}
