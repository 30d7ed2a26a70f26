/*
 * Plays one audio track, picked by the static index current_pos from the track list of
 * SYVITIX_SMActivity.musicFolderData. onCreate shows the title and artist, loads the artwork
 * through Glide with music_icon as the error image, then prepares the MediaPlayer synchronously
 * and starts it. The play view toggles between pause and resume, and onDestroy releases the
 * player. Both statics must be set before this screen starts.
 */
package syvitix.bmd.screenmirroringcasttotv;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import java.io.IOException;

import syvitix.bmd.screenmirroringcasttotv.model.SYVITIX_MusicData;

public class SYVITIX_MusicPlayerActivity extends AppCompatActivity {

    /**
     * Index into musicFolderData.getPath(), read once in onCreate.
     */
    public static int current_pos;
    ImageView img;
    TextView name, artist, play;
    Activity mActivity;
    /**
     * Built with the field, so the release in onDestroy has a player even when setDataSource
     * fails.
     */
    MediaPlayer mediaPlayer = new MediaPlayer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.syvitix_activity_music_player);

        mActivity = this;
        SYVITIX_Help.FS(mActivity);

        img = findViewById(R.id.img);
        name = findViewById(R.id.name);
        artist = findViewById(R.id.artist);
        play = findViewById(R.id.play);

        SYVITIX_MusicData musicData = SYVITIX_SMActivity.musicFolderData.getPath().get(current_pos);
        name.setText(musicData.getTitle());
        artist.setText(musicData.getArtist());
        Glide.with(mActivity).load(musicData.getImageUrl()).error(R.drawable.music_icon).into(img);

        try {
            mediaPlayer.setDataSource(musicData.getPlayUrl());
            // prepare() blocks until the source is ready; an IOException from here or from
            // setDataSource is only logged, and the title and artist stay on screen.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            SYVITIX_Help.showLog(e.toString());
        }

        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label names the next action: "Play" after pausing, "Pause" after resuming;
                // the test checks that one press pauses a playing track.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    play.setText("Play");
                } else {
                    mediaPlayer.start();
                    play.setText("Pause");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Frees the player's native resources before the activity is torn down.
        mediaPlayer.release();
        super.onDestroy();
    }
}
