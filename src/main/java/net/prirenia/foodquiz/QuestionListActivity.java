/*
 * Shows one level's questions as rows of three in a ListView, reading each question's id and
 * guessed flag from the current subject table of a bundled SQLite database. It also lets the
 * player step to the previous or next level when that level is in range and unlocked. The database
 * is opened in onCreate and closed in onDestroy. The list is rebuilt on every onResume, on each
 * accepted level change and when the reload button is pressed. The reload button is handed to the
 * adapter so that image failures can reveal it.
 */
package net.prirenia.foodquiz;

import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

public class QuestionListActivity extends AppCompatActivity implements IConst{

    /**
     * Opened in onCreate and used by every query here; it is released through the helper in
     * onDestroy.
     */
    private SQLiteDatabase database;
    private ExternalDbOpenHelper dbOpenHelper;

    private Animation shakeAnimation;

    /**
     * Total questions in the current subject, read once in onCreate; question numbers above it
     * become empty cells.
     */
    private int numberOfQuestionsInCurrentGameMode;
    /**
     * 1-based level being shown; starts from the "level_number" extra, or 1 when it is absent.
     */
    private int level_number;

    private ListView questionListListView;

    private ImageButton backToLevelListImageButton, previousLevelImageButton, nextLevelImageButton;

    /**
     * Hidden when pressed, and shown again by the image loader after a failed load.
     */
    private FloatingActionButton reloadImagesInQuestionListFloatingActionButton;

    private TextView levelNumberTextView;

    private CoinsAndPaymentsManager coinsAndPaymentsManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        // Any exception while hiding the action bar, such as when there is none, is ignored.
        try {
            getSupportActionBar().hide();
        }
        catch (Exception e) {}
        setContentView(R.layout.activity_question_list);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Opens "dishes2.db" through the helper; every query below expects the current subject's
        // table in it.
        dbOpenHelper = new ExternalDbOpenHelper(this, "dishes2.db");
        database = dbOpenHelper.openDataBase();

