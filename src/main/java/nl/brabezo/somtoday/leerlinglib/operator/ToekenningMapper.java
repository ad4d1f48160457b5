/*
 * Shared mapping for studiewijzer assignments: it maps the underlying item, maps the assignment,
 * and links the assignment to its item and studiewijzer. It then decides the sort order, maps the
 * made-homework ticks and creates one PLeerlingToekenning per listed student. The day, week and
 * appointment subclasses call super.map first and then set their own date fields.
 */
package nl.brabezo.somtoday.leerlinglib.operator;

import java.util.List;

import nl.brabezo.lemon.exception.MapException;
import nl.brabezo.lemon.util.ListUtil;
import nl.brabezo.somtoday.leerlinglib.model.generated.RInleverperiode;
import nl.brabezo.somtoday.leerlinglib.model.generated.RLeerlingHuiswerkGemaakt;
import nl.brabezo.somtoday.leerlinglib.model.generated.RLeerlingPrimer;
import nl.brabezo.somtoday.leerlinglib.model.generated.RSWIGemaakt;
import nl.brabezo.somtoday.leerlinglib.model.generated.RSWIToekenning;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PLeerlingToekenning;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PSWIToekenning;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PStudiewijzerItem;
import nl.brabezo.somtoday.leerlinglib.util.LinkableUtil;

public abstract class ToekenningMapper<F extends RSWIToekenning, T extends PSWIToekenning> extends
		EntiteitMapper<F, T>
{

	public ToekenningMapper(Class<T> clazz)
	{
		super(clazz);
	}

	@Override
	public T map(F toekenning) throws MapException
	{
		// The item is mapped before the assignment so that its identifier can be stored on the
		// assignment just below.
		PStudiewijzerItem pstudiewijzeritem =
			new StudiewijzerItemMapper().map(toekenning.getStudiewijzerItem());

		T ptoekenning = super.map(toekenning);
		ptoekenning.setStudiewijzerItemIdentifier(pstudiewijzeritem.getIdentifier());
		ptoekenning.setStudiewijzerIdentifier(LinkableUtil.getIdentifier(toekenning.getStudiewijzer(),
			null));

		final Integer sortering = toekenning.getSortering();
		if (sortering != null)
			ptoekenning.setSortering(sortering);

		// The end sort order of the first submission moment overrides the assignment's own. For
		// example, sortering 3 with eindSortering 7 ends as 7, while a null eindSortering keeps 3.
		RInleverperiode inleverperiode =
			ListUtil.getFirst(toekenning.getStudiewijzerItem().getInlevermomenten());
		if (inleverperiode != null)
		{
			Integer eindSortering = inleverperiode.getEindSortering();
			if (eindSortering != null)
				ptoekenning.setSortering(eindSortering);
		}

		List<RSWIGemaakt> swigemaaktVinkjes =
			LinkableUtil.getListFromWrapper(
				toekenning.getAdditionalObjects(),
				"swigemaaktVinkjes",
				RSWIGemaakt.class);
		// The result of this tick mapping is not used further in this method.
		new SWIGemaaktMapper().map(swigemaaktVinkjes);

		List<RLeerlingHuiswerkGemaakt> huiswerkgemaakt =
			LinkableUtil.getListFromWrapper(
				toekenning.getAdditionalObjects(),
				"huiswerkgemaakt",
				RLeerlingHuiswerkGemaakt.class);
		for (RLeerlingPrimer primer : LinkableUtil.getListFromWrapper(
			toekenning.getAdditionalObjects(),
			"leerlingen",
			RLeerlingPrimer.class))
		{
			try
			{
				// Each listed student gets a link record carrying the homework-not-made flag. An
				// exception for one student is caught, so the loop carries on with the rest.
				PLeerlingToekenning leerlingtoekenning = get(null, PLeerlingToekenning.class);
				long leerlingIdentifier = LinkableUtil.getIdentifier(primer);
				leerlingtoekenning.setLeerlingIdentifier(leerlingIdentifier);
				leerlingtoekenning.setToekenningIdentifier(ptoekenning.getIdentifier());
				leerlingtoekenning
					.setHuiswerkNietGemaakt(isHuiswerkNietGemaakt(huiswerkgemaakt, leerlingIdentifier));
			}
			catch (Exception e)
			{
			}
		}

		return ptoekenning;
	}

	/**
	 * Returns true only when the first entry matching the student has huiswerkGemaakt set to
	 * FALSE; TRUE, null or no entry give false. For example, entries (12, TRUE) then (12, FALSE)
	 * give false for student 12, because the first match decides.
	 */
	private boolean isHuiswerkNietGemaakt(List<RLeerlingHuiswerkGemaakt> huiswerkgemaakt,
			Long leerlingIdentifier)
	{
		for (RLeerlingHuiswerkGemaakt rLeerlingHuiswerkGemaakt : huiswerkgemaakt)
		{
			if (rLeerlingHuiswerkGemaakt.getLeerlingId().equals(leerlingIdentifier))
				return Boolean.FALSE.equals(rLeerlingHuiswerkGemaakt.getHuiswerkGemaakt());
		}
		return false;
	}
}
