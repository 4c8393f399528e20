/*
 * Runs the app's home screen, where every feature button first shows an interstitial ad and then
 * acts once that ad closes. A home button stores a code in clickAction and shows homeInterstitial.
 * NavigateListener reads that code when the ad closes and opens a screen or an image picker under
 * request codes 101 to 104. onActivityResult turns the picker's request code into mode, keeps the
 * result intent and shows galleryInterstitial. Its close callback runs startSelectedEditor, which
 * builds the editor intent for that mode. The screen also loads a server-provided list of other
 * apps, a native ad, welcome and rating dialogs, and an exit dialog that ends the process.
 */
package anniversary.photo.frame.editor.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import anniversary.photo.frame.editor.MainApplication;
import anniversary.photo.frame.editor.R;
import anniversary.photo.frame.editor.RatingPrompt;
import anniversary.photo.frame.editor.AppConstants;
import anniversary.photo.frame.editor.RemoteConfig;
import anniversary.photo.frame.editor.model.AppInfo;
import anniversary.photo.frame.editor.adutils.AdUnitConfig;
import anniversary.photo.frame.editor.adutils.AdUtils;
import anniversary.photo.frame.editor.adutils.CustomInterstitial;
import anniversary.photo.frame.editor.imagepicker.ui.imagepicker.ImagePicker;
import anniversary.photo.frame.editor.utils.ImageUtils;
import anniversary.photo.frame.editor.utils.OverlayUtils;
import anniversary.photo.frame.editor.fragment.OverlayFragment;
import anniversary.photo.frame.editor.picker.model.ImageItem;
import anniversary.photo.frame.editor.ui.adapter.AppListAdapter;
import anniversary.photo.frame.editor.ui.dialog.NetworkErrorDialog;
import anniversary.photo.frame.editor.ui.options.EditorSource;

