/*
 * Hosts the level-list and pack-list game modes in one fragment container, switched by a bottom
 * navigation bar, and remembers the last chosen mode in shared preferences. onCreate opens the
 * external database. It then picks the starting mode from the intent extra, falling back to the
 * saved preference, and shows a one-time dialog promoting packs. selectedFragment is shared state:
 * the navigation listener replaces it, while the forwarding methods and the sign-in result handler
 * act on it only when it is a PackListFragment. The database handle is exposed through
 * getDatabase, and its helper is closed in onDestroy.
 */
package net.prirenia.foodquiz;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class GameModesActivity extends AppCompatActivity {

    /**
     * The fragment on screen. It is replaced on every mode switch, which is why each cast below
     * first checks its runtime class.
     */
    private Fragment selectedFragment = null;

    private BottomNavigationView bottomNavigationView;

    private SQLiteDatabase database;
    private ExternalDbOpenHelper dbOpenHelper;

    private SharedPreferences sharedPreferences;

    /**
     * Request code for the Google Play Games sign-in flow. onActivityResult only reacts to results
     * carrying this exact value, so the code that launches sign-in must pass it.
     */
    public final int RC_SIGN_IN_GOOGLE_PLAY_GAMES = 8558;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView. The try around hiding the
        // action bar swallows any exception, such as the support action bar being null.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        try{getSupportActionBar().hide();} catch (Exception e){}

        setContentView(R.layout.activity_game_modes);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The database stays open for the activity's whole lifetime and is released only when
        // onDestroy closes the helper.
        dbOpenHelper = new ExternalDbOpenHelper(this, IConst.DB_NAME);
        database = dbOpenHelper.openDataBase();

        sharedPreferences = getSharedPreferences(IConst.APP_SHARED_PREFERENCES_NAME, MODE_PRIVATE);

        bottomNavigationView = (BottomNavigationView) findViewById(R.id.gameModesBottomNavigationView);

        // The intent extra wins, then the saved mode, then 0. Example: a launch without the extra
        // after the user last chose packs reads saved value 1 and starts on PackListFragment.
        int currentGameMode = getIntent().getIntExtra(IConst.MAIN_GAME_MODE, sharedPreferences.getInt(IConst.USER_SAVED_STATE_GAME_MODE, 0));// 0 - level list game mode is default

        switch (currentGameMode) {
            case 0:
                selectedFragment = new LevelListFragment();
                // The initial item is selected before the listener is attached below, so this
                // selection plays no click sound, runs no second transaction and writes no
                // preference.
                bottomNavigationView.setSelectedItemId(R.id.nav_level_list);
                break;
            case 1:
                selectedFragment = new PackListFragment();
                bottomNavigationView.setSelectedItemId(R.id.nav_pack_list);
        }

        getSupportFragmentManager().beginTransaction().replace(R.id.gameModesFragmentContainerFrameLayout, selectedFragment).commit();

        // From here on, every selection, including programmatic ones, runs the listener.
        bottomNavigationView.setOnNavigationItemSelectedListener(navigationItemSelectedListener);

        showNewPacksAvailableDialogIfNecessary();
    }

    private final BottomNavigationView.OnNavigationItemSelectedListener navigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected (@NonNull MenuItem item){

            Game.playButtonSound(SoundType.CLICK, getApplicationContext());

            // The mode numbers 0 and 1 match the switch in onCreate, so the value saved here
            // restores the same screen on the next launch.
            int selectedGameMode = 0;
            switch (item.getItemId()) {
                case R.id.nav_pack_list:
                    selectedFragment = new PackListFragment();
                    selectedGameMode = 1;
                    break;
                case R.id.nav_level_list:
                    selectedFragment = new LevelListFragment();
                    selectedGameMode = 0;
                    break;
            }

            GameModesActivity.this.getSupportFragmentManager().beginTransaction().replace(R.id.gameModesFragmentContainerFrameLayout, selectedFragment).commit();

            // apply writes asynchronously. A later launch without the intent extra reopens this
            // mode.
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt(IConst.USER_SAVED_STATE_GAME_MODE, selectedGameMode);
            editor.apply();

            // Returning true makes the tapped item display as selected.
            return true;
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            // Releases the database opened in onCreate. Any exception is ignored so that
            // destruction completes.
            dbOpenHelper.close();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RC_SIGN_IN_GOOGLE_PLAY_GAMES) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            // Sign-in counts as successful only when both the intent result and
            // Game.isGoogleSignedIn agree. If the pack list is showing, its sign-in button is
            // hidden and the purchase events are rechecked, with any exception there swallowed.
            if (result.isSuccess() && Game.isGoogleSignedIn(getApplicationContext())) {
                Toast.makeText(getApplicationContext(), getString(R.string.successful_sign_in), Toast.LENGTH_SHORT).show();
                try {
                    if (selectedFragment.getClass() == PackListFragment.class) {
                        ((PackListFragment) selectedFragment).getSignInGooglePlayGamesFloatingActionButton().hide();
                        ((PackListFragment) selectedFragment).checkPacksPurchasingViaGooglePlayGamesEvents();
                    }
                } catch (Exception e) {
                }
            } else
                Toast.makeText(getApplicationContext(), getString(R.string.login_failed), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns the instance opened in onCreate. It is usable only until onDestroy closes the
     * helper.
     */
    public SQLiteDatabase getDatabase() {
        return database;
    }

    public void loadPackList() {

        // Forwards to the pack list when it is showing; does nothing while the level list is
        // shown.
        if (selectedFragment.getClass() == PackListFragment.class) {
            ((PackListFragment) selectedFragment).loadPackList();
        }
    }

    public void actionsWhenNotEnoughCoinsForPurchasingPack() {
        if (selectedFragment.getClass() == PackListFragment.class)
            ((PackListFragment) selectedFragment).actionsWhenNotEnoughCoinsForPurchasingPack();
    }

    private void showNewPacksAvailableDialogIfNecessary() {

        // The flag is stored before the dialog is shown, so the dialog appears at most once for a
        // given preference store, even if the activity is closed while it is visible.
        if(!sharedPreferences.getBoolean(IConst.USER_WAS_LOOKED_NEW_AVAILABLE_PACKS, false)) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(IConst.USER_WAS_LOOKED_NEW_AVAILABLE_PACKS, true);
            editor.apply();

            final Dialog newPacksAvailableDialog = new Dialog(GameModesActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            newPacksAvailableDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            newPacksAvailableDialog.setContentView(R.layout.new_packs_available_dialog);

            ImageView arrowImageViewNewPacksAvailableDialog = newPacksAvailableDialog.findViewById(R.id.arrowImageViewNewPacksAvailableDialog);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.pulse);
            arrowImageViewNewPacksAvailableDialog.startAnimation(animation);

            FrameLayout packsFrameLayoutNewPacksAvailableDialog = newPacksAvailableDialog.findViewById(R.id.packsFrameLayoutNewPacksAvailableDialog);
            packsFrameLayoutNewPacksAvailableDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selecting the pack item programmatically fires the navigation listener,
                    // which swaps in PackListFragment, plays the click sound and saves mode 1.
                    bottomNavigationView.setSelectedItemId(R.id.nav_pack_list);
                    try {
                        newPacksAvailableDialog.dismiss();
                    } catch (Exception e) {
                    }
                }
            });

            newPacksAvailableDialog.show();

            try {
                // Auto-dismisses the dialog 2700 ms after it is shown unless a tap has already
                // closed it. Exceptions from dismiss or from posting are ignored.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        try {
                            newPacksAvailableDialog.dismiss();
                        } catch (Exception e) {
                        }
                    }
                }, 2700);
            } catch (Exception e) {
            }
        }
    }
}
