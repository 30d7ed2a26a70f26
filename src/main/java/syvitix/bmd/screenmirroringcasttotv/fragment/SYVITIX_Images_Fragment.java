/*
 * Lists the device's images as a two-column grid of folders. Each onResume starts a background
 * task that reads every image path from MediaStore, newest first, and groups the paths by parent
 * directory. The task then swaps the groups into the list that SYVITIX_IF_Adapter was built with
 * and notifies the adapter. The adapter keeps the same list object throughout, so the fragment
 * only clears and refills it.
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
import syvitix.bmd.screenmirroringcasttotv.adapter.SYVITIX_IF_Adapter;
import syvitix.bmd.screenmirroringcasttotv.model.SYVITIX_ImageFolderData;

public class SYVITIX_Images_Fragment extends Fragment {
    private Activity mActivity;
    /**
     * Flat list of every image path from the latest scan, cleared at the start of each scan.
     */
    ArrayList<String> myImages = new ArrayList<>();

    private RecyclerView list;
    SYVITIX_IF_Adapter if_adapter;

    /**
     * Handed to the adapter by reference, so it is changed in place, never reassigned.
     */
    ArrayList<SYVITIX_ImageFolderData> myFolders = new ArrayList<>();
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
        if_adapter = new SYVITIX_IF_Adapter(mActivity, myFolders);
        list.setAdapter(if_adapter);

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // A new task runs on each resume, so returning to the fragment rescans and picks up added
        // or deleted images.
        new Get_Images().execute();
    }

    class Get_Images extends AsyncTask<String, String, String> {
        // filled off the UI thread; the adapter's list takes it in onPostExecute
        ArrayList<SYVITIX_ImageFolderData> folders = new ArrayList<>();

        @Override
        protected String doInBackground(String... strings) {
            myImages.clear();
            String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
            // Sorted by DATE_MODIFIED descending, so the first path in each folder is its newest
            // image.
            Cursor imagecursor = mActivity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            if (imagecursor != null) {
                if (imagecursor.moveToFirst()) {
                    do {
                        String urlImage = imagecursor.getString(imagecursor.getColumnIndex(MediaStore.Images.Media.DATA));
                        myImages.add(urlImage);
                    } while (imagecursor.moveToNext());
                }
                imagecursor.close();
            }

            // group the images by their parent folder
            for (int i = 0; i < myImages.size(); i++) {
                String folder = new File(myImages.get(i)).getParent();
                boolean isExist = false;
                int index = 0;
                // Linear search of the folders found so far; a folder is added only when none
                // matches, so at most one matches. Example: /a/x.jpg, /b/y.jpg, /a/z.jpg give [/a:
                // x, z] then [/b: y], with folders in order of first appearance.
                for (int j = 0; j < folders.size(); j++) {
                    if (folders.get(j).getfolder().equals(folder)) {
                        index = j;
                        isExist = true;
                    }
                }
                if (isExist) {
                    folders.get(index).getPath().add(myImages.get(i));
                } else {
                    ArrayList<String> paths = new ArrayList<>();
                    paths.add(myImages.get(i));
                    folders.add(new SYVITIX_ImageFolderData(folder, paths));
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Runs on the UI thread, so the adapter's list only changes there.
            myFolders.clear();
            myFolders.addAll(folders);
            if_adapter.notifyDataSetChanged();
        }
    }

}
