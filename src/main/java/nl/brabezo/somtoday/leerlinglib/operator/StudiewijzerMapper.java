/*
 * Maps a studiewijzer to a PStudiewijzer. From its additional objects, it also maps the year-level
 * attachments, external materials, folders and listed students, and links each of them to the
 * studiewijzer identifier. Every attachment, material and folder identifier produced is stored in
 * instance lists, which grow over all map calls on one mapper. clean() hands those lists to the
 * clean queries. So all studiewijzers must be mapped on the same instance before clean() is
 * called, and on a fresh instance clean() would pass empty lists.
 */
package nl.brabezo.somtoday.leerlinglib.operator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nl.brabezo.lemon.exception.MapException;
import nl.brabezo.lemon.functional.Consumer;
import nl.brabezo.somtoday.leerlinglib.model.generated.RLeerlingPrimer;
import nl.brabezo.somtoday.leerlinglib.model.generated.RLesgroep;
import nl.brabezo.somtoday.leerlinglib.model.generated.RStudiewijzer;
import nl.brabezo.somtoday.leerlinglib.model.generated.RStudiewijzerJaarBijlage;
import nl.brabezo.somtoday.leerlinglib.model.generated.RStudiewijzerJaarBijlageMap;
import nl.brabezo.somtoday.leerlinglib.model.generated.RStudiewijzerJaarExternMateriaal;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PBijlage;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PExternMateriaal;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PLesmateriaalType;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PStudiewijzer;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PStudiewijzerLeerling;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PStudiewijzermap;
import nl.brabezo.somtoday.leerlinglib.query.clean.BijlageCleanQuery;
import nl.brabezo.somtoday.leerlinglib.query.clean.ExternMateriaalCleanQuery;
import nl.brabezo.somtoday.leerlinglib.query.clean.StudiewijzermapCleanQuery;
import nl.brabezo.somtoday.leerlinglib.util.LinkableUtil;

public class StudiewijzerMapper extends EntiteitMapper<RStudiewijzer, PStudiewijzer>
{
	/**
	 * These three lists gather the identifiers of every attachment, external material and folder
	 * mapped by this instance. Only clean() reads them.
	 */
	private List<Long> validBijlageIdentifiers = new ArrayList<Long>();

	private List<Long> validMateriaalIdentifiers = new ArrayList<Long>();

	private List<Long> validMapIdentifiers = new ArrayList<Long>();

	public StudiewijzerMapper()
	{
		super(PStudiewijzer.class);
	}

	@Override
	public PStudiewijzer map(RStudiewijzer studiewijzer) throws MapException
	{
		PStudiewijzer pstudiewijzer = super.map(studiewijzer);
		// Held in a final local so that the anonymous consumers below can capture it.
		final Long toIdentifier = pstudiewijzer.getIdentifier();
		RLesgroep lesgroep = studiewijzer.getLesgroep();
		// Without a lesgroep, no vak identifier is set.
		if (lesgroep != null)
			pstudiewijzer.setVakIdentifier(LinkableUtil.getIdentifier(lesgroep.getVak(), null));

		Map<String, Object> additionalObjects = studiewijzer.getAdditionalObjects();
		// Without additional objects, no children are mapped, so this studiewijzer adds nothing to
		// the three identifier lists.
		if (additionalObjects != null)
		{
			List<RStudiewijzerJaarBijlage> bijlages = LinkableUtil.getListFromWrapper(
				additionalObjects,
				"bijlagen",
				RStudiewijzerJaarBijlage.class);
			new StudiewijzerBijlageMapper().map(bijlages, new Consumer<PBijlage>()
			{

				@Override
				public void accept(PBijlage bijlage)
				{
					// Recorded for clean() before the attachment is tied to its studiewijzer.
					validBijlageIdentifiers.add(bijlage.getIdentifier());
					bijlage.setSourceIdentifier(toIdentifier);
				}
			});

			List<RStudiewijzerJaarExternMateriaal> externeMaterialen =
				LinkableUtil
					.getListFromWrapper(
						additionalObjects,
						"externeMaterialen",
						RStudiewijzerJaarExternMateriaal.class);
			new StudiewijzerExternMateriaalMapper().map(
				externeMaterialen,
				new Consumer<PExternMateriaal>()
				{
					@Override
					public void accept(PExternMateriaal materiaal)
					{
						validMateriaalIdentifiers.add(materiaal.getIdentifier());
						materiaal.setSourceIdentifier(toIdentifier);
						
					}
				});

			for (RLeerlingPrimer primer : LinkableUtil.getListFromWrapper(
				studiewijzer.getAdditionalObjects(),
				"leerlingen",
				RLeerlingPrimer.class))
			{
				try
				{
					// One PStudiewijzerLeerling per listed student links that student to this
					// studiewijzer. An exception for one student is caught, so the remaining
					// students are still handled.
					PStudiewijzerLeerling studiewijzerleerling = get(null, PStudiewijzerLeerling.class);
					studiewijzerleerling.setLeerlingIdentifier(LinkableUtil.getIdentifier(primer));
					studiewijzerleerling.setStudiewijzerIdentifier(toIdentifier);
				}
				catch (Exception e)
				{
				}
			}

			List<RStudiewijzerJaarBijlageMap> bijlageMaps =
				LinkableUtil.getListFromWrapper(
					additionalObjects,
					"bijlageMappen",
					RStudiewijzerJaarBijlageMap.class);
			// Folders are mapped last. This order is harmless because attachments and materials
			// take the folder identifier from the source objects.
			new StudiewijzermapMapper().map(
				bijlageMaps,
				new Consumer<PStudiewijzermap>()
				{

					@Override
					public void accept(PStudiewijzermap studiewijzermap)
					{
						validMapIdentifiers.add(studiewijzermap.getIdentifier());
						studiewijzermap.setStudiewijzerIdentifier(toIdentifier);
					}
				});
		}

		return pstudiewijzer;
	}

	@Override
	public void clean()
	{
		// Base cleanup runs first. Then attachments and materials are passed to their queries with
		// type STUDIEWIJZER, a type the item-level mappers never assign, and the folders are
		// passed to theirs.
		super.clean();

		new BijlageCleanQuery(validBijlageIdentifiers, PLesmateriaalType.STUDIEWIJZER).deleteAll();
		new ExternMateriaalCleanQuery(validMateriaalIdentifiers, PLesmateriaalType.STUDIEWIJZER).deleteAll();
		new StudiewijzermapCleanQuery(validMapIdentifiers).deleteAll();
	}
}
