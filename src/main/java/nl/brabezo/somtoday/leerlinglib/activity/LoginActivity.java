/*
 * Runs the student login screen. The user picks a school and signs in through an OpenID Connect
 * authorization-code flow run by AppAuth, and can switch the backend environment by tapping the
 * header five times. Both sign-in paths build a request against the current environment's
 * endpoints, with the school's UUID as a tenant hint and a pending intent aimed at this activity,
 * so the browser redirect comes back through onNewIntent. There the code is exchanged for tokens
 * and passed to LoginPerformer, and a successful login runs the initial fetch before
 * SplashActivity takes over. Every failure clears AppContext, closes the progress dialog and shows
 * a snackbar.
 */
package nl.brabezo.somtoday.leerlinglib.activity;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import net.openid.appauth.AppAuthConfiguration;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.ResponseTypeValues;
import net.openid.appauth.TokenResponse;
import net.openid.appauth.connectivity.ConnectionBuilder;

import nl.brabezo.lemon.App;
import nl.brabezo.lemon.annotation.AttachViewByName;
import nl.brabezo.lemon.annotation.OnClickByName;
import nl.brabezo.lemon.annotation.ViewAttacher;
import nl.brabezo.lemon.functional.Consumer;
import nl.brabezo.lemon.http.HTTPStatus;
import nl.brabezo.lemon.oauth.OAuth2Error;
import nl.brabezo.lemon.oauth.OAuth2Response;
import nl.brabezo.lemon.performer.PerformerResult;
import nl.brabezo.lemon.util.StringUtil;
import nl.brabezo.somtoday.leerlinglib.AppContext;
import nl.brabezo.somtoday.leerlinglib.LeerlingApplication;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.enums.Environment;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PLoginSchool;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VLoginSchool;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VOidcUrl;
import nl.brabezo.somtoday.leerlinglib.performer.DeleteFirebaseIdPerformer;
import nl.brabezo.somtoday.leerlinglib.performer.InitialFetchPerformer;
import nl.brabezo.somtoday.leerlinglib.performer.LoginPerformer;
import nl.brabezo.somtoday.leerlinglib.view.fragment.SSOSelectieDialogFragment;
import nl.brabezo.somtoday.leerlinglib.view.fragment.SchoolSelectieDialogFragment;

import org.joda.time.LocalDateTime;

public class LoginActivity extends AppCompatActivity {

	private static final int RC_AUTH = 100;

	/**
	 * These views are assigned by ViewAttacher.attach in onCreate, after setContentView, and stay
	 * null until that call.
	 */
	@AttachViewByName("root_view") private View rootView;
	@AttachViewByName("omgeving_text") private TextView omgevingTextView;
	@AttachViewByName("inloggen_sso_text") private TextView inloggenSSOTextView;

	@AttachViewByName("school_naam") private TextView schoolTextView;
	@AttachViewByName("omgeving_container") private View omgevingView;
	@AttachViewByName("inloggen_sso_container") private View inloggenSSOContainer;

	/**
	 * Non-cancelable dialog that stays open from the token exchange through the initial data
	 * fetch.
	 */
	private ProgressDialog progressDialog;
	/**
	 * The most recently opened school picker, so search text can be forwarded to it; it is null
	 * until the school button is first pressed, and typing before then is ignored.
	 */
	private SchoolSelectieDialogFragment schoolSelectieFragment;

	/**
	 * Together with laatsteTapDate, this counts rapid header taps that open the hidden environment
	 * selector.
	 */
	private int aantalHeaderTaps = 0;
	private Date laatsteTapDate = new Date();

	/**
	 * Null until a school is chosen. Both login paths read its UUID, and only performInloggen
	 * checks for null first, through isInputComplete.
	 */
	private PLoginSchool geselecteerdeSchool;

	/**
	 * Created in onCreate with the custom connection builder, and used both for the authorization
	 * request and for the token exchange.
	 */
	private AuthorizationService authService;

