package nl.brabezo.somtoday.leerlinglib;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import net.openid.appauth.RedirectUriReceiverActivity;

import nl.brabezo.lemon.performer.Performer;
import nl.brabezo.lemon.performer.PerformerResult;
import nl.brabezo.lemon.performer.ScopedPerformerMap;
import nl.brabezo.somtoday.leerlinglib.activity.BaseActivity;
import nl.brabezo.somtoday.leerlinglib.activity.LoginActivity;
import nl.brabezo.somtoday.leerlinglib.activity.SplashActivity;
import nl.brabezo.somtoday.leerlinglib.enums.Environment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;

import replacement.ReplacementServer;

/**
 * The host's part for the start and the tests: the replacement server with LOCALHOST pointed at
 * it, a browser on the device, and the system's launching of the activities the app starts.
 */
public final class Host implements AutoCloseable {
    /**
     * The package of the made-up browser installed on the device.
     */
    private static final String BROWSER = "org.example.browser";

    public final ReplacementServer server;
    private final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    private final List<Intent> unhandled = new ArrayList<>();

    public Host() throws Exception {
        // Resolved against the working directory of the test run.
        server = ReplacementServer.start(Paths.get("stubs/server/seed.json"));
        // A new process: no performer and no screen of an earlier run is left.
        ScopedPerformerMap.clear();
        // Reset as a new process starts with it false.
        LeerlingApplication.isActief = false;
        AppContext.shared().setEnvironment(Environment.LOCALHOST);
        AppContext.shared().setLocalhostAddress(server.getUrl());

        ComponentName browser = new ComponentName(BROWSER, BROWSER + ".Browser");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // The browser takes VIEW intents for http and https, so the resolver picks it for web
        // pages.
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        PackageInfo browserPackage = new PackageInfo();
        browserPackage.packageName = BROWSER;
        browserPackage.signatures = new Signature[] {new Signature("00")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(browserPackage);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, filter);
    }

    /**
     * The app's process ends: its screens go, the server stops, and the work still running on the
     * performers' threads or waiting on the main thread ends here rather than in the next run (the
     * sandbox keeps the app's static state, observers included).
     */
    @Override
    public void close() throws Exception {
        // The newest activity is closed first, the reverse of the order they were started.
        for (int i = activities.size() - 1; i >= 0; i--) {
            activities.remove(i).close();
        }
        server.stop();
        // Performer's static pool, reached through reflection.
        Field pool = Performer.class.getDeclaredField("pool");
        pool.setAccessible(true);
        ExecutorService threads = (ExecutorService) pool.get(null);
        // Interrupts the running work; at most 30 s are waited for it to end.
        threads.shutdownNow();
        threads.awaitTermination(30, TimeUnit.SECONDS);
        // Only after the threads ended do the main thread's waiting tasks run, delayed ones
        // included, so no task they posted is left for the next run.
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        // A shut-down pool takes no new work, so a new one replaces it, with at least two threads
        // even on one processor.
        pool.set(null, Executors.newFixedThreadPool(Math.max(Runtime.getRuntime().availableProcessors(), 2)));
    }

    /**
     * Makes the app the parent app, as its other label does, with the parent app's sign-in
     * redirect.
     */
    public void parentApp() {
        RuntimeEnvironment.getApplication().getApplicationInfo().labelRes = R.string.app_sub_name;
        IntentFilter redirect = new IntentFilter(Intent.ACTION_VIEW);
        redirect.addCategory(Intent.CATEGORY_DEFAULT);
        redirect.addCategory(Intent.CATEGORY_BROWSABLE);
        // The parent app's redirect scheme resolves to AppAuth's receiver, so the browser's
        // redirect returns to the app.
        redirect.addDataScheme("somtodayouder");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(
                new ComponentName(RuntimeEnvironment.getApplication(), RedirectUriReceiverActivity.class), redirect);
    }

