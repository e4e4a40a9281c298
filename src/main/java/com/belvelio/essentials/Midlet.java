/*
 * Owns the app's three canvases, the sound manager, the ad images and the shared MainTask timer,
 * and switches which canvas the Display shows. startApp only opens a start popup.
 * constructorMainApp must run before startMainApp, because startMainApp shows canvases that the
 * constructor creates. The static CURRENT_SCREEN records the shown screen, so that startMainApp
 * and showMidBillboard can return to it. Banner ads arrive through the AdListener callbacks into
 * serverAd or serverAdText, and ShowAd falls back to the bundled inHouseAd image when there is no
 * server image.
 */
package com.belvelio.essentials;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Timer;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import unnamed.AdListener;
import unnamed.AdLoader;
import unnamed.AppInit;
import unnamed.MainTask;
import unnamed.Screen;
import unnamed.SoundManager;
import unnamed.VservPopup;

public class Midlet extends MIDlet implements AdListener {
	
	public static final int First_AD=1;
	public static final int Second_AD=2;
	/**
	 * startMainApp resets this to First_AD.
	 */
	public static int AD_STATE=First_AD;
    
	private Timer timer ;
	/**
	 * Period in milliseconds of the MainTask timer.
	 */
	public static int AppTimerSpeed=50;
	/**
	 * updateAdLayout replaces this with a tenth of the screen height, so a 320 px screen gives 32.
	 */
	public static int AdHeight=35;
	public static int ExtraAdSpace=5;
	public Displayable vservDisplayableMidWrapper;
	public AdLoader vservAdBanner;
	
	
	public static boolean logic=true;
	public static final int PREMENU_SCREEN=1;
	public static final int MENU_SCREEN=2;
	public static final int GAME_SCREEN=3;
	/**
	 * Each Display_Canvas_* method sets this. startMainApp and showMidBillboard read it.
	 */
	public static int CURRENT_SCREEN=PREMENU_SCREEN;
	
	public MainTask frameRate;
	public SplashCanvas cpm ;
	public MenuCanvas cm ;
	public GameScreen cg ;
	
	//sound
	public SoundManager sound;
	
	
	// In House Ads Code
	public Image inHouseAd;
	public Image serverAd;
	public Image backButton;
	public Image adSelected;
	public String serverAdText;
	
	
	//fonts

