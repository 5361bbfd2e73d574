/*
 * Builds the pack list tab. onCreateView creates a CoinsAndPaymentsManager bound to the coin
 * counter, wires the sign-in button and calls loadPackList. loadPackList asks Purchases for
 * offerings, and the success path, the error path and a thrown exception all end in showPackList,
 * which turns parallel resource arrays and the activity's database into Pack cards.
 * checkPacksPurchasingViaGooglePlayGamesEvents records purchases found in Games events through the
 * same manager and then reloads. loadPackList reads view fields set in onCreateView, so it must
 * not run before it.
 */
package net.prirenia.foodquiz;

import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.event.Event;
import com.google.android.gms.games.event.EventBuffer;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsListener;

import java.util.ArrayList;

/**
 * GameModesActivity's second tab: one card per table of IConst.TABLE_NAMES_PACKS, built from the
 * pack arrays at the table's index. A pack's store package comes from the offerings; without them
 * it is null and the pack can only be opened for coins.
 */
public class PackListFragment extends Fragment {

    /**
     * Kept as the snackbar anchor for actionsWhenNotEnoughCoinsForPurchasingPack.
     */
    private View rootView;
    private ListView packListListView;
    private ProgressBar processLoadingPackListProgressBar;
    private FloatingActionButton signInGooglePlayGamesFloatingActionButton;

