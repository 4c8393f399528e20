/*
 * A full-screen dialog where the user types a caption and styles it, then passes the result to a
 * TextInputListener as a FontStyle. Touches on the toolbar controls go through onTouch into
 * onClick, which changes the EditText directly and stores matching style, alignment and color
 * codes in fields that toFontStyle later packs up. The font list is filled from bundled assets or
 * from a fonts folder on storage, and a footer row downloads the next of three zip font packs,
 * unpacks it and records it in preferences. refreshFontState then reloads the list and hides the
 * footer once all three packs are present. Each show method loads an interstitial ad, and Apply
 * delivers the text only when that ad is closed.
 */
package anniversary.photo.frame.editor.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import anniversary.photo.frame.editor.AppConstants;
import anniversary.photo.frame.editor.MainApplication;
import anniversary.photo.frame.editor.R;
import anniversary.photo.frame.editor.adutils.AdUnitConfig;
import anniversary.photo.frame.editor.adutils.CustomInterstitial;
import anniversary.photo.frame.editor.listener.TouchListener;
import anniversary.photo.frame.editor.model.FontStyle;
import anniversary.photo.frame.editor.ui.adapter.ListFontAdapter;
import anniversary.photo.frame.editor.ui.listener.FontSelectListener;
import anniversary.photo.frame.editor.ui.listener.TextInputListener;
import anniversary.photo.frame.editor.ui.util.ScreenInfo;

import core.util.AppSettings;
import core.util.AppTracker;
import core.util.AppUtils;
import core.util.Logger;
import core.util.PrefsHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.margaritov.preference.colorpicker.ColorPickerDialog;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

@SuppressWarnings({"deprecation"})
public class DialogInputText extends Dialog implements View.OnClickListener, TouchListener, FontSelectListener {

    // Identifies one of the three downloadable packs; its name() forms the preference key suffix,
    // so TWO reads and writes FONT_PACK_TWO.
    private enum FontPack {
        ONE,
        TWO,
        THREE
    }

    @BindView(R.id.edit_txt_dialog_text)
    EditText edtInput;
    @BindView(R.id.list_font)
    ListView listFont;
    @BindView(R.id.viewColor)
    View viewColor;
    @BindView(R.id.viewColorBg)
    View viewColorBg;
    @BindView(R.id.linear_ad)
    LinearLayout linear_ad;
    // A new instance is built by startFontDownload on every showForNewText or showForEdit. Apply
    // calls showAd on it, so a show method must run before Apply is pressed; closing the ad
    // triggers ApplyCallback.
    CustomInterstitial interstitial;
    // Alignment code copied into FontStyle: 0 center, 1 left, 2 right, as set in onClick and read
    // back in showForEdit.
    int textAlignment;
    int bgColor;
    int textColor;
    // Style code: 0 regular, 1 bold, 2 italic, 3 underline, 4 strikethrough. Only one style is
    // ever active because every style button calls resetStyle before applying its own.
    int textStyle;
    String text;
    Typeface typeface;
    Activity activity;
    private View footerView;
    private TextInputListener callback;
    private ColorPickerDialog bgColorPicker;
    private ColorPickerDialog textColorPicker;
    // Handed to a color picker only when that picker is first built; each later pick also stores
    // its color here.
    private int textColorInit = -1;
    private int bgColorInit = -1;
    // Set once a font is picked in the list; from then on resetTypeface reapplies that font
    // instead of the default typeface.
    private boolean customTypefaceSet = false;
    // Edge length of the square toolbar icons, one fourteenth of the screen width in integer
    // division, e.g. 1080 px gives 77 px.
    private int iconSize = ScreenInfo.width / 14;
    // Passed to the single-argument EditText.setTextSize, which reads it as sp; the minus button
    // never lets it drop below 1.
    private int textSize = 24;
    private ListFontAdapter fontAdapter;

    /*
     * Remove old style
     */
    private void resetStyle() {
        // Clearing both paint flags and the typeface style returns the view to plain text, so the
        // next style button applies alone rather than stacked on the previous one.
        clearUnderline();
        clearStrikethrough();
        resetTypeface();
    }

    private void resetTypefaceStyle() {
        // Sets the default typeface with no bold or italic, which also removes a chosen font from
        // the view; applyText calls this after handing off the text.
        edtInput.setTypeface(null, Typeface.NORMAL);
    }

