/*
 * Carries one audio track's title, artist, image URL, play URL and album, exactly as passed to the
 * constructor.
 */
package syvitix.bmd.screenmirroringcasttotv.model;

public class SYVITIX_MusicData {
    String title, artist, imageUrl, playUrl, album;

    /**
     * Arguments are stored without checks, so nulls reach the getters unchanged.
     */
    public SYVITIX_MusicData(String title, String artist, String imageUrl, String playUrl, String album) {
        this.title = title;
        this.artist = artist;
        this.imageUrl = imageUrl;
        this.playUrl = playUrl;
        this.album = album;
    }

    public String getTitle() {
        return title;
    }

    public String getArtist() {
        return artist;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPlayUrl() {
        return playUrl;
    }
}
