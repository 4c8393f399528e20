/*
 * Drives the editing screen in three modes chosen by an intent extra: a single photo edited in
 * place, a photo collage, and a photo frame. onCreate reads the extras on a background task and
 * prepares the chosen mode, then builds the tool panels on the UI thread. User actions arrive
 * through the many listener interfaces and do one of three things: change photoBitmap, load remote
 * layer images through loadEffectImage, or hand work to managerCollage. Stickers live in two
 * places: drawable stickers in stickerView, and text stickers as children of
 * relativeStickerContainer. A save runs either after an ad callback or directly; it writes a JPEG,
 * opens SavedPhotoActivity and asks for a media scan. Every task started with runTask is recorded
 * in pendingTasks so onDestroy can cancel it.
 */
package anniversary.photo.frame.editor.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.exifinterface.media.ExifInterface;

import anniversary.libsticker.StickerActivityLibSticker;
import anniversary.libsticker.type.StickerType;
import anniversary.photo.frame.editor.AppConstants;
import anniversary.photo.frame.editor.LockableScrollView;
import anniversary.photo.frame.editor.MainApplication;
import anniversary.photo.frame.editor.R;
import anniversary.photo.frame.editor.RemoteConfig;
import anniversary.photo.frame.editor.StickerDefaults;
import anniversary.photo.frame.editor.adutils.AdUnitConfig;
import anniversary.photo.frame.editor.adutils.BannerAdLoader;
import anniversary.photo.frame.editor.adutils.CustomInterstitial;
import anniversary.photo.frame.editor.adutils.NativeAdBinder;
import anniversary.photo.frame.editor.fragment.PickerFragment;
import anniversary.photo.frame.editor.imagepicker.ui.imagepicker.ImagePicker;
import anniversary.photo.frame.editor.model.FrameItem;
import anniversary.photo.frame.editor.picker.model.ImageItem;
import anniversary.photo.frame.editor.callback.Action;
import anniversary.photo.frame.editor.task.GestureListener;
import anniversary.photo.frame.editor.callback.LoadCallback;
import anniversary.photo.frame.editor.callback.LoadTask;
import anniversary.photo.frame.editor.callback.TaskCallback;
import anniversary.photo.frame.editor.ui.ManagerCollage;
import anniversary.photo.frame.editor.ui.adapter.FrameAdsAdapter;
import anniversary.photo.frame.editor.ui.components.BorderLayout;
import anniversary.photo.frame.editor.ui.components.ImageLoaderUtils;
import anniversary.photo.frame.editor.ui.components.ListBackground;
import anniversary.photo.frame.editor.ui.components.ListFilmy;
import anniversary.photo.frame.editor.ui.components.ListFilter;
import anniversary.photo.frame.editor.ui.components.ListFrame;
import anniversary.photo.frame.editor.ui.components.ListLayout;
import anniversary.photo.frame.editor.ui.components.ListOverlay;
import anniversary.photo.frame.editor.ui.components.ListScratch;
import anniversary.photo.frame.editor.ui.components.SimpleLoadingListener;
import anniversary.photo.frame.editor.ui.components.ToolsBottom;
import anniversary.photo.frame.editor.ui.components.ToolsMasterBottom;
import anniversary.photo.frame.editor.ui.components.ToolsSticker;
import anniversary.photo.frame.editor.ui.components.ToolsTop;
import anniversary.photo.frame.editor.ui.custom.FrameView;
import anniversary.photo.frame.editor.ui.custom.TutPinchZoomOverlay;
import anniversary.photo.frame.editor.ui.dialog.DialogInputText;
import anniversary.photo.frame.editor.ui.dialog.NetworkErrorDialog;
import anniversary.photo.frame.editor.ui.dialog.SaveConfirmDialog;
import anniversary.photo.frame.editor.ui.listener.BorderPresenter;
import anniversary.photo.frame.editor.ui.listener.CollageListener;
import anniversary.photo.frame.editor.ui.listener.FilmyEditor;
import anniversary.photo.frame.editor.ui.listener.FilterEditor;
import anniversary.photo.frame.editor.ui.listener.FilterSelectionListener;
import anniversary.photo.frame.editor.ui.listener.FrameSelectListener;
import anniversary.photo.frame.editor.ui.listener.ImageLoadListener;
import anniversary.photo.frame.editor.ui.listener.LayoutSelectListener;
import anniversary.photo.frame.editor.ui.listener.RotateListener;
import anniversary.photo.frame.editor.ui.listener.ScratchSelectionListener;
import anniversary.photo.frame.editor.ui.listener.TextInputListener;
import anniversary.photo.frame.editor.ui.listener.ToolsListener;
import anniversary.photo.frame.editor.ui.listener.ZoomTouchListener;
import anniversary.photo.frame.editor.ui.options.EditCategory;
import anniversary.photo.frame.editor.ui.options.EditorSource;
import anniversary.photo.frame.editor.ui.options.EffectType;
import anniversary.photo.frame.editor.ui.options.ProjectType;
import anniversary.photo.frame.editor.ui.options.RotateDirection;
import anniversary.photo.frame.editor.ui.options.TargetType;
import anniversary.photo.frame.editor.ui.options.TransformType;
import anniversary.photo.frame.editor.ui.options.ZoomDirection;
import anniversary.photo.frame.editor.ui.util.ScreenInfo;
import anniversary.photo.frame.editor.views.ImageSticker;
import anniversary.photo.frame.editor.model.FontStyle;
import anniversary.photo.frame.editor.views.TextSticker;
import anniversary.xiaopo.flying.photo.ScaleImageView;
import anniversary.xiaopo.flying.photo.ZoomLayout;
import anniversary.xiaopo.flying.sticker.DrawableSticker;
import anniversary.xiaopo.flying.sticker.StickerView;
import anniversary.xiaopo.flying.sticker.Sticker;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import core.util.AppSettings;
import core.util.AppUtils;
import core.util.Logger;
import core.util.PrefsHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class PhotoEditorActivity extends NoTitleActivity
        implements ToolsListener, CollageListener, ZoomTouchListener, RotateListener, FilterEditor,
        FilterSelectionListener, ScratchSelectionListener, FilmyEditor, LayoutSelectListener, BorderPresenter, GestureListener,
        FrameSelectListener, ImageSticker.ImageStickerListener, TextSticker.TextStickerListener, View.OnClickListener {
    /**
     * Static, and set in onCreate from R.id.lockscroll_view. The touch listener on the sticker
     * root turns its scrolling back on at every touch.
     */
    public static LockableScrollView lockableScrollView;
    /**
     * Holds the most recent dialog built by showTextDialog. The dialog's own listener applies the
     * entered text.
     */
    private DialogInputText textDialog;
    /**
     * Pan offsets copied from layoutZoom when a pinch ends, together with zoomScale.
     */
    private float zoomPrevDx;
    private float zoomPrevDy;
    /**
     * Frame image of photo-frame mode, set by setFrameBitmap. A frame-mode save scales its capture
     * to this bitmap's width and height.
     */
    Bitmap frameBitmap;
    /**
     * Read from the IS_SORT_TAB extra. When true, firstTab is passed to the sticker picker and
     * selected first in the master bottom bar.
     */
    private boolean sortTabs;
    private ListBackground backgroundList;
    private ListFilter filterList;
    private ListOverlay overlayList;
    private ListScratch scratchList;
    private ListFilmy filmyList;
    private ListFrame frameList;
    private ListLayout layoutList;
    private List<FrameItem> frameItems;
    /**
     * Banner container. It slides in with the up_slide animation, and BannerAdLoader fills it in
     * onCreate.
     */
    LinearLayout adLayout;
    /**
     * Ad objects are kept in fields so their load callbacks can call show on them later.
     */
    com.google.android.gms.ads.rewarded.RewardedAd rewardedAd;
    com.google.android.gms.ads.InterstitialAd admobInterstitial;
    InterstitialAd facebookInterstitial;
    /**
     * Path of the photo currently shown in single-photo mode. It is replaced by the reduced copy,
     * by the baked-sticker file, or by the file that the blur, crop or effects screen returns.
     */
    private String editorPhotoPath;
    /**
     * Frame file of photo-frame mode, read from BUNDLE_KEY_PATH_FILE_FRAME. It is overwritten with
     * the picked photo's path when a new photo is chosen in that mode.
     */
    public String framePath;
    @BindView(R.id.frameView)
    FrameView frameView;
    /**
     * Folder name and number extras of frame mode, passed on to ListFrame.
     */
    public String frameFolderName;
    public String frameNumber;
    /**
     * Picked image paths for collage mode, from BUNDLE_KEY_LIST_IMG_PICK. A single path turns the
     * collage into a one-photo layout that also uses that photo as its background.
     */
    private ArrayList<String> pathList;
    /**
     * Border view scale saved by saveCollageImage before it squeezes the border to zero width. The
     * values are restored right after and reused to rescale the border capture.
     */
    private float scaleXBackup;
    private float scaleYBackup;
    @BindView(R.id.root_layout_sticker_view)
    RelativeLayout layoutRootSticker;
    @BindView(R.id.layout_zoom_photo)
    ZoomLayout layoutZoom;
    @BindView(R.id.mainView)
    FrameLayout mainView;
    @BindView(R.id.managerCollage)
    ManagerCollage managerCollage;
    /**
     * Every LoadTask started by runTask here is added so onDestroy can cancel it. onCreate creates
     * the list before it starts its first task, because the task callbacks add to it.
     */
    public ArrayList<LoadTask> pendingTasks;
    private ToolsBottom toolsBottom;
    private ToolsMasterBottom toolsMasterBottom;
    @BindView(R.id.photo_filmy)
    ScaleImageView photoFilmy;
    @BindView(R.id.photo_filter)
    ScaleImageView photoFilter;
    @BindView(R.id.photo_main)
    ScaleImageView photoMain;
    @BindView(R.id.photo_overlay)
    ScaleImageView photoOverlay;
    @BindView(R.id.photo_scratch)
    ScaleImageView photoScratch;
    @BindView(R.id.photo_zoom_tutorial)
    TutPinchZoomOverlay photoTutZoom;
    private ToolsSticker toolsSticker;
    private ToolsTop toolsTop;
    @BindView(R.id.relativeStickerContainer)
    RelativeLayout relativeStickerContainer;
    @BindView(R.id.root_collage)
    FrameLayout rootCollage;
    @BindView(R.id.seekBarAlphaStickerView)
    SeekBar seekBarAlphaForStickerView;
    @BindView(R.id.sticker_view)
    StickerView stickerView;
    /**
     * Set only in collage mode. onCreate's completion step calls it after setupTools, so the
     * collage size and background are applied once the panels exist.
     */
    private CollageReadyCallback collageCallback;
    /**
     * Mode of the screen. It is PHOTO_EDITOR until onCreate's background task reads the
     * BUNDLE_KEY_TYPE_PHOTO_EDITOR extra.
     */
    public EditorSource editorType;
    /**
     * Capture of the collage root with the border hidden. Stickers and the rescaled border are
     * drawn onto it before it is written.
     */
    private Bitmap collageBitmap;
    @BindView(R.id.viewBackgroundCollage)
    RelativeLayout viewBackgroundCollage;
    /**
     * Separate capture of the collage border alone. When saving, it is scaled back to its
     * on-screen size and centred on collageBitmap.
     */
    private Bitmap borderBitmap;
    @BindView(R.id.watermark_img)
    ImageView watermark;
    private BorderLayout borderLayout;
    /**
     * Working photo of single-photo mode. Transforms copy it, the overlay layers take its size,
     * and a plain save writes it.
     */
    private Bitmap photoBitmap;
    private PickerFragment dialogFragment;
    /**
     * Sticker last touched, clicked or dragged in stickerView. It is null after a deletion or
     * after a text sticker is selected, and then onDeleteSticker removes a text sticker instead.
     */
    private Sticker currentSticker;
    /**
     * Decoded photo of a one-image collage, resized to half the screen width on each side. It
     * serves as the collage background and is released once onCollageReady has used it.
     */
    public Bitmap singleBitmap = null;
    /**
     * Tab passed to the sticker picker and preselected when sortTabs is true. It is replaced by
     * the BUNDLE_KEY_FIRST_TAB_NAME extra, which getSerializable returns as null when absent.
     */
    private StickerType firstTab = StickerType.TATTOO;
    /**
     * Frame area size computed by setFrameBitmap. In frame mode the overlay layers are cut to this
     * size.
     */
    private int frameHeight = 0;
    /**
     * Collage index and item count, both -1 until a mode sets them. Single-photo mode uses 1 item
     * at index 0, collage mode reads the extras, and frame mode copies FrameAdsAdapter's
     * selection.
     */
    private int collageIndex = -1;
    /**
     * Built on first use and then reused. Later calls only refresh the page-index extra.
     */
    private Intent stickerIntent = null;
    /**
     * Set by transformPhoto when photoBitmap has been changed in memory. It is cleared when the
     * blur, crop or effects screen returns a new file or a new photo is picked. saveFilteredImage
     * writes photoBitmap out first while it is true.
     */
    private boolean applyingEffect = false;
    /**
     * Gate for remote layer loads. It is false while loadEffectImage is fetching, so layer item
     * clicks made in the meantime are dropped.
     */
    private boolean canUpdateLayers = true;
    /**
     * Set by requestCollageImage so the next picked photo becomes the collage background instead
     * of replacing an image. onActivityResult clears it after handling any result.
     */
    private boolean waitingCollageImage = false;
    /**
     * Starts true only in single-photo mode and is set true again by each save. Collage and frame
     * modes start with it false, and nearly every edit clears it. onBackPressed reads it to choose
     * between finishing and asking to save.
     */
    private boolean isReady = true;
    /**
     * Created when the activity is constructed on the main thread, so zoomRunnable runs on the UI
     * thread.
     */
    private Handler handler = new Handler();
    /**
     * True while the text dialog edits an existing TextSticker instead of adding a new one. A
     * double tap sets it; it is cleared when the dialog finishes, or by onTextClick.
     */
    boolean editingText = false;
    // set once the rewarded ad has granted its reward
    boolean adShown;
    /**
     * Repeating zoom step for the zoom buttons in single-photo mode.
     */
    private Runnable zoomRunnable;
    private StickerView.OnStickerOperationListener stickerListener;
    /**
     * Current scale of the zoomed child, updated by applyZoomScale and when a pinch ends.
     * transformPhoto resets the zoom when this is above 1 and sets it back to 0.
     */
    private float zoomScale;
    /**
     * Scale change per step of the button zoom: +0.05 when zooming in, -0.05 when zooming out.
     */
    float zoomStep;
    private int collageItemCount;
    /**
     * Last background requested through loadBackgroundImage; asking for the same path again
     * without force is skipped. It is updated before the load starts, so it keeps the path even if
     * the load fails.
     */
    private String backgroundPath;
    /**
     * Last frame URI loaded by onFrameItemClick. Clicking the same frame again does nothing.
     */
    private String lastFramePath;
    private int frameWidth;
    /**
     * 1 zooms in and 0 zooms out. onZoomIn and onZoomOut set it before scheduling a step.
     */
    private int zoomDirection;

    /**
     * Only field defaults are set here. Views are bound and tools built later, in onCreate.
     */
    public PhotoEditorActivity() {
        new MainApplication();
        adShown = false;
        // Each run moves the zoomed child's scale by zoomStep and posts itself again after 30 ms.
        // Holding a zoom button therefore changes the scale by 0.05 about 33 times a second, until
        // onZoomIn or onZoomOut with action 1 removes the callback. It keeps posting even after a
        // limit is reached.
        zoomRunnable = new Runnable() {
            @Override
            public void run() {
                zoomStep = zoomDirection == 1 ? 0.05F : -0.05F;
                View zoomView = getZoomView();
                float x = zoomView.getScaleX();
                float y = zoomView.getScaleY();
                Logger.verbose("PhotoEditorActivity", "ZOOM X:" + x);
                Logger.verbose("PhotoEditorActivity", "ZOOM TYPE:" + zoomDirection);
                if (zoomDirection == 1) {
                    // Zoom in
                    if (x > 8.0F) {
                        // Zooming in stops at 8. From 7.98 one step gives 8.03, and the next run
                        // sets x back to 8.0 while y keeps its value. At exactly 8.0 neither
                        // branch runs.
                        applyZoomScale(zoomView, 8.0F, y);
                    } else if (x < 8.0F) {
                        applyZoomScale(zoomView, x + zoomStep, zoomStep + y);
                    }
                } else {
                    // Zoom out
                    if (x <= 1.0F) {
                        // Zooming out stops at 1. From 1.02 a step gives 0.97; the next run sees x
                        // at or below 1 and sets it to 1.0.
                        applyZoomScale(zoomView, 1.0F, y);
                    } else if (x > 1.0F) {
                        applyZoomScale(zoomView, x + zoomStep, zoomStep + y);
                    }
                }
                scheduleZoomStep();
            }
        };
        stickerListener = new StickerTouchListener();
        zoomScale = 0.0F;
        zoomStep = 0.05F;
        collageItemCount = -1;
        backgroundPath = "";
        lastFramePath = "";
        frameWidth = 0;
        zoomDirection = 1;
    }

    /**
     * Sizes the background view in pixels to the content area and makes it visible. The sizes come
     * from setFrameBitmap or onCollageReady.
     */
    private void setBackgroundSize(int width, int height) {
        viewBackgroundCollage.getLayoutParams().width = width;
        viewBackgroundCollage.getLayoutParams().height = height;
        viewBackgroundCollage.setVisibility(View.VISIBLE);
    }

    /**
     * Called when a zoom button is released in single-photo mode. What the release does to the
     * scale is up to layoutZoom.releaseZoom.
     */
    private void resetZoom() {
        layoutZoom.releaseZoom();
    }

    /**
     * The drawable must be a BitmapDrawable, or the cast throws. Scaling uses no filtering; the
     * only callers are the 50 by 50 pixel sticker handle icons.
     */
    private Drawable scaleDrawable(Drawable drawable, int width, int height) {
        Bitmap b = ((BitmapDrawable) drawable).getBitmap();
        Bitmap bitmapResized = Bitmap.createScaledBitmap(b, width, height, false);
        return new BitmapDrawable(getResources(), bitmapResized);
    }

    /**
     * Returns the child that layoutZoom scales. The button zoom changes its scaleX and scaleY
     * directly.
     */
    private View getZoomView() {
        return layoutZoom.getZoomedChild();
    }

    /**
     * setFrameBitmap and onCollageReady give the zoom layout, the sticker view and the background
     * view the same pixel size, so stickers line up with the photo.
     */
    private void setZoomSize(int width, int height) {
        layoutZoom.getLayoutParams().width = width;
        layoutZoom.getLayoutParams().height = height;
        layoutZoom.requestLayout();
    }

    /**
     * Runs on a double tap, and acts only when the tapped view is a TextSticker. Each text sticker
     * whose border is showing (the selected one) opens in the text dialog for editing. Borders are
     * hidden first so none shows while the dialog is up.
     */
    private void showTextStickerBorders(View clickedView) {
        if (clickedView instanceof TextSticker) {
            int count = relativeStickerContainer.getChildCount();

            for (int i = 0; i < count; i++) {
                View view = relativeStickerContainer.getChildAt(i);
                if (view instanceof TextSticker) {
                    TextSticker textSticker = ((TextSticker) view);
                    if (textSticker.getBorderVisibility()) {
                        editingText = true;
                        hideAllBorders();
                        showTextDialog(textSticker.getTextInfo(), textSticker);
                    }
                }
            }
        }
    }

    /**
     * Only changes layout params; it makes no requestLayout call of its own. Callers size
     * layoutZoom in the same pass through setZoomSize, which does request one.
     */
    private void setStickerViewSize(int width, int height) {
        stickerView.getLayoutParams().width = width;
        stickerView.getLayoutParams().height = height;
    }

    /**
     * Fetches an image with ImageLoaderUtils and relays start, progress, success and failure to
     * listener. The target size comes from ImageLoaderUtils.getImageSize for the same path.
     * category is only needed to start the load again after a cancellation.
     */
    private void loadPreviewImage(String path, final ImageLoadListener listener, final EditCategory category) {
        listener.onStart(path);
        ImageLoaderUtils.loadImage(this, path, new SimpleLoadingListener(ImageLoaderUtils.getImageSize(this, path)) {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                listener.onLoaded(loadedImage);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
                listener.onFailed();
            }

            // onLoadingCancelled starts the same load again for the same URI and category. canUpdateLayers
            // therefore stays false until a later attempt succeeds or fails.
            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                loadEffectImage(imageUri, category);
            }

        }, new com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener() {
            @Override
            public void onProgressUpdate(String imageUri, View view, int current, int total) {
                // Progress as a whole percent: 512 of 2048 bytes gives 25.
                listener.onProgress((int) ((float) current / total * 100.0F));
            }
        });
    }

    /**
     * Last sticker picker page stored in preferences under STICKER_INDEX_PAGE, or 0 if none is
     * stored.
     */
    private int getStickerIndexPage() {
        return PrefsHelper.getInt("STICKER_INDEX_PAGE", 0);
    }

    /**
     * Saves in collage and frame modes. The view captures for collage mode run on the calling
     * thread before the task starts. Composing and writing run in onBackground, and the saved
     * screen opens only when writeBitmap succeeds.
     */
    private void saveCollageImage(final String path) {
        final Bitmap[] result = new Bitmap[1];

        if (editorType == EditorSource.PHOTO_COLLAGE) {
            // The border is hidden by squeezing its scaleX to 0 for one capture of the collage
            // root. It is then restored and captured alone, so it can be scaled back and drawn
            // over the collage once.
            scaleXBackup = managerCollage.getViewBorder().getScaleX();
            scaleYBackup = managerCollage.getViewBorder().getScaleY();
            managerCollage.getViewBorder().setScaleX(0.0F);
            collageBitmap = anniversary.photo.frame.editor.AppUtils.captureView(rootCollage);
            managerCollage.getViewBorder().setScaleX(scaleXBackup);
            borderBitmap = anniversary.photo.frame.editor.AppUtils.captureView(managerCollage.getViewBorder());
        }

        AppUtils.getInstance().showLoading(this);
        AppUtils.getInstance().runTask(new LoadCallback() {
            @Override
            public void onBackground(boolean hasNext) {

                if (editorType == EditorSource.PHOTO_COLLAGE) {
                    // The border capture is stretched by the saved border scales and then by
                    // managerCollage's own scale. With scales of 1.2 and 0.9, a 500 by 500 capture
                    // becomes 600 by 600, and then resizeBitmap receives 540 for the height and
                    // 540 for the width.
                    Matrix m = new Matrix();
                    m.postScale(scaleXBackup, scaleYBackup);

                    float scaleBackup = managerCollage.getScaleX();

                    borderBitmap = Bitmap.createBitmap(borderBitmap, 0, 0, borderBitmap.getWidth(), borderBitmap.getHeight(), m, true);
                    borderBitmap = AppUtils.getInstance().resizeBitmap(borderBitmap, (int) (borderBitmap.getHeight() * scaleBackup), (int) (borderBitmap.getWidth() * scaleBackup));

                    Bitmap stickerBitmap = anniversary.photo.frame.editor.AppUtils.captureView(stickerView);
                    Canvas c = new Canvas(collageBitmap);
                    Paint paint = new Paint();
                    // The border is centred on the collage capture using integer halves. The
                    // sticker layer is then drawn from the top-left corner over everything else.
                    c.drawBitmap(borderBitmap, collageBitmap.getWidth() / 2 - borderBitmap.getWidth() / 2, collageBitmap.getHeight() / 2 - borderBitmap.getHeight() / 2, paint);
                    c.drawBitmap(stickerBitmap, 0.0F, 0.0F, paint);
                    result[0] = collageBitmap;

                } else {
                    // Frame mode captures the whole zoom layout and scales it to the frame image's
                    // own size, so the file keeps the frame's resolution. A 1080 by 1620 capture
                    // of a 2000 by 3000 frame is written at 2000 by 3000.
                    collageBitmap = captureView(layoutZoom);
                    result[0] = Bitmap.createScaledBitmap(collageBitmap, frameBitmap.getWidth(), frameBitmap.getHeight(), false);
                }

                // saveAndOpenResult posts its work to the UI thread, because this step runs in the
                // background.
                if (AppSettings.writeBitmap(result[0], path)) {
                    saveAndOpenResult(path);
                }
            }

            @Override
            public void onComplete() {
                // Runs after the background step whether or not the write succeeded. The media
                // scan is requested for the path in both cases.
                AppUtils.getInstance().hideLoading();
                anniversary.photo.frame.editor.AppUtils.scanMediaFile(PhotoEditorActivity.this, path);
            }
        }, new TaskCallback() {
            @Override
            public void onTaskCreated(LoadTask task) {
                pendingTasks.add(task);
            }
        });
    }

    /**
     * The fixed extras are put only when the intent is first built: sort flag, reload key, default
     * id, sticker list endpoint, colour palette and first tab. The page index is refreshed on
     * every call, so the picker reopens on the page stored in preferences.
     */
    private Intent createStickerIntent() {
        if (stickerIntent == null) {
            stickerIntent = new Intent(PhotoEditorActivity.this, StickerActivityLibSticker.class);
            stickerIntent.putExtra("IS_SORT_TAB", sortTabs);
            stickerIntent.putExtra("KEY_RELOAD", "CATFACE_REQUEST_LIST_STICKER");
            stickerIntent.putExtra("DEFAULT_ID", StickerDefaults.getDefaultId());
            stickerIntent.putExtra("BUNDLE_KEY_URL_STICKER", "api/webservice.php?action=get_sticker_list");
            stickerIntent.putExtra("BUNDLE_KEY_COLOR_ITEMS", AppConstants.colorPalette);
            if (sortTabs) {
                stickerIntent.putExtra("BUNDLE_KEY_FIRST_TAB_NAME", firstTab);
            }
        }
        stickerIntent.putExtra("BUNDLE_KEY_STICKER_INDEX_PAGE", getStickerIndexPage());
        return stickerIntent;
    }

    /**
     * Single-photo save. On success saveAndOpenResult opens the result screen; the loading view is
     * hidden and the scan requested in onComplete either way.
     */
    private void saveEditorImage(final String path) {
        AppUtils.getInstance().showLoading(this);
        AppUtils.getInstance().runTask(new LoadCallback() {
            @Override
            public void onBackground(boolean hasNext) {

                // With a filter applied or the watermark shown, the sticker view's rendering is
                // written; otherwise the plain photoBitmap.
                boolean result = isFilterActive() || watermark.getVisibility() == View.VISIBLE ? AppSettings.writeBitmap(getStickerBitmap(), path) :
                        AppSettings.writeBitmap(photoBitmap, path);

                if (result) {
                    saveAndOpenResult(path);
                }

            }

            @Override
            public void onComplete() {
                AppUtils.getInstance().hideLoading();
                anniversary.photo.frame.editor.AppUtils.scanMediaFile(PhotoEditorActivity.this, path);
            }
        }, new TaskCallback() {
            @Override
            public void onTaskCreated(LoadTask task) {
                pendingTasks.add(task);
            }
        });
    }

    /**
     * Returns null when there is no sticker and no text sticker, and the caller then skips the
     * apply. Otherwise the sticker view is captured after its icons and borders are switched off,
     * so they are not part of the image.
     */
    private Bitmap captureStickerBitmapForApply() {
        if (stickerView.isNoneSticker() && relativeStickerContainer.getChildCount() == 0) {
            return null;
        }
        setStickerControlsVisible(false);
        hideAllBorders();
        return getStickerBitmap();
    }

    /**
     * Copies the selection that FrameAdsAdapter keeps in static fields. onFrameItemClick compares
     * the copy with the previous values to see what changed.
     */
    private void loadAdapterState() {
        collageItemCount = FrameAdsAdapter.selectedItemCount;
        collageIndex = FrameAdsAdapter.selectedCollageIndex;
    }

    /**
     * Every save goes through here. The name includes the current time in milliseconds, so saves
     * made at different moments get different names. Single-photo mode uses saveEditorImage;
     * collage and frame modes use saveCollageImage.
     */
    private void savePicture() {
        final String path =
                AppConstants.photoFolder
                        + "Picture"
                        + System.currentTimeMillis()
                        + ".jpg";

        if (editorType == EditorSource.PHOTO_EDITOR) {
            saveEditorImage(path);
        } else {
            saveCollageImage(path);
        }

    }

    /**
     * Wrapper that takes the path first; AppSettings.writeBitmap takes the bitmap first.
     */
    private boolean saveBitmap(String path, Bitmap bitmap) {
        return AppSettings.writeBitmap(bitmap, path);
    }

    /**
     * Prepares a file for the blur or effects screen. BLUR writes the photo, or the sticker view's
     * rendering when a filter is applied, to imageFolder plus name. EFFECT reuses editorPhotoPath
     * unchanged when applyingEffect is false, and otherwise writes photoBitmap first. Only EFFECT,
     * and only when the file was saved, opens FilterEffectsActivity with request code 112.
     */
    private void saveFilteredImage(final EffectType type, final String name) {
        AppUtils.getInstance().showLoading(this);
        AppUtils.getInstance().runTask(new LoadCallback() {
            // path and saved carry the background step's result over to onComplete.
            private String path;
            private boolean saved = false;

            @Override
            public void onBackground(boolean hasNext) {
                String folderPath = AppConstants.imageFolder;
                AppSettings.createFolder(folderPath);
                path = folderPath + name;

                if (type == EffectType.BLUR) {
                    if (!isFilterActive()) {
                        saved = saveBitmap(path, photoBitmap);
                    } else {
                        saved = saveBitmap(path, getStickerBitmap());
                    }
                } else if (type == EffectType.EFFECT) {
                    if (!applyingEffect) {
                        saved = true;
                        path = editorPhotoPath;
                    } else {
                        saved = AppSettings.writeBitmap(photoBitmap, path);
                    }
                }
            }

            @Override
            public void onComplete() {
                if (saved && type != EffectType.BLUR) {
                    FilterEffectsActivity.start2(PhotoEditorActivity.this, path, 112);
                }

                AppUtils.getInstance().hideLoading();
            }
        }, new TaskCallback() {
            @Override
            public void onTaskCreated(LoadTask task) {
                pendingTasks.add(task);
            }
        });
    }

    /**
     * Marks the work as saved by setting isReady true, hides the watermark view, and opens
     * SavedPhotoActivity with the written path.
     */
    private void openSavedPhoto(String path) {
        isReady = true;
        watermark.setVisibility(View.GONE);
        Intent i = new Intent(PhotoEditorActivity.this, SavedPhotoActivity.class);
        i.putExtra("BUNDLE_KEY_PHOTO_SAVED_PATH", path);
        startActivity(i);
    }

    /**
     * Renders stickerView into a bitmap. Used wherever the output must include what the sticker
     * view draws, not only photoBitmap.
     */
    private Bitmap getStickerBitmap() {
        return anniversary.photo.frame.editor.AppUtils.captureView(stickerView);
    }

    /**
     * The result comes back to onActivityResult with request code 109.
     */
    private void openStickerPicker() {
        startActivityForResult(createStickerIntent(), 109);
    }

    /**
     * Bakes the stickers into the photo, and does nothing when there are none. It runs inside a
     * background task, so the view update is posted to photoMain. The same capture is also written
     * to .tmp_photo_sticker.jpg and editorPhotoPath is pointed there, so the file matches the new
     * photo.
     */
    private void applyStickerTools() {
        final Bitmap stickerBitmap = captureStickerBitmapForApply();

        if (stickerBitmap != null) {
            photoMain.post(new Runnable() {
                @Override
                public void run() {
                    // The capture becomes the photo, and the stickers it now contains are removed
                    // from both sticker layers so they are not drawn twice.
                    loadPhotoBitmap(stickerBitmap);
                    refreshStickers();
                    setTopToolsVisible(true);
                }
            });
            editorPhotoPath = AppConstants.imageFolder +
                    ".tmp_photo_sticker.jpg";
            if (AppSettings.writeBitmap(stickerBitmap,
                    editorPhotoPath)) {
                Logger.debug("OnApplyToolsSticker", "pathFileEditor = " + editorPhotoPath);
            }
        }
    }

    /**
     * The blur screen returns a finished file, which becomes the new base photo at full size
     * without reduction. The filter selection is reset, applyingEffect is cleared because file and
     * bitmap now match, and the zoom is reset.
     */
    private void handleBlurResult(Intent intent) {
        isReady = false;
        applyingEffect = false;
        filterList.reset();
        editorPhotoPath = intent.getStringExtra("BUNDLE_KEY_PATH_FILE_BLUR");
        loadPhotoFromPath(editorPhotoPath, false);
        Logger.debug("PhotoEditorActivity", "PHOTO APPLIED BLUR: " + editorPhotoPath);
        resetZoomAndSticker();
    }

    /**
     * Sets the child's scale and records it as layoutZoom's last scale, so the layout's own
     * gestures start from the button-zoom level.
     */
    private void applyZoomScale(View zoomView, float x, float y) {
        zoomScale = x;
        zoomView.setScaleX(x);
        zoomView.setScaleY(y);
        layoutZoom.setLastScale(x);
    }

    /**
     * Same steps as the blur result, but for the crop file, and the filter selection is kept.
     */
    private void handleCropResult(Intent intent) {
        isReady = false;
        applyingEffect = false;
        editorPhotoPath = intent.getStringExtra("BUNDLE_KEY_PATH_FILE_CROP");
        loadPhotoFromPath(editorPhotoPath, false);
        resetZoomAndSticker();
        Logger.debug("PhotoEditorActivity", "PHOTO CROP RESULT: " + editorPhotoPath);
    }

    /**
     * Rotates or flips photoBitmap on a background task. A mutable copy goes through
     * Bitmap.createBitmap with the matrix, which places the transformed pixels inside the new
     * bitmap's bounds, so no translation is needed. ROTATE turns the photo 90 degrees clockwise,
     * so 1200 by 800 becomes 800 by 1200. applyingEffect is set so a later effects request writes
     * the new bitmap out first.
     */
    private void transformPhoto(final TransformType transformType) {
        applyingEffect = true;
        // A zoomed view is reset before the photo changes size, and zoomScale goes back to its
        // initial 0.
        if (zoomScale > 1.0F) {
            resetZoomAndSticker();
            zoomScale = 0.0F;
        }
        AppUtils.getInstance().runTask(new LoadCallback() {
            private Bitmap transformed;

            @Override
            public void onBackground(boolean hasNext) {
                Bitmap bitmap = photoBitmap.copy(photoBitmap.getConfig(), true);
                Matrix matrix = new Matrix();
                switch (transformType) {
                    case ROTATE:
                        matrix.setRotate(90.0F);
                        break;
                    case FLIP_H:
                        matrix.postScale(-1.0F, 1.0F);
                        break;
                    case FLIP_V:
                        matrix.postScale(1.0F, -1.0F);
                        break;
                    default:
                        break;
                }

                if (bitmap != null) {
                    transformed = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                            bitmap.getHeight(), matrix, true);
                }
            }

            @Override
            public void onComplete() {
                // The transformed bitmap replaces photoBitmap and is shown on the UI thread, and
                // the sticker tools close.
                loadPhotoBitmap(transformed);
                setStickerToolsVisible(false);
            }

        }, new TaskCallback() {
            @Override
            public void onTaskCreated(LoadTask task) {
                pendingTasks.add(task);
            }
        });
    }

    /**
     * The effects screen returns its file under FilterEffectsActivity.KEY_APPLY_FILTER_PATH, and
     * it becomes the base photo like the blur and crop results.
     */
    private void handleEffectsResult(Intent intent) {
        isReady = false;
        editorPhotoPath = intent.getStringExtra(FilterEffectsActivity.KEY_APPLY_FILTER_PATH);
        loadPhotoFromPath(editorPhotoPath, false);
        applyingEffect = false;
        resetZoomAndSticker();
        Logger.debug("PhotoEditorActivity", "PHOTO APPLIED EFFECTS: " + editorPhotoPath);
    }

    /**
     * Adds the picked sticker image to the sticker view. When the file cannot be decoded, nothing
     * is added, yet the screen is still marked as changed.
     */
    private void handleStickerResult(Intent intent) {
        if (intent != null) {
            String pathSticker = intent.getStringExtra("BUNDLE_KEY_STICKER_PATH");
            Logger.debug("PhotoEditorActivity", "STICKER PATH >>" + pathSticker);
            int alpha = pathSticker.contains("Tattoo") ? 125 : 255;
            Logger.debug("PhotoEditorActivity", "STICKER ALPHA >>" + alpha);
            Bitmap bitmap = BitmapFactory.decodeFile(pathSticker);
            if (bitmap != null) {
                toolsSticker.setMode(ToolsSticker.Mode.STICKER);
                addStickerView(bitmap, alpha);
                resetZoomAndSticker();
            }
            isReady = false;
        }
    }

    /**
     * Runs in onCreate's background task and turns off touch zoom on layoutZoom. It reads the grid
     * style, index and picked paths, then sets up the layout list, managerCollage and
     * BorderLayout. A lone photo raises the third slider's maximum to 200 instead of 100, is
     * decoded and resized to half the screen width as singleBitmap, and has its space control
     * disabled.
     */
    private void initCollageFromBundle(Bundle bundle) {
        isReady = false;
        setZoomTouchEnabled(false);
        collageItemCount = bundle.getInt("BUNDLE_KEY_GRID_STYLE");
        collageIndex = bundle.getInt("BUNDLE_KEY_IMAGE_INDEX");
        pathList = bundle.getStringArrayList("BUNDLE_KEY_LIST_IMG_PICK");
        layoutList = new ListLayout(this, mainView, collageItemCount);
        managerCollage.init(this, ScreenInfo.screenWidth, pathList, collageItemCount, collageIndex,
                ProjectType.PHOTO_COLLAGE, this);
        borderLayout = new BorderLayout(this, mainView);
        int maxSpace;
        if (pathList.size() == 1) {
            maxSpace = 200;
            singleBitmap = BitmapFactory.decodeFile(pathList.get(0));
            singleBitmap = AppUtils.getInstance().resizeBitmap(singleBitmap, ScreenInfo.screenWidth / 2, ScreenInfo.screenWidth / 2);
            borderLayout.disableSpace();
        } else {
            maxSpace = 100;
        }

        // The third slider starts at 100 and its maximum is maxSpace. For one photo it starts
        // halfway (100 of 200); for several photos it starts at the top (100 of 100).
        borderLayout.setProgress(managerCollage.getCorner(), managerCollage.getSpace(),
                100);
        borderLayout.setMaxProgress(managerCollage.getMaxProgressCorner(), managerCollage.getMaxProgressSpace(), maxSpace);
        Logger.info("PhotoEditorActivity", "managerCollage.getCorner() = " + managerCollage.getCorner());
        Logger.info("PhotoEditorActivity", "managerCollage.getSpace() = " + managerCollage.getSpace());
        Logger.info("PhotoEditorActivity", ">>>>>>>>>>>>>>>>>>>>>>>>>");
        // onCreate's onComplete calls this once setupTools has run.
        collageCallback = new CollageCallback();
    }

    /**
     * layoutZoom touch is off in collage and frame modes and on in single-photo mode.
     */
    private void setZoomTouchEnabled(boolean enable) {
        layoutZoom.setEnableTouch(enable);
    }

    /**
     * Single-photo mode starts with isReady true and one item at index 0. It loads
     * BUNDLE_KEY_PATH_FILE_EDITOR with reduction, which points editorPhotoPath at the reduced
     * copy.
     */
    private void initEditorFromBundle(Bundle bundle) {
        isReady = true;
        setZoomTouchEnabled(true);
        collageItemCount = 1;
        collageIndex = 0;
        editorPhotoPath = bundle.getString("BUNDLE_KEY_PATH_FILE_EDITOR", "");
        Logger.info("PhotoEditorActivity", "pathFileEditor = " + editorPhotoPath);
        loadEditorPhoto();
    }

    /**
     * Shows the loading view and starts the watermark-removal ad: a rewarded ad when the config
     * names Google, otherwise the interstitial chain chosen by config.
     */
    private void showRemoveWatermarkAd() {
        AppUtils.getInstance().showLoading(this);

        if ("Google".equals(AdUnitConfig.rewardFrameSaveProvider)) {
            loadRewardedAd();
        } else {
            showInterstitialAdByConfig();
        }
    }

    /**
     * Reads the frame path, folder name and number extras, copies the adapter's selection and
     * builds the frame list. The frame file is decoded here on the background thread;
     * managerCollage.init and setFrameBitmap run on the UI thread because they change views.
     */
    private void initFrameFromBundle(Bundle bundle) {
        isReady = false;
        setZoomTouchEnabled(false);
        framePath = bundle.getString("BUNDLE_KEY_PATH_FILE_FRAME", "");
        frameFolderName = bundle.getString("foldername", "");
        frameNumber = bundle.getString("framenumber", "");
        loadAdapterState();
        frameList = new ListFrame(this, mainView, frameItems, frameFolderName, frameNumber);
        final Bitmap bitmap = BitmapFactory.decodeFile(framePath);
        AppUtils.getInstance().runOnUi(new Action() {
            @Override
            public void run() {
                managerCollage.init(PhotoEditorActivity.this, ScreenInfo.screenWidth, pathList,
                        collageItemCount, collageIndex, ProjectType.PHOTO_FRAME, PhotoEditorActivity.this);
                setFrameBitmap(bitmap);
            }
        });
        Logger.info("PhotoEditorActivity", "pathFileFrame = " + framePath);
        Logger.info("PhotoEditorActivity", "bitmap.getWidth() = " + bitmap.getWidth());
        Logger.info("PhotoEditorActivity", "bitmap.getHeight() = " + bitmap.getHeight());
    }

    /**
     * Shows or hides the sticker handles and the tool bar controls. On show, the seek bar moves to
     * the current sticker's alpha (0 to 255; a tattoo added at 125 shows near the middle), and the
     * top tools are hidden.
     */
    private void updateStickerControls(boolean visible) {
        setStickerControlsVisible(visible);
        if (visible) {
            Sticker sticker = stickerView.getCurrentSticker();
            if (sticker != null) {
                int alpha;
                int androidVersion = AppSettings.getSdkVersion();
                Drawable drawable = sticker.getDrawable();
                // Drawable.getAlpha exists only from API 19 (KitKat), so older versions read the
                // alpha through AppUtils.
                if (androidVersion >= Build.VERSION_CODES.KITKAT) {
                    alpha = drawable.getAlpha();
                } else {
                    alpha = anniversary.photo.frame.editor.AppUtils.getDrawableAlpha(drawable);
                }
                seekBarAlphaForStickerView.setProgress(alpha);
            }
        }
        if (visible) {
            setTopToolsVisible(false);
        }
    }

    /**
     * Gives stickerView three handles built from 50 by 50 pixel icons, for delete, zoom and
     * horizontal flip; the second constructor argument is each icon's position code. ToolsSticker
     * is created last, after the view is configured.
     */
    private void setupStickerView() {
        stickerView.setOnStickerOperationListener(stickerListener);

        int width = 50;
        int height = 50;

        Drawable bmpClose = ContextCompat.getDrawable(this, R.drawable.sticker_ic_close);
        bmpClose = scaleDrawable(bmpClose, width, height);

        Drawable bmpScale = ContextCompat.getDrawable(this, R.drawable.sticker_ic_scale);
        bmpScale = scaleDrawable(bmpScale, width, height);

        Drawable bmpFlip = ContextCompat.getDrawable(this, R.drawable.sticker_ic_flip);
        bmpFlip = scaleDrawable(bmpFlip, width, height);

        anniversary.xiaopo.flying.sticker.BitmapStickerIcon delete = new anniversary.xiaopo.flying.sticker.BitmapStickerIcon(bmpClose, 0);
        delete.setIconEvent(new anniversary.xiaopo.flying.sticker.DeleteIconEvent());

        anniversary.xiaopo.flying.sticker.BitmapStickerIcon zoom = new anniversary.xiaopo.flying.sticker.BitmapStickerIcon(bmpScale, 3);
        zoom.setIconEvent(new anniversary.xiaopo.flying.sticker.ZoomIconEvent());

        anniversary.xiaopo.flying.sticker.BitmapStickerIcon flip = new anniversary.xiaopo.flying.sticker.BitmapStickerIcon(bmpFlip, 1);
        flip.setIconEvent(new anniversary.xiaopo.flying.sticker.FlipHorizontallyEvent());

        stickerView.setIcons(Arrays.asList(delete, zoom, flip));
        // Stickers cannot be scaled below 1.3 times the delete icon's width, which is 65 pixels if
        // the icon reports its 50-pixel drawable width.
        stickerView.setMinScaleWidth(delete.getWidth() * 1.3F);
        stickerView.setBackgroundColor(Color.TRANSPARENT);
        stickerView.setLocked(false);
        stickerView.setConstrained(true);

        toolsSticker = new ToolsSticker(this, stickerView);
    }

    /**
     * Creates the tool bars and the four layer lists, each bound to its own image view. It runs in
     * onCreate's onComplete, so these fields are still null while the background init runs; the
     * update methods check them for null for that reason.
     */
    private void setupTools() {
        setupStickerView();
        toolsMasterBottom = new ToolsMasterBottom(this);
        toolsTop = new ToolsTop(this);
        toolsBottom = new ToolsBottom(this);
        filterList = new ListFilter(this, photoFilter);
        scratchList = new ListScratch(this, photoScratch);
        filmyList = new ListFilmy(this, photoFilmy);
        overlayList = new ListOverlay(this, photoOverlay);
        if (sortTabs) {
            toolsMasterBottom.selectFirstTab(firstTab);
        }
    }

    /**
     * Posts the change to the UI thread. When shown, the bottom bar takes its single-photo form.
     */
    private void showMainPhotoTools(final boolean isShow) {
        Logger.debug("PhotoEditorActivity", "showMainPhotoTools: " + isShow);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isShow) {
                    toolsBottom.show(TargetType.FOR_PHOTO_EDITOR);
                } else {
                    toolsBottom.hide();
                }
            }
        });
    }

    /**
     * Loads a Google Mobile Ads rewarded ad and shows it as soon as it loads. Earning the reward
     * hides the watermark and sets adShown, and closing the ad then saves. A load failure falls
     * back to the interstitial chain from config, which saves on its own.
     */
    private void loadRewardedAd() {
        com.google.android.gms.ads.rewarded.RewardedAd ad = rewardedAd =
                new com.google.android.gms.ads.rewarded.RewardedAd(this, AdUnitConfig.googleRewardFrameSaveAdId);

        final com.google.android.gms.ads.rewarded.RewardedAdCallback rewardCallback = new com.google.android.gms.ads.rewarded.RewardedAdCallback() {
            @Override
            public void onRewardedAdClosed() {
                // Saves only when onUserEarnedReward() has already granted the reward. Otherwise nothing is saved
                // on this path.
                if (adShown) {
                    savePicture();
                }
            }

            @Override
            public void onRewardedAdOpened() {

            }

            @Override
            public void onUserEarnedReward(com.google.android.gms.ads.rewarded.RewardItem reward) {
                adShown = true;
                watermark.setVisibility(View.GONE);
            }
        };

        com.google.android.gms.ads.rewarded.RewardedAdLoadCallback adLoadCallback = new com.google.android.gms.ads.rewarded.RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdFailedToLoad(com.google.android.gms.ads.LoadAdError error) {
                showInterstitialAdByConfig();
            }

            @Override
            public void onRewardedAdLoaded() {
                AppUtils.getInstance().hideLoading();
                // rewardedAd is the same object as ad above; both were assigned in one statement.
                rewardedAd.show(PhotoEditorActivity.this, rewardCallback);
            }
        };

        ad.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build(), adLoadCallback);
    }

    /**
     * Runs on the UI thread because it is called from background tasks. FLAG_NOT_TOUCHABLE
     * blocks touches while the result screen is started and is cleared right after.
     */
    private void saveAndOpenResult(final String path) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                openSavedPhoto(path);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        });
    }

    /**
     * The zoom listener is attached before the photo loads, so stickerView follows pinch zoom from
     * the start.
     */
    private void loadEditorPhoto() {
        layoutZoom.setListener(new ZoomScaleListener());
        loadPhotoFromPath(editorPhotoPath, true);
    }

    /**
     * Toggles the handles and border of stickerView and redraws it with postInvalidate, which may
     * be called off the UI thread. That matters because captureStickerBitmapForApply calls this
     * from a background task.
     */
    private void setStickerControlsVisible(boolean visible) {
        stickerView.setShowIcons(visible);
        stickerView.setShowBorder(visible);
        stickerView.postInvalidate();
        if (toolsSticker != null) {
            toolsSticker.setControlsVisible(visible);
        }
    }

    /**
     * Stores the new photo at once, possibly from a background thread, and shows it on the UI
     * thread through PhotoLoadedAction.
     */
    private void loadPhotoBitmap(Bitmap bitmap) {
        Logger.debug("PhotoEditorActivity", "loadPhotoBitmap");
        photoBitmap = bitmap;
        AppUtils.getInstance().runOnUi(new PhotoLoadedAction());
    }

    /**
     * Posted to the UI thread because onCreate's background task calls it. Skipped when the
     * activity is finishing.
     */
    private void setZoomTutorialVisible(final boolean visible) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                if (visible) {
                    photoTutZoom.show();
                } else {
                    photoTutZoom.hide();
                }
            }
        });
    }

    /**
     * Called when a text or image sticker view reports a touch-up. Only that view is highlighted,
     * and currentSticker is cleared so a delete removes a text sticker. stickerView's handles are
     * hidden, the sticker tools open and the bottom bar closes.
     */
    private void selectStickerView(View view) {
        if (view instanceof TextSticker) {
            TextSticker textSticker = ((TextSticker) view);
            hideAllBorders();
            textSticker.setBorderVisibility(true);
        }
        if (view instanceof ImageSticker) {
            ImageSticker imageSticker = ((ImageSticker) view);
            hideAllBorders();
            imageSticker.setBorderVisibility(true);
        }
        currentSticker = null;
        setStickerControlsVisible(false);
        setStickerToolsVisible(true);
        showMainPhotoTools(false);
    }

    private void addStickerView(Bitmap bitmap, int alpha) {
        // Picture stickers live in the sticker view: its handles move, scale, flip and delete
        // them, the tools bar sets their opacity and Apply bakes them in.
        Drawable drawable = new BitmapDrawable(getResources(), bitmap);
        drawable.setAlpha(alpha);
        stickerView.addSticker(new DrawableSticker(drawable));
    }

    /**
     * Waits 30 ms between steps. onZoomIn and onZoomOut with action 1 remove the pending run.
     */
    private void scheduleZoomStep() {
        handler.postDelayed(zoomRunnable, 30L);
    }

    /**
     * Google interstitial for the "Google" and "Any" flows. The picture is saved when onAdClosed() runs or
     * when loading fails, so the save does not depend on the ad being shown.
     */
    private void loadAdmobInterstitialAd() {
        admobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        admobInterstitial.setAdUnitId(AdUnitConfig.googlePhotoEditorInterAdId);
        admobInterstitial.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
        admobInterstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                savePictureAndContinue();
            }

            @Override
            public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError error) {
                super.onAdFailedToLoad(error);
                AppUtils.getInstance().hideLoading();
                savePictureAndContinue();
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdLoaded() {
                AppUtils.getInstance().hideLoading();
                // With the showLoaderInAdPref flag on, a loader is shown for
                // CustomInterstitial.interstitialDelayMillis and the ad appears after it;
                // otherwise the ad is shown at once. The other interstitial loaders use the same
                // step.
                if (PrefsHelper.getBoolean(RemoteConfig.showLoaderInAdPref, false)) {
                    AppUtils.getInstance().showAdLoader(PhotoEditorActivity.this);
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AppUtils.getInstance().hideAdLoader(PhotoEditorActivity.this);
                            admobInterstitial.show();
                        }
                    }, CustomInterstitial.interstitialDelayMillis);
                    return;
                }
                admobInterstitial.show();
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }
        });
    }

    /**
     * First step of the Google_Fail_Facebook chain. Closing the ad saves; a load failure hands
     * over to loadFacebookInterstitialAdRetry, which saves on its own failure or dismissal. The
     * loading view stays up until that second ad loads or fails.
     */
    private void loadAdmobInterstitialAdRetry() {
        admobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        admobInterstitial.setAdUnitId(AdUnitConfig.googlePhotoEditorInterAdId);
        admobInterstitial.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
        admobInterstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                savePictureAndContinue();
            }

            @Override
            public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError error) {
                super.onAdFailedToLoad(error);
                loadFacebookInterstitialAdRetry();
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdLoaded() {
                AppUtils.getInstance().hideLoading();
                if (PrefsHelper.getBoolean(RemoteConfig.showLoaderInAdPref, false)) {
                    AppUtils.getInstance().showAdLoader(PhotoEditorActivity.this);
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AppUtils.getInstance().hideAdLoader(PhotoEditorActivity.this);
                            admobInterstitial.show();
                        }
                    }, CustomInterstitial.interstitialDelayMillis);
                    return;
                }
                admobInterstitial.show();
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }
        });
    }

    /**
     * Builds the filter image URL from RemoteConfig's domain and path format with index. Locale.US
     * keeps the digits ASCII in every locale. Clicks made during another layer load are dropped.
     */
    @Override
    public void onFilterItemClick(int index) {
        String url = String.format(Locale.US,
                RemoteConfig.domainUrl
                        + RemoteConfig.filterPathFormat, index);

        if (canUpdateLayers) {
            loadEffectImage(url, EditCategory.FILTER);
        }
    }

    /**
     * Starts the gallery picker in folder view with no camera and nothing preselected.
     * multipleMode and limit control how many images can be chosen, and the result returns under
     * imageSelectionRequestCode. Each call in this class asks for one image under 101.
     */
    public void openImagePicker(boolean multipleMode, final int imageSelectionRequestCode, int limit) {
        ArrayList<ImageItem> images = new ArrayList<>();
        ImagePicker.Builder builder = ImagePicker.with(this);
        builder.setToolbarColor("#282845");
        builder.setStatusBarColor("#282845");
        builder.setToolbarTextColor("#ffffff");
        builder.setToolbarIconColor("#ffffff");
        builder.setProgressBarColor("#282845");
        builder.setBackgroundColor("#FD70B6");
        builder.setCameraOnly(false);
        builder.setMultipleMode(multipleMode);
        builder.setFolderMode(true);
        builder.setShowCamera(false);
        builder.setFolderTitle("Albums");
        builder.setImageTitle("Galleries");
        builder.setDoneTitle("Done");
        builder.setLimitMessage("You have reached selection limit");
        builder.setMaxSize(limit);
        builder.setSavePath("");
        builder.setSelectedImages(images);
        builder.setAlwaysShowDoneButton(true);
        builder.setRequestCode(imageSelectionRequestCode);
        builder.setKeepScreenOn(true);
        builder.start();
    }

    /**
     * Opens the border panel, which is created only in collage mode.
     */
    @Override
    public void onBorderClick() {
        hideAllBorders();
        borderLayout.setLayoutVisibility(View.VISIBLE);
    }

    /**
     * Used by the interstitial callbacks and by the default config case to save.
     */
    void savePictureAndContinue() {
        savePicture();
    }

    /**
     * Does nothing in single-photo mode, which rotates through onRotate. In collage mode only
     * action 0 rotates an item right. In frame mode action 1 stops the rotation, and any other
     * action rotates the frame right.
     */
    @Override
    public void onRotateRight(int action) {
        isReady = false;
        EditorSource type = editorType;
        if (type != EditorSource.PHOTO_EDITOR) {
            if (action == 0 && type == EditorSource.PHOTO_COLLAGE) {
                managerCollage.rotateItemRight();
            } else if (type == EditorSource.PHOTO_FRAME) {
                if (action == 1) {
                    managerCollage.stopRotate();
                } else {
                    managerCollage.rotateFrame(RotateDirection.ROTATE_R);
                }
            }
        }
    }

    /**
     * Clears both sticker layers, and only in single-photo mode. applyStickerTools calls it after
     * the stickers are baked into the photo.
     */
    public void refreshStickers() {
        if (editorType == EditorSource.PHOTO_EDITOR) {
            stickerView.removeAllStickers();
            relativeStickerContainer.removeAllViews();
        }
    }

    @Override
    public void onBorderSizeChanged(int size) {
        isReady = false;
        managerCollage.setBorderSize(size);
    }

    /**
     * New text stickers start selected, with the border on, and report their gestures back to this
     * activity.
     */
    void addTextSticker(FontStyle textInfo) {
        TextSticker textSticker = new TextSticker(this);

        textSticker.setTextInfo(textInfo);
        textSticker.setStickerListener(this);

        textSticker.setBorderVisibility(true);
        relativeStickerContainer.addView(textSticker);
    }

    /**
     * Deselects every text and image sticker view in the container. stickerView's own handles are
     * switched separately, by setStickerControlsVisible.
     */
    public void hideAllBorders() {
        int count = relativeStickerContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = relativeStickerContainer.getChildAt(i);

            if (view instanceof TextSticker) {
                TextSticker textSticker = ((TextSticker) view);
                textSticker.setBorderVisibility(false);
            }

            if (view instanceof ImageSticker) {
                ImageSticker imageSticker = ((ImageSticker) view);
                imageSticker.setBorderVisibility(false);
            }
        }
    }

    /**
     * Picks a decode sample size from the bounds in options: the two ratios are rounded and the
     * smaller is taken. For a 4000 by 3000 image with 1440 by 1080 wanted, both ratios round to 3.
     * 12,000,000 / 9 is about 1.33 million, below the limit of 3.11 million, so 3 is returned.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            int halfHeight = Math.round((float) height / (float) reqHeight);
            int halfWidth = Math.round((float) width / (float) reqWidth);

            inSampleSize = halfHeight < halfWidth ? halfHeight : halfWidth;
        }

        // The rounded ratio can still leave the decoded image larger than
        // needed, so the sample size grows until the pixel count fits.
        while ((width * height) / (float) (inSampleSize * inSampleSize) > ((reqWidth * reqHeight) * 2)) {
            inSampleSize++;
        }
        return inSampleSize;
    }

    /**
     * Touching a collage item closes the sticker tools, their controls, the top bar and every
     * text-sticker border. When isSelected is false, the bottom bar takes its collage form and the
     * layout and frame lists close.
     */
    @Override
    public void onCollageTouched(boolean isSelected) {
        Logger.debug("PhotoEditorActivity", "COLLAGE TOUCHED!");
        setStickerToolsVisible(false);
        updateStickerControls(false);
        setTopToolsVisible(false);
        hideAllBorders();
        if (!isSelected) {
            toolsBottom.show(TargetType.FOR_PHOTO_COLLAGE);
            if (layoutList != null) {
                layoutList.setLayoutVisibility(View.GONE);
            }
            if (frameList != null) {
                frameList.setLayoutVisibility(View.GONE);
            }
        }
    }

    /**
     * Save dialog with two routes. Without the watermark it runs the rewarded flow; with it, it
     * runs the interstitial chain and makes the watermark view visible. Saving happens later, from
     * the ad callbacks, not in this method.
     */
    public void showAddMoreDialog() {

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.layout_add_more_dialog);

        try {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        } catch (Exception e) {
            e.printStackTrace();
        }

        TextView txtTitle = (TextView) dialog.findViewById(R.id.txtTitle);
        TextView txtDescription = (TextView) dialog.findViewById(R.id.video_txtDescription);
        Button withoutwatermark = (Button) dialog.findViewById(R.id.withoutwatermark);
        Button withwatermark = (Button) dialog.findViewById(R.id.withwatermark);
        txtTitle.setTypeface(Typeface.createFromAsset(getAssets(), AppConstants.fontPath));
        txtDescription.setTypeface(Typeface.createFromAsset(getAssets(), AppConstants.fontPath));

        ImageView btnClose = (ImageView) dialog.findViewById(R.id.close);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        withoutwatermark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRemoveWatermarkAd();
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        withwatermark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInterstitialAdByConfig();
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                watermark.setVisibility(View.VISIBLE);
            }
        });

        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only single-photo mode acts, through transformPhoto. In other modes only isReady is cleared.
     */
    @Override
    public synchronized void onRotate(int action) {
        isReady = false;
        if (editorType == EditorSource.PHOTO_EDITOR) {
            transformPhoto(TransformType.ROTATE);
        }
    }

    /**
     * Fits the frame to the screen width, and fits the height instead when the result is taller
     * than frameView's height, if that height is known (not 0). With a 1080-pixel screen and a
     * 1000 by 1500 frame, the width fit gives 1080 by 1620. A 1400-pixel frameView limits it to
     * 933 by 1400 in integer math. The same size goes to the zoom, sticker and background views,
     * the filter layer and managerCollage.
     */
    void setFrameBitmap(Bitmap bitmap) {
        Logger.info("PhotoEditorActivity", "SET FRAME");
        frameBitmap = bitmap;
        frameView.setImageBitmap(bitmap);
        int outWidth = ScreenInfo.screenWidth;
        // Multiplying before dividing keeps integer precision: 1500 * 1080 / 1000 = 1620.
        int outHeight = bitmap.getHeight() * outWidth / bitmap.getWidth();
        if (outHeight > frameView.getHeightFrameView() && frameView.getHeightFrameView() != 0) {
            outHeight = frameView.getHeightFrameView();
            outWidth = bitmap.getWidth() * outHeight / bitmap.getHeight();
        }
        setZoomSize(outWidth, outHeight);
        setStickerViewSize(outWidth, outHeight);
        setBackgroundSize(outWidth, outHeight);
        frameWidth = outWidth;
        frameHeight = outHeight;
        updateFilterOverlay();
        managerCollage.setFrameSize(outWidth, outHeight);
    }

    /**
     * Same scale-to-cover and centre crop as updateFilterOverlay, applied to the filmy layer.
     */
    public void updateFilmyOverlay() {
        if (filmyList == null) {
            return;
        }
        int width = editorType == EditorSource.PHOTO_EDITOR ? photoBitmap.getWidth() : ScreenInfo.screenWidth;
        int height = editorType == EditorSource.PHOTO_EDITOR ? photoBitmap.getHeight() : ScreenInfo.screenWidth;
        if (editorType == EditorSource.PHOTO_FRAME) {
            width = frameWidth;
            height = frameHeight;
        }
        Bitmap frame = filmyList.getFrameBitmap();
        if (frame != null) {
            Logger.info("PhotoEditorActivity", "bitmapFilmy  [" + frame.getWidth() + "][" + frame.getHeight() + "]");
            float newWidth = width;
            float newHeight = frame.getHeight() * newWidth / frame.getWidth();

            if (newHeight < height) {
                newHeight = height;
                newWidth = frame.getWidth() * newHeight / frame.getHeight();
            }

            Logger.info("PhotoEditorActivity", "new  [" + newWidth + "][" + newHeight + "]");

            frame = AppUtils.getInstance().resizeBitmap(frame, (int) newHeight, (int) newWidth);
            float x = (frame.getWidth() - width) / 2f;
            float y = (frame.getHeight() - height) / 2f;

            Logger.info("PhotoEditorActivity", "Position  [" + x + "][" + y + "]");

            frame = Bitmap.createBitmap(frame, (int) x, (int) y, width, height);

            Logger.info("PhotoEditorActivity", "bitmapFilmy final [" + frame.getWidth() + "][" + frame.getHeight() + "]");
            Logger.info("PhotoEditorActivity", ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>\n");

            photoFilmy.setImageBitmap(frame);
        }
    }

    /**
     * Scales the chosen filter image to cover the target area and crops out the middle. The target
     * is the photo's size in single-photo mode, the frame size in frame mode, and a screen-width
     * square in collage mode. For a 1080 square and a 1000 by 1500 image, the width fit gives 1080
     * by 1620, which is tall enough, and the crop starts at (0, 270).
     */
    public void updateFilterOverlay() {
        if (filterList == null) {
            return;
        }
        int width = editorType == EditorSource.PHOTO_EDITOR ? photoBitmap.getWidth() : ScreenInfo.screenWidth;
        int height = editorType == EditorSource.PHOTO_EDITOR ? photoBitmap.getHeight() : ScreenInfo.screenWidth;
        if (editorType == EditorSource.PHOTO_FRAME) {
            width = frameWidth;
            height = frameHeight;
        }
        Bitmap frame = filterList != null && filterList.getFrameBitmap() != null ? filterList.getFrameBitmap() : null;
        if (frame != null) {
            Logger.info("PhotoEditorActivity", "bitmapFilter  [" + frame.getWidth() + "][" + frame.getHeight() + "]");
            float newWidth = width;
            float newHeight = frame.getHeight() * newWidth / frame.getWidth();

            // If fitting to the width leaves the image shorter than the target, it is fitted to
            // the height instead, so both sides cover. A 1500 by 1000 image for a 1080 square
            // would be 720 high, so it becomes 1620 by 1080.
            if (newHeight < height) {
                newHeight = height;
                newWidth = frame.getWidth() * newHeight / frame.getHeight();
            }

            Logger.info("PhotoEditorActivity", "new  [" + newWidth + "][" + newHeight + "]");

            // resizeBitmap receives the height before the width, as at every call in this class
            // where they differ. The offsets below then centre the crop.
            frame = AppUtils.getInstance().resizeBitmap(frame, (int) newHeight, (int) newWidth);
            float x = (frame.getWidth() - width) / 2f;
            float y = (frame.getHeight() - height) / 2f;

            Logger.info("PhotoEditorActivity", "Position  [" + x + "][" + y + "]");

            frame = Bitmap.createBitmap(frame, (int) x, (int) y, width, height);

            Logger.info("PhotoEditorActivity", "bitmapFilter final [" + frame.getWidth() + "][" + frame.getHeight() + "]");
            Logger.info("PhotoEditorActivity", ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>\n");

            photoFilter.setImageBitmap(frame);
        }
    }

    /**
     * Opens the scratch layer list with the zoom reset and the top bar hidden, like the filter,
     * overlay and filmy buttons.
     */
    @Override
    public void onScratchClick() {
        hideAllBorders();
        resetZoomAndSticker();
        scratchList.setLayoutVisibility(View.VISIBLE);
        toolsTop.setLayoutVisibility(View.GONE);
    }

    /**
     * Writes a smaller JPEG copy of srcPath to destPath at the given quality and leaves the bitmap
     * in AppConstants.cachedBitmap for loadPhotoFromPath. The first decode reads only the bounds.
     * Nothing is decoded or written when the image height or the screen width is 0.
     */
    public void reduceImage(String srcPath, String destPath, int quality) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int outHeight = options.outHeight;
        int outWidth = options.outWidth;
        DisplayMetrics metrics = AppSettings.getDisplayMetrics();
        float screenWidth = metrics.widthPixels;
        float screenHeight = metrics.heightPixels;
        if (outHeight != 0 && screenWidth != 0.0F) {
            float imageRatio = (float) outWidth / outHeight;
            float screenRatio = screenHeight / screenWidth;
            float imageHeight = outHeight;
            // Large images are fitted against the screen, comparing image height with screen width
            // and image width with screen height. A 4000 by 3000 photo on a 1080 by 1920 screen
            // has a ratio of 1.33, below 1.78, so it becomes 1440 by 1080.
            if (imageHeight > screenWidth || outWidth > screenHeight) {
                if (imageRatio < screenRatio) {
                    outWidth = (int) (outWidth * (screenWidth / imageHeight));
                    outHeight = (int) screenWidth;
                } else {
                    // A ratio above the screen ratio makes the width equal to the screen height
                    // and scales the height to match: 4000 by 2000 (ratio 2.0) becomes 1920 by
                    // 960. An equal ratio uses the screen width as the height.
                    if (imageRatio > screenRatio) {
                        outHeight = (int) (imageHeight * (screenHeight / outWidth));
                    } else {
                        outHeight = (int) screenWidth;
                    }
                    outWidth = (int) screenHeight;
                }
            }
            // The sample size brings the decoded bitmap near the target before the exact scale
            // below. After this decode, options.outWidth and outHeight hold the sampled bitmap's
            // size, and the scale factors divide by those.
            options.inSampleSize = calculateInSampleSize(options, outWidth, outHeight);
            options.inJustDecodeBounds = false;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inTempStorage = new byte[16384];
            Bitmap decoded = BitmapFactory.decodeFile(srcPath, options);
            Bitmap scaled = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
            float targetWidth = outWidth;
            float scaleX = targetWidth / options.outWidth;
            float targetHeight = outHeight;
            float scaleY = targetHeight / options.outHeight;
            float centerX = targetWidth / 2.0F;
            float centerY = targetHeight / 2.0F;
            Matrix matrix = new Matrix();
            matrix.setScale(scaleX, scaleY, centerX, centerY);
            Canvas canvas = new Canvas(scaled);
            canvas.setMatrix(matrix);
            // The bitmap is centred, and the matrix scales about that same centre, so it fills the
            // target exactly. FILTER_BITMAP_FLAG gives smooth scaling.
            canvas.drawBitmap(decoded, centerX - decoded.getWidth() / 2, centerY - decoded.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));
            try {
                // EXIF rotation is applied after scaling; for 90 or 270 degrees the 1440 by 1080
                // result becomes 1080 by 1440. Other orientation values leave the pixels
                // unrotated, and so does a failure to read the EXIF data.
                int orientation = new ExifInterface(srcPath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                Logger.debug("PhotoEditorActivity", "Exif: " + orientation);
                Matrix rotateMatrix = new Matrix();
                if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                    rotateMatrix.postRotate(90.0F);
                    Logger.debug("PhotoEditorActivity", "Exif: " + orientation);
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                    rotateMatrix.postRotate(180.0F);
                    Logger.debug("PhotoEditorActivity", "Exif: " + orientation);
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                    rotateMatrix.postRotate(270.0F);
                    Logger.debug("PhotoEditorActivity", "Exif: " + orientation);
                }
                scaled = Bitmap.createBitmap(scaled, 0, 0, scaled.getWidth(), scaled.getHeight(), rotateMatrix, true);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Write errors are only printed, and cachedBitmap is still set, so the photo can show
            // even if the file was not written.
            try (FileOutputStream out = new FileOutputStream(destPath)) {
                scaled.compress(Bitmap.CompressFormat.JPEG, quality, out);
            } catch (IOException e) {
                e.printStackTrace();
            }
            AppConstants.cachedBitmap = scaled;
        }
    }

    /**
     * Layout change for collage mode. managerCollage prepares the chosen layout off the UI thread
     * and applies it to the views on completion.
     */
    @Override
    public void onItemLayoutClick(final int index) {
        Logger.info("PhotoEditorActivity", "OnItemLayoutClick index = " + index);
        AppUtils.getInstance().showLoading(this);
        AppUtils.getInstance().runTask(new LoadCallback() {
            @Override
            public void onBackground(boolean hasNext) {
                isReady = false;
                managerCollage.prepareLayout(index);
            }

            @Override
            public void onComplete() {
                AppUtils.getInstance().hideLoading();
                managerCollage.applyLayout();
            }
        }, new TaskCallback() {
            @Override
            public void onTaskCreated(LoadTask task) {
                pendingTasks.add(task);
            }
        });
    }

    /**
     * Same scale-to-cover and centre crop as updateFilterOverlay, applied to the overlay layer.
     */
    public void updateOverlayImage() {
        if (overlayList == null) {
            return;
        }
        int width = editorType == EditorSource.PHOTO_EDITOR ? photoBitmap.getWidth() : ScreenInfo.screenWidth;
        int height = editorType == EditorSource.PHOTO_EDITOR ? photoBitmap.getHeight() : ScreenInfo.screenWidth;
        if (editorType == EditorSource.PHOTO_FRAME) {
            width = frameWidth;
            height = frameHeight;
        }
        Bitmap frame = overlayList.getFrameBitmap();
        if (frame != null) {
            Logger.info("PhotoEditorActivity", "bitmapoverlay  [" + frame.getWidth() + "][" + frame.getHeight() + "]");
            float newWidth = width;
            float newHeight = frame.getHeight() * newWidth / frame.getWidth();

            if (newHeight < height) {
                newHeight = height;
                newWidth = frame.getWidth() * newHeight / frame.getHeight();
            }

            Logger.info("PhotoEditorActivity", "new  [" + newWidth + "][" + newHeight + "]");

            frame = AppUtils.getInstance().resizeBitmap(frame, (int) newHeight, (int) newWidth);
            float x = (frame.getWidth() - width) / 2f;
            float y = (frame.getHeight() - height) / 2f;

            Logger.info("PhotoEditorActivity", "Position  [" + x + "][" + y + "]");

            frame = Bitmap.createBitmap(frame, (int) x, (int) y, width, height);

            Logger.info("PhotoEditorActivity", "bitmapoverlay final [" + frame.getWidth() + "][" + frame.getHeight() + "]");
            Logger.info("PhotoEditorActivity", ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>\n");

            photoOverlay.setImageBitmap(frame);
        }
    }

    /**
     * Skipped while another layer image is loading. force reloads even the same path.
     */
    public void loadBackgroundImage(String path, boolean force) {
        if (!canUpdateLayers) {
            return;
        }
        if (force || !backgroundPath.equals(path)) {
            backgroundPath = path;
            loadEffectImage(path, EditCategory.BACKGROUND);
        }
    }

    /**
     * Fits the scratch texture the same way updateFilterOverlay fits a filter image.
     */
    public void updateScratchOverlay() {
        if (scratchList == null) {
            return;
        }
        int width = editorType == EditorSource.PHOTO_EDITOR ? photoBitmap.getWidth() : ScreenInfo.screenWidth;
        int height = editorType == EditorSource.PHOTO_EDITOR ? photoBitmap.getHeight() : ScreenInfo.screenWidth;
        if (editorType == EditorSource.PHOTO_FRAME) {
            width = frameWidth;
            height = frameHeight;
        }
        Bitmap frame = scratchList.getFrameBitmap();
        if (frame != null) {
            Logger.info("PhotoEditorActivity", "bitmapScratch  [" + frame.getWidth() + "][" + frame.getHeight() + "]");
            float newWidth = width;
            float newHeight = frame.getHeight() * newWidth / frame.getWidth();

            if (newHeight < height) {
                newHeight = height;
                newWidth = frame.getWidth() * newHeight / frame.getHeight();
            }

            Logger.info("PhotoEditorActivity", "new  [" + newWidth + "][" + newHeight + "]");

            frame = AppUtils.getInstance().resizeBitmap(frame, (int) newHeight, (int) newWidth);
            float x = (frame.getWidth() - width) / 2f;
            float y = (frame.getHeight() - height) / 2f;

            Logger.info("PhotoEditorActivity", "Position  [" + x + "][" + y + "]");

            frame = Bitmap.createBitmap(frame, (int) x, (int) y, width, height);

            Logger.info("PhotoEditorActivity", "bitmapScratch final [" + frame.getWidth() + "][" + frame.getHeight() + "]");
            Logger.info("PhotoEditorActivity", ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>\n");

            photoScratch.setImageBitmap(frame);
        }

    }

    /**
     * URL from the overlay path format and index, built as in onFilterItemClick.
     */
    @Override
    public void onOverlayItemClick(int index) {
        String url = String.format(Locale.US,
                RemoteConfig.domainUrl
                        + RemoteConfig.overlayPathFormat, index);

        if (canUpdateLayers) {
            loadEffectImage(url, EditCategory.OVERLAY);
        }
    }

    /**
     * Single route for every remote layer image. It closes the canUpdateLayers gate and shows
     * progress; on success it hands the bitmap to the handler for its category and reopens the
     * gate. On failure the gate reopens and a no-network dialog is shown on the UI thread.
     * BACKGROUND images are tiled, not cropped.
     */
    void loadEffectImage(String url, final EditCategory editCategory) {
        canUpdateLayers = false;
        loadPreviewImage(url, new ImageLoadListener() {
            @Override
            public void onProgress(int percent) {
                AppUtils.getInstance().setProgress(percent);
            }

            @Override
            public void onFailed() {
                AppUtils.getInstance().hideProgress();
                canUpdateLayers = true;
                AppUtils.getInstance().runOnUi(new ShowAdAction());
            }

            @Override
            public void onLoaded(Bitmap bitmap) {
                if (editCategory == EditCategory.FILTER) {
                    applyFilterBitmap(bitmap);
                } else if (editCategory == EditCategory.BACKGROUND) {
                    setCollageBackground(bitmap, false);
                } else if (editCategory == EditCategory.FRAME) {
                    setFrameBitmap(bitmap);
                } else if (editCategory == EditCategory.FILMY_OVERLAY) {
                    applyFilmyBitmap(bitmap);
                } else if (editCategory == EditCategory.SCRATCHES) {
                    applyScratchBitmap(bitmap);
                } else if (editCategory == EditCategory.OVERLAY) {
                    applyOverlayBitmap(bitmap);
                }
                AppUtils.getInstance().hideProgress();
                canUpdateLayers = true;
            }

            @Override
            public void onStart(String url) {
                AppUtils.getInstance().showProgress(PhotoEditorActivity.this);
            }

            // Shows the no-network dialog; it is passed to runOnUi after a failed load.
            class ShowAdAction implements Action {

                @Override
                public void run() {
                    NetworkErrorDialog.showNoNetworkDialog(PhotoEditorActivity.this);
                }
            }

        }, editCategory);

    }

    /**
     * In single-photo mode the stickers are baked into the photo by a background task
     * (applyStickerTools) while the loading view is up, and the zoom is reset. In the other modes
     * only the handles are hidden.
     */
    @Override
    public void onApplyToolsSticker() {
        if (editorType == EditorSource.PHOTO_EDITOR) {
            AppUtils.getInstance().runOnUi(new Action() {
                @Override
                public void run() {
                    AppUtils.getInstance().showLoading(PhotoEditorActivity.this);
                    AppUtils.getInstance().runTask(new CollageLoadCallback(), new PendingTaskAdder());
                }

                class PendingTaskAdder implements TaskCallback {
                    @Override
                    public void onTaskCreated(LoadTask task) {
                        pendingTasks.add(task);
                    }
                }

                class CollageLoadCallback implements LoadCallback {

                    @Override
                    public void onBackground(boolean hasNext) {
                        applyStickerTools();
                    }

                    @Override
                    public void onComplete() {
                        // updateFilterPreview(true) marks the screen as edited and keeps the
                        // filter view visible.
                        updateFilterPreview(true);
                        AppUtils.getInstance().hideLoading();
                    }
                }

            });
            resetZoomAndSticker();
            return;
        }
        setStickerControlsVisible(false);
    }

    @Override
    public void onBackClick() {
        onBackPressed();
    }

    @Override
    public void onCloseTools() {
        toolsBottom.collapse();
    }

    /**
     * Action 1 marks the button's release: the repeating step stops and layoutZoom releases the
     * zoom. Any other action starts the step loop. Collage and frame modes hand both cases to
     * managerCollage.
     */
    @Override
    public void onZoomIn(int action) {
        if (editorType == EditorSource.PHOTO_EDITOR) {
            zoomDirection = 1;
            isReady = false;
            if (action == 1) {
                handler.removeCallbacks(zoomRunnable);
                Logger.debug("PhotoEditorActivity", "ZOOM IN >> TOUCH UP");
                resetZoom();
            } else {
                scheduleZoomStep();
            }
        } else {
            isReady = false;
            if (action == 1) {
                managerCollage.stopZoom();
            } else {
                managerCollage.zoom(ZoomDirection.ZOOM_IN);
            }
        }
    }

    public ToolsTop getToolsTop() {
        return toolsTop;
    }

    @Override
    public void onScratchItemClick(int index) {
        String url = String.format(Locale.US,
                RemoteConfig.domainUrl
                        + RemoteConfig.scratchPathFormat, index);

        if (canUpdateLayers) {
            loadEffectImage(url, EditCategory.SCRATCHES);
        }
    }

    @Override
    public void onLayoutClick() {
        hideAllBorders();
        layoutList.setLayoutVisibility(View.VISIBLE);
    }

    public EditorSource getEditorType() {
        return editorType;
    }

    @Override
    public void onFilmyItemClick(int index) {
        String url = String.format(Locale.US,
                RemoteConfig.domainUrl
                        + RemoteConfig.filmyPathFormat, index);

        if (canUpdateLayers) {
            loadEffectImage(url, EditCategory.FILMY_OVERLAY);
        }
    }

    /**
     * Closes the screen. onBackPressed uses it outside single-photo mode when isReady is true.
     */
    public void openSavedPhoto2() {
        finish();
    }

    /**
     * Draws the view's background, then the view itself, into a new ARGB bitmap of the view's
     * current size. Bitmap.createBitmap throws IllegalArgumentException for a zero width or
     * height, for example before layout, and null is returned then.
     */
    public Bitmap captureView(View v) {
        try {
            Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            Drawable bgDrawable = v.getBackground();
            if (bgDrawable != null) {
                bgDrawable.draw(c);
            } else {
                c.drawColor(Color.TRANSPARENT);
            }
            v.draw(c);
            return b;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Shows the top bar only when the bottom bar has gone and the sticker tools are closed; in
     * collage mode the bottom bar going also clears the item selection and border. Any other
     * visibility value hides the top bar.
     */
    @Override
    public synchronized void onShowHideLayoutToolsBottom(int visibilityToolTop) {
        Logger.debug("PhotoEditorActivity", " ======>> OnShowHideLayoutToolsBottom: " + visibilityToolTop);
        if (visibilityToolTop == View.GONE) {
            if (managerCollage != null && editorType == EditorSource.PHOTO_COLLAGE) {
                managerCollage.showItemBorder(false);
                managerCollage.setCollageItemContainerIsSelected(null);
            }
            if (!toolsSticker.isShowing()) {
                setTopToolsVisible(true);
                return;
            }
        }
        setTopToolsVisible(false);
    }

    /**
     * Needs permission to write storage. Without it, the permission is requested under code 103
     * and no file is prepared.
     */
    @Override
    public void onBlurClick() {
        hideAllBorders();
        if (anniversary.photo.frame.editor.AppUtils.hasPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            saveFilteredImage(EffectType.BLUR, ".tmp_photo_filter.jpg");
        } else {
            anniversary.photo.frame.editor.AppUtils.requestPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE", 103);
        }
    }

    @Override
    public void onFilterClick() {
        hideAllBorders();
        resetZoomAndSticker();
        filterList.setLayoutVisibility(View.VISIBLE);
        toolsTop.setLayoutVisibility(View.GONE);
    }

    /**
     * The colour goes both to the visible background view and to managerCollage.
     */
    public void setCollageBackgroundColor(int color) {
        viewBackgroundCollage.setBackgroundColor(color);
        managerCollage.setBackgroundColorCollage(color);
    }

    /**
     * Outside single-photo mode this only hides the handles. In single-photo mode it removes the
     * sticker tracked in currentSticker, or else the selected text sticker.
     */
    @Override
    public void onDeleteSticker() {
        if (editorType != EditorSource.PHOTO_EDITOR) {
            setStickerControlsVisible(false);
        } else {
            Sticker sticker = currentSticker;
            if (sticker != null) {
                stickerView.remove(sticker);
            } else {
                // no sticker of the sticker view selected: the selected text sticker goes
                for (int i = relativeStickerContainer.getChildCount() - 1; i >= 0; i--) {
                    // Walking from the last child down keeps the indices of unvisited children
                    // valid when one is removed.
                    View view = relativeStickerContainer.getChildAt(i);
                    if (view instanceof TextSticker && ((TextSticker) view).getBorderVisibility()) {
                        relativeStickerContainer.removeView(view);
                    }
                }
                setStickerToolsVisible(false);
            }
        }
    }

    /**
     * Applies a photo picked under request 101 according to the mode. Single-photo mode restarts
     * from it: reduced, filters reset, zoom and sticker tools reset. Frame mode hands it to
     * managerCollage.replaceImage. Collage mode does the same, except after requestCollageImage,
     * when it decodes the photo as the new background.
     */
    void onNewPhotoLoaded(final String path) {
        isReady = false;
        EditorSource type = editorType;
        if (type == EditorSource.PHOTO_EDITOR) {
            editorPhotoPath = path;
            applyingEffect = false;
            filterList.reset();
            loadPhotoFromPath(editorPhotoPath, true);
            resetZoomAndSticker();
            setStickerToolsVisible(false);
            Logger.debug("PhotoEditorActivity", "NEW PHOTO LOADED" + editorPhotoPath);
            return;
        }
        if (type == EditorSource.PHOTO_FRAME) {
            framePath = path;
            managerCollage.replaceImage(path);
            return;
        }
        if (type == EditorSource.PHOTO_COLLAGE) {
            Logger.debug("PhotoEditorActivity", "NEW PHOTO LOADED" + path);
            if (waitingCollageImage) {
                waitingCollageImage = false;
                AppUtils.getInstance().showLoading(this);
                AppUtils.getInstance().runTask(new LoadCallback() {
                    @Override
                    public void onBackground(boolean hasNext) {
                        // Decoded off the UI thread, turned upright from EXIF and resized to half
                        // the screen width, the same size a one-photo collage starts with.
                        // setCollageBackground then scales it to the full square.
                        singleBitmap = BitmapFactory.decodeFile(path);
                        singleBitmap = AppSettings.rotateByExif(singleBitmap, path);
                        singleBitmap = AppUtils.getInstance().resizeBitmap(singleBitmap, ScreenInfo.screenWidth / 2, ScreenInfo.screenWidth / 2);
                    }

                    @Override
                    public void onComplete() {
                        setCollageBackground(singleBitmap, true);
                        AppUtils.getInstance().hideLoading();
                    }
                }, new TaskCallback() {
                    @Override
                    public void onTaskCreated(LoadTask task) {
                        pendingTasks.add(task);
                    }
                });
                return;
            }
            managerCollage.replaceImage(path);
        }
    }

    /**
     * Accepts any string that Color.parseColor understands, such as #RRGGBB; an unknown string
     * makes it throw IllegalArgumentException.
     */
    public void setCollageBackgroundColorHex(String codeColor) {
        isReady = false;
        setCollageBackgroundColor(Color.parseColor(codeColor));
    }

    @Override
    public void onChangePhoto() {
        openImagePicker(false, 101, 1);
        showMainPhotoTools(false);
    }

    /**
     * With highQuality, the image is stretched to a screen-width square for both the view and
     * managerCollage. Otherwise it is tiled in both directions on the view, and managerCollage
     * gets a bitmap of the tiling at the view's current size. A 200 by 200 tile in a 1080 square
     * view repeats 5.4 times each way.
     */
    void setCollageBackground(Bitmap result, boolean highQuality) {
        isReady = false;
        if (highQuality) {
            Bitmap bitmap = AppUtils.getInstance().resizeBitmap(result, ScreenInfo.screenWidth, ScreenInfo.screenWidth);
            managerCollage.setBackgroundBitmapCollage(bitmap);
            viewBackgroundCollage.setBackground(new BitmapDrawable(getResources(), bitmap));
            Logger.info("PhotoEditorActivity", "Blur for background");
            return;
        }
        BitmapDrawable drawable = new BitmapDrawable(getResources(), result);
        drawable.setTileModeX(Shader.TileMode.REPEAT);
        drawable.setTileModeY(Shader.TileMode.REPEAT);
        viewBackgroundCollage.setBackground(drawable);
        int width = viewBackgroundCollage.getWidth();
        int height = viewBackgroundCollage.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        managerCollage.setBackgroundBitmapCollage(bitmap);
    }

    @Override
    public void onCancelClick() {
    }

    @Override
    public void onBackgroundClick() {
        hideAllBorders();
        backgroundList.setLayoutVisibility(View.VISIBLE);
    }

    @Override
    public void onStickerClick() {
        hideAllBorders();
        openStickerPicker();
    }

    @Override
    public void onCornerChanged(int corner) {
        isReady = false;
        managerCollage.setCorner(corner);
    }

    @Override
    public synchronized void onFlipHorizontal() {
        isReady = false;
        if (editorType == EditorSource.PHOTO_EDITOR) {
            transformPhoto(TransformType.FLIP_H);
        } else {
            managerCollage.flipHorizontal();
        }
    }

    /**
     * Opens the dialog in edit mode only when editingText is set and both the style and the
     * sticker are given; otherwise it opens blank. When done, the edited sticker takes the new
     * style, or a new text sticker is added, and the screen is marked as edited.
     */
    public void showTextDialog(FontStyle textInfo, final TextSticker textSticker) {
        DialogInputText dialog = new DialogInputText(this, new TextInputListener() {
            @Override
            public void onTextDone(FontStyle newInfo) {

                if (editingText && textSticker != null) {
                    textSticker.setTextInfo(newInfo);
                    textSticker.setBorderVisibility(true);
                    editingText = false;
                } else {
                    addTextSticker(newInfo);
                }

                resetZoomAndSticker();
                isReady = false;
            }
        });
        textDialog = dialog;
        if (editingText && textInfo != null && textSticker != null) {
            dialog.showForEdit(textInfo);
        } else {
            dialog.showForNewText();
        }

        toolsSticker.setMode(ToolsSticker.Mode.TEXT);
    }

    @Override
    public void onZoomOut(int action) {
        if (editorType == EditorSource.PHOTO_EDITOR) {
            zoomDirection = 0;
            isReady = false;
            if (action == 1) {
                handler.removeCallbacks(zoomRunnable);
                Logger.debug("PhotoEditorActivity", "ZOOM OUT >> TOUCH UP");
                resetZoom();
            } else {
                scheduleZoomStep();
            }
        } else {
            isReady = false;
            if (action == 1) {
                managerCollage.stopZoom();
            } else {
                managerCollage.zoom(ZoomDirection.ZOOM_OUT);
            }
        }
    }

    /**
     * frameView is null in collage mode, where onCollageReady removes it.
     */
    @Override
    public void onFrameAlphaChanged(float alpha) {
        if (frameView != null) {
            frameView.setAlpha(alpha);
        }
    }

    /**
     * False until setupTools has created filterList.
     */
    public boolean isFilterActive() {
        return filterList != null && filterList.isApplied();
    }

    /**
     * With gone false, the filmy preview is stretched to the photo's size (single-photo mode) or
     * to the zoom layout's size, then shown. With gone true it only marks the screen as edited.
     * The layer view is made visible in both cases.
     */
    public void setFilmyPreview(boolean gone) {
        Bitmap preview;
        int w;
        int h;
        if (photoFilmy != null && !gone) {
            if (editorType == EditorSource.PHOTO_EDITOR) {
                preview = filmyList.getPreviewBitmap();
                w = photoBitmap.getWidth();
                h = photoBitmap.getHeight();
            } else {
                preview = filmyList.getPreviewBitmap();
                w = layoutZoom.getLayoutParams().width;
                h = layoutZoom.getLayoutParams().height;
            }
            preview = Bitmap.createScaledBitmap(preview, w, h, true);
            photoFilmy.setImageBitmap(preview);
            photoFilmy.setVisibility(View.VISIBLE);
        } else {
            isReady = false;
            photoFilmy.setVisibility(View.VISIBLE);
        }
    }

    public boolean isSortTab() {
        return sortTabs;
    }

    /**
     * Same rules as setFilmyPreview, for the filter layer. setStickerToolsVisible calls it with
     * false; applying a filter image or stickers calls it with true.
     */
    public void updateFilterPreview(boolean gone) {
        Bitmap preview;
        int w;
        int h;
        if (photoFilter != null && !gone) {
            if (editorType == EditorSource.PHOTO_EDITOR) {
                preview = filterList.getPreviewBitmap();
                w = photoBitmap.getWidth();
                h = photoBitmap.getHeight();
            } else {
                preview = filterList.getPreviewBitmap();
                w = layoutZoom.getLayoutParams().width;
                h = layoutZoom.getLayoutParams().height;
            }
            preview = Bitmap.createScaledBitmap(preview, w, h, true);
            photoFilter.setImageBitmap(preview);
            photoFilter.setVisibility(View.VISIBLE);
        } else {
            isReady = false;
            photoFilter.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same rules as setFilmyPreview, for the overlay layer.
     */
    public void updateOverlayPreview(boolean gone) {
        Bitmap preview;
        int w;
        int h;
        if (photoOverlay != null && !gone) {
            if (editorType == EditorSource.PHOTO_EDITOR) {
                preview = overlayList.getPreviewBitmap();
                w = photoBitmap.getWidth();
                h = photoBitmap.getHeight();
            } else {
                preview = overlayList.getPreviewBitmap();
                w = layoutZoom.getLayoutParams().width;
                h = layoutZoom.getLayoutParams().height;
            }
            preview = Bitmap.createScaledBitmap(preview, w, h, true);
            photoOverlay.setImageBitmap(preview);
            photoOverlay.setVisibility(View.VISIBLE);
        } else {
            isReady = false;
            photoOverlay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads a newly chosen frame image, ignoring repeats of the last URI and clicks made during
     * another load. It then compares the collage count and index with the adapter's new selection.
     */
    @Override
    public void onFrameItemClick(String uri, int index) {
        if (canUpdateLayers && !lastFramePath.equals(uri)) {
            lastFramePath = uri;
            loadEffectImage(uri, EditCategory.FRAME);

            int saveIndexDefineCollage = collageIndex;
            int saveTotalCollageItemContainer = collageItemCount;

            loadAdapterState();

            Logger.info("TAG_FRAME", "");
            Logger.info("TAG_FRAME", "saveIndexDefineCollage = " + saveIndexDefineCollage);
            Logger.info("TAG_FRAME", "saveTotalCollageItemContainer = " + saveTotalCollageItemContainer);
            Logger.info("TAG_FRAME", "indexDefineCollage = " + collageIndex);
            Logger.info("TAG_FRAME", "totalCollageItemContainer = " + collageItemCount);

            Logger.info("TAG_FRAME", "=============================================================");

            // Count and index are checked separately. If the adapter now says 3 items at index 7
            // where it said 2 at 5, changeCollageCount(3, 7) runs and then changeCollageIndex(7).
            if (saveIndexDefineCollage != collageIndex || saveTotalCollageItemContainer != collageItemCount) {
                if (saveTotalCollageItemContainer != collageItemCount) {
                    managerCollage.changeCollageCount(collageItemCount, collageIndex);
                }
                if (saveIndexDefineCollage != collageIndex) {
                    managerCollage.changeCollageIndex(collageIndex);
                }
            }
        }
    }

    /**
     * The list keeps the raw image and the view shows it at once; updateFilmyOverlay then replaces
     * it with the cropped version.
     */
    void applyFilmyBitmap(Bitmap result) {
        filmyList.setFrameBitmap(result);
        photoFilmy.setImageBitmap(result);
        updateFilmyOverlay();
        setFilmyPreview(true);
    }

    public void setScratchPreview(boolean gone) {
        Bitmap preview;
        int w;
        int h;
        if (photoScratch != null && !gone) {
            if (editorType == EditorSource.PHOTO_EDITOR) {
                preview = scratchList.getPreviewBitmap();
                w = photoBitmap.getWidth();
                h = photoBitmap.getHeight();
            } else {
                preview = scratchList.getPreviewBitmap();
                w = layoutZoom.getLayoutParams().width;
                h = layoutZoom.getLayoutParams().height;
            }
            preview = Bitmap.createScaledBitmap(preview, w, h, true);
            photoScratch.setImageBitmap(preview);
            photoScratch.setVisibility(View.VISIBLE);
        } else {
            isReady = false;
            photoScratch.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onOverlayClick() {
        hideAllBorders();
        resetZoomAndSticker();
        overlayList.setLayoutVisibility(View.VISIBLE);
        toolsTop.setLayoutVisibility(View.GONE);
    }

    /**
     * The list keeps the raw filter image and the view shows it at once; updateFilterOverlay then
     * swaps in the cropped version sized to the target.
     */
    void applyFilterBitmap(Bitmap result) {
        filterList.setFrameBitmap(result);
        photoFilter.setImageBitmap(result);
        updateFilterOverlay();
        updateFilterPreview(true);
    }

    /**
     * Like onRotateRight, but leftward. A collage item rotates only for action 0, and the frame
     * branch is reached only in frame mode.
     */
    @Override
    public void onRotateLeft(int action) {
        isReady = false;
        EditorSource type = editorType;
        if (type != EditorSource.PHOTO_EDITOR) {
            if (action == 0 && type == EditorSource.PHOTO_COLLAGE) {
                managerCollage.rotateItemLeft();
            }
            if (editorType != EditorSource.PHOTO_FRAME) {
                return;
            }
            if (action == 1) {
                managerCollage.stopRotate();
            } else {
                managerCollage.rotateFrame(RotateDirection.ROTATE_L);
            }
        }
    }

    /**
     * Chooses the interstitial chain from config. Each chain ends in exactly one save, either when
     * the ad is closed or when its last network fails. "Any" goes by random number parity: even
     * uses Google, odd uses Facebook.
     */
    public void showInterstitialAdByConfig() {
        switch (AdUnitConfig.photoEditorInterProvider) {
            case "Facebook_Fail_Google":
                loadFacebookInterstitialAdFallback();
                return;
            case "Google_Fail_Facebook":
                loadAdmobInterstitialAdRetry();
                return;
            case "Any":
                if (NativeAdBinder.randomNumber() % 2 == 0) {
                    loadAdmobInterstitialAd();
                    break;
                }
                loadFacebookInterstitialAd();
                break;
            case "Facebook":
                loadFacebookInterstitialAd();
                return;
            case "Google":
                loadAdmobInterstitialAd();
                return;
            // Any provider value not listed above saves straight away, with no ad.
            default:
                savePictureAndContinue();
                break;
        }
    }

    /**
     * In single-photo mode this also refreshes the filter preview with gone false, which rescales
     * the filter list's preview to the photo's size.
     */
    void setStickerToolsVisible(boolean visible) {
        if (toolsSticker != null) {
            toolsSticker.setLayoutVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (editorType == EditorSource.PHOTO_EDITOR) {
            updateFilterPreview(false);
        }
    }

    @Override
    public void onSaveClick() {
        hideAllBorders();
        showAddMoreDialog();
    }

    @Override
    public void onSpaceChanged(int space) {
        isReady = false;
        managerCollage.setSpace(space);
    }

    /**
     * Closes the sticker tools and their handles if they are open, then shows the save dialog.
     */
    @Override
    public void onDoneClick() {
        hideAllBorders();
        if (toolsSticker.isShowing()) {
            setStickerToolsVisible(false);
            setStickerControlsVisible(false);
        }
        showAddMoreDialog();
    }

    /**
     * The list keeps the raw overlay image and the view shows it at once; updateOverlayImage then
     * swaps in the cropped version.
     */
    void applyOverlayBitmap(Bitmap result) {
        overlayList.setFrameBitmap(result);
        photoOverlay.setImageBitmap(result);
        updateOverlayImage();
        updateOverlayPreview(true);
    }

    public void setTopToolsVisible(boolean visible) {
        Logger.debug("PhotoEditorActivity", "======>> showToolOnTop: " + visible);
        toolsTop.setLayoutVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Handles results by request code: 101 a picked photo, 103 the blur file, 109 a sticker (only
     * on KitKat and later), 111 the crop file, 112 the effects file. Results that are not
     * RESULT_OK are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 101) {
                ArrayList<ImageItem> images = data.getParcelableArrayListExtra("ImagePickerImages");
                // Only the first image is used; each picker call in this class allows only one.
                onNewPhotoLoaded(images.get(0).getPath());
            } else if (requestCode == 103) {
                handleBlurResult(data);
            } else if (requestCode == 109) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    handleStickerResult(data);
                }
            } else if (requestCode == 111) {
                handleCropResult(data);
            } else if (requestCode == 112) {
                handleEffectsResult(data);
            }
        }

        // Cleared after the handling above so onNewPhotoLoaded can still read it. It is also
        // cleared on cancel, so a dismissed picker does not make the next pick a background.
        waitingCollageImage = false;
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Back closes things in order: first the zoom tutorial, then the sticker tools, then the first
     * panel that handles the press. If none does, the screen is left: outside single-photo mode
     * with isReady true it finishes at once, and otherwise SaveConfirmDialog is shown.
     */
    @Override
    public void onBackPressed() {
        if (photoTutZoom.isShown()) {
            photoTutZoom.dismiss();
        } else {
            // Until setupTools runs, toolsSticker is null and nothing below is reached, so back
            // presses only dismiss the tutorial.
            if (toolsSticker != null && (!toolsSticker.isShowing() || !toolsSticker.handleBack())) {
                if (backgroundList != null && backgroundList.handleBack()) {
                    return;
                }
                if (borderLayout != null && borderLayout.handleBack()) {
                    return;
                }
                if (frameList != null && frameList.handleBack()) {
                    return;
                }
                if (toolsBottom != null && toolsBottom.handleBack()) {
                    return;
                }
                if (layoutList != null && layoutList.handleBack()) {
                    return;
                }
                if (filterList != null && filterList.handleBack()) {
                    return;
                }
                if (overlayList != null && overlayList.handleBack()) {
                    return;
                }
                if (scratchList != null && scratchList.handleBack()) {
                    return;
                }
                if (filmyList != null && filmyList.handleBack()) {
                    return;
                }
                SaveConfirmDialog confirmDialog;
                if (isReady) {
                    if (editorType != EditorSource.PHOTO_EDITOR) {
                        openSavedPhoto2();
                        return;
                    }
                    if (isFinishing()) {
                        return;
                    }
                    confirmDialog = new SaveConfirmDialog(this, R.style.AppCompatAlertDialogStyle);
                } else {
                    if (dialogFragment != null && dialogFragment.isVisible()) {
                        dialogFragment.close();
                        return;
                    }
                    if (isFinishing()) {
                        return;
                    }
                    confirmDialog = new SaveConfirmDialog(this, R.style.AppCompatAlertDialogStyle);
                }
                confirmDialog.showAppDialog();
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.root_layout_sticker_view) {
            hideAllBorders();
        }
    }

    /**
     * Binds the views and creates pendingTasks before any task starts, then loads the banner. The
     * extras are read on a background task, which chooses the mode and runs its init; the tools
     * are built in onComplete on the UI thread. Without extras the screen closes.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        setContentView(R.layout.pf_activity_photo_editor);
        ButterKnife.bind(this);
        pendingTasks = new ArrayList<>();
        PrefsHelper.putBoolean("isShowFullWhenActivityResult", true);
        editorType = EditorSource.PHOTO_EDITOR;
        final Bundle extras = getIntent().getExtras();
        lockableScrollView = findViewById(R.id.lockscroll_view);
        // Every touch that reaches the sticker root unlocks scrolling; returning false lets its
        // click listener (onClick) run too.
        layoutRootSticker.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                lockableScrollView.setScrollingEnabled(true);
                return false;
            }
        });
        adLayout = findViewById(R.id.linear_ad);
        layoutRootSticker.setOnClickListener(this);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.up_slide);
        adLayout.setAnimation(animation);
        AdUnitConfig.loadAdConfig(this, false);
        BannerAdLoader.loadBanner(this, adLayout, AdUnitConfig.googleBannerPhotoFrameAdId,
                AdUnitConfig.facebookBannerPhotoFrameAdId, AdUnitConfig.bannerPhotoFrameProvider, 50);
        if (extras != null) {
            AppUtils.getInstance().showLoading(this);
            AppUtils.getInstance().runTask(new LoadCallback() {
                @Override
                public void onBackground(boolean hasNext) {
                    firstTab = (StickerType) extras.getSerializable("BUNDLE_KEY_FIRST_TAB_NAME");
                    sortTabs = extras.getBoolean("IS_SORT_TAB", false);
                    editorType = (EditorSource) extras.getSerializable("BUNDLE_KEY_TYPE_PHOTO_EDITOR");
                    EditorSource type = editorType;
                    if (type == EditorSource.PHOTO_EDITOR) {
                        initEditorFromBundle(extras);
                        setZoomTutorialVisible(true);
                    } else if (type == EditorSource.PHOTO_COLLAGE) {
                        initCollageFromBundle(extras);
                        setZoomTutorialVisible(false);
                    } else if (type == EditorSource.PHOTO_FRAME) {
                        initFrameFromBundle(extras);
                        setZoomTutorialVisible(false);
                    }
                    Logger.info("PhotoEditorActivity", "typePhotoEditor = " + editorType);
                    Logger.info("PhotoEditorActivity", "totalCollageItemContainer = " + collageItemCount);
                    Logger.info("PhotoEditorActivity", "indexDefineCollage = " + collageIndex);
                }

                @Override
                public void onComplete() {
                    setupTools();
                    if (collageCallback != null) {
                        collageCallback.onCollageReady();
                    }
                    AppUtils.getInstance().hideLoading();
                }
            }, new PendingTaskCollector());
            return;
        }
        finish();
    }

    /**
     * Cancels each pending task and clears the list, then releases the layer lists that exist.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Iterator<LoadTask> iterator = pendingTasks.iterator();
        while (iterator.hasNext()) {
            // LoadTask is an AsyncTask, so cancel(true) also interrupts a background step that is
            // already running.
            AsyncTask task = iterator.next();
            if (task != null) {
                task.cancel(true);
            }
        }
        pendingTasks.clear();
        if (filterList != null) {
            filterList.release();
        }
        if (overlayList != null) {
            overlayList.release();
        }
        if (scratchList != null) {
            scratchList.release();
        }
        if (filmyList != null) {
            filmyList.release();
        }
        if (layoutList != null) {
            layoutList.release();
        }
    }

    // a double tap on a selected text sticker opens it for editing
    @Override
    public void onDoubleTap(View view) {
        showTextStickerBorders(view);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRotateDown(View view) {
    }

    @Override
    public void onRotateMove(View view) {
    }

    @Override
    public void onRotateUp(View view) {
    }

    @Override
    public void onScaleDown(View view) {
    }

    @Override
    public void onScaleMove(View view) {
    }

    @Override
    public void onScaleUp(View view) {
    }

    @Override
    public void onTouchDown(View view) {
    }

    @Override
    public void onTouchMove(View view) {
    }

    @Override
    public void onTouchUp(View view) {
        selectStickerView(view);
    }

    /**
     * With reduce, a reduced copy is written to photo_main.jpg, editorPhotoPath switches to it,
     * and the bitmap comes from AppConstants.cachedBitmap. An OutOfMemoryError there falls back to
     * decoding the original at full size with EXIF rotation, the same decode used when reduce is
     * false.
     */
    void loadPhotoFromPath(String path, boolean reduce) {
        if (reduce) {
            String folderPath = AppConstants.imageFolder;
            AppSettings.createFolder(folderPath);
            String reducedPath = editorPhotoPath = folderPath + "photo_main.jpg";
            try {
                reduceImage(path, reducedPath, 85);
                loadPhotoBitmap(AppConstants.cachedBitmap);
                Logger.debug("PhotoEditorActivity", "PHOTO IS REDUCE DONE");
                return;
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
        Bitmap bitmap = AppSettings.rotateByExif(BitmapFactory.decodeFile(path), path);
        loadPhotoBitmap(bitmap);
        Logger.info("PhotoEditorActivity", "FIX ORIGIN SIZE: " + bitmap.getByteCount());
    }

    void applyScratchBitmap(Bitmap result) {
        scratchList.setFrameBitmap(result);
        photoScratch.setImageBitmap(result);
        updateScratchOverlay();
        setScratchPreview(true);
    }

    /**
     * Resets the pinch zoom and sets stickerView's zoom scale back to 1 at the same time, so the
     * two stay in step.
     */
    void resetZoomAndSticker() {
        layoutZoom.resetZoom();
        stickerView.setZoomLayoutScale(1.0F);
    }

    @Override
    public void onAddPhoto() {
        openImagePicker(false, 101, 1);
    }

    @Override
    public void onFilmyClick() {
        hideAllBorders();
        resetZoomAndSticker();
        filmyList.setLayoutVisibility(View.VISIBLE);
        toolsTop.setLayoutVisibility(View.GONE);
    }

    /**
     * Facebook Audience Network interstitial for the Facebook and Any flows. The picture is saved
     * when the ad is dismissed or fails to load, and the optional loader delay works as in the
     * Google loaders.
     */
    void loadFacebookInterstitialAd() {
        InterstitialAd ad = new InterstitialAd(this, AdUnitConfig.facebookPhotoEditorInterAdId);
        facebookInterstitial = ad;
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                AppUtils.getInstance().hideLoading();
                if (PrefsHelper.getBoolean(RemoteConfig.showLoaderInAdPref, false)) {
                    AppUtils.getInstance().showAdLoader(PhotoEditorActivity.this);
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AppUtils.getInstance().hideAdLoader(PhotoEditorActivity.this);
                            facebookInterstitial.show();
                        }
                    }, CustomInterstitial.interstitialDelayMillis);
                    return;
                }
                facebookInterstitial.show();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                AppUtils.getInstance().hideLoading();
                savePictureAndContinue();
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                savePictureAndContinue();
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        ad.loadAd(ad.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
    }

    /**
     * Without permission to write storage, the permission is requested under code 112 and no file
     * is prepared.
     */
    @Override
    public void onEffectClick() {
        hideAllBorders();
        if (anniversary.photo.frame.editor.AppUtils.hasPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            saveFilteredImage(EffectType.EFFECT, ".tmp_photo.jpg");
        } else {
            anniversary.photo.frame.editor.AppUtils.requestPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE", 112);
        }
    }

    /**
     * First step of the Facebook_Fail_Google chain. Dismissal saves; a load error moves on to
     * loadAdmobInterstitialAdOnError, which saves on close or on load failure. The loading view
     * stays up until the second ad loads or fails.
     */
    void loadFacebookInterstitialAdFallback() {
        InterstitialAd ad = new InterstitialAd(this, AdUnitConfig.facebookPhotoEditorInterAdId);
        facebookInterstitial = ad;
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                AppUtils.getInstance().hideLoading();
                if (PrefsHelper.getBoolean(RemoteConfig.showLoaderInAdPref, false)) {
                    AppUtils.getInstance().showAdLoader(PhotoEditorActivity.this);
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AppUtils.getInstance().hideAdLoader(PhotoEditorActivity.this);
                            facebookInterstitial.show();
                        }
                    }, CustomInterstitial.interstitialDelayMillis);
                    return;
                }
                facebookInterstitial.show();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                loadAdmobInterstitialAdOnError();
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                savePictureAndContinue();
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        ad.loadAd(ad.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
    }

    @Override
    public synchronized void onFlipVertical() {
        isReady = false;
        if (editorType == EditorSource.PHOTO_EDITOR) {
            transformPhoto(TransformType.FLIP_V);
        } else {
            managerCollage.flipVertical();
        }
    }

    /**
     * Second step of Google_Fail_Facebook, reached after the Google ad fails to load. It hides the
     * loading view and saves on error, or saves on dismissal.
     */
    void loadFacebookInterstitialAdRetry() {
        InterstitialAd ad = new InterstitialAd(this, AdUnitConfig.facebookPhotoEditorInterAdId);
        facebookInterstitial = ad;
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                AppUtils.getInstance().hideLoading();
                if (PrefsHelper.getBoolean(RemoteConfig.showLoaderInAdPref, false)) {
                    AppUtils.getInstance().showAdLoader(PhotoEditorActivity.this);
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AppUtils.getInstance().hideAdLoader(PhotoEditorActivity.this);
                            facebookInterstitial.show();
                        }
                    }, CustomInterstitial.interstitialDelayMillis);
                    return;
                }
                facebookInterstitial.show();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                AppUtils.getInstance().hideLoading();
                savePictureAndContinue();
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                savePictureAndContinue();
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        ad.loadAd(ad.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
    }

    /**
     * Starts a new text sticker: with editingText false the dialog opens blank and adds a sticker
     * when done.
     */
    @Override
    public void onTextClick() {
        hideAllBorders();
        setStickerControlsVisible(false);
        editingText = false;
        showTextDialog(null, null);
    }

    /**
     * Second step of Facebook_Fail_Google, with the same callbacks as loadAdmobInterstitialAd:
     * save on close, or hide loading and save on failure.
     */
    void loadAdmobInterstitialAdOnError() {
        admobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        admobInterstitial.setAdUnitId(AdUnitConfig.googlePhotoEditorInterAdId);
        admobInterstitial.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
        admobInterstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                savePictureAndContinue();
            }

            @Override
            public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError error) {
                super.onAdFailedToLoad(error);
                AppUtils.getInstance().hideLoading();
                savePictureAndContinue();
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdLoaded() {
                AppUtils.getInstance().hideLoading();
                if (PrefsHelper.getBoolean(RemoteConfig.showLoaderInAdPref, false)) {
                    AppUtils.getInstance().showAdLoader(PhotoEditorActivity.this);
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AppUtils.getInstance().hideAdLoader(PhotoEditorActivity.this);
                            admobInterstitial.show();
                        }
                    }, CustomInterstitial.interstitialDelayMillis);
                    return;
                }
                admobInterstitial.show();
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }
        });
    }

    @Override
    public void onFrameClick() {
        hideAllBorders();
        frameList.setLayoutVisibility(View.VISIBLE);
    }

    /**
     * Picks one photo to become the collage background; onNewPhotoLoaded sees waitingCollageImage
     * and takes the background path.
     */
    public void requestCollageImage() {
        waitingCollageImage = true;
        openImagePicker(false, 101, 1);
    }

    /**
     * Keeps the tools in step with stickerView. Touching, clicking or dragging a sticker records
     * it in currentSticker, shows its controls and hides the bottom and top bars. Deleting the
     * last sticker closes the sticker tools.
     */
    class StickerTouchListener implements StickerView.OnStickerOperationListener {

        @Override
        public void onStickerTouchedDown(Sticker sticker) {
            Logger.debug("PhotoEditorActivity", "onStickerTouchDown");
            hideAllBorders();
            toolsSticker.setMode(ToolsSticker.Mode.STICKER);
            if (!stickerView.isNoneSticker()) {
                Logger.debug("PhotoEditorActivity", "SHOW STICKER TOOLS");
                setStickerToolsVisible(true);
                currentSticker = stickerView.getCurrentSticker();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    updateStickerControls(true);
                }
                showMainPhotoTools(false);
                if (toolsTop.isVisible()) {
                    setTopToolsVisible(false);
                }
            }
        }

        @Override
        public void onStickerAdded(Sticker sticker) {
        }

        @Override
        public void onStickerClicked(Sticker sticker) {
            currentSticker = stickerView.getCurrentSticker();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                updateStickerControls(true);
            }
            showMainPhotoTools(false);
            if (toolsTop.isVisible()) {
                setTopToolsVisible(false);
            }
        }

        @Override
        public void onStickerZoomFinished(Sticker sticker) {
        }

        @Override
        public void onStickerDragFinished(Sticker sticker) {
            Logger.debug("PhotoEditorActivity", "onStickerDragFinished: ");
            currentSticker = stickerView.getCurrentSticker();
            updateStickerControls(true);
            showMainPhotoTools(false);
            if (toolsTop.isVisible()) {
                setTopToolsVisible(false);
            }
        }

        @Override
        public void onStickerDeleted(Sticker sticker) {
            // currentSticker is cleared; if other stickers remain, only their controls are hidden.
            currentSticker = null;
            if (stickerView.isNoneSticker()) {
                setStickerToolsVisible(false);
                if (toolsTop.isVisible()) {
                    setTopToolsVisible(false);
                }
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                updateStickerControls(false);
            }
        }

        @Override
        public void onStickerFlipped(Sticker sticker) {
        }
    }

    /**
     * Shows photoBitmap in the main image view on the UI thread, and re-crops the filter layer to
     * the new photo size once the filter list exists.
     */
    class PhotoLoadedAction implements Action {
        @Override
        public void run() {
            photoMain.setImageBitmap(photoBitmap);
            if (filterList != null) {
                Logger.debug("PhotoEditorActivity", "LIST FILTER IS SHOW >>>>>");
                updateFilterOverlay();
            }
        }
    }

    /**
     * Tracks pinch zoom. onScale passes the current scale to stickerView so stickers follow the zoom.
     * onScaleFinished records the final scale and offsets.
     */
    class ZoomScaleListener implements ZoomLayout.OnZoomListener {
        @Override
        public void onTouchUp() {

        }

        @Override
        public void onScaleFinished(float scale) {
            Logger.debug("PhotoEditorActivity", "onScaleFinished: " + scale);
            zoomPrevDx = layoutZoom.getPrevDx();
            zoomPrevDy = layoutZoom.getPrevDy();
            zoomScale = scale;
        }

        @Override
        public void onScale(float lastScale) {
            stickerView.setZoomLayoutScale(lastScale);
        }

        @Override
        public void onScaleFactor(float scaleFactor) {
            Logger.debug("PhotoEditorActivity", "SCALE FACTOR X: " + scaleFactor);
        }

        /**
         * A touch on the photo hides sticker controls while the sticker tools are open; otherwise
         * it shows the bottom bar. Before setupTools has run, it does nothing.
         */
        @Override
        public void onTouchDown() {
            Logger.debug("PhotoEditorActivity", "onTouchDown");
            if (toolsSticker == null) {
                return;
            }
            if (toolsSticker.isShowing()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    updateStickerControls(false);
                }
            } else {
                showMainPhotoTools(true);
            }
        }
    }

    /**
     * Collage-mode finishing step, run once after setupTools. The frame view is removed, the
     * background list created and the content area set to a screen-width square; the background
     * comes from the lone photo, or is white for several photos.
     */
    class CollageCallback implements CollageReadyCallback {

        @Override
        public void onCollageReady() {
            mainView.removeView(frameView);
            // onFrameAlphaChanged checks frameView for this null.
            frameView = null;
            backgroundList = new ListBackground(PhotoEditorActivity.this);

            Logger.info("PhotoEditorActivity", "pathList = " + pathList.toString());

            setZoomSize(ScreenInfo.screenWidth, ScreenInfo.screenWidth);
            setBackgroundSize(ScreenInfo.screenWidth, ScreenInfo.screenWidth);
            setStickerViewSize(ScreenInfo.screenWidth, ScreenInfo.screenWidth);

            if (pathList.size() == 1) {
                setCollageBackground(singleBitmap, true);
                // Released after use; a later background pick decodes a new one.
                singleBitmap = null;
                return;
            }
            setCollageBackgroundColor(Color.WHITE);
        }
    }

    /**
     * Called from onCreate's onComplete when it has been set.
     */
    interface CollageReadyCallback {
        void onCollageReady();
    }

    /**
     * Adds onCreate's init task to pendingTasks, as the inline task callbacks do elsewhere.
     */
    class PendingTaskCollector implements TaskCallback {
        @Override
        public void onTaskCreated(LoadTask task) {
            pendingTasks.add(task);
        }
    }
}
