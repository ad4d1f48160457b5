/*
 * Holds the reply field under a message. setInhoud stores the text and redraws. update() writes
 * the text and, when the caller has set the initial flag, focuses the field once and opens the
 * keyboard. removeFocus makes the container focusable so that the field can give up focus.
 */
package nl.brabezo.somtoday.leerlinglib.view.viewholder;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import nl.brabezo.lemon.App;
import nl.brabezo.lemon.annotation.AttachViewByName;
import nl.brabezo.lemon.view.SectionedViewHolder;
import nl.brabezo.somtoday.leerlinglib.R;

public class BerichtReactieViewHolder extends SectionedViewHolder {
    @AttachViewByName("reactie")
    private EditText reactieView;

    private String inhoud;

    /**
     * Defaults to false. update() resets it after one use, so each setInitieel(true) yields
     * exactly one focus and keyboard request.
     */
    private boolean isInitieel;

    public BerichtReactieViewHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.item_bericht_reactie);
    }

    public EditText getReactieView() {
        return reactieView;
    }

    public void setInitieel(boolean initieel) {
        isInitieel = initieel;
    }

    public void setInhoud(String inhoud) {
        this.inhoud = inhoud;
        update();
    }

    public void removeFocus() {
        View container = getContainer();
        // The container is made focusable before the field clears its focus, so focus has a place
        // to go other than back to the field.
        container.setFocusableInTouchMode(true);
        container.setFocusable(true);

        reactieView.clearFocus();

        container.setFocusableInTouchMode(true);
        container.setFocusable(true);
    }

    private void setMargin(int start, int end) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) reactieView.getLayoutParams();
        layoutParams.setMargins(start, 0, end, 0);
        // setMarginStart and setMarginEnd exist only from API 17. Older versions get only the left
        // and right margins set just above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            layoutParams.setMarginStart(start);
            layoutParams.setMarginEnd(end);
        }
    }

    @Override
    public void setup() {
        super.setup();
        reactieView.setHint(R.string.reactie);
    }

    @Override
    public void update() {
        super.update();

        if (inhoud != null) {
            reactieView.setText(inhoud);
        } else {
            // A null text empties the field, so a reused holder does not keep an earlier reply.
            reactieView.setText("");
        }

        if (isInitieel) {
            isInitieel = false;

            reactieView.clearFocus();
            reactieView.requestFocus();

            // The keyboard request is posted to the main looper instead of run inline, so it
            // happens after the current pass, once the field holds focus.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    App.get().showKeyboard(reactieView);
                }
            });
        }
    }
}
