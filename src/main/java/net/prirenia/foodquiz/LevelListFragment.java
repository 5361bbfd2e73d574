/*
 * Shows one card per level of the current subject's table. Each time the fragment resumes, it
 * reads from the host activity's database the number of levels, each level's size and its guessed
 * count. It then works out whether each level is open and sets a new adapter on the list. The host
 * must be a GameModesActivity, because the fragment casts it to that type to reach the database.
 */
package net.prirenia.foodquiz;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * The level list of the main game mode: a card per level of 15 questions with the player's
 * progress. Levels 1 and 2 are open from the start, level n opens at (n-1)*10 guessed questions or
 * when all levels are bought.
 */
public class LevelListFragment extends Fragment {

    private ListView levelListListView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_level_list, container, false);
        levelListListView = view.findViewById(R.id.levelListListView);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on each resume so that questions guessed on the other screens show.
        loadLevelList();
    }

    private void loadLevelList() {
        GameModesActivity activity = (GameModesActivity) getActivity();
        SQLiteDatabase database = activity.getDatabase();
        String tableName = Game.getCurrentTableNameSubject();
        // Buying all levels opens every level, whatever the guessed count. The flag is read again
        // on each load, so a purchase shows at the next resume.
        boolean areAllLevelsUnlock = new CoinsAndPaymentsManager(activity).areAllLevelsUnlock();
        int numberOfGuessedQuestions = Game.getNumberOfGuessedQuestions(database, tableName);

        ArrayList<Level> levels = new ArrayList<>();
        for (int levelNumber = 1; levelNumber <= Game.getNumberOfLevels(database, tableName); levelNumber++) {
            int numberOfQuestionsInLevel = Game.getNumberOfQuestionsInLevel(levelNumber, database, tableName);
            // Question numbers run on across levels, so level n starts at (n-1) times the level
            // size, plus 1. With a size of 15, level 3 covers numbers 31 to 45, or fewer for a
            // short last level.
            int firstQuestionNumber = (levelNumber - 1) * IConst.MAX_NUMBER_OF_QUESTIONS_IN_ONE_LEVEL + 1;
            Cursor cursor = database.rawQuery("select count(*) from " + tableName + " where d_is_guessed = 1 and d_number_in_quiz >= ? and d_number_in_quiz <= ?",
                    new String[]{String.valueOf(firstQuestionNumber), String.valueOf(firstQuestionNumber + numberOfQuestionsInLevel - 1)});
            cursor.moveToFirst();
            // count(*) always returns one row, so moveToFirst succeeds and gives 0 even when no
            // question in the range is guessed.
            int numberOfGuessedQuestionsInLevel = cursor.getInt(0);
            cursor.close();

            // The guessed count over all levels, not this level's own count, decides whether the
            // level is open.
            int numberOfQuestionsToUnlockLevel = Game.getNumberOfQuestionsToUnlockLevel(activity, levelNumber, numberOfGuessedQuestions);
            levels.add(new Level(levelNumber, numberOfQuestionsInLevel, numberOfGuessedQuestionsInLevel,
                    areAllLevelsUnlock || numberOfQuestionsToUnlockLevel == 0, numberOfQuestionsToUnlockLevel));
        }

        levelListListView.setAdapter(new CustomAdapterForLevelListListView(levels, activity,
                getResources().getIntArray(R.array.level_list_background_colors)));
    }
}
