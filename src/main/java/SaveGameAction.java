/*
 * Confirm handler for the level end: when stage 6 ends with no walkers left, it advances the
 * level, then saves progress and restarts music from /m0.
 */
import javax.microedition.media.MediaException;

final class SaveGameAction implements Action
{
    private GameLevel level;
    
    SaveGameAction(final GameLevel level) {
        this.level = level;
    }
    
    public final void perform() {
        GameLevel.slidingIn = false;
        if (this.level.stageIndex == 6 && GameLevel.walkers.size() == 0) {
            // levelIndex stops at 7, while stageIndex is set to -1 either way once the stage is
            // cleared.
            if (GameLevel.levelIndex < 7) {
                ++GameLevel.levelIndex;
            }
            this.level.stageIndex = -1;
        }
        GameLevel.saveProgress();
        try {
            MusicPlayer.stop();
        }
        catch (MediaException ex) {
            ex.printStackTrace();
        }
        MusicPlayer.play("/m0");
    }
}
