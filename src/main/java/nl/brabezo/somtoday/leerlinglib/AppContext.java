/*
 * Keeps the app-wide session state as a singleton Performer, read from and written to preferences
 * on every call: environment, local server address, OAuth token, account, identity, current
 * student and school-year ids, push token and boolean settings. Getters that return records
 * resolve the stored id through a query each time. fetch, logout and clear chain the performers
 * that sync the device and load data. logout runs the device sync first and only on success calls
 * clear, which wipes the database, performers, preferences and attachments and then notifies
 * CONTEXT_CLEARED. ContextScope, taken from the app label, decides whether the student or the
 * parent variant is running.
 */
package nl.brabezo.somtoday.leerlinglib;

import com.google.gson.Gson;

import java.io.File;

import nl.brabezo.lemon.App;
import nl.brabezo.lemon.functional.Consumer;
import nl.brabezo.lemon.net.URLComponents;
import nl.brabezo.lemon.oauth.OAuth2Response;
import nl.brabezo.lemon.performer.Performer;
import nl.brabezo.lemon.performer.PerformerResult;
import nl.brabezo.lemon.performer.ScopedPerformerMap;
import nl.brabezo.lemon.query.Database;
import nl.brabezo.lemon.util.FileUtil;
import nl.brabezo.lemon.util.PreferencesUtil;
import nl.brabezo.lemon.util.RunUtil;
import nl.brabezo.lemon.util.StringUtil;
import nl.brabezo.somtoday.leerlinglib.constants.PerformerResults;
import nl.brabezo.somtoday.leerlinglib.constants.Voorkeur;
import nl.brabezo.somtoday.leerlinglib.converter.GsonConverter;
import nl.brabezo.somtoday.leerlinglib.dao.DaoMaster;
import nl.brabezo.somtoday.leerlinglib.enums.Environment;
import nl.brabezo.somtoday.leerlinglib.fetcher.AfspraakFetcher;
import nl.brabezo.somtoday.leerlinglib.fetcher.LeerlingFetcher;
import nl.brabezo.somtoday.leerlinglib.fetcher.ResultaatFetcher;
import nl.brabezo.somtoday.leerlinglib.fetcher.VerzorgerFetcher;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PIdentiteit;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PLeerling;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PSchooljaar;
import nl.brabezo.somtoday.leerlinglib.performer.AccountDeviceSynchronizer;
import nl.brabezo.somtoday.leerlinglib.performer.DeleteFirebaseIdPerformer;
import nl.brabezo.somtoday.leerlinglib.performer.ToekenningFetchPerformer;
import nl.brabezo.somtoday.leerlinglib.query.LeerlingQuery;
import nl.brabezo.somtoday.leerlinglib.query.SchooljaarQuery;
import nl.brabezo.somtoday.leerlinglib.query.VerzorgerQuery;
import nl.brabezo.somtoday.leerlinglib.util.BijlageUtil;
import nl.brabezo.somtoday.leerlinglib.util.NotificatieUtil;

import org.joda.time.DateTime;
import org.joda.time.Instant;

public class AppContext extends Performer {
    public static final String NOTIFICATIE_DATA = "notificatie_data";
    /**
     * Created eagerly once; shared() hands out this instance, so all state lives in preferences
     * rather than in separate objects.
     */
    private static final AppContext SHARED = new AppContext();
    /**
     * Preference keys; clear() wipes every key, so ENVIRONMENT and LOCALHOST_ADDRESS are the only
     * ones restored afterwards.
     */
    private static final String ENVIRONMENT = "environment";
    private static final String LOCALHOST_ADDRESS = "localhost_address";
    private static final String ACCESS_TOKEN = "access_token";
    private static final String PUSH_TOKEN = "push_token";
    private static final String ACCOUNT_IDENTIFIER = "account_identifier";
    private static final String IDENTITEIT_CONTEXT = "identiteit_context";
    private static final String LEERLING_CONTEXT = "leerling_context";
    private static final String SCHOOLJAAR_CONTEXT = "schooljaar_context";
    private Gson gson = GsonConverter.gsonWithDate();

    public static AppContext shared() {
        return SHARED;
    }

    /**
     * The scope is recomputed from the app label on each call, not cached.
     */
    public boolean is(ContextScope scope) {
        return ContextScope.get().equals(scope);
    }

    public ContextScope getScope() {
        return ContextScope.get();
    }

