/*
 * Runs the lane-dodging car game on a full-screen canvas. startGame resets the player, enemies and
 * scores, then starts a Timer that runs GameLoopTask every timerPeriod milliseconds, and addScore
 * and spawnEnemies are called from outside as play goes on. paint draws whatever the static state
 * (game or billboard) and mode (help image or live play) select. Key and pointer handlers change
 * the player's speed and animation, toggle pause, move the ad selection or return to the menu. The
 * constructor must run initLayout before loadImages, and startGame needs the sprites that
 * loadImages creates.
 */
package com.belvelio.essentials;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import unnamed.BillboardView;
import unnamed.Background;
import unnamed.Enemy;
import unnamed.Player;
import unnamed.Screen;
import unnamed.Storage;

public final class GameScreen extends Canvas {
   //---------------------GLOBAL VARIABLES
    public Midlet midlet;
    /**
     * state picks between the game view and the billboard view, and paint and the input handlers
     * branch on it.
     */
    public static int STATE_GAME = 1;
    private static int STATE_BILLBOARD = 2;
    public static int state;
    
    /**
     * The game opens in intro mode, which shows the help image; the first key press or pointer
     * release switches it to play mode.
     */
    private static int MODE_INTRO = 1;
    public static int MODE_PLAY = 2;
    public static int mode = MODE_INTRO;
    
    // MENU PART //
    private int selected = 1;
    /**
     * selected runs from firstIndex to lastIndex: 0 is the top ad, 1 the pause control and
     * optionCount + 1 the bottom ad.
     */
    private int optionCount = 1;
   
    private int firstIndex;
    private int lastIndex;
    //--------------------- GAME PART
     private Timer timer = null;
     /**
      * Index 0 enables the top ad band and index 1 the bottom one, for layout and for pointer hit
      * tests.
      */
     private boolean[] adEnabled = {true,true};
     // GRAPHICS
     private static Image scoreFrame,highScoreFrame,helpImage;
     // SCORES
     private static int score =0;
     private static int highScore = 0;
     /**
      * Static, so a period shortened by addScore stays shortened for later games, because
      * startGame does not reset it.
      */
     public static int timerPeriod = 120; // Game loop interval in ms
     
    //---------------------PRIVATE VARIABLES
     private Sprite pauseSprite;
     
     public Player player; // represent the player
     private BillboardView billboardView;
     public Background background;
     public int enemyCount = 3;
     private int lane = 0,nextLane = 0;
     private int[] blastFrames = {0,1,2};
     public Enemy[] enemies = new Enemy[enemyCount];
     /**
      * running is false while the game is paused or an ad is selected, and alive turns false when
      * the game is over; paint reads both flags to draw the overlays.
      */
     public static boolean running = true;
     public static boolean alive; 
     public Sprite blast;
     //-----------------CONSTRUCTOR
     public GameScreen(Midlet midlet){
         setFullScreenMode(true);
         this.midlet = midlet;
         this.player = new Player();
         this.billboardView = new BillboardView(this);
         this.background = new Background();
         for (int i=0; i<enemyCount;i++){
            enemies[i] = new Enemy();
         }
         // initLayout copies the canvas size into Screen.width and Screen.height, and loadImages
         // scales every image from those values, so this order is required.
         initLayout();
         loadImages();
     }
    
    /**
     * Passes the previous stored size together with the new one to Screen.updateSize, which keeps
     * Screen's fields in step with the canvas.
     */
    protected final void sizeChanged(int w, int h) {
        Screen.updateSize(Screen.width, Screen.height, w, h);
    }

