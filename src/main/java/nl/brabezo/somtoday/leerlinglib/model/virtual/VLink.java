/*
 * Copies an external-material record into a link with an identifier, URL, display title and sort
 * position. VLesmateriaalItem orders links with getSortering and getTitel.
 */
package nl.brabezo.somtoday.leerlinglib.model.virtual;

import nl.brabezo.lemon.net.URLComponents;
import nl.brabezo.lemon.util.StringUtil;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PExternMateriaal;
import nl.brabezo.somtoday.leerlinglib.view.fragment.InfoFragment;

public class VLink
{
	private Long identifier;

	private URLComponents url;

	private String titel;

	private int sortering;

	public VLink(PExternMateriaal em)
	{
		// A link without a URL falls back to InfoFragment.BRABEZO_URL, so url is never null here.
		URLComponents tmpUrl = em.getUrl();
		if (tmpUrl == null)
			tmpUrl = InfoFragment.BRABEZO_URL;

		identifier = em.getIdentifier();
		url = tmpUrl;
		// StringUtil.first receives the description, the URL host and the R.string.onbekend text,
		// in that order, to produce the title.
		titel = StringUtil.first(em.getOmschrijving(), url.getHost(), StringUtil.get(R.string.onbekend));
		sortering = em.getSortering();
	}

	public Long getIdentifier()
	{
		return identifier;
	}

	public String getTitel()
	{
		return titel;
	}

	public URLComponents getUrl()
	{
		return url;
	}

	public int getSortering()
	{
		return sortering;
	}
}
