/*
 * Shows a web page from the URL extra in a WebView, with a progress bar that appears while a page
 * loads and hides once the page becomes visible. Links followed from the page load in the same
 * WebView, and the back key steps back through its history before leaving the activity.
 * CustomViewChromeClient handles full-screen content by placing the page's custom view over the
 * whole window in landscape and restoring the window when that view is hidden.
 */
package anniversary.photo.frame.editor.ui.activity;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import anniversary.photo.frame.editor.R;

public class WebViewActivity extends AppCompatActivity {
    WebView webView;
    ProgressBar progressBar;
    String url;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        webView = findViewById(R.id.webview);
        progressBar = findViewById(R.id.pbLoading);
        webView.setWebViewClient(new PageLoadClient());
        webView.setWebChromeClient(new CustomViewChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        // Without extras nothing is loaded; extras that lack the URL key give a null url.
        if (getIntent().getExtras()!=null){
            url = getIntent().getExtras().getString("URL");
            progressBar.setVisibility(View.VISIBLE);
            webView.loadUrl(url);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    class PageLoadClient extends WebViewClient {
        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
            progressBar.setVisibility(View.GONE);
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView webview, String url) {
            progressBar.setVisibility(View.VISIBLE);
            webview.loadUrl(url);
            return true;
        }
    }


    private class CustomViewChromeClient extends WebChromeClient{
        private WebChromeClient.CustomViewCallback customViewCallback;
        private View customView;
        private int originalSystemUiVisibility;

        CustomViewChromeClient(){

        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            // Returns no poster unless a custom view is showing; otherwise it decodes a bitmap
            // from a fixed numeric resource id.
            if (this.customView == null){
                return null;
            }
            return BitmapFactory.decodeResource(WebViewActivity.this.getApplicationContext().getResources(), 2130837573);
        }

        @Override
        public void onHideCustomView() {
            ((FrameLayout)getWindow().getDecorView()).removeView(customView);
            customView = null;
            getWindow().getDecorView().setSystemUiVisibility(originalSystemUiVisibility);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }

        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            // A second show request while a view is already shown hides the current one first.
            if (this.customView != null) {
                onHideCustomView();
            }
            customView=view;
            // The current UI visibility is saved before it is changed, so onHideCustomView can
            // restore it.
            originalSystemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            customViewCallback = callback;
            ((FrameLayout)getWindow().getDecorView()).addView(customView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            getWindow().getDecorView().setSystemUiVisibility(3846);
        }
    }
}
