/*
 * Walks the login screen on the Robolectric host. It covers the school chooser dialog with its
 * search filter and SSO row, the environment chooser behind five quick header taps, and sign-in
 * with the database it fills. It also covers SSO through an AppAuth request and the errors for a
 * missing school and an unreachable list. Each test reaches LoginActivity through SplashActivity
 * with the login helper, opens the school dialog with openScholen, and reads its rows from the
 * laid-out RecyclerView.
 */
package nl.brabezo.somtoday.leerlinglib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.openid.appauth.AuthorizationRequest;

import nl.brabezo.somtoday.leerlinglib.AppContext;
import nl.brabezo.somtoday.leerlinglib.Host;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.enums.Environment;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PAfspraak;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PLeerling;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PResultaat;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PSWIAfspraakToekenning;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PVak;
import nl.brabezo.somtoday.leerlinglib.query.LoginSchoolQuery;

import nl.brabezo.lemon.query.EntityQuery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /** The server's school list, the action-bar search, the chosen name and the SSO row. */
    @Test
    public void choosingASchoolFiltersTheListAndShowsItsNameAndSso() throws Exception {
        try (Host host = new Host()) {
            LoginActivity login = login(host);
            DialogFragment scholen = openScholen(host, login);
            // Both schools of the server's list, in the order shown.
            assertEquals(Arrays.asList("Brabant College", "Kempen Lyceum"), rows(scholen));

            Toolbar toolbar = scholen.getView().findViewById(R.id.toolbar);
            SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
            // setQuery with submit false only filters; run(0.2) lets the filter apply before the
            // rows are read.
            search.setQuery("lyc", false);
            host.run(0.2);
            assertEquals(Collections.singletonList("Kempen Lyceum"), rows(scholen));
            search.setQuery("xyz", false);
            host.run(0.2);
            // As asserted here, a query with no match leaves the last filtered list shown, so row
            // 0 is still Kempen Lyceum.
            assertEquals(Collections.singletonList("Kempen Lyceum"), rows(scholen));
            list(scholen).getChildAt(0).performClick();
            host.run(0.5);
            assertEquals("Kempen Lyceum", ((TextView) login.findViewById(R.id.school_naam)).getText().toString());
            // Kempen Lyceum has no SSO, so its SSO row is hidden; Brabant College below shows it.
            assertEquals(View.GONE, login.findViewById(R.id.inloggen_sso_container).getVisibility());

            // The dialog is opened anew and its list starts unfiltered, so row 0 is Brabant
            // College.
            scholen = openScholen(host, login);
            list(scholen).getChildAt(0).performClick();
            host.run(0.5);
            assertEquals("Brabant College", ((TextView) login.findViewById(R.id.school_naam)).getText().toString());
            assertEquals(View.VISIBLE, login.findViewById(R.id.inloggen_sso_container).getVisibility());
        }
    }

    /** Five quick taps on the header open the chooser; the choice outlives a logout. */
    @Test
    public void fiveQuickHeaderTapsChooseAnEnvironmentThatOutlivesLogout() throws Exception {
        try (Host host = new Host()) {
            LoginActivity login = login(host);
            View header = login.findViewById(R.id.login_header);
            for (int i = 0; i < 4; i++) {
                header.performClick();
            }
            // Sleeping 1.1 s lets the first four taps age out, so the next four open no chooser;
            // only the fifth tap of that quick run opens it.
            Thread.sleep(1100);
            for (int i = 0; i < 4; i++) {
                header.performClick();
            }
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
            header.performClick();

            AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(Arrays.asList("NIGHTLY", "LOCALHOST", "ACCEPTATIE", "TEST", "PRODUCTIE", "DEMO"),
                    strings(shadowOf(chooser).getItems()));
            // clickOnItem takes a list position, so Environment.TEST.ordinal() selects Test only
            // while the items follow the enum order asserted above.
            shadowOf(chooser).clickOnItem(Environment.TEST.ordinal());
            assertFalse(chooser.isShowing());
            // The chosen environment is shown on the login screen as Test.
            assertTrue(Host.texts(login).contains("Test"));

            login.finish();
            // A new LoginActivity after finish shows that the choice is kept in AppContext and
            // displayed again.
            login = host.launch(LoginActivity.class);
            assertEquals(Environment.TEST, AppContext.shared().getEnvironment());
            assertTrue(Host.texts(login).contains("Test"));

            login.findViewById(R.id.omgeving_container).performClick();
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(Environment.PRODUCTIE.ordinal());
            // Choosing PRODUCTIE through the environment row hides that row.
            assertEquals(View.GONE, login.findViewById(R.id.omgeving_container).getVisibility());
        }
    }

    /**
     * Signing in with the school account fills the database with what
     * LoginPerformer and InitialFetchPerformer fetched, and ends on the main screen.
     */
    @Test
    public void signingInFillsTheDatabase() throws Exception {
        try (Host host = new Host()) {
            host.signIn();

            // The expected ids and counts are those of the replacement server's data.
            assertEquals(Long.valueOf(1001), AppContext.shared().getAccountIdentifier());
            assertEquals(Long.valueOf(2001), AppContext.shared().getIdentiteitIdentifier());
            PLeerling sanne = AppContext.shared().getHuidigeLeerling();
            assertEquals("Sanne", sanne.getRoepnaam());
            assertEquals(Long.valueOf(41), AppContext.shared().getHuidigSchooljaar().getIdentifier());
            // The school list kept for the login screen is expected to be gone once signed in.
            assertTrue(new LoginSchoolQuery().isEmpty());
            assertEquals(5, new EntityQuery<>(PVak.class).count());
            assertTrue(new EntityQuery<>(PAfspraak.class, 7501L).exists());
            assertTrue(new EntityQuery<>(PSWIAfspraakToekenning.class, 9001L).exists());
            assertTrue(new EntityQuery<>(PResultaat.class, 31001L).exists());
        }
    }

    /** A school with one OIDC url signs in directly through it. */
    @Test
    public void ssoWithOneUrlSignsInThroughIt() throws Exception {
        try (Host host = new Host()) {
            LoginActivity login = login(host);
            // Row 0 of the unfiltered list is Brabant College, the school with an SSO row.
            list(openScholen(host, login)).getChildAt(0).performClick();
            host.run(0.5);
            login.findViewById(R.id.inloggen_sso_text).performClick();

            // peekNextStartedActivity reads the intent without removing it. Its authRequest extra
            // is the JSON of AppAuth's AuthorizationRequest, whose additional parameters carry the
            // school's issuer and domain hint.
            Intent started = shadowOf(login).peekNextStartedActivity();
            AuthorizationRequest request = AuthorizationRequest.jsonDeserialize(started.getStringExtra("authRequest"));
            assertEquals("https://sso.brabantcollege.example/oauth2", request.additionalParameters.get("oidc_iss"));
            assertEquals("brabantcollege.example", request.additionalParameters.get("domain_hint"));
            // The host completes the sign-in flow; the test waits, with a limit of 60, until
            // BaseActivity shows, then checks the identity the sign-in stored.
            host.runUntil(() -> host.shown() instanceof BaseActivity, 60);
            assertEquals(Long.valueOf(2001), AppContext.shared().getIdentiteitIdentifier());
        }
    }

    /** Error paths: Inloggen without a school, and a school list that cannot be fetched. */
    @Test
    public void noSchoolAndAFailedListAreReported() throws Exception {
        try (Host host = new Host()) {
            LoginActivity login = login(host);
            login.findViewById(R.id.inloggen_text).performClick();
            host.run(0.5);
            // Without a school the tap shows the selecteer_school message and starts no activity.
            assertTrue(Host.texts(login).contains(login.getString(R.string.selecteer_school)));
            assertNull(shadowOf(login).peekNextStartedActivity());

            // offline(true) makes the school list request fail; after run(1) the spinner is hidden
            // and the error text is in the dialog's window.
            host.offline(true);
            DialogFragment scholen = openScholen(host, login);
            host.run(1);
            assertEquals(View.GONE, scholen.getView().findViewById(R.id.progress).getVisibility());
            assertTrue(Host.texts(scholen.getDialog().getWindow().getDecorView()).toString().contains("Kon scholen niet laden"));
        }
    }



    /**
     * Signed out, SplashActivity forwards to LoginActivity; runUntil waits for that screen, so
     * callers get the live login activity.
     */
    private static LoginActivity login(Host host) throws Exception {
        host.launch(SplashActivity.class);
        host.runUntil(() -> host.shown() instanceof LoginActivity, 60);
        return (LoginActivity) host.shown();
    }

    private static DialogFragment openScholen(Host host, LoginActivity login) throws Exception {
        login.findViewById(R.id.school_button).performClick();
        // run(0.1) lets the fragment transaction commit before the dialog is looked up by its tag,
        // School.
        host.run(0.1);
        DialogFragment scholen = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("School");
        // The list becomes visible once the schools are loaded; laying it out then creates its row
        // views, so callers can click getChildAt(0).
        host.runUntil(() -> list(scholen).getVisibility() == View.VISIBLE, 60);
        Host.layout(list(scholen));
        return scholen;
    }

    private static RecyclerView list(DialogFragment scholen) {
        return scholen.getView().findViewById(R.id.table_view);
    }

    private static List<String> rows(DialogFragment scholen) {
        RecyclerView list = list(scholen);
        // RecyclerView creates child views only during layout, and getChildCount counts just those
        // attached rows, so the result holds the rows that fit, not the adapter's full count.
        Host.layout(list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return rows;
    }

    /**
     * Dialog items are CharSequences; converting them to String lets assertEquals compare them
     * with a list of String literals.
     */
    private static List<String> strings(CharSequence[] items) {
        List<String> strings = new ArrayList<>();
        for (CharSequence item : items) {
            strings.add(item.toString());
        }
        return strings;
    }

}
