// Stand-in for RevenueCat's PurchasesError: a failed call to the billing client.
package com.revenuecat.purchases;

public class PurchasesError {}
