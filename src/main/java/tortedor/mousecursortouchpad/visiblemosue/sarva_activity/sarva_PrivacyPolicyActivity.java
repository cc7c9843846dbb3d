/*
 * Displays the privacy policy from an HTML file bundled in the app's assets inside a WebView, with
 * a back button that behaves like the system back key.
 */
package tortedor.mousecursortouchpad.visiblemosue.sarva_activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import tortedor.mousecursortouchpad.visiblemosue.R;

public class sarva_PrivacyPolicyActivity extends AppCompatActivity {

    ImageView btn_back;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sarva_activity_privacy_policy);
        btn_back = findViewById(R.id.btn_back);
        WebView myWebView = findViewById(R.id.privacypolicyweb);
        // JavaScript is enabled before loadUrl so that scripts in the local page run when it
        // loads.
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.loadUrl("file:///android_asset/privacypoilicy.html");
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
}
