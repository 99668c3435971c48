/*
 * Builds the game object that owns the screens, asset managers and board layout, keeping most of
 * that state in public static fields that other classes read directly. create initialises assets,
 * runs resume, computes the layout through setStructure, builds the four screens once and shows
 * the splash screen first. setStructure turns a level index into a grid size, origin, cell size
 * and unit size, then sets frame image names and level data for that level. pause and resume go
 * through pauseGame and resumeGame, which flip Constants.PAUSE, control background music and keep
 * the timing base.
 */
package com.zennonix;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.zenratra.IGoogleServices;
import com.zennonix.model.LevelData;
import com.zennonix.view.screen.AbstractScreen;
import com.zennonix.view.screen.GameScreen;
import com.zennonix.view.screen.HomeScreen;
import com.zennonix.view.screen.LevelScreen;
import com.zennonix.view.screen.SplashScreen;

import java.util.Random;

public class Main extends Game {

	 public static final String TAG = Main.class.getSimpleName();
	 public static final int PORTRAIT = 0;
	 public static final int LANDSCAPE = 1;
	 public static IGoogleServices googleServices;
	 public static float margin = 0;
	 public static int TOTAL_LEVEL=130;
	 public static int COMPLETED_LEVEL=129;
	 public static boolean isSplashScreen = true;
	 /**
	  * w and h keep the raw screen size from create, while the static width and height are
	  * recomputed by setStructure and may be swapped so width is the shorter side.
	  */
	 public float w,h;
	 public Assets assets;
	 public static AssetManager manager;
	 public static AssetManager soundManager;
	 public static float width, height;
	 public static Random random;
	 public Stage globalStage;
	
	 public static long startTime = 0 ;
	 public static final int startTotalDiamond=21;
	 public static GameScreen gameScreen;
	 public static HomeScreen homeScreen;
	 public static SplashScreen splashScreen;
	 public static LevelScreen levelScreen;
	
	 public enum Mode{
	    SWAP(0),LINE(1);
		
		public int value;
		Mode(int i){
			value=i;
		}
	}
	public static Mode GAME_MODE=Mode.SWAP;
	public static float startX;
	public static float startY;
	
	public static float cellSide;
	public static float unitSize;
	/**
	 * Starts at 8, but every setStructure call replaces it with LevelData.DEPTH for the given
	 * level; create passes this initial 8 as a level index, not as a depth.
	 */
	public static int DEPTH=8;
	public static int OBJECT_COLOR=7;
	public Main(IGoogleServices services)
	{
		googleServices=services;
	}

	
	@Override
	public void create() {		
		
		GameManager.init(this);
		assets=Assets.init();
		manager=new AssetManager();
		soundManager=new AssetManager();
		random=new Random();
		w=Gdx.graphics.getWidth();
		h=Gdx.graphics.getHeight();
		// resumeGame runs here while isSplashScreen is still true, so the timing base is set but
		// background music is not started.
		resume();
		// The layout runs before the screens are constructed, so width, height, cellSide and
		// unitSize already hold values when their constructors run.
		setStructure(DEPTH);		
		// LOG_NONE silences Gdx.app.log, including the exception log in orientationChange.
		Gdx.app.setLogLevel(Application.LOG_NONE);
		
		globalStage = new Stage();
		
		splashScreen = new SplashScreen(this);
	    homeScreen = new HomeScreen(this);
	    levelScreen = new LevelScreen(this);
		gameScreen = new GameScreen(this);
		setScreen(splashScreen);
	
	}
	 /**
	  * The type argument is not read, and only the current screen decides the action; on the level
	  * screen the layout is recomputed for level index 2 before the screen is set again.
	  */
	 public void orientationChange( int type) {
	        
	        try {
	        	  if (getScreen() == gameScreen) {
	  	        	setScreen(gameScreen);
	  	         }
	        	 if (getScreen() == levelScreen) {
		  	        	setStructure(2);
		  	            setScreen(levelScreen); 
		  	         }
	  	    
	        		 System.out.println("orientation change");
	        } catch (Exception e) {
	            Gdx.app.log(TAG, "Exception in orientationChange", e);
	        }
	    }
	 /**
	  * If the display is wider than tall, width and height are swapped and a 20% side margin with
	  * a 10% top offset is used. Otherwise the margins start at 2.5% with a 15% top offset.
	  * cellSide is the width left between the margins divided by DEPTH.
	  */
	 public static void setStructure(int level){
	    	DEPTH=LevelData.DEPTH.get(level);
	    	width = Gdx.graphics.getWidth();
	    	height = Gdx.graphics.getHeight();
			
	    	if (height < width) {
	    		float temp = width;
	    		width = height;
	    		height = temp;
		    	
		    	 startX = width * 0.20f;
				 startY = height * 0.1f;	 
		         cellSide = (width - startX*2) / DEPTH;
		         unitSize = (width - startX*2)/ 10;
		    }
	    	else{
			
					startX =  width * 0.025f;
					startY = height * 0.15f;	 
			        cellSide = (width - startX*2) / DEPTH;
			        unitSize = (width - startX*2)/ 12;
			        // Example, 1080x1440 with DEPTH 8: the limit is 1224, and startY 216 plus 9
			        // cells of 128.25 reaches 1370.25. The loop tries startX 27, 54 and 81, then
			        // stops at i=4 with startX 108 and cellSide 108, reaching 1188. The first pass
			        // repeats the starting values because i begins at 1.
			        int i=1;
			        // widen the side margins until the grid fits above the bottom of the screen
			        while( height*0.85f < startY + cellSide * (DEPTH+1))
			         {
			        	startX =  i*(width * 0.025f);
			        			
			             cellSide = (width - startX*2) / DEPTH;
			             unitSize = (width - startX*2)/ 12;
			             i++;
			         }	
					
	    	}
			 
			 AbstractScreen.unitSize = unitSize;
			 setFrameResource(level);
			 LevelData.setLevelData(level);
			
	    }
	
