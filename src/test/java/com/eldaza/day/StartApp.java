/*
 * Runs the app's launch flow under Robolectric against a local DayServer, started once with port
 * 0; its base URL goes to the app through the day.baseUrl system property. start() follows the
 * chain: it builds each started activity, idles the main looper, reads the next started intent,
 * and taps a forward button where a screen waits. Every controller goes into the shared built
 * list, which @After destroys after each test. The first test checks the first-run chain and a
 * shorter second run, and it also saves a rendering. The second test checks that a stored pattern
 * sends the start to the pattern screen.
 */
package com.eldaza.day;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldaza.day.launch.SplashActivity;
import com.eldaza.day.lock.AppConfirmPatternActivity;
import com.eldaza.day.setting.PrivacyActivity;
import com.eldaza.day.setting.font.FontChooseActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.diary.list.ListFragment;
import server.DayServer;

/**
 * The start as a device does it, and the README's start command
 * ({@code mvn -o -q test -Dtest=StartApp}): Robolectric creates App; the launcher is the enabled
 * MAIN/LAUNCHER alias of the manifest; each activity a screen starts is built in turn, and where a
 * screen waits for the user (the privacy notice, the font chooser) its forward button is tapped.
 * The chain is printed and the last screen is saved to target/start.png. The app server is the
 * replacement in stubs/server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /**
     * Shared by all tests in the class; started once before them and stopped once after them.
     */
    private static DayServer server;
    /** Every screen built here; destroyed after each test so none stays on the shared event bus. */
    private static final List<ActivityController<? extends Activity>> built = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = DayServer.start(0, null);
        // Set before any screen is built, so code that reads day.baseUrl during a test sees the
        // local server.
        System.setProperty("day.baseUrl", server.baseUrl());
    }

    @After
    public void destroyScreens() {
        for (ActivityController<? extends Activity> controller : built) {
            // Each screen is taken through pause, stop and destroy, in the order it was built.
            controller.pause().stop().destroy();
        }
        built.clear();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void firstStartEndsOnTheListAndASecondStartSkipsThePrivacyNotice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<Activity> chain = start(app);
        // On the first run, the privacy notice and the font chooser each need a tap before
        // MainActivity.
        assertEquals(List.of(SplashActivity.class, PrivacyActivity.class, FontChooseActivity.class, MainActivity.class),
                classes(chain));
        MainActivity main = (MainActivity) chain.get(chain.size() - 1);
        // The sample diary "fff" is saved asynchronously at first start, so it is polled for and
        // not read at once.
        assertTrue("the list shows the sample first diary", waitForDiary(main, "fff"));
        save(main, new File("target/start.png"));

        // The same Application and preferences are reused, so the choices made in the first run
        // hold and the start goes straight to MainActivity.
        List<Activity> second = start(app);
        assertEquals(List.of(SplashActivity.class, MainActivity.class), classes(second));
    }

    @Test
    public void withAPatternSetTheStartStopsAtThePatternScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // With a pattern stored, the splash screen must start the pattern screen and ask it to go
        // on to main afterwards.
        App.getInstance().getPrefs().edit().putBoolean("show_p_dialog", true).putString("PATTERN_LOCK", "0123").apply();
        // Built but not followed: only the first intent it starts is checked.
        built.add(Robolectric.buildActivity(SplashActivity.class, launcherIntent(app)).setup());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(AppConfirmPatternActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("TO_MAIN", false));
    }

    /** Starts the launcher and follows the screens it opens; prints and returns them. */
    static List<Activity> start(Application app) throws Exception {
        List<Activity> chain = new ArrayList<>();
        Intent intent = launcherIntent(app);
        StringBuilder printed = new StringBuilder("start: launcher " + intent.getComponent().getShortClassName());
        // The loop ends when a screen starts nothing and has no forward button. It also stops
        // after 10 screens, so a cycle of screens cannot run forever.
        while (intent != null && chain.size() < 10) {
            // Resolves an alias to its target class before building.
            Class<? extends Activity> type = activityClass(app, intent.getComponent());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            built.add(controller);
            Activity activity = controller.get();
            // 1100 ms of looper time lets posts delayed up to that long run before the next
            // started intent is read.
            idle(Duration.ofMillis(1100));
            chain.add(activity);
            printed.append(" -> ").append(type.getSimpleName());
            // getNextStartedActivity removes the intent it returns, so each start is followed only
            // once.
            intent = shadowOf(app).getNextStartedActivity();
            // Only a screen that started nothing is tapped, and after the tap its started intent
            // is read again.
            if (intent == null && tapForward(activity)) {
                intent = shadowOf(app).getNextStartedActivity();
            }
        }
        System.out.println(printed);
        return chain;
    }

    /** The enabled launcher entry of the manifest, as the home screen starts it. */
    static Intent launcherIntent(Application app) {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // MATCH_DISABLED_COMPONENTS lists disabled aliases too, so each one's enabled state is
        // decided below.
        for (ResolveInfo info : app.getPackageManager().queryIntentActivities(main, PackageManager.MATCH_DISABLED_COMPONENTS)) {
            ComponentName name = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            int state = app.getPackageManager().getComponentEnabledSetting(name);
            // DEFAULT defers to the manifest's enabled flag. Any other state counts only when it
            // is ENABLED, so a component set to DISABLED is skipped.
            boolean enabled = state == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT ? info.activityInfo.enabled
                    : state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
            if (enabled) {
                // A copy of the MAIN/LAUNCHER intent aimed at that component, with the package
                // cleared because the component already names it, and NEW_TASK added as a home
                // screen would.
                return new Intent(main).setPackage(null).setComponent(name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        }
        // Reached only when no launcher entry is enabled; the first enabled one is returned above.
        throw new AssertionError("no enabled launcher activity in the manifest");
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Application app, ComponentName name) throws Exception {
        String type = name.getClassName();
        try {
            ActivityInfo info = app.getPackageManager().getActivityInfo(name, PackageManager.MATCH_DISABLED_COMPONENTS);
            // For an activity-alias, targetActivity names the real class, which Class.forName can
            // load where the alias name cannot.
            if (info.targetActivity != null) {
                type = info.targetActivity;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // not declared: built by class name
        }
        // An undeclared name is loaded as it stands.
        return (Class<? extends Activity>) Class.forName(type);
    }

    /** Where a screen waits for the user: accept the privacy notice; keep the font and go on. */
    private static boolean tapForward(Activity activity) {
        // Only these two screens get a tap; any other screen returns false and ends the chain.
        View forward = activity instanceof PrivacyActivity ? activity.findViewById(R.id.btnAgree)
                : activity instanceof FontChooseActivity ? activity.findViewById(R.id.btnNext) : null;
        if (forward == null) {
            return false;
        }
        forward.performClick();
        // A zero step runs what the click posted without moving the clock.
        idle(Duration.ZERO);
        return true;
    }

    /** Runs the main thread's due work, and what background threads post to it, for a while. */
    static void idle(Duration forward) {
        // Moves the main looper's clock forward and runs every post that falls due within that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(forward);
        // Ten rounds of a 20 ms real sleep followed by an idle give background threads about 200
        // ms to post their results back.
        for (int i = 0; i < 10; i++) {
            sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Waits until the main list has a row for the diary with this uuid. */
    static boolean waitForDiary(MainActivity main, String uuid) {
        // Up to 800 tries with a 25 ms sleep each, about 20 s.
        for (int i = 0; i < 800; i++) {
            ListFragment list = main.listFragment;
            if (list.diaries != null) {
                for (int j = 0; j < list.diaries.size(); j++) {
                    // The adapter must also have rows, so the diary is shown and not only loaded.
                    if (uuid.equals(list.diaries.get(j).getUuid()) && shownRows(main) > 0) {
                        return true;
                    }
                }
            }
            sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return false;
    }

    private static int shownRows(MainActivity main) {
        View list = main.listFragment.getView();
        RecyclerView rv = list == null ? null : list.findViewById(R.id.recyclerView);
        // 0 while the fragment's view, the RecyclerView or its adapter does not exist yet.
        return rv == null || rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** Draws the screen (the window's decor view) into a PNG. */
    static void save(Activity activity, File file) throws Exception {
        // Frames a second apart, as the screen would draw them: the first starts the list's fade-in
        // (drawn from cached row pictures), the next ends it, the last draws the rows themselves.
        // A frame's time is the window's drawing time.
        View decor = activity.getWindow().getDecorView();
        // Math.max(1, …) keeps createBitmap from getting a zero width or height when the decor
        // view has no size yet.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        for (int frame = 0; frame < 3; frame++) {
            idle(Duration.ofSeconds(1));
            // View internals that are not public, reached by reflection: the drawing time is set
            // to the clock after each one-second idle.
            Object attachInfo = field(View.class, "mAttachInfo").get(decor);
            field(attachInfo.getClass(), "mDrawingTime").setLong(attachInfo, SystemClock.uptimeMillis());
            // Cleared to transparent so each frame starts blank; only the bitmap after the last
            // frame is written.
            bitmap.eraseColor(0);
            decor.draw(new Canvas(bitmap));
        }
        // Makes target/ when it is missing; the path is made absolute first so a relative name
        // still has a parent.
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("start: saved " + file);
    }

    private static java.lang.reflect.Field field(Class<?> type, String name) throws NoSuchFieldException {
        java.lang.reflect.Field field = type.getDeclaredField(name);
        // Needed because the fields read here are not public.
        field.setAccessible(true);
        return field;
    }

    /**
     * Turns the screens into a list of classes so that a whole chain can be compared with
     * assertEquals.
     */
    private static List<Class<?>> classes(List<Activity> chain) {
        List<Class<?>> types = new ArrayList<>();
        for (Activity activity : chain) {
            types.add(activity.getClass());
        }
        return types;
    }

    /**
     * The interrupt flag is set again, so callers can still see it.
     */
    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
