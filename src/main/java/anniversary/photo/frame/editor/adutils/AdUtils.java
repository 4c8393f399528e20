/*
 * Ads are kept in three single-slot caches held by MainApplication. The load methods request one
 * Google unified native ad, one Facebook native ad or one Facebook native banner ad, and replace
 * the matching cache with it. The show methods inflate a size-specific layout, bind the cache's
 * last entry into it and report through AdLoadListener. showAdWithFallback is the entry point: the
 * dp size picks a layout pair, and the provider string picks which show runs and which listener
 * reacts to its result. Nothing can be shown until a load has filled a cache, so loadEmptyCaches
 * or an earlier successful show must run first. A show only reads its cache and never removes the
 * ad it displays.
 */
package anniversary.photo.frame.editor.adutils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import anniversary.photo.frame.editor.MainApplication;
import anniversary.photo.frame.editor.R;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;

/**
 * Shows a cached Google or Facebook native ad in a container, falls back to the other network or
 * to own-app promotions, and refetches after a successful show. Every show path ends by hiding the
 * shimmer placeholder.
 */
public class AdUtils {

    /**
     * Requests one Facebook native ad. The listener is told first, and only then is
     * getFacebookNativeAds cleared and the new ad added. A listener that reads that list
     * synchronously therefore still sees the previous contents.
     */
    public static void loadFacebookNativeAd(Context context, String fbId, AdLoadListener listener) {
        System.out.println("fb request++");
        // Each call builds its own NativeAd, and the listener below captures it, so onAdLoaded
        // stores this very object rather than its ad argument.
        NativeAd nativeAd = new NativeAd(context, fbId);
        NativeAdListener facebookNativeAdListener = new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                System.out.println("done fb request++");
                // Failure is reported and the cache is left untouched, so an ad stored by an
                // earlier load stays available to showFacebookNativeAd.
                listener.onResult(false);
                String string = adError.getErrorMessage();
                System.out.println("fb error+" + string);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                System.out.println("done fb request++");
                listener.onResult(true);
                // Clearing before adding keeps the list at one entry: after three successful loads
                // it still has size 1 and holds the newest ad.
                MainApplication.getFacebookNativeAds().clear();
                MainApplication.getFacebookNativeAds().add(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }
        };
        // The listener is attached through the load config, and loadAd returns before any
        // callback, so the cache changes only later, inside onAdLoaded.
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(facebookNativeAdListener).build());
    }

    /**
     * Requests one Facebook native banner ad and keeps only the newest one in getFacebookNativeBannerAds.
     * The listener hears the result before the list is updated.
     */
    public static void loadFacebookBannerAd(Context context, String fbId, AdLoadListener listener) {
        System.out.println("request fb banner++");
        // A fresh NativeBannerAd is made per call, and onAdLoaded compares the incoming ad with it
        // by reference.
        NativeBannerAd nativeBannerAd = new NativeBannerAd(context, fbId);
        NativeAdListener facebookAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                listener.onResult(true);
                String errorMessage = adError.getErrorMessage();
                System.out.println("error banner+" + errorMessage);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // A callback whose ad is some other object returns here without notifying the
                // listener or touching the cache.
                if (nativeBannerAd != ad) {
                    return;
                }
                System.out.println(" done request banner++");
                listener.onResult(true);
                // As with the native ad, clear then add keeps exactly the newest banner, which
                // showFacebookBannerAd reads as the last entry.
                MainApplication.getFacebookNativeBannerAds().clear();
                MainApplication.getFacebookNativeBannerAds().add(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }
        };
        // The request goes out with the listener attached, and its results arrive later through
        // the callbacks above.
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(facebookAdListener).build());
    }

    /**
     * Requests one Google unified native ad. Success arrives through the unified-ad callback and
     * failure through the AdListener. The newest ad replaces whatever getGoogleNativeAds held.
     */
    public static void loadGoogleAd(Context context, String unitId, AdLoadListener listener) {
        System.out.println("google request++");
        // The unit id is fixed in the builder, and both the loaded-ad callback and the failure
        // listener are registered on it before build.
        AdLoader.Builder builder = new AdLoader.Builder(context, unitId);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                System.out.println("done request++");
                listener.onResult(true);
                // Clear then add leaves only the newest unified ad, which is the last entry
                // showGoogleAd reads.
                MainApplication.getGoogleNativeAds().clear();
                MainApplication.getGoogleNativeAds().add(unifiedNativeAd);
            }
        });
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                System.out.println("done request++");
                // No ad is added on failure, so a previously cached Google ad remains showable.
                listener.onResult(false);
            }
        });
        builder.withNativeAdOptions(new NativeAdOptions.Builder().build());
        // build creates the AdLoader and loadAd sends a default AdRequest; both outcomes are
        // reported later through the callbacks above.
        builder.build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * First fill of the caches the shows read: each empty native cache loads the home screen's ad,
     * the native banner cache the frame list's. A successful show then refills its cache with its
     * own screen's id.
     */
    public static void loadEmptyCaches(Context context) {
        // One listener is shared by all three loads, because nothing here depends on whether a
        // fill succeeds.
        AdLoadListener ignored = new AdLoadListener() {
            @Override
            public void onResult(boolean success) {
            }
        };
        // Each cache is tested on its own: with only the banner cache empty, one request goes out,
        // and with all three filled, none does.
        if (MainApplication.getGoogleNativeAds().isEmpty()) {
            loadGoogleAd(context, AdUnitConfig.googleNativeHomeAdId, ignored);
        }
        if (MainApplication.getFacebookNativeAds().isEmpty()) {
            loadFacebookNativeAd(context, AdUnitConfig.facebookNativeHomeAdId, ignored);
        }
        if (MainApplication.getFacebookNativeBannerAds().isEmpty()) {
            loadFacebookBannerAd(context, AdUnitConfig.facebookNativeListFrameBannerAdId, ignored);
        }
    }

    /**
     * Fills linearLayout with an ad sizeDp dp tall. Only 50, 100, 200 and 300 are handled; any other
     * size returns at once and leaves the shimmer visible. googleAdId is the Google unit id,
     * facebookAdId the Facebook id, and provider the mode: "Google", "Facebook", "Google_Fail_Facebook",
     * "Facebook_Fail_Google" or "Any". An unknown mode only hides the shimmer. A null mode throws
     * NullPointerException from the string switch.
     */
    public static void showAdWithFallback(Activity activity, LinearLayout linearLayout, ShimmerFrameLayout shimmerFrameLayout, String googleAdId, String facebookAdId, String provider, int sizeDp) {
        // Every case that breaks instead of returning must assign this. It becomes the listener
        // for the Facebook banner shown after the switch.
        AdLoadListener bannerListener;
        // The layout ids stay 0 until a size case sets them, and the outer default returns before
        // they could be used.
        int facebookLayout = 0;
        int googleLayout = 0;
        switch (sizeDp) {
            case 50:
                facebookLayout = R.layout.ad_facebook_layout_50_dp;
                googleLayout = R.layout.ad_google_layout_50_dp;
                // At 50 dp the Facebook side of every mode is the native banner cache. The modes
                // that need it only assign bannerListener and break, and the banner call after the
                // outer switch does the showing; the Google modes call showGoogleAd and return.
                switch (provider) {
                    case "Google":
                        // Shows the cached Google ad. On success, googleAdId is refetched so the next
                        // show has a fresh ad; on failure, own-app promotions fill the container.
                        showGoogleAd(activity, linearLayout, googleLayout, new AdLoadListener() {
                            @Override
                            public void onResult(boolean success) {
                                // The shimmer is hidden before branching, so it disappears on
                                // success and on failure alike.
                                shimmerFrameLayout.setVisibility(View.GONE);
                                if (success) {
                                    // The ad just shown stays in the cache until this load
                                    // succeeds and replaces it; if the load fails, the next show
                                    // binds the same ad again.
                                    AdUtils.loadGoogleAd(activity, googleAdId, new AdLoadListener() {
                                        @Override
                                        public void onResult(boolean success) {
                                        }
                                    });
                                } else {
                                    // Own-app promotions take the container when the Google cache
                                    // is empty or its last entry is not a UnifiedNativeAd.
                                    OwnAppHelper.showOwnApps50Dp(activity, linearLayout);
                                    shimmerFrameLayout.setVisibility(View.GONE);
                                }
                            }
                        });
                        return;
                    // Only the listener is chosen here; the banner show itself happens after the
                    // outer switch, using the 50 dp Facebook layout.
                    case "Facebook":
                        bannerListener = new AdLoadListener() {
                            @Override
                            public void onResult(boolean success) {
                                shimmerFrameLayout.setVisibility(View.GONE);
                                if (success) {
                                    // Success refills the banner cache, not the native ad cache,
                                    // with facebookAdId.
                                    AdUtils.loadFacebookBannerAd(activity, facebookAdId, new AdLoadListener() {
                                        @Override
                                        public void onResult(boolean success) {
                                        }
                                    });
                                } else {
                                    OwnAppHelper.showOwnApps50Dp(activity, linearLayout);
                                    shimmerFrameLayout.setVisibility(View.GONE);
                                }
                            }
                        };
                        break;
                    case "Google_Fail_Facebook":
                        // This listener hides the shimmer and refetches googleAdId on success. On
                        // failure it tries the Facebook banner in the 50 dp Facebook layout, and
                        // only then own-app promotions.
                        showGoogleAd(activity, linearLayout, googleLayout, new GoogleFailFacebook50Listener(shimmerFrameLayout, activity, googleAdId, linearLayout));
                        return;
                    case "Facebook_Fail_Google":
                        // It reacts to the banner shown after the switch: success refetches the
                        // banner with facebookAdId, and failure tries the cached Google ad in the
                        // 50 dp Google layout, then own-app promotions.
                        bannerListener = new FacebookFailGoogle50Listener(shimmerFrameLayout, activity, facebookAdId, linearLayout);
                        break;
                    case "Any":
                        // An odd randomNumber picks the Facebook banner and an even one the Google ad:
                        // 7 goes to Facebook, 4 to Google. -3 % 2 is -1, still nonzero, so
                        // negative odd values also pick Facebook.
                        if (NativeAdBinder.randomNumber() % 2 != 0) {
                            bannerListener = new AdLoadListener() {
                                @Override
                                public void onResult(boolean success) {
                                    shimmerFrameLayout.setVisibility(View.GONE);
                                    if (success) {
                                        AdUtils.loadFacebookBannerAd(activity, facebookAdId, new AdLoadListener() {
                                            @Override
                                            public void onResult(boolean success) {
                                            }
                                        });
                                    } else {
                                        OwnAppHelper.showOwnApps50Dp(activity, linearLayout);
                                        shimmerFrameLayout.setVisibility(View.GONE);
                                    }
                                }
                            };
                            break;
                        } else {
                            // Even values show the Google ad and return here, so this path never
                            // reaches the banner call and leaves bannerListener unassigned, which
                            // Java allows because control cannot reach its use.
                            showGoogleAd(activity, linearLayout, googleLayout, new AdLoadListener() {
                                @Override
                                public void onResult(boolean success) {
                                    shimmerFrameLayout.setVisibility(View.GONE);
                                    if (success) {
                                        AdUtils.loadGoogleAd(activity, googleAdId, new AdLoadListener() {
                                            @Override
                                            public void onResult(boolean success) {
                                            }
                                        });
                                    } else {
                                        OwnAppHelper.showOwnApps50Dp(activity, linearLayout);
                                        shimmerFrameLayout.setVisibility(View.GONE);
                                    }
                                }
                            });
                            return;
                        }
                    // An unknown mode hides the placeholder and returns, leaving linearLayout's
                    // children and visibility as they were.
                    default:
                        shimmerFrameLayout.setVisibility(View.GONE);
                        return;
                }
                // Reached only from the cases that set bannerListener; execution continues to the
                // banner call at the end.
                break;
            // The 100 dp block mirrors the 50 dp one, with the 100 dp layouts and
            // showOwnApps100Dp; only the order of the mode cases differs, and that does not change
            // behaviour.
            case 100:
                facebookLayout = R.layout.ad_facebook_layout_100_dp;
                googleLayout = R.layout.ad_google_layout_100_dp;
                switch (provider) {
                    case "Facebook_Fail_Google":
                        // This is the same chain as at 50 dp, with the 100 dp Google layout as the
                        // second try.
                        bannerListener = new FacebookFailGoogle100Listener(shimmerFrameLayout, activity, facebookAdId, linearLayout);
                        break;
                    case "Google_Fail_Facebook":
                        showGoogleAd(activity, linearLayout, googleLayout, new GoogleFailFacebook100Listener(shimmerFrameLayout, activity, googleAdId, linearLayout));
                        return;
                    case "Facebook":
                        bannerListener = new AdLoadListener() {
                            @Override
                            public void onResult(boolean success) {
                                shimmerFrameLayout.setVisibility(View.GONE);
                                if (success) {
                                    AdUtils.loadFacebookBannerAd(activity, facebookAdId, new AdLoadListener() {
                                        @Override
                                        public void onResult(boolean success) {
                                        }
                                    });
                                } else {
                                    OwnAppHelper.showOwnApps100Dp(activity, linearLayout);
                                    shimmerFrameLayout.setVisibility(View.GONE);
                                }
                            }
                        };
                        break;
                    case "Google":
                        showGoogleAd(activity, linearLayout, googleLayout, new AdLoadListener() {
                            @Override
                            public void onResult(boolean success) {
                                shimmerFrameLayout.setVisibility(View.GONE);
                                if (success) {
                                    AdUtils.loadGoogleAd(activity, googleAdId, new AdLoadListener() {
                                        @Override
                                        public void onResult(boolean success) {
                                        }
                                    });
                                } else {
                                    OwnAppHelper.showOwnApps100Dp(activity, linearLayout);
                                    shimmerFrameLayout.setVisibility(View.GONE);
                                }
                            }
                        });
                        return;
                    case "Any":
                        // Same parity pick as at 50 dp: an odd value assigns a banner listener and
                        // breaks, and an even one shows Google and returns.
                        if (NativeAdBinder.randomNumber() % 2 != 0) {
                            bannerListener = new AdLoadListener() {
                                @Override
                                public void onResult(boolean success) {
                                    shimmerFrameLayout.setVisibility(View.GONE);
                                    if (success) {
                                        AdUtils.loadFacebookBannerAd(activity, facebookAdId, new AdLoadListener() {
                                            @Override
                                            public void onResult(boolean success) {
                                            }
                                        });
                                    } else {
                                        OwnAppHelper.showOwnApps100Dp(activity, linearLayout);
                                        shimmerFrameLayout.setVisibility(View.GONE);
                                    }
                                }
                            };
                            break;
                        } else {
                            showGoogleAd(activity, linearLayout, googleLayout, new AdLoadListener() {
                                @Override
                                public void onResult(boolean success) {
                                    shimmerFrameLayout.setVisibility(View.GONE);
                                    if (success) {
                                        AdUtils.loadGoogleAd(activity, googleAdId, new AdLoadListener() {
                                            @Override
                                            public void onResult(boolean success) {
                                            }
                                        });
                                    } else {
                                        OwnAppHelper.showOwnApps100Dp(activity, linearLayout);
                                        shimmerFrameLayout.setVisibility(View.GONE);
                                    }
                                }
                            });
                            return;
                        }
                    default:
                        shimmerFrameLayout.setVisibility(View.GONE);
                        return;
                }
                break;
            // From 200 dp on, "Facebook" and the odd branch of "Any" show the full Facebook native
            // ad through showFacebookNativeAd and return. Only "Facebook_Fail_Google" assigns
            // bannerListener and reaches the banner call.
            case 200:
                facebookLayout = R.layout.ad_facebook_layout_200_dp;
                googleLayout = R.layout.ad_google_layout_200_dp;
                switch (provider) {
                    case "Facebook_Fail_Google":
                        // This mode still reads the native banner cache, inflated into the 200 dp
                        // Facebook layout, and not the native ad cache that "Facebook" reads.
                        bannerListener = new FacebookFailGoogle200Listener(shimmerFrameLayout, activity, facebookAdId, linearLayout);
                        break;
                    case "Google_Fail_Facebook":
                        // On Google failure this listener's fallback also reads the banner cache,
                        // using the 200 dp Facebook layout.
                        showGoogleAd(activity, linearLayout, googleLayout, new GoogleFailFacebook200Listener(shimmerFrameLayout, activity, googleAdId, linearLayout));
                        return;
                    case "Facebook":
                        // On success, facebookAdId refetches the native ad cache through
                        // loadFacebookNativeAd, whereas at 50 and 100 dp the same parameter
                        // refetches the banner cache.
                        showFacebookNativeAd(activity, linearLayout, facebookLayout, new AdLoadListener() {
                            @Override
                            public void onResult(boolean success) {
                                shimmerFrameLayout.setVisibility(View.GONE);
                                if (success) {
                                    AdUtils.loadFacebookNativeAd(activity, facebookAdId, new AdLoadListener() {
                                        @Override
                                        public void onResult(boolean success) {
                                        }
                                    });
                                } else {
                                    OwnAppHelper.showOwnApps200Dp(activity, linearLayout);
                                    shimmerFrameLayout.setVisibility(View.GONE);
                                }
                            }
                        });
                        return;
                    case "Google":
                        showGoogleAd(activity, linearLayout, googleLayout, new AdLoadListener() {
                            @Override
                            public void onResult(boolean success) {
                                shimmerFrameLayout.setVisibility(View.GONE);
                                if (success) {
                                    AdUtils.loadGoogleAd(activity, googleAdId, new AdLoadListener() {
                                        @Override
                                        public void onResult(boolean success) {
                                        }
                                    });
                                } else {
                                    OwnAppHelper.showOwnApps200Dp(activity, linearLayout);
                                    shimmerFrameLayout.setVisibility(View.GONE);
                                }
                            }
                        });
                        return;
                    case "Any":
                        // Odd values take the Facebook native ad and even ones the Google ad, and
                        // both branches return, so this mode never uses bannerListener at 200 dp.
                        if (NativeAdBinder.randomNumber() % 2 != 0) {
                            showFacebookNativeAd(activity, linearLayout, facebookLayout, new AdLoadListener() {
                                @Override
                                public void onResult(boolean success) {
                                    shimmerFrameLayout.setVisibility(View.GONE);
                                    if (success) {
                                        AdUtils.loadFacebookNativeAd(activity, facebookAdId, new AdLoadListener() {
                                            @Override
                                            public void onResult(boolean success) {
                                            }
                                        });
                                    } else {
                                        OwnAppHelper.showOwnApps200Dp(activity, linearLayout);
                                        shimmerFrameLayout.setVisibility(View.GONE);
                                    }
                                }
                            });
                            return;
                        } else {
                            showGoogleAd(activity, linearLayout, googleLayout, new AdLoadListener() {
                                @Override
                                public void onResult(boolean success) {
                                    shimmerFrameLayout.setVisibility(View.GONE);
                                    if (success) {
                                        AdUtils.loadGoogleAd(activity, googleAdId, new AdLoadListener() {
                                            @Override
                                            public void onResult(boolean success) {
                                            }
                                        });
                                    } else {
                                        OwnAppHelper.showOwnApps200Dp(activity, linearLayout);
                                        shimmerFrameLayout.setVisibility(View.GONE);
                                    }
                                }
                            });
                            return;
                        }
                    default:
                        shimmerFrameLayout.setVisibility(View.GONE);
                        return;
                }
                break;
            // The 300 dp block repeats the 200 dp arrangement, with the 300 dp layouts and
            // showOwnApps300Dp.
            case 300:
                facebookLayout = R.layout.ad_facebook_layout_300_dp;
                googleLayout = R.layout.ad_google_layout_300_dp;
                switch (provider) {
                    case "Facebook_Fail_Google":
                        // As at 200 dp, this mode shows the banner cache, while "Facebook" shows
                        // the native ad cache.
                        bannerListener = new FacebookFailGoogle300Listener(shimmerFrameLayout, activity, facebookAdId, linearLayout);
                        break;
                    case "Google_Fail_Facebook":
                        showGoogleAd(activity, linearLayout, googleLayout, new GoogleFailFacebook300Listener(shimmerFrameLayout, activity, googleAdId, linearLayout));
                        return;
                    case "Facebook":
                        showFacebookNativeAd(activity, linearLayout, facebookLayout, new AdLoadListener() {
                            @Override
                            public void onResult(boolean success) {
                                shimmerFrameLayout.setVisibility(View.GONE);
                                if (success) {
                                    AdUtils.loadFacebookNativeAd(activity, facebookAdId, new AdLoadListener() {
                                        @Override
                                        public void onResult(boolean success) {
                                        }
                                    });
                                } else {
                                    OwnAppHelper.showOwnApps300Dp(activity, linearLayout);
                                    shimmerFrameLayout.setVisibility(View.GONE);
                                }
                            }
                        });
                        return;
                    case "Google":
                        showGoogleAd(activity, linearLayout, googleLayout, new AdLoadListener() {
                            @Override
                            public void onResult(boolean success) {
                                shimmerFrameLayout.setVisibility(View.GONE);
                                if (success) {
                                    AdUtils.loadGoogleAd(activity, googleAdId, new AdLoadListener() {
                                        @Override
                                        public void onResult(boolean success) {
                                        }
                                    });
                                } else {
                                    OwnAppHelper.showOwnApps300Dp(activity, linearLayout);
                                    shimmerFrameLayout.setVisibility(View.GONE);
                                }
                            }
                        });
                        return;
                    case "Any":
                        // Both branches return: the odd one shows the Facebook native ad and the
                        // even one the Google ad.
                        if (NativeAdBinder.randomNumber() % 2 != 0) {
                            showFacebookNativeAd(activity, linearLayout, facebookLayout, new AdLoadListener() {
                                @Override
                                public void onResult(boolean success) {
                                    shimmerFrameLayout.setVisibility(View.GONE);
                                    if (success) {
                                        AdUtils.loadFacebookNativeAd(activity, facebookAdId, new AdLoadListener() {
                                            @Override
                                            public void onResult(boolean success) {
                                            }
                                        });
                                    } else {
                                        OwnAppHelper.showOwnApps300Dp(activity, linearLayout);
                                        shimmerFrameLayout.setVisibility(View.GONE);
                                    }
                                }
                            });
                            return;
                        } else {
                            showGoogleAd(activity, linearLayout, googleLayout, new AdLoadListener() {
                                @Override
                                public void onResult(boolean success) {
                                    shimmerFrameLayout.setVisibility(View.GONE);
                                    if (success) {
                                        AdUtils.loadGoogleAd(activity, googleAdId, new AdLoadListener() {
                                            @Override
                                            public void onResult(boolean success) {
                                            }
                                        });
                                    } else {
                                        OwnAppHelper.showOwnApps300Dp(activity, linearLayout);
                                        shimmerFrameLayout.setVisibility(View.GONE);
                                    }
                                }
                            });
                            return;
                        }
                    default:
                        shimmerFrameLayout.setVisibility(View.GONE);
                        return;
                }
                break;
            // Sizes such as 0, 150 or 250 end here, before any inflation or listener call.
            default:
                return;
        }

        // Only breaking cases reach this line, and each of them assigned bannerListener.
        showFacebookBannerAd(activity, linearLayout, facebookLayout, bannerListener);
    }

    /**
     * Shows the last item of getFacebookNativeAds if it is a Facebook NativeAd, replacing the
     * container's children. It reports false when the list is empty or the last item has another
     * type, leaving the container as it was. The listener runs synchronously on the calling
     * thread.
     */
    public static void showFacebookNativeAd(Activity activity, LinearLayout linearLayout, int layoutId, AdLoadListener listener) {
        // Layout layoutId must have a LinearLayout root, or this cast throws ClassCastException. The view
        // is inflated even when no ad is shown.
        LinearLayout adView = (LinearLayout) activity.getLayoutInflater().inflate(layoutId, null);
        // The cache is read in place and the ad is not removed, so it stays bindable until a later
        // load replaces it.
        ArrayList<Object> ads = MainApplication.getFacebookNativeAds();
        // size() - 1 != -1 tests for a non-empty list: an empty list gives -1 and skips to the
        // false report, and a one-entry list gives 0.
        if (ads.size() - 1 != -1) {
            // The last entry is the newest, and since the load methods clear before adding, a
            // one-entry list yields index 0.
            Object lastAd = ads.get(ads.size() - 1);
            // instanceof is false for a null entry or an entry of any other type, and both end in
            // the false report below.
            if (lastAd instanceof NativeAd) {
                NativeAdBinder.bindNativeAd(activity, (NativeAd) lastAd, adView);
                // Old children, whether an earlier ad or own-app promotions, are removed so only
                // the new ad view remains.
                linearLayout.removeAllViews();
                linearLayout.addView(adView);
                // The listener runs only after the view is attached, so a refetch it starts
                // replaces the cache entry without removing the ad view already on screen.
                listener.onResult(true);
                return;
            }
        }
        // On failure the container is untouched and the inflated view is simply dropped.
        listener.onResult(false);
    }

    /**
     * Same as showFacebookNativeAd, but for a NativeBannerAd taken from getFacebookNativeBannerAds.
     */
    public static void showFacebookBannerAd(Activity activity, LinearLayout linearLayout, int layoutId, AdLoadListener listener) {
        LinearLayout adView = (LinearLayout) activity.getLayoutInflater().inflate(layoutId, null);
        // This reads the banner cache, which loadFacebookBannerAd fills, and not the native ad
        // cache.
        ArrayList<Object> ads = MainApplication.getFacebookNativeBannerAds();
        if (ads.size() - 1 != -1) {
            Object lastAd = ads.get(ads.size() - 1);
            if (lastAd instanceof NativeBannerAd) {
                NativeAdBinder.bindNativeBannerAd(activity, (NativeBannerAd) lastAd, adView);
                linearLayout.removeAllViews();
                linearLayout.addView(adView);
                listener.onResult(true);
                return;
            }
        }
        listener.onResult(false);
    }

    /**
     * Same pattern for a UnifiedNativeAd from getGoogleNativeAds. Unlike the Facebook variants, it
     * also makes the container visible.
     */
    public static void showGoogleAd(Activity activity, LinearLayout linearLayout, int layoutId, AdLoadListener adLoadListener) {
        // Layout layoutId must have a UnifiedNativeAdView root, or this cast throws ClassCastException.
        UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(layoutId, null);
        // This reads the cache that loadGoogleAd fills, and like the Facebook variants it does not
        // remove the ad it shows.
        ArrayList<Object> ads = MainApplication.getGoogleNativeAds();
        // An empty list reports false at once, and the inflated view is discarded.
        if (ads.size() - 1 == -1) {
            adLoadListener.onResult(false);
            return;
        }
        Object lastAd = ads.get(ads.size() - 1);
        // An entry of another type, or a null entry, falls through to the false report below and
        // leaves the container as it was.
        if (lastAd instanceof UnifiedNativeAd) {
            NativeAdBinder.bindUnifiedNativeAd((UnifiedNativeAd) lastAd, unifiedNativeAdView);
            // Visibility is set only on success; the failure paths leave it unchanged.
            linearLayout.setVisibility(View.VISIBLE);
            linearLayout.removeAllViews();
            linearLayout.addView(unifiedNativeAdView);
            adLoadListener.onResult(true);
            return;
        }
        adLoadListener.onResult(false);
    }
}
