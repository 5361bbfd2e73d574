/*
 * Robolectric tests of the settings screen reached from the main menu. They cover choosing the
 * question language and the sound mode, clearing main-mode progress behind a yes/no dialog, and
 * whether each choice in the preference arrays is something the game can read. clickRow clicks a
 * preference's row in the fragment's ListView, choose picks a value in the list dialog that click
 * opens, answer presses a button on the latest dialog, and first reads one value from the
 * database. Every helper that clicks idles the main looper afterwards, so handlers and dialog
 * dismissals finish before the assertions.
 */
package net.prirenia.foodquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.os.Looper;
import android.preference.ListPreference;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Rows are matched by identity against the Preference object for the key; an unknown key
     * clicks nothing.
     */
    private static void clickRow(SettingsFragment fragment, String key) {
        ListView list = fragment.getView().findViewById(android.R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) == fragment.findPreference(key)) list.performItemClick(null, i, i);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void choose(SettingsFragment fragment, String key, String value) {
        clickRow(fragment, key);
        // findIndexOfValue turns a stored value such as "fr" into its list position, which is the
        // item the dialog must click.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(((ListPreference) fragment.findPreference(key)).findIndexOfValue(value));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the first column of the first row; an empty result makes getString throw.
     */
    private static String first(SQLiteDatabase db, String sql, String... args) {
        Cursor c = db.rawQuery(sql, args);
        c.moveToFirst();
        String result = c.getString(0);
        c.close();
        return result;
    }

    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settingsChangeLanguageAndSoundAndClearProgressOnlyAfterYes() {
        ActivityController<MainMenuActivity> menuController = Robolectric.buildActivity(MainMenuActivity.class).setup();
        MainMenuActivity menu = menuController.get();
        SQLiteDatabase db = new ExternalDbOpenHelper(menu, "dishes2.db").openDataBase();
        // Dishes with d_id 1 to 3 become guessed and get a non-empty saved state, so the language
        // change and the clearing below have something to act on.
        db.execSQL("update Dish set d_is_guessed = 1, d_current_game_state = ? where d_id <= ?", new Object[]{"A#1#5#_###VVI###1", 3});
        // One-element arrays let the create-listener lambda count players and keep the last one.
        final int[] players = {0};
        final MediaPlayer[] lastPlayer = {null};
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // Every media source reports a 500 ms duration, so created players can prepare and play
        // under Robolectric.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> { players[0]++; lastPlayer[0] = player; });

        menu.findViewById(R.id.settingsImageButton).performClick();
        // With the default settings, the one click creates exactly one player, and it is playing.
        assertEquals(1, players[0]);
        assertTrue(lastPlayer[0].isPlaying());
        // The menu is paused and stopped as if covered by settings, then restarted and resumed
        // after settings finishes.
        menuController.pause().stop();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        SettingsFragment fragment = (SettingsFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
        for (String key : new String[]{"pref_questionsLanguages", "pref_soundMode", "pref_vibrateMode", "pref_stopTimeBeforeLoadingNextQuestionClassicGameMode",
                "pref_stopTimeBeforeLoadingNextQuestionYesNoGameMode", "pref_clearAllProgressInMainGameMode"}) {
            assertNotNull(key, fragment.findPreference(key));
        }

        choose(fragment, "pref_questionsLanguages", "fr");
        // After "fr" is chosen, Game.getLanguage selects the d_name_fr column, where dish 4 reads
        // "Blinis".
        assertEquals("Blinis", first(db, "select d_name_" + Game.getLanguage(menu) + " from Dish where d_id = ?", "4"));
        choose(fragment, "pref_soundMode", "off");
        settings.finish();
        menuController.restart().resume();
        // A count of zero shows that the saved states written above were emptied by the time the
        // menu resumed.
        assertEquals("0", first(db, "select count(*) from Dish where d_current_game_state <> ?", ""));
        menu.findViewById(R.id.settingsImageButton).performClick();
        // With sound off, the second click creates no new player, so the count stays at one.
        assertEquals(1, players[0]);

        clickRow(fragment, "pref_clearAllProgressInMainGameMode");
        // Answering no keeps all three guessed dishes; only yes clears them and shows the
        // "Cleared" toast.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(3, Game.getNumberOfGuessedQuestions(db, "Dish"));
        clickRow(fragment, "pref_clearAllProgressInMainGameMode");
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, Game.getNumberOfGuessedQuestions(db, "Dish"));
        assertEquals("Cleared", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void everyChoiceIsAValueTheGameCanRead() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        SQLiteDatabase db = new ExternalDbOpenHelper(RuntimeEnvironment.getApplication(), "dishes2.db").openDataBase();
        // Each language except "default" needs a d_name_<language> column holding a value for dish
        // 1; a missing column makes rawQuery throw.
        for (String language : res.getStringArray(R.array.questions_languages_list)) {
            if (!language.equals("default")) assertNotNull(language, first(db, "select d_name_" + language + " from Dish where d_id = ?", "1"));
        }
        for (String pause : res.getStringArray(R.array.stop_time_before_loading_next_question_classic_game_mode_list)) {
            // Each pause must parse as a whole number of zero or more; a non-numeric entry throws
            // NumberFormatException.
            assertTrue(Integer.parseInt(pause) >= 0);
        }
        assertTrue(Arrays.asList(res.getStringArray(R.array.sound_mode_id)).contains("on"));
        assertTrue(Arrays.asList(res.getStringArray(R.array.vibrate_mode_id)).contains("on"));
    }
}
