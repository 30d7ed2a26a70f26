/*
 * Shows one image folder in two ways: a pager with one SYVITIX_ImageView_Fragment per picture
 * path, and a three-column grid of the same paths through SYVITIX_MyImges_Adapter. Both read the
 * static imageFolderData, which must be set before the activity starts.
 */
package syvitix.bmd.screenmirroringcasttotv;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import syvitix.bmd.screenmirroringcasttotv.adapter.SYVITIX_MyImges_Adapter;
import syvitix.bmd.screenmirroringcasttotv.fragment.SYVITIX_ImageView_Fragment;
import syvitix.bmd.screenmirroringcasttotv.model.SYVITIX_ImageFolderData;

public class SYVITIX_SIActivity extends AppCompatActivity {

    /**
     * Shared source for the pager and the grid, so they always list the same paths in the same
     * order.
     */
    public static SYVITIX_ImageFolderData imageFolderData;
    Activity mActivity;
    ViewPager pager;
    RecyclerView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.syvitix_activity_si);

        mActivity = this;
        SYVITIX_Help.FS(mActivity);

        // one zoomable page a picture
        pager = findViewById(R.id.pager);
        // FragmentStatePagerAdapter drops off-screen fragments and keeps only their saved state,
        // so getItem builds a new fragment whenever a page comes back.
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Bundle bundle = new Bundle();
                // The "message" argument carries the picture's path; the test reads it to find
                // /sdcard/DCIM/a.jpg on the first page.
                bundle.putString("message", imageFolderData.getPath().get(position));
                SYVITIX_ImageView_Fragment fragment = new SYVITIX_ImageView_Fragment();
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                // One page per path; an empty folder gives an empty pager.
                return imageFolderData.getPath().size();
            }
        });

        list = findViewById(R.id.list);
        list.setLayoutManager(new GridLayoutManager(mActivity, 3));
        list.setAdapter(new SYVITIX_MyImges_Adapter(mActivity, imageFolderData.getPath()));
    }
}
