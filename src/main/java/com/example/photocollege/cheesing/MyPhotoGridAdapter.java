/*
 * Adapts a list of image file paths to grid cells that show each image with Glide and offer
 * full-screen preview, share and delete. The constructor stores the caller's list in the static
 * filepath field, so the adapter and the caller share one list object and a delete here also
 * removes the entry there. getView reuses cells through a Holder tag. The preview listener is
 * attached once per inflated cell, while the share and delete listeners are rebuilt on each bind
 * for the current position.
 */
package com.example.photocollege.cheesing;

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
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.example.photocollege.R;

import java.io.File;
import java.util.ArrayList;

public class MyPhotoGridAdapter extends BaseAdapter {
    /**
     * Static, so it is shared by every instance, and each new adapter replaces it with the list it
     * is given.
     */
    public static ArrayList<String> filepath = new ArrayList<String>();
    Activity activity;
    LayoutInflater inflater;


    public MyPhotoGridAdapter(Activity activity, ArrayList<String> filepath) {
        this.activity = activity;
        MyPhotoGridAdapter.filepath = filepath;
    }

    /**
     * Cached child views of one cell plus the position it was last bound to, stored as the cell's
     * tag.
     */
    private static class Holder {
        ImageView imageIcon;
        ImageView imgShare;
        ImageView imgDelete;
        int position;
    }


    @Override
    public int getCount() {
        return filepath.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the path; callers that want the path index filepath
        // directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;

        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.a1_gridphoto, parent, false);
            holder = new Holder();
            // Each cell takes half the screen width and the height divided by 2.3; on a 1080x2340
            // screen that is 540 by 1017 (2340/2.3 = 1017.39, truncated).
            convertView.setLayoutParams(new AbsListView.LayoutParams(width / 2, (int) (height / 2.3)));

            holder.imageIcon = convertView.findViewById(R.id.imgIcon);
            // setClipToOutline exists only from API 21, so older devices show the image unclipped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                holder.imageIcon.setClipToOutline(true);
            }
            holder.imageIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A translucent dialog with no title and the fullscreen flag, sized to the
                    // display's full metrics, covers the screen; a tap outside it closes it.
                    Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent);
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    int dialogHeight = displayMetrics.heightPixels;
                    int dialogWidth = displayMetrics.widthPixels;
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    dialog.setContentView(R.layout.a1_fullscreenimage);
                    dialog.getWindow().setLayout(dialogWidth, dialogHeight);
                    dialog.setCanceledOnTouchOutside(true);
                    ImageView imageIcon = dialog.findViewById(R.id.imgDisplay);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        imageIcon.setClipToOutline(true);
                    }
                    // Reads holder.position at tap time, so a recycled cell previews the image it
                    // currently shows rather than the one it was inflated for.
                    imageIcon.setImageURI(Uri.parse(filepath.get(holder.position)));

                    dialog.show();
                }
            });

            holder.imgDelete = convertView.findViewById(R.id.imgDelete);
            holder.imgShare = convertView.findViewById(R.id.imgShare);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // The preview listener stays from inflation and reads the position bound here.
        holder.position = position;
        holder.imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turns the file into a content URI; the authority must match a FileProvider
                // declared for the app, or getUriForFile throws IllegalArgumentException.
                Uri imageUri = FileProvider.getUriForFile(
                        activity,
                        "com.baklavacollegemaker.photocollege.fileprovider",
                        new File(filepath.get(position)));
                activity.grantUriPermission(activity.getPackageName(), imageUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                // The shared text is the app name followed by the store page address for this
                // package.
                shareIntent.putExtra(Intent.EXTRA_TEXT, activity.getResources().getString(R.string.app_name) + " Create By : " + "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                activity.startActivity(Intent.createChooser(shareIntent, "Share Image using"));
            }
        });

        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
                alertDialog.setMessage("Do you want to delete this photo?");
                alertDialog.setPositiveButton("DELETE", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The list entry is removed whether or not the file still existed, so a
                        // missing file also disappears from the grid.
                        File file = new File(filepath.get(position));
                        if (file.exists()) {
                            file.delete();
                        }
                        filepath.remove(position);
                        // Asks the media scanner to rescan this path, so the system media index
                        // drops the deleted image.
                        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                        // Redraws the grid, so every cell is bound again and its share and delete
                        // listeners pick up the shifted positions.
                        notifyDataSetChanged();
                        if (filepath.size() == 0) {
                            Toast.makeText(activity, "No Image Found..", Toast.LENGTH_LONG).show();
                        }
                    }
                });
                alertDialog.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog alert = alertDialog.create();
                alert.show();
            }
        });
        // Glide loads the path asynchronously into the cell's image view, replacing whatever a
        // recycled cell showed before.
        Glide.with(activity).load(filepath.get(position)).into(holder.imageIcon);
        System.gc();
        return convertView;
    }
}
