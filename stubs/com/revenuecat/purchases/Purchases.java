// Stand-in for RevenueCat's Purchases: answers unpaid (no offerings, purchases fail, restore finds no
// entitlement) unless a test installs another Store with setStore; answers are posted to the main looper.
package com.revenuecat.purchases;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;
import com.revenuecat.purchases.interfaces.MakePurchaseListener;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsListener;
import com.revenuecat.purchases.interfaces.ReceivePurchaserInfoListener;

import java.util.Collections;

public class Purchases {
    private static final Store UNPAID = new Store() {
        public Offerings offerings() { return null; }
        public Purchase purchase(Package packageToPurchase) { return null; }
        public PurchaserInfo restore() { return new PurchaserInfo(new EntitlementInfos(Collections.emptyMap())); }
    };

    private static volatile Store store = UNPAID;
    private static Purchases sharedInstance;

    private Purchases() {}

    public static void setStore(Store newStore) {
        store = newStore == null ? UNPAID : newStore;
    }

    /**
     * Unlike RevenueCat, the flag is ignored and no debug logging is turned on.
     */
    public static void setDebugLogsEnabled(boolean enabled) {}

    /**
     * The context and API key are ignored, and nothing is checked or contacted, unlike RevenueCat.
     */
    public static synchronized Purchases configure(Context context, String apiKey) {
        sharedInstance = new Purchases();
        return sharedInstance;
    }

    public static synchronized Purchases getSharedInstance() {
        if (sharedInstance == null) throw new IllegalStateException("Purchases.configure has not been called");
        return sharedInstance;
    }

    public void getOfferings(ReceiveOfferingsListener listener) {
        Offerings offerings = store.offerings();
        post(() -> {
            if (offerings != null) listener.onReceived(offerings);
            else listener.onError(new PurchasesError());
        });
    }

    /**
     * No purchase screen opens, unlike RevenueCat's billing flow, and a failure always reports
     * userCancelled as false.
     */
    public void purchasePackage(Activity activity, Package packageToPurchase, MakePurchaseListener listener) {
        Store s = store;
        Purchase purchase = s.purchase(packageToPurchase);
        PurchaserInfo info = purchase == null ? null : s.restore();
        post(() -> {
            if (purchase != null) listener.onCompleted(purchase, info);
            else listener.onError(new PurchasesError(), false);
        });
    }

    public void restorePurchases(ReceivePurchaserInfoListener listener) {
        PurchaserInfo info = store.restore();
        post(() -> {
            if (info != null) listener.onReceived(info);
            else listener.onError(new PurchasesError());
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
