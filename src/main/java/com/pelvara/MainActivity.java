/*
 * Home screen that starts the Audience Network SDK, shows a banner and preloads an interstitial.
 * It wires the drawer and several cards to one onClick dispatcher. The category card hides the
 * home layout and shows a one-column list filled by CategoryAdapter, and back restores the home
 * layout. The cards that navigate first check the interstitial: a loaded ad is shown, otherwise a
 * new one is requested and the target is started. categoryList feeds the random pick behind the
 * today card.
 */
package com.pelvara;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Closed before leaving for the policy, share, contact and about items that sit in it.
     */
    private DrawerLayout drawerLayout;
    /**
     * Home content; it swaps visibility with recyclerView when the category list is opened or
     * closed with back.
     */
    private LinearLayout linearLayout;
    private AdView adView;
    /**
     * Replaced by loadInterstitial, which destroys the old instance first; onClick and onDestroy
     * dereference it, so it must be set during onCreate.
     */
    private InterstitialAd interstitialAd;
    private RecyclerView recyclerView;
    private List<String> categoryList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Initialization runs before the banner and the interstitial are created below.
        AudienceNetworkAds.initialize(this);

        adView = new AdView(this, getResources().getString(R.string.banner), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.ad_container);

        // Add the banner ad to the ad container
        adContainer.addView(adView);

        adView.loadAd();

        // Preloads an ad so interstitialAd is non-null before any click can reach onClick.
        loadInterstitial();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        drawerLayout = findViewById(R.id.drawer);
        // The same string is passed for both the open and the close accessibility descriptions.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.app_name, R.string.app_name);
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        // Matches the toolbar's drawer icon to the drawer's current open or closed state.
        actionBarDrawerToggle.syncState();
        CardView cardView = findViewById(R.id.today);
        cardView.setOnClickListener(this);
        CardView cardViewCategory = findViewById(R.id.category);
        cardViewCategory.setOnClickListener(this);
        CardView more = findViewById(R.id.more);
        more.setOnClickListener(this);
        CardView rateUs = findViewById(R.id.rateus);
        rateUs.setOnClickListener(this);
        CardView favorite = findViewById(R.id.favorite);
        favorite.setOnClickListener(this);

        LinearLayout policy = findViewById(R.id.policy);
        policy.setOnClickListener(this);
        LinearLayout about = findViewById(R.id.about);
        about.setOnClickListener(this);
        LinearLayout rate = findViewById(R.id.rate);
        rate.setOnClickListener(this);
        LinearLayout contact = findViewById(R.id.contact);
        contact.setOnClickListener(this);
        LinearLayout share = findViewById(R.id.shareapp);
        share.setOnClickListener(this);

        linearLayout = findViewById(R.id.linear);

        recyclerView = findViewById(R.id.recyclerview);
        // The list is laid out with a single-column grid, since a span count of 1 places one card
        // per row.
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(layoutManager);

        // Used only by getRandomElement for the today card; its order differs from the list in
        // CategoryAdapter, which has no effect on a random pick.
        categoryList = new ArrayList<>();
        categoryList.add("Attitude Shayari");
        categoryList.add("Love Shayari");
        categoryList.add("Sad Shayari");
        categoryList.add("Bewafa Shayari");
        categoryList.add("Dosti Shayari");
        categoryList.add("Funny Shayari");
        categoryList.add("Romantic Shayari");
        categoryList.add("Good Morning Shayari");
        categoryList.add("Good Night Shayari");
        categoryList.add("Royal Shayari");
        categoryList.add("Birthday Shayari");
        categoryList.add("Motivational Shayari");
        categoryList.add("Miss You Shayari");
        categoryList.add("Best Wishes Shayari");
        categoryList.add("Two Line Shayari");
        categoryList.add("All In One Shayari");
        categoryList.add("Valentine's All Day Shayari");
        categoryList.add("Other Shayari");
        categoryList.add("Republic Day Shayari");
        categoryList.add("Independence Day Shayari");
        categoryList.add("God Shayari");
        categoryList.add("Happy Navratri Shayari");
        categoryList.add("Diwali Shayari");
        categoryList.add("Christmas Shayari");
        categoryList.add("New Year Shayari");
        categoryList.add("Makar Sankranti Shayari");
        categoryList.add("Holi Shayari");
        categoryList.add("Ganesha Shayari");
        categoryList.add("Janmashtami Shayari");

    }

    /**
     * Resource ids are compared with if/else rather than switch, and this suppresses the lint
     * check that flags ids used as constants.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.policy) {
            drawerLayout.closeDrawer(GravityCompat.START);
            Intent i = new Intent(Intent.ACTION_VIEW);
            // Opens the privacy policy page in whatever app handles web links.
            i.setData(Uri.parse("https://shayari-app.example/privacy-policy"));
            startActivity(i);
        } else if (v.getId() == R.id.rate) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            // Opens this app's store listing.
            i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.True_Love_Shayari"));
            startActivity(i);
        } else if (v.getId() == R.id.shareapp) {
            drawerLayout.closeDrawer(GravityCompat.START);
            // Plain-text share through a system chooser, titled "Share Via", with a fixed subject
            // and a body that contains a download link.
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            String shareSubBody = "Millions of free shayari with verious category.\n\nDownload the app \ud83d\udc49 https://play.google.com/store/apps/details?id=com.True_Love_Shayari";
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "LOVE SHAYARI");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareSubBody);
            startActivity(Intent.createChooser(sharingIntent, "Share Via"));
        } else if (v.getId() == R.id.contact) {
            drawerLayout.closeDrawer(GravityCompat.START);
            // Builds an smsto: URI and limits the intent to a single messaging package.
            Uri uri = Uri.parse("smsto:" + "0000000000");
            Intent i = new Intent(Intent.ACTION_SENDTO, uri);
            i.setPackage("com.whatsapp");
            startActivity(i);
        } else if (v.getId() == R.id.about) {
            drawerLayout.closeDrawer(GravityCompat.START);
            // The positive button has an empty handler; tapping it still dismisses the dialog, and
            // setCancelable(true) also lets back or an outside tap close it.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("About App")
                    .setMessage(R.string.about)
                    .setCancelable(true)
                    .setPositiveButton("Got It", (dialog, id) -> {
                    });
            AlertDialog alert = builder.create();
            alert.show();
        } else if (v.getId() == R.id.category) {
            if (interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            } else {
                loadInterstitial();
            }
            linearLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // Each tap builds a new adapter and replaces CategoryAdapter's static ad, separate
            // from this activity's own ad.
            CategoryAdapter.addCategory(recyclerView, this);
        } else if (v.getId() == R.id.today) {
            Intent intent = new Intent(this, StatusActivity.class);
            // The extra is read by StatusActivity under "Type"; here it holds one of the 29 labels
            // chosen at random.
            intent.putExtra("Type", getRandomElement(categoryList));
            if (interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            } else {
                loadInterstitial();
                startActivity(intent);
            }
        } else if (v.getId() == R.id.more) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Poetry+Studio"));
            if (interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            } else {
                loadInterstitial();
                startActivity(i);
            }
        } else if (v.getId() == R.id.rateus) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.True_Love_Shayari"));
            if (interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            } else {
                loadInterstitial();
                startActivity(i);
            }
        } else if (v.getId() == R.id.favorite) {
            Intent i = new Intent(this, StatusActivity.class);
            // "FAV" is a marker value sent instead of a category label; PagerActivity checks for
            // the same string to set its title.
            i.putExtra("Type", "FAV");
            if (interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            } else {
                loadInterstitial();
                startActivity(i);
            }
        }
    }

    /**
     * Creates a new Random per call and picks an index in 0..size-1; for the 29 labels that is
     * 0..28. An empty list would make nextInt(0) throw IllegalArgumentException.
     */
    private String getRandomElement(List<String> list) {

        Random rand = new Random();

        return list.get(rand.nextInt(list.size()));
    }

    @Override
    public void onBackPressed() {
        // When the category list is showing, back returns to the home layout instead of leaving
        // the activity.
        if (recyclerView.getVisibility() == View.VISIBLE) {
            recyclerView.setVisibility(View.GONE);
            linearLayout.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases both ad objects before the activity is torn down.
        adView.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }

    /**
     * Destroys the previous ad before creating and loading a new one, so at most one interstitial
     * is held by this activity.
     */
    private void loadInterstitial() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.interstitial));
        interstitialAd.loadAd();
    }
}
