/*
 * Inflates a fragment's layout from a class annotation, binds the annotated view fields to it and
 * then calls the setup hook. The constructor finds the annotation once, onCreateView turns it into
 * a view, and subclasses override setup to work with the bound views.
 */
package nl.brabezo.lemon.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.lang.annotation.Annotation;

import nl.brabezo.lemon.annotation.AttachLayout;
import nl.brabezo.lemon.annotation.AttachLayoutByName;
import nl.brabezo.lemon.annotation.ViewAttacher;

public class AttachableFragment extends Fragment {

    private View container;
    private Annotation annotation;

    public AttachableFragment() {
        super();

        Annotation a;

        a = null;

        // Walk up the class hierarchy until a layout annotation is found
        for (Class<?> c = this.getClass(); a == null && c.getSuperclass() != null; c = c.getSuperclass()) {
            a = getAnnotationFor(c);
        }

        // The nearest annotated class in the hierarchy wins. A class without either annotation
        // fails when it is constructed, not later when it is inflated.
        if (a != null) {
            annotation = a;
        } else {
            throw new IllegalArgumentException("Missing annotation: AttachLayout or AttachLayoutByName");
        }
    }

    public View getContainer() {
        return container;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v;

        if (annotation instanceof AttachLayout) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            v = inflater.inflate(((AttachLayout) annotation).value(), container, false);
        } else {
            int identifier;

            // getIdentifier returns 0 for an unknown name, which makes the inflate below fail.
            identifier = getContext().getResources().getIdentifier(((AttachLayoutByName) annotation).value(), "layout",
                    getContext().getPackageName());

            v = inflater.inflate(identifier, container, false);
        }

        // The view is stored and attached before setup, so setup can rely on every annotated field
        // being bound.
        this.container = v;

        ViewAttacher.attach(this, v);

        setup();

        return v;
    }

    private Annotation getAnnotationFor(Class<?> c) {
        if (c.isAnnotationPresent(AttachLayout.class)) {
            return c.getAnnotation(AttachLayout.class);
        } else if (c.isAnnotationPresent(AttachLayoutByName.class)) {
            return c.getAnnotation(AttachLayoutByName.class);
        } else {
            return null;
        }
    }

    protected void setup() {

    }
}
