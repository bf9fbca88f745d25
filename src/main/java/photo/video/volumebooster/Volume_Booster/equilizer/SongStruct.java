/*
 * Mutable holder for one song's metadata (title, artist, album, duration, song and album ids,
 * cover Uri, display text, file path and an int type), set and read through plain accessors with
 * no checks.
 */
package photo.video.volumebooster.Volume_Booster.equilizer;

import android.net.Uri;

public class SongStruct {
    private Uri uriCover;
    private String nameSong;
    private String nameArtist;
    /**
     * Read and written by both getAlbum/setAlbum and getmAlbum/setmAlbum, so either pair sees the
     * other's value.
     */
    private String mAlbum;
    /**
     * The duration and id fields are boxed Longs, so they stay null until set, and unboxing an
     * unset one throws NullPointerException.
     */
    private Long durationSong;
    private Long idSong;
    private Long idAbum;
    /**
     * Defaults to 0 on every new instance until setType is called.
     */
    private int type=0;
    private String mDisplay;
    private String songpath;

    public String getAlbum() {
        return mAlbum;
    }

    public String getDisplay() {
        return mDisplay;
    }

    public Long getDurationSong() {
        return durationSong;
    }

    public Long getIdAbum() {
        return idAbum;
    }

    public Long getIdSong() {
        return idSong;
    }

    public String getNameArtist() {
        return nameArtist;
    }

    public String getNameSong() {
        return nameSong;
    }

    public String getSongpath() {
        return songpath;
    }

    public int getType() {
        return type;
    }

    public Uri getUriCover() {
        return uriCover;
    }

    public void setAlbum(String album) {
        mAlbum = album;
    }

    public void setDisplay(String display) {
        mDisplay = display;
    }

    public void setDurationSong(Long durationSong) {
        this.durationSong = durationSong;
    }

    public void setIdAbum(Long idAbum) {
        this.idAbum = idAbum;
    }

    public void setIdSong(Long idSong) {
        this.idSong = idSong;
    }

    public void setNameArtist(String nameArtist) {
        this.nameArtist = nameArtist;
    }

    public void setNameSong(String nameSong) {
        this.nameSong = nameSong;
    }

    public void setSongpath(String songpath) {
        this.songpath = songpath;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUriCover(Uri uriCover) {
        this.uriCover = uriCover;
    }

    public String getmAlbum() {
        return mAlbum;
    }

    public void setmAlbum(String mAlbum) {
        this.mAlbum = mAlbum;
    }
}
