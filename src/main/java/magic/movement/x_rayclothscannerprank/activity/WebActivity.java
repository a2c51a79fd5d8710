package magic.movement.x_rayclothscannerprank.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import magic.movement.x_rayclothscannerprank.R;
import magic.movement.x_rayclothscannerprank.b.AppConstants;
import magic.movement.x_rayclothscannerprank.data.AppData;

/**
 * Shows the privacy page: the fetched link, or the built-in address while none was fetched.
 */
public class WebActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        WebView webView = (WebView) findViewById(R.id.webView);
        webView.loadUrl(AppData.privacyLink != null ? AppData.privacyLink : AppConstants.privacyUrl);
    }
}
