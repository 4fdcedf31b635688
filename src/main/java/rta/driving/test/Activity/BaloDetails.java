/*
 * Shows one category's questions one at a time with the correct answer already marked, driven by
 * the static AppConfig state and the public fields below. onCreate applies the night-mode theme,
 * reads the "name" and "cid" extras, resets the AppConfig counters, binds views with navigation
 * disabled and calls loadQuestions. loadQuestions runs QuestionListTask for categoryId and, on a
 * usable result, fills questions, builds FilterAdapter over it, enables navigation and calls
 * showQuestion, which renders the item at currentIndex. The Back, Refresh, Bottom, Next and
 * AnswerClick listeners receive this activity itself, so they can reach these public fields and
 * methods.
 */
package rta.driving.test.Activity;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

import app.ads.AdManager;
import app.adapter.FilterAdapter;
import app.callback.ListLoadCallback;
import app.callback.PageLoadCallback;
import app.config.AppConfig;
import app.data.FilterItem;
import app.listener.AnswerClickListener;
import app.listener.BackClickListener;
import app.listener.BottomClickListener;
import app.listener.NextClickListener;
import app.listener.RefreshClickListener;
import app.network.QuestionListTask;

import rta.driving.test.R;

public class BaloDetails extends AppCompatActivity {

    public RelativeLayout backLayout, refreshLayout, bottomLayout, nextLayout;
    public RelativeLayout answerLayoutA, answerLayoutB, answerLayoutC, answerLayoutD;
    public ProgressBar progressBar, loadProgress, loadingProgress;
    /**
     * Starts empty; onLoaded appends the fetched items, then passes this list to FilterAdapter,
     * and showQuestion reads from it.
     */
    public ArrayList<FilterItem> questions;
    public RecyclerView recyclerView;
    public ImageView imageView;
    public RadioButton optionARadio, optionBRadio, optionCRadio, optionDRadio;
    public TextView questionText, counterText;
    public TextView answerTextA, answerTextB, answerTextC, answerTextD;
    /**
     * Position shown by showQuestion; it starts at 0 and must lie between 0 and questions.size() -
     * 1 whenever showQuestion runs.
     */
    public int currentIndex = 0;
    public NestedScrollView scrollView;
    public FilterAdapter adapter;
    public String title = "";
    public AdManager adManager;
    public String categoryId = "";

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        SharedPreferences sp = getSharedPreferences("setting", MODE_PRIVATE);
        sp.edit();

        if (sp.getBoolean("night_mode", false)) {
            setTheme(R.style.AppTheme2);
            AppConfig.isNightMode = true;
        } else {
            setTheme(R.style.AppTheme);
            AppConfig.isNightMode = false;
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balo_details);

        adManager = new AdManager(BaloDetails.this);
        // The AdManager kept for the banner, the network check and ads gets a PageLoadCallback
        // whose loadPage does nothing.
        adManager = new AdManager(BaloDetails.this, new PageLoadCallback() {
            @Override
            public void loadPage(int resID, String type) {
            }
        });

        // The starting intent must carry extras with "name" (the header text) and "cid" (sent to
        // QuestionListTask); without extras getExtras() returns null and this line throws.
        title = getIntent().getExtras().getString("name");
        categoryId = getIntent().getExtras().getString("cid");
        scrollView = (NestedScrollView) findViewById(R.id.scrollView);
        // Hidden until onLoaded gets a non-empty list; every failure path leaves it hidden.
        scrollView.setVisibility(View.GONE);
        progressBar = (ProgressBar) findViewById(R.id.pb_details);

        TextView PTitle = (TextView) findViewById(R.id.tv_details_su_title);
        PTitle.setText(title);
        // These counters are static, so they are reset each time this screen is created.
        // questionCount is set again once questions arrive.
        AppConfig.correctCount = 0;
        AppConfig.skippedCount = 0;
        AppConfig.questionCount = 0;

