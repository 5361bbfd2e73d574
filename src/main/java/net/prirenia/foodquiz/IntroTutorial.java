package net.prirenia.foodquiz;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The guessing screen's tutorial, shown on its first visit: three pages (zoom, swipe, delete), each
 * with a button that goes on to the next page, the last one closing the tutorial.
 */
public class IntroTutorial extends AppCompatActivity {

    private final int[] pageLayouts = {R.layout.intro_tutorial1, R.layout.intro_tutorial2, R.layout.intro_tutorial3};
    private int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage();
    }

    private void showPage() {
        setContentView(pageLayouts[page]);
        findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Game.playButtonSound(SoundType.CLICK, getApplicationContext());
                page++;
                if (page < pageLayouts.length) {
                    showPage();
                } else {
                    finish();
                }
            }
        });
    }
}
