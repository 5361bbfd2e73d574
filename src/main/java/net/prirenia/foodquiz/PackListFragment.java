package net.prirenia.foodquiz;

import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class PackListFragment extends Fragment {
    public void loadPackList() {}
    public void actionsWhenNotEnoughCoinsForPurchasingPack() {}
    public FloatingActionButton getSignInGooglePlayGamesFloatingActionButton() { return null; }
    public void checkPacksPurchasingViaGooglePlayGamesEvents() {}
}
