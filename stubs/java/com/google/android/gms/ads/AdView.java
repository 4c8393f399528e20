// Stand-in for Google Mobile Ads 19.x AdView: not the real SDK; a banner view that, once loaded, shows
// "Ad <unit id>". An empty ad unit id fails. Callbacks come on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class AdView extends FrameLayout {
    /**
     * Defaults to BANNER; the real view needs setAdSize before loadAd.
     */
    private AdSize adSize = AdSize.BANNER;
    private String adUnitId;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // A null id reports onAdFailedToLoad; the real view throws IllegalStateException.
        LoadAdError error = StandIn.loadError(adUnitId);
        StandIn.post(() -> {
            if (error == null) {
                TextView text = new TextView(getContext());
                text.setText("Ad " + adUnitId);
                text.setMinHeight((int) (adSize.height * getResources().getDisplayMetrics().density));
                removeAllViews();
                addView(text);
            }
            if (listener == null) return;
            if (error == null) listener.onAdLoaded();
            else listener.onAdFailedToLoad(error);
        });
    }
}
