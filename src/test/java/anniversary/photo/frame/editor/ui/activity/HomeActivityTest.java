/*
 * Tests the home screen under Robolectric against the stub server that setUp starts. Each test
 * builds HomeActivity, taps one of its buttons or dialogs, and then checks the activity it asked
 * to start, the dialog it showed, or the preferences it wrote. The static helpers next, storeOpens
 * and target are also used by HomeEditorsTest. By default the welcome dialog shows first, so tests
 * that look at another dialog set the WELCOME preference to false beforehand.
 */
package anniversary.photo.frame.editor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import anniversary.photo.frame.editor.R;
import anniversary.photo.frame.editor.RemoteConfig;
import anniversary.photo.frame.editor.TestUtil;
import anniversary.photo.frame.editor.fragment.OverlayFragment;
import anniversary.photo.frame.editor.utils.OverlayUtils;

import core.util.PrefsHelper;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Before
    public void setUp() throws Exception {
        TestUtil.startServer();
        // Both storage permissions are granted before every test, so the code under test finds
        // them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    static Intent next(Activity activity) {
        // Starts can happen after the click returns, so this polls until one is queued and fails
        // the test if none ever arrives, then pops it so the next call sees the following start.
        assertTrue(TestUtil.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Gives the device a store app that opens the Play page of pkg, which the more-apps rows look for. */
    static void storeOpens(String pkg) {
        Intent page = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
        // An empty ResolveInfo is enough for the package manager to report an activity that
        // handles this exact intent.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(page, new ResolveInfo());
    }

    static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void opensWithWelcomeAndMoreAppsAndSharesTheApp() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // With WELCOME left unset, the welcome dialog is the newest dialog right after setup, and
        // it must be closed before the screen behind it is used.
        Dialog welcome = ShadowDialog.getLatestDialog();
        assertTrue(welcome.isShowing());
        welcome.findViewById(R.id.btnexit).performClick();

        RecyclerView moreApps = home.findViewById(R.id.rcview_moreapp);
        // The adapter is only set once the list has been fetched, so the test waits for it before
        // counting rows.
        assertTrue(TestUtil.waitFor(() -> moreApps.getAdapter() != null));
        assertEquals(2, moreApps.getAdapter().getItemCount());
        // The fetched list is also stored in preferences under ALL_APPS, and it holds more
        // packages than the two rows shown.
        assertTrue(PrefsHelper.getString("ALL_APPS", "").contains("com.example.lovecollage"));
        assertTrue(TestUtil.waitFor(() -> moreApps.getChildCount() > 0));
        storeOpens("com.example.birthdaycards");
        moreApps.getChildAt(0).findViewById(R.id.btninstall).performClick();
        // The first row's install button opens that app's store page, which storeOpens made
        // resolvable just before the click.
        assertEquals("market://details?id=com.example.birthdaycards", next(home).getDataString());

        home.findViewById(R.id.btnshareapp).performClick();
        Intent share = next(home);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text ends with this app's own store id, so it points to the app itself.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + home.getPackageName()));
    }

    @Test
    public void buttonsOpenFramesMyCreationsAndPrivacyPage() throws Exception {
        // as the start (LoadingActivity) sets it from the server's settings
        RemoteConfig.privacyPolicyUrl = TestUtil.startServer() + "privacy.html";
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.btnframe).performClick();
        assertEquals(MenuActivity.class.getName(), target(next(home)));
        home.findViewById(R.id.btn_my_creation).performClick();
        assertEquals(PhotoGalleryActivity.class.getName(), target(next(home)));
        home.findViewById(R.id.showStoryAd).performClick();
        // The story button also goes to a store page, for a fixed package rather than this app.
        assertEquals("market://details?id=com.example.storymaker", next(home).getDataString());

        home.findViewById(R.id.btnprivacypolicy).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ly_privacy).performClick();
        Intent web = next(home);
        assertEquals(WebViewActivity.class.getName(), target(web));
        // The privacy row passes the configured URL to WebViewActivity in the "URL" extra, and the
        // lines below check that the page really loads it.
        assertEquals(RemoteConfig.privacyPolicyUrl, web.getStringExtra("URL"));
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        assertEquals(RemoteConfig.privacyPolicyUrl, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the settings button's debounce
        // A second tap on the same button opens the dialog again, this time to check its version
        // line and share row.
        home.findViewById(R.id.btnprivacypolicy).performClick();
        Dialog settings = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) settings.findViewById(R.id.tv_version)).getText().toString().endsWith(" 6.9"));
        settings.findViewById(R.id.ly_share_app).performClick();
        // Sharing from the dialog goes through a chooser, so the real ACTION_SEND intent sits
        // inside EXTRA_INTENT.
        Intent shared = next(home).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + home.getPackageName()));
    }

    @Test
    public void frameButtonOfflineSaysSo() {
        PrefsHelper.putBoolean("WELCOME", false);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The network is removed only after setup, so startup still runs online and only the tap
        // sees no connection.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        home.findViewById(R.id.btnframe).performClick();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(home.getString(R.string.pc_message_not_connect_network), message.getText().toString());
        // When offline, the tap shows the message dialog and starts nothing.
        assertNull(shadowOf(home).peekNextStartedActivity());
    }

    @Test
    public void rateDialogAfterTwoExitsStoresRated() {
        PrefsHelper.putBoolean("WELCOME", false);
        // A stored counter value of 2 is what makes the rate dialog appear as soon as the screen
        // starts.
        PrefsHelper.putInt("rate", 2);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The dialog can appear after setup returns, so the test waits until the newest dialog is
        // an AlertDialog.
        assertTrue(TestUtil.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(next(home).getData().toString().endsWith("id=" + home.getPackageName()));
        // Accepting opens this app's store page and records isRated as 1.
        assertEquals(1, PrefsHelper.getInt("isRated", 0));
    }

    /**
     * Returns a bare View, so the fragment can be attached under OverlayUtils.TAG without
     * inflating any layout.
     */
    public static class ShownOverlay extends OverlayFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            return new View(inflater.getContext());
        }
    }

    @Test
    public void backHidesOverlayThenAsksToExit() {
        PrefsHelper.putBoolean("WELCOME", false);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // commitNow attaches the overlay at once, so the first back press finds it.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ShownOverlay(), OverlayUtils.TAG).commitNow();
        home.onBackPressed();
        // The overlay's removal is committed as a transaction, so pending ones are run before
        // checking that it is gone.
        home.getSupportFragmentManager().executePendingTransactions();
        assertEquals(null, OverlayUtils.getOverlay(home));

        // With no overlay left, back shows the exit dialog instead of finishing the activity.
        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        ((Button) exit.findViewById(R.id.btncancel)).performClick();
        // Cancel only closes the dialog, and the activity keeps running.
        assertTrue(!exit.isShowing() && !home.isFinishing());
    }
}
