package app.callback;

/**
 * Handed to AuthCheckTask; SplashCallback carries the splash screen.
 */
public interface LoginCallback {
}
