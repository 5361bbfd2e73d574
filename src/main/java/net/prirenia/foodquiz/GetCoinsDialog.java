/*
 * Builds and shows a dialog that slides up and down and offers coins three ways: a rewarded video,
 * three paid coin packages fetched from the Purchases SDK, and a link to the shop screen. The
 * constructor stores its collaborators and immediately creates and shows the dialog. The dialog
 * opens in a loading state, with the purchase buttons hidden and a progress bar visible. An
 * asynchronous offerings request then either fills in and reveals the buttons or shows a
 * connect-to-internet message. Each action dismisses the dialog, but the video option does so only
 * when an ad was actually shown.
 */
package net.prirenia.foodquiz;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.Package;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsListener;

import java.util.List;

public class GetCoinsDialog {
    private Activity activity;
    private Dialog getCoinsDialog;
    private FirebaseAnalytics firebaseAnalytics;
    private CoinsAndPaymentsManager coinsAndPaymentsManager;
    private Button buyCoinsButton1, buyCoinsButton2, buyCoinsButton3;
    private Button goToShopButton;
    private TextView connectToInternetRequestTextView, offAdsCaptureTextView;
    private ProgressBar processLoadingGetCoinsDialogProgressBar;

    /**
     * Creating an instance is what shows the dialog; there is no separate show call.
     */
    public GetCoinsDialog(Activity activity,  FirebaseAnalytics firebaseAnalytics, CoinsAndPaymentsManager coinsAndPaymentsManager) {
        this.activity = activity;
        this.firebaseAnalytics = firebaseAnalytics;
        this.coinsAndPaymentsManager = coinsAndPaymentsManager;

        createAndShowDialogWindow();
    }

