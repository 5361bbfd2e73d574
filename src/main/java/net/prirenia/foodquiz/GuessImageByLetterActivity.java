/*
 * Runs one question of a picture quiz in which the player spells the answer with letter buttons. A
 * ViewPager of images covers the questions of one level, with up to 27 answer cells (3×9) and 28
 * letter buttons (4×7) below it. loadQuestion reads the answer from the SQLite table for the
 * current question_number, lays out the cells, picks button letters with a Random seeded by that
 * number, and then restores the saved progress string. Button, cell, delete and hint actions
 * change the views, call checkAnswer and then saveCurrentQuestionState, which writes the progress
 * back to the same row. A correct answer marks the row guessed, pays coins through
 * CoinsAndPaymentsManager, reports level or game completion and shows an interstitial ad.
 */
package net.prirenia.foodquiz;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.flexbox.FlexboxLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Random;

public class GuessImageByLetterActivity extends AppCompatActivity implements IConst
{
    /**
     * Created at the end of onCreate, which runs before onResume, so onResume can call it.
     */
    public BannerAdManager bannerAdManager;
    /**
     * Set in initView and used only for one-time flags: the intro tutorial and the rate-the-app
     * offer.
     */
    private SharedPreferences sharedPreferences;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Opened in onCreate before initView, because initView already queries the level size. Each
     * query targets the table from Game.getCurrentTableNameSubject() and picks the row by
     * d_number_in_quiz.
     */
    private SQLiteDatabase database;
    private ExternalDbOpenHelper dbOpenHelper;
    private CoinsAndPaymentsManager coinsAndPaymentsManager;
    private InterstitialAdsManager interstitialAdsManager;

    private LinearLayout mainLayoutForGuessImageByLetterActivityLinearLayout;
    private ImageButton backToQuestionListImageButton;
    private TextView questionNumberInLevelTextView;
    private LinearLayout coinsBalanceLinearLayout;
    private ImageButton getMoreCoinsImageButton;

    /**
     * Absolute number of the question in the table (d_number_in_quiz), not its position within the
     * level. getOrdinalNumberOfQuestion maps it to a 1-based position, and the pager listener
     * moves it by the page delta.
     */
    private int question_number;

    private ImageButton openFullAnswerHintImageButton;
    private ImageButton openFirstClosedLetterHintImageButton;
    private CustomImageButton removeAllWrongButtonsHintImageButton;
    private CustomImageButton wikiInfoImageButton;
    private ImageButton deleteEnteredLettersImageButton;
    private LinearLayout allTextViewsLinearLayout;
    /**
     * Filled in initView from the three row layouts, in row order.
     */
    private LinearLayout textViewsLinearLayouts[];
    /**
     * Flat index is row * 9 + column. The tag of a cell holds the index, as a string, of the
     * button whose letter it shows. The visible cells always come first and the cells past the
     * answer are GONE, so loops stop at the first cell that is not visible.
     */
    private TextView[] letterTextViews;
    private FrameLayout allButtonsAndNextQuestionButtonFrameLayout;
    private LinearLayout allButtonsLinearLayout;
    private LinearLayout buttonsLinearLayouts[];
    /**
     * Flat index is row * 7 + column. Each button's tag is its own index as a string, so a cell's
     * tag can bring the matching button back.
     */
    private Button[] letterButtons;
    private FlexboxLayout correctAnswerFlexboxLayout;
    private TextView correctCaptionTextView;
    private ImageView coinsIconCorrectAnswerImageView;
    private Button nextQuestionButton;
    private TextView watchVideoAdsTextView;

    /**
     * The four grid sizes must match the child counts of the row layouts, because initView reads
     * getChildAt(j) for every column index.
     */
    private final int numberOfRowsWithTextViewsForAnswer = 3;
    private final int numberOfColsWithTextViewsForAnswer = 9;
    private final int numberOfRowsWithButtonsForAnswer = 4;
    private final int numberOfColsWithButtonsForAnswer = 7;
    /**
     * Marker text put into the last cell of a row when a word carries on into the next row.
     * checkAnswer strips it, and the hint index counting skips it, so it never counts as a
     * character of the answer.
     */
    private final String lineBreak = "\u21B4";
    private int numberOfQuestionsInThisLevel;
    private String rightAnswer;
    /**
     * 1 when the row's d_is_guessed is set, otherwise 0. While it is 1, every input listener does
     * nothing.
     */
    private int isGuessed;
    /**
     * Set when the player opens the store from the rate offer. onResume pays the reward once and
     * clears the flag.
     */
    private boolean wasUserRateAppInGooglePlay = false;

    /**
     * Splits the saved string into its cell part, its button part and its hint-flag part.
     * Splitting on this happens before splitting the cell part on "#", so the single-# separators
     * inside the cell part are left intact.
     */
    private final String textViewsAndButtonsSeparatorForLoadingSavingCurrentState = "###";
    private final String textViewParameterSeparatorForLoadingSavingCurrentState = "#";

    private ViewPager imageForGuessingViewPager;

    private Animation shakeAnimation; // анимация тряски

    private Animation carouselToLeftPart1Animation; // анимация переключения карусели с изображениями в левую сторону, первая часть
    private Animation carouselToLeftPart2Animation; // анимация переключения карусели с изображениями в левую сторону, вторая часть
    private Animation carouselToRightPart1Animation; // анимация переключения карусели с изображениями в правую сторону, первая часть
    private Animation carouselToRightPart2Animation; // анимация переключения карусели с изображениями в правую сторону, вторая часть

