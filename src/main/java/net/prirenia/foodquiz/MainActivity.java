/*
 * Runs a round of one of the picture quiz modes, driven by the static Game.mode and Game.behaviour
 * set before the screen starts. onCreate reads every dish id and its name in the current language
 * into two parallel lists. startRound resets the Score and, for COMPETITIVE, starts the countdown.
 * loadQuestion draws the next dish from a shuffled queue and fills the buttons, checkAnswer scores
 * the tap and posts the next loadQuestion through the Handler, and endRound offers another round
 * or the menu. The Handler and timer are shared state, so both are cleared when a round ends and
 * when the screen is destroyed.
 */
package net.prirenia.foodquiz;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * The round of the other game modes (Game.mode, Game.behaviour), scored by Score. CLASSIC and
 * ARCADE show four names, one right; YESNO shows one name, right half the time. ARCADE uncovers the
 * picture a part a second. COMPETITIVE ends after its timer, FREE after every dish was asked once.
 */
public class MainActivity extends AppCompatActivity {
    private SQLiteDatabase database;
    private ExternalDbOpenHelper dbOpenHelper;
    private final Random random = new Random();
    private final Score score = new Score();
    private final Handler handler = new Handler();
    private CountDownTimer timer;

    /**
     * dishIds and dishNames are parallel lists: index k of one belongs to index k of the other,
     * both in d_id order.
     */
    private final ArrayList<Integer> dishIds = new ArrayList<>();
    private final ArrayList<String> dishNames = new ArrayList<>();
    /**
     * A queue of dish ids still to ask in this pass. It is shuffled when refilled and taken from
     * the front.
     */
    private final ArrayList<Integer> questionsLeft = new ArrayList<>();
    private int questionsAsked;
    /**
     * The index of the button that counts as right. In YESNO it is 0 (yes) when the shown name is
     * the dish's own, and 1 (no) otherwise.
     */
    private int rightButtonIndex;
    /**
     * The number of cover parts uncovered so far in ARCADE, from 0 to 4. It is passed to Score
     * together with the answer.
     */
    private int partsShown;
    /**
     * Set by the first tap on a question and cleared by the next loadQuestion, so later taps, and
     * taps after the round ends, are ignored.
     */
    private boolean isAnswered;

    ImageView imageForGuessingImageView;
    ImageView[] partImageViews;
    Button[] answerButtons;
    /**
     * The original button backgrounds, kept so the colours set by checkAnswer can be undone for
     * the next question.
     */
    Drawable[] answerButtonsBackgrounds;
    TextView answerTextView;
    TextView currentScoreTextView;
    TextView receivedPointsForPreviousAnswerTextView;
    TextView questionsNumberTextView;
    ProgressBar timerProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        dbOpenHelper = new ExternalDbOpenHelper(this, "dishes2.db");
        database = dbOpenHelper.openDataBase();

        // The name column is chosen by the language code, so the table needs a d_name_ column for
        // each language the app runs in. Names are trimmed because wrong answers are found below
        // by comparing names.
        Cursor cursor = database.rawQuery("select d_id, d_name_" + Game.getLanguage(this) + " from " + Game.getCurrentTableNameSubject() + " order by d_id", null);
        while (cursor.moveToNext()) {
            dishIds.add(cursor.getInt(0));
            dishNames.add(cursor.getString(1).trim());
        }
        cursor.close();

