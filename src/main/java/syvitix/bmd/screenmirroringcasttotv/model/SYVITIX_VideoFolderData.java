/*
 * Groups a folder name with its SYVITIX_VideoData entries; getPath returns the stored list itself,
 * so changes through it are shared.
 */
package syvitix.bmd.screenmirroringcasttotv.model;

import java.util.ArrayList;

public class SYVITIX_VideoFolderData {
    String folder;
    ArrayList<SYVITIX_VideoData> path;

    public SYVITIX_VideoFolderData(String folder, ArrayList<SYVITIX_VideoData> path) {
        this.folder = folder;
        this.path = path;
    }

    public String getfolder() {
        return folder;
    }

    public ArrayList<SYVITIX_VideoData> getPath() {
        return path;
    }
}
