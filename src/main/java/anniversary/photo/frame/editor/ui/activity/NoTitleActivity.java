/*
 * Base activity that drops the title bar and calls ScreenInfo.init on creation, then hands the
 * root content view to ViewUtils.releaseView on destroy. Because requestWindowFeature must run
 * before content is set, subclasses must call super.onCreate before setContentView.
 */
package anniversary.photo.frame.editor.ui.activity;

import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import anniversary.photo.frame.editor.ui.util.ScreenInfo;

import core.utils.ViewUtils;

public class NoTitleActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // no title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ScreenInfo.init(this);
    }

    @Override
    protected void onDestroy() {
        ViewUtils.releaseView(findViewById(android.R.id.content));
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
