package app.callback;

import java.util.ArrayList;

import app.data.FilterItem;

/**
 * BaloDetails treats success "1" with message not "-1" as usable.
 */
public interface ListLoadCallback {
    void onStart();
    void onLoaded(String success, String message,String balo, ArrayList<FilterItem> answerItems);
}
