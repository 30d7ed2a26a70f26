/*
 * Lists the device's videos as a two-column grid of folders, each opened through
 * SYVITIX_VF_Adapter. Each onResume starts a background task that reads videos from MediaStore,
 * newest first. For each row it builds a SYVITIX_VideoData with the title, path, formatted
 * duration, MIME type and a width-by-height string, then groups the videos by parent directory. On
 * the UI thread, the task refills the list the adapter was built with and notifies the adapter.
 */
package syvitix.bmd.screenmirroringcasttotv.fragment;

import android.app.Activity;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import syvitix.bmd.screenmirroringcasttotv.SYVITIX_Help;
import syvitix.bmd.screenmirroringcasttotv.R;
import syvitix.bmd.screenmirroringcasttotv.adapter.SYVITIX_VF_Adapter;
import syvitix.bmd.screenmirroringcasttotv.model.SYVITIX_VideoData;
import syvitix.bmd.screenmirroringcasttotv.model.SYVITIX_VideoFolderData;

public class SYVITIX_Videos_Fragment extends Fragment {

    private Activity mActivity;
    ArrayList<SYVITIX_VideoData> myVideo = new ArrayList<>();
    private RecyclerView list;
    SYVITIX_VF_Adapter vf_adapter;
    /**
     * The adapter reads this same list object, so it is cleared and refilled rather than replaced.
     */
    ArrayList<SYVITIX_VideoFolderData> folderData = new ArrayList<>();
    TextView txt;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.syvitix_fragment, container, false);

        mActivity = getActivity();
        txt = view.findViewById(R.id.txt);
        txt.setText("");

        list = view.findViewById(R.id.list);
        list.setLayoutManager(new GridLayoutManager(mActivity, 2));
        vf_adapter = new SYVITIX_VF_Adapter(mActivity, folderData);
        list.setAdapter(vf_adapter);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new task on every resume picks up videos changed while the fragment was hidden.
        new Get_Video().execute();
    }

    class Get_Video extends AsyncTask<String, String, String> {
        // filled off the UI thread; the adapter's list takes it in onPostExecute
        ArrayList<SYVITIX_VideoFolderData> folders = new ArrayList<>();

        @Override
        protected String doInBackground(String... strings) {

            // Cleared so each scan starts empty instead of appending to the last one.
            myVideo.clear();
            String[] projection = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.WIDTH, MediaStore.Video.Media.HEIGHT, MediaStore.Video.Media.MIME_TYPE};

            Cursor videocursor = mActivity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Video.Media.DATE_MODIFIED + " DESC");

            if (videocursor != null) {
                if (videocursor.moveToFirst()) {
                    do {
                        String title = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
                        String duration = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.DURATION));

                        // A null duration ends the scan: break leaves the do-while, so this row
                        // and every later row are skipped, while the cursor is still closed below.
                        if (duration == null) {
                            break;
                        } else {
                            try {
                                // DURATION is in milliseconds; a value that is not a number lands
                                // in the catch, which logs it and leaves the duration empty.
                                long milliseconds = Long.parseLong(duration);
                                duration = SYVITIX_Help.getDuration(milliseconds);
                            } catch (Exception e) {
                                duration = "";
                                SYVITIX_Help.showLog(e.toString());
                            }
                        }
                        String mimeType = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE));
                        String w = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.WIDTH));
                        String h = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.HEIGHT));
                        // Joins the dimensions, so 1920 and 1080 give 1920x1080; a null column
                        // becomes the text "null" through string concatenation.
                        String wh = w + "x" + h;
                        String data = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.DATA));

                        myVideo.add(new SYVITIX_VideoData(title, data, duration, mimeType, wh));
                    } while (videocursor.moveToNext());
                }
                videocursor.close();
            }

            // group the videos by their parent folder
            for (int i = 0; i < myVideo.size(); i++) {
                // The first video added to each folder is its newest, which the adapter uses as
                // the folder thumbnail.
                String folder = new File(myVideo.get(i).getPlayUrl()).getParent();
                boolean isExist = false;
                int index = 0;
                // Scans the folders found so far. For example, /v/a.mp4, /w/b.mp4, /v/c.mp4 give
                // [/v: a, c] then [/w: b].
                for (int j = 0; j < folders.size(); j++) {
                    if (folders.get(j).getfolder().equals(folder)) {
                        index = j;
                        isExist = true;
                    }
                }
                if (isExist) {
                    folders.get(index).getPath().add(myVideo.get(i));
                } else {
                    ArrayList<SYVITIX_VideoData> paths = new ArrayList<>();
                    paths.add(myVideo.get(i));
                    folders.add(new SYVITIX_VideoFolderData(folder, paths));
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s1) {
            super.onPostExecute(s1);
            // Runs on the UI thread, so the adapter's list only changes there, just before
            // notifyDataSetChanged.
            folderData.clear();
            folderData.addAll(folders);
            vf_adapter.notifyDataSetChanged();
        }
    }
}
