/*
 * Robolectric tests of the list that a category opens. Its rows come from the asset file named
 * after the category, with an ad row after every fifth entry. Tapping a row starts the pager with
 * the entry's index in that file. Other tests cover the today card, the copy, share, whatsapp and
 * save actions on each row, and a category with no asset file. PagerActivityTest reuses several of
 * the helpers here.
 */
package com.pelvara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

/**
 * row reads holders through findViewHolderForAdapterPosition, which finds only rows that are laid
 * out, so the tall screen keeps rows up to 6 on it.
 */
@Config(qualifiers = "h3000dp")
public class StatusActivityTest extends AppTest {
    /**
     * Suffix that each shared entry text carries after the entry itself.
     */
    private static final String LINK = "\n\n\nDownload the app \uD83D\uDC49 https://play.google.com/store/apps/details?id=com.True_Love_Shayari";

    /** Opens the category list from the home screen and taps its first row, "Love Shayari". */
    static Activity openLoveShayari() throws Exception {
        Activity home = start();
        home.findViewById(R.id.category).performClick();
        RecyclerView categories = home.findViewById(R.id.recyclerview);
        // Idling lays out the category rows before the first one is clicked.
        ShadowLooper.idleMainLooper();
        categories.getChildAt(0).performClick();
        return follow(home);
    }

    static View row(Activity status, int position) {
        RecyclerView list = status.findViewById(R.id.RecycleView);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so asking
        // for one off screen fails here with a NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row) {
        return ((TextView) row.findViewById(R.id.txt)).getText().toString();
    }

    private static JSONArray entries(Context context, String type) throws Exception {
        // Each category's entries are read from the asset named after it with .json appended.
        try (InputStream in = context.getAssets().open(type + ".json")) {
            // The \A delimiter makes the whole stream one token, so next() returns the full file
            // text.
            return new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
    }

    @Test
    public void categoryRowListsItsEntriesWithAnAdRowAfterTheFifth() throws Exception {
        Activity status = openLoveShayari();
        assertEquals("Love Shayari", ((AppCompatActivity) status).getSupportActionBar().getTitle());
        JSONArray entries = entries(status, "Love Shayari");
        RecyclerView list = status.findViewById(R.id.RecycleView);
        // This matches the adapter's row count for an interval of 5; 23 entries, for example, give
        // 23 + 4 = 27 rows.
        assertEquals(entries.length() + entries.length() / 5, list.getAdapter().getItemCount());
        for (int i = 0; i < 5; i++) {
            // Each row shows its entry's Uname field.
            assertEquals(entries.getJSONObject(i).getString("Uname"), text(row(status, i)));
        }
        // Row 5 is the ad's FrameLayout, which has no text view.
        assertNull(row(status, 5).findViewById(R.id.txt));
        assertEquals(entries.getJSONObject(5).getString("Uname"), text(row(status, 6)));

        row(status, 6).performClick();
        Intent pager = nextStarted(status);
        assertEquals(PagerActivity.class.getName(), pager.getComponent().getClassName());
        // The Position extra carries the entry index, 5, as a string, not the list row 6.
        assertEquals("5", pager.getStringExtra("Position"));
        assertEquals("Love Shayari", pager.getStringExtra("Type"));
    }

    @Test
    public void todayCardOpensOneOfTheCategories() throws Exception {
        Activity home = start();
        home.findViewById(R.id.today).performClick();
        Activity status = follow(home);
        String type = status.getIntent().getStringExtra("Type");
        // The assets root is listed to check that the category picked for today has a file.
        List<String> names = Arrays.asList(home.getAssets().list(""));
        assertTrue(names.contains(type + ".json"));
        assertEquals(type, ((AppCompatActivity) status).getSupportActionBar().getTitle());
        assertEquals(entries(status, type).getJSONObject(0).getString("Uname"), text(row(status, 0)));
    }

    @Test
    public void rowActionsCopyShareAndSaveTheEntry() throws Exception {
        Activity status = openLoveShayari();
        View row = row(status, 0);
        String text = text(row);

        row.findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) status.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());

        row.findViewById(R.id.share).performClick();
        Intent chooser = nextStarted(status);
        assertEquals("Share Via", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Share sends the row's text followed by LINK, as the whatsapp action does below.
        assertEquals(text + LINK, share.getStringExtra(Intent.EXTRA_TEXT));

        row.findViewById(R.id.whatsapp).performClick();
        // The whatsapp action also starts a chooser, which wraps an intent addressed to the
        // com.whatsapp package.
        share = nextStarted(status).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", share.getPackage());
        assertEquals(text + LINK, share.getStringExtra(Intent.EXTRA_TEXT));

        File capture = new File(status.getExternalFilesDir(null), "capture.jpg");
        row.findViewById(R.id.save).performClick();
        // Without the storage permission, save only requests it and writes no image.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(status).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(capture.exists());
        shadowOf(status.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        row.findViewById(R.id.save).performClick();
        // Once the permission is granted, save writes capture.jpg and then starts an image
        // chooser.
        assertTrue(capture.length() > 0);
        Intent chooserImage = nextStarted(status);
        assertEquals("Share Image Using", chooserImage.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent image = chooserImage.getParcelableExtra(Intent.EXTRA_INTENT);
        // The stream URI resolves to content of the same size as capture.jpg, so the chooser
        // shares that file.
        try (Cursor shared = status.getContentResolver().query(image.getParcelableExtra(Intent.EXTRA_STREAM), null, null, null, null)) {
            assertTrue(shared.moveToFirst());
            assertEquals(capture.length(), shared.getLong(shared.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    @Test
    public void categoryWithoutAFileOpensAnEmptyList() {
        // A type with no asset file still opens the activity, with no rows: 0 entries plus 0 / 5
        // ads gives 0.
        Intent intent = new Intent().putExtra("Type", "No Such Shayari");
        Activity status = Robolectric.buildActivity(StatusActivity.class, intent).setup().get();
        RecyclerView list = status.findViewById(R.id.RecycleView);
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