        questions = new ArrayList<FilterItem>();
        recyclerView = (RecyclerView) findViewById(R.id.rv_filter);
        // Horizontal, non-reversed list for the adapter built in onLoaded.
        final LinearLayoutManager llm = new LinearLayoutManager(BaloDetails.this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(llm);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Tells RecyclerView that changes to its items won't change its own size.
        recyclerView.setHasFixedSize(true);

        questionText = (TextView) findViewById(R.id.tv_details_Answer);
        counterText = (TextView) findViewById(R.id.iv_cont);
        imageView = findViewById(R.id.iv_image);

        optionARadio = findViewById(R.id.rb_1);
        optionBRadio = findViewById(R.id.rb_2);
        optionCRadio = findViewById(R.id.rb_3);
        optionDRadio = findViewById(R.id.rb_4);

        answerTextA = (TextView) findViewById(R.id.tv_details_Answer_A);
        answerTextB = (TextView) findViewById(R.id.tv_details_Answer_B);
        answerTextC = (TextView) findViewById(R.id.tv_details_Answer_C);
        answerTextD = (TextView) findViewById(R.id.tv_details_Answer_D);
        loadProgress = (ProgressBar) findViewById(R.id.pb_load);
        loadingProgress = (ProgressBar) findViewById(R.id.loading);

        bottomLayout = (RelativeLayout) findViewById(R.id.rl_details_bottom);
        // bottomLayout and nextLayout start with the bg_answer3 look and disabled; onLoaded
        // switches both to bg_answer and enables them once questions exist.
        bottomLayout.setBackgroundResource(R.drawable.bg_answer3);
        bottomLayout.setEnabled(false);

        nextLayout = (RelativeLayout) findViewById(R.id.rl_details_bottom_next);
        nextLayout.setBackgroundResource(R.drawable.bg_answer3);
        nextLayout.setEnabled(false);
        backLayout = (RelativeLayout) findViewById(R.id.rl_onBack);
        backLayout.setOnClickListener(new BackClickListener(this));

        refreshLayout = (RelativeLayout) findViewById(R.id.rl_onRefresh);
        // Refresh stays disabled until a load attempt ends: every ending path in loadQuestions,
        // success, failure or offline, enables it again.
        refreshLayout.setEnabled(false);
        refreshLayout.setOnClickListener(new RefreshClickListener(this));

        answerLayoutA = (RelativeLayout) findViewById(R.id.rl_bt_1);
        answerLayoutB = (RelativeLayout) findViewById(R.id.rl_bt_2);
        answerLayoutC = (RelativeLayout) findViewById(R.id.rl_bt_3);
        answerLayoutD = (RelativeLayout) findViewById(R.id.rl_bt_4);

        loadQuestions();
        // On success showQuestion sets this visibility again from currentIndex, hiding it at index
        // 0.
        bottomLayout.setVisibility(View.INVISIBLE);

        // The click listeners are attached now, but both layouts stay disabled until onLoaded
        // enables them.
        bottomLayout.setOnClickListener(new BottomClickListener(this));
        nextLayout.setOnClickListener(new NextClickListener(this));

        LinearLayout banner_container = findViewById(R.id.adView);
        adManager.showBanner(banner_container);

    }

