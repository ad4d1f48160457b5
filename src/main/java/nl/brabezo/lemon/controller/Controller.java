package nl.brabezo.lemon.controller;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import nl.brabezo.lemon.performer.PerformerResult;

import org.joda.time.Duration;

/**
 * Controllers control ControllerFragments. They hold any necessary logic that is bound to a lifecycle
 * unlike Fragments. They can be put on a navigation flow by NavigationControllers, setup parent/child-relations
 * between each other and execute transactions on FragmentManagers.
 *
 * @see NavigationController
 */
public abstract class Controller<F extends ControllerFragment> {

    public enum TransactionType {
        ADD, ATTACH, DETACH, REMOVE
    }

    private F fragment;
    private FragmentManager manager;
    private Integer container;

    private Controller<?> parent;
    private List<Controller<?>> children;

    private boolean isFragmentAdded = false;
    private Runnable presentCompletion;

    public Controller() {
        this.children = new ArrayList<>();
    }

    public Controller(FragmentManager manager, int container) {
        this();
        setup(manager, container);
    }

    /** Templatemethod for creating the representing ControllerFragment. */
    protected abstract F createFragment();

    // Interaction

    public final Controller getParent() {
        return parent;
    }

    public final List<Controller<?>> getChildren() {
        return children;
    }

    /**
     * The fragment is created lazily and only once. It needs setup() to have supplied a manager
     * and container first, otherwise this throws.
     */
    public final F getFragment() {
        if (fragment == null) {
            if (manager == null || container == null) {
                throw new IllegalStateException("No fragmentmanager or container when requesting fragment");
            }

            fragment = createFragment();
            fragment.setController(this);
        }

        return fragment;
    }

    public final NavigationController getNavigationController() {
        Controller parent = getParent();
        if (parent instanceof NavigationController) {
            return (NavigationController) parent;
        } else if (parent != null) {
            return parent.getNavigationController();
        }

        return null;
    }

    public final void present() {
        present(null);
    }

    public final void present(Runnable completion) {
        int animation = getEnterAnimation();
        this.presentCompletion = completion;

        NavigationController navigationController = getNavigationController();
        // A NavigationController has no animation of its own, so when it is presented outside any
        // flow it borrows the enter animation of its current controller.
        if (animation == 0 && navigationController == null && this instanceof NavigationController) {
            Controller current = ((NavigationController) this).getCurrent();
            animation = current.getEnterAnimation();
        }

        FragmentTransaction transaction = createTransaction(TransactionType.ATTACH, animation, 0);
        if (transaction != null) {
            transaction.commitAllowingStateLoss();
        }
    }

    public boolean onBackPressed() {
        return false;
    }

    public final boolean dismiss() {
        int exitAnimation = getExitAnimation();

        NavigationController navigationController = getNavigationController();
        // Same borrowing as in present(), here for the exit animation.
        if (exitAnimation == 0 && navigationController == null && this instanceof NavigationController) {
            Controller current = ((NavigationController) this).getCurrent();
            exitAnimation = current.getExitAnimation();
        }

        if (manager != null) {
            // The top controller of a flow is popped rather than removed, so the flow's current
            // controller stays in step.
            if (navigationController != null && navigationController.getCurrent() == this) {
                return navigationController.pop();
            }

            // Returns false when the fragment was never added, because there is nothing to remove.
            FragmentTransaction transaction = createTransaction(TransactionType.REMOVE, 0, exitAnimation);
            if (transaction == null) {
                return false;
            }

            transaction.commitAllowingStateLoss();
        }

        // True is also returned when there is no manager, which means nothing happened.
        return true;
    }

    public final FragmentTransaction createTransaction() {
        final FragmentManager manager = getManager();
        return manager != null ? manager.beginTransaction() : null;
    }

    public final FragmentTransaction createTransaction(TransactionType type, int enterAnimation, int exitAnimation) {
        return createTransaction(type, enterAnimation, exitAnimation, 0, 0);
    }

    public final FragmentTransaction createTransaction(
            TransactionType type,
            int enterAnimation, int exitAnimation,
            int popEnterAnimation, int popExitAnimation) {
        // The work goes to the controller visually on top, recursively, so a NavigationController
        // acts on its current controller's fragment.
        Controller<?> target = getPresentedController();
        FragmentTransaction transaction = null;

        if (target != this) {
            transaction = target.createTransaction(type, enterAnimation, exitAnimation, popEnterAnimation, popExitAnimation);
        } else {
            transaction = createTransaction();
            final Integer container = getContainer();
            final F fragment = getFragment();
            if (transaction != null && container != null) {
                boolean updated = true;
                transaction.setCustomAnimations(enterAnimation, exitAnimation, popEnterAnimation, popExitAnimation);

                switch (type) {
                    case ADD:
                        transaction.add(container, fragment);
                        isFragmentAdded = true;
                        break;

                    case ATTACH:
                        // A fragment that has never been added cannot be attached, so the first
                        // ATTACH adds it.
                        if (isFragmentAdded) {
                            transaction.attach(fragment);
                        } else {
                            transaction.add(container, fragment);
                            isFragmentAdded = true;
                        }
                        break;

                    case DETACH:
                        if (isFragmentAdded) {
                            transaction.detach(fragment);
                        } else {
                            updated = false;
                        }
                        break;

                    case REMOVE:
                        if (isFragmentAdded) {
                            transaction.remove(fragment);
                            isFragmentAdded = false;
                        } else {
                            updated = false;
                        }
                        break;
                }

                // Null means the transaction would change nothing, and callers must not commit it.
                if (!updated) {
                    transaction = null;
                }
            }
        }

        return transaction;
    }

