/*
 * Lists the videos of the static videoFolderData one per row, in a vertical RecyclerView through
 * SYVITIX_MyVideo_Adapter. It uses the same layout as the music list, and the field must be set
 * before the screen starts.
 */
package syvitix.bmd.screenmirroringcasttotv;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import syvitix.bmd.screenmirroringcasttotv.adapter.SYVITIX_MyVideo_Adapter;
import syvitix.bmd.screenmirroringcasttotv.model.SYVITIX_VideoFolderData;

public class SYVITIX_SVActivity extends AppCompatActivity {

    /**
     * Read once in onCreate; the adapter gets the folder's path list.
     */
    public static SYVITIX_VideoFolderData videoFolderData;
    Activity mActivity;
    RecyclerView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.syvitix_activity_list);

        mActivity = this;
        SYVITIX_Help.FS(mActivity);

        list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(mActivity));
        list.setAdapter(new SYVITIX_MyVideo_Adapter(mActivity, videoFolderData.getPath()));
    }
}
