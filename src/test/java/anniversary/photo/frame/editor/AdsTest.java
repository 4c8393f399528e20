/*
 * Exercises the app's ad placements under Robolectric. Placements are written as a JSON array into
 * the adsDataPref preference and read by AdUnitConfig.loadAdConfig. The gallery, editor and frame
 * menu screens then fill their ad slots, fall back between networks or to an own-app promotion,
 * and make going back or saving wait on interstitial and rewarded ads. The ad caches in
 * MainApplication and the preferences are static and shared by every test class in the run, so
 * setUp empties the caches and restoreAdConfig resets the placements after each test. Two more
 * tests follow the app-open ad through its log lines and push messages through the notifications
 * they post.
 */
package anniversary.photo.frame.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.recyclerview.widget.RecyclerView;

import anniversary.photo.frame.editor.adutils.AdUnitConfig;
import anniversary.photo.frame.editor.adutils.CustomInterstitial;
import anniversary.photo.frame.editor.ui.activity.LoadingActivity;
import anniversary.photo.frame.editor.ui.activity.MenuActivity;
import anniversary.photo.frame.editor.ui.activity.PhotoEditorActivity;
import anniversary.photo.frame.editor.ui.activity.PhotoGalleryActivity;
import anniversary.photo.frame.editor.ui.activity.SavedPhotoActivity;
import anniversary.photo.frame.editor.ui.activity.WebViewActivity;
import anniversary.photo.frame.editor.ui.options.EditorSource;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.firebase.messaging.RemoteMessage;

