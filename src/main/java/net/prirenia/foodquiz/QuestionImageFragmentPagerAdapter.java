package net.prirenia.foodquiz;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class QuestionImageFragmentPagerAdapter extends FragmentStatePagerAdapter {
    public QuestionImageFragmentPagerAdapter(FragmentManager fm) { super(fm); }
    public void setParentActivity(GuessImageByLetterActivity activity) {}
    @Override public Fragment getItem(int position) { return new Fragment(); }
    @Override public int getCount() { return 0; }
}
