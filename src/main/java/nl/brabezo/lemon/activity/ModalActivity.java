/*
 * Shows a stack of controllers in the R.id.modal container through one nullable
 * NavigationController, and sends back presses to it. performModalController creates and presents
 * that stack, and removeModalController dismisses and forgets it. onBackPressedHandled returns
 * true whenever a modal exists.
 */
package nl.brabezo.lemon.activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import nl.brabezo.lemon.controller.Controller;
import nl.brabezo.lemon.controller.NavigationController;
import nl.brabezo.lemon.lemon.R;

/**
 * Extends activities with a FragmentManager so that modals can be shown and dismissed.
 */

public class ModalActivity extends AppCompatActivity {

    private @Nullable NavigationController modalController;

    public void performModalController(@NonNull Controller controller) {
        // Each call builds a new NavigationController on the support fragment manager, with the
        // given controller as its root.
        modalController = new NavigationController(getSupportFragmentManager(), R.id.modal, controller);
        modalController.present();
    }

    public void removeModalController() {
        if (modalController != null) {
            modalController.dismiss();
        }

        modalController = null;
    }

    public @Nullable NavigationController getModalController() {
        return modalController;
    }

    public boolean onBackPressedHandled() {
        boolean isHandled = modalController != null;
        if (isHandled) {
            // Back first pops within the modal. If nothing can be popped and the current
            // controller's dismiss also reports false, the whole modal is removed.
            if (!modalController.pop() && !modalController.getCurrent().dismiss()) {
                removeModalController();
            }
        }

        return isHandled;
    }

}
