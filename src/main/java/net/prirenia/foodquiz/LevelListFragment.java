package net.prirenia.foodquiz;

import androidx.fragment.app.Fragment;

public class LevelListFragment extends Fragment {
}
