/*
 * Fills a LinearLayout with a banner from Google Mobile Ads or Facebook Audience Network, chosen
 * by a provider string and a size of 50 or 100. loadBanner maps each combination to one of eight
 * loaders; a fallback loader tries one network and, on a load error, calls the plain loader of the
 * other, which in turn falls back to the OwnAppHelper house banner of the same size. Google
 * loaders attach their view only after it loads, replacing the layout's children, while Facebook
 * loaders attach it at once and only make the layout visible on load.
 */
package anniversary.photo.frame.editor.adutils;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.Random;

public class BannerAdLoader {

    /**
     * Returns 1 to 99, since nextInt(99) yields 0 to 98; of those 99 values 49 are even and 50
     * odd, so the Any case picks Google with chance 49/99 and Facebook with 50/99.
     */
    static int randomPercent() {

        Random rand = new Random();
        return rand.nextInt(99) + 1;
    }

    public static void loadBanner(final Activity activity, final LinearLayout layout,
                                  final String google_id, final String facebook_id, final String provider,
                                  int size) {

        // Sizes other than 50 and 100, and provider strings other than the five listed, load
        // nothing and leave the layout as it is; a null provider makes the string switch throw a
        // NullPointerException.
        switch (size) {

            /*Size 50 ads*/
            case 50:
                // Size 50 pairs Google's 320x50 BANNER with Facebook's BANNER_HEIGHT_50.
                switch (provider) {
                    case "Google":
                        loadGoogleMediumBanner(activity, layout, google_id);
                        break;

                    case "Facebook":
                        loadFacebookSmallBanner(activity, layout, facebook_id);
                        break;

                    case "Google_Fail_Facebook":
                        loadGoogleMediumBannerWithFacebookFallback(activity, layout, google_id, facebook_id);
                        break;

                    case "Facebook_Fail_Google":
                        loadFacebookSmallBannerWithGoogleFallback(activity, layout, facebook_id, google_id);
                        break;

                    case "Any":
                        int rand = randomPercent();
                        if (rand % 2 == 0)
                            loadGoogleMediumBanner(activity, layout, google_id);
                        else
                            loadFacebookSmallBanner(activity, layout, facebook_id);
                        break;
                }
                break;

            /*Size 100 ads: Banner*/
            case 100:
                // Size 100 pairs Google's 320x100 LARGE_BANNER with Facebook's BANNER_HEIGHT_90,
                // so the two networks give different heights in the same slot.
                switch (provider) {
                    case "Google":
                        loadGoogleBanner(activity, layout, google_id);
                        break;

                    case "Facebook":
                        loadFacebookBanner(activity, layout, facebook_id);
                        break;

                    case "Google_Fail_Facebook":
                        loadGoogleBannerWithFacebookFallback(activity, layout, google_id, facebook_id);
                        break;

                    case "Facebook_Fail_Google":
                        loadFacebookBannerWithGoogleFallback(activity, layout, facebook_id, google_id);
                        break;

                    case "Any":
                        int rand = randomPercent();
                        if (rand % 2 == 0)
                            loadGoogleBanner(activity, layout, google_id);
                        else
                            loadFacebookBanner(activity, layout, facebook_id);
                        break;
                }
                break;
        }

    }


