/*
 * Opens the Music folder from the music tab and checks that SYVITIX_SMActivity lists its two
 * tracks in store order, each with its title and artist. Its popup's play choice starts
 * SYVITIX_MusicPlayerActivity on the chosen track, which begins playing at once. One press of the
 * play view then pauses it. Podcasts is added first so that Music is the second row.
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SYVITIX_SMActivityTest {

    @Test
    public void folderListsItsTracksAndPlaysTheChosenOne() {
        SYVITIX_FakeMediaStore store = SYVITIX_FakeMediaStore.register();
        store.audio("talk.mp3", "Cy", "/sdcard/Podcasts/talk.mp3");
        store.audio("one.mp3", "Ann", "/sdcard/Music/one.mp3");
        store.audio("two.mp3", "Bob", "/sdcard/Music/two.mp3");
        DataSource two = DataSource.toDataSource("/sdcard/Music/two.mp3");
        // Registers the track with ShadowMediaPlayer as 60000 ms long with no preparation delay,
        // so the shadow player accepts the source and prepare and start succeed.
        ShadowMediaPlayer.addMediaInfo(two, new ShadowMediaPlayer.MediaInfo(60000, 0));
        SYVITIX_MainActivity main = launch(true);

        // Row 1 of the music tab is the Music folder, because talk.mp3 in Podcasts came first.
        click(tab(main, 2), 1);
        SYVITIX_SMActivity sm = opened(main, SYVITIX_SMActivity.class);
        assertEquals(2, sm.list.getAdapter().getItemCount());
        // Within the folder the tracks keep store order: one.mp3, then two.mp3 by Bob.
        assertEquals("one.mp3", text(sm.list, 0, R.id.name).getText().toString());
        assertEquals("Bob", text(sm.list, 1, R.id.artist).getText().toString());

        // Play on row 1 opens the player on two.mp3, the track registered above.
        popup(sm.list, 1, R.id.play);
        SYVITIX_MusicPlayerActivity player = opened(sm, SYVITIX_MusicPlayerActivity.class);
        assertEquals(two, shadowOf(player.mediaPlayer).getDataSource());
        assertEquals("two.mp3", player.name.getText().toString());
        assertTrue(player.mediaPlayer.isPlaying());

        // The track is playing, so this press pauses it.
        player.play.performClick();
        assertFalse(player.mediaPlayer.isPlaying());
    }
}