    /**
     * The environment's default endpoint takes precedence; only without one is the token's
     * "somtoday_api_url" info used, and in both cases "rest/v1" is appended. Example: no default
     * endpoint and a token whose info holds an API url gives that url plus /rest/v1. Without
     * either source, an empty URLComponents is returned instead of null.
     */
    public URLComponents getEndpoint() {
        URLComponents endpoint = getEnvironment().getDefaultEndpoint();
        OAuth2Response authorization = getAuthorization();

        if (endpoint != null) {
            return endpoint.appendPathComponents(true, "rest", "v1");
        } else if (authorization != null) {
            String somtodayApiUrl = StringUtil
                .toString(authorization.getInfo("somtoday_api_url"));

            if (somtodayApiUrl != null) {
                return new URLComponents(somtodayApiUrl)
                    .appendPathComponents(true, "rest", "v1");
            } else {
                return new URLComponents("");
            }
        } else {
            return new URLComponents("");
        }
    }

    public Environment getEnvironment() {
        // Falls back to PRODUCTIE when no environment has been stored.
        return PreferencesUtil
            .getEnum(ENVIRONMENT, Environment.class, Environment.PRODUCTIE);
    }

    public void setEnvironment(Environment environment) {
        PreferencesUtil.setEnum(ENVIRONMENT, environment);
    }

    public String getLocalhostAddress() {
        return PreferencesUtil.getString(LOCALHOST_ADDRESS, Environment.LOCALHOST_ADDRESS);
    }

    public void setLocalhostAddress(String address) {
        PreferencesUtil.setString(LOCALHOST_ADDRESS, address);
    }

    public boolean isAuthorized() {
        // All three must be stored; a token without account or identity id does not count as
        // authorized.
        return getAuthorization() != null && getAccountIdentifier() != null
            && getIdentiteitIdentifier() != null;
    }

    public OAuth2Response getAuthorization() {
        return PreferencesUtil.getFromJSON(ACCESS_TOKEN, OAuth2Response.class);
    }

    public void setAuthorization(OAuth2Response response) {
        PreferencesUtil.setAsJSON(ACCESS_TOKEN, response);
    }

    public Long getAccountIdentifier() {
        return PreferencesUtil.getLong(ACCOUNT_IDENTIFIER);
    }

    public void setAccountIdentifier(Long identifier) {
        PreferencesUtil.setLong(ACCOUNT_IDENTIFIER, identifier);
    }

    public PIdentiteit getIdentiteit() {
        // In the student app the identity is a leerling, otherwise a verzorger, both looked up by
        // the same stored identity id.
        if (is(ContextScope.LEERLING)) {
            return new LeerlingQuery().select(getIdentiteitIdentifier());
        }

        return new VerzorgerQuery().select(getIdentiteitIdentifier());
    }

    public Long getIdentiteitIdentifier() {
        return PreferencesUtil.getLong(IDENTITEIT_CONTEXT);
    }

    public void setIdentiteitIdentifier(Long identifier) {
        PreferencesUtil.setLong(IDENTITEIT_CONTEXT, identifier);
    }

    public Long getHuidigeLeerlingIdentifier() {
        return PreferencesUtil.getLong(LEERLING_CONTEXT);
    }

    public void setHuidigeLeerlingIdentifier(Long identifier) {
        // The new id is always stored, but the CONTEXT_SWITCHED notification and fetch only happen
        // when neither the shared nor the own-student LeerlingFetcher is running; while one is
        // active the switch is stored silently.
        PreferencesUtil.setLong(LEERLING_CONTEXT, identifier);
        if (!LeerlingFetcher.shared().isActive() && !LeerlingFetcher.me().isActive()) {
            LeerlingFetcher.shared().notify(PerformerResults.CONTEXT_SWITCHED);
            fetch();
        }
    }

    public PLeerling getHuidigeLeerling() {
        Long huidigeLeerlingIdentifier = getHuidigeLeerlingIdentifier();

        // Returns null without querying when no student is selected.
        if (huidigeLeerlingIdentifier != null) {
            return new LeerlingQuery().select(huidigeLeerlingIdentifier);
        } else {
            return null;
        }
    }

    public Long getHuidigSchooljaarIdentifier() {
        return PreferencesUtil.getLong(SCHOOLJAAR_CONTEXT);
    }

    public void setHuidigSchooljaarIdentifier(Long identifier) {
        PreferencesUtil.setLong(SCHOOLJAAR_CONTEXT, identifier);
    }

    public PSchooljaar getHuidigSchooljaar() {
        return new SchooljaarQuery().select(getHuidigSchooljaarIdentifier());
    }

    public boolean getVoorkeurValue(Voorkeur voorkeur) {
        // The preference key is the setting's toString(), with the setting's own default when
        // nothing is stored.
        return PreferencesUtil.getBoolean(voorkeur.toString(), voorkeur.getDefaultValue());
    }

    public void setVoorkeurValue(Voorkeur voorkeur, boolean value) {
        PreferencesUtil.setBoolean(voorkeur.toString(), value);
    }

    public String getPushToken() {
        return PreferencesUtil.getString(PUSH_TOKEN);
    }

    public void setPushToken(String token) {
        PreferencesUtil.setString(PUSH_TOKEN, token);
        // Storing a new token suggests a device sync so the stored token is handed to
        // AccountDeviceSynchronizer.
        AccountDeviceSynchronizer.shared().suggest();
    }

