/*
 * Shows a swipeable pager of the entries held in StatusActivity's static statusList, starting at
 * the page named by the "Position" extra. The toolbar title is the "Type" extra, or a fixed
 * favourites title when it is "FAV". Page selections and the initial jump share one counter; on
 * reaching 15 the interstitial is shown if loaded or replaced if not, and the counter resets to 0.
 * A banner ad is placed and released as on the home screen.
 */
package com.pelvara;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;

import java.util.List;
import java.util.Objects;

public class PagerActivity extends AppCompatActivity {
    private ViewPager mPager;

    private AdView adView;
    private InterstitialAd interstitialAd;

    /**
     * Counts page changes toward the interstitial threshold; both onPageSelected and callViewPager
     * increment it.
     */
    private int count = 0;

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pager);


        AudienceNetworkAds.initialize(this);

        adView = new AdView(this, getResources().getString(R.string.banner), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.ad_container);

        // Add the banner ad to the ad container
        adContainer.addView(adView);

        adView.loadAd();

        loadInterstitial();

        Toolbar toolbar = findViewById(R.id.stoolbar);
        setSupportActionBar(toolbar);
        // Extras must be present or requireNonNull throws NullPointerException; the annotation
        // above silences the null warning on type.
        String type = Objects.requireNonNull(getIntent().getExtras()).getString("Type");
        if (type.equals("FAV")) {
            Objects.requireNonNull(getSupportActionBar()).setTitle("Favourite Shayari");
        } else {
            Objects.requireNonNull(getSupportActionBar()).setTitle(type);
        }
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The navigation arrow triggers the same back handling as the system back button.
        toolbar.setNavigationOnClickListener(view -> super.onBackPressed());

        mPager = findViewById(R.id.pager);

        // Reads the list StatusActivity keeps in a static field, so it must already be filled when
        // this activity starts.
        List<ItemClass> statusList = StatusActivity.statusList;
        SlidingAdapter mAdapter = new SlidingAdapter(this, statusList);
        mPager.setAdapter(mAdapter);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // For example, when count is 14 the next selection makes it 15, which triggers the
                // ad check and resets count to 0.
                count = count + 1;

                // Show an interstitial every 15 page changes
                if (count == 15) {
                    if (interstitialAd.isAdLoaded()) {
                        interstitialAd.show();
                    } else {
                        loadInterstitial();
                    }
                    count = 0;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The "Position" extra is a string parsed to an int; Integer.parseInt throws
        // NumberFormatException on non-numeric text.
        callViewPager(Integer.parseInt(Objects.requireNonNull(getIntent().getExtras()).getString("Position")));
    }

    /**
     * Counts toward the same threshold as a swipe before jumping to the given page.
     */
    void callViewPager(int position) {

        count = count + 1;

        if (count == 15) {
            if (interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            } else {
                loadInterstitial();
            }
            count = 0;
        }
        mPager.setCurrentItem(position);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        adView.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }

    /**
     * Destroys any previous ad before creating and loading a new one, so onDestroy releases only
     * the current instance.
     */
    private void loadInterstitial() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.interstitial));
        interstitialAd.loadAd();
    }
}
