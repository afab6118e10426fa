/*
 * Lists the user's favourite radio stations and plays the chosen one through an ExoPlayer
 * instance, with banner and interstitial ads and an ongoing notification. onCreateView builds
 * parallel per-station tables (image, name, genre, stream link), keeps only the stations whose
 * name is stored as true in the default SharedPreferences, and fills the adapter rows, the media
 * sources and the favourite names in one loop so that a row position indexes all three alike.
 * onButtonClicked plays a row, writes the PlayingFav and PlayingRad flags and posts the
 * notification. onSharedPreferenceChanged rebuilds the filtered lists after any preference change
 * and pauses playback when PlayingFav is false.
 */
package com.prisatra.radiohungary;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.prisatra.radiohungary.Adapter.R_Adapter;
import com.prisatra.radiohungary.Model.Radio_Data;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives row button clicks from the adapter and preference changes from the default
 * SharedPreferences, and reacts to both from the fields below.
 */
@SuppressWarnings("ConstantConditions")
public class FavFragment extends Fragment implements R_Adapter.onOptionButtonClickListener, SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Shows Radio_Data in "Favourite" mode and reports row button presses back through
     * onButtonClicked.
     */
    R_Adapter Adapter;
    RecyclerView listView;
    /**
     * Holds one media source per favourite, in the same order as Radio_Data and Radio_Fav, so
     * onButtonClicked can fetch a source by row position.
     */
    private List<ExtractorMediaSource> radios;
    private Button stop;
    private DefaultBandwidthMeter defaultBandwidthMeter;
    private DataSource.Factory dataSourceFactory;
    private SimpleExoPlayer player;
    private ExtractorsFactory extractorsFactory;
    private BandwidthMeter bandwidthMeter;
    private TrackSelection.Factory trackSelectionFactory;
    private TrackSelector trackSelector;
    /**
     * Backs the adapter rows; it is cleared and refilled in place when preferences change.
     */
    private ArrayList<Radio_Data> Radio_Data;
    ArrayList<String> Radio_Name;
    ArrayList<String> Radio_description;
    /**
     * Holds drawable resource ids, not numeric station ids; entry i belongs to the same station as
     * Radio_Name, Radio_description and links at index i.
     */
    ArrayList<Integer> Radio_ID;
    ArrayList<String> Radio_Links;
    /**
     * Names of the stations currently shown, used for the playing label and the notification title
     * at a given row position.
     */
    ArrayList<String> Radio_Fav;
    /**
     * Stream addresses indexed like Radio_Name, 32 entries; the filter loops read links[i] for
     * every i below 32.
     */
    String links[] = {"http://stream.retroradio.hu/retroradio_aacplus_64.m4a","http://icast.connectmedia.hu:80/4790/live.mp3","http://79.172.209.223:8400/stream",
            "http://mr-stream.mediaconnect.hu/4736/mr1.mp3","http://mr-stream.mediaconnect.hu:80/4738/mr2.mp3","http://stream1.webthings.hu:8000/fm95-x-128.mp3",
            "http://stream.composeit.hu:8100/sunshine","http://stream.lazaradio.com:8100/mulatos.mp3","http://stream3.virtualisan.net:7320/live.mp3",
            "http://radio.nordtelekom.hu:8000/gazdasagiradio","http://213.181.210.106:80/high.mp3","http://stream1.kekduna.hu:7006/3-gold.mp3",
            "http://stream.klubradio.hu:8080/bpstream","http://92.61.114.159:7812/slagerfm256.mp3","http://megadanceradio.hopto.org:8000/livemega.mp3",
            "http://cloudfront20.lexanetwork.com:8080/cloudstream4151.mp3","http://dancewave.online/dance.mp3","http://stream.radio88.hu:8000/;stream",
            "http://94.199.183.186:80/jazzy.mp3","http://stream1.virtualisan.net:6200/live.mp3","http://mr-stream.mediaconnect.hu/4748/mr7.mp3",
            "http://adas.allinparty.hu:8430/hq","http://stream1.hit.hu:8080/high","http://stream1.virtualisan.net:8200/live.mp3",
            "http://stream.mariaradio.ro:8000/MRE","http://retro.liveradio.hu:7163/retroklub","http://stream1.virtualisan.net:5000/luxfunkradio.mp3",
            "http://mediagw.e-tiger.net:8000/stream/coolfm","http://stream.diazol.hu:31000/live.mp3","http://195.56.65.180:8000/aktiv.mp3",
            "http://live.diabloradio.net:4000/live.mp3","http://stream.diazol.hu:35200/stream"};
    private TextView radioName;
    /**
     * Static, so the count of plays toward the next interstitial is shared by all FavFragment
     * instances and survives view recreation.
     */
    static int click;
    private SharedPreferences mSharedPreference;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    private NotificationManager mNM;
    private SeekBar volumeSeekbar = null;
    private AudioManager audioManager = null;
    private int NOTIFICATION = R.string.local_service_started;
    private NotificationManager notifManager;
    /**
     * Becomes true once onButtonClicked has posted a notification; the stop button and onDestroy
     * cancel notifications only when it is set, which also keeps them from using notifManager
     * while it is still null.
     */
    private boolean notiIsShowing=false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every table below must get exactly 32 entries in the same station order, because the
        // filter loops index all of them with the same i from 0 to 31.
        View view = inflater.inflate(R.layout.favlayout, container, false);
        Radio_Name = new ArrayList<>();
        Radio_ID = new ArrayList<>();
        Radio_description = new ArrayList<>();
        Radio_Links = new ArrayList<>();
        Radio_ID.add(R.drawable.retro);
        Radio_ID.add(R.drawable.cla);
        Radio_ID.add(R.drawable.info);
        Radio_ID.add(R.drawable.koss);
        Radio_ID.add(R.drawable.petofi);
        Radio_ID.add(R.drawable.best);
        Radio_ID.add(R.drawable.sunshine);
        Radio_ID.add(R.drawable.laza);
        Radio_ID.add(R.drawable.radio24);
        Radio_ID.add(R.drawable.trend);
        Radio_ID.add(R.drawable.radio1);
        Radio_ID.add(R.drawable.kekduna);
        Radio_ID.add(R.drawable.klub);
        Radio_ID.add(R.drawable.slager);
        Radio_ID.add(R.drawable.mega);
        Radio_ID.add(R.drawable.rock);
        Radio_ID.add(R.drawable.dancewave);
        Radio_ID.add(R.drawable.radio88);
        Radio_ID.add(R.drawable.jazzy);
        Radio_ID.add(R.drawable.radiogold);
        Radio_ID.add(R.drawable.danko);
        Radio_ID.add(R.drawable.radioparty);
        Radio_ID.add(R.drawable.radiohit);
        Radio_ID.add(R.drawable.pop);
        Radio_ID.add(R.drawable.radiomaria);
        Radio_ID.add(R.drawable.retroklub);
        Radio_ID.add(R.drawable.luxfunk);
        Radio_ID.add(R.drawable.coolfm);
        Radio_ID.add(R.drawable.mexradio);
        Radio_ID.add(R.drawable.aktiv);
        Radio_ID.add(R.drawable.diablo);
        Radio_ID.add(R.drawable.pannoia);
        Radio_Name.add("Retro Radio");
        Radio_Name.add("Class FM");
        Radio_Name.add("InfoRádió");
        Radio_Name.add("Kossut Rádió");
        Radio_Name.add("Petofi Rádió");
        Radio_Name.add("Best FM");
        Radio_Name.add("Sunshine FM");
        Radio_Name.add("Laza Rádió");
        Radio_Name.add("Rádió 24");
        Radio_Name.add("Trend FM");
        Radio_Name.add("Rádió 1");
        Radio_Name.add("Kék Duna Rádió");
        Radio_Name.add("Klubrádió");
        Radio_Name.add("Sláger FM");
        Radio_Name.add("MegaDance Rádió");
        Radio_Name.add("Rock FM");
        Radio_Name.add("Dance Wave");
        Radio_Name.add("Rádió 88");
        Radio_Name.add("Jazzy Rádió");
        Radio_Name.add("Rádió Gold");
        Radio_Name.add("Danko Rádió");
        Radio_Name.add("All In PartyRádió");
        Radio_Name.add("Hit Rádió");
        Radio_Name.add("Poptarisznya");
        Radio_Name.add("Mária Rádió Erdély");
        Radio_Name.add("Retro Klub");
        Radio_Name.add("Luxfunk Radio");
        Radio_Name.add("COOL FM");
        Radio_Name.add("Mex Rádió");
        Radio_Name.add("Aktív Rádió");
        Radio_Name.add("Diablo Rádió");
        Radio_Name.add("Pannónia Rádió");
        Radio_description.add("90s");
        Radio_description.add("Acoustic");
        Radio_description.add("News");
        Radio_description.add("News");
        Radio_description.add("Pop, Alternative, World");
        Radio_description.add("70s");
        Radio_description.add("Top 40");
        Radio_description.add("News");
        Radio_description.add("Top 40");
        Radio_description.add("News, Alternative");
        Radio_description.add("Club, Afro-Beat");
        Radio_description.add("Afro-Beat");
        Radio_description.add("Club, Afro-Beat");
        Radio_description.add("Alternative,Oldies");
        Radio_description.add("Club, Afro-Beat");
        Radio_description.add("Rock");
        Radio_description.add("Club, Afro-Beat");
        Radio_description.add("Afro-Beat, Alternative");
        Radio_description.add("Jazz");
        Radio_description.add("60s, 70s");
        Radio_description.add("Folk, Opera");
        Radio_description.add("Club, Afro-Beat");
        Radio_description.add("News, Alternative");
        Radio_description.add("Retro");
        Radio_description.add("Religious");
        Radio_description.add("Club, House");
        Radio_description.add("RnB,Rap,Soul");
        Radio_description.add("Afro-Beat, Pop");
        Radio_description.add("News, Talk");
        Radio_description.add("Pop, Afro-Beat");
        Radio_description.add("Rock, Hard Rock");
        Radio_description.add("Pop, Afro");
        // These three lists start empty and are filled only by the favourites loop further down.
        Radio_Data = new ArrayList<>();
        radios = new ArrayList<>();
        Radio_Fav = new ArrayList<>();
        // The adapter is created around Radio_Data while that list is still empty; the loop below
        // adds rows to it before the adapter is attached to the RecyclerView.
        Adapter = new R_Adapter(getActivity(), Radio_Data, "Favourite");
        listView = view.findViewById(R.id.listRadio);
        bandwidthMeter = new DefaultBandwidthMeter();
        extractorsFactory = new DefaultExtractorsFactory();
        stop = view.findViewById(R.id.stopTrigger);
        // Adaptive track selection reads the bandwidth meter to choose among tracks when a stream
        // offers more than one.
        trackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        trackSelector = new DefaultTrackSelector(trackSelectionFactory);
        defaultBandwidthMeter = new DefaultBandwidthMeter();
        volumeSeekbar = view.findViewById(R.id.seekBar2);
        // The data source factory builds the HTTP reader for every stream, using a user agent
        // derived from the app and the given label.
        dataSourceFactory = new DefaultDataSourceFactory(getActivity(), Util.getUserAgent(getActivity(), "mediaPlayerSample"), defaultBandwidthMeter);
        // A player kept from an earlier view of this fragment is reused, so only one player exists
        // for it and onDestroy releases that one.
        if (player == null) {
            player = ExoPlayerFactory.newSimpleInstance(getActivity(), trackSelector);
        }
        mNM = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);

        // The preference key is the station's display name, so renaming an entry in Radio_Name
        // stops matching a saved favourite. Example: if only the names at index 2 and 7 are stored
        // as true, row 0 plays links[2] and row 1 plays links[7].
        for (int i = 0; i < 32; i++) {
            if (PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean(Radio_Name.get(i), false)) {
                Radio_Data.add(new Radio_Data(Radio_Name.get(i), Radio_description.get(i), Radio_ID.get(i)));
                Radio_Links.add(links[i]);
                addRadio(radios, dataSourceFactory, extractorsFactory, links[i]);
                Radio_Fav.add(Radio_Name.get(i));
            }
        }
        final Animation buttonAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.buttonanim);
        listView.setAdapter(Adapter);
        Adapter.setOnOptionButtonClickListener(this);
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The stop button pauses without releasing the player, so a later click can prepare a new
        // source on it.
        stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                player.setPlayWhenReady(false);
                v.startAnimation(buttonAnim);
                radioName.setVisibility(View.GONE);
                // mSharedPreference is assigned further down in this method, before any click can
                // reach this handler.
                SharedPreferences.Editor editor = mSharedPreference.edit();
                editor.putBoolean("PlayingFav", true);
                editor.putBoolean("PlayingRad",false);
                // commit writes synchronously, and the resulting change notification reaches
                // onSharedPreferenceChanged here and any other listener registered on the default
                // preferences.
                editor.commit();
                if(notiIsShowing){
                    notifManager.cancelAll();
                }
            }
        });
        // Registration comes after the lists are built because onSharedPreferenceChanged clears
        // and refills them.
        mSharedPreference = PreferenceManager.getDefaultSharedPreferences(getActivity());
        mSharedPreference.registerOnSharedPreferenceChangeListener(this);
        radioName = view.findViewById(R.id.radioName);
        mAdView = view.findViewById(R.id.adView);
        // The setup calls below depend on player, mAdView and volumeSeekbar having been assigned
        // above.
        playerEvents();
        ads();
        volumeControl();
        checkConnection(getContext());
        return view;
    }

    /**
     * Sets up ads: an empty listener on the banner, SDK initialisation, and an interstitial that
     * is loaded at once and loaded again after a failure or after it closes, so one is normally
     * ready when onButtonClicked shows it.
     */
    public void ads(){
        mAdView.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int i) {
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
            }
        });
        // The ad SDK is initialised with the application id before the interstitial is created and
        // loaded.
        MobileAds.initialize(getActivity(),
                "ca-app-pub-0000000000000000~0000000000");
        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failed load starts a new request right away, with no limit on retries.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
                // Load the next interstitial.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }

        });
    }

    /**
     * Returns true only when there is an active network and its type is Wi-Fi or mobile; with no
     * active network, or any other type such as Ethernet, it returns false.
     */
    public boolean checkConnection(Context cn) {
        boolean flag = false;

        ConnectivityManager connectivity = (ConnectivityManager) cn
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when no network is connected, which leaves flag false.
        NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
        if (activeNetwork != null) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI)
                flag = true;
            else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE)
                flag = true;
        }
        return flag;

    }

    /**
     * Binds the seek bar to the music stream volume: its range is 0 to that stream's maximum and
     * it starts at the current level.
     */
    public void volumeControl(){
        try {
            audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
            volumeSeekbar.setMax(audioManager
                    .getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            volumeSeekbar.setProgress(audioManager
                    .getStreamVolume(AudioManager.STREAM_MUSIC));
            volumeSeekbar
                    .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                        }
                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {
                        }
                        @Override
                        public void onProgressChanged(SeekBar seekBar,
                                                      int progress, boolean fromUser) {
                            // Each progress step sets the music stream volume directly; flags 0
                            // means no system volume panel or sound appears. Moving the bar to 0
                            // mutes the stream.
                            audioManager.setStreamVolume(
                                    AudioManager.STREAM_MUSIC, progress,
                                    0);
                        }
                    });

        }catch (Exception e){
            // On any failure the stack trace is printed and the seek bar is left without a change
            // listener.
            e.printStackTrace();
        }
    }

    /**
     * Only playback errors are acted on; every other player event is ignored.
     */
    public void playerEvents() {
        player.addListener(new Player.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                // On a stream error the label shows "Error!" in place of the station name, and the
                // player is left in its failed state until another row is clicked.
                radioName.setVisibility(View.VISIBLE);
                radioName.setText("Error!");
            }

            @Override
            public void onPositionDiscontinuity(int reason) { }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

            @Override
            public void onSeekProcessed() {

            }
        });
    }

    /**
     * Teardown order: stop listening to preferences, pause, release the player, then remove any
     * notification posted by this app.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mSharedPreference.unregisterOnSharedPreferenceChangeListener(this);
        player.setPlayWhenReady(false);
        player.release();
        if(notiIsShowing){
            notifManager.cancelAll();
        }
    }

    /**
     * Wraps one stream address as a progressive media source; the two nulls mean no event handler
     * or listener is attached to it.
     */
    private void addRadio(List<ExtractorMediaSource> radioList, DataSource.Factory radioDataSourceFactory, ExtractorsFactory radioExtractorsFactory, String radioLink) {
        radioList.add(new ExtractorMediaSource(Uri.parse(radioLink), radioDataSourceFactory, radioExtractorsFactory, null, null));
    }


    /**
     * Plays the favourite at the clicked row. Precondition: position is a valid index into radios
     * and Radio_Fav, which holds while both come from the same filter pass as the adapter rows.
     */
    @Override
    @SuppressWarnings({"deprecation", "ConstantConditions"})
    public void onButtonClicked(int position) {
        // Without a Wi-Fi or mobile network, a toast is shown and the method returns before
        // playing, counting or posting a notification.
        if(checkConnection(getContext())) {
            // Counts plays toward the interstitial. Example: plays 1 to 3 show none, play 4 shows
            // it and resets click to 0, and play 8 shows the next one.
            click++;
            // Preparing a new source replaces whatever the player was playing;
            // setPlayWhenReady(true) starts playback once enough data is buffered.
            player.prepare(radios.get(position));
            player.setPlayWhenReady(true);
            radioName.setVisibility(View.VISIBLE);
            // PlayingFav true and PlayingRad false mark this screen as the one playing; the commit
            // can also fire onSharedPreferenceChanged here, which rebuilds the lists.
            SharedPreferences.Editor editor = mSharedPreference.edit();
            editor.putBoolean("PlayingFav", true);
            editor.putBoolean("PlayingRad",false);
            editor.commit();
            mAdView.isShown();
            AdRequest adRequest = new AdRequest.Builder().build();
            // A fresh banner request is made on every successful play.
            mAdView.loadAd(adRequest);
            mAdView.setVisibility(View.VISIBLE);
            radioName.setText("Hallgat " + Radio_Fav.get(position));
            if (click == 4) {
                editor.putBoolean("PlayingFav", true);
                editor.putBoolean("PlayingRad", false);
                editor.commit();
                mInterstitialAd.show();
                click = 0;
            }
        }
        else {
            Toast.makeText(getActivity(),"Szüksége van internetkapcsolatra!",Toast.LENGTH_LONG).show();
            return;
        }
        // The same string resource serves as the channel id, and on Android O and later the
        // channel is created only if it does not already exist, so changing the resource creates a
        // new channel.
        String CHANNEL_ID = getActivity().getString(R.string.channel_name);
        String description = getActivity().getString(R.string.channel_description);
        if (notifManager == null) {
            notifManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        }
        NotificationCompat.Builder builder;
        // From Android O the channel decides importance and vibration; before O the builder's
        // priority is used instead.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            if (notifManager.getNotificationChannel(CHANNEL_ID) == null) {
                NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, description, importance);
                mChannel.enableVibration(true);
                notifManager.createNotificationChannel(mChannel);
            }
            builder = new NotificationCompat.Builder(getActivity(),CHANNEL_ID);
            Intent intent = new Intent(getActivity(),MainActivity.class);
            // CLEAR_TOP with SINGLE_TOP makes a notification tap bring an existing MainActivity to
            // the front instead of starting another instance on top of it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(getActivity(), 0, intent, 0);
            builder.setContentTitle("Radio Hungary")
                    .setSmallIcon(android.R.drawable.ic_media_play)
                    .setContentTitle("Favorite : Hallgat "+Radio_Fav.get(position))
                    .setContentText("Kattintson az alkalmazás megnyitásához.")
                    .setContentIntent(pendingIntent)
                    .setOngoing(true);

        } else {
            builder = new NotificationCompat.Builder(getActivity(),CHANNEL_ID);
            Intent intent = new Intent(getActivity(),MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(getActivity(), 0, intent, 0);
            builder.setContentTitle("Radio Hungary")
                    .setSmallIcon(R.drawable.hungary)
                    .setContentTitle("Favorite : Hallgat "+Radio_Fav.get(position))
                    .setContentText("Kattintson az alkalmazás megnyitásához.")
                    .setContentIntent(pendingIntent)
                    .setOngoing(true)
                    .setPriority(Notification.PRIORITY_HIGH);
        }
        Notification notification = builder.build();
        // A fixed id of 0 makes each play replace the earlier notification instead of adding
        // another.
        notifManager.notify(0, notification);
        notiIsShowing = true;
    }

    /**
     * Runs for a change to any key in the default preferences, including this fragment's own
     * PlayingFav and PlayingRad writes and favourite toggles made elsewhere.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // A missing PlayingFav key counts as false, which also pauses playback and hides the
        // label.
        if (!prefs.getBoolean("PlayingFav", false)) {
            player.setPlayWhenReady(false);
            radioName.setVisibility(View.GONE);
        }
        // The three lists are cleared and refilled together so a row position still picks the same
        // station in the adapter, in radios and in Radio_Fav.
        Radio_Data.clear();
        radios.clear();
        Radio_Fav.clear();
        // Same filter as in onCreateView; a station stored as false or not stored at all drops out
        // of all three lists.
        for (int i = 0; i < 32; i++) {
            if (PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean(Radio_Name.get(i), false)) {
                Radio_Data.add(new Radio_Data(Radio_Name.get(i), Radio_description.get(i), Radio_ID.get(i)));
                Radio_Links.add(links[i]);
                addRadio(radios, dataSourceFactory, extractorsFactory, links[i]);
                Radio_Fav.add(Radio_Name.get(i));
            }
        }
        // Tells the adapter that the whole list may have changed, so every row is redrawn from the
        // refilled Radio_Data.
        Adapter.notifyDataSetChanged();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers the listener again on resume so changes made while this fragment was away
        // still reach onSharedPreferenceChanged.
        mSharedPreference.registerOnSharedPreferenceChangeListener(this);
    }


}
