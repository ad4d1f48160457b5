/*
 * Common base for the app's controller-backed screens. setup titles the toolbar with the
 * subclass's getNaam, applies the toolbar state to the leerling_selectie view in the OUDER scope,
 * gives non-root screens an up button that triggers back, and wires an optional feedback-mail
 * view. The state field is shared by setState and setup, and each change is reapplied at once. The
 * mail dialog is built on the first tap and then reused. Its buttons are tinted by the shared show
 * listener.
 */
package nl.brabezo.somtoday.leerlinglib.view.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import nl.brabezo.lemon.App;
import nl.brabezo.lemon.annotation.AttachViewByName;
import nl.brabezo.lemon.controller.Controller;
import nl.brabezo.lemon.controller.ControllerFragment;
import nl.brabezo.somtoday.leerlinglib.AppContext;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.enums.ToolbarState;

public abstract class BaseFragment<C extends Controller> extends ControllerFragment<C>
{
	//@formatter:off
	public static final DialogInterface.OnShowListener DIALOG_ON_SHOW_LISTENER = new DialogInterface.OnShowListener() {
		// getButton can return null for a button the dialog never set, so each of the three is
		// checked before it takes the accent_one colour. Dialogs that are not androidx
		// AlertDialogs are left untouched.
		@Override
		public void onShow(DialogInterface dialog) {
			if (dialog instanceof AlertDialog)
			{
				AlertDialog alertDialog = (AlertDialog) dialog;
				int color = App.color(R.color.accent_one);
				Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
				if (positiveButton != null) positiveButton.setTextColor(color);
				Button negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
				if (negativeButton != null) negativeButton.setTextColor(color);
				Button neutralButton = alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL);
				if (neutralButton != null) neutralButton.setTextColor(color);
			}
		}};
	//@formatter:on

	private static final String MAIL_ONDERWERP = "Feedback";

	/**
	 * Defaults to ENABLED, so in the OUDER scope leerling_selectie stays visible until
	 * setState(DISABLED) is called.
	 */
	private ToolbarState state = ToolbarState.ENABLED;

	/**
	 * Bound by the name "toolbar". setup calls setTitle on it without a null check.
	 */
	@AttachViewByName("toolbar")
	private Toolbar toolbar;

	/**
	 * May be missing from a layout. updateLeerlingWissel then does nothing.
	 */
	@AttachViewByName("leerling_selectie")
	private View leerlingSelectie;

	/**
	 * Only assigned for screens whose controller is not the navigation root. Otherwise it stays
	 * null.
	 */
	private ActionBar actionBar;

	/**
	 * Optional feedback-mail trigger. setupMail only shows it and makes it clickable when the
	 * layout contains it.
	 */
	@AttachViewByName("mail_view")
	private View mailView;

	/**
	 * Created on the first tap and reused afterwards, so the builder runs at most once per
	 * fragment instance.
	 */
	private AlertDialog mailDialog;

	public Toolbar getToolbar()
	{
		return toolbar;
	}

	/**
	 * Stores the state and reapplies it immediately. If this runs before leerling_selectie is
	 * bound, the null check makes it a no-op, and setup applies the stored state later.
	 */
	public void setState(ToolbarState state)
	{
		this.state = state;
		updateLeerlingWissel();
	}

	@Override
	protected void setup()
	{
		super.setup();

		toolbar.setTitle(getNaam());
		updateLeerlingWissel();
		// Root screens skip this block and keep no action bar reference. Other screens install
		// this toolbar as the support action bar and send its navigation click to the activity's
		// onBackPressed.
		if (!getController().isNavigationRoot())
		{
			// The cast requires an AppCompatActivity host. Any other activity throws
			// ClassCastException here.
			final AppCompatActivity activity = (AppCompatActivity) getActivity();
			activity.setSupportActionBar(toolbar);
			actionBar = activity.getSupportActionBar();
			if (actionBar != null)
			{
				actionBar.setDisplayHomeAsUpEnabled(true);
				actionBar.setHomeButtonEnabled(true);
				toolbar.setNavigationOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						activity.onBackPressed();
					}
				});
			}
		}

		setupMail();
	}

	private void updateLeerlingWissel()
	{
		// Both checks must pass: outside the OUDER scope nothing changes, and layouts without
		// leerling_selectie are skipped. For example, DISABLED in the OUDER scope sets the view to
		// GONE and hands DISABLED to the app's Toolbar.
		if (AppContext.shared().is(AppContext.ContextScope.OUDER) && leerlingSelectie != null)
		{
			leerlingSelectie.setVisibility(state == ToolbarState.DISABLED ? View.GONE : View.VISIBLE);
			// Only the app's own Toolbar subclass receives the fragment and the state. A plain
			// androidx Toolbar gets just the visibility change.
			if (toolbar instanceof nl.brabezo.somtoday.leerlinglib.view.Toolbar)
			{
				nl.brabezo.somtoday.leerlinglib.view.Toolbar l_toolbar = ((nl.brabezo.somtoday.leerlinglib.view.Toolbar) toolbar);
				l_toolbar.setFragment(this);
				l_toolbar.setState(state);
			}
		}
	}

	private void setupMail()
	{
		if (mailView != null)
		{
			mailView.setVisibility(View.VISIBLE);
			mailView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					onMailClicked();
				}
			});
		}
	}

	private void onMailClicked()
	{
		// Builds the dialog only while the field is null. Later taps show the same instance.
		if (mailDialog == null)
		{
			AlertDialog.Builder mail = new AlertDialog.Builder(getActivity());

			mail.setMessage(getContext().getString(R.string.mail_dialog_message));
			mail.setTitle(getContext().getString(R.string.mail_dialog_title));

			mail.setPositiveButton(getContext().getString(R.string.mail_dialog_positive_button), new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialogInterface, int i)
				{
					Intent mailIntent = new Intent(Intent.ACTION_VIEW);
					// Joins "mailto:", the scope's feedback address, " ?subject=", MAIL_ONDERWERP,
					// a space and the app_sub_name string. The subject thus reads "Feedback "
					// followed by the sub name.
					Uri data = Uri.parse("mailto:"
							+ AppContext.shared().getScope().getFeedbackEmail()
							+ " ?subject="
							+ MAIL_ONDERWERP
							+ " "
							+ getContext()
									.getString(R.string.app_sub_name));
					mailIntent.setData(data);
					startActivity(mailIntent);
				}
			});
			mail.setNegativeButton(getContext().getString(R.string.annuleer), new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialogInterface, int i)
				{
					// Uses the field rather than the callback's argument. It is assigned by create
					// below before the dialog can be shown, so it is set by the time this runs.
					mailDialog.dismiss();
				}
			});
			
			mailDialog = mail.create();
			// Attaches the shared listener so the buttons get the accent tint each time the dialog
			// is shown.
			mailDialog.setOnShowListener(DIALOG_ON_SHOW_LISTENER);
		}

		mailDialog.show();
	}

	/**
	 * Used by setup as the toolbar title. Each concrete screen supplies its own.
	 */
	protected abstract String getNaam();
}