    private void initLayout() {
        Screen.width = getWidth();
        Screen.height = getHeight();
        //----- INITIALIZE The game element's layout
        
        // General
        firstIndex = 1;
        // With both ads enabled, the range becomes 0..2. With only the top ad it is 0..1, and with
        // neither it is just 1.
        lastIndex = optionCount;
        if (adEnabled[0]) firstIndex--;
        if (adEnabled[1]) {
          lastIndex++;}
        
        //----- INITIALIZE THE BILLBOARD layout
        billboardView.firstIndex = 1;
        // The billboard view keeps its own selection range, derived the same way from its own
        // enabled flags and option count.
        billboardView.lastIndex = billboardView.optionCount;
        if (billboardView.enabled[0]) billboardView.firstIndex--;
        if (billboardView.enabled[1]) billboardView.lastIndex++;
        
        // Enemy i is placed in lane i, so each of the three lanes has exactly one enemy object.
        for (int i=0; i < enemyCount;i++) enemies[i].lane = i;
    }
    
    private void loadImages() {
        try {
            Image src = Image.createImage("/images/game/pause.png");
            // The pause image holds two frames side by side, the pause and play icons. It is
            // scaled to 2*AdHeight by AdHeight, so each frame is AdHeight square.
            src = Screen.scaleImage(src, Midlet.AdHeight*2, Midlet.AdHeight );
            pauseSprite = new Sprite(src, src.getWidth()/2,src.getHeight());
            scoreFrame = Image.createImage("/images/game/frame.png");
            // Both score frames get half the screen width and a height of two widths of the letter
            // A in the midlet font.
            scoreFrame = Screen.scaleImage(scoreFrame, Screen.width/2,2*midlet.font.stringWidth("A") );
           highScoreFrame = Image.createImage("/images/game/frame.png");
            highScoreFrame = Screen.scaleImage(highScoreFrame, Screen.width/2,2*midlet.font.stringWidth("A") );
            // GAME HELP IMAGE
            helpImage = Image.createImage("/images/game/help.png");
            helpImage = Screen.scaleImage(helpImage, Screen.width, Screen.height);
            // Set up the size of player
            int width;
            // The base width comes from the shorter screen side: 1.5 times it above the size
            // threshold, otherwise 1.7 times it. On a 240x320 portrait screen this gives
            // (int)(1.7*240) = 408.
            if (Screen.height<Screen.width) {
                if (Screen.height>400) width = (int)(1.5 * Screen.height);
                else width = (int)(1.7 * Screen.height);
            }
            else if (Screen.width>320) width = (int)(1.5 * Screen.width);
            else width = (int)(1.7 * Screen.width);
            // The integer cast and division happen before the multiply. For a height of 320 this
            // gives (int)32/2 = 16, then 0.05 + 16*0.005 = 0.13.
            double scale = 0.05 + (int)(Screen.height * 0.1)/2 * 0.005;
            int scaleWidth,scaleHeight;
            try {
                 // Get the scaled width , height
                scaleWidth = player.frameColumns * (int)(width * scale);
                scaleHeight = player.frameRows * (int)(width * scale);
                Image originalPlayer = Image.createImage("/images/game/player.png");
                originalPlayer = Screen.scaleImage(originalPlayer, scaleWidth,scaleHeight);
               player.sprite = new Sprite(originalPlayer,originalPlayer.getWidth()/player.frameColumns,originalPlayer.getHeight()/player.frameRows);
               player.sprite.setFrameSequence(player.idleFrames);
            } catch (IOException e) { System.out.println("PLAYER GET IMAGE");}
           
            // The blast sheet holds three frames in a row. It is scaled to three player-frame
            // widths by one, so each blast frame matches the car's frame width.
            int blastScale = player.sprite.getWidth();
            Image blastRes = Image.createImage("/images/game/blast.png");
            blastRes = Screen.scaleImage(blastRes,3*blastScale,blastScale);
            blast = new Sprite(blastRes, blastRes.getWidth()/3,blastRes.getHeight());
             
            blast.setFrameSequence(blastFrames);
            
            // The resets run inside the same try block, so if any image above fails to load, only
            // a message is printed and these resets are skipped.
            background.reset();
            
            for (int i=0; i < enemyCount;i++) {
            enemies[i].reset();
            }
            billboardView.reset();
        } catch(Exception e) {
            System.out.println("CANVAS GAME IMAGE ERROR");
        }
    }
    