    @SuppressLint("SetTextI18n")
    public final void showQuestion() {

        // Runs each time a question is shown, before the views are filled.
        adManager.showAdThenRun(1, "", "balo");
        questionText.setText(questions.get(currentIndex).question);

        // The counter is one-based: currentIndex 0 with 20 loaded questions shows "1 / 20".
        int correctNumber = currentIndex + 1;
        int totalNumber = questions.size();
        counterText.setText(String.valueOf(correctNumber) + " / " + String.valueOf(totalNumber));

        // imageUrl must be non-null; an empty string means no image, so the view and spinner are
        // hidden at once. Otherwise Picasso loads into imageView with a placeholder and hides the
        // spinner on success or on error.
        if (!questions.get(currentIndex).imageUrl.equals("")) {
            RequestCreator creator = Picasso.get().load(questions.get(currentIndex).imageUrl);
            creator.placeholder(R.drawable.material_design_default);
            creator.into(imageView, new Callback() {
                @Override
                public void onError(Exception e) {
                    loadingProgress.setVisibility(View.GONE);
                }

                @Override
                public void onSuccess() {
                    loadingProgress.setVisibility(View.GONE);
                }
            });
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
            loadingProgress.setVisibility(View.GONE);
        }

        answerTextA.setText(questions.get(currentIndex).optionA);
        answerTextB.setText(questions.get(currentIndex).optionB);
        answerTextC.setText(questions.get(currentIndex).optionC);
        answerTextD.setText(questions.get(currentIndex).optionD);

        // A blank option C or D hides its row, so a two-answer question shows only A and B.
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

        // The radios are cleared and disabled so they only display the answer; the user can't
        // toggle them.
        optionARadio.setChecked(false);
        optionBRadio.setChecked(false);
        optionCRadio.setChecked(false);
        optionDRadio.setChecked(false);

        optionARadio.setEnabled(false);
        optionBRadio.setEnabled(false);
        optionCRadio.setEnabled(false);
        optionDRadio.setEnabled(false);

        // Backgrounds are reset first; without this the previous question's highlighted row would
        // stay marked.
        answerLayoutA.setBackgroundResource(R.drawable.bg_an);
        answerLayoutB.setBackgroundResource(R.drawable.bg_an);
        answerLayoutC.setBackgroundResource(R.drawable.bg_an);
        answerLayoutD.setBackgroundResource(R.drawable.bg_an);

        // correctAnswer must be non-null and is matched exactly against lowercase "a" to "d"; any
        // other value, such as "A", leaves every row plain and unchecked.
        if (questions.get(currentIndex).correctAnswer.equals("a")) {
            answerLayoutA.setBackgroundResource(R.drawable.bg_an_ok);
            optionARadio.setChecked(true);
        }
        if (questions.get(currentIndex).correctAnswer.equals("b")) {
            answerLayoutB.setBackgroundResource(R.drawable.bg_an_ok);
            optionBRadio.setChecked(true);
        }
        if (questions.get(currentIndex).correctAnswer.equals("c")) {
            answerLayoutC.setBackgroundResource(R.drawable.bg_an_ok);
            optionCRadio.setChecked(true);
        }
        if (questions.get(currentIndex).correctAnswer.equals("d")) {
            answerLayoutD.setBackgroundResource(R.drawable.bg_an_ok);
            optionDRadio.setChecked(true);
        }
        // Back is hidden on the first question and next on the last; with one question both are
        // hidden.
        if (currentIndex == 0) {
            bottomLayout.setVisibility(View.INVISIBLE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
        }
        if (currentIndex == questions.size() - 1) {
            nextLayout.setVisibility(View.INVISIBLE);
        } else {
            nextLayout.setVisibility(View.VISIBLE);
        }


    }

    public final void loadQuestions() {
        // Offline: no task runs; the spinner is hidden and refresh is enabled so the user can
        // retry.
        if (adManager.isNetworkAvailable()) {
            new QuestionListTask(new ListLoadCallback() {
                @Override
                public void onStart() {
                    // The spinner appears only while the list is still empty.
                    if (questions.size() == 0) {
                        questions.clear();
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onLoaded(String result, String successCode, String serverMessage, ArrayList<FilterItem> answerItems) {
                    // result and successCode must be non-null. Only "1", a code other than "-1"
                    // and a non-empty list count as a result.
                    if (result.equals("1")) {
                        if (!successCode.equals("-1")) {
                            if (answerItems.size() != 0){
                                questions.addAll(answerItems);
                                progressBar.setVisibility(View.GONE);
                                refreshLayout.setEnabled(true);

                                recyclerView.setVisibility(View.VISIBLE);
                                scrollView.setVisibility(View.VISIBLE);
                                bottomLayout.setBackgroundResource(R.drawable.bg_answer);
                                nextLayout.setBackgroundResource(R.drawable.bg_answer);
                                bottomLayout.setEnabled(true);
                                nextLayout.setEnabled(true);

                                // The adapter is given the same questions list the activity reads,
                                // and its listener is set after it is built.
                                adapter = new FilterAdapter(BaloDetails.this, questions);
                                recyclerView.setAdapter(adapter);
                                adManager.loadAds();
                                // AppConfig.questionCount was reset to 0 in onCreate and now holds
                                // the loaded size.
                                AppConfig.questionCount = questions.size();

                                questions.get(0).state = 2;
                                // Progress starts at the first question: 20 questions give max 20,
                                // progress 1.
                                loadProgress.setMax(questions.size());
                                loadProgress.setProgress(1);
                                adapter.listener = new AnswerClickListener(BaloDetails.this);
                                // Runs only after the adapter and progress are set up, with
                                // currentIndex still 0, so the first question appears.
                                showQuestion();
                            }
                            else {
                                // Every unusable outcome, an empty list, code "-1" or a result
                                // other than "1", only hides the spinner and enables refresh; the
                                // quiz views stay hidden and navigation disabled.
                                progressBar.setVisibility(View.GONE);
                                refreshLayout.setEnabled(true);
                            }
                        } else {

                            progressBar.setVisibility(View.GONE);
                            refreshLayout.setEnabled(true);
                        }
                    } else {
                        progressBar.setVisibility(View.GONE);
                        refreshLayout.setEnabled(true);
                    }
                }
            }, categoryId).execute();
        } else {
            progressBar.setVisibility(View.GONE);
            refreshLayout.setEnabled(true);
        }
    }
}