	@Override
	public void dispose() {
		super.dispose();
		manager.dispose();
		soundManager.dispose();
	}

	@Override
	public void pause() {
		super.pause();
		pauseGame();
	}

	@Override
	public void resume() {
		super.resume();
		resumeGame();
	}

	/**
	 * Left empty, so after a resize the layout fields keep the values from the last setStructure
	 * call.
	 */
	@Override
	public void resize(int width, int height) {
	}
	public static void resumeGame(){
		Constants.PAUSE=false;	
		if(!isSplashScreen)
		SoundManager.bgMusic.play();
		
		// With a renewal time of 30 the base becomes now minus 90,000 ms, since (120 - 30) * 1000
		// = 90,000.
		startTime=System.currentTimeMillis()-(120L-Pref.getRenewalTime())*1000L;
       
        Constants.resetGameData();      
	}
	
	public static void pauseGame(){
		Constants.PAUSE=true;
		SoundManager.bgMusic.pause();
		Pref.setRenewalTime(Pref.getRenewalTime());
		
	}
	public static boolean isSameFrame=true;
/**
 * Only rewrites Resource strings and loads nothing. With isSameFrame true every level gets the
 * same names ending in 5. Otherwise names get the suffix level % 5 when it is 1 to 4: level 7
 * gives cube12 and frameleftup2, while level 10 or any negative level keeps the unsuffixed names.
 */
public static void setFrameResource(int level){
	if(isSameFrame){
	Resource.CUBE1="cube";
	Resource.CUBE2="cube";
	Resource.FRAME_LEFTUP="frameleftup5";
	Resource.FRAME_LEFTDOWN="frameleftdown5";
	Resource.FRAME_LEFTSHU="frameleftshu5";
	Resource.FRAME_RIGHTUP1="framerightup15";
	Resource.FRAME_RIGHTDOWN="framerightdown5";
	Resource.FRAME_RIGHTSHU="framerightshu5";
	Resource.FRAME_XIAHENG="framexiaheng5";
	Resource.FRAME_SHANGHENG="frameshangheng5";
	Resource.FRAME_LEFTDOWNDING1="frameleftdownding15";
	Resource.FRAME_LEFTUPDING1="frameleftupding15";
	Resource.FRAME_RIGHTDOWNDING1="framerightdownding15";
	Resource.FRAME_RIGHTUPDING1="framerightupding15";
	}
	else{
		Resource.CUBE1="cube1";
		Resource.CUBE2="cube2";
		Resource.FRAME_LEFTUP="frameleftup";
		Resource.FRAME_LEFTDOWN="frameleftdown";
		Resource.FRAME_LEFTSHU="frameleftshu";
		Resource.FRAME_RIGHTUP1="framerightup1";
		Resource.FRAME_RIGHTDOWN="framerightdown";
		Resource.FRAME_RIGHTSHU="framerightshu";
		Resource.FRAME_XIAHENG="framexiaheng";
		Resource.FRAME_SHANGHENG="frameshangheng";
		Resource.FRAME_LEFTDOWNDING1="frameleftdownding1";
		Resource.FRAME_LEFTUPDING1="frameleftupding1";
		Resource.FRAME_RIGHTDOWNDING1="framerightdownding1";
		Resource.FRAME_RIGHTUPDING1="framerightupding1";
		
		if(level%5>0&&level%5<5)
	{	
		Resource.CUBE1=Resource.CUBE1+level%5;
		Resource.CUBE2=Resource.CUBE2+level%5;
		Resource.FRAME_LEFTUP=Resource.FRAME_LEFTUP+level%5;
		Resource.FRAME_LEFTDOWN=Resource.FRAME_LEFTDOWN+level%5;
		Resource.FRAME_LEFTSHU=Resource.FRAME_LEFTSHU+level%5;
		Resource.FRAME_RIGHTUP1=Resource.FRAME_RIGHTUP1+level%5;
		Resource.FRAME_RIGHTDOWN=Resource.FRAME_RIGHTDOWN+level%5;
		Resource.FRAME_RIGHTSHU=Resource.FRAME_RIGHTSHU+level%5;
		Resource.FRAME_XIAHENG=Resource.FRAME_XIAHENG+level%5;
		Resource.FRAME_SHANGHENG=Resource.FRAME_SHANGHENG+level%5;
		Resource.FRAME_LEFTDOWNDING1=Resource.FRAME_LEFTDOWNDING1+level%5;
		Resource.FRAME_LEFTUPDING1=Resource.FRAME_LEFTUPDING1+level%5;
		Resource.FRAME_RIGHTDOWNDING1=Resource.FRAME_RIGHTDOWNDING1+level%5;
		Resource.FRAME_RIGHTUPDING1=Resource.FRAME_RIGHTUPDING1+level%5;
	}
	
	}
}
	
}
