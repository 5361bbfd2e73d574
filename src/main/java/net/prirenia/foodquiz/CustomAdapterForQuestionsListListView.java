/*
 * Binds rows of up to three Question objects, each slot with a picture, a check mark, a spinner
 * and a failure icon. The views of a row are looked up once and kept in a ViewHolder on the row's
 * tag. Pictures come through the shared QuestionImageLoaderSingleton, which is handed the slot's
 * spinner, failure icon and the screen's reload button to show the load state. A tap starts
 * GuessImageByLetterActivity for that question.
 */
package net.prirenia.foodquiz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

/**
 * Rows of three question pictures for the question list. A null slot (past the end of the last
 * level) stays empty. A guessed question carries a check mark, and a tap on a picture opens the
 * guessing screen for that question.
 */
public class CustomAdapterForQuestionsListListView extends ArrayAdapter<Question[]> {

    private Activity activity;

    // Shown by the image loader when a picture fails, so the player can reload the list.
    private FloatingActionButton reloadImagesFloatingActionButton;

    /**
     * Holds the views of the three slots of a row, indexed 0 to 2 in the order of the layout ids
     * 1, 2 and 3, so getView can skip findViewById on recycled rows.
     */
    private static class ViewHolder {
        ImageView[] questionImageViews;
        ImageView[] checkImageViews;
        ImageView[] loadingFailedImageViews;
        ProgressBar[] processLoadingImageProgressBars;
    }

    public CustomAdapterForQuestionsListListView(ArrayList<Question[]> data, Context context, Activity activity, FloatingActionButton fab) {
        super(context, R.layout.listrow_details_questions, data);
        this.activity = activity;
        this.reloadImagesFloatingActionButton = fab;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Question[] questions = getItem(position);
        ViewHolder viewHolder;

        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.listrow_details_questions, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.questionImageViews = new ImageView[]{convertView.findViewById(R.id.question1InListRowDetailsImageView),
                    convertView.findViewById(R.id.question2InListRowDetailsImageView), convertView.findViewById(R.id.question3InListRowDetailsImageView)};
            viewHolder.checkImageViews = new ImageView[]{convertView.findViewById(R.id.checkImage1InListRowDetailsImageView),
                    convertView.findViewById(R.id.checkImage2InListRowDetailsImageView), convertView.findViewById(R.id.checkImage3InListRowDetailsImageView)};
            viewHolder.loadingFailedImageViews = new ImageView[]{convertView.findViewById(R.id.loadingFailedImage1InListRowDetailsImageView),
                    convertView.findViewById(R.id.loadingFailedImage2InListRowDetailsImageView), convertView.findViewById(R.id.loadingFailedImage3InListRowDetailsImageView)};
            viewHolder.processLoadingImageProgressBars = new ProgressBar[]{convertView.findViewById(R.id.processLoadingImage1InListRowDetailsProgressBar),
                    convertView.findViewById(R.id.processLoadingImage2InListRowDetailsProgressBar), convertView.findViewById(R.id.processLoadingImage3InListRowDetailsProgressBar)};
            // The holder is stored on the row itself, so a recycled convertView brings its lookups
            // with it.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The loop runs over the length of the row array. That length must be at most three, the
        // size of the holder arrays it indexes.
        for (int i = 0; i < questions.length; i++) {
            final Question question = questions[i];
            ImageView questionImageView = viewHolder.questionImageViews[i];
            if (question == null) {
                // INVISIBLE rather than GONE keeps the empty slot's space, so the other pictures
                // keep their columns. The listener is cleared so a recycled slot cannot open the
                // question it showed before.
                questionImageView.setVisibility(View.INVISIBLE);
                questionImageView.setOnClickListener(null);
                viewHolder.checkImageViews[i].setVisibility(View.GONE);
                viewHolder.loadingFailedImageViews[i].setVisibility(View.GONE);
                viewHolder.processLoadingImageProgressBars[i].setVisibility(View.GONE);
                continue;
            }
            questionImageView.setVisibility(View.VISIBLE);
            // The check mark is set in both directions because a recycled row may still show the
            // state of another question.
            viewHolder.checkImageViews[i].setVisibility(question.isGuessed() ? View.VISIBLE : View.GONE);

            // The pictures are kept under the dish's d_id.
            QuestionImageLoaderSingleton.getInstance(getContext().getApplicationContext())
                    .loadImageToImageView(String.valueOf(question.getId()), IConst.IMAGE_SIZE_MEDIUM, questionImageView, activity,
                            viewHolder.processLoadingImageProgressBars[i], viewHolder.loadingFailedImageViews[i], reloadImagesFloatingActionButton);

            // The listener captures this slot's question as a final local, so a tap opens the
            // question bound at the latest bind.
            questionImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Game.playButtonSound(SoundType.CLICK, getContext());
                    Intent intent = new Intent(getContext(), GuessImageByLetterActivity.class);
                    // The guessing screen reads the global question number as a string.
                    intent.putExtra("question_number", String.valueOf(question.getNumber()));
                    getContext().startActivity(intent);
                }
            });
        }

        return convertView;
    }
}
