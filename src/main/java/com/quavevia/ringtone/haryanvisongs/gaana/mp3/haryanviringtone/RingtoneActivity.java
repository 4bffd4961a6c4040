/*
 * Shows one ringtone's title, duration and row color from the launching intent, and plays or
 * pauses its raw sound with a single button. The player is created on the first tap and released
 * when the screen pauses.
 */
package com.quavevia.ringtone.haryanvisongs.gaana.mp3.haryanviringtone;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opened by MainActivity.transferActivity with the extras index, title, ringtone, duration and
 * color of one row.
 */
public class RingtoneActivity extends AppCompatActivity {

    private MediaPlayer mediaPlayer;
    private ImageButton playPause;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ringtone);

        // The extras are read without a null check, so this screen must be started with them.
        Bundle bundle = getIntent().getExtras();
        int ringtone = bundle.getInt("ringtone");
        findViewById(R.id.idRingtoneLayout).setBackgroundColor(bundle.getInt("color"));
        ((TextView) findViewById(R.id.idTitle)).setText(bundle.getString("title"));
        ((TextView) findViewById(R.id.idDuration)).setText(bundle.getString("duration"));

        playPause = findViewById(R.id.idPlayPause);
        playPause.setOnClickListener(v -> {
            // The player is built from the raw resource id in the extras, and only once the user
            // asks for sound.
            if (mediaPlayer == null)
                mediaPlayer = MediaPlayer.create(this, ringtone);
            // Whether this tap plays or pauses depends on the player's own state, not on the icon.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                playPause.setImageResource(android.R.drawable.ic_media_play);
            } else {
                mediaPlayer.start();
                playPause.setImageResource(android.R.drawable.ic_media_pause);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen stops the sound; a later tap creates a new player.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            // The icon is reset only when a player existed, which matches the released state.
            playPause.setImageResource(android.R.drawable.ic_media_play);
        }
    }
}
