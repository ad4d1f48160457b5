/*
 * Turns the outcome of an OAuth2 login into a performer result. With a response, it stores the
 * authorization and runs the identity fetcher, succeeding only when that fetch leaves both an
 * account and an identity identifier set. With an OAuth2 error, it maps the HTTP status and error
 * text to a user-facing message, logs the error to Crashlytics and finishes with an authentication
 * error. On success, finish removes the stored login school and OIDC URL data before passing the
 * result on.
 */
package nl.brabezo.somtoday.leerlinglib.performer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import nl.brabezo.lemon.App;
import nl.brabezo.lemon.collection.Data;
import nl.brabezo.lemon.functional.Consumer;
import nl.brabezo.lemon.http.HTTPResponse;
import nl.brabezo.lemon.oauth.OAuth2Error;
import nl.brabezo.lemon.oauth.OAuth2Response;
import nl.brabezo.lemon.performer.Performer;
import nl.brabezo.lemon.performer.PerformerResult;
import nl.brabezo.lemon.util.StringUtil;
import nl.brabezo.somtoday.leerlinglib.AppContext;
import nl.brabezo.somtoday.leerlinglib.LoginException;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.constants.PerformerResults;
import nl.brabezo.somtoday.leerlinglib.fetcher.LoginSchoolFetcher;
import nl.brabezo.somtoday.leerlinglib.query.LoginSchoolQuery;
import nl.brabezo.somtoday.leerlinglib.query.OIDCUrlQuery;

public class LoginPerformer extends Performer {

    /**
     * Text searched for in the error description or type name to detect a locked account.
     */
    private static final String ACCOUNT_LOCKED = "Account locked";
    /**
     * Text searched for in the error description or type name to detect that the mobile app has
     * been switched off.
     */
    private static final String APPLICATION_DISABLED = "MOBILE_APP_DISABLED";

    private OAuth2Response response;
    private OAuth2Error error;

    public LoginPerformer(@Nullable OAuth2Response response, @Nullable OAuth2Error error) {
        this.response = response;
        this.error = error;
    }

    @Override
    protected void perform() {
        handleResponse();
    }

