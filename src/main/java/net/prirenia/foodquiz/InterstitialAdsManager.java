package net.prirenia.foodquiz;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * The interstitial of the guessing screen. Each guessed question counts, and once the count
 * reaches the threshold a loaded ad is shown and the count starts again. The count is kept in
 * preferences, so it carries over between screens and starts.
 */
public class InterstitialAdsManager {

    private Activity activity;
    private CoinsAndPaymentsManager coinsAndPaymentsManager;
    private String adUnitId;
    private InterstitialAd interstitialAd;

    public InterstitialAdsManager(Activity activity, CoinsAndPaymentsManager coinsAndPaymentsManager, String adUnitId) {
        this.activity = activity;
        this.coinsAndPaymentsManager = coinsAndPaymentsManager;
        this.adUnitId = adUnitId;

        if (isAdsOn()) loadAd();
    }

    private boolean isAdsOn() {
        return IConst.IS_ADS_ON && !coinsAndPaymentsManager.isAdsOff();
    }

    private void loadAd() {
        InterstitialAd.load(activity, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // An interstitial is shown once; the next one is loaded for the next time.
                        loadAd();
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                interstitialAd = null;
            }
        });
    }

    /**
     * Called for every guessed question. An ad that is due but not loaded yet stays due, and is
     * shown at the next guessed question.
     */
    public void showInterstitialAd() {
        if (!isAdsOn()) return;

        int numberOfGuessedQuestionsWithoutAd = coinsAndPaymentsManager.getSharedPreferences()
                .getInt(IConst.USER_NUMBER_OF_GUESSED_QUESTIONS_IN_MAIN_GAME_MODE_WITHOUT_SHOWING_INTERSTITIAL_AD, 0) + 1;
        if (numberOfGuessedQuestionsWithoutAd >= IConst.NUMBER_OF_GUESSED_QUESTIONS_IN_MAIN_GAME_MODE_TO_SHOW_INTERSTITIAL_AD && interstitialAd != null) {
            interstitialAd.show(activity);
            interstitialAd = null;
            numberOfGuessedQuestionsWithoutAd = 0;
        }
        coinsAndPaymentsManager.putIntValueInSharedPreferences(IConst.USER_NUMBER_OF_GUESSED_QUESTIONS_IN_MAIN_GAME_MODE_WITHOUT_SHOWING_INTERSTITIAL_AD,
                numberOfGuessedQuestionsWithoutAd);
    }
}