    /**
     * Tapping a filled cell shows the button named by the cell's tag again and empties the cell.
     * Cells set non-clickable (hint letters, punctuation, spaces, row breaks) do not get click
     * events, so they cannot be emptied this way.
     */
    private View.OnClickListener letterTextViewListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            if (isGuessed == 0)
            {
                TextView letterTextView = (TextView) view;
                // An empty cell has no button to give back, so it is left alone.
                if (!(letterTextView.getText().equals("")))
                {
                    Game.playButtonSound(SoundType.CLICK, getApplicationContext());
                    // The tag was copied from the button when the cell was filled, and it is
                    // parsed back into the button index here.
                    letterButtons[Integer.valueOf(String.valueOf(letterTextView.getTag()))].setVisibility(View.VISIBLE);
                    letterTextView.setText("");
                    saveCurrentQuestionState();
                }
            }
        }
    };

    /**
     * Puts the tapped button's letter into the first visible, empty, clickable cell in reading
     * order and links the two through the tag. If no such cell exists, nothing changes apart from
     * the sound and the save.
     */
    private View.OnClickListener letterButtonListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            Game.playButtonSound(SoundType.CLICK, getApplicationContext());
            if (isGuessed == 0)
            {
                for (int i = 0; i < letterTextViews.length; i++)
                {
                    if (letterTextViews[i].getVisibility() == View.VISIBLE && letterTextViews[i].getText().equals("") && letterTextViews[i].isClickable())
                    {
                        letterTextViews[i].setText(((Button) view).getText());
                        letterTextViews[i].setTag(((Button) view).getTag());
                        // INVISIBLE rather than GONE keeps the button's slot in its row. The saved
                        // state also records INVISIBLE as "I", while GONE ends the button list.
                        view.setVisibility(View.INVISIBLE);
                        // Runs only after a cell was filled. checkAnswer returns at once while any
                        // clickable cell is still empty.
                        checkAnswer(true);
                        break;
                    }
                }
                saveCurrentQuestionState();
            }
        }
    };

    /**
     * Shared by all three hint buttons, with the button told apart by identity. Coins are only
     * checked here. They are taken later, in the dialog's confirm handler, so closing the dialog
     * costs nothing.
     */
    private View.OnClickListener hintButtonListener = new View.OnClickListener()
    {
        @Override
        public void onClick(final View hintButton)
        {
            if (isGuessed == 0)
            {
                int cost = 0;
                if (hintButton == removeAllWrongButtonsHintImageButton)
                {
                    cost = PRICE_COINS_FOR_HINT_REMOVE_ALL_WRONG_BUTTONS;
                } else if (hintButton == openFullAnswerHintImageButton)
                {
                    cost = PRICE_COINS_FOR_HINT_OPEN_FULL_ANSWER;
                } else if (hintButton == openFirstClosedLetterHintImageButton)
                {
                    cost = PRICE_COINS_FOR_HINT_OPEN_FIRST_CLOSED_LETTER;
                }
                // A balance equal to the cost is enough, because the difference is then zero.
                if (coinsAndPaymentsManager.getCOINS() - cost >= 0)
                {
                    Game.playButtonSound(SoundType.CLICK, getApplicationContext());

                    final Dialog hintConfirmationDialog = new Dialog(GuessImageByLetterActivity.this);
                    hintConfirmationDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    hintConfirmationDialog.setContentView(R.layout.hint_confirmation_dialog);

                    TextView hintDescriptionTextView = (TextView) hintConfirmationDialog.findViewById(R.id.hintDescriptionTextView);
                    if (hintButton == removeAllWrongButtonsHintImageButton)
                    {
                        hintDescriptionTextView.setText(R.string.remove_all_wrong_letters);
                    } else if (hintButton == openFullAnswerHintImageButton)
                    {
                        hintDescriptionTextView.setText(R.string.open_the_correct_answer);
                        // The full-answer hint is completed with checkAnswer(false), which pays no
                        // coins for the answer, and this line shows that warning.
                        TextView youWillNotGetBonusForCorrectAnswerTextView = (TextView) hintConfirmationDialog.findViewById(R.id.youWillNotGetBonusForCorrectAnswerTextView);
                        youWillNotGetBonusForCorrectAnswerTextView.setVisibility(View.VISIBLE);
                    } else if (hintButton == openFirstClosedLetterHintImageButton)
                    {
                        hintDescriptionTextView.setText(R.string.open_the_first_in_order_closed_letter);
                    }

                    Button hintConfirmationButton = (Button) hintConfirmationDialog.findViewById(R.id.hintConfirmationButton);
                    hintConfirmationButton.setText(getString(R.string.take_the_hint, cost));
                    // Copied into a final local so the anonymous confirm listener can read it.
                    final int hintPrice = cost;
                    hintConfirmationButton.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            Game.playButtonSound(SoundType.CLICK, getApplicationContext());
                            // Charged before the hint is applied. updateCoinsBalance may also
                            // schedule the rate-the-app offer if the balance falls low enough.
                            updateCoinsBalance(hintPrice * (-1));
                            if (hintButton == removeAllWrongButtonsHintImageButton)
                            {
                                // Gives every typed letter back to its button first, so only hint
                                // letters stay in the cells and all the answer's buttons are
                                // visible before the filtering.
                                deleteAllEnteredLetters();
                                // Starts as the full answer, then loses one occurrence of each
                                // letter already opened by a hint. What is left is the set of
                                // letters the buttons still have to supply.
                                String remainingAnswerLetters = rightAnswer;
                                for (TextView letterTextView: letterTextViews)
                                {
                                    if (letterTextView.getVisibility() == View.VISIBLE)
                                    {
                                        // A hint cell is recognised by its hint colour plus being
                                        // non-clickable. The space check keeps space cells from
                                        // being taken as letters.
                                        if (letterTextView.getCurrentTextColor() == getResources().getColor(R.color.letter_opened_by_hint_color) &&
                                                !letterTextView.isClickable() && !letterTextView.getText().equals(" "))
                                        {
                                            remainingAnswerLetters = remainingAnswerLetters.replaceFirst(String.valueOf(letterTextView.getText()), "");
                                        }
                                    } else
                                    {
                                        // Visible cells form a prefix, so the first cell that is
                                        // not visible ends the answer.
                                        break;
                                    }
                                }
                                // Each visible button whose letter is still needed uses up one
                                // occurrence, and the rest are hidden. Example: the answer TEA
                                // with T already opened leaves "EA". Buttons T, E, X, A then give:
                                // T hidden, E kept, X hidden, A kept.
                                for (Button letterButton: letterButtons)
                                {
                                    if (letterButton.getVisibility() == View.VISIBLE)
                                    {
                                        if (remainingAnswerLetters.indexOf(String.valueOf(letterButton.getText())) != -1)
                                        {
                                            remainingAnswerLetters = remainingAnswerLetters.replaceFirst(String.valueOf(letterButton.getText()), "");
                                        } else
                                        {
                                            letterButton.setVisibility(View.INVISIBLE);
                                        }
                                    }
                                }
                                // Makes the hint button non-clickable so it cannot be bought twice
                                // for this question. The flag is saved as the last part of the
                                // state string and reset in loadQuestion.
                                removeAllWrongButtonsHintImageButton.setClickable(false);
                                Game.logEventFirebaseAnalytics(mFirebaseAnalytics, "hint_taken",
                                        new PairStringAndT<>("hint_name", "removeAllWrongButtons"),
                                        new PairStringAndT<>("question_number", question_number),
                                        new PairStringAndT<>("table_name", Game.getCurrentTableNameSubject()),
                                        new PairStringAndT<>("coins_balance", coinsAndPaymentsManager.getCOINS()));
                            } else if (hintButton == openFullAnswerHintImageButton)
                            {
                                // i indexes rightAnswer. It advances only for cells whose text is
                                // not empty and not the row-break marker. Blank or marked
                                // row-break cells stand for no character, so skipping them keeps i
                                // on the character the next cell should hold.
                                int i = 0;
                                for (TextView letterTextView : letterTextViews)
                                {
                                    if (letterTextView.getVisibility() != View.GONE)
                                    {
                                        String letter = String.valueOf(rightAnswer.charAt(i));
                                        // Only user cells are rewritten. Punctuation and space
                                        // cells already hold their fixed character and still
                                        // advance i below.
                                        if (letterTextView.isClickable())
                                        {
                                            if (!letterTextView.getText().equals(""))
                                            {
                                                letterButtons[Integer.valueOf(String.valueOf(letterTextView.getTag()))].setVisibility(View.VISIBLE);
                                            }
                                            letterTextView.setText(letter);
                                            letterTextView.setTextColor(getResources().getColor(R.color.letter_opened_by_hint_color));
                                            letterTextView.setClickable(false);
                                            // The opened letter must take a visible button with
                                            // the same letter, so that the buttons left over match
                                            // the letters still open.
                                            boolean isLetter = false;
                                            for (Button letterButton : letterButtons)
                                            {
                                                if (letterButton.getVisibility() == View.VISIBLE && letterButton.getText().equals(letter))
                                                {
                                                    letterTextView.setTag(letterButton.getTag());
                                                    letterButton.setVisibility(View.INVISIBLE);
                                                    isLetter = true;
                                                    break;
                                                }
                                            }
                                            // No matching button is visible, so the player already
                                            // typed that letter somewhere. The last user cell
                                            // holding it, searched from the end, is emptied so
                                            // that one button is not counted twice.
                                            if (!isLetter)
                                            {
                                                for (int j = letterTextViews.length - 1; j >= 0; j--)
                                                {
                                                    if (letterTextViews[j].getVisibility() == View.VISIBLE && letterTextViews[j].isClickable() && letterTextViews[j].getText().equals(letter))
                                                    {
                                                        letterTextViews[j].setText("");
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                        if (!letterTextView.getText().equals("") && !letterTextView.getText().equals(lineBreak))
                                        {
                                            i++;
                                        }
                                    } else
                                    {
                                        // The first GONE cell marks the end of the answer, so the
                                        // now complete answer is checked without the coin reward.
                                        checkAnswer(false);
                                        break;
                                    }
                                }
                                Game.logEventFirebaseAnalytics(mFirebaseAnalytics, "hint_taken",
                                        new PairStringAndT<>("hint_name", "openFullAnswer"),
                                        new PairStringAndT<>("question_number", question_number),
                                        new PairStringAndT<>("table_name", Game.getCurrentTableNameSubject()),
                                        new PairStringAndT<>("coins_balance", coinsAndPaymentsManager.getCOINS()));
                            } else if (hintButton == openFirstClosedLetterHintImageButton)
                            {
                                // Opens the first user cell that is empty or wrong. The loop stops
                                // after that single cell.
                                int i = 0;
                                for (TextView letterTextView : letterTextViews)
                                {
                                    String letter = String.valueOf(rightAnswer.charAt(i));
                                    // A cell already holding the right letter is skipped, so the
                                    // hint always lands on a closed or wrongly filled position.
                                    if (letterTextView.isClickable() && !letterTextView.getText().equals(letter))
                                    {
                                        if (!letterTextView.getText().equals(""))
                                        {
                                            letterButtons[Integer.valueOf(String.valueOf(letterTextView.getTag()))].setVisibility(View.VISIBLE);
                                        }
                                        letterTextView.setText(letter);
                                        letterTextView.setTextColor(getResources().getColor(R.color.letter_opened_by_hint_color));
                                        letterTextView.setClickable(false);
                                        boolean isLetter = false;
                                        for (Button letterButton : letterButtons)
                                        {
                                            if (letterButton.getVisibility() == View.VISIBLE && letterButton.getText().equals(letter))
                                            {
                                                letterTextView.setTag(letterButton.getTag());
                                                letterButton.setVisibility(View.INVISIBLE);
                                                isLetter = true;
                                                break;
                                            }
                                        }
                                        if (!isLetter)
                                        {
                                            for (int j = letterTextViews.length - 1; j >= 0; j--)
                                            {
                                                if (letterTextViews[j].getVisibility() == View.VISIBLE && letterTextViews[j].isClickable() && letterTextViews[j].getText().equals(letter))
                                                {
                                                    letterTextViews[j].setText("");
                                                    break;
                                                }
                                            }
                                        }
                                        // Unlike the full-answer hint, this calls
                                        // checkAnswer(true), so finishing the answer with this
                                        // hint still pays the reward.
                                        checkAnswer(true);
                                        break;
                                    }
                                    // Clickable cells always stand for one answer character, even
                                    // when empty. Non-clickable cells count only when they hold a
                                    // real character, which excludes the blank and the marker
                                    // row-break cells.
                                    if (letterTextView.isClickable() || (!letterTextView.isClickable() && !letterTextView.getText().equals("") && !letterTextView.getText().equals(lineBreak)))
                                    {
                                        i++;
                                    }
                                }
                                Game.logEventFirebaseAnalytics(mFirebaseAnalytics, "hint_taken",
                                        new PairStringAndT<>("hint_name", "openFirstClosedLetter"),
                                        new PairStringAndT<>("question_number", question_number),
                                        new PairStringAndT<>("table_name", Game.getCurrentTableNameSubject()),
                                        new PairStringAndT<>("coins_balance", coinsAndPaymentsManager.getCOINS()));
                            }
                            // The dialog is closed before the save so the state written reflects
                            // the finished hint.
                            hintConfirmationDialog.dismiss();
                            saveCurrentQuestionState();
                        }
                    });

                    hintConfirmationDialog.show();
                } else
                {
                    // Not enough coins: the balance and the hint button shake, and a snackbar
                    // offers to get more.
                    Game.playButtonSound(SoundType.WRONG, getApplicationContext());
                    coinsBalanceLinearLayout.startAnimation(shakeAnimation);
                    hintButton.startAnimation(shakeAnimation);
                    coinsAndPaymentsManager.showSnackbarWithNotEnoughCoinsCaptionAndGetButton(mainLayoutForGuessImageByLetterActivityLinearLayout, mFirebaseAnalytics);
                }
            }
        }
    };

    /**
     * Sets up a full-screen, portrait, title-less window, opens the quiz database, builds the
     * coins manager, the views and the first question, then creates the ad managers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        // An exception from hiding the action bar is swallowed, so the screen still opens.
        try
        {
            getSupportActionBar().hide();
        }
        catch(Exception e){}
        setContentView(R.layout.activity_guess_image_by_letter);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Opens the named database file through the project's helper. onDestroy closes it.
        dbOpenHelper = new ExternalDbOpenHelper(this, "dishes2.db");
        database = dbOpenHelper.openDataBase();

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // The rewarded-video ad unit id depends on whether a pack or the main mode is being
        // played.
        coinsAndPaymentsManager = new CoinsAndPaymentsManager(this, (TextView) findViewById(R.id.currentNumberOfCoinsTextView),
                getString(Game.isChosePackGuessing() ? R.string.mobile_ads_rewarded_video_for_getting_coins_packs : R.string.mobile_ads_rewarded_video_for_getting_coins),
                mFirebaseAnalytics);

        // initView must come first: it reads question_number from the intent and binds the views
        // that loadQuestion fills.
        initView();
        loadQuestion();

        // Starts the intro tutorial on top of this screen on first use only.
        showHintsAboutUserInterface();

        bannerAdManager = new BannerAdManager(this, coinsAndPaymentsManager, (LinearLayout) findViewById(R.id.adsBannerBottomLinearLayout),
                getString(Game.isChosePackGuessing() ? R.string.mobile_ads_banner_bottom_main_mode_in_packs : R.string.mobile_ads_banner_bottom_main_mode));
        // The interstitial unit id likewise depends on pack or main mode. checkAnswer shows this
        // ad after a correct answer.
        interstitialAdsManager = new InterstitialAdsManager(this, coinsAndPaymentsManager,
                getString(Game.isChosePackGuessing() ? R.string.mobile_ads_block_id_in_game_guess_by_letters_packs : R.string.mobile_ads_block_id_in_game_guess_by_letters));
    }

    /**
     * Re-reads the coin balance on every return to the screen, so changes made by other screens
     * show up. It also pays the rate-the-app reward once after coming back from the store.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        coinsAndPaymentsManager.getCoinsBalanceFromSharedPreferencesAndOutputToTextView();
        bannerAdManager.setBannerAdVisibility();
        if (wasUserRateAppInGooglePlay)
        {
            wasUserRateAppInGooglePlay = false;
            // Paid through the activity's own updateCoinsBalance, so the low-balance offer check
            // runs here too.
            updateCoinsBalance(NUMBER_OF_COINS_FOR_RATING_APP_IN_GOOGLE_PLAY);
            coinsAndPaymentsManager.getDialogManager().showDialogWindowWithCaptionAndTextAndCloseButton(
                    this, getString(R.string.thanks), getString(R.string.you_got_additional_coins, NUMBER_OF_COINS_FOR_RATING_APP_IN_GOOGLE_PLAY),
                    getResources().getDrawable(R.drawable.ic_coins), null, null, false, SoundType.COINS);
        }
    }

    /**
     * Closes the database helper. Any exception while closing is ignored.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        try
        {
            dbOpenHelper.close();
        } catch(Exception e){}
    }

    /**
     * Binds the views, attaches their listeners, loads the animations, reads the starting question
     * and sets up the image pager. It finishes by moving the pager to that question.
     */
    private void initView()
    {
        // The same preferences file holds both one-time flags used by this screen.
        sharedPreferences = getSharedPreferences("foodquizsharedpreferences", MODE_PRIVATE);

        mainLayoutForGuessImageByLetterActivityLinearLayout = (LinearLayout) findViewById(R.id.mainLayoutForGuessImageByLetterActivityLinearLayout);

        backToQuestionListImageButton = (ImageButton) findViewById(R.id.backToQuestionListImageButton);
        backToQuestionListImageButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Game.playButtonSound(SoundType.CLICK, getApplicationContext());
                finish();
            }
        });

        questionNumberInLevelTextView = (TextView) findViewById(R.id.questionNumberInLevelTextView);
        coinsBalanceLinearLayout = (LinearLayout) findViewById(R.id.coinsBalanceLinearLayout);

        getMoreCoinsImageButton = (ImageButton) findViewById(R.id.getMoreCoinsImageButton);
        getMoreCoinsImageButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Game.playButtonSound(SoundType.CLICK, getApplicationContext());
                coinsAndPaymentsManager.showGetCoinsDialog(mFirebaseAnalytics);
            }
        });
        // Keeps the get-more-coins icon turning for as long as the screen is shown.
        getMoreCoinsImageButton.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate360));

        removeAllWrongButtonsHintImageButton = (CustomImageButton) findViewById(R.id.removeAllWrongButtonsHintImageButton);
        removeAllWrongButtonsHintImageButton.setOnClickListener(hintButtonListener);

        wikiInfoImageButton = (CustomImageButton) findViewById(R.id.wikiInfoImageButton);
        wikiInfoImageButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Game.playButtonSound(SoundType.CLICK, getApplicationContext());

                // Picks the language-specific name column by appending the language code to the
                // column name. The row is chosen by the current question_number.
                Cursor cursor = database.rawQuery("select d_wiki, d_name_" + Game.getLanguage(getApplicationContext()) + " from " + Game.getCurrentTableNameSubject() +
                        " where d_number_in_quiz = " + question_number, null);
                cursor.moveToFirst();
                String wikiInfo = cursor.getString(0).trim();
                // A local that hides the field of the same name. It stays trimmed but not
                // upper-cased and goes to WebViewActivity together with the link.
                String rightAnswer = cursor.getString(1).trim();
                cursor.close();

                Intent intent = new Intent(GuessImageByLetterActivity.this, WebViewActivity.class);
                intent.putExtra("web_address", wikiInfo);
                intent.putExtra("right_answer", rightAnswer);
                startActivity(intent);
            }
        });

        openFullAnswerHintImageButton = (ImageButton) findViewById(R.id.openFullAnswerHintImageButton);
        openFullAnswerHintImageButton.setOnClickListener(hintButtonListener);

        openFirstClosedLetterHintImageButton = (ImageButton) findViewById(R.id.openFirstClosedLetterHintImageButton);
        openFirstClosedLetterHintImageButton.setOnClickListener(hintButtonListener);

        deleteEnteredLettersImageButton = (ImageButton) findViewById(R.id.deleteEnteredLettersImageButton);
        deleteEnteredLettersImageButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Game.playButtonSound(SoundType.CLICK, getApplicationContext());
                // Deleting is blocked once the question is guessed. The click sound still plays.
                if (isGuessed == 0)
                {
                    deleteLastEnteredLetter();
                    saveCurrentQuestionState();
                }
            }
        });
        // A long press clears all typed letters instead of one. Returning true consumes the event,
        // so the normal click does not also fire.
        deleteEnteredLettersImageButton.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v)
            {
                Game.playButtonSound(SoundType.CLICK, getApplicationContext());
                if (isGuessed == 0)
                {
                    deleteAllEnteredLetters();
                    saveCurrentQuestionState();
                }
                return true;
            }
        });

        allTextViewsLinearLayout = (LinearLayout) findViewById(R.id.allTextViewsLinearLayout);
        textViewsLinearLayouts = new LinearLayout[numberOfRowsWithTextViewsForAnswer];
        textViewsLinearLayouts[0] = (LinearLayout) findViewById(R.id.textViews1LinearLayout);
        textViewsLinearLayouts[1] = (LinearLayout) findViewById(R.id.textViews2LinearLayout);
        textViewsLinearLayouts[2] = (LinearLayout) findViewById(R.id.textViews3LinearLayout);

        // 27 cells from the 3 × 9 grid. Example of the index: row 1, column 2 gives 1 * 9 + 2 =
        // 11.
        letterTextViews = new TextView[numberOfRowsWithTextViewsForAnswer * numberOfColsWithTextViewsForAnswer];
        for (int i = 0; i < numberOfRowsWithTextViewsForAnswer; i++)
        {
            for (int j = 0; j < numberOfColsWithTextViewsForAnswer; j++)
            {
                letterTextViews[i * numberOfColsWithTextViewsForAnswer + j] = (TextView) textViewsLinearLayouts[i].getChildAt(j);
                letterTextViews[i * numberOfColsWithTextViewsForAnswer + j].setOnClickListener(letterTextViewListener);
            }
        }

        allButtonsAndNextQuestionButtonFrameLayout = (FrameLayout) findViewById(R.id.allButtonsAndNextQuestionButtonFrameLayout);
        allButtonsLinearLayout = (LinearLayout) findViewById(R.id.allButtonsLinearLayout);
        buttonsLinearLayouts = new LinearLayout[numberOfRowsWithButtonsForAnswer];
        buttonsLinearLayouts[0] = (LinearLayout) findViewById(R.id.buttons1LinearLayout);
        buttonsLinearLayouts[1] = (LinearLayout) findViewById(R.id.buttons2LinearLayout);
        buttonsLinearLayouts[2] = (LinearLayout) findViewById(R.id.buttons3LinearLayout);
        buttonsLinearLayouts[3] = (LinearLayout) findViewById(R.id.buttons4LinearLayout);

        // 28 buttons from the 4 × 7 grid. Example: row 2, column 3 gets index 17 and the tag "17".
        letterButtons = new Button[numberOfRowsWithButtonsForAnswer * numberOfColsWithButtonsForAnswer];
        for (int i = 0; i < numberOfRowsWithButtonsForAnswer; i++)
        {
            for (int j = 0; j < numberOfColsWithButtonsForAnswer; j++)
            {
                letterButtons[i * numberOfColsWithButtonsForAnswer + j] = (Button) buttonsLinearLayouts[i].getChildAt(j);
                letterButtons[i * numberOfColsWithButtonsForAnswer + j].setTag(String.valueOf(i * numberOfColsWithButtonsForAnswer + j));
                letterButtons[i * numberOfColsWithButtonsForAnswer + j].setOnClickListener(letterButtonListener);
            }
        }

        correctAnswerFlexboxLayout = (FlexboxLayout) findViewById(R.id.correctAnswerFlexboxLayout);
        correctCaptionTextView = (TextView) findViewById(R.id.correctCaptionTextView);
        coinsIconCorrectAnswerImageView = (ImageView) findViewById(R.id.coinsIconCorrectAnswerImageView);
        nextQuestionButton = (Button) findViewById(R.id.nextQuestionButton);
        nextQuestionButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Game.playButtonSound(SoundType.CLICK, getApplicationContext());
                // Pager pages are zero-based while ordinals start at 1. For the next ordinal n + 1
                // the page index is n, and setCurrentItem fires onPageSelected, which loads the
                // question. Past the last question of the level the screen closes.
                int currentQuestionNumber = getCurrentOrdinalNumberOfQuestion();
                if (currentQuestionNumber + 1 <= numberOfQuestionsInThisLevel)
                {
                    imageForGuessingViewPager.setCurrentItem((currentQuestionNumber + 1) - 1);
                } else
                {
                    finish();
                }
            }
        });

        watchVideoAdsTextView = (TextView) findViewById(R.id.watchVideoAdsTextView);
        watchVideoAdsTextView.setText(getString(R.string.watch_video_for_coins, NUMBER_OF_COINS_FOR_WATCHING_ADS_VIDEO));
        watchVideoAdsTextView.setPaintFlags(watchVideoAdsTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        watchVideoAdsTextView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Game.playButtonSound(SoundType.CLICK, getApplicationContext());
                // The link is hidden only when the ad manager reports that it showed a video.
                if(coinsAndPaymentsManager.getRewardedVideoAdManager().showRewardedVideoAd(NUMBER_OF_COINS_FOR_WATCHING_ADS_VIDEO, null, ButtonTypeInDialogWindow.WATCH_ADS_VIDEO_AGAIN, "watch_video_ads_after_correct_answer"))
                {
                    watchVideoAdsTextView.setVisibility(View.GONE);
                }
            }
        });

        Intent intent = getIntent();
        // The extra arrives as a string, so it is parsed. A missing or non-numeric extra would
        // throw here.
        question_number = Integer.valueOf(intent.getStringExtra("question_number"));

        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);

        carouselToLeftPart1Animation = AnimationUtils.loadAnimation(this, R.anim.carousel_to_left_animation_part1);
        carouselToLeftPart2Animation = AnimationUtils.loadAnimation(this, R.anim.carousel_to_left_animation_part2);
        carouselToRightPart1Animation = AnimationUtils.loadAnimation(this, R.anim.carousel_to_right_animation_part1);
        carouselToRightPart2Animation = AnimationUtils.loadAnimation(this, R.anim.carousel_to_right_animation_part2);

        // The level size is computed once, because every page of the pager belongs to the level of
        // the starting question.
        numberOfQuestionsInThisLevel = Game.getNumberOfQuestionsInLevel(Game.getLevelNumber(question_number), database, Game.getCurrentTableNameSubject());

        imageForGuessingViewPager = (ViewPager) findViewById(R.id.imageForGuessingViewPager);
        QuestionImageFragmentPagerAdapter questionImageFragmentPagerAdapter = new QuestionImageFragmentPagerAdapter(getSupportFragmentManager());
        // The adapter is given this activity, whose public getters expose the question number and
        // count.
        questionImageFragmentPagerAdapter.setParentActivity(this);
        imageForGuessingViewPager.setAdapter(questionImageFragmentPagerAdapter);

        imageForGuessingViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener()
        {
            @Override
            public void onPageSelected(int position)
            {
                // Page p corresponds to ordinal p + 1, so delta is the number of questions moved.
                // Example: on ordinal 3, swiping to page 4 (ordinal 5) gives delta 2, and
                // question_number grows by 2.
                int delta = (position + 1) - getCurrentOrdinalNumberOfQuestion();
                setCurrentQuestionNumber(getCurrentQuestionNumber() + delta);
                loadQuestionWithAnimationOfTextViewsAndButtons(delta);
            }
        });
        // Opens the pager on the page of the question passed in, which is its ordinal minus one.
        imageForGuessingViewPager.setCurrentItem(getOrdinalNumberOfQuestion(Integer.valueOf(getIntent().getStringExtra("question_number"))) - 1);
    }

    /**
     * Swaps the question content halfway through a two-part slide. Part one starts, and after the
     * configured duration the question is reloaded and part two starts. The delay runs on a
     * Handler bound to the main thread.
     */
    private void loadQuestionWithAnimationOfTextViewsAndButtons(int delta) // при delta > 0 происходит переключение карусели с изображениями в левую сторону, delta < 0 - в правую сторону, delta == 0 нет переключения и соотвественно анимаций
    {
        if (delta > 0) // переключение карусели с изображениями в левую сторону
        {
            allTextViewsLinearLayout.startAnimation(carouselToLeftPart1Animation);
            allButtonsAndNextQuestionButtonFrameLayout.startAnimation(carouselToLeftPart1Animation);
            new Handler().postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    loadQuestion();
                    allTextViewsLinearLayout.startAnimation(carouselToLeftPart2Animation);
                    allButtonsAndNextQuestionButtonFrameLayout.startAnimation(carouselToLeftPart2Animation);
                }
            }, getResources().getInteger(R.integer.animation_duration_of_textviews_and_buttons_in_main_game_mode));
        } else if (delta < 0) // переключение карусели с изображениями в правую сторону
        {
            allTextViewsLinearLayout.startAnimation(carouselToRightPart1Animation);
            allButtonsAndNextQuestionButtonFrameLayout.startAnimation(carouselToRightPart1Animation);
            new Handler().postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    loadQuestion();
                    allTextViewsLinearLayout.startAnimation(carouselToRightPart2Animation);
                    allButtonsAndNextQuestionButtonFrameLayout.startAnimation(carouselToRightPart2Animation);
                }
            }, getResources().getInteger(R.integer.animation_duration_of_textviews_and_buttons_in_main_game_mode));
        } else // delta == 0 - загрузка вопроса без анимации
        {
            loadQuestion();
        }
    }

    /**
     * Rebuilds the screen for question_number: reads the answer and guessed flag, lays the answer
     * out over the cells, fills the buttons, then applies any saved progress. The order matters,
     * because the saved state refers to cell and button indices that this layout sets up.
     */
    private void loadQuestion()
    {
        // Shows the position within the level. Example: if MAX_NUMBER_OF_QUESTIONS_IN_ONE_LEVEL
        // were 15, question 17 would show as 2 of the level's size.
        questionNumberInLevelTextView.setText(getResources().getString(R.string.question, (question_number - 1) % MAX_NUMBER_OF_QUESTIONS_IN_ONE_LEVEL + 1, numberOfQuestionsInThisLevel));
        Cursor cursor = database.rawQuery("select d_name_" + Game.getLanguage(this) + ", d_is_guessed, d_wiki from " + Game.getCurrentTableNameSubject() +
                " where d_number_in_quiz = " + question_number, null);
        cursor.moveToFirst();
        // Upper-cased so the answer matches the upper-case button letters and the text compared in
        // checkAnswer.
        rightAnswer = cursor.getString(0).trim().toUpperCase();
        isGuessed = cursor.getInt(1);
        // The wiki button is clickable only when the row has a link.
        wikiInfoImageButton.setClickable((cursor.getString(2) != null));
        cursor.close();

        if(LanguageChecker.isStringInRussian(rightAnswer, Game.getLanguage(this)))
        {
            // Turns Latin look-alikes into Cyrillic so the answer matches the Cyrillic button
            // letters.
            rightAnswer = correctRussianUpperCaseRightAnswer(rightAnswer);
        }

        if (isGuessed == 1)
        {
            removeAllWrongButtonsHintImageButton.setVisibility(View.INVISIBLE);
            wikiInfoImageButton.setVisibility(View.VISIBLE);
            openFullAnswerHintImageButton.setVisibility(View.INVISIBLE);
            openFirstClosedLetterHintImageButton.setVisibility(View.INVISIBLE);
            deleteEnteredLettersImageButton.setVisibility(View.INVISIBLE);
            allButtonsLinearLayout.setVisibility(View.INVISIBLE);
            correctAnswerFlexboxLayout.setVisibility(View.VISIBLE);
            correctCaptionTextView.setText(R.string.correct_answer);
            coinsIconCorrectAnswerImageView.setVisibility(View.GONE);
            watchVideoAdsTextView.setVisibility(View.GONE);
        } else
        {
            removeAllWrongButtonsHintImageButton.setVisibility(View.VISIBLE);
            // Makes the remove-wrong-letters hint available again for each new question. The saved
            // state, if any, may switch it off again.
            removeAllWrongButtonsHintImageButton.setClickable(true);
            wikiInfoImageButton.setVisibility(View.INVISIBLE);
            openFullAnswerHintImageButton.setVisibility(View.VISIBLE);
            openFirstClosedLetterHintImageButton.setVisibility(View.VISIBLE);
            deleteEnteredLettersImageButton.setVisibility(View.VISIBLE);
            allButtonsLinearLayout.setVisibility(View.VISIBLE);
            correctAnswerFlexboxLayout.setVisibility(View.INVISIBLE);
            watchVideoAdsTextView.setVisibility(View.GONE);
        }

               /* Задание ячейкам, ячеек
                1. {[0, 0] [0, 1] [0, 2] [0, 3] [0, 4] [0, 5] [0, 6] [0, 7] [0, 8]}
                2. {[1, 0] [1, 1] [1, 2] [1, 3] [1, 4] [1, 5] [1, 6] [1, 7] [1, 8]}
                3. {[2, 0] [2, 1] [2, 2] [2, 3] [2, 4] [2, 5] [2, 6] [2, 7] [2, 8]}*/
        int numberOfLineBreaks = 0;
        // i is the cell index and i - numberOfLineBreaks is the answer character index. Every
        // row-break cell skips a cell without using up a character, and cells past the answer
        // become GONE.
        for (int i = 0; i < letterTextViews.length; i++)
        {
            if (i - numberOfLineBreaks < rightAnswer.length())
            {
                // A space gets a transparent cell so it reads as a gap between words.
                if (rightAnswer.charAt(i - numberOfLineBreaks) == ' ')
                {
                    letterTextViews[i].setBackgroundColor(getResources().getColor(R.color.transparent));
                } else
                {
                    letterTextViews[i].setBackground(getResources().getDrawable(R.drawable.letter_textview_shape));
                    letterTextViews[i].setTextColor(getResources().getColor(R.color.yellow));
                }
                // At the last column of a row, if the current and next characters are both
                // letters, the word would split. The cell is then left empty of the character,
                // which moves on to the next row. Example: STRAWBERRY puts S through R (8 letters)
                // in cells 0 to 7, a marker in cell 8, then R and Y in cells 9 and 10.
                if (((i + 1) % numberOfColsWithTextViewsForAnswer == 0) && (i - numberOfLineBreaks < rightAnswer.length() - 1) && (rightAnswer.charAt(i - numberOfLineBreaks) != ' ') && !isSymbolEqualsOneOfPunctuationSymbols(rightAnswer.charAt(i - numberOfLineBreaks)) &&
                        (rightAnswer.charAt(i - numberOfLineBreaks + 1) != ' ') && !isSymbolEqualsOneOfPunctuationSymbols(rightAnswer.charAt(i - numberOfLineBreaks + 1)))
                {
                    // The marker appears only if the character before is also a letter. Otherwise
                    // the cell is left blank.
                    if ((rightAnswer.charAt(i - numberOfLineBreaks - 1) != ' ') && !isSymbolEqualsOneOfPunctuationSymbols(rightAnswer.charAt(i - numberOfLineBreaks - 1)))
                    {
                        letterTextViews[i].setText(lineBreak);
                    } else
                    {
                        letterTextViews[i].setText("");
                    }
                    letterTextViews[i].setClickable(false);
                    letterTextViews[i].setBackgroundColor(getResources().getColor(R.color.transparent));
                    letterTextViews[i].setTextColor(getResources().getColor(R.color.black));
                    numberOfLineBreaks++;
                } else if ((rightAnswer.charAt(i - numberOfLineBreaks) != ' ') && !isSymbolEqualsOneOfPunctuationSymbols(rightAnswer.charAt(i - numberOfLineBreaks)))
                {
                    // An unguessed letter starts as an empty, clickable cell. A guessed question
                    // shows the letter and locks it.
                    if (isGuessed == 0)
                    {
                        letterTextViews[i].setText("");
                        letterTextViews[i].setClickable(true);
                    } else
                    {
                        letterTextViews[i].setText(String.valueOf(rightAnswer.charAt(i - numberOfLineBreaks)));
                        letterTextViews[i].setClickable(false);
                    }
                } else
                {
                    // Spaces and punctuation are fixed parts of the answer. They are shown at
                    // once, never clickable, and punctuation is drawn in black.
                    letterTextViews[i].setText(String.valueOf(rightAnswer.charAt(i - numberOfLineBreaks)));
                    if(isSymbolEqualsOneOfPunctuationSymbols(rightAnswer.charAt(i - numberOfLineBreaks)))
                    {
                        letterTextViews[i].setTextColor(getResources().getColor(R.color.black));
                    }
                    letterTextViews[i].setClickable(false);
                }
                letterTextViews[i].setVisibility(View.VISIBLE);
            } else
            {
                letterTextViews[i].setVisibility(View.GONE);
            }
        }

        // Seeded by the question number, so each reload picks the same filler letters in the same
        // button order. This is required because the saved state stores button visibility by index
        // and cell tags point to button indices.
        Random rand = new Random(question_number);

        ArrayList<String> lettersOfCorrectAnswer = new ArrayList<>();
        // Only letters need buttons. Spaces and punctuation are already fixed in the cells.
        for (int i = 0; i < rightAnswer.length(); i++)
        {
            if (rightAnswer.charAt(i) != ' ' && !isSymbolEqualsOneOfPunctuationSymbols(rightAnswer.charAt(i)))
                lettersOfCorrectAnswer.add(String.valueOf(rightAnswer.charAt(i)));
        }

        int numberOfButtonsWithTextView = lettersOfCorrectAnswer.size(); // количество букв правильного ответа
        // The button count becomes the smallest of 14, 21 or 28 that is strictly greater than the
        // number of letters. Examples: 9 letters give 14, 14 letters give 21, and 21 letters give
        // 28.
        for(int i = 14; i <= letterButtons.length; i = i + 7)
        {
            if(i > numberOfButtonsWithTextView)
            {
                numberOfButtonsWithTextView = i;
                break;
            }
        }

        // Built with the same seeded Random, so the filler letters are repeatable too.
        LanguageChecker languageChecker = new LanguageChecker(rand);
        // Filler letters come from the answer's alphabet: Russian or Ukrainian by content,
        // Japanese or Korean by game language, otherwise English.
        if(LanguageChecker.isStringInRussian(rightAnswer, Game.getLanguage(this)))
        {
            while (lettersOfCorrectAnswer.size() < numberOfButtonsWithTextView) // пока правильный ответ меньше, чем кол-во позиций для заполнения, добавляем буквы русского алфавита
            {
                String randomRussianUpperCasedLetter = languageChecker.getRandomRussianUpperCasedLetter();
                lettersOfCorrectAnswer.add(randomRussianUpperCasedLetter);
            }
        }
        else if(languageChecker.isStringInUkrainian(rightAnswer, Game.getLanguage(this)))
        {
            while (lettersOfCorrectAnswer.size() < numberOfButtonsWithTextView) // пока правильный ответ меньше, чем кол-во позиций для заполнения, добавляем буквы украинского алфавита
            {
                String randomUkrainianUpperCasedLetter = languageChecker.getRandomUkrainianUpperCasedLetter();
                lettersOfCorrectAnswer.add(randomUkrainianUpperCasedLetter);
            }
        } else if (languageChecker.isGameInJapanese(Game.getLanguage(this)))
        {
            while (lettersOfCorrectAnswer.size() < numberOfButtonsWithTextView) // пока правильный ответ меньше, чем кол-во позиций для заполнения, добавляем буквы японского алфавита
            {
                String randomJapaneseUpperCasedLetter = languageChecker.getRandomJapaneseUpperCasedLetter();
                lettersOfCorrectAnswer.add(randomJapaneseUpperCasedLetter);
            }
        } else if (languageChecker.isGameInKorean(Game.getLanguage(this)))
        {
            while (lettersOfCorrectAnswer.size() < numberOfButtonsWithTextView) // пока правильный ответ меньше, чем кол-во позиций для заполнения, добавляем буквы корейского алфавита
            {
                String randomKoreanUpperCasedLetter = languageChecker.getRandomKoreanUpperCasedLetter();
                lettersOfCorrectAnswer.add(randomKoreanUpperCasedLetter);
            }
        } else // английский
        {
            while (lettersOfCorrectAnswer.size() < numberOfButtonsWithTextView) // пока правильный ответ меньше, чем кол-во позиций для заполнения, добавляем буквы английского алфавита
            {
                String randomEnglishUpperCasedLetter = languageChecker.getRandomEnglishUpperCasedLetter();
                lettersOfCorrectAnswer.add(randomEnglishUpperCasedLetter);
            }
        }

        for(int i = 0; i < letterButtons.length; i++)
        {
            if(i < numberOfButtonsWithTextView)
            {
                // Draws letters without putting them back, so each answer letter lands on exactly
                // one button and the list is empty once all numberOfButtonsWithTextView buttons
                // are set.
                letterButtons[i].setText(lettersOfCorrectAnswer.remove(rand.nextInt(lettersOfCorrectAnswer.size()))); // выбираем случайную букву
                letterButtons[i].setVisibility(View.VISIBLE);
            }
            else
            {
                // Buttons past the count become GONE. The saved state stops at the first GONE
                // button.
                letterButtons[i].setVisibility(View.GONE);
            }

        }

        // Overrides the fresh layout with the stored cell texts, tags, colours and button
        // visibility, if any were saved.
        loadCurrentQuestionState();
    }

    /**
     * Builds the entered text from the visible cells in order and compares it with rightAnswer.
     * The flag decides whether the answer reward is paid. On success it updates the database, the
     * screen, the coins and the level progress.
     */
    private void checkAnswer(boolean isCoinsToGet)
    {
        // проверка правильности ответа
        String enteredLetters = "";
        for (int i = 0; i < letterTextViews.length; i++)
        {
            if (letterTextViews[i].getVisibility() == View.VISIBLE)
            {
                // Any empty clickable cell means the answer is incomplete, so the method returns
                // without a sound or a save.
                if (!(letterTextViews[i].isClickable() && letterTextViews[i].getText().equals("")))
                {
                    // Space cells add " " and blank row-break cells add nothing, so only markers
                    // need stripping before the compare.
                    enteredLetters += letterTextViews[i].getText();
                } else
                {
                    return;
                }
            } else
            {
                break;
            }
        }
        // Example: the cells S,T,R,A,W,B,E,R,marker,R,Y give STRAWBERRY once the marker is
        // removed, which equals the answer.
        if (enteredLetters.replace(lineBreak, "").equals(rightAnswer))
        {
            Game.playButtonSound(SoundType.RIGHT, this);
            // Set in memory and in the row before the UI changes, so the input listeners are
            // locked at once.
            isGuessed = 1;
            database.execSQL("update " + Game.getCurrentTableNameSubject() + " set d_is_guessed = 1 where d_number_in_quiz = " + question_number);
            removeAllWrongButtonsHintImageButton.setVisibility(View.INVISIBLE);
            wikiInfoImageButton.setVisibility(View.VISIBLE);
            openFullAnswerHintImageButton.setVisibility(View.INVISIBLE);
            openFirstClosedLetterHintImageButton.setVisibility(View.INVISIBLE);
            deleteEnteredLettersImageButton.setVisibility(View.INVISIBLE);
            allButtonsLinearLayout.setVisibility(View.INVISIBLE);
            correctAnswerFlexboxLayout.setVisibility(View.VISIBLE);

            watchVideoAdsTextView.setVisibility(View.VISIBLE);

            if (isCoinsToGet)
            {
                // The caption shows a fixed "+10", while the amount actually paid is
                // NUMBER_OF_COINS_FOR_RIGHT_ANSWER.
                correctCaptionTextView.setText(getString(R.string.correct_answer) + " +10");
                coinsIconCorrectAnswerImageView.setVisibility(View.VISIBLE);
                updateCoinsBalance(NUMBER_OF_COINS_FOR_RIGHT_ANSWER);
            } else
            {
                correctCaptionTextView.setText(R.string.correct_answer);
                coinsIconCorrectAnswerImageView.setVisibility(View.GONE);
            }

            // Counted over the whole table, and used for level unlocks and the end of the game.
            int numberOfGuessedQuestions = Game.getNumberOfGuessedQuestions(database, Game.getCurrentTableNameSubject());
            if (!Game.isChosePackGuessing() && !coinsAndPaymentsManager.areAllLevelsUnlock())
            {
                // A level unlocks when the guessed count is an exact multiple k of the threshold.
                // That gives level k + 1, which is announced only if it lies beyond the levels
                // open at start and within the table's level count.
                int newLevelNumber = numberOfGuessedQuestions / NUMBER_OF_GUESSED_QUESTIONS_IN_ONE_LEVEL_TO_UNLOCK_NEXT_LEVEL + 1;
                if (numberOfGuessedQuestions % NUMBER_OF_GUESSED_QUESTIONS_IN_ONE_LEVEL_TO_UNLOCK_NEXT_LEVEL == 0 && newLevelNumber > NUMBER_OF_UNLOCKED_LEVELS_AT_START && newLevelNumber <= Game.getNumberOfLevels(database, Game.getCurrentTableNameSubject()))
                {
                    coinsAndPaymentsManager.getDialogManager().showDialogWindowWithCaptionAndTextAndCloseButton(this,
                            getString(R.string.congratulations), getString(R.string.new_level_has_been_unlocked), null, null, null, false, SoundType.NOTIFICATION);
                    Game.logEventFirebaseAnalytics(mFirebaseAnalytics, "new_level_unlocked",
                            new PairStringAndT<>("number_of_unlocked_level", newLevelNumber),
                            new PairStringAndT<>("number_of_guessed_questions", numberOfGuessedQuestions),
                            new PairStringAndT<>("coins_balance", coinsAndPaymentsManager.getCOINS()));
                }
            }
            if (Game.isChosePackGuessing())
            {
                // The same unlock rule with the pack constants. It is a separate check, not an
                // else branch, and the main-mode check above is skipped for packs.
                int newLevelNumber = numberOfGuessedQuestions / NUMBER_OF_GUESSED_QUESTIONS_IN_ONE_LEVEL_TO_UNLOCK_NEXT_LEVEL_PACK + 1;
                if (numberOfGuessedQuestions % NUMBER_OF_GUESSED_QUESTIONS_IN_ONE_LEVEL_TO_UNLOCK_NEXT_LEVEL_PACK == 0 && newLevelNumber > NUMBER_OF_UNLOCKED_LEVELS_AT_START_PACK && newLevelNumber <= Game.getNumberOfLevels(database, Game.getCurrentTableNameSubject()))
                {
                    coinsAndPaymentsManager.getDialogManager().showDialogWindowWithCaptionAndTextAndCloseButton(this,
                            getString(R.string.congratulations), getString(R.string.new_level_has_been_unlocked), null, null, null, false, SoundType.NOTIFICATION);
                    Game.logEventFirebaseAnalytics(mFirebaseAnalytics, "new_level_unlocked_in_pack",
                            new PairStringAndT<>("pack_name", Game.getCurrentTableNameSubject()),
                            new PairStringAndT<>("number_of_unlocked_level", newLevelNumber),
                            new PairStringAndT<>("number_of_guessed_questions", numberOfGuessedQuestions),
                            new PairStringAndT<>("coins_balance", coinsAndPaymentsManager.getCOINS()));
                }
            }
            // When every question of the table is guessed, the game-over message replaces the
            // level-complete check.
            if (numberOfGuessedQuestions == Game.getNumberOfQuestions(database, Game.getCurrentTableNameSubject())) // игра пройдена полностью
            {
                if (Game.isChosePackGuessing())
                {
                    coinsAndPaymentsManager.getDialogManager().showDialogWindowWithCaptionAndTextAndCloseButton(this,
                            getString(R.string.congratulations), getString(R.string.the_game_pack_is_completely_over_thank_you), null, null, null, false, SoundType.NOTIFICATION);
                    Game.logEventFirebaseAnalytics(mFirebaseAnalytics, "pack_finished",
                            new PairStringAndT<>("pack_name", Game.getCurrentTableNameSubject()),
                            new PairStringAndT<>("coins_balance", coinsAndPaymentsManager.getCOINS()));
                } else
                {
                    // The main mode pays a completion bonus and shows two dialogs. A pack shows
                    // only the congratulation.
                    updateCoinsBalance(MAIN_GAME_COMPLETE_COINS_BONUS);
                    coinsAndPaymentsManager.getDialogManager().showDialogWindowWithCaptionAndTextAndCloseButton(this, getString(R.string.the_game_completed),
                            getString(R.string.you_got_additional_coins, MAIN_GAME_COMPLETE_COINS_BONUS), getResources().getDrawable(R.drawable.ic_coins), null, null, false, SoundType.COINS);
                    coinsAndPaymentsManager.getDialogManager().showDialogWindowWithCaptionAndTextAndCloseButton(this,
                            getString(R.string.congratulations), getString(R.string.the_game_is_completely_over_thank_you), null, null, null, false, SoundType.NOTIFICATION);
                    Game.logEventFirebaseAnalytics(mFirebaseAnalytics, "main_mode_finished", new PairStringAndT<>("coins_balance", coinsAndPaymentsManager.getCOINS()));
                }
            } else // проверяем, пройден ли текущий уровень
            {
                // Questions of a level are numbered in blocks of
                // MAX_NUMBER_OF_QUESTIONS_IN_ONE_LEVEL. Level L starts at (L − 1) × MAX + 1 and
                // spans numberOfQuestionsInThisLevel numbers.
                int firstQuestionNumberInLevel = (Game.getLevelNumber(question_number) - 1) * MAX_NUMBER_OF_QUESTIONS_IN_ONE_LEVEL + 1;
                int lastQuestionNumberInLevel = firstQuestionNumberInLevel + numberOfQuestionsInThisLevel - 1;
                Cursor cursor = database.rawQuery("select count(*) from " + Game.getCurrentTableNameSubject() + " where d_is_guessed = 1 and d_number_in_quiz >= " + firstQuestionNumberInLevel +
                        " and d_number_in_quiz <= " + lastQuestionNumberInLevel, null);
                cursor.moveToFirst();
                int numberOfGuessedQuestionsInLevel = cursor.getInt(0);
                cursor.close();
                // Level done when every question in that range is guessed.
                if (numberOfGuessedQuestionsInLevel == numberOfQuestionsInThisLevel) // текущий уровень в игре пройден
                {
                    // The level bonus, with an option to triple it through a rewarded video, is
                    // paid only at or below the balance threshold. Above it the player gets a
                    // plain congratulation.
                    if (coinsAndPaymentsManager.getCOINS() <= COINS_BALANCE_WHEN_WE_CONSIDER_THAT_USER_IS_RICH)
                    {
                        updateCoinsBalance(LEVEL_COMPLETE_COINS_BONUS);
                        coinsAndPaymentsManager.getDialogManager().showDialogWindowWithCaptionAndTextAndCloseButton(this, getString(R.string.the_level_completed),
                                getString(R.string.you_got_additional_coins, LEVEL_COMPLETE_COINS_BONUS), getResources().getDrawable(R.drawable.ic_coins),
                                ButtonTypeInDialogWindow.TRIPLE_YOUR_BONUS, coinsAndPaymentsManager.getRewardedVideoAdManager(), false, SoundType.COINS);
                    } else
                    {
                        coinsAndPaymentsManager.getDialogManager().showDialogWindowWithCaptionAndTextAndCloseButton(this, getString(R.string.super_),
                                getString(R.string.the_level_completed), null, null, null, false, SoundType.NOTIFICATION);
                    }
                    Game.logEventFirebaseAnalytics(mFirebaseAnalytics, "level_finished", new PairStringAndT<>("level_number", Game.getLevelNumber(question_number)),
                            new PairStringAndT<>("table_name", Game.getCurrentTableNameSubject()), new PairStringAndT<>("number_of_guessed_questions", numberOfGuessedQuestions), new PairStringAndT<>("coins_balance", coinsAndPaymentsManager.getCOINS()));
                }
            }
            Game.logEventFirebaseAnalytics(mFirebaseAnalytics, "question_guessed_in_table_" + Game.getCurrentTableNameSubject(), new PairStringAndT<>("question_number", question_number), new PairStringAndT<>("coins_balance", coinsAndPaymentsManager.getCOINS()));
            Game.vibratePhone(this, 40L);
            // Shown after each correct answer. The ad manager decides whether an ad actually
            // appears.
            interstitialAdsManager.showInterstitialAd();
        } else
        {
            // Wrong answer: the letters stay in place, a sound plays and the image shakes.
            Game.playButtonSound(SoundType.WRONG, this);
            imageForGuessingViewPager.startAnimation(shakeAnimation);
        }
    }

    /**
     * Searches from the last cell backward for the last typed letter and gives it back to its
     * button. Hint and fixed cells are not clickable, so they are never removed.
     */
    private void deleteLastEnteredLetter() // удаление последней введённой буквы
    {
        for (int i = letterTextViews.length - 1; i >= 0; i--)
        {
            if (letterTextViews[i].getVisibility() == View.VISIBLE && letterTextViews[i].isClickable() && !letterTextViews[i].getText().equals(""))
            {
                letterButtons[Integer.valueOf(String.valueOf(letterTextViews[i].getTag()))].setVisibility(View.VISIBLE);
                letterTextViews[i].setText("");
                break;
            }
        }
    }

    /**
     * Empties every clickable, filled cell in the visible prefix and shows their buttons again.
     * Hint letters and fixed characters stay.
     */
    private void deleteAllEnteredLetters()
    {
        for (int i = 0; i < letterTextViews.length; i++)
        {
            if (letterTextViews[i].getVisibility() == View.VISIBLE)
            {
                if (letterTextViews[i].isClickable())
                {
                    if (!letterTextViews[i].getText().equals(""))
                    {
                        letterButtons[Integer.valueOf(String.valueOf(letterTextViews[i].getTag()))].setVisibility(View.VISIBLE);
                        letterTextViews[i].setText("");
                    }
                }
            } else
            {
                break;
            }
        }
    }

    /**
     * Changes the balance, then shows a one-time offer to rate the app for coins once the balance
     * drops below the offer threshold.
     */
    private void updateCoinsBalance(int value)
    {
        coinsAndPaymentsManager.updateCoinsBalance(value);
        if (coinsAndPaymentsManager.getCOINS() < NUMBER_OF_COINS_WHEN_SHOWING_OFFER_WITH_RATE_APP_FOR_FREE_COINS && !sharedPreferences.getBoolean("foodquizuserwasofferforrateappingoogleplayshow", false))
        {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("foodquizuserwasofferforrateappingoogleplayshow", true);
            editor.apply();
            // The dialog is posted one second later instead of being shown during the current
            // click handling.
            new Handler().postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    final Dialog offerToRateAppForFreeCoinsDialog = new Dialog(GuessImageByLetterActivity.this);
                    offerToRateAppForFreeCoinsDialog.setCanceledOnTouchOutside(false);
                    offerToRateAppForFreeCoinsDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    offerToRateAppForFreeCoinsDialog.setContentView(R.layout.offer_to_rate_app_for_free_coins);

                    ((TextView) offerToRateAppForFreeCoinsDialog.findViewById(R.id.titleOfOfferToRateAppForFreeCoinsTextView)).setText(getResources().getString(R.string.rate_the_application_in_google_play_and_get_free_coins, NUMBER_OF_COINS_FOR_RATING_APP_IN_GOOGLE_PLAY));

                    Button goToGooglePlayOfferToRateAppForFreeCoinsButton = (Button) offerToRateAppForFreeCoinsDialog.findViewById(R.id.goToGooglePlayOfferToRateAppForFreeCoinsButton);
                    goToGooglePlayOfferToRateAppForFreeCoinsButton.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            Game.playButtonSound(SoundType.CLICK, getApplicationContext());
                            Game.logEventFirebaseAnalytics(mFirebaseAnalytics, "button_press_dialog_offer_rate_app_for_coins", new PairStringAndT<>("button_name", "go_to_store"));
                            // Set before leaving for the store, so the next onResume pays
                            // NUMBER_OF_COINS_FOR_RATING_APP_IN_GOOGLE_PLAY. The payment happens
                            // when the player returns, whether or not they left a rating.
                            wasUserRateAppInGooglePlay = true;
                            Uri uri = Uri.parse("market://details?id=" + getBaseContext().getPackageName());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            // Opens the store listing in its own document task and keeps it out of
                            // the history.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                            try
                            {
                                startActivity(intent);
                            } catch (ActivityNotFoundException e)
                            {
                                // If no app handles the market URI, the store's web page for the
                                // same package opens instead.
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("http://play.google.com/store/apps/details?id=" + getBaseContext().getPackageName())));
                            }
                            offerToRateAppForFreeCoinsDialog.dismiss();
                        }
                    });

                    Button closeOfferToRateAppForFreeCoinsButton = (Button) offerToRateAppForFreeCoinsDialog.findViewById(R.id.closeOfferToRateAppForFreeCoinsButton);
                    closeOfferToRateAppForFreeCoinsButton.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            Game.playButtonSound(SoundType.CLICK, getApplicationContext());
                            Game.logEventFirebaseAnalytics(mFirebaseAnalytics, "button_press_dialog_offer_rate_app_for_coins", new PairStringAndT<>("button_name", "close"));
                            offerToRateAppForFreeCoinsDialog.dismiss();
                        }
                    });

                    offerToRateAppForFreeCoinsDialog.getWindow().getAttributes().windowAnimations = R.style.DialogThemeSlideUpAndDownAnimation;

                    offerToRateAppForFreeCoinsDialog.show();
                }
            }, 1000L);
        }
    }

    /**
     * Reads the row's saved progress and, if it is non-empty, applies it on top of the layout
     * loadQuestion built. If the question is not guessed yet, it then re-checks the answer.
     */
    private void loadCurrentQuestionState()
    {
        Cursor cursor = database.rawQuery("select d_current_game_state from " + Game.getCurrentTableNameSubject() +
                " where d_number_in_quiz = " + question_number, null);
        cursor.moveToFirst();
        String currentGameState = cursor.getString(0);
        cursor.close();

        if (currentGameState != null && !currentGameState.equals(""))
        {
            String currentTextViewsAndButtonsStates_Splited[] = currentGameState.split(textViewsAndButtonsSeparatorForLoadingSavingCurrentState);
            // The cell part holds four fields per cell, so cell index = field index / 4. Example:
            // "_#1#-1#_#A#1#5#G" gives cell 0 empty and clickable with no tag, and cell 1 showing
            // A, clickable, filled from button 5, in the hint colour.
            String textViewParameters[] = currentTextViewsAndButtonsStates_Splited[0].split(textViewParameterSeparatorForLoadingSavingCurrentState);
            for (int i = 0; i < textViewParameters.length; i = i + 4)
            {
                // "_" is the placeholder for an empty cell and becomes an empty text again.
                letterTextViews[i / 4].setText(textViewParameters[i].replace("_", ""));
                if (textViewParameters[i + 1].equals("1"))
                {
                    letterTextViews[i / 4].setClickable(true);
                } else
                {
                    letterTextViews[i / 4].setClickable(false);
                }
                // "-1" means no button was linked, so the cell keeps whatever tag it already has.
                if (!textViewParameters[i + 2].equals("-1"))
                {
                    letterTextViews[i / 4].setTag(textViewParameters[i + 2]);
                }
                // Only "G" changes the colour. Any other value keeps the colour set by
                // loadQuestion.
                if (textViewParameters[i + 3].equals("G"))
                {
                    letterTextViews[i / 4].setTextColor(getResources().getColor(R.color.letter_opened_by_hint_color));
                }
            }
            // One character per button, up to the first GONE button at save time. "V" shows the
            // button, anything else hides it.
            for (int i = 0; i < currentTextViewsAndButtonsStates_Splited[1].length(); i++)
            {
                if (String.valueOf(currentTextViewsAndButtonsStates_Splited[1].charAt(i)).equals("V"))
                {
                    letterButtons[i].setVisibility(View.VISIBLE);
                } else
                {
                    letterButtons[i].setVisibility(View.INVISIBLE);
                }
            }
            // The third part holds the remove-wrong-letters flag and is applied only when it is
            // present.
            if (currentTextViewsAndButtonsStates_Splited.length > 2)
            {
                if (String.valueOf(currentTextViewsAndButtonsStates_Splited[2].charAt(0)).equals("1"))
                {
                    removeAllWrongButtonsHintImageButton.setClickable(true);
                } else
                {
                    removeAllWrongButtonsHintImageButton.setClickable(false);
                }
            }
            if (isGuessed == 0)
            {
                // Re-checks a restored answer. An incomplete one returns silently, a complete
                // wrong one plays the wrong sound and shakes the image, and a complete correct one
                // is accepted with the reward.
                checkAnswer(true);
            }
        }
    }

    private void saveCurrentQuestionState()
    {
        /* Формат сохранения:
         *  Для каждой видимой TextView четыре поля через "#":
         *      текст ("_", если пусто), маркер кликабельности (1 / 0),
         *      номер кнопки, которой она заполнена ("-1", если нет),
         *      маркер цвета ("G" – буква открыта подсказкой, иначе "_")
         *
         * ### – разделитель между текущим состоянием TextViews и Buttons
         *
         * VVVVIIVV... – состояние каждой не скрытой кнопки: V – видима, I – невидима
         *
         * ###
         *
         * 0 / 1 – маркер кликабельности кнопки "Убрать все неправильные буквы"
         */

        String currentGameState = "";

        // Only the visible prefix of cells is written. The first cell that is not visible ends the
        // list, matching how loading addresses cells from index 0.
        for (TextView letterTextView : letterTextViews)
        {
            if (letterTextView.getVisibility() == View.VISIBLE)
            {
                String text = String.valueOf(letterTextView.getText());
                if (text.equals(""))
                {
                    text = "_";
                }
                currentGameState += text + "#";
                currentGameState += letterTextView.isClickable() ? "1" + "#" : "0" + "#";
                // String.valueOf on a missing tag gives the text "null", which is why that value
                // is also treated as no tag.
                String id_of_letterButton_with_which_textView_was_filled = String.valueOf(letterTextView.getTag());
                if (id_of_letterButton_with_which_textView_was_filled == null || id_of_letterButton_with_which_textView_was_filled.equals("") || id_of_letterButton_with_which_textView_was_filled.equals("null"))
                {
                    id_of_letterButton_with_which_textView_was_filled = "-1";
                }
                currentGameState += id_of_letterButton_with_which_textView_was_filled + "#";
                // Checked by comparing the current text colour with the hint colour, just as the
                // remove-wrong-letters hint tells hint cells apart.
                currentGameState += letterTextView.getCurrentTextColor() == getResources().getColor(R.color.letter_opened_by_hint_color) ? "G" + "#" : "_" + "#";
            } else
            {
                break;
            }
        }
        // Drops the trailing "#" left after the last cell's fourth field.
        currentGameState = currentGameState.substring(0, currentGameState.length() - 1);
        currentGameState += textViewsAndButtonsSeparatorForLoadingSavingCurrentState;

        for (Button letterButton : letterButtons)
        {
            // Buttons past the count are GONE and always come after the used ones, so the loop
            // stops there.
            if (letterButton.getVisibility() == View.GONE)
            {
                break;
            } else if (letterButton.getVisibility() == View.VISIBLE)
            {
                currentGameState += "V";
            } else
            {
                currentGameState += "I";
            }

        }

        currentGameState += textViewsAndButtonsSeparatorForLoadingSavingCurrentState;

        // Saved so that a used remove-wrong-letters hint stays used after the question is
        // reloaded.
        currentGameState += removeAllWrongButtonsHintImageButton.isClickable() ? "1" : "0";

        // sqlEscapeString wraps the state in quotes and escapes it, so it can go straight into the
        // SQL text as a string literal.
        database.execSQL("update " + Game.getCurrentTableNameSubject() + " set d_current_game_state = " + DatabaseUtils.sqlEscapeString(currentGameState) + " where d_number_in_quiz = " + question_number);
    }

    public int getCurrentOrdinalNumberOfQuestion()
    {
        // 1 .. 15
        return getOrdinalNumberOfQuestion(question_number);
    }

    /**
     * Maps an absolute question number to its 1-based place in its level. Example: if
     * MAX_NUMBER_OF_QUESTIONS_IN_ONE_LEVEL were 15, question 16 would give (15 % 15) + 1 = 1.
     */
    public int getOrdinalNumberOfQuestion(int questionNumber)
    {
        return (questionNumber - 1) % MAX_NUMBER_OF_QUESTIONS_IN_ONE_LEVEL + 1;
    }

    public int getCurrentQuestionNumber()
    {
        return question_number;
    }

    /**
     * Changes only the field. The caller must then reload, as the pager listener does through
     * loadQuestionWithAnimationOfTextViewsAndButtons.
     */
    public void setCurrentQuestionNumber(int questionNumber)
    {
        question_number = questionNumber;
    }

    public int getNumberOfQuestionsInThisLevel()
    {
        return numberOfQuestionsInThisLevel;
    }

    /**
     * Returns the d_id column of the row with the given quiz number, as a string.
     */
    public String getQuestionIDByQuestionNumber(int questionNumber)
    {
        Cursor cursor = database.rawQuery("select d_id from " + Game.getCurrentTableNameSubject() +
                " where d_number_in_quiz = " + questionNumber, null);
        cursor.moveToFirst();
        String question_id = cursor.getString(0);
        cursor.close();
        return question_id;
    }

    /**
     * Called only from loadQuestion, after the answer is upper-cased and found to be Russian. Each
     * replaceAll works on a single capital letter.
     */
    private String correctRussianUpperCaseRightAnswer(String rightAnswer) // замена латинских букв, похожих на кириллические, на кириллические
    {
        return rightAnswer.replaceAll("A", "\u0410").
                replaceAll("B", "\u0412").
                replaceAll("C", "\u0421").
                replaceAll("E", "\u0415").
                replaceAll("H", "\u041d").
                replaceAll("K", "\u041a").
                replaceAll("M", "\u041c").
                replaceAll("O", "\u041e").
                replaceAll("P", "\u0420").
                replaceAll("T", "\u0422").
                replaceAll("X", "\u0425");
    }

    /**
     * Compares the symbol with a fixed list, one by one. Characters in the list are shown as fixed
     * cells, never get buttons and never count as letters.
     */
    private boolean isSymbolEqualsOneOfPunctuationSymbols(String symbol)
    {
        String[] punctuationSymbols = {"-", ".", ",", ":", "(", ")", "\u00ab", "\u00bb", "&", "\u2014", "\u2026", "/", "\\", "`", "\"", "!", "\u00a1", "?", "\u00bf", "'", "\u2019", "\u02bf", "\u2116", "+", "*", "="};
        boolean isEquals = false;
        for (int i = 0; i < punctuationSymbols.length; i++)
        {
            if (symbol.equals(punctuationSymbols[i]))
            {
                isEquals = true;
                break;
            }
        }
        return isEquals;
    }

    /**
     * Char form used while walking the answer string.
     */
    private boolean isSymbolEqualsOneOfPunctuationSymbols(char symbol)
    {
        return isSymbolEqualsOneOfPunctuationSymbols(String.valueOf(symbol));
    }

    /**
     * Opens the intro tutorial once and records the flag before starting it, so later visits skip
     * it.
     */
    private void showHintsAboutUserInterface()
    {
        if (!sharedPreferences.getBoolean("foodquizuserwasshowintrotutorial", false))
        {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("foodquizuserwasshowintrotutorial", true);
            editor.apply();
            startActivity(new Intent(this, IntroTutorial.class));
        }
    }
}
