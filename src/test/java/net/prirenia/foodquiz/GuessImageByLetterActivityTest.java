/*
 * Drives the letter-guessing screen under Robolectric through the Play helpers. Each test seeds
 * progress or coins, opens a question with Play.open, then types or taps. It then reads the cells,
 * coin counts, captions, dialogs and started intents. Progress, coins and the tutorial flag
 * persist between openings of the activity, so tests can destroy and reopen it or open another
 * question within one test. Dialogs are read through ShadowDialog. Timed steps, such as the next
 * question or the rate offer, appear only after Play.idle advances the main looper.
 */
package net.prirenia.foodquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GuessImageByLetterActivityTest {

    /**
     * Reads the message of the information dialog used for bonus and unlock notices. A dialog
     * without that text view would make the cast result null and the call fail, which is why the
     * search over all shown dialogs checks for the view first.
     */
    static String dialogText(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.informationDialogTextTextView)).getText().toString();
    }

    @Test
    public void lettersFillTheCellsAndARightAnswerPaysTenCoins() {
        // The first opening also starts the tutorial, so the test builds that started activity by
        // hand and presses its button three times. Only the third press, on the button labelled
        // "It is clear", finishes it.
        ActivityController<GuessImageByLetterActivity> controller = Play.open(1);
        GuessImageByLetterActivity guess = controller.get();
        IntroTutorial tutorial = Robolectric.buildActivity(IntroTutorial.class, shadowOf(guess).getNextStartedActivity()).setup().get();
        tutorial.findViewById(R.id.button).performClick();
        tutorial.findViewById(R.id.button).performClick();
        assertEquals("It is clear", ((TextView) tutorial.findViewById(R.id.button)).getText().toString());
        tutorial.findViewById(R.id.button).performClick();
        assertTrue(tutorial.isFinishing());
        // A fresh game starts on question 1 of 15 with 100 coins, six empty cells for HUMMUS and
        // 14 letter buttons.
        assertEquals("1/15", Play.text(guess, R.id.questionNumberInLevelTextView));
        assertEquals("100", Play.text(guess, R.id.currentNumberOfCoinsTextView));
        assertEquals("______", Play.cells(guess));
        assertEquals(14, Play.visibleButtons(guess).length());

        // Each typed letter goes into the first empty cell. Tapping a filled cell empties only
        // that cell, so the next U refills position 1 rather than going to the end.
        Play.type(guess, "HUM");
        assertEquals("HUM___", Play.cells(guess));
        Play.cell(guess, 1).performClick();
        assertEquals("H_M___", Play.cells(guess));
        Play.type(guess, "U");
        assertEquals("HUM___", Play.cells(guess));
        // A short press on delete removes the last filled letter (HUM becomes HU) and a long press
        // clears every cell. Cleared letters return to the keyboard, which brings the visible
        // buttons back to 14.
        guess.findViewById(R.id.deleteEnteredLettersImageButton).performClick();
        assertEquals("HU____", Play.cells(guess));
        guess.findViewById(R.id.deleteEnteredLettersImageButton).performLongClick();
        assertEquals("______", Play.cells(guess));
        assertEquals(14, Play.visibleButtons(guess).length());

        // A half-done answer comes back after leaving; the tutorial does not.
        Play.type(guess, "HU");
        // Destroying and reopening question 1 checks what persists: the partial HU survives, and
        // no second tutorial is started.
        controller.pause().stop().destroy();
        controller = Play.open(1);
        guess = controller.get();
        assertNull(shadowOf(guess).getNextStartedActivity());
        assertEquals("HU____", Play.cells(guess));

        // Takes the first visible letter that is not in HUMMUS, so HU plus MMU plus that letter
        // fills all six cells with a wrong word. A full wrong answer animates the pager and keeps
        // the answer panel hidden.
        String wrong = Play.visibleButtons(guess).replaceAll("[HUMS]", "").substring(0, 1);
        Play.type(guess, "MMU" + wrong);
        assertNotNull(guess.findViewById(R.id.imageForGuessingViewPager).getAnimation());
        assertEquals(View.INVISIBLE, guess.findViewById(R.id.correctAnswerFlexboxLayout).getVisibility());
        // Deleting the wrong last letter and typing S gives HUMMUS. That pays 10 coins (100 to
        // 110), hides the keyboard and shows the wiki button.
        guess.findViewById(R.id.deleteEnteredLettersImageButton).performClick();
        Play.type(guess, "S");
        assertEquals("HUMMUS", Play.cells(guess));
        assertEquals("110", Play.text(guess, R.id.currentNumberOfCoinsTextView));
        assertEquals("Correct! +10", Play.text(guess, R.id.correctCaptionTextView));
        assertEquals(View.VISIBLE, guess.findViewById(R.id.correctAnswerFlexboxLayout).getVisibility());
        assertEquals(View.VISIBLE, guess.findViewById(R.id.wikiInfoImageButton).getVisibility());
        assertEquals(View.INVISIBLE, guess.findViewById(R.id.allButtonsLinearLayout).getVisibility());
    }

    @Test
    public void hintsAfterTheirConfirmDialogThenTheRateOfferAndNotEnoughCoins() {
        // Starts with 500 coins so that three hints can be bought in turn. Removing wrong letters
        // costs 100 (500 to 400), opening one letter costs 50 (to 350), and the full answer then
        // brings the balance from 350 down to 0.
        Play.coins(500);
        ActivityController<GuessImageByLetterActivity> controller = Play.open(2);
        GuessImageByLetterActivity guess = controller.get();

        // Each hint first shows a confirmation dialog, and only its confirm button charges coins
        // and applies the hint.
        guess.findViewById(R.id.removeAllWrongButtonsHintImageButton).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(guess.getString(R.string.remove_all_wrong_letters), ((TextView) confirm.findViewById(R.id.hintDescriptionTextView)).getText().toString());
        confirm.findViewById(R.id.hintConfirmationButton).performClick();
        assertEquals("400", Play.text(guess, R.id.currentNumberOfCoinsTextView));
        // After the wrong letters are removed, only the six distinct letters of QUICHE remain,
        // compared sorted so that button order does not matter. The hint button then stops
        // responding to clicks.
        assertEquals("CEHIQU", sorted(Play.visibleButtons(guess)));
        assertFalse(guess.findViewById(R.id.removeAllWrongButtonsHintImageButton).isClickable());

        guess.findViewById(R.id.openFirstClosedLetterHintImageButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.hintConfirmationButton).performClick();
        assertEquals("350", Play.text(guess, R.id.currentNumberOfCoinsTextView));
        assertEquals("Q_____", Play.cells(guess));
        // A letter opened by a hint takes its own colour, so it stands apart from typed letters.
        assertEquals(guess.getResources().getColor(R.color.letter_opened_by_hint_color), Play.cell(guess, 0).getCurrentTextColor());

        guess.findViewById(R.id.openFullAnswerHintImageButton).performClick();
        confirm = ShadowDialog.getLatestDialog();
        // The full-answer dialog warns that no bonus follows, so the caption reads "Correct!" with
        // no +10.
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.youWillNotGetBonusForCorrectAnswerTextView).getVisibility());
        confirm.findViewById(R.id.hintConfirmationButton).performClick();
        assertEquals("QUICHE", Play.cells(guess));
        assertEquals("0", Play.text(guess, R.id.currentNumberOfCoinsTextView));
        assertEquals("Correct!", Play.text(guess, R.id.correctCaptionTextView));

        // Under 60 coins: the offer to rate the app, paid when the player comes back from the store.
        Play.idle(1000);
        // With the balance at 0, the rate offer appears a second after the answer, and its button
        // opens the store listing. The pause-stop-restart-start-resume cycle acts as returning
        // from the store, which pays 200 coins and shows a notice.
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("Rate the game in the store and get 200 free coins", ((TextView) offer.findViewById(R.id.titleOfOfferToRateAppForFreeCoinsTextView)).getText().toString());
        offer.findViewById(R.id.goToGooglePlayOfferToRateAppForFreeCoinsButton).performClick();
        assertEquals("market://details?id=net.prirenia.foodquiz", shadowOf(guess).getNextStartedActivity().getDataString());
        controller.pause().stop().restart().start().resume();
        assertEquals("200", Play.text(guess, R.id.currentNumberOfCoinsTextView));
        assertEquals("You got 200 additional coins", dialogText(ShadowDialog.getLatestDialog()));

        // Next waits 500 ms before showing question 3. With only 200 coins the full-answer hint is
        // refused by a snackbar (idle(0) lets it post) and nothing is charged.
        guess.findViewById(R.id.nextQuestionButton).performClick();
        Play.idle(500);
        assertEquals("3/15", Play.text(guess, R.id.questionNumberInLevelTextView));
        guess.findViewById(R.id.openFullAnswerHintImageButton).performClick();
        Play.idle(0);
        assertEquals("Not enough coins", Play.text(guess, com.google.android.material.R.id.snackbar_text));
        assertEquals("200", Play.text(guess, R.id.currentNumberOfCoinsTextView));
    }

    @Test
    public void swipeAndNextMoveWithinTheLevel() {
        // Question 14 is marked guessed beforehand, so it opens with STRUDEL already in its cells.
        Play.guessed(14, 14);
        GuessImageByLetterActivity guess = Play.open(14).get();
        assertEquals("14/15", Play.text(guess, R.id.questionNumberInLevelTextView));
        assertEquals("STRUDEL", Play.cells(guess));

        // Next moves on to question 15, the last of the level, whose answer has three letters.
        guess.findViewById(R.id.nextQuestionButton).performClick();
        Play.idle(500);
        assertEquals("15/15", Play.text(guess, R.id.questionNumberInLevelTextView));
        assertEquals("___", Play.cells(guess));
        // The pager holds one page per question of the level. Page index 12 is question 13, and
        // once it settles after 500 ms the counter, getCurrentQuestionNumber and the nine empty
        // cells follow it.
        ViewPager pager = guess.findViewById(R.id.imageForGuessingViewPager);
        assertEquals(15, pager.getAdapter().getCount());
        pager.setCurrentItem(12);
        Play.idle(500);
        assertEquals("13/15", Play.text(guess, R.id.questionNumberInLevelTextView));
        assertEquals(13, guess.getCurrentQuestionNumber());
        assertEquals("_________", Play.cells(guess));

        // Answering the last question and pressing Next finishes the activity instead of moving
        // on.
        pager.setCurrentItem(14);
        Play.idle(500);
        Play.type(guess, "PHO");
        guess.findViewById(R.id.nextQuestionButton).performClick();
        assertTrue(guess.isFinishing());
    }

    @Test
    public void levelCompletedNewLevelUnlockedAndGameCompletedPayTheirBonuses() {
        // With questions 2 to 15 marked guessed, answering question 1 completes level 1. That
        // gives 100 start + 10 answer + 30 level bonus = 140, and the bonus dialog offers to
        // triple the bonus.
        Play.guessed(2, 15);
        GuessImageByLetterActivity guess = Play.open(1).get();
        Play.type(guess, "HUMMUS");
        assertEquals("140", Play.text(guess, R.id.currentNumberOfCoinsTextView));
        Dialog completed = ShadowDialog.getLatestDialog();
        assertEquals("You got 30 additional coins", dialogText(completed));
        assertEquals(View.VISIBLE, completed.findViewById(R.id.tripleYourBonusButton).getVisibility());

        // Marking 17 to 20 guessed and answering 16 makes 20 guessed dishes, the count that opens
        // level 3. Only the 10 answer coins are paid (140 to 150), and the dialog announces the
        // new level.
        Play.guessed(17, 20);
        guess = Play.open(16).get();
        Play.type(guess, "SPAGHETTI");
        assertEquals("150", Play.text(guess, R.id.currentNumberOfCoinsTextView));
        assertEquals(guess.getString(R.string.new_level_has_been_unlocked), dialogText(ShadowDialog.getLatestDialog()));

        // With 1 to 39 guessed, answering 40 finishes all 40 dishes: 150 + 10 + 400 = 560.
        Play.guessed(16, 39);
        guess = Play.open(40).get();
        Play.type(guess, "CHURROS");
        assertEquals("560", Play.text(guess, R.id.currentNumberOfCoinsTextView));
        // Searches every shown dialog rather than only the latest, so the check holds whichever
        // dialog ends up on top.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(R.id.informationDialogTextTextView) != null
                && dialogText(d).equals("You got 400 additional coins")));
    }

    @Test
    public void theInterstitialShowsAfterEightGuessedDishesAndNoAdsOnceTheyAreOff() {
        // The interstitial counter is static and carries over from other tests, so it is read
        // first and only its change is checked.
        int shown = InterstitialAd.shownCount;
        GuessImageByLetterActivity guess = Play.open(1).get();
        View banner = guess.findViewById(R.id.adsBannerBottomLinearLayout);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The bottom banner area is visible and holds one child view.
        assertEquals(1, ((android.view.ViewGroup) banner).getChildCount());
        // Answers questions 1 to 8 in turn, checking before each answer that no interstitial has
        // been shown yet. Exactly one is shown by the end of the eighth.
        for (int number = 1; number <= 8; number++) {
            assertEquals(shown, InterstitialAd.shownCount);
            Play.type(guess, Play.answer(number));
            Play.idle(0);
            guess.findViewById(R.id.nextQuestionButton).performClick();
            Play.idle(500);
        }
        assertEquals(shown + 1, InterstitialAd.shownCount);

        // With ads off, the ninth dish that would have brought the next one does not.
        RuntimeEnvironment.getApplication().getSharedPreferences("foodquizsharedpreferences", 0).edit()
                .putBoolean("off_ads", true).putInt("foodquizquestionsnumberwithoutads", 7).commit();
        // Ads are switched off and the stored counter is put at 7, so one more guess would reach
        // the eight seen above. Even so, the banner is gone and answering question 9 leaves the
        // count unchanged.
        guess = Play.open(9).get();
        assertEquals(View.GONE, guess.findViewById(R.id.adsBannerBottomLinearLayout).getVisibility());
        Play.type(guess, Play.answer(9));
        Play.idle(0);
        assertEquals(shown + 1, InterstitialAd.shownCount);
    }

    @Test
    public void russianQuestionsGetCyrillicDecoys() {
        // With the question language set to ru, question 1 is answered by ХУМУС. All 14 buttons
        // are Cyrillic capitals; Ё is listed separately because it lies outside the А-Я range.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("pref_questionsLanguages", "ru").commit();
        GuessImageByLetterActivity guess = Play.open(1).get();
        String letters = Play.visibleButtons(guess);
        assertEquals(14, letters.length());
        assertTrue(letters, letters.matches("[А-ЯЁ]+"));
        Play.type(guess, "ХУМУС");
        assertEquals("Correct! +10", Play.text(guess, R.id.correctCaptionTextView));
    }

    @Test
    public void theWikiButtonOfAGuessedDishOpensItsPageTitledWithItsName() {
        Play.guessed(1, 8);
        // Question 1 is marked guessed, so its wiki button starts WebViewActivity, titled with the
        // dish name and loading its Wikipedia article. That page's open-in-browser button hands
        // the same URL to an ACTION_VIEW intent.
        GuessImageByLetterActivity guess = Play.open(1).get();
        guess.findViewById(R.id.wikiInfoImageButton).performClick();
        Intent wiki = shadowOf(guess).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), wiki.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, wiki).setup().get();
        assertEquals("Hummus", Play.text(page, R.id.titleWebBrowserTextView));
        assertEquals("https://en.wikipedia.org/wiki/Hummus", shadowOf((WebView) page.findViewById(R.id.browserWebView)).getLastLoadedUrl());
        page.findViewById(R.id.openInBrowserImageButton).performClick();
        Intent browser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://en.wikipedia.org/wiki/Hummus", browser.getDataString());

        // Paella (question 8) has no wiki page: its button cannot be pressed.
        guess = Play.open(8).get();
        // Question 8 still shows the wiki button, but the button does not respond to clicks.
        assertEquals(View.VISIBLE, guess.findViewById(R.id.wikiInfoImageButton).getVisibility());
        assertFalse(guess.findViewById(R.id.wikiInfoImageButton).isClickable());
    }

    @Test
    public void tappingThePictureZoomsItAndAFailedLoadOffersARetry() throws InterruptedException {
        // Points question 2 at d_id 99, for which no picture loads, while question 1 keeps d_id
        // 17.
        Play.sql("update Dish set d_id = ? where d_number_in_quiz = ?", 99, 2);
        GuessImageByLetterActivity guess = Play.open(1).get();
        ViewPager pager = guess.findViewById(R.id.imageForGuessingViewPager);
        // Tapping page 0's picture opens the zoom viewer with the dish's d_id as a string extra.
        // The viewer loads the picture off the main thread, so Play.waitFor polls until the
        // drawable is set, after which the progress bar is gone.
        pager.getChildAt(0).findViewById(R.id.imageForGuessingImageView).performClick();
        Intent zoom = shadowOf(guess).getNextStartedActivity();
        assertEquals("17", zoom.getStringExtra("d_id"));
        final ScaledImageViewer viewer = Robolectric.buildActivity(ScaledImageViewer.class, zoom).setup().get();
        Play.waitFor(() -> ((ImageView) viewer.findViewById(R.id.scalingPhotoView)).getDrawable() != null);
        assertNotNull(((ImageView) viewer.findViewById(R.id.scalingPhotoView)).getDrawable());
        assertEquals(View.GONE, viewer.findViewById(R.id.processLoadingImageScalingProgressBar).getVisibility());

        // Question 2's picture is missing: the pager's page and the zoomed picture offer a retry.
        assertEquals(View.VISIBLE, pager.getChildAt(1).findViewById(R.id.retryLoadImageForGuessingLinearLayout).getVisibility());
        // For the missing picture, both the pager page and the zoom viewer show a retry row.
        // Pressing retry hides the row and shows the progress bar until the load fails and the row
        // returns.
        pager.getChildAt(1).findViewById(R.id.imageForGuessingImageView).performClick();
        final ScaledImageViewer failed = Robolectric.buildActivity(ScaledImageViewer.class, shadowOf(guess).getNextStartedActivity()).setup().get();
        final View retry = failed.findViewById(R.id.retryLoadImageScalingLinearLayout);
        Play.waitFor(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, retry.getVisibility());
        retry.performClick();
        assertEquals(View.GONE, retry.getVisibility());
        assertEquals(View.VISIBLE, failed.findViewById(R.id.processLoadingImageScalingProgressBar).getVisibility());
        Play.waitFor(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, retry.getVisibility());
    }

    /**
     * Returns the letters in character order, so a set of buttons compares the same regardless of
     * layout order.
     */
    static String sorted(String letters) {
        char[] chars = letters.toCharArray();
        java.util.Arrays.sort(chars);
        return new String(chars);
    }
}
