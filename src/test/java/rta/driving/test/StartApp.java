/*
 * Drives the app in a Robolectric test. launch() points the app at a loopback question server,
 * attaches each content provider in the manifest and builds the splash screen. It then pumps the
 * main looper until the splash screen finishes, builds the screen that the splash screen started,
 * and waits for that screen's rows. waitFor and next are the shared steps, and the static splash
 * and mainScreen fields keep the screens reached.
 */
package rta.driving.test;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.Description;
import org.junit.runner.notification.Failure;
import org.junit.runner.notification.RunListener;
import org.junit.runner.notification.RunNotifier;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import quizserver.QuizServer;
import rta.driving.test.Activity.MainActivity;
import rta.driving.test.Activity.SplashActivity;

/**
 * The start: runs the app under Robolectric as a phone would (MyApplication, the manifest's
 * providers, the launcher, then the screen it opens) with the stand-in question server, and prints
 * the screen reached and the rows it lists. The tests come in the same way.
 */
public class StartApp {
    /**
     * Both fields are filled in by launch() and are null until it has run.
     */
    public static SplashActivity splash;
    public static ActivityController<MainActivity> mainScreen;

    /** Runs the main looper (and its clock) until done, for at most ten seconds of real time. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Each pass sleeps 10 ms of real time so other threads can progress, then runs the main
        // looper's tasks due in the next 100 ms of its clock. So 1000 passes allow 10 s of real
        // time and 100 s of looper time.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // The condition is checked again because the loop also ends when the last pass is used up,
        // and the condition may have become true during that pass.
        if (!done.getAsBoolean()) {
            fail("timed out");
        }
    }

    /** The activity that the given one started last, built and shown. */
    public static <T extends Activity> ActivityController<T> next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The intent is null when the activity started nothing, which fails the test here.
        assertNotNull(intent);
        // setup() takes the new activity through create, start, resume and visible, so its views
        // exist.
        return Robolectric.buildActivity(screen, intent).setup();
    }

    public static MainActivity launch() throws Exception {
        // A value already set, by an earlier launch or from outside, is kept and no server starts.
        if (System.getProperty("quiz.server") == null) {
            System.setProperty("quiz.server", QuizServer.start());
        }
        Context app = RuntimeEnvironment.getApplication();
        // Every provider in the manifest is built and attached under its authority. asSubclass
        // throws ClassCastException for a class that isn't a ContentProvider.
        for (ProviderInfo p : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.setupContentProvider(Class.forName(p.name).asSubclass(ContentProvider.class), p.authority);
        }
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> splash.isFinishing());
        mainScreen = next(splash, MainActivity.class);
        MainActivity main = mainScreen.get();
        // Returns only once the list holds at least one row view; a list that stays empty times
        // out and fails.
        waitFor(() -> main.recyclerView.getChildCount() > 0);
        return main;
    }

    @Test
    public void start() throws Exception {
        MainActivity main = launch();
        System.out.println("Screen: " + main.getClass().getSimpleName());
        RecyclerView rows = main.recyclerView;
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Rows without a cat_text view give null and are skipped.
            TextView text = rows.getChildAt(i).findViewById(R.id.cat_text);
            if (text != null) {
                System.out.println("Row: " + text.getText());
            }
        }
    }

    public static void main(String[] args) throws Exception {
        RunNotifier notifier = new RunNotifier();
        // A one-element array, since the anonymous listener can't assign to a captured local.
        int[] failures = {0};
        notifier.addListener(new RunListener() {
            @Override
            public void testFailure(Failure failure) {
                failures[0]++;
                System.out.println(failure.getTrace());
            }
        });
        new RobolectricTestRunner(StartApp.class).run(notifier);
        // The exit status is the number of failed tests, so 0 means all passed.
        System.exit(failures[0]);
    }
}
