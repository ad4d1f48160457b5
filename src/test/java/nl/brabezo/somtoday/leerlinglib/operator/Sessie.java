package nl.brabezo.somtoday.leerlinglib.operator;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import nl.brabezo.lemon.collection.Data;
import nl.brabezo.lemon.oauth.OAuth2Response;
import nl.brabezo.lemon.operator.Mapper;
import nl.brabezo.lemon.performer.Performer;
import nl.brabezo.lemon.performer.PerformerResult;
import nl.brabezo.somtoday.leerlinglib.AppContext;
import nl.brabezo.somtoday.leerlinglib.Host;
import nl.brabezo.somtoday.leerlinglib.model.generated.Linkable;
import nl.brabezo.somtoday.leerlinglib.performer.InitialFetchPerformer;
import nl.brabezo.somtoday.leerlinglib.performer.LoginPerformer;

import org.joda.time.LocalDateTime;
import org.robolectric.shadows.ShadowLooper;

/**
 * Test helpers of the data tests: a session with a token obtained from the replacement server and
 * stored as the app stores it (LoginPerformer), forced fetches that are waited for, and JSON fed
 * through the parser and a mapper as a fetcher does.
 */
public final class Sessie {
    private static final String SCHOOL = "5a0c3f1e-8d2b-4c47-9e61-2f7b8a9d4c10";

    private Sessie() {
    }

    /**
     * Signs in the account with this user name, as LoginActivity does with the token it got, and
     * loads the initial data.
     */
    public static void aanmelden(Host host, String gebruikersnaam) throws Exception {
        boolean ouder = AppContext.shared().isOuderApp();
        String redirect = ouder ? "somtodayouder://oauth/callback" : "somtodayleerling://oauth/callback";
        String client = ouder ? "YOUR_OUDER_CLIENT_ID" : "YOUR_LEERLING_CLIENT_ID";
        HttpURLConnection authorize = (HttpURLConnection) new URL(host.server.getUrl() + "/oauth2/authorize?response_type=code&client_id="
                + client + "&redirect_uri=" + encode(redirect) + "&tenant_uuid=" + SCHOOL + "&login_hint=" + gebruikersnaam).openConnection();
        authorize.setInstanceFollowRedirects(false);
        String location = authorize.getHeaderField("Location");
        String code = location.substring(location.indexOf("code=") + 5);
        HttpURLConnection token = (HttpURLConnection) new URL(host.server.getUrl() + "/oauth2/token").openConnection();
        token.setDoOutput(true);
        try (OutputStream out = token.getOutputStream()) {
            out.write(("grant_type=authorization_code&client_id=" + client + "&code=" + code + "&redirect_uri=" + encode(redirect))
                    .getBytes(StandardCharsets.UTF_8));
        }
        JsonObject json = JsonParser.parseString(new String(token.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        OAuth2Response response = new OAuth2Response(json.get("access_token").getAsString(), json.get("refresh_token").getAsString(),
                LocalDateTime.now().plusSeconds(json.get("expires_in").getAsInt()),
                Collections.singletonMap("somtoday_api_url", json.get("somtoday_api_url").getAsString()));
        wacht(new LoginPerformer(response, null), false);
        wacht(InitialFetchPerformer.shared(), true);
    }

    /** Performs the performer forced, as a refresh does, and waits for its result. */
    public static PerformerResult haalOp(Performer performer) throws Exception {
        return wacht(performer, true);
    }

    private static PerformerResult wacht(Performer performer, boolean forced) throws Exception {
        AtomicReference<PerformerResult> result = new AtomicReference<>();
        performer.suggest(forced, result::set);
        long eind = System.currentTimeMillis() + 30000;
        while (result.get() == null && System.currentTimeMillis() < eind) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertNotNull(performer + " did not finish", result.get());
        assertTrue(performer + ": " + result.get() + " " + result.get().getInfo(), result.get().isSuccess());
        return result.get();
    }

    /**
     * Parses the JSON with the LinkableParser and maps, cleans and writes it with the mapper, as a
     * complete fetch does.
     */
    public static <F extends Linkable, T> List<T> verwerk(Class<F> type, Mapper<F, T> mapper, String json) throws Exception {
        List<T> mapped = mapper.map(new LinkableParser<>(type).parse(new Data(json)));
        mapper.clean();
        mapper.finish();
        return mapped;
    }

    private static String encode(String text) throws Exception {
        return URLEncoder.encode(text, "UTF-8");
    }
}
