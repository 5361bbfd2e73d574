/*
 * Lets the player pick a game mode and whether its round is competitive or free, then opens the
 * round screen. The choice reaches MainActivity only through the shared static fields Game.mode
 * and Game.behaviour, which it reads when it builds its view, so both are set before the intent is
 * started.
 */
package net.prirenia.foodquiz;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Other game modes: a play button per mode and the competitive/free choice. Sets Game.mode and
 * Game.behaviour and starts a round in MainActivity.
 */
public class ChooseGameModeActivity extends AppCompatActivity {
    RadioButton competitiveRadioButton;
    RadioButton freeRadioButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_game_mode);

        // The radio pair starts from the behaviour left in Game.behaviour, so a player coming back
        // sees the last choice. Any value other than FREE checks the competitive button.
        competitiveRadioButton = findViewById(R.id.competitiveRadioButton);
        freeRadioButton = findViewById(R.id.freeRadioButton);
        (Game.behaviour == GameBehaviour.FREE ? freeRadioButton : competitiveRadioButton).setChecked(true);

        findViewById(R.id.backToMainMenuImageButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Game.playButtonSound(SoundType.CLICK, getApplicationContext());
                // Only this screen is closed, and the screen under it in the back stack shows
                // again.
                finish();
            }
        });

        setPlayButton(R.id.playButton1, GameMode.CLASSIC);
        setPlayButton(R.id.playButton2, GameMode.YESNO);
        setPlayButton(R.id.playButton3, GameMode.ARCADE);
    }

    private void setPlayButton(int buttonId, final GameMode gameMode) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Game.playButtonSound(SoundType.CLICK, getApplicationContext());
                Game.mode = gameMode;
                // The behaviour is read from the radio button at tap time, not when the screen
                // opened, so a change made after opening still counts for the round.
                Game.behaviour = competitiveRadioButton.isChecked() ? GameBehaviour.COMPETITIVE : GameBehaviour.FREE;
                startActivity(new Intent(ChooseGameModeActivity.this, MainActivity.class));
            }
        });
    }
}
