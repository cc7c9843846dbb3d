/*
 * A landing screen that shows a native ad and an interstitial behind a loading dialog. Its buttons
 * open the main screen, the privacy policy, a share sheet, this app's store listing and a store
 * developer page. Back always goes to sarva_End_Activity and finishes this screen. The dialog,
 * interstitial and native ad are created in onCreate and released in onDestroy.
 */
package tortedor.mousecursortouchpad.visiblemosue.sarva_activity;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;

import tortedor.mousecursortouchpad.visiblemosue.R;

public class sarva_Other_Activity extends AppCompatActivity {

    private ProgressDialog dialog;
    private ImageView getstarted,privacy,share,showmoreapp,rateasapp;
    private LinearLayout nativeAdContainer;
    private NativeAd nativeAd;
    private ImageView creation;
    private InterstitialAd interstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sarva_activity_other_);
        // getColor with a theme exists only from API 23, so API 21–22 use the older overload and
        // below 21 the status bar color is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.color, this.getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.color));
        }

        nativeAdContainer = findViewById(R.id.native_ad_container);
        // The native ad loads independently of the loading dialog and is added to the container
        // whenever it arrives.
        loadFBNativeAd(this, nativeAdContainer);


        // Same gating as the interstitial: the non-cancelable dialog closes after 6 seconds, on
        // interstitial load, or 2 seconds after an ad error.
        dialog = new ProgressDialog(this, R.style.FbAdDialogStyle);
        dialog.setMessage("Loading Ads..");
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                dialog.dismiss();
            }
        }, 6000);

        showFbFullAd();
        bindview();




    }

    @Override
    public void onBackPressed() {
        // Back never returns to the previous screen; it routes through endactivity.
        endactivity();
    }

    public void endactivity() {
        Intent intent = new Intent(sarva_Other_Activity.this,sarva_End_Activity.class);
        startActivity(intent);
        // finish removes this screen so it isn't left on the back stack beneath
        // sarva_End_Activity.
        finish();
    }

    private void bindview() {
        getstarted = findViewById(R.id.getstarted);
        privacy = findViewById(R.id.privacy);
        share = findViewById(R.id.share);
        showmoreapp = findViewById(R.id.showmoreapp);
        rateasapp = findViewById(R.id.rateasapp);
        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(sarva_Other_Activity.this,sarva_PrivacyPolicyActivity.class);
                startActivity(intent);
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent myIntent = new Intent(Intent.ACTION_SEND);

                    myIntent.setType("text/plain");

                    // The shared text is the recommendation line followed by a store URL built
                    // from this app's package name; any failure to start the chooser is silently
                    // ignored.
                    String body = "\nLet me recommend you this application\n\n";
                    String sub = "https://play.google.com/store/apps/details?id="+getPackageName();

                    myIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    myIntent.putExtra(Intent.EXTRA_TEXT, body + sub);
                    startActivity(Intent.createChooser(myIntent, "choose one"));

                } catch (Exception e)
                {

                }
            }
        });
        getstarted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the main screen with request code 1020 and leaves this screen on the
                // stack.
                startActivityForResult(new Intent(sarva_Other_Activity.this,sarva_MainActivity.class),1020);
            }
        });

        showmoreapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // If no app can open the URL, the ActivityNotFoundException is caught and a
                    // toast is shown instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example Developer&hl=en")));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(sarva_Other_Activity.this, "Network Not Available", Toast.LENGTH_LONG).show();
                }
            }
        });
        rateasapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(sarva_Other_Activity.this, "Network Not Available", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Shows the interstitial as soon as it loads and closes the loading dialog at that point.
     */
    private void showFbFullAd() {
        interstitialAd = new InterstitialAd(this, getString(R.string.splashfbint));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.i("ok", "onError:n " + adError.getErrorCode() + " " + adError.getErrorMessage());
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        dialog.dismiss();
                    }
                }, 2000);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Dismisses before show so the dialog doesn't cover the ad.
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    dialog.dismiss();
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        InterstitialAd.InterstitialLoadAdConfig loadAdConfig = interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build();
        interstitialAd.loadAd(loadAdConfig);
    }

    @Override
    protected void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (dialog != null) {
            dialog.cancel();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Creates the native ad, renders it with the library's default template once it loads, and
     * adds it to the given container. Failures are only logged, which leaves the container empty.
     */
    private void loadFBNativeAd(final Context context, final LinearLayout nativeAdContainer) {
        nativeAd = new NativeAd(this, getResources().getString(R.string.splash_fb_native));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e("ok", " Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("ok", " Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                View adView = NativeAdView.render(context, nativeAd);
                float density = getResources().getDisplayMetrics().density;

                // Converts 250 dp to pixels with rounding; at density 2.0 that is (int) 500.5 =
                // 500 px.
                int height = (int) (250 * density + 0.5f);
                // The rendered view spans the container's width at that fixed height.
                nativeAdContainer.addView(adView, new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
                Log.d("ok", "Native ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.e("ok", "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.e("ok", "Native ad impression logged!");
            }
        };
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }
}
