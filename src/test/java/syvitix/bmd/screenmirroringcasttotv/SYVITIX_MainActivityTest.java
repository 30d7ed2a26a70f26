/*
 * Drives the launcher against SYVITIX_FakeMediaStore. It checks that each tab shows one row per
 * parent folder with a count, in the order folders first appear in the store, and that storage
 * access is requested only when it is missing. It also checks that a rescan's results reach a
 * tab's list only once the main looper runs. Rows are read through the foldername and vid_count
 * views.
 */
package syvitix.bmd.screenmirroringcasttotv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static syvitix.bmd.screenmirroringcasttotv.SYVITIX_FakeMediaStore.fragment;
import static syvitix.bmd.screenmirroringcasttotv.SYVITIX_FakeMediaStore.idle;
import static syvitix.bmd.screenmirroringcasttotv.SYVITIX_FakeMediaStore.launch;
import static syvitix.bmd.screenmirroringcasttotv.SYVITIX_FakeMediaStore.tab;
import static syvitix.bmd.screenmirroringcasttotv.SYVITIX_FakeMediaStore.text;

import android.Manifest;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs on Robolectric, so the activities, looper and media queries stay inside the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class SYVITIX_MainActivityTest {

    @Test
    public void eachTabListsOneRowPerFolderWithItsCount() {
        SYVITIX_FakeMediaStore store = SYVITIX_FakeMediaStore.register();
        store.image("/sdcard/DCIM/a.jpg");
        store.image("/sdcard/Pictures/b.jpg");
        store.image("/sdcard/DCIM/c.jpg");
        store.video("v1.mp4", "/sdcard/Movies/v1.mp4", 61000);
        store.video("v2.mp4", "/sdcard/Clips/v2.mp4", 5000);
        store.video("v3.mp4", "/sdcard/Clips/v3.mp4", 7000);
        store.audio("one.mp3", "Ann", "/sdcard/Music/one.mp3");
        store.audio("two.mp3", "Bob", "/sdcard/Music/two.mp3");
        store.audio("talk.mp3", "Cy", "/sdcard/Podcasts/talk.mp3");

        SYVITIX_MainActivity main = launch(true);

        // Both permissions are granted before launch, so no request is made.
        assertNull(shadowOf(main).getLastRequestedPermission());
        assertEquals("Images", main.pager.getAdapter().getPageTitle(0));
        assertEquals("Music", main.pager.getAdapter().getPageTitle(2));
        assertRows(tab(main, 0), "DCIM", "2", "Pictures", "1");
        assertRows(tab(main, 1), "Movies", "1", "Clips", "2");
        assertRows(tab(main, 2), "Music", "2 Audios", "Podcasts", "1 Audios");
    }

    @Test
    public void emptyMediaStoreGivesEmptyTabsAndAsksForStorage() {
        SYVITIX_FakeMediaStore.register();

        SYVITIX_MainActivity main = launch(false);

        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(main).getLastRequestedPermission().requestedPermissions);
        for (int position = 0; position < 3; position++) {
            assertEquals(0, tab(main, position).getAdapter().getItemCount());
        }
    }

    @Test
    public void aRescanChangesEachTabsListOnlyWhenItIsHandedToTheUiThread() {
        SYVITIX_FakeMediaStore store = SYVITIX_FakeMediaStore.register();
        store.image("/sdcard/DCIM/a.jpg");
        store.video("v1.mp4", "/sdcard/Movies/v1.mp4", 61000);
        store.audio("one.mp3", "Ann", "/sdcard/Music/one.mp3");
        SYVITIX_MainActivity main = launch(true);
        // With one page kept on each side of the current one, showing the middle tab makes all
        // three exist.
        tab(main, 1); // all three tabs stand around the middle one
        store.image("/sdcard/Pictures/b.jpg");
        store.video("v2.mp4", "/sdcard/Clips/v2.mp4", 5000);
        store.audio("talk.mp3", "Cy", "/sdcard/Podcasts/talk.mp3");

        for (int position = 0; position < 3; position++) {
            Fragment fragment = fragment(main, position);
            RecyclerView list = fragment.getView().findViewById(R.id.list);
            // Calling onResume directly starts a rescan. The background work runs inline, but the
            // list still holds 1 row until idle delivers the result; after that it holds 2,
            // counting the newly added folder.
            fragment.onResume();
            assertEquals(1, list.getAdapter().getItemCount());
            idle();
            assertEquals(2, list.getAdapter().getItemCount());
        }
    }

    /**
     * namesAndCounts alternates folder name and count text, so six strings mean three rows; the
     * row count must match exactly.
     */
    static void assertRows(RecyclerView list, String... namesAndCounts) {
        assertEquals(namesAndCounts.length / 2, list.getAdapter().getItemCount());
        for (int row = 0; row < namesAndCounts.length / 2; row++) {
            assertEquals(namesAndCounts[2 * row], text(list, row, R.id.foldername).getText().toString());
            assertEquals(namesAndCounts[2 * row + 1], text(list, row, R.id.vid_count).getText().toString());
        }
    }
}
