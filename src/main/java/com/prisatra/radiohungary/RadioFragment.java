/*
 * Shows a scrolling list of internet radio stations, plays the one the user taps through a single
 * ExoPlayer instance, and keeps a status line, volume bar, banner and interstitial ads and an
 * ongoing notification in step with playback. When the view is created, four parallel tables of
 * stream URLs, logos, names and genre labels become list rows and prepared media sources that
 * share one index, so a tapped row position selects both the stream and the text shown for it.
 * Playback state is shared through the default SharedPreferences keys PlayingRad and PlayingFav:
 * this fragment writes them whenever it starts or stops a stream, listens for changes, and pauses
 * whenever PlayingRad reads false. The player and the preference listener live until onDestroy,
 * which releases them and clears any notification.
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
 * Acts as the adapter's row-button listener through onButtonClicked and as a preference listener,
 * so taps start playback here, while preference writes from any source can pause it.
 */
public class RadioFragment extends Fragment implements R_Adapter.onOptionButtonClickListener, SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Prepared sources, one per entry of links and in the same order; onButtonClicked indexes it
     * with the adapter position, so its order must match the name, logo and description lists.
     */
    private List<ExtractorMediaSource> radios;
    /**
     * Names, descriptions and drawable ids are filled in onCreateView in one shared order; index i
     * of each describes the same station as links[i], and all must hold the same count (32) for
     * the get calls in onCreateView and onSharedPreferenceChanged to succeed.
     */
    ArrayList<String> Radio_Name;
    ArrayList<String> Radio_description;
    ArrayList<Integer> Radio_ID;
    /**
     * Row models passed to the adapter; onSharedPreferenceChanged refills this same list object
     * and then calls notifyDataSetChanged.
     */
    private ArrayList<Radio_Data> Radio_Data;
    private ExtractorsFactory extractorsFactory;
    private TrackSelector trackSelector;
    /**
     * One player serves every station; a tap prepares it with a new source, replacing whatever was
     * loaded, and the stop button only pauses it.
     */
    private SimpleExoPlayer player;
    private DataSource.Factory dataSourceFactory;
    private DefaultBandwidthMeter defaultBandwidthMeter;
    private TrackSelection.Factory trackSelectionFactory;
    private BandwidthMeter bandwidthMeter;
    private Button stop;
    private R_Adapter Adapter;
    RecyclerView listView;
    private TextView radioName;
    private SharedPreferences mSharedPreference;
    private SeekBar volumeSeekbar = null;
    private AudioManager audioManager = null;
    private int NOTIFICATION = R.string.local_service_started;
    private NotificationManager mNM;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    /**
     * Static, so the count of connected station taps is shared by every instance of this fragment
     * in the process; it runs from 1 to 4 and goes back to 0 when the interstitial is shown.
     */
    static int click;
    /**
     * Set only after the first notification is posted, and notifManager is assigned before that
     * point, so checking this flag keeps cancelAll from running on a null manager.
     */
    private boolean notiIsShowing = false;
    private NotificationManager notifManager;

    /**
     * Stream URLs in the display order of the station lists; entry i is played when row i is
     * tapped.
     */
    String links[] = {
            "http://stream.retroradio.hu/retroradio_aacplus_64.m4a",
            "http://icast.connectmedia.hu:80/4790/live.mp3",
            "http://79.172.209.223:8400/stream",
            "http://mr-stream.mediaconnect.hu/4736/mr1.mp3",
            "http://mr-stream.mediaconnect.hu:80/4738/mr2.mp3",
            "http://stream1.webthings.hu:8000/fm95-x-128.mp3",
            "http://stream.composeit.hu:8100/sunshine",
            "http://stream.lazaradio.com:8100/mulatos.mp3",
            "http://stream3.virtualisan.net:7320/live.mp3",
            "http://radio.nordtelekom.hu:8000/gazdasagiradio",
            "http://213.181.210.106:80/high.mp3",
            "http://stream1.kekduna.hu:7006/3-gold.mp3",
            "http://stream.klubradio.hu:8080/bpstream",
            "http://92.61.114.159:7812/slagerfm256.mp3",
            "http://megadanceradio.hopto.org:8000/livemega.mp3",
            "http://cloudfront20.lexanetwork.com:8080/cloudstream4151.mp3",
            "http://dancewave.online/dance.mp3",
            "http://stream.radio88.hu:8000/;stream",
            "http://94.199.183.186:80/jazzy.mp3",
            "http://stream1.virtualisan.net:6200/live.mp3",
            "http://mr-stream.mediaconnect.hu/4748/mr7.mp3",
            "http://adas.allinparty.hu:8430/hq",
            "http://stream1.hit.hu:8080/high",
            "http://stream1.virtualisan.net:8200/live.mp3",
            "http://stream.mariaradio.ro:8000/MRE",
            "http://retro.liveradio.hu:7163/retroklub",
            "http://stream1.virtualisan.net:5000/luxfunkradio.mp3",
            "http://mediagw.e-tiger.net:8000/stream/coolfm",
            "http://stream.diazol.hu:31000/live.mp3",
            "http://195.56.65.180:8000/aktiv.mp3",
            "http://live.diabloradio.net:4000/live.mp3",
            "http://stream.diazol.hu:35200/stream"
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds everything the fragment needs in one pass: the station tables, views, ExoPlayer
     * parts, adapter, media sources and listeners, then checks connectivity and sets up ads and
     * volume.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.radio, container, false);

        // The three lists are recreated each time the view is created, so a rebuilt view starts
        // from the same 32 entries instead of appending to old ones.
        Radio_Name = new ArrayList<>();
        Radio_ID = new ArrayList<>();
        Radio_description = new ArrayList<>();

        //imports images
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

        // imports station names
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

        //Imports station descriptions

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

        // ArrayLists
        Radio_Data = new ArrayList<>();
        radios = new ArrayList<>();
        //Adding the radiostations
        Radio_Data.add(new Radio_Data(Radio_Name.get(0), Radio_description.get(0), Radio_ID.get(0)));
        // Each row takes name, description and logo from the same index; adding a station means
        // adding one entry to all three lists and to links, plus a line here and in the matching
        // block of onSharedPreferenceChanged.
        Radio_Data.add(new Radio_Data(Radio_Name.get(1), Radio_description.get(1), Radio_ID.get(1)));
        Radio_Data.add(new Radio_Data(Radio_Name.get(2), Radio_description.get(2), Radio_ID.get(2)));
        Radio_Data.add(new Radio_Data(Radio_Name.get(3), Radio_description.get(3), Radio_ID.get(3)));
        Radio_Data.add(new Radio_Data(Radio_Name.get(4), Radio_description.get(4), Radio_ID.get(4)));
        Radio_Data.add(new Radio_Data(Radio_Name.get(5), Radio_description.get(5), Radio_ID.get(5)));
        Radio_Data.add(new Radio_Data(Radio_Name.get(6), Radio_description.get(6), Radio_ID.get(6)));
        Radio_Data.add(new Radio_Data(Radio_Name.get(7), Radio_description.get(7), Radio_ID.get(7)));
        Radio_Data.add(new Radio_Data(Radio_Name.get(8), Radio_description.get(8), Radio_ID.get(8)));
        Radio_Data.add(new Radio_Data(Radio_Name.get(9), Radio_description.get(9), Radio_ID.get(9)));
        Radio_Data.add(new Radio_Data(Radio_Name.get(10), Radio_description.get(10), Radio_ID.get(10)));
        Radio_Data.add(new Radio_Data(Radio_Name.get(11), Radio_description.get(11), Radio_ID.get(11)));
        Radio_Data.add(new Radio_Data(Radio_Name.get(12), Radio_description.get(12), Radio_ID.get(12)));
        Radio_Data.add(new Radio_Data(Radio_Name.get(13), Radio_description.get(13), Radio_ID.get(13)));
        Radio_Data.add(new Radio_Data(Radio_Name.get(14), Radio_description.get(14), Radio_ID.get(14)));
        Radio_Data.add(new Radio_Data(Radio_Name.get(15), Radio_description.get(15), Radio_ID.get(15)));
        Radio_Data.add(new Radio_Data(Radio_Name.get(16), Radio_description.get(16), Radio_ID.get(16)));
        Radio_Data.add(new Radio_Data(Radio_Name.get(17), Radio_description.get(17), Radio_ID.get(17)));
        Radio_Data.add(new Radio_Data(Radio_Name.get(18), Radio_description.get(18), Radio_ID.get(18)));
        Radio_Data.add(new Radio_Data(Radio_Name.get(19), Radio_description.get(19), Radio_ID.get(19)));
        Radio_Data.add(new Radio_Data(Radio_Name.get(20), Radio_description.get(20), Radio_ID.get(20)));
        Radio_Data.add(new Radio_Data(Radio_Name.get(21), Radio_description.get(21), Radio_ID.get(21)));
        Radio_Data.add(new Radio_Data(Radio_Name.get(22), Radio_description.get(22), Radio_ID.get(22)));
        Radio_Data.add(new Radio_Data(Radio_Name.get(23), Radio_description.get(23), Radio_ID.get(23)));
        Radio_Data.add(new Radio_Data(Radio_Name.get(24), Radio_description.get(24), Radio_ID.get(24)));
        Radio_Data.add(new Radio_Data(Radio_Name.get(25), Radio_description.get(25), Radio_ID.get(25)));
        Radio_Data.add(new Radio_Data(Radio_Name.get(26), Radio_description.get(26), Radio_ID.get(26)));
        Radio_Data.add(new Radio_Data(Radio_Name.get(27), Radio_description.get(27), Radio_ID.get(27)));
        Radio_Data.add(new Radio_Data(Radio_Name.get(28), Radio_description.get(28), Radio_ID.get(28)));
        Radio_Data.add(new Radio_Data(Radio_Name.get(29), Radio_description.get(29), Radio_ID.get(29)));
        Radio_Data.add(new Radio_Data(Radio_Name.get(30), Radio_description.get(30), Radio_ID.get(30)));
        Radio_Data.add(new Radio_Data(Radio_Name.get(31), Radio_description.get(31), Radio_ID.get(31)));

        listView = v.findViewById(R.id.listRadio);
        // Rows cannot be laid out until the RecyclerView has a layout manager; this one stacks
        // them vertically.
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        stop = v.findViewById(R.id.stopTrigger);
        radioName = v.findViewById(R.id.radioName);
        volumeSeekbar = v.findViewById(R.id.seekBar2);
        mNM = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        mAdView = v.findViewById(R.id.adView);
        defaultBandwidthMeter = new DefaultBandwidthMeter();
        // Data source used to fetch every stream over HTTP; its bandwidth meter is a separate
        // instance from the one given to track selection.
        dataSourceFactory = new DefaultDataSourceFactory(getActivity(), Util.getUserAgent(getActivity(), "mediaPlayerSample"), defaultBandwidthMeter);


        bandwidthMeter = new DefaultBandwidthMeter();
        extractorsFactory = new DefaultExtractorsFactory();
        // Adaptive selection picks tracks from the bandwidth estimate of the meter it is given.
        trackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);

        trackSelector = new DefaultTrackSelector(trackSelectionFactory);
        // The null check keeps an existing player if the view is rebuilt while the fragment lives,
        // so the stream that is playing is not replaced.
        if (player == null) {
            player = ExoPlayerFactory.newSimpleInstance(getActivity(), trackSelector);
        }

        // Registering this fragment as the option-button listener routes row taps to
        // onButtonClicked with the row position.
        Adapter = new R_Adapter(getActivity(), Radio_Data, "Radio");
        listView.setAdapter(Adapter);
        Adapter.setOnOptionButtonClickListener(this);
        mSharedPreference = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // From here on, any write to the default preferences reaches onSharedPreferenceChanged,
        // which may pause the player.
        mSharedPreference.registerOnSharedPreferenceChangeListener(this);

        final Animation buttonAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.buttonanim);


        // Sources are built once per URL up front; nothing is fetched until one of them is passed
        // to prepare.
        for (String url : links) {

            addRadio(radios, dataSourceFactory, extractorsFactory, url);
        }

        // Stop pauses rather than releasing, so the same player can be prepared again by the next
        // tap; it also hides the status text and clears the notification if one was posted.
        stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                player.setPlayWhenReady(false);
                v.startAnimation(buttonAnimation);
                radioName.setVisibility(View.GONE);
                // PlayingRad is left true here, so the check in onSharedPreferenceChanged does not
                // run its pause branch for this write; commit writes synchronously.
                SharedPreferences.Editor editor = mSharedPreference.edit();
                editor.putBoolean("PlayingFav", false);
                editor.putBoolean("PlayingRad", true);
                editor.commit();
                if (notiIsShowing) {
                    notifManager.cancelAll();
                }
            }
        });

        // The boolean result is not used here; only the offline message it may show matters at
        // startup.
        checkConnection(getContext());
        playerEvents();
        ads();
        volumeControl();
        return v;
    }

    /**
     * Binds the seek bar to the music stream volume: the bar runs from 0 to the stream maximum and
     * starts at the current level, so with a maximum of 15 and a current level of 7 the thumb sits
     * near the middle.
     */
    public void volumeControl() {

        try {
            audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
            volumeSeekbar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            // Progress is set before the listener is attached, so this initial value is not
            // written back to the audio manager.
            volumeSeekbar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));

            volumeSeekbar
                    .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            // Flag 0 changes the volume without showing the system volume panel;
                            // fromUser is not checked, so any later programmatic progress change
                            // also sets the volume.
                            audioManager.setStreamVolume(
                                    AudioManager.STREAM_MUSIC, progress, 0);
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {
                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                        }
                    });

        } catch (Exception e) {
            // Any exception during setup is only printed, and the bar is left without a listener
            // if it happens before setOnSeekBarChangeListener.
            e.printStackTrace();
        }
    }

    /**
     * Initialises the ads SDK, gives the banner a listener that does nothing, and starts loading
     * an interstitial so one can be ready when onButtonClicked reaches its fourth tap.
     */
    public void ads() {
        MobileAds.initialize(getActivity(), "ca-app-pub-0000000000000000~0000000000");
        mAdView.setAdListener(new AdListener() {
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

        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int i) {
                // Requests again right after a failed load so an interstitial may be ready by the
                // next fourth tap.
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
                // An interstitial is shown once per load, so a new one is requested as soon as the
                // shown one closes.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }

        });

    }

    /**
     * Returns true only when an active network exists and is Wi-Fi or mobile; any other network
     * type returns false without touching the status text, while no network at all shows the
     * connect prompt in radioName.
     */
    public boolean checkConnection(Context context) {
        final ConnectivityManager conMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null result means there is no active network; that case is handled by the else branch.
        final NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();

        if (activeNetwork != null) {

            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                return true;
            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                return true;
            }
        } else {
            radioName.setVisibility(View.VISIBLE);
            radioName.setText("Csatlakozzon az internethez!");
        }
        return false;
    }

    /**
     * Of all the callbacks, only onPlayerError acts: it shows a fixed error text in the status
     * line, and a later tap calls prepare again with a source for the chosen station.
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
                radioName.setVisibility(View.VISIBLE);
                radioName.setText("Error!");

            }

            @Override
            public void onPositionDiscontinuity(int reason) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

            @Override
            public void onSeekProcessed() {

            }

        });
    }

    /**
     * Unregisters first so a preference write during teardown no longer reaches the player; then
     * playback stops, the player is released and must not be used again, and the notification is
     * cleared if one was posted.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mSharedPreference.unregisterOnSharedPreferenceChangeListener(this);
        player.setPlayWhenReady(false);
        player.release();
        if (notiIsShowing) {
            notifManager.cancelAll();
        }
    }


    /**
     * Wraps one URL in an extractor-based source that reads through the shared data source factory
     * and picks a container extractor from the default set; the null handler and listener mean no
     * load-event callbacks are registered for the source itself.
     */
    private void addRadio(List<ExtractorMediaSource> radios, DataSource.Factory dataSourceFactory, ExtractorsFactory extractorsFactory, String uri) {
        radios.add(new ExtractorMediaSource(Uri.parse(uri), dataSourceFactory, extractorsFactory, null, null));
    }

    /**
     * Called with the tapped row's position, which indexes radios and Radio_Name directly.
     * Offline, it only shows a toast and returns before any notification work. Online, it prepares
     * the chosen source, starts playback, updates the preferences, status text and banner, may
     * show the interstitial, then posts or replaces the ongoing notification.
     */
    @Override
    public void onButtonClicked(int position) {

        if (checkConnection(getContext()) == true) {
            // Counted only when connected, so presses made while offline leave the count alone.
            click++;
            // Preparing with a new source drops whatever was loading or playing before, so
            // switching station needs no explicit stop.
            player.prepare(radios.get(position));
            radioName.setVisibility(View.VISIBLE);
            final SharedPreferences.Editor editor = mSharedPreference.edit();
            editor.putBoolean("PlayingFav", false);
            editor.putBoolean("PlayingRad", true);
            editor.commit();
            // Playback is requested after prepare; sound begins once enough of the stream has
            // buffered.
            player.setPlayWhenReady(true);
            radioName.setText("Hallgat " + Radio_Name.get(position));
            mAdView.isShown();
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView.setVisibility(View.VISIBLE);

            // Example: taps 1, 2 and 3 only load the banner; tap 4 shows the interstitial and
            // resets click to 0, so tap 8 is the next one that shows it.
            if (click == 4) {
                editor.putBoolean("PlayingFav", false);
                editor.putBoolean("PlayingRad", true);
                editor.commit();
                mInterstitialAd.show();
                click = 0;
            }
        } else {
            Toast.makeText(getActivity(), "Szüksége van internetkapcsolatra!", Toast.LENGTH_LONG).show();
            return;
        }
        //// notification
        String NOTIFICATION_CHANNEL_ID = getActivity().getString(R.string.channel_name);
        // The channel id comes from the channel_name resource and the channel's visible name from
        // channel_description, so on API 26 and later a changed channel_name value creates a new
        // channel.
        String description = getActivity().getString(R.string.channel_description);

        // The manager is fetched once and kept, because the stop button and onDestroy use it to
        // cancel notifications.
        if (notifManager == null) {
            notifManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        }

        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created only when missing; once it exists, the system keeps its
            // importance and vibration setting, so changing them here does not alter an existing
            // channel with the same id.
            if (notifManager.getNotificationChannel(NOTIFICATION_CHANNEL_ID) == null) {
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, description, importance);
                notificationChannel.enableVibration(true);
                notifManager.createNotificationChannel(notificationChannel);
            }

            builder = new NotificationCompat.Builder(getActivity(), NOTIFICATION_CHANNEL_ID);
            Intent intent = new Intent(getActivity(), MainActivity.class);
            // SINGLE_TOP with CLEAR_TOP brings an existing MainActivity to the front when the
            // notification is tapped, instead of stacking a new copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(getActivity(), 0, intent, 0);
            // The second setContentTitle replaces the first, so the station name is the title that
            // appears.
            builder.setContentTitle("Radio Hungary")
                    .setSmallIcon(android.R.drawable.ic_media_play)
                    .setContentTitle("Radio : Hallgat " + Radio_Name.get(position))
                    .setContentText("Kattintson az alkalmazás megnyitásához.")
                    .setContentIntent(pendingIntent).setOngoing(true);

        } else {
            // Before API 26 the channel id is ignored and a notification's prominence comes from
            // its own priority, hence PRIORITY_HIGH and the app's own icon in this branch.
            builder = new NotificationCompat.Builder(getActivity(), NOTIFICATION_CHANNEL_ID);
            Intent intent = new Intent(getActivity(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(getActivity(), 0, intent, 0);
            builder.setContentTitle("Radio Hungary")
                    .setSmallIcon(R.drawable.hungary)
                    .setContentTitle("Radio : Hallgat " + Radio_Name.get(position))
                    .setContentText("Kattintson az alkalmazás megnyitásához.")
                    .setContentIntent(pendingIntent)
                    .setOngoing(true)
                    .setPriority(NotificationCompat.PRIORITY_HIGH);

        }
        Notification notification = builder.build();
        // The fixed id 0 makes each tap replace the previous notification, so this method keeps at
        // most one on screen.
        notifManager.notify(0, notification);
        notiIsShowing = true;
    }

    /**
     * Registration is repeated on each resume; there is no matching unregister in onPause, so the
     * listener stays active until onDestroy.
     */
    @Override
    public void onResume() {
        super.onResume();
        mSharedPreference.registerOnSharedPreferenceChangeListener(this);
    }

    /**
     * Runs for each change to the app's default preferences, whatever the key, including the
     * writes this fragment makes itself. When PlayingRad reads false, or is missing so the default
     * false applies, playback is paused and the status line hidden; for example, a write of
     * PlayingRad=false stops the stream.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (sharedPreferences.getBoolean("PlayingRad", false) == false) {
            player.setPlayWhenReady(false);
            radioName.setVisibility(View.GONE);
        }

        // The row list is cleared and rebuilt from the unchanged name, description and logo lists,
        // so its contents after any change equal those set up in onCreateView.
        Radio_Data.clear();

        Radio_Data.add(new Radio_Data(Radio_Name.get(0), Radio_description.get(0), Radio_ID.get(0)));
        Radio_Data.add(new Radio_Data(Radio_Name.get(1), Radio_description.get(1), Radio_ID.get(1)));
        Radio_Data.add(new Radio_Data(Radio_Name.get(2), Radio_description.get(2), Radio_ID.get(2)));
        Radio_Data.add(new Radio_Data(Radio_Name.get(3), Radio_description.get(3), Radio_ID.get(3)));
        Radio_Data.add(new Radio_Data(Radio_Name.get(4), Radio_description.get(4), Radio_ID.get(4)));
        Radio_Data.add(new Radio_Data(Radio_Name.get(5), Radio_description.get(5), Radio_ID.get(5)));
        Radio_Data.add(new Radio_Data(Radio_Name.get(6), Radio_description.get(6), Radio_ID.get(6)));
        Radio_Data.add(new Radio_Data(Radio_Name.get(7), Radio_description.get(7), Radio_ID.get(7)));
        Radio_Data.add(new Radio_Data(Radio_Name.get(8), Radio_description.get(8), Radio_ID.get(8)));
        Radio_Data.add(new Radio_Data(Radio_Name.get(9), Radio_description.get(9), Radio_ID.get(9)));
        Radio_Data.add(new Radio_Data(Radio_Name.get(10), Radio_description.get(10), Radio_ID.get(10)));
        Radio_Data.add(new Radio_Data(Radio_Name.get(11), Radio_description.get(11), Radio_ID.get(11)));
        Radio_Data.add(new Radio_Data(Radio_Name.get(12), Radio_description.get(12), Radio_ID.get(12)));
        Radio_Data.add(new Radio_Data(Radio_Name.get(13), Radio_description.get(13), Radio_ID.get(13)));
        Radio_Data.add(new Radio_Data(Radio_Name.get(14), Radio_description.get(14), Radio_ID.get(14)));
        Radio_Data.add(new Radio_Data(Radio_Name.get(15), Radio_description.get(15), Radio_ID.get(15)));
        Radio_Data.add(new Radio_Data(Radio_Name.get(16), Radio_description.get(16), Radio_ID.get(16)));
        Radio_Data.add(new Radio_Data(Radio_Name.get(17), Radio_description.get(17), Radio_ID.get(17)));
        Radio_Data.add(new Radio_Data(Radio_Name.get(18), Radio_description.get(18), Radio_ID.get(18)));
        Radio_Data.add(new Radio_Data(Radio_Name.get(19), Radio_description.get(19), Radio_ID.get(19)));
        Radio_Data.add(new Radio_Data(Radio_Name.get(20), Radio_description.get(20), Radio_ID.get(20)));
        Radio_Data.add(new Radio_Data(Radio_Name.get(21), Radio_description.get(21), Radio_ID.get(21)));
        Radio_Data.add(new Radio_Data(Radio_Name.get(22), Radio_description.get(22), Radio_ID.get(22)));
        Radio_Data.add(new Radio_Data(Radio_Name.get(23), Radio_description.get(23), Radio_ID.get(23)));
        Radio_Data.add(new Radio_Data(Radio_Name.get(24), Radio_description.get(24), Radio_ID.get(24)));
        Radio_Data.add(new Radio_Data(Radio_Name.get(25), Radio_description.get(25), Radio_ID.get(25)));
        Radio_Data.add(new Radio_Data(Radio_Name.get(26), Radio_description.get(26), Radio_ID.get(26)));
        Radio_Data.add(new Radio_Data(Radio_Name.get(27), Radio_description.get(27), Radio_ID.get(27)));
        Radio_Data.add(new Radio_Data(Radio_Name.get(28), Radio_description.get(28), Radio_ID.get(28)));
        Radio_Data.add(new Radio_Data(Radio_Name.get(29), Radio_description.get(29), Radio_ID.get(29)));
        Radio_Data.add(new Radio_Data(Radio_Name.get(30), Radio_description.get(30), Radio_ID.get(30)));
        Radio_Data.add(new Radio_Data(Radio_Name.get(31), Radio_description.get(31), Radio_ID.get(31)));

        // notifyDataSetChanged rebinds every visible row, since no finer change is reported.
        Adapter.notifyDataSetChanged();

    }

}
