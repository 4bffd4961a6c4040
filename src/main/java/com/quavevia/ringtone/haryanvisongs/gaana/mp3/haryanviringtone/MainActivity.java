/*
 * Shows a scrollable list of bundled ringtones, plays them in place and opens a detail screen for
 * one, alongside banner and interstitial ads. Titles, raw audio resource ids and formatted
 * durations are kept in three parallel lists indexed by ringtone position. onCreate fills the
 * first two, then reads durations from a JSON entry in default SharedPreferences or measures them
 * on a background task and stores them. Once durations exist, initializeAdapter builds one
 * MenuModel per position and wires the play and next callbacks. One MediaPlayer plus
 * mediaPlayerIndex tracks the loaded position, and back press passes through an interstitial
 * before an exit prompt.
 */
package com.quavevia.ringtone.haryanvisongs.gaana.mp3.haryanviringtone;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ShareCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Random;

import lombok.SneakyThrows;

public class MainActivity extends AppCompatActivity {


    private RecyclerView menuRecyclerView;
    private MenuAdapter menuAdapter;
    private ArrayList<MenuModel> arrayList_menuModelList;
    /**
     * Single shared player; ringtonePlayer releases and replaces it, so other methods must read
     * the field anew rather than keep a reference.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Position whose audio was last loaded into mediaPlayer; it starts at 0 before anything is
     * loaded, which is why ringtonePlayer also checks isPlaying before choosing a branch.
     */
    private int mediaPlayerIndex = 0;
    private ArrayList<String> arrayList_ringtoneTitle;
    /**
     * Raw resource ids in the same order as the titles; both lists hold 80 entries and are indexed
     * by the same position, so an entry added to one must be added to the other at the same place.
     */
    private ArrayList<Integer> arrayList_ringtone;
    private String privacyPolicyURL = "https://apps.example/privacy";
    /**
     * One formatted duration per ringtone position, either read back from preferences or measured
     * by getMp3Duration.
     */
    private ArrayList<String> arrayList_mp3Duration;
    private SharedPreferences prefs;
    private String APP_NAME;
    private ProgressDialog progress;
    private StartAppAd startAppAd;
    /**
     * One card color per position, drawn again each time the adapter is built, so colors are not
     * kept across launches.
     */
    private int[] randomAndroidColor;
    private MaxManager maxManager;
    private MaxInterstitialAd maxInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_main);

        maxManager = MaxManager.getInstance();
        maxManager.initializeMaxSdk(this);
        maxManager.createAd(this, MainActivity.this);

        APP_NAME = getString(R.string.app_name);

        menuRecyclerView = findViewById(R.id.idMenuRV);

        mediaPlayer = new MediaPlayer();

        arrayList_menuModelList = new ArrayList<>();

        showbannerAds();


        // Both lists must be filled before either branch below, since initializeAdapter and
        // getMp3Duration read them.
        ringtoneTitle();

        ringtone();

        startappAdIntialize();


        // The app name doubles as the preferences key for the duration JSON, so changing that
        // string makes the next launch measure durations again.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Durations cached by an earlier launch are used as is and the adapter is built at once,
        // so the cached list must have an entry for every ringtone position.
        if (prefs.contains(APP_NAME)) {
            arrayList_mp3Duration = getArrayList(APP_NAME);
            initializeAdapter();
        } else {
            // First launch: measuring every file is slow, so it runs in LoadData behind a
            // non-cancelable progress dialog.
            progress = new ProgressDialog(MainActivity.this);
            progress.setTitle("Loading");
            progress.setMessage("Wait while loading...");
            progress.setCancelable(false);
            new LoadData().execute();
        }
    }


    /**
     * Adds a full-width MAX banner, banner_height tall, to the ad_container view and starts
     * loading it; no listener is attached.
     */
    private void showbannerAds() {

        MaxAdView adView = new MaxAdView( getString(R.string.max_banner_id), this );

        final int height = getResources().getDimensionPixelSize(R.dimen.banner_height);
        adView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,height));
        ViewGroup rootView = findViewById(R.id.ad_container);
        rootView.addView( adView );

        adView.loadAd();

    }


    /**
     * Builds the list UI once durations are known; it is reached from onCreate or from
     * LoadData.onPostExecute, both on the main thread.
     */
    private void initializeAdapter() {
        int[] mdcolors = getResources().getIntArray(R.array.androidcolors);
        // Each position draws independently from the androidcolors resource array, so neighbouring
        // cards can share a color.
        randomAndroidColor = new int[arrayList_ringtone.size()];//randomazie color array in length of ringtone
        for (int i = 0; i < arrayList_ringtone.size(); i++)
            randomAndroidColor[i] = mdcolors[new Random().nextInt(mdcolors.length)];

        // modelList must run after the color array is filled because it reads
        // randomAndroidColor[i].
        modelList();//menu model list(title, play pause, ringtone position, ringtone mp3duration, color)
        menuAdapter = new MenuAdapter(this, arrayList_menuModelList);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(MainActivity.this, 1);
        menuRecyclerView.setLayoutManager(gridLayoutManager);
        menuRecyclerView.setAdapter(menuAdapter);
        Random random = new Random();

        // ringtonePlayer clears the other rows' playing flags, and the full refresh redraws those
        // rows.
        menuAdapter.setCardPlayPauseClickListner(model -> {
            ringtonePlayer(model.getRingtonePosition());//call ringtone
            menuAdapter.notifyDataSetChanged();
        });
        menuAdapter.setCardNextClickListener(model -> {

            // nextInt(5) yields 0 to 4: 0 and 2, two chances in five, go through the interstitial;
            // 1, 3 and 4 open the detail screen directly.
            int rand = random.nextInt(5);
            switch (rand) {
                case 0:
                case 2:
                    transferActivityWithAds(model.getRingtonePosition());
                    break;
                case 1:
                case 3:
                case 4:
                    transferActivity(model.getRingtonePosition());
                    break;
            }

        });
    }


    /**
     * Position i here names the audio at position i of arrayList_ringtone; repeated titles, such
     * as the first and the 33rd, are still separate positions.
     */
    private void ringtoneTitle() {
        arrayList_ringtoneTitle = new ArrayList<>();
        arrayList_ringtoneTitle.add("52 Gaj Ka Daman");
        arrayList_ringtoneTitle.add("Hatt Ja Tau Ringtone");
        arrayList_ringtoneTitle.add("Apna Roop Rang Sajaoon Mehandi Hathon Mein Lagwaoon");
        arrayList_ringtoneTitle.add("Bateu kanjoos Ringtone");
        arrayList_ringtoneTitle.add("Bebo Bebo Quavevia");
        arrayList_ringtoneTitle.add("Bhaga Wala Ringtone");
        arrayList_ringtoneTitle.add("Chatak Matak Female Ringtone");
        arrayList_ringtoneTitle.add("Chunri Jaipur Se Magvai");
        arrayList_ringtoneTitle.add("Coco Cola Romantic Ringtone");
        arrayList_ringtoneTitle.add("Dus Don Dada Sadhu Ringtone");
        arrayList_ringtoneTitle.add("English Medium Ringtone");
        arrayList_ringtoneTitle.add("Fatfatiya Ringtone");
        arrayList_ringtoneTitle.add("Ghunghroo Toot Jayega");
        arrayList_ringtoneTitle.add("Quavevia Dialogue Ringtone");
        arrayList_ringtoneTitle.add("Quavevia Language Ringtone");
        arrayList_ringtoneTitle.add("Meri Chan Chan Bole");
        arrayList_ringtoneTitle.add("Tagdi Quavevia Song");
        arrayList_ringtoneTitle.add("Teri Aakhya Ka Yo Kajal");
        arrayList_ringtoneTitle.add("Thari Unchi Si Haveli Mara Gar Tapake");
        arrayList_ringtoneTitle.add("Sava lakh ke o Kare Sawari");
        arrayList_ringtoneTitle.add("Tere Thumke");
        arrayList_ringtoneTitle.add("Sheela Quavevia Ringtone");
        arrayList_ringtoneTitle.add("Mere Khaya Piya Lage Na");
        arrayList_ringtoneTitle.add("Mere Kale Rang Ke Daman Ki Jhol Kasuti Ho");
        arrayList_ringtoneTitle.add("Mere Hoth Jo Khule Ringtone");
        arrayList_ringtoneTitle.add("Mera Chand Sapna Chaudhary");
        arrayList_ringtoneTitle.add("Manne Babu Bol");
        arrayList_ringtoneTitle.add("Man Ja O Devar Ho Jayegi Badnami");
        arrayList_ringtoneTitle.add("Kothe Upar Kothri");
        arrayList_ringtoneTitle.add("Koi Roko Na Toko Na");
        arrayList_ringtoneTitle.add("Chundri Jaipur Ki Mangwayi");
        arrayList_ringtoneTitle.add("Aankh Ladgi");
        arrayList_ringtoneTitle.add("52 Gaj Ka Daman");
        arrayList_ringtoneTitle.add("Amara Wadi Hoor Pari");
        arrayList_ringtoneTitle.add("Badmashi Quavevia");
        arrayList_ringtoneTitle.add("Billo Quavevia");
        arrayList_ringtoneTitle.add("Chandigarh Aawan Lagi");
        arrayList_ringtoneTitle.add("Brand Quavevia");
        arrayList_ringtoneTitle.add("Chatak Matak");
        arrayList_ringtoneTitle.add("Chetak Ringtone");
        arrayList_ringtoneTitle.add("Dehati Ringtone");
        arrayList_ringtoneTitle.add("Ghunghat Ringtone");
        arrayList_ringtoneTitle.add("Ghagra Quavevia");
        arrayList_ringtoneTitle.add("Gap Quavevia Ringtone");
        arrayList_ringtoneTitle.add("Ghunghat Ki Oat");
        arrayList_ringtoneTitle.add("Ghungroo Toot Jayega");
        arrayList_ringtoneTitle.add("Guldaste Rigntone");
        arrayList_ringtoneTitle.add("Jalebi Sapna chaudhary");
        arrayList_ringtoneTitle.add("Milky Sapna chaudhary");
        arrayList_ringtoneTitle.add("Nazar Laag jyagi");
        arrayList_ringtoneTitle.add("Sandal Quavevia");
        arrayList_ringtoneTitle.add("Nou Lakhe Ne Fail Kare");
        arrayList_ringtoneTitle.add("Naveen Naru Mera Chand");
        arrayList_ringtoneTitle.add("Kidnapp Ho Javegi");
        arrayList_ringtoneTitle.add("Lockdown Quavevia Ringtone");
        arrayList_ringtoneTitle.add("Kala Dora Ringtone");
        arrayList_ringtoneTitle.add("Kala Jadu Ringtone");
        arrayList_ringtoneTitle.add("Kangna Quavevia Ringtone");
        arrayList_ringtoneTitle.add("Mat Chhed Balam");
        arrayList_ringtoneTitle.add("Roop Quavevia Ringtone");
        arrayList_ringtoneTitle.add("Tagadi Quavevia Ringtone");
        arrayList_ringtoneTitle.add("Sapna Chaudhary Ringtone");
        arrayList_ringtoneTitle.add("Challan Quavevia Ringtone");
        arrayList_ringtoneTitle.add("Chhan chhan Ringtone");
        arrayList_ringtoneTitle.add("Chundadi Quavevia Song");
        arrayList_ringtoneTitle.add("Quavevia Dhol Ringtone");
        arrayList_ringtoneTitle.add("Quavevia Balaji Ringtone");
        arrayList_ringtoneTitle.add("Quavevia Romantic Ringtone");
        arrayList_ringtoneTitle.add("Quavevia Latest Ringtone");
        arrayList_ringtoneTitle.add("Quavevia Mashup Ringtone");
        arrayList_ringtoneTitle.add("Chand Quavevia Ringtone");
        arrayList_ringtoneTitle.add("Desi Desi Na Bolya Kar Chori Re");
        arrayList_ringtoneTitle.add("Pagal Quavevia Ringtone");
        arrayList_ringtoneTitle.add("Saans Quavevia Ringtone");
        arrayList_ringtoneTitle.add("Wish Quavevia Ringtone");
        arrayList_ringtoneTitle.add("Quavevia Ringtone");
        arrayList_ringtoneTitle.add("Quavevia Ringtone 2");
        arrayList_ringtoneTitle.add("Quavevia Mahadev Ringtone");
        arrayList_ringtoneTitle.add("Quavevia Hits Ringtone");
        arrayList_ringtoneTitle.add("SAPNA CHAUDHARY NALKA");


    }

    private void ringtone() {
        arrayList_ringtone = new ArrayList<>();
        arrayList_ringtone.add(R.raw.hv1);
        arrayList_ringtone.add(R.raw.hv2);
        arrayList_ringtone.add(R.raw.hv3);
        arrayList_ringtone.add(R.raw.hv4);
        arrayList_ringtone.add(R.raw.hv5);
        arrayList_ringtone.add(R.raw.hv6);
        arrayList_ringtone.add(R.raw.hv7);
        arrayList_ringtone.add(R.raw.hv8);
        arrayList_ringtone.add(R.raw.hv9);
        arrayList_ringtone.add(R.raw.hv10);
        arrayList_ringtone.add(R.raw.hv11);
        arrayList_ringtone.add(R.raw.hv12);
        arrayList_ringtone.add(R.raw.hv13);
        arrayList_ringtone.add(R.raw.hv14);
        arrayList_ringtone.add(R.raw.hv15);
        arrayList_ringtone.add(R.raw.hv16);
        arrayList_ringtone.add(R.raw.hv17);
        arrayList_ringtone.add(R.raw.hv18);
        arrayList_ringtone.add(R.raw.hv19);
        arrayList_ringtone.add(R.raw.hv20);
        arrayList_ringtone.add(R.raw.hv21);
        arrayList_ringtone.add(R.raw.hv22);
        arrayList_ringtone.add(R.raw.hv23);
        arrayList_ringtone.add(R.raw.hv24);
        arrayList_ringtone.add(R.raw.hv25);
        arrayList_ringtone.add(R.raw.hv26);
        arrayList_ringtone.add(R.raw.hv27);
        arrayList_ringtone.add(R.raw.hv28);
        arrayList_ringtone.add(R.raw.hv29);
        arrayList_ringtone.add(R.raw.hv30);
        arrayList_ringtone.add(R.raw.hv31);
        arrayList_ringtone.add(R.raw.hv32);
        arrayList_ringtone.add(R.raw.hv33);
        arrayList_ringtone.add(R.raw.hv34);
        arrayList_ringtone.add(R.raw.hv35);
        arrayList_ringtone.add(R.raw.hv36);
        arrayList_ringtone.add(R.raw.hv37);
        arrayList_ringtone.add(R.raw.hv38);
        arrayList_ringtone.add(R.raw.hv39);
        arrayList_ringtone.add(R.raw.hv40);
        arrayList_ringtone.add(R.raw.hv41);
        arrayList_ringtone.add(R.raw.hv42);
        arrayList_ringtone.add(R.raw.hv43);
        arrayList_ringtone.add(R.raw.hv44);
        arrayList_ringtone.add(R.raw.hv45);
        arrayList_ringtone.add(R.raw.hv46);
        arrayList_ringtone.add(R.raw.hv47);
        arrayList_ringtone.add(R.raw.hv48);
        arrayList_ringtone.add(R.raw.hv49);
        arrayList_ringtone.add(R.raw.hv50);
        arrayList_ringtone.add(R.raw.hv51);
        arrayList_ringtone.add(R.raw.hv52);
        arrayList_ringtone.add(R.raw.hv53);
        arrayList_ringtone.add(R.raw.hv54);
        arrayList_ringtone.add(R.raw.hv55);
        arrayList_ringtone.add(R.raw.hv56);
        arrayList_ringtone.add(R.raw.hv57);
        arrayList_ringtone.add(R.raw.hv58);
        arrayList_ringtone.add(R.raw.hv59);
        arrayList_ringtone.add(R.raw.hv60);
        arrayList_ringtone.add(R.raw.hv61);
        arrayList_ringtone.add(R.raw.hv62);
        arrayList_ringtone.add(R.raw.hv63);
        arrayList_ringtone.add(R.raw.hv64);
        arrayList_ringtone.add(R.raw.hv65);
        arrayList_ringtone.add(R.raw.hv66);
        arrayList_ringtone.add(R.raw.hv67);
        arrayList_ringtone.add(R.raw.hv68);
        arrayList_ringtone.add(R.raw.hv69);
        arrayList_ringtone.add(R.raw.hv70);
        arrayList_ringtone.add(R.raw.hv71);
        arrayList_ringtone.add(R.raw.hv72);
        arrayList_ringtone.add(R.raw.hv73);
        arrayList_ringtone.add(R.raw.hv74);
        arrayList_ringtone.add(R.raw.hv75);
        arrayList_ringtone.add(R.raw.hv76);
        arrayList_ringtone.add(R.raw.hv77);
        arrayList_ringtone.add(R.raw.hv78);
        arrayList_ringtone.add(R.raw.hv79);
        arrayList_ringtone.add(R.raw.hv80);

    }

    /**
     * Appends one MenuModel per position with playing false, the position as ringtone index, its
     * duration and color; it never clears the list, so a second call would duplicate every row.
     */
    private void modelList() {
        for (int i = 0; i < arrayList_ringtone.size(); i++)
            arrayList_menuModelList.add(new MenuModel(arrayList_ringtoneTitle.get(i), false, i, arrayList_mp3Duration.get(i), randomAndroidColor[i]));
    }

    /**
     * Toggles playback by comparing the tapped position with mediaPlayerIndex and checking
     * isPlaying. Example starting at index 0 with nothing playing: tapping 3 takes the last branch
     * and plays 3; tapping 3 again stops it; a third tap on 3 rebuilds and restarts it; tapping 5
     * while 3 plays stops 3 and starts 5.
     */
    private void ringtonePlayer(int ringtonePosition) {

        // Only the other rows are cleared; the tapped row's flag is left to the adapter.
        for (int i = 0; i < arrayList_menuModelList.size(); i++)
            if (i != ringtonePosition)
                arrayList_menuModelList.get(i).setisPlaying(false);

        // A different ringtone is playing: the old player is stopped and released before one is
        // created for the tapped resource.
        if (mediaPlayerIndex != ringtonePosition && mediaPlayer.isPlaying()) {
            mediaPlayerIndex = ringtonePosition;
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(this, arrayList_ringtone.get(ringtonePosition));
            mediaPlayer.start();
        } else if (mediaPlayerIndex == ringtonePosition && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        } else if (mediaPlayerIndex == ringtonePosition && !mediaPlayer.isPlaying()) {
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(this, arrayList_ringtone.get(ringtonePosition));
            mediaPlayer.start();
        } else {
            mediaPlayerIndex = ringtonePosition;
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(this, arrayList_ringtone.get(ringtonePosition));
            mediaPlayer.start();
        }
    }


    /**
     * Clears every row's playing flag on return, since playback was paused in onPause. Until
     * durations are ready the list is empty, so the loop and its adapter call are not reached
     * before the adapter exists.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (arrayList_menuModelList != null) {
            for (int i = 0; i < arrayList_menuModelList.size(); i++) {
                arrayList_menuModelList.get(i).setisPlaying(false);
                menuAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Pauses rather than releases the player when the screen leaves the foreground, and clears the
     * loaded row's flag so its card no longer shows as playing.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            arrayList_menuModelList.get(mediaPlayerIndex).setisPlaying(false);
            menuAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs on LoadData's background thread; measuring in position order keeps duration i matched
     * to ringtone i before the list is stored under the app name key.
     */
    private void getMp3Duration() {
        arrayList_mp3Duration = new ArrayList<>();
        for (int i = 0; i < arrayList_ringtone.size(); i++) {
            arrayList_mp3Duration.add(getRingtoneDuration(arrayList_ringtone.get(i)));
        }
        // An empty result is not stored, so the next launch would measure again.
        if (arrayList_mp3Duration.size() > 0) {
            saveArrayList(arrayList_mp3Duration, APP_NAME);
        }
    }

    @SneakyThrows
    private String getRingtoneDuration(int mp3File) {
        Uri u = Uri.parse("android.resource://" + getPackageName() + "/raw/" + mp3File);
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(this, u);
        long duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        String time = timerConversion(duration);
        retriever.release();
        return time;
    }

    /**
     * Formats milliseconds as mm:ss, or hh:mm:ss from one hour up. Example: 185000 gives 0 hours,
     * 3 minutes and 185000%60000/1000 = 5 seconds, so "03:05"; 3725000 gives 1 hour, 62%60 = 2
     * minutes and 5 seconds, so "01:02:05".
     */
    public String timerConversion(long value) {
        String audioTime;
        // Narrowing to int means the arithmetic holds only up to Integer.MAX_VALUE milliseconds,
        // about 24.8 days.
        int dur = (int) value;
        int hrs = (dur / 3600000);
        int mns = (dur / 60000) % 60;
        int scs = dur % 60000 / 1000;

        if (hrs > 0) {
            audioTime = String.format("%02d:%02d:%02d", hrs, mns, scs);
        } else {
            audioTime = String.format("%02d:%02d", mns, scs);
        }
        return audioTime;
    }

    /**
     * Gson turns the list into a JSON array; apply() updates the in-memory preferences at once and
     * writes to disk later.
     */
    public void saveArrayList(ArrayList<String> list, String key) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(list);
        editor.putString(key, json);
        editor.apply();
    }

    /**
     * The TypeToken keeps the generic element type so Gson builds an ArrayList of String; an
     * absent key gives a null string and a null result, which is why onCreate checks contains
     * first.
     */
    public ArrayList<String> getArrayList(String key) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        Gson gson = new Gson();
        String json = sharedPreferences.getString(key, null);
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        return gson.fromJson(json, type);
    }


    /**
     * Stops playback first so audio does not continue behind the detail screen, then passes the
     * position's index, title, raw resource id, duration and card color as extras.
     */
    private void transferActivity(int position) {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            arrayList_menuModelList.get(position).setisPlaying(false);
            menuAdapter.notifyDataSetChanged();
        }
        Bundle bundle = new Bundle();
        bundle.putInt("index", position);
        bundle.putString("title", arrayList_ringtoneTitle.get(position));
        bundle.putInt("ringtone", arrayList_ringtone.get(position));
        bundle.putString("duration", arrayList_mp3Duration.get(position));
        bundle.putInt("color", randomAndroidColor[position]);
        Intent intent = new Intent(MainActivity.this, RingtoneActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    /**
     * With an interstitial ready, navigation waits for the ad to close; without one, the detail
     * screen opens at once.
     */
    private void transferActivityWithAds(int position) {
        maxInterstitialAd = maxManager.getAd();
        if (maxInterstitialAd.isReady()) {
            maxInterstitialAd.showAd();
            // onAdHidden opens the position captured from this click and loads the next
            // interstitial for a later click; onAdDisplayFailed opens it without reloading.
            maxInterstitialAd.setListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {

                }

                @Override
                public void onAdDisplayed(MaxAd ad) {

                }

                @Override
                public void onAdHidden(MaxAd ad) {
                    transferActivity(position);
                    maxInterstitialAd.loadAd();

                }

                @Override
                public void onAdClicked(MaxAd ad) {

                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {

                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                    transferActivity(position);
                }
            });
        } else
            transferActivity(position);
    }


    /**
     * Shows a full-width, centred settings dialog animated with DialogAnimation; each action
     * button starts its intent and then dismisses the dialog.
     */
    public void settingClicked(View v) {
        final Dialog dialog = new Dialog(this);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.setContentView(getLayoutInflater().inflate(R.layout.setting_dialog, null));
        dialog.show();
        // Not cancelable, so back press and outside touches leave it open; only its buttons close
        // it.
        dialog.setCancelable(false);
        // Removes the default window background so only the inflated layout is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageButton likeUs = dialog.findViewById(R.id.idLikeUs);
        ImageButton shareUs = dialog.findViewById(R.id.idShareUs);
        ImageButton privacyPolicy = dialog.findViewById(R.id.idPrivacyPolicy);
        ImageButton btnCancel = dialog.findViewById(R.id.idSettingCanecl);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        likeUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The market scheme opens the store listing for this package; startActivity throws
                // if no app handles it.
                MainActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                dialog.dismiss();
            }
        });

        shareUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Shares plain text holding this package's store link through the system chooser
                // titled with the app name.
                ShareCompat.IntentBuilder
                        .from(MainActivity.this)
                        .setType("text/plain")
                        .setChooserTitle(getString(R.string.app_name))
                        .setText("http://play.google.com/store/apps/details?id=" + getPackageName())
                        .startChooser();
                dialog.dismiss();
            }
        });

        privacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MainActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(privacyPolicyURL)));
                dialog.dismiss();
            }
        });
    }

    /**
     * super is not called, so back never closes the screen directly; it passes through the
     * StartApp interstitial and then the exit dialog.
     */
    @Override
    public void onBackPressed() {
        showStartappInterstial();
    }

    /**
     * The prompt cannot be dismissed by back or outside touch; Yes finishes the activity and No
     * only closes the dialog.
     */
    private void showExitDialog() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Exit");
        builder.setIcon(R.drawable.splashicon);
        builder.setMessage("Are you sure want to exit from app?");
        builder.setCancelable(false);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                MainActivity.this.finish();
                dialog.cancel();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        final AlertDialog dialog = builder.create();
        dialog.show();
    }


    /**
     * Initializes StartApp with its resource id, turns off its splash ad, records the consent
     * setting with the current time, and preloads the interstitial used on back press.
     */
    private void startappAdIntialize() {

        StartAppSDK.init(this, getString(R.string.startapp_Id));
        StartAppAd.disableSplash();
        StartAppSDK.setUserConsent(this,
                "pas",
                System.currentTimeMillis(),
                false);

        startAppAd = new StartAppAd(this);
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {

            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                // A failed load triggers one more load without a listener, so a second failure is
                // not retried.
                startAppAd.loadAd();

            }
        });
    }

    /**
     * Every branch ends in showExitDialog: after the ad is hidden, when it cannot be displayed, or
     * when none is ready.
     */
    private void showStartappInterstial() {
        if (startAppAd.isReady()) {
            startAppAd.showAd(new AdDisplayListener() {
                @Override
                public void adHidden(Ad ad) {
                    showExitDialog();

                }

                @Override
                public void adDisplayed(Ad ad) {

                }

                @Override
                public void adClicked(Ad ad) {

                }

                @Override
                public void adNotDisplayed(Ad ad) {
                    showExitDialog();

                }
            });
        } else {
            showExitDialog();
        }
    }


    /**
     * onPreExecute shows the progress dialog on the UI thread, doInBackground measures and stores
     * durations, and onPostExecute dismisses it and builds the list; progress must exist before
     * execute, which onCreate ensures.
     */
    public class LoadData extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress.show();
        }

        @Override
        protected Void doInBackground(Void... unsued) {
            getMp3Duration();
            return null;
        }

        @Override
        protected void onPostExecute(Void arg) {
            super.onPostExecute(arg);
            progress.dismiss();
            initializeAdapter();
        }
    }

}
