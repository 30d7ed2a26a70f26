/*
 * Shows one grid cell per video folder, with the folder's name, its video count and a thumbnail
 * from its first video, and opens SYVITIX_SVActivity when a cell is tapped. The folder list
 * belongs to the caller and is read on each bind, so the caller changes it in place and notifies.
 * Each new view holder also starts loading a fresh interstitial ad. A tap shows that ad first if
 * it has loaded and opens the folder once the ad is closed; otherwise it opens the folder at once.
 * The chosen folder is handed over through the static SYVITIX_SVActivity.videoFolderData, set just
 * before the activity starts.
 */
package syvitix.bmd.screenmirroringcasttotv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;

import syvitix.bmd.screenmirroringcasttotv.SYVITIX_Help;
import syvitix.bmd.screenmirroringcasttotv.SYVITIX_SVActivity;
import syvitix.bmd.screenmirroringcasttotv.R;
import syvitix.bmd.screenmirroringcasttotv.model.SYVITIX_VideoData;
import syvitix.bmd.screenmirroringcasttotv.model.SYVITIX_VideoFolderData;

public class SYVITIX_VF_Adapter extends RecyclerView.Adapter<SYVITIX_VF_Adapter.MyViewHolder> {
    /**
     * Static, so every adapter instance shares the context last passed to a constructor, and the
     * ad and Glide calls all use it.
     */
    static Context mContext;
    public static int pos;
    /**
     * Replaced by each loadInterstitial call, so clicks act on whichever ad was created last.
     */
    InterstitialAd interstitialAd;
    ArrayList<SYVITIX_VideoFolderData> list;

    public SYVITIX_VF_Adapter(Context mContext, ArrayList<SYVITIX_VideoFolderData> list) {
        SYVITIX_VF_Adapter.mContext = mContext;
        this.list = list;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.syvitix_if_adapter, parent, false);
        // Runs for every new view holder, so a fresh ad request starts each time the list inflates
        // a cell.
        loadInterstitial();
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final SYVITIX_VideoFolderData folderData = list.get(position);
        String folderPath = folderData.getfolder();
        holder.foldername.setText(new File(folderPath).getName());
        // get(0) needs at least one video in the folder; folders built by the videos fragment's
        // grouping always start with one.
        Glide.with(mContext).load(folderData.getPath().get(0).getPlayUrl()).into(holder.img);
        holder.vid_count.setText(folderData.getPath().size() + "");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            // Set before navigating because the next screen takes the folder from
                            // this static field.
                            SYVITIX_SVActivity.videoFolderData = folderData;
                            SYVITIX_Help.nextwithnew(mContext, SYVITIX_SVActivity.class);
                            // A shown interstitial is used up, so a new one is loaded after it
                            // closes.
                            loadInterstitial();
                        }
                    });
                    interstitialAd.show();
                } else {
                    SYVITIX_SVActivity.videoFolderData = folderData;
                    SYVITIX_Help.nextwithnew(mContext, SYVITIX_SVActivity.class);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private void loadInterstitial() {
        interstitialAd = new InterstitialAd(mContext);
        interstitialAd.setAdUnitId(mContext.getString(R.string.admob_fullscreen_id));
        interstitialAd.loadAd(ConsentSDK.getAdRequest(mContext));
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout mainLay, imagebox, titlesquare;
        public ImageView img;
        public TextView foldername, vid_count;

        public MyViewHolder(View itemView) {
            super(itemView);
            mainLay = itemView.findViewById(R.id.mainLay);
            img = itemView.findViewById(R.id.img);
            foldername = itemView.findViewById(R.id.foldername);
            vid_count = itemView.findViewById(R.id.vid_count);
            imagebox = itemView.findViewById(R.id.imagebox);
            titlesquare = itemView.findViewById(R.id.titlesquare);

            SYVITIX_Help.setSize(mainLay, 478, 478, false);
            SYVITIX_Help.setSize(titlesquare, 478, 126, false);

            // Sizes scale from a 1080-wide layout: with SYVITIX_Help.width 720, 134*720/1080 = 89
            // and 78*720/1080 = 52 after integer division.
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(SYVITIX_Help.width * 134 / 1080, SYVITIX_Help.width * 78 / 1080);
            param.setMargins(SYVITIX_Help.width * 20 / 1080, 0, SYVITIX_Help.width * 30 / 1080, 0);
            imagebox.setLayoutParams(param);
        }
    }
}
