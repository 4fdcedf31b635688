/*
 * Robolectric tests for the question screens. They cover the timed test from first answer to
 * results and back, and the study mode that shows every answer. They also cover how both screens
 * behave with no network, a non-list body, a partial list or a stopped server, the grid cell look
 * for each state, and the results wording by percentage. The helpers find answer rows and radio
 * buttons by letter, read grid cells after idling the main looper, and open a screen either
 * through the main screen's dialog or directly with the name and cid extras.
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
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.adapter.FilterAdapter;
import app.config.AppConfig;
import app.data.FilterItem;
import com.ramijemli.percentagechartview.PercentageChartView;
import rta.driving.test.Activity.BaloDetails;
import rta.driving.test.Activity.MainActivity;
import rta.driving.test.Activity.QuizDetails;
import rta.driving.test.Activity.ResActivity;

@RunWith(RobolectricTestRunner.class)
public class QuestionsTest {
    /**
     * Both arrays are indexed by option letter through its position in "abcd", so a maps to 0 and
     * d to 3.
     */
    static final int[] ROWS = {R.id.rl_bt_1, R.id.rl_bt_2, R.id.rl_bt_3, R.id.rl_bt_4};
    static final int[] RADIOS = {R.id.rb_1, R.id.rb_2, R.id.rb_3, R.id.rb_4};

    /**
     * A letter outside a to d gives indexOf −1, and the array access then throws.
     */
    static View row(Activity screen, String letter) {
        return screen.findViewById(ROWS["abcd".indexOf(letter)]);
    }

    static RadioButton radio(Activity screen, String letter) {
        return screen.findViewById(RADIOS["abcd".indexOf(letter)]);
    }

    static View grid(Activity screen, int position) {
        // Idling the main looper first lets pending adapter updates lay out, so a holder exists
        // for the position.
        shadowOf(Looper.getMainLooper()).idle();
        return ((RecyclerView) screen.findViewById(R.id.rv_filter)).findViewHolderForAdapterPosition(position).itemView;
    }

    static void assertBackground(int drawable, View view) {
        // Backgrounds are compared by constant state, which drawables from the same resource
        // share.
        assertEquals(view.getContext().getDrawable(drawable).getConstantState(), view.getBackground().getConstantState());
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static float chart(Activity screen, int id) {
        return ((PercentageChartView) screen.findViewById(id)).getProgress();
    }

    /** Opens the test (or study mode) of English from the main screen's dialog. */
    static <T extends Activity> ActivityController<T> open(int button, Class<T> screen) throws Exception {
        MainActivity main = launch();
        MainScreenTest.choose(main, 0, button);
        return next(main, screen);
    }

    static <T extends Activity> T openWithoutDialog(Class<T> screen) {
        // Builds the screen directly with the extras the dialog would pass, English with cid 1, so
        // a test can change the network or server first.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("name", "English").putExtra("cid", "1");
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void testMarksAnswersAndEndsInResults() throws Exception {
        ActivityController<QuizDetails> screen = open(R.id.text_view_boton_test, QuizDetails.class);
        QuizDetails quiz = screen.get();
        // Loading is asynchronous, so the test waits until questions arrive and the loading view
        // hides.
        waitFor(() -> quiz.questions.size() > 0 && quiz.detailsProgress.getVisibility() == View.GONE);
        assertEquals(4, quiz.questions.size());
        // In the test, the shown first question starts in state 4, which FilterAdapter draws as
        // border_blue with black text.
        assertEquals(4, quiz.questions.get(0).state);
        // The first tick shows the full 30 minutes (plus the timer's extra second, as no time passes here).
        assertTrue(quiz.timerText.getText().toString().matches("30:0[01]"));

        // A right pick on its row, then Next: marked right, in the rows and in the grid.
        FilterItem first = quiz.questions.get(0);
        row(quiz, first.correctAnswer).performClick();
        assertTrue(radio(quiz, first.correctAnswer).isChecked());
        // bottomLayout is the Next control here. The first tap records the pick and sets state 5;
        // the second tap moves on.
        quiz.bottomLayout.performClick();
        assertEquals(5, first.state);
        assertBackground(R.drawable.bg_an_ok, row(quiz, first.correctAnswer));
        assertBackground(R.drawable.bg_item_good_blue, grid(quiz, 0));
        quiz.bottomLayout.performClick();
        assertEquals(1, quiz.currentIndex);
        // After moving on, the left question's state is 2, which draws as bg_item_good with white
        // text according to gridCellsLookByState.
        assertEquals(2, first.state);

        // A wrong pick on its radio button: the pick and the right answer are shown.
        FilterItem second = quiz.questions.get(1);
        String wrong = second.correctAnswer.equals("a") ? "b" : "a";
        radio(quiz, wrong).performClick();
        quiz.bottomLayout.performClick();
        assertEquals(6, second.state);
        assertBackground(R.drawable.bg_an_error, row(quiz, wrong));
        assertBackground(R.drawable.bg_an_ok, row(quiz, second.correctAnswer));
        // Once the question is answered, the radio buttons are disabled so the pick can't be
        // changed.
        assertFalse(radio(quiz, "a").isEnabled());

        // A grid tap jumps; Next with nothing picked moves on and leaves the question unanswered.
        grid(quiz, 2).performClick();
        // Jumping away from the wrongly answered question leaves it in state 3, the bg_item_no
        // look.
        assertEquals(3, second.state);
        quiz.bottomLayout.performClick();
        // Next with nothing picked moves from index 2 to index 3 without recording index 2.
        assertEquals(3, quiz.currentIndex);
        assertFalse(quiz.questions.get(2).answered);
        quiz.bottomLayout.performClick();
        // On the last question, Next first relabels the button to show results; only the following
        // tap opens them.
        assertEquals(quiz.getString(R.string.mostrar_resultados), text(quiz, R.id.tv_next));
        quiz.bottomLayout.performClick();

        ResActivity results = next(quiz, ResActivity.class).get();
        // This run has one right, one wrong and two skipped out of four, so the main chart reads
        // 25 percent with the fail wording. The other two charts read 50 and 25.
        assertEquals(25f, chart(results, R.id.mChart), 0);
        assertEquals(results.getString(R.string.sms_fail), text(results, R.id.iv_cont3));
        assertEquals("Score:  1 / 4", text(results, R.id.iv_puntuacion));
        // The test finishes within a minute, so the elapsed time matches 00:ss.
        assertTrue(text(results, R.id.iv_tiempo).matches("Time:  00:\\d\\d"));
        assertEquals(50f, chart(results, R.id.mChart_no), 0);
        assertEquals(25f, chart(results, R.id.mChart_ok), 0);
        // The review control finishes the results and leaves the test open beneath, unfinished.
        results.findViewById(R.id.rl_boton_revisar).performClick();
        assertTrue(results.isFinishing());
        assertFalse(quiz.isFinishing());

        // Refresh recreates the test, so the controller's activity changes and its reloaded
        // questions start unanswered.
        quiz.refreshLayout.performClick();
        waitFor(() -> screen.get() != quiz && screen.get().questions.size() == 4);
        assertFalse(screen.get().questions.get(0).answered);
        screen.get().findViewById(R.id.rl_onBack).performClick();
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void studyModeShowsEveryAnswer() throws Exception {
        ActivityController<BaloDetails> screen = open(R.id.text_view_boton_balo, BaloDetails.class);
        BaloDetails study = screen.get();
        waitFor(() -> study.questions.size() > 0);
        assertEquals(4, study.questions.size());
        // interstitialCounter is shared static state, so the test compares against the value taken
        // here.
        int shown = AppConfig.interstitialCounter;
        for (int i = 0; i < 4; i++) {
            grid(study, i).performClick();
            FilterItem question = study.questions.get(i);
            assertEquals(question.question, study.questionText.getText().toString());
            assertTrue(radio(study, question.correctAnswer).isChecked());
            assertFalse(radio(study, question.correctAnswer).isEnabled());
            assertBackground(R.drawable.bg_an_ok, row(study, question.correctAnswer));
            assertEquals(2, question.state);
            // Only a question with an image address loads an image into the view.
            if (!question.imageUrl.isEmpty()) {
                // The server's sign, 64 pixels wide, replaces the placeholder.
                waitFor(() -> study.imageView.getDrawable().getIntrinsicWidth() == 64);
                assertEquals(View.VISIBLE, study.imageView.getVisibility());
            }
        }
        // On the last question the next control is hidden.
        assertEquals(View.INVISIBLE, study.nextLayout.getVisibility());
        study.bottomLayout.performClick();
        assertEquals(2, study.currentIndex);
        // Stepping back from index 3 leaves question 3 in state 1, the plain look.
        assertEquals(1, study.questions.get(3).state);
        study.nextLayout.performClick();
        assertEquals(3, study.currentIndex);
        // This grid tap is the seventh question shown since the count was taken: four grid taps,
        // one back, one next and this one.
        grid(study, 0).performClick();
        // On the first question the previous control is hidden.
        assertEquals(View.INVISIBLE, study.bottomLayout.getVisibility());
        // Every question shown counts towards AdManager's interstitial.
        assertEquals(shown + 7, AppConfig.interstitialCounter);

        study.findViewById(R.id.rl_onRefresh).performClick();
        waitFor(() -> screen.get() != study && screen.get().questions.size() == 4);
        screen.get().findViewById(R.id.rl_onBack).performClick();
        assertTrue(screen.get().isFinishing());
    }

    /**
     * Static so the server's handler can read the current body and count requests across the cases
     * of one test.
     */
    static String body;
    static int requests;

    @Test
    public void failedLoadsShowNothingAndAllowRefresh() throws Exception {
        // Port 0 lets the system pick a free loopback port, which is read back below to build the
        // property.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            requests++;
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        String before = System.getProperty("quiz.server");
        // HttpGet swaps the quiz server's address for this one, so the screens' requests reach the
        // local server.
        System.setProperty("quiz.server", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = connectivity.getActiveNetworkInfo();
            // With no network neither screen makes a request, so the count stays 0 and refresh
            // stays enabled.
            shadowOf(connectivity).setActiveNetworkInfo(null);
            QuizDetails offline = openWithoutDialog(QuizDetails.class);
            BaloDetails offlineStudy = openWithoutDialog(BaloDetails.class);
            assertEquals(0, requests);
            assertEquals(View.GONE, offline.detailsProgress.getVisibility());
            assertTrue(offline.refreshLayout.isEnabled() && offlineStudy.refreshLayout.isEnabled());
            // The saved network is restored so that the later cases go online.
            shadowOf(connectivity).setActiveNetworkInfo(network);

            // A body that is not a JSON list must leave no questions and hide the content.
            body = "<html>not a list</html>";
            QuizDetails malformed = openWithoutDialog(QuizDetails.class);
            waitFor(() -> malformed.refreshLayout.isEnabled());
            assertEquals(0, malformed.questions.size());
            assertEquals(View.GONE, malformed.contentScroll.getVisibility());

            // The second entry has no answer key, so only the first is kept; its empty option C
            // hides row C.
            body = "[{\"id\":\"1\",\"pregunta\":\"Q\",\"opcion_a\":\"Yes\",\"opcion_b\":\"No\",\"opcion_c\":\"\",\"opcion_d\":\"\",\"clave\":\"a\",\"imagen\":\"\"},"
                    + "{\"id\":\"2\",\"pregunta\":\"No answer key\",\"opcion_a\":\"Yes\",\"opcion_b\":\"No\",\"opcion_c\":\"\",\"opcion_d\":\"\",\"imagen\":\"\"}]";
            BaloDetails partial = openWithoutDialog(BaloDetails.class);
            waitFor(() -> partial.refreshLayout.isEnabled());
            assertEquals(1, partial.questions.size());
            assertEquals(View.GONE, partial.answerLayoutC.getVisibility());

            // With the server stopped the connection fails, and the screen must still end loading
            // with no questions and the progress bar hidden.
            server.stop(0);
            BaloDetails down = openWithoutDialog(BaloDetails.class);
            waitFor(() -> down.refreshLayout.isEnabled());
            assertEquals(0, down.questions.size());
            assertEquals(View.GONE, down.progressBar.getVisibility());
        } finally {
            // Stops the server and restores the property's old value, or clears it, so later tests
            // see the original setting.
            server.stop(0);
            if (before == null) {
                System.clearProperty("quiz.server");
            } else {
                System.setProperty("quiz.server", before);
            }
        }
    }

    @Test
    public void gridCellsLookByState() {
        Context context = RuntimeEnvironment.getApplication();
        // Row n holds the background and text colour expected for state n, from 0 to 6; states 0
        // and 1 share the plain look.
        int[][] looks = {
                {R.drawable.bg_item, R.color.black}, {R.drawable.bg_item, R.color.black},
                {R.drawable.bg_item_good, R.color.white}, {R.drawable.bg_item_no, R.color.white},
                {R.drawable.border_blue, R.color.black}, {R.drawable.bg_item_good_blue, R.color.white},
                {R.drawable.bg_item_no_blue, R.color.white}};
        ArrayList<FilterItem> items = new ArrayList<>();
        for (int state = 0; state < looks.length; state++) {
            items.add(new FilterItem("" + state, "", "", "", "", "", "a", ""));
            items.get(state).state = state;
        }
        FilterAdapter adapter = new FilterAdapter(context, items);
        for (int state = 0; state < looks.length; state++) {
            // A plain FrameLayout is enough as the parent for inflating a cell outside a
            // RecyclerView.
            FilterAdapter.FilterViewHolder holder = (FilterAdapter.FilterViewHolder) adapter.onCreateViewHolder(new FrameLayout(context), 0);
            adapter.onBindViewHolder(holder, state);
            assertBackground(looks[state][0], holder.background);
            assertEquals(context.getColor(looks[state][1]), holder.label.getCurrentTextColor());
            // Labels are 1-based, so the item at position 0 shows "1".
            assertEquals("" + (state + 1), holder.label.getText().toString());
        }
    }

    @Test
    public void resultBandsFollowThePercentage() {
        // The bands follow the right share out of four: 1 gives 25 percent and fail, 2 gives 50
        // and normal, 3 gives 75 and good, and 4 gives 100 and very good.
        int[] bands = {R.string.sms_fail, R.string.sms_normal, R.string.sms_good, R.string.sms_very_good};
        for (int right = 1; right <= 4; right++) {
            // The AppConfig counts are static, so they are set before each screen is built from
            // them.
            AppConfig.correctCount = right;
            AppConfig.questionCount = 4;
            ResActivity results = Robolectric.buildActivity(ResActivity.class).setup().get();
            assertEquals(results.getString(bands[right - 1]), text(results, R.id.iv_cont3));
            assertEquals(right * 25f, chart(results, R.id.mChart), 0);
        }
    }
}
