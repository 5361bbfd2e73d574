/*
 * Static game-wide state and helpers shared across screens. The behaviour, mode and current
 * subject table are static fields that other helpers read. The current table chooses which unlock
 * constants apply, and the behaviour and mode choose the pause between questions. Other methods
 * gate sound and vibration on stored preferences, and pick the question language from preferences
 * or the device locale. The rest count questions in a table, derive level numbers and sizes from
 * those counts, and log Firebase events.
 */
package net.prirenia.foodquiz;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.preference.PreferenceManager;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;

public class Game {

    /**
     * COMPETITIVE fixes the pause before the next question at 500 ms in
     * getStopTimeBeforeLoadingNextQuestion.
     */
    public static GameBehaviour behaviour = GameBehaviour.COMPETITIVE;
    public static GameMode mode = GameMode.CLASSIC;
    public static int NUMBER_OF_SECONDS_IN_COMPETITIVE_MODE = 60;
    /**
     * Compared against "Dish" by isChosePackGuessing, so any other table name is treated as a
     * pack.
     */
    private static String CURRENT_TABLE_NAME_SUBJECT = "Dish"; // here should be the name of the default TABLE_NAME_SUBJECT

    public static String getCurrentTableNameSubject() {
        return CURRENT_TABLE_NAME_SUBJECT;
    }

    /**
     * Changing the table also switches which unlock constants getNumberOfQuestionsToUnlockLevel
     * uses.
     */
    public static void setCurrentTableNameSubject(String currentTableNameSubject) {
        CURRENT_TABLE_NAME_SUBJECT = currentTableNameSubject;
    }

    public static boolean isChosePackGuessing() {
        return !CURRENT_TABLE_NAME_SUBJECT.equals("Dish");
    }

    /**
     * A stored preference that differs from the default string wins; otherwise the device locale
     * is mapped, and both "id" and "in" are tested because Locale may report Indonesian under
     * either code.
     */
    public static String getLanguage(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String prefsLanguage = prefs.getString("pref_questionsLanguages", context.getString(R.string.default_language_of_questions));

        if (!prefsLanguage.equals(context.getString(R.string.default_language_of_questions))) {
            return prefsLanguage;
        }

        // Russian is also chosen for Belarusian, Kazakh and Uzbek devices.
        if (Locale.getDefault().getLanguage().equals(new Locale("ru").getLanguage()) ||
                Locale.getDefault().getLanguage().equals(new Locale("be").getLanguage()) ||
                Locale.getDefault().getLanguage().equals(new Locale("kk").getLanguage()) ||
                Locale.getDefault().getLanguage().equals(new Locale("uz").getLanguage()))
            return "ru";
        else if  (Locale.getDefault().getLanguage().equals(new Locale("fr").getLanguage()))
            return "fr";
        else if  (Locale.getDefault().getLanguage().equals(new Locale("it").getLanguage()))
            return "it";
        else if  (Locale.getDefault().getLanguage().equals(new Locale("de").getLanguage()))
            return "de";
        else if  (Locale.getDefault().getLanguage().equals(new Locale("es").getLanguage()))
            return "es";
        else if  (Locale.getDefault().getLanguage().equals(new Locale("pt").getLanguage()))
            return "pt";
        else if  (Locale.getDefault().getLanguage().equals(new Locale("cs").getLanguage()))
            return "cs";
        else if  (Locale.getDefault().getLanguage().equals(new Locale("nl").getLanguage()))
            return "nl";
        else if  (Locale.getDefault().getLanguage().equals(new Locale("pl").getLanguage()))
            return "pl";
        else if  (Locale.getDefault().getLanguage().equals(new Locale("fi").getLanguage()))
            return "fi";
        else if  (Locale.getDefault().getLanguage().equals(new Locale("sv").getLanguage()))
            return "sv";
        else if  (Locale.getDefault().getLanguage().equals(new Locale("nb").getLanguage()))
            return "nb";
        else if  (Locale.getDefault().getLanguage().equals(new Locale("tr").getLanguage()))
            return "tr";
        else if  (Locale.getDefault().getLanguage().equals(new Locale("id").getLanguage()) ||
                    Locale.getDefault().getLanguage().equals(new Locale("in").getLanguage()))
            return "id";
        else if  (Locale.getDefault().getLanguage().equals(new Locale("uk").getLanguage()))
            return "uk";
        else if  (Locale.getDefault().getLanguage().equals(new Locale("ja").getLanguage()))
            return "ja";
        else if  (Locale.getDefault().getLanguage().equals(new Locale("ko").getLanguage()))
            return "ko";

        // Any language not matched above falls back to English.
        return "en";
    }