    private FirebaseAnalytics firebaseAnalytics;
    /**
     * Passed to every Pack card built in showPackList and used by the Games event check to record
     * purchases, so cards and purchase records go through one instance.
     */
    private CoinsAndPaymentsManager coinsAndPaymentsManager;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_pack_list, container, false);

        packListListView = rootView.findViewById(R.id.packListListView);
        processLoadingPackListProgressBar = rootView.findViewById(R.id.processLoadingPackListProgressBar);

        firebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        // The activity must be GameModesActivity: the manager's pack purchase and sign-in offer
        // call back into it.
        coinsAndPaymentsManager = new CoinsAndPaymentsManager(getActivity(), rootView.findViewById(R.id.currentNumberOfCoinsTextView),
                getString(R.string.mobile_ads_rewarded_video_for_getting_coins_in_pack_list_activity), firebaseAnalytics);

        // Shown only while no one is signed in; GameModesActivity hides it after a sign-in.
        signInGooglePlayGamesFloatingActionButton = rootView.findViewById(R.id.signInGooglePlayGamesFloatingActionButton);
        signInGooglePlayGamesFloatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Game.playButtonSound(SoundType.CLICK, getActivity().getApplicationContext());
                coinsAndPaymentsManager.showWindowWithOfferForSignInGooglePlayGamesInPackListActivity();
            }
        });
        // Checked once at creation, so a later sign-out does not bring the button back here.
        if (Game.isGoogleSignedIn(getActivity().getApplicationContext())) signInGooglePlayGamesFloatingActionButton.hide();

        // The cards are first built only after the offerings answer arrives.
        loadPackList();

        return rootView;
    }

    /**
     * Asks the billing service for its offerings and then rebuilds the cards. Any failure builds
     * them without store packages.
     */
    public void loadPackList() {
        // Hidden again only at the end of showPackList, so it stays up until the cards are set.
        processLoadingPackListProgressBar.setVisibility(View.VISIBLE);
        try {
            Purchases.getSharedInstance().getOfferings(new ReceiveOfferingsListener() {
                @Override
                public void onReceived(@NonNull Offerings offerings) {
                    // A missing "packs" offering gives null, which builds the cards the same way
                    // as an error.
                    showPackList(offerings.get("packs"));
                }

                @Override
                public void onError(@NonNull PurchasesError error) {
                    showPackList(null);
                }
            });
        } catch (Exception e) {
            // A call that throws before any callback still builds the list, without store
            // packages.
            showPackList(null);
        }
    }

    private void showPackList(com.revenuecat.purchases.Offering offering) {
        // The answer may come after the fragment has left its activity.
        if (!isAdded()) return;

        Resources resources = getResources();
        // These arrays are parallel and indexed by the pack index i. Each must have at least
        // IConst.TABLE_NAMES_PACKS.length entries, or the loop throws.
        String[] names = resources.getStringArray(R.array.names_of_packs_of_levels);
        int[] pricesCoins = resources.getIntArray(R.array.coins_price_of_packs_of_levels);
        String[] productIds = resources.getStringArray(R.array.product_ids_open_pack);
        String[] eventIds = resources.getStringArray(R.array.open_pack_events_ids_in_google_play_games);
        // Each entry lists the pack's unavailable languages separated by ";", or is empty.
        String[] unavailableLanguages = resources.getStringArray(R.array.unavailable_languages_in_packs_of_levels);
        int[] backgroundColors = resources.getIntArray(R.array.pack_list_background_colors);

        // The cast requires the host activity to be GameModesActivity.
        SQLiteDatabase database = ((GameModesActivity) getActivity()).getDatabase();
        ArrayList<Pack> packs = new ArrayList<>();
        for (int i = 0; i < IConst.TABLE_NAMES_PACKS.length; i++) {
            com.revenuecat.purchases.Package aPackage = null;
            if (offering != null) {
                // Matches the store package by SKU against productIds[i]. If two packages share
                // that SKU the last one wins, and no match leaves null, so the pack is offered for
                // coins only.
                for (com.revenuecat.purchases.Package p : offering.getAvailablePackages()) {
                    if (p.getProduct().getSku().equals(productIds[i])) aPackage = p;
                }
            }
            // Each card gets its index, the guessed and total question counts of its table, the
            // store package or null, its product and event ids, its coin price, its unavailable
            // languages split on ";" (an empty entry becomes null) and its colour.
            packs.add(new Pack(i, names[i],
                    Game.getNumberOfGuessedQuestions(database, IConst.TABLE_NAMES_PACKS[i]),
                    Game.getNumberOfQuestions(database, IConst.TABLE_NAMES_PACKS[i]),
                    coinsAndPaymentsManager, aPackage, productIds[i], eventIds[i], pricesCoins[i],
                    unavailableLanguages[i].isEmpty() ? null : unavailableLanguages[i].split(";"),
                    backgroundColors[i]));
        }

        // A fresh adapter each call replaces the previous list.
        packListListView.setAdapter(new CustomAdapterForPackListListView(packs, getActivity()));
        processLoadingPackListProgressBar.setVisibility(View.GONE);
    }

    public void actionsWhenNotEnoughCoinsForPurchasingPack() {
        // Anchors the not-enough-coins snackbar on this tab's root view.
        coinsAndPaymentsManager.showSnackbarWithNotEnoughCoinsCaptionAndGetButton(rootView, firebaseAnalytics);
    }

    public FloatingActionButton getSignInGooglePlayGamesFloatingActionButton() {
        return signInGooglePlayGamesFloatingActionButton;
    }

    /**
     * Packs opened for coins on another device are counted in the signed-in account's Games
     * events: each pack whose event count is above 0 is marked purchased, then the list reloads.
     */
    public void checkPacksPurchasingViaGooglePlayGamesEvents() {
        // Event ids and product ids are parallel: the event at index i records openings of
        // productIds[i].
        final String[] eventIds = getResources().getStringArray(R.array.open_pack_events_ids_in_google_play_games);
        final String[] productIds = getResources().getStringArray(R.array.product_ids_open_pack);

        // Uses the last signed-in account, so it is meant to run after a sign-in.
        Games.getEventsClient(getActivity(), GoogleSignIn.getLastSignedInAccount(getActivity()))
                .loadByIds(true, eventIds)
                .addOnSuccessListener(new OnSuccessListener<AnnotatedData<EventBuffer>>() {
                    @Override
                    public void onSuccess(AnnotatedData<EventBuffer> eventBufferAnnotatedData) {
                        EventBuffer eventBuffer = eventBufferAnnotatedData.get();
                        for (Event event : eventBuffer) {
                            for (int i = 0; i < eventIds.length; i++) {
                                // A value above 0 means the pack was opened at least once under
                                // this account, so productIds[i] is stored as purchased.
                                if (event.getEventId().equals(eventIds[i]) && event.getValue() > 0)
                                    coinsAndPaymentsManager.putTrueValueInSharedPreferences(productIds[i]);
                            }
                        }
                        // Released after the loop, once every event has been read.
                        eventBuffer.release();

                        // The answer can come after the fragment is detached, and loadPackList
                        // touches its views.
                        if (isAdded()) loadPackList();
                    }
                });
    }
}
