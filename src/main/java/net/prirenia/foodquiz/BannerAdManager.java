package net.prirenia.foodquiz;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * The banner at the bottom of a screen. It is shown while ads are on and not bought off; otherwise
 * its layout is hidden.
 */
public class BannerAdManager {

    private Activity activity;
    private CoinsAndPaymentsManager coinsAndPaymentsManager;
    private LinearLayout layout;
    private String adUnitId;
    private AdView adView;

    public BannerAdManager(Activity activity, CoinsAndPaymentsManager coinsAndPaymentsManager, LinearLayout layout, String adUnitId) {
        this.activity = activity;
        this.coinsAndPaymentsManager = coinsAndPaymentsManager;
        this.layout = layout;
        this.adUnitId = adUnitId;
    }

    /**
     * Called on each resume and after a purchase that turns ads off. The banner is made and loaded
     * once, on the first call that shows it.
     */
    public void setBannerAdVisibility() {
        if (IConst.IS_ADS_ON && !coinsAndPaymentsManager.isAdsOff()) {
            if (adView == null) {
                adView = new AdView(activity);
                adView.setAdSize(AdSize.BANNER);
                adView.setAdUnitId(adUnitId);
                layout.addView(adView);
                adView.loadAd(new AdRequest.Builder().build());
            }
            layout.setVisibility(View.VISIBLE);
        } else {
            layout.setVisibility(View.GONE);
        }
    }
}