    /**
     * Plays only when the stored sound mode equals the default value; each call creates a new
     * MediaPlayer for the chosen sound.
     */
    public static void playButtonSound(SoundType soundType, Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String soundMode = prefs.getString("pref_soundMode", context.getString(R.string.default_sound_mode));

        if (!soundMode.equals(context.getString(R.string.default_sound_mode))) {
            return;
        }

        MediaPlayer player = null;

        try {
            switch (soundType) {
                case CLICK:
                    player = MediaPlayer.create(context, R.raw.click);
                    break;
                case RIGHT :
                    player = MediaPlayer.create(context, R.raw.right);
                    break;
                case WRONG :
                    player = MediaPlayer.create(context, R.raw.wrong);
                    break;
                case COINS :
                    player = MediaPlayer.create(context, R.raw.coins);
                    break;
                case NOTIFICATION:
                    player = MediaPlayer.create(context, R.raw.notification);
                    break;
            }

            player.setLooping(false);

            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(final MediaPlayer mediaPlayer) {
                    // The player is released 200 ms after completion, so repeated clicks each use
                    // and free their own player.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mediaPlayer.release();
                        }
                    }, 200);
                }
            });
            // MediaPlayer.create has already prepared the player, so it starts at once.
            player.start();
        } catch (Exception e) {
            // Any exception while creating or starting the player is printed, and that sound is
            // skipped.
            e.printStackTrace();
        }
    }

    /**
     * Vibrates only when the stored vibrate mode equals the default value and the device reports a
     * vibrator.
     */
    public static void vibratePhone(Context context, long milliSec) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String vibrateMode = prefs.getString("pref_vibrateMode", context.getString(R.string.default_vibrate_mode));

        if (!vibrateMode.equals(context.getString(R.string.default_vibrate_mode))) return;

        try {
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

            if (v.hasVibrator()) {
                // API 26 and later use a one-shot VibrationEffect at default amplitude; older
                // versions use the duration-only call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    v.vibrate(VibrationEffect.createOneShot(milliSec, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    v.vibrate(milliSec);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isGoogleSignedIn(Context context) {
        return GoogleSignIn.getLastSignedInAccount(context) != null;
    }

    /**
     * Each pair whose second value is an Integer goes in as an int; every other value is cast to
     * String, so any other type throws ClassCastException.
     */
    public static void logEventFirebaseAnalytics(FirebaseAnalytics firebaseAnalytics, String eventName, PairStringAndT... params) {
        Bundle bundle = new Bundle();

        for (int i = 0; i < params.length; i++) {
            if (params[i].getSecondClass() == Integer.class) {
                bundle.putInt(params[i].getFirst(), (Integer) params[i].getSecond());
            } else {
                bundle.putString(params[i].getFirst(), (String) params[i].getSecond());
            }
        }

        firebaseAnalytics.logEvent(eventName, bundle);
    }

    /**
     * Levels up to the "unlocked at start" count need 0; otherwise needed = (level - 1) *
     * per-level count - guessed, floored at 0. If the per-level count were 10, level 3 with 12
     * guessed would need 20 - 12 = 8.
     */
    public static int getNumberOfQuestionsToUnlockLevel(Activity activity, int levelNumber, int guessedQuestions) {
        int result;

        if (isChosePackGuessing()) {
            result = levelNumber > IConst.NUMBER_OF_UNLOCKED_LEVELS_AT_START_PACK ?
                    (levelNumber - 1) * IConst.NUMBER_OF_GUESSED_QUESTIONS_IN_ONE_LEVEL_TO_UNLOCK_NEXT_LEVEL_PACK - guessedQuestions : 0;
        } else {
            result = levelNumber > IConst.NUMBER_OF_UNLOCKED_LEVELS_AT_START ?
                    (levelNumber - 1) * IConst.NUMBER_OF_GUESSED_QUESTIONS_IN_ONE_LEVEL_TO_UNLOCK_NEXT_LEVEL - guessedQuestions : 0;
        }

        return result >= 0 ? result : 0;
    }

    /**
     * The table name is concatenated into the SQL, so it must be an existing table name.
     */
    public static int getNumberOfQuestions(SQLiteDatabase db, String tableNameSubject) {
        Cursor cursor = db.rawQuery("select count(*) from " + tableNameSubject, null);
        cursor.moveToFirst();
        int result = cursor.getInt(0);
        cursor.close();

        return result;
    }

    /**
     * Counts only rows whose d_is_guessed is exactly 1.
     */
    public static int getNumberOfGuessedQuestions(SQLiteDatabase db, String tableNameSubject) {
        Cursor cursor = db.rawQuery("select count(*) from " + tableNameSubject + " where d_is_guessed = 1", null);
        cursor.moveToFirst();
        int result = cursor.getInt(0);
        cursor.close();

        return result;
    }

    /**
     * Ids are 1-based; with M questions per level, ids 1..M give level 1 and id M + 1 gives level
     * 2.
     */
    public static int getLevelNumber(int questionId) {
        return (questionId - 1) / IConst.MAX_NUMBER_OF_QUESTIONS_IN_ONE_LEVEL + 1;
    }

    public static int getNumberOfLevels(SQLiteDatabase db, String tableNameSubject) {
        int numberOfQuestions = getNumberOfQuestions(db, tableNameSubject);

        return getNumberOfLevels(numberOfQuestions);
    }

    /**
     * Ceiling division; with M = 20, 45 questions give 2 + 1 = 3 levels, and 0 questions give 0.
     */
    public static int getNumberOfLevels(int numberOfQuestions) {
        return numberOfQuestions / IConst.MAX_NUMBER_OF_QUESTIONS_IN_ONE_LEVEL +
                (numberOfQuestions % IConst.MAX_NUMBER_OF_QUESTIONS_IN_ONE_LEVEL > 0 ? 1 : 0);
    }

    public static int getNumberOfQuestionsInLevel(int levelNumber, SQLiteDatabase db, String tableNameSubject) {
        int numberOfQuestions = getNumberOfQuestions(db, tableNameSubject);

        // Only the last level gets the remainder; with M = 20 and 45 questions, level 3 has 45 -
        // 40 = 5, and every other level number returns M.
        if (levelNumber == getNumberOfLevels(numberOfQuestions)) {
            return numberOfQuestions - (levelNumber - 1) * IConst.MAX_NUMBER_OF_QUESTIONS_IN_ONE_LEVEL;
        } else {
            return IConst.MAX_NUMBER_OF_QUESTIONS_IN_ONE_LEVEL;
        }
    }

    /**
     * COMPETITIVE always waits 500 ms; otherwise YESNO reads its own preference, while CLASSIC and
     * ARCADE share the classic preference.
     */
    public static int getStopTimeBeforeLoadingNextQuestion(Context context) {
        int timeToWaitBeforeLoadingNextQuestion;

        if (behaviour == GameBehaviour.COMPETITIVE)
            timeToWaitBeforeLoadingNextQuestion = 500;
        else if (mode == GameMode.YESNO) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            String timeToWaitBeforeLoadingNextQuestionStr = prefs.getString("pref_stopTimeBeforeLoadingNextQuestionYesNoGameMode", context.getString(R.string.default_stop_time_before_loading_next_question_yesno_game_mode));
            // The stored string must parse as an integer, or Integer.parseInt throws
            // NumberFormatException.
            timeToWaitBeforeLoadingNextQuestion = Integer.parseInt(timeToWaitBeforeLoadingNextQuestionStr);
        } else {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            String timeToWaitBeforeLoadingNextQuestionStr = prefs.getString("pref_stopTimeBeforeLoadingNextQuestionClassicGameMode", context.getString(R.string.default_stop_time_before_loading_next_question_classic_game_mode));
            timeToWaitBeforeLoadingNextQuestion = Integer.parseInt(timeToWaitBeforeLoadingNextQuestionStr);
        }

        return timeToWaitBeforeLoadingNextQuestion;
    }

}
