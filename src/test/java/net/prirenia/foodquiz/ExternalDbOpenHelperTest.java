/*
 * Robolectric test of the first database open. It writes an older "dishes000.db" with 40 Dish
 * rows, where row 2 is guessed and row 3 holds a saved state string. It then opens "dishes2.db"
 * through ExternalDbOpenHelper and checks that the counts, the guessed flag and the state carry
 * over, while d_name_en, absent from the old table, has a value.
 */
package net.prirenia.foodquiz;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ExternalDbOpenHelperTest {

    @Test
    public void firstStartCopiesTheAssetDatabaseAndCarriesOverEarlierProgress() {
        Context context = RuntimeEnvironment.getApplication();
        File oldFile = context.getDatabasePath("dishes000.db");
        // The databases directory may not exist yet in a fresh test environment.
        oldFile.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(oldFile, null);
        old.execSQL("create table Dish (d_id integer primary key, d_is_guessed integer, d_current_game_state text)");
        for (int id = 1; id <= 40; id++) {
            old.execSQL("insert into Dish values (?, ?, ?)", new Object[]{id, id == 2 ? 1 : 0, id == 3 ? "A#1#5#_###VVI###1" : ""});
        }
        old.close();

        SQLiteDatabase db = new ExternalDbOpenHelper(context, "dishes2.db").openDataBase();

        // 40 equals the rows inserted above, and 1 equals the single guessed row, 2.
        assertEquals(40, Game.getNumberOfQuestions(db, "Dish"));
        assertEquals(1, Game.getNumberOfGuessedQuestions(db, "Dish"));
        Cursor cursor = db.rawQuery("select d_is_guessed, d_current_game_state, d_name_en from Dish where d_id = ? or d_id = ? order by d_id", new String[]{"2", "3"});
        cursor.moveToFirst();
        assertEquals(1, cursor.getInt(0));
        cursor.moveToNext();
        assertEquals("A#1#5#_###VVI###1", cursor.getString(1));
        // The old table has no d_name_en column, so this value comes from the opened database
        // itself.
        assertEquals("Sushi", cursor.getString(2));
        cursor.close();
    }
}
