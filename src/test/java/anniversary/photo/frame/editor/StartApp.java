/*
 * LoadingActivity is started and the test waits for it to start its next activity. That activity
 * is built from the class and intent named, and the looper is pumped for three seconds. The test
 * then walks the decor view tree, printing visible texts and named clickable views, and draws the
 * decor into a PNG. The fixed 360x640 dp screen at xhdpi (2 px per dp) gives a 720x1280 pixel
 * screenshot.
 */
package anniversary.photo.frame.editor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anniversary.photo.frame.editor.ui.activity.LoadingActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (mvn -B -q test -Dtest=StartApp): starts stubs/server, opens the app at
 * LoadingActivity as a user would, follows it to the home screen, prints what the screen shows and
 * saves it as target/home.png. Not part of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("== stub server at " + TestUtil.startServer());
        Activity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // waitFor gives false after 15 s, which is reported as the app staying on the loading
        // screen.
        if (!TestUtil.waitFor(() -> shadowOf(loading).peekNextStartedActivity() != null)) {
            throw new AssertionError("the app stayed on the loading screen");
        }
        Intent next = shadowOf(loading).getNextStartedActivity();
        // Robolectric does not follow startActivity, so the next screen is built by reflection
        // from the intent's component name and keeps the same intent and extras.
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // Lets the home screen's own requests and image loads arrive.
        long end = System.currentTimeMillis() + 3000;
        // The condition only becomes true after the deadline, so this pumps the looper for three
        // seconds; the result is ignored.
        TestUtil.waitFor(() -> System.currentTimeMillis() > end);
        View decor = screen.getWindow().getDecorView();
        System.out.println("== screen: " + screen.getClass().getSimpleName());
        print(decor);
        // The decor's size comes from the layout done in setup; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // A relative path, resolved against the process's working directory.
        File png = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + png.getAbsolutePath());
    }

    private static void print(View view) {
        // A view that is not VISIBLE is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only the app's own ids (package 0x7f) have names.
        String id = view.getId() >>> 24 == 0x7f ? view.getResources().getResourceEntryName(view.getId()) : "";
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(view.getClass().getSimpleName() + " " + id + ": " + ((TextView) view).getText());
        } else if (view.isClickable() && !id.isEmpty()) {
            System.out.println("button " + id);
        }
        // Depth-first, in child order, so the output follows the drawing order of the tree.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