import core.util.PrefsHelper;
import core.util.AppUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class HomeActivity extends AppCompatActivity {

    /**
     * Preloaded in onCreate; its close callback, NavigateListener, dispatches on clickAction, so
     * clickAction must be set before showAd is called.
     */
    CustomInterstitial homeInterstitial; // Home screen ads
    /**
     * Preloaded in onCreate; its close callback always runs startSelectedEditor, so mode and
     * intent_data must be set before it is shown.
     */
    CustomInterstitial galleryInterstitial; // Gallery pick ads

    View singleEditorLayout, collageLayout, mirrorLayout, scrapBookLayout;
    /**
     * Shared by the share and settings buttons, so a tap on either blocks both for one second.
     */
    private long mLastClickTime = 0;
    RecyclerView moreAppRecyclerView;
    ProgressBar moreAppProgressBar;
    ImageView moreAppImage;
    ShimmerFrameLayout shimmer_view_container;
    RelativeLayout showStoryAd;
    ImageView btnframe, btnmycreation, btnshareapp, btnprivacypolicy;
    LinearLayout linear_ad;
    /**
     * Result intent of the latest onActivityResult, stored even when null; startSelectedEditor
     * reads the picked images from it.
     */
    Intent intent_data;

    // Which home action to run once the home interstitial has finished
    int clickAction = 0;

    /**
     * Editor to launch after a pick: 1 collage, 2 scrapbook, 3 mirror, 4 square. It starts at 0,
     * so startSelectedEditor does nothing until a picker result arrives.
     */
    int mode;

    public HomeActivity() {
        new MainApplication();
        mode = 0;
    }

    /**
     * Turns a file's EXIF orientation into clockwise degrees, for example ORIENTATION_ROTATE_90
     * gives 90. Any other tag value, including the flipped and transposed ones, gives 0. An
     * unreadable file or failed EXIF read is caught and also gives 0, so callers always get one of
     * 0, 90, 180 or 270.
     */
    public static int getImageRotation(String path) {
        int rotation = 0;
        try {
            File imageFile = new File(path);
            ExifInterface exifInterface = null;

            exifInterface = new ExifInterface(imageFile.getAbsolutePath());


            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rotation;
    }

    /**
     * Must run before setClickListeners and loadMoreApps, which use the fields assigned here.
     */
    private void initViews() {
        btnframe = findViewById(R.id.btnframe);
        btnmycreation = findViewById(R.id.btn_my_creation);
        btnshareapp = findViewById(R.id.btnshareapp);
        btnprivacypolicy = findViewById(R.id.btnprivacypolicy);
        moreAppsText = findViewById(R.id.txtmoreapps);
        linear_ad = findViewById(R.id.linear_ad);
        ImageView imgslide = findViewById(R.id.imgslide);
        moreAppRecyclerView = findViewById(R.id.rcview_moreapp);
        moreAppProgressBar = findViewById(R.id.pb_moreapp);
        ScrollView main_home = findViewById(R.id.main_home);
        moreAppImage = findViewById(R.id.img_more_app);
        singleEditorLayout = findViewById(R.id.layout_single_editor);
        collageLayout = findViewById(R.id.layout_college);
        mirrorLayout = findViewById(R.id.layout_mirror);
        scrapBookLayout = findViewById(R.id.layout_scrapbook);
        showStoryAd = findViewById(R.id.showStoryAd);

        ImageView imgAppLogo = findViewById(R.id.imgAppLogo);
        TextView txtAppTitle = findViewById(R.id.txtAppTitle);
        TextView txtAppDesc = findViewById(R.id.txtAppDesc);
        shimmer_view_container = findViewById(R.id.shimmer_300);


        AppUtils.setPressAnimation(HomeActivity.this, btnframe);
        AppUtils.setPressAnimation(HomeActivity.this, btnmycreation);
        AppUtils.setPressAnimation(HomeActivity.this, btnprivacypolicy);
        AppUtils.setPressAnimation(HomeActivity.this, showStoryAd);


        AppUtils.setPressAnimation(HomeActivity.this, singleEditorLayout);
        AppUtils.setPressAnimation(HomeActivity.this, collageLayout);
        AppUtils.setPressAnimation(HomeActivity.this, mirrorLayout);
        AppUtils.setPressAnimation(HomeActivity.this, scrapBookLayout);


        // Starts the looping attention animation on the more-apps image as soon as it is attached.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.ad_button_anim);
        moreAppImage.setAnimation(animation);
    }

    /**
     * Replaced with a new queue on every loadMoreApps call; onDestroy stops it.
     */
    private RequestQueue requestQueue;

    /**
     * Posts the package name to the remote "getapps" endpoint and fills the horizontal list from
     * the JSON array it returns. The raw response is also saved under "ALL_APPS" in preferences.
     */
    private void loadMoreApps() {
        moreAppProgressBar.setVisibility(View.VISIBLE);
        StringRequest request = new StringRequest(Request.Method.POST,
                RemoteConfig.baseUrl + "getapps",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        // The label is shown for any successful response, even an empty one, while
                        // the list stays without an adapter in that case.
                        moreAppsText.setVisibility(View.VISIBLE);
                        moreAppProgressBar.setVisibility(View.GONE);
                        if (response != null && !response.equals("")) {
                            try {
                                // Gson parses a JSON array of AppInfo objects; malformed JSON
                                // throws and is caught below, so the adapter is not replaced and
                                // nothing is cached.
                                List<AppInfo> list_Apps = Arrays
                                        .asList(new Gson().fromJson(response, AppInfo[].class));
                                // Only a response that parsed without error is cached.
                                PrefsHelper.putString("ALL_APPS", response);
                                AppListAdapter mAdapter = new AppListAdapter(HomeActivity.this, list_Apps);
                                moreAppRecyclerView.setAdapter(mAdapter);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // On a network or server error, the whole more-apps section header is
                        // hidden along with the spinner.
                        moreAppProgressBar.setVisibility(View.GONE);
                        moreAppsText.setVisibility(View.GONE);
                    }
                }) {

            // Volley sends these as form parameters of the POST body.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("app_id", getPackageName());
                return params;
            }
        };
        // Disabling Volley's cache makes every screen creation fetch a fresh list.
        request.setShouldCache(false);
        requestQueue = Volley.newRequestQueue(HomeActivity.this);
        requestQueue.add(request);
    }


    int rate_count = 0;

    /**
     * Counts exits in the "rate" preference, then sends the user to the launcher and ends the
     * process. System.exit runs last, so the counter write and the dismiss happen before the
     * process stops.
     */
    private void exitApp(Dialog dialog, View view) {

        rate_count = PrefsHelper.getInt("rate", 0);
        rate_count++;
        PrefsHelper.putInt("rate", rate_count);

        Intent i = new Intent(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_HOME);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        dialog.dismiss();
        System.exit(0);
    }

    /**
     * Shows the rating prompt on the launch after the second counted exit. Example: exit once
     * gives a count of 1, exit again gives 2, and the next onCreate sees 2, resets it to 0 and
     * prompts unless "isRated" is nonzero. Any other count leaves everything unchanged.
     */
    private void showRateDialogIfNeeded() {
        if (PrefsHelper.getInt("rate", 0) == 2) {
            PrefsHelper.putInt("rate", 0);
            if (PrefsHelper.getInt("isRated", 0) == 0) {
                new RatingPrompt().show(HomeActivity.this);
            }
        }
    }


    /**
     * Frame is the only home action that checks the network first. Without a connection it shows
     * the error dialog and never shows the ad, so NavigateListener does not open MenuActivity.
     */
    private void onFrameClick(View v) {
        clickAction = 1;

        if (AppUtils.getInstance().isNetworkAvailable(HomeActivity.this)) {
            Bundle params = new Bundle();
            params.putString("FrameButtonClick", "frameClick");
            FirebaseAnalytics
                    .getInstance(this)
                    .logEvent("FrameButtonClick", params);
            homeInterstitial.showAd();
        } else {
            NetworkErrorDialog.showNoNetworkDialog(HomeActivity.this);
        }

    }


    /**
     * Code 2 makes NavigateListener open PhotoGalleryActivity after the ad closes; no analytics
     * event is logged here.
     */
    private void onGalleryClick(View v) {
        clickAction = 2;
        homeInterstitial.showAd();
    }

    /**
     * Opens a store listing directly, with no ad or click guard in between.
     */
    private void onStoryAdClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=com.example.storymaker"));
        startActivity(intent);
    }

    /**
     * Code 4 leads to pickImageForSquare after the home ad closes, then to request code 104 and
     * mode 4.
     */
    private void onSquarePicClick(View v) {
        clickAction = 4;
        Bundle params = new Bundle();
        params.putString("SquarePicClick", "SquarePicClick");
        FirebaseAnalytics
                .getInstance(this)
                .logEvent("SquarePicClick", params);
        homeInterstitial.showAd();

    }

    /**
     * Code 3 leads to pickImagesForCollage, request code 101, then mode 1.
     */
    private void onCollageClick(View v) {
        clickAction = 3;

        Bundle params = new Bundle();
        params.putString("CollageClick", "CollageClick");
        FirebaseAnalytics
                .getInstance(this)
                .logEvent("CollageClick", params);
        homeInterstitial.showAd();
    }

    /**
     * Code 6 leads to pickImageForMirror, request code 103, then mode 3, which is the only mode
     * that opens MirrorNewActivity.
     */
    private void onMirrorClick(View v) {
        clickAction = 6;

        Bundle params = new Bundle();
        params.putString("MirrorClick", "MirrorClick");
        FirebaseAnalytics
                .getInstance(this)
                .logEvent("MirrorClick", params);
        homeInterstitial.showAd();

    }

    /**
     * Code 5 leads to pickImagesForScrapBook, request code 102, then mode 2.
     */
    private void onScrapBookClick(View v) {
        clickAction = 5;

        Bundle params = new Bundle();
        params.putString("ScrapBookClick", "ScrapBookClick");
        FirebaseAnalytics
                .getInstance(this)
                .logEvent("ScrapBookClick", params);
        homeInterstitial.showAd();


    }

    /**
     * The feature buttons bind to the on...Click methods above, which route through the home
     * interstitial. Share and settings act at once behind the one-second guard.
     */
    private void setClickListeners() {

        btnframe.setOnClickListener(this::onFrameClick);


        btnmycreation.setOnClickListener(this::onGalleryClick);

        showStoryAd.setOnClickListener(this::onStoryAdClick);


        btnshareapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Example: a second tap 400 ms after the first gives a difference under 1000 and
                // is ignored; a tap after 1200 ms goes through and resets the timestamp.
                if (System.currentTimeMillis() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = System.currentTimeMillis();
                shareApp();
            }
        });

        btnprivacypolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = System.currentTimeMillis();
                showSettingsDialog();
            }
        });


        singleEditorLayout.setOnClickListener(this::onSquarePicClick);


        collageLayout.setOnClickListener(this::onCollageClick);

        mirrorLayout.setOnClickListener(this::onMirrorClick);

        scrapBookLayout.setOnClickListener(this::onScrapBookClick);
    }

    /**
     * Builds the share text from three string resources and the store address for this package
     * name, and starts ACTION_SEND without a chooser.
     */
    private void shareApp() {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");

        String shareMessage = getResources().getString(R.string.txt_share_text1)
                + getResources().getString(R.string.app_name)
                + getResources().getString(R.string.txt_share_text2)
                + " https://play.google.com/store/apps/details?id=" + getPackageName();
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        startActivity(sendIntent);

    }

    /**
     * Builds a full-screen settings dialog with back, share and privacy rows. Each row action also
     * dismisses the dialog.
     */
    private void showSettingsDialog() {
        Dialog settingsDialog = new Dialog(HomeActivity.this, R.style.SettingDialog);
        settingsDialog.setContentView(R.layout.setting_layout);
        settingsDialog.getWindow().getAttributes().windowAnimations = R.style.SettingDialogAnimation;

        settingsDialog.setCancelable(true);
        settingsDialog.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settingsDialog.dismiss();
            }
        });

        settingsDialog.findViewById(R.id.ly_share_app).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                // Unlike shareApp, this path wraps the intent in a chooser and adds the app name
                // as subject.
                String linkApp = getString(R.string.share_suggetion) + Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                intent.putExtra(Intent.EXTRA_TEXT, linkApp);
                intent.setType("text/plain");
                startActivity(Intent.createChooser(intent, getString(R.string.share_via)));
                settingsDialog.dismiss();
            }
        });

        settingsDialog.findViewById(R.id.ly_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.this, WebViewActivity.class);
                // The privacy address comes from RemoteConfig, so WebViewActivity loads whatever
                // value it holds at the time of the tap.
                intent.putExtra("URL", RemoteConfig.privacyPolicyUrl);
                startActivity(intent);
                settingsDialog.dismiss();
            }
        });

        ((TextView) settingsDialog.findViewById(R.id.tv_version)).setText(getResources().getString(R.string.version) + " 6.9");

        // Showing a dialog on a finishing activity would attach a window to a dying screen, so it
        // is shown only while the activity is alive.
        if (!isFinishing()) {
            settingsDialog.show();
        }
        if (isFinishing()) {
            settingsDialog.dismiss();
        }
    }


    /**
     * Reads the picked images from intent_data and builds two arrays parallel to them by index:
     * media IDs and EXIF rotations. Example: three picks give arrays of length 3, where
     * rotations[1] is getImageRotation of the second path. The switch on mode then picks the
     * target screen and extras. Mode 0 or any other value returns without starting anything.
     */
    public void startSelectedEditor() {
        ArrayList<ImageItem> selectedImages = intent_data.getParcelableArrayListExtra("ImagePickerImages");
        long[] imageIds = new long[selectedImages.size()];
        int[] rotations = new int[selectedImages.size()];
        for (int imageIndex = 0; imageIndex < selectedImages.size(); imageIndex++) {
            imageIds[imageIndex] = selectedImages.get(imageIndex).getId();
            rotations[imageIndex] = getImageRotation(selectedImages.get(imageIndex).getPath());
        }

        Intent intent;
        switch (mode) {
            case 1:
                // In collage mode the whole ImageItem list goes under "selected_image_path",
                // whereas square mode puts a single path string under the same key.
                intent = collageIntent(selectedImages);
                intent.putExtra("photo_id_list", imageIds);
                intent.putExtra("photo_orientation_list", rotations);
                intent.putExtra("selected_image_path", selectedImages);
                intent.putExtra("is_scrap_book", false);
                intent.putExtra("is_shape", false);
                break;
            case 2:
                intent = collageIntent(selectedImages);
                intent.putExtra("photo_id_list", imageIds);
                intent.putExtra("photo_orientation_list", rotations);
                // Scrapbook uses the same collage editor, told apart only by is_scrap_book set to
                // true.
                intent.putExtra("is_scrap_book", true);
                intent.putExtra("is_shape", false);
                break;
            case 3:
                // Mirror mode passes the image path together with a size limit computed from a
                // 1500 target. The collage modes pass IDs and rotations instead.
                int maxSize = ImageUtils.calculateMaxSize(this, 1, 1500.0F);
                // Mirror picking allows only one image, so the first item is the only one.
                ImageItem imageItem = selectedImages.get(0);
                intent = new Intent(this, MirrorNewActivity.class);
                intent.putExtra("selectedImagePath", imageItem.getPath());
                intent.putExtra("MAX_SIZE", maxSize);
                break;
            case 4:
                ImageItem imageItem1 = selectedImages.get(0);
                // Square mode reuses the collage intent with is_shape set to true; with one pick
                // the grid style extra is 1.
                intent = collageIntent(selectedImages);
                intent.putExtra("photo_id_list", imageIds);
                intent.putExtra("photo_orientation_list", rotations);
                intent.putExtra("selected_image_path", imageItem1.getPath()); //for square pic
                intent.putExtra("is_scrap_book", false);
                intent.putExtra("is_shape", true);
                break;

            default:
                return;
        }
        startActivity(intent);

    }

    /**
     * The collage editor (PhotoEditorActivity in PHOTO_COLLAGE mode) on the picked photos, one cell
     * each, in the first layout for that count.
     */
    private Intent collageIntent(ArrayList<ImageItem> images) {
        // Each photo's path is copied in pick order, so cell order follows selection order.
        ArrayList<String> paths = new ArrayList<>();
        for (ImageItem image : images) {
            paths.add(image.getPath());
        }
        Intent intent = new Intent(this, PhotoEditorActivity.class);
        intent.putExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR", EditorSource.PHOTO_COLLAGE);
        intent.putStringArrayListExtra("BUNDLE_KEY_LIST_IMG_PICK", paths);
        // The grid style is the photo count, for example 4 picks give style 4, and image index 1
        // selects the first layout for it.
        intent.putExtra("BUNDLE_KEY_GRID_STYLE", paths.size());
        intent.putExtra("BUNDLE_KEY_IMAGE_INDEX", 1);
        return intent;
    }

    /**
     * Up to 9 images, result under request code 101. On API 23 and above without the storage
     * grant, checkStoragePermission asks for it and the picker is not opened on this call.
     */
    void pickImagesForCollage() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkStoragePermission())
            openImagePicker(
                    true,   //Allow multiple image picking
                    101,    //Request code used in Activity result
                    9);     //Set the max-picked image
    }

    /**
     * Single image, request code 103, which onActivityResult turns into mirror mode 3.
     */
    void pickImageForMirror() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkStoragePermission())
            openImagePicker(
                    false,  //Only allow single image picking
                    103,    //Request code used in Activity result
                    1);     //Set the max-picked image amount to 1
    }

    /**
     * Up to 9 images under request code 102, mapped to scrapbook mode 2.
     */
    void pickImagesForScrapBook() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkStoragePermission())
            openImagePicker(
                    true,   //Allow multiple image picking
                    102,    //Request code used in Activity result
                    9);     //Set the max-picked image
    }

    /**
     * Single image under request code 104, mapped to square mode 4.
     */
    void pickImageForSquare() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkStoragePermission())
            openImagePicker(
                    false,   //Only allow single image picking
                    104,    //Request code used in Activity result
                    1);     //Max-picked image count. 1 for single picking
    }


    /**
     * Non-cancelable dialog, so it closes only through its two buttons: cancel dismisses, exit
     * runs exitApp and ends the process.
     */
    public void showExitDialog() {
        if (!isFinishing()) {
            final Dialog dialog = new Dialog(HomeActivity.this, R.style.ThemeWithCorners);
            dialog.setContentView(R.layout.exit_dialog);
            dialog.setCancelable(false);
            Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = R.style.DialogAnimationTransition;
            final TextView txtdesc = dialog.findViewById(R.id.txtdesc);
            final Button btnexit = dialog.findViewById(R.id.btnexit);
            final Button btncancel = dialog.findViewById(R.id.btncancel);

            AppUtils.setPressAnimation(HomeActivity.this, btnexit);
            AppUtils.setPressAnimation(HomeActivity.this, btncancel);

            btncancel.setTypeface(Typeface.createFromAsset(getAssets(), AppConstants.fontPath));
            btnexit.setTypeface(Typeface.createFromAsset(getAssets(), AppConstants.fontPath));
            txtdesc.setTypeface(Typeface.createFromAsset(getAssets(), AppConstants.fontAssetPath));


            btnexit.setOnClickListener(v -> exitApp(dialog, v));
            btncancel.setOnClickListener(v -> dialog.dismiss());
            dialog.show();
        }
    }

    /**
     * Returns true at once below API 23, where runtime permissions do not exist. Otherwise it
     * returns true only if write storage is already granted; if not, it starts the system request
     * with code 1 and returns false before the user answers.
     */
    public boolean checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {

                // Permission is not granted; request it
                ActivityCompat.requestPermissions(HomeActivity.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        1);
                return false;
            } else return true;
        } else
            return true;
    }

    /**
     * Setting clickAction to 7 here means that if the home interstitial closes while a pick is in
     * progress, NavigateListener runs startSelectedEditor instead of reopening a picker. The
     * picker starts with an empty preselection and returns its result to onActivityResult under
     * requestCode, capped at maxCount images.
     */
    public void openImagePicker(boolean isMultiSelect, int requestCode, int maxCount) {
        clickAction = 7;
        ArrayList<ImageItem> selectedImages = new ArrayList<>();
        ImagePicker.Builder builder = ImagePicker.create(HomeActivity.this);
        builder.setToolbarColor("#282845");
        builder.setStatusBarColor("#282845");
        builder.setToolbarTextColor("#ffffff");
        builder.setToolbarIconColor("#ffffff");
        builder.setProgressBarColor("#282845");
        builder.setBackgroundColor("#FD70B6");
        builder.setCameraOnly(false);
        builder.setMultipleMode(isMultiSelect);
        builder.setFolderMode(true);
        builder.setShowCamera(false);
        builder.setFolderTitle("Albums");
        builder.setImageTitle("Galleries");
        builder.setDoneTitle("Done");
        builder.setLimitMessage("You have reached selection limit");
        // maxCount caps the selection: 9 for collage and scrapbook, 1 for single picks.
        builder.setMaxSize(maxCount);
        builder.setSavePath("");
        builder.setSelectedImages(selectedImages);
        builder.setAlwaysShowDoneButton(true);
        builder.setRequestCode(requestCode);
        builder.setKeepScreenOn(true);
        builder.start();

    }


    /**
     * Request codes 101 to 104 map to modes 1 to 4 only when a result intent came back. A
     * cancelled picker normally returns null data, so no ad and no editor follow. Any other code
     * returns before galleryInterstitial is shown.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        this.intent_data = data;
        // For request 110 the gallery interstitial is shown,
        // and its listener then runs startSelectedEditor with whatever mode is already set;
        // clickAction 4 only affects the home interstitial's listener.
        if (resultCode == RESULT_OK && requestCode == 110) {
            // The catch keeps a failure in the ad call from breaking the result handling that
            // follows.
            try {
                clickAction = 4;
                this.galleryInterstitial.showAd();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The result code is not checked here; any non-null data from a picker request goes on to
        // the ad and then the editor.
        if (intent_data != null) {
            if (requestCode == 101) {
                mode = 1;

            } else if (requestCode == 102) {
                mode = 2;

            } else if (requestCode == 103) {
                mode = 3;
            } else if (requestCode == 104) {
                mode = 4;
            } else return;

            // The editor opens only when this ad's close callback runs, so the picked data waits
            // in intent_data until then.
            this.galleryInterstitial.showAd();
        }
    }

    /**
     * Back closes a visible overlay first; only when none is visible does it show the exit dialog,
     * so back never leaves the screen directly.
     */
    @Override
    public void onBackPressed() {
        // Check if the overlay wants to handle the event first
        OverlayFragment overlay = OverlayUtils.getOverlay(HomeActivity.this);
        if (overlay != null && overlay.isVisible()) {
            overlay.hideOverlay();
        } else {
            showExitDialog();
        }
    }


    /**
     * Assigned in initViews; loadMoreApps shows or hides it depending on the request outcome.
     */
    TextView moreAppsText;

    /**
     * The setup order matters: the views are found before listeners and network callbacks use
     * them, and the ad config is loaded before the ad unit fields are read for the native ad and
     * both interstitials.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // The preference defaults to true, so the welcome dialog shows on the first launch only
        // and the flag is cleared before it appears.
        if (PrefsHelper.getBoolean("WELCOME", true)) {
            PrefsHelper.putBoolean("WELCOME", false); // Update the flag
            showWelcomeDialog(); // Show the welcome dialog
        }

        initViews();
        // Posting with zero delay still defers the rating check until after onCreate returns and
        // the message loop handles it.
        new Handler().postDelayed(this::showRateDialogIfNeeded, 0);
        setClickListeners();
        // Asks for storage at startup, so the grant is usually in place before a picker button is
        // used; the result is ignored here.
        checkStoragePermission();



        /* ----------------------- MORE APPS STUFF BELOW ------------------------- */
        GridLayoutManager layoutManager = new GridLayoutManager(HomeActivity.this, 1, RecyclerView.HORIZONTAL, false);
        // A one-row horizontal grid, so the app entries scroll sideways inside the vertical
        // ScrollView.
        moreAppRecyclerView.setLayoutManager(layoutManager);
        // Turning off nested scrolling lets the outer ScrollView handle vertical drags over the
        // list.
        ViewCompat.setNestedScrollingEnabled(moreAppRecyclerView, false);

        loadMoreApps();


        AdUnitConfig.loadAdConfig(HomeActivity.this, false);


        /*Native Ad */
        AdUtils.showAdWithFallback(HomeActivity.this,
                linear_ad,
                shimmer_view_container,
                AdUnitConfig.googleNativeHomeAdId,
                AdUnitConfig.facebookNativeHomeAdId,
                AdUnitConfig.nativeHomeProvider,
                300);


        //Home button clicked interstitial
        homeInterstitial = new CustomInterstitial(
                this,
                AdUnitConfig.homeScreenInterProvider,
                AdUnitConfig.googleHomeScreenInterAdId,
                AdUnitConfig.facebookHomeScreenInterAdId,
                true,
                new NavigateListener());
        // Loads ahead of time so the ad can be ready when a home button is tapped.
        homeInterstitial.loadAdsByNetwork();


        //Interstitial shown after images are picked
        galleryInterstitial = new CustomInterstitial(
                this,
                AdUnitConfig.galleryInterProvider,
                AdUnitConfig.googleGalleryInterAdId,
                AdUnitConfig.facebookGalleryInterAdId,
                true,
                new StartEditorAfterAdListener());
        // Also preloaded, since it is shown right after a picker returns.
        galleryInterstitial.loadAdsByNetwork();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Each onCreate makes a new queue; its worker threads end with this screen.
        requestQueue.stop();
        super.onDestroy();
    }

    /**
     * Close callback for galleryInterstitial that always launches the editor for the current mode.
     */
    class StartEditorAfterAdListener implements CustomInterstitial.CloseCallback {

        @Override
        public void onClose() {
            HomeActivity.this.startSelectedEditor();

        }
    }

    /**
     * Close callback for homeInterstitial that runs the action stored in clickAction. Codes 1 and
     * 2 open a screen, 3 to 6 open pickers, 7 launches the editor for the last pick, and any other
     * value does nothing.
     */
    class NavigateListener implements CustomInterstitial.CloseCallback {
        @Override
        public void onClose() {
            switch (clickAction) {
                case 1: {
                    Intent intent = new Intent(HomeActivity.this, MenuActivity.class);
                    startActivity(intent);
                    break;
                }
                case 2:
                    startActivity(new Intent(HomeActivity.this, PhotoGalleryActivity.class));
                    return;
                case 3:
                    pickImagesForCollage();
                    break;
                case 4:
                    pickImageForSquare();
                    break;
                case 5:
                    pickImagesForScrapBook();
                    break;
                case 6:
                    pickImageForMirror();
                    break;
                case 7:
                    startSelectedEditor();
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * First-run dialog with a single dismiss button, styled like the exit dialog and
     * non-cancelable, so that button is the only way to close it.
     */
    public void showWelcomeDialog() {
        if (!isFinishing()) {

            final Dialog dialog = new Dialog(HomeActivity.this, R.style.ThemeWithCorners);
            dialog.setContentView(R.layout.welcome_dialog);
            dialog.setCancelable(false);
            Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = R.style.DialogAnimationTransition;
            final TextView txtdesc = dialog.findViewById(R.id.txtdesc);
            final Button btnexit = dialog.findViewById(R.id.btnexit);
            AppUtils.setPressAnimation(HomeActivity.this, btnexit);

            btnexit.setTypeface(Typeface.createFromAsset(getAssets(), AppConstants.fontPath));
            txtdesc.setTypeface(Typeface.createFromAsset(getAssets(), AppConstants.fontAssetPath));
            btnexit.setOnClickListener(v -> dialog.dismiss());
            dialog.show();
        }
    }

}
