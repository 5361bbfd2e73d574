package net.prirenia.foodquiz;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows a dish's wiki page ("web_address") under a title with the dish's name ("right_answer"),
 * with a button that opens the page in the browser.
 */
public class WebViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        final String webAddress = getIntent().getStringExtra("web_address");
        ((TextView) findViewById(R.id.titleWebBrowserTextView)).setText(getIntent().getStringExtra("right_answer"));

        findViewById(R.id.backToGuessImageByLetterActivityImageButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Game.playButtonSound(SoundType.CLICK, getApplicationContext());
                finish();
            }
        });

        findViewById(R.id.openInBrowserImageButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Game.playButtonSound(SoundType.CLICK, getApplicationContext());
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webAddress)));
            }
        });

        WebView browserWebView = findViewById(R.id.browserWebView);
        // Links followed on the page stay in this view instead of opening the browser.
        browserWebView.setWebViewClient(new WebViewClient());
        browserWebView.loadUrl(webAddress);
    }
}
