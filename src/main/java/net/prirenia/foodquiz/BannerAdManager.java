package net.prirenia.foodquiz;

import android.app.Activity;
import android.widget.LinearLayout;

public class BannerAdManager {
    public BannerAdManager(Activity activity, CoinsAndPaymentsManager coinsAndPaymentsManager, LinearLayout layout, String adUnitId) {}
    public void setBannerAdVisibility() {}
}