	public Font fontBoldL = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD,Font.SIZE_LARGE);
	public Font fontBoldM = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD,Font.SIZE_MEDIUM);
	public Font fontBoldS = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD,Font.SIZE_SMALL);
	public Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD,Font.SIZE_MEDIUM);
	
	private  String appId = "YOUR_APP_ID";
	private  String zoneId = "YOUR_ZONE_ID";
	/**
	 * Also sets Screen.ready, which SplashCanvas checks before it handles any key.
	 */
	private static void updateAdLayout()
	{
		AdHeight=(int)(Screen.height * 0.1);
		ExtraAdSpace=5;
		Screen.ready=true;
	}
	
	/**
	 * Opens a popup at start with a 30 second proceed time, where viewing is not mandatory.
	 */
	public void startApp(){
		Hashtable v = new Hashtable();
		 v.put("zoneId", zoneId);
		 v.put("showAt", "start");
		 v.put("viewMandatory", "false");
		 v.put("proceedTime", "30");
		 
		 new VservPopup(this, v);
		
	}
	
	public void pauseApp(){
	}
	
	public void destroyApp(boolean uncond) {
		notifyDestroyed();
	}
	
	public void Display_Canvas_PreMenu (){
		CURRENT_SCREEN=PREMENU_SCREEN;
		cpm.startTimer();
		Display.getDisplay(this).setCurrent(cpm);
		
	}
	public void Display_Canvas_Menu (){
		
		CURRENT_SCREEN=MENU_SCREEN;
		cm.showMenu();
		Display.getDisplay(this).setCurrent(cm);
		
	}
	/**
	 * startGame runs before the canvas is made current.
	 */
	public void Display_Canvas_Game () {
		
		
		CURRENT_SCREEN=GAME_SCREEN;
		cg.startGame();
		Display.getDisplay(this).setCurrent(cg);
		
		
	}
	/**
	 * Unlike Display_Canvas_Menu, this changes neither CURRENT_SCREEN nor the menu state; it only
	 * shows the canvas again.
	 */
	public void ResumeMenu (){
		Display.getDisplay(this).setCurrent(cm);
	}
	
	public void ResumeGame(){
		Display.getDisplay(this).setCurrent(cg);
	}
	
	// In_House Ads Code
	


	public void vservAdReceived( Object vservBanner) {
		 System.out.println("rec");
		 
		 // Image content goes to serverAd and text content to serverAdText. Content of any other
		 // type is ignored.
		 if(((AdLoader) vservBanner).getType().equals("image")){
			serverAd =(Image) ((AdLoader) vservBanner).getContent();
		 }
		 else if(((AdLoader) vservBanner).getType().equals("text")){
			 serverAdText=(String) ((AdLoader) vservBanner).getContent();
		 }


	}

	

	public void VadRequest(){
		System.out.println("request");
		vservAdBanner= new AdLoader( this);
		vservAdBanner.load();
	}
	
	
	public void vservAdFailed( Object vservBanner) {
		// With serverAd cleared, ShowAd draws inHouseAd instead. serverAdText keeps its value.
		serverAd=null;
	 }
	
	
	

	/**
	 * pos 0 puts the image's bottom edge at AdHeight, forming a top strip. pos 1 centres it on the
	 * screen. pos 2 puts its top edge at height minus AdHeight, forming a bottom strip. Any other
	 * pos draws nothing.
	 */
	public void ShowAd(Graphics g,int pos) {
		if(serverAd!=null)
		{
			if(pos==0)
			{
				g.drawImage(serverAd, Screen.width/2, AdHeight, Graphics.BOTTOM | Graphics.HCENTER);
			}
			else if(pos==1)
			{
				g.drawImage(serverAd, Screen.width/2, Screen.height/2,Graphics.VCENTER| Graphics.HCENTER);
			}
			else if(pos==2)
			{
				g.drawImage(serverAd, Screen.width/2, Screen.height-AdHeight, Graphics.TOP | Graphics.HCENTER);
			}
		}
		else
		{
			if(pos==0)
			{
				g.drawImage(inHouseAd, Screen.width/2, AdHeight, Graphics.BOTTOM | Graphics.HCENTER);
			}
			else if(pos==1)
			{
				g.drawImage(inHouseAd, Screen.width/2, Screen.height/2,Graphics.VCENTER| Graphics.HCENTER);
			}
			else if(pos==2)
			{
				g.drawImage(inHouseAd, Screen.width/2, Screen.height-AdHeight, Graphics.TOP | Graphics.HCENTER);
			}
		}
		
	
	}
	
	public void ClickAd()
	{
		// A clickable banner handles the click itself. Otherwise a fixed address is passed to
		// platformRequest, and a ConnectionNotFoundException is ignored.
		if(vservAdBanner.clickable)
		{
			vservAdBanner.performClick();
		}
		else
		{
			try {
				platformRequest("www.developer.example");
			} catch (ConnectionNotFoundException e) {
				
			}	
		}
		
	}
	
	public void constructorMainApp() {
		

		// get Canvases
		cpm=  new SplashCanvas (this);
		cm=new MenuCanvas(this);
		// Runs before GameScreen is built, so AdHeight already holds its screen-based value by
		// then.
		updateAdLayout();
		cg=new GameScreen(this);
		sound=new SoundManager(this);

	}
	
	
	
	public void  startMainApp (){

		AD_STATE=First_AD;
		updateAdLayout();

		// LOAD IMAGES
	
		try
		{
			// The in-house ad is scaled to screen width by AdHeight, the back button to an
			// AdHeight square, and the selection bar to screen width by ExtraAdSpace. A failed
			// load skips the remaining loads and only prints a message.
			this.inHouseAd=Screen.scaleImage(Image.createImage("/images/essentials/inHouseAd.png"),Screen.width,AdHeight);
			this.backButton=Screen.scaleImage(Image.createImage("/images/essentials/back.png"),AdHeight,AdHeight);
			this.adSelected=Screen.scaleImage(Image.createImage("/images/essentials/adSelected.png"),Screen.width,ExtraAdSpace);
			
		}
		catch(IOException e)
		{
			System.out.println("MidLET GET IMAGES ERROR");
		}

		if(CURRENT_SCREEN==PREMENU_SCREEN){

			this.Display_Canvas_PreMenu();
		}
		else if(CURRENT_SCREEN==MENU_SCREEN){
			this.Display_Canvas_Menu();

		}
		else if(CURRENT_SCREEN==GAME_SCREEN){
			this.Display_Canvas_Game();
			
		}
		// Created only once, so repeated startMainApp calls do not schedule a second MainTask. The
		// task first runs after 10 ms and then every AppTimerSpeed ms.
		if(timer==null)
		{		
			timer= new Timer();
			
			
			timer.schedule(new MainTask(this,cpm,cm,cg), 10, Midlet.AppTimerSpeed);
		}
		
		 Hashtable v = new Hashtable();
		 v.put("appId", appId);

		 new AppInit (this, v);
		 
		 // Replaces any earlier banner loader and starts a new load.
		 vservAdBanner= new AdLoader( this);
		 vservAdBanner.load();
	}
	
	public void showMidBillboard(){
		// Records the canvas for the current screen, so resumeMainApp can return to it after the
		// mid popup, which has a 15 second proceed time.
		if(CURRENT_SCREEN==MENU_SCREEN)
			vservDisplayableMidWrapper= cm;
		else if(CURRENT_SCREEN==GAME_SCREEN)
			vservDisplayableMidWrapper = cg; 	
		else if(CURRENT_SCREEN==PREMENU_SCREEN)
			vservDisplayableMidWrapper = cpm;
		 Hashtable v = new Hashtable();
		 v.put("zoneId", zoneId);
		 v.put("showAt", "mid");
		 v.put("viewMandatory", "false");
		 v.put("proceedTime", "15");
		 
		 new VservPopup(this, v);
		
	}
	
	public void exitApp(){
		 Hashtable v = new Hashtable();
		 v.put("zoneId", zoneId);
		 v.put("showAt", "end");
		 v.put("viewMandatory", "false");
		 v.put("proceedTime", "30");
		 
		 new VservPopup(this, v);
		
	}
	public void resumeMainApp() {
		// Shows whichever displayable showMidBillboard last stored.
		Display.getDisplay(this).setCurrent(vservDisplayableMidWrapper);
		
	}
	
}
