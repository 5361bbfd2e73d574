/*
 * Checks the level list and the question list. Play.guessed seeds progress; each screen is reached
 * through its button or built with a level_number extra. The tests read list rows, padlocks,
 * animations and the started intent. Level 3 stays locked until 20 dishes are guessed, and the
 * assertions after seeding more guesses show the level list updating on pause and resume.
 */
package net.prirenia.foodquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LevelsTest {

    @Test
    public void levelCardsShowProgressAndOnlyOpenLevelsOpen() {
        // With questions 1 to 3 guessed, level 1 shows 3/15 (20%) and levels 2 and 3 show none of
        // their 15 and 10. Only level 3 has a padlock, asking for 20 - 3 = 17 more.
        Play.guessed(1, 3);
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        menu.findViewById(R.id.playButton).performClick();
        ActivityController<GameModesActivity> controller = Robolectric.buildActivity(GameModesActivity.class, shadowOf(menu).getNextStartedActivity()).setup();
        GameModesActivity modes = controller.get();
        Play.idle(0);

        ListView levels = modes.findViewById(R.id.levelListListView);
        assertEquals(3, levels.getChildCount());
        String[] progress = {"3/15 20%", "0/15 0%", "0/10 0%"};
        for (int i = 0; i < 3; i++) {
            View card = levels.getChildAt(i);
            assertEquals("Level " + (i + 1), ((TextView) card.findViewById(R.id.levelNameTextView)).getText().toString());
            assertEquals(progress[i], ((TextView) card.findViewById(R.id.numberOfGuessedQuestionsInLevelTextView)).getText() + " "
                    + ((TextView) card.findViewById(R.id.percentageOfGuessedQuestionsInLevelTextView)).getText());
            assertEquals(i == 2 ? View.VISIBLE : View.GONE, card.findViewById(R.id.padlockLevelImageView).getVisibility());
        }
        assertEquals("Guess 17 more to unlock", ((TextView) levels.getChildAt(2).findViewById(R.id.levelBlockedNowTextView)).getText().toString());

        // A tap on the locked card only animates it and starts no activity.
        View lockedCard = levels.getChildAt(2).findViewById(R.id.levelCardLinearLayout);
        lockedCard.performClick();
        assertNotNull(lockedCard.getAnimation());
        assertNull(shadowOf(modes).getNextStartedActivity());

        // An open card starts the question list, passing its level number as an int extra.
        levels.getChildAt(1).findViewById(R.id.levelCardLinearLayout).performClick();
        Intent questions = shadowOf(modes).getNextStartedActivity();
        assertEquals(QuestionListActivity.class.getName(), questions.getComponent().getClassName());
        assertEquals(2, questions.getIntExtra("level_number", 0));

        // Back on the list with 20 guessed, level 3 is open.
        Play.guessed(16, 32);
        // Guessing 16 to 32 brings the total to 3 + 17 = 20. After pause and resume, level 3 loses
        // its padlock and counts 31 and 32 as 2/10 (20%).
        controller.pause().resume();
        Play.idle(0);
        assertEquals(View.GONE, levels.getChildAt(2).findViewById(R.id.padlockLevelImageView).getVisibility());
        assertEquals("2/10 20%", ((TextView) levels.getChildAt(2).findViewById(R.id.numberOfGuessedQuestionsInLevelTextView)).getText() + " "
                + ((TextView) levels.getChildAt(2).findViewById(R.id.percentageOfGuessedQuestionsInLevelTextView)).getText());
        levels.getChildAt(2).findViewById(R.id.levelCardLinearLayout).performClick();
        assertEquals(3, shadowOf(modes).getNextStartedActivity().getIntExtra("level_number", 0));
    }

    @Test
    public void questionListShowsRowsOfThreeMovesBetweenOpenLevelsAndReloadsFailedPictures() {
        // Only question 2 is guessed. Question 1's picture is pointed at d_id 99 so that it fails
        // to load.
        Play.guessed(2, 2);
        // Question 1's picture (d_id 17) is missing until the row points back at it.
        Play.sql("update Dish set d_id = ? where d_id = ?", 99, 17);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionListActivity.class).putExtra("level_number", 1);
        ActivityController<QuestionListActivity> controller = Robolectric.buildActivity(QuestionListActivity.class, intent).setup();
        QuestionListActivity list = controller.get();
        Play.idle(0);
        ListView rows = list.findViewById(R.id.questionListListView);
        View fab = list.findViewById(R.id.reloadImagesInQuestionListFloatingActionButton);

        // Fifteen questions in rows of three make five rows. Row 0 shows the tick for question 2
        // only, question 2's picture, the failure mark on question 1, and the reload button
        // already laid out with a width.
        assertEquals(5, rows.getAdapter().getCount());
        View row = rows.getChildAt(0);
        assertEquals(View.GONE, row.findViewById(R.id.checkImage1InListRowDetailsImageView).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.checkImage2InListRowDetailsImageView).getVisibility());
        assertNotNull(((ImageView) row.findViewById(R.id.question2InListRowDetailsImageView)).getDrawable());
        assertEquals(View.VISIBLE, row.findViewById(R.id.loadingFailedImage1InListRowDetailsImageView).getVisibility());
        assertEquals(View.VISIBLE, fab.getVisibility());
        assertTrue(fab.getWidth() > 0);

        // Restoring d_id 17 and tapping reload loads question 1's picture and hides both its
        // failure mark and the reload button.
        Play.sql("update Dish set d_id = ? where d_id = ?", 17, 99);
        fab.performClick();
        Play.idle(500);
        assertEquals(View.GONE, fab.getVisibility());
        row = rows.getChildAt(0);
        assertEquals(View.GONE, row.findViewById(R.id.loadingFailedImage1InListRowDetailsImageView).getVisibility());
        assertNotNull(((ImageView) row.findViewById(R.id.question1InListRowDetailsImageView)).getDrawable());

        // Next moves to level 2, whose first row begins with question 16. A second Next is refused
        // because level 3 is still locked, so the label stays and the button only animates.
        list.findViewById(R.id.nextLevelImageButton).performClick();
        Play.idle(0);
        assertEquals("Level 2", Play.text(list, R.id.levelNumberTextView));
        ListAdapter level2 = rows.getAdapter();
        assertEquals(16, ((Question[]) level2.getItem(0))[0].getNumber());
        list.findViewById(R.id.nextLevelImageButton).performClick();
        assertEquals("Level 2", Play.text(list, R.id.levelNumberTextView));
        assertNotNull(list.findViewById(R.id.nextLevelImageButton).getAnimation());
        list.findViewById(R.id.previousLevelImageButton).performClick();
        Play.idle(0);
        assertEquals("Level 1", Play.text(list, R.id.levelNumberTextView));

        // Tapping question 3's picture opens the guessing screen, passing the number as a string
        // extra.
        rows.getChildAt(0).findViewById(R.id.question3InListRowDetailsImageView).performClick();
        Intent guess = shadowOf(list).getNextStartedActivity();
        assertEquals(GuessImageByLetterActivity.class.getName(), guess.getComponent().getClassName());
        assertEquals("3", guess.getStringExtra("question_number"));
    }
}
