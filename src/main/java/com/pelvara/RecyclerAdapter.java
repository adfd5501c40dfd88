/*
 * Binds a list of text items to card rows. Each bind gives the row a random two-colour gradient
 * and the item text, and wires four buttons: copy to the clipboard, share as plain text through a
 * chooser, share plain text to one fixed app package, and save the row's plate area as a JPEG and
 * share it as an image. Tapping the row opens PagerActivity with the row position and the list
 * type. The passed Activity is the context for the clipboard, the intents, the permission requests
 * and the files directory. Each bind also replays a slide-in animation on the row.
 */
package com.pelvara;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Objects;
import java.util.Random;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder> {

    private final List<ItemClass> itemList;
    private final Activity activity;
    /**
     * Not read here except to be forwarded unchanged as the "Type" extra when a row is tapped.
     */
    private final String type;

    RecyclerAdapter(List<ItemClass> itemList, Activity activity, String type) {
        this.itemList = itemList;
        this.activity = activity;
        this.type = type;
    }

    @NonNull
    @Override
    public RecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_box, parent, false);
        return new RecyclerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerAdapter.ViewHolder holder, final int position) {

        GradientDrawable gd;

        // There are 17 entries, which matches the bound of nextInt(17) below, so indices fall in
        // 0..16. Changing the array length without changing that bound would either skip colours
        // or throw ArrayIndexOutOfBoundsException.
        String[] colors = {"4682b4", "F8ED31", "000000", "F7931D", "ED1C24",
                "7A1777", "ED135A", "71BF43", "6a5acd", "8A52E9",
                "FFA72F", "FF641A", "FFC92B", "FF7765",
                "F7A23C", "376DF6", "21E8AC"};

        // The two draws are independent and can pick the same index. For example, index1 = 4 and
        // index2 = 4 give a gradient whose ends match, so the row shows one flat colour.
        Random random1 = new Random();
        Random random2 = new Random();

        int index1 = random1.nextInt(17);
        int index2 = random2.nextInt(17);

        String c1 = "#" + colors[index1];
        String c2 = "#" + colors[index2];

        int x1 = Color.parseColor(c1);
        int x2 = Color.parseColor(c2);

        // Colours are drawn again on every bind, so a row gets new colours each time it is rebound
        // while scrolling.
        gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{x1, x2});
        gd.setCornerRadius(0f);
        holder.box.setBackground(gd);

        // The item is captured here, so every listener below acts on the item that was at this
        // position when the row was bound.
        final ItemClass model = itemList.get(position);
        holder.stext.setText(model.getStText());

        holder.copy.setOnClickListener(view -> {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("text", model.getStText());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(activity, "Copied", Toast.LENGTH_SHORT).show();
        });

        holder.share.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            String shareBody = "Shayari";
            intent.putExtra(Intent.EXTRA_SUBJECT, shareBody);
            // The item text is followed by two blank lines and a fixed download line, so the
            // shared message always ends with the same trailer.
            String msg = model.getStText() + "\n\n\nDownload the app \uD83D\uDC49 https://play.google.com/store/apps/details?id=com.True_Love_Shayari";
            intent.putExtra(Intent.EXTRA_TEXT, msg);
            activity.startActivity(Intent.createChooser(intent, "Share Via"));
        });

        holder.whatsapp.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // Unlike the plain share above, setPackage limits the send to that one app package.
            intent.setPackage("com.whatsapp");
            String shareBody = "Shayari";
            intent.putExtra(Intent.EXTRA_SUBJECT, shareBody);
            String msg = model.getStText() + "\n\n\nDownload the app \uD83D\uDC49 https://play.google.com/store/apps/details?id=com.True_Love_Shayari";
            intent.putExtra(Intent.EXTRA_TEXT, msg);
            activity.startActivity(Intent.createChooser(intent, "Share Via"));
        });

        holder.save.setOnClickListener(view -> {
            // The image is written only once the write permission is granted. Otherwise the
            // permission is requested with request code 1, and nothing here retries the save, so
            // the user has to tap again.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                // The plate is painted red only for the capture. It is drawn synchronously into
                // the bitmap and then set back to transparent, so the saved image has a red
                // background while the screen does not.
                holder.plate.setBackgroundColor(Color.RED);
                Bitmap bitmap = loadBitmapFromView(holder.plate);
                File saveDir = new File(Objects.requireNonNull(activity.getExternalFilesDir(null)).getAbsolutePath());
                // The fixed name means each save overwrites the previous capture.
                File retFile = new File(saveDir, "capture.jpg");
                holder.plate.setBackgroundColor(Color.TRANSPARENT);
                try {
                    FileOutputStream out = new FileOutputStream(retFile);
                    // JPEG at quality 100, which is the top of the 0..100 scale.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.close();
                    Intent i = new Intent(Intent.ACTION_SEND);
                    // The receiving app reads the capture through the manifest's FileProvider,
                    // with a read grant for this content Uri.
                    Uri photoURI = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", retFile);
                    i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    i.setType("image/jpg");
                    i.putExtra(Intent.EXTRA_STREAM, photoURI);
                    String msg = "Download the app \uD83D\uDC49 https://play.google.com/store/apps/details?id=com.True_Love_Shayari";
                    i.putExtra(Intent.EXTRA_TEXT, msg);
                    activity.startActivity(Intent.createChooser(i, "Share Image Using"));
                } catch (Exception e) {
                    Toast.makeText(activity, "Error! " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        1);
            }
        });

        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(activity, PagerActivity.class);
            // The position is sent as a String, so the receiving activity has to parse it back to
            // an int.
            intent.putExtra("Position", String.valueOf(position));
            intent.putExtra("Type", type);
            activity.startActivity(intent);
        });

        setBottomAnimation(holder.itemView);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * Looks up the row's child views once, so binds do not repeat findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView stext;
        private final LinearLayout copy, share, whatsapp, save, plate, box;

        ViewHolder(View itemView) {
            super(itemView);

            stext = itemView.findViewById(R.id.txt);
            share = itemView.findViewById(R.id.share);
            copy = itemView.findViewById(R.id.copy);
            save = itemView.findViewById(R.id.save);
            plate = itemView.findViewById(R.id.plate);
            box = itemView.findViewById(R.id.box);
            whatsapp = itemView.findViewById(R.id.whatsapp);
        }
    }

    /**
     * Plays the slide-in-from-bottom animation on the given row view.
     */
    private void setBottomAnimation(View itemView) {
        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.item_from_botton);
        itemView.startAnimation(anim);
    }

    /**
     * The view must already be laid out: a zero width or height makes Bitmap.createBitmap throw
     * IllegalArgumentException. It re-applies the view's current bounds before drawing, and the
     * ARGB_8888 bitmap matches the view's size in pixels.
     */
    private Bitmap loadBitmapFromView(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
        v.draw(c);
        return b;
    }
}
