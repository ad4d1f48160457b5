/*
 * Checks which persistent entity becomes the app's identity after sign-in, for the student app and
 * for the parent app. Each test opens a Host, signs in, and reads the account identifier and the
 * identity type from AppContext, then the three account rows through accountRijen. The student
 * test goes on to the current leerling's vestiging, lesuren and VRestricties. The parent test
 * switches the Host to the parent app before sign-in, then lists VSelectieLeerlingen, running a
 * LeerlingQuery per child to read whether it has an examendossier.
 */
package nl.brabezo.somtoday.leerlinglib.operator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import nl.brabezo.somtoday.leerlinglib.AppContext;
import nl.brabezo.somtoday.leerlinglib.Host;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PLeerling;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PVerzorger;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VRestricties;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VSelectieLeerling;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VSelectieLeerlingen;
import nl.brabezo.somtoday.leerlinglib.query.LeerlingQuery;
import nl.brabezo.somtoday.leerlinglib.view.controller.AccountController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Account and identity data: account/me with its restricties and the leerling or verzorger that
 * becomes the app's identity, through AccountMapper, LeerlingMapper and VerzorgerMapper into the
 * account rows, the restricties and the parent app's student switch.
 */
@RunWith(RobolectricTestRunner.class)
public class IdentiteitDataTest {
    @Test
    public void leerlingIsDeIdentiteitVanDeLeerlingApp() throws Exception {
        try (Host host = new Host()) {
            host.signIn("sanne.jansen");
            // The account identifier is set by signIn and differs per account: 1001 here and 1002
            // in the parent test.
            assertEquals(Long.valueOf(1001), AppContext.shared().getAccountIdentifier());
            assertTrue(AppContext.shared().getIdentiteit() instanceof PLeerling);
            assertEquals("[Sanne Jansen, sanne.jansen@leerling.brabantcollege.example, 0612345678]", accountRijen());

            PLeerling leerling = AppContext.shared().getHuidigeLeerling();
            assertEquals("Brabant College Centrum", leerling.getVestiging().getNaam());
            // The current leerling's lestijden hold eight lesuren.
            assertEquals(8, leerling.getLestijden().getLesuren().size());
            // The restricties of account/me belong to the leerling's vestiging.
            VRestricties restricties = new VRestricties();
            // The restricties carry the vestiging identifier they apply to, here 11.
            assertEquals(11, restricties.getVestigingIdentifier());
            assertTrue(restricties.isBerichtenVerzendenAan() && restricties.isLesurenVerbergenAan());
        }
    }

    @Test
    public void verzorgerIsDeIdentiteitVanDeOuderApp() throws Exception {
        try (Host host = new Host()) {
            // parentApp is called before signIn, and the identity check below expects a PVerzorger
            // rather than a PLeerling.
            host.parentApp();
            host.signIn("p.bakker");
            assertEquals(Long.valueOf(1002), AppContext.shared().getAccountIdentifier());
            assertTrue(AppContext.shared().getIdentiteit() instanceof PVerzorger);
            assertEquals("[P.J. Bakker, pj.bakker@mail.example, 0645678901]", accountRijen());

            // The children are the leerlingen to switch between; the first is the current one.
            List<String> kinderen = new ArrayList<>();
            // For each child the persistent leerling is looked up by its identifier, because the
            // examendossier flag is read from the query result and not from the selection row.
            for (VSelectieLeerling kind : new VSelectieLeerlingen().getLeerlingen()) {
                kinderen.add(kind.getNaam() + (kind.isHuidig() ? " huidig" : "")
                        + (new LeerlingQuery().select(kind.getIdentifier()).getHeeftExamendossier() ? " examendossier" : ""));
            }
            // Only the first child is marked huidig, and only the second has an examendossier.
            assertEquals("[Daan huidig, Lotte examendossier]", kinderen.toString());
        }
    }

    private static String accountRijen() {
        // The rows are read through getValue of the AccountController.Row constants, in the order
        // naam, email, mobiel.
        return "[" + AccountController.Row.NAAM.getValue() + ", " + AccountController.Row.EMAIL.getValue() + ", "
                + AccountController.Row.MOBIEL.getValue() + "]";
    }
}
