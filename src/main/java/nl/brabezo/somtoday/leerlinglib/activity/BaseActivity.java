/*
 * Base activity for the app's tab screens: it builds the bottom tab menu and its overflow list
 * from the feature list, slides that menu out of and back into view, and reacts to results
 * reported by the fetchers and performers it observes. LeerlingFetcher and AuthorizationPerformer
 * are observed from onCreate to onDestroy; AccountMeFetcher and AppContext only while resumed. A
 * notification in a launch or new intent may switch the current student and stores its feature in
 * notificatieFeature, which the next onResume selects once. On a context switch the menu is
 * hidden, rebuilt and shown again, and touch is re-enabled when it is back.
 */
package nl.brabezo.somtoday.leerlinglib.activity;

import android.animation.Animator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.FirebaseMessaging;

import nl.brabezo.lemon.controller.Controller;
import nl.brabezo.lemon.controller.NavigationController;
import nl.brabezo.lemon.menu.Feature;
import nl.brabezo.lemon.performer.Performer;
import nl.brabezo.lemon.performer.PerformerObserver;
import nl.brabezo.lemon.performer.PerformerResult;
import nl.brabezo.lemon.tabmenu.TabMenuActivity;
import nl.brabezo.lemon.tabmenu.TabMenuController;
import nl.brabezo.lemon.tabmenu.TabMoreController;
import nl.brabezo.lemon.view.AnimatorFinishListener;
import nl.brabezo.somtoday.leerlinglib.AppContext;
import nl.brabezo.somtoday.leerlinglib.LeerlingApplication;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.SimpleAnimatorListener;
import nl.brabezo.somtoday.leerlinglib.constants.Features;
import nl.brabezo.somtoday.leerlinglib.constants.PerformerResults;
import nl.brabezo.somtoday.leerlinglib.constants.Voorkeur;
import nl.brabezo.somtoday.leerlinglib.fetcher.AccountMeFetcher;
import nl.brabezo.somtoday.leerlinglib.fetcher.LeerlingFetcher;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PLeerling;
import nl.brabezo.somtoday.leerlinglib.model.special.PNotificatie;
import nl.brabezo.somtoday.leerlinglib.model.special.PNotificatieType;
import nl.brabezo.somtoday.leerlinglib.performer.AuthorizationPerformer;
import nl.brabezo.somtoday.leerlinglib.performer.StoragePermissionPerformer;
import nl.brabezo.somtoday.leerlinglib.query.LeerlingQuery;
import nl.brabezo.somtoday.leerlinglib.view.controller.FeatureInactiefController;
import nl.brabezo.somtoday.leerlinglib.view.controller.MeerController;

public class BaseActivity extends TabMenuActivity implements PerformerObserver {
    /**
     * Looked up in onStart, so hideMenu and showMenu must not run before onStart.
     */
    private View                 menuView;
    /**
     * Feature named by the last handled notification; it stays set until onResume selects it and
     * clears it.
     */
    private Feature              notificatieFeature;

    public void hideMenu() {
        hideMenu(null);
    }

    public void showMenu() {
        showMenu(null);
    }

