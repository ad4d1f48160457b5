/*
 * Deletes this device's Firebase Cloud Messaging token through a single shared instance. perform
 * returns at once, and the performer finishes later in the completion listener with success, or
 * with an error that carries the task's exception. A synchronous throw from the Firebase call also
 * ends in an error result.
 */
package nl.brabezo.somtoday.leerlinglib.performer;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessaging;

import nl.brabezo.lemon.performer.Performer;
import nl.brabezo.lemon.performer.PerformerResult;

public class DeleteFirebaseIdPerformer extends Performer {

    /**
     * Created eagerly and exposed only through shared, as the constructor is private.
     */
    private static final DeleteFirebaseIdPerformer SHARED = new DeleteFirebaseIdPerformer();

    private DeleteFirebaseIdPerformer() {
    }

    @NonNull
    public static DeleteFirebaseIdPerformer shared() {
        return SHARED;
    }

    @Override
    protected void perform() {
        try {
            FirebaseMessaging.getInstance().deleteToken().addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    finish(PerformerResult.SUCCESS);
                } else {
                    finish(PerformerResult.ERROR.withInfo(task.getException()));
                }
            });
        } catch (Exception e) {
            finish(PerformerResult.ERROR.withInfo(e));
        }
    }

}
