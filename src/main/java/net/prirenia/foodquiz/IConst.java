/*
 * Holds the app's shared constants: database file and column names, shared-preference keys, intent
 * extra keys, and the coin amounts and prices used across the game. Interface fields are
 * implicitly public, static and final, so classes read them directly or by implementing the
 * interface. A preference key string identifies stored data, so renaming one makes the app read
 * that preference's default instead of the user's saved value.
 */
package net.prirenia.foodquiz;

public interface IConst {// interface for constants only

    String TAG = "FoodQuiz";

    String[] TABLE_NAMES_PACKS = new String[]{};

    String[] PREVIOUS_DB_NAMES = new String[]{"dishes000.db"};
    String PREVIOUS_DB_NAME_DO_NOT_COPY_CURRENT_GAME_STATE_COLUMN = "null.db";

    String DB_NAME = "dishes2.db";
    String TABLE_NAME_SUBJECT = "Dish";
    String SUBJECT_COLUMN_ID = "d_id";
    String SUBJECT_COLUMN_NAME = "d_name";
    String SUBJECT_COLUMN_WIKI = "d_wiki";
    String SUBJECT_COLUMN_NUMBER_IN_QUIZ = "d_number_in_quiz";
    String SUBJECT_COLUMN_CURRENT_GAME_STATE = "d_current_game_state";
    String SUBJECT_COLUMN_IS_GUESSED = "d_is_guessed";

    String APP_SHARED_PREFERENCES_NAME = "foodquizsharedpreferences";

    String USER_DATE_OF_LAST_GAME_START = "foodquizuserdateoflastgamestart";

    /**
     * Stores 0 for the level list and 1 for the pack list. GameModesActivity reads it when
     * launched without MAIN_GAME_MODE and writes it on each navigation selection.
     */
    String USER_SAVED_STATE_GAME_MODE = "foodquizusersavedstategamemode";

    String USER_SAVED_STATE_SORT_TYPE_FOR_PACKS_LIST = "foodquizusersavedstatesorttypeforpackslist";

    String USER_SAVED_STATE_SORT_TYPE_DOWN_UP_FOR_PACKS_LIST = "foodquizusersavedstatesorttypedownupforpackslist";

    boolean IS_ADS_ON = true;

    String USER_NUMBER_OF_GUESSED_QUESTIONS_IN_MAIN_GAME_MODE_WITHOUT_SHOWING_INTERSTITIAL_AD = "foodquizquestionsnumberwithoutads";

    int NUMBER_OF_GUESSED_QUESTIONS_IN_MAIN_GAME_MODE_TO_SHOW_INTERSTITIAL_AD = 8;

    String USER_COINS_BALANCE = "foodquizusercurrentcoinsbalance";

    String USER_CURRENT_GAME_LANGUAGE = "foodquizusercurrentgamelanguage";

    int START_COINS_BALANCE = 100;

    int NUMBER_OF_COINS_FOR_RIGHT_ANSWER = 10;

    int COINS_BALANCE_WHEN_WE_CONSIDER_THAT_USER_IS_RICH = 700;

    int DAILY_COINS_BONUS = 50;

    /**
     * GetCoinsDialog uses this both in the video button's label and as the amount passed with the
     * rewarded video request.
     */
    int NUMBER_OF_COINS_FOR_WATCHING_ADS_VIDEO = 50;

    int NUMBER_OF_ADD_COINS_FOR_WATCHING_ADS_VIDEO_AGAIN = 10;

    /**
     * GetCoinsDialog shows the first three amounts on its buttons, paired by index 0, 1 and 2 with
     * the offering's packages, so the package order must follow these amounts.
     */
    int NUMBER_OF_COINS_FOR_MONEY_PURCHASE1 = 800;
    int NUMBER_OF_COINS_FOR_MONEY_PURCHASE2 = 3000;
    int NUMBER_OF_COINS_FOR_MONEY_PURCHASE3 = 6000;
    int NUMBER_OF_COINS_FOR_MONEY_PURCHASE4 = 20000;

    int PRICE_COINS_FOR_HINT_OPEN_FIRST_CLOSED_LETTER = 50;

    int NUMBER_OF_COINS_FOR_RATING_APP_IN_GOOGLE_PLAY = 200;

    int NUMBER_OF_COINS_WHEN_SHOWING_OFFER_WITH_RATE_APP_FOR_FREE_COINS = 60;

    boolean IS_OFFER_FOR_RATE_APP_IN_GOOGLE_PLAY_ON = true;

    int LEVEL_COMPLETE_COINS_BONUS = 30;

    String URL_TO_OTHER_OUR_APPS_INFO = "https://apps.example/ourapps/";

    String URL_TO_OUR_SERVER_WITH_IMAGES = "https://images.example/images/foodquiz/";

    String IMAGE_SIZE_LARGE = "w1280";

    String IMAGE_SIZE_MEDIUM = "w700";

    String USER_REFUSAL = "foodquizuserrefusalgoogleplaygamessignin";

    String USER_ALREADY_PRESSED_RATE_BUTTON_WITH_SELECTING_STARS = "foodquizuseralreadypressedratebuttonwithselectingstars";

    String USER_WAS_OFFER_FOR_RATE_APP_IN_GOOGLE_PLAY_SHOW = "foodquizuserwasofferforrateappingoogleplayshow";

    int MAIN_GAME_COMPLETE_COINS_BONUS = 400;

    int NUMBER_OF_QUESTIONS_IN_ONE_ROW_LISTVIEW = 3;

    String LEVEL_NUMBER = "level_number";

    String QUESTION_NUMBER = "question_number";

    String RIGHT_ANSWER = "right_answer";

    int NUMBER_OF_GUESSED_QUESTIONS_IN_ONE_LEVEL_TO_UNLOCK_NEXT_LEVEL = 10;

    int NUMBER_OF_GUESSED_QUESTIONS_IN_ONE_LEVEL_TO_UNLOCK_NEXT_LEVEL_PACK = 6;

    int NUMBER_OF_UNLOCKED_LEVELS_AT_START = 2;

    int NUMBER_OF_UNLOCKED_LEVELS_AT_START_PACK = 1;

    int MAX_NUMBER_OF_QUESTIONS_IN_ONE_LEVEL = 15;

    String WEB_ADDRESS = "web_address";

    /**
     * Intent extra with the starting game mode. When present, it takes precedence over the saved
     * mode.
     */
    String MAIN_GAME_MODE = "main_game_mode";

    String PREF_QUESTIONS_LANGUAGE = "pref_questionsLanguages";

    /**
     * Set to true once the new-packs dialog has appeared. Changing this string would show the
     * dialog again to every user, because an absent key reads as false.
     */
    String USER_WAS_LOOKED_NEW_AVAILABLE_PACKS = "foodquiznewavailablepacks0";

    String USER_CLOSED_CAPTION_ABOUT_NEED_INTERNET_CONNECTION_FOR_PLAYING_PACKS = "foodquizuserclosedcaptionneedinternetconnectionforpacks";

    String USER_WAS_SHOW_HINTS_ABOUT_USER_INTERFACE_DIALOG = "foodquizuserwasshowintrotutorial";

    int PRICE_COINS_FOR_HINT_REMOVE_ALL_WRONG_BUTTONS = 100;

    int PRICE_COINS_FOR_HINT_OPEN_FULL_ANSWER = 350;

}
