/*
 * Decides where app start goes next. Once Play services pass the check, an authorized user is sent
 * to BaseActivity, after a student-data fetch when the fetcher asks for one, and everyone else is
 * sent to LoginActivity. Timed launches run on a main-looper handler and are cancelled in onPause,
 * so each onResume schedules anew. The first pass waits SPLASH_TIME_OUT and later passes wait
 * ANIMATIE_TIME_OUT.
 */
package nl.brabezo.somtoday.leerlinglib.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import nl.brabezo.lemon.App;
import nl.brabezo.lemon.functional.Consumer;
import nl.brabezo.lemon.performer.PerformerResult;
import nl.brabezo.somtoday.leerlinglib.AppContext;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.fetcher.LeerlingFetcher;

public class SplashActivity extends AppCompatActivity implements DialogInterface.OnCancelListener {

	public static final String IS_INITIAL = "is_initial";

	/**
	 * Delays in milliseconds: 1500 ms on the initial pass and 500 ms after it.
	 */
	public static final int ANIMATIE_TIME_OUT = 500;
	public static final int SPLASH_TIME_OUT = 1500;

	private boolean isInitial;

	private final Handler handler = new Handler(Looper.getMainLooper());

	@Override
	public void onCancel(DialogInterface dialog) {
		finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Drops pending delayed launches so that none fire while paused; onResume schedules them
		// again.
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

		// Android versie 21 is Lollipop 5.0
		if (Build.VERSION.SDK_INT >= 21) {
			Window window = this.getWindow();
			window.setStatusBarColor(App.color(R.color.new_base_and_status));
		}

		// Defaults to true when the extra is absent. For example, LoginActivity starts this
		// activity without it, so that first pass waits 1500 ms.
		isInitial = getIntent().getBooleanExtra(IS_INITIAL, true);
	}

	@Override
	protected void onResume() {
		super.onResume();

		App.get().hideKeyboard();

		// If the check fails, nothing is scheduled and isInitial keeps its value.
		if (App.get().assertGooglePlayServicesUpdated(this)) {

			if (AppContext.shared().isAuthorized()) {

				// This path has no fixed delay, and it moves to BaseActivity once the fetch
				// reports, whether the fetch succeeded or failed.
				if (LeerlingFetcher.shared().needsPerforming()) {
					LeerlingFetcher.shared().suggest(new Consumer<PerformerResult>() {
						@Override
						public void accept(PerformerResult result) {
							SplashActivity.this.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									performActivity(BaseActivity.class);
								}
							});
						}
					});
				} else {
					performDelay(BaseActivity.class);
				}

			} else {

				performDelay(LoginActivity.class);

			}

			// Later resumes use the shorter animation delay.
			isInitial = false;
		}
	}

	private void performDelay(final Class<? extends Activity> toLaunch) {
		long timeOut = isInitial ? SPLASH_TIME_OUT : ANIMATIE_TIME_OUT;

		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				performActivity(toLaunch);
			}
		}, timeOut);
	}


	private void performActivity(Class<? extends Activity> toLaunch) {
		// Finishing afterwards removes the splash from the back stack.
		startActivity(new Intent(SplashActivity.this, toLaunch));
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		finish();
	}
}
