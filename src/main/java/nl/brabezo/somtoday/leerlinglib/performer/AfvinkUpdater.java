/*
 * Submits whether the current student has ticked off one study-guide assignment, scoped by the
 * assignment's toekenning identifier. Callers use update to set the ticked state and start a run.
 * perform builds an RSWIGemaakt linking the student and the toekenning and hands it to a
 * LinkableSubmitter, whose result it passes on. It depends on AuthorizationPerformer, is never
 * scheduled automatically and has priority ALWAYS.
 */
package nl.brabezo.somtoday.leerlinglib.performer;

import java.util.Set;

import nl.brabezo.lemon.functional.Consumer;
import nl.brabezo.lemon.model.EntityIdentifier;
import nl.brabezo.lemon.performer.Performer;
import nl.brabezo.lemon.performer.PerformerResult;
import nl.brabezo.lemon.performer.ScopedPerformer;
import nl.brabezo.lemon.performer.ScopedPerformerScope;
import nl.brabezo.lemon.performer.scheduled.ScheduledPerformer;
import nl.brabezo.lemon.performer.scheduled.ScheduledPerformerPriority;
import nl.brabezo.somtoday.leerlinglib.AppContext;
import nl.brabezo.somtoday.leerlinglib.fetcher.SWIGemaaktFetcher;
import nl.brabezo.somtoday.leerlinglib.model.generated.RLeerlingPrimer;
import nl.brabezo.somtoday.leerlinglib.model.generated.RSWIGemaakt;
import nl.brabezo.somtoday.leerlinglib.model.generated.RSWIToekenning;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PSWIGemaakt;
import nl.brabezo.somtoday.leerlinglib.util.LinkableUtil;

public class AfvinkUpdater extends Performer implements ScopedPerformer, ScheduledPerformer
{
	/**
	 * State sent by the next run; it stays true until update changes it.
	 */
	private boolean isGemaakt = true;

	private ScopedPerformerScope scope;

	public static AfvinkUpdater toekenning(long swiToekenning)
	{
		return get(ScopedPerformerScope.instance(EntityIdentifier.of(swiToekenning)));
	}

	public AfvinkUpdater(ScopedPerformerScope scope)
	{
		super();
		this.scope = scope;
	}

	@Override
	public boolean isAutomaticallyScheduled()
	{
		return false;
	}

	@Override
	protected Set<Performer> getDependencies()
	{
		Set<Performer> dependencies = super.getDependencies();
		dependencies.add(AuthorizationPerformer.shared());

		return dependencies;
	}

	@Override
	public ScheduledPerformerPriority getPriority()
	{
		return ScheduledPerformerPriority.ALWAYS;
	}

	@Override
	public ScopedPerformerScope getScope()
	{
		return this.scope;
	}

	@Override
	protected void perform()
	{
		Long externalStudentIdentifier =
			AppContext.shared().getHuidigeLeerlingIdentifier();

		// With no current student nothing is submitted, and the run ends as NOT_PERFORMED.
		if (externalStudentIdentifier == null)
		{
			finish(PerformerResult.NOT_PERFORMED);
			return;
		}

		RSWIToekenning toekenning = new RSWIToekenning();
		// The assignment is linked under the relation name koppeling, and the student under self.
		toekenning.setLinks(LinkableUtil.createLinks(getScope().getIdentifier().getLong(),
			"koppeling", "studiewijzer.RSWIToekenning"));

		RLeerlingPrimer studentPrimer = new RLeerlingPrimer();
		studentPrimer.setLinks(LinkableUtil.createLinks(externalStudentIdentifier, "self",
			"leerling.RLeerlingPrimer"));

		RSWIGemaakt gemaakt = new RSWIGemaakt();
		gemaakt.setGemaakt(isGemaakt);
		gemaakt.setLeerling(studentPrimer);
		gemaakt.setSwiToekenning(toekenning);

		new LinkableSubmitter<>(
			PSWIGemaakt.class, LinkableSubmitterAction.update(gemaakt),
			"cou", SWIGemaaktFetcher.shared()).suggest(new Consumer<PerformerResult>()
		{
			@Override
			public void accept(PerformerResult result)
			{
				finish(result);
			}
		});
	}

	public void update(boolean isGemaakt, Consumer<PerformerResult> callback)
	{
		// Any run in progress for this scope is cancelled before the flag changes. perform reads
		// the flag only when it builds the record, so the new run submits the value given here.
		cancel();

		this.isGemaakt = isGemaakt;

		suggest(true, callback);
	}
}