    /** Whether this is the root of its NavigationController. Always returns false if not added to a NavigationController. */
    public final boolean isNavigationRoot() {
        NavigationController navigationController = getNavigationController();
        return navigationController != null && navigationController.getRootController() == this;
    }

    /**
     * The Controller this controller is presenting. This method only returns something other than
     * 'this' when it's overridden. It should return the controller that is visually on top of the
     * fragment stack of this controller.
     */
    public Controller<?> getPresentedController() {
        return this;
    }

    /** Whether a controller is a part of a navigation flow and can be invoked with pop(). */
    public boolean isNavigationPoppable() {
        return true;
    }

    /** Run on the ui thread. */
    public void runOnUiThread(Runnable action) {
        runOnUiThread(Duration.ZERO, action);
    }

    /** Run on the ui thread, optionally with a specific delay. */
    public void runOnUiThread(Duration delay, Runnable action) {
        Fragment fragment = getFragment();
        Activity activity = fragment.getActivity();
        if ( activity != null) {
            long millis = delay.getMillis();
            // Zero or negative delays run directly through the activity. Nothing runs when the
            // fragment has no activity.
            if (millis > 0) {
                new Handler(activity.getMainLooper()).postDelayed(action, millis);
            } else {
                activity.runOnUiThread(action);
            }
        }
    }

    // Set up (Should only be used internally)

    protected final void setup(FragmentManager manager, int container) {
        // Only the first manager and container stick; later calls are ignored.
        if (this.manager == null || this.container == null) {
            this.manager = manager;
            this.container = container;
        }
    }

    protected void setup() {}

    // Templatemethods

    protected Integer getContainer() {
        return container;
    }

    protected FragmentManager getManager() {
        return manager;
    }

    /** Adds a child controller and sets it up with this controller's manager and container. */
    protected void addChild(Controller child) {
        // A child is only linked when this controller has been set up; otherwise the call does
        // nothing.
        if (manager != null && container != null) {
            children.add(child);
            child.setParent(this);
            child.setup(manager, container);
        }
    }

    protected void removeChildren() {
        children.clear();
    }

    protected final void setParent(Controller parent) {
        this.parent = parent;
    }

    /** Called by a ControllerFragment when it has appeared and notified visual components. */
    protected void fragmentDidAppear() {
        // The completion is cleared before posting, so it runs at most once per present().
        if (presentCompletion != null) {
            Runnable completion = presentCompletion;
            presentCompletion = null;

            new Handler(Looper.getMainLooper()).post(completion);
        }
    }

    /** Called by a ControllerFragment when it will appear and notified visual components. */
    protected void fragmentWillAppear() {}

    /** Called by a ControllerFragment when it has disappeared and notified visual components. */
    protected void fragmentDidDisappear() {}

    /** Called by a ControllerFragment when it will disappear and notified visual components. */
    protected void fragmentWillDisappear() {}

    /** Called when a Controller needs to reload. */
    protected void reload() {}

    /** Gets an animation when appearing. Defaults to {@link ControllerFragment#getEnterAnimation()}. */
    protected int getEnterAnimation() {
        return getFragment().getEnterAnimation();
    }

    /** Gets an animation when disappearing. Defaults to {@link ControllerFragment#getExitAnimation()}. */
    protected int getExitAnimation() {
        return getFragment().getExitAnimation();
    }

    // Helpers for performers

    protected final void reload(final PerformerResult result) {
        if (result.isReload()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    reload();
                }
            });
        }
    }

    protected final <T> void reload(final PerformerResult result, Class<T> dataType, Object... parameters) {
        if (result.isReload()) {
            // Every parameter must be non-null; a null one throws here, outside the try.
            // Constructor lookup uses exact runtime classes, so primitive or supertype parameters
            // will not match.
            Class<?>[] parameterTypes = new Class[parameters.length];

            for (int i = 0; i < parameters.length; i++) {
                parameterTypes[i] = parameters[i].getClass();
            }

            try {
                Constructor<T> constructor = dataType.getDeclaredConstructor(parameterTypes);
                boolean wasAccessible = constructor.isAccessible();
                constructor.setAccessible(true);
                final T data = constructor.newInstance(parameters);
                constructor.setAccessible(wasAccessible);
                // Only methods declared on the concrete class are found, not inherited ones.
                final Method method = getClass().getDeclaredMethod("reload", dataType);
                final boolean accessible = method.isAccessible();

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            method.setAccessible(true);
                            method.invoke(Controller.this, data);
                            method.setAccessible(accessible);
                            // The plain reload() always follows reload(data).
                            reload();
                        } catch (Exception ex) {
                            Log.w("Controller", "Could not invoke reload: " + ex.getMessage());
                        }
                    }
                });
            } catch (Exception ex) {
                Log.w("Controller", "Could not construct " + dataType.getSimpleName() + ": " + ex.getMessage());
            }
        }
    }

}
