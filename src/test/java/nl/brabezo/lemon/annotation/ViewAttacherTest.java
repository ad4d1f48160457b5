package nl.brabezo.lemon.annotation;

import static nl.brabezo.somtoday.leerlinglib.Screens.tab;
import static nl.brabezo.somtoday.leerlinglib.Screens.tapRow;
import static nl.brabezo.somtoday.leerlinglib.Host.texts;
import static nl.brabezo.somtoday.leerlinglib.Screens.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import java.lang.reflect.Field;

import nl.brabezo.lemon.tabmenu.TabMenuFragment;
import nl.brabezo.somtoday.leerlinglib.Host;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.Screens;
import nl.brabezo.somtoday.leerlinglib.activity.BaseActivity;
import nl.brabezo.somtoday.leerlinglib.constants.Features;
import nl.brabezo.somtoday.leerlinglib.view.fragment.InfoFragment;
import nl.brabezo.somtoday.leerlinglib.view.fragment.MeerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Binding by name, through the app's own annotated classes: the login screen's click methods (in
 * the sign-in), fields of a fragment and of its superclasses, a name its layout lacks, a field that
 * is no view, and a click method of a fragment.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewAttacherTest {

    @Test
    public void fieldsAndClickMethodsAreBoundByName() throws Exception {
        try (Host host = new Host()) {
            // The sign-in taps school_button and inloggen_text, LoginActivity's @OnClickByName methods.
            BaseActivity base = host.signIn();

            TabMenuFragment menu = base.getMenuController().getTabFragment();
            assertSame(base.findViewById(R.id.navigation), menu.getNavigation());
            assertNull("a field that is no view is left alone", field(menu, "fragment"));

            // MeerFragment binds the fields of TableViewFragment and BaseFragment; its layout has
            // no mail_view.
            tab(host, base, Features.MEER);
            MeerFragment meer = (MeerFragment) top(base);
            assertEquals("Meer", meer.getToolbar().getTitle().toString());
            assertSame(meer.getView().findViewById(R.id.table_view), meer.getTableView());
            assertNull(field(meer, "mailView"));

            // InfoFragment's layout has a mail_view, and a footer with a click method.
            tapRow(host, meer.getTableView(), "Info");
            InfoFragment info = (InfoFragment) top(base);
            assertEquals("Info", info.getToolbar().getTitle().toString());
            assertTrue(texts(info.getView()).contains(info.getVersieTextView().getText().toString()));
            View mail = info.getView().findViewById(R.id.mail_view);
            assertSame(mail, field(info, "mailView"));
            mail.performClick();
            host.run(0.5);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            assertEquals("Feedback", texts(((AlertDialog) ShadowDialog.getLatestDialog()).getWindow().getDecorView()).get(0));
            ShadowDialog.getLatestDialog().dismiss();

            info.getView().findViewById(R.id.footer_brabezo).performClick();
            Intent opened = shadowOf(base).getNextStartedActivity();
            assertNotNull(opened);
            assertEquals("http://www.vendor.example", opened.getDataString());
        }
    }

    private static Object field(Fragment fragment, String name) throws Exception {
        for (Class<?> c = fragment.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(fragment);
            } catch (NoSuchFieldException notHere) {
                // a superclass declares it
            }
        }
        throw new NoSuchFieldException(name);
    }
}
