/*
 * Plays the video at SYVITIX_Help.mVideoPath in a VideoView with standard media controls, and
 * shows a thumbnail of the same path until playback starts. onResume starts a 100 ms polling loop
 * on the shared handler that hides the thumbnail once the video is playing. onPause cancels that
 * loop and shows the thumbnail again. An interstitial ad is requested on creation and, if it has
 * loaded by the time Back is pressed, is shown before the activity finishes.
 */
package syvitix.bmd.screenmirroringcasttotv;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

public class SYVITIX_VideoPlayerActivity extends AppCompatActivity {

    VideoView bg_video;
    ImageView thumb;
    Activity mActivity;
    InterstitialAd interstitialAd;
    /**
     * Runs the polling loop; onPause clears every callback posted to it, so no check outlives the
     * visible screen.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.syvitix_activity_video_player);

        mActivity = this;
        SYVITIX_Help.FS(mActivity);

        // Requested before the views are set up, so the ad has the whole viewing time to load
        // before Back is pressed.
        loadInterstitial();

        bg_video = findViewById(R.id.bg_video);
        thumb = findViewById(R.id.thumb);

        Glide.with(mActivity).load(SYVITIX_Help.mVideoPath).into(thumb);

        bg_video.setVideoPath(SYVITIX_Help.mVideoPath);

        MediaController mediaController = new MediaController(SYVITIX_VideoPlayerActivity.this);
        mediaController.setAnchorView(bg_video);
        bg_video.setMediaController(mediaController);
        bg_video.start();
    }

    @Override
    public void onPause() {
        bg_video.pause();
        // Stopping the poll before showing the thumbnail keeps a pending check from hiding it
        // again while paused.
        handler.removeCallbacksAndMessages(null);
        SYVITIX_Help.visible(thumb);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        check();
    }

    // Polls until playback starts, then hides the thumbnail
    void check() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (bg_video.isPlaying()) {
                    SYVITIX_Help.gone(thumb);
                } else {
                    // Reschedules itself, so the loop repeats every 100 ms until playback starts
                    // or onPause removes it.
                    check();
                }
            }
        }, 100);
    }

    @Override
    public void onBackPressed() {
        // When the ad is ready, finishing waits for onAdClosed; otherwise Back behaves normally at
        // once.
        if (interstitialAd.isLoaded()) {
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    finish();
                }
            });
            interstitialAd.show();
        } else {
            super.onBackPressed();
            finish();
        }
    }

    private void loadInterstitial() {
        interstitialAd =new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_fullscreen_id));
        interstitialAd.loadAd(ConsentSDK.getAdRequest(this));
    }
}
