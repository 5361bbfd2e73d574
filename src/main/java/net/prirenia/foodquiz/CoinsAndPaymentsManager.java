package net.prirenia.foodquiz;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.games.Games;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.revenuecat.purchases.EntitlementInfo;
import com.revenuecat.purchases.EntitlementInfos;
import com.revenuecat.purchases.PurchaserInfo;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.MakePurchaseListener;
import com.revenuecat.purchases.interfaces.ReceivePurchaserInfoListener;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class CoinsAndPaymentsManager implements IConst{

    //Объект Activity, в котором будет создан данный менеджер
    private Activity activity;

    private int COINS = 0;
    private TextView currentNumberOfCoinsTextView;

    private DialogManager dialogManager;

    //Файл с объектом SharedPreferences
    private SharedPreferences sharedPreferences;

    private RewardedVideoAdManager rewardedVideoAdManager;

    /**
     * Constructor
     */
    public CoinsAndPaymentsManager(Activity activity){
        this.activity = activity;
        sharedPreferences = this.activity.getSharedPreferences("foodquizsharedpreferences", Context.MODE_PRIVATE);
    }

    /**
     * Constructor
     */
    public CoinsAndPaymentsManager(Activity activity, TextView currentNumberOfCoinsTextView, String rewardedVideoAdUnitId, FirebaseAnalytics firebaseAnalytics){
        this.activity = activity;
        this.currentNumberOfCoinsTextView = currentNumberOfCoinsTextView;
        dialogManager = new DialogManager();
        sharedPreferences = this.activity.getSharedPreferences("foodquizsharedpreferences", Context.MODE_PRIVATE);
        getCoinsBalanceFromSharedPreferencesAndOutputToTextView();

        rewardedVideoAdManager = new RewardedVideoAdManager(activity, this, rewardedVideoAdUnitId, firebaseAnalytics);
    }



    //Get methods
    public int getCOINS(){
        return COINS;
    }
    public Activity getActivity(){
        return activity;
    }
    public DialogManager getDialogManager(){
        return dialogManager;
    }
    public SharedPreferences getSharedPreferences(){
        return sharedPreferences;
    }
    public RewardedVideoAdManager getRewardedVideoAdManager(){
        return rewardedVideoAdManager;
    }

    /**
     * Метод для записи по ключу в SharedPreferences значения TRUE
     */
    public void putTrueValueInSharedPreferences(String key){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, true);
        editor.apply();
    }

    /**
     * Метод для записи по ключу в SharedPreferences целочисленного значения
     */
    public void putIntValueInSharedPreferences(String key, int value){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * Метод для установки текущего баланса монет в зависимости от кол-ва монет, сохраненных в SharedPreferences
     * и вывода его в текстовое поле
     */
    public void getCoinsBalanceFromSharedPreferencesAndOutputToTextView(){
        COINS = sharedPreferences.getInt("foodquizusercurrentcoinsbalance", 100);
        outputCoinsBalanceToTextView();
    }

    /**
     * Метод для установки текущего баланса монет в зависимости от кол-ва монет, сохраненных в SharedPreferences
     * + кол-во монет, переданное параметром
     * и вывода его в текстовое поле
     */
    public void updateCoinsBalance(int additionalCoins){
        int updatedValueOfCoins = COINS + additionalCoins;
        COINS = updatedValueOfCoins;
        putIntValueInSharedPreferences("foodquizusercurrentcoinsbalance", updatedValueOfCoins);
        outputCoinsBalanceToTextView();
    }

    /**
     * Метод для вывода текущего баланса монет в текстовое поле
     */
    public void outputCoinsBalanceToTextView(){
        currentNumberOfCoinsTextView.setText(String.valueOf(COINS));
    }

    /**
     * Метод для проверки купил ли пользователь конкретный товар
     */
    public boolean isPurchased(String productId){
        return sharedPreferences.getBoolean(productId, false);
    }

    /**
     * Метод для проверки отключил ли пользователь рекламу
     */
    public boolean isAdsOff(){
        return sharedPreferences.getBoolean(activity.getString(R.string.product_id_off_ads), false)
                || areAllLevelsUnlock() || areAllPacksUnlock();
    }

    /**
     * Метод для проверки разблокировал ли пользователь все уровни
     */
    public boolean areAllLevelsUnlock(){
        return sharedPreferences.getBoolean(activity.getString(R.string.product_id_unlock_all_levels), false);
    }

    /**
     * Метод для проверки разблокировал ли пользователь все паки вопросов
     */
    public boolean areAllPacksUnlock(){
        return sharedPreferences.getBoolean(activity.getString(R.string.product_id_unlock_all_packs), false);
    }


    /**
     * Метод для покупки конкретного товара с покупной страницы
     */
    public void purchase(com.revenuecat.purchases.Package packageToPurchase){
        Purchases.getSharedInstance().purchasePackage(activity, packageToPurchase, new MakePurchaseListener() {
            @Override
            public void onCompleted(Purchase purchase, PurchaserInfo purchaserInfo) {
                ArrayList<String> skus = purchase.getSkus();
                productPurchasedHandler(skus.get(0));
            }

            @Override
            public void onError(PurchasesError purchasesError, boolean b) {

            }
        });
    }

    /**
     * Метод-обработчик покупки
     * (здесь все покупки приходят к нам и мы решаем, что делать используя productId)
     */
    private void productPurchasedHandler(String purchasedProductId) {
        try {
            //Покупка по отключению рекламы
            if(purchasedProductId.equals(activity.getString(R.string.product_id_off_ads))){

                //Помечаем покупку в SharedPreferences как выполненную
                putTrueValueInSharedPreferences(activity.getString(R.string.product_id_off_ads));
                Toast.makeText(activity, R.string.off_advertising_complete, Toast.LENGTH_LONG).show();

                if(activity.getClass() == ShopActivity.class){
                    //Перезагружаем ListView (убираем покупку)
                    ((ShopActivity) activity).loadProductList();
                }
            }
            //Покупка 800 монет
            else if(purchasedProductId.equals(activity.getString(R.string.product_id_buying_coins1))) {
                updateCoinsBalance(800);

                //Показать диалоговое окно с сообщением о начислении монет
                getDialogManager().showDialogWindowWithCaptionAndTextAndCloseButton(
                        activity,
                        activity.getString(R.string.thanks),
                        activity.getString(R.string.you_got_additional_coins, 800),
                        activity.getResources().getDrawable(R.drawable.ic_coins),
                        null, null, false,
                        SoundType.COINS);
            }
            //Покупка 3000 монет
            else if(purchasedProductId.equals(activity.getString(R.string.product_id_buying_coins2))){
                updateCoinsBalance(3000);

                //Показать диалоговое окно с сообщением о начислении монет
                getDialogManager().showDialogWindowWithCaptionAndTextAndCloseButton(
                        activity,
                        activity.getString(R.string.thanks),
                        activity.getString(R.string.you_got_additional_coins, 3000),
                        activity.getResources().getDrawable(R.drawable.ic_coins),
                        null, null, false,
                        SoundType.COINS);
            }
            //Покупка 6000 монет
            else if(purchasedProductId.equals(activity.getString(R.string.product_id_buying_coins3))){
                updateCoinsBalance(6000);

                //Показать диалоговое окно с сообщением о начислении монет
                getDialogManager().showDialogWindowWithCaptionAndTextAndCloseButton(
                        activity,
                        activity.getString(R.string.thanks),
                        activity.getString(R.string.you_got_additional_coins, 6000),
                        activity.getResources().getDrawable(R.drawable.ic_coins),
                        null, null, false,
                        SoundType.COINS);

                //Если пользователь еще не отключил рекламу,
                //он автоматически получает это по данной покупке
                if(!isAdsOff()) {
                    putTrueValueInSharedPreferences(activity.getString(R.string.product_id_off_ads));
                    Toast.makeText(activity, R.string.off_advertising_complete, Toast.LENGTH_LONG).show();

                    if (activity.getClass() == ShopActivity.class) {
                        //Перезагружаем ListView (убираем покупку)
                        ((ShopActivity) activity).loadProductList();
                    } else if (activity.getClass() == GuessImageByLetterActivity.class) {
                        //Изменение видимости баннера снизу экрана
                        ((GuessImageByLetterActivity) activity).bannerAdManager.setBannerAdVisibility();
                    }
                }
            }
            //Покупка 6000 монет по сниженной цене
            else if(purchasedProductId.equals(activity.getString(R.string.product_id_buying_coins3_cheaper))){
                updateCoinsBalance(6000);

                //Показать диалоговое окно с сообщением о начислении монет
                getDialogManager().showDialogWindowWithCaptionAndTextAndCloseButton(
                        activity,
                        activity.getString(R.string.thanks),
                        activity.getString(R.string.you_got_additional_coins, 6000),
                        activity.getResources().getDrawable(R.drawable.ic_coins),
                        null, null, false,
                        SoundType.COINS);
            }
            //Покупка 20000 монет
            else if(purchasedProductId.equals(activity.getString(R.string.product_id_buying_coins4))){
                updateCoinsBalance(20000);

                //Показать диалоговое окно с сообщением о начислении монет
                getDialogManager().showDialogWindowWithCaptionAndTextAndCloseButton(
                        activity,
                        activity.getString(R.string.thanks),
                        activity.getString(R.string.you_got_additional_coins, 20000),
                        activity.getResources().getDrawable(R.drawable.ic_coins),
                        null, null, false,
                        SoundType.COINS);

                //Если пользователь еще не отключил рекламу,
                //он автоматически получает это по данной покупке
                if(!isAdsOff()) {
                    putTrueValueInSharedPreferences(activity.getString(R.string.product_id_off_ads));
                    Toast.makeText(activity, R.string.off_advertising_complete, Toast.LENGTH_LONG).show();

                    if (activity.getClass() == ShopActivity.class) {
                        //Перезагружаем ListView (убираем покупку)
                        ((ShopActivity) activity).loadProductList();
                    }
                }
            }
            //Покупка 20000 монет по сниженной цене
            else if(purchasedProductId.equals(activity.getString(R.string.product_id_buying_coins4_cheaper))){
                updateCoinsBalance(20000);

                //Показать диалоговое окно с сообщением о начислении монет
                getDialogManager().showDialogWindowWithCaptionAndTextAndCloseButton(
                        activity,
                        activity.getString(R.string.thanks),
                        activity.getString(R.string.you_got_additional_coins, 20000),
                        activity.getResources().getDrawable(R.drawable.ic_coins),
                        null, null, false,
                        SoundType.COINS);
            }
            //Покупка по открытию всех уровней с вопросами
            else if(purchasedProductId.equals(activity.getString(R.string.product_id_unlock_all_levels))){

                //Помечаем покупку в SharedPreferences как выполненную
                putTrueValueInSharedPreferences(activity.getString(R.string.product_id_unlock_all_levels));

                getDialogManager().showDialogWindowWithCaptionAndTextAndCloseButton(activity,
                        activity.getString(R.string.thanks),
                        activity.getString(R.string.the_purchase_is_successful),
                        null, null, null, false,
                        SoundType.NOTIFICATION);

                //При покупке данной покупки пользователь автоматически получает возможность
                //отключить рекламу
                //Помечаем покупку (по отключению рекламы) в SharedPreferences как выполненную
                if(!isPurchased(activity.getString(R.string.product_id_off_ads))) {
                    putTrueValueInSharedPreferences(activity.getString(R.string.product_id_off_ads));
                    Toast.makeText(activity, R.string.off_advertising_complete, Toast.LENGTH_LONG).show();
                }

                if(activity.getClass() == ShopActivity.class){
                    //Перезагружаем ListView (убираем покупку)
                    ((ShopActivity) activity).loadProductList();
                }
            }
            //Покупка по открытию всех паков с вопросами
            else if(purchasedProductId.equals(activity.getString(R.string.product_id_unlock_all_packs))){

                //Помечаем покупку в SharedPreferences как выполненную
                putTrueValueInSharedPreferences(activity.getString(R.string.product_id_unlock_all_packs));

                getDialogManager().showDialogWindowWithCaptionAndTextAndCloseButton(activity,
                        activity.getString(R.string.thanks),
                        activity.getString(R.string.the_purchase_is_successful),
                        null, null, null, false,
                        SoundType.NOTIFICATION);

                //При покупке данной покупки пользователь автоматически получает возможность
                //отключить рекламу
                //Помечаем покупку (по отключению рекламы) в SharedPreferences как выполненную
                if(!isPurchased(activity.getString(R.string.product_id_off_ads))) {
                    putTrueValueInSharedPreferences(activity.getString(R.string.product_id_off_ads));
                    Toast.makeText(activity, R.string.off_advertising_complete, Toast.LENGTH_LONG).show();
                }

                if(activity.getClass() == ShopActivity.class){
                    //Перезагружаем ListView (убираем покупку)
                    ((ShopActivity) activity).loadProductList();
                }
            }
            //Покупки по открытию конкретных паков с вопросами
            else {

                final String[] productIdsOpenPack = activity.getResources().getStringArray(R.array.product_ids_open_pack);

                //Ищем купленный пак среди всех паков
                for(int i = 0; i < productIdsOpenPack.length; i++){
                    if(purchasedProductId.equals(productIdsOpenPack[i])){

                        //Помечаем покупку в SharedPreferences как выполненную
                        putTrueValueInSharedPreferences(productIdsOpenPack[i]);

                        Toast.makeText(activity, R.string.now_the_pack_of_questions_is_open_thank_you, Toast.LENGTH_LONG).show();
                        ((GameModesActivity) activity).loadPackList();
                        return;
                    }
                }
            }
        }
        catch(Exception ex){
        }
    }


    /**
     * Метод для восстановления покупок
     */
    public void restorePurchases(){
        Purchases.getSharedInstance().restorePurchases(new ReceivePurchaserInfoListener() {

            @Override
            public void onReceived(PurchaserInfo purchaserInfo) {
                EntitlementInfos entitlementInfos = purchaserInfo.getEntitlements();
                if(entitlementInfos != null) {
                    Map<String, EntitlementInfo> entitlementInfoMap = entitlementInfos.getActive();
                    if(entitlementInfoMap != null && entitlementInfoMap.size() > 0){
                        Set<String> productIds = entitlementInfoMap.keySet();
                        for (String productId : productIds){
                            putTrueValueInSharedPreferences(productId);
                        }
                        if(activity.getClass() == ShopActivity.class){
                            //Перезагружаем ListView (убираем покупку)
                            ((ShopActivity) activity).loadProductList();
                        }
                        Toast.makeText(activity,
                                R.string.successfully, Toast.LENGTH_LONG).show();
                    }else{
                        Toast.makeText(activity,
                                R.string.nothing_to_restore, Toast.LENGTH_LONG).show();
                    }
                }else{
                    Toast.makeText(activity,
                            R.string.nothing_to_restore, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(PurchasesError purchasesError) {
                Toast.makeText(activity,
                        R.string.error, Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Метод для показа диалогового окна Получить монеты (для начала Активити по нажатию на
     * текстовое поле с монетами)
     */
    public void showGetCoinsDialog(FirebaseAnalytics firebaseAnalytics){
        new GetCoinsDialog(activity, firebaseAnalytics, this);
    }



    /**
     * Метод для отображения Snackbar с предложением получить новые монеты
     * Данный метод вызывается, когда пользователь выбирает паки, которые требуют кол-ва монет большего,
     * чем у него на балансе
     */
    public void showSnackbarWithNotEnoughCoinsCaptionAndGetButton(View rootView, final FirebaseAnalytics firebaseAnalytics){
        Snackbar snackbar = Snackbar.make(rootView, R.string.not_enough_coins, Snackbar.LENGTH_LONG);
        snackbar.setAction(R.string.get, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGetCoinsDialog(firebaseAnalytics);
            }

        });
        snackbar.setActionTextColor(activity.getResources().getColor(R.color.yellow));
        snackbar.show();
    }


    /**
     * Метод для покупки пака вопросов за монеты
     */
    public void purchasePackForCoins(final int numberOfPackInArray, final int priceCoins, final String cloudEventId){

        //Если пользователь не вошел в игровой аккаунт Google Play Игры
        if(!Game.isGoogleSignedIn(activity.getApplicationContext())){
            showWindowWithOfferForSignInGooglePlayGamesInPackListActivity();
            return;
        }

        //Если пользователю не хватает монет для покупки
        if(COINS - priceCoins < 0){
            ((GameModesActivity)activity).actionsWhenNotEnoughCoinsForPurchasingPack();
            return;
        }

        final Dialog buyingPackForCoinsConfirmationDialog = new Dialog(activity);
        //Убираем стандартную рамку диалогового окна
        buyingPackForCoinsConfirmationDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        //Указываем разметку, содержащая внешний вид окна
        buyingPackForCoinsConfirmationDialog.setContentView(R.layout.hint_confirmation_dialog);

        //Ищем текстовое поле-описание в разметке с диалоговым окном …
        TextView hintDescriptionTextView = buyingPackForCoinsConfirmationDialog.findViewById(R.id.hintDescriptionTextView);
        //И устанавливаем для него текст
        hintDescriptionTextView.setText(R.string.confirmation);

        //Находим кнопку в данном диалоговом окне, чтобы установить в нее стоимость пака …
        Button hintConfirmationButton = buyingPackForCoinsConfirmationDialog.findViewById(R.id.hintConfirmationButton);
        hintConfirmationButton.setText(activity.getString(R.string.open_for_coins, String.valueOf(priceCoins)));
        hintConfirmationButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Game.playButtonSound(SoundType.CLICK, activity.getApplicationContext());

                //Переводим стоимость в отрицательное значение и списываем монеты
                updateCoinsBalance(priceCoins * -1);

                //Помечаем покупку в SharedPreferences как выполненную
                String productIdOpenPack = activity.getResources().getStringArray(R.array.product_ids_open_pack)[numberOfPackInArray];
                putTrueValueInSharedPreferences(productIdOpenPack);

                //Учитываем событие (в облаке)
                try {
                    Games.getEventsClient(activity, GoogleSignIn.getLastSignedInAccount(activity)).increment(cloudEventId, 1);
                }
                catch(Exception ex){
                }

                Toast.makeText(activity, R.string.now_the_pack_of_questions_is_open_thank_you, Toast.LENGTH_LONG).show();

                ((GameModesActivity) activity).loadPackList();

                //Закрываем диалоговое окно
                buyingPackForCoinsConfirmationDialog.dismiss();
            }
        });

        buyingPackForCoinsConfirmationDialog.show();
    }


    /**
     * Данный метод отображает окно с предложением Войти в Google Play Игры
     * При клике на кнопку "Войти" осуществляется запуск методов для входа в Google Play, а также
     * для показа окна выбора аккаунта Google Play
     */
    public void showWindowWithOfferForSignInGooglePlayGamesInPackListActivity(){
        AlertDialog.Builder builder = new AlertDialog.Builder(
                new ContextThemeWrapper(activity, R.style.myAlertDialog));
        builder.setMessage(activity.getString(R.string.why_need_to_sign_in_google_play_games_packs));
        builder.setNegativeButton(activity.getString(R.string.not_now), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //Просто закрываем диалог (ничего не делаем)
            }
        });
        builder.setPositiveButton(activity.getString(R.string.enter), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(activity.getApplicationContext(), GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
                Intent intent = googleSignInClient.getSignInIntent();

                ((GameModesActivity) Objects.requireNonNull(activity)).startActivityForResult(intent, 8558);
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
}
