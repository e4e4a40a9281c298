/*
 * Advances the game by one step on each timer tick, but only while GameScreen's static flags
 * report a running play session in the game state. While the player is alive it cycles the
 * background, moves the player sprite, moves the enemies, adds one point and checks for
 * collisions. After a death it runs the blast animation for about two seconds of ticks and then
 * shows the billboard. Every tick ends with a refresh of the canvas.
 */
package com.belvelio.essentials;

import java.util.TimerTask;

import javax.microedition.lcdui.Image;

import unnamed.Background;
import unnamed.Enemy;
import unnamed.Player;
import unnamed.Screen;

final class GameLoopTask extends TimerTask {
	
	private int frameCounter=0;
	/**
	 * Number of ticks the death blast runs. The constructor replaces the 10 with 2000/timerPeriod
	 * (integer division), so a 50 ms period gives 40 ticks.
	 */
	private int frameLimit=10;
	
	private GameScreen gameCanvas;
	
	GameLoopTask(GameScreen gameCanvas) {
		this.gameCanvas = gameCanvas;
		this.frameLimit=2000/GameScreen.timerPeriod;
	}
	
	public final void run() {
		
		if (GameScreen.running && GameScreen.mode == GameScreen.MODE_PLAY && GameScreen.state == GameScreen.STATE_GAME) {
			
			if(!GameScreen.alive){

				// The counter runs from 0 to frameLimit inclusive. With a limit of 40, the blast
				// advances 41 times and the billboard appears on the 42nd tick. The reset to 0
				// lets a later death count again from the start.
				if(frameCounter<=frameLimit)
				{
					frameCounter++;
					gameCanvas.blast.nextFrame();
				}
				else{
					frameCounter=0;
					gameCanvas.showBillboard();
				}
			}
			else 
			{
				
				//Animating Backgrounds
				final Background bg=gameCanvas.background;
				// The ticks value toggles between 0 and 1, so the background frame moves only
				// every second tick, cycling through 0, 1 and 2.
				if(bg.ticks>0)
				{
					if(bg.frameIndex<2)
								bg.frameIndex++;
					else
						bg.frameIndex = 0 ;
					bg.ticks=0;
				}
				else
					bg.ticks++;
				
				
				/* Player Motion / Animation */
				final Player player=gameCanvas.player;
				// At speed 0 the player slides left by a third of the sprite width, stopping at 0.
				// At runSpeed it slides right, stopping where the sprite's right edge meets
				// Screen.width. Any other speed leaves x unchanged.
				if (player.speed==0)
				{
					if (player.x>0)
						player.x = Math.max(0, player.x - player.sprite.getWidth()/3);
				}
				else if (player.speed==player.runSpeed)
				{
					if (player.x<Screen.width-player.sprite.getWidth())
						player.x = Math.min(Screen.width-player.sprite.getWidth(), player.x + player.sprite.getWidth()/3);
				}
				
				player.sprite.nextFrame();

				// Enemy Motion
				for(int i=0;i<gameCanvas.enemyCount;i++)
				{
					final Enemy enemy=gameCanvas.enemies[i];
					enemy.move();					
					// Each enemy that passes three quarters of the screen height triggers
					// spawnEnemies, so several enemies can trigger it in the same tick.
					if(enemy.y>(int)(Screen.height*0.75)){
						gameCanvas.spawnEnemies();
					}
				}
				gameCanvas.addScore(1);
				
				for(int i=0;i<gameCanvas.enemyCount;i++)
				{
					final Enemy enemy=gameCanvas.enemies[i];
					final Image frame=enemy.frames[enemy.frameIndex];
					// Enemy x and y are the centre of its frame, so half the frame size is
					// subtracted to get the top-left corner. The true argument asks for a
					// pixel-level test. The loop goes on after a hit.
					if(player.sprite.collidesWith(frame, enemy.x-frame.getWidth()/2, enemy.y-frame.getHeight()/2, true)){
						GameScreen.alive=false;
						
						gameCanvas.midlet.sound.play(2);
						gameCanvas.midlet.sound.stop(1);
					}
				}
			}
		}
		
		
		// Runs on every tick, including ticks where the game is not in play.
		gameCanvas.refresh();
	}
}
