/*
 * Drives the app under Robolectric the way a device would. The constructor starts BackendServer,
 * optionally on edited seed data, publishes its URL in a system property, resets static app state
 * and grants permissions. start and settle keep a stack of ActivityControllers that follows what
 * the app opens and finishes, moving lifecycles and results through it, and they track started
 * services by class name. waitFor, idle and the view helpers advance the main looper and read or
 * act on the top screen or its latest dialog. close must be called to destroy services and stop
 * the server.
 */
package app.oblato.com.oblato;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import app.oblato.com.oblato.utils.MyLifecycleHandler;
import app.oblato.com.oblato.utils.SharedPreferencesUtils;
import app.oblato.server.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as its host would under Robolectric: starts the backend replacement, opens the
 * activities and services the app starts, types and clicks as a user, and lets time pass.
 */
public class AppDriver {
    public final BackendServer server;
    public final Application app;
    /**
     * Ordered from bottom to top; the last entry is the screen that current returns.
     */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    /**
     * Keyed by the service's class name, so a second start of a service already tracked is
     * ignored.
     */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /** The top screen was stopped by the Home key. */
    private boolean home;
    /** The screens started for a result, each with the screen that asked for it. */
    private final Map<Activity, Activity> callers = new HashMap<>();

    /**
     * Starts the server on the seed data unchanged.
     */
    public AppDriver() {
        this(null);
    }

