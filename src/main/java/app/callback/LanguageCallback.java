package app.callback;

/**
 * Handed to LanguageListTask; MainActivity.LanguageCallbackImpl carries the screen.
 */
public interface LanguageCallback {
}
