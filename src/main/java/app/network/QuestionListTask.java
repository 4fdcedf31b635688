/*
 * Downloads one language's full question set as a JSON array and turns it into FilterItem objects
 * off the main thread. Elements that carry a success key are status records whose success and MSG
 * values replace successCode and serverMessage; every other element becomes a question. The
 * callback's onStart runs before the download, and onLoaded receives the outcome string, the
 * status and the list afterwards, both on the main thread.
 */
package app.network;

import android.os.AsyncTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.callback.ListLoadCallback;
import app.data.FilterItem;

public class QuestionListTask extends AsyncTask<String, String, String> {
    public ListLoadCallback callback;
    public String languageCode;
    public ArrayList<FilterItem> questions = new ArrayList<>();
    public String successCode = "0";
    public String serverMessage = "";

    public QuestionListTask(ListLoadCallback callback, String languageCode) {
        this.callback = callback;
        this.languageCode = languageCode;
    }

    @Override
    public String doInBackground(String... args) {
        try {
            String response;
            String endpoint = "";

            // The four checks are separate ifs rather than else-ifs, but the codes are distinct,
            // so at most one of them assigns endpoint.
            if (languageCode.equals("1")) {
                endpoint = "https://quiz.sampledev.example/ae/ingless/?format=json";
            }

            if (languageCode.equals("2")) {
                endpoint = "https://quiz.sampledev.example/ae/arabes/?format=json";
            }

            if (languageCode.equals("3")) {
                endpoint = "https://quiz.sampledev.example/ae/telugus/?format=json";
            }

            if (languageCode.equals("4")) {
                endpoint = "https://quiz.sampledev.example/ae/urdus/?format=json";
            }

            response = HttpGet.fetch(endpoint);

            // The response must be a JSON array at the top level; anything else throws here and
            // the method returns "0" with an empty list.
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                if (!jsonObject.has("success")) {
                    // If a question lacks any of the eight keys, getString throws and this empty
                    // catch drops only that element. For example, ten elements with one missing
                    // imagen yield nine items.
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
                    // A status element without MSG throws out of the loop, so the method returns
                    // "0" and keeps only the questions parsed before it.
                    successCode = jsonObject.getString("success");
                    serverMessage = jsonObject.getString("MSG");
                }
            }
            // "1" only means parsing finished; the list may be empty, so the callback must still
            // check successCode.
            return "1";
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    @Override
    public void onPreExecute() {
        callback.onStart();
        super.onPreExecute();
    }

    @Override
    public void onPostExecute(String result) {
        // The list and status are passed even when the result is "0", so the callback must check
        // the outcome string first.
        callback.onLoaded(result, successCode, serverMessage, questions);
        super.onPostExecute(result);
    }
}
