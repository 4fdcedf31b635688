/*
 * Does the same fetch and parse as QuestionListTask, but each endpoint's query string requests
 * random order and a limit of 30. Elements that have a success key set successCode and
 * serverMessage, and all other elements become FilterItems. onStart and onLoaded bracket the work
 * on the main thread.
 */
package app.network;

import android.os.AsyncTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.callback.ListLoadCallback;
import app.data.FilterItem;

public class RandomQuestionTask extends AsyncTask<String, String, String> {
    public ListLoadCallback callback;
    public String languageCode;
    public ArrayList<FilterItem> questions = new ArrayList<>();
    public String successCode = "0";
    public String serverMessage = "";

    public RandomQuestionTask(ListLoadCallback callback, String languageCode) {
        this.callback = callback;
        this.languageCode = languageCode;
    }

    @Override
    public String doInBackground(String... args) {
        try {
            String response;
            String endpoint = "";

            // Only codes "1" to "4" choose an endpoint, and the limit of 30 is written into each
            // URL rather than read from AppConfig.
            if (languageCode.equals("1")) {
                endpoint = "https://quiz.sampledev.example/ae/ingless/?format=json&order=random&limit=30";
            }

            if (languageCode.equals("2")) {
                endpoint = "https://quiz.sampledev.example/ae/arabes/?format=json&order=random&limit=30";
            }

            if (languageCode.equals("3")) {
                endpoint = "https://quiz.sampledev.example/ae/telugus/?format=json&order=random&limit=30";
            }

            if (languageCode.equals("4")) {
                endpoint = "https://quiz.sampledev.example/ae/urdus/?format=json&order=random&limit=30";
            }

            response = HttpGet.fetch(endpoint);

            // A top-level response that is not an array throws here, ending the task with "0" and
            // no questions.
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                if (!jsonObject.has("success")) {
                    // getString throws for any missing key, and the empty catch then skips just
                    // that question and continues with the next element.
                    try {
                        String id, pregunta, opcion_a, opcion_b, opcion_c, opcion_d;
                        String clave,  image;

                        id = jsonObject.getString("id");
                        pregunta = jsonObject.getString("pregunta");

                        opcion_a = jsonObject.getString("opcion_a");
                        opcion_b = jsonObject.getString("opcion_b");

                        opcion_c = jsonObject.getString("opcion_c");
                        opcion_d = jsonObject.getString("opcion_d");

                        clave = jsonObject.getString("clave");
                        image = jsonObject.getString("imagen");

                        FilterItem filterItem = new FilterItem(id, pregunta, opcion_a, opcion_b, opcion_c, opcion_d, clave, image);
                        questions.add(filterItem);
                    } catch (Exception e) {
                    }
                } else {
                    // These fields keep the values of the last status element in the array; if MSG
                    // is missing, the outer catch returns "0".
                    successCode = jsonObject.getString("success");
                    serverMessage = jsonObject.getString("MSG");
                }
            }
            // "1" is returned even if nothing was parsed, so an empty list with successCode still
            // "0" reaches the callback as a success.
            return "1";
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    @Override
    public void onPreExecute() {
        // onStart runs on the main thread before doInBackground starts, so it can show a loading
        // state.
        callback.onStart();
        super.onPreExecute();
    }

    @Override
    public void onPostExecute(String result) {
        // onLoaded receives the same arguments as in QuestionListTask, so a single
        // ListLoadCallback implementation can serve both tasks.
        callback.onLoaded(result, successCode, serverMessage, questions);
        super.onPostExecute(result);
    }
}
