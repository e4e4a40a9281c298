package unnamed;

import javax.microedition.lcdui.game.Sprite;

/**
 * The player's car: its place, its sprite and where it is steered.
 * speed is 0 while it is steered left, runSpeed while right, idleSpeed else.
 */
public final class Player {

    public int x, y;
    public Sprite sprite;
    // player.png holds the idle, left and right frames in a square of 2 x 2:
    // MicroEmulator's pixel-level collision finds a frame right only then
    public int frameColumns = 2, frameRows = 2;
    public int[] idleFrames = {0}, leftFrames = {1}, rightFrames = {2};
    public int idleSpeed = 1, runSpeed = 2;
    public int speed = idleSpeed;
}
