/*
 * Full-screen canvas shown first. It paints a white background with the centred logo until
 * splashVisible is true, then paints the full-screen splash image instead. Once the splash is
 * visible, the fire key or a pointer release moves to the menu. Its own Timer drives a SplashTask,
 * started by startTimer and cancelled by stopTimer. The constructor also stores the first Screen
 * dimensions.
 */
package com.belvelio.essentials;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.Screen;

public  final class SplashCanvas extends Canvas {

    // Animation and Painting
    private Midlet midlet;
    /**
     * Period in milliseconds of the SplashTask timer.
     */
    public int timerSpeed=50;
    private Timer timer;
    /**
     * Controls both which image is painted and whether input can move on to the menu.
     */
    public boolean splashVisible =false;
    private Image splashImage;
    private Image logoImage;

 
    protected final void sizeChanged(int w, int h) {
    	// Passes the previously stored size and the new size to Screen.updateSize.
    	Screen.updateSize(Screen.width,Screen.height,w,h);

    }
    


    public SplashCanvas(Midlet midlet) {
    	setFullScreenMode(true);
    	this.midlet=midlet;

    	// Full-screen mode is set first, so the stored size covers the whole display.
    	Screen.width=this.getWidth();
    	Screen.height=this.getHeight();
    	loadImages();
    }


    private void loadImages(){
    	try {

    		// The logo is a square half the screen width, so a 240 px wide screen gives 120 by
    		// 120. The splash is stretched to the full screen.
    		logoImage=Screen.scaleImage(Image.createImage("/images/essentials/logo.png"),(int)(Screen.width*0.5),(int)(Screen.width*0.5));

    		splashImage=Screen.scaleImage(Image.createImage("/images/essentials/splash.png"),Screen.width,Screen.height);
    	}
    	catch(IOException e)
    	{
    		e.printStackTrace();
    	}
    }

    // Start Animation Timer
    public final void startTimer()
    {
    	// The guard stops repeated calls from starting a second task. stopTimer sets the timer to
    	// null, which allows a restart.
    	if(timer==null)
    	{
    		timer= new Timer();
    		timer.schedule(new SplashTask(this), 50, timerSpeed);
    	}
    }

    // Stop Animation Timer
    public final void stopTimer()
    {
    	if(timer!=null)
    	{
    		timer.cancel();
    		timer = null;
    	}
    }

    // perform painting
    protected final void paint(Graphics g) {

    	g.setColor( 255, 255, 255 );
    	g.fillRect( 0, 0, getWidth(), getHeight() );

    	
    	if(!splashVisible)
    	{
    		g.drawImage(logoImage, Screen.width/2,Screen.height/2, Graphics.VCENTER|Graphics.HCENTER);
    	}
    	else
    		g.drawImage(splashImage, Screen.width/2,Screen.height/2, Graphics.VCENTER|Graphics.HCENTER);
    }
    
    // Handlers


    protected final void keyPressed(int keyCode) {
    	
    	// Keys are ignored until Midlet.updateAdLayout has set Screen.ready.
    	if(Screen.ready){
		// raw device key codes: -1 up, -2 down, -3 left, -4 right, -5 fire
		switch(keyCode){
			case -2:
			
				break;
			case -1:

				break;
			case -4:
				
				break;
			case -3:
				
				break;
			case -5:
				if(splashVisible)
					midlet.Display_Canvas_Menu();
	
				break;
		}
    	}

    }

    
    
    protected final void pointerPressed(int x, int y) {

    }

    protected final void pointerReleased(int x, int y) 
    {

    	// Touch input acts only on release; a press does nothing.
    	if(splashVisible)
		{
			midlet.Display_Canvas_Menu();
		}
    }
    
    protected final void hideNotify()
    {
    	super.hideNotify();
    }
    
}
