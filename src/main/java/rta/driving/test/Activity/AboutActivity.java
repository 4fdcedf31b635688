/*
 * Shows the about screen. Before super.onCreate it reads the night_mode flag from the "setting"
 * preferences, picks one of two themes and stores the choice in the static AppConfig.isNightMode,
 * which the same call then reads to pick the toolbar arrow icon. Four text views are filled from
 * AppConfig values, two rows each open a Play Store listing for AppConfig.appPackageName, and the
 * toolbar arrow routes through onBackPressed.
 */
package rta.driving.test.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import app.config.AppConfig;

import rta.driving.test.R;

public class AboutActivity extends AppCompatActivity {
    public Toolbar toolbar;
    public TextView company, email, website, contact;
    public LinearLayout share, rate;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        SharedPreferences sp = getSharedPreferences("setting", MODE_PRIVATE);
        sp.edit();

        // setTheme must come before super.onCreate and setContentView so the inflated views take
        // this theme; a missing key reads as false, giving AppTheme.
        if (sp.getBoolean("night_mode", false)) {
            setTheme(R.style.AppTheme2);
            AppConfig.isNightMode = true;
        } else {
            setTheme(R.style.AppTheme);
            AppConfig.isNightMode = false;
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        toolbar = findViewById(R.id.toolbar_ab);
        setSupportActionBar(toolbar);
        setTitle(getResources().getString(R.string.about));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The flag was written a few lines up in this same call, so the arrow icon always matches
        // the theme just applied.
        if (AppConfig.isNightMode)
            getSupportActionBar()
                    .setHomeAsUpIndicator(R.drawable.ic_keyboard_backspace_black_24dp);
        else
            getSupportActionBar()
                    .setHomeAsUpIndicator(R.drawable.ic_keyboard_backspace_black_24dp2);

        company = (TextView) findViewById(R.id.company);
        email = (TextView) findViewById(R.id.email);
        website = (TextView) findViewById(R.id.website);
        contact = (TextView) findViewById(R.id.contact);

        company.setText(AppConfig.developerName);
        email.setText(AppConfig.supportEmail);
        website.setText(AppConfig.developerWebsite);
        contact.setText(AppConfig.shareText);

        share = (LinearLayout) findViewById(R.id.ll_share);
        rate = (LinearLayout) findViewById(R.id.ll_rate);

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The package name is appended unchanged after id=, so the listing opened depends
                // only on AppConfig.appPackageName.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + AppConfig.appPackageName));
                startActivity(intent);
            }
        });
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + AppConfig.appPackageName));
                startActivity(intent);
            }
        });
        TextView versionTextView = (TextView) findViewById(R.id.version);
        // The version label is a fixed string here, not read from the package info.
        versionTextView.setText("2.0.7");

    }
}
