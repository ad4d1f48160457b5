/*
 * Robolectric test of the Info screen. It checks the version line built from the installed
 * package's versionName and versionCode, together with the info text. Tapping the footer must
 * start an ACTION_VIEW intent for the maker's site. Confirming the Feedback dialog must produce a
 * mailto: view intent, which Host records among the intents it did not handle.
 */
package nl.brabezo.somtoday.leerlinglib.view.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;

import androidx.appcompat.app.AlertDialog;

import nl.brabezo.somtoday.leerlinglib.Host;
import nl.brabezo.somtoday.leerlinglib.Screens;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.activity.BaseActivity;
import nl.brabezo.somtoday.leerlinglib.constants.Features;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class InfoControllerTest {

    /** The version line and info text; the footer opens the maker's site, Feedback a mail to the student address. */
    @Test
    public void showsVersionOpensSiteAndFeedbackMail() throws Exception {
        try (Host host = new Host()) {
            BaseActivity main = host.signIn();
            Screens.open(host, main, Features.INFO);
            PackageInfo app = main.getPackageManager().getPackageInfo(main.getPackageName(), 0);
            // Expected version line, for example "<app_sub_name> 1.4 (27)": the name, a space,
            // versionName, then versionCode in brackets.
            Screens.await(host, main, main.getString(R.string.app_sub_name) + " " + app.versionName + " (" + app.versionCode + ")",
                    main.getString(R.string.info_fragment_text));

            Screens.find(main, main.getString(R.string.info_footer)).performClick();
            // peekNextStartedActivity reads the started intent without taking it off Robolectric's
            // queue.
            Intent site = shadowOf(main).peekNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, site.getAction());
            assertEquals("http://www.vendor.example", site.getDataString());
            host.run(1);

            Screens.tap(host, main, main.getString(R.string.mail_dialog_title));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            host.run(1);
            // The mail intent must be the latest entry in host.unhandled(), so earlier unhandled
            // intents do not disturb the check.
            Intent mail = host.unhandled().get(host.unhandled().size() - 1);
            assertEquals(Intent.ACTION_VIEW, mail.getAction());
            // Only the mailto prefix and local part are checked; the domain is not.
            assertTrue(mail.getDataString(), mail.getDataString().startsWith("mailto:feedback.leerling@"));
        }
    }
}
