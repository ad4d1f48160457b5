package nl.brabezo.somtoday.leerlinglib.operator;

import java.util.ArrayList;
import java.util.List;

import nl.brabezo.lemon.exception.MapException;
import nl.brabezo.lemon.operator.Mapper;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PLoginSchool;
import nl.brabezo.somtoday.leerlinglib.model.persistent.POidcUrl;
import nl.brabezo.somtoday.leerlinglib.model.special.SLoginSchool;
import nl.brabezo.somtoday.leerlinglib.model.special.SLoginServers;
import nl.brabezo.somtoday.leerlinglib.model.special.SOidcUrl;
import nl.brabezo.somtoday.leerlinglib.query.LoginSchoolQuery;
import nl.brabezo.somtoday.leerlinglib.query.OIDCUrlQuery;

public class LoginSchoolMapper extends Mapper<SLoginServers, PLoginSchool>
{

	@Override
	public List<PLoginSchool> map(List<SLoginServers> input) throws MapException
	{
		// Nothing is ever added to this list; the schools and URLs are only persisted through the
		// query calls.
		List<PLoginSchool> output = new ArrayList<PLoginSchool>();
		long nextIdentifier = 0;

		for (SLoginServers servers : input)
		{
			for (int i = 0; i < servers.getScholen().size(); i++)
			{
				SLoginSchool school = servers.getScholen().get(i);

				// Looked up by uuid so that repeated runs update the same school row instead of
				// adding duplicates.
				PLoginSchool pSchool =
						LoginSchoolQuery.uuid(school.getUuid()).selectOrInsert();
				pSchool.setNaam(school.getNaam());
				pSchool.setUuid(school.getUuid());
				// The identifier is the school's position across all server lists, so it is unique
				// over all SLoginServers entries.
				long identifier = nextIdentifier++;
				pSchool.setIdentifier(identifier);

				for (SOidcUrl url : school.getOidcUrls())
				{
					// A new URL row is inserted on every run, and it is linked to the school only
					// through the same identifier; clean removes the rows of earlier runs.
					POidcUrl oidcUrl = new OIDCUrlQuery().insert();
					oidcUrl.setUrl(url.getUrl());
					oidcUrl.setOmschrijving(url.getOmschrijving());
					oidcUrl.setSourceIdentifier(Long.valueOf(identifier));
					oidcUrl.setDomainHint(url.getDomainHint());
				}
			}
		}

		return output;
	}

	@Override
	public void clean()
	{
		// The urls of this run are written after clean, so this removes only those of earlier runs.
		new OIDCUrlQuery().deleteAll();
	}
}
