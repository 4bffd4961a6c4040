package com.quavevia.ringtone.haryanvisongs.gaana.mp3.haryanviringtone;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * One row of the ringtone list: title, playing flag, position in MainActivity's parallel lists,
 * duration text and row color.
 */
@Getter
@AllArgsConstructor
public class MenuModel {

    private String title;
    private boolean isPlaying;
    private int ringtonePosition;
    private String mp3Duration;
    private int color;

    public void setisPlaying(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }
}
