/*
 * Static helpers fill an inflated ad layout from a Facebook Audience Network NativeAd or
 * NativeBannerAd, or from a Google Mobile Ads UnifiedNativeAd, and then hand the views to that
 * SDK. Each binder finds child views by fixed resource ids, so the layout passed in must contain
 * them. Where the code does not check for null, a missing id causes a NullPointerException on
 * first use. The Facebook binders end by calling registerViewForInteraction, and the Google binder
 * ends with setNativeAd. Calls share no state, and randomNumber does not depend on the binders.
 */
package anniversary.photo.frame.editor.adutils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import anniversary.photo.frame.editor.R;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.VideoController;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class NativeAdBinder {
    public static void bindNativeAd(Context context, NativeAd nativeAd, View adView) {
        // Detaches the ad from any view it was registered to before, so that registering it again
        // at the end starts clean.
        nativeAd.unregisterView();
        ImageView nativeAdIcon = (ImageView) adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
        TextView nativeAdCallToAction = (TextView) adView.findViewById(R.id.native_ad_call_to_action);
        // Attaches the button animation to the call-to-action view only; no other view is
        // animated.
        nativeAdCallToAction.setAnimation(AnimationUtils.loadAnimation(context, R.anim.ad_button_anim));
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        // This NativeAdLayout exists only to satisfy the AdOptionsView constructor and is never
        // added to the hierarchy. The options view is appended to ad_choices_container, which must
        // be a LinearLayout, so binding twice into the same adView adds a second one.
        NativeAdLayout nativeAdLayout = new NativeAdLayout(context);
        ((LinearLayout) adView.findViewById(R.id.ad_choices_container)).addView(new AdOptionsView(context, nativeAd, nativeAdLayout));
        // Only the call-to-action and the title are clickable; the media and icon views are passed
        // to the SDK as separate arguments.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);
        clickableViews.add(nativeAdTitle);
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    /**
     * Follows the same steps as bindNativeAd, but also fills the sponsored label, has no media
     * view, and does not call unregisterView first.
     */
    public static void bindNativeBannerAd(Activity context, NativeBannerAd nativeAdBanner, View adView) {
        TextView nativeAdCallToAction;
        List<View> clickableViews;
        ImageView nativeAdIcon = (ImageView) adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSponsored = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
        TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
        nativeAdCallToAction = (TextView) adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setAnimation(AnimationUtils.loadAnimation(context, R.anim.ad_button_anim));
        nativeAdTitle.setText(nativeAdBanner.getAdvertiserName());
        nativeAdSocialContext.setText(nativeAdBanner.getAdSocialContext());
        nativeAdBody.setText(nativeAdBanner.getAdBodyText());
        nativeAdSponsored.setText(nativeAdBanner.getSponsoredTranslation());
        nativeAdCallToAction.setText(nativeAdBanner.getAdCallToAction());
        NativeAdLayout nativeAdLayout = new NativeAdLayout(context);
        ((LinearLayout) adView.findViewById(R.id.ad_choices_container)).addView(new AdOptionsView(context, nativeAdBanner, nativeAdLayout));
        clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);
        clickableViews.add(nativeAdTitle);
        // The banner overload takes only the icon as its image target, so the layout needs no
        // MediaView.
        nativeAdBanner.registerViewForInteraction(adView, nativeAdIcon, clickableViews);


    }

    /**
     * Registers the asset views on adView first, then fills them only when a headline view exists,
     * and calls setNativeAd last, after every asset is set.
     */
    public static void bindUnifiedNativeAd(UnifiedNativeAd adData, UnifiedNativeAdView adView) {

        // getMediaContent() is called before any null check; the controller is used later to
        // choose between video and a still image.
        final VideoController videoController = adData.getMediaContent().getVideoController();

        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
        adView.setStoreView(adView.findViewById(R.id.appinstall_store));
        // If the layout has no appinstall_headline, this is null and the whole block below is
        // skipped, including setNativeAd.
        TextView headline = (TextView) adView.getHeadlineView();

        // The body view is registered and filled outside the headline check, so the body text is
        // set even when the rest is skipped.
        adView.setBodyView(adView.findViewById(R.id.txtadbody));

        ImageView imggoogle = (ImageView) adView.findViewById(R.id.imggoogle);

        // A null check guards the body view because not every layout passed in needs a txtadbody.
        TextView txtadbody = (TextView) adView.findViewById(R.id.txtadbody);
        if (txtadbody != null)
            txtadbody.setText(adData.getBody());

        if(headline!=null) {

            headline.setText(adData.getHeadline());
            ((TextView) adView.getCallToActionView()).setText(adData.getCallToAction());
            // If getIcon() returns null, the dereference throws; the catch then hides the icon
            // view instead of failing the bind.
            try {
                ((ImageView) adView.getIconView()).setImageDrawable(
                        adData.getIcon().getDrawable());
            } catch (Exception ex) {
                adView.getIconView().setVisibility(View.GONE);
            }

            com.google.android.gms.ads.formats.MediaView mediaView = adView.findViewById(R.id.appinstall_media);
            ImageView mainImageView = adView.findViewById(R.id.appinstall_image);

            // Runs only when the layout has both media views. Exactly one of them is shown, chosen
            // by videoController.hasVideoContent().
            if (mediaView != null && mainImageView != null) {
                if (videoController.hasVideoContent()) {
                    adView.setMediaView(mediaView);
                    mediaView.setVisibility(View.VISIBLE);
                    mainImageView.setVisibility(View.GONE);
                } else {
                    adView.setImageView(mainImageView);
                    mediaView.setVisibility(View.GONE);
                    mainImageView.setVisibility(View.VISIBLE);
                    // Only the first entry of getImages() is shown. A null or empty getImages() leaves the image
                    // view visible with its inflated content.
                    if (adData.getImages() != null && adData.getImages().size() > 0)
                        mainImageView
                                .setImageDrawable(adData.getImages().get(0).getDrawable());
                }
            }

            // Writes the body text to the debug log under the tag AD123.
            Log.d("AD123","" + adData.getBody());
            TextView storeView = ((TextView) adView.getStoreView());

            // Store visibility is handled only when imggoogle exists, and in that case storeView
            // must exist too. Without imggoogle, the store view keeps its inflated state.
            if (imggoogle != null)
                if (adData.getStore() == null) {
                    storeView.setVisibility(View.GONE);
                    imggoogle.setVisibility(View.GONE);
                } else {
                    storeView.setVisibility(View.VISIBLE);
                    imggoogle.setVisibility(View.VISIBLE);
                    storeView.setText(adData.getStore());
                }

            // The layout must contain appinstall_stars, because the ratingBar is used below
            // without a null check.
            RatingBar ratingBar = (RatingBar) adView.getStarRatingView();
            // A null value from getStarRating() hides the rating bar.
            if (adData.getStarRating() == null) {
                ratingBar.setVisibility(View.GONE);
            } else {
                ratingBar.setRating(
                        adData.getStarRating().floatValue());
                ratingBar.setVisibility(View.VISIBLE);
            }
            // Assign native ad object to the native view.
            adView.setNativeAd(adData);
        }
    }

    /**
     * nextInt(99) yields 0 to 98, and adding 1 gives 1 to 99 inclusive. For example, a draw of 0
     * returns 1 and a draw of 98 returns 99.
     */
    public static int randomNumber() {
        Random rand = new Random();
        return rand.nextInt(99) + 1;
    }
}
