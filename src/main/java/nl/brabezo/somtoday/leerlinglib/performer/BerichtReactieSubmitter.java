/*
 * Sends a reply to an existing message. create copies the reply text and links the message being
 * answered as an RBoodschap by its identifier, and prepare appends reactie to the URL set up by
 * the base submitter.
 */
package nl.brabezo.somtoday.leerlinglib.performer;

import nl.brabezo.lemon.http.HTTPRequest;
import nl.brabezo.somtoday.leerlinglib.model.generated.RBoodschap;
import nl.brabezo.somtoday.leerlinglib.model.generated.RReactieBericht;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VBerichtReactie;
import nl.brabezo.somtoday.leerlinglib.operator.BerichtSubmitter;
import nl.brabezo.somtoday.leerlinglib.util.LinkableUtil;

public class BerichtReactieSubmitter extends BerichtSubmitter<RReactieBericht>
{
	public static BerichtReactieSubmitter create(VBerichtReactie berichtReactie)
	{
		RReactieBericht reactieBericht = new RReactieBericht();
		reactieBericht.setInhoud(berichtReactie.getInhoud());

		RBoodschap boodschap = new RBoodschap();
		boodschap.setLinks(LinkableUtil.createLinks(berichtReactie.getReactieOp()
			.getIdentifier(), "self", "berichten.RBoodschap"));
		reactieBericht.setReactieOp(boodschap);

		return new BerichtReactieSubmitter(reactieBericht);
	}

	/**
	 * Private, so instances can only be made through create.
	 */
	private BerichtReactieSubmitter(RReactieBericht reactieBericht)
	{
		super(LinkableSubmitterAction.create(reactieBericht, false));
	}

	@Override
	protected void prepare(HTTPRequest request) throws Exception
	{
		super.prepare(request);
		// The base prepare must run first, because the path segment is appended to the URL it
		// sets.
		request.setURL(request.getURL().appendPathComponent("reactie"));
	}
}
