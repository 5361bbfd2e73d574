/*
 * Shows one picture of the guessing screen. newInstance stores the dish's d_id in the arguments,
 * and onCreateView reads it back. The picture tap sends the same d_id to ScaledImageViewer, and
 * the retry area reruns loadImage. loadImage hands the id, the medium size and the three views to
 * QuestionImageLoaderSingleton, which switches the progress bar and the retry area.
 */
package net.prirenia.foodquiz;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

/**
 * One page of the guessing screen's pictures. A tap on the picture opens it zoomable in
 * ScaledImageViewer, and a tap on the retry area loads it again.
 */
public class QuestionImageFragment extends Fragment {

    /**
     * The d_id is kept in the arguments, so a page rebuilt by the fragment manager still knows its
     * picture.
     */
    public static QuestionImageFragment newInstance(String id) {
        QuestionImageFragment fragment = new QuestionImageFragment();
        Bundle arguments = new Bundle();
        arguments.putString("d_id", id);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_question_image, container, false);
        // The arguments are set only in newInstance, so a page made any other way has none here.
        final String id = getArguments().getString("d_id");
        final ImageView imageForGuessingImageView = view.findViewById(R.id.imageForGuessingImageView);
        final ProgressBar processLoadingImageForGuessingProgressBar = view.findViewById(R.id.processLoadingImageForGuessingProgressBar);
        final LinearLayout retryLoadImageForGuessingLinearLayout = view.findViewById(R.id.retryLoadImageForGuessingLinearLayout);

        imageForGuessingImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Game.playButtonSound(SoundType.CLICK, getContext());
                Intent intent = new Intent(getActivity(), ScaledImageViewer.class);
                // Uses the same "d_id" key, so the viewer opens the same picture.
                intent.putExtra("d_id", id);
                startActivity(intent);
            }
        });

        retryLoadImageForGuessingLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Game.playButtonSound(SoundType.CLICK, getContext());
                // Retries with the same id and views, so the loader can show the progress bar
                // again and hide the retry area.
                loadImage(id, imageForGuessingImageView, processLoadingImageForGuessingProgressBar, retryLoadImageForGuessingLinearLayout);
            }
        });

        // Loads once per view creation, so a rebuilt page starts its load again.
        loadImage(id, imageForGuessingImageView, processLoadingImageForGuessingProgressBar, retryLoadImageForGuessingLinearLayout);
        return view;
    }

    private void loadImage(String id, ImageView imageView, ProgressBar progressBar, LinearLayout retryLinearLayout) {
        // The singleton is obtained with the application context, while the activity is passed on
        // each call.
        QuestionImageLoaderSingleton.getInstance(getActivity().getApplicationContext())
                .loadImageToImageView(id, IConst.IMAGE_SIZE_MEDIUM, imageView, getActivity(), progressBar, retryLinearLayout, null);
    }
}
