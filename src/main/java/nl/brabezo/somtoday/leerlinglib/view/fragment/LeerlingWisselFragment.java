/*
 * Animated overlay on the fragment_leerling_selectie layout. The first onStart sizes its table to
 * a share of the display, then fades in a dimmed background and the table while flipping and
 * sliding an arrow and blending the status bar to a darker colour. Closing, through dismiss or a
 * background tap, reverses the same animations and then calls the controller's dismiss and
 * removeModalController on a BaseActivity host. onStart and onStop switch the status bar between
 * the two colours. The ValueAnimator built in layout is reused by every later animate call.
 */
package nl.brabezo.somtoday.leerlinglib.view.fragment;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import nl.brabezo.lemon.App;
import nl.brabezo.lemon.annotation.AttachLayoutByName;
import nl.brabezo.lemon.annotation.AttachViewByName;
import nl.brabezo.lemon.controller.ControllerFragment;
import nl.brabezo.lemon.view.AnimatorFinishListener;
import nl.brabezo.lemon.view.table.TableView;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.activity.BaseActivity;
import nl.brabezo.somtoday.leerlinglib.view.controller.LeerlingWisselController;

@AttachLayoutByName("fragment_leerling_selectie")
public class LeerlingWisselFragment extends ControllerFragment<LeerlingWisselController>
{
	/**
	 * Milliseconds for every animation here, and also the delay before dismiss starts closing.
	 */
	private static final int DURATION = 300;

	/**
	 * Table width as a share of display width. On a 1080 px wide display, (int)(1080 * 0.71428573)
	 * gives 771 px.
	 */
	private static final float WIDTH_FACTOR = 0.71428573f;

	/**
	 * Table height as a share of display height. On a 1920 px tall display, (int)(1920 * 88 /
	 * 198f) gives 853 px.
	 */
	private static final float HEIGHT_FACTOR = (88 / 198f);

	/**
	 * Alpha the background fades to while the overlay is open. Closing fades it back to 0.
	 */
	private static final float ALPHA = 0.40f;

	/**
	 * True until the first onStart, which lays out and opens the overlay. Later starts only
	 * reapply the dark status bar colour.
	 */
	private boolean isInitial = true;

	@AttachViewByName("container")
	private View containerView;

	@AttachViewByName("arrow_container")
	private View arrowContainer;

	@AttachViewByName("arrow_down")
	private ImageView arrowView;

	@AttachViewByName("background")
	private View backgroundView;

	@AttachViewByName("table_view")
	private TableView tableView;

	@AttachViewByName("table_container")
	private View tableViewContainer;

	private ArgbEvaluator evaluator;

	private int statusBarColor;

	private int statusBarColorDark;

	private ValueAnimator valueAnimator;

	public TableView getTableView()
	{
		return tableView;
	}

