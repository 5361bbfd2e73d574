package net.prirenia.foodquiz;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * The pictures of the guessing screen: one page per question of the current level, position 0
 * being the level's first question.
 */
public class QuestionImageFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private GuessImageByLetterActivity parentActivity;

    public QuestionImageFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Must be set before the adapter is given to the pager: the pages are counted and looked up
     * through it.
     */
    public void setParentActivity(GuessImageByLetterActivity activity) {
        parentActivity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // The level's first question number plus the position; for example, position 2 while on
        // question 17 (ordinal 2) gives 18.
        int questionNumber = parentActivity.getCurrentQuestionNumber() - parentActivity.getCurrentOrdinalNumberOfQuestion() + 1 + position;
        return QuestionImageFragment.newInstance(parentActivity.getQuestionIDByQuestionNumber(questionNumber));
    }

    @Override
    public int getCount() {
        return parentActivity.getNumberOfQuestionsInThisLevel();
    }
}