    //------------------start/pause/resume
    public final void startGame() {
       // Resets the round. It places the car just above the bottom ad band and the extra ad space,
       // centres the enemies by type, clears the score and loads the stored high score, then
       // starts the loop timer.
       selected = 1; // Reset the selection to the pause control
        Screen.height = getHeight();
        Screen.width = getWidth();
        state = STATE_GAME;
        running = true;
        
        // Sound starts here only if the game is already in play mode; from intro mode it starts on
        // the input that leaves the help image.
        if (mode == MODE_PLAY) midlet.sound.play(1);
        
        // Player Position
        player.x = Screen.width/2 - player.sprite.getWidth()/2;
        player.y = Screen.height - Midlet.AdHeight - Midlet.ExtraAdSpace - player.sprite.getHeight();
        player.speed = player.idleSpeed; // Start moving...
        background.frameIndex = 0;
        background.offsetY = 0;
        
        for (int i=0; i < enemyCount;i++) {
            Enemy enemy = enemies[i];
            enemy.frameIndex = 0;
            enemy.active = false;
            // Enemies are drawn centred on x, so type 0 sits one frame width left of centre, type
            // 1 at centre and type 2 one frame width right.
            if (enemy.type == 0) enemy.x = Screen.width/2 -  enemy.frames[0].getWidth(); // Left
            else if(enemy.type == 1) enemy.x = Screen.width/2; // Middle
            else if(enemy.type == 2) enemy.x = Screen.width/2 + enemy.frames[0].getWidth(); // Right
            enemy.y = 0;
        }
        spawnEnemies();
        
        billboardView.selected = 1;
        billboardView.spacing =  (int)(Screen.height * 0.1);
        score = 0;
        alive = true;
        // The high score is read back from the same "highScore" key that addScore writes; an empty
        // value means no score has been stored yet, giving 0.
        String highScoreString = Storage.get("highScore").trim(); // load previous highscore
        if (highScoreString != null && !highScoreString.equals(""))
            highScore = Integer.parseInt(highScoreString);
        else highScore = 0;
        System.out.println(highScore);
        startTimer();
    }

    public final void startTimer() {
        if (timer == null) {
            timer = new Timer();
            GameLoopTask task = new GameLoopTask(this);
            // The first tick comes 100 ms after scheduling, and later ticks every timerPeriod ms.
            // Because of the null guard, calling this while a timer is live never creates a second
            // loop.
            timer.schedule(task, 100, timerPeriod);
        }
    }

