/*
 * Maps a week-based assignment through ToekenningMapper. It stores the starting week number, with
 * 0 when absent, and a date on the Friday of that week within the school year found for the
 * current moment.
 */
package nl.brabezo.somtoday.leerlinglib.operator;

import java.util.Date;

import nl.brabezo.lemon.exception.MapException;
import nl.brabezo.somtoday.leerlinglib.model.generated.RSWIWeekToekenning;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PSWIWeekToekenning;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PSchooljaar;
import nl.brabezo.somtoday.leerlinglib.query.SchooljaarQuery;

import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDateTime;

public class ToekenningWeekMapper extends ToekenningMapper<RSWIWeekToekenning, PSWIWeekToekenning>
{

	public ToekenningWeekMapper()
	{
		super(PSWIWeekToekenning.class);
	}

	@Override
	public PSWIWeekToekenning map(RSWIWeekToekenning weekToekenning) throws MapException
	{
		PSWIWeekToekenning result = super.map(weekToekenning);

		Integer week = weekToekenning.getWeeknummerVanaf();
		result.setWeeknummer(week != null ? week : 0);
		result.setDatumTijd(getDatumTijdVoorWeek(week));

		return result;
	}

	private Date getDatumTijdVoorWeek(Integer week)
	{
		// No week, no school year for now, or a school year missing either bound all give a null
		// date.
		if (week == null)
			return null;

		// Weeknummer plus vrijdag
		PSchooljaar schooljaar = new SchooljaarQuery(new Date()).selectFirst();
		if (schooljaar == null)
			return null;

		Date vanafDatum = schooljaar.getVanafDatum();
		Date totDatum = schooljaar.getTotDatum();
		if (vanafDatum == null || totDatum == null)
			return null;

		LocalDateTime vanaf = new LocalDateTime(vanafDatum);
		LocalDateTime tot = new LocalDateTime(totDatum);
		// Take a school year starting in week 35: week 40 uses the start date's year because 35 <
		// 40, while week 10, and also week 35 itself, use the end date's year.
		LocalDateTime referentie = vanaf.getWeekOfWeekyear() >= week ? tot : vanaf;
		// Only the week and the day change here; the weekyear is kept from the chosen reference.
		return referentie.withWeekOfWeekyear(week).withDayOfWeek(DateTimeConstants.FRIDAY).toDate();
	}
}