    /** The backend replacement starts on the seed data as changed by edit (null: as it is). */
    public AppDriver(Consumer<JSONObject> edit) {
        if (edit != null) {
            try {
                // OrderedField keeps key order, so the rewritten file lists its fields in the same
                // order as the source file.
                JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")),
                        StandardCharsets.UTF_8), Feature.OrderedField);
                edit.accept(seed);
                // The temporary file is deleted when the JVM exits; its path is passed through a
                // system property that is set only around the start call.
                File file = File.createTempFile("seed", ".json");
                file.deleteOnExit();
                Files.write(file.toPath(), seed.toJSONString().getBytes(StandardCharsets.UTF_8));
                System.setProperty("oblato.server.seed", file.getPath());
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
        try {
            // finally clears the seed property even if start fails, so a later driver does not
            // pick up this edit.
            server = BackendServer.start(0);
        } finally {
            System.clearProperty("oblato.server.seed");
        }
        // Publishes the server's URL through a system property for the app code that reads it.
        System.setProperty("oblato.base.url", server.baseUrl());
        app = RuntimeEnvironment.getApplication();
        // SharedPreferencesUtils keeps the application it first saw; each test has its own.
        ReflectionHelpers.setStaticField(SharedPreferencesUtils.class, "context", app);
        // MyLifecycleHandler counts the started and stopped screens in static fields; none yet.
        ReflectionHelpers.setStaticField(MyLifecycleHandler.class, "started", 0);
        ReflectionHelpers.setStaticField(MyLifecycleHandler.class, "stopped", 0);
        // Grants these up front so no permission prompt can stop a flow.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE);
        // Registers the raw ring sound with the media player shadow, 300ms long with no
        // preparation delay, so playing it can succeed.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app,
                Uri.parse("android.resource://" + app.getPackageName() + "/" + R.raw.ring)),
                new ShadowMediaPlayer.MediaInfo(300, 0));
        // Default position until a test sets its own.
        setLocation(31.2304, 121.4737);
    }

    /**
     * Destroys every service still tracked and then stops the server; open activities are left as
     * they are.
     */
    public void close() {
        for (ServiceController<? extends Service> s : services.values()) {
            s.destroy();
        }
        server.stop();
    }

    /** The device's position, as the location provider would give it. */
    public void setLocation(double lat, double lng) {
        LocationManager lm = (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        // The provider is enabled first so it reports as available when the fix is simulated.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(location);
    }

    public <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(app, cls));
    }

    public <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup runs the screen through create, start, resume and visible; unlike screens opened
        // through settle, the previous top screen is not paused here.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        screens.add(c);
        // Lets the new screen's startup work, and any screens or services it starts, run before
        // returning.
        settle();
        return c.get();
    }

    /** The activity on top. */
    public Activity current() {
        // Null when no screen is open.
        return screens.isEmpty() ? null : screens.get(screens.size() - 1).get();
    }

    /** Runs what is due, opens what the app started and closes what it finished. */
    public void settle() {
        // Runs due main-thread tasks before checking what was started.
        shadowOf(Looper.getMainLooper()).idle();
        // Runs at most 20 rounds, each taking one started activity, one started service and one
        // stopped service, and stops early when a round changes nothing.
        for (int i = 0; i < 20; i++) {
            Intent next = shadowOf(app).getNextStartedActivity();
            Intent service = shadowOf(app).getNextStartedService();
            Intent stopped = shadowOf(app).getNextStoppedService();
            boolean changed = next != null || service != null || stopped != null;
            if (next != null) {
                // CLEAR_TASK only marks every open screen as finishing; dropFinished removes them
                // later in this same round.
                if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                    finishAll();
                }
                ComponentName cn = next.getComponent();
                // Intents aimed at other packages, or with no component, are consumed without
                // opening anything.
                if (cn != null && cn.getPackageName().equals(app.getPackageName())) {
                    Activity caller = current();
                    // Reads the caller's next for-result record now, to tell whether this start
                    // asked for a result.
                    ShadowActivity.IntentForResult forResult = caller == null ? null
                            : shadowOf(caller).getNextStartedActivityForResult();
                    // The caller is paused and stopped before the new screen is built.
                    pauseTop();
                    try {
                        @SuppressWarnings("unchecked")
                        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(cn.getClassName());
                        screens.add(Robolectric.buildActivity(cls, next).setup());
                        // A request code below zero is treated as no result wanted.
                        if (forResult != null && forResult.requestCode >= 0) {
                            callers.put(current(), caller);
                        }
                    } catch (ClassNotFoundException e) {
                        throw new AssertionError(e);
                    }
                }
            }
            // Only the first start of a service class creates and runs it; later starts of the
            // same class are not delivered again.
            if (service != null && service.getComponent() != null
                    && !services.containsKey(service.getComponent().getClassName())) {
                try {
                    @SuppressWarnings("unchecked")
                    Class<? extends Service> cls = (Class<? extends Service>) Class.forName(service.getComponent().getClassName());
                    // Runs onStartCommand with flags 0 and start id 1.
                    ServiceController<? extends Service> sc = Robolectric.buildService(cls, service).create().startCommand(0, 1);
                    services.put(cls.getName(), sc);
                } catch (ClassNotFoundException e) {
                    throw new AssertionError(e);
                }
            }
            if (stopped != null && stopped.getComponent() != null) {
                // Stopping a service that is not tracked does nothing.
                ServiceController<? extends Service> sc = services.remove(stopped.getComponent().getClassName());
                if (sc != null) {
                    sc.destroy();
                }
            }
            // Removing finished screens counts as a change, so another round runs.
            changed |= dropFinished();
            // Idles again so work posted by the lifecycle calls above runs within this round.
            shadowOf(Looper.getMainLooper()).idle();
            if (!changed) {
                break;
            }
        }
    }

    /**
     * home is cleared here so that a screen already stopped by home() is not paused and stopped a
     * second time when the app later opens another screen.
     */
    private void pauseTop() {
        // A screen that finishes as it opens the next one is paused and stopped all the same.
        if (!screens.isEmpty() && !home) {
            screens.get(screens.size() - 1).pause().stop();
        }
        home = false;
    }

    /** The user leaves the app with the Home key: the top screen pauses and stops. */
    public void home() {
        // Needs at least one open screen.
        screens.get(screens.size() - 1).pause().stop();
        home = true;
    }

    private void finishAll() {
        // This only marks the screens as finishing; removal and teardown happen in dropFinished.
        for (ActivityController<? extends Activity> c : screens) {
            c.get().finish();
        }
    }

    private boolean dropFinished() {
        boolean changed = false;
        // Walks from the top down so that removing by index skips no entry.
        for (int i = screens.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = screens.get(i);
            if (c.get().isFinishing()) {
                // top is decided before the removal; only the top screen is paused, stopped and
                // asked for its result, while lower screens are destroyed without those steps.
                boolean top = i == screens.size() - 1;
                screens.remove(i);
                if (top) {
                    c.pause().stop();
                    deliverResult(c.get());
                    // The screen underneath is restarted and resumed unless it is finishing too,
                    // in which case the next pass of this loop removes it.
                    if (!screens.isEmpty() && !current().isFinishing()) {
                        screens.get(screens.size() - 1).restart().start().resume();
                    }
                }
                // destroy runs after deliverResult has read the finished screen's result.
                c.destroy();
                changed = true;
            }
        }
        return changed;
    }

    /** Hands a finished screen's result to the screen below, when it was started for a result. */
    private void deliverResult(Activity finished) {
        // The entry is removed whether or not the result is delivered, so a result is handed over
        // at most once.
        Activity caller = callers.remove(finished);
        // Delivered only when the caller is the screen now on top; if the caller has finished, or
        // another screen sits between them, the result is dropped.
        if (caller != null && caller == current()) {
            // The finished screen's own intent is passed as the request intent, so the shadow can
            // match it to the caller's pending request.
            shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                    shadowOf(finished).getResultIntent());
        }
    }

    /**
     * True from the first start in settle until a stop reaches settle; it says nothing about the
     * service's own state.
     */
    public boolean isServiceRunning(Class<? extends Service> cls) {
        return services.containsKey(cls.getName());
    }

    /** Lets time pass on the main thread (as on a device) until the condition holds. */
    public void waitFor(String what, Callable<Boolean> condition) {
        // Gives up after 15 seconds of real time, not looper time.
        long end = System.currentTimeMillis() + 15000;
        try {
            while (true) {
                settle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting for " + what + "; screen " + current()
                            + ", last toast " + ShadowToast.getTextOfLatestToast());
                }
                // A short real sleep gives other threads time to run, and then 100ms of
                // main-looper time passes.
                Thread.sleep(15);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
        } catch (AssertionError e) {
            // Rethrown as it is, so the timeout message with the screen and the latest toast is
            // not wrapped.
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public <T extends Activity> T waitForScreen(final Class<T> cls) {
        waitFor(cls.getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Checks only the top screen, so a screen hidden under another does not count.
                return cls.isInstance(current());
            }
        });
        return cls.cast(current());
    }

    public void waitForToast(final String text) {
        waitFor("toast " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Compares only with the latest toast; an earlier toast with this text is missed
                // if another toast came after it.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    public void waitForText(final String text) {
        waitFor("text " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Searches the latest dialog while it shows, otherwise the top screen.
                return findText(text) != null;
            }
        });
    }

    /** Lets simulated time pass, with the network replies that come in meanwhile. */
    public void idle(long millis) {
        // Works in 100ms steps: idle(250) runs three steps, 300ms of looper time, then one last
        // settle.
        for (long t = 0; t < millis; t += 100) {
            settle();
            try {
                // The real pause lets replies from other threads arrive between steps.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        settle();
    }

    private View root() {
        // The latest dialog takes priority while it is showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            return dialog.getWindow().getDecorView();
        }
        return current().getWindow().getDecorView();
    }

    public View view(String idName) {
        // Looks up the id by its resource name; an unknown name gives 0, so no view is found and
        // the call fails.
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        View v = root().findViewById(id);
        if (v == null) {
            // Falls back to the screen underneath a dialog.
            v = current().getWindow().getDecorView().findViewById(id);
        }
        if (v == null) {
            throw new AssertionError("no view " + idName + " on " + current());
        }
        return v;
    }

    public String text(String idName) {
        return ((TextView) view(idName)).getText().toString();
    }

    /**
     * Sets the text directly, which fires text watchers as typing would but sends no key events.
     */
    public void type(String idName, String text) {
        ((TextView) view(idName)).setText(text);
        settle();
    }

    public void click(String idName) {
        View v = view(idName);
        // performClick returns false when no click listener ran, so a click that does nothing
        // fails loudly.
        if (!v.performClick()) {
            throw new AssertionError("nothing happened on a click of " + idName);
        }
        settle();
    }

    /** Clicks the shown view whose text is the given one, in a dialog when one shows. */
    public void clickText(String text) {
        View v = findText(text);
        if (v == null) {
            throw new AssertionError("no text " + text + " on " + current());
        }
        // Climbs to the nearest clickable ancestor, since the text may sit inside a child of the
        // view that takes clicks.
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        // Unlike click, the result here is not checked, so a click that does nothing goes
        // unnoticed.
        v.performClick();
        settle();
    }

    public View findText(String text) {
        return findText(root(), text);
    }

    private static View findText(View v, String text) {
        // Hidden views are skipped together with their whole subtrees.
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        // Searches depth-first, and the first match in child order wins.
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown texts of the screen (and of its dialog), in order. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        // Screen texts come first, then the dialog's, each in depth-first order.
        collect(current().getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), out);
        }
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) {
            return;
        }
        // Empty texts are left out.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    public String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Logs in on the login screen with a password, as a user would, and returns the next screen. */
    public Activity login(String mobile, String password) {
        // Opens the login screen directly, then switches to password login through login_pass
        // before filling in the phone number and password.
        final Activity login = start(app.oblato.com.oblato.view.activity.LoginActivity.class);
        click("login_pass");
        type("et_phone", mobile);
        type("import_pase_word", password);
        click("bt_login");
        waitFor("the screen after login", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits until any other screen is on top; a failed login that stays on this screen
                // times out, and the message shows the latest toast.
                return current() != login;
            }
        });
        return current();
    }
}
