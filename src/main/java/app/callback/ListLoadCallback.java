package app.callback;

import java.util.ArrayList;

import app.data.FilterItem;

/**
 * BaloDetails treats result "1" with successCode not "-1" as usable.
 */
public interface ListLoadCallback {
    void onStart();
    void onLoaded(String result, String successCode, String serverMessage, ArrayList<FilterItem> answerItems);
}
