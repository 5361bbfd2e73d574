package net.prirenia.foodquiz;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int carousel_to_left_animation_part1 = 0x7f010018;
        public static final int carousel_to_left_animation_part2 = 0x7f010019;
        public static final int carousel_to_right_animation_part1 = 0x7f01001a;
        public static final int carousel_to_right_animation_part2 = 0x7f01001b;
        public static final int left_to_right = 0x7f010020;
        public static final int pulse = 0x7f010024;
        public static final int pulse_light = 0x7f010025;
        public static final int right_to_left = 0x7f010026;
        public static final int rotate360 = 0x7f010027;
        public static final int rotate360_often = 0x7f010028;
        public static final int shake = 0x7f010029;
        public static final int slide_down = 0x7f01002a;
        public static final int slide_up = 0x7f01002b;

        private anim() {
        }
    }

    public static final class array {
        public static final int coins_price_of_packs_of_levels = 0x7f030000;
        public static final int guesses_list = 0x7f030001;
        public static final int level_list_background_colors = 0x7f030002;
        public static final int names_of_packs_of_levels = 0x7f030003;
        public static final int number_of_questions_free_mode_list = 0x7f030004;
        public static final int open_pack_events_ids_in_google_play_games = 0x7f030005;
        public static final int pack_list_background_colors = 0x7f030006;
        public static final int product_ids_open_pack = 0x7f030007;
        public static final int questions_languages_list = 0x7f030008;
        public static final int questions_languages_list_for_settings = 0x7f030009;
        public static final int sort_by_popularity_packs_of_levels = 0x7f03000a;
        public static final int sound_mode = 0x7f03000b;
        public static final int sound_mode_id = 0x7f03000c;
        public static final int stop_time_before_loading_next_question_classic_game_mode_list = 0x7f03000d;
        public static final int stop_time_before_loading_next_question_classic_game_mode_list_for_settings = 0x7f03000e;
        public static final int stop_time_before_loading_next_question_yesno_game_mode_list = 0x7f03000f;
        public static final int stop_time_before_loading_next_question_yesno_game_mode_list_for_settings = 0x7f030010;
        public static final int unavailable_languages_in_packs_of_levels = 0x7f030011;
        public static final int vibrate_mode_id = 0x7f030012;

        private array() {
        }
    }

    public static final class color {
        public static final int advantage_bookmark = 0x7f06001b;
        public static final int answerButton = 0x7f06001e;
        public static final int answerButtonBorderColor = 0x7f06001f;
        public static final int answerButtonNotEnabled = 0x7f060020;
        public static final int answerButtonPressed = 0x7f060021;
        public static final int answer_button_text_color = 0x7f060022;
        public static final int answer_button_text_color_pressed = 0x7f060023;
        public static final int black = 0x7f060034;
        public static final int buttons_color_on_main_screen = 0x7f060041;
        public static final int colorAccent = 0x7f060047;
        public static final int colorPrimary = 0x7f060048;
        public static final int colorPrimaryDark = 0x7f060049;
        public static final int color_of_svg_images_in_game = 0x7f06004a;
        public static final int color_of_svg_images_in_game_add_close = 0x7f06004b;
        public static final int color_of_svg_images_in_game_little_light = 0x7f06004c;
        public static final int color_of_svg_sort_icons = 0x7f06004d;
        public static final int color_of_svg_sort_icons_selected = 0x7f06004e;
        public static final int correct_answer = 0x7f06005a;
        public static final int dark_orange = 0x7f06005b;
        public static final int gold = 0x7f06008a;
        public static final int gray = 0x7f06008b;
        public static final int grayDark = 0x7f06008c;
        public static final int gray_light = 0x7f06008d;
        public static final int green = 0x7f06008e;
        public static final int green_dark = 0x7f06008f;
        public static final int ic_launcher_background = 0x7f060092;
        public static final int incorrect_answer = 0x7f060093;
        public static final int letter_background_color = 0x7f060094;
        public static final int letter_border_color = 0x7f060095;
        public static final int letter_opened_by_hint_color = 0x7f060096;
        public static final int main_game_mode_header_color = 0x7f060097;
        public static final int main_game_mode_header_elements_color = 0x7f060098;
        public static final int orange = 0x7f0600e4;
        public static final int red = 0x7f0600ed;
        public static final int red_dark = 0x7f0600ee;
        public static final int shop_elements = 0x7f0600f5;
        public static final int transparent = 0x7f060100;
        public static final int transparent_black = 0x7f060101;
        public static final int white = 0x7f060102;
        public static final int yellow = 0x7f060103;

        private color() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f07004f;
        public static final int activity_vertical_margin = 0x7f070050;
        public static final int additional_padding_bottom_of_product_in_shop = 0x7f070051;
        public static final int answer_size = 0x7f070052;
        public static final int height_of_Button_for_answer = 0x7f0700a5;
        public static final int height_of_textView_for_answer = 0x7f0700a6;
        public static final int layout_marginStart_of_otherOurAppLogoImageView = 0x7f0700b1;
        public static final int layout_marginStart_of_otherOurAppNameTextView = 0x7f0700b2;
        public static final int layout_marginTop_and_layout_marginBottom_of_otherOurAppLogoImageView = 0x7f0700b3;
        public static final int layout_margin_of_Button_for_answer = 0x7f0700b4;
        public static final int layout_margin_of_textView_for_answer = 0x7f0700b5;
        public static final int level_card_padding = 0x7f0700b6;
        public static final int marginBottom_of_main_linearLayout_in_MainMenuActivity = 0x7f0700b7;
        public static final int marginLeft_and_marginRight_of_background_image_main_menu_in_MainMenuActivity = 0x7f0700b8;
        public static final int margin_bottom_of_screen = 0x7f0700b9;
        public static final int margin_bottom_of_screen_intro_tutorial_layout = 0x7f0700ba;
        public static final int margin_left_and_right_of_productsLinearLayout = 0x7f0700bb;
        public static final int padding_left_and_right_of_RadioButton_with_behavior_mode = 0x7f070161;
        public static final int padding_left_and_right_of_bookmarkTextView = 0x7f070162;
        public static final int padding_top_and_bottom_of_productConstraintLayout = 0x7f070163;
        public static final int spacing = 0x7f070164;
        public static final int textSize_of_Button_for_answer = 0x7f070166;
        public static final int textSize_of_Button_in_game_quiz_fragment = 0x7f070167;
        public static final int textSize_of_Button_nextQuestionButton = 0x7f070168;
        public static final int textSize_of_Button_with_game_mode = 0x7f070169;
        public static final int textSize_of_TextView_watchVideoAdsTextView = 0x7f07016a;
        public static final int textSize_of_TextViews_in_QuizFragment = 0x7f07016b;
        public static final int textSize_of_bookmarkTextView = 0x7f07016c;
        public static final int textSize_of_categoryNameTextView = 0x7f07016d;
        public static final int textSize_of_descriptionTextView = 0x7f07016e;
        public static final int textSize_of_otherOurAppNameTextView = 0x7f07016f;
        public static final int textSize_of_otherOurAppsDialogTitleTextView = 0x7f070170;
        public static final int textSize_of_otherOurAppsNeedInternetConnectionTextView = 0x7f070171;
        public static final int textSize_of_priceTextView = 0x7f070172;
        public static final int textSize_of_restorePurchasesButton = 0x7f070173;
        public static final int textSize_of_textView_for_answer = 0x7f070174;
        public static final int textSize_of_textView_with_app_name_in_MainMenuActivity = 0x7f070175;
        public static final int textSize_of_textView_with_caption_correct = 0x7f070176;
        public static final int textSize_of_textViews_on_top = 0x7f070177;
        public static final int textSize_of_titleTextView = 0x7f070178;
        public static final int textSize_of_tutorial_caption = 0x7f070179;
        public static final int width_and_height_of_leftImageView = 0x7f070182;
        public static final int width_and_height_of_otherOurAppLogoImageView = 0x7f070183;
        public static final int width_and_height_of_questionInListRowDetailsImageView = 0x7f070184;
        public static final int width_of_Button_for_answer = 0x7f070185;
        public static final int width_of_textView_for_answer = 0x7f070186;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int answer_button_shape = 0x7f08005c;
        public static final int answer_button_textcolor = 0x7f08005d;
        public static final int background_gradient = 0x7f080060;
        public static final int background_shape_card_main_menu = 0x7f080061;
        public static final int background_shape_intro_tutorial_element = 0x7f080062;
        public static final int background_shape_level_card = 0x7f080063;
        public static final int background_shape_pack_card = 0x7f080064;
        public static final int background_splash = 0x7f080065;
        public static final int border_line = 0x7f080066;
        public static final int custom_progressbar = 0x7f080082;
        public static final int custom_ripple = 0x7f080083;
        public static final int dialog_background = 0x7f08008a;
        public static final int dialog_background_our_apps = 0x7f08008b;
        public static final int ic_add = 0x7f08008e;
        public static final int ic_alphabet = 0x7f08008f;
        public static final int ic_alphabet_selected = 0x7f080090;
        public static final int ic_alphabet_shape = 0x7f080091;
        public static final int ic_bookmark = 0x7f08009e;
        public static final int ic_bottom_background_image = 0x7f08009f;
        public static final int ic_browser = 0x7f0800a0;
        public static final int ic_burn = 0x7f0800a1;
        public static final int ic_burn_light = 0x7f0800a2;
        public static final int ic_burn_shape = 0x7f0800a3;
        public static final int ic_check = 0x7f0800a5;
        public static final int ic_check_for_hint = 0x7f0800a6;
        public static final int ic_close = 0x7f0800a8;
        public static final int ic_close_gray = 0x7f0800a9;
        public static final int ic_coins = 0x7f0800aa;
        public static final int ic_coins_light = 0x7f0800ab;
        public static final int ic_coins_shape = 0x7f0800ac;
        public static final int ic_delete = 0x7f0800ad;
        public static final int ic_dollar = 0x7f0800ae;
        public static final int ic_dollar_light = 0x7f0800af;
        public static final int ic_dollar_shape = 0x7f0800b0;
        public static final int ic_dollar_shape_yellow = 0x7f0800b1;
        public static final int ic_dollar_yellow = 0x7f0800b2;
        public static final int ic_down_arrow = 0x7f0800b3;
        public static final int ic_down_arrow_long = 0x7f0800b4;
        public static final int ic_down_arrow_selected = 0x7f0800b5;
        public static final int ic_down_arrow_shape = 0x7f0800b6;
        public static final int ic_gamepad = 0x7f0800b8;
        public static final int ic_google_play = 0x7f0800b9;
        public static final int ic_left_arrow_back = 0x7f0800bc;
        public static final int ic_left_arrow_small = 0x7f0800bd;
        public static final int ic_letter_a = 0x7f0800be;
        public static final int ic_levels = 0x7f0800bf;
        public static final int ic_locked_padlock = 0x7f0800c0;
        public static final int ic_login = 0x7f0800c1;
        public static final int ic_multiplication = 0x7f0800c8;
        public static final int ic_musical_note = 0x7f0800c9;
        public static final int ic_new = 0x7f0800ca;
        public static final int ic_new_light = 0x7f0800cb;
        public static final int ic_new_shape = 0x7f0800cc;
        public static final int ic_no_ads = 0x7f0800cd;
        public static final int ic_one_finger_swipe_left = 0x7f0800ce;
        public static final int ic_one_finger_swipe_right = 0x7f0800cf;
        public static final int ic_one_finger_tap = 0x7f0800d0;
        public static final int ic_open_padlock = 0x7f0800d1;
        public static final int ic_open_padlock_selected = 0x7f0800d2;
        public static final int ic_open_padlock_shape = 0x7f0800d3;
        public static final int ic_pizza = 0x7f0800d4;
        public static final int ic_popular = 0x7f0800d5;
        public static final int ic_popular_selected = 0x7f0800d6;
        public static final int ic_popular_shape = 0x7f0800d7;
        public static final int ic_recycling = 0x7f0800d8;
        public static final int ic_retry = 0x7f0800d9;
        public static final int ic_right_arrow = 0x7f0800da;
        public static final int ic_right_arrow_light = 0x7f0800db;
        public static final int ic_right_arrow_shape = 0x7f0800dc;
        public static final int ic_right_arrow_shop = 0x7f0800dd;
        public static final int ic_right_arrow_shop_light = 0x7f0800de;
        public static final int ic_right_arrow_shop_shape = 0x7f0800df;
        public static final int ic_right_arrow_small = 0x7f0800e0;
        public static final int ic_sad = 0x7f0800e1;
        public static final int ic_settings = 0x7f0800e2;
        public static final int ic_settings_light = 0x7f0800e3;
        public static final int ic_settings_shape = 0x7f0800e4;
        public static final int ic_shopping_cart = 0x7f0800e5;
        public static final int ic_shopping_cart_light = 0x7f0800e6;
        public static final int ic_shopping_cart_shape = 0x7f0800e7;
        public static final int ic_shopping_cart_small = 0x7f0800e8;
        public static final int ic_shopping_cart_small_light = 0x7f0800e9;
        public static final int ic_shopping_cart_small_shape = 0x7f0800ea;
        public static final int ic_sort_new = 0x7f0800eb;
        public static final int ic_sort_new_selected = 0x7f0800ec;
        public static final int ic_sort_new_shape = 0x7f0800ed;
        public static final int ic_star = 0x7f0800ee;
        public static final int ic_star_light = 0x7f0800ef;
        public static final int ic_star_shape = 0x7f0800f0;
        public static final int ic_translate = 0x7f0800f1;
        public static final int ic_trash = 0x7f0800f2;
        public static final int ic_unlocked_padlock = 0x7f0800f3;
        public static final int ic_up_arrow = 0x7f0800f4;
        public static final int ic_up_arrow_selected = 0x7f0800f5;
        public static final int ic_up_arrow_shape = 0x7f0800f6;
        public static final int ic_vibrate = 0x7f0800f7;
        public static final int ic_video_player = 0x7f0800f8;
        public static final int ic_video_player_light = 0x7f0800f9;
        public static final int ic_video_player_shape = 0x7f0800fa;
        public static final int ic_wikipedia = 0x7f0800fb;
        public static final int letter_textview_shape = 0x7f0800fc;
        public static final int logo = 0x7f0800fd;
        public static final int mainmenu_button_shape = 0x7f0800fe;
        public static final int mainmenu_button_textcolor = 0x7f0800ff;
        public static final int navigation_item_game_mode_color = 0x7f08010a;
        public static final int next_question_button_shape = 0x7f08010b;
        public static final int next_question_button_textcolor = 0x7f08010c;
        public static final int notification_icon = 0x7f080114;
        public static final int orange_out_line = 0x7f08011a;
        public static final int other_game_modes_button_shape = 0x7f08011b;
        public static final int product_in_shop_shape = 0x7f08011c;
        public static final int product_purchased_in_shop_shape = 0x7f08011d;
        public static final int rate_in_dialog_button_shape = 0x7f08011e;
        public static final int rate_in_dialog_button_textcolor = 0x7f08011f;
        public static final int rounded_outer_rectangle_shape = 0x7f080120;
        public static final int shop_button_shape = 0x7f080121;
        public static final int shop_button_textcolor = 0x7f080122;
        public static final int toggle_widget_background = 0x7f080124;
        public static final int watch_video_ads_textview_color = 0x7f080127;
        public static final int watch_video_button_shape = 0x7f080128;
        public static final int watch_video_button_textcolor = 0x7f080129;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_reset_quiz = 0x7f09003b;
        public static final int action_settings = 0x7f09003c;
        public static final int action_share_applink = 0x7f09003d;
        public static final int adsBannerBottomLinearLayout = 0x7f090044;
        public static final int allButtonsAndNextQuestionButtonFrameLayout = 0x7f090047;
        public static final int allButtonsLinearLayout = 0x7f090048;
        public static final int allTextViewsLinearLayout = 0x7f090049;
        public static final int alphabetSortRadioButton = 0x7f09004a;
        public static final int answerTextView = 0x7f09004c;
        public static final int answerTextViewSeveralPictures = 0x7f09004d;
        public static final int arcadeLeaderboardButton = 0x7f09004e;
        public static final int arrowImageViewNewPacksAvailableDialog = 0x7f09004f;
        public static final int backButton = 0x7f090053;
        public static final int backFromScaledImageViewerImageButton = 0x7f090054;
        public static final int backToGuessImageByLetterActivityImageButton = 0x7f090055;
        public static final int backToLevelListImageButton = 0x7f090056;
        public static final int backToMainMenuImageButton = 0x7f090057;
        public static final int backToPrevActivityImageButton = 0x7f090058;
        public static final int backToQuestionListImageButton = 0x7f090059;
        public static final int bookmarkImageView = 0x7f09005f;
        public static final int bookmarkLinearLayout = 0x7f090060;
        public static final int bookmarkTextView = 0x7f090061;
        public static final int bottomNavigationViewNewPacksAvailableDialog = 0x7f090063;
        public static final int browserWebView = 0x7f090065;
        public static final int button = 0x7f09006b;
        public static final int button2 = 0x7f09006c;
        public static final int button2SeveralPictures = 0x7f09006d;
        public static final int button3 = 0x7f09006e;
        public static final int button3SeveralPictures = 0x7f09006f;
        public static final int button4 = 0x7f090070;
        public static final int button4SeveralPictures = 0x7f090071;
        public static final int button5 = 0x7f090072;
        public static final int button5SeveralPictures = 0x7f090073;
        public static final int button6 = 0x7f090074;
        public static final int button6SeveralPictures = 0x7f090075;
        public static final int button7 = 0x7f090076;
        public static final int button7SeveralPictures = 0x7f090077;
        public static final int button8 = 0x7f090078;
        public static final int button8SeveralPictures = 0x7f090079;
        public static final int button9 = 0x7f09007a;
        public static final int button9SeveralPictures = 0x7f09007b;
        public static final int buttonSeveralPictures = 0x7f09007d;
        public static final int buttons1LinearLayout = 0x7f09007e;
        public static final int buttons2LinearLayout = 0x7f09007f;
        public static final int buttons3LinearLayout = 0x7f090080;
        public static final int buttons4LinearLayout = 0x7f090081;
        public static final int buyCoinsButton1 = 0x7f090082;
        public static final int buyCoinsButton2 = 0x7f090083;
        public static final int buyCoinsButton3 = 0x7f090084;
        public static final int categoryConstraintLayout = 0x7f090086;
        public static final int categoryNameTextView = 0x7f090087;
        public static final int checkImage1InListRowDetailsImageView = 0x7f09008c;
        public static final int checkImage2InListRowDetailsImageView = 0x7f09008d;
        public static final int checkImage3InListRowDetailsImageView = 0x7f09008e;
        public static final int closeOfferToRateAppForFreeCoinsButton = 0x7f090097;
        public static final int coinsBalanceLinearLayout = 0x7f090098;
        public static final int coinsIconCorrectAnswerImageView = 0x7f090099;
        public static final int competitiveRadioButton = 0x7f09009d;
        public static final int connectToInternetRequestTextView = 0x7f09009f;
        public static final int copyPurchaserIdButton = 0x7f0900a4;
        public static final int correctAnswerFlexboxLayout = 0x7f0900a5;
        public static final int correctCaptionTextView = 0x7f0900a6;
        public static final int currentCoinsBalanceTextView = 0x7f0900a7;
        public static final int currentNumberOfCoinsTextView = 0x7f0900a8;
        public static final int currentNumberOfGuessedQuestionsInGameTextView = 0x7f0900a9;
        public static final int currentNumberOfGuessedQuestionsTextView = 0x7f0900aa;
        public static final int currentScoreTextView = 0x7f0900ab;
        public static final int currentScoreTextViewSeveralPictures = 0x7f0900ac;
        public static final int deleteEnteredLettersImageButton = 0x7f0900b4;
        public static final int descriptionTextView = 0x7f0900b6;
        public static final int dialogRatingBar = 0x7f0900bc;
        public static final int doubleYourBonusButton = 0x7f0900c2;
        public static final int downSortRadioButton = 0x7f0900c3;
        public static final int fragment = 0x7f0900d7;
        public static final int fragment2 = 0x7f0900d8;
        public static final int freeRadioButton = 0x7f0900d9;
        public static final int gameModesBottomNavigationView = 0x7f0900da;
        public static final int gameModesFragmentContainerFrameLayout = 0x7f0900db;
        public static final int getMoreCoinsImageButton = 0x7f0900dc;
        public static final int goToGooglePlayOfferToRateAppForFreeCoinsButton = 0x7f0900e0;
        public static final int goToShopButton = 0x7f0900e1;
        public static final int googlePlayGamesEmailAddressTextView = 0x7f0900e3;
        public static final int guessBrandLeaderboardButton = 0x7f0900e6;
        public static final int guessSignTextView = 0x7f0900e7;
        public static final int guessSignTextViewSeveralPictures = 0x7f0900e8;
        public static final int hideConstraintLayoutAboutNeedInternetConnectionImageButton = 0x7f0900e9;
        public static final int hintConfirmationButton = 0x7f0900eb;
        public static final int hintDescriptionTextView = 0x7f0900ec;
        public static final int hintsButtonsAndDeleteEnteredLettersButtonFrameLayout = 0x7f0900ed;
        public static final int imageForGuessingImageView = 0x7f0900f5;
        public static final int imageForGuessingViewPager = 0x7f0900f6;
        public static final int imageView = 0x7f0900f7;
        public static final int imageView2 = 0x7f0900f8;
        public static final int imageView3 = 0x7f0900f9;
        public static final int informationDialogCloseButton = 0x7f0900fc;
        public static final int informationDialogCloseImageButton = 0x7f0900fd;
        public static final int informationDialogTextIconImageView = 0x7f0900fe;
        public static final int informationDialogTextTextView = 0x7f0900ff;
        public static final int informationDialogTitleTextView = 0x7f090100;
        public static final int leaderboardButton = 0x7f090106;
        public static final int leftImageView = 0x7f090108;
        public static final int levelBlockedNowTextView = 0x7f090109;
        public static final int levelCardLinearLayout = 0x7f09010a;
        public static final int levelCategoryTextView = 0x7f09010b;
        public static final int levelListListView = 0x7f09010c;
        public static final int levelNameTextView = 0x7f09010d;
        public static final int levelNumberTextView = 0x7f09010e;
        public static final int linearLayout = 0x7f090112;
        public static final int loadingFailedImage1InListRowDetailsImageView = 0x7f090115;
        public static final int loadingFailedImage2InListRowDetailsImageView = 0x7f090116;
        public static final int loadingFailedImage3InListRowDetailsImageView = 0x7f090117;
        public static final int mainLayoutForGuessImageByLetterActivityLinearLayout = 0x7f090119;
        public static final int mainLayoutForPackListActivityConstraintLayout = 0x7f09011a;
        public static final int nav_level_list = 0x7f09013b;
        public static final int nav_pack_list = 0x7f09013c;
        public static final int needInternetConnectionConstraintLayout = 0x7f09013e;
        public static final int newLevelsImageButton = 0x7f090140;
        public static final int newSortRadioButton = 0x7f090141;
        public static final int nextLevelImageButton = 0x7f090143;
        public static final int nextQuestionButton = 0x7f090144;
        public static final int numberOfGuessedQuestionsInGameProgressBar = 0x7f09014c;
        public static final int numberOfGuessedQuestionsInLevelProgressBar = 0x7f09014d;
        public static final int numberOfGuessedQuestionsInLevelTextView = 0x7f09014e;
        public static final int numberOfGuessedQuestionsInPackProgressBar = 0x7f09014f;
        public static final int numberOfGuessedQuestionsInPackTextView = 0x7f090150;
        public static final int offAdsCaptureTextView = 0x7f090152;
        public static final int oldPriceTextView = 0x7f090153;
        public static final int openFirstClosedLetterHintImageButton = 0x7f090155;
        public static final int openFullAnswerHintImageButton = 0x7f090156;
        public static final int openInBrowserImageButton = 0x7f090157;
        public static final int openPackButtonsLinearLayout = 0x7f090158;
        public static final int openPackForCoinsButton = 0x7f090159;
        public static final int openPackForMoneyButton = 0x7f09015a;
        public static final int openSortRadioButton = 0x7f09015b;
        public static final int otherAppsButton = 0x7f09015c;
        public static final int otherGameModesButton = 0x7f09015d;
        public static final int otherOurAppConstraintLayout = 0x7f09015e;
        public static final int otherOurAppLogoImageView = 0x7f09015f;
        public static final int otherOurAppNameTextView = 0x7f090160;
        public static final int otherOurAppsDialogCloseImageButton = 0x7f090161;
        public static final int otherOurAppsDialogTitleTextView = 0x7f090162;
        public static final int otherOurAppsListListView = 0x7f090163;
        public static final int otherOurAppsNeedInternetConnectionTextView = 0x7f090164;
        public static final int packCardLinearLayout = 0x7f090166;
        public static final int packIsNotAvailableInCurrentLanguageTextView = 0x7f090167;
        public static final int packListListView = 0x7f090168;
        public static final int packNameTextView = 0x7f090169;
        public static final int packsFrameLayoutNewPacksAvailableDialog = 0x7f09016b;
        public static final int padlockLevelImageView = 0x7f09016c;
        public static final int padlockPackImageView = 0x7f09016d;
        public static final int partImageView1 = 0x7f090172;
        public static final int partImageView2 = 0x7f090173;
        public static final int partImageView3 = 0x7f090174;
        public static final int partImageView4 = 0x7f090175;
        public static final int percentageOfGuessedQuestionsInGameTextView = 0x7f090179;
        public static final int percentageOfGuessedQuestionsInLevelTextView = 0x7f09017a;
        public static final int percentageOfGuessedQuestionsInPackTextView = 0x7f09017b;
        public static final int playButton = 0x7f09017d;
        public static final int playButton1 = 0x7f09017e;
        public static final int playButton2 = 0x7f09017f;
        public static final int playButton3 = 0x7f090180;
        public static final int popularSortRadioButton = 0x7f090181;
        public static final int previousLevelImageButton = 0x7f090182;
        public static final int priceTextView = 0x7f090183;
        public static final int processLoadingGetCoinsDialogProgressBar = 0x7f090184;
        public static final int processLoadingImage1InListRowDetailsProgressBar = 0x7f090185;
        public static final int processLoadingImage2InListRowDetailsProgressBar = 0x7f090186;
        public static final int processLoadingImage3InListRowDetailsProgressBar = 0x7f090187;
        public static final int processLoadingImageForGuessingProgressBar = 0x7f090188;
        public static final int processLoadingImageScalingProgressBar = 0x7f090189;
        public static final int processLoadingPackListProgressBar = 0x7f09018a;
        public static final int processLoadingShopProgressBar = 0x7f09018b;
        public static final int productConstraintLayout = 0x7f09018c;
        public static final int productFrameLayout = 0x7f09018d;
        public static final int productsLinearLayout = 0x7f09018e;
        public static final int progressInLevelLinearLayout = 0x7f09018f;
        public static final int progressInPackLinearLayout = 0x7f090190;
        public static final int purchasedFrameLayout = 0x7f090193;
        public static final int purchaserIdLinearLayout = 0x7f090194;
        public static final int purchaserIdTextView = 0x7f090195;
        public static final int question1InListRowDetailsImageView = 0x7f090196;
        public static final int question2InListRowDetailsImageView = 0x7f090197;
        public static final int question3InListRowDetailsImageView = 0x7f090198;
        public static final int questionListListView = 0x7f090199;
        public static final int questionNumberInLevelTextView = 0x7f09019a;
        public static final int questionsNumberTextView = 0x7f09019b;
        public static final int questionsNumberTextViewSeveralPictures = 0x7f09019c;
        public static final int quizFragment = 0x7f09019d;
        public static final int quizFragmentSeveralPictures = 0x7f09019e;
        public static final int rankDialogButton = 0x7f0901a0;
        public static final int rateImageButton = 0x7f0901a1;
        public static final int receivedPointsForPreviousAnswerTextView = 0x7f0901a2;
        public static final int receivedPointsForPreviousAnswerTextViewSeveralPictures = 0x7f0901a3;
        public static final int reloadImagesInQuestionListFloatingActionButton = 0x7f0901a4;
        public static final int removeAllWrongButtonsHintImageButton = 0x7f0901a5;
        public static final int restorePurchasesButton = 0x7f0901a6;
        public static final int retryLoadImageForGuessingLinearLayout = 0x7f0901a7;
        public static final int retryLoadImageScalingLinearLayout = 0x7f0901a8;
        public static final int row1LinearLayout = 0x7f0901ae;
        public static final int row1LinearLayoutSeveralPictures = 0x7f0901af;
        public static final int row2LinearLayout = 0x7f0901b0;
        public static final int row2LinearLayoutSeveralPictures = 0x7f0901b1;
        public static final int row3LinearLayout = 0x7f0901b2;
        public static final int row3LinearLayoutSeveralPictures = 0x7f0901b3;
        public static final int scalingPhotoView = 0x7f0901b8;
        public static final int settingsImageButton = 0x7f0901cb;
        public static final int shopButton = 0x7f0901cc;
        public static final int showPurchaserIdButton = 0x7f0901d0;
        public static final int signImageView = 0x7f0901d2;
        public static final int signInGooglePlayGamesFloatingActionButton = 0x7f0901d3;
        public static final int signInGooglePlayGamesInShopButton = 0x7f0901d4;
        public static final int signOutGooglePlayGamesInShopButton = 0x7f0901d5;
        public static final int sortControlsConstraintLayout = 0x7f0901de;
        public static final int sortTypeDownUpRadioGroup = 0x7f0901df;
        public static final int sortTypeRadioGroup = 0x7f0901e0;
        public static final int textView = 0x7f090206;
        public static final int textViews1LinearLayout = 0x7f090207;
        public static final int textViews2LinearLayout = 0x7f090208;
        public static final int textViews3LinearLayout = 0x7f090209;
        public static final int timerProgressBar = 0x7f090210;
        public static final int timerProgressBarSeveralPictures = 0x7f090211;
        public static final int titleImageView = 0x7f090214;
        public static final int titleOfOfferToRateAppForFreeCoinsTextView = 0x7f090215;
        public static final int titleTextView = 0x7f090216;
        public static final int titleWebBrowserTextView = 0x7f090217;
        public static final int toBuyPackYouMustHaveInternetConnectionTextView = 0x7f090219;
        public static final int topBarPackListConstraintLayout = 0x7f09021b;
        public static final int topBarQuestionListConstraintLayout = 0x7f09021c;
        public static final int topBarShopConstraintLayout = 0x7f09021d;
        public static final int tripleYourBonusButton = 0x7f090225;
        public static final int upSortRadioButton = 0x7f09022a;
        public static final int userEnteredInGooglePlayGamesLinearLayout = 0x7f09022c;
        public static final int userNotEnteredInGooglePlayGamesLinearLayout = 0x7f09022d;
        public static final int verticalView = 0x7f09022e;
        public static final int view = 0x7f09022f;
        public static final int watchAdsVideoAgainButton = 0x7f090234;
        public static final int watchAdsVideoButton = 0x7f090235;
        public static final int watchVideoAdsTextView = 0x7f090236;
        public static final int wikiInfoImageButton = 0x7f090238;
        public static final int yesNoLeaderboardButton = 0x7f09023d;
        public static final int youWillNotGetBonusForCorrectAnswerTextView = 0x7f09023e;

        private id() {
        }
    }

    public static final class integer {
        public static final int animation_duration_of_textviews_and_buttons_in_main_game_mode = 0x7f0a0002;
        public static final int banner_bottom_ads_height = 0x7f0a0004;

        private integer() {
        }
    }

    public static final class layout {
        public static final int activity_choose_game_mode = 0x7f0c001c;
        public static final int activity_game_modes = 0x7f0c001d;
        public static final int activity_guess_image_by_letter = 0x7f0c001e;
        public static final int activity_level_list = 0x7f0c001f;
        public static final int activity_main = 0x7f0c0020;
        public static final int activity_main_menu = 0x7f0c0021;
        public static final int activity_main_several_pictures = 0x7f0c0022;
        public static final int activity_question_list = 0x7f0c0023;
        public static final int activity_scaled_image_viewer = 0x7f0c0024;
        public static final int activity_settings = 0x7f0c0025;
        public static final int activity_shop = 0x7f0c0026;
        public static final int activity_web_view = 0x7f0c0027;
        public static final int choose_leaderboard_dialog = 0x7f0c002d;
        public static final int choose_method_to_earn_coins_dialog = 0x7f0c002e;
        public static final int display_information_dialog = 0x7f0c003f;
        public static final int footer_in_shop = 0x7f0c0040;
        public static final int fragment_level_list = 0x7f0c0041;
        public static final int fragment_pack_list = 0x7f0c0042;
        public static final int fragment_question_image = 0x7f0c0043;
        public static final int fragment_quiz = 0x7f0c0044;
        public static final int fragment_quiz_fragment_several_pictures = 0x7f0c0045;
        public static final int hint_confirmation_dialog = 0x7f0c0046;
        public static final int intro_tutorial1 = 0x7f0c0047;
        public static final int intro_tutorial2 = 0x7f0c0048;
        public static final int intro_tutorial3 = 0x7f0c0049;
        public static final int listrow_details_level = 0x7f0c004a;
        public static final int listrow_details_our_app = 0x7f0c004b;
        public static final int listrow_details_pack = 0x7f0c004c;
        public static final int listrow_details_questions = 0x7f0c004d;
        public static final int login_in_shop = 0x7f0c004e;
        public static final int new_packs_available_dialog = 0x7f0c006b;
        public static final int offer_to_rate_app_for_free_coins = 0x7f0c0072;
        public static final int other_our_apps_dialog = 0x7f0c0073;
        public static final int product_in_shop = 0x7f0c0074;
        public static final int rank_dialog = 0x7f0c0075;

        private layout() {
        }
    }

    public static final class menu {
        public static final int game_modes_bottom_navigation = 0x7f0d0000;
        public static final int main = 0x7f0d0001;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f0e0000;
        public static final int ic_launcher_foreground = 0x7f0e0001;
        public static final int ic_launcher_round = 0x7f0e0002;

        private mipmap() {
        }
    }

    public static final class raw {
        public static final int click = 0x7f100000;
        public static final int coins = 0x7f100001;
        public static final int notification = 0x7f100002;
        public static final int right = 0x7f100003;
        public static final int wrong = 0x7f100004;

        private raw() {
        }
    }

    public static final class string {
        public static final int about_the_game = 0x7f11001b;
        public static final int action_settings = 0x7f11001c;
        public static final int action_share_applink = 0x7f11001d;
        public static final int advantage = 0x7f11001e;
        public static final int advertising = 0x7f11001f;
        public static final int all_existing_and_future_packs_of_questions = 0x7f110020;
        public static final int all_progress_in_the_main_game_mode_will_be_cleared_are_you_sure = 0x7f110021;
        public static final int an_error_occurred_while_loading_the_image_please_check_your_internet_connection = 0x7f110022;
        public static final int app_id = 0x7f110024;
        public static final int app_name = 0x7f11002a;
        public static final int back_button_text = 0x7f11002c;
        public static final int buy_coins = 0x7f11002e;
        public static final int by_default = 0x7f11002f;
        public static final int choose_leaderboard_caption = 0x7f110034;
        public static final int clear_all_data = 0x7f110035;
        public static final int cleared = 0x7f110037;
        public static final int close = 0x7f110038;
        public static final int coins = 0x7f110039;
        public static final int competitive_game_behaviour = 0x7f11004c;
        public static final int confirmation = 0x7f11004d;
        public static final int congratulations = 0x7f11004e;
        public static final int contact_email = 0x7f11004f;
        public static final int copied = 0x7f110050;
        public static final int copy = 0x7f110051;
        public static final int correct_answer = 0x7f110052;
        public static final int current_score = 0x7f110053;
        public static final int default_language_of_questions = 0x7f110054;
        public static final int default_number_of_choices = 0x7f110055;
        public static final int default_number_of_questions_free_mode = 0x7f110056;
        public static final int default_sound_mode = 0x7f110057;
        public static final int default_stop_time_before_loading_next_question_classic_game_mode = 0x7f110058;
        public static final int default_stop_time_before_loading_next_question_yesno_game_mode = 0x7f110059;
        public static final int default_vibrate_mode = 0x7f11005a;
        public static final int default_web_client_id = 0x7f11005b;
        public static final int double_your_bonus = 0x7f11005c;
        public static final int enter = 0x7f11005d;
        public static final int error = 0x7f11005e;
        public static final int first_question = 0x7f110064;
        public static final int for_more_features_please_connect_your_device_to_the_internet = 0x7f110065;
        public static final int free = 0x7f110066;
        public static final int free_game_behaviour = 0x7f110067;
        public static final int game = 0x7f110068;
        public static final int gcm_defaultSenderId = 0x7f110069;
        public static final int get = 0x7f11006a;
        public static final int get_additional_coins = 0x7f11006b;
        public static final int get_coins = 0x7f11006c;
        public static final int go_back_to_menu = 0x7f11006d;
        public static final int go_to_google_play = 0x7f11006e;
        public static final int google_api_key = 0x7f11006f;
        public static final int google_app_id = 0x7f110070;
        public static final int google_crash_reporting_api_key = 0x7f110071;
        public static final int google_storage_bucket = 0x7f110072;
        public static final int guess_car = 0x7f110073;
        public static final int hint_buttons = 0x7f110075;
        public static final int how_to_enter_again = 0x7f110076;
        public static final int in_the_main_game_mode = 0x7f110078;
        public static final int incorrect_answer = 0x7f110079;
        public static final int internet_connection_is_required_for_playing = 0x7f11007a;
        public static final int it_is_clear = 0x7f11007b;
        public static final int language_of_questions = 0x7f11007c;
        public static final int language_of_questions_description = 0x7f11007d;
        public static final int later = 0x7f11007e;
        public static final int leaderboard = 0x7f11007f;
        public static final int leaderboard_arcade = 0x7f110080;
        public static final int leaderboard_guess_the_food = 0x7f110081;
        public static final int leaderboard_true_or_false = 0x7f110082;
        public static final int level_locked_for_now = 0x7f110083;
        public static final int level_name = 0x7f110084;
        public static final int login_failed = 0x7f110085;
        public static final int logos = 0x7f110086;
        public static final int main_game = 0x7f110087;
        public static final int main_game_mode = 0x7f110088;
        public static final int main_menu_title = 0x7f110089;
        public static final int mobile_ads_app_id = 0x7f11008a;
        public static final int mobile_ads_banner_bottom_main_mode = 0x7f11008b;
        public static final int mobile_ads_banner_bottom_main_mode_in_packs = 0x7f11008c;
        public static final int mobile_ads_block1_id = 0x7f11008d;
        public static final int mobile_ads_block2_id = 0x7f11008e;
        public static final int mobile_ads_block3_id = 0x7f11008f;
        public static final int mobile_ads_block4_id = 0x7f110090;
        public static final int mobile_ads_block5_id = 0x7f110091;
        public static final int mobile_ads_block6_id = 0x7f110092;
        public static final int mobile_ads_block_id_in_game_guess_by_letters = 0x7f110093;
        public static final int mobile_ads_block_id_in_game_guess_by_letters_packs = 0x7f110094;
        public static final int mobile_ads_rewarded_video_for_double_daily_coins_bonus = 0x7f110095;
        public static final int mobile_ads_rewarded_video_for_getting_coins = 0x7f110096;
        public static final int mobile_ads_rewarded_video_for_getting_coins_in_pack_list_activity = 0x7f110097;
        public static final int mobile_ads_rewarded_video_for_getting_coins_packs = 0x7f110098;
        public static final int mobile_ads_rewarded_video_for_getting_coins_shop = 0x7f110099;
        public static final int more_options = 0x7f11009a;
        public static final int new_level_has_been_unlocked = 0x7f1100bd;
        public static final int next = 0x7f1100be;
        public static final int no = 0x7f1100bf;
        public static final int not_enough_coins = 0x7f1100c0;
        public static final int not_now = 0x7f1100c1;
        public static final int nothing_to_restore = 0x7f1100c2;
        public static final int now_the_pack_of_questions_is_open_thank_you = 0x7f1100c3;
        public static final int number_of_choices = 0x7f1100c4;
        public static final int number_of_choices_description = 0x7f1100c5;
        public static final int number_of_questions_free_mode = 0x7f1100c6;
        public static final int number_of_questions_free_mode_description = 0x7f1100c7;
        public static final int off_advertising = 0x7f1100c8;
        public static final int off_advertising_complete = 0x7f1100c9;
        public static final int open_for = 0x7f1100d1;
        public static final int open_for_coins = 0x7f1100d2;
        public static final int open_the_correct_answer = 0x7f1100d3;
        public static final int open_the_first_in_order_closed_letter = 0x7f1100d4;
        public static final int other_applications = 0x7f1100d5;
        public static final int other_game_modes = 0x7f1100d6;
        public static final int packs = 0x7f1100d7;
        public static final int play_again = 0x7f1100dd;
        public static final int play_button1_text = 0x7f1100de;
        public static final int play_button2_text = 0x7f1100df;
        public static final int play_button3_text = 0x7f1100e0;
        public static final int play_button_text = 0x7f1100e1;
        public static final int press_to_delete_a_letter = 0x7f1100e2;
        public static final int problem_with_loading_video_ad = 0x7f1100e3;
        public static final int product_id_buying_coins1 = 0x7f1100e4;
        public static final int product_id_buying_coins2 = 0x7f1100e5;
        public static final int product_id_buying_coins3 = 0x7f1100e6;
        public static final int product_id_buying_coins3_cheaper = 0x7f1100e7;
        public static final int product_id_buying_coins4 = 0x7f1100e8;
        public static final int product_id_buying_coins4_cheaper = 0x7f1100e9;
        public static final int product_id_off_ads = 0x7f1100ea;
        public static final int product_id_unlock_all_levels = 0x7f1100eb;
        public static final int product_id_unlock_all_packs = 0x7f1100ec;
        public static final int project_id = 0x7f1100ed;
        public static final int purchased = 0x7f1100ee;
        public static final int question = 0x7f1100ef;
        public static final int question_competitive = 0x7f1100f0;
        public static final int question_packs = 0x7f1100f1;
        public static final int question_text = 0x7f1100f2;
        public static final int question_text_right_answer = 0x7f1100f3;
        public static final int rate_button_text = 0x7f1100f4;
        public static final int rate_caption = 0x7f1100f5;
        public static final int rate_the_application_in_google_play_and_get_free_coins = 0x7f1100f6;
        public static final int refusal = 0x7f1100f7;
        public static final int remove_all_wrong_letters = 0x7f1100f8;
        public static final int reset_quiz = 0x7f1100f9;
        public static final int restarting_quiz = 0x7f1100fa;
        public static final int restore_purchases = 0x7f1100fb;
        public static final int results = 0x7f1100fc;
        public static final int results_competitive = 0x7f1100fd;
        public static final int results_yes_no = 0x7f1100fe;
        public static final int revenuecat_public_sdk_key = 0x7f1100ff;
        public static final int scaling = 0x7f110107;
        public static final int settings_activity = 0x7f110109;
        public static final int share_method = 0x7f11010a;
        public static final int share_text = 0x7f11010b;
        public static final int shop = 0x7f11010c;
        public static final int short_press_delete_one_letter_long_press_delete_all_letters = 0x7f11010d;
        public static final int show_the_purchaser_identifier = 0x7f11010e;
        public static final int sign_out = 0x7f11010f;
        public static final int sound = 0x7f110110;
        public static final int sound_description = 0x7f110111;
        public static final int stop_time_before_loading_next_question_classic_game_mode = 0x7f110113;
        public static final int stop_time_before_loading_next_question_description = 0x7f110114;
        public static final int stop_time_before_loading_next_question_yesno_game_mode = 0x7f110115;
        public static final int successful_sign_in = 0x7f110116;
        public static final int successfully = 0x7f110117;
        public static final int super_ = 0x7f110118;
        public static final int take_the_hint = 0x7f110119;
        public static final int tap_the_image_to_zoom = 0x7f11011a;
        public static final int thanks = 0x7f11011b;
        public static final int thanks_for_rate = 0x7f11011c;
        public static final int the_game_completed = 0x7f11011d;
        public static final int the_game_is_completely_over_thank_you = 0x7f11011e;
        public static final int the_game_pack_is_completely_over_thank_you = 0x7f11011f;
        public static final int the_level_completed = 0x7f110120;
        public static final int the_pack_is_not_available_in_current_language = 0x7f110121;
        public static final int the_purchase_is_successful = 0x7f110122;
        public static final int this_option_clears_all_progress_in_the_main_game_mode = 0x7f110123;
        public static final int title_activity_level_list = 0x7f110124;
        public static final int to_be_able_to_transfer_non_consumable_purchases_between_devices_log_into_google_play_games = 0x7f110125;
        public static final int to_buy_the_pack_you_must_have_an_internet_connection = 0x7f110126;
        public static final int to_scroll_questions_swipe_an_image_to_the_left_or_to_the_right = 0x7f110127;
        public static final int triple_your_bonus = 0x7f110128;
        public static final int try_again = 0x7f110129;
        public static final int tutorial = 0x7f11012a;
        public static final int unlock_all_levels = 0x7f11012b;
        public static final int unlock_all_packs_of_questions = 0x7f11012c;
        public static final int vibration = 0x7f11012d;
        public static final int watch_video = 0x7f11012e;
        public static final int watch_video_again_for_coins = 0x7f11012f;
        public static final int watch_video_for_coins = 0x7f110130;
        public static final int why_need_to_sign_in_google_play_games_message = 0x7f110131;
        public static final int why_need_to_sign_in_google_play_games_message_if_cancel = 0x7f110132;
        public static final int why_need_to_sign_in_google_play_games_packs = 0x7f110133;
        public static final int write_to_us = 0x7f110134;
        public static final int yes = 0x7f110135;
        public static final int you_got_additional_coins = 0x7f110136;
        public static final int you_have_doubled_todays_bonus_to_x_coins = 0x7f110137;
        public static final int you_have_received_the_daily_coin_bonus = 0x7f110138;
        public static final int you_have_tripled_bonus_to_x_coins = 0x7f110139;
        public static final int you_will_not_get_bonus_for_correct_answer = 0x7f11013a;

        private string() {
        }
    }

    public static final class style {
        public static final int AppTheme = 0x7f12000e;
        public static final int DialogThemeSlideUpAndDownAnimation = 0x7f1200e3;
        public static final int SplashTheme = 0x7f120122;
        public static final int answerLetterButton = 0x7f1202c1;
        public static final int answerLetterTextView = 0x7f1202c0;
        public static final int myAlertDialog = 0x7f1202aa;
        public static final int myAlertDialogLight = 0x7f1202ab;
        public static final int rating_bar_style = 0x7f1202ac;

        private style() {
        }
    }

    public static final class xml {
        public static final int preferences = 0x7f140000;

        private xml() {
        }
    }
}
