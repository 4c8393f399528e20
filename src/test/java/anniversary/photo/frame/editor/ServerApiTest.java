/*
 * Sends requests through the ServerApi singleton to the local test server and records the path of
 * each failure. send blocks until a new failure arrives, so every request made here must fail. The
 * tests check that a server error answer shows the restart dialog only once over two failures, and
 * that a transport failure shows none.
 */
package anniversary.photo.frame.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import anniversary.photo.frame.editor.ui.activity.LoadingActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ServerApiTest {
    private final List<String> failures = new ArrayList<>();
    private Activity activity;
    private String url;

    @Before
    public void setUp() throws Exception {
        url = TestUtil.startServer();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The singleton outlives each test, and an earlier dialog may have left this flag false.
        ServerApi.getInstance().canShowErrorDialog = true;
    }

    private void send(String path) {
        // Counting before the call lets the wait see this request's own failure, which arrives on
        // another thread.
        int before = failures.size();
        ServerApi.getInstance().sendRequest(activity, 1, url, path, null, new ServerApi.ApiCallback() {
            @Override
            public void onSuccess(String response, String path) {
            }

            @Override
            public void onFailure(String response, String path) {
                // Only failures are recorded: a success would leave the wait to run out after 15
                // s, and the assertion would fail.
                failures.add(path);
            }
        });
        assertTrue(TestUtil.waitFor(() -> failures.size() > before));
    }

    @Test
    public void serverErrorFailsAndShowsTheRestartDialogOnce() {
        // getsettings without app_id answers code 0.
        send("getsettings");
        send("getsettings");
        assertEquals(2, failures.size());
        // The second failure comes while the first dialog is still up, so only one dialog may have
        // been shown.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.server_error),
                ((TextView) dialog.findViewById(R.id.txtDescription)).getText().toString());

        // Retry must restart the app at LoadingActivity and allow the error dialog again.
        dialog.findViewById(R.id.btnretry).performClick();
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(ServerApi.getInstance().canShowErrorDialog);
    }

    @Test
    public void transportErrorFailsWithoutDialog() {
        // An unknown path gives a transport failure rather than a server error answer.
        send("no-such-path");
        assertEquals(1, failures.size());
        assertEquals(0, ShadowDialog.getShownDialogs().size());
    }
}
