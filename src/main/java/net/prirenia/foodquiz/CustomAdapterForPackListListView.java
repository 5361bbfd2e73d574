/*
 * Binds each Pack to a card row. Colour, name and progress come from the pack's getters, and two
 * flags, isAvailable and isAvailableInCurrentLanguage, decide which of the progress block,
 * padlock, caption and open buttons show. The buttons only call the pack's own purchaseForCoins or
 * purchaseForMoney, so what a purchase does, and how the list shows it afterwards, is left to
 * Pack.
 */
package net.prirenia.foodquiz;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Adapter for the pack cards: name, progress, and for a locked pack the padlock and the buttons
 * that open it for coins or, when the store sells it, for money.
 */
public class CustomAdapterForPackListListView extends ArrayAdapter<Pack> {

    public CustomAdapterForPackListListView(ArrayList<Pack> data, Context context) {
        super(context, R.layout.listrow_details_pack, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Pack pack = getItem(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.listrow_details_pack, parent, false);
        }

        // The card colour is laid over the layout's background drawable with SRC_ATOP, which keeps
        // the drawable's shape and alpha and replaces only its colour.
        convertView.findViewById(R.id.packCardLinearLayout).getBackground().setColorFilter(pack.getBackgroundColor(), PorterDuff.Mode.SRC_ATOP);
        ((TextView) convertView.findViewById(R.id.packNameTextView)).setText(pack.getPackName());

        ProgressBar progressBar = convertView.findViewById(R.id.numberOfGuessedQuestionsInPackProgressBar);
        progressBar.setMax(pack.getTotalNumberOfQuestions());
        // The percentage below uses integer division and rounds down: 7 of 15 guessed gives 700 /
        // 15 = 46%.
        progressBar.setProgress(pack.getNumberOfGuessedQuestions());
        ((TextView) convertView.findViewById(R.id.percentageOfGuessedQuestionsInPackTextView)).setText(
                pack.getNumberOfGuessedQuestions() * 100 / pack.getTotalNumberOfQuestions() + "%");
        ((TextView) convertView.findViewById(R.id.numberOfGuessedQuestionsInPackTextView)).setText(
                pack.getNumberOfGuessedQuestions() + "/" + pack.getTotalNumberOfQuestions());

        // A pack blocked in the current language shows only that caption.
        convertView.findViewById(R.id.packIsNotAvailableInCurrentLanguageTextView).setVisibility(pack.isAvailableInCurrentLanguage() ? View.GONE : View.VISIBLE);
        // For a locked pack, these lines give two cases. In the current language it shows the
        // padlock and the open buttons. Blocked in the language, it shows the padlock and the
        // caption but no buttons. An open pack shows its progress and no padlock.
        convertView.findViewById(R.id.progressInPackLinearLayout).setVisibility(pack.isAvailable() ? View.VISIBLE : View.GONE);
        convertView.findViewById(R.id.padlockPackImageView).setVisibility(pack.isAvailable() ? View.GONE : View.VISIBLE);
        convertView.findViewById(R.id.openPackButtonsLinearLayout).setVisibility(
                !pack.isAvailable() && pack.isAvailableInCurrentLanguage() ? View.VISIBLE : View.GONE);

        Button openPackForCoinsButton = convertView.findViewById(R.id.openPackForCoinsButton);
        // The coin price is filled into the string resource's placeholder as text.
        openPackForCoinsButton.setText(getContext().getString(R.string.open_for_coins, String.valueOf(pack.getPriceCoins())));
        // A new listener is set on every bind, so a recycled row acts on the pack it shows now and
        // not on the one it showed before.
        openPackForCoinsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Game.playButtonSound(SoundType.CLICK, getContext());
                pack.purchaseForCoins();
            }
        });

        // The price is known only when the store offers the pack.
        Button openPackForMoneyButton = convertView.findViewById(R.id.openPackForMoneyButton);
        openPackForMoneyButton.setVisibility(pack.getTextPrice() == null ? View.GONE : View.VISIBLE);
        // setText runs even with a null price. The button is hidden in that case, so that text
        // never shows.
        openPackForMoneyButton.setText(pack.getTextPrice());
        openPackForMoneyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Game.playButtonSound(SoundType.CLICK, getContext());
                pack.purchaseForMoney();
            }
        });

        return convertView;
    }
}
