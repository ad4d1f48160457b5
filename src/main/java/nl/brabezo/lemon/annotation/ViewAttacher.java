package nl.brabezo.lemon.annotation;

import android.content.res.Resources;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Binds AttachViewByName fields and OnClickByName methods to views found by their id names.
 */
public final class ViewAttacher {

    /**
     * Only static methods; never instantiated.
     */
    private ViewAttacher() {
    }

    /**
     * Walks the class of target and its superclasses, so inherited fields and methods are bound
     * too. Names are resolved as ids in the package of root's context and looked up below root
     * only. A name that is not in that layout (or not an id at all) sets its field to null and
     * leaves its method without a listener. Fields whose type is not a View are left alone.
     */
    public static void attach(final Object target, View root) {
        Resources resources = root.getResources();
        // Looked up once and used for every name, so ids are found in this package only.
        String packageName = root.getContext().getPackageName();

        // Subclass members are bound before superclass ones. Object is skipped.
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                AttachViewByName annotation = field.getAnnotation(AttachViewByName.class);

                // The annotation on a field that is not a View is ignored without an error.
                if (annotation != null && View.class.isAssignableFrom(field.getType())) {
                    field.setAccessible(true);
                    try {
                        // An unknown name yields null, so the field is reset rather than keeping
                        // an earlier view.
                        field.set(target, find(root, annotation.value(), resources, packageName));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }

            // When a superclass method names the same view, its listener is set last and replaces
            // the subclass's.
            for (final Method method : c.getDeclaredMethods()) {
                OnClickByName annotation = method.getAnnotation(OnClickByName.class);

                if (annotation != null) {
                    View view = find(root, annotation.value(), resources, packageName);

                    if (view != null) {
                        method.setAccessible(true);
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Calls the method on the same target that was bound.
                                invoke(target, method, v);
                            }
                        });
                    }
                }
            }
        }
    }

    private static View find(View root, String name, Resources resources, String packageName) {
        // getIdentifier returns 0 for a name that is not an id.
        int identifier = resources.getIdentifier(name, "id", packageName);

        return identifier != 0 ? root.findViewById(identifier) : null;
    }

    /** The clicked view is passed only to methods that declare a parameter for it. */
    private static void invoke(Object target, Method method, View view) {
        try {
            // A method with one parameter is given the view; the annotation limits that parameter
            // to View.
            if (method.getParameterTypes().length == 1) {
                method.invoke(target, view);
            } else {
                method.invoke(target);
            }
        } catch (InvocationTargetException e) {
            // Unwraps the method's own exception so it leaves onClick as thrown; a checked
            // exception is wrapped.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            } else if (cause instanceof Error) {
                throw (Error) cause;
            } else {
                throw new IllegalStateException(cause);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
