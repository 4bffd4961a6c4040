package com.quavevia.ringtone.haryanvisongs.gaana.mp3.haryanviringtone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

/**
 * The app's start in its host, Robolectric: launches MainActivity as a launcher would, with the
 * media facts a phone reports for each res/raw file, and prints the rows the screen then shows.
 * Run with: mvn -B test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    /**
     * The phone's part: each res/raw file's duration, as its decoder reports it. The files are
     * 8 kbit/s constant-bitrate mp3, so one byte lasts one millisecond.
     */
    static void registerMedia() {
        Application app = RuntimeEnvironment.getApplication();
        String base = "android.resource://" + app.getPackageName() + "/";
        for (int i = 1; i <= 80; i++) {
            int id = app.getResources().getIdentifier("hv" + i, "raw", app.getPackageName());
            int ms = (int) new File("src/main/res/raw/hv" + i + ".mp3").length();
            ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, Uri.parse(base + "raw/" + id)),
                    MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(ms));
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(base + id), new ShadowMediaPlayer.MediaInfo(ms, 0));
        }
    }

    /** Starts MainActivity from the launcher's intent and waits for its list to appear. */
    static ActivityController<MainActivity> launch() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        RecyclerView list = controller.get().findViewById(R.id.idMenuRV);
        for (int i = 0; i < 1000 && list.getAdapter() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return controller;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void start() throws InterruptedException {
        registerMedia();
        RecyclerView list = launch().get().findViewById(R.id.idMenuRV);
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(row, i);
            System.out.println((i + 1) + ". " + text(row.itemView, R.id.idTitle) + "  " + text(row.itemView, R.id.idDuration));
        }
    }
}
