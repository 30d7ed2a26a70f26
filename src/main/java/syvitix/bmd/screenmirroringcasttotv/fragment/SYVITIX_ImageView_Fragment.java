/*
 * Displays one image, whose path arrives as the "message" fragment argument, in a
 * SYVITIX_PhotoView loaded through Glide.
 */
package syvitix.bmd.screenmirroringcasttotv.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import syvitix.bmd.screenmirroringcasttotv.R;
import syvitix.bmd.screenmirroringcasttotv.view.SYVITIX_PhotoView;

public class SYVITIX_ImageView_Fragment extends Fragment {
    private Activity mActivity;
    SYVITIX_PhotoView img;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.syvitix_imageview_fragment,container,false);
        mActivity = getActivity();

        img=view.findViewById(R.id.img);

        // Requires arguments that hold the "message" key; if no arguments were set, getArguments()
        // returns null and this line throws.
        String imagepath=getArguments().getString("message");

        // Glide loads asynchronously, so the view is returned before the image appears.
        Glide.with(mActivity).load(imagepath).into(img);
        return view;
    }
}
