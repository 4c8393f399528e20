/*
 * Fills a list from mixed items: FrameCategory entries become frame thumbnails, and every other
 * non-null entry becomes a native ad slot. Tapping a thumbnail goes through CustomInterstitial,
 * whose FrameClickListener.onFallback logs the frame, stores its ratio and size in shared static
 * fields and starts PhotoFrameActivity for a result. Ad slots are filled according to adMode.
 * adCache maps position / adInterval to the ad shown there, so scrolling back rebinds the same ad,
 * while googleAdIndex walks the app's preloaded Google ads. In modes 1 to 5, a slot with no ad
 * available ends up showing own apps through OwnAppHelper.
 */
package anniversary.photo.frame.editor.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import anniversary.photo.frame.editor.AppConstants;
import anniversary.photo.frame.editor.MainApplication;
import anniversary.photo.frame.editor.R;
import anniversary.photo.frame.editor.RemoteConfig;
import anniversary.photo.frame.editor.adutils.AdUnitConfig;
import anniversary.photo.frame.editor.adutils.CustomInterstitial;
import anniversary.photo.frame.editor.adutils.NativeAdBinder;
import anniversary.photo.frame.editor.adutils.OwnAppHelper;
import anniversary.photo.frame.editor.model.FrameCategory;
import anniversary.photo.frame.editor.ui.activity.PhotoFrameActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FrameAdsAdapter extends RecyclerView.Adapter<FrameAdsAdapter.FrameViewHolder> {

    List<Object> items;
    Activity activity;
    /**
     * Chooses the provider path in bindAdSlot: 0 none, 1 Google, 2 Facebook, 3 Google then
     * Facebook, 4 Facebook then Google, 5 a random pick on each bind.
     */
    int adMode;
    MainApplication app=MainApplication.getInstance();
    /**
     * Holds either a UnifiedNativeAd or a NativeAd per block key. With adInterval 3, positions 6,
     * 7 and 8 all map to key 2 and share one entry.
     */
    private Map<Integer, Object> adCache = new HashMap<>();
    private int adInterval = 3;
    /**
     * Next entry to take from app.getGoogleAds(). It advances only when an ad is taken and wraps
     * from 6 back to 0.
     */
    private int googleAdIndex = 0;
    CustomInterstitial adManager;
    public FrameAdsAdapter(Activity activity, List<Object> items, int adMode) {
        this.activity = activity;
        this.items = items;
        this.adMode = adMode;
        // FrameClickListener is the interstitial's fallback callback, so frame taps reach the
        // editor through it. Ads are requested as soon as the adapter is built.
        adManager = new CustomInterstitial(
                activity,
                AdUnitConfig.frameCategoryInterProvider,
                AdUnitConfig.googleFrameCategoryInterAdId,
                AdUnitConfig.facebookFrameCategoryInterAdId,
                true,
                new FrameClickListener()
        );
        adManager.preloadAds();
        // Only the modes that can show Facebook ads fetch the shared manager. Otherwise
        // fbAdsManager stays null, and the Facebook binders treat that like an unloaded manager.
        if (adMode == 2||adMode == 3||adMode == 4||adMode == 5) {
            fbAdsManager = app.getFacebookAdsManager();
        }
    }
    NativeAdsManager fbAdsManager;


    /**
     * Each listed mode first stops and hides the shimmer. An adMode outside 0 to 5 matches no
     * case, so the shimmer keeps running and nothing is bound.
     */
    private void bindAdSlot(int position, LinearLayout adLayout, TextView txtAd, FrameViewHolder holder) {
        // If ad failed to load, show own app
        switch (adMode) {
            case 0: // None Ads
                holder.shimmerLayout.stopShimmer();
                holder.shimmerLayout.setVisibility(View.GONE);
                txtAd.setVisibility(View.GONE);
                // onBindViewHolder has already hidden the content layout for ad rows, so in mode 0
                // the row shows neither content nor ad.
                holder.adLayout.setVisibility(View.GONE);
                break;
            case 1: // Google Ads
                holder.shimmerLayout.stopShimmer();
                holder.shimmerLayout.setVisibility(View.GONE);
                bindGoogleAd(position, adLayout, txtAd, holder);
                break;
            case 2: // Facebook Ads
                holder.shimmerLayout.stopShimmer();
                holder.shimmerLayout.setVisibility(View.GONE);
                bindFacebookAd(position, adLayout, txtAd, holder);
                break;
            case 3: // Google -> If Failed use Facebook
                holder.shimmerLayout.stopShimmer();
                holder.shimmerLayout.setVisibility(View.GONE);

                bindGoogleAdOrFallback(position, adLayout, txtAd, holder);
                break;
            case 4: // Facebook -> If Failed use Google
                holder.shimmerLayout.stopShimmer();
                holder.shimmerLayout.setVisibility(View.GONE);

                bindFacebookAdWithFallback(position, adLayout, txtAd, holder);
                break;
            case 5: // Both > Facebook or Admob
                holder.shimmerLayout.stopShimmer();
                holder.shimmerLayout.setVisibility(View.GONE);
                // The pick is redrawn on every bind. A key already cached with the other
                // provider's ad is routed back to that ad by the binders, as long as the Facebook
                // manager reports it is loaded.
                if (NativeAdBinder.randomNumber() % 2 != 0) {
                    bindFacebookAd(position, adLayout, txtAd, holder);
                } else {
                    bindGoogleAd(position, adLayout, txtAd, holder);
                }
                break;
        }
    }

    //=======================
    //Google Ads 300dp Layout
    //=======================
    private void bindGoogleAd(int position, LinearLayout adLayout, View txtAd, FrameViewHolder holder) {
        // Inflated on every call, even when the slot ends up showing own apps or is handed to
        // bindFacebookAd.
        @SuppressLint("InflateParams")
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_google_layout_300_dp, null);

        UnifiedNativeAd unifiedNativeAd = null;
        if (app.getGoogleAds() != null && adCache != null) {
            // Example: position 10 with adInterval 3 gives key 3, which positions 9 and 11 share.
            int adKey = position / adInterval;
            if (adCache.containsKey(adKey)) {
                Log.e("FramesAdapter", "bindGoogleAds: have"+adKey);
                if (adCache.get(adKey) instanceof UnifiedNativeAd) {
                    unifiedNativeAd = (UnifiedNativeAd) adCache.get(adKey);
                } else {
                    // A key cached with a Facebook ad (mode 5 rolls again on every bind) keeps it.
                    bindFacebookAd(position, adLayout, (TextView) txtAd, holder);
                    return;
                }
            } else {
                Log.e("FramesAdapter", "bindGoogleAds: not have"+googleAdIndex);
                // With no ads loaded, or googleAdIndex past the list end (for example two ads
                // loaded and index 2), nothing is cached for the key, so a later bind of this slot
                // tries again.
                if (app.getGoogleAds().size() == 0|| app.getGoogleAds().size()<= googleAdIndex) {
                    // No google ads loaded yet
                    unifiedNativeAd = null;
                } else {
                    unifiedNativeAd = (UnifiedNativeAd) app.getGoogleAds().get(googleAdIndex);
                    adCache.put(adKey, unifiedNativeAd);
                    googleAdIndex++;
                    // Because of the wrap, only list entries 0 to 5 are ever handed out, and one
                    // entry can be cached under several keys.
                    if (googleAdIndex == 6) googleAdIndex = 0;
                }
            }
            // Remove any old ad view if already added
            if (adLayout != null) {
                // Cleared before either branch adds a view, so a recycled slot drops the ad view
                // from its previous bind.
                adLayout.removeAllViews();
            }
            if (unifiedNativeAd != null) {
                // Bind and show ad
                NativeAdBinder.bindUnifiedNativeAd(unifiedNativeAd, adView);
                adLayout.addView(adView);
                txtAd.setVisibility(View.GONE);
            } else {
                txtAd.setVisibility(View.GONE);
                // The fallback shows the ad layout and hides the content layout before handing
                // adLayout to OwnAppHelper.
                holder.contentLayout.setVisibility(View.GONE);
                holder.adLayout.setVisibility(View.VISIBLE);
                OwnAppHelper.showOwnApps200Dp(activity, adLayout);
            }
        } else {
            txtAd.setVisibility(View.GONE);
            holder.contentLayout.setVisibility(View.GONE);
            holder.adLayout.setVisibility(View.VISIBLE);
            OwnAppHelper.showOwnApps200Dp(activity, adLayout);
        }
    }

    private void bindGoogleAdOrFallback(int position, LinearLayout adLayout, TextView txtAd, FrameViewHolder holder) {
        @SuppressLint("InflateParams")
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_google_layout_300_dp, null);

        UnifiedNativeAd unifiedNativeAd = null;
        if (app.getGoogleAds() != null) {
            if (adCache == null) return;
            int adKey = position / adInterval;
            if (adCache.containsKey(adKey)) {
                Log.e("FramesAdapter", "bindGoogleAds: have"+adKey);
                // A key cached with a Facebook ad leaves unifiedNativeAd null. The branch below
                // then passes the slot to bindFacebookAd, which finds and reuses that cached ad.
                if (adCache.get(adKey) instanceof UnifiedNativeAd) {
                    unifiedNativeAd = (UnifiedNativeAd) adCache.get(adKey);
                }
            } else {
                Log.e("FramesAdapter", "bindGoogleAds: not have"+googleAdIndex);

                if (app.getGoogleAds().size() == 0|| app.getGoogleAds().size()<= googleAdIndex) {
                    // No google ads loaded yet
                    unifiedNativeAd = null;
                } else {
                    unifiedNativeAd = (UnifiedNativeAd) app.getGoogleAds().get(googleAdIndex);
                    adCache.put(adKey, unifiedNativeAd);
                    googleAdIndex++;
                    if (googleAdIndex == 6) googleAdIndex = 0;
                }
            }
            // Remove any old ad view if already added
            if (adLayout != null) {
                adLayout.removeAllViews();
            }
            if (unifiedNativeAd != null) {
                // Bind and show ad
                NativeAdBinder.bindUnifiedNativeAd(unifiedNativeAd, adView);
                adLayout.addView(adView);
                txtAd.setVisibility(View.GONE);
            } else {
                // No google ad available, use Facebook
                bindFacebookAd(position, adLayout, txtAd, holder);
            }
        } else {
            // No google ads loaded yet, use Facebook
            bindFacebookAd(position, adLayout, txtAd, holder);
        }
    }

    private void bindFacebookAd(int position, LinearLayout adLayout, TextView txtAd, FrameViewHolder holder) {
        System.out.println("ad pos++"+position);
        @SuppressLint("InflateParams")
        View nativeAdView = activity.getLayoutInflater().inflate(R.layout.ad_facebook_layout_200_dp, null);
        NativeAd fbAds=null;
        // Ads are pulled only from a manager that reports isLoaded. Otherwise the slot goes
        // straight to own apps.
        if (fbAdsManager != null && fbAdsManager.isLoaded()) {
            if (adCache == null) return;
            int adKey = position / adInterval;
            System.out.println("adlist size+"+adCache.size());
            if (adCache.containsKey(adKey)) {
                Log.e("FramesAdapter", "bindFbAds: has"+adKey);
                if (adCache.get(adKey) instanceof NativeAd) {
                    fbAds = (NativeAd) adCache.get(adKey);
                } else {
                    // A key already holding a Google ad goes to bindGoogleAd, which reuses that
                    // ad. The return keeps a Facebook view from being added as well.
                    bindGoogleAd(position, adLayout, txtAd, holder);
                    return;
                }
            } else {
                Log.e("FramesAdapter", "bindFbAds: not has"+adKey);
                fbAds = fbAdsManager.nextNativeAd();
                // An invalidated ad is still bound this time but not cached, so the next bind of
                // this key pulls a fresh one. No ad left (null) takes the fallback below.
                if (fbAds != null && !fbAds.isAdInvalidated())
                    adCache.put(adKey,fbAds);
                else
                    Log.w(FrameAdsAdapter.class.getSimpleName(), "Ad is invalidated!");
            }

            if (fbAds != null) {
                // Remove any old ad view if already added
                if (adLayout != null) {
                    adLayout.removeAllViews();
                }
                // NativeAdBinder fills the inflated Facebook layout before it is attached to the
                // slot.
                NativeAdBinder.bindNativeAd(activity, fbAds, nativeAdView);
                adLayout.addView(nativeAdView);
                txtAd.setVisibility(View.GONE);
            } else {
                OwnAppHelper.showOwnApps200Dp(activity, adLayout);
            }
        } else {
            txtAd.setVisibility(View.GONE);
            holder.adLayout.setVisibility(View.VISIBLE);
            holder.contentLayout.setVisibility(View.GONE);
            OwnAppHelper.showOwnApps200Dp(activity, adLayout);
        }
    }

    /**
     * Follows the same lookup as bindFacebookAd, but each path without a Facebook ad ends in
     * bindGoogleAd, which shows own apps if no Google ad is available either.
     */
    private void bindFacebookAdWithFallback(int position, LinearLayout adLayout, TextView txtAd, FrameViewHolder holder) {
        System.out.println("ad pos++"+position);
        @SuppressLint("InflateParams")
        View nativeAdView = activity.getLayoutInflater().inflate(R.layout.ad_facebook_layout_200_dp, null);
        NativeAd fbAds=null;
        if (fbAdsManager != null && fbAdsManager.isLoaded()) {
            if (adCache == null) return;
            int adKey = position / adInterval;
            System.out.println("adlist size+"+adCache.size());
            if (adCache.containsKey(adKey)) {
                Log.e("FramesAdapter", "bindFbAds: has"+adKey);
                if (adCache.get(adKey) instanceof NativeAd) {
                    fbAds = (NativeAd) adCache.get(adKey);
                } else {
                    bindGoogleAd(position, adLayout, txtAd, holder);
                }
            } else {
                Log.e("FramesAdapter", "bindFbAds: not has"+adKey);
                fbAds = fbAdsManager.nextNativeAd();
                if (fbAds != null && !fbAds.isAdInvalidated())
                    adCache.put(adKey,fbAds);
                else
                    Log.w(FrameAdsAdapter.class.getSimpleName(), "Ad is invalidated!");
            }

            if (fbAds != null) {
                // Remove any old ad view if already added
                if (adLayout != null) {
                    adLayout.removeAllViews();
                }
                NativeAdBinder.bindNativeAd(activity, fbAds, nativeAdView);
                adLayout.addView(nativeAdView);
                txtAd.setVisibility(View.GONE);
            } else {
                bindGoogleAd(position, adLayout, txtAd, holder);
            }
        } else {
           bindGoogleAd(position, adLayout, txtAd, holder);
        }
    }

    @Override
    public FrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent and attachToRoot false, so the XML layout params apply without
        // attaching the view early.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pf_recy_item, parent, false);
        return new FrameViewHolder(view);
    }
    /**
     * Static, so it outlives the adapter. FrameClickListener writes it from getWidth() right
     * before the editor starts.
     */
    public static int selectedFrameWidth;
    public static int selectedFrameHeight;
    /**
     * The photo cells behind the opened frame, read by the editor in frame mode: one cell, in the
     * first (1-based) layout for that count.
     */
    public static int selectedItemCount = 1;
    public static int selectedCollageIndex = 1;
    @Override
    public void onBindViewHolder(FrameViewHolder holder, int position) {
        // A frame row shows the content and hides the ad layout, since this holder may have shown
        // an ad slot before.
        if (getItemViewType(position)==0) {
            holder.adLayout.setVisibility(View.GONE);
            holder.contentLayout.setVisibility(View.VISIBLE);
            // The URL is domainUrl, a slash and the item's image name. thumbnail(0.05f) first
            // shows a copy at 5% of full size. The listener hides the spinner on success or
            // failure and returns false both times, so Glide still handles the target as usual.
            Glide.with(activity)
                    .load(RemoteConfig.domainUrl + "/"+((FrameCategory) items.get(position)).getImageName())
                    .thumbnail(0.05f)  // load small version first
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model,
                                                    Target<Drawable> target, boolean isFirstResource) {
                            holder.loadingSpinner.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model,
                                                       Target<Drawable> target, DataSource dataSource,
                                                       boolean isFirstResource) {
                            holder.loadingSpinner.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(holder.thumbnail);

            holder.titleText.setText(((FrameCategory) items.get(position)).getTitle());
            // A new listener on every bind captures this position and hands it to
            // showAdWithFallback. The frame itself is opened by FrameClickListener.onFallback,
            // which indexes items with the int it receives.
            holder.thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adManager.showAdWithFallback(position);
                }
            });
        } else if (getItemViewType(position)==1) {
            holder.adLayout.setVisibility(View.VISIBLE);
            holder.contentLayout.setVisibility(View.GONE);
            // adContainer is the LinearLayout that the binders clear and fill with an ad or own
            // apps.
            bindAdSlot(position, holder.adContainer, holder.adText, holder);
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // instanceof Object holds for any non-null entry, so everything except a FrameCategory
        // becomes an ad row. Only a null entry reaches 2, and onBindViewHolder binds nothing for
        // that type.
        if (items.get(position) instanceof FrameCategory) {
            return 0; // Photo type
        } else if (items.get(position) instanceof Object) {
            return 1; // ad
        } else {
            return 2; // Other
        }
    }
    /**
     * pos must index a FrameCategory, or the casts throw. frameRatio and the static frame
     * size are set before the activity starts. Request code 106 identifies the result.
     */
    class FrameClickListener implements CustomInterstitial.FallbackCallback {
        @Override
        public void onFallback(int pos) {
            // Logs the selected frame and opens the frame editor
            Bundle bundleItem =new Bundle();
            // The frame title is sent under the key "Frame" in a "Frame_Category" Analytics event
            // before navigation.
            bundleItem.putString("Frame",((FrameCategory) items.get(pos)).getTitle());
            FirebaseAnalytics.getInstance(activity).logEvent("Frame_Category", bundleItem);

            AppConstants.frameRatio=((FrameCategory) items.get(pos)).getFramePath();
            Intent intent = new Intent(activity, PhotoFrameActivity.class);
            // putExtra needs FrameCategory to be Serializable or Parcelable. Its folder and frame
            // number are also added as separate extras.
            intent.putExtra("frame", (FrameCategory) items.get(pos));
            intent.putExtra("folder",((FrameCategory) items.get(pos)).getFolder());
            intent.putExtra("framenumber",((FrameCategory) items.get(pos)).getFrameNumber());
            selectedFrameWidth = ((FrameCategory) items.get(pos)).getWidth();
            selectedFrameHeight = ((FrameCategory) items.get(pos)).getHeight();
            activity.startActivityForResult(intent, 106);
        }
    }

    public class FrameViewHolder extends RecyclerView.ViewHolder {

        ImageView thumbnail;
        TextView titleText;
        TextView adText;
        LinearLayout adContainer;
        RelativeLayout contentLayout;
        RelativeLayout adLayout;
        SpinKitView loadingSpinner;
        ShimmerFrameLayout shimmerLayout;
        public FrameViewHolder(View itemView) {
            super(itemView);
            ImageView imgAdLock = itemView.findViewById(R.id.ads_lock);
            thumbnail = itemView.findViewById(R.id.img_recy);
            titleText = itemView.findViewById(R.id.txt_recy);
            adText = itemView.findViewById(R.id.txtad);
            contentLayout = itemView.findViewById(R.id.relative_content);
            adLayout = itemView.findViewById(R.id.relative_ad);
            adContainer = itemView.findViewById(R.id.linear_ad);
            loadingSpinner = itemView.findViewById(R.id.spin_kit);
            shimmerLayout = itemView.findViewById(R.id.shimmer_200);
        }
    }
}
