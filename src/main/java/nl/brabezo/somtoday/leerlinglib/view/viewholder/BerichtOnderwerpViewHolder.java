/*
 * Holds the subject field of a new message. On the first update only, after a short delay, it
 * focuses the field and opens the keyboard. The subject text lives only in the EditText.
 */
package nl.brabezo.somtoday.leerlinglib.view.viewholder;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import nl.brabezo.lemon.App;
import nl.brabezo.lemon.annotation.AttachViewByName;
import nl.brabezo.lemon.util.StringUtil;
import nl.brabezo.lemon.view.SectionedViewHolder;
import nl.brabezo.somtoday.leerlinglib.R;

public class BerichtOnderwerpViewHolder extends SectionedViewHolder {
    @AttachViewByName("onderwerp")
    private EditText onderwerpView;

    /**
     * Starts true, so only the first update() schedules the focus request; later redraws leave
     * focus alone.
     */
    private boolean isInitieel = true;

    public BerichtOnderwerpViewHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.item_bericht_onderwerp);
    }

    public EditText getOnderwerpView() {
        return onderwerpView;
    }

    public String getOnderwerp() {
        return StringUtil.get(onderwerpView.getText().toString());
    }

    public void setOnderwerp(String onderwerp) {
        onderwerpView.setText(onderwerp);
    }

    @Override
    public void update() {
        super.update();

        if (isInitieel) {
            isInitieel = false;

            // Runs on the main looper after 400 ms. Clearing and then requesting focus forces a
            // fresh focus gain before showKeyboard is asked to open the keyboard.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    onderwerpView.clearFocus();
                    onderwerpView.requestFocus();
                    App.get().showKeyboard(onderwerpView);
                }
            }, 400);
        }
    }
}
