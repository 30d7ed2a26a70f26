/*
 * Lists the device's audio files as a single-column list of folders. Each onResume starts a
 * background task that reads every track from MediaStore, newest first. The task wraps each track
 * in a SYVITIX_MusicData with its title, artist, artwork URI, file path and album, then groups the
 * tracks by the parent directory of their play URL. On the UI thread, the task replaces the
 * contents of the list that SYVITIX_MF_Adapter holds and notifies the adapter.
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

import syvitix.bmd.screenmirroringcasttotv.R;
import syvitix.bmd.screenmirroringcasttotv.adapter.SYVITIX_MF_Adapter;
import syvitix.bmd.screenmirroringcasttotv.model.SYVITIX_MusicData;
import syvitix.bmd.screenmirroringcasttotv.model.SYVITIX_MusicFolderData;

public class SYVITIX_Musics_Fragment extends Fragment {

    private Activity mActivity;
    ArrayList<SYVITIX_MusicData> myMusic = new ArrayList<>();
    private RecyclerView list;
    SYVITIX_MF_Adapter mf_adapter;
    /**
     * Shared with the adapter by reference and refilled in place after each scan.
     */
    ArrayList<SYVITIX_MusicFolderData> folderData = new ArrayList<>();
    TextView txt;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.syvitix_mfragment, container, false);

        mActivity = getActivity();
        txt = view.findViewById(R.id.txt);
        txt.setText("");

        list = view.findViewById(R.id.list);
        // A span count of 1 makes the grid a single-column list.
        list.setLayoutManager(new GridLayoutManager(mActivity, 1));
        mf_adapter = new SYVITIX_MF_Adapter(mActivity, folderData);
        list.setAdapter(mf_adapter);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rescans on every resume, so the list reflects tracks added or removed while the fragment
        // was away.
        new Get_Music().execute();
    }

    class Get_Music extends AsyncTask<String, String, String> {
        // filled off the UI thread; the adapter's list takes it in onPostExecute
        ArrayList<SYVITIX_MusicFolderData> folders = new ArrayList<>();

        @Override
        protected String doInBackground(String... strings) {

            // Cleared first so a rescan does not append to the previous results.
            myMusic.clear();
            String[] projection = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM_ID};

            // Newest-modified tracks come first and keep that order within each folder.
            Cursor musicCursor = mActivity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Audio.Media.DATE_MODIFIED + " DESC");

            if (musicCursor != null) {
                if (musicCursor.moveToFirst()) {

                    do {
                        String id = musicCursor.getString(musicCursor.getColumnIndex(MediaStore.Audio.Media._ID));
                        String title = musicCursor.getString(musicCursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME));
                        String artist = musicCursor.getString(musicCursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
                        String album = musicCursor.getString(musicCursor.getColumnIndex(MediaStore.Audio.Media.ALBUM));
                        String data = musicCursor.getString(musicCursor.getColumnIndex(MediaStore.Audio.Media.DATA));

                        String sArtworkUri = "content://media/external/audio/media/";
                        String filePath = sArtworkUri + id + "/albumart";

                        myMusic.add(new SYVITIX_MusicData(title, artist, filePath, data, album));
                    } while (musicCursor.moveToNext());
                }
                musicCursor.close();
            }

            // group the tracks by their parent folder
            for (int i = 0; i < myMusic.size(); i++) {
                // Folders are keyed by the parent directory of getPlayUrl(). For example, tracks
                // /m/a.mp3, /n/b.mp3, /m/c.mp3 yield [/m: a, c] and [/n: b], with folders in order
                // of first appearance.
                String folder = new File(myMusic.get(i).getPlayUrl()).getParent();
                boolean isExist = false;
                int index = 0;
                // At most one folder matches, since a new folder is added only when none does.
                for (int j = 0; j < folders.size(); j++) {
                    if (folders.get(j).getfolder().equals(folder)) {
                        index = j;
                        isExist = true;
                    }
                }
                if (isExist) {
                    folders.get(index).getPath().add(myMusic.get(i));
                } else {
                    ArrayList<SYVITIX_MusicData> paths = new ArrayList<>();
                    paths.add(myMusic.get(i));
                    folders.add(new SYVITIX_MusicFolderData(folder, paths));
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s1) {
            super.onPostExecute(s1);
            // Runs on the UI thread, so the adapter never sees a half-built list.
            folderData.clear();
            folderData.addAll(folders);
            mf_adapter.notifyDataSetChanged();
        }
    }
}
