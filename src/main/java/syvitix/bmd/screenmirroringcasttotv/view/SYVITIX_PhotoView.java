package syvitix.bmd.screenmirroringcasttotv.view;

import android.content.Context;
import android.util.AttributeSet;

import uk.co.senab.photoview.PhotoView;

// The zoomable image of SYVITIX_ImageView_Fragment, handed on to the PhotoView library
public class SYVITIX_PhotoView extends PhotoView {

    public SYVITIX_PhotoView(Context context, AttributeSet attr) {
        super(context, attr);
    }
}
