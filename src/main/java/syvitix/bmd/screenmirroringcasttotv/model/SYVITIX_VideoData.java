/*
 * Holds one video's title, play URL, duration, type and size, all as text, so any number
 * formatting must happen before construction.
 */
package syvitix.bmd.screenmirroringcasttotv.model;

public class SYVITIX_VideoData {
    /**
     * Fields are package-private and not final, so model-package code can change them after
     * construction.
     */
    String title, playUrl, duration, type, size;

    public SYVITIX_VideoData(String title, String playUrl, String duration, String type, String size) {
        this.title = title;
        this.playUrl = playUrl;
        this.duration = duration;
        this.type = type;
        this.size = size;
    }

    public String getTitle() {
        return title;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getDuration() {
        return duration;
    }

    public String getType() {
        return type;
    }

    public String getSize() {
        return size;
    }
}
