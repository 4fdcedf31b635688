/*
 * Loads MainActivity's language list. The background step builds the entries from a fixed in-code
 * table instead of the network. onPreExecute shows the spinner on a first load. onPostExecute then
 * appends the entries to the activity's items and builds or refreshes the adapter, or shows an
 * unauthorized dialog, an empty state or an error state. The callback must be a
 * MainActivity.LanguageCallbackImpl, because both UI callbacks cast it.
 */
package app.network;

import android.os.AsyncTask;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.Objects;

import app.adapter.CategoryAdapter;
import app.ads.AdManager;
import app.ads.NoOpDialogListener;
import app.callback.LanguageCallback;
import app.data.Question;
import app.listener.ActivityListener;

import rta.driving.test.Activity.MainActivity;
import rta.driving.test.R;

public class LanguageListTask extends AsyncTask<String, String, String> {
    public LanguageCallback callback;
    /**
     * Each language travels as a Question built from five strings; the rows here leave the last
     * two empty.
     */
    public ArrayList<Question> languages = new ArrayList<>();
    public String resultCode = "0";
    public String errorMessage = "";

    public LanguageListTask(LanguageCallback callback, RequestBody client) {
        this.callback = callback;
    }

    @Override
    public String doInBackground(String... args) {
        try {
//            Id, language name, language code

            String[][] languagesData = {
                {"1", "English", "ingles", "", ""},
                {"2", "Arab (عرب)", "arabe", "", ""},
                {"3", "Telugu (తెలుగు)", "telugu", "", ""},
                {"4", "Urdu (اردو)", "urdu", "", ""}
            };

            // Columns map by position onto the Question constructor. The ids "1" to "4" are the
            // same strings that QuestionListTask and RandomQuestionTask compare languageCode
            // against.
            for (String[] data : languagesData) {
                Question question = new Question(data[0], data[1], data[2], data[3], data[4]);
                languages.add(question);
            }
            return "1";
        } catch (Exception e) {
            e.printStackTrace();
            // A "0" here reaches onPostExecute as the server-error branch.
            return "0";
        }
    }

    @Override
    public void onPreExecute() {
        // This cast throws ClassCastException for any other callback type, and unlike
        // onPostExecute it does not check mainActivity for null.
        MainActivity.LanguageCallbackImpl impl = (MainActivity.LanguageCallbackImpl) callback;
        // Only the first load, with an empty list, hides the list and shows the spinner. A
        // load-more keeps the existing rows on screen.
        if (impl.mainActivity.items.size() == 0) {
            impl.mainActivity.items.clear();
            impl.mainActivity.emptyLayout.setVisibility(View.GONE);
            impl.mainActivity.recyclerView.setVisibility(View.GONE);
            impl.mainActivity.progressBar.setVisibility(View.VISIBLE);
        }
        super.onPreExecute();
    }

    @Override
    public void onPostExecute(String result) {
        MainActivity.LanguageCallbackImpl impl = (MainActivity.LanguageCallbackImpl) callback;
        if (impl.mainActivity != null) {
            MainActivity activity = impl.mainActivity;
            if (result.equals("1")) {
                // The unauthorized check comes before the size test, so a "-1" result only shows a
                // non-cancelable dialog with errorMessage and never adds rows.
                if (resultCode.equals("-1")) {
                    AdManager adManager = activity.adManager;
                    String title = activity.getString(R.string.error_unauth_access);
                    // The dialog is built on the AdManager's context with the ThemeDialog style,
                    // and its OK listener is given that same AdManager.
                    AlertDialog.Builder builder = new AlertDialog.Builder(adManager.context, R.style.ThemeDialog);
                    builder.setTitle(title);
                    builder.setMessage(errorMessage);
                    builder.setCancelable(false);
                    builder.setPositiveButton("OK", new NoOpDialogListener(adManager));
                    builder.show();
                } else if (languages.size() != 0) {
                    // The page counter moves only when rows arrive, so an empty result does not
                    // skip a page. For example, page 1 plus the four table rows gives page 2 and
                    // four more items.
                    activity.setCurrentPage(activity.getCurrentPage() + 1);
                    activity.items.addAll(languages);
                    // When isLoading() is false, this is treated as a first load: a fresh adapter
                    // is attached and showEmptyState decides what is visible. During a load-more,
                    // the existing adapter is only told to redraw.
                    if (!activity.isLoading()) {
                        activity.adapter = new CategoryAdapter(activity, activity.items, new ActivityListener(activity));
                        activity.recyclerView.setAdapter(activity.adapter);
                        activity.showEmptyState();
                    } else {
                        activity.adapter.notifyDataSetChanged();
                    }
                } else {
                    // Hide the adapter's loading footer when nothing more was loaded
                    try {
                        // A null adapter throws here and the outer catch skips the footer; a
                        // failure while hiding the static footer spinner is printed and ignored,
                        // so either way the method goes on to the empty state.
                        Objects.requireNonNull(activity.adapter);
                        try {
                            CategoryAdapter.ProgressViewHolder.progressBar.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    activity.errorMessage = activity.getString(R.string.no_data_found);
                    activity.showEmptyState();
                }
            } else {
                // Reached when doInBackground caught an exception and returned "0".
                activity.errorMessage = activity.getString(R.string.err_server);
                activity.showEmptyState();
            }
            // The spinner is hidden in every branch once mainActivity is non-null, including after
            // the unauthorized dialog.
            activity.progressBar.setVisibility(View.GONE);
        }
        super.onPostExecute(result);
    }
}
