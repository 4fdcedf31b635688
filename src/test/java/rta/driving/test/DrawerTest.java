/*
 * Robolectric tests for the main screen's navigation drawer: the About page, the privacy policy
 * page and the night mode switch. The helpers open the drawer through the toolbar's navigation
 * button, draw frames until the drawer settles, and run a menu item. StartApp supplies launch,
 * next and waitFor and tracks the current main screen. Theme and icon checks compare resolved
 * attributes and drawable constant states, not pixels.
 */
package rta.driving.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static rta.driving.test.StartApp.launch;
import static rta.driving.test.StartApp.next;
import static rta.driving.test.StartApp.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import app.config.AppConfig;
import rta.driving.test.Activity.AboutActivity;
import rta.driving.test.Activity.MainActivity;
import rta.driving.test.Activity.PrivacyPolicyActivity;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    /**
     * Clicks every ImageButton child of the toolbar, which reaches the navigation icon without an
     * id. On the main screen this opens the drawer; on About and the policy page it finishes them.
     */
    static void tapNavigationIcon(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
    }

    /** Draws the screen, which moves the drawer on, until the drawer is open or closed (or the screen is made anew). */
    static void drawUntil(MainActivity main, boolean open) throws InterruptedException {
        // A 10 by 10 bitmap is enough, since drawing only needs a target and each draw pass moves
        // the drawer's slide on.
        Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        waitFor(() -> {
            main.getWindow().getDecorView().draw(canvas);
            return main.drawerLayout.isDrawerOpen(GravityCompat.START) == open || main.isDestroyed();
        });
    }

    /** Opens the drawer from the toolbar, taps the item and sees the drawer close. */
    static void tapDrawerItem(MainActivity main, int item) throws InterruptedException {
        tapNavigationIcon(main.toolbar);
        drawUntil(main, true);
        // performIdentifierAction runs the item as a tap would, through the navigation view's item
        // listener.
        main.navigationView.getMenu().performIdentifierAction(item, 0);
        drawUntil(main, false);
    }

    /**
     * Resolves the theme's isLightTheme attribute; data of 0 means false, so the screen uses a
     * dark theme.
     */
    static boolean isNight(Activity screen) {
        TypedValue light = new TypedValue();
        screen.getTheme().resolveAttribute(R.attr.isLightTheme, light, true);
        return light.data == 0;
    }

    /**
     * Equal constant states mean both drawables come from the same resource, so the toolbar shows
     * that icon.
     */
    static boolean shows(int drawable, Toolbar toolbar) {
        return toolbar.getContext().getDrawable(drawable).getConstantState() == toolbar.getNavigationIcon().getConstantState();
    }

    /**
     * Clicks a row and returns the address of the intent that the click started. The assertion
     * requires ACTION_VIEW, so any other kind of launch fails here.
     */
    static String storePage(Activity screen, int row) {
        screen.findViewById(row).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void aboutShowsTheDeveloperAndTheStorePage() throws Exception {
        MainActivity main = launch();
        tapDrawerItem(main, R.id.nav_about);
        AboutActivity about = next(main, AboutActivity.class).get();
        assertEquals(AppConfig.developerName, about.company.getText().toString());
        assertEquals(AppConfig.supportEmail, about.email.getText().toString());
        assertEquals(AppConfig.developerWebsite, about.website.getText().toString());
        // The version text is compared exactly, so any change to the shown version string must be
        // reflected here.
        assertEquals("2.0.7", QuestionsTest.text(about, R.id.version));
        // Share and rate must both open the same store page, built from the package name.
        String page = "http://play.google.com/store/apps/details?id=" + AppConfig.appPackageName;
        assertEquals(page, storePage(about, R.id.ll_share));
        assertEquals(page, storePage(about, R.id.ll_rate));
        // On About the toolbar's icon is a back arrow, so tapping it finishes the page rather than
        // opening a drawer.
        tapNavigationIcon(about.toolbar);
        assertTrue(about.isFinishing());
    }

    @Test
    public void privacyPolicyLoadsItsPage() throws Exception {
        MainActivity main = launch();
        tapDrawerItem(main, R.id.nav_privacy);
        PrivacyPolicyActivity policy = next(main, PrivacyPolicyActivity.class).get();
        ShadowWebView web = shadowOf(policy.webView);
        assertEquals(AppConfig.privacyPolicyUrl, web.getLastLoadedUrl());
        assertTrue(policy.webView.getSettings().getJavaScriptEnabled());
        // The chrome client is driven by hand. At 50 percent the title reads Loading...; at 100 it
        // returns to the policy title and the progress bar hides.
        web.getWebChromeClient().onProgressChanged(policy.webView, 50);
        assertEquals("Loading...", policy.toolbar.getTitle().toString());
        web.getWebChromeClient().onProgressChanged(policy.webView, 100);
        assertEquals(policy.getString(R.string.privacy_policy), policy.toolbar.getTitle().toString());
        assertEquals(View.GONE, policy.progressBar.getVisibility());
        tapNavigationIcon(policy.toolbar);
        assertTrue(policy.isFinishing());
    }

    @Test
    public void nightModeTurnsOnAndOff() throws Exception {
        MainActivity day = launch();
        assertFalse(isNight(day));
        tapDrawerItem(day, R.id.nav_night);
        // Night mode recreates the main screen, so the test waits until StartApp's tracked
        // instance changes and then uses the new one.
        waitFor(() -> StartApp.mainScreen.get() != day);
        MainActivity night = StartApp.mainScreen.get();
        assertTrue(isNight(night));
        assertTrue(shows(R.drawable.ic_menu2, night.toolbar));

        // An About page opened from the night screen must also use the dark theme and its matching
        // back icon, so the choice reaches other screens too.
        tapDrawerItem(night, R.id.nav_about);
        AboutActivity about = next(night, AboutActivity.class).get();
        assertTrue(isNight(about));
        assertTrue(shows(R.drawable.ic_keyboard_backspace_black_24dp, about.toolbar));

        // Running the item again turns night mode off, bringing back the light theme and the other
        // menu icon.
        tapDrawerItem(night, R.id.nav_night);
        waitFor(() -> StartApp.mainScreen.get() != night);
        assertFalse(isNight(StartApp.mainScreen.get()));
        assertTrue(shows(R.drawable.ic_menu1, StartApp.mainScreen.get().toolbar));
    }
}
