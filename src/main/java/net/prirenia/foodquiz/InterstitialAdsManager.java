package net.prirenia.foodquiz;

import android.app.Activity;

public class InterstitialAdsManager {
    public InterstitialAdsManager(Activity activity, CoinsAndPaymentsManager coinsAndPaymentsManager, String adUnitId) {}
    public void showInterstitialAd() {}
}