    public final void stopTimer() {
        // Clearing the field after cancel lets startTimer build a fresh Timer, which is how
        // addScore changes the period.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    //----------- Paint
    protected final void paint (Graphics renderer){
        //---KEEP THE BLACK BACKGROUND 
        renderer.setColor(0,0,0);
        // The whole canvas is cleared to black on every frame before any state is drawn.
        renderer.fillRect(0, 0, Screen.width, Screen.height);
        if (Screen.sizeSupported) {
            if (state == STATE_GAME) {
                if(mode == MODE_INTRO) {
                       renderer.drawImage(helpImage,Screen.width/2, Screen.height/2,Graphics.HCENTER | Graphics.VCENTER);
                }
                else if(mode == MODE_PLAY) {
                    // background
                    renderer.drawImage(background.frames[background.frameIndex], Screen.width/2,Screen.height/2, Graphics.HCENTER | Graphics.VCENTER);
                    // enemies
                    for (int i=0; i < enemyCount;i++) { // Draw all of the enemeies
                        Enemy e = enemies[i];
                        if (e.active) // drawn only if active(spanwed)
                            renderer.drawImage(e.frames[e.frameIndex], e.x, e.y, Graphics.HCENTER | Graphics.VCENTER);
                    }
                    //player
                    player.sprite.setPosition(player.x, player.y);
                    player.sprite.paint(renderer);
                    
                    //SHOW AD
                    midlet.ShowAd(renderer, 0); // Top
                    midlet.ShowAd(renderer, 2); // Bottom
                    
                    // The selection highlight is drawn under the top ad when selected is 0, or
                    // above the bottom ad when selected equals lastIndex.
                    if (selected == 0) { // Ad on top
                      renderer.drawImage(midlet.adSelected, Screen.width/2, Midlet.AdHeight,Graphics.HCENTER | Graphics.TOP); }
                     
                    else if (selected == lastIndex) { // Ad on bottom
                        renderer.drawImage(midlet.adSelected, Screen.width/2, Screen.height - Midlet.AdHeight,Graphics.HCENTER | Graphics.BOTTOM); }
                    
                    // DRAW THE SCORE
                    // Current score
                    renderer.drawImage(scoreFrame,Screen.width/2, Midlet.AdHeight + midlet.adSelected.getHeight(), Graphics.LEFT | Graphics.TOP);
                    // The current score frame fills the right half and the high score frame the
                    // left half, both placed just below the top ad band and the highlight image
                    // height.
                    renderer.drawImage(highScoreFrame,0, Midlet.AdHeight + midlet.adSelected.getHeight(), Graphics.LEFT | Graphics.TOP);
                    
                    renderer.setColor(255,255,255);
                    // The digits are inset one A-width from the frame's left edge and one
                    // sixteenth of the frame height from its top.
                    renderer.drawString(""+ score, Screen.width/2 + midlet.font.stringWidth("A"), Midlet.AdHeight + midlet.adSelected.getHeight() + (scoreFrame.getHeight()/16) , 0);
                    //High score
                    renderer.drawString(""+ highScore, (midlet.font.stringWidth("A")), Midlet.AdHeight + midlet.adSelected.getHeight() + (scoreFrame.getHeight()/16) , 0);
                    
                    //backButton
                    drawBackButton(renderer);
                    
                    //"PAUSED"
                    if (running == false) {
                        // GAME is drawn above the centre line and PAUSED below it, so together
                        // they read as two lines centred on the screen.
                        renderer.setFont(midlet.fontBoldL);
                        renderer.setColor(0,0,0);
                        renderer.drawString("GAME",getWidth()/2,getHeight()/2,Graphics.BOTTOM | Graphics.HCENTER);
                        renderer.drawString("PAUSED",getWidth()/2,getHeight()/2,Graphics.TOP | Graphics.HCENTER);
                    }
                    
                    //"OVER"
                    if(alive == false) { //draw blast
                            // When the game is over, the blast sprite is drawn at the player's
                            // position, covering the car, before the GAME OVER text.
                            blast.setPosition(player.x, player.y);
                            blast.paint(renderer);
                        renderer.setFont(midlet.fontBoldL);
                        renderer.setColor(0,0,0);
                        renderer.drawString("GAME",getWidth()/2,getHeight()/2,Graphics.BOTTOM | Graphics.HCENTER);
                        renderer.drawString("OVER",getWidth()/2,getHeight()/2,Graphics.TOP | Graphics.HCENTER);
                    }
                    
                    //--- PAUSE buttons
                    if (running == true) { pauseSprite.setFrame(0); } // Pause controls if running
                    else if (running == false) {pauseSprite.setFrame(1); } // play controls if paused
                    // Frame 0 (pause icon) shows while running and frame 1 (play icon) while
                    // paused. The sprite sits in the bottom-left corner, where pointerReleased
                    // tests for it.
                    pauseSprite.setPosition(0, Screen.height - pauseSprite.getHeight());
                    pauseSprite.paint(renderer);
                }
            }
            else if (state == STATE_BILLBOARD) {
                // The billboard state draws the billboard view, then the same ad bands and back
                // button as the game.
                this.billboardView.draw(renderer);
                midlet.ShowAd(renderer, 0); // Top
                midlet.ShowAd(renderer, 2); // Bottom
                //backButton
                drawBackButton(renderer);
            }
        }
        else { //SCREEN SIZE NOT SUPPORTED
            // KEEP THE BLACK BACKGROUND
            renderer.setColor(0,0,0);
            // The canvas size is read directly here instead of from Screen, which is not used in
            // this branch.
            renderer.fillRect(0, 0, getWidth(), getHeight());
            
            //"SIZE  NOT SUPPORTED"
            renderer.setColor(255,255,255);
            renderer.drawString("SIZE", 0, getHeight()/2 ,  Graphics.HCENTER | Graphics.BOTTOM);
            renderer.drawString("NOT SUPPORTED", 0, (getHeight()/2)+midlet.fontBoldL.getHeight() ,  Graphics.HCENTER | Graphics.TOP);
        }
    }
    
    private void drawBackButton(Graphics g) { // BACK BUTTON SPRITE
        g.drawImage(midlet.backButton,Screen.width, Screen.height,Graphics.RIGHT | Graphics.BOTTOM); }
 
    protected final void keyPressed(int key) {
        // Key input acts only during live play; during intro mode any key press just starts play.
        // Keys in the billboard state go through keyReleased instead.
        if (Screen.sizeSupported && state == STATE_GAME && mode == MODE_PLAY) {
                switch(key) {
                    //---RIGHT SOFT KEY: BACK TO MENU
                    case -7:
                        midlet.sound.stop(1);
                        midlet.Display_Canvas_Menu();
                    return;
                    //---LEFT SOFT KEY: PAUSE/PLAY
                    case -6: togglePause();
                    return;
                    //---ACTION KEY FOR PAUSE SELECTION AND ADSELECTON
                    case -5: handleAction();
                    return;
                    //---KEYS FOR MOVING THE CARS
                    case -4: if (running) {
                        player.speed = player.runSpeed; // Start scrolling
                        player.sprite.setFrameSequence(player.rightFrames); } // Car entering the right side
                    return;
                    case -3: if (running) {
                        player.speed = 0; // Stop the scrolling
                        player.sprite.setFrameSequence(player.leftFrames); } //Car entering the left side
                    return;
                    //--AD scrolling
                    case -2: selected++;
                        // Moving the selection wraps around at the ends. Landing on the pause
                        // control resumes play and sound, while landing on either ad pauses the
                        // game. With the 0..2 range, 1 goes to 2 (pause), 2 wraps to 0 (pause),
                        // and 0 goes to 1 (resume).
                        if (selected > lastIndex) selected = firstIndex;    
                        if (selected != 0 && selected != optionCount + 1) {
                            running = true;
                            midlet.sound.play(1); // resume
                            return; }
                        running = false;
                        midlet.sound.stop(1);
                        break;
                    // Same rule moving the other way: below firstIndex the selection wraps to
                    // lastIndex, so 0 goes to 2.
                    case -1: selected--;
                        if (selected < firstIndex) selected = lastIndex;
                        if (selected != 0 && selected != optionCount + 1) { 
                            running = true;
                            midlet.sound.play(1); // resume
                            return; }
                        running = false;
                        midlet.sound.stop(1);
                    break;
                    case KEY_NUM5: handleAction();
                    break;
                }
        }
        else if (Screen.sizeSupported && state == STATE_GAME && mode == MODE_INTRO) {
            // a press, not a release: the release of START's own key comes here too
            mode = MODE_PLAY;
            midlet.sound.play(1);
        } // CONTINUE PLAY
    }

    /**
     * Releasing a steering key while running puts the car back to idle speed and frames. In the
     * billboard state every released key goes to the billboard view.
     */
    protected final void keyReleased(int key) {
        if (!Screen.sizeSupported) { return; }
        
        if (state == STATE_GAME) {
            if (mode == MODE_PLAY) {
                // Both cases below also test running, which this outer check already guarantees.
                if (running) { //----------player isnt running while navigating
                    
                    switch (key) {
                    case -4:{ 
                        if (running) {
                            player.speed = player.idleSpeed;
                            player.sprite.setFrameSequence(player.idleFrames); // Set the car in idle state
                        }
                    }
                    break;
                    case -3: 
                       if (running) {
                            player.speed = player.idleSpeed;
                            player.sprite.setFrameSequence(player.idleFrames); // Set the car in idle state
                        }
                    break;
                    }
                }
            }
        }
        else if (state == STATE_BILLBOARD) {
            this.billboardView.handleKey(key);
        }
    }

    //----------- FOR CONTROLS AND MENU/OTHER STATE NAVIGATOR
    
    private void handleAction() { // SELECT THE CHOSEN CONTROL OR SCREEN
        // Opens an ad when the selection is on either ad band; on the pause control it returns
        // without acting.
        if (selected == 0) { //Ad Link
            midlet.ClickAd();
        }
        else if(selected == 1) {// PAUSE SELECTION
            if (running) return;
        }
        else if(selected == 2) {// Ad on bottom
            midlet.ClickAd();
        }
    }
    
    /**
     * Pause only toggles while the pause control is selected, so with an ad selected the game
     * stays paused and the sound stays off.
     */
    private void togglePause() {
        if (selected == 1) { //PAUSE
            if (running) {
                running = false; 
                midlet.sound.stop(1);}
            else { // ON FOR PLAY AGAIN
                running = true;
                midlet.sound.play(1); }
        }
    }

    protected final void pointerPressed(int x, int y) {
        if (!Screen.sizeSupported) {  return; }
        if (state == STATE_GAME) {
            if (mode == MODE_PLAY) {
                 // The press steers only if it falls outside the enabled top ad band, outside the
                 // bottom-right back-button area, and outside the enabled bottom ad band.
                 if ((y >= Midlet.AdHeight || !adEnabled[0]) 
                  && (x <= Screen.width - midlet.backButton.getWidth() || y <= Screen.height - Midlet.AdHeight) 
                  && (y <= Screen.height - Midlet.AdHeight || !adEnabled[1])) {
                 if (running){
                    // A press left of centre stops scrolling with the left-side animation, and one
                    // right of centre sets run speed with the right-side animation. A press
                    // exactly at width/2 changes nothing.
                    if (x < Screen.width/2 && (y > Midlet.AdHeight && y < Screen.height - Midlet.AdHeight)) {
                        player.speed = 0; // Stop the scrolling
                        player.sprite.setFrameSequence(player.leftFrames); // car on left side
                    }
                    else if (x > Screen.width/2 && (y > Midlet.AdHeight && y < Screen.height - Midlet.AdHeight)) { 
                        player.speed = player.runSpeed; // ACTIVATE SCROLLING
                        player.sprite.setFrameSequence(player.rightFrames); // CAR ON THE RIGHT SIDE
                    }
                 }
                }
            }
        }
    }
                           
    protected final void pointerReleased(int x, int y) {
        if (!Screen.sizeSupported) { return; }
        if (state == STATE_GAME) {
            if (mode == MODE_PLAY) {
                // The tests run in order, so overlapping regions resolve by priority: top ad, then
                // back button, then pause icon, then the rest of the bottom band as the bottom ad.
                // Any other release returns a running car to idle.
                if (y < Midlet.AdHeight && adEnabled[0]) { //AD TOP
                    midlet.ClickAd();
                    midlet.sound.stop(1);
                }
                else if (x > Screen.width - midlet.backButton.getWidth() && y > Screen.height - Midlet.AdHeight) { //MENU(Back Button)
                    midlet.Display_Canvas_Menu();
                    midlet.sound.stop(1);
                }
                else if (x < pauseSprite.getWidth() && y >  Screen.height - Midlet.AdHeight) { // Pause/Play
                    // The pause icon area reacts only while selected is 1, because togglePause
                    // checks the selection.
                    togglePause();
                }
                else if (y > Screen.height - Midlet.AdHeight && adEnabled[1]) {  // Ad Bottom
                    midlet.ClickAd();
                    midlet.sound.stop(1);
                }
                else { // IDLE CAR
                    if (running) { //   If game isn't paused
                        player.speed = player.idleSpeed;
                        player.sprite.setFrameSequence(player.idleFrames); // Stop the car
                    }
                }
            }
            else if (mode == MODE_INTRO) { 
               // During intro mode, a release anywhere on screen leaves the help image and starts
               // the sound.
               mode = MODE_PLAY;
               midlet.sound.play(1); }
        }
        else if(state == STATE_BILLBOARD) {
            this.billboardView.handlePointer(x, y);
        }
    }

    protected final void hideNotify() {
        super.hideNotify();
    }

    protected final void showNotify() {
        super.showNotify();
    }

    public final void addScore(int amount) {
        // Adds one point per call, and every new high score is written to storage at once. At each
        // multiple of 500, the loop restarts 5 ms faster while the period is above 40. From 120
        // the period reaches its floor of 40 after 16 steps, at a score of 8000.
        score = score + 1;
        if (score > highScore) {
            //FOR HIGHSCORE
            highScore = score;
            Storage.set("highScore", highScore + "");
        }
        
        if (score%500 == 0) { //FAST SPEED IF LEVEL UP
            if (timerPeriod > 40) {
                stopTimer();
                timerPeriod = timerPeriod -5;
                startTimer(); 
            }
        }
    }

    public final void showBillboard() {
         // Switches painting and key and pointer handling to the billboard view, then has the
         // midlet show the billboard.
         state = GameScreen.STATE_BILLBOARD;
         midlet.showMidBillboard();
    }
    
    public final void refresh() {
        // serviceRepaints blocks until the queued repaint has been painted, so each call draws a
        // full frame before returning.
        repaint();
        serviceRepaints();
    }

    public final void spawnEnemies() {
        // The random value's remainder by 3 picks lane 0, 1 or 2.
        lane = Screen.randomInt(0, 30);
        if (lane%3 == 0) { lane = 0; }
        else if (lane%3 == 1) { lane = 1; }
        else if (lane%3 == 2) { lane = 2; }
        if (lane == 0) {
            // A lane's enemy respawns only if it is parked at y 0 while each other enemy is parked
            // or past half the screen height, or if it has already left the bottom of the screen.
            // This keeps new enemies spaced away from ones near the top.
            if ((enemies[0].y == 0 && (enemies[1].y == 0 || enemies[1].y > Screen.height/2) && (enemies[2].y==0
                    || enemies[2].y > Screen.height/2)) || enemies[0].y > Screen.height) {
                enemies[0].spawn(); }
        }
        else if (lane == 1) {  
            if ((enemies[1].y == 0 && (enemies[0].y == 0 || enemies[0].y > Screen.height/2) && (enemies[2].y==0
                     || enemies[2].y > Screen.height/2)) || enemies[1].y > Screen.height) {
                enemies[1].spawn(); }
        }
        else if (lane == 2) { 
            if ((enemies[2].y == 0 && (enemies[0].y == 0 || enemies[0].y > Screen.height/2) && (enemies[1].y==0
                     || enemies[1].y > Screen.height/2)) || enemies[2].y > Screen.height) {
                enemies[2].spawn(); }
        }
        
        nextLane = Screen.randomInt(0, 30);
        if (nextLane%3 == 0) {  nextLane = 0; }
        else if (nextLane%3 == 1) { nextLane = 1; }
        else if (nextLane%3 == 2) { nextLane = 2; } //ARRANGE THE NEXT SPAWN
        // Enemies that are parked or off screen get a new type, which startGame turns into their x
        // position.
        if (enemies[0].y == 0 || enemies[0].y > Screen.height) { // for middle
            enemies[0].type = 1;
        }
        if (enemies[1].y == 0 || enemies[1].y > Screen.height) { // for right
            enemies[1].type = 2;
        }
        if (enemies[2].y == 0 || enemies[2].y > Screen.height) { // for left
            enemies[2].type = 0;
        }
    }
}
