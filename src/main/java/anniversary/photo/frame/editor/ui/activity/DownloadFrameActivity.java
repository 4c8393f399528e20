/*
 * Shows one remote frame for download: it builds the frame and thumbnail URLs from the folder name
 * and position passed in the intent, sizes the preview card from the frame's aspect ratio, and
 * saves the full frame under the app's files directory. Download progress is written as a
 * percentage, and once the download completes the download button becomes usable. Pressing it
 * shows an interstitial ad, and AdCloseListener then returns the saved file's path and folder name
 * as the activity result and finishes. The ad loader is built before setupFrame starts the
 * download, so the button's click handler always has an ad object.
 */
package anniversary.photo.frame.editor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import anniversary.photo.frame.editor.AppConstants;
import anniversary.photo.frame.editor.MainApplication;
import anniversary.photo.frame.editor.R;
import anniversary.photo.frame.editor.RemoteConfig;
import anniversary.photo.frame.editor.adutils.AdUnitConfig;
import anniversary.photo.frame.editor.adutils.CustomInterstitial;

import core.util.AppUtils;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Locale;

public class DownloadFrameActivity extends AppCompatActivity {
    String folderName;
    int position;
    ImageView imgClose,imageFrame;
    TextView txtDownload,txtProgress;
    Button btnDownload;
    CardView cardFrame;
    CustomInterstitial adLoader;

    public DownloadFrameActivity() {
        new MainApplication();
    }

    /**
     * Back does nothing on this screen; the close icon leaves by calling the superclass's
     * onBackPressed directly, which skips this override.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_frame);
        initViews();

        // Xử lý Ads
        String provider = AdUnitConfig.downloadFrameInterProvider;
        String googleId = AdUnitConfig.googleDownloadFrameInterAdId;
        String facebookId = AdUnitConfig.facebookDownloadFrameInterAdId;
        // The ad's close callback, not the button, produces the result, so the frame is handed
        // back only after the ad is dismissed.
        adLoader = new CustomInterstitial(this, provider, googleId, facebookId, false,new AdCloseListener());
        adLoader.loadAdsByNetwork();

        Bundle bundle = getIntent().getExtras();
        // Without extras no URL is built and no download starts, so folderName stays null and
        // position stays 0.
        if (bundle != null) {
            folderName = bundle.getString("FOLDERNAME");
            position = bundle.getInt("POSITION");
            setupFrame(folderName, position);
        }
        btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adLoader.showAd();
            }
        });
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DownloadFrameActivity.super.onBackPressed();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    class AdCloseListener implements CustomInterstitial.CloseCallback {

        @Override
        public void onClose() {
            // Rebuilds the path that downloadFrame writes to, files dir + "/" + folderName +
            // "/.image_<position>.png"; for folder "love" and position 3 it ends in
            // "/love/.image_3.png".
            String pathForSave = String.format(Locale.getDefault(), DownloadFrameActivity.this.getFilesDir().getAbsolutePath() + "/" + folderName + "/.image_%d.png", position);
            Intent returnIntent = new Intent();
            returnIntent.putExtra("BUNDLE_KEY_FRAME_PATH", pathForSave);
            returnIntent.putExtra("foldername", folderName);
            setResult(RESULT_OK, returnIntent);
            DownloadFrameActivity.this.finish();
        }
    }

    private void setupFrame(String foldername, int position) {

        // Both URLs are the domain joined with a format that takes the folder name and position;
        // Locale.US keeps the %d digits ASCII whatever the device locale is.
        String urlDownloadFrame = String.format(Locale.US, RemoteConfig.domainUrl+RemoteConfig.framePathFormat, foldername, position);
        String urlImgFrame = String.format(Locale.US, RemoteConfig.domainUrl+RemoteConfig.frameThumbPathFormat, foldername, position);
        // frameRatio holds an aspect-ratio key such as "16:9" here. When it is null or
        // empty, the card keeps its layout height.
        if (AppConstants.frameRatio != null && !AppConstants.frameRatio.equals("")) {
            // Card height follows the frame's aspect ratio
            LinearLayout.LayoutParams params = null;
            // Each height is 180dp times height over width, rounded for some ratios: "2:3" gives
            // 180 × 3 / 2 = 270, "16:9" gives 180 × 9 / 16 ≈ 101, and "9:16" gives 320. Any other
            // key falls to 140dp.
            switch (AppConstants.frameRatio) {
                case "2:3":
                    params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(this, 270));
                    break;
                case "1:1":
                    params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(this, 180));
                    break;
                case "2:1":
                    params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(this, 90));
                    break;
                case "3:1":
                    params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(this, 60));
                    break;
                case "3:2":
                    params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(this, 120));
                    break;
                case "3:4":
                    params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(this, 240));
                    break;
                case "4:3":
                    params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(this, 135));
                    break;
                case "16:7":
                    params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(this, 80));
                    break;
                case "16:9":
                    params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(this, 101));
                    break;
                case "9:16":
                    params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(this, 320));
                    break;
                default:
                    params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(this, 140));
                    break;
            }
            // These new params replace the card's existing ones, with full width and the chosen
            // height.
            cardFrame.setLayoutParams(params);
        }
        // Only the thumbnail is shown on screen; the full frame goes to a file through
        // downloadFrame.
        Glide.with(this).load(urlImgFrame).into(imageFrame);
        downloadFrame(urlDownloadFrame);
    }

    private void initViews() {
        imageFrame=findViewById(R.id.img_frame);
        imgClose=findViewById(R.id.imgClose);
        btnDownload=findViewById(R.id.btn_dowmload);
        txtDownload=findViewById(R.id.txt_download);
        ProgressBar progress_download=findViewById(R.id.progress_download);
        cardFrame=findViewById(R.id.card_frame);
        txtProgress=findViewById(R.id.txtProgress);
    }

    public void downloadFrame(String url) {
        File myDir = new File(getFilesDir().getAbsolutePath() + "/" + folderName + "/");

        if (!myDir.exists()) {
            // mkdir creates only the last level; the files directory above it already exists.
            myDir.mkdir();
        }
        // The leading dot and the position in the name must match the path that AdCloseListener
        // returns.
        String file = ".image_" + position + ".png";

        com.androidnetworking.common.ANRequest downloadRequest = com.androidnetworking.AndroidNetworking.download(url, myDir.getPath(), file).build();

        // Each progress callback goes to updateProgress, which rewrites the percentage text.
        downloadRequest.setDownloadProgressListener((bytesDownLoaded, totalBytes) -> updateProgress(bytesDownLoaded, totalBytes));
        downloadRequest.startDownload(new com.androidnetworking.interfaces.DownloadListener() {

            @Override
            public void onError(com.androidnetworking.error.ANError error) {
                txtDownload.setText(" Download Failed");
            }

            @Override
            public void onDownloadComplete() {
                // Only this callback reveals the download button; onError only says the download
                // failed, and the close button leaves.
                txtDownload.setText(" Download Complete");
                btnDownload.setVisibility(View.VISIBLE);
            }

        });
    }

    private void updateProgress(long bytesDownLoaded, long totalBytes) {
        // Multiplying by 100 before dividing keeps the integer result exact to the whole percent:
        // 512 of 2048 bytes gives 51200 / 2048 = 25, shown as "25%".
        int download = (int) (bytesDownLoaded * 100 / totalBytes);
        String result = download + "%";
        txtProgress.setText(result);
    }
}
