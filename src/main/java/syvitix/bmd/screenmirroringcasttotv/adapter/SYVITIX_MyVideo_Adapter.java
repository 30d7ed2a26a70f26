/*
 * Shows videos from a static list in a RecyclerView, with a per-row options dialog to cast the
 * screen, play the video or delete its file. The Context, list, selected item and dialog are all
 * static. Every adapter instance shares them, and a new constructor call replaces them for all.
 * Rows show the title, a line of duration, format and size, and a thumbnail decoded from the video
 * path. Play passes the path to the player through SYVITIX_Help.mVideoPath. Delete confirms in a
 * second dialog, removes the file, rescans it and finishes the host activity.
 */
package syvitix.bmd.screenmirroringcasttotv.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import syvitix.bmd.screenmirroringcasttotv.SYVITIX_Help;
import syvitix.bmd.screenmirroringcasttotv.SYVITIX_VideoPlayerActivity;
import syvitix.bmd.screenmirroringcasttotv.R;
import syvitix.bmd.screenmirroringcasttotv.model.SYVITIX_VideoData;

public class SYVITIX_MyVideo_Adapter extends RecyclerView.Adapter<SYVITIX_MyVideo_Adapter.MyViewHolder> {
    /**
     * Shared by all instances and overwritten by each bind. Both play and delete reload it from
     * list at the chosen position before using it.
     */
    static SYVITIX_VideoData selectedItem;
    static Context mContext;
    /**
     * Static, so constructing a second adapter replaces the list the first one reads, including in
     * getItemCount.
     */
    static ArrayList<SYVITIX_VideoData> list;
    static Dialog dialog;
    /**
     * Set from SYVITIX_Help.mVideoPath each time a holder is created.
     */
    static String new_url;

