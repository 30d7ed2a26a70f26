/*
 * Pairs one folder name with its image path strings; getPath returns the stored list itself, so
 * edits through it change this object.
 */
package syvitix.bmd.screenmirroringcasttotv.model;

import java.util.ArrayList;

public class SYVITIX_ImageFolderData {
    String folder;
    ArrayList<String> path;

    public SYVITIX_ImageFolderData(String folder, ArrayList<String> path) {
        this.folder = folder;
        this.path = path;
    }

    public String getfolder() {
        return folder;
    }

    public ArrayList<String> getPath() {
        return path;
    }
}
