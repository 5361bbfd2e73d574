/*
 * Robolectric tests that walk from the main menu into the game-modes screen and check which tab
 * fragment it shows, the new-packs dialog, and Google sign-in from the pack list. open clicks a
 * menu button, builds the activity from the intent that click started, then drains the main
 * looper; tab reads the fragment in the screen's container. After each test, signOut clears
 * GoogleSignIn's static last-signed-in account by reflection, so one test's sign-in cannot carry
 * into the next.
 */
package net.prirenia.foodquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.SignInHubActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PackListFragmentTest {

    /**
     * Each call consumes the menu's next started intent, so the button click has to come first;
     * the idle after setup runs posted dialogs and fragment transactions before the caller looks
     * at the screen.
     */
    private static GameModesActivity open(MainMenuActivity menu, int buttonId) {
        menu.findViewById(buttonId).performClick();
        GameModesActivity modes = Robolectric.buildActivity(GameModesActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return modes;
    }

    private static Fragment tab(GameModesActivity modes) {
        return modes.getSupportFragmentManager().findFragmentById(R.id.gameModesFragmentContainerFrameLayout);
    }

    /**
     * The field is static, so set(null, null) resets it for the whole class rather than for an
     * instance.
     */
    @After
    public void signOut() throws Exception {
        Field account = GoogleSignIn.class.getDeclaredField("lastSignedInAccount");
        account.setAccessible(true);
        account.set(null, null);
    }

    @Test
    public void newPacksDialogLeadsToThePackTabOnceAndTheTabIsRemembered() {
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        GameModesActivity modes = open(menu, R.id.playButton);
        // The first visit lands on the level list with the new-packs dialog over it.
        assertTrue(tab(modes) instanceof LevelListFragment);
        Dialog newPacks = ShadowDialog.getLatestDialog();
        // Clicking the packs area closes the dialog and switches the tab; the idle lets the
        // fragment transaction commit before tab is read again.
        newPacks.findViewById(R.id.packsFrameLayoutNewPacksAvailableDialog).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!newPacks.isShowing());
        PackListFragment packs = (PackListFragment) tab(modes);
        // Not signed in, the pack list stays empty with its sign-in button shown and its spinner
        // hidden; 150 is the coin balance of a fresh install, the same figure the shop tests
        // expect.
        assertEquals(0, ((ListView) packs.getView().findViewById(R.id.packListListView)).getAdapter().getCount());
        assertEquals(View.VISIBLE, packs.getSignInGooglePlayGamesFloatingActionButton().getVisibility());
        assertEquals(View.GONE, packs.getView().findViewById(R.id.processLoadingPackListProgressBar).getVisibility());
        assertEquals("150", ((TextView) packs.getView().findViewById(R.id.currentNumberOfCoinsTextView)).getText().toString());

        // The dialog count taken here lets the last assertion prove that neither later visit
        // showed the new-packs dialog again.
        int shown = ShadowDialog.getShownDialogs().size();
        assertTrue(tab(open(menu, R.id.playButton)) instanceof PackListFragment);
        // Both the play button and the new-levels button now open straight on the pack tab.
        assertTrue(tab(open(menu, R.id.newLevelsImageButton)) instanceof PackListFragment);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void signInFromThePackListToastsItsResult() {
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        GameModesActivity modes = open(menu, R.id.newLevelsImageButton);
        View signIn = modes.findViewById(R.id.signInGooglePlayGamesFloatingActionButton);

        // The sign-in button asks for confirmation first, and the positive button starts the
        // sign-in activity for result with request code 8558.
        signIn.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult request = shadowOf(modes).getNextStartedActivityForResult();
        assertEquals(8558, request.requestCode);
        // A cancelled result toasts "Login failed" and leaves the button shown.
        shadowOf(modes).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertEquals("Login failed", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, signIn.getVisibility());

        // The second round really runs SignInHubActivity on the same request intent and hands its
        // result code and intent back to the screen.
        signIn.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        request = shadowOf(modes).getNextStartedActivityForResult();
        SignInHubActivity hub = Robolectric.buildActivity(SignInHubActivity.class, request.intent).setup().get();
        shadowOf(modes).receiveResult(request.intent, shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());
        // Idling a full second lets delayed work finish before checking the success toast and the
        // hidden button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Successful sign-in", ShadowToast.getTextOfLatestToast());
        assertTrue(signIn.getVisibility() != View.VISIBLE);
    }
}
