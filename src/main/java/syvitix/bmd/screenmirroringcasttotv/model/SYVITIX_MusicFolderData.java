/*
 * Groups a folder name with its SYVITIX_MusicData tracks; getPath returns the stored list itself,
 * so changes through it are shared.
 */
package syvitix.bmd.screenmirroringcasttotv.model;

import java.util.ArrayList;

public class SYVITIX_MusicFolderData {
    String folder;
    ArrayList<SYVITIX_MusicData> path;

    public SYVITIX_MusicFolderData(String folder, ArrayList<SYVITIX_MusicData> path) {
        this.folder = folder;
        this.path = path;
    }

    public String getfolder() {
        return folder;
    }

    public ArrayList<SYVITIX_MusicData> getPath() {
        return path;
    }
}
