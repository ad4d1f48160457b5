/*
 * Maps an account to its stored entity with its user name, and hands any restriction objects found
 * in the additional-object wrapper to a RestrictiesMapper.
 */
package nl.brabezo.somtoday.leerlinglib.operator;

import java.util.List;

import nl.brabezo.lemon.exception.MapException;
import nl.brabezo.somtoday.leerlinglib.model.generated.RAccount;
import nl.brabezo.somtoday.leerlinglib.model.generated.REloRestricties;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PAccount;
import nl.brabezo.somtoday.leerlinglib.util.LinkableUtil;

public class AccountMapper extends EntiteitMapper<RAccount, PAccount>
{
	public AccountMapper()
	{
		super(PAccount.class);
	}

	@Override
	public PAccount map(RAccount account) throws MapException
	{
		PAccount pAccount = super.map(account);

		pAccount.setGebruikersnaam(account.getGebruikersnaam());

		// The restrictions come from the "restricties" entry of the additional objects, not from a
		// dedicated getter.
		List<REloRestricties> restricties = LinkableUtil.getListFromWrapper(account.getAdditionalObjects(),
			"restricties", REloRestricties.class);
		// An empty list skips creating the restrictions mapper altogether.
		if (!restricties.isEmpty())
		{
			RestrictiesMapper rmapper = new RestrictiesMapper();
			rmapper.map(restricties);
		}
		return pAccount;
	}
}
