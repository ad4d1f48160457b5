/*
 * Shifts a message row sideways by who sent it: setBericht picks a Mode, setMode stores it and
 * calls update, and update rewrites the container's left and right margins from that mode and
 * assigns the layout params back to the container.
 */
package nl.brabezo.somtoday.leerlinglib.view.viewholder;

import android.os.Build;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import nl.brabezo.lemon.App;
import nl.brabezo.lemon.view.SectionedViewHolder;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VBericht;

public abstract class BerichtViewHolder extends SectionedViewHolder {

    /**
     * Side indent for AFZENDER or ONTVANGER rows, 24 converted through App.px once when the class
     * loads.
     */
    private static final int MARGIN = App.px(24);

    private Mode mode = Mode.INITIEEL;

    public BerichtViewHolder(final View view) {
        super(view);
    }

    /**
     * A null message and the last message both fall back to INITIEEL, which has no side margins.
     * Otherwise the owner's own messages get AFZENDER and all others get ONTVANGER.
     */
    public void setBericht(final VBericht bericht, final boolean isLaatste) {
        if (bericht == null || isLaatste) {
            setMode(Mode.INITIEEL);
        } else {
            setMode(bericht.isEigenaar() ? Mode.AFZENDER : Mode.ONTVANGER);
        }
    }

    public Mode getMode() { return this.mode; }

    @Override
    public void update() {
        super.update();

        View container = getContainer();
        // The cast requires the container's parent to be a RecyclerView; other layout params would
        // throw ClassCastException.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)container.getLayoutParams();

        switch (this.mode) {
            case AFZENDER:
                setMargin(params, MARGIN, 0);
                break;

            case ONTVANGER:
                setMargin(params, 0, MARGIN);
                break;

            default:
                setMargin(params, 0, 0);
        }

        // Assigning the params back makes the container pick up the changed margins.
        container.setLayoutParams(params);
    }

    protected void setMode(final Mode mode) {
        this.mode = mode;
        update();
    }

    /**
     * Top and bottom margins are always reset to 0. From API 17 the same values are also set as
     * start and end margins.
     */
    private void setMargin(final RecyclerView.LayoutParams params, final int left, final int right) {
        params.setMargins(left, 0, right, 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            params.setMarginStart(left);
            params.setMarginEnd(right);
        }
    }

    public enum Mode {
        INITIEEL,
        AFZENDER,
        ONTVANGER
    }

}
