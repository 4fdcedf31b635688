/*
 * Runs a timed multiple-choice quiz for one category. onCreate applies the saved theme, binds the
 * views, resets the shared AppConfig counters and calls loadQuestions, which fetches questions
 * through RandomQuestionTask. When a non-empty list arrives, onLoaded fills the horizontal
 * question strip, sizes userAnswers, starts the countdown and calls showQuestion for index 0.
 * showQuestion redraws the whole question area from questions.get(currentIndex). The public fields
 * and methods are what the separate listener classes get, because each listener is built with this
 * activity.
 */
package rta.driving.test.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

import app.adapter.FilterAdapter;
import app.ads.AdManager;
import app.callback.ListLoadCallback;
import app.callback.PageLoadCallback;
import app.config.AppConfig;
import app.data.FilterItem;
import app.quiz.main.listener.AnswerAListener;
import app.quiz.main.listener.AnswerBListener;
import app.quiz.main.listener.AnswerCListener;
import app.quiz.main.listener.AnswerDListener;
import app.quiz.main.listener.BackListener;
import app.quiz.main.listener.NextListener;
import app.listener.QuizPageListener;
import app.quiz.main.listener.RefreshListener;
import app.network.RandomQuestionTask;

import rta.driving.test.R;

public class QuizDetails extends AppCompatActivity {

    public String title = "";
    public String categoryId = "";

    public RelativeLayout bottomLayout, backLayout, refreshLayout;
    public RelativeLayout answerLayoutA, answerLayoutB, answerLayoutC, answerLayoutD;

    public TextView questionText, answerTextB;
    public TextView answerTextA, answerTextC, answerTextD;
    public TextView counterText, timerText;
    public ProgressBar detailsProgress, loadProgress, loadingSpinner;
    public NestedScrollView contentScroll;

    public ImageView questionImage;
    public RecyclerView filterRecycler;

    /**
     * Loaded question items. The list is empty until onLoaded appends the fetched items, and every
     * index showQuestion reads points into it.
     */
    public ArrayList<FilterItem> questions;
    /**
     * Zero-based position shown by showQuestion. The counter label adds one, so index 4 of 20
     * reads "5 / 20".
     */
    public int currentIndex = 0;
    public RadioButton optionA, optionB, optionC, optionD;

    /**
     * Letter "a" to "d" of the radio button last tapped, empty until one is tapped. The letters
     * are the same ones compared against each item's userAnswer and correctAnswer.
     */
    public String selectedOption = "";

    /**
     * Countdown length in minutes, read from AppConfig when the activity object is created.
     */
    public int timeLimitMinutes = AppConfig.randomQuestionLimit;

    public CountDownTimer timer;
    /**
     * Last value passed to onTick, in milliseconds. It stays 0 until the timer first ticks.
     */
    public long remainingMillis = 0;

    /**
     * When this is true and the last question is showing, showQuestion turns the bottom button
     * into the show-results button.
     */
    public Boolean showResults = false;
    public AdManager adHelper;

    public FilterAdapter adapter;