    /**
     * Same row holder as the music adapter, but the thumbnail is sized with 238 x 206. It reads
     * the static mContext, so the adapter constructor must have run first.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout mainLay;
        public TextView name, artist;
        public ImageView img, more;
        View dev;

        public MyViewHolder(View view) {
            super(view);
            mainLay = view.findViewById(R.id.mainLay);
            name = view.findViewById(R.id.name);
            artist = view.findViewById(R.id.artist);
            img = view.findViewById(R.id.img);
            more = view.findViewById(R.id.more);
            dev = view.findViewById(R.id.dev);

            SYVITIX_Help.setSize(img, 238, 206, false);
            SYVITIX_Help.setSize(more, 90, 90, false);
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);

            int screenwidthpx = mContext.getResources().getDisplayMetrics().widthPixels;
            int screenheightpx = mContext.getResources().getDisplayMetrics().heightPixels;

            // On 1080 x 1920 the divider is 998 x 4 px with a 30 px top margin. Other screens
            // scale by integer division; for example, a 1440 px width gives 1440*998/1080 = 1330
            // px.
            RelativeLayout.LayoutParams devlayparam = new RelativeLayout.LayoutParams(screenwidthpx * 998 / 1080, screenheightpx * 4 / 1920);
            devlayparam.addRule(RelativeLayout.CENTER_HORIZONTAL);
            devlayparam.addRule(RelativeLayout.BELOW, R.id.mainLay);
            devlayparam.setMargins(0, screenheightpx * 30 / 1920, 0, 0);
            dev.setLayoutParams(devlayparam);
        }
    }

    public SYVITIX_MyVideo_Adapter(Context c, ArrayList<SYVITIX_VideoData> list) {
        mContext = c;
        SYVITIX_MyVideo_Adapter.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the music row layout; its artist TextView carries the video details line.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.syvitix_mymusic_adapter, parent, false);
        // Copied at each holder creation, so it reflects whatever path was last stored in
        // SYVITIX_Help.mVideoPath at that moment.
        new_url = SYVITIX_Help.mVideoPath;
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        selectedItem = list.get(position);
        holder.name.setText(selectedItem.getTitle());
        // Joins duration, type and size with six spaces each, with the video/ prefix stripped from
        // the type, so "video/mp4" shows as "mp4". getType must not return null, or replace
        // throws.
        String str = selectedItem.getDuration() + "      " + selectedItem.getType().replace("video/", "") + "      " + selectedItem.getSize();
        holder.artist.setText(str);

        // Glide decodes the thumbnail from the video path itself. Unlike the music rows, no error
        // drawable is set.
        Glide.with(mContext).load(selectedItem.getPlayUrl()).into(holder.img);
        // A tap on the row body has no action; only the more icon opens the options.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // play_popup already shows the dialog it stores; this shows that same stored
                // dialog again.
                play_popup(position);
                dialog.show();
            }
        });
    }


    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Builds the options dialog for index pos with the same geometry as the music adapter, stores
     * it in the static dialog field and shows it. Construction errors are caught and discarded,
     * leaving no dialog shown.
     */
    public void play_popup(final int pos) {
        try {
            dialog = new Dialog(mContext);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            // Must come before setContentView, which the platform enforces by throwing.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.syvitix_play_popup);

            LinearLayout mainlay = dialog.findViewById(R.id.mainlay);
            int screenwidthpx = mContext.getResources().getDisplayMetrics().widthPixels;
            int screenheightpx = mContext.getResources().getDisplayMetrics().heightPixels;
            // Gives 996 x 722 px on a 1080 x 1920 screen, with a 60 px bottom margin.
            LinearLayout.LayoutParams mainglayparam = new LinearLayout.LayoutParams(screenwidthpx * 996 / 1080, screenheightpx * 722 / 1920);
            mainglayparam.setMargins(0, 0, 0, screenheightpx * 60 / 1920);
            mainlay.setLayoutParams(mainglayparam);


            final TextView cast = dialog.findViewById(R.id.cast);
            TextView play = dialog.findViewById(R.id.play);
            TextView delete = dialog.findViewById(R.id.delete);

            // cast, play and delete are stacked by BELOW rules at the 486 x 166 reference size,
            // with 40/1920 gaps.
            RelativeLayout.LayoutParams castlayparam = new RelativeLayout.LayoutParams(screenwidthpx * 486 / 1080, screenheightpx * 166 / 1920);
            castlayparam.addRule(RelativeLayout.CENTER_HORIZONTAL);
            cast.setLayoutParams(castlayparam);

            RelativeLayout.LayoutParams playlayparam = new RelativeLayout.LayoutParams(screenwidthpx * 486 / 1080, screenheightpx * 166 / 1920);
            playlayparam.addRule(RelativeLayout.CENTER_HORIZONTAL);
            playlayparam.addRule(RelativeLayout.BELOW, R.id.cast);
            playlayparam.setMargins(0, screenheightpx * 40 / 1920, 0, 0);
            play.setLayoutParams(playlayparam);

            RelativeLayout.LayoutParams deletelayparam = new RelativeLayout.LayoutParams(screenwidthpx * 486 / 1080, screenheightpx * 166 / 1920);
            deletelayparam.addRule(RelativeLayout.CENTER_HORIZONTAL);
            deletelayparam.addRule(RelativeLayout.BELOW, R.id.play);
            deletelayparam.setMargins(0, screenheightpx * 40 / 1920, 0, 0);
            delete.setLayoutParams(deletelayparam);

            cast.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a connection only a toast is shown; the dialog closes in both cases.
                    if (SYVITIX_Help.checkInternet(mContext)) {
                        startCast();
                    } else {
                        SYVITIX_Help.Toast(mContext, "No Connection");
                    }
                    dialog.dismiss();
                }
            });

            play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reloaded from the list because binding may have left the shared selectedItem
                    // pointing at another row.
                    selectedItem = list.get(pos);
                    // The player receives the path through this static field, so it must be set
                    // before the launch.
                    SYVITIX_Help.mVideoPath = selectedItem.getPlayUrl();
                    SYVITIX_Help.nextwithnew(mContext, SYVITIX_VideoPlayerActivity.class);
                    dialog.dismiss();
                }
            });

            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The options dialog closes before the confirmation opens.
                    dialog.dismiss();
                    selectedItem = list.get(pos);
                    try {
                        // This local shadows the static dialog, so the yes and no listeners close
                        // this confirmation.
                        final Dialog dialog = new Dialog(mContext);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.syvitix_delete_popup);

                        LinearLayout mainlay = dialog.findViewById(R.id.mainlay);
                        int screenwidthpx = mContext.getResources().getDisplayMetrics().widthPixels;
                        int screenheightpx = mContext.getResources().getDisplayMetrics().heightPixels;
                        // The confirmation panel uses 834/1920 of screen height, taller than the
                        // 722/1920 options panel.
                        LinearLayout.LayoutParams mainglayparam = new LinearLayout.LayoutParams(screenwidthpx * 996 / 1080, screenheightpx * 834 / 1920);
                        mainglayparam.setMargins(0, 0, 0, screenheightpx * 60 / 1920);
                        mainlay.setLayoutParams(mainglayparam);
                        ImageView delete_icon = dialog.findViewById(R.id.deleteicon);
                        ImageView yes = dialog.findViewById(R.id.yes);
                        ImageView no = dialog.findViewById(R.id.no);

                        RelativeLayout.LayoutParams deleteiconlayparam = new RelativeLayout.LayoutParams(screenwidthpx * 200 / 1080, screenheightpx * 246 / 1920);
                        deleteiconlayparam.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        deleteiconlayparam.addRule(RelativeLayout.BELOW, R.id.exittext);
                        deleteiconlayparam.setMargins(0, screenheightpx * 60 / 1920, 0, 0);
                        delete_icon.setLayoutParams(deleteiconlayparam);

                        // yes and no share this params object. Weight 1 on each splits spare row
                        // width evenly between them.
                        LinearLayout.LayoutParams ynclayparam = new LinearLayout.LayoutParams(screenwidthpx * 388 / 1080, screenheightpx * 134 / 1920);
                        ynclayparam.weight = 1;
                        yes.setLayoutParams(ynclayparam);
                        no.setLayoutParams(ynclayparam);

                        yes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Closes the confirmation, then deletes. The host activity is
                                // finished afterwards even if the delete failed, so mContext must
                                // be an Activity.
                                dialog.dismiss();
                                // The play URL is used as a filesystem path. If delete returns
                                // false, neither the rescan nor the toast happens.
                                File file = new File(selectedItem.getPlayUrl());
                                if (file.delete()) {
                                    // Asks the media scanner to re-examine the removed path so the
                                    // media index can drop it.
                                    MediaScannerConnection.scanFile(mContext,
                                            new String[]{selectedItem.getPlayUrl()},
                                            new String[]{"video/*"}, null);
                                    Toast.makeText(mContext, "File Deleted", Toast.LENGTH_SHORT).show();
                                }
                                ((Activity) mContext).finish();
                            }
                        });

                        no.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    } catch (Exception e) {
                        e.toString();
                    }
                }
            });
            // Reached only if every step above succeeded; otherwise the exception is swallowed
            // below.
            dialog.show();
        } catch (Exception e) {
            e.toString();
        }
    }


    /**
     * Tries the wireless display settings, then a vendor-specific picker action, then the cast
     * settings. Only ActivityNotFoundException triggers the first fallback. A long "Device not
     * supported" toast follows if all three fail.
     */
    private void startCast() {
        try {
            mContext.startActivity(new Intent("android.settings.WIFI_DISPLAY_SETTINGS"));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            try {
                mContext.startActivity(new Intent("com.samsung.wfd.LAUNCH_WFD_PICKER_DLG"));  //samsung
            } catch (Exception e1) {
                try {
                    mContext.startActivity(new Intent("android.settings.CAST_SETTINGS"));
                } catch (Exception e2) {
                    Toast.makeText(mContext.getApplicationContext(), "Device not supported", Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}
