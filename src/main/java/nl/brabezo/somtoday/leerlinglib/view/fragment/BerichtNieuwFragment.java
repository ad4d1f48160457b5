/*
 * Screen for a new bericht on the fragment_nieuw_bericht layout. It exposes the verstuur container
 * and image through getters and enters and leaves vertically. Its setup runs the base setup first,
 * then always turns the toolbar into an action bar with a close icon that asks the controller to
 * close.
 */
package nl.brabezo.somtoday.leerlinglib.view.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import nl.brabezo.lemon.annotation.AttachLayoutByName;
import nl.brabezo.lemon.annotation.AttachViewByName;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.view.controller.BerichtNieuwController;

@AttachLayoutByName("fragment_nieuw_bericht")
public class BerichtNieuwFragment extends TableViewFragment<BerichtNieuwController>
{

	@AttachViewByName("verstuur_container")
	private View verstuurContainer;

	@AttachViewByName("verstuur")
	private ImageView verstuurView;

	public View getVerstuurContainer()
	{
		return verstuurContainer;
	}

	public ImageView getVerstuurView()
	{
		return verstuurView;
	}

	@Override
	protected int getEnterAnimation()
	{
		// Slides vertically, in to the top and out to the bottom, unlike the right-hand slides of
		// the other detail screens.
		return R.anim.slide_in_to_top;
	}

	@Override
	protected int getExitAnimation()
	{
		return R.anim.slide_out_to_bottom;
	}

	@Override
	protected String getNaam()
	{
		return "Nieuw";
	}

	@Override
	protected void setup()
	{
		super.setup();
		// BaseFragment.setup only installs the action bar for non-root controllers. This repeats
		// it unconditionally, and both the toolbar and the activity are checked for null first.
		Toolbar toolbar = getToolbar();
		final AppCompatActivity activity = (AppCompatActivity) getActivity();
		if (toolbar != null && activity != null)
		{
			activity.setSupportActionBar(toolbar);
			ActionBar actionBar = activity.getSupportActionBar();
			if (actionBar != null)
			{
				actionBar.setDisplayHomeAsUpEnabled(true);
				actionBar.setHomeButtonEnabled(true);
				// The close icon replaces the default up arrow. Its click goes to performClose
				// rather than to the activity's back handling used by BaseFragment.
				toolbar.setNavigationIcon(R.drawable.navigation_close);
				toolbar.setNavigationOnClickListener(new View.OnClickListener()
				{

					@Override
					public void onClick(View v)
					{
						getController().performClose();
					}
				});
			}
		}
	}
}
