/*
 * Player-side helpers for tests of the letter-guessing mode. They act on the bundled "dishes2.db"
 * database and the shared preferences the app reads, and on the GuessImageByLetterActivity screen.
 * Database helpers open a fresh ExternalDbOpenHelper on each call and close it afterwards. open
 * builds the screen for one question number, and button, type, visibleButtons, cell and cells read
 * its four rows of letter buttons and its three rows of answer cells. sql, guessed and coins seed
 * state in the same database and preferences that the screen is opened against.
 */
package net.prirenia.foodquiz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the tests of the main mode do as a player: open screens, press letters, wait. */
class Play {
    /**
     * Four button rows, searched in this order; CELL_ROWS holds three rows of nine cells, so a
     * cell index runs from 0 to 26.
     */
    static final int[] BUTTON_ROWS = {R.id.buttons1LinearLayout, R.id.buttons2LinearLayout, R.id.buttons3LinearLayout, R.id.buttons4LinearLayout};
    static final int[] CELL_ROWS = {R.id.textViews1LinearLayout, R.id.textViews2LinearLayout, R.id.textViews3LinearLayout};

    /**
     * The varargs are bound to the statement's "?" placeholders in order.
     */
    static void sql(String sql, Object... args) {
        ExternalDbOpenHelper helper = new ExternalDbOpenHelper(RuntimeEnvironment.getApplication(), "dishes2.db");
        helper.openDataBase().execSQL(sql, args);
        helper.close();
    }

    /** Marks the question numbers from first to last guessed. */
    static void guessed(int first, int last) {
        sql("update Dish set d_is_guessed = 1 where d_number_in_quiz >= ? and d_number_in_quiz <= ?", first, last);
    }

    static String answer(int questionNumber) {
        ExternalDbOpenHelper helper = new ExternalDbOpenHelper(RuntimeEnvironment.getApplication(), "dishes2.db");
        // The English name is upper-cased so it can be compared with button letters; with no
        // matching row, moveToFirst fails and getString throws.
        Cursor cursor = helper.openDataBase().rawQuery("select d_name_en from Dish where d_number_in_quiz = ?", new String[]{String.valueOf(questionNumber)});
        cursor.moveToFirst();
        String answer = cursor.getString(0).toUpperCase();
        cursor.close();
        helper.close();
        return answer;
    }

    static void coins(int coins) {
        // commit writes synchronously, so the balance is stored before any screen built afterwards
        // reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("foodquizsharedpreferences", 0).edit().putInt("foodquizusercurrentcoinsbalance", coins).commit();
    }

    static ActivityController<GuessImageByLetterActivity> open(int questionNumber) {
        // The question number travels as a String extra, not an int.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuessImageByLetterActivity.class).putExtra("question_number", String.valueOf(questionNumber));
        ActivityController<GuessImageByLetterActivity> controller = Robolectric.buildActivity(GuessImageByLetterActivity.class, intent).setup();
        // Idling for zero milliseconds runs only the tasks that are already due.
        idle(0);
        return controller;
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Idles the main looper while background work (Glide) answers, until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Gives at most 100 rounds of 50 ms, about five seconds, then returns quietly even if the
        // condition still fails, so the caller must assert it.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle(0);
        }
    }

    /**
     * Returns the first visible button whose text equals the letter, in row order, or null when
     * there is none.
     */
    static View button(Activity activity, String letter) {
        for (int row : BUTTON_ROWS) {
            LinearLayout layout = activity.findViewById(row);
            for (int i = 0; i < layout.getChildCount(); i++) {
                TextView button = (TextView) layout.getChildAt(i);
                if (button.getVisibility() == View.VISIBLE && button.getText().toString().equals(letter)) return button;
            }
        }
        return null;
    }

    /** Presses the buttons of these letters, skipping spaces. */
    static void type(Activity activity, String letters) {
        // A letter with no visible button makes button return null, and the click then throws
        // NullPointerException.
        for (char c : letters.replace(" ", "").toCharArray()) button(activity, String.valueOf(c)).performClick();
    }

    static String visibleButtons(Activity activity) {
        StringBuilder letters = new StringBuilder();
        for (int row : BUTTON_ROWS) {
            LinearLayout layout = activity.findViewById(row);
            for (int i = 0; i < layout.getChildCount(); i++) {
                if (layout.getChildAt(i).getVisibility() == View.VISIBLE) letters.append(((TextView) layout.getChildAt(i)).getText());
            }
        }
        return letters.toString();
    }

    static TextView cell(Activity activity, int index) {
        // Integer division picks the row and the remainder picks the child: index 10 gives row 1,
        // child 1.
        return (TextView) ((LinearLayout) activity.findViewById(CELL_ROWS[index / 9])).getChildAt(index % 9);
    }

    /** The visible answer cells, "_" for an empty one. */
    static String cells(Activity activity) {
        StringBuilder text = new StringBuilder();
        // Stops at the first hidden cell or after 27 cells; for example, five visible cells with
        // two filled read "AB___".
        for (int i = 0; i < 27 && cell(activity, i).getVisibility() == View.VISIBLE; i++) {
            text.append(cell(activity, i).getText().length() == 0 ? "_" : cell(activity, i).getText());
        }
        return text.toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
