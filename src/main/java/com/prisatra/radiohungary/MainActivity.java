/*
 * Builds the main screen as a two-page ViewPager and starts LocalService. The adapter hands out a
 * RadioFragment for position 0 and a FavFragment for any other position. Page titles come from
 * string resources.
 */
package com.prisatra.radiohungary;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

/**
 * The app's start: a pager whose page 0 lists the stations and page 1 the favourites, both alive
 * at once, and the start of LocalService.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ViewPager pager = findViewById(R.id.pager);
        // FragmentPagerAdapter keeps each fragment it creates in the FragmentManager and calls
        // getItem only when that position has none yet, so each page fragment is built once per
        // manager.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new RadioFragment() : new FavFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.title_radio : R.string.title_fav);
            }
        });
        // This runs on every onCreate, including a recreation after a configuration change, so
        // LocalService gets a start request each time.
        startService(new Intent(this, LocalService.class));
    }
}
