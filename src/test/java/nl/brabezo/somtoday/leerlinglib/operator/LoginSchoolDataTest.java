/*
 * Checks that the school list becomes PLoginSchool entries with their OIDC urls, both through
 * LoginSchoolFetcher and through a LoginSchoolMapper fed by hand. The scholen helper queries
 * schools by search term and renders each one through VLoginSchool as name, uuid and a list of
 * urls. Each url is rendered as omschrijving, url and domain hint. The first test fetches twice to
 * show that a repeat fetch does not add urls. The second maps a list of two server entries, each
 * with its own school.
 */
package nl.brabezo.somtoday.leerlinglib.operator;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import nl.brabezo.lemon.collection.Data;
import nl.brabezo.lemon.operator.JSONParser;
import nl.brabezo.somtoday.leerlinglib.Host;
import nl.brabezo.somtoday.leerlinglib.fetcher.LoginSchoolFetcher;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PLoginSchool;
import nl.brabezo.somtoday.leerlinglib.model.special.SLoginServers;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VLoginSchool;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VOidcUrl;
import nl.brabezo.somtoday.leerlinglib.query.LoginSchoolQuery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The school list: organisaties.json through LoginSchoolMapper into the login schools and their
 * OIDC urls that the school and SSO pickers show.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginSchoolDataTest {
    @Test
    public void scholenMetHunOidcUrls() throws Exception {
        try (Host host = new Host()) {
            // No signIn precedes this fetch; the school list is fetched without an account.
            Sessie.haalOp(LoginSchoolFetcher.shared());
            // An empty search term lists every school. A school without oidcurls shows an empty
            // bracket list.
            assertEquals("[Brabant College 5a0c3f1e-8d2b-4c47-9e61-2f7b8a9d4c10 [Schoolaccount Brabant College "
                    + "https://sso.brabantcollege.example/oauth2 brabantcollege.example], "
                    + "Kempen Lyceum c2e7a9b4-1f36-4d8e-a5c0-7b9d3e2f6a81 []]", scholen(""));
            // The lowercase term matches the capitalised school name.
            assertEquals("[Kempen Lyceum c2e7a9b4-1f36-4d8e-a5c0-7b9d3e2f6a81 []]", scholen("kempen"));

            // Opening the school picker again fetches the list again; each school keeps one url per provider.
            Sessie.haalOp(LoginSchoolFetcher.shared());
            // Still exactly one url after the second fetch; a duplicate would show as a second
            // entry inside the brackets.
            assertEquals("[Brabant College 5a0c3f1e-8d2b-4c47-9e61-2f7b8a9d4c10 [Schoolaccount Brabant College "
                    + "https://sso.brabantcollege.example/oauth2 brabantcollege.example]]", scholen("brabant"));
        }
    }

    /** A list of two servers: each school keeps its own provider. */
    @Test
    public void scholenVanTweeServers() throws Exception {
        try (Host host = new Host()) {
            // The mapper is driven by hand in the order map, clean, finish, as Sessie.verwerk
            // does. The body is parsed with JSONParser into SLoginServers instead of
            // LinkableParser.
            LoginSchoolMapper mapper = new LoginSchoolMapper();
            mapper.map(new JSONParser<>(SLoginServers.class).parse(new Data("[{\"instellingen\":[{\"naam\":\"Brabant College\","
                    + "\"uuid\":\"5a0c3f1e-8d2b-4c47-9e61-2f7b8a9d4c10\",\"oidcurls\":[{\"url\":\"https://sso.brabantcollege.example/oauth2\","
                    + "\"omschrijving\":\"Schoolaccount\",\"domain_hint\":\"brabantcollege.example\"}]}]},"
                    + "{\"instellingen\":[{\"naam\":\"Kempen Lyceum\",\"uuid\":\"c2e7a9b4-1f36-4d8e-a5c0-7b9d3e2f6a81\",\"oidcurls\":[]}]}]")));
            mapper.clean();
            mapper.finish();
            // Here each url's omschrijving is exactly its JSON value. After a fetch, the first
            // test shows it followed by the school's name.
            assertEquals("[Brabant College 5a0c3f1e-8d2b-4c47-9e61-2f7b8a9d4c10 [Schoolaccount https://sso.brabantcollege.example/oauth2 "
                    + "brabantcollege.example], Kempen Lyceum c2e7a9b4-1f36-4d8e-a5c0-7b9d3e2f6a81 []]", scholen(""));
        }
    }

    private static String scholen(String zoekterm) {
        List<String> scholen = new ArrayList<>();
        for (PLoginSchool school : LoginSchoolQuery.zoekterm(zoekterm).selectAll()) {
            VLoginSchool vSchool = new VLoginSchool(school);
            List<String> urls = new ArrayList<>();
            for (VOidcUrl url : vSchool.getOidcUrls()) {
                urls.add(url.getOmschrijving() + " " + url.getUrl() + " " + url.getDomainHint());
            }
            scholen.add(vSchool.getNaam() + " " + vSchool.getUuid() + " " + urls);
        }
        return scholen.toString();
    }
}
