/*
 * Bericht screen on the fragment_bericht layout. Besides its table view, it binds the
 * reactie_bericht_container and reactie_icon views and exposes them through getters for other code
 * to use. It slides in from the right, slides out to the right, and supplies "Bericht" as its
 * name.
 */
package nl.brabezo.somtoday.leerlinglib.view.fragment;

import android.view.View;
import android.widget.ImageView;

import nl.brabezo.lemon.annotation.AttachLayoutByName;
import nl.brabezo.lemon.annotation.AttachViewByName;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.view.controller.BerichtController;

@AttachLayoutByName("fragment_bericht")
public class BerichtFragment extends TableViewFragment<BerichtController>
{
	@AttachViewByName("reactie_bericht_container")
	private View iconContainer;
	@AttachViewByName("reactie_icon")
	private ImageView iconView;

	@Override
	protected String getNaam()
	{
		return "Bericht";
	}

	public View getIconContainer()
	{
		return iconContainer;
	}

	public ImageView getIconView()
	{
		return iconView;
	}

	@Override
	protected int getEnterAnimation()
	{
		return R.anim.slide_in_from_right;
	}

	@Override
	protected int getExitAnimation()
	{
		return R.anim.slide_out_to_right;
	}
}
