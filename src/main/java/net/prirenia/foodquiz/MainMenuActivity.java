/*
 * Main menu screen of the quiz. On creation it configures purchases, ads and analytics, opens the
 * bundled dish database and wires the menu buttons. On each resume it selects the Dish table
 * again, resets saved game state if the game language changed, redraws progress and coins, and
 * then offers the daily coin bonus. The database handle opened in onCreate is shared by the
 * progress and language checks and is closed in onDestroy. Button handlers start other screens,
 * show a rating dialog whose outcome is remembered in shared preferences, or fetch a list of other
 * apps with Volley; onStop cancels those pending requests by tag.
 */
package net.prirenia.foodquiz;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.revenuecat.purchases.Purchases;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainMenuActivity extends AppCompatActivity implements IConst  {
    /**
     * Tag put on each app-list request, so onStop can cancel all of them with one cancelAll call.
     */
    public static final String TAG_FOR_CANCEL_REQUEST = "TagForOurAppsRequest";
    /**
     * Opened once in onCreate from the helper and read by the progress counts and the language
     * reset; it can no longer be used after onDestroy closes the helper.
     */
    private SQLiteDatabase database;
    private ExternalDbOpenHelper dbOpenHelper;
    ProgressBar numberOfGuessedQuestionsInGameProgressBar;
    TextView percentageOfGuessedQuestionsInGameTextView;
    TextView currentNumberOfGuessedQuestionsInGameTextView;
    ImageButton settingsImageButton;
    Button otherGameModesButton;
    ImageButton rateImageButton;
    Button playButton;
    ImageButton newLevelsImageButton;
    /**
     * Created the first time the other-apps dialog opens, so it can still be null when onStop
     * runs.
     */
    private RequestQueue requestQueue = null;

    ImageButton shopButton;
    ImageButton otherAppsButton;

    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * The rating flag, the daily bonus day and the saved language are all read and written through
     * this manager's shared preferences, and it also owns the coin balance and the dialog and
     * rewarded-ad managers.
     */
    private CoinsAndPaymentsManager coinsAndPaymentsManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Billing SDK setup runs first, before any view or manager is created.
        Purchases.setDebugLogsEnabled(true);
        Purchases.configure(this, getString(R.string.revenuecat_public_sdk_key));
        //Remove title bar
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //Remove notification bar
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Window features must be requested before setContentView. The action bar feature is
        // requested and then hidden, and a null support action bar only lands in the empty catch.
        this.getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        try{
            getSupportActionBar().hide();
        }catch (Exception e){}

        setContentView(R.layout.activity_main_menu);

        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Opens the bundled dish database by file name; this handle must exist before onResume
        // runs the progress query and the language reset.
        dbOpenHelper = new ExternalDbOpenHelper(this, "dishes2.db");
        database = dbOpenHelper.openDataBase();

        // Ad SDK initialization starts here with an empty completion callback, so nothing waits
        // for it to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // The manager gets the coin-balance TextView so it can redraw the balance itself, plus the
        // rewarded-video ad unit used to double the daily bonus.
        coinsAndPaymentsManager = new CoinsAndPaymentsManager(this,findViewById(R.id.currentCoinsBalanceTextView), getString(R.string.mobile_ads_rewarded_video_for_double_daily_coins_bonus),mFirebaseAnalytics);

        // Views and click handlers are wired only here; onResume later fills in the progress views
        // found here.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Set back to Dish every time the menu returns, so whichever table another screen
        // selected, the menu's counts and the next screens start from Dish.
        Game.setCurrentTableNameSubject("Dish");
        // The language check runs before progress is loaded, so any reset of saved game state is
        // already written when the counts are read.
        checkGameLanguageChanging();

        loadCurrentGameProgress();

        try {
            // The daily bonus check waits 600 ms after resume, and any exception inside it is
            // swallowed so it cannot close the menu.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        checkDailyCoinsBonus();
                    }catch (Exception e){
                    }
                }
            }, 600);
        }catch (Exception e){}
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Closing the helper ends the database handle that the progress and language methods
            // use.
            dbOpenHelper.close();
        }catch (Exception e){}
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (requestQueue != null){
            // Cancelling the tagged requests means a late response or error is not delivered to
            // listeners that update views of a dialog on a stopped screen.
            requestQueue.cancelAll(TAG_FOR_CANCEL_REQUEST);
        }
    }

    private void initView(){
        numberOfGuessedQuestionsInGameProgressBar = findViewById(R.id.numberOfGuessedQuestionsInGameProgressBar);
        percentageOfGuessedQuestionsInGameTextView = findViewById(R.id.percentageOfGuessedQuestionsInGameTextView);
        currentNumberOfGuessedQuestionsInGameTextView = findViewById(R.id.currentNumberOfGuessedQuestionsInGameTextView);

        newLevelsImageButton = findViewById(R.id.newLevelsImageButton);
        newLevelsImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Game.playButtonSound(SoundType.CLICK, getApplicationContext());
                Intent intent = new Intent(MainMenuActivity.this, GameModesActivity.class);
                // Same target screen as the play button, but with main_game_mode set to 1, which
                // the play button leaves unset.
                intent.putExtra("main_game_mode", 1);

                startActivity(intent);
            }
        });
        Animation pulseAnimationObject = AnimationUtils.loadAnimation(this, R.anim.pulse_light);
        newLevelsImageButton.startAnimation(pulseAnimationObject);
        
        playButton = findViewById(R.id.playButton);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Game.playButtonSound(SoundType.CLICK, getApplicationContext());
                Intent intent = new Intent(MainMenuActivity.this, GameModesActivity.class);
                startActivity(intent);
            }
        });

        rateImageButton = findViewById(R.id.rateImageButton);
        rateImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Game.playButtonSound(SoundType.CLICK, getApplicationContext());
                // The stored flag picks the path: false, which is also the default when it was
                // never set, shows the star dialog, and true goes straight to the store page.
                if (coinsAndPaymentsManager.getSharedPreferences().getBoolean("foodquizuseralreadypressedratebuttonwithselectingstars",false) == false) {
                    Dialog rankDialog = new Dialog(MainMenuActivity.this, R.style.myAlertDialogLight);
                    rankDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    rankDialog.setContentView(R.layout.rank_dialog);
                    final RatingBar ratingBar = (RatingBar) rankDialog.findViewById(R.id.dialogRatingBar);
                    // Preset to five stars, so submitting without touching the bar counts as a
                    // high rating.
                    ratingBar.setRating(5);
                    Button rankDialogButton = (Button) rankDialog.findViewById(R.id.rankDialogButton);
                    rankDialogButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Game.playButtonSound(SoundType.CLICK, getApplicationContext());
                            SharedPreferences.Editor editor = coinsAndPaymentsManager.getSharedPreferences().edit();
                            // The flag is saved before the rating is checked, so once this button
                            // has been pressed the dialog is not shown again, whatever rating was
                            // chosen.
                            editor.putBoolean("foodquizuseralreadypressedratebuttonwithselectingstars", true);
                            editor.apply();
                            Game.logEventFirebaseAnalytics(mFirebaseAnalytics,"rank_dialog_rate_button_pressed",new PairStringAndT<Integer>("number_of_stars", (int) ratingBar.getRating())
                                    ,new PairStringAndT<>("coins_balance", coinsAndPaymentsManager.getCOINS()));
                            // Ratings of 4 or 5 open the store page; 3 stars, for example, shows
                            // only the thank-you toast.
                            if (ratingBar.getRating() >= 4) {
                                openThisAppPageInPlayMarket();
                            } else {
                                Toast.makeText(MainMenuActivity.this, R.string.thanks_for_rate, Toast.LENGTH_SHORT).show();
                            }

                            rankDialog.dismiss();
                        }
                    });
                    rankDialog.getWindow().getAttributes().windowAnimations = R.style.DialogThemeSlideUpAndDownAnimation;
                    rankDialog.show();
                }
                else{
                    Game.logEventFirebaseAnalytics(mFirebaseAnalytics,"rate_button_pressed",new PairStringAndT<>("coins_balance", coinsAndPaymentsManager.getCOINS()));
                    openThisAppPageInPlayMarket();
                }
            }

        });

        Animation rotateOftenAnimationObject = AnimationUtils.loadAnimation(this, R.anim.rotate360_often);
        rateImageButton.startAnimation(rotateOftenAnimationObject);

        otherAppsButton = findViewById(R.id.otherAppsButton);
        otherAppsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Game.playButtonSound(SoundType.CLICK, getApplicationContext());

                // A new dialog is built on every press, and its list is filled asynchronously
                // after the dialog is already shown.
                final Dialog otherAppsDialog = new Dialog(MainMenuActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                otherAppsDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                otherAppsDialog.setContentView(R.layout.other_our_apps_dialog);
                ImageButton otherOurAppsDialogCloseImageButton = (ImageButton) otherAppsDialog.findViewById(R.id.otherOurAppsDialogCloseImageButton);
                otherOurAppsDialogCloseImageButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Game.playButtonSound(SoundType.CLICK, getApplicationContext());
                        otherAppsDialog.dismiss();
                    }
                });

                final TextView otherOurAppsNeedInternetConnectionTextView = (TextView) otherAppsDialog.findViewById(R.id.otherOurAppsNeedInternetConnectionTextView);
                final ListView otherOurAppsListListView = (ListView) otherAppsDialog.findViewById(R.id.otherOurAppsListListView);

                // The queue is created when the dialog first opens, and each later open reuses it.
                if (requestQueue == null) requestQueue = Volley.newRequestQueue(getApplicationContext());
                // Volley delivers this on the main thread with the raw text. The text must be a
                // JSON object with an apps array whose entries carry name, applicationId,
                // imagePath and a semicolon-separated availableLanguages string.
                Response.Listener<String> responseListener = new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            String currentLanguage = Game.getLanguage(MainMenuActivity.this);

                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray jsonArray = jsonObject.getJSONArray("apps");
                            ArrayList<OurApp> ourAppArrayList = new ArrayList<OurApp>();

                            for (int i = 0; i < jsonArray.length(); i++) {
                                // For example "en;de" splits into [en, de]; an app is listed only
                                // when the current game language is in that list.
                                List<String> availableLanguages = Arrays.asList(jsonArray.getJSONObject(i).getString("availableLanguages").split(";"));
                                // Entries whose applicationId equals this app's own package name
                                // are skipped, so the app does not list itself.
                                if (!jsonArray.getJSONObject(i).getString("applicationId").equals(getBaseContext().getPackageName())
                                        && (availableLanguages.size()==0 || availableLanguages.contains(currentLanguage))) {
                                    ourAppArrayList.add(new OurApp(jsonArray.getJSONObject(i).getString("name"),
                                            jsonArray.getJSONObject(i).getString("applicationId"),
                                            jsonArray.getJSONObject(i).getString("imagePath")));
                                }
                            }

                            // The adapter is replaced with the filtered list; an empty list leaves
                            // the list view blank rather than showing the offline notice.
                            CustomAdapterForOurAppsListListView customAdapterForOurAppsListListView = new CustomAdapterForOurAppsListListView(ourAppArrayList, MainMenuActivity.this,mFirebaseAnalytics);
                            otherOurAppsListListView.setAdapter(customAdapterForOurAppsListListView);
                        }
                        catch (JSONException jsonException){
                            // Malformed JSON or a missing key is handled like a network failure:
                            // the offline notice takes the place of the list.
                            otherOurAppsNeedInternetConnectionTextView.setVisibility(View.VISIBLE);
                            otherOurAppsListListView.setVisibility(View.GONE);
                        }
                    }
                };
                Response.ErrorListener errorListener = new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any Volley error, such as no connection, shows the same offline notice
                        // and hides the list.
                        otherOurAppsNeedInternetConnectionTextView.setVisibility(View.VISIBLE);
                        otherOurAppsListListView.setVisibility(View.GONE);
                    }
                };
                // The list is fetched again on every dialog open; nothing is cached between opens.
                StringRequest stringRequest = new StringRequest (Request.Method.GET, "https://developer.example/ourapps/apps.json", responseListener, errorListener);
                stringRequest.setTag(TAG_FOR_CANCEL_REQUEST);
                requestQueue.add(stringRequest);

                otherAppsDialog.getWindow().getAttributes().windowAnimations = R.style.DialogThemeSlideUpAndDownAnimation;
                otherAppsDialog.show();
            }
        });

        shopButton = findViewById(R.id.shopButton);
        shopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Game.playButtonSound(SoundType.CLICK, getApplicationContext());

                // Logs which screen opened the shop, taken from this class's name, before starting
                // it.
                Game.logEventFirebaseAnalytics(mFirebaseAnalytics,"open_shop",new PairStringAndT<String>("from_activity", MainMenuActivity.this.getClass().toString()));

                Intent intent = new Intent(MainMenuActivity.this, ShopActivity.class);
                startActivity(intent);
            }
        });

        settingsImageButton = findViewById(R.id.settingsImageButton);
        settingsImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Game.playButtonSound(SoundType.CLICK, getApplicationContext());
                Intent intent = new Intent(MainMenuActivity.this, SettingsActivity.class);
                startActivity(intent);
            }
        });

        otherGameModesButton = findViewById(R.id.otherGameModesButton);
        otherGameModesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Game.playButtonSound(SoundType.CLICK, getApplicationContext());
                // Selects the Dish table again before the mode chooser opens, so the next screen
                // starts from this subject.
                Game.setCurrentTableNameSubject("Dish");
                Intent intent = new Intent(MainMenuActivity.this, ChooseGameModeActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Opens this app's store listing through the market scheme; if no app handles that scheme,
     * ActivityNotFoundException triggers a fallback to the web store page for the same package.
     */
    private void openThisAppPageInPlayMarket(){
        Uri uri = Uri.parse("market://details?id=" + getBaseContext().getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store out of the back stack, and NEW_DOCUMENT together with
        // MULTIPLE_TASK opens it as a task of its own.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getBaseContext().getPackageName())));
        }
    }

    /**
     * Compares today's day-of-year, 1 to 366, with the last stored one; the default of -1 can
     * never match a real day, so the very first start always gets the bonus.
     */
    private void checkDailyCoinsBonus(){
        Calendar calendar = Calendar.getInstance();
        int dayOfTheYear = calendar.get(Calendar.DAY_OF_YEAR);
        if (dayOfTheYear != coinsAndPaymentsManager.getSharedPreferences().getInt("foodquizuserdateoflastgamestart",-1)){
            SharedPreferences.Editor editor = coinsAndPaymentsManager.getSharedPreferences().edit();
            // The new day is stored before the coins are added, so a later resume on the same day
            // finds a match and skips the bonus.
            editor.putInt("foodquizuserdateoflastgamestart", dayOfTheYear);
            editor.apply();

            // DAILY_COINS_BONUS comes from IConst and is also inserted into the message text
            // below.
            coinsAndPaymentsManager.updateCoinsBalance(DAILY_COINS_BONUS);

            // The congratulation dialog offers a double-your-bonus button backed by the
            // rewarded-ad manager and plays the coins sound.
            coinsAndPaymentsManager.getDialogManager().showDialogWindowWithCaptionAndTextAndCloseButton(MainMenuActivity.this
                    , getString(R.string.congratulations), getString(R.string.you_have_received_the_daily_coin_bonus,DAILY_COINS_BONUS)
                    , getResources().getDrawable(R.drawable.ic_coins), ButtonTypeInDialogWindow.DOUBLE_YOUR_BONUS, coinsAndPaymentsManager.getRewardedVideoAdManager(), false, SoundType.COINS);
        }
    }

    /**
     * Reads the guessed and total counts for the Dish table from the shared database and shows
     * them as a bar, a percentage and a fraction.
     */
    private void loadCurrentGameProgress(){
        int numberOfGuessedQuestions = Game.getNumberOfGuessedQuestions(database,"Dish");
        int totalNumberOfQuestions = Game.getNumberOfQuestions(database,"Dish");

        // Integer math truncates: 37 guessed of 150 gives 3700 / 150 = 24, so the bar shows 24,
        // the label 24% and the fraction 37/150.
        int percentage = numberOfGuessedQuestions * 100/totalNumberOfQuestions;

        numberOfGuessedQuestionsInGameProgressBar.setProgress(percentage);
        percentageOfGuessedQuestionsInGameTextView.setText(percentage + "%");
        currentNumberOfGuessedQuestionsInGameTextView.setText(numberOfGuessedQuestions + "/" + totalNumberOfQuestions);

        // Coins are reloaded here as well, so a balance changed on another screen shows up when
        // the menu returns.
        coinsAndPaymentsManager.getCoinsBalanceFromSharedPreferencesAndOutputToTextView();
    }

    /**
     * Tracks the language the game state was saved in. On the first run it only records the
     * current language; on a later mismatch it clears d_current_game_state in Dish and in every
     * pack table, then stores the new language.
     */
    private void checkGameLanguageChanging(){
        String savedGameLanguage = coinsAndPaymentsManager.getSharedPreferences().getString("foodquizusercurrentgamelanguage", null);
        if (savedGameLanguage == null) {
            SharedPreferences.Editor editor = coinsAndPaymentsManager.getSharedPreferences().edit();
            editor.putString("foodquizusercurrentgamelanguage", Game.getLanguage(MainMenuActivity.this));
            editor.apply();
        }
        else if (!savedGameLanguage.equals(Game.getLanguage(MainMenuActivity.this))) {
            // Both the main table and each table in TABLE_NAMES_PACKS are cleared, so no state
            // saved under the old language is kept.
            database.execSQL("update Dish set d_current_game_state = ''");
            for (int i = 0; i < TABLE_NAMES_PACKS.length; i++) {
                database.execSQL("update " + TABLE_NAMES_PACKS[i] + " set d_current_game_state = ''");
            }

            SharedPreferences.Editor editor = coinsAndPaymentsManager.getSharedPreferences().edit();
            editor.putString("foodquizusercurrentgamelanguage", Game.getLanguage(MainMenuActivity.this));
            editor.apply();
        }
    }

}
