/*
 * Shows a yes/no exit screen with a Facebook native ad beneath it. onCreate binds the two image
 * buttons, tints the status bar and starts the ad load; the load's listener later inserts the
 * rendered ad into the container, and onDestroy releases the ad. Tapping no opens
 * sarva_Other_Activity on top of this screen, while tapping yes just finishes this activity.
 */
package tortedor.mousecursortouchpad.visiblemosue.sarva_activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;

import tortedor.mousecursortouchpad.visiblemosue.R;

public class sarva_End_Activity extends AppCompatActivity {

    ImageView yes,no;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sarva_activity_end_);

        yes = findViewById(R.id.yes);
        no = findViewById(R.id.no);

        // setStatusBarColor exists from Lollipop on. Marshmallow and later use the theme-aware
        // getColor overload and Lollipop uses the older one, while earlier versions keep the
        // default bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.color,this.getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.color));
        }
        // The container must be found before loadFBNativeAd, since the load listener captures it
        // and adds the rendered ad to it when onAdLoaded runs.
        nativeAdContainer = findViewById(R.id.native_ad_container);
        loadFBNativeAd(this, nativeAdContainer);

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(sarva_End_Activity.this, sarva_Other_Activity.class);
                startActivity(intent);
            }
        });

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private NativeAd nativeAd;
    private LinearLayout nativeAdContainer;

    @Override
    protected void onDestroy() {
        // nativeAd is null only if onCreate never reached loadFBNativeAd; otherwise it is
        // destroyed before the activity is.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    private void loadFBNativeAd(final Context context, final LinearLayout adContainer) {
        nativeAd = new NativeAd(this, getResources().getString(R.string.splash_fb_native));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e("ok", " Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e("ok", " Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                View nativeAdLayout = NativeAdView.render(context, nativeAd);
                float scale = getResources().getDisplayMetrics().density;
                // Converts 250 dp to pixels, rounding to the nearest pixel. At density 2.0 that is
                // 250*2.0+0.5 = 500.5, truncated to 500 px; at 2.75 it gives 688 px.
                int pixels = (int) (250 * scale + 0.5f);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pixels);
                adContainer.addView(nativeAdLayout, layoutParams);
                Log.d("ok", "Native ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.e("ok", "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.e("ok", "Native ad impression logged!");
            }
        };
        // The listener is attached through the load config and loading is asynchronous, so the ad
        // appears only when its onAdLoaded runs.
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }
}
