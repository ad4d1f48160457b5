package nl.brabezo.lemon.annotation;

import static nl.brabezo.somtoday.leerlinglib.Screens.tab;
import static nl.brabezo.somtoday.leerlinglib.Screens.top;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import androidx.fragment.app.Fragment;

import java.lang.reflect.Field;

import nl.brabezo.lemon.tabmenu.TabMenuFragment;
import nl.brabezo.somtoday.leerlinglib.Host;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.activity.BaseActivity;
import nl.brabezo.somtoday.leerlinglib.constants.Features;
import nl.brabezo.somtoday.leerlinglib.view.fragment.MeerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Binding by name, through the app's own annotated classes: the login screen's click methods (in
 * the sign-in), fields of a fragment and of its superclasses, a name its layout lacks and a field
 * that is no view.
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
            assertSame(meer.getView().findViewById(R.id.table_view), meer.getTableView());
            // A name the layout lacks leaves the field null instead of failing the binding.
            assertNull(field(meer, "mailView"));
        }
    }

    private static Object field(Fragment fragment, String name) throws Exception {
        // Walks the class and then each superclass, since getDeclaredField sees only the fields a
        // class declares itself.
        for (Class<?> c = fragment.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                // Lets fields that are not public be read.
                field.setAccessible(true);
                return field.get(fragment);
            } catch (NoSuchFieldException notHere) {
                // a superclass declares it
            }
        }
        // A name no class in the chain declares fails the test rather than reading as null.
        throw new NoSuchFieldException(name);
    }
}
