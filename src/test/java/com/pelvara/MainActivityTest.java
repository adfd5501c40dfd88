/*
 * Robolectric tests of the home screen that the launcher opens. They check the title, the banner,
 * and the labels of the cards and drawer items. They also check the category list that replaces
 * the cards, the back presses that close it, and the intents and dialog that cards and drawer
 * items start. Each test starts a fresh activity through AppTest.start and reads started intents
 * with nextStarted.
 */
package com.pelvara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

public class MainActivityTest extends AppTest {

    /**
     * Each card and drawer item is a ViewGroup whose first child is its label TextView; any other
     * first child fails the cast.
     */
    private static String word(Activity activity, int id) {
        ViewGroup control = activity.findViewById(id);
        return ((TextView) control.getChildAt(0)).getText().toString();
    }

    @Test
    public void startShowsTheHomeScreen() throws Exception {
        Activity activity = start();
        assertTrue(activity instanceof MainActivity);
        assertEquals("Love Shayari", ((AppCompatActivity) activity).getSupportActionBar().getTitle());
        // The banner container's first child must be the AdView created at start.
        assertTrue(((ViewGroup) activity.findViewById(R.id.ad_container)).getChildAt(0) instanceof AdView);
        for (int id : new int[]{R.id.today, R.id.category, R.id.favorite, R.id.more, R.id.rateus,
                R.id.policy, R.id.about, R.id.rate, R.id.contact, R.id.shareapp}) {
            assertFalse(word(activity, id).isEmpty());
        }
        // The category list stays hidden until its card is tapped.
        assertEquals(View.GONE, activity.findViewById(R.id.recyclerview).getVisibility());

        DrawerLayout drawer = activity.findViewById(R.id.drawer);
        // Opening without animation makes the drawer count as open at once.
        drawer.openDrawer(GravityCompat.START, false);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void categoryCardListsTheCategoriesAndBackReturns() throws Exception {
        Activity activity = start();
        activity.findViewById(R.id.category).performClick();
        // Idling the main looper lets the list lay out its rows, so getChildAt(0) returns a row.
        ShadowLooper.idleMainLooper();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.linear).getVisibility());
        assertEquals(29, list.getAdapter().getItemCount());
        TextView first = list.getChildAt(0).findViewById(R.id.catName);
        assertEquals("Love Shayari", first.getText().toString());

        // The first back press hides the list and shows the cards again without finishing; only
        // the second press finishes the activity.
        activity.onBackPressed();
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear).getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void linkCardsAndDrawerItemsOpenTheirPages() throws Exception {
        Activity activity = start();
        String app = "https://play.google.com/store/apps/details?id=com.True_Love_Shayari";
        int[] ids = {R.id.more, R.id.rateus, R.id.rate, R.id.policy};
        // Each link pairs with the id at the same index; rateus and rate both open the app's store
        // page.
        String[] links = {"https://play.google.com/store/apps/developer?id=Sample+Poetry+Studio", app, app,
                "https://shayari-app.example/privacy-policy"};
        for (int i = 0; i < ids.length; i++) {
            activity.findViewById(ids[i]).performClick();
            // nextStarted removes the intent it returns, so each pass reads the intent from its
            // own click.
            Intent intent = nextStarted(activity);
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(links[i], intent.getDataString());
        }
    }

    @Test
    public void drawerSharesContactsAndShowsAbout() throws Exception {
        Activity activity = start();
        activity.findViewById(R.id.shareapp).performClick();
        Intent chooser = nextStarted(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Via", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        // The chooser wraps the share intent, whose text ends with the app's store link.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.True_Love_Shayari"));

        activity.findViewById(R.id.contact).performClick();
        Intent contact = nextStarted(activity);
        assertEquals(Intent.ACTION_SENDTO, contact.getAction());
        assertEquals("com.whatsapp", contact.getPackage());

        activity.findViewById(R.id.about).performClick();
        // About opens a dialog whose message is the about string.
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        TextView message = about.findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.about), message.getText().toString());
    }
}
