/*
 * Shows the privacy policy page from AppConfig.privacyPolicyUrl in a WebView, using the same
 * night_mode theme choice and back arrow as the other screens. A WebChromeClient reports load
 * progress to the toolbar title and the progress bar.
 */
package rta.driving.test.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import app.config.AppConfig;

import rta.driving.test.R;

public class PrivacyPolicyActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public ProgressBar progressBar;
    public WebView webView;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SharedPreferences sp = getSharedPreferences("setting", MODE_PRIVATE);
        sp.edit();

        // The theme is chosen before super.onCreate so inflation uses it; a missing key means
        // AppTheme.
        if (sp.getBoolean("night_mode", false)) {
            setTheme(R.style.AppTheme2);
            AppConfig.isNightMode = true;
        } else {
            setTheme(R.style.AppTheme);
            AppConfig.isNightMode = false;
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.privacy_policy));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        if (AppConfig.isNightMode)
            getSupportActionBar()
                    .setHomeAsUpIndicator(R.drawable.ic_keyboard_backspace_black_24dp);
        else
            getSupportActionBar()
                    .setHomeAsUpIndicator(R.drawable.ic_keyboard_backspace_black_24dp2);

        progressBar = (ProgressBar) findViewById(R.id.progressBar_policy);
        webView = (WebView) findViewById(R.id.privacy_policy);
        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                // Each progress update sets the title to "Loading...", and only the update at 100
                // restores the policy title and hides the bar.
                toolbar.setTitle("Loading...");
                // Activity progress runs 0 to 10000, so a WebView progress of 45 becomes 4500.
                setProgress(progress * 100);
                if (progress == 100) {
                    toolbar.setTitle(R.string.privacy_policy);
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
        // JavaScript is switched on before loadUrl so the page's scripts run on first load.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(AppConfig.privacyPolicyUrl);
    }

}
