/*
 * Binds the annotated view fields of a RecyclerView row as soon as the holder is built, then calls
 * setup; update is an empty hook for subclasses.
 */
package nl.brabezo.lemon.fragment;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import nl.brabezo.lemon.annotation.ViewAttacher;

public class AttachableViewHolder extends RecyclerView.ViewHolder {

    private View container;
    private Context context;

    public AttachableViewHolder(View view) {
        super(view);

        container = view;
        context = view.getContext();

        ViewAttacher.attach(this, view);

        // setup runs inside this constructor, before any subclass field initializers or
        // constructor body.
        setup();
    }

    public final View getContainer() {
        return container;
    }

    public final Context getContext() {
        return context;
    }

    public void setup() {

    }

    public void update() {

    }
}
