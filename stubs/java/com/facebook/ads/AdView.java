// Stand-in for Facebook Audience Network 6.x AdView: not the real SDK; a banner view that, once loaded,
// shows "Ad <placement id>". An empty placement id fails. Callbacks come on the main thread.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AdView extends LinearLayout implements Ad {
    private final String placementId;
    private final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public AdViewLoadConfig buildLoadAdConfig() {
        return new AdViewLoadConfig();
    }

    /**
     * Only onAdLoaded or onError ever fires here; the real AdView also reports impressions and
     * clicks through onLoggingImpression and onAdClicked.
     */
    public void loadAd(AdViewLoadConfig config) {
        StandIn.load(this, config.listener, () -> {
            TextView text = new TextView(getContext());
            text.setText("Ad " + placementId);
            text.setMinHeight((int) (adSize.height * getResources().getDisplayMetrics().density));
            removeAllViews();
            addView(text);
        });
    }

    /** The load config and its builder in one (the real SDK has two types). */
    public static class AdViewLoadConfig {
        private AdListener listener;

        public AdViewLoadConfig withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdViewLoadConfig build() {
            return this;
        }
    }
}