	/**
	 * Waits DURATION ms on the main looper, asks the delegate (if any) to hide its arrow, then
	 * runs the closing animation, which ends in remove.
	 */
	public void dismiss()
	{
		Handler handler = new Handler(Looper.getMainLooper());
		handler.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				LeerlingWisselController.Delegate delegate = getController().getDelegate();
				if (delegate != null)
				{
					delegate.shouldHideArrow();
				}
				animate(false);
			}
		}, DURATION);

	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// These colours feed both the status bar updates and the animator built in layout, so they
		// must be read before the first onStart.
		evaluator = new ArgbEvaluator();
		statusBarColor = App.color(R.color.base_and_status);
		statusBarColorDark = App.color(R.color.base_and_status_background);
	}

	@Override
	public void onStart()
	{
		super.onStart();

		if (isInitial)
		{
			isInitial = false;
			layout();
		}
		else
		{
			// Restores the dark colour that onStop reset while the overlay was not visible.
			updateStatusBar(statusBarColorDark);
		}
	}

	@Override
	public void onStop()
	{
		super.onStop();
		updateStatusBar(statusBarColor);
	}

	private void updateStatusBar(int color)
	{
		// Window.setStatusBarColor exists only from API 21, so older devices keep their colour.
		if (Build.VERSION.SDK_INT >= 21)
		{
			Activity activity = getActivity();
			if (activity != null)
			{
				activity.getWindow().setStatusBarColor(color);
			}
		}
	}

	private void layout()
	{
		Point size = new Point();
		// Display size in pixels drives both table dimensions through the two factors.
		getActivity().getWindowManager().getDefaultDisplay().getSize(size);

		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

		tableView.getLayoutParams().width = (int) (size.x * WIDTH_FACTOR);
		tableView.getLayoutParams().height = (int) (size.y * HEIGHT_FACTOR);
		tableView.setLayoutManager(layoutManager);

		// The animator's float values are never read. The listener takes only the animated
		// fraction and lets ArgbEvaluator blend the two colours, so reversing the animator blends
		// from dark back to normal.
		valueAnimator = ValueAnimator.ofFloat(statusBarColor, statusBarColorDark);

		valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
		{

			@Override
			public void onAnimationUpdate(ValueAnimator animation)
			{
				updateStatusBar((int) evaluator.evaluate(animation.getAnimatedFraction(),
						statusBarColor, statusBarColorDark));
			}
		});

		animate(true);
	}

	/**
	 * Relies on layout having run first, because valueAnimator is created there.
	 */
	private void animate(final boolean isPositive)
	{
		// Opening fades the background to ALPHA and the container and table to 1. Closing fades
		// all three to 0 over the same duration.
		backgroundView.animate().alpha(isPositive ? ALPHA : 0).setDuration(DURATION).start();

		tableViewContainer.animate().alpha(isPositive ? 1 : 0).setDuration(DURATION).start();
		tableView.animate().alpha(isPositive ? 1 : 0).setDuration(DURATION).start();

		BitmapDrawable drawable = (BitmapDrawable) App.drawable(R.drawable.leerling_selectie_pijl);
		Bitmap bitmap = drawable.getBitmap();
		int width = bitmap.getWidth();

		// Horizontal offset that moves the arrow to the centre of its container
		int expectedX = arrowContainer.getLayoutParams().width / 2 - width / 2;
		int actualX = ((LinearLayout.LayoutParams) arrowView.getLayoutParams()).leftMargin;

		// Example: a container width of 100, an arrow width of 20 and a left margin of 10 give
		// expectedX 40 and delta 30. Opening translates by +30 and closing by -30, back to the
		// margin.
		int delta = expectedX - actualX;
		delta = isPositive ? delta : delta * -1;

		arrowView.animate().setDuration(DURATION).rotationXBy(isPositive ? 180 : -180)
				.translationXBy(delta).setListener(new AnimatorFinishListener()
				{

					@Override
					public void finish(Animator animation, boolean cancelled)
					{
						// A cancelled animation restores the normal status bar colour. A completed
						// one makes a tap on the background start closing.
						if (cancelled)
						{
							updateStatusBar(statusBarColor);
						}
						else
						{
							backgroundView.setOnClickListener(new View.OnClickListener()
							{
								@Override
								public void onClick(View v)
								{
									animate(false);
								}
							});
						}

						// Closing always ends in remove, whether or not the animation was
						// cancelled.
						if (!isPositive)
						{
							remove();
						}
					}
				}).start();

		// The arrow drawable must be a TransitionDrawable. It runs forward while opening and
		// backward while closing, in step with the flip.
		TransitionDrawable transitionDrawable = (TransitionDrawable) arrowView.getDrawable();
		if (isPositive)
		{
			transitionDrawable.startTransition(DURATION);
		}
		else
		{
			transitionDrawable.reverseTransition(DURATION);
		}

		// The animator only runs from API 21, matching the check in updateStatusBar. reverse plays
		// it from dark back to normal.
		if (Build.VERSION.SDK_INT >= 21)
		{
			valueAnimator.setDuration(DURATION);
			if (isPositive)
			{
				valueAnimator.start();
			}
			else
			{
				valueAnimator.reverse();
			}
		}
	}

	private void remove()
	{
		// Notifies the controller first, then removes the modal controller when the host is a
		// BaseActivity, and calls enableUserInteraction last.
		getController().dismiss();

		FragmentActivity activity = getActivity();
		if (activity instanceof BaseActivity)
		{
			BaseActivity baseActivity = (BaseActivity) activity;
			baseActivity.removeModalController();
		}

		enableUserInteraction();
	}

}
