package anniversary.photo.frame.editor.adutils;

import android.content.Context;

import anniversary.photo.frame.editor.R;
import anniversary.photo.frame.editor.RemoteConfig;
import anniversary.photo.frame.editor.ui.activity.LoadingActivity;

import core.util.PrefsHelper;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Process-wide ad setup. Each placement has a provider name plus a Google id and, for most
 * placements, a Facebook id. These are held in public static fields that every screen reads after
 * loading has run.
 */
public class AdUnitConfig {

    /**
     * Every field starts as an empty string. A read before loading, or of a placement the stored
     * data leaves out, sees "".
     */
    public static String facebookSavedPhotoClickInterAdId = "", googleNativeHomeAdId = "", googleNativePhotoGalleryAdId = "", googleNativeSavedPhotoAdId = "", googleNativeFrameAdapterAdId = "", googleNativeListFrameAdId = "", googleNativePhotoDetailAdId = "", facebookNativeHomeAdId = "", facebookNativePhotoGalleryAdId = "", facebookNativeSavedPhotoAdId = "", facebookNativeFrameAdapterAdId = "", facebookNativeListFrameBannerAdId = "", facebookNativePhotoDetailBannerAdId = "";
    public static String googleBannerCollegeAdId = "", googleBannerMirrorAdId = "", googleBannerPhotoFrameAdId = "", googleBannerStickerAdId = "", facebookBannerCollegeAdId = "", facebookBannerMirrorAdId = "", facebookBannerPhotoFrameAdId = "", facebookBannerStickerAdId = "", googleRewardFrameSaveAdId = "", googleRewardCollageSaveAdId = "", googleRewardMirrorSaveAdId = "";

    /**
     * Provider values are used as given. The default branch writes "Google", while the parsed
     * branch copies whatever text the stored entry holds.
     */
    public static String homeScreenInterProvider = "", saveScreenInterProvider = "", googleHomeScreenInterAdId = "", splashScreenInterProvider = "", googleSaveScreenInterAdId = "", saveCollageInterProvider = "", googleSplashScreenLoadingInterAdId = "", saveMirrorInterProvider = "", googleSaveCollageInterAdId = "", dialogTextInterProvider = "", googleSaveMirrorInterAdId = "", downloadFrameInterProvider = "", googleDialogTextInterAdId = "", galleryInterProvider = "", googleDownloadFrameInterAdId = "", photoFrameInterProvider = "", googleGalleryInterAdId = "", photoEditorInterProvider = "", googlePhotoFrameInterAdId = "", photoGalleryInterProvider = "", googlePhotoEditorInterAdId = "", frameCategoryInterProvider = "", googlePhotoGalleryInterAdId = "", savedPhotoClickInterProvider = "", googleFrameCategoryInterAdId = "", nativeHomeProvider = "", googleSavedPhotoClickInterAdId = "", nativePhotoGalleryProvider = "", googleAppOpenAdId ="", nativeSavedPhotoProvider = "", facebookHomeScreenInterAdId = "", nativeFrameAdapterProvider = "", facebookSaveScreenInterAdId = "", nativeListFrameProvider = "", facebookSplashScreenInterAdId = "", nativePhotoDetailProvider = "", facebookSaveCollageInterAdId = "", bannerCollegeProvider = "", facebookSaveMirrorInterAdId = "", bannerMirrorProvider = "", facebookDialogTextInterAdId = "", bannerPhotoFrameProvider = "", facebookDownloadFrameInterAdId = "", bannerStickerProvider = "", facebookGalleryInterAdId = "", rewardFrameSaveProvider = "", facebookPhotoFrameInterAdId = "", rewardCollageSaveProvider = "", facebookPhotoEditorInterAdId = "", rewardMirrorSaveProvider = "", facebookPhotoGalleryInterAdId = "",  appOpenProvider = "", facebookFrameCategoryInterAdId = "";

