/*
 * Fills a grid with saved images, each cell offering a full-screen preview, sharing and deletion.
 * Cells are recycled through a tag holder, and every getView call reattaches the three click
 * listeners so they capture the current position. Deletion edits the passed list in place, removes
 * the file, asks the media scanner to rescan it and refreshes the grid. The preview instead reads
 * ImageScanner.imagePaths at the same position.
 */
package magic.movement.x_rayclothscannerprank.c;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import magic.movement.x_rayclothscannerprank.R;
import magic.movement.x_rayclothscannerprank.b.ImageScanner;

public class GalleryAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * Replaced by the caller's list in the constructor, so removals made here are visible to the
     * caller too.
     */
    ArrayList<String> imagePaths = new ArrayList<String>();

    static class GalleryHolder {
        ImageView imageView;
        LinearLayout deleteButton;
        LinearLayout shareButton;

        GalleryHolder() {
        }
    }

    public GalleryAdapter(Activity a, ArrayList<String> imagePaths) {
        this.activity = a;
        this.imagePaths = imagePaths;
    }

    public int getCount() {
        return this.imagePaths.size();
    }

    public Object getItem(int position) {
        // Returns the position itself rather than the path; callers needing the path must index
        // imagePaths.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        GalleryHolder holder;
        DisplayMetrics displayMetrics = this.activity.getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.activity).inflate(R.layout.list_item_gallary, parent, false);
            holder = new GalleryHolder();
            // Each cell is half the screen wide and 80 pixels short of half its height; a 1080 by
            // 1920 screen gives 540 by 880.
            convertView.setLayoutParams(new AbsListView.LayoutParams((screenWidth / 2), ((screenHeight / 2) - 80)));

            holder.imageView = (ImageView) convertView.findViewById(R.id.imgIcon);
            // Outline clipping exists from API 21 on, so older devices skip it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            holder.imageView.setClipToOutline(true);

            holder.deleteButton = (LinearLayout) convertView.findViewById(R.id.imgDelete);
            holder.shareButton = (LinearLayout) convertView.findViewById(R.id.imgShare);
            convertView.setTag(holder);
        } else {
            holder = (GalleryHolder) convertView.getTag();
        }
        // Listeners are set on every bind, not only at inflation, because a recycled cell may now
        // stand for a different position.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Dialog imageDialog = new Dialog(GalleryAdapter.this.activity, android.R.style.Theme_Translucent);
                DisplayMetrics displayMetrics = new DisplayMetrics();
                GalleryAdapter.this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                // Scaling by 1.0 keeps the full display size, so the dialog covers the whole
                // screen.
                int height = (int) (displayMetrics.heightPixels * 1.0d);
                int width = (int) (displayMetrics.widthPixels * 1.0d);
                // FLAG_FULLSCREEN hides the status bar.
                imageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                imageDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                imageDialog.setContentView(R.layout.layout_fullscreen_image);
                imageDialog.getWindow().setLayout(width, height);
                imageDialog.setCanceledOnTouchOutside(true);
                ImageView im = (ImageView) imageDialog.findViewById(R.id.imgDisplay);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                im.setClipToOutline(true);

                // The path is parsed as a Uri and loaded directly into the view, not through
                // Glide.
                im.setImageURI(Uri.parse(ImageScanner.imagePaths.get(position)));
                imageDialog.show();
            }
        });
        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent share = new Intent("android.intent.action.SEND");
                share.setType("image/*");
                // The text joins the scanner's app name with its store link; the image travels as
                // a file Uri in the stream extra.
                share.putExtra("android.intent.extra.TEXT", ImageScanner.appName + " Created By : " + ImageScanner.appUrl);
                share.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(GalleryAdapter.this.imagePaths.get(position))));
                GalleryAdapter.this.activity.startActivity(Intent.createChooser(share, "Share Image using"));
            }
        });
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(GalleryAdapter.this.activity);
                builder.setMessage("Do you want to delete this photo?");
                builder.setPositiveButton("DELETE", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The File is built before removal because the entry at this position is
                        // gone after remove.
                        File file = new File(GalleryAdapter.this.imagePaths.get(position));
                        if (file.exists()) {
                            file.delete();
                        }
                        GalleryAdapter.this.imagePaths.remove(position);
                        // String.valueOf(file) yields its path again, so the scan request names
                        // the deleted file and the media index can drop it.
                        GalleryAdapter.this.activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(String.valueOf(file)))));
                        // Called after the removal so getCount already reports the smaller size
                        // when the grid redraws.
                        GalleryAdapter.this.notifyDataSetChanged();
                        // When the last image is gone, a toast says so.
                        if (GalleryAdapter.this.imagePaths.size() == 0) {
                            Toast.makeText(GalleryAdapter.this.activity, "No Image Found..", Toast.LENGTH_LONG).show();
                        }
                    }
                });
                builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                builder.create().show();
            }
        });

        // Glide loads the file path, crops it to fill the cell and fades it in.
        Glide.with(this.activity)
                .load(imagePaths.get(position))
                .centerCrop().crossFade()
                .into(holder.imageView);

        // Asks the runtime for a garbage collection each time a cell is bound.
        System.gc();
        return convertView;
    }
}
