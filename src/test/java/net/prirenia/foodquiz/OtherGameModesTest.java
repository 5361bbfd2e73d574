/*
 * Plays the quick game modes started from ChooseGameModeActivity (classic, yes-no and arcade),
 * each as competitive or free. play picks the radio button and mode, then builds the MainActivity
 * it starts. rightName finds the correct dish by matching one pixel of the shown picture against
 * every dish picture in the database. buttonWith then finds a button that shows that name, or one
 * that does not. Game.mode and Game.behaviour are static, so they are reset after each test, and
 * timing is driven by idling the main looper for exact milliseconds.
 */
package net.prirenia.foodquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class OtherGameModesTest {
    /**
     * The four answer buttons, in the order buttonWith searches them.
     */
    static final int[] BUTTONS = {R.id.button, R.id.button2, R.id.button3, R.id.button4};
    /**
     * Maps the pixel colour at (10, 10) of each dish picture to the dish name. It is filled on the
     * first rightName call of each test instance. If two pictures shared that pixel, only the
     * later name would be kept.
     */
    final Map<Integer, String> nameByPictureColour = new HashMap<>();

    @After
    public void resetGame() {
        // Mode and behaviour are static and would otherwise carry into the next test.
        Game.mode = GameMode.CLASSIC;
        Game.behaviour = GameBehaviour.COMPETITIVE;
    }

    /** Chooses competitive or free and a mode as the player does, and opens the round it starts. */
    static MainActivity play(Intent chooseIntent, int playButtonId, boolean free) {
        ChooseGameModeActivity choose = Robolectric.buildActivity(ChooseGameModeActivity.class, chooseIntent).setup().get();
        ((RadioButton) choose.findViewById(free ? R.id.freeRadioButton : R.id.competitiveRadioButton)).setChecked(true);
        choose.findViewById(playButtonId).performClick();
        Intent round = shadowOf(choose).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), round.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, round).setup().get();
    }

    static String text(MainActivity round, int id) {
        return ((TextView) round.findViewById(id)).getText().toString();
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Reads a view's background colour; the cast requires a plain colour background.
     */
    static int colour(MainActivity round, int id) {
        return ((ColorDrawable) round.findViewById(id).getBackground()).getColor();
    }

    /** The name of the dish whose picture the round shows, looked up in the database. */
    String rightName(MainActivity round) throws Exception {
        // Opens the app's dishes2.db read-only and reads each dish id with its name in the current
        // question language.
        if (nameByPictureColour.isEmpty()) {
            SQLiteDatabase db = SQLiteDatabase.openDatabase(round.getDatabasePath("dishes2.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
            Cursor cursor = db.rawQuery("select d_id, d_name_" + Game.getLanguage(round) + " from Dish", null);
            while (cursor.moveToNext()) {
                Bitmap picture = BitmapFactory.decodeStream(round.getAssets().open("dish/" + cursor.getInt(0) + ".jpg"));
                nameByPictureColour.put(picture.getPixel(10, 10), cursor.getString(1));
            }
            cursor.close();
            db.close();
        }
        // Looks up the shown picture's pixel at the same point. The result is null when no dish
        // picture matches.
        Bitmap shown = ((BitmapDrawable) ((ImageView) round.findViewById(R.id.imageForGuessingImageView)).getDrawable()).getBitmap();
        return nameByPictureColour.get(shown.getPixel(10, 10));
    }

    /**
     * Returns the first button whose text equals the name when right is true, or the first whose
     * text differs when right is false. If no button fits, it throws an AssertionError carrying
     * the name.
     */
    static int buttonWith(MainActivity round, String name, boolean right) {
        for (int id : BUTTONS) {
            if (text(round, id).equals(name) == right) return id;
        }
        throw new AssertionError(name);
    }

    @Test
    public void classicFromTheMainMenuScoresFourNamesAndWaitsHalfASecondWhenCompetitive() throws Exception {
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        menu.findViewById(R.id.otherGameModesButton).performClick();
        MainActivity round = play(shadowOf(menu).getNextStartedActivity(), R.id.playButton1, false);
        assertEquals(GameMode.CLASSIC, Game.mode);
        assertEquals(View.VISIBLE, round.findViewById(R.id.timerProgressBar).getVisibility());

        // Classic shows four different names.
        Set<String> names = new HashSet<>();
        for (int id : BUTTONS) names.add(text(round, id));
        assertEquals(4, names.size());
        // A right answer scores 100 and colours the button as correct. A tap on another button
        // during the following pause changes nothing.
        int right = buttonWith(round, rightName(round), true);
        round.findViewById(right).performClick();
        assertEquals("+100", text(round, R.id.receivedPointsForPreviousAnswerTextView));
        assertEquals("Score: 100", text(round, R.id.currentScoreTextView));
        assertEquals(round.getResources().getColor(R.color.correct_answer), colour(round, right));
        // A second tap during the pause scores nothing.
        round.findViewById(buttonWith(round, rightName(round), false)).performClick();
        assertEquals("Score: 100", text(round, R.id.currentScoreTextView));

        // Competitive waits 500 ms: at 499 ms the first question is still shown, and at 500 ms the
        // second appears.
        idle(499);
        assertEquals("1", text(round, R.id.questionsNumberTextView));
        idle(1);
        assertEquals("2", text(round, R.id.questionsNumberTextView));
        right = buttonWith(round, rightName(round), true);
        // A wrong answer costs 60 (100 to 40) and shows the points in the incorrect colour. It
        // marks both the chosen wrong button and the right one.
        int wrong = buttonWith(round, rightName(round), false);
        round.findViewById(wrong).performClick();
        assertEquals("-60", text(round, R.id.receivedPointsForPreviousAnswerTextView));
        assertEquals(round.getResources().getColor(R.color.incorrect_answer), round.<TextView>findViewById(R.id.receivedPointsForPreviousAnswerTextView).getCurrentTextColor());
        assertEquals("Score: 40", text(round, R.id.currentScoreTextView));
        assertEquals(round.getResources().getColor(R.color.incorrect_answer), colour(round, wrong));
        assertEquals(round.getResources().getColor(R.color.correct_answer), colour(round, right));
    }

    @Test
    public void yesNoScoresYesToTheRightNameAndNoToAWrongOneAndWaitsItsOwnSetting() throws Exception {
        // The yes-no pause comes from its own setting, stored as a string and set here to 700 ms.
        PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication()).edit()
                .putString("pref_stopTimeBeforeLoadingNextQuestionYesNoGameMode", "700").commit();
        MainActivity round = play(null, R.id.playButton2, true);
        assertEquals("Yes", text(round, R.id.button));
        assertEquals("No", text(round, R.id.button2));
        // Yes-no uses two buttons and hides the rest.
        assertEquals(View.GONE, round.findViewById(R.id.button3).getVisibility());

        boolean sawRightName = false, sawWrongName = false;
        int expected = 0;
        // Keeps answering correctly until both a right and a wrong shown name have come up, since
        // either may appear. Each correct answer pays 100, and the question changes exactly at 700
        // ms.
        while (!(sawRightName && sawWrongName)) {
            boolean isRightName = text(round, R.id.answerTextView).equals(rightName(round));
            round.findViewById(isRightName ? R.id.button : R.id.button2).performClick();
            expected += 100;
            assertEquals("+100", text(round, R.id.receivedPointsForPreviousAnswerTextView));
            assertEquals("Score: " + expected, text(round, R.id.currentScoreTextView));
            sawRightName |= isRightName;
            sawWrongName |= !isRightName;
            idle(699);
            String number = text(round, R.id.questionsNumberTextView);
            idle(1);
            assertFalse(number.equals(text(round, R.id.questionsNumberTextView)));
        }
        boolean isRightName = text(round, R.id.answerTextView).equals(rightName(round));
        // Pressing the opposite button costs 80.
        round.findViewById(isRightName ? R.id.button2 : R.id.button).performClick();
        assertEquals("-80", text(round, R.id.receivedPointsForPreviousAnswerTextView));
        assertEquals("Score: " + (expected - 80), text(round, R.id.currentScoreTextView));
    }

    @Test
    public void arcadeUncoversAPartASecondAndPaysForThePartsShown() throws Exception {
        MainActivity round = play(null, R.id.playButton3, false);
        // Arcade covers the picture with four parts and removes one per second, in order.
        int[] parts = {R.id.partImageView1, R.id.partImageView2, R.id.partImageView3, R.id.partImageView4};
        for (int part : parts) assertEquals(View.VISIBLE, round.findViewById(part).getVisibility());
        idle(1000);
        assertEquals(View.INVISIBLE, round.findViewById(R.id.partImageView1).getVisibility());
        assertEquals(View.VISIBLE, round.findViewById(R.id.partImageView2).getVisibility());
        idle(1000);
        assertEquals(View.INVISIBLE, round.findViewById(R.id.partImageView2).getVisibility());
        // Answering after two parts are gone pays 60, and every part is then hidden.
        round.findViewById(buttonWith(round, rightName(round), true)).performClick();
        assertEquals("+60", text(round, R.id.receivedPointsForPreviousAnswerTextView));
        for (int part : parts) assertEquals(View.INVISIBLE, round.findViewById(part).getVisibility());

        // After the 500 ms pause the next picture comes fully covered again. Answering after 4000
        // ms, with all four parts gone, pays 20. A wrong answer then costs 100: 60 + 20 - 100 =
        // -20.
        idle(500);
        assertEquals(View.VISIBLE, round.findViewById(R.id.partImageView1).getVisibility());
        idle(4000);
        round.findViewById(buttonWith(round, rightName(round), true)).performClick();
        assertEquals("+20", text(round, R.id.receivedPointsForPreviousAnswerTextView));
        idle(500);
        round.findViewById(buttonWith(round, rightName(round), false)).performClick();
        assertEquals("-100", text(round, R.id.receivedPointsForPreviousAnswerTextView));
        assertEquals("Score: -20", text(round, R.id.currentScoreTextView));
    }

    @Test
    public void competitiveEndsAfterSixtySecondsWithTheScoreThenPlaysAgainOrGoesBack() throws Exception {
        // The round timer counts from the start of play, so 59.8 s after the first answer no
        // results dialog has shown.
        MainActivity round = play(null, R.id.playButton1, false);
        round.findViewById(buttonWith(round, rightName(round), true)).performClick();
        idle(59_800);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The timer ends the round within the pause before the next question.
        round.findViewById(buttonWith(round, rightName(round), true)).performClick();
        idle(200);
        AlertDialog results = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(results.isShowing());
        assertEquals("Score: 200", shadowOf(results).getMessage().toString());
        String number = text(round, R.id.questionsNumberTextView);
        idle(1000);
        assertEquals(number, text(round, R.id.questionsNumberTextView));

        // The positive button starts a new round at score 0 and question 1. Left alone for 60 s,
        // that round ends at Score: 0, and the negative button then finishes the activity.
        results.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals("Score: 0", text(round, R.id.currentScoreTextView));
        assertEquals("1", text(round, R.id.questionsNumberTextView));
        idle(60_000);
        results = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Score: 0", shadowOf(results).getMessage().toString());
        results.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertTrue(round.isFinishing());
    }

    @Test
    public void freeHasNoTimerWaitsTheSettingAndEndsAfterEveryDishOnce() throws Exception {
        MainActivity round = play(null, R.id.playButton1, true);
        // Free play hides the timer bar.
        assertEquals(View.GONE, round.findViewById(R.id.timerProgressBar).getVisibility());
        Set<String> asked = new HashSet<>();
        // Gives forty right answers, checking that each number stays until the 1000 ms pause ends,
        // which is its length when no setting is stored. All 40 dishes come up once, and the
        // results dialog shows 40 × 100 = 4000.
        for (int i = 1; i <= 40; i++) {
            assertEquals(i + "/40", text(round, R.id.questionsNumberTextView));
            asked.add(rightName(round));
            round.findViewById(buttonWith(round, rightName(round), true)).performClick();
            idle(999);
            assertEquals(i + "/40", text(round, R.id.questionsNumberTextView));
            idle(1);
        }
        assertEquals(40, asked.size());
        assertEquals("Score: 4000", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
