/*
 * Groups submissions of type T into five lists by state, together with the toekenning they belong
 * to and a berichtenMogelijk flag. Four of the lists match the RInleveringStatus values, while
 * nietIngeleverd has no value there. No code here moves items between lists or keeps one item out
 * of several lists. The split is only as consistent as whoever fills the lists.
 */
package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Container voor de inleveringen bij een toekenning, verdeeld over sublijsten per
 * inleverstatus.
 * 
 */
public class RInleveringOverzicht<T extends Linkable> extends NonLinkable implements Serializable
{
	public static final String Descriptor = "studiewijzer.RInleveringOverzicht";

	/**
	 * Each list starts empty, and the setters keep the caller's list. T is erased at run time, so
	 * a list filled through raw types could hold non-Linkable objects without an error here.
	 */
	private List<T> ingeleverd = new ArrayList<T>();

	public void setIngeleverd(List<T> ingeleverd)
	{
		this.ingeleverd = ingeleverd;
	}

	public List<T> getIngeleverd()
	{
		return this.ingeleverd;
	}

	private RSWIToekenning toekenning;

	public void setToekenning(RSWIToekenning toekenning)
	{
		this.toekenning = toekenning;
	}

	public RSWIToekenning getToekenning()
	{
		return this.toekenning;
	}

	private List<T> afgewezen = new ArrayList<T>();

	public void setAfgewezen(List<T> afgewezen)
	{
		this.afgewezen = afgewezen;
	}

	public List<T> getAfgewezen()
	{
		return this.afgewezen;
	}

	private List<T> inBeoordeling = new ArrayList<T>();

	public void setInBeoordeling(List<T> inBeoordeling)
	{
		this.inBeoordeling = inBeoordeling;
	}

	public List<T> getInBeoordeling()
	{
		return this.inBeoordeling;
	}

	/**
	 * This list has no matching RInleveringStatus value, so it cannot be filled by grouping
	 * RInlevering objects by status alone.
	 */
	private List<T> nietIngeleverd = new ArrayList<T>();

	public void setNietIngeleverd(List<T> nietIngeleverd)
	{
		this.nietIngeleverd = nietIngeleverd;
	}

	public List<T> getNietIngeleverd()
	{
		return this.nietIngeleverd;
	}

	/**
	 * May be null as well as true or false; unboxing it while it is unset throws
	 * NullPointerException.
	 */
	private Boolean berichtenMogelijk;

	public void setBerichtenMogelijk(Boolean berichtenMogelijk)
	{
		this.berichtenMogelijk = berichtenMogelijk;
	}

	public Boolean getBerichtenMogelijk()
	{
		return this.berichtenMogelijk;
	}

	private List<T> geaccepteerd = new ArrayList<T>();

	public void setGeaccepteerd(List<T> geaccepteerd)
	{
		this.geaccepteerd = geaccepteerd;
	}

	public List<T> getGeaccepteerd()
	{
		return this.geaccepteerd;
	}
}
