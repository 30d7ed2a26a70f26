/*
 * Opens the DCIM folder from the Images tab and checks that SYVITIX_SIActivity shows its two
 * pictures in both the grid and the pager. It then checks that tapping a thumbnail opens the
 * wireless display settings while a network is active, and only shows a "No Connection" toast when
 * there is none.
 */
package syvitix.bmd.screenmirroringcasttotv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static syvitix.bmd.screenmirroringcasttotv.SYVITIX_FakeMediaStore.click;
import static syvitix.bmd.screenmirroringcasttotv.SYVITIX_FakeMediaStore.launch;
import static syvitix.bmd.screenmirroringcasttotv.SYVITIX_FakeMediaStore.opened;
import static syvitix.bmd.screenmirroringcasttotv.SYVITIX_FakeMediaStore.tab;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SYVITIX_SIActivityTest {

    @Test
    public void folderOpensItsPicturesAndAThumbnailCastsOnlyWithANetwork() {
        SYVITIX_FakeMediaStore store = SYVITIX_FakeMediaStore.register();
        store.image("/sdcard/Pictures/x.jpg");
        store.image("/sdcard/DCIM/a.jpg");
        store.image("/sdcard/DCIM/b.jpg");
        SYVITIX_MainActivity main = launch(true);

        // Row 1 is DCIM, because Pictures/x.jpg was added first and folder rows follow first
        // appearance.
        click(tab(main, 0), 1);
        SYVITIX_SIActivity si = opened(main, SYVITIX_SIActivity.class);
        assertEquals(2, si.list.getAdapter().getItemCount());
        assertEquals(2, si.pager.getAdapter().getCount());
        assertEquals("/sdcard/DCIM/a.jpg", si.getSupportFragmentManager().getFragments().get(0).getArguments().getString("message"));

        click(si.list, 0);
        // Robolectric provides an active network by default, so this thumbnail starts the wireless
        // display settings.
        assertEquals("android.settings.WIFI_DISPLAY_SETTINGS", shadowOf(si).getNextStartedActivity().getAction());

        // With no active network the next tap starts nothing.
        shadowOf((ConnectivityManager) si.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(si.list, 1);
        assertEquals("No Connection", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(si).getNextStartedActivity());
    }
}
