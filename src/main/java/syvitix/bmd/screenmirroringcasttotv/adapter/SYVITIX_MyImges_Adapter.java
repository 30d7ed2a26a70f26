/*
 * Shows a grid of images from a list of path strings, with the music icon as the fallback when a
 * path fails to load. Tapping any tile checks connectivity and then opens a system
 * wireless-display screen, trying three intent actions in turn. The tapped position is not passed
 * to that screen.
 */
package syvitix.bmd.screenmirroringcasttotv.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import syvitix.bmd.screenmirroringcasttotv.SYVITIX_Help;
import syvitix.bmd.screenmirroringcasttotv.R;

public class SYVITIX_MyImges_Adapter extends RecyclerView.Adapter<SYVITIX_MyImges_Adapter.MyViewHolder> {
    /**
     * Static, so the context from the latest constructed adapter is shared by all instances and by
     * startCast.
     */
    static Context mContext;
    ArrayList<String> list;

    public SYVITIX_MyImges_Adapter(Context mContext, ArrayList<String> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.syvitix_myimage_adapter, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        // The error drawable replaces the image whenever Glide cannot decode the path, such as a
        // file that is not an image.
        Glide.with(mContext).load(list.get(position)).error(R.drawable.music_icon).into(holder.img);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a connection only a toast appears, and no settings screen is attempted.
                if(SYVITIX_Help.checkInternet(mContext)){
                    startCast();
                } else {
                    SYVITIX_Help.Toast(mContext, "No Connection");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    // Opens the system cast screen, trying the generic, Samsung and newer settings actions in turn
    private void startCast() {
        try {
            // Only ActivityNotFoundException is caught here, so any other failure of this first
            // launch propagates; the nested attempts catch any Exception.
            mContext.startActivity(new Intent("android.settings.WIFI_DISPLAY_SETTINGS"));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            try {
                mContext.startActivity(new Intent("com.samsung.wfd.LAUNCH_WFD_PICKER_DLG"));
            } catch (Exception e1) {
                try {
                    mContext.startActivity(new Intent("android.settings.CAST_SETTINGS"));
                } catch (Exception e2) {
                    // Reached only when all three actions fail to launch.
                    Toast.makeText(mContext.getApplicationContext(), "Device not supported", Toast.LENGTH_LONG).show();
                }

            }
        }
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout mainLay;
        public ImageView img;

        public MyViewHolder(View itemView) {
            super(itemView);

            mainLay = itemView.findViewById(R.id.mainLay);
            img = itemView.findViewById(R.id.img);

            // Tile size is handed to SYVITIX_Help.setSize, the same helper the folder adapters use
            // for their tiles.
            SYVITIX_Help.setSize(mainLay, 322, 298, false);
        }
    }
}
