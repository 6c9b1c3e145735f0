/*
 * Shows a list of saved image paths as a grid of thumbnails and offers share, set-as-wallpaper and
 * delete actions on each one. getView binds a row: Glide loads the thumbnail, a tap on the image
 * opens a full-screen dialog with share, set-as and delete buttons, and a tap on the overflow icon
 * stores the row index in the static pos and opens a popup menu handled by
 * MyMenuItemClickListener. Sharing goes through a FileProvider URI in both paths. Deleting takes
 * the same steps in both paths: remove the file, drop its path from the list, ask the media
 * scanner to rescan, refresh the grid and finish the activity. The constructor keeps the caller's
 * list object, so removals here also change that list.
 */
package com.lanlalor.businesscardmaker.business.card.maker.visitingcardmaker;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class Delegate_CreationAdapter extends BaseAdapter {
    /**
     * Static, so each new adapter replaces it; getView and showPopupMenu inflate through their own
     * inflaters instead.
     */
    private static LayoutInflater inflater = null;
    /**
     * The index of the row whose overflow icon was tapped last. The popup menu listener reads it,
     * so it must be set before showPopupMenu runs. Being static, it is shared by every adapter
     * instance.
     */
    public static int pos = 0;
    /**
     * Holds the same list object that the constructor receives, so a remove() here is seen by
     * whoever passed the list in.
     */
    ArrayList<String> imagegallary = new ArrayList<>();
    SparseBooleanArray mSparseBooleanArray;
    View itemView;
    private Activity dactivity;

    /**
     * The list must not be null, because its size is read at once to size the sparse array.
     */
    public Delegate_CreationAdapter(Activity activity, ArrayList<String> imagegallary) {
        this.dactivity = activity;
        this.imagegallary = imagegallary;
        inflater = (LayoutInflater) dactivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mSparseBooleanArray = new SparseBooleanArray(this.imagegallary.size());

    }

    /**
     * Caches a row's child views in the row's tag, so a recycled row skips the findViewById
     * lookups.
     */
    static class ViewHolder {
        ImageView imgIcon, overflow;
        TextView timeCreate, mNameText;
    }

    @Override
    public int getCount() {
        return imagegallary.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the boxed position itself, not the image path; callers must index the list to
        // get the path.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;

        // A null convertView means there is no recycled row, so one is inflated and its holder is
        // built; otherwise the holder saved in the tag is reused.
        if (convertView == null) {


            convertView = LayoutInflater.from(dactivity)
                    .inflate(R.layout.delegate_my_image_item, parent, false);
            holder = new ViewHolder();
            holder.imgIcon = convertView.findViewById(R.id.imgIcon);
            holder.overflow = convertView.findViewById(R.id.overflow);
            holder.timeCreate = convertView.findViewById(R.id.count);
            holder.mNameText = convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

            // The listeners are set again for every position, new or recycled view, so taps act
            // on the item shown.
            holder.overflow.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // Records this row's index before the menu opens, because the menu callback
                    // has no other way to know which row it came from.
                    pos = position;
                    showPopupMenu(holder.overflow);
                }
            });
            holder.imgIcon.setOnClickListener(new View.OnClickListener() {
                ImageView imgDisplay, imgShare, imgDelete, imgSetAs;

                @Override
                public void onClick(View arg0) {


                    // Each tap builds a new full-screen dialog for the tapped image; nothing is
                    // cached between taps.
                    final Dialog dialog = new Dialog(dactivity);
                    DisplayMetrics metrics = new DisplayMetrics();
                    dactivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

                    int heightpixel = metrics.heightPixels;
                    int widthpixel = metrics.widthPixels;
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    DisplayMetrics metrics1 = new DisplayMetrics();

                    int height = metrics1.heightPixels;
                    int width1 = metrics1.widthPixels;
                    dialog.setContentView(R.layout.delegate_layout_fullscreen_image);
                    dialog.getWindow().setLayout(width1, height);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.getWindow().setBackgroundDrawable(
                            new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    // This later call sizes the dialog window to the display's pixel width and
                    // height read above, so the image fills the screen.
                    dialog.getWindow().setLayout(widthpixel, heightpixel);
                    dialog.setCanceledOnTouchOutside(true);
                    imgDelete = dialog.findViewById(R.id.imgDelete);
                    imgShare = dialog.findViewById(R.id.imgShare);
                    imgSetAs = dialog.findViewById(R.id.imgSetAs);
                    imgDisplay = dialog.findViewById(R.id.imgDisplay);
                    // Reads the path from Delegate_Glob.IMAGEALLARY, while the buttons below read
                    // imagegallary; in Delegate_MyCreationActivity both names refer to the same
                    // list.
                    final Uri dPath = Uri.parse(Delegate_Glob.IMAGEALLARY.get(position));
                    imgDisplay.setImageURI(dPath);

                    imgShare.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent share = new Intent(android.content.Intent.ACTION_SEND);
                            share.setType("image/*");
                            share.putExtra(android.content.Intent.EXTRA_TEXT, Delegate_Glob.app_name + " Create By : " + Delegate_Glob.acc_link);
                            // position is the index captured when this row was bound, so it picks
                            // the same path that the dialog is showing.
                            final File mFile = new File(imagegallary.get(position));
                            // FileProvider.getUriForFile needs the authority of a provider
                            // declared for this app, here the application id plus ".provider", and
                            // the file must lie in one of that provider's configured paths, or the
                            // call throws IllegalArgumentException.
                            final Uri uri = FileProvider.getUriForFile(
                                    dactivity,
                                    BuildConfig.APPLICATION_ID + ".provider",
                                    mFile);
                            share.putExtra(android.content.Intent.EXTRA_STREAM, uri);
                            dactivity.startActivity(Intent.createChooser(share, "Share Image using"));
                            dialog.dismiss();

                        }
                    });
                    imgSetAs.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            setWallpaper("Diversity", imagegallary.get(position));
                            dialog.dismiss();
                        }
                    });
                    imgDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A second, small dialog asks for confirmation. The full-screen dialog
                            // stays open under it until Yes is tapped.
                            final Dialog dial = new Dialog(dactivity);

                            dial.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dial.setContentView(R.layout.delete_confirmation);
                            dial.getWindow().setBackgroundDrawable(
                                    new ColorDrawable(android.graphics.Color.TRANSPARENT));
                            dial.setCanceledOnTouchOutside(true);

                            TextView mDeleteYes = dial.findViewById(R.id.delete_yes);
                            mDeleteYes.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    File file = new File(imagegallary.get(position));
                                    if (file.exists())
                                        file.delete();
                                    // Removes by index, which shifts every later path down by one.
                                    // For example, deleting index 1 of [c, b, a] leaves [c, a].
                                    imagegallary.remove(position);
                                    // The scan request names the deleted file, so the media store
                                    // can drop its entry and gallery apps stop listing it.
                                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
                                    dactivity.sendBroadcast(intent);
                                    notifyDataSetChanged();
                                    // Finishing the activity closes the screen right after a
                                    // delete. The toast below still shows when the list has become
                                    // empty.
                                    dactivity.finish();
                                    if (imagegallary.size() == 0) {
                                        Toast.makeText(dactivity, "No Image Found..", Toast.LENGTH_LONG).show();
                                    }
                                    dial.dismiss();
                                    dialog.dismiss();
                                }


                            });

                            TextView mDeleteNo = dial.findViewById(R.id.delete_no);
                            mDeleteNo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dial.dismiss();
                                }
                            });

                            dial.show();
                        }
                    });
                    dialog.show();
                }
            });

        // Runs for both new and recycled views, so the thumbnail always matches the current
        // position.
        Glide
                .with(dactivity)
                .load(imagegallary.get(position)) // This can be an URL or local uri as well
                .into(holder.imgIcon);
        // Called on every bind, after Glide has been asked to load the thumbnail.
        System.gc();
        return convertView;
    }

    /**
     * Decodes the whole file at full size as ARGB_8888 and sets it as the system wallpaper. An
     * IOException from WallpaperManager is printed and skips the "Wallpaper Set" toast.
     */
    private void setWallpaper(String catname, String path) {

        WallpaperManager wallpaperManager = WallpaperManager.getInstance(dactivity);

        DisplayMetrics metrics = new DisplayMetrics();
        dactivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            wallpaperManager.setBitmap(bitmap);
            // Asks for half the screen size. For example, a 1080×1920 display gives 540×960.
            wallpaperManager.suggestDesiredDimensions(width / 2, height / 2);
            Toast.makeText(dactivity, "Wallpaper Set", Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the menu anchored to the overflow icon. The chosen action is applied to the row stored
     * in pos.
     */
    private void showPopupMenu(View view) {

        // inflate menu
        PopupMenu popup = new PopupMenu(dactivity, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_myalbum, popup.getMenu());
        popup.setOnMenuItemClickListener(new MyMenuItemClickListener());
        popup.show();
    }

    private class MyMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            // Returns true for share and delete, which consumes the click; any other id falls
            // through and returns false.
            switch (menuItem.getItemId()) {
                case R.id.share_menu:
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/*");
                    share.putExtra(android.content.Intent.EXTRA_TEXT, Delegate_Glob.app_name + " Create By : " + Delegate_Glob.acc_link);
                    // Uses the static pos, not a captured position, so the file is the one from
                    // the last overflow tap.
                    final File mFile = new File(imagegallary.get(pos));
                    final Uri uri = FileProvider.getUriForFile(
                            dactivity,
                            BuildConfig.APPLICATION_ID + ".provider",
                            mFile);
                    share.putExtra(android.content.Intent.EXTRA_STREAM, uri);
                    dactivity.startActivity(Intent.createChooser(share, "Share Image using"));

                    return true;
                case R.id.delete_menu:
                    final Dialog dial = new Dialog(dactivity);
                    dial.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dial.setContentView(R.layout.delete_confirmation);
                    dial.getWindow().setBackgroundDrawable(
                            new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    dial.setCanceledOnTouchOutside(true);

                    TextView mDeleteYes = dial.findViewById(R.id.delete_yes);
                    mDeleteYes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Reads pos when Yes is tapped, not when the menu opened, so pos still
                            // has to hold the same row at that moment.
                            deleteImage(pos);
                            dial.dismiss();
                        }
                    });

                    TextView mDeleteNo = dial.findViewById(R.id.delete_no);
                    mDeleteNo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            dial.dismiss();
                        }
                    });

                    dial.show();

                    return true;
                default:
            }
            return false;
        }
    }

    /**
     * Carries out the same steps as the inline delete in getView: delete the file if present, drop
     * the path by index, request a media rescan, refresh the grid and finish the activity.
     */
    private void deleteImage(int position) {
        File file = new File(imagegallary.get(position));
        if (file.exists())
            file.delete();
        imagegallary.remove(position);
        // The File object is still valid after deletion, so its path can be sent in the scan
        // request.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
        dactivity.sendBroadcast(intent);
        notifyDataSetChanged();
        dactivity.finish();
        if (imagegallary.size() == 0) {
            Toast.makeText(dactivity, "No Image Found..", Toast.LENGTH_LONG).show();
        }
    }
}
