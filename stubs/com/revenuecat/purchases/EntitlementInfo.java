// Stand-in for RevenueCat's EntitlementInfo: an entitlement's identifier and whether it is active.
package com.revenuecat.purchases;

public class EntitlementInfo {
    private final String identifier;
    private final boolean isActive;

    public EntitlementInfo(String identifier, boolean isActive) {
        this.identifier = identifier;
        this.isActive = isActive;
    }

    public String getIdentifier() {
        return identifier;
    }

    public boolean isActive() {
        return isActive;
    }
}