    private void createAndShowDialogWindow() {
        getCoinsDialog = new Dialog(activity);
        getCoinsDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getCoinsDialog.setContentView(R.layout.choose_method_to_earn_coins_dialog);

        Button watchAdsVideoButton = getCoinsDialog.findViewById(R.id.watchAdsVideoButton);
        watchAdsVideoButton.setText(activity.getString(R.string.watch_video_for_coins, IConst.NUMBER_OF_COINS_FOR_WATCHING_ADS_VIDEO));
        watchAdsVideoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Game.playButtonSound(SoundType.CLICK, activity.getApplicationContext());
                // The same coin constant feeds both the button label and the reward request. If
                // the manager reports that no ad was shown, the dialog stays open so the user can
                // pick another option.
                boolean isShown = coinsAndPaymentsManager.getRewardedVideoAdManager().showRewardedVideoAd(IConst.NUMBER_OF_COINS_FOR_WATCHING_ADS_VIDEO, null, ButtonTypeInDialogWindow.WATCH_ADS_VIDEO_AGAIN, "watch_video_ads");
                if (isShown) {
                    getCoinsDialog.dismiss();
                }
            }
        });

        buyCoinsButton1 = getCoinsDialog.findViewById(R.id.buyCoinsButton1);
        buyCoinsButton2 = getCoinsDialog.findViewById(R.id.buyCoinsButton2);
        buyCoinsButton3 = getCoinsDialog.findViewById(R.id.buyCoinsButton3);
        offAdsCaptureTextView = getCoinsDialog.findViewById(R.id.offAdsCaptureTextView);
        processLoadingGetCoinsDialogProgressBar = getCoinsDialog.findViewById(R.id.processLoadingGetCoinsDialogProgressBar);

        goToShopButton = getCoinsDialog.findViewById(R.id.goToShopButton);
        goToShopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Game.playButtonSound(SoundType.CLICK, activity.getApplicationContext());
                // Logs which activity opened the shop, using its class name, before the shop
                // screen starts.
                Game.logEventFirebaseAnalytics(firebaseAnalytics, "open_shop", new PairStringAndT<>("from_activity", activity.getClass().toString()));
                Intent intent = new Intent(activity, ShopActivity.class);
                activity.startActivity(intent);
                getCoinsDialog.dismiss();
            }
        });

        connectToInternetRequestTextView = getCoinsDialog.findViewById(R.id.connectToInternetRequestTextView);

        // Loading state: purchase buttons and captions stay hidden and the spinner shows until the
        // offerings callback decides which content to reveal.
        buyCoinsButton1.setVisibility(View.GONE);
        buyCoinsButton2.setVisibility(View.GONE);
        buyCoinsButton3.setVisibility(View.GONE);
        offAdsCaptureTextView.setVisibility(View.GONE);
        connectToInternetRequestTextView.setVisibility(View.GONE);
        processLoadingGetCoinsDialogProgressBar.setVisibility(View.VISIBLE);

        getCoinsDialog.getWindow().getAttributes().windowAnimations = R.style.DialogThemeSlideUpAndDownAnimation;
        getCoinsDialog.show();

        getAndShowProductsForPurchase();
    }

    private void getAndShowProductsForPurchase(){

        final String offeringName;
        // Ads-off users are offered a separate offering. Example: when isAdsOff is true, the
        // request looks up "coins_when_ads_off" instead of "coins".
        if(coinsAndPaymentsManager.isAdsOff()) offeringName = "coins_when_ads_off"; else offeringName = "coins";

        try {
            // The listener runs later, possibly after the user has already dismissed the dialog.
            Purchases.getSharedInstance().getOfferings(new ReceiveOfferingsListener() {
                @Override
                public void onReceived(@NonNull Offerings offerings) {
                    // A missing offering is handled exactly like a failed request.
                    if (offerings.get(offeringName) != null) {
                        showProductsForPurchase(offerings.get(offeringName).getAvailablePackages());
                    } else {
                        actionsWhenErrorOfGettingProductsForPurchase();
                    }
                }

                @Override
                public void onError(@NonNull PurchasesError error) {
                    actionsWhenErrorOfGettingProductsForPurchase();
                }
            });
        } catch (Exception e) {
            // An exception thrown while starting the request also leads to the error message
            // rather than propagating.
            actionsWhenErrorOfGettingProductsForPurchase();
        }
    }

    private void showProductsForPurchase(final List<Package> productsForPurchase){

        try{
            // Packages are matched by position: index 0, 1 and 2 pair with the first, second and
            // third coin amounts from IConst. Each label combines that amount with the package's
            // store price.
            buyCoinsButton1.setText(activity.getString(R.string.buy_coins, IConst.NUMBER_OF_COINS_FOR_MONEY_PURCHASE1, productsForPurchase.get(0).getProduct().getPrice()));
            buyCoinsButton1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Game.playButtonSound(SoundType.CLICK, activity.getApplicationContext());
                    coinsAndPaymentsManager.purchase(productsForPurchase.get(0));
                    getCoinsDialog.dismiss();
                }
            });

            buyCoinsButton2.setText(activity.getString(R.string.buy_coins, IConst.NUMBER_OF_COINS_FOR_MONEY_PURCHASE2, productsForPurchase.get(1).getProduct().getPrice()));
            buyCoinsButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Game.playButtonSound(SoundType.CLICK, activity.getApplicationContext());
                    coinsAndPaymentsManager.purchase(productsForPurchase.get(1));
                    getCoinsDialog.dismiss();
                }
            });

            buyCoinsButton3.setText(activity.getString(R.string.buy_coins, IConst.NUMBER_OF_COINS_FOR_MONEY_PURCHASE3, productsForPurchase.get(2).getProduct().getPrice()));
            buyCoinsButton3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Game.playButtonSound(SoundType.CLICK, activity.getApplicationContext());
                    coinsAndPaymentsManager.purchase(productsForPurchase.get(2));
                    getCoinsDialog.dismiss();
                }
            });

            // The buttons are revealed only after all three labels and listeners are set, so if an
            // earlier step throws, the catch leaves them hidden.
            buyCoinsButton1.setVisibility(View.VISIBLE);
            buyCoinsButton2.setVisibility(View.VISIBLE);
            buyCoinsButton3.setVisibility(View.VISIBLE);

            if(!coinsAndPaymentsManager.isAdsOff()) {
                // Prepends "+ " to the caption's existing text, which happens once per dialog
                // because this method runs once per offerings result.
                offAdsCaptureTextView.setText("+ " + offAdsCaptureTextView.getText());
                offAdsCaptureTextView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the caption's space in the layout.
                offAdsCaptureTextView.setVisibility(View.INVISIBLE);
            }

            processLoadingGetCoinsDialogProgressBar.setVisibility(View.GONE);
        }
        catch (Exception e){}
    }

    private void actionsWhenErrorOfGettingProductsForPurchase(){
        try{
            // Swaps the spinner for the connect-to-internet message. Failures while updating the
            // views are ignored.
            connectToInternetRequestTextView.setVisibility(View.VISIBLE);
            processLoadingGetCoinsDialogProgressBar.setVisibility(View.GONE);
        }
        catch (Exception e){}
    }
}
