/*
 * Installs a prebuilt SQLite database from the app assets into the app's databases directory and
 * keeps one read-write handle to it. The constructor fills the shared static path fields and then
 * calls openDataBase. On the first call, openDataBase calls createDataBase, which uses
 * checkDataBase to see whether the file opens. If it does not, copyDataBase reads the user's
 * progress from the newest previous database that opens. It then overwrites the file with the
 * asset and writes that progress back by row id. The static fields are shared by every instance,
 * and each new construction overwrites them.
 */
package net.prirenia.foodquiz;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Schema and content come from the copied asset, so the onCreate and onUpgrade callbacks are empty
 * and the version stays at 1.
 */
public class ExternalDbOpenHelper extends SQLiteOpenHelper {

    //The Android's default system path of your application database.
    public static String DB_PATH;
    /**
     * Databases directory taken from the Context, ending in a slash, used on API 28 and later.
     */
    public static String DB_PATH_FOR_ANDROID_PIE_OR_NEWER;
    /**
     * Static, so it holds the name passed to the most recently constructed helper, and every path
     * lookup below reads it.
     */
    public static String DB_NAME;
    /**
     * Handle from openDataBase; it stays null until that call succeeds and is then reused by later
     * calls.
     */
    public SQLiteDatabase database;
    public final Context context;

    public SQLiteDatabase getDb() {
        return database;
    }

