package net.prirenia.foodquiz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import example.developer.OurAppsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/**
 * Starts the app as a player does, MainMenuActivity under Robolectric with the other-apps stand-in
 * server running and the sounds playing, and prints what the main menu shows. Run it with the
 * README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        OurAppsServer.start();
        // The host's media player knows every sound of the app: half a second each.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(500, 0));
        try {
            MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            System.out.println("Guessed dishes: " + text(menu.findViewById(R.id.currentNumberOfGuessedQuestionsInGameTextView))
                    + " (" + text(menu.findViewById(R.id.percentageOfGuessedQuestionsInGameTextView)) + ")");
            System.out.println("Coins: " + text(menu.findViewById(R.id.currentCoinsBalanceTextView)));
            Dialog bonus = ShadowDialog.getLatestDialog();
            System.out.println("Dialog: " + text(bonus.findViewById(R.id.informationDialogTitleTextView))
                    + " " + text(bonus.findViewById(R.id.informationDialogTextTextView)));
            bonus.dismiss();

            ListView apps = MainMenuActivityTest.openOtherApps(menu).findViewById(R.id.otherOurAppsListListView);
            // The logos come from the apps' server; the last row's is the last asked for.
            Play.waitFor(() -> apps.getChildCount() > 0 && ((ImageView) apps.getChildAt(apps.getChildCount() - 1)
                    .findViewById(R.id.otherOurAppLogoImageView)).getDrawable() != null);
            for (int i = 0; i < apps.getChildCount(); i++) {
                ImageView logo = apps.getChildAt(i).findViewById(R.id.otherOurAppLogoImageView);
                System.out.println("Other app: " + text(apps.getChildAt(i).findViewById(R.id.otherOurAppNameTextView))
                        + (logo.getDrawable() != null ? " (logo shown)" : " (no logo)"));
            }
        } finally {
            OurAppsServer.stop();
        }
    }

    private static String text(Object textView) {
        return ((TextView) textView).getText().toString();
    }
}
