// Stand-in for Google Mobile Ads' RewardedAd: loads always succeed; a show reports shown, reward, dismissed
// in that order on the main looper. shownCount counts the shows in this process, for tests.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    public static int shownCount = 0;

    private FullScreenContentCallback callback;

    private RewardedAd() {}

    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new RewardedAd()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        shownCount++;
        FullScreenContentCallback c = callback;
        Handler main = new Handler(Looper.getMainLooper());
        if (c != null) main.post(c::onAdShowedFullScreenContent);
        main.post(() -> listener.onUserEarnedReward(new RewardItem()));
        if (c != null) main.post(c::onAdDismissedFullScreenContent);
    }
}