    public void fetch() {
        // Does nothing while not authorized.
        if (isAuthorized()) {
            suggest(AccountDeviceSynchronizer.shared(), AfspraakFetcher.huidig(), ToekenningFetchPerformer.shared());

            ResultaatFetcher resultaatFetcher = ResultaatFetcher.huidig();

            if (resultaatFetcher != null) {
                Instant lastPerformedAt = resultaatFetcher.getLastPerformedAt();

                // Results are re-suggested at most once per day: when never run, or last run
                // before today's midnight. Example: last run yesterday 23:00 is before today
                // 00:00, so it is suggested; last run today 08:00 is not.
                if (lastPerformedAt == null || lastPerformedAt
                    .isBefore(new DateTime().withTimeAtStartOfDay())) {
                    resultaatFetcher.suggest();
                }
            }
        }
    }

    public void logout() {
        // The token is copied into a final local before removal so the callback can put it back.
        final String pushToken = getPushToken();
        // Removed before the sync runs, so the sync sees the device without a push token.
        PreferencesUtil.remove(PUSH_TOKEN);

        AccountDeviceSynchronizer.shared().suggest(new Consumer<PerformerResult>() {
            @Override
            public void accept(PerformerResult result) {
                // Local data is only cleared after a successful sync; on failure the session stays
                // intact.
                if (result.isSuccess()) {
                    clear();
                } else {
                    // Restore the push token so the device stays registered
                    PreferencesUtil.setString(PUSH_TOKEN, pushToken);
                    AppContext.this.notify(PerformerResults.CONTEXT_ERROR);
                }
            }
        });
    }

    public void clear() {
        RunUtil.runSync(new Runnable() {
            @Override
            public void run() {
                NotificatieUtil.clear();
                // Tables are dropped and recreated so the schema exists again, empty, for the next
                // login.
                DaoMaster.dropAllTables(Database.shared().getDatabase(), true);
                DaoMaster.createAllTables(Database.shared().getDatabase(), true);
                ScopedPerformerMap.clear();

                // The environment and the LOCALHOST address are saved before clearing preferences
                // and written back after, so logout does not switch servers.
                Environment environment = getEnvironment();
                // Read without a default, unlike getLocalhostAddress, so only an explicitly stored
                // value is carried over.
                String localhostAddress = PreferencesUtil.getString(LOCALHOST_ADDRESS);
                PreferencesUtil.clear();
                setEnvironment(environment);
                setLocalhostAddress(localhostAddress);
                // Suggested after the preferences are cleared, so it runs against the reset state.
                DeleteFirebaseIdPerformer.shared().suggest();

                File bijlageDirectoryHandle = BijlageUtil.getBijlageDirectoryFile();
                // The attachment directory is only deleted when BijlageUtil returns one.
                if (bijlageDirectoryHandle != null) {
                    FileUtil.delete(bijlageDirectoryHandle);
                }

                // Notified last, once database, preferences and files are all reset.
                AppContext.this.notify(PerformerResults.CONTEXT_CLEARED);
            }
        });
    }

    public boolean isLeerlingApp() {
        return is(ContextScope.LEERLING);
    }

    public boolean isOuderApp() {
        return is(ContextScope.OUDER);
    }

    private void clearVoorkeuren() {
        Voorkeur[] voorkeuren = Voorkeur.values();

        for (Voorkeur voorkeur: voorkeuren) {
            PreferencesUtil.remove(voorkeur.name());
        }
    }

    public enum ContextScope {
        LEERLING, OUDER;

        // The app label decides whether this is the student or the parent app
        private static ContextScope get() {
            // Compares the label resource lowercased with "leerling"; for example a label
            // "Leerling" gives LEERLING, any other label gives OUDER.
            String name = App.get().getString(App.get().getApplicationInfo().labelRes);

            if (name.toLowerCase().equals("leerling")) {
                return LEERLING;
            } else {
                return OUDER;
            }
        }

        public String getTitel() {
            // OUDER and any other value share the parent title.
            switch (this) {
                case LEERLING:
                    return "Somtoday Leerling";
                case OUDER:
                default:
                    return "Somtoday Ouder";
            }
        }

        public String getFeedbackEmail() {
            switch (this) {
                case LEERLING:
                    return "feedback.leerling@mail.example";
                case OUDER:
                default:
                    return "feedback.ouder@mail.example";
            }
        }

        public Performer getIdentiteitFetcher() {
            // Returns null without a stored token; otherwise the own-identity fetcher matching
            // this scope.
            if (AppContext.shared().getAuthorization() != null) {
                if (this == LEERLING) {
                    return LeerlingFetcher.me();
                } else {
                    return VerzorgerFetcher.me();
                }
            } else {
                return null;
            }
        }
    }
}
