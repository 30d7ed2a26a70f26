package syvitix.bmd.screenmirroringcasttotv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static syvitix.bmd.screenmirroringcasttotv.SYVITIX_FakeMediaStore.click;
import static syvitix.bmd.screenmirroringcasttotv.SYVITIX_FakeMediaStore.idle;
import static syvitix.bmd.screenmirroringcasttotv.SYVITIX_FakeMediaStore.launch;
import static syvitix.bmd.screenmirroringcasttotv.SYVITIX_FakeMediaStore.tab;
import static syvitix.bmd.screenmirroringcasttotv.SYVITIX_FakeMediaStore.text;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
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
        ShadowMediaPlayer.addMediaInfo(two, new ShadowMediaPlayer.MediaInfo(60000, 0));
        SYVITIX_MainActivity main = launch(true);

        click(tab(main, 2), 1);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(SYVITIX_SMActivity.class.getName(), opened.getComponent().getClassName());
        SYVITIX_SMActivity sm = Robolectric.buildActivity(SYVITIX_SMActivity.class, opened).setup().get();
        idle();
        assertEquals(2, sm.list.getAdapter().getItemCount());
        assertEquals("one.mp3", text(sm.list, 0, R.id.name).getText().toString());
        assertEquals("Bob", text(sm.list, 1, R.id.artist).getText().toString());

        sm.list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.play).performClick();
        Intent play = shadowOf(sm).getNextStartedActivity();
        assertEquals(SYVITIX_MusicPlayerActivity.class.getName(), play.getComponent().getClassName());
        SYVITIX_MusicPlayerActivity player = Robolectric.buildActivity(SYVITIX_MusicPlayerActivity.class, play).setup().get();
        assertEquals(two, shadowOf(player.mediaPlayer).getDataSource());
        assertEquals("two.mp3", player.name.getText().toString());
        assertTrue(player.mediaPlayer.isPlaying());

        player.play.performClick();
        assertFalse(player.mediaPlayer.isPlaying());
    }
}
