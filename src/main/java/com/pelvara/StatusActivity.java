/*
 * Shows one category of texts, or the saved favourites, in a vertical list with a banner ad and
 * native ads placed between rows. The required "Type" extra picks the source. The value "FAV"
 * builds items from FavouriteList entries, and any other value reads the asset "<type>.json" as an
 * array of objects. The items go into the public static statusList, which each onCreate replaces,
 * so code reading it sees the list from the most recently created instance. The list is shown by a
 * RecyclerAdapter wrapped in a native ad adapter.
 */
package com.pelvara;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatusActivity extends AppCompatActivity {

    public static List<ItemClass> statusList;
    private String jsonData = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_status);

        //----------------------------Start Banner Ads-------------------------------------//
        AudienceNetworkAds.initialize(this);
        // The banner placement id comes from string resources, and the view is added to
        // ad_container before loading.
        AdView adView = new AdView(this, getResources().getString(R.string.banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.ad_container);
        adContainer.addView(adView);
        adView.loadAd();
        //------------------------------End Banner Ads------------------------------------//

        //----------------------------Start Interstitial Ads-------------------------------------//
        loadInterstitial();
        //------------------------------End Interstitial Ads------------------------------------//

        Toolbar toolbar = findViewById(R.id.stoolbar);
        setSupportActionBar(toolbar);

        // The extras must exist and must contain "Type". requireNonNull throws when there are no
        // extras.
        String type = Objects.requireNonNull(getIntent().getExtras()).getString("Type");

        // "FAV" selects the fixed favourites title, and any other type is shown as the title
        // itself.
        if (type.equals("FAV"))
            Objects.requireNonNull(getSupportActionBar()).setTitle("Favourite Shayari");
        else
            Objects.requireNonNull(getSupportActionBar()).setTitle(type);

        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The toolbar's up arrow behaves like the back button.
        toolbar.setNavigationOnClickListener(v -> StatusActivity.super.onBackPressed());

        LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        RecyclerView recyclerView = findViewById(R.id.RecycleView);
        recyclerView.setLayoutManager(llm);
        recyclerView.setHasFixedSize(true);

        statusList = new ArrayList<>();

        if (type.equals("FAV")) {
            Map<String, ?> favourites = FavouriteList.getAll(this);
            if (favourites.isEmpty())
                Toast.makeText(this, "Favourite list is empty", Toast.LENGTH_SHORT).show();
            for (Map.Entry<String, ?> entry : favourites.entrySet()) {
                // Each favourite's key and value become an item with category "FAV", so
                // SlidingAdapter uses the stored key unchanged when toggling.
                ItemClass item = new ItemClass(entry.getKey(), entry.getValue().toString(), type);
                statusList.add(item);
            }
        } else {
            // For example, type "Cat" reads the asset "Cat.json".
            String fileName = type + ".json";
            try {
                InputStream is = getAssets().open(fileName);
                // The buffer is sized from available() and filled by a single read call.
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                jsonData = new String(buffer, StandardCharsets.UTF_8);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            try {
                // If the asset failed to open, jsonData is still empty. The JSON parse then fails
                // and the list stays empty.
                JSONArray data = new JSONArray(jsonData);

                for (int i = 0; i < data.length(); i++) {
                    JSONObject jsonObject = data.getJSONObject(i);
                    // Each element needs string fields "Joksno" and "Uname". A missing field
                    // throws JSONException, which ends the loop and keeps the items added before
                    // it.
                    ItemClass item = new ItemClass(jsonObject.getString("Joksno"), jsonObject.getString("Uname"), type);
                    statusList.add(item);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        RecyclerAdapter adapter = new RecyclerAdapter(statusList, this, type);
        // The builder wraps the content adapter so that a native ad appears after every 5 content
        // rows.
        FBNativeAdAdapter fbNativeAdAdapter = FBNativeAdAdapter.Builder.with(getResources().getString(R.string.nativeid), adapter)
                .adItemInterval(5)
                .build();
        recyclerView.setAdapter(fbNativeAdAdapter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Starts loading an interstitial ad with the placement id from string resources.
     */
    private void loadInterstitial() {
        InterstitialAd interstitialAd = new InterstitialAd(this, getResources().getString(R.string.interstitial));
        interstitialAd.loadAd();
    }
}