    /**
     * Signs in as a user does: the launcher, the first school of the list, Inloggen, the browser;
     * returns the main screen reached.
     */
    public BaseActivity signIn() throws Exception {
        launch(SplashActivity.class);
        // The splash screen has up to ten seconds to lead to the login screen.
        LoginActivity login = (LoginActivity) runUntil(() -> shown() instanceof LoginActivity, 10);
        login.findViewById(R.id.school_button).performClick();
        // One second for the school dialog to appear.
        run(1);
        DialogFragment scholen = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("School");
        RecyclerView list = scholen.getView().findViewById(R.id.table_view);
        runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 10);
        // The dialog's list is in no window, so without layout it has no rows and getChildAt(0)
        // would be null.
        layout(list);
        list.getChildAt(0).performClick();
        run(0.5);
        login.findViewById(R.id.inloggen_text).performClick();
        // Up to 30 seconds for the browser round trip and the redirect to reach the main screen.
        return (BaseActivity) runUntil(() -> shown() instanceof BaseActivity, 30);
    }

    /** Measures and lays out a view off screen, as a dialog's window would, so its rows exist. */
    public static void layout(View view) {
        // Exactly 480 by 800 pixels, whatever the list asks for.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    /** Suggests the performer as the app does and waits for its result, null after ten seconds. */
    public static PerformerResult suggest(Performer performer, boolean forced) throws InterruptedException {
        BlockingQueue<PerformerResult> results = new LinkedBlockingQueue<>();
        // The callback may come on a performer thread; the queue hands the result over.
        performer.suggest(forced, results::add);
        // Null when no result arrived within ten seconds.
        return results.poll(10, TimeUnit.SECONDS);
    }

    /** Starts an activity as the launcher does. */
    public <A extends Activity> A launch(Class<A> type) throws Exception {
        return type.cast(start(new Intent(RuntimeEnvironment.getApplication(), type)));
    }

    /**
     * Lets the app run for the given seconds of its own time, launching each activity it starts
     * and opening each web page in the browser, and returns the activity shown last.
     */
    public Activity run(double seconds) throws Exception {
        // Steps of 100 ms of the looper's time: 0.5 seconds is five steps, 0.1 one.
        for (int i = 0; i < seconds * 10; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // Real time for the performers' threads between steps.
            Thread.sleep(10);
            Intent intent;
            // Also starts the intents of activities launched in this same loop, until none is
            // left.
            while ((intent = nextStarted()) != null) {
                start(intent);
            }
            destroyFinished();
        }
        return shown();
    }

    /** The activity on top. */
    public Activity shown() {
        // The newest activity that is not finishing; null when there is none.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i).get();
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    /** Intents the app started that no activity of the device handles, such as a mail app's. */
    public List<Intent> unhandled() {
        return unhandled;
    }

    private Intent nextStarted() {
        // The application's started intents first, then each activity's own; one intent per call.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        for (int i = 0; intent == null && i < activities.size(); i++) {
            intent = shadowOf(activities.get(i).get()).getNextStartedActivity();
        }
        return intent;
    }

    private Activity start(Intent intent) throws Exception {
        // An intent aimed at the browser package with an address goes straight to the browser.
        if (intent.getComponent() == null && intent.getData() != null && BROWSER.equals(intent.getPackage())) {
            browse(intent.getData());
            return shown();
        }
        ComponentName component = intent.getComponent();
        if (component == null) {
            // An implicit intent goes to the activity the package manager resolves; to the browser
            // it is browsed, and with no match it is kept in unhandled.
            android.content.pm.ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (info == null || BROWSER.equals(info.activityInfo.packageName)) {
                if (info != null) {
                    browse(intent.getData());
                } else {
                    unhandled.add(intent);
                }
                return shown();
            }
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            intent.setComponent(component);
        }
        Activity top = shown();
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(component, 0);
        // Any launch mode but standard reuses a live instance of the same class instead of
        // creating one.
        if (info.launchMode != ActivityInfo.LAUNCH_MULTIPLE) {
            for (ActivityController<? extends Activity> controller : activities) {
                Activity activity = controller.get();
                if (activity.getClass().getName().equals(component.getClassName()) && !activity.isFinishing()) {
                    // The current top is stopped before another activity comes to the front.
                    if (top != null && top != activity) {
                        pause(top);
                    }
                    // Moved to the end, so shown() returns it.
                    activities.remove(controller);
                    activities.add(controller);
                    if (activity == top) {
                        // Already on top: paused and resumed around the new intent.
                        controller.pause().newIntent(intent).resume();
                    } else {
                        // Stopped earlier, so it is restarted after the new intent.
                        controller.newIntent(intent).restart().start().resume();
                    }
                    return activity;
                }
            }
        }
        if (top != null) {
            pause(top);
        }
        // The component's class has to be on the test's class path.
        Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        activities.add(controller);
        controller.setup();
        return controller.get();
    }

    private void pause(Activity activity) {
        for (ActivityController<? extends Activity> controller : activities) {
            if (controller.get() == activity) {
                controller.pause().stop();
            }
        }
    }

    /** The browser: loads the page and follows a redirect to the app's own scheme. */
    private void browse(Uri page) throws Exception {
        // With an account set, the authorize page gets it as login_hint.
        if (account != null && page.getPath().endsWith("/oauth2/authorize")) {
            page = page.buildUpon().appendQueryParameter("login_hint", account).build();
        }
        // Recorded before the page is opened, so a page that fails to load is listed as well.
        browsed.add(page);
        HttpURLConnection connection = (HttpURLConnection) new URL(page.toString()).openConnection();
        // The Location is not followed here but handed to start as a VIEW intent, so the app's own
        // scheme reaches its activity.
        connection.setInstanceFollowRedirects(false);
        String location = connection.getHeaderField("Location");
        connection.disconnect();
        if (location != null) {
            Intent redirect = new Intent(Intent.ACTION_VIEW, Uri.parse(location));
            redirect.addCategory(Intent.CATEGORY_BROWSABLE);
            // Started from outside the app, as a browser does.
            redirect.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            start(redirect);
        }
    }

    /** The texts the activity's window shows. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts the view and the views in it show. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // An invisible or gone view is skipped together with its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * The system delivers a push message with the given data, as Firebase does: to a
     * MessagingService created for it.
     */
    public void push(java.util.Map<String, String> data) {
        // A new service is created for each message.
        Robolectric.buildService(nl.brabezo.somtoday.leerlinglib.service.MessagingService.class).create().get()
                .onMessageReceived(new com.google.firebase.messaging.RemoteMessage(data));
    }

    /**
     * Lets the app run, as run does, until done holds or the seconds of its own time have passed,
     * giving its network and download threads real time as well; returns the activity on top.
     */
    public Activity runUntil(BooleanSupplier done, double seconds) throws Exception {
        // done is checked before every step; each step is 0.1 s of the app's time plus 40 ms of
        // real time.
        for (int i = 0; i < seconds * 10 && !done.getAsBoolean(); i++) {
            run(0.1);
            Thread.sleep(40);
        }
        return shown();
    }

    /**
     * The network goes away (true) or comes back (false): the app's LOCALHOST address then leads
     * nowhere or to the replacement server again.
     */
    public void offline(boolean offline) {
        // Port 1 on loopback, where connections are expected to fail.
        AppContext.shared().setLocalhostAddress(offline ? "http://127.0.0.1:1" : server.getUrl());
    }

    /**
     * The user answers the system's permission dialog of the activity on top: allows or refuses
     * everything it asked.
     */
    public void answerPermissions(boolean allow) {
        Activity activity = shown();
        // Expects the activity on top to have asked for permissions.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) {
            // Granted before the callback, so a check made inside it sees the permissions.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /**
     * The DownloadManager does its work: every download still waiting is fetched from its address
     * into its destination file and reported successful. Returns how many were done.
     */
    public int completeDownloads() throws Exception {
        DownloadManager manager = RuntimeEnvironment.getApplication().getSystemService(DownloadManager.class);
        int done = 0;
        try (Cursor cursor = manager.query(new DownloadManager.Query())) {
            while (cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID));
                ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(manager).getRequest(id));
                // Downloads already successful are skipped, so a second call fetches nothing again
                // and counts only new ones.
                if (request.getStatus() == DownloadManager.STATUS_SUCCESSFUL) {
                    continue;
                }
                byte[] bytes;
                try (InputStream in = new URL(request.getUri().toString()).openStream()) {
                    bytes = in.readAllBytes();
                }
                // The whole body is read into memory, then written to the destination file.
                Files.write(Paths.get(request.getDestination().getPath()), bytes);
                request.setTotalSize(bytes.length);
                request.setBytesSoFar(bytes.length);
                request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
                done++;
            }
        }
        return done;
    }

    /** The account the user types on the school's sign-in page; null leaves the page's choice. */
    private String account;

    /** Signs in as signIn does, typing the given account (a seed gebruikersnaam) on the sign-in page. */
    public BaseActivity signIn(String gebruikersnaam) throws Exception {
        account = gebruikersnaam;
        // Cleared even when signIn throws, so a later sign-in types no account.
        try {
            return signIn();
        } finally {
            account = null;
        }
    }

    /** The pages the browser opened, the ones it could not load (no such host) as well. */
    private final List<Uri> browsed = new ArrayList<>();

    public List<Uri> browsed() {
        return browsed;
    }


    /** The user presses Home: the home screen comes to the front and the app goes to the background. */
    public void home() throws Exception {
        // A plain Activity registered as the home screen.
        ComponentName home = new ComponentName("org.example.home", Activity.class.getName());
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(home);
        start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setComponent(home));
    }

    /**
     * The system ends the activities that called finish(): each goes through onPause, onStop and
     * onDestroy, as on a device, so it no longer observes the app.
     */
    private void destroyFinished() {
        // A copy is walked, since finished controllers are removed from the list.
        for (ActivityController<? extends Activity> controller : new ArrayList<>(activities)) {
            if (controller.get().isFinishing()) {
                activities.remove(controller);
                controller.close();
            }
        }
    }
}