    public void handleResponse() {
        if (this.response != null) {
            AppContext.shared().setAuthorization(this.response);

            // The fetcher comes from the current scope and can be null, which ends the login with
            // an authorization error.
            Performer fetcher = AppContext.shared().getScope().getIdentiteitFetcher();

            if (fetcher != null) {
                fetcher.suggest(
                        true,
                        new Consumer<PerformerResult>() {

                            @Override
                            public void accept(@NonNull PerformerResult result) {
                                if (result.isSuccess()) {
                                    // A successful fetch still fails the login unless both the
                                    // account and the identity identifier have been set.
                                    if ((AppContext.shared().getAccountIdentifier() != null) && (AppContext.shared().getIdentiteitIdentifier() != null)) {
                                        LoginPerformer.this.finish(PerformerResults.AUTHENTICATION_AUTHENTICATED);
                                    } else {
                                        LoginPerformer.this.finish(PerformerResult.AUTHENTICATION_ERROR
                                                .withMessage(App.get().getString(R.string.kon_account_niet_verwerken)));
                                    }
                                } else if (result.equals(PerformerResults.AUTHENTICATION_INVALID_TYPE)) {
                                    // This result is passed through as it is, so callers can tell
                                    // an invalid account type apart from a general failure.
                                    LoginPerformer.this.finish(result);
                                } else {
                                    String msg = App.get().getString(R.string.error_account_opvragen);

                                    // A fetch message is appended after a space, for example the
                                    // generic text followed by "Timeout".
                                    if (!StringUtil.isNullOrBlank(result.getMessage())) {
                                        msg = StringUtil.join(" ", msg, result.getMessage());
                                    }

                                    LoginPerformer.this.finish(PerformerResult.AUTHENTICATION_ERROR.withMessage(msg));
                                }
                            }
                        });
            } else {
                finish(PerformerResult.AUTHENTICATION_ERROR
                        .withMessage(App.get().getString(R.string.kon_authorisatie_niet_verwerken)));
            }
        } else if (this.error != null) {
            // Default text for statuses the switch does not handle: the generic error text
            // followed by the numeric status code, such as 500.
            String errorMsg = StringUtil.join(" ", App.get().getString(R.string.onbekende_fout), Integer.valueOf(this.error.getStatus().getCode()));

            switch (this.error.getStatus()) {
                case BAD_REQUEST:
                // Bad request and unauthorized share one branch, which tells a locked account
                // apart from wrong credentials.
                case UNAUTHORIZED:
                    if (errorContains(this.error, ACCOUNT_LOCKED)) {
                        errorMsg = App.get().getString(R.string.account_geblokkeerd);
                    } else {
                        errorMsg = App.get().getString(R.string.onjuist_gebruiker_wachtwoord);
                    }
                    break;
                case FORBIDDEN:
                    if (errorContains(this.error, APPLICATION_DISABLED)) {
                        errorMsg = App.get().getString(R.string.app_uitgezet);
                    } else {
                        // Other forbidden errors show the generic text followed by the OAuth2
                        // error type.
                        errorMsg = StringUtil.join(" ", App.get().getString(R.string.onbekende_fout), this.error.getType());
                    }
                    break;
                case SERVICE_UNAVAILABLE:
                    errorMsg = App.get().getString(R.string.momenteel_niet_beschikbaar);
                    break;
                default:
                    break;
            }
            // The error is logged for every status, including those that get a specific message.
            crashlyticsLog(this.error);
            finish(PerformerResult.AUTHENTICATION_ERROR.withMessage(errorMsg));
        } else {
            // Geen response en geen error, dus vreemde situatie.
            crashlyticsLog("LoginPerformer aangeroepen zonder response of error");
            finish(PerformerResult.AUTHENTICATION_ERROR.withMessage(R.string.onbekende_fout));
        }
    }

    @Override
    protected void finish(@NonNull PerformerResult result) {
        // The login school and OIDC URL queries are cleared and committed only when login
        // succeeds.
        if (result.isSuccess()) {
            new LoginSchoolQuery().deleteAll();
            new OIDCUrlQuery().deleteAll();

            try {
                // A failing commit is ignored, so it cannot stop a successful login from
                // finishing.
                LoginSchoolFetcher.shared().commit(false);
            } catch (Exception e) {
                // Don't care
            }
        }

        super.finish(result);
    }

    private boolean errorContains(OAuth2Error error, String contains) {
        // Matches against both the description and the error type name; a null description is
        // skipped.
        return ((error.getDescription() != null && error.getDescription().contains(contains)) || error.getType().name().contains(contains));
    }

    /**
     * Sends status, message and description as one " / "-joined line.
     */
    private void crashlyticsLog(@NonNull OAuth2Error error) {
        crashlyticsLog(StringUtil.join(" / ", "STATUS: " + error.getStatus(), "MESSAGE: " + error.getMessage(), "DESCRIPTION: " + error.getDescription()));
    }

    /**
     * Nothing is logged when the response has no body.
     */
    private void crashlyticsLog(@NonNull HTTPResponse response) {
        Data data = response.getBody();

        if (data != null) {
            crashlyticsLog(StringUtil.join(" / ", "STATUS: " + response.getStatus(), "BODY: " + data.getString()));
        }
    }

    private void crashlyticsLog(@NonNull String message) {
        // The text is wrapped in a LoginException so that it can be recorded as an exception.
        crashlyticsLog(new LoginException(message));
    }

    private void crashlyticsLog(@Nullable Exception e) {
        // A null exception is ignored, and any failure while recording is swallowed.
        if (e != null) {
            try {
                if (e instanceof LoginException) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                } else {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            } catch (Exception e1) {
                // Don't care
            }
        }
    }
}
