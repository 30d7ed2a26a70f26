/*
 * Walks a video folder from the launcher to the player and back to delete. The folder's clip is a
 * real empty file in a temporary folder, so the delete can be checked on disk. It checks the
 * duration labels, that the player shows the clip's path and hides its thumbnail after a short
 * delay, and that pausing leaves no pending message on its handler. Deleting from the popup after
 * confirming removes the file and closes the list screen.
 */
package syvitix.bmd.screenmirroringcasttotv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static syvitix.bmd.screenmirroringcasttotv.SYVITIX_FakeMediaStore.click;
import static syvitix.bmd.screenmirroringcasttotv.SYVITIX_FakeMediaStore.launch;
import static syvitix.bmd.screenmirroringcasttotv.SYVITIX_FakeMediaStore.opened;
import static syvitix.bmd.screenmirroringcasttotv.SYVITIX_FakeMediaStore.popup;
import static syvitix.bmd.screenmirroringcasttotv.SYVITIX_FakeMediaStore.tab;
import static syvitix.bmd.screenmirroringcasttotv.SYVITIX_FakeMediaStore.text;

import android.os.Looper;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SYVITIX_SVActivityTest {

    /**
     * A new folder is created for each test and removed after it.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void folderListsItsVideosThatPlayAndDelete() throws Exception {
        File movies = tmp.newFolder("Movies");
        File clip = new File(movies, "clip.mp4");
        assertTrue(clip.createNewFile());
        SYVITIX_FakeMediaStore store = SYVITIX_FakeMediaStore.register();
        store.video("other.mp4", "/sdcard/Clips/other.mp4", 5000);
        store.video("clip.mp4", clip.getPath(), 61000);
        // Same folder as the clip, but no file is created for it; it only gives the list a long
        // duration.
        store.video("long.mp4", new File(movies, "long.mp4").getPath(), 3661000);
        SYVITIX_MainActivity main = launch(true);

        // Row 1 of the video tab is Movies, since Clips/other.mp4 was added first.
        click(tab(main, 1), 1);
        SYVITIX_SVActivity sv = opened(main, SYVITIX_SVActivity.class);
        assertEquals(2, sv.list.getAdapter().getItemCount());
        assertEquals("clip.mp4", text(sv.list, 0, R.id.name).getText().toString());
        // 61000 ms is 61 s, shown as "1:01"; 3661000 ms is 1 h 1 min 1 s, shown as "1:01:01". Each
        // label goes on after a space.
        assertTrue(text(sv.list, 0, R.id.artist).getText().toString().startsWith("1:01 "));
        assertTrue(text(sv.list, 1, R.id.artist).getText().toString().startsWith("1:01:01 "));

        popup(sv.list, 0, R.id.play);
        SYVITIX_VideoPlayerActivity player = opened(sv, SYVITIX_VideoPlayerActivity.class);
        assertEquals(clip.getPath(), shadowOf(player.bg_video).getVideoPath());
        // Moves the main looper's clock 100 ms, so the delayed step that hides the thumbnail runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.GONE, player.thumb.getVisibility());
        // Pause, resume and pause again must leave no message 0 waiting on the player's handler.
        player.onPause();
        player.onResume();
        player.onPause();
        assertFalse(player.handler.hasMessages(0));
        player.onBackPressed();
        assertTrue(player.isFinishing());

        // Delete, then yes in the confirmation dialog, removes clip.mp4 from disk and finishes the
        // list screen.
        popup(sv.list, 0, R.id.delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertFalse(clip.exists());
        assertTrue(sv.isFinishing());
    }
}
