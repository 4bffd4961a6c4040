/*
 * Robolectric tests that drive MainActivity and RingtoneActivity through their views. They cover
 * the first-launch duration scan and its stored cache, time formatting, play and pause across
 * rows, the next button with and without the interstitial, the ringtone screen, the settings
 * dialog, the back and exit flow, and pausing on leave. setUp registers each raw file's duration
 * through Launch and records every MediaPlayer that is created, so a test can take the newest
 * player and check its data source. The helpers idle the main looper before looking up rows,
 * because rows are laid out only after posted work runs.
 */
package com.quavevia.ringtone.haryanvisongs.gaana.mp3.haryanviringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.ads.MaxAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Every MediaPlayer created during a test, in creation order, so the last entry is the newest
     * player.
     */
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() {
        Launch.registerMedia();
        // The create listener gives playerOf access to players that the activity keeps private.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    /**
     * Runs main-looper tasks that fall due within the next 100 ms of virtual time, such as layout
     * passes, posted ad callbacks and dialog changes.
     */
    private static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Idles first so a freshly notified adapter has laid out its holders;
     * findViewHolderForAdapterPosition returns null for a row that has not been laid out, and this
     * would then throw.
     */
    private static View row(MainActivity activity, int position) {
        frame();
        RecyclerView list = activity.findViewById(R.id.idMenuRV);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tap(MainActivity activity, int position, int control) {
        row(activity, position).findViewById(control).performClick();
    }

    /**
     * Checks which resource the button's drawable was created from; the pause icon means the row
     * shows as playing.
     */
    private static boolean showsPlaying(MainActivity activity, int position) {
        ImageButton button = row(activity, position).findViewById(R.id.idPlayPause);
        return shadowOf(button.getDrawable()).getCreatedFromResId() == android.R.drawable.ic_media_pause;
    }

    /**
     * Takes the newest player and asserts it was created for the given raw id, using the same
     * resource-URI form that Launch registers.
     */
    private MediaPlayer playerOf(int rawId) {
        String source = "android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + rawId;
        MediaPlayer player = players.get(players.size() - 1);
        assertEquals(DataSource.toDataSource(source), shadowOf(player).getDataSource());
        return player;
    }

    @Test
    public void firstLaunchScansDurationsBehindDialogThenLaterLaunchReadsThem() throws Exception {
        // Scan tasks are collected instead of run, so the activity stays in its loading state
        // until the test runs them.
        List<Runnable> scans = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(scans::add);
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertFalse(first.getSupportActionBar().isShowing());
        assertTrue(((ViewGroup) first.findViewById(R.id.ad_container)).getChildAt(0) instanceof MaxAdView);
        RecyclerView list = first.findViewById(R.id.idMenuRV);
        // With the scan held back there is no adapter yet, although the banner is already placed
        // in its container and the action bar is hidden.
        assertNull(list.getAdapter());

        // Running the held scans and then idling delivers their results on the main thread: the
        // dialog closes and 80 rows are bound.
        scans.forEach(Runnable::run);
        frame();
        assertFalse(loading.isShowing());
        assertEquals(80, list.getAdapter().getItemCount());
        View row = row(first, 3);
        assertEquals("Bateu kanjoos Ringtone", Launch.text(row, R.id.idTitle));
        assertEquals("00:03", Launch.text(row, R.id.idDuration));
        int color = ((ColorDrawable) row.getBackground()).getColor();
        // The row color has to be one entry of the androidcolors array; which entry is not fixed,
        // so only membership is checked.
        assertTrue(Arrays.stream(first.getResources().getIntArray(R.array.androidcolors)).anyMatch(c -> c == color));
        // The scan result is cached in the default shared preferences as an array of 80 duration
        // strings in row order, so the first two files read 00:01 and 00:02.
        String stored = PreferenceManager.getDefaultSharedPreferences(first).getString("Quavevia Ringtone", "");
        assertEquals(80, stored.split(",").length);
        assertTrue(stored.startsWith("[\"00:01\",\"00:02\""));

        // The executor is still held back, so row 3 can show its duration here only if this second
        // launch read the cache; getting the same latest dialog also shows that no new loading
        // dialog was opened.
        MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(loading, ShadowDialog.getLatestDialog());
        assertEquals("00:03", Launch.text(row(later, 3), R.id.idDuration));
    }

    @Test
    public void timerConversionShowsHoursOnlyPastAnHour() {
        MainActivity activity = new MainActivity();
        // 125000 ms is 2 min 5 s, which gives 02:05; 3725000 ms is 1 h 2 min 5 s, so an hours
        // field is added in front.
        assertEquals("02:05", activity.timerConversion(125000));
        assertEquals("01:02:05", activity.timerConversion(3725000));
    }

    @Test
    public void playStopAndSwitchFromAnyRow() throws Exception {
        MainActivity activity = Launch.launch().get();
        // The newest player right after launch and before any tap, kept so the test can check that
        // it is released once replaced.
        MediaPlayer idle = players.get(players.size() - 1);
        // Row positions map to raw files in order: row 0 is hv1, row 1 is hv2 and row 2 is hv3.
        tap(activity, 2, R.id.idPlayPause);
        MediaPlayer third = playerOf(R.raw.hv3);
        assertTrue(third.isPlaying());
        assertTrue(showsPlaying(activity, 2));

        // Tapping the playing row again stops its sound and sets its icon back to play.
        tap(activity, 2, R.id.idPlayPause);
        assertFalse(third.isPlaying());
        assertFalse(showsPlaying(activity, 2));

        tap(activity, 2, R.id.idPlayPause);
        // Each player that a new one replaces is released.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(idle).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(third).getState());
        // Playing the same row again used a new player, so it is fetched again here.
        third = playerOf(R.raw.hv3);
        // Switching to row 0 stops row 2's player and repaints both rows, so only the new row
        // shows pause.
        tap(activity, 0, R.id.idPlayPause);
        assertFalse(third.isPlaying());
        assertTrue(playerOf(R.raw.hv1).isPlaying());
        assertTrue(showsPlaying(activity, 0));
        assertFalse(showsPlaying(activity, 2));
    }

    @Test
    public void nextStopsPlaybackAndOpensRowAtOnceOrAfterTheInterstitial() throws Exception {
        MainActivity activity = Launch.launch().get();
        tap(activity, 0, R.id.idPlayPause);
        MediaPlayer playing = playerOf(R.raw.hv1);
        int direct = 0;
        int throughAd = 0;
        // The tap is repeated 60 times, and both outcomes must happen: an immediate start and a
        // start delayed behind the interstitial.
        for (int i = 0; i < 60; i++) {
            View next = row(activity, 1).findViewById(R.id.idNext);
            next.performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            // No intent yet means the interstitial was shown first; its hide callback is posted to
            // the main thread and starts the activity later.
            if (intent == null) {
                throughAd++;
                // Showing the ad used it up, so isReady stays false until the ad is loaded again.
                assertFalse(MaxManager.getInstance().getAd().isReady());
                // While the ad shows (no idling here), none is ready: every tap opens at once.
                for (int j = 0; j < 5; j++) {
                    next.performClick();
                    assertNotNull(shadowOf(activity).getNextStartedActivity());
                }
                frame();
                intent = shadowOf(activity).getNextStartedActivity();
                // After the hide callback has run the ad is ready again, so it was reloaded after
                // closing.
                assertTrue(MaxManager.getInstance().getAd().isReady());
            } else {
                direct++;
            }
            assertEquals(RingtoneActivity.class.getName(), intent.getComponent().getClassName());
            // The extras carry the row's index, title, raw id, formatted duration and exact
            // background color.
            assertEquals(1, intent.getIntExtra("index", -1));
            assertEquals("Hatt Ja Tau Ringtone", intent.getStringExtra("title"));
            assertEquals(R.raw.hv2, intent.getIntExtra("ringtone", 0));
            assertEquals("00:02", intent.getStringExtra("duration"));
            assertEquals(((ColorDrawable) row(activity, 1).getBackground()).getColor(), intent.getIntExtra("color", 0));
        }
        // Opening a row stops any sound that is playing.
        assertFalse(playing.isPlaying());
        assertTrue(direct > 0 && throughAd > 0);
    }

    @Test
    public void ringtoneScreenShowsItsRowAndStopsWhenLeft() throws Exception {
        MainActivity main = Launch.launch().get();
        tap(main, 1, R.id.idNext);
        // The frame covers the case where the interstitial delays the start.
        frame();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The captured intent is started as RingtoneActivity, so the screen gets exactly the
        // extras MainActivity sent.
        ActivityController<RingtoneActivity> controller = Robolectric.buildActivity(RingtoneActivity.class, intent).setup();
        RingtoneActivity screen = controller.get();
        assertEquals("Hatt Ja Tau Ringtone", Launch.text(screen.getWindow().getDecorView(), R.id.idTitle));
        assertEquals("00:02", Launch.text(screen.getWindow().getDecorView(), R.id.idDuration));
        assertEquals(intent.getIntExtra("color", 0), ((ColorDrawable) screen.findViewById(R.id.idRingtoneLayout).getBackground()).getColor());

        View playPause = screen.findViewById(R.id.idPlayPause);
        playPause.performClick();
        MediaPlayer player = playerOf(R.raw.hv2);
        assertTrue(player.isPlaying());
        playPause.performClick();
        assertFalse(player.isPlaying());
        playPause.performClick();
        assertTrue(player.isPlaying());
        // pause() drives onPause, which must release the player into the END state.
        controller.pause();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    /**
     * Taps the settings control and returns the most recent dialog.
     */
    private static Dialog settings(MainActivity activity) {
        activity.findViewById(R.id.idSetting).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void settingsDialogButtonsOpenStorePageShareAndPrivacyPolicy() throws Exception {
        MainActivity activity = Launch.launch().get();
        String pkg = activity.getPackageName();
        Dialog dialog = settings(activity);
        // Back leaves the dialog open, so only its buttons close it.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.idLikeUs).performClick();
        // Like us closes the dialog and opens this package's store listing through a market view
        // intent.
        assertFalse(dialog.isShowing());
        Intent like = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, like.getAction());
        assertEquals("market://details?id=" + pkg, like.getDataString());

        // Share starts a chooser that wraps a plain-text send intent carrying the store page
        // address.
        settings(activity).findViewById(R.id.idShareUs).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals("http://play.google.com/store/apps/details?id=" + pkg, share.getStringExtra(Intent.EXTRA_TEXT));

        settings(activity).findViewById(R.id.idPrivacyPolicy).performClick();
        // Privacy policy opens a fixed web page.
        assertEquals("https://apps.example/privacy", shadowOf(activity).getNextStartedActivity().getDataString());

        dialog = settings(activity);
        // Cancel closes the dialog and starts nothing.
        dialog.findViewById(R.id.idSettingCanecl).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backShowsInterstitialWhenReadyThenExitDialog() throws Exception {
        MainActivity activity = Launch.launch().get();
        Dialog before = ShadowDialog.getLatestDialog();
        // With a ready interstitial, back shows the ad first, so no new dialog appears until its
        // posted close runs.
        activity.onBackPressed();
        assertEquals(before, ShadowDialog.getLatestDialog());
        frame();
        // Once the ad closes the Exit dialog appears, and its negative button keeps the activity
        // open.
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        frame();
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());

        // The interstitial is used up, so the Exit dialog follows at once.
        activity.onBackPressed();
        exit = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button finishes the activity.
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        frame();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingPausesThePlayingRowAndReturningShowsNonePlaying() throws Exception {
        // Pausing stops the playing row's player and clears its icon; resuming neither restarts
        // the sound nor marks any row as playing.
        ActivityController<MainActivity> controller = Launch.launch();
        MainActivity activity = controller.get();
        tap(activity, 1, R.id.idPlayPause);
        MediaPlayer player = playerOf(R.raw.hv2);
        controller.pause();
        assertFalse(player.isPlaying());
        assertFalse(showsPlaying(activity, 1));
        controller.resume();
        assertFalse(showsPlaying(activity, 1));
    }
}