	/**
	 * Accepts null, which resets the label to the placeholder "School". The SSO row is
	 * re-evaluated because its visibility depends on the school's OIDC list.
	 */
	public void setGeselecteerdeSchool(PLoginSchool gekozenSchool) {
		this.geselecteerdeSchool = gekozenSchool;
		schoolTextView.setText(gekozenSchool != null ? gekozenSchool.getNaam() : "School");
		schoolTextView.setTextColor(ContextCompat.getColor(this.getBaseContext(), R.color.background_dark));
		updateSSOView();
	}

	@Override
	public void onBackPressed() {
		// finishAffinity closes this activity and the ones below it in the task, so back leaves
		// the app instead of returning to an earlier screen.
		finishAffinity();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Opening the login screen always starts from a cleared AppContext, and asks the
		// Firebase-id deletion performer to run.
		AppContext.shared().clear();
		DeleteFirebaseIdPerformer.shared().suggest();

		// AppAuth opens its HTTP connections through this builder, so the token exchange uses the
		// app-wide trust managers for HTTPS.
		AppAuthConfiguration appAuthConfiguration = new AppAuthConfiguration.Builder()
			.setConnectionBuilder(new ConnectionBuilder() {
				@Override
				public HttpURLConnection openConnection(Uri uri) throws IOException {

					HttpURLConnection conn = (HttpURLConnection) new URL(uri.toString()).openConnection();

					// With non-empty trust managers, a TLS context built from them replaces the
					// socket factory. If the list is null or empty, or the setup throws, the
					// connection is returned unchanged, and a thrown exception is reported to
					// Crashlytics.
					if (conn instanceof HttpsURLConnection) {

						TrustManager[] trustManagers = App.get().getTrustManagers();

						if (trustManagers != null && trustManagers.length > 0) {
							try {

								SSLContext context = SSLContext.getInstance("TLS");
								context.init(null, trustManagers, null);

								((HttpsURLConnection)conn).setSSLSocketFactory(context.getSocketFactory());
								return conn;

							} catch (Exception e) {
								FirebaseCrashlytics.getInstance().recordException(e);
							}
						}

					}

					return conn;
				}
			})
			.build();


		authService = new AuthorizationService(this, appAuthConfiguration);

		setContentView(R.layout.activity_login);

		// Must come after setContentView so that the named views exist in the content view.
		ViewAttacher.attach(this, findViewById(android.R.id.content));

		// Android versie 21 is Lollipop 5.0
		if (Build.VERSION.SDK_INT >= 21) {
			Window window = this.getWindow();
			window.setStatusBarColor(App.color(R.color.new_base_and_status));
		}

		// Cannot be dismissed by the user, so the login cannot be interrupted halfway;
		// handleSuccesfulLogin later swaps its message for the initial-load text.
		progressDialog = new ProgressDialog(LoginActivity.this);
		progressDialog.setCancelable(false);
		progressDialog.setMessage(App.get().getString(R.string.login_message));

		// The environment row is tinted here; updateEnvironmentLoginText hides it entirely on
		// production.
		omgevingView.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.accent_two), PorterDuff.Mode.SRC_ATOP);
		updateEnvironmentLoginText(AppContext.shared().getEnvironment());
		// No school is selected yet at creation, so the SSO row starts hidden.
		updateSSOView();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu, menu);

		final MenuItem searchItem = menu.findItem(R.id.action_search);

		SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

		// The search view stays null when the menu lacks the item or its action view, and then no
		// listener is set.
		SearchView searchView = null;
		if (searchItem != null) {
			searchView = (SearchView) searchItem.getActionView();
		}
		if (searchView != null && searchManager != null) {
			searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
			searchView.setQueryHint(getString(R.string.school_query_hint));

			// Both submitting and every keystroke forward the text to the open school picker.
			searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
				@Override
				public boolean onQueryTextSubmit(String query) {
					onInput(query);
					return true;
				}

				@Override
				public boolean onQueryTextChange(String newText) {
					onInput(newText);
					return true;
				}
			});
		}
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Does nothing when no school picker has been opened yet.
	 */
	private void onInput(String input) {
		if (schoolSelectieFragment != null) {
			schoolSelectieFragment.loadScholen(input);
		}
	}

	@Override
	protected void onNewIntent(final Intent intent)
	{
		super.onNewIntent(intent);

		// AppAuth puts either response or exception extras on the redirect intent. When both are
		// absent, handleErrorSSOLogin receives null and shows the fixed "no answer" message.
		AuthorizationResponse resp = AuthorizationResponse.fromIntent(intent);
		AuthorizationException ex = AuthorizationException.fromIntent(intent);

		if (resp != null) {
			progressDialog.show();

			// The code is exchanged for tokens asynchronously. A token response goes to
			// performResult, and a missing one goes to the error path with the exception.
			authService.performTokenRequest(
				resp.createTokenExchangeRequest(),
				new AuthorizationService.TokenResponseCallback() {
					@Override public void onTokenRequestCompleted(
						TokenResponse resp, AuthorizationException ex) {
						if (resp != null) {
							performResult(resp, ex);
						} else {
							handleErrorSSOLogin(ex);
						}
					}
				});
		} else {
			handleErrorSSOLogin(ex);
		}
	}

	@OnClickByName("login_header")
	private void onLoginHeaderClicked() {
		// A gap of more than 1000 ms restarts the count. For example, five taps 300 ms apart reach
		// 5 on the fifth tap and open the selector. After a 2-second pause, the next tap counts as
		// 1.
		if ((new Date()).getTime() - laatsteTapDate.getTime() > 1000) {
			aantalHeaderTaps = 0;
		}

		aantalHeaderTaps++;
		laatsteTapDate = new Date();
		if (aantalHeaderTaps >= 5) {
			showEnviromentSelector();
			aantalHeaderTaps = 0;
		}
	}

	@OnClickByName("school_button")
	private void onButtonSchoolClicked() {

		// A new picker is created on each press and replaces the stored reference, so search text
		// always goes to the latest one.
		schoolSelectieFragment = SchoolSelectieDialogFragment.newInstance(geselecteerdeSchool);
		getSupportFragmentManager()
			.beginTransaction()
			.add(schoolSelectieFragment, "School")
			.addToBackStack("School")
			.commitAllowingStateLoss();

	}

	@OnClickByName("inloggen_container")
	private void onInloggenClicked(View view) {
		performInloggen(view);
	}

	@OnClickByName("inloggen_text")
	private void onInloggenTextClicked(View view) {
		performInloggen(view);
	}

	@OnClickByName("omgeving_container")
	private void onOmgevingClicker() {
		showEnviromentSelector();
	}

	/**
	 * This row is only visible when the school has a non-empty OIDC list (see updateSSOView). With
	 * exactly one entry the chooser is skipped and login starts directly, and with more the
	 * chooser dialog is shown.
	 */
	@OnClickByName("inloggen_sso_text")
	private void onButtonSSOClicked() {
		VLoginSchool gekozenSchool = new VLoginSchool(geselecteerdeSchool);

		if (geselecteerdeSchool.getOidcUrls().size() == 1) {
			performInloggenSSO(gekozenSchool.getOidcUrls().get(0));
		} else {
			SSOSelectieDialogFragment fragment = SSOSelectieDialogFragment.newInstance(gekozenSchool);
			getSupportFragmentManager()
				.beginTransaction()
				.add(fragment, "Kies SSO koppeling")
				.addToBackStack("Kies SSO koppeling")
				.commitAllowingStateLoss();
		}
	}

	/**
	 * The checked item is the current environment's ordinal, and a pick is mapped back with
	 * Environment.values()[which]. This requires getAbbreviations to list names in declaration
	 * order. The choice is stored in AppContext, so the next login request uses that environment's
	 * endpoints.
	 */
	private void showEnviromentSelector() {

		new AlertDialog.Builder(LoginActivity.this)
			.setTitle(getString(R.string.login_environment))
			.setSingleChoiceItems(Environment.getAbbreviations(), AppContext.shared().getEnvironment().ordinal(),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						Environment selectedEnvironment = Environment.values()[which];

						AppContext.shared().setEnvironment(selectedEnvironment);
						updateEnvironmentLoginText(selectedEnvironment);
						dialog.dismiss();
					}
				}
			).show();
	}

	private void updateEnvironmentLoginText(Environment environment) {
		// For example, PRODUCTIE is shown as "Productie". On production the row is hidden, so only
		// the five-tap header reopens the selector.
		omgevingTextView.setText(StringUtil.capitalizeFirstLetter(environment.toString().toLowerCase()));

		omgevingView.setVisibility(environment.equals(Environment.PRODUCTIE) ? View.GONE : View.VISIBLE);
	}

	/**
	 * Shows the SSO row only for a selected school with at least one OIDC URL.
	 */
	private void updateSSOView() {
		// A null or empty OIDC list hides the SSO row.
		if (geselecteerdeSchool == null || geselecteerdeSchool.getOidcUrls() == null || geselecteerdeSchool.getOidcUrls().isEmpty()) {
			inloggenSSOContainer.setVisibility(View.GONE);
		} else {
			inloggenSSOContainer.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Shows a snackbar and returns false when no school is selected.
	 */
	private boolean isInputComplete() {
		if (geselecteerdeSchool == null) {
			LeerlingApplication.showSnackbar(rootView, R.string.selecteer_school);
			return false;
		}

		return true;
	}

	/**
	 * Builds the same request as performInloggen. It adds oidc_iss with the chosen URL, plus
	 * domain_hint when that hint is not blank.
	 */
	public void performInloggenSSO(VOidcUrl oidcUrl) {

		Environment environment = AppContext.shared().getEnvironment();

		AuthorizationServiceConfiguration serviceConfiguration =
			new AuthorizationServiceConfiguration(
				Uri.parse(environment.getAuthenticationAuthorizationpoint().toString()), // authorization endpoint
				Uri.parse(environment.getAuthenticationEndpoint().toString())); // token endpoint


		AuthorizationRequest.Builder authRequestBuilder =
			new AuthorizationRequest.Builder(
				serviceConfiguration, // the authorization service configuration
				Environment.getClientId(), // the client ID, typically pre-registered and static
				ResponseTypeValues.CODE, // the response_type value: we want a code
				Uri.parse(Environment.getCallbackUri())); // the redirect URI to which the auth response is sent


		// The openid scope makes this an OIDC request, and prompt=login asks the server to show
		// the login step even when a session exists.
		authRequestBuilder.setScope("openid");
		authRequestBuilder.setPrompt("login");

		Map<String,String> extraHints = new HashMap<>();

		if (!StringUtil.isNullOrBlank(oidcUrl.getDomainHint())) {
			extraHints.put("domain_hint", oidcUrl.getDomainHint());
		}

		// Needs a selected school; this method does not check for one itself.
		extraHints.put("tenant_uuid", geselecteerdeSchool.getUuid());
		extraHints.put("oidc_iss", oidcUrl.getUrl());
		extraHints.put("session", "no_session");

		authRequestBuilder.setAdditionalParameters(extraHints);

		AuthorizationRequest authRequest = authRequestBuilder.build();


		// AppAuth fires this pending intent after the redirect, and the result arrives in
		// onNewIntent.
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, LoginActivity.class), 0);

		authService.performAuthorizationRequest(
			authRequest,
			pendingIntent);
	}

	/**
	 * Stops early without a school, and otherwise sends only the tenant and session hints, with no
	 * issuer or domain hint.
	 */
	private void performInloggen(View view) {
		if (!isInputComplete()) {
			return;
		}

		Environment environment = AppContext.shared().getEnvironment();

		AuthorizationServiceConfiguration serviceConfiguration =
			new AuthorizationServiceConfiguration(
				Uri.parse(environment.getAuthenticationAuthorizationpoint().toString()), // authorization endpoint
				Uri.parse(environment.getAuthenticationEndpoint().toString())); // token endpoint


		AuthorizationRequest.Builder authRequestBuilder =
			new AuthorizationRequest.Builder(
				serviceConfiguration, // the authorization service configuration
				Environment.getClientId(), // the client ID, typically pre-registered and static
				ResponseTypeValues.CODE, // the response_type value: we want a code
				Uri.parse(Environment.getCallbackUri())); // the redirect URI to which the auth response is sent


		authRequestBuilder.setScope("openid");
		authRequestBuilder.setPrompt("login");

		Map<String,String> extraHints = new HashMap<>();
		extraHints.put("tenant_uuid", geselecteerdeSchool.getUuid());
		extraHints.put("session", "no_session");

		authRequestBuilder.setAdditionalParameters(extraHints);

		AuthorizationRequest authRequest = authRequestBuilder.build();


		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, LoginActivity.class), 0);

		authService.performAuthorizationRequest(
			authRequest,
			pendingIntent);
	}

	/**
	 * Converts AppAuth's token response and exception into the library's OAuth2 types and hands
	 * them to LoginPerformer.
	 */
	private void performResult(final TokenResponse response, final AuthorizationException ex) {

		runOnUiThread(new Runnable() {
			@Override
			public void run() {

				Map<String, String> additionalParameters = new HashMap<>();

				// Only string-valued extra parameters are copied, and values of any other type are
				// dropped.
				for (Map.Entry<String, ?> entry : response.additionalParameters.entrySet()) {
					if (entry.getValue() instanceof String) {
						additionalParameters.put(entry.getKey(), (String) entry.getValue());
					}
				}

				// The expiration instant is converted to a Joda LocalDateTime for OAuth2Response.
				final OAuth2Response oAuth2Response = response != null ?
					new OAuth2Response(response.accessToken, response.refreshToken,
						new LocalDateTime(response.accessTokenExpirationTime), additionalParameters) : null;

				final OAuth2Error oAuth2Error = ex != null ?
					new OAuth2Error(HTTPStatus.of(ex.code), ex.error, ex.errorDescription) : null;

				// The branch depends on whether a token response existed, not on the
				// PerformerResult passed in.
				new LoginPerformer(oAuth2Response, oAuth2Error).suggest(new Consumer<PerformerResult>() {
					@Override
					public void accept(PerformerResult result) {
						if (oAuth2Response != null) {
							handleSuccesfulLogin();
						} else {
							handleErrorSSOLogin(ex);
						}
					}
				});
			}
		});
	}

	/**
	 * Keeps the progress dialog open with the initial-load message while InitialFetchPerformer
	 * runs. Its callback is moved to the UI thread before touching views.
	 */
	private void handleSuccesfulLogin() {
		progressDialog.setMessage(StringUtil.get(R.string.initieel_laden));

		InitialFetchPerformer.shared().suggest(new Consumer<PerformerResult>() {
			@Override
			public void accept(final PerformerResult result) {
				LoginActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// On success, SplashActivity is started and this activity finished, so
						// back cannot return to login. On failure AppContext is cleared, so the
						// session stays cleared and the user can try again.
						if (result.isSuccess()) {
							dismissProgressDialog();
							LoginActivity.this.startActivity(new Intent(LoginActivity.this, SplashActivity.class));
							LoginActivity.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
							LoginActivity.this.finish();
						} else {
							AppContext.shared().clear();
							dismissProgressDialog();
							LeerlingApplication.showSnackbar(rootView, result.getMessage());
						}
					}
				});
			}
		});
	}

	private void performResult(final PerformerResult result) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (result.isSuccess()) {
					handleSuccesfulLogin();
				} else {
					AppContext.shared().clear();
					dismissProgressDialog();
					LeerlingApplication.showSnackbar(rootView, result.getMessage());
				}
			}
		});
	}

	/**
	 * A null exception produces the fixed Dutch message "Geen antwoord van server" instead of the
	 * exception text.
	 */
	private void handleErrorSSOLogin(AuthorizationException ex) {
		AppContext.shared().clear();
		dismissProgressDialog();
		LeerlingApplication.showSnackbar(rootView, ex != null ? ex.getMessage() : "Geen antwoord van server");
	}

	private void dismissProgressDialog() {
		// The guard means this can be called when the dialog was never shown or is already closed.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
}
