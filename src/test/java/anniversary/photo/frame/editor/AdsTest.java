package anniversary.photo.frame.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import anniversary.photo.frame.editor.adutils.AdUnitConfig;
import anniversary.photo.frame.editor.adutils.AdUtils;
import anniversary.photo.frame.editor.adutils.BannerAdLoader;
import anniversary.photo.frame.editor.adutils.CustomInterstitial;
import anniversary.photo.frame.editor.ui.activity.LoadingActivity;
import anniversary.photo.frame.editor.ui.activity.WebViewActivity;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.firebase.messaging.RemoteMessage;

import core.util.PrefsHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Ads, app-open ad and push through the app's ad classes and the ad stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private Activity activity;
    private LinearLayout slot;
    private ShimmerFrameLayout shimmer;

    @Before
    public void setUp() {
        MainApplication.getPendingItems().clear();
        MainApplication.getRecentItems().clear();
        MainApplication.getCachedItems().clear();
        activity = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        slot = new LinearLayout(activity);
        shimmer = new ShimmerFrameLayout(activity);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void loadConfig(String adsData) {
        PrefsHelper.putString(RemoteConfig.adsDataPref, adsData);
        AdUnitConfig.loadAdConfig(activity, false);
        idle();
    }

    private static String placement(String name, String show, String googleId, String facebookId) {
        return "{\"placement_name\":\"" + name + "\",\"show\":\"" + show + "\",\"google_id\":\""
                + googleId + "\",\"facebook_id\":\"" + facebookId + "\"}";
    }

    private void showGallerySlot() {
        AdUtils.showAdWithFallback(activity, slot, shimmer, AdUnitConfig.googleNativePhotoGalleryAdId,
                AdUnitConfig.facebookNativePhotoGalleryAdId, AdUnitConfig.nativePhotoGalleryProvider, 300);
    }

    @Test
    public void defaultConfigFillsCachesAndNativeSlotShowsGoogleAd() {
        loadConfig("");
        showGallerySlot();
        assertEquals(View.GONE, shimmer.getVisibility());
        TextView headline = ((UnifiedNativeAdView) slot.getChildAt(0)).findViewById(R.id.appinstall_headline);
        assertEquals("Ad " + activity.getString(R.string.KEY_GOOGLE_NATIVE), headline.getText().toString());
    }

    @Test
    public void nativeSlotFallsBackToOtherNetworkThenOwnApp() {
        loadConfig("[" + placement("Native_Home_activity", "Google", "", "")
                + "," + placement("Native_List_frame", "Google", "", "fb-banner")
                + "," + placement("Native_PhotoGallery_activity", "Google_Fail_Facebook", "", "") + "]");
        showGallerySlot();
        assertEquals("Ad fb-banner", ((TextView) slot.findViewById(R.id.native_ad_title)).getText().toString());

        MainApplication.getCachedItems().clear();
        PrefsHelper.putString("ALL_APPS", "[{\"appName\":\"Love Collage\",\"packageName\":\"com.example.lovecollage\"}]");
        showGallerySlot();
        assertEquals("Love Collage", ((TextView) slot.findViewById(R.id.txtappname)).getText().toString());
    }

    @Test
    public void shownInterstitialRunsCallerCallbackAfterClose() {
        final boolean[] closed = {false};
        CustomInterstitial ad = new CustomInterstitial(activity, "Google", "g-inter", "", false,
                (CustomInterstitial.CloseCallback) () -> closed[0] = true);
        ad.preloadAds();
        idle();
        ad.showAd();
        assertFalse(closed[0]);
        idle();
        assertTrue(closed[0]);
    }

    @Test
    public void unknownNetworkRunsCallbackAtOnce() {
        final boolean[] closed = {false};
        new CustomInterstitial(activity, "None", "g-inter", "fb-inter", false,
                (CustomInterstitial.CloseCallback) () -> closed[0] = true).showAd();
        assertTrue(closed[0]);
    }

    @Test
    public void shownFacebookInterstitialHandsIndexOn() {
        final int[] index = {-1};
        CustomInterstitial ad = new CustomInterstitial(activity, "Facebook", "", "fb-inter", false,
                (CustomInterstitial.FallbackCallback) i -> index[0] = i);
        ad.preloadAds();
        idle();
        ad.showAdWithFallback(4);
        assertEquals(-1, index[0]);
        idle();
        assertEquals(4, index[0]);
    }

    @Test
    public void bannerFallsBackToFacebook() {
        BannerAdLoader.loadBanner(activity, slot, "", "fb-banner", "Google_Fail_Facebook", 50);
        idle();
        assertTrue(slot.getChildAt(0) instanceof com.facebook.ads.AdView);
        assertEquals(View.VISIBLE, slot.getVisibility());
    }

    @Test
    public void frameListAdsFallBackToFacebook() {
        loadConfig("[" + placement("Native_Frame_adapter", "Google_Fail_Facebook", "", "fb-frames") + "]");
        MainApplication app = MainApplication.getInstance();
        app.loadGoogleAdsWithFallback(activity);
        idle();
        assertEquals(0, app.getGoogleAds().size());
        assertEquals(6, app.getFacebookAdsManager().getUniqueNativeAdCount());
    }

    @Test
    public void appOpenAdShowsOnReturnToForeground() {
        // The platform creates the manifest's lifecycle provider at start; Robolectric does not.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        ActivityController<WebViewActivity> screen = Robolectric.buildActivity(WebViewActivity.class).setup();
        idle();
        assertTrue(ShadowLog.getLogsForTag("AppOpenManager").stream().noneMatch(l -> l.msg.equals("Will show ad.")));
        screen.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.start().resume();
        assertTrue(ShadowLog.getLogsForTag("AppOpenManager").stream().anyMatch(l -> l.msg.equals("Will show ad.")));
    }

    @Test
    public void pushMessagePostsNotificationOpeningLoading() throws Exception {
        File picture = new File(activity.getCacheDir(), "banner.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage.Builder("app").addData("title", "Hello")
                .addData("body", "New frames").addData("picture_url", picture.toURI().toString()).build());
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Hello", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("New frames", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue(notification.extras.get(Notification.EXTRA_PICTURE) != null);
        assertEquals(LoadingActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