    /*
     * Name:            resetTypeface
     * Purpose:         clear old typeface by resetting it. Then apply the chosen font again
     */
    private void resetTypeface() {
        // With a chosen font, that font (not the view's possibly bold typeface) is reapplied
        // after the NORMAL reset. Without one, the view falls back to the default typeface.
        if (customTypefaceSet) {
            edtInput.setTypeface(null, Typeface.NORMAL);
            edtInput.setTypeface(typeface);
        } else {
            edtInput.setTypeface(null);
        }
    }

    private void clearUnderline() {
        // ANDing with the inverted flag clears only the underline bit and leaves every other paint
        // flag as it was.
        edtInput.setPaintFlags(edtInput.getPaintFlags() & (~Paint.UNDERLINE_TEXT_FLAG));
    }

    private void clearStrikethrough() {
        edtInput.setPaintFlags(edtInput.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
    }

    public DialogInputText(Activity activity, TextInputListener callback) {
        super(activity);
        // Stays white until the user picks a text color, matching the two swatches painted white
        // below.
        textColor = Color.parseColor("#FFFFFF");
        MainApplication application = new MainApplication();
        // A window feature has to be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pf_new_dialog_input_text);
        // Fills the @BindView fields from the layout just set; all later view access in this class
        // relies on this having run.
        ButterKnife.bind(this);
        bindArguments(activity, callback);
        viewColor.setBackgroundColor(Color.WHITE);
        viewColorBg.setBackgroundColor(Color.WHITE);

        // Each control gets its handler through AppUtils, and onTouch forwards to onClick, so the
        // single switch in onClick serves every button.
        AppUtils.getInstance().setTouchListener(findViewById(R.id.inputTextCancel), this);
        AppUtils.getInstance().setTouchListener(findViewById(R.id.inputTextApply), this);
        AppUtils.getInstance().setTouchListener(findViewById(R.id.image_text_size_minus), this);
        AppUtils.getInstance().setTouchListener(findViewById(R.id.image_text_size_plus), this);
        FrameLayout frameTextColor = this.findViewById(R.id.frame_choose_color);
        // Both color frames are 1/4.5 of the screen width and one icon tall, e.g. 1080 px wide
        // gives 240 px.
        frameTextColor.getLayoutParams().width = (int) (ScreenInfo.width / 4.5f);
        frameTextColor.getLayoutParams().height = iconSize;
        AppUtils.getInstance().setTouchListener(frameTextColor, this);
        FrameLayout frameTextBgColor = this.findViewById(R.id.frameTextBgColor);
        frameTextBgColor.getLayoutParams().width = (int) (ScreenInfo.width / 4.5f);
        frameTextBgColor.getLayoutParams().height = iconSize;
        AppUtils.getInstance().setTouchListener(frameTextBgColor, this);

        ImageView imageTextBold = this.findViewById(R.id.image_text_bold);
        imageTextBold.getLayoutParams().width = iconSize;
        imageTextBold.getLayoutParams().height = iconSize;
        AppUtils.getInstance().setTouchListener(imageTextBold, this);

        ImageView imageTextItalic = this.findViewById(R.id.image_text_italic);
        AppUtils.getInstance().setTouchListener(imageTextItalic, this);
        imageTextItalic.getLayoutParams().width = iconSize;
        imageTextItalic.getLayoutParams().height = iconSize;

        ImageView imageTextUnderline = this.findViewById(R.id.image_text_underline);
        AppUtils.getInstance().setTouchListener(imageTextUnderline, this);
        imageTextUnderline.getLayoutParams().width = iconSize;
        imageTextUnderline.getLayoutParams().height = iconSize;

        ImageView imageStrike = this.findViewById(R.id.image_text_strike);
        AppUtils.getInstance().setTouchListener(imageStrike, this);
        imageStrike.getLayoutParams().width = iconSize;
        imageStrike.getLayoutParams().height = iconSize;

        ImageView imageTextRegular = this.findViewById(R.id.image_text_regular);
        AppUtils.getInstance().setTouchListener(imageTextRegular, this);
        imageTextRegular.getLayoutParams().width = iconSize;
        imageTextRegular.getLayoutParams().height = iconSize;

        ImageView imageAlignLeft = this.findViewById(R.id.image_text_align_left);
        AppUtils.getInstance().setTouchListener(imageAlignLeft, this);
        imageAlignLeft.getLayoutParams().width = iconSize;
        imageAlignLeft.getLayoutParams().height = iconSize;
        ImageView imageAlignCenter = this.findViewById(R.id.image_text_align_center);
        AppUtils.getInstance().setTouchListener(imageAlignCenter, this);
        imageAlignCenter.getLayoutParams().width = iconSize;
        imageAlignCenter.getLayoutParams().height = iconSize;
        ImageView imageAlignRight = this.findViewById(R.id.image_text_align_right);
        AppUtils.getInstance().setTouchListener(imageAlignRight, this);
        imageAlignRight.getLayoutParams().width = iconSize;
        imageAlignRight.getLayoutParams().height = iconSize;


        LinearLayout layoutFunction = this.findViewById(R.id.layoutFunction);
        // The tool panel takes half the screen height, computed in float, e.g. 1920 px gives 960.
        layoutFunction.getLayoutParams().height = (int) ((float) ScreenInfo.height / 100 * 50);

        // list font
        fontAdapter = new ListFontAdapter(activity, edtInput, this);
        // This dialog is passed as the FontSelectListener, whose onTypefaceSelected records the
        // picked font.
        listFont.setAdapter(fontAdapter);
        // Fills the list once here; refreshFontState reloads it again if its size no longer
        // matches the fonts on hand.
        loadFontList();
        refreshFontState();

    }

    // Keeps list and footer in step with storage: reload when the count differs, hide the download
    // footer only when the folder has files and all three pack flags are set, and clear the flags
    // when the folder is empty so downloads start again from pack one. Also runs after each pack
    // download finishes.
    private void refreshFontState() {
        if (isFontListOutdated()) {
            loadFontList();
        }

        // Check font status
        boolean isDownloadCompleted = isFontPackDownloaded();
        boolean isFolderContainFonts = isFontFolderPopulated();
        Logger.log("DialogInputText", "FOLDER CONTAIN FONT: " + isFolderContainFonts);
        Logger.log("DialogInputText", "IS DOWNLOAD COMPLETED: " + isDownloadCompleted);
        // Cập nhật UI theo trạng thái mới
        if (isFolderContainFonts && isDownloadCompleted) {
            // Bỏ nút download
            removeFooter();
        } else {
            // Bỏ trạng thái cũ của download
            if (!isFolderContainFonts) {
                resetFontPackFlags();
            }
            showFooter();
        }
    }

    private void bindArguments(Activity activity, TextInputListener callback) {
        this.callback = callback;
        this.activity = activity;
    }

    /*
     * Kiểm tra xem font đã download hoàn tất chưa
     */
    private boolean isFontPackDownloaded() {
        // A flag is written true only after its pack has been unzipped without an IOException, and
        // all three must be true.
        boolean isPackOneCompleted = PrefsHelper.getBoolean("FONT_PACK_ONE", false);
        boolean isPackTwoCompleted = PrefsHelper.getBoolean("FONT_PACK_TWO", false);
        boolean isPackThreeCompleted = PrefsHelper.getBoolean("FONT_PACK_THREE", false);
        if (isPackOneCompleted && isPackTwoCompleted && isPackThreeCompleted) {
            return true;
        } else {
            return false;
        }
    }

    // Compares the adapter's row count with bundled asset fonts plus files in the fonts folder,
    // e.g. 12 assets and 8 downloaded files make 20, so a 12-row list is outdated. A null adapter
    // counts as outdated, and 10 asset fonts are assumed if listing the assets fails.
    private boolean isFontListOutdated() {
        if (fontAdapter == null) {
            return true;
        }
        int currentListSize = fontAdapter.getCount();
        int cachedFolderFontSize = 0;
        int internalFontSize = 10;
        File fontFolder = new File(AppConstants.fontsFolder);
        if (fontFolder.exists()) {
            cachedFolderFontSize = fontFolder.listFiles().length;
        }
        try {
            internalFontSize = activity.getAssets().list("fonts").length;
        } catch (IOException e) {
            e.printStackTrace();
        }
        int fontSize = internalFontSize + cachedFolderFontSize;
        return currentListSize != fontSize;
    }

    // True only when the folder exists and its listing is non-null with at least one entry.
    private boolean isFontFolderPopulated() {
        File fontFolder = new File(AppConstants.fontsFolder);
        if (fontFolder.exists() && fontFolder.listFiles() != null && fontFolder.listFiles().length > 0) {
            return true;
        }
        return false;
    }

    // Builds a CustomInterstitial on the UI thread and starts loading it; Apply shows it later,
    // and ApplyCallback runs when it closes.
    private void startFontDownload() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                interstitial = new CustomInterstitial(activity, AdUnitConfig.dialogTextInterProvider,
                        AdUnitConfig.googleDialogTextInterAdId,
                        AdUnitConfig.facebookDialogTextInterAdId,
                        false, new ApplyCallback());
                interstitial.loadAdsByNetwork();
            }
        });
    }


    // Runs when the interstitial closes: delivers the text through applyText, then dismisses.
    // Within this class, the Apply button reaches applyText only through this callback.
    class ApplyCallback implements CustomInterstitial.CloseCallback {

        @Override
        public void onClose() {
            applyText();
            dismiss();
        }
    }

    // Adds the files in the downloaded fonts folder when the folder exists with a nonzero length;
    // otherwise the adapter loads its own default fonts.
    private void loadFontList() {
        File fontFolder = new File(AppConstants.fontsFolder);
        if (fontFolder.exists() && fontFolder.length() > 0) {
            Logger.log("DialogInputText", "Re-load cached font folder. Folder >Fonts< is EXIST!");
            fontAdapter.addFontFiles(fontFolder.listFiles());
        } else {
            fontAdapter.loadFonts();
        }
    }

    // With all three flags false, the next footer tap starts again with pack one.
    private void resetFontPackFlags() {
        PrefsHelper.putBoolean("FONT_PACK_ONE", false);
        PrefsHelper.putBoolean("FONT_PACK_TWO", false);
        PrefsHelper.putBoolean("FONT_PACK_THREE", false);
    }

    private void removeFooter() {
        if (listFont.getFooterViewsCount() != 0) {
            listFont.removeFooterView(footerView);
        }
    }

    private void showFooter() {
        // The footer is inflated once and reused, and added only while the list has no footer, so
        // repeated refreshes never stack copies.
        if (footerView == null) {
            footerView = LayoutInflater.from(activity).inflate(R.layout.pf_footer_download_font, null);
            footerView.setOnClickListener(new FooterClickListener());
        }
        if (listFont.getFooterViewsCount() == 0) {
            listFont.addFooterView(footerView);
        }
    }

    // Each tap on the footer fetches the next pack not yet marked done.
    class FooterClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            startPackDownload();
        }
    }

    // Picks the first pack whose flag is false, so taps download packs in the order ONE, TWO,
    // THREE. E.g. with ONE set and TWO unset, the URL is the base folder plus Pack2.zip and
    // FONT_PACK_TWO is set after unzipping. With all three set, the bare base URL is requested and
    // the pack stays ONE.
    private void startPackDownload() {
        // Tạo folder download và font
        AppSettings.createFolder(AppConstants.fontsFolder);
        String downloadUrl = AppConstants.fontDownloadFolder;
        FontPack fontPack = FontPack.ONE;
        if (!PrefsHelper.getBoolean("FONT_PACK_ONE", false)) {
            downloadUrl += "Pack1.zip";
        } else if (!PrefsHelper.getBoolean("FONT_PACK_TWO", false)) {
            fontPack = FontPack.TWO;
            downloadUrl += "Pack2.zip";
        } else if (!PrefsHelper.getBoolean("FONT_PACK_THREE", false)) {
            fontPack = FontPack.THREE;
            downloadUrl += "Pack3.zip";
        }
        final FontPack pack = fontPack;
        // Every pack is saved under the same Pack.zip name in the image folder and deleted after
        // unpacking.
        final File zip = new File(AppConstants.imageFolder, "Pack.zip");
        // The loading indicator is hidden again in both onDownloadComplete and onError.
        AppUtils.getInstance().showLoading(activity);
        AndroidNetworking.download(downloadUrl, AppConstants.imageFolder, zip.getName()).build()
                .startDownload(new DownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        try {
                            // The flag is set only if unzipping completes; on IOException the pack
                            // stays unmarked so the next tap fetches it again, while files already
                            // written remain in the folder.
                            unzipFonts(zip);
                            PrefsHelper.putBoolean("FONT_PACK_" + pack.name(), true);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        zip.delete();
                        AppUtils.getInstance().hideLoading();
                        // Reloads the list so the new fonts appear, and hides the footer once all
                        // packs are marked.
                        refreshFontState();
                    }

                    @Override
                    public void onError(ANError error) {
                        Logger.log("DialogInputText", "FONT DOWNLOAD FAILED: " + error);
                        AppUtils.getInstance().hideLoading();
                        AppTracker.showMessage(R.string.server_error);
                    }
                });
    }

    /*
     * Puts the font files of the pack into the fonts folder.
     */
    private void unzipFonts(File zip) throws IOException {
        ZipInputStream in = new ZipInputStream(new FileInputStream(zip));
        try {
            byte[] buffer = new byte[8192];
            for (ZipEntry entry = in.getNextEntry(); entry != null; entry = in.getNextEntry()) {
                // Directory entries carry no data to write.
                if (entry.isDirectory()) {
                    continue;
                }
                // Only the last name segment of the entry is kept, so folders inside the zip are
                // flattened and entries with the same file name overwrite each other.
                FileOutputStream out = new FileOutputStream(new File(AppConstants.fontsFolder, new File(entry.getName()).getName()));
                try {
                    // read returns -1 at the end of the current entry, ending this copy before the
                    // next getNextEntry.
                    for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    out.close();
                }
            }
        } finally {
            in.close();
        }
    }

    // The event's action is not checked; the view alone is passed to onClick.
    @Override
    public void onTouch(View view, MotionEvent event) {
        onClick(view);
    }

    // Stores the font for resetTypeface and toFontStyle; nothing in this class sets the flag back
    // to false.
    @Override
    public void onTypefaceSelected(Typeface typeface) {
        customTypefaceSet = true;
        this.typeface = typeface;
    }

    // Builds the FontStyle from the stored fields, not from the EditText; text is assigned only in
    // applyText and showForEdit.
    public FontStyle toFontStyle() {
        FontStyle fontStyle = new FontStyle();
        fontStyle.setText(text);
        fontStyle.setTextAlign(textAlignment);
        fontStyle.setTextColor(textColor);
        fontStyle.setTextStyle(textStyle);
        fontStyle.setTypeface(typeface);
        fontStyle.setBgColor(bgColor);

        return fontStyle;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_text_size_minus:
                // Stops at 1: from 1, 1 - 1 is not above 0, so the size is left unchanged.
                if (textSize - 1 > 0) {
                    textSize--;
                    edtInput.setTextSize(textSize);
                }
                break;

            case R.id.image_text_size_plus:
                textSize++;
                edtInput.setTextSize(textSize);
                break;
            case R.id.inputTextCancel:
                dismiss();
                break;
            case R.id.frame_choose_color:
                showTextColorPicker(activity);
                break;
            case R.id.frameTextBgColor:
                showBgColorPicker(activity);
                break;
            case R.id.image_text_bold:
                // Each style case records its code, clears the previous style, then applies the
                // new one on top of the current typeface, which resetStyle has set to the chosen
                // font or the default.
                textStyle = 1;
                resetStyle();
                edtInput.setTypeface(edtInput.getTypeface(), Typeface.BOLD);
                break;
            case R.id.image_text_italic:
                textStyle = 2;
                resetStyle();
                edtInput.setTypeface(edtInput.getTypeface(), Typeface.ITALIC);
                break;
            case R.id.image_text_underline:
                textStyle = 3;
                resetStyle();
                edtInput.setPaintFlags(edtInput.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                break;
            case R.id.image_text_strike:
                textStyle = 4;
                resetStyle();
                edtInput.setPaintFlags(edtInput.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                break;
            case R.id.image_text_regular:
                textStyle = 0;
                resetStyle();
                break;
            case R.id.image_text_align_left:
                // Left and right set only horizontal gravity here, while showForEdit also centers
                // them vertically.
                edtInput.setGravity(Gravity.LEFT);
                textAlignment = 1;
                break;
            case R.id.image_text_align_center:
                edtInput.setGravity(Gravity.CENTER);
                textAlignment = 0;
                break;
            case R.id.image_text_align_right:
                edtInput.setGravity(Gravity.RIGHT);
                textAlignment = 2;
                break;
            case R.id.inputTextApply:
                // Empty text shows a centered toast. Any other text, even spaces only, shows the
                // ad; applyText later trims it and delivers nothing if nothing remains.
                if (edtInput.getText().toString().equals("")) {
                    Toast toast = Toast.makeText(activity, R.string.please_enter_text, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    // Show ad
                    interstitial.showAd();
                }
                break;
        }
    }

    // Each start sizes the window to the full display in pixels and makes its background
    // transparent, so only the layout's own backgrounds show.
    @Override
    public void onStart() {
        super.onStart();
        Logger.log("DialogInputText", "onStart");
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = metrics.widthPixels;
        params.height = metrics.heightPixels;
        getWindow().setAttributes(params);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    // Trims the input; if anything remains, writes it back trimmed, removes the editing cues,
    // stores it in text and sends toFontStyle to the callback. Whitespace-only input sends
    // nothing. The typeface is reset to the default in either case.
    public void applyText() {
        String trimmed = edtInput.getText().toString().trim();
        if (trimmed.length() != 0) {
            edtInput.setText(trimmed);
            edtInput.setBackground(null);
            edtInput.setCursorVisible(false);
            edtInput.setSelectAllOnFocus(false);
            edtInput.setSelected(false);
            edtInput.clearComposingText();
            text = trimmed;
            callback.onTextDone(toFontStyle());
        }
        resetTypefaceStyle();
    }

    // Resets the swatches, text and styling of the view for a new caption, then builds a new
    // interstitial for Apply.
    public void showForNewText() {
        show();
        viewColor.setBackgroundColor(Color.WHITE);
        viewColorBg.setBackgroundColor(Color.WHITE);
        edtInput.setText("");
        resetTypeface();
        clearUnderline();
        resetStyle();
        clearStrikethrough();
        if (edtInput != null) {
            edtInput.setCursorVisible(true);
        }
        startFontDownload();
    }

    // Copies a saved FontStyle into the fields and the EditText, then builds a new interstitial
    // for Apply.
    public void showForEdit(FontStyle fontStyle) {
        show();
        if (edtInput != null) {
            edtInput.setCursorVisible(true);
        }
        viewColor.setBackgroundColor(fontStyle.getTextColor());
        viewColorBg.setBackgroundColor(fontStyle.getBgColor());

        textStyle = fontStyle.getTextStyle();
        textAlignment = fontStyle.getTextAlign();
        text = fontStyle.getText();
        bgColor = fontStyle.getBgColor();
        textColor = fontStyle.getTextColor();
        typeface = fontStyle.getTypeface();
        edtInput.setTextColor(textColor);
        edtInput.setBackgroundColor(bgColor);
        edtInput.setText(text);
        edtInput.setTypeface(typeface);
        // Bold, italic and underline are rebuilt as HTML tags around the escaped text, so
        // characters such as < stay literal; e.g. a<b with style 1 becomes <b>a&lt;b</b>, shown
        // bold as a<b. Strikethrough uses the paint flag instead.
        if (textStyle == 1) {
            edtInput.setText(Html.fromHtml("<b>" + TextUtils.htmlEncode(String.valueOf(text)) + "</b>"));
        } else if (textStyle == 2) {
            edtInput.setText(Html.fromHtml("<i>" + TextUtils.htmlEncode(String.valueOf(text)) + "</i>"));
        } else if (textStyle == 3) {
            edtInput.setText(Html.fromHtml("<u>" + TextUtils.htmlEncode(String.valueOf(text)) + "</u>"));
        } else if (textStyle == 4) {
            edtInput.setPaintFlags(edtInput.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            edtInput.setText(text);
        }
        // Codes match onClick: 1 left, 0 center, 2 right; any other value leaves the gravity as it
        // is.
        if (textAlignment == 1) {
            edtInput.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        } else if (textAlignment == 0) {
            edtInput.setGravity(Gravity.CENTER);
        } else if (textAlignment == 2) {
            edtInput.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        }
        startFontDownload();
    }

    // Does nothing while the activity is finishing. The picker is built once and reused, and its
    // listener updates bgColor, the EditText background and the swatch on every change.
    public void showBgColorPicker(Activity activity) {
        if (!activity.isFinishing()) {
            if (bgColorPicker == null) {
                bgColorPicker = new ColorPickerDialog(activity, bgColorInit);
                bgColorPicker.setAlphaSliderVisible(true);
                bgColorPicker.setOnColorChangedListener(new ColorPickerDialog.OnColorChangedListener() {

                    @Override
                    public void onColorChanged(int color) {
                        bgColorInit = color;
                        bgColor = color;
                        edtInput.setBackgroundColor(color);
                        viewColorBg.setBackgroundColor(color);
                    }
                });
            }

            bgColorPicker.show();
        }
    }

    // Same pattern as the background picker, but it drives textColor, the text color and the text
    // swatch.
    public void showTextColorPicker(Activity activity) {
        if (!activity.isFinishing()) {
            if (textColorPicker == null) {
                textColorPicker = new ColorPickerDialog(activity, textColorInit);
                textColorPicker.setAlphaSliderVisible(true);
                textColorPicker.setOnColorChangedListener(new ColorPickerDialog.OnColorChangedListener() {

                    @Override
                    public void onColorChanged(int color) {
                        textColorInit = color;
                        textColor = color;
                        edtInput.setTextColor(color);
                        viewColor.setBackgroundColor(color);
                    }
                });
            }

            textColorPicker.show();
        }
    }
}
