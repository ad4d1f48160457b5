package nl.brabezo.lemon.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import nl.brabezo.lemon.util.ListUtil;

/**
 * Manages a navigation flow of controllers, starting at a root controller and presenting the
 * controller on top of the flow.
 *
 * @see ControllerFragment
 */
public final class NavigationController extends Controller {

    /**
     * Extra milliseconds to wait, after the enter animation, before the previous fragment is
     * detached.
     */
    private static final int ADDITIONAL_DELAY = 250;

    private @NonNull Controller current;
    private Handler handler;
    private boolean isAnimating;

    public NavigationController(FragmentManager manager, int container, @NonNull Controller rootController) {
        super(manager, container);

        this.current = rootController;
        this.handler = new Handler(Looper.getMainLooper());

        // This makes the root's parent the NavigationController. pop() relies on that to stop at
        // the root.
        rootController.setParent(this);
        addChild(rootController);
    }

    /** Returns the root of the navigation flow. */
    public @NonNull Controller getRootController() {
        Controller controller = ListUtil.getFirst(getChildren());
        if (controller == null) {
            throw new IllegalStateException("NavigationController must have a root");
        }

        return controller;
    }

    /** Returns the controller on top of the navigation flow. */
    public @NonNull Controller getCurrent() {
        return current;
    }

    // Navigation

    /**
     * Adds a controller to this NavigationController. Should only be used for setup, because it
     * doesn't animate the replacement of the current controller.
     */
    public void add(Controller controller) {
        Controller previous = current;
        current = controller;

        previous.addChild(controller);

        // current already points to the new controller here.
        FragmentTransaction transaction = controller.createTransaction(TransactionType.ADD, current.getEnterAnimation(), 0, 0, 0);
        if (transaction != null) {
            transaction.commitAllowingStateLoss();
        }
    }

    /** Pushes a controller on the flow and detaches the old one so that the new one is presented. */
    public void push(final Controller controller) {
        // Pushes made during an animation are dropped, not queued.
        if (isAnimating) {
            return;
        }

        final Controller previous = current;
        current = controller;

        previous.addChild(current);

        int enterAnimation = current.getEnterAnimation();

        FragmentTransaction transaction = controller.createTransaction(TransactionType.ATTACH, enterAnimation, 0, 0, 0);
        if (transaction == null) {
            return;
        }

        // With a context, the previous fragment stays attached until the enter animation plus
        // ADDITIONAL_DELAY has passed, so the new one animates over it. Without a context, it is
        // detached in the same transaction.
        Fragment fragment = previous.getFragment();
        Context context = fragment.getContext();
        if (context != null) {
            isAnimating = true;

            long duration = enterAnimation > 0 ? AnimationUtils.loadAnimation(context, enterAnimation).getDuration() : 0;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    FragmentTransaction transaction = previous.createTransaction(TransactionType.DETACH, 0, 0, 0, 0);
                    if (transaction != null) {
                        transaction.commitAllowingStateLoss();
                    }

                    isAnimating = false;
                }
            }, duration + ADDITIONAL_DELAY);
        } else {
            transaction.detach(fragment);
        }

        transaction.commitAllowingStateLoss();
    }

    /**
     * Pops the top-level controller off the flow and removes its representing fragment from
     * the parent FragmentManager, attaching the previous controller. Most of the time, this will happen
     * immeditately.
     */
    public boolean pop() {
        return pop(true);
    }

    /**
     * Pops the top-level controller off the flow and removes its representing fragment from
     * the parent FragmentManager, attaching the previous controller.
     *
     * @param animated Whether to animate the removal.
     */
    public boolean pop(boolean animated) {
        // True means the press is handled even though nothing moves. This stops callers from
        // dismissing while an animation runs or the controller refuses to pop.
        if (!current.isNavigationPoppable() || isAnimating) {
            return true;
        }

        Controller previous = current.getParent();

        // At the root the parent is the NavigationController itself, so false is returned and the
        // root is never popped.
        if (previous != null && !(previous instanceof NavigationController)) {
            Fragment fragment = current.getFragment();

            Context context = fragment.getContext();
            int exitAnimation = current.getExitAnimation();

            if (context == null) {
                FragmentTransaction transaction = previous.createTransaction(TransactionType.ATTACH, 0, animated ? exitAnimation : 0, 0, 0);
                if (transaction != null) {
                    transaction.remove(current.getFragment()).commitAllowingStateLoss();
                }
            } else {
                isAnimating = true;

                // isAnimating is reset only after the exit animation's duration, which blocks push
                // and pop until then.
                long duration = exitAnimation == 0 ? 0 : AnimationUtils.loadAnimation(context, exitAnimation).getDuration();

                FragmentTransaction transaction = previous.createTransaction(TransactionType.ATTACH, 0, 0, 0, 0);
                if (transaction != null) {
                    transaction.commitAllowingStateLoss();
                }

                transaction = current.createTransaction(TransactionType.REMOVE, 0, animated ? exitAnimation : 0, 0, 0);
                if (transaction != null) {
                    transaction.commitAllowingStateLoss();
                }

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isAnimating = false;
                    }
                }, duration);
            }

            current = previous;
            return true;
        }

        return false;
    }

    /** Pops all controller off the flow, back to the root of the flow. Most of the time, this will happen immeditately. */
    public boolean popToRoot() {
        return popToRoot(true);
    }

    /** Pops all controllers off the flow, back to the root of the flow. */
    public boolean popToRoot(boolean animated) {
        if (isAnimating) {
            return false;
        }

        Controller root = getRootController();
        if (root == current) {
            return false;
        }

        FragmentTransaction transaction = createTransaction();

        if (transaction != null) {
            // Every intermediate fragment between current and root is detached in one transaction.
            Controller previous = current.getParent();
            while (previous != null && previous != root) {
                transaction.detach(previous.getFragment());
                previous = previous.getParent();
            }

            transaction.commitAllowingStateLoss();
        }

        // current is re-parented directly under the root, so the pop that follows lands on the
        // root.
        root.removeChildren();
        root.addChild(current);

        return pop(animated);
    }

    @Nullable
    @Override
    public Controller<?> getPresentedController() {
        return current;
    }

    // Templatemethod

    @Override
    protected final int getEnterAnimation() {
        // Always zero; see the borrowing in Controller.present() and dismiss().
        return 0;
    }

    @Override
    protected final int getExitAnimation() {
        return 0;
    }

    @Override
    protected @NonNull ControllerFragment createFragment() {
        return new ControllerFragment<>();
    }
}
