/*
 * Fills the rows of a list of other apps, each given as an OurApp, and turns a tap on a row into a
 * store visit. The logo is fetched with Glide from a base address joined with the app's image
 * path. Each tap is logged to Firebase Analytics with the app's id before the store page is
 * opened.
 */
package net.prirenia.foodquiz;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

/**
 * Rows of the other-apps dialog: logo and name; a tap opens the app's store page.
 */
public class CustomAdapterForOurAppsListListView extends ArrayAdapter<OurApp> {

    private Activity activity;
    private FirebaseAnalytics firebaseAnalytics;

    public CustomAdapterForOurAppsListListView(ArrayList<OurApp> data, Activity activity, FirebaseAnalytics firebaseAnalytics) {
        super(activity, R.layout.listrow_details_our_app, data);
        this.activity = activity;
        this.firebaseAnalytics = firebaseAnalytics;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final OurApp ourApp = getItem(position);

        // A recycled row is reused as it is. Its text, image and click listener are all set again
        // below, so nothing from the app it showed before is kept.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.listrow_details_our_app, parent, false);
        }

        ((TextView) convertView.findViewById(R.id.otherOurAppNameTextView)).setText(ourApp.getName());
        // The image path is appended straight to the base address, so it must be relative to that
        // address and carry any separator the joined address needs.
        Glide.with(activity).load(IConst.URL_TO_OTHER_OUR_APPS_INFO + ourApp.getImagePath())
                .into((ImageView) convertView.findViewById(R.id.otherOurAppLogoImageView));

        convertView.findViewById(R.id.otherOurAppConstraintLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Game.playButtonSound(SoundType.CLICK, activity.getApplicationContext());
                Game.logEventFirebaseAnalytics(firebaseAnalytics, "other_app_opened", new PairStringAndT<>("application_id", ourApp.getApplicationId()));
                // The market: scheme is tried first. When no app on the device handles it,
                // ActivityNotFoundException is caught and the same id is opened as a web page
                // instead.
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + ourApp.getApplicationId())));
                } catch (ActivityNotFoundException e) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + ourApp.getApplicationId())));
                }
            }
        });

        return convertView;
    }
}