    /**
     * Slides the menu down by its own measured height over 300 ms and forwards each animator event
     * to the optional listener. On end or cancel the menu becomes GONE after the caller's callback
     * has run, so a hidden menu takes no layout space.
     */
    public void hideMenu(final Animator.AnimatorListener listener) {
        menuView.animate()
                .translationY(menuView.getMeasuredHeight())
                .setDuration(300)
                .setListener(new SimpleAnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        if (listener != null) {
                            listener.onAnimationStart(animation);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (listener != null) {
                            listener.onAnimationEnd(animation);
                        }

                        menuView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        if (listener != null) {
                            listener.onAnimationCancel(animation);
                        }

                        menuView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                        if (listener != null) {
                            listener.onAnimationRepeat(animation);
                        }
                    }
                })
                .start();
    }

    /**
     * Made visible before animating so the slide back to translation 0 can be seen. The finish
     * callback is reported to the caller as onAnimationEnd.
     */
    public void showMenu(final Animator.AnimatorListener listener) {
        menuView.setVisibility(View.VISIBLE);
        menuView.animate()
                .translationY(0)
                .setDuration(300)
                .setListener(new AnimatorFinishListener() {
                    @Override
                    public void onAnimationStart(Animator animation, boolean isReverse) {
                        menuView.setVisibility(View.VISIBLE);

                        if (listener != null) {
                            listener.onAnimationStart(animation);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                        if (listener != null) {
                            listener.onAnimationRepeat(animation);
                        }
                    }

                    @Override
                    public void finish(Animator animation, boolean isReverse) {
                        if (listener != null) {
                            listener.onAnimationEnd(animation);
                        }
                    }
                })
                .start();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // R.id.menu must exist in the content view, or menuView stays null.
        menuView = findViewById(R.id.menu);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 1 is handled, and its outcome goes to StoragePermissionPerformer.
        if (requestCode == 1) {
            // An empty result array counts as ERROR. Otherwise a single denial makes ERROR: for
            // [GRANTED, DENIED] the loop stops at index 1.
            if (grantResults.length > 0) {
                PerformerResult result = PerformerResult.SUCCESS;
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        result = PerformerResult.ERROR;
                        break;
                    }
                }

                StoragePermissionPerformer.activity(this).notify(result);
            } else {
                StoragePermissionPerformer.activity(this).notify(PerformerResult.ERROR);
            }
        }
    }

    @Override
    public void performerFinished(Performer performer, final PerformerResult result) {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                if (result.equals(PerformerResult.AUTHENTICATION_ERROR) || result.equals(PerformerResults.AUTHENTICATION_LOGOUT)) {
                    AppContext.shared().logout();
                } else if (result.equals(PerformerResults.CONTEXT_SWITCHED)) {
                    hideAndRecreateMenu();
                } else if (result.equals(PerformerResults.CONTEXT_CLEARED)) {
                    // Touch is restored before leaving; SplashActivity then starts as a
                    // non-initial launch with a fade, and finish removes this activity from the
                    // back stack.
                    enableUserInteraction();
                    startActivity(new Intent(BaseActivity.this, SplashActivity.class).putExtra(SplashActivity.IS_INITIAL, false));
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    finish();
                }
            }
        });
    }

    @Override
    public void performerStarted(Performer performer) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Passes null rather than savedInstanceState, so the superclass receives no saved state to
        // restore.
        super.onCreate(null);

        // These two observers stay registered for the whole lifetime and are removed in onDestroy.
        LeerlingFetcher.shared().addObserver(this);
        AuthorizationPerformer.shared().addObserver(this);

        // Only records the notification's student and feature; the feature is selected later in
        // onResume.
        performNotificatie(getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The flag is true only between onResume and onPause or onDestroy.
        LeerlingApplication.isActief = true;

        // These observers are paired with the removals in onPause, so their results arrive only
        // while in the foreground; fetch runs again on every resume.
        AccountMeFetcher.shared().addObserver(this);
        AppContext.shared().addObserver(this);
        AppContext.shared().fetch();

        // The push token arrives asynchronously; a failed task is ignored and only a successful
        // token is stored.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                if (task.isSuccessful()) {
                    AppContext.shared().setPushToken(task.getResult());
                }
            }
        });

        // A pending notification feature is selected once and then cleared, so later resumes keep
        // the user's own selection. The more controller, when present, is set fixed first.
        if (notificatieFeature != null) {
            if (getMoreController() != null) {
                getMoreController().setFixed(true);
            }

            getMenuController().select(notificatieFeature);
            notificatieFeature = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        AppContext.shared().removeObserver(this);
        AccountMeFetcher.shared().removeObserver(this);

        LeerlingApplication.isActief = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // AppContext is removed here too, covering any path where onPause did not remove it.
        AppContext.shared().removeObserver(this);
        LeerlingFetcher.shared().removeObserver(this);
        AuthorizationPerformer.shared().removeObserver(this);

        LeerlingApplication.isActief = false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Android calls onResume after onNewIntent, so a feature set here is selected on that
        // resume.
        performNotificatie(intent);
    }

    @Override
    protected void createMenu(TabMenuController menuController) {
        // Inactive features appear as placeholders unless the user's preference hides them.
        boolean toonInactief = !AppContext.shared()
                .getVoorkeurValue(Voorkeur.VERBERG_INACTIEVE_FEATURES);

        // Only features before MEER in Features.all() can be tabs, so MEER must be in that list;
        // indexOf would give -1 and subList would throw.
        int seperatorIdx = Features.all()
                .indexOf(Features.MEER);
        for (Feature feature : Features.all()
                .subList(0, seperatorIdx)) {
            // Caps the tabs before MEER at four. With six active features before MEER, the first
            // four become tabs, MEER is the fifth, and the other two fall to the more menu.
            if (menuController.getChildren()
                    .size() < 4) {

                Controller controller = getControllerFor(feature, toonInactief);
                if (controller != null) {
                    menuController.addChild(new NavigationController(getSupportFragmentManager(), R.id.fragment, controller), feature);
                }
            }
        }

        // MEER is always added last, after the feature tabs.
        menuController.addChild(new NavigationController(getSupportFragmentManager(), R.id.fragment, new MeerController()), Features.MEER);

    }

    @Override
    protected Feature getMoreFeature() {
        return Features.MEER;
    }

    @Override
    protected void createMoreMenu(TabMoreController moreController) {
        // Every feature not already a tab goes here, including those after MEER, with the same
        // visibility rule as the tab bar.
        boolean toonInactief = !AppContext.shared()
                .getVoorkeurValue(Voorkeur.VERBERG_INACTIEVE_FEATURES);

        TabMenuController menuController = getMenuController();
        for (Feature feature : Features.all()) {
            // Tabs, MEER included, are skipped so no feature appears in both places.
            if (!menuController.contains(feature)) {

                Controller controller = getControllerFor(feature, toonInactief);
                if (controller != null) {
                    // Unlike the tabs, these controllers are added without a NavigationController
                    // wrapper.
                    moreController.addChild(controller, feature);
                }
            }
        }
    }

    @Override
    protected void style(View view) {
        super.style(view);

        view.setBackgroundColor(ContextCompat.getColor(this, R.color.base_dark));
    }

    @Override
    protected void style(BottomNavigationView view) {
        super.style(view);

        view.setBackgroundColor(ContextCompat.getColor(this, R.color.background_clear));
    }

    private void runOnUi(Runnable runnable) {
        // On the main thread the runnable runs at once and synchronously; from other threads it is
        // posted and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            runOnUiThread(runnable);
        }
    }

    /**
     * Returns the feature's own controller when active, a placeholder when inactive but shown, and
     * null to leave the feature out of the menu.
     */
    private Controller getControllerFor(Feature feature, boolean toonInactief) {
        if (Features.isActief(feature)) {
            return Features.createController(feature);
        } else if (toonInactief) {
            return new FeatureInactiefController(feature);
        } else {
            return null;
        }
    }

    private void performNotificatie(PNotificatie notificatie) {
        Long leerlingIdentifier = notificatie.getLeerlingIdentifier();
        if (leerlingIdentifier != null) {
            // The student must exist locally; an unknown identifier leaves the current student
            // unchanged.
            PLeerling leerling = new LeerlingQuery().select(leerlingIdentifier);

            // Switching only when the identifier differs avoids resetting an already-current
            // student.
            if (!leerlingIdentifier.equals(AppContext.shared()
                    .getHuidigeLeerlingIdentifier()) && leerling != null) {
                AppContext.shared()
                        .setHuidigeLeerlingIdentifier(leerlingIdentifier);
            }
        }

        PNotificatieType type = notificatie.getType();
        // A notification without a type changes no pending feature.
        if (type != null) {
            notificatieFeature = type.getFeature();
        }
    }

    private void hideAndRecreateMenu() {
        // After the hide finishes, listeners are detached from the animator and the rebuild is
        // posted to the main looper, so it runs after the current animation callback returns.
        hideMenu(new AnimatorFinishListener() {
            @Override
            public void finish(Animator animator, boolean isReverse) {
                animator.removeAllListeners();

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        performRecreate();
                    }
                });
            }
        });
    }

    private void performRecreate() {
        // The menu is rebuilt while hidden, and showing is posted so the rebuilt views are in
        // place before the slide in starts.
        recreateMenu();

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                showMenu(new AnimatorFinishListener() {
                    @Override
                    public void finish(Animator animator, boolean isReverse) {
                        // Touch comes back only once the rebuilt menu is fully shown.
                        enableUserInteraction();
                        animator.removeAllListeners();
                    }
                });
            }
        });
    }

    private void performNotificatie(Intent intent) {
        // A null intent or one without the notification extra is ignored; the extra must
        // deserialize to a PNotificatie.
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null && extras.containsKey(AppContext.NOTIFICATIE_DATA)) {
                performNotificatie(
                        (PNotificatie) intent.getSerializableExtra(AppContext.NOTIFICATIE_DATA)
                );
            }
        }
    }

    private void enableUserInteraction() {
        Window window = getWindow();
        // Clearing FLAG_NOT_TOUCHABLE lets the window accept touches again; no window means
        // nothing to change.
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }
}
