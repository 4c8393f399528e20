/*
 * Checks the screen shown after a save, built from an intent that carries one saved photo's path.
 * setUp saves a red/blue photo through Photos.add and stores a one-entry ALL_APPS list in
 * PrefsHelper, so the more-apps row has exactly one item. The first test expects a rating dialog
 * on open and closes it with the negative button, while the other tests set isRated to 1 before
 * opening. Taps go through MyCreationsTest.touch, and each started intent is read back through
 * HomeActivityTest.next.
 */
package anniversary.photo.frame.editor.ui.activity;

import static anniversary.photo.frame.editor.ui.activity.MyCreationsTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import anniversary.photo.frame.editor.R;
import anniversary.photo.frame.editor.TestUtil;

import core.util.PrefsHelper;

import java.io.File;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The screen the editor opens after a save (BUNDLE_KEY_PHOTO_SAVED_PATH).
 */
@RunWith(RobolectricTestRunner.class)
public class SavedPhotoActivityTest {
    File saved;

    @Before
    public void setUp() throws Exception {
        TestUtil.startServer();
        // Restores ButterKnife's static click flag, which an earlier test may have left off.
        MyCreationsTest.enableButterKnifeClicks();
        saved = Photos.add("DCIM/AnniversaryPhotoFrame/", "saved.png", Color.RED, Color.BLUE);
        // One app entry, so the adapter count is 1. Its packageName is what the market link below
        // must carry.
        PrefsHelper.putString("ALL_APPS", "[{\"appName\":\"Love Collage\",\"appDescription\":\"Collages\","
                + "\"packageName\":\"com.example.lovecollage\",\"iconName\":\"a.png\",\"nativeImageName\":\"b.png\"}]");
    }

    SavedPhotoActivity open() {
        // Only the saved path is passed. The screen finds everything else from that path.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SavedPhotoActivity.class)
                .putExtra("BUNDLE_KEY_PHOTO_SAVED_PATH", saved.getPath());
        return Robolectric.buildActivity(SavedPhotoActivity.class, intent).setup().get();
    }

    @Test
    public void showsThePhotoItsPathMoreAppsAndAsksForARating() {
        SavedPhotoActivity screen = open();
        // The rating dialog is up as soon as the screen opens. Its negative button closes it
        // before the rest is checked.
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        rate.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        // The path text must contain the saved file's path.
        assertTrue(((TextView) screen.findViewById(R.id.text_save_path)).getText().toString().contains(saved.getPath()));
        ImageView preview = screen.findViewById(R.id.image_photo_saved);
        assertTrue(TestUtil.waitFor(() -> preview.getDrawable() != null));
        RecyclerView moreApps = screen.findViewById(R.id.rcview_moreapp);
        assertEquals(1, moreApps.getAdapter().getItemCount());
        assertTrue(TestUtil.waitFor(() -> moreApps.getChildCount() > 0));
        // Prepared before the tap, so the store link has a handler when the more-apps item is
        // clicked.
        HomeActivityTest.storeOpens("com.example.lovecollage");
        moreApps.getChildAt(0).performClick();
        assertEquals("market://details?id=com.example.lovecollage", HomeActivityTest.next(screen).getDataString());

        touch(preview);
        Intent detail = HomeActivityTest.next(screen);
        assertEquals(PhotoDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail is opened with issaved true, which hides its Delete button, and with a
        // one-photo list.
        assertTrue(detail.getBooleanExtra("issaved", false));
        assertEquals(1, ((ArrayList<?>) detail.getSerializableExtra("LIST_PHOTO")).size());

        touch(screen.findViewById(R.id.relative_most_popular_app));
        // The most-popular-app tap opens a dialog that contains the linear_ad_most_popular view.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.linear_ad_most_popular) != null);
    }

    @Test
    public void sharesToEachApp() {
        // Set before opening, so the rating dialog does not come up in this test.
        PrefsHelper.putInt("isRated", 1);
        SavedPhotoActivity screen = open();
        // buttons[i] pairs with apps[i]. Each share intent must be addressed to that package and
        // carry the saved file as its stream.
        int[] buttons = {R.id.btnShareFacebook, R.id.btnShareGooglePlus, R.id.btnShareInstagram,
                R.id.btnShareMessageFacebook, R.id.btnShareTwitter};
        String[] apps = {"com.facebook.katana", "com.google.android.apps.plus", "com.instagram.android",
                "com.facebook.orca", "com.twitter.android"};
        for (int i = 0; i < buttons.length; i++) {
            touch(screen.findViewById(buttons[i]));
            Intent share = HomeActivityTest.next(screen);
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertEquals(apps[i], share.getPackage());
            assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith(saved.getName()));
        }
        // The default message share is a plain ACTION_SEND. The More button wraps an ACTION_SEND
        // in a chooser.
        touch(screen.findViewById(R.id.btnShareMessageDefault));
        assertEquals(Intent.ACTION_SEND, HomeActivityTest.next(screen).getAction());
        touch(screen.findViewById(R.id.btnShareMessageMore));
        Intent more = HomeActivityTest.next(screen);
        assertEquals(Intent.ACTION_CHOOSER, more.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) more.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void homeGoesHomeAndBackLeaves() {
        PrefsHelper.putInt("isRated", 1);
        SavedPhotoActivity screen = open();
        touch(screen.findViewById(R.id.btnHome));
        Intent home = HomeActivityTest.next(screen);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Home must carry exactly these two flags, so HomeActivity starts in a fresh task with the
        // back stack cleared.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        assertTrue(screen.isFinishing());

        // A second instance is opened for Back, because the first one is already finishing.
        SavedPhotoActivity again = open();
        touch(again.findViewById(R.id.image_back));
        // Finishing is polled, since Back may finish the screen later rather than at once.
        assertTrue(TestUtil.waitFor(again::isFinishing));
    }
}