    /**
     * One slot per loaded question, each set to -1 in onLoaded. The array is null until a
     * non-empty list loads.
     */
    public int[] userAnswers;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // The countdown would otherwise keep ticking into this screen's views after it is gone.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The theme has to be set before super.onCreate and setContentView so that the inflated
        // layout uses it. The saved night_mode flag picks between the two themes and is mirrored
        // into AppConfig.isNightMode.
        SharedPreferences settings = getSharedPreferences("setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        Boolean nightModeEnabled = settings.getBoolean("night_mode", false);

        if (nightModeEnabled) {
            setTheme(R.style.AppTheme2);
            AppConfig.isNightMode = true;
        } else {
            setTheme(R.style.AppTheme);
            AppConfig.isNightMode = false;
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_details);

        adHelper = new AdManager(this);
        adHelper = new AdManager(this, new PageLoadCallback() {
            @Override
            public void loadPage(int position, String type) {
            }
        });

        // The launching intent must carry extras with "name" (shown in the header) and "cid"
        // (passed to RandomQuestionTask). Without extras, getExtras() returns null and this line
        // throws.
        title = getIntent().getExtras().getString("name");
        categoryId = getIntent().getExtras().getString("cid");

        contentScroll = (NestedScrollView) findViewById(R.id.scrollView);
        contentScroll.setVisibility(View.GONE);

        detailsProgress = (ProgressBar) findViewById(R.id.pb_details);

        TextView suTitle = (TextView) findViewById(R.id.tv_details_su_title);
        suTitle.setText(title);

        // The counters shared with ResActivity restart at zero for each quiz. questionCount stays
        // 0 until a non-empty list loads.
        AppConfig.correctCount = 0;
        AppConfig.skippedCount = 0;
        AppConfig.questionCount = 0;

        questions = new ArrayList<>();
        filterRecycler = (RecyclerView) findViewById(R.id.rv_filter);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(QuizDetails.this, LinearLayoutManager.HORIZONTAL, false);
        filterRecycler.setLayoutManager(layoutManager);
        filterRecycler.setItemAnimator(new DefaultItemAnimator());
        filterRecycler.setHasFixedSize(true);
        questionText = (TextView) findViewById(R.id.tv_details_Answer);

        counterText = (TextView) findViewById(R.id.iv_cont);
        timerText = (TextView) findViewById(R.id.tv_details_title);
        questionImage = (ImageView) findViewById(R.id.iv_image);

        optionA = (RadioButton) findViewById(R.id.rb_1);
        optionB = (RadioButton) findViewById(R.id.rb_2);
        optionC = (RadioButton) findViewById(R.id.rb_3);
        optionD = (RadioButton) findViewById(R.id.rb_4);

        answerTextA = (TextView) findViewById(R.id.tv_details_Answer_A);
        answerTextB = (TextView) findViewById(R.id.tv_details_Answer_B);
        answerTextC = (TextView) findViewById(R.id.tv_details_Answer_C);
        answerTextD = (TextView) findViewById(R.id.tv_details_Answer_D);

        loadProgress = (ProgressBar) findViewById(R.id.pb_load);
        loadingSpinner = (ProgressBar) findViewById(R.id.loading);

        // The bottom button stays disabled, with the bg_answer3 look, until onLoaded enables it.
        bottomLayout = (RelativeLayout) findViewById(R.id.rl_details_bottom);
        bottomLayout.setBackgroundResource(R.drawable.bg_answer3);
        bottomLayout.setEnabled(false);
        TextView txtNext = (TextView) findViewById(R.id.tv_next);
        txtNext.setText(getString(R.string.next));

        backLayout = (RelativeLayout) findViewById(R.id.rl_onBack);
        backLayout.setOnClickListener(new BackListener(this));

        // Refresh stays disabled until a load finishes, fails or finds no network.
        refreshLayout = (RelativeLayout) findViewById(R.id.rl_onRefresh);
        refreshLayout.setEnabled(false);
        refreshLayout.setOnClickListener(new RefreshListener(this));

        answerLayoutA = (RelativeLayout) findViewById(R.id.rl_bt_1);
        answerLayoutB = (RelativeLayout) findViewById(R.id.rl_bt_2);
        answerLayoutC = (RelativeLayout) findViewById(R.id.rl_bt_3);
        answerLayoutD = (RelativeLayout) findViewById(R.id.rl_bt_4);

        // onLoaded calls timer.start(), yet the timer is built below this call, so the load result
        // must arrive after onCreate has assigned timer.
        loadQuestions();

        // The extra 1000 ms makes the first tick show the full limit. For 30 minutes the timer
        // runs 1,801,000 ms and the first tick arrives just under that. Then 1,800,xxx / 60000 =
        // 30 and (1,800,xxx / 1000) % 60 = 0, which gives "30:00".
        timer = new CountDownTimer((timeLimitMinutes * 60 * 1000) + 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                NumberFormat f = new DecimalFormat("00");
                long min = (millisUntilFinished / 60000) % 60;
                long sec = (millisUntilFinished / 1000) % 60;
                timerText.setText(f.format(min) + ":" + f.format(sec));
                // The latest remaining time is kept in a public field so that code holding this
                // activity can read it.
                remainingMillis = millisUntilFinished;

            }

            @Override
            public void onFinish() {
                // Ticks can stop short of zero, so the label is written as 00:00 explicitly when
                // time runs out.
                timerText.setText("00:00");
            }

        };

