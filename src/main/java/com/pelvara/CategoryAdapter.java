/*
 * Fills a RecyclerView with a fixed list of 29 category labels. Each row is a card with a random
 * two-color gradient and a slide-in animation. Tapping a card shows the interstitial ad held in a
 * static field when it is loaded. Otherwise it requests a new ad and opens StatusActivity with the
 * tapped label under the "Type" key. Every adapter built here shares that one static ad, and each
 * addCategory call replaces it at the end, so the click handler finds an instance.
 */
package com.pelvara;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

class CategoryAdapter {
    private static final Random r = new Random();

    /**
     * Shared by all adapters made in addCategory; each loadInterstitial call destroys the previous
     * instance and stores a new one here.
     */
    private static InterstitialAd interstitialAd;

    static void addCategory(RecyclerView recyclerView, final Activity activity) {
        // Captured by the anonymous adapter and its click listeners; its order decides row
        // positions and the label sent on a tap.
        final List<String> categoryList = new ArrayList<>();
        categoryList.add("Love Shayari");
        categoryList.add("Romantic Shayari");
        categoryList.add("Sad Shayari");
        categoryList.add("Bewafa Shayari");
        categoryList.add("Dosti Shayari");
        categoryList.add("Funny Shayari");
        categoryList.add("Good Morning Shayari");
        categoryList.add("Attitude Shayari");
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
        // A new anonymous adapter is created on every call and replaces whatever adapter the view
        // already had.
        recyclerView.setAdapter(new RecyclerView.Adapter<ItemViewHolder>() {

            @NonNull
            @Override
            public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                     int viewType) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cate, parent, false);
                return new ItemViewHolder(itemView);
            }

            @Override
            public void onBindViewHolder(@NonNull ItemViewHolder holder, final int position) {
                holder.textView.setText(categoryList.get(position));

                // Seventeen hex codes without the leading #, which is added below; the bound 17
                // passed to nextInt must match this length, or an index past the end throws.
                String[] colorLight = {"4682b4", "F8ED31", "000000", "F7931D", "ED1C24",
                        "7A1777", "ED135A", "71BF43",
                        "6a5acd", "8A52E9", "FFA72F", "FF641A", "FFC92B", "FF7765",
                        "F7A23C", "376DF6", "21E8AC"};



                Random r1 = new Random();
                Random r2 = new Random();


                // Two independent picks in 0..16, so both ends can be the same color; for example
                // i1 = 2 and i2 = 13 give a left-to-right gradient from "#000000" to "#FF7765".
                int i1 = r1.nextInt(17);
                int i2 = r2.nextInt(17);


                String c1 = "#" + colorLight[i1];
                String c2 = "#" + colorLight[i2];


                // Colors are picked again on every bind, so a card scrolled away and back usually
                // gets a new gradient.
                GradientDrawable gd = new GradientDrawable(
                        GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.parseColor(c1), Color.parseColor(c2)});
                gd.setCornerRadius(0f);

                holder.cardView.setBackground(gd);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (interstitialAd.isAdLoaded()) {
                            interstitialAd.show();
                        } else {
                            loadInterstitial(activity);
                            Intent intent = new Intent(activity, StatusActivity.class);
                            // position is the final parameter captured at bind time, so it matches
                            // the label set on this holder.
                            intent.putExtra("Type", categoryList.get(position));
                            activity.startActivity(intent);
                        }

                    }
                });
                // The animation restarts on every bind, including when rows are recycled during
                // scrolling.
                setBottomAnimation(holder.itemView, activity);
            }

            @Override
            public int getItemCount() {
                return categoryList.size();
            }
        });

        // Runs before any row can be tapped, so interstitialAd is non-null when the click handler
        // dereferences it.
        loadInterstitial(activity);
    }

    private static void setBottomAnimation(View itemView, Activity activity) {
        itemView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.item_from_botton));
    }

    /**
     * Replaces the shared instance rather than reloading it. Any earlier instance is destroyed
     * first.
     */
    private static void loadInterstitial(Activity activity) {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = new InterstitialAd(activity, activity.getResources().getString(R.string.interstitial));
        interstitialAd.loadAd();
    }

    private static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        CardView cardView;

        /**
         * Looks up the card and the label once per inflated row, so binding does not repeat the
         * findViewById calls.
         */
        ItemViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.body);
            textView = itemView.findViewById(R.id.catName);
        }
    }
}