    //Banner
    static void loadGoogleBanner(final Activity activity, final LinearLayout layout, String google_id) {
        // Each call builds a new AdView and request; nothing is reused between calls, so calling
        // again for the same layout starts another load.
        final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(activity);
        adView.setAdSize(com.google.android.gms.ads.AdSize.LARGE_BANNER);
        adView.setAdUnitId(google_id);

        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                // removeAllViews drops whatever held the slot, such as a Facebook view left from a
                // failed first attempt, before the loaded Google view goes in.
                layout.removeAllViews();
                layout.setVisibility(View.VISIBLE);
                layout.addView(adView);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // No other network is tried here; a failure shows the 100 dp house banner, which
                // is also where both size-100 fallback chains end.
                OwnAppHelper.showOwnApps100Dp(activity, layout);
                super.onAdFailedToLoad(loadAdError);

            }
        });
    }

    static void loadFacebookBanner(final Activity activity, final LinearLayout layout, String facebook_id) {
        AdView adView = new AdView(activity, facebook_id, AdSize.BANNER_HEIGHT_90);
        // Added before loading, so the Facebook view sits in the layout from the start; a load
        // only makes the layout VISIBLE, and on error the house banner is requested with this view
        // still attached.
        layout.addView(adView);
        AdListener adListener = new AdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {
                OwnAppHelper.showOwnApps100Dp(activity, layout);

            }

            @Override
            public void onAdLoaded(Ad ad) {
                layout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        AdView.AdViewLoadConfig loadAdConfig = adView.buildLoadAdConfig().withAdListener(adListener).build();

        adView.loadAd(loadAdConfig);
    }

    static void loadGoogleBannerWithFacebookFallback(final Activity activity, final LinearLayout layout, String google_id, final String facebook_id) {
        final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(activity);
        adView.setAdSize(com.google.android.gms.ads.AdSize.LARGE_BANNER);
        adView.setAdUnitId(google_id);

        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        adView.loadAd(adRequest);

        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                layout.removeAllViews();
                layout.setVisibility(View.VISIBLE);
                layout.addView(adView);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Falls back to the plain Facebook 90 dp loader, whose own error handler shows the
                // house banner, so this chain makes at most two network requests.
                loadFacebookBanner(activity, layout, facebook_id);
                super.onAdFailedToLoad(loadAdError);


            }
        });
    }

    static void loadFacebookBannerWithGoogleFallback(final Activity activity, final LinearLayout layout, String facebook_id, final String google_id) {
        AdView adView = new AdView(activity, facebook_id, AdSize.BANNER_HEIGHT_90);
        // Attached before loading; if it fails and the Google fallback loads, the Google
        // listener's removeAllViews takes this view out.
        layout.addView(adView);

        AdListener adListener = new AdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {

                // The fallback is the plain Google large-banner loader, not a fallback variant, so
                // the chain cannot loop back to Facebook.
                loadGoogleBanner(activity, layout, google_id);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                layout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        AdView.AdViewLoadConfig loadAdConfig = adView.buildLoadAdConfig().withAdListener(adListener).build();

        adView.loadAd(loadAdConfig);
    }

    // Small Banner
    static void loadGoogleMediumBanner(final Activity activity, final LinearLayout layout, String google_id) {
        final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(activity);
        // Uses the 320x50 BANNER size, the Google side of the size-50 slot.
        adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        adView.setAdUnitId(google_id);

        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        adView.loadAd(adRequest);

        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                layout.removeAllViews();
                layout.setVisibility(View.VISIBLE);
                layout.addView(adView);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {

                // Failure shows the 50 dp house banner, the end point of both size-50 fallback
                // chains.
                OwnAppHelper.showOwnApps50Dp(activity, layout);
                super.onAdFailedToLoad(loadAdError);


            }
        });
    }

    static void loadFacebookSmallBanner(final Activity activity, final LinearLayout layout, String facebook_id) {
        // Attached immediately with BANNER_HEIGHT_50; the layout becomes visible only once the ad
        // loads.
        AdView adView = new AdView(activity, facebook_id, AdSize.BANNER_HEIGHT_50);
        layout.addView(adView);
        AdListener adListener = new AdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {

                OwnAppHelper.showOwnApps50Dp(activity, layout);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                layout.setVisibility(View.VISIBLE);
                System.out.println(ad);
            }

            @Override
            public void onAdClicked(Ad ad) {


            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

        };

        AdView.AdViewLoadConfig loadAdConfig = adView.buildLoadAdConfig().withAdListener(adListener).build();

        adView.loadAd(loadAdConfig);
    }

    static void loadGoogleMediumBannerWithFacebookFallback(final Activity activity, final LinearLayout layout, String google_id, final String facebook_id) {
        final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(activity);
        adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        adView.setAdUnitId(google_id);

        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        adView.loadAd(adRequest);

        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                layout.removeAllViews();
                layout.setVisibility(View.VISIBLE);
                layout.addView(adView);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {

                // Falls back to the plain Facebook 50 dp loader, which ends in the house banner on
                // error instead of retrying Google.
                loadFacebookSmallBanner(activity, layout, facebook_id);
                super.onAdFailedToLoad(loadAdError);

            }
        });
    }

    static void loadFacebookSmallBannerWithGoogleFallback(final Activity activity, final LinearLayout layout, String facebook_id, final String google_id) {
        AdView adView = new AdView(activity, facebook_id, AdSize.BANNER_HEIGHT_50);
        layout.addView(adView);

        AdListener adListener = new AdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {

                // Calls the plain Google 320x50 loader, so a failure there ends in
                // showOwnApps50Dp; if it loads, its removeAllViews takes out the failed Facebook
                // view.
                loadGoogleMediumBanner(activity, layout, google_id);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                layout.setVisibility(View.VISIBLE);
                System.out.println(ad);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

        };

        AdView.AdViewLoadConfig loadAdConfig = adView.buildLoadAdConfig().withAdListener(adListener).build();

        adView.loadAd(loadAdConfig);
    }

}
