/*
 * One question pack, prepared for listing and purchase. Counts, coin price and color are stored as
 * given. Language availability, unlocked state and the store price text are worked out once in the
 * constructor from the coins manager and the billing package. Purchases go through the coins
 * manager, either with the billing package or by spending coins.
 */
package net.prirenia.foodquiz;

import java.util.Arrays;

public class Pack {
    private int packNumber, numberOfGuessedQuestions, totalNumberOfQuestions, priceCoins, backgroundColor;
    private String packName, productId, eventId;

    private String[] unavailableLanguages = null;

    private boolean isAvailableInCurrentLanguage=false, isAvailable=false;
    private CoinsAndPaymentsManager coinsAndPaymentsManager;
    private com.revenuecat.purchases.Package aPackage;
    /**
     * Set only for locked packs; stays null for unlocked ones or when the billing package or its
     * price cannot be read.
     */
    private String textPrice = null;

    public Pack(int packNumber, String packName, int numberOfGuessedQuestions, int totalNumberOfQuestions,CoinsAndPaymentsManager coinsAndPaymentsManager,com.revenuecat.purchases.Package aPackage, String productId, String eventId, int priceCoins, String[] unavailableLanguages, int backgroundColor) {
        this.packNumber = packNumber;
        this.packName = packName;
        this.numberOfGuessedQuestions = numberOfGuessedQuestions;
        this.totalNumberOfQuestions = totalNumberOfQuestions;
        this.coinsAndPaymentsManager =coinsAndPaymentsManager;
        this.aPackage = aPackage;
        this.productId = productId;
        this.eventId = eventId;
        this.priceCoins = priceCoins;
        this.unavailableLanguages = unavailableLanguages;
        this.backgroundColor = backgroundColor;

        // Order matters: calculateIsAvailable reads isAvailableInCurrentLanguage, so that field
        // must be set first.
        isAvailableInCurrentLanguage = calculateIsAvailableInCurrentLanguage();
        isAvailable = calculateIsAvailable();
        if (!isAvailable){
            try {
                // A null aPackage throws here and lands in the catch, which leaves the price text
                // null.
                textPrice = aPackage.getProduct().getPrice();
            }catch (Exception e){
                textPrice = null;
            }
        }
    }

    /**
     * unavailableLanguages is a blocklist: with ["de"] the pack is available for en but not for
     * de, and null or empty means every language.
     */
    private boolean calculateIsAvailableInCurrentLanguage(){
        //There isn't unavailable languages -> Pack is available
        if (unavailableLanguages == null || unavailableLanguages.length <= 0) return true;
        else if ( !Arrays.asList(unavailableLanguages).contains(Game.getLanguage(coinsAndPaymentsManager.getActivity())) ) return true;
        return false;
    }

    /**
     * A pack blocked in the current language stays locked even if it was bought or all packs are
     * unlocked.
     */
    private boolean calculateIsAvailable(){
        if (!isAvailableInCurrentLanguage) return false;

        //Pack is purchased or all packs are unlocked
        if (coinsAndPaymentsManager.isPurchased(productId)==true? true : false
            || coinsAndPaymentsManager.areAllPacksUnlock()==true? true : false) return true;

        //Pack is locked
        return false;
    }

    public int getPackNumber() {
        return packNumber;
    }

    public String getPackName() {
        return packName;
    }

    public int getNumberOfGuessedQuestions() {
        return numberOfGuessedQuestions;
    }

    public int getTotalNumberOfQuestions() {
        return totalNumberOfQuestions;
    }

    public int getPriceCoins() {
        return priceCoins;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public boolean isAvailableInCurrentLanguage() {
        return isAvailableInCurrentLanguage;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    public String getTextPrice() {
        return textPrice;
    }

    public void purchaseForMoney(){
        // Without a billing package the call does nothing and no purchase flow starts.
        if (aPackage != null) coinsAndPaymentsManager.purchase(aPackage);
    }

    public void purchaseForCoins(){
        // Passes this pack's number, coin price and event id to the manager; this object's cached
        // isAvailable is not recomputed afterwards.
        coinsAndPaymentsManager.purchasePackForCoins(packNumber, priceCoins, eventId);
    }
}
