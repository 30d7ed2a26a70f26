/*
 * Lists audio folders as rows showing the folder name and how many paths the folder holds. Tapping
 * a row stores that folder in the static SYVITIX_SMActivity.musicFolderData and opens
 * SYVITIX_SMActivity; when an interstitial has loaded, navigation waits until the ad closes. One
 * interstitial field is shared by all rows, recreated whenever a view holder is made and again
 * after a shown ad closes. The row icon and the divider line under each row are sized from the
 * device width in SYVITIX_Help.
 */
package syvitix.bmd.screenmirroringcasttotv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;

import syvitix.bmd.screenmirroringcasttotv.SYVITIX_Help;
import syvitix.bmd.screenmirroringcasttotv.SYVITIX_SMActivity;
import syvitix.bmd.screenmirroringcasttotv.R;
import syvitix.bmd.screenmirroringcasttotv.model.SYVITIX_MusicFolderData;

public class SYVITIX_MF_Adapter extends RecyclerView.Adapter<SYVITIX_MF_Adapter.MyViewHolder> {
    /**
     * Static, so constructing a second adapter changes the context used by the first one as well.
     */
    static Context mContext;
    public static int pos;
    InterstitialAd interstitialAd;
    ArrayList<SYVITIX_MusicFolderData> list;

    public SYVITIX_MF_Adapter(Context mContext, ArrayList<SYVITIX_MusicFolderData> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.syvitix_mf_adapter, parent, false);

        // Tied to view holder creation, so the number of ad requests follows how many holders the
        // list inflates, not how many rows are bound.
        loadInterstitial();

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        final SYVITIX_MusicFolderData fileData = list.get(position);
        String folderPath = fileData.getfolder();
        holder.foldername.setText(new File(folderPath).getName());
        // For a folder with 12 paths the label reads "12 Audios"; no path is dereferenced, so an
        // empty folder shows "0 Audios" without failing.
        holder.vid_count.setText(fileData.getPath().size() + " Audios");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is attached only at show time, so the folder it navigates to is
                // always the row that was tapped.
                if (interstitialAd.isLoaded()){
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            // Set before starting the activity so the opened screen finds this
                            // folder rather than a previous one.
                            SYVITIX_SMActivity.musicFolderData = fileData;
                            SYVITIX_Help.nextwithnew(mContext, SYVITIX_SMActivity.class);
                            // The closed ad is spent, so a new request prepares one for the next
                            // tap.
                            loadInterstitial();
                        }
                    });
                    interstitialAd.show();
                }
                else {
                    SYVITIX_SMActivity.musicFolderData = fileData;
                    SYVITIX_Help.nextwithnew(mContext, SYVITIX_SMActivity.class);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private void loadInterstitial() {
        interstitialAd =new InterstitialAd(mContext);
        interstitialAd.setAdUnitId(mContext.getString(R.string.admob_fullscreen_id));
        interstitialAd.loadAd(ConsentSDK.getAdRequest(mContext));
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout mainLay;
        View mline;
        public ImageView img;
        public TextView foldername, vid_count;

        public MyViewHolder(View itemView) {
            super(itemView);

            mainLay = itemView.findViewById(R.id.mainLay);
            img = itemView.findViewById(R.id.img);
            foldername = itemView.findViewById(R.id.foldername);
            vid_count = itemView.findViewById(R.id.vid_count);
            mline = itemView.findViewById(R.id.mline);

            // Centered icon scaled from a 1080-pixel reference: on a 720-pixel-wide screen it is
            // 720*152/1080 = 101 by 720*118/1080 = 78 after integer truncation.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(SYVITIX_Help.width * 152 / 1080, SYVITIX_Help.width * 118 / 1080);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            img.setLayoutParams(params);

            // Divider placed below mainLay and centered horizontally; its 4-unit height becomes
            // 720*4/1080 = 2 pixels on a 720-pixel-wide screen.
            RelativeLayout.LayoutParams plist = new RelativeLayout.LayoutParams(SYVITIX_Help.width * 998 / 1080, SYVITIX_Help.width * 4 / 1080);
            plist.addRule(RelativeLayout.CENTER_HORIZONTAL);
            plist.addRule(RelativeLayout.BELOW, R.id.mainLay);
            mline.setLayoutParams(plist);
        }
    }
}
