/*
 * Keeps one shared MIDI player and plays a named resource on a loop. Calling play with the current
 * name restarts that player. Any other name closes the old player and builds a new one from name
 * plus .mid: realized, at full volume, looping without end, then started. Nothing happens unless
 * enabled is true, and stop only stops the current player without closing it.
 */
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public final class MusicPlayer {
    public static boolean enabled;
    private Player player;
    private static MusicPlayer instance;
    private String currentTrack = "";

    protected MusicPlayer() {
    }

    private static MusicPlayer getInstance() {
        if (instance == null) {
            instance = new MusicPlayer();
        }

        return instance;
    }

    public static void play(String name) {
        MusicPlayer instance = getInstance();
        if (enabled) {
            try {
                // For the same track, stop followed by start resumes from where the player stopped
                // rather than reopening the file.
                if (instance.currentTrack.equals(name)) {
                    instance.player.stop();
                    instance.player.start();
                    return;
                }

                if (instance.player != null) {
                    instance.player.stop();
                    instance.player.close();
                    instance.player = null;
                }

                instance.player = Manager.createPlayer("".getClass().getResourceAsStream(name + ".mid"), "audio/midi");
                instance.player.realize();
                VolumeControl control = (VolumeControl) instance.player.getControl("VolumeControl");
                control.setLevel(100);
                // A loop count of -1 repeats without end.
                instance.player.setLoopCount(-1);
                instance.player.prefetch();
                instance.player.start();
                // The name is recorded only after start succeeds. Any earlier failure ends in the
                // catch with currentTrack set to the empty string.
                instance.currentTrack = name;
            } catch (Exception e) {
                // The old player may be closed by now, so no track is current any more.
                instance.currentTrack = "";
                System.out.println("loi load file audio");
            }
        }
    }

    public static void stop() throws MediaException {
        if (!enabled) {
            return;
        }
        MusicPlayer instance = getInstance();
        if (instance.player != null) {
            instance.player.stop();
        }
    }
}
