package nl.brabezo.somtoday.leerlinglib.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class EditTextUtil {
	/**
	 *Geef focus aan edittext en toon keyboard als er op de tag parent wordt gedrukt. 
	 *
	 * @param parentView de parent view
	 * @param editTextId de id van het bijhorende edittext veld
	 */
	public static void focusOnParentTouch(View parentView, int editTextId) {
		// The listener is attached to the parent, and the EditText is looked up once when it is
		// set.
		final EditText editText = parentView.findViewById(editTextId);

		parentView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				editText.requestFocus();

				InputMethodManager inputMethodManager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				// SHOW_FORCED keeps the keyboard up even though the show came from a click rather
				// than direct typing in the field.
				inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
			}
		});
	}
}
