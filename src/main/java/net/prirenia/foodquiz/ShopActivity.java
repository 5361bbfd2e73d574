/*
 * Runs the shop screen. onCreate sets a fullscreen portrait window, creates a
 * CoinsAndPaymentsManager bound to the coin counter, wires the back and restore buttons and calls
 * loadProductList. loadProductList fetches offerings and ends in showProducts or
 * showConnectToInternetRequest, and each of these hides the progress bar. It resets the connection
 * request on each call, so it can be run again. Purchases, restores and the bought check all go
 * through the one manager.
 */
package net.prirenia.foodquiz;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.revenuecat.purchases.Offering;
import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.Package;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsListener;

/**
 * The shop: the coin balance, the packages of the store's "shop" offering that are not bought yet
 * (a tap buys one) and the restore purchases button.
 */
public class ShopActivity extends AppCompatActivity {

    /**
     * Holds one row per unbought package, rebuilt on each showProducts.
     */
    private LinearLayout productsLinearLayout;
    private ProgressBar processLoadingShopProgressBar;
    /**
     * Shown for a fetch error, a thrown call or a missing "shop" offering.
     */
    private TextView connectToInternetRequestTextView;

    private CoinsAndPaymentsManager coinsAndPaymentsManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The fullscreen flag hides the status bar on this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        // If the action bar cannot be hidden, the exception is ignored and the screen goes on.
        try{getSupportActionBar().hide();} catch (Exception e){}

        setContentView(R.layout.activity_shop);

        // Locks the screen to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        coinsAndPaymentsManager = new CoinsAndPaymentsManager(this, (TextView) findViewById(R.id.currentNumberOfCoinsTextView),
                getString(R.string.mobile_ads_rewarded_video_for_getting_coins_shop), FirebaseAnalytics.getInstance(this));

        productsLinearLayout = findViewById(R.id.productsLinearLayout);
        processLoadingShopProgressBar = findViewById(R.id.processLoadingShopProgressBar);
        connectToInternetRequestTextView = findViewById(R.id.connectToInternetRequestTextView);

        findViewById(R.id.backToPrevActivityImageButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Game.playButtonSound(SoundType.CLICK, getApplicationContext());
                finish();
            }
        });

        findViewById(R.id.restorePurchasesButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Game.playButtonSound(SoundType.CLICK, getApplicationContext());
                coinsAndPaymentsManager.restorePurchases();
            }
        });

        loadProductList();
    }

    /**
     * Fetches the offerings again and lists the "shop" offering's packages whose products are not
     * bought yet. A fetch error or a missing offering shows the connection request.
     */
    public void loadProductList() {
        processLoadingShopProgressBar.setVisibility(View.VISIBLE);
        // Hides a request left by an earlier failure, so a retry starts with only the progress
        // bar.
        connectToInternetRequestTextView.setVisibility(View.GONE);
        try {
            Purchases.getSharedInstance().getOfferings(new ReceiveOfferingsListener() {
                @Override
                public void onReceived(@NonNull Offerings offerings) {
                    Offering offering = offerings.get("shop");
                    // A null "shop" offering is treated like a connection failure.
                    if (offering != null) showProducts(offering); else showConnectToInternetRequest();
                }

                @Override
                public void onError(@NonNull PurchasesError error) {
                    showConnectToInternetRequest();
                }
            });
        } catch (Exception e) {
            showConnectToInternetRequest();
        }
    }

    private void showProducts(Offering offering) {
        // Cleared here rather than before the fetch, so two reloads in a row do not list twice.
        productsLinearLayout.removeAllViews();
        for (final Package aPackage : offering.getAvailablePackages()) {
            // Packages whose SKU is already purchased are skipped. If all are bought the list is
            // empty and no connection request appears.
            if (coinsAndPaymentsManager.isPurchased(aPackage.getProduct().getSku())) continue;

            // Inflated with the parent for its layout params but not attached, so addView below
            // attaches it once.
            View productView = getLayoutInflater().inflate(R.layout.product_in_shop, productsLinearLayout, false);
            ((TextView) productView.findViewById(R.id.titleTextView)).setText(aPackage.getProduct().getTitle());
            ((TextView) productView.findViewById(R.id.priceTextView)).setText(aPackage.getProduct().getPrice());
            productView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Game.playButtonSound(SoundType.CLICK, getApplicationContext());
                    // Each row captures its own final package, so a tap buys the package of that
                    // row.
                    coinsAndPaymentsManager.purchase(aPackage);
                }
            });
            productsLinearLayout.addView(productView);
        }
        // Hidden only after every row is added.
        processLoadingShopProgressBar.setVisibility(View.GONE);
    }

    private void showConnectToInternetRequest() {
        // Stops the spinner, since no list will follow.
        connectToInternetRequestTextView.setVisibility(View.VISIBLE);
        processLoadingShopProgressBar.setVisibility(View.GONE);
    }
}
