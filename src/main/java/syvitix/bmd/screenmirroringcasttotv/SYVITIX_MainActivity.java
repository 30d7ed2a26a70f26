/*
 * Launcher screen: a swipeable pager of three tabs (Images, Videos, Music), each a fragment
 * listing that kind of media. onCreate stores the screen width in SYVITIX_Help, inflates the
 * layout and asks for storage access when write access is not yet granted. It then attaches a
 * FragmentPagerAdapter that builds the fragment for each position. The request does not wait for
 * an answer, so the pager is set up straight away. Tests reach the pager field directly.
 */
package syvitix.bmd.screenmirroringcasttotv;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import syvitix.bmd.screenmirroringcasttotv.fragment.SYVITIX_Images_Fragment;
import syvitix.bmd.screenmirroringcasttotv.fragment.SYVITIX_Musics_Fragment;
import syvitix.bmd.screenmirroringcasttotv.fragment.SYVITIX_Videos_Fragment;

public class SYVITIX_MainActivity extends AppCompatActivity {

    Activity mActivity;
    ViewPager pager;
    /**
     * Drives both getCount and getPageTitle, so its order must match the position branches in
     * getItem: 0 images, 1 videos, anything else music.
     */
    String[] titles = {"Images", "Videos", "Music"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // Width in pixels, kept in a static field of SYVITIX_Help where other code can read it.
        SYVITIX_Help.width = getResources().getDisplayMetrics().widthPixels;
        setContentView(R.layout.syvitix_activity_main);
        SYVITIX_Help.FS(mActivity);

        // the fragments' MediaStore queries and the adapters' deletes need the storage permission
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Asks for read and write together under request code 1; the answer arrives later
            // through the activity's permission callback, and onCreate goes on without it.
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }

        pager = findViewById(R.id.pager);
        // FragmentPagerAdapter tags each fragment it adds as "android:switcher:<pager
        // id>:<position>" and calls getItem only when no fragment with that tag exists yet.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // With getCount at 3, positions are 0 to 2, so the final return covers position 2.
                if (position == 0) {
                    return new SYVITIX_Images_Fragment();
                } else if (position == 1) {
                    return new SYVITIX_Videos_Fragment();
                }
                return new SYVITIX_Musics_Fragment();
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
    }
}