        initView();
        startRound();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending uncover and next-question callbacks are removed so that none run on a destroyed
        // screen.
        handler.removeCallbacksAndMessages(null);
        if (timer != null) timer.cancel();
        // Any exception from closing the helper is ignored, so onDestroy always completes.
        try {
            dbOpenHelper.close();
        } catch (Exception e) {}
    }

    private void initView() {
        imageForGuessingImageView = findViewById(R.id.imageForGuessingImageView);
        partImageViews = new ImageView[]{findViewById(R.id.partImageView1), findViewById(R.id.partImageView2),
                findViewById(R.id.partImageView3), findViewById(R.id.partImageView4)};
        answerButtons = new Button[]{findViewById(R.id.button), findViewById(R.id.button2),
                findViewById(R.id.button3), findViewById(R.id.button4)};
        answerButtonsBackgrounds = new Drawable[answerButtons.length];
        answerTextView = findViewById(R.id.answerTextView);
        currentScoreTextView = findViewById(R.id.currentScoreTextView);
        receivedPointsForPreviousAnswerTextView = findViewById(R.id.receivedPointsForPreviousAnswerTextView);
        questionsNumberTextView = findViewById(R.id.questionsNumberTextView);
        timerProgressBar = findViewById(R.id.timerProgressBar);

        for (int i = 0; i < answerButtons.length; i++) {
            final int buttonIndex = i;
            answerButtonsBackgrounds[i] = answerButtons[i].getBackground();
            answerButtons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkAnswer(buttonIndex);
                }
            });
        }

        // YES/NO answers with the first two buttons under the one name shown.
        if (Game.mode == GameMode.YESNO) {
            answerTextView.setVisibility(View.VISIBLE);
            answerButtons[0].setText(R.string.yes);
            answerButtons[1].setText(R.string.no);
            answerButtons[2].setVisibility(View.GONE);
            answerButtons[3].setVisibility(View.GONE);
        }
        // The bar counts whole seconds, from NUMBER_OF_SECONDS_IN_COMPETITIVE_MODE down to 0.
        timerProgressBar.setVisibility(Game.behaviour == GameBehaviour.COMPETITIVE ? View.VISIBLE : View.GONE);
        timerProgressBar.setMax(Game.NUMBER_OF_SECONDS_IN_COMPETITIVE_MODE);
    }

    private void startRound() {
        // startRound also serves the play-again button, so every per-round value is reset here.
        score.reset();
        currentScoreTextView.setText(getString(R.string.current_score, score.getValue()));
        receivedPointsForPreviousAnswerTextView.setText("");
        questionsAsked = 0;
        questionsLeft.clear();

        if (Game.behaviour == GameBehaviour.COMPETITIVE) {
            timerProgressBar.setProgress(Game.NUMBER_OF_SECONDS_IN_COMPETITIVE_MODE);
            // Each tick, once a second, sets the bar to the whole seconds left, truncated: with
            // 29.6 s left it shows 29.
            timer = new CountDownTimer(Game.NUMBER_OF_SECONDS_IN_COMPETITIVE_MODE * 1000L, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    timerProgressBar.setProgress((int) (millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    timerProgressBar.setProgress(0);
                    // onFinish ends the round even while a question waits for its answer or for
                    // the next question to load.
                    endRound();
                }
            }.start();
        }

        loadQuestion();
    }

    private void loadQuestion() {
        // FREE asks each dish once; COMPETITIVE starts the dishes over until its timer ends.
        if (questionsLeft.isEmpty()) {
            // questionsAsked > 0 tells the end of a pass apart from the first fill at round start,
            // when the queue is also empty.
            if (Game.behaviour == GameBehaviour.FREE && questionsAsked > 0) {
                endRound();
                return;
            }
            questionsLeft.addAll(dishIds);
            Collections.shuffle(questionsLeft, random);
        }

        // remove(0) on an Integer list takes out the element at index 0 and returns it.
        int dishId = questionsLeft.remove(0);
        // The name is found through the dish's index in dishIds.
        String rightAnswer = dishNames.get(dishIds.indexOf(dishId));
        questionsAsked++;
        isAnswered = false;

        questionsNumberTextView.setText(Game.behaviour == GameBehaviour.FREE ?
                getString(R.string.question, questionsAsked, dishIds.size()) : String.valueOf(questionsAsked));
        imageForGuessingImageView.setImageDrawable(QuestionImageLoaderSingleton.getInstance(this).getImageFromAssets(String.valueOf(dishId), this));

        // The wrong answers are all the other names. removeAll drops every copy of the right name,
        // so a name shared by two dishes is never offered as a wrong answer for either.
        ArrayList<String> wrongAnswers = new ArrayList<>(dishNames);
        wrongAnswers.removeAll(Collections.singleton(rightAnswer));
        Collections.shuffle(wrongAnswers, random);

        // Each button gets its saved background back, which undoes the right and wrong colours of
        // the last answer.
        for (int i = 0; i < answerButtons.length; i++) {
            answerButtons[i].setBackground(answerButtonsBackgrounds[i]);
        }

        if (Game.mode == GameMode.YESNO) {
            // In YESNO a coin flip decides whether the shown name is the right one. When it is
            // not, the first shuffled wrong name is shown.
            boolean isShownNameRight = random.nextBoolean();
            answerTextView.setText(isShownNameRight ? rightAnswer : wrongAnswers.get(0));
            rightButtonIndex = isShownNameRight ? 0 : 1;
        } else {
            // The right name goes to a random button, and j walks the shuffled wrong names only
            // for the other buttons. With right index 2, the buttons get wrong 0, wrong 1, right,
            // wrong 2.
            rightButtonIndex = random.nextInt(answerButtons.length);
            for (int i = 0, j = 0; i < answerButtons.length; i++) {
                answerButtons[i].setText(i == rightButtonIndex ? rightAnswer : wrongAnswers.get(j++));
            }
        }

        // ARCADE covers the picture and uncovers a part a second; the others show it whole.
        partsShown = 0;
        for (ImageView partImageView : partImageViews) {
            partImageView.setVisibility(Game.mode == GameMode.ARCADE ? View.VISIBLE : View.INVISIBLE);
        }
        // The first part is uncovered after one second, and uncoverNextPart then posts itself
        // again.
        if (Game.mode == GameMode.ARCADE) handler.postDelayed(uncoverNextPart, 1000);
    }

    private final Runnable uncoverNextPart = new Runnable() {
        @Override
        public void run() {
            // Each run hides the next cover part. After four runs the whole picture shows and the
            // reposting stops.
            partImageViews[partsShown++].setVisibility(View.INVISIBLE);
            if (partsShown < partImageViews.length) handler.postDelayed(this, 1000);
        }
    };

    private final Runnable loadNextQuestion = new Runnable() {
        @Override
        public void run() {
            loadQuestion();
        }
    };

    private void checkAnswer(int buttonIndex) {
        if (isAnswered) return;
        isAnswered = true;
        // Stopping the uncovering fixes partsShown at the value the score uses.
        handler.removeCallbacks(uncoverNextPart);

        boolean isCorrect = buttonIndex == rightButtonIndex;
        String points;

        if (Game.mode == GameMode.ARCADE) {
            // ARCADE passes how many parts were uncovered at the tap. All covers are then hidden
            // so the whole picture shows with the result.
            points = isCorrect ? score.correctAnswer(GameMode.ARCADE, partsShown) : score.wrongAnswer(GameMode.ARCADE, partsShown);
            for (ImageView partImageView : partImageViews) partImageView.setVisibility(View.INVISIBLE);
        } else {
            points = isCorrect ? score.correctAnswer(Game.mode) : score.wrongAnswer(Game.mode);
        }

        int correctColor = getResources().getColor(R.color.correct_answer);
        int incorrectColor = getResources().getColor(R.color.incorrect_answer);

        receivedPointsForPreviousAnswerTextView.setText(points);
        receivedPointsForPreviousAnswerTextView.setTextColor(isCorrect ? correctColor : incorrectColor);
        currentScoreTextView.setText(getString(R.string.current_score, score.getValue()));
        // The right button is always coloured. The tapped button is coloured as wrong only when it
        // differs from the right one.
        answerButtons[rightButtonIndex].setBackgroundColor(correctColor);
        if (!isCorrect) answerButtons[buttonIndex].setBackgroundColor(incorrectColor);
        Game.playButtonSound(isCorrect ? SoundType.RIGHT : SoundType.WRONG, this);

        // The next question loads after a delay taken from Game, and the colours stay visible
        // meanwhile. endRound and onDestroy clear this pending post.
        handler.postDelayed(loadNextQuestion, Game.getStopTimeBeforeLoadingNextQuestion(this));
    }

    private void endRound() {
        handler.removeCallbacksAndMessages(null);
        if (timer != null) timer.cancel();
        // isAnswered is set so that no answer counts after the round has ended.
        isAnswered = true;

        new AlertDialog.Builder(this)
                .setTitle(R.string.results)
                .setMessage(getString(R.string.current_score, score.getValue()))
                .setCancelable(false)
                .setPositiveButton(R.string.play_again, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Play again restarts in the same screen, with the same mode, behaviour
                        // and dish lists.
                        startRound();
                    }
                })
                .setNegativeButton(R.string.go_back_to_menu, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .show();
    }
}