    /**
     * Entry point from loading. When openNext is true, the next screen opens on the given context
     * once the fields are set. Then the native ad caches still empty get their first ad.
     */
    public static void loadAdConfig(Context context, boolean openNext) {
        applyStoredOrDefaultAdConfig(context, openNext);
        AdUtils.loadEmptyCaches(context);
    }

    /**
     * Each entry's ad name picks the placement whose fields it overwrites, matched exactly and
     * case-sensitively. Names with no case are skipped. If a name appears twice, the later entry
     * wins. Placements missing from the data keep whatever they held before: an empty string on
     * first load, not the resource defaults. An entry whose name is null makes the String switch
     * throw NullPointerException.
     */
    static void parseAndApplyAdConfig(Context context, String adData, boolean openNext) {
        AdConfig[] adConfig = new com.google.gson.Gson().fromJson(adData, AdConfig[].class);
        // The list has the same order as the parsed array, and that order decides which duplicate
        // entry wins.
        ArrayList<AdConfig> adConfigList = new ArrayList<AdConfig>(Arrays.asList(adConfig));
        for (int i = 0; i < adConfigList.size(); i++) {
            // The case labels mix capitalisation and separators, for example
            // "Interstitial_Save_mirror_activity" next to "Interstitial_SaveCollage_activity". The
            // stored names must match them letter for letter.
            switch (adConfigList.get(i).getAdName()) {

                case "Interstitial_Home_Screen":
                    googleHomeScreenInterAdId = adConfigList.get(i).getGoogleAdId();
                    facebookHomeScreenInterAdId = adConfigList.get(i).getFacebookAdId();
                    homeScreenInterProvider = adConfigList.get(i).getAdProvider();
                    break;

                case "Interstitial_Save_Screen":
                    googleSaveScreenInterAdId = adConfigList.get(i).getGoogleAdId();
                    facebookSaveScreenInterAdId = adConfigList.get(i).getFacebookAdId();
                    saveScreenInterProvider = adConfigList.get(i).getAdProvider();
                    break;

                case "Interstitial_Splash_Screen":
                    googleSplashScreenLoadingInterAdId = adConfigList.get(i).getGoogleAdId();
                    facebookSplashScreenInterAdId = adConfigList.get(i).getFacebookAdId();
                    splashScreenInterProvider = adConfigList.get(i).getAdProvider();
                    break;

                case "Interstitial_SaveCollage_activity":
                    googleSaveCollageInterAdId = adConfigList.get(i).getGoogleAdId();
                    facebookSaveCollageInterAdId = adConfigList.get(i).getFacebookAdId();
                    saveCollageInterProvider = adConfigList.get(i).getAdProvider();
                    break;

                case "Interstitial_Save_mirror_activity":
                    googleSaveMirrorInterAdId = adConfigList.get(i).getGoogleAdId();
                    facebookSaveMirrorInterAdId = adConfigList.get(i).getFacebookAdId();
                    saveMirrorInterProvider = adConfigList.get(i).getAdProvider();
                    break;

                case "Interstitial_dialog_text_activity":
                    googleDialogTextInterAdId = adConfigList.get(i).getGoogleAdId();
                    facebookDialogTextInterAdId = adConfigList.get(i).getFacebookAdId();
                    dialogTextInterProvider = adConfigList.get(i).getAdProvider();
                    break;

                case "Interstitial_Download_Frame_activity":
                    googleDownloadFrameInterAdId = adConfigList.get(i).getGoogleAdId();
                    facebookDownloadFrameInterAdId = adConfigList.get(i).getFacebookAdId();
                    downloadFrameInterProvider = adConfigList.get(i).getAdProvider();
                    break;

                case "Interstitial_Gallery_activity":
                    googleGalleryInterAdId = adConfigList.get(i).getGoogleAdId();
                    facebookGalleryInterAdId = adConfigList.get(i).getFacebookAdId();
                    galleryInterProvider = adConfigList.get(i).getAdProvider();
                    break;

                case "Interstitial_Photo_frame_activity":
                    googlePhotoFrameInterAdId = adConfigList.get(i).getGoogleAdId();
                    facebookPhotoFrameInterAdId = adConfigList.get(i).getFacebookAdId();
                    photoFrameInterProvider = adConfigList.get(i).getAdProvider();
                    break;

                case "Interstitial_photo_editor_activity":
                    googlePhotoEditorInterAdId = adConfigList.get(i).getGoogleAdId();
                    facebookPhotoEditorInterAdId = adConfigList.get(i).getFacebookAdId();
                    photoEditorInterProvider = adConfigList.get(i).getAdProvider();
                    break;

                case "Interstitial_Photo_gallery_activity":
                    googlePhotoGalleryInterAdId = adConfigList.get(i).getGoogleAdId();
                    facebookPhotoGalleryInterAdId = adConfigList.get(i).getFacebookAdId();
                    photoGalleryInterProvider = adConfigList.get(i).getAdProvider();
                    break;

                case "Interstitial_frame_Category_Click":
                    googleFrameCategoryInterAdId = adConfigList.get(i).getGoogleAdId();
                    facebookFrameCategoryInterAdId = adConfigList.get(i).getFacebookAdId();
                    frameCategoryInterProvider = adConfigList.get(i).getAdProvider();
                    break;

                case"Interstitial_Saved_Photo_click":
                    googleSavedPhotoClickInterAdId = adConfigList.get(i).getGoogleAdId();
                    facebookSavedPhotoClickInterAdId = adConfigList.get(i).getFacebookAdId();
                    savedPhotoClickInterProvider = adConfigList.get(i).getAdProvider();
                    break;


                case "Native_Home_activity":
                    googleNativeHomeAdId = adConfigList.get(i).getGoogleAdId();
                    facebookNativeHomeAdId = adConfigList.get(i).getFacebookAdId();
                    nativeHomeProvider = adConfigList.get(i).getAdProvider();
                    break;

                case "Native_PhotoGallery_activity":
                    googleNativePhotoGalleryAdId = adConfigList.get(i).getGoogleAdId();
                    facebookNativePhotoGalleryAdId = adConfigList.get(i).getFacebookAdId();
                    nativePhotoGalleryProvider = adConfigList.get(i).getAdProvider();
                    break;

                case "Native_Gallery_activity":
                    // values of this placement are read but not kept
                    adConfigList.get(i).getGoogleAdId();
                    adConfigList.get(i).getFacebookAdId();
                    adConfigList.get(i).getAdProvider();
                    break;

                case "Native_SavedPhoto_activity":
                    googleNativeSavedPhotoAdId = adConfigList.get(i).getGoogleAdId();
                    facebookNativeSavedPhotoAdId = adConfigList.get(i).getFacebookAdId();
                    nativeSavedPhotoProvider = adConfigList.get(i).getAdProvider();
                    break;

                case "Native_Frame_adapter":
                    googleNativeFrameAdapterAdId = adConfigList.get(i).getGoogleAdId();
                    facebookNativeFrameAdapterAdId = adConfigList.get(i).getFacebookAdId();
                    nativeFrameAdapterProvider = adConfigList.get(i).getAdProvider();
                    break;

                // The Facebook id for this placement goes into a field named for a banner. The
                // default branch fills the same field from the native banner key rather than the
                // plain native key.
                case "Native_List_frame":
                    googleNativeListFrameAdId = adConfigList.get(i).getGoogleAdId();
                    facebookNativeListFrameBannerAdId = adConfigList.get(i).getFacebookAdId();
                    nativeListFrameProvider = adConfigList.get(i).getAdProvider();
                    break;

                // As with the list-frame case, the Facebook id lands in the banner-named field
                // that the defaults fill from the native banner key.
                case "Native_photo_detail_activity":
                    googleNativePhotoDetailAdId = adConfigList.get(i).getGoogleAdId();
                    facebookNativePhotoDetailBannerAdId = adConfigList.get(i).getFacebookAdId();
                    nativePhotoDetailProvider = adConfigList.get(i).getAdProvider();
                    break;


                case "Banner_College_activity":
                    googleBannerCollegeAdId = adConfigList.get(i).getGoogleAdId();
                    facebookBannerCollegeAdId = adConfigList.get(i).getFacebookAdId();
                    bannerCollegeProvider = adConfigList.get(i).getAdProvider();
                    break;

                case "Banner_Mirror_activity":
                    googleBannerMirrorAdId = adConfigList.get(i).getGoogleAdId();
                    facebookBannerMirrorAdId = adConfigList.get(i).getFacebookAdId();
                    bannerMirrorProvider = adConfigList.get(i).getAdProvider();
                    break;

                case "Banner_PhotoFrame_activity":
                    googleBannerPhotoFrameAdId = adConfigList.get(i).getGoogleAdId();
                    facebookBannerPhotoFrameAdId = adConfigList.get(i).getFacebookAdId();
                    bannerPhotoFrameProvider = adConfigList.get(i).getAdProvider();
                    break;

                case "Banner_Sticker_activity":
                    googleBannerStickerAdId = adConfigList.get(i).getGoogleAdId();
                    facebookBannerStickerAdId = adConfigList.get(i).getFacebookAdId();
                    bannerStickerProvider = adConfigList.get(i).getAdProvider();
                    break;


                // Rewarded placements keep only the Google id and the provider; any Facebook id in
                // the entry is dropped.
                case "Reward_Frame_Save":
                    googleRewardFrameSaveAdId = adConfigList.get(i).getGoogleAdId();
                    rewardFrameSaveProvider = adConfigList.get(i).getAdProvider();
                    break;

                case "Reward_Collage_Save":
                    googleRewardCollageSaveAdId = adConfigList.get(i).getGoogleAdId();
                    rewardCollageSaveProvider = adConfigList.get(i).getAdProvider();
                    break;

                case "Reward_Mirror_Save":
                    googleRewardMirrorSaveAdId = adConfigList.get(i).getGoogleAdId();
                    rewardMirrorSaveProvider = adConfigList.get(i).getAdProvider();
                    break;


                // App open keeps only the Google id and the provider; a Facebook id in the entry
                // is dropped.
                case"App_Open":
                    googleAppOpenAdId = adConfigList.get(i).getGoogleAdId();
                    appOpenProvider = adConfigList.get(i).getAdProvider();
                    break;

            }
        }
        // This runs only after every entry has been applied, so the next screen sees the full
        // configuration. The context must be a LoadingActivity whenever openNext is true, or the
        // cast throws ClassCastException.
        if (openNext) {
            ((LoadingActivity) context).openNextScreen();
        }
    }

