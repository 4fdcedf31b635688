/*
 * Shows the quiz outcome: a main chart and a message band built from the percentage of correct
 * answers, then the elapsed time, the raw score, and two smaller charts for the skipped and
 * correct shares. Every figure divides by AppConfig.questionCount.
 */
package rta.driving.test.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ramijemli.percentagechartview.PercentageChartView;

import app.config.AppConfig;
import app.quiz.main.listener.ReviewListener;

import rta.driving.test.R;

/**
 * Result screen. It reads the static AppConfig counters left by QuizDetails.
 */
public class ResActivity extends AppCompatActivity {

    public PercentageChartView chart;
    public RelativeLayout reviewLayout;

    @SuppressLint("ResourceAsColor")
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The theme is chosen from the saved night_mode flag before super.onCreate, so the layout
        // inflates with it.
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
        setContentView(R.layout.activity_res);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_res);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        TextView result = (TextView) findViewById(R.id.iv_cont3);

        // The percentage correct is truncated: 7 correct of 20 gives 0.35 * 100 = 35. With both
        // counters at 0, the double division gives NaN, and the int cast turns that into 0.
        int responsCorrectTotal = (int) (((double) AppConfig.correctCount / AppConfig.questionCount) * 100);

        chart = (PercentageChartView) findViewById(R.id.mChart);
        // The second argument, !false, is simply true.
        chart.setProgress(responsCorrectTotal, !false);

        reviewLayout = (RelativeLayout) findViewById(R.id.rl_boton_revisar);
        reviewLayout.setOnClickListener(new ReviewListener(this));

        // The bands by percentage are 0–25 fail, 26–50 normal, 51–75 good and 76–100 very good, so
        // 35 picks sms_normal.
        if(responsCorrectTotal<=25) {
            result.setText(getString(R.string.sms_fail));
        }
        else if (responsCorrectTotal<=50) {
            result.setText(getString(R.string.sms_normal));
        }
        else if (responsCorrectTotal<=75) {
            result.setText(getString(R.string.sms_good));
        }
        else if (responsCorrectTotal<=100) {
            result.setText(getString(R.string.sms_very_good));
        }

        TextView time = (TextView) findViewById(R.id.iv_tiempo);
        time.setText(getString(R.string.tiempo) + ":  " + AppConfig.elapsedTime);

        TextView puntua = (TextView) findViewById(R.id.iv_puntuacion);
        puntua.setText(getString(R.string.puntuacion) + ":  " + String.valueOf(AppConfig.correctCount)+ " / " +  String.valueOf(AppConfig.questionCount));

        // The same truncated percentage is used for the skipped and correct shares: 3 skipped of
        // 20 gives 15.
        int responNo = (int) (((double) AppConfig.skippedCount/ AppConfig.questionCount) * 100);
        int responOk = (int) (((double) AppConfig.correctCount / AppConfig.questionCount) * 100);

        PercentageChartView chart_no = (PercentageChartView) findViewById(R.id.mChart_no);
        PercentageChartView chart_ok = (PercentageChartView) findViewById(R.id.mChart_ok);

        chart_no.setProgress(responNo, !false);
        chart_ok.setProgress(responOk, !false);

    }

}