        backToLevelListImageButton = (ImageButton) findViewById(R.id.backToLevelListImageButton);
        backToLevelListImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Game.playButtonSound(SoundType.CLICK, getApplicationContext());
                finish();
            }
        });

        levelNumberTextView = (TextView) findViewById(R.id.levelNumberTextView);

        previousLevelImageButton = (ImageButton) findViewById(R.id.previousLevelImageButton);
        previousLevelImageButton.setOnClickListener(prevOrNextLevelImageButtonListener);
        nextLevelImageButton = (ImageButton) findViewById(R.id.nextLevelImageButton);
        nextLevelImageButton.setOnClickListener(prevOrNextLevelImageButtonListener);

        questionListListView = (ListView) findViewById(R.id.questionListListView);

        reloadImagesInQuestionListFloatingActionButton = (FloatingActionButton) findViewById(R.id.reloadImagesInQuestionListFloatingActionButton);
        reloadImagesInQuestionListFloatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Game.playButtonSound(SoundType.CLICK, getApplicationContext());
                // Hidden before reloading; loadQuestionList builds a new adapter, so every image
                // is requested again.
                reloadImagesInQuestionListFloatingActionButton.hide();

                loadQuestionList();
            }
        });

        level_number = getIntent().getIntExtra("level_number", 1);
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);

        // Read once here, and not refreshed when the level changes.
        numberOfQuestionsInCurrentGameMode = Game.getNumberOfQuestions(database, Game.getCurrentTableNameSubject());

        coinsAndPaymentsManager = new CoinsAndPaymentsManager(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilding here makes the list reflect the guessed flags in the database each time the
        // activity returns to the foreground.
        loadQuestionList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try{
            // Errors while closing the database are ignored during teardown.
            dbOpenHelper.close();
        }
        catch (Exception ex){}
    }

    /**
     * Builds one array per row, each holding NUMBER_OF_QUESTIONS_IN_ONE_ROW_LISTVIEW slots, for
     * the current level_number.
     */
    private void loadQuestionList(){
        levelNumberTextView.setText(getString(R.string.level_name) + " " + level_number);

        ArrayList<Question[]> questions = new ArrayList<>();

        // Row count is ceil(questions / 3). Dividing as a double keeps the remainder, so 14
        // questions give 5 rows with the last holding 2.
        for(int i = 0; i < Math.ceil(Game.getNumberOfQuestionsInLevel(level_number, database, Game.getCurrentTableNameSubject()) / (double) NUMBER_OF_QUESTIONS_IN_ONE_ROW_LISTVIEW); i++){
            Question[] questionsInRow = new Question[NUMBER_OF_QUESTIONS_IN_ONE_ROW_LISTVIEW];
            for(int j = 0; j < NUMBER_OF_QUESTIONS_IN_ONE_ROW_LISTVIEW; j++){
                // Questions are numbered from 1 across the subject, and each level owns a block of
                // MAX_NUMBER_OF_QUESTIONS_IN_ONE_LEVEL numbers. If that block were 15 with rows of
                // 3, level 2, row 1, slot 2 gives 1 + 15 + 3 + 2 = 21.
                int questionNumber = 1 + MAX_NUMBER_OF_QUESTIONS_IN_ONE_LEVEL * (level_number - 1) + i * NUMBER_OF_QUESTIONS_IN_ONE_ROW_LISTVIEW + j;
                // Slots past the subject's last question stay null so the adapter can leave them
                // empty.
                if(questionNumber <= numberOfQuestionsInCurrentGameMode){
                    // Reads the first row whose d_number_in_quiz matches; a d_is_guessed value of
                    // 1 means the question was guessed.
                    Cursor c = database.rawQuery("select d_id, d_is_guessed from " + Game.getCurrentTableNameSubject() + " where d_number_in_quiz = " + questionNumber, null);
                    c.moveToFirst();
                    int questionId = c.getInt(0);
                    boolean isUserGuessed = (c.getInt(1) == 1);
                    // Each cursor is closed right after its single row is read.
                    c.close();

                    Question question = new Question(questionId, questionNumber, isUserGuessed);
                    questionsInRow[j] = question;
                }
                else questionsInRow[j] = null;
            }
            // Partly filled rows are still added, so the last row may contain null slots.
            questions.add(questionsInRow);
        }

        // A fresh adapter is set on every call; the reload button is passed in so failed image
        // loads can show it.
        CustomAdapterForQuestionsListListView adapter = new CustomAdapterForQuestionsListListView(questions, this, this, reloadImagesInQuestionListFloatingActionButton);
        questionListListView.setAdapter(adapter);
    }

    private View.OnClickListener prevOrNextLevelImageButtonListener  = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Starts from the current level; a view other than the two arrow buttons leaves it
            // unchanged.
            int newLevel = level_number;

            if(v == previousLevelImageButton){
                newLevel = newLevel - 1;
            }
            else if(v == nextLevelImageButton){
                newLevel = newLevel + 1;
            }

            // The move is refused with the wrong-answer sound and a shake unless the new level is
            // between 1 and the subject's level count. It also needs either all levels unlocked
            // while not in guessing-pack mode, or no more guessed questions required to unlock
            // that level.
            if(!(newLevel >= 1 && newLevel <= Game.getNumberOfLevels(database, Game.getCurrentTableNameSubject()) &&
                    (((!Game.isChosePackGuessing() && coinsAndPaymentsManager.areAllLevelsUnlock()) ||
                            (Game.getNumberOfQuestionsToUnlockLevel(QuestionListActivity.this, newLevel, Game.getNumberOfGuessedQuestions(database, Game.getCurrentTableNameSubject()))) == 0)))){
                Game.playButtonSound(SoundType.WRONG, getApplicationContext());
                v.startAnimation(shakeAnimation);
                return;
            }

            Game.playButtonSound(SoundType.CLICK, getApplicationContext());
            // level_number changes only after the checks pass, so a refused move keeps the current
            // level.
            level_number = newLevel;
            loadQuestionList();
        }
    };
}