    /**
     * Empty stored data is the only case that loads the resource defaults. Any non-empty value is
     * parsed instead, with no per-placement fallback, so the stored data has to list every
     * placement it wants filled.
     */
    static void applyStoredOrDefaultAdConfig(Context context, boolean openNext) {
        String adData = PrefsHelper.getString(RemoteConfig.adsDataPref, "");
        // The stored value was read with an empty-string default, so a value that was never saved
        // and an empty saved value both take the default branch.
        if (!adData.equals("")) {
            parseAndApplyAdConfig(context, adData, openNext);
        } else {

            // With no stored data, every placement's provider is "Google". The Facebook ids below
            // are still filled, so switching a provider later needs no further lookup.
            homeScreenInterProvider = "Google";
            saveScreenInterProvider = "Google";

            splashScreenInterProvider = "Google";
            saveCollageInterProvider = "Google";
            saveMirrorInterProvider = "Google";
            dialogTextInterProvider = "Google";
            downloadFrameInterProvider = "Google";
            galleryInterProvider = "Google";
            photoFrameInterProvider = "Google";
            photoEditorInterProvider = "Google";
            photoGalleryInterProvider = "Google";
            frameCategoryInterProvider = "Google";

            savedPhotoClickInterProvider = "Google";

            nativeHomeProvider = "Google";
            nativePhotoGalleryProvider = "Google";
            nativeSavedPhotoProvider = "Google";
            nativeFrameAdapterProvider = "Google";
            nativeListFrameProvider = "Google";
            nativePhotoDetailProvider = "Google";

            bannerCollegeProvider = "Google";
            bannerMirrorProvider = "Google";
            bannerPhotoFrameProvider = "Google";
            bannerStickerProvider = "Google";

            appOpenProvider = "Google";

            rewardFrameSaveProvider = "Google";
            rewardCollageSaveProvider = "Google";
            rewardMirrorSaveProvider = "Google";

            //Google Interstitial Ads
            googleSplashScreenLoadingInterAdId = context.getResources().getString(R.string.KEY_GOOGLE_LOADING_INTER);

            // All these share one interstitial key, so per-screen Google ids only differ when they
            // come from the stored data.
            googleHomeScreenInterAdId = context.getResources().getString(R.string.KEY_GOOGLE_INTER);
            googleSaveScreenInterAdId = context.getResources().getString(R.string.KEY_GOOGLE_INTER);
            googleSaveCollageInterAdId = context.getResources().getString(R.string.KEY_GOOGLE_INTER);
            googleSaveMirrorInterAdId = context.getResources().getString(R.string.KEY_GOOGLE_INTER);
            googleDialogTextInterAdId = context.getResources().getString(R.string.KEY_GOOGLE_INTER);
            googleDownloadFrameInterAdId = context.getResources().getString(R.string.KEY_GOOGLE_INTER);
            googleGalleryInterAdId = context.getResources().getString(R.string.KEY_GOOGLE_INTER);
            googlePhotoFrameInterAdId = context.getResources().getString(R.string.KEY_GOOGLE_INTER);
            googlePhotoEditorInterAdId = context.getResources().getString(R.string.KEY_GOOGLE_INTER);
            googlePhotoGalleryInterAdId = context.getResources().getString(R.string.KEY_GOOGLE_INTER);
            googleFrameCategoryInterAdId = context.getResources().getString(R.string.KEY_GOOGLE_INTER);

            googleSavedPhotoClickInterAdId = context.getResources().getString(R.string.KEY_GOOGLE_INTER);

            googleAppOpenAdId = context.getResources().getString(R.string.KEY_GOOGLE_APP_OPEN);


            //Facebook Interstitial Ads
            facebookHomeScreenInterAdId = context.getResources().getString(R.string.KEY_FACEBOOK_INTER);
            facebookSaveScreenInterAdId = context.getResources().getString(R.string.KEY_FACEBOOK_INTER);
            // Unlike the Google side, the Facebook splash id shares the general interstitial key
            // with every other screen.
            facebookSplashScreenInterAdId = context.getResources().getString(R.string.KEY_FACEBOOK_INTER);
            facebookSaveCollageInterAdId = context.getResources().getString(R.string.KEY_FACEBOOK_INTER);
            facebookSaveMirrorInterAdId = context.getResources().getString(R.string.KEY_FACEBOOK_INTER);
            facebookDialogTextInterAdId = context.getResources().getString(R.string.KEY_FACEBOOK_INTER);
            facebookDownloadFrameInterAdId = context.getResources().getString(R.string.KEY_FACEBOOK_INTER);
            facebookGalleryInterAdId = context.getResources().getString(R.string.KEY_FACEBOOK_INTER);
            facebookPhotoFrameInterAdId = context.getResources().getString(R.string.KEY_FACEBOOK_INTER);
            facebookPhotoEditorInterAdId = context.getResources().getString(R.string.KEY_FACEBOOK_INTER);
            facebookPhotoGalleryInterAdId = context.getResources().getString(R.string.KEY_FACEBOOK_INTER);
            facebookFrameCategoryInterAdId = context.getResources().getString(R.string.KEY_FACEBOOK_INTER);

            facebookSavedPhotoClickInterAdId = context.getResources().getString(R.string.KEY_FACEBOOK_INTER);


            //Google Native Ads
            googleNativeHomeAdId = context.getResources().getString(R.string.KEY_GOOGLE_NATIVE);
            googleNativePhotoGalleryAdId = context.getResources().getString(R.string.KEY_GOOGLE_NATIVE);
            googleNativeSavedPhotoAdId = context.getResources().getString(R.string.KEY_GOOGLE_NATIVE);
            googleNativeFrameAdapterAdId = context.getResources().getString(R.string.KEY_GOOGLE_NATIVE);
            googleNativeListFrameAdId = context.getResources().getString(R.string.KEY_GOOGLE_NATIVE);
            googleNativePhotoDetailAdId = context.getResources().getString(R.string.KEY_GOOGLE_NATIVE);
            // looked up but not kept
            context.getResources().getString(R.string.KEY_GOOGLE_NATIVE);

            //Facebook Native Ads
            facebookNativeHomeAdId = context.getResources().getString(R.string.KEY_FACEBOOK_NATIVE);
            facebookNativePhotoGalleryAdId = context.getResources().getString(R.string.KEY_FACEBOOK_NATIVE);
            facebookNativeSavedPhotoAdId = context.getResources().getString(R.string.KEY_FACEBOOK_NATIVE);
            facebookNativeFrameAdapterAdId = context.getResources().getString(R.string.KEY_FACEBOOK_NATIVE);
            // List-frame and photo-detail take the native banner key, matching the banner-named
            // fields the parsed path writes for these placements.
            facebookNativeListFrameBannerAdId = context.getResources().getString(R.string.KEY_FACEBOOK_NATIVE_BANNER);
            facebookNativePhotoDetailBannerAdId = context.getResources().getString(R.string.KEY_FACEBOOK_NATIVE_BANNER);
            // looked up but not kept
            context.getResources().getString(R.string.KEY_FACEBOOK_NATIVE_BANNER);


            //Google Banner Ads
            googleBannerCollegeAdId = context.getResources().getString(R.string.KEY_GOOGLE_BANNER);
            googleBannerMirrorAdId = context.getResources().getString(R.string.KEY_GOOGLE_BANNER);
            googleBannerPhotoFrameAdId = context.getResources().getString(R.string.KEY_GOOGLE_BANNER);
            googleBannerStickerAdId = context.getResources().getString(R.string.KEY_GOOGLE_BANNER);

            // Facebook Banner Ads
            facebookBannerCollegeAdId = context.getResources().getString(R.string.KEY_FACEBOOK_BANNER);
            facebookBannerMirrorAdId = context.getResources().getString(R.string.KEY_FACEBOOK_BANNER);
            facebookBannerPhotoFrameAdId = context.getResources().getString(R.string.KEY_FACEBOOK_BANNER);
            facebookBannerStickerAdId = context.getResources().getString(R.string.KEY_FACEBOOK_BANNER);

            // Google Rewarded Ads
            googleRewardFrameSaveAdId = context.getResources().getString(R.string.KEY_GOOGLE_REWARD);
            googleRewardCollageSaveAdId = context.getResources().getString(R.string.KEY_GOOGLE_REWARD);
            googleRewardMirrorSaveAdId = context.getResources().getString(R.string.KEY_GOOGLE_REWARD);

            // Both branches end the same way: fields first, then the next screen. Keep that order
            // so no screen reads half-set ids.
            if (openNext) {
                ((LoadingActivity) context).openNextScreen();
            }
        }
    }
}
