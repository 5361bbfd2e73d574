// Stand-in for RevenueCat's EntitlementInfos: entitlements by identifier; the active ones are those whose
// isActive() is true.
package com.revenuecat.purchases;

import java.util.LinkedHashMap;
import java.util.Map;

public class EntitlementInfos {
    private final Map<String, EntitlementInfo> all;

    public EntitlementInfos(Map<String, EntitlementInfo> all) {
        this.all = all;
    }

    public Map<String, EntitlementInfo> getActive() {
        Map<String, EntitlementInfo> active = new LinkedHashMap<>();
        all.forEach((id, info) -> { if (info.isActive()) active.put(id, info); });
        return active;
    }
}