        // Each of these listeners is built with this activity. The Next listener also receives the
        // txtNext label that showQuestion relabels.
        bottomLayout.setOnClickListener(new NextListener(this, txtNext));

        answerLayoutA.setOnClickListener(new AnswerAListener(this));

        answerLayoutB.setOnClickListener(new AnswerBListener(this));

        answerLayoutC.setOnClickListener(new AnswerCListener(this));

        answerLayoutD.setOnClickListener(new AnswerDListener(this));

        // These radio buttons are kept exclusive by hand. Each handler records its letter in
        // selectedOption and unchecks the other three, so only one stays checked. The handlers do
        // not touch the question item itself.
        optionA.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                selectedOption = "a";
                optionA.setChecked(true);
                optionB.setChecked(false);
                optionC.setChecked(false);
                optionD.setChecked(false);
            }

        });

        optionB.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                selectedOption = "b";
                optionA.setChecked(false);
                optionB.setChecked(true);
                optionC.setChecked(false);
                optionD.setChecked(false);
            }

        });

        optionC.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                selectedOption = "c";
                optionA.setChecked(false);
                optionB.setChecked(false);
                optionC.setChecked(true);
                optionD.setChecked(false);
            }

        });

        optionD.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                selectedOption = "d";
                optionA.setChecked(false);
                optionB.setChecked(false);
                optionC.setChecked(false);
                optionD.setChecked(true);
            }

        });

        // The banner goes into the adView container through the AdManager built above.
        LinearLayout adView = (LinearLayout) findViewById(R.id.adView);
        adHelper.showBanner(adView);

    }

    /**
     * Redraws everything from questions.get(currentIndex), so it can be called again after
     * currentIndex or the item changes. It expects a non-empty list and a currentIndex inside it.
     * The item's imageUrl, option texts, userAnswer and correctAnswer must be non-null, because
     * each is compared with equals or switched on.
     */
    @SuppressLint("SetTextI18n")
    public final void showQuestion() {

        questionText.setText(questions.get(currentIndex).question);
        int position = (currentIndex +1);
        int total = questions.size();
        counterText.setText(String.valueOf(position)+" / "+String.valueOf(total));

        // An empty imageUrl hides the image. Otherwise Picasso loads it over a placeholder and
        // hides the loading spinner whether the load succeeds or fails.
        if (!questions.get(currentIndex).imageUrl.equals("")) {
            RequestCreator requestCreator = Picasso.get().load(questions.get(currentIndex).imageUrl);
            requestCreator.placeholder(R.drawable.material_design_default);
            requestCreator.into(questionImage, new Callback() {
                @Override
                public void onError(Exception e) {
                    loadingSpinner.setVisibility(View.GONE);
                }

                @Override
                public void onSuccess() {
                    loadingSpinner.setVisibility(View.GONE);
                }
            });
            questionImage.setVisibility(View.VISIBLE);
        } else {
            questionImage.setVisibility(View.GONE);
            loadingSpinner.setVisibility(View.GONE);
        }

        answerTextA.setText(questions.get(currentIndex).optionA);
        answerTextB.setText(questions.get(currentIndex).optionB);
        answerTextC.setText(questions.get(currentIndex).optionC);
        answerTextD.setText(questions.get(currentIndex).optionD);

        // An empty third or fourth option hides its row, so a question with only two choices shows
        // just A and B.
        if (questions.get(currentIndex).optionC.equals("")) {
            answerLayoutC.setVisibility(View.GONE);
        } else {
            answerLayoutC.setVisibility(View.VISIBLE);
        }

        if (questions.get(currentIndex).optionD.equals("")) {
            answerLayoutD.setVisibility(View.GONE);
        } else {
            answerLayoutD.setVisibility(View.VISIBLE);
        }

        // All four options start unchecked here. The block near the end checks the one matching
        // userAnswer, so a question with no recorded letter shows none checked.
        optionA.setChecked(false);
        optionB.setChecked(false);
        optionC.setChecked(false);
        optionD.setChecked(false);

        // An answered question is locked: its options are disabled, the user's pick is painted
        // bg_an_error, and then the correct letter is painted bg_an_ok. Because the correct-answer
        // checks run after the switch, a right pick ends as ok: userAnswer "b" with correctAnswer
        // "b" paints B as error, then as ok.
        if(questions.get(currentIndex).answered){

            optionA.setEnabled(false);
            optionB.setEnabled(false);
            optionC.setEnabled(false);
            optionD.setEnabled(false);

            switch(questions.get(currentIndex).userAnswer){
                case "a":

                    answerLayoutA.setBackgroundResource(R.drawable.bg_an_error);
                    answerLayoutB.setBackgroundResource(R.drawable.bg_an);
                    answerLayoutC.setBackgroundResource(R.drawable.bg_an);
                    answerLayoutD.setBackgroundResource(R.drawable.bg_an);

                    break;

                case "b":

                    answerLayoutA.setBackgroundResource(R.drawable.bg_an);
                    answerLayoutB.setBackgroundResource(R.drawable.bg_an_error);
                    answerLayoutC.setBackgroundResource(R.drawable.bg_an);
                    answerLayoutD.setBackgroundResource(R.drawable.bg_an);

                    break;

                case "c":

                    answerLayoutA.setBackgroundResource(R.drawable.bg_an);
                    answerLayoutB.setBackgroundResource(R.drawable.bg_an);
                    answerLayoutC.setBackgroundResource(R.drawable.bg_an_error);
                    answerLayoutD.setBackgroundResource(R.drawable.bg_an);

                    break;

                case "d":

                    answerLayoutA.setBackgroundResource(R.drawable.bg_an);
                    answerLayoutB.setBackgroundResource(R.drawable.bg_an);
                    answerLayoutC.setBackgroundResource(R.drawable.bg_an);
                    answerLayoutD.setBackgroundResource(R.drawable.bg_an_error);

                    break;

                // Any other value, such as an empty userAnswer, leaves the row backgrounds as they
                // were before this call, apart from the correct row painted below.
                default:

                    break;
            }

            if(questions.get(currentIndex).correctAnswer.equals("a")){

                answerLayoutA.setBackgroundResource(R.drawable.bg_an_ok);

            }

            if(questions.get(currentIndex).correctAnswer.equals("b")){

                answerLayoutB.setBackgroundResource(R.drawable.bg_an_ok);

            }

            if(questions.get(currentIndex).correctAnswer.equals("c")){

                answerLayoutC.setBackgroundResource(R.drawable.bg_an_ok);

            }

            if(questions.get(currentIndex).correctAnswer.equals("d")){

                answerLayoutD.setBackgroundResource(R.drawable.bg_an_ok);

            }

        }else{

            // An unanswered question gets neutral rows and enabled options.
            answerLayoutA.setBackgroundResource(R.drawable.bg_an);
            answerLayoutB.setBackgroundResource(R.drawable.bg_an);
            answerLayoutC.setBackgroundResource(R.drawable.bg_an);
            answerLayoutD.setBackgroundResource(R.drawable.bg_an);

            optionA.setEnabled(true);
            optionB.setEnabled(true);
            optionC.setEnabled(true);
            optionD.setEnabled(true);
        }

        // Restores the check mark for the stored letter, so revisiting an index shows what was
        // picked there.
        if(questions.get(currentIndex).userAnswer.equals("a")){

            optionA.setChecked(true);
            optionB.setChecked(false);
            optionC.setChecked(false);
            optionD.setChecked(false);

        }else if(questions.get(currentIndex).userAnswer.equals("b")){

            optionA.setChecked(false);
            optionB.setChecked(true);
            optionC.setChecked(false);
            optionD.setChecked(false);

        }else if(questions.get(currentIndex).userAnswer.equals("c")){

            optionA.setChecked(false);
            optionB.setChecked(false);
            optionC.setChecked(true);
            optionD.setChecked(false);

        }else if(questions.get(currentIndex).userAnswer.equals("d")){

            optionA.setChecked(false);
            optionB.setChecked(false);
            optionC.setChecked(false);
            optionD.setChecked(true);

        }

        TextView txtNext = (TextView) findViewById(R.id.tv_next);
        // The results label and bg_answer2 appear only on the last index and only with showResults
        // set. For example, with 20 questions this needs currentIndex 19.
        if ((currentIndex == questions.size() - 1) && showResults) {
            bottomLayout.setBackgroundResource(R.drawable.bg_answer2);
            txtNext.setText(getString(R.string.mostrar_resultados));
        } else {
            bottomLayout.setBackgroundResource(R.drawable.bg_answer);
            txtNext.setText(getString(R.string.next));
        }

    }

    /**
     * Fetches the category's questions and, on success, sets up the whole quiz. With no network it
     * only hides the progress bar and enables refresh.
     */
    public final void loadQuestions() {


        if (adHelper.isNetworkAvailable()) {

            RandomQuestionTask loadTask = new RandomQuestionTask(new ListLoadCallback() {
                @Override
                public void onStart() {
                    // The progress bar shows only on a first load, while the list is still empty.
                    if (questions.size() == 0) {
                        questions.clear();
                        detailsProgress.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onLoaded(String sid, String success, String message, ArrayList<FilterItem> items) {
                    // A result counts only when sid is "1" and success is not "-1". Any other
                    // result, or an empty list, just hides the progress bar and re-enables refresh
                    // so that another load can be tried.
                    if (sid.equals("1") && !success.equals("-1")) {
                        if (items.size() != 0) {
                            // Items are appended to questions, and the adapter built below reads
                            // that same list.
                            questions.addAll(items);
                            detailsProgress.setVisibility(View.GONE);
                            refreshLayout.setEnabled(true);
                            filterRecycler.setVisibility(View.VISIBLE);
                            contentScroll.setVisibility(View.VISIBLE);
                            bottomLayout.setBackgroundResource(R.drawable.bg_answer);
                            bottomLayout.setEnabled(true);
                            adapter = new FilterAdapter(QuizDetails.this, questions);
                            filterRecycler.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            // ResActivity divides by it.
                            AppConfig.questionCount = questions.size();

                            // userAnswers is sized to the loaded count, with every slot set to -1.
                            userAnswers = new int[questions.size()];

                            for(int x=0;x<userAnswers.length;x++){

                                userAnswers[x] = -1;

                            }
                            // The countdown begins only once the questions are on screen.
                            timer.start();
                            questions.get(0).state = 4;
                            // The load bar counts questions: for 20 questions the max is 20, and
                            // progress starts at 1 for the first one.
                            loadProgress.setMax(questions.size());
                            loadProgress.setProgress(1);
                            // The adapter gets its page listener after it is attached, and then
                            // showQuestion draws index 0.
                            adapter.listener = new QuizPageListener(QuizDetails.this);
                            showQuestion();
                            return;
                        }
                        detailsProgress.setVisibility(View.GONE);
                        refreshLayout.setEnabled(true);
                        return;
                    }
                    detailsProgress.setVisibility(View.GONE);
                    refreshLayout.setEnabled(true);
                }
            }, categoryId);
            loadTask.execute();

        } else {
            detailsProgress.setVisibility(View.GONE);
            refreshLayout.setEnabled(true);
        }
    }

}
