/*
 * Robolectric tests of the shop screen and of the get-coins dialog on the guessing screen. They
 * run in two states: with no store set, so no products load, and with PaidStore plugged into
 * Purchases. PaidStore answers with two fixed offerings built from SkuDetails JSON, turns each
 * purchase into a purchased Purchase of the same product, and restores whatever entitlements a
 * test puts in its map. setStore is called on the class, so the @After hook sets it back to null
 * to keep a paid test from leaking into the next. Tests reach each screen through the button that
 * starts it, then check product rows, dialog texts and coin balances.
 */
package net.prirenia.foodquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.android.billingclient.api.SkuDetails;
import com.revenuecat.purchases.EntitlementInfo;
import com.revenuecat.purchases.EntitlementInfos;
import com.revenuecat.purchases.Offering;
import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.Package;
import com.revenuecat.purchases.PurchaserInfo;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.Store;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ShopActivityTest {

    /** A paid store, for the tests alone: offerings "shop" and "coins", every purchase succeeds. */
    static class PaidStore implements Store {
        /**
         * Entitlements keyed by id, in insertion order; restore reads this live map, so entries
         * added after setStore still count.
         */
        final Map<String, EntitlementInfo> entitlements = new LinkedHashMap<>();

        static Package pack(String productId, String title) {
            try {
                // Every package is an in-app product priced "$0.99" with an empty description;
                // checked exceptions are rethrown unchecked so pack can sit inside Arrays.asList.
                return new Package(new SkuDetails("{\"productId\":\"" + productId + "\",\"type\":\"inapp\",\"price\":\"$0.99\",\"title\":\"" + title + "\",\"description\":\"\"}"));
            } catch (Exception e) { throw new RuntimeException(e); }
        }

        public Offerings offerings() {
            Map<String, Offering> all = new LinkedHashMap<>();
            // "coins_800" appears in both offerings, so the shop and the get-coins dialog can each
            // list it.
            all.put("shop", new Offering(Arrays.asList(pack("off_ads", "No ads"), pack("unlock_all_levels", "All levels"), pack("coins_800", "800 coins"))));
            all.put("coins", new Offering(Arrays.asList(pack("coins_800", "800 coins"), pack("coins_3000", "3000 coins"), pack("coins_6000", "6000 coins"))));
            return new Offerings(all);
        }

        public Purchase purchase(Package p) {
            try {
                // The purchase carries the package's product id and purchaseState 1, with a fixed
                // token and signature.
                return new Purchase("{\"productId\":\"" + p.getProduct().getSku() + "\",\"purchaseToken\":\"t\",\"purchaseState\":1}", "sig");
            } catch (Exception e) { throw new RuntimeException(e); }
        }

        public PurchaserInfo restore() {
            return new PurchaserInfo(new EntitlementInfos(entitlements));
        }
    }

    @After
    public void unpaid() {
        Purchases.setStore(null);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the shop as a player does: the main menu's shop button. */
    static ShopActivity openShopFromMainMenu() {
        // The shop is built from the intent that the menu's shop button started; the idle lets
        // posted loading work settle.
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        menu.findViewById(R.id.shopButton).performClick();
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        idle();
        return shop;
    }

    /**
     * Each row reads as "title price", for example "All levels $0.99".
     */
    static List<String> productTitles(Activity shop) {
        ViewGroup products = shop.findViewById(R.id.productsLinearLayout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < products.getChildCount(); i++) {
            titles.add(((TextView) products.getChildAt(i).findViewById(R.id.titleTextView)).getText() + " "
                    + ((TextView) products.getChildAt(i).findViewById(R.id.priceTextView)).getText());
        }
        return titles;
    }

    @Test
    public void unpaidShopShowsBalanceNoProductsAndNothingToRestore() {
        ShopActivity shop = openShopFromMainMenu();
        assertEquals("150", ((TextView) shop.findViewById(R.id.currentNumberOfCoinsTextView)).getText().toString());
        assertEquals(View.VISIBLE, shop.findViewById(R.id.connectToInternetRequestTextView).getVisibility());
        assertEquals(View.GONE, shop.findViewById(R.id.processLoadingShopProgressBar).getVisibility());
        assertTrue(productTitles(shop).isEmpty());

        shop.findViewById(R.id.restorePurchasesButton).performClick();
        idle();
        assertEquals(shop.getString(R.string.nothing_to_restore), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paidShopListsUnboughtProductsBuysCoinsAndRestoresEntitlements() {
        PaidStore store = new PaidStore();
        // The levels entitlement is active and the packs entitlement is not; the off_ads
        // preference marks ads as already turned off.
        store.entitlements.put("unlock_all_levels", new EntitlementInfo(true));
        store.entitlements.put("unlock_all_packs", new EntitlementInfo(false));
        Purchases.setStore(store);
        RuntimeEnvironment.getApplication().getSharedPreferences("foodquizsharedpreferences", Context.MODE_PRIVATE)
                .edit().putBoolean("off_ads", true).commit();

        ShopActivity shop = openShopFromMainMenu();
        assertEquals(View.GONE, shop.findViewById(R.id.connectToInternetRequestTextView).getVisibility());
        // Only two of the three "shop" packages are listed: with off_ads set, the "No ads" row is
        // absent.
        assertEquals(Arrays.asList("All levels $0.99", "800 coins $0.99"), productTitles(shop));

        ((ViewGroup) shop.findViewById(R.id.productsLinearLayout)).getChildAt(1).performClick();
        idle();
        assertEquals("950", ((TextView) shop.findViewById(R.id.currentNumberOfCoinsTextView)).getText().toString());
        assertEquals(shop.getString(R.string.you_got_additional_coins, 800),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.informationDialogTextTextView)).getText().toString());

        shop.findViewById(R.id.restorePurchasesButton).performClick();
        idle();
        // After the restore, the "All levels" row is gone because its entitlement is active, and
        // the manager reports levels unlocked but packs still locked.
        assertEquals(shop.getString(R.string.successfully), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("800 coins $0.99"), productTitles(shop));
        CoinsAndPaymentsManager manager = new CoinsAndPaymentsManager(shop);
        assertTrue(manager.areAllLevelsUnlock() && !manager.areAllPacksUnlock());
    }

    /** The view is tall enough for all the lines of its text: none is cut. */
    static void assertWhole(Dialog dialog, int id) {
        TextView view = dialog.findViewById(id);
        assertTrue(view.getLayout().getHeight() + view.getCompoundPaddingTop() + view.getCompoundPaddingBottom() <= view.getHeight());
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The app starts at the main menu (which configures the billing), then the player guesses question 1. */
    static ActivityController<GuessImageByLetterActivity> openGuessingScreen() {
        Robolectric.buildActivity(MainMenuActivity.class).setup();
        return Play.open(1);
    }

    /**
     * Unpaid, the get-coins dialog hides the purchase buttons and offers rewarded videos: 50
     * coins, then 10 more for a second video.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // measures text as it is drawn, so a cut line shows
    public void getCoinsDialogPaysForVideosAndOpensTheShopWhileUnpaid() {
        // shownCount is compared as a delta, so ads shown by earlier tests do not matter.
        int shown = RewardedAd.shownCount;
        GuessImageByLetterActivity guess = openGuessingScreen().get();
        guess.findViewById(R.id.getMoreCoinsImageButton).performClick();
        Dialog getCoins = ShadowDialog.getLatestDialog();
        idle();
        // With no store, the three coin buttons, the off-ads caption and the spinner are all
        // hidden, and only the internet request shows.
        for (int id : new int[]{R.id.buyCoinsButton1, R.id.buyCoinsButton2, R.id.buyCoinsButton3, R.id.offAdsCaptureTextView, R.id.processLoadingGetCoinsDialogProgressBar}) {
            assertEquals(View.GONE, getCoins.findViewById(id).getVisibility());
        }
        assertEquals(View.VISIBLE, getCoins.findViewById(R.id.connectToInternetRequestTextView).getVisibility());

        assertEquals("Watch a video for 50 coins", text(getCoins, R.id.watchAdsVideoButton));
        assertWhole(getCoins, R.id.watchAdsVideoButton);
        assertWhole(getCoins, R.id.connectToInternetRequestTextView);
        getCoins.findViewById(R.id.watchAdsVideoButton).performClick();
        idle();
        assertEquals(shown + 1, RewardedAd.shownCount);
        // One video raises the balance from 150 to 200, and the thanks dialog offers a second
        // video.
        assertEquals("200", Play.text(guess, R.id.currentNumberOfCoinsTextView));
        Dialog thanks = ShadowDialog.getLatestDialog();
        assertEquals("You got 50 additional coins", text(thanks, R.id.informationDialogTextTextView));
        assertEquals("Watch a video again for 10 coins", text(thanks, R.id.watchAdsVideoAgainButton));
        assertWhole(thanks, R.id.watchAdsVideoAgainButton);
        thanks.findViewById(R.id.watchAdsVideoAgainButton).performClick();
        idle();
        assertEquals(shown + 2, RewardedAd.shownCount);
        // The second video adds 10 more, making 210, and the newest thanks dialog hides the
        // watch-again button.
        assertEquals("210", Play.text(guess, R.id.currentNumberOfCoinsTextView));
        thanks = ShadowDialog.getLatestDialog();
        assertEquals("You got 10 additional coins", text(thanks, R.id.informationDialogTextTextView));
        assertEquals(View.GONE, thanks.findViewById(R.id.watchAdsVideoAgainButton).getVisibility());

        // The not-enough-coins snackbar's "get" opens the dialog too; its shop button opens the shop.
        guess.findViewById(R.id.openFullAnswerHintImageButton).performClick();
        idle();
        guess.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.goToShopButton).performClick();
        // Only the class named by the started intent is checked; the shop itself is not built
        // here.
        assertEquals(ShopActivity.class.getName(), shadowOf(guess).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void paidGetCoinsDialogShowsCoinButtonsAndTheShopTurnsAdsOffAndUnlocksAllLevels() {
        // The store must be set before the menu starts, since the menu configures the billing.
        Purchases.setStore(new PaidStore());
        ActivityController<GuessImageByLetterActivity> controller = openGuessingScreen();
        GuessImageByLetterActivity guess = controller.get();
        // off_ads is not set in this test, so the banner shows until the purchase below.
        assertEquals(View.VISIBLE, guess.findViewById(R.id.adsBannerBottomLinearLayout).getVisibility());
        guess.findViewById(R.id.getMoreCoinsImageButton).performClick();
        Dialog getCoins = ShadowDialog.getLatestDialog();
        idle();
        // The first coin button is filled from the first package of the "coins" offering.
        assertEquals("800 coins for $0.99", text(getCoins, R.id.buyCoinsButton1));
        assertEquals(View.VISIBLE, getCoins.findViewById(R.id.buyCoinsButton3).getVisibility());
        assertEquals("+ " + guess.getString(R.string.off_advertising), text(getCoins, R.id.offAdsCaptureTextView));
        assertEquals(View.GONE, getCoins.findViewById(R.id.connectToInternetRequestTextView).getVisibility());

        getCoins.findViewById(R.id.goToShopButton).performClick();
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, shadowOf(guess).getNextStartedActivity()).setup().get();
        idle();
        ViewGroup products = shop.findViewById(R.id.productsLinearLayout);
        // Here the first row is "No ads"; buying it toasts completion and removes the row, leaving
        // two.
        products.getChildAt(0).performClick();
        idle();
        assertEquals(shop.getString(R.string.off_advertising_complete), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("All levels $0.99", "800 coins $0.99"), productTitles(shop));
        // Taking the guessing screen through stop and restart lets it pick up the ads change,
        // after which the banner is hidden.
        controller.pause().stop().restart().start().resume();
        assertEquals(View.GONE, guess.findViewById(R.id.adsBannerBottomLinearLayout).getVisibility());

        // With "No ads" gone, the first row is now "All levels", and buying it shows the
        // purchase-successful dialog.
        products.getChildAt(0).performClick();
        idle();
        assertEquals(shop.getString(R.string.the_purchase_is_successful), text(ShadowDialog.getLatestDialog(), R.id.informationDialogTextTextView));
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        menu.findViewById(R.id.playButton).performClick();
        GameModesActivity modes = Robolectric.buildActivity(GameModesActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        idle();
        // The third child of the level list is level 3; it has no padlock once all levels are
        // unlocked.
        View level3 = ((ViewGroup) modes.findViewById(R.id.levelListListView)).getChildAt(2);
        assertEquals(View.GONE, level3.findViewById(R.id.padlockLevelImageView).getVisibility());
        level3.findViewById(R.id.levelCardLinearLayout).performClick();
        Intent questions = shadowOf(modes).getNextStartedActivity();
        assertEquals(QuestionListActivity.class.getName(), questions.getComponent().getClassName());
        // Clicking the card starts the question list with level_number 3; the default of 0 would
        // show up if the extra were missing.
        assertEquals(3, questions.getIntExtra("level_number", 0));
    }
}
