/*
 * Checked exception whose only content is the message handed on to Exception.
 */
package nl.brabezo.somtoday.leerlinglib.model.special;

public class NotificationNotValidException extends Exception {

	public NotificationNotValidException(String message) {
		super(message);
	}

}