import core.util.PrefsHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Ads, app-open ad and push, from the app's start and screens through the ad stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void setUp() throws IOException {
        // Before RemoteConfig first loads: it reads the server address once.
        TestUtil.startServer();
        // The caches are static lists in MainApplication. Ads left from an earlier test would fill
        // the slots and hide the fallbacks tested here.
        clearAdCaches();
    }

    /** Other test classes share these statics: leave the default placements and empty caches. */
    @After
    public void restoreAdConfig() {
        PrefsHelper.putString(RemoteConfig.adsDataPref, "");
        // With the placements string emptied, the config is loaded again and the looper is
        // drained, so ads that load are cleared afterwards.
        AdUnitConfig.loadAdConfig(RuntimeEnvironment.getApplication(), false);
        idle();
        clearAdCaches();
    }

    private static void clearAdCaches() {
        MainApplication.getGoogleNativeAds().clear();
        MainApplication.getFacebookNativeAds().clear();
        MainApplication.getFacebookNativeBannerAds().clear();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Stores the server's ad placements as the start does; the screens read them from there. */
    private static void storeAdsData(String... placements) {
        // For example, storeAdsData(placement("A", "Google", "g", "f")) stores
        // [{"placement_name":"A","show":"Google","google_id":"g","facebook_id":"f"}].
        PrefsHelper.putString(RemoteConfig.adsDataPref, "[" + String.join(",", placements) + "]");
    }

    private static String placement(String name, String show, String googleId, String facebookId) {
        // Values are inserted without escaping, so they must not contain quotes or backslashes.
        return "{\"placement_name\":\"" + name + "\",\"show\":\"" + show + "\",\"google_id\":\""
                + googleId + "\",\"facebook_id\":\"" + facebookId + "\"}";
    }

    private static PhotoGalleryActivity gallery() {
        // setup runs create, start and resume, so the gallery's ad slot is filled during this
        // call.
        return Robolectric.buildActivity(PhotoGalleryActivity.class).setup().get();
    }

    private static File png(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank, transparent 40x40 image is enough to give the editor and the notification a
            // readable file; the same name overwrites any earlier file.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void startFillsCachesAndGallerySlotShowsGoogleAd() {
        // Starting LoadingActivity preloads Google native ads into the shared cache. The loads
        // finish through the looper, so the test waits for them.
        Robolectric.buildActivity(LoadingActivity.class).setup();
        assertTrue(TestUtil.waitFor(() -> !MainApplication.getGoogleNativeAds().isEmpty()));
        LinearLayout slot = gallery().findViewById(R.id.linear_ad);
        TextView headline = ((UnifiedNativeAdView) slot.getChildAt(0)).findViewById(R.id.appinstall_headline);
        // The expected headline names the Native_Home_activity placement, so the gallery slot
        // shows the ad the start loaded for that placement.
        assertEquals("Ad stub-google-Native_Home_activity", headline.getText().toString());
    }

    @Test
    public void gallerySlotFallsBackToOtherNetworkThenOwnApp() {
        // All Google ids are empty, so Google gives nothing. The gallery's Google_Fail_Facebook
        // then takes the Facebook native banner, and only Native_List_frame has the unit
        // fb-banner.
        storeAdsData(placement("Native_Home_activity", "Google", "", ""),
                placement("Native_List_frame", "Google", "", "fb-banner"),
                placement("Native_PhotoGallery_activity", "Google_Fail_Facebook", "", ""));
        AdUnitConfig.loadAdConfig(RuntimeEnvironment.getApplication(), false);
        idle();
        TextView title = gallery().findViewById(R.id.native_ad_title);
        assertEquals("Ad fb-banner", title.getText().toString());

        // With the banner cache emptied and no other ad left, the slot shows the own-app promotion
        // listed in the ALL_APPS preference.
        MainApplication.getFacebookNativeBannerAds().clear();
        PrefsHelper.putString("ALL_APPS", "[{\"appName\":\"Love Collage\",\"packageName\":\"com.example.lovecollage\"}]");
        PhotoGalleryActivity promo = gallery();
        TextView appName = promo.findViewById(R.id.txtappname);
        assertEquals("Love Collage", appName.getText().toString());
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.lovecollage"));
        // Robolectric's package manager resolves no intents by default, so the store intent is
        // registered as resolvable; only its data Uri is compared.
        shadowOf(promo.getPackageManager()).addResolveInfoForIntent(store, new ResolveInfo());
        appName.performClick();
        assertEquals(store.getData(), shadowOf(promo).getNextStartedActivity().getData());
    }

    @Test
    public void galleryBackShowsInterstitialThenFinishes() {
        PhotoGalleryActivity gallery = gallery();
        gallery.onBackPressed();
        // Back does not finish at once; the finish comes from looper work after the interstitial,
        // so it shows only after idle.
        assertFalse(gallery.isFinishing());
        idle();
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void galleryBackShowsTheAdLoaderFirstWhenTheServerAsksForIt() {
        PrefsHelper.putBoolean(RemoteConfig.showLoaderInAdPref, true);
        PhotoGalleryActivity gallery = gallery();
        gallery.onBackPressed();
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(gallery.isFinishing());
        // With showLoaderInAdPref true, a loader dialog stays up for interstitialDelayMillis.
        // Moving the looper clock by that amount closes the dialog and lets the gallery finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(CustomInterstitial.interstitialDelayMillis));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void unknownNetworkFinishesGalleryAtOnce() {
        // "None" names no network the code handles here, so back must finish at once, with no
        // looper work in between.
        storeAdsData(placement("Interstitial_Photo_gallery_activity", "None", "g-inter", "fb-inter"));
        PhotoGalleryActivity gallery = gallery();
        gallery.onBackPressed();
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void shownFacebookInterstitialHandsIndexOn() {
        // One-element array so the lambda can write to it; -1 means the fallback callback has not
        // run yet.
        final int[] index = {-1};
        CustomInterstitial ad = new CustomInterstitial(gallery(), "Facebook", "", "fb-inter", false,
                (CustomInterstitial.FallbackCallback) i -> index[0] = i);
        // The Facebook interstitial is preloaded and the looper drained, so the ad is ready before
        // showAdWithFallback.
        ad.preloadAds();
        idle();
        // The index 4 reaches the callback only after looper work, not within the show call
        // itself.
        ad.showAdWithFallback(4);
        assertEquals(-1, index[0]);
        idle();
        assertEquals(4, index[0]);
    }

    @Test
    public void editorBannerFallsBackToFacebook() {
        // An empty Google id makes the editor banner fall back to Facebook: a Facebook AdView must
        // become the slot's first child, and the slot must be visible.
        storeAdsData(placement("Banner_PhotoFrame_activity", "Google_Fail_Facebook", "", "fb-banner"));
        Activity editor = Robolectric.buildActivity(PhotoEditorActivity.class).setup().get();
        idle();
        LinearLayout slot = editor.findViewById(R.id.linear_ad);
        assertTrue(slot.getChildAt(0) instanceof com.facebook.ads.AdView);
        assertEquals(View.VISIBLE, slot.getVisibility());
    }

    @Test
    public void editorSavesWithoutWatermarkOnlyAfterReward() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEditorActivity.class)
                .putExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR", EditorSource.PHOTO_EDITOR)
                .putExtra("BUNDLE_KEY_PATH_FILE_EDITOR", png("photo.png").getPath());
        // The editor is opened on a real PNG path, so it has a photo to save.
        PhotoEditorActivity editor = Robolectric.buildActivity(PhotoEditorActivity.class, intent).setup().get();
        idle();
        saveWithoutWatermark(editor);
        // Without a reward, the watermark-free save must start no activity.
        assertNull(shadowOf(editor).peekNextStartedActivity());
        // The reward switch is static, so it is turned off again in finally; otherwise it would
        // carry over into later tests.
        RewardedAd.setTestReward(true);
        try {
            saveWithoutWatermark(editor);
        } finally {
            RewardedAd.setTestReward(false);
        }
        // A rewarded save ends by starting SavedPhotoActivity.
        assertEquals(SavedPhotoActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    /** Clicks the save dialog's "without watermark" and waits for the save task it may start. */
    private static void saveWithoutWatermark(PhotoEditorActivity editor) throws InterruptedException {
        editor.showAddMoreDialog();
        ShadowDialog.getLatestDialog().findViewById(R.id.withoutwatermark).performClick();
        idle();
        // The serial executor runs its tasks in order. A countdown queued behind the save
        // therefore fires only after the save's background part has run, and the idle that follows
        // delivers its main-thread completion.
        CountDownLatch saved = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(saved::countDown);
        assertTrue(saved.await(10, TimeUnit.SECONDS));
        idle();
    }

    @Test
    public void frameMenuLoadsFrameListAdsWithFallback() {
        // With an empty Google id and Facebook unit fb-frames, opening the frame menu must load no
        // Google ads and leave six distinct native ads in the Facebook manager.
        storeAdsData(placement("Native_Frame_adapter", "Google_Fail_Facebook", "", "fb-frames"));
        AdUnitConfig.loadAdConfig(RuntimeEnvironment.getApplication(), false);
        Robolectric.buildActivity(MenuActivity.class).setup();
        idle();
        assertEquals(0, MainApplication.getInstance().getGoogleAds().size());
        assertEquals(6, MainApplication.getInstance().getFacebookAdsManager().getUniqueNativeAdCount());
    }

    /** "Any" picks the network again on every bind; the slot keeps its ad, never the own-app promotion. */
    @Test
    public void frameMenuAdSlotKeepsItsAdWhicheverNetworkABindPicks() {
        storeAdsData(placement("Native_Frame_adapter", "Any", "g-frames", "fb-frames"));
        AdUnitConfig.loadAdConfig(RuntimeEnvironment.getApplication(), false);
        // With two frames listed, adapter position 2 is the ad slot this test rebinds.
        PrefsHelper.putString(RemoteConfig.framesPref, "[{\"title\":\"Love\"},{\"title\":\"Wedding\"}]");
        PrefsHelper.putString("ALL_APPS", "[{\"appName\":\"Love Collage\",\"packageName\":\"com.example.lovecollage\"}]");
        RecyclerView list = Robolectric.buildActivity(MenuActivity.class).setup().get().findViewById(R.id.rcv_frame_category);
        // Scrolling makes the list create the holder at position 2; layout happens over several
        // looper passes, hence the wait.
        list.scrollToPosition(2);
        assertTrue(TestUtil.waitFor(() -> list.findViewHolderForAdapterPosition(2) != null));
        idle();
        RecyclerView.ViewHolder slot = list.findViewHolderForAdapterPosition(2);
        LinearLayout ad = slot.itemView.findViewById(R.id.linear_ad);
        // Twenty rebinds of the same holder: each bind must replace the slot's child, not add
        // another, and must never fall back to the promotion view.
        for (int i = 0; i < 20; i++) {
            ((RecyclerView.Adapter) list.getAdapter()).bindViewHolder(slot, 2);
            assertEquals(1, ad.getChildCount());
            assertNull(ad.findViewById(R.id.txtappname));
        }
    }

    @Test
    public void appOpenAdShowsOnReturnToForeground() {
        // The platform creates the manifest's lifecycle provider at start; Robolectric does not.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        // Any screen will do; WebViewActivity is only a foreground for the app-open ad.
        ActivityController<WebViewActivity> screen = Robolectric.buildActivity(WebViewActivity.class).setup();
        idle();
        assertTrue(ShadowLog.getLogsForTag("AppOpenManager").stream().noneMatch(l -> l.msg.equals("Will show ad.")));
        // ProcessLifecycleOwner reports the app going to the background only after a short delay,
        // so the clock is moved one second on before the return.
        screen.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.restart().resume();
        assertTrue(ShadowLog.getLogsForTag("AppOpenManager").stream().anyMatch(l -> l.msg.equals("Will show ad.")));
        idle();
        // Each return to the foreground ends in a new load, also when the ad fails to show because
        // its screen is finishing.
        int mark = ShadowLog.getLogs().size();
        screen.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Finishing the screen before the restart makes the ad's show attempt fail.
        screen.get().finish();
        screen.restart();
        idle();
        // Every "onStart" line after the mark must be matched by a "fetchAd: hello2" line, so each
        // return starts a new load.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs().subList(mark, ShadowLog.getLogs().size());
        assertEquals(logs.stream().filter(l -> l.msg.equals("onStart")).count(),
                logs.stream().filter(l -> l.msg.equals("fetchAd: hello2")).count());
    }

    @Test
    public void pushMessagePostsNotificationOpeningLoading() throws Exception {
        // setupService creates the service and runs onCreate, as the system would.
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // picture_url is a file: URI of a local PNG, so the large picture can be loaded without a
        // network.
        service.onMessageReceived(new RemoteMessage.Builder("app").addData("title", "Hello")
                .addData("body", "New frames").addData("picture_url", png("banner.png").toURI().toString()).build());
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Hello", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("New frames", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue(notification.extras.get(Notification.EXTRA_PICTURE) != null);
        // Tapping the notification must open LoadingActivity.
        assertEquals(LoadingActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // If two messages arrived in the same millisecond they would share one id, and the second
        // notification would replace the first, leaving one instead of two.
        Thread.sleep(5); // notification ids come from the clock
        service.onMessageReceived(new RemoteMessage.Builder("app").addData("title", "Again").build());
        assertEquals(2, shadowOf(manager).getAllNotifications().size());
        // Opening one notification leaves the other's one-shot intent working.
        for (Notification each : shadowOf(manager).getAllNotifications()) {
            // PendingIntent.send throws CanceledException for a cancelled intent, which would fail
            // this test if opening one notification had cancelled the other.
            each.contentIntent.send();
        }
    }
}
