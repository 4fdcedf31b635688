/*
 * Gives the category adapter a click listener bound to the main screen. It keeps only that screen,
 * fixed for the listener's lifetime.
 */
package app.listener;

import app.adapter.CategoryAdapter;

import rta.driving.test.Activity.MainActivity;

/**
 * Holds the main screen, whose AdManager callback opens a tapped category.
 */
public class ActivityListener implements CategoryAdapter.CategoryClickListener {
    public final MainActivity activity;

    public ActivityListener(MainActivity activity) {
        this.activity = activity;
    }
}
