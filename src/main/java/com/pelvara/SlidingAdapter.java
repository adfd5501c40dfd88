/*
 * Pager adapter that inflates a new page for each item in the list. Each page gets a random
 * two-colour gradient, scrollable text, copy and share buttons, a favourite toggle, and previous
 * and next buttons that ask the hosting PagerActivity to change page. Favourites are stored
 * through FavouriteList under a key built from the item's category and id. Pages are never reused:
 * instantiateItem inflates a fresh view and destroyItem removes it. No pager state is saved or
 * restored.
 */
package com.pelvara;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Parcelable;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;
import java.util.Random;

public class SlidingAdapter extends PagerAdapter {

    private final Context context;
    private final LayoutInflater inflater;
    private final List<ItemClass> statusList;

    SlidingAdapter(Context context, List<ItemClass> statusList) {
        this.context = context;
        this.statusList = statusList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the view that instantiateItem returned, so the cast holds.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return statusList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        View view = inflater.inflate(R.layout.item_view, container, false);
        TextView text = view.findViewById(R.id.text);
        TextView white = view.findViewById(R.id.white);
        TextView red = view.findViewById(R.id.red);
        LinearLayout body = view.findViewById(R.id.body);
        LinearLayout copy = view.findViewById(R.id.copy);
        // The favourite toggle is the view with id imgshare.
        LinearLayout favourite = view.findViewById(R.id.imgshare);
        LinearLayout share = view.findViewById(R.id.share);

        LinearLayout prev = view.findViewById(R.id.prev);
        LinearLayout next = view.findViewById(R.id.next);

        GradientDrawable gd;

        // There are 17 entries, matching nextInt(17), so both picks are valid indices. Equal picks
        // give a single flat colour.
        String[] colors = {"4682b4", "F8ED31", "000000", "F7931D", "ED1C24",
                "7A1777", "ED135A", "71BF43", "6a5acd", "8A52E9",
                "FFA72F", "FF641A", "FFC92B", "FF7765",
                "F7A23C", "376DF6", "21E8AC"};

        Random random1 = new Random();
        Random random2 = new Random();

        int index1 = random1.nextInt(17);
        int index2 = random2.nextInt(17);

        String c1 = "#" + colors[index1];
        String c2 = "#" + colors[index2];

        int x1 = Color.parseColor(c1);
        int x2 = Color.parseColor(c2);

        gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{x1, x2});
        gd.setCornerRadius(0f);
        body.setBackground(gd);

        text.setText(statusList.get(position).getStText());
        // Lets text longer than the TextView scroll inside it rather than being cut off.
        text.setMovementMethod(new ScrollingMovementMethod());

        String id;

        // Items from the favourites list already carry their full stored key as the id. Other
        // items get their category as a prefix: category "Cat" with id "7" gives the key "Cat7".
        // This keeps ids from different categories apart in one store.
        if (statusList.get(position).getStCat().equals("FAV"))
            id = statusList.get(position).getStId();
        else
            id = statusList.get(position).getStCat() + statusList.get(position).getStId();

        // The white and red views act as the off and on states of the favourite toggle, and
        // exactly one of them is visible.
        if (FavouriteList.isContains(context, id)) {
            white.setVisibility(View.GONE);
            red.setVisibility(View.VISIBLE);
        } else {
            red.setVisibility(View.GONE);
            white.setVisibility(View.VISIBLE);
        }

        copy.setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("text", statusList.get(position).getStText());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(context, "Copied", Toast.LENGTH_SHORT).show();
        });

        share.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            String shareBody = "Shayari";
            intent.putExtra(Intent.EXTRA_SUBJECT, shareBody);
            String msg = statusList.get(position).getStText() + "\n\n\nDownload the app \uD83D\uDC49 https://play.google.com/store/apps/details?id=com.True_Love_Shayari";

            intent.putExtra(Intent.EXTRA_TEXT, msg);
            context.startActivity(Intent.createChooser(intent, "Share Via"));
        });

        // Uses the id computed when the page was built, so the toggle and the initial icon check
        // use the same key.
        favourite.setOnClickListener(v -> {
            if (FavouriteList.isContains(context, id)) {
                FavouriteList.remove(context, id);
                red.setVisibility(View.GONE);
                white.setVisibility(View.VISIBLE);
            } else {
                // Stores the displayed text as the value. StatusActivity rebuilds favourite items
                // from these keys and values.
                FavouriteList.add(context, id, text.getText().toString());
                white.setVisibility(View.GONE);
                red.setVisibility(View.VISIBLE);
            }
        });

        prev.setOnClickListener(v -> {
            // When the pager is hosted by any other context, these buttons do nothing.
            if (context instanceof PagerActivity) {
                // Page 0 has no previous page, so the click is ignored there.
                if (position != 0) {
                    ((PagerActivity) context).callViewPager(position - 1);
                }
            }
        });

        next.setOnClickListener(v -> {
            if (context instanceof PagerActivity) {
                // Moves one page forward. The last page has no next one, so it stays put.
                if (position != getCount() - 1) {
                    ((PagerActivity) context).callViewPager(position + 1);
                }
            }
        });

        // Adds the page at index 0 of the container. The view itself is the key object that
        // isViewFromObject matches against.
        container.addView(view, 0);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Matches by identity with the view returned from instantiateItem.
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * Returning null means the pager keeps no adapter state across recreation, so restoreState has
     * nothing to read.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }
}
