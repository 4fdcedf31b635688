package app.listener;

import android.app.Application;

/**
 * The Application that MyApplication builds on.
 */
public class BaseApplication extends Application {
}
