package photo.video.volumebooster.Volume_Booster.constant;

import java.util.ArrayList;

import photo.video.volumebooster.Volume_Booster.equilizer.SongStruct;

/**
 * State shared by MainActivity, the tab fragments and the music player.
 */
public class Constant {
    // True while a stream volume is being dragged on the mode tab; MainActivity swallows the
    // volume keys meanwhile.
    public static boolean editing = false;
    public static boolean canClickMenu = false;
    // The tab shown: 1 equalizer, 2 booster, 3 mode, 4 virtualizer.
    public static int currentPos = 0;
    public static int positionInAlbum = 0;
    public static ArrayList<SongStruct> mListSongPlaylist = new ArrayList<>();
}
