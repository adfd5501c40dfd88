/*
 * Robolectric tests of the pager that opens when a list row is tapped. They check which entry it
 * starts on, copy and share, and the prev and next buttons with their bounds. They also check the
 * heart that saves or removes a favourite, which is then seen again through the home screen's
 * favourite card. The helpers reuse StatusActivityTest to open the Love Shayari list, and find the
 * current page by matching its text.
 */
package com.pelvara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * row reads holders through findViewHolderForAdapterPosition, which finds only rows that are laid
 * out, so the tall screen keeps every tapped row on it.
 */
@Config(qualifiers = "h3000dp")
public class PagerActivityTest extends AppTest {

    /** Taps the entry at the given row of the Love Shayari list and opens the pager. */
    private static Activity openEntry(Activity status, int row) throws Exception {
        // The row's click starts the pager, and follow builds that activity from the started
        // intent.
        StatusActivityTest.row(status, row).performClick();
        return follow(status);
    }

    /** The page of the pager's current entry. */
    private static View page(Activity pager) {
        // Idling lets the pager create its pages after a click or setCurrentItem.
        ShadowLooper.idleMainLooper();
        ViewPager viewPager = pager.findViewById(R.id.pager);
        // Pager children are not kept in item order, so the current page is found by matching the
        // text of the entry at the current item in StatusActivity.statusList.
        String current = StatusActivity.statusList.get(viewPager.getCurrentItem()).getStText();
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            if (text(viewPager.getChildAt(i)).equals(current)) return viewPager.getChildAt(i);
        }
        throw new AssertionError("no page at " + viewPager.getCurrentItem());
    }

    private static String text(View page) {
        return ((TextView) page.findViewById(R.id.text)).getText().toString();
    }

    /**
     * The red and white hearts must not both show or both hide; the result is whether the red one,
     * the kept state, is showing.
     */
    private static boolean kept(View page) {
        boolean red = page.findViewById(R.id.red).getVisibility() == View.VISIBLE;
        assertEquals(red, page.findViewById(R.id.white).getVisibility() != View.VISIBLE);
        return red;
    }

    @Test
    public void tapOpensTheEntryAndPrevNextMoveOnePage() throws Exception {
        Activity status = StatusActivityTest.openLoveShayari();
        String sixth = StatusActivityTest.text(StatusActivityTest.row(status, 6));
        // List row 6 comes after the ad row at 5, so the pager opens on item 5, the sixth entry.
        Activity pager = openEntry(status, 6);
        ViewPager viewPager = pager.findViewById(R.id.pager);
        assertEquals("Love Shayari", ((AppCompatActivity) pager).getSupportActionBar().getTitle());
        assertEquals(5, viewPager.getCurrentItem());
        assertEquals(sixth, text(page(pager)));

        page(pager).findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) pager.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(sixth, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
        page(pager).findViewById(R.id.share).performClick();
        Intent share = nextStarted(pager).getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the entry, then three line breaks, then the download line.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(sixth + "\n\n\nDownload the app"));

        page(pager).findViewById(R.id.next).performClick();
        assertEquals(6, viewPager.getCurrentItem());
        page(pager).findViewById(R.id.prev).performClick();
        assertEquals(5, viewPager.getCurrentItem());

        int last = viewPager.getAdapter().getCount() - 1;
        viewPager.setCurrentItem(last, false);
        // Next on the last item and prev on the first leave the item unchanged.
        page(pager).findViewById(R.id.next).performClick();
        assertEquals(last, viewPager.getCurrentItem());
        viewPager.setCurrentItem(0, false);
        page(pager).findViewById(R.id.prev).performClick();
        assertEquals(0, viewPager.getCurrentItem());
    }

    @Test
    public void heartKeepsTheEntryAndTheFavoriteCardListsIt() throws Exception {
        Activity status = StatusActivityTest.openLoveShayari();
        Activity pager = openEntry(status, 0);
        View page = page(pager);
        String text = text(page);
        assertFalse(kept(page));
        page.findViewById(R.id.imgshare).performClick();
        assertTrue(kept(page));
        // The favourite's key joins the category with the entry's id, here 1 for the first entry,
        // and its value is the entry's text.
        assertEquals(text, FavouriteList.getAll(pager).get("Love Shayari1"));

        Activity home = start();
        home.findViewById(R.id.favorite).performClick();
        Activity favourites = follow(home);
        assertEquals("Favourite Shayari", ((AppCompatActivity) favourites).getSupportActionBar().getTitle());
        assertEquals(text, StatusActivityTest.text(StatusActivityTest.row(favourites, 0)));

        // When opened from favourites, the pager keeps the favourites title and shows the heart
        // already red.
        Activity favourite = openEntry(favourites, 0);
        assertEquals("Favourite Shayari", ((AppCompatActivity) favourite).getSupportActionBar().getTitle());
        page = page(favourite);
        assertTrue(kept(page));
        page.findViewById(R.id.imgshare).performClick();
        assertFalse(kept(page));
        // Clearing the heart removes the key, which leaves no favourites saved.
        assertTrue(FavouriteList.getAll(favourite).isEmpty());

        home.findViewById(R.id.favorite).performClick();
        follow(home);
        // With nothing saved, tapping the favourite card again ends with the empty-list toast.
        assertEquals("Favourite list is empty", ShadowToast.getTextOfLatestToast());
    }
}
