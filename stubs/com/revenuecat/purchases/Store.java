// Stand-in seam behind RevenueCat's Purchases: where its answers come from. The default store is unpaid;
// tests install a paid one with Purchases.setStore. A null answer makes Purchases report an error.
package com.revenuecat.purchases;

import com.android.billingclient.api.Purchase;

public interface Store {
    Offerings offerings();

    Purchase purchase(Package packageToPurchase);

    PurchaserInfo restore();
}
