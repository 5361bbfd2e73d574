// Stand-in for RevenueCat's EntitlementInfo: whether an entitlement is active.
package com.revenuecat.purchases;

public class EntitlementInfo {
    private final boolean isActive;

    public EntitlementInfo(boolean isActive) {
        this.isActive = isActive;
    }

    public boolean isActive() {
        return isActive;
    }
}
