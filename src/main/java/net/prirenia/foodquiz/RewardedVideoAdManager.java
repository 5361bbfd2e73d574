/*
 * Loads a rewarded video ad, shows it on request, credits coins when the user earns the reward,
 * and shows a thank-you dialog once the ad is closed. Loading starts in the constructor and starts
 * again after a load failure, a show failure, a dismissal, or a show request that found no ad, so
 * mRewardedAd holds at most one ad at a time. showRewardedVideoAd stores the reward amount, dialog
 * button types and analytics event name in fields, because the SDK callbacks that run later read
 * them from there. The reward flag is cleared when the ad appears, set by rewardUser, and checked
 * on dismissal to decide whether the dialog is shown.
 */
package net.prirenia.foodquiz;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;

class RewardedVideoAdManager {

    private Activity activity;
    private CoinsAndPaymentsManager coinsAndPaymentsManager;
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Null while no loaded ad is ready; set only in onAdLoaded, and cleared before each load, on a
     * load failure and once the ad has been shown.
     */
    private RewardedAd mRewardedAd;

    //Ad Unit ID
    private String rewardedVideoAdId;

    /**
     * Default coin reward, replaced by the amount passed to each showRewardedVideoAd call.
     */
    private int rewardAmount = IConst.NUMBER_OF_COINS_FOR_WATCHING_ADS_VIDEO;

    /**
     * Button types for the dialog shown after the ad; while prevButtonTypeInDialogWindow is null,
     * the dismissal falls through to the plain thanks message.
     */
    private ButtonTypeInDialogWindow prevButtonTypeInDialogWindow = null;
    private ButtonTypeInDialogWindow nextButtonTypeInDialogWindow = null;

    /**
     * Set by rewardUser and cleared each time an ad appears, so it only reflects the current
     * showing.
     */
    private boolean isUserRewardedForWatchingVideoAd = false;

    private String firebaseLogEventNameWhenRewardUser = "";

    public RewardedVideoAdManager(Activity activity, CoinsAndPaymentsManager coinsAndPaymentsManager, String rewardedVideoAdId, FirebaseAnalytics mFirebaseAnalytics) {

        this.activity = activity;
        this.coinsAndPaymentsManager = coinsAndPaymentsManager;
        this.rewardedVideoAdId = rewardedVideoAdId;
        this.mFirebaseAnalytics = mFirebaseAnalytics;

        // The load is asynchronous, so a show right after construction can still find no ad and
        // take the toast branch.
        loadAd();
    }

    public Activity getActivity() {

        return activity;
    }

    private void loadAd() {

        // Cleared first so a show requested while this request is pending takes the no-ad branch
        // instead of reusing a spent ad.
        mRewardedAd = null;

        AdRequest adRequest = new AdRequest.Builder().build();

        RewardedAd.load(activity, rewardedVideoAdId, adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                mRewardedAd = null;
                Log.d("FoodQuiz", loadAdError.getMessage());
            }

            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                mRewardedAd = rewardedAd;

                // The content callback is attached here, before any show, so the shown, failed and
                // dismissed events of this ad are handled.
                setFullScreenContentCallbackToRewardedAd(rewardedAd);

                Log.d("FoodQuiz", "Rewarded Ad was loaded.");
            }
        });
    }

    // pass the type of button in the dialog window if the user was rewarded
    public boolean showRewardedVideoAd(int rewardAmount,
                                       ButtonTypeInDialogWindow prevButtonTypeInDialogWindow,
                                       ButtonTypeInDialogWindow nextButtonTypeInDialogWindow,
                                       String firebaseLogEventNameWhenRewardUser) {

        // Saved to fields before showing because rewardUser and the dismissal callback run later
        // and read these values.
        this.rewardAmount = rewardAmount;
        this.prevButtonTypeInDialogWindow = prevButtonTypeInDialogWindow;
        this.nextButtonTypeInDialogWindow = nextButtonTypeInDialogWindow;
        this.firebaseLogEventNameWhenRewardUser = firebaseLogEventNameWhenRewardUser;

        if (mRewardedAd != null) {
            mRewardedAd.show(activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    // Handle the reward
                    rewardUser();

                    Log.d("FoodQuiz", "The user earned the reward.");
                }
            });

            // True only means the ad was asked to show; the reward is credited later through the
            // listener, if at all.
            return true;
        } else {
            // No ad is ready, so the user is told and a new load starts, letting a later call
            // succeed.
            Toast.makeText(activity.getApplicationContext(), R.string.problem_with_loading_video_ad, Toast.LENGTH_LONG).show();
            loadAd();
            return false;
        }
    }

    private void setFullScreenContentCallbackToRewardedAd(RewardedAd rewardedAd) {

        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {

                isUserRewardedForWatchingVideoAd = false;
                // A shown ad cannot be reused, so it is dropped here; the next one is loaded when
                // this one is dismissed or fails.
                mRewardedAd = null;
                Log.d("FoodQuiz", "Ad was shown.");
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                loadAd();
                Log.d("FoodQuiz", "Ad failed to show.");
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                if(isUserRewardedForWatchingVideoAd) {
                    String caption;
                    String text;

                    // Only DOUBLE_YOUR_BONUS or TRIPLE_YOUR_BONUS with no next button gets the
                    // bonus text, which uses the fixed numbers 100 and 90 instead of rewardAmount;
                    // for example a null previous button and a reward of 20 give the thanks
                    // caption with 20 coins.
                    if(prevButtonTypeInDialogWindow == ButtonTypeInDialogWindow.DOUBLE_YOUR_BONUS && nextButtonTypeInDialogWindow == null) {
                        caption = activity.getString(R.string.super_);
                        text = activity.getString(R.string.you_have_doubled_todays_bonus_to_x_coins, 100);
                    }
                    else if(prevButtonTypeInDialogWindow == ButtonTypeInDialogWindow.TRIPLE_YOUR_BONUS && nextButtonTypeInDialogWindow == null) {
                            caption = activity.getString(R.string.super_);
                            text = activity.getString(R.string.you_have_tripled_bonus_to_x_coins, 90);
                    }
                    else {
                        caption = activity.getString(R.string.thanks);
                        text = activity.getString(R.string.you_got_additional_coins, rewardAmount);
                    }

                    coinsAndPaymentsManager.getDialogManager().showDialogWindowWithCaptionAndTextAndCloseButton(
                            activity,
                            caption,
                            text,
                            activity.getResources().getDrawable(R.drawable.ic_coins),
                            nextButtonTypeInDialogWindow,
                            RewardedVideoAdManager.this,
                            false,
                            SoundType.COINS
                    );
                }
                // Reloads after every dismissal, rewarded or not, since mRewardedAd was cleared
                // when the ad appeared.
                loadAd();
                Log.d("FoodQuiz", "Ad was dismissed.");
            }
        });
    }

    private void rewardUser() {

        // The balance is updated before the event is logged, so coins_balance records the value
        // read after this update.
        coinsAndPaymentsManager.updateCoinsBalance(rewardAmount);

        isUserRewardedForWatchingVideoAd = true;

        Game.logEventFirebaseAnalytics(
                mFirebaseAnalytics,
                firebaseLogEventNameWhenRewardUser,
                new PairStringAndT<>("from_activity", activity.getClass().toString()),
                new PairStringAndT<>("coins_balance", coinsAndPaymentsManager.getCOINS())
        );
    }
}
