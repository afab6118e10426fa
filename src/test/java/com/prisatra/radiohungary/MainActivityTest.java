/*
 * Robolectric tests that drive MainActivity as a user would, all from the same setup. launch()
 * resets the static play counters, registers playable streams, sets the music volume, builds the
 * activity, then finds the two page fragments that the pager created. The helpers scroll, tap and
 * press stop inside a page's own view, then idle the main looper so posted player and UI work runs
 * before anything is checked. Results are read from the shadowed MediaPlayer inside each page's
 * player, from notifications, toasts, default SharedPreferences and the count of "Ads" log lines.
 */
package com.prisatra.radiohungary;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** The jobs of shared/JOBS.md, each from MainActivity as Robolectric launches it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Tapping station row 1 is expected to play CLASS_FM, and favourite row 1, after rows 2 and 0
     * are starred, is expected to play INFO.
     */
    private static final String RETRO = "http://stream.retroradio.hu/retroradio_aacplus_64.m4a";
    private static final String CLASS_FM = "http://icast.connectmedia.hu:80/4790/live.mp3";
    private static final String INFO = "http://79.172.209.223:8400/stream";

    private MainActivity activity;
    private RadioFragment radio;
    private FavFragment fav;
    private SharedPreferences prefs;
    private ShadowNotificationManager notifications;

    @Before
    public void launch() {
        // The play counts are static and outlive one test in Robolectric's sandbox.
        RadioFragment.click = 0;
        FavFragment.click = 0;
        // Registered streams stand in for the stations' servers; other links stay unknown.
        for (String link : new String[] {RETRO, CLASS_FM, INFO}) {
            // A MediaInfo of 3,600,000 ms with a preparation delay of 0 lets prepareAsync complete
            // on the next looper idle. Row 5 is expected to fail because its link is not one of
            // these three.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(link), new MediaInfo(3_600_000, 0));
        }
        Context context = RuntimeEnvironment.getApplication();
        ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, 4, 0);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling lets the pager attach both page fragments before getFragments is read.
        shadowOf(getMainLooper()).idle();
        // If either fragment is missing, its field stays null and every test using that page fails
        // on a null pointer.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof RadioFragment) radio = (RadioFragment) f;
            if (f instanceof FavFragment) fav = (FavFragment) f;
        }
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        notifications = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * Both pages use the id listRadio, so the lookup goes through the given page's view to pick
     * the right list.
     */
    private RecyclerView list(Fragment page) {
        return page.getView().findViewById(R.id.listRadio);
    }

    /**
     * The RecyclerView binds holders only for rows that are laid out, so the row is scrolled into
     * view and the looper idled. Without this, findViewHolderForAdapterPosition returns null for
     * far rows such as 31.
     */
    private View row(Fragment page, int position) {
        list(page).scrollToPosition(position);
        shadowOf(getMainLooper()).idle();
        return list(page).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The idle runs the posted prepare or error callbacks, so after it a registered stream is
     * STARTED and a failing one has reported its error.
     */
    private void tap(Fragment page, int position) {
        row(page, position).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private void stop(Fragment page) {
        page.getView().findViewById(R.id.stopTrigger).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private TextView name(Fragment page) {
        return page.getView().findViewById(R.id.radioName);
    }

    /**
     * This reads the fragment's private field "player" and that player's "mediaPlayer" field by
     * reflection. Renaming either field breaks every playback assertion.
     */
    private ShadowMediaPlayer player(Fragment page) {
        Object exoPlayer = ReflectionHelpers.getField(page, "player");
        return shadowOf((MediaPlayer) ReflectionHelpers.getField(exoPlayer, "mediaPlayer"));
    }

    /**
     * There is no idle here: preference checks read the value straight away, and the next row()
     * call idles before looking at views.
     */
    private void toggleStar(Fragment page, int position) {
        row(page, position).findViewById(R.id.favButton).performClick();
    }

    /**
     * getCreatedFromResId tells which drawable resource the star currently shows, for comparison
     * with R.drawable ids.
     */
    private int starIcon(Fragment page, int position) {
        ImageView star = row(page, position).findViewById(R.id.favButton);
        return shadowOf(star.getDrawable()).getCreatedFromResId();
    }

    /**
     * Passing null makes getActiveNetworkInfo return null, which the pages are expected to treat
     * as offline.
     */
    private void setNetwork(NetworkInfo network) {
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(network);
    }

    /**
     * ShadowLog keeps the log lines of the whole test, so this count only grows within a test.
     */
    private int interstitials() {
        return ShadowLog.getLogsForTag("Ads").size();
    }

    @Test
    public void startShowsBothPagesAndStartsTheServiceInTheForeground() {
        assertTrue(radio.isAdded() && radio.getView() != null);
        assertTrue(fav.isAdded() && fav.getView() != null);
        // getNextStartedService takes the intent from the activity's queue of started services.
        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(LocalService.class.getName(), started.getComponent().getClassName());
        // The shadowed startService only records the intent, so the service is created by hand
        // from that intent to check its foreground notification, id 101.
        LocalService service = Robolectric.buildService(LocalService.class, started).create().get();
        assertEquals(101, shadowOf(service).getLastForegroundNotificationId());
        assertNotNull(shadowOf(service).getLastForegroundNotification().getSmallIcon());
    }

    @Test
    public void stationListShowsTheCatalogueInOrder() {
        RecyclerView.Adapter adapter = list(radio).getAdapter();
        // The catalogue has 32 entries, so 31 is the last valid position used below.
        assertEquals(32, adapter.getItemCount());
        View first = row(radio, 0);
        assertEquals("Retro Radio", ((TextView) first.findViewById(R.id.item)).getText().toString());
        assertEquals("90s", ((TextView) first.findViewById(R.id.textView1)).getText().toString());
        assertEquals(R.drawable.retro, shadowOf(((ImageView) first.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());
        View last = row(radio, 31);
        assertEquals("Pannónia Rádió", ((TextView) last.findViewById(R.id.item)).getText().toString());
        assertEquals(R.drawable.pannoia, shadowOf(((ImageView) last.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tappingAStationPlaysItAndPostsTheNotification() {
        tap(radio, 1);
        assertEquals(State.STARTED, player(radio).getState());
        assertEquals(DataSource.toDataSource(CLASS_FM), player(radio).getDataSource());
        assertEquals("Hallgat Class FM", name(radio).getText().toString());
        assertEquals(View.VISIBLE, name(radio).getVisibility());
        assertEquals(View.VISIBLE, radio.getView().findViewById(R.id.adView).getVisibility());
        // Playing from the station page sets PlayingRad and clears PlayingFav. The favourites test
        // checks the reverse.
        assertTrue(prefs.getBoolean("PlayingRad", false));
        assertFalse(prefs.getBoolean("PlayingFav", true));
        // getNotification(0) looks up the notification posted with id 0 and no tag, the one the
        // pages are expected to post and cancel.
        Notification n = notifications.getNotification(0);
        assertEquals("Radio : Hallgat Class FM", n.extras.getString(Notification.EXTRA_TITLE));
        assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        Intent opens = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void offlineTapPlaysNothingAndAsksForTheInternet() {
        setNetwork(null);
        tap(radio, 0);
        // IDLE, not PAUSED, shows that no data source was set, so an offline tap never reached the
        // player.
        assertEquals(State.IDLE, player(radio).getState());
        assertEquals(0, notifications.size());
        assertEquals("Szüksége van internetkapcsolatra!", ShadowToast.getTextOfLatestToast());
        assertEquals("Csatlakozzon az internethez!", name(radio).getText().toString());
    }

    @Test
    public void stopPausesHidesTheNameAndClearsTheNotification() {
        tap(radio, 0);
        stop(radio);
        // Stop is expected to pause, not release. The player reaches END only when the fragment is
        // removed, as shown further down.
        assertEquals(State.PAUSED, player(radio).getState());
        assertEquals(View.GONE, name(radio).getVisibility());
        assertEquals(0, notifications.size());
    }

    @Test
    public void volumeBarStartsAtAndSetsTheMusicVolume() {
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        SeekBar bar = radio.getView().findViewById(R.id.seekBar2);
        assertEquals(4, bar.getProgress());
        bar.setProgress(9);
        assertEquals(9, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void starTogglesTheFavourite() {
        toggleStar(radio, 0);
        assertTrue(prefs.getBoolean("Retro Radio", false));
        assertEquals(R.drawable.ic_star_y, starIcon(radio, 0));
        assertEquals("Retro Radio hozzáadva a kedvencekhez!", ShadowToast.getTextOfLatestToast());
        toggleStar(radio, 0);
        assertFalse(prefs.getBoolean("Retro Radio", true));
        assertEquals(R.drawable.ic_star_white, starIcon(radio, 0));
        assertEquals("Retro Radio törölve a kedvencek közül!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouritesPageListsTheStarredStationsAndPlaysThem() {
        // The favourites list starts empty because launch() does not clear preferences between
        // tests.
        assertEquals(0, list(fav).getAdapter().getItemCount());
        toggleStar(radio, 2);
        toggleStar(radio, 0);
        // Rows 2 and 0 are starred in that order, but the first favourite is the station of row 0,
        // so favourites follow catalogue order.
        assertEquals(2, list(fav).getAdapter().getItemCount());
        assertEquals("Retro Radio", ((TextView) row(fav, 0).findViewById(R.id.item)).getText().toString());
        tap(fav, 1);
        assertEquals(State.STARTED, player(fav).getState());
        assertEquals(DataSource.toDataSource(INFO), player(fav).getDataSource());
        assertEquals("Hallgat InfoRádió", name(fav).getText().toString());
        assertTrue(prefs.getBoolean("PlayingFav", false));
        assertFalse(prefs.getBoolean("PlayingRad", true));
        assertEquals("Favorite : Hallgat InfoRádió", notifications.getNotification(0).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void playingOrStoppingOnOnePagePausesTheOther() {
        // Starring row 0 first gives the favourites page a row 0 to tap. Then stopping on the
        // station page is expected to pause the favourites player too.
        toggleStar(radio, 0);
        tap(radio, 1);
        tap(fav, 0);
        assertEquals(State.PAUSED, player(radio).getState());
        assertEquals(View.GONE, name(radio).getVisibility());
        assertEquals(State.STARTED, player(fav).getState());
        stop(radio);
        assertEquals(State.PAUSED, player(fav).getState());
        assertEquals(View.GONE, name(fav).getVisibility());
    }

    @Test
    public void aStreamThatFailsShowsError() {
        tap(radio, 5);
        assertEquals("Error!", name(radio).getText().toString());
    }

    @Test
    public void everyFourthPlayShowsTheInterstitial() {
        // launch() resets the counter to 0. Taps 1-3 show nothing, tap 4 shows the first
        // interstitial, and taps 5-8 bring the second at tap 8, so one shows at each multiple of
        // four.
        for (int i = 0; i < 3; i++) tap(radio, 0);
        assertEquals(0, interstitials());
        tap(radio, 0);
        assertEquals(1, interstitials());
        for (int i = 0; i < 4; i++) tap(radio, 0);
        assertEquals(2, interstitials());
    }

    @Test
    public void serviceBindsToItselfAndClearsItsNotifications() {
        ServiceController<LocalService> controller = Robolectric.buildService(LocalService.class).create();
        LocalService service = controller.get();
        // onBind is expected to return a LocalBinder whose getService gives back the same
        // instance.
        IBinder binder = service.onBind(new Intent());
        assertSame(service, ((LocalService.LocalBinder) binder).getService());
        controller.destroy();
        assertEquals(0, notifications.size());
        // A second service instance is created, then a tap posts a notification, so onTaskRemoved
        // has one to cancel.
        LocalService again = Robolectric.buildService(LocalService.class).create().get();
        tap(radio, 0);
        again.onTaskRemoved(new Intent());
        assertEquals(0, notifications.size());
    }

    // The rules the jobs rest on.

    @Test
    public void favouritesFollowAStarClearedOnTheirOwnPage() {
        // The star is cleared on the favourites page, yet row 0 of the station page shows the
        // white star. Both pages keep the favourite in the same preference key.
        toggleStar(radio, 0);
        toggleStar(fav, 0);
        assertEquals(0, list(fav).getAdapter().getItemCount());
        assertEquals(R.drawable.ic_star_white, starIcon(radio, 0));
    }

    @Test
    public void aPageKeepsOnePlayerWhenItsViewIsRebuiltAndReleasesItWhenThePageGoes() {
        toggleStar(radio, 0);
        FragmentManager fragments = activity.getSupportFragmentManager();
        for (Fragment page : new Fragment[] {radio, fav}) {
            tap(page, 0);
            ShadowMediaPlayer playing = player(page);
            // Detach and attach rebuild the fragment's view but keep the instance, so stop on the
            // new view must still pause the player captured before.
            fragments.beginTransaction().detach(page).commitNow();
            fragments.beginTransaction().attach(page).commitNow();
            stop(page);
            assertEquals(State.PAUSED, playing.getState());
            // Removing the fragment is expected to release its player, which puts the MediaPlayer
            // in END.
            fragments.beginTransaction().remove(page).commitNow();
            assertEquals(State.END, playing.getState());
        }
    }

    @Test
    public void anOfflinePressNeitherCountsNorNotifiesOnEitherPage() {
        toggleStar(radio, 0);
        // Each page has its own static counter, reset to 0, so the same numbers hold for both:
        // three online taps count 1-3, and the offline tap must not count. The next online tap is
        // then the fourth, and exactly one more interstitial appears.
        for (Fragment page : new Fragment[] {radio, fav}) {
            for (int i = 0; i < 3; i++) tap(page, 0);
            // The active network is saved before going offline so it can be restored for the last
            // tap.
            NetworkInfo online = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            ((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
            setNetwork(null);
            tap(page, 0);
            assertEquals(0, notifications.size());
            setNetwork(online);
            int before = interstitials();
            tap(page, 0);
            assertEquals(before + 1, interstitials());
        }
    }
}
