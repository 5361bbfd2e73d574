/*
 * Exercises the main menu: the coin balance and game progress, the daily bonus dialog, and the
 * rating dialog with its store and web routes. It also covers the other-apps dialog, whose list
 * comes from OurAppsServer. Volley answers arrive on other threads, so openOtherApps alternates
 * idling the main looper with short sleeps until the dialog shows either a list or its offline
 * text.
 */
package net.prirenia.foodquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import example.developer.OurAppsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void firstStartShowsProgressAndCoinsThenDoublesTheDailyBonusOnce() {
        // Only create has run at this point, so the balance shows the starting 100 coins before
        // any bonus. Progress fills in after start and resume as 0 of 40.
        ActivityController<MainMenuActivity> controller = Robolectric.buildActivity(MainMenuActivity.class).create();
        MainMenuActivity menu = controller.get();
        TextView coins = menu.findViewById(R.id.currentCoinsBalanceTextView);
        assertEquals("100", coins.getText().toString());
        controller.start().resume().visible();
        assertEquals("0/40", ((TextView) menu.findViewById(R.id.currentNumberOfGuessedQuestionsInGameTextView)).getText().toString());
        assertEquals("0%", ((TextView) menu.findViewById(R.id.percentageOfGuessedQuestionsInGameTextView)).getText().toString());

        // About 600 ms after the menu shows, the daily bonus of 50 is paid (100 to 150) and
        // announced in a dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("150", coins.getText().toString());
        Dialog bonus = ShadowDialog.getLatestDialog();
        assertEquals(menu.getString(R.string.you_have_received_the_daily_coin_bonus, 50), text(bonus, R.id.informationDialogTextTextView));

        // Doubling adds another 50 for a balance of 200, and the follow-up dialog reports 100 for
        // the day.
        bonus.findViewById(R.id.doubleYourBonusButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("200", coins.getText().toString());
        assertEquals(menu.getString(R.string.you_have_doubled_todays_bonus_to_x_coins, 100), text(ShadowDialog.getLatestDialog(), R.id.informationDialogTextTextView));

        // A further pause and resume does not pay the bonus again.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("200", coins.getText().toString());
    }

    @Test
    public void fiveStarsOpenTheStorePageAndLaterTheButtonOpensItDirectly() {
        // With the rating left as it is, the dialog's button opens the store listing.
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        menu.findViewById(R.id.rateImageButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rankDialogButton).performClick();
        Intent store = shadowOf(menu).getNextStartedActivity();
        assertEquals("market://details?id=net.prirenia.foodquiz", store.getDataString());

        // Once a rating has been given, the rate button skips the dialog and opens the store
        // directly.
        menu.findViewById(R.id.rateImageButton).performClick();
        assertEquals("market://details?id=net.prirenia.foodquiz", shadowOf(menu).getNextStartedActivity().getDataString());

        // With no store app, the web page opens instead.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=net.prirenia.foodquiz"));
        // Registers a browser only for the web URL, and checkActivities makes startActivity reject
        // intents that nothing handles. The market intent therefore fails, and the web listing is
        // started instead.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(menu.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(menu.getApplication()).checkActivities(true);
        menu.findViewById(R.id.rateImageButton).performClick();
        assertEquals(web.getDataString(), shadowOf(menu).getNextStartedActivity().getDataString());
    }

    @Test
    public void twoStarsThankThePlayer() {
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        menu.findViewById(R.id.rateImageButton).performClick();
        Dialog rank = ShadowDialog.getLatestDialog();
        ((android.widget.RatingBar) rank.findViewById(R.id.dialogRatingBar)).setRating(2);
        // A two-star rating shows only a thank-you toast and starts nothing. Afterwards the rate
        // button goes straight to the store, as it does after a high rating.
        rank.findViewById(R.id.rankDialogButton).performClick();
        assertEquals(menu.getString(R.string.thanks_for_rate), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(menu).getNextStartedActivity() == null);

        menu.findViewById(R.id.rateImageButton).performClick();
        assertEquals("market://details?id=net.prirenia.foodquiz", shadowOf(menu).getNextStartedActivity().getDataString());
    }

    /** Idles the main looper until Volley, on its own threads, has answered the other-apps dialog. */
    static Dialog openOtherApps(MainMenuActivity menu) throws InterruptedException {
        menu.findViewById(R.id.otherAppsButton).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Tries up to 200 times with 50 ms sleeps, about ten seconds in all. It returns the dialog
        // even if neither state was reached, leaving the caller's assertions to fail.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (((ListView) dialog.findViewById(R.id.otherOurAppsListListView)).getAdapter() != null
                    || dialog.findViewById(R.id.otherOurAppsNeedInternetConnectionTextView).getVisibility() == View.VISIBLE) break;
            Thread.sleep(50);
        }
        return dialog;
    }

    @Test
    public void otherAppsListsTheAppsOfTheLanguageAndOpensTheirStorePage() throws Exception {
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        // The local apps server is stopped in finally, so a failed assertion does not leave it
        // running into the offline check.
        OurAppsServer.start();
        try {
            ListView list = openOtherApps(menu).findViewById(R.id.otherOurAppsListListView);
            ListAdapter apps = list.getAdapter();
            // The server lists two apps. Row 1's logo arrives asynchronously, so waitFor polls
            // until it is drawn.
            assertEquals(2, apps.getCount());
            // Each row's logo is fetched from the apps' server.
            ImageView logo = list.getChildAt(1).findViewById(R.id.otherOurAppLogoImageView);
            Play.waitFor(() -> logo.getDrawable() != null);
            assertNotNull(logo.getDrawable());
            // Builds a fresh row from the adapter for position 0 to read its name. Clicking that
            // row opens the listed app's store page.
            View row = apps.getView(0, null, null);
            assertEquals("Car Quiz", ((TextView) row.findViewById(R.id.otherOurAppNameTextView)).getText().toString());
            row.findViewById(R.id.otherOurAppConstraintLayout).performClick();
            assertEquals("market://details?id=net.prirenia.carquiz", shadowOf(menu).getNextStartedActivity().getDataString());
        } finally {
            OurAppsServer.stop();
        }
        // With the server stopped the request fails, so the dialog shows the internet message and
        // hides the list.
        Dialog offline = openOtherApps(menu);
        assertEquals(View.VISIBLE, offline.findViewById(R.id.otherOurAppsNeedInternetConnectionTextView).getVisibility());
        assertEquals(View.GONE, offline.findViewById(R.id.otherOurAppsListListView).getVisibility());
    }
}