    public ExternalDbOpenHelper(Context context, String dbName) {
        super(context, dbName, null, 1);
        this.context = context;
        ExternalDbOpenHelper.DB_NAME = dbName;

        // Directory used below API 28, built from the package name, with the doubled slashes kept
        // as written.
        ExternalDbOpenHelper.DB_PATH = String.format("//data//data//%s//databases//", context.getPackageName());
        // The file name "testname" only serves to get the databases directory; the next step cuts
        // everything after the last slash, so ".../databases/testname" becomes ".../databases/".
        ExternalDbOpenHelper.DB_PATH_FOR_ANDROID_PIE_OR_NEWER = context.getDatabasePath("testname").getAbsolutePath();
        ExternalDbOpenHelper.DB_PATH_FOR_ANDROID_PIE_OR_NEWER = ExternalDbOpenHelper.DB_PATH_FOR_ANDROID_PIE_OR_NEWER.substring(0,
                                        ExternalDbOpenHelper.DB_PATH_FOR_ANDROID_PIE_OR_NEWER.lastIndexOf("/")) + "/";

        // Runs the existence check and copy during construction, so getDb returns an open handle
        // once the constructor has returned without an exception.
        openDataBase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {}

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

    /**
     * Copies the asset only when checkDataBase reports that the target file cannot be opened.
     */
    public void createDataBase() {
        boolean dbExist = checkDataBase();

        if (!dbExist) {
            //By calling this method and empty database will be created into the default system path
            //of your application so we are going to be able to overwrite that database with our database.
            this.getReadableDatabase();

            try {
                this.copyDataBase();
            } catch (IOException e) {
                Log.e(this.getClass().toString(), "Copying error");
                // An IOException during the copy becomes an Error, which propagates out of
                // openDataBase and the constructor.
                throw new Error("Error copying database!");
            }
        } else {
            Log.i(this.getClass().toString(), "Database already exists");
        }
    }

    /**
     * Treats "opens read-only without an SQLException" as "exists"; a missing or unreadable file
     * is logged and reported as false, and any handle that was opened is closed again.
     */
    private boolean checkDataBase() {
        SQLiteDatabase checkDb = null;

        try {
            checkDb = SQLiteDatabase.openDatabase(getFullDataBasePath(DB_NAME), null, SQLiteDatabase.OPEN_READONLY);
        } catch (SQLException e) {
            Log.e(this.getClass().toString(), "Error while checking db");
        }

        if (checkDb != null) {
            checkDb.close();
        }

        return checkDb != null;
    }

    @SuppressWarnings("unchecked")
    private void copyDataBase() throws IOException {
        // Old values from the Dish table in d_id order; list index k is later written to d_id k +
        // 1.
        ArrayList<Integer> guessedFlagsToCopy = null;
        ArrayList<String> gameStateToCopy = null;

        // Decides whether d_current_game_state is restored as well as the guessed flags; it is
        // only reassigned when an old database is found.
        boolean isOldDbUsed = true;
        SQLiteDatabase oldDb = null;

        // One slot per pack table; a null slot means nothing is restored for that pack.
        ArrayList<Integer> tableGuessedFlagsToCopy[] = new ArrayList[IConst.TABLE_NAMES_PACKS.length];
        ArrayList<String> tableGameStateToCopy[] = new ArrayList[IConst.TABLE_NAMES_PACKS.length];

        try {

            //Если на устройстве уже был установлен старый вариант приложения, то пытаемся перенести
            //прогресс пользователя в новый
            //Проверяем базу данных через openDatabase
            int foundDb = IConst.PREVIOUS_DB_NAMES.length - 1;

            // Tries previous names from the last entry back to the first, so the entry listed
            // latest that opens wins and the loop stops there.
            while (foundDb >= 0) {
                try {
                    // openDatabase throws when the file is absent; the catch logs it and the loop
                    // moves on to the next older name.
                    oldDb = SQLiteDatabase.openDatabase(getFullDataBasePath(IConst.PREVIOUS_DB_NAMES[foundDb]), null, SQLiteDatabase.OPEN_READWRITE);

                    if (oldDb != null) {
                        // Game state is carried over only from databases listed after "null.db"
                        isOldDbUsed = foundDb > Arrays.asList(IConst.PREVIOUS_DB_NAMES).indexOf(IConst.PREVIOUS_DB_NAME_DO_NOT_COPY_CURRENT_GAME_STATE_COLUMN);
                        break;
                    }
                } catch (Exception e) {
                    Log.e(this.getClass().toString(), "Error while opening old db or There is no old db");
                }

                foundDb--;
            }

            if (oldDb != null) {
                // Rows are read ordered by d_id because the restore maps positions back to ids
                // 1..n, so progress lands on matching rows only when the old ids run 1..n without
                // gaps.
                Cursor oldProgress = oldDb.rawQuery("select d_is_guessed, d_current_game_state from Dish order by d_id", null);
                oldProgress.moveToFirst();

                // An empty Dish table leaves both lists null, and the restore for Dish is skipped.
                if (!oldProgress.isAfterLast()) {
                    guessedFlagsToCopy = new ArrayList<>();
                    gameStateToCopy = new ArrayList<>();

                    do {
                        guessedFlagsToCopy.add(oldProgress.getInt(0));
                        gameStateToCopy.add(oldProgress.getString(1));
                    } while (oldProgress.moveToNext());
                }

                oldProgress.close();

                // Each pack table is queried on its own, so a table missing from the old database
                // throws only for that pack, and the catch nulls its slots.
                for (int i = 0; i < IConst.TABLE_NAMES_PACKS.length; i++) {
                    try {
                        oldProgress = oldDb.rawQuery("select d_is_guessed, d_current_game_state from " + IConst.TABLE_NAMES_PACKS[i] + " order by d_id", null);
                        oldProgress.moveToFirst();

                        if (!oldProgress.isAfterLast()) {
                            tableGuessedFlagsToCopy[i] = new ArrayList<>();
                            tableGameStateToCopy[i] = new ArrayList<>();

                            do {
                                tableGuessedFlagsToCopy[i].add(oldProgress.getInt(0));
                                tableGameStateToCopy[i].add(oldProgress.getString(1));
                            } while (oldProgress.moveToNext());
                        } else {
                            tableGuessedFlagsToCopy[i] = null;
                            tableGameStateToCopy[i] = null;
                        }

                        oldProgress.close();
                    } catch (Exception e) {
                        tableGuessedFlagsToCopy[i] = null;
                        tableGameStateToCopy[i] = null;
                    }
                }

                oldDb.close();
            }

        }
        catch (Exception e) {
            // A failure while reading old progress does not stop the copy; lists filled before the
            // failure are still restored.
            Log.e(this.getClass().toString(), "Error while work with old db");
        }

        //Open your local db as the input stream
        InputStream myInput = context.getAssets().open(DB_NAME);

        // Path to just created empty db
        String outFileName = getFullDataBasePath(DB_NAME);

        // Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);

        // Transfer bytes from the input file to the output file
        byte[] buffer = new byte[1024];
        int length;

        // read returns -1 at end of stream, which ends the loop; each chunk is at most 1024 bytes.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        //Close the streams
        myOutput.close();
        myInput.close();

        //Здесь переносим в новую базу прогресс пользователя (отгаданные вопросы и состояние игры)
        try {
            // Progress is written only after the asset copy because the copy replaces the whole
            // file.
            if (guessedFlagsToCopy != null && gameStateToCopy != null) {
                SQLiteDatabase newDb = null;

                try {
                    newDb = SQLiteDatabase.openDatabase(getFullDataBasePath(DB_NAME), null, SQLiteDatabase.OPEN_READWRITE);
                } catch (Exception e2) {
                    Log.e(this.getClass().toString(), "Error while opening new db");
                }

                if (newDb != null) {
                    // Example: flags [1, 0, 1] issue updates for d_id 1 and d_id 3; the zero is
                    // skipped, leaving the asset's value for d_id 2.
                    for (int i = 1; i <= guessedFlagsToCopy.size(); i++) {
                        if (!guessedFlagsToCopy.get(i - 1).equals(0)) {
                            newDb.execSQL("update Dish set d_is_guessed = " + guessedFlagsToCopy.get(i - 1) + " where d_id = " + i);
                        }
                    }

                    // Game state is restored only when the found database passed the isOldDbUsed
                    // check above.
                    if (isOldDbUsed) {
                        for (int i = 1; i <= gameStateToCopy.size(); i++) {
                            // Null or empty states are skipped; the state text is passed as a
                            // bound argument, while the id is concatenated.
                            if (!(gameStateToCopy.get(i - 1) == null) && !gameStateToCopy.get(i - 1).equals("")) newDb.execSQL("update Dish set d_current_game_state = ? where d_id = " + i, new Object[]{gameStateToCopy.get(i - 1)});
                        }
                    }

                    newDb.close();
                }
            }

            // For each pack with collected data, the new database is opened, updated by d_id and
            // closed again, the same way as for Dish.
            for (int i = 0; i < IConst.TABLE_NAMES_PACKS.length; i++) {
                if (tableGuessedFlagsToCopy[i] != null && tableGameStateToCopy[i] != null) {

                    SQLiteDatabase newDb = null;

                    try {
                        newDb = SQLiteDatabase.openDatabase(getFullDataBasePath(DB_NAME), null, SQLiteDatabase.OPEN_READWRITE);
                    } catch (Exception e2) {
                        Log.e(this.getClass().toString(), "Error while opening new db");
                    }

                    if (newDb != null) {
                        for (int j = 1; j <= tableGuessedFlagsToCopy[i].size(); j++) {
                            if (!tableGuessedFlagsToCopy[i].get(j - 1).equals(0)) {
                                newDb.execSQL("update " + IConst.TABLE_NAMES_PACKS[i] + " set d_is_guessed = " + tableGuessedFlagsToCopy[i].get(j - 1) + " where d_id = " + j);
                            }
                        }

                        // The same isOldDbUsed rule gates game-state restore for pack tables.
                        if (isOldDbUsed) {
                            for (int k = 1; k <= tableGameStateToCopy[i].size(); k++) {
                                if (!(tableGameStateToCopy[i].get(k - 1) == null) && !tableGameStateToCopy[i].get(k - 1).equals("")) newDb.execSQL("update " + IConst.TABLE_NAMES_PACKS[i] + " set d_current_game_state = ? where d_id = " + k, new Object[]{tableGameStateToCopy[i].get(k - 1)});
                            }
                        }

                        newDb.close();
                    }
                }
            }
        }

        catch (Exception e) {
            // Restore failures are only logged; the copied file stays in place with whatever
            // updates ran before the failure.
            Log.e(this.getClass().toString(), "Error while copying progress of the user in new db");
        }
    }

    /**
     * Only the first call checks, copies and opens; later calls return the cached handle without
     * touching the file.
     */
    public SQLiteDatabase openDataBase() throws SQLException {
        String myPath = getFullDataBasePath(DB_NAME);

        if (database == null) {
            createDataBase();
            // Opened directly rather than through getWritableDatabase, so this handle is separate
            // from any connection the helper itself holds.
            database = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
        }

        return database;
    }

    /**
     * Closes the directly opened handle first, then lets the superclass close its own connection.
     */
    @Override
    public synchronized void close() {
        if(database != null)
            database.close();

        super.close();

    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);

        // Applies to connections the helper opens itself, such as the one created by
        // getReadableDatabase in createDataBase.
        db.disableWriteAheadLogging();
    }

    /**
     * Callers also pass older database names here.
     */
    private String getFullDataBasePath(String dbName) {
        // API 28 and later use the Context-derived directory; older versions use the fixed package
        // path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return DB_PATH_FOR_ANDROID_PIE_OR_NEWER + dbName;
        } else {
            return DB_PATH + dbName;
        }
    }

}
