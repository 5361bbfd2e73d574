/*
 * Builds and shows a one-off information dialog from a layout with a title, text, an optional
 * icon, a close button and three video buttons. Only the video button picked by buttonType is made
 * visible. That button hands its coin amount, its own type and an analytics event name to
 * RewardedVideoAdManager.showRewardedVideoAd, and it closes the dialog only when that call returns
 * true. The sound of the given type plays as the dialog opens.
 */
package net.prirenia.foodquiz;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Shows the information dialog: a caption, a text with an optional icon, a close button and at most
 * one button that plays a rewarded video for more coins.
 */
public class DialogManager {

    public void showDialogWindowWithCaptionAndTextAndCloseButton(final Activity activity, String caption, String text, Drawable icon,
                                                                 ButtonTypeInDialogWindow buttonType, final RewardedVideoAdManager rewardedVideoAdManager,
                                                                 final boolean isActivityFinishedOnClose, SoundType soundType) {
        final Dialog dialog = new Dialog(activity);
        // The transparent window background lets the layout's own background show in place of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.display_information_dialog);

        ((TextView) dialog.findViewById(R.id.informationDialogTitleTextView)).setText(caption);
        ((TextView) dialog.findViewById(R.id.informationDialogTextTextView)).setText(text);
        ImageView iconImageView = dialog.findViewById(R.id.informationDialogTextIconImageView);
        // Without an icon the view is GONE, so it takes no room beside the text.
        if (icon != null) iconImageView.setImageDrawable(icon); else iconImageView.setVisibility(View.GONE);

        dialog.findViewById(R.id.informationDialogCloseButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Game.playButtonSound(SoundType.CLICK, activity.getApplicationContext());
                dialog.dismiss();
                // With isActivityFinishedOnClose set, the screen under the dialog is closed as
                // well, after the dialog is dismissed.
                if (isActivityFinishedOnClose) activity.finish();
            }
        });

        // A null buttonType shows no video button. The default branch below handles
        // WATCH_ADS_VIDEO_AGAIN.
        if (buttonType != null) {
            final int rewardAmount;
            final String firebaseLogEventName;
            Button videoButton;
            switch (buttonType) {
                case DOUBLE_YOUR_BONUS:
                    videoButton = dialog.findViewById(R.id.doubleYourBonusButton);
                    rewardAmount = IConst.DAILY_COINS_BONUS;
                    firebaseLogEventName = "double_daily_coins_bonus";
                    break;
                case TRIPLE_YOUR_BONUS:
                    videoButton = dialog.findViewById(R.id.tripleYourBonusButton);
                    // This video pays twice LEVEL_COMPLETE_COINS_BONUS, while the double case pays
                    // one DAILY_COINS_BONUS. With a level bonus of 10, this video would pay 20.
                    rewardAmount = 2 * IConst.LEVEL_COMPLETE_COINS_BONUS;
                    firebaseLogEventName = "triple_level_complete_coins_bonus";
                    break;
                default:
                    videoButton = dialog.findViewById(R.id.watchAdsVideoAgainButton);
                    // Only this button gets its text at run time, with the coin count filled into
                    // the string.
                    videoButton.setText(activity.getString(R.string.watch_video_again_for_coins, IConst.NUMBER_OF_ADD_COINS_FOR_WATCHING_ADS_VIDEO_AGAIN));
                    rewardAmount = IConst.NUMBER_OF_ADD_COINS_FOR_WATCHING_ADS_VIDEO_AGAIN;
                    firebaseLogEventName = "watch_video_ads_again";
            }
            // buttonType is copied into a final local so the anonymous listener can capture it.
            final ButtonTypeInDialogWindow prevButtonType = buttonType;
            videoButton.setVisibility(View.VISIBLE);
            videoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Game.playButtonSound(SoundType.CLICK, activity.getApplicationContext());
                    // The dialog stays open when no video could be shown.
                    if (rewardedVideoAdManager.showRewardedVideoAd(rewardAmount, prevButtonType, null, firebaseLogEventName)) {
                        dialog.dismiss();
                    }
                }
            });
        }

        Game.playButtonSound(soundType, activity.getApplicationContext());
        // The animation style is set before show(), so the window uses it when it appears.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogThemeSlideUpAndDownAnimation;
        dialog.show();
    }
}
