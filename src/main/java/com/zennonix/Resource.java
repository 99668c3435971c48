/*
 * Holds the asset names the game looks up: atlas region names and file paths for sounds, fonts,
 * packs, JSON and particle data, plus enums that pair each constant with a path through a value
 * field. Almost every member is a compile-time constant. The exceptions are CUBE1, CUBE2 and the
 * FRAME_* strings, plain static fields that Main.setFrameResource overwrites with level-specific
 * names, so code reading them gets the names for the level most recently passed to setStructure.
 * Several strings are repeated under more than one constant name, so changing one copy leaves the
 * others as they were.
 */
package com.zennonix;

public class Resource {
	public static final String TEXTURE_ATLAS = "textures.atlas";
	
	/**
	 * These sound names carry no folder, while Sounds.HIT spells the same combo5.ogg file with an
	 * audio/ prefix, so COMBO_TYPE2 and Sounds.HIT.value are different strings.
	 */
	public static final String LOST_SOUND = "fail1.ogg";  
	public static final String WIN_SOUND = "success1.ogg";
	public static final String COMBO_TYPE1 = "combo4.ogg";
	public static final String COMBO_TYPE2 = "combo5.ogg";
	public static final String BG_MUSIC = "bgmusic.ogg";
	public static final String TAP_SOUND = "tap.ogg";
	/**
	 * Unlike the sound names above it, TICK has no .ogg extension.
	 */
	public static final String TICK = "Tick";
	
	/**
	 * Same path as SplashResource.FONT; the two are separate copies.
	 */
	public static final String FONT = "font/cs.TTF";	
	
	public static final String CROSS = "cross";
	/**
	 * Each constant stores its path in a public, non-final value field set by the constructor, so
	 * callers read it as, for example, Jsons.GEAR.value.
	 */
	public enum Jsons
	{
		GEAR("json/gear.json"),
		HELICOPTER("json/heli.json");
		
		public String value;
		Jsons(String str)
		{
			this.value=str;
		}
	}
	
	/**
	 * The extension is part of each value, and the two entries use different ones, .txt and .p.
	 */
	public enum Particles
	{
		COMPLETE("circlewhite.txt"),
		FAILED("loose.p");
		
		public String value;
		Particles(String str)
		{
			this.value=str;
		}
	}
	
	public enum Sounds
	{
		/**
		 * value has package access, unlike most enums here, so only code in com.zennonix can
		 * read it.
		 */
		HIT("audio/combo5.ogg");
		
		String value;
		Sounds(String str)
		{
			this.value=str;
		}
	}

	public enum Fonts
	{
		GAME_FONT("xx");
		
		public String value;
		Fonts(String str)
		{
			this.value=str;
		}
	}
	
	/**
	 * SETTING holds a bare name, the same string as the top-level SETTING constant, while the
	 * other two are full .png paths under image/.
	 */
	public enum Images
	{
		SETTING("setting"),
		TAP_HERE("image/taphere.png"),
		LEADER_BOARD("image/leaderboard.png");
		
		public String value;
		Images(String str)
		{
			this.value=str;
		}
	}
	
	/**
	 * NOT_GAME_PACK holds the same path as IMAGE_PACK, and LOADING_PACK matches
	 * SplashResource.LOADING_PACK.
	 */
	public static final String LOADING_PACK="pack/loading.pack";
	public static final String IMAGE_PACK = "pack/game.pack";
	public static final String NOT_GAME_PACK = "pack/game.pack";
	
	
	/**
	 * Repeats, in one enum, the splash background path, loading pack, font and the loading-screen
	 * names that are also declared as top-level String constants below. Since value is set only in
	 * the constructor, each entry keeps the string shown here.
	 */
	public enum SplashResource{
		
		SPLASH_BG("loading/splash.jpg"),
		LOADING_PACK("pack/loading.pack"),
		FONT("font/cs.TTF"),
		LOGO("tg-logo"),
		LOADING_FRAME("loading-frame"),
		LOADING_BAR_HIDDEN("loading-bar-hidden"),
		SCREEN_BG("screen-bg"),
		LOADING_FRAME_BG("loading-frame-bg"),	
		LOADING_BAR_ANIM("loading-bar-anim");	
		/**
		 * Package access, so only code in com.zennonix can read it.
		 */
		String value;
		
		private SplashResource(String val) {
			this.value = val;
		}
	}

	
	/**
	 * Same strings as the matching SplashResource entries.
	 */
	public static final String LOGO = "tg-logo";
	public static final String LOADING_FRAME = "loading-frame";
	public static final String LOADING_BAR_HIDDEN = "loading-bar-hidden";
	public static final String SCREEN_BG = "screen-bg";
	public static final String LOADING_FRAME_BG = "loading-frame-bg";	
	public static final String LOADING_BAR_ANIM = "loading-bar-anim";
	
	public static final String HOME_SCREEN = "mainpage";
	public static final String STRIP = "strip";
	public static final String PAUSED = "paused";
	public static final String OBJECT_IN_BUCKET_SOUND = "objectfallinbucket.ogg";
	public static final String CLOSE_BUTTON = "close";
	public static final String RETRY_BUTTON = "replay";
	public static final String NEXT_BUTTON = "next";
	public static final String GIVEUP_BUTTON = "giveup";
	public static final String HOME_BUTTON = "home";
	
	
	public static final String LEVEL_UNLOCKED_PAD = "unlockedPad";
	public static final String LEVEL_LOCKED_PAD = "lockedPad";
	public static final String LEVEL_DROP_IMAGE = "levelpad";
	public static final String LEVEL_DROP_PAD = "levelpad1";
	public static final String STAR = "star";
	public static final String DIAMOND = "diamond";
  	  public static final String YELLOW_STAR = "yellowstar";
      public static final String WHITE_STAR = "whitestar";
      public static final String BOMB_STAR = "star8";
      public static final String KING_STAR = "star7";
      public static final String UPGRADE_STAR = "star2";
	
	public static final String PLAY_BUTTON = "play";
	public static final String RATE_BUTTON = "rate";
	public static final String SETTING = "setting";
	public static final String LEVEL = "level";
	
	public static final String NUMBER_FONT = "numberfont";
	public static final String DIALOG_BG1 = "dialogbox1";
	public static final String DIALOG_BG2 = "dialogbox2";
	public static final String DIALOG_BG3 = "dialogbox3";
	public static final String DIALOG_CHAR = "panelchar";
	public static final String MESSAGE_PANEL="messagepanel";
	public static final String MESSAGE_CHAR="messagechar";
	
		/**
		 * CUBE is final and always cube. CUBE1 and CUBE2 are not final, and Main.setFrameResource
		 * sets both to cube when isSameFrame is true, or to cube1 and cube2 with a level % 5
		 * suffix otherwise. For example, level 8 gives 8 % 5 = 3, so cube13 and cube23.
		 */
		public static final String CUBE="cube";
		/**
		 * Unlike its neighbours, not final, because setFrameResource reassigns it per level.
		 */
		public static String CUBE2="cube2";		
		public static final String CUBE3="cube3";
		public static final String CUBE4="cube4";
		public static final String CUBE5="cube5";
		public static final String CUBE6="cube6";
		public static final String CUBE7="cube7";
		public static final String CUBE8="cube8";
		public static final String CUBE9="cube9";
		public static final String CUBE10="cube10";			
		public static String CUBE1="cube1";
		
		// frame images, switched per level by Main.setFrameResource
		public static String FRAME_LEFTUP="frameleftup";
		/**
		 * These starting values equal what setFrameResource writes for a level divisible by 5 when
		 * isSameFrame is false. With isSameFrame true each name gets a trailing 5 instead, so
		 * FRAME_RIGHTUP1 becomes framerightup15 and FRAME_LEFTUP becomes frameleftup5.
		 */
		public static String FRAME_LEFTDOWN="frameleftdown";
		public static String FRAME_LEFTSHU="frameleftshu";
		public static String FRAME_RIGHTUP1="framerightup1";
		public static String FRAME_RIGHTDOWN="framerightdown";
		public static String FRAME_RIGHTSHU="framerightshu";
		public static String FRAME_XIAHENG="framexiaheng";
		public static String FRAME_SHANGHENG="frameshangheng";
		public static String FRAME_LEFTDOWNDING1="frameleftdownding1";
		public static String FRAME_LEFTUPDING1="frameleftupding1";
		public static String FRAME_RIGHTDOWNDING1="framerightdownding1";
		public static String FRAME_RIGHTUPDING1="framerightupding1";
		
	public static final String GAME_PLAY_BG1 = "gameplay1";
	public static final String GAME_PLAY_BG2 = "gameplay2";
	public static final String GAME_PLAY_BG3 = "gameplay3";
	public static final String GAME_PLAY_BG4 = "gameplay4";
	/**
	 * Index i holds gameplay(i+1), so index 0 is gameplay1 and index 3 is gameplay4. The array
	 * reference is final, but any caller can still reassign its elements, and an index outside 0
	 * to 3 throws ArrayIndexOutOfBoundsException.
	 */
	public static final  String[] GAME_PLAY_BG = {  GAME_PLAY_BG1, GAME_PLAY_BG2, GAME_PLAY_BG3, GAME_PLAY_BG4 };
	
	/**
	 * Has four entries although only three dialog images exist. Indexes 2 and 3 both give
	 * dialogbox3, so an index of 3 works like one of 2.
	 */
	public static final String DIALOG_BG[] = { DIALOG_BG1, DIALOG_BG2, DIALOG_BG3, DIALOG_BG3 };
	public static final String CASTEL = "castel";
	public static final String SHUFFLE = "shuffle";
	
	public static final String FIRE = "fire";
	
	public static final String TIME = "time";
	public static final String MOVES = "moves";
	public static final String SCORE = "score";
	public static final String candyking="candyking";
	/**
	 * Same string as DIAMOND_PANEL below, and HEART_PANEL_CASE likewise equals HEART_PANEL, so
	 * each pair names one image.
	 */
	public static final  String DIAMOND_PANEL_CASE="diamondpanel";
	
	public static final String HEART_PANEL="heartpanel";
	public static final String DIAMOND_PANEL="diamondpanel";
	
	public static final String BOX_BIG="boxbig";
	public static final String HEART_PANEL_CASE="heartpanel";	
	public static final String STAR_CASE="starcase";
	
	/**
	 * object0 to object6 map index n to candyn. The a, b and c variants, candybomb and boomnum
	 * names below follow the same 0 to 6 numbering, so one index selects matching names across
	 * these groups.
	 */
	public static final String object0 ="candy0";	
	public static final String object1 ="candy1";	
	public static final String object2 ="candy2";	
	public static final String object3 ="candy3";	
	public static final String object4 ="candy4";			
	public static final String object5 ="candy5";	
	public static final String object6 ="candy6";	
	
	public static final String STONE1 = "stone1";
	public static final String STONE2 = "stone2";
	public static final String ICE1 = "ice1";
	public static final String ICE2 = "ice2";
	public static final String BRICK1 = "brick1";
	public static final String BRICK2 = "brick2";
	
	public static final String SEMITRANSPARENT = "semi";
	public static final String V_SLIDER_KNOB = "sliderknob";
	public static final String V_SLIDER_BACK = "sliderback";
	public static final String VOLUME_PANEL = "vpanel";
	/**
	 * Three suffixed names, a, b and c, exist for each index from 0 to 6, 21 constants in all.
	 */
	public static final String candy0a="candy0a";
	public static final String candy0b="candy0b";
	public static final String candy0c="candy0c";
	public static final String candy1a="candy1a";
	public static final String candy1b="candy1b";
	public static final String candy1c="candy1c";
	public static final String candy2a="candy2a";
	public static final String candy2b="candy2b";
	public static final String candy2c="candy2c";
	public static final String candy3a="candy3a";
	public static final String candy3b="candy3b";
	public static final String candy3c="candy3c";
	public static final String candy4a="candy4a";
	public static final String candy4b="candy4b";
	public static final String candy4c="candy4c";
	public static final String candy5a="candy5a";
	public static final String candy5b="candy5b";
	public static final String candy5c="candy5c";
	public static final String candy6a="candy6a";
	public static final String candy6b="candy6b";
	public static final String candy6c="candy6c";
	public static final String candybomb0="candybomb0";
	public static final String candybomb1="candybomb1";
	public static final String candybomb2="candybomb2";
	public static final String candybomb3="candybomb3";
	public static final String candybomb4="candybomb4";
	public static final String candybomb5="candybomb5";
	public static final String candybomb6="candybomb6";
	public static final String boomnum0="boomnum0";
	public static final String boomnum1="boomnum1";
	public static final String boomnum2="boomnum2";
	public static final String boomnum3="boomnum3";
	public static final String boomnum4="boomnum4";
	public static final String boomnum5="boomnum5";
	public static final String boomnum6="boomnum6";
	public static final String fruit0="fruit0";
	public static final String fruit1="fruit1";
	public static final String fruit2="fruit2";
	/**
	 * The constant is named asteroidCircle but its value is circle, and lookups use the value.
	 */
	public static final String asteroidCircle="circle";
	/**
	 * Like the sound names near the top of the class, these are bare .ogg file names with no
	 * folder.
	 */
	public static final String STONE_BREAK_SOUND = "stonebreak.ogg";
	public static final String ICE_BOOM_SOUND = "iceboom.ogg";
	public static final String LOCK_BOOM_SOUND = "lockboom.ogg";
	public static final String BOMB_BLAST_SOUND = "bombblast.ogg";
	public static final String  ROW_COLUMN_SOUND = "rowcolumn.ogg";
	public static final String  BOOM_COMMON_SOUND = "boomcommon.ogg";
	public static final String  SPECIAL_ARRIVAL_SOUND = "specialarrival.ogg";
	public static final String  SHUFFLE_SOUND = "shuffle.ogg";
	public static final String  SWAP_MATCH_SOUND = "swap.ogg";
	public static final String  BRICK_THROW_SOUND = "brickthrow.ogg";
	public static final String  THUNDER_SOUND = "thunder.ogg";
	public static final String  ASTEROID_SOUND = "asteroid.ogg";
	
	/**
	 * Each arm has four numbered names, 1 to 4, for the right and for the left side.
	 */
	public static final String RIGHT_ARM1 = "rightarm1";
	public static final String RIGHT_ARM2 = "rightarm2";
	public static final String RIGHT_ARM3 = "rightarm3";
	public static final String RIGHT_ARM4 = "rightarm4";
	public static final String LEFT_ARM1 = "leftarm1";
	public static final String LEFT_ARM2 = "leftarm2";
	public static final String LEFT_ARM3 = "leftarm3";
	public static final String LEFT_ARM4 = "leftarm4";
	public static final String BUTTERFLY1="butterfly1";
	public static final String LOCK="lock";
	public static final String HAND = "hand";
	public static final String COW = "cow";
	public static final String COCONUT = "coconut1";
	public static final String BUTTERFLY = "butterfly";
	public static final String THUNDER_BALL = "thunderball";
	/**
	 * FAN and FAN1 hold the same string, fan1, so either constant finds the same image.
	 */
	public static final String FAN = "fan1";
	public static final String FAN1 = "fan1";
	public static final String HEN = "hen";
	public static final String HEART_BROKEN = "heartbroken";
	public static final String RABBIT = "rabbit";
	public static final String SHARK = "shark";
	public static final String BEE = "bee";
	/**
	 * The value is spelled egle; lookups use this string, so it must match the asset name exactly.
	 */
	public static final String EAGLE = "egle";
	public static final String SPIDER_BODY = "spiderbody";
	public static final String LIGHTING = "lighting";
	/**
	 * FAN_STAND holds windmil and FAN_STAND1 holds stand1, two different images despite the shared
	 * name.
	 */
	public static final String FAN_STAND="windmil";
	public static final String FAN_STAND1="stand1";
	public static final String UPPER_CLOUD = "cloud1";
	public static final String DOWN_CLOUD = "cloud2";
	public static final String FARM = "farm";
	public static final String FLOWER = "flower";
	public static final String YELLOW_PATH = "yellowpath";
	public static final String YELLOW_KEY = "yellowkey";
	public static final String YELLOW_LOCK = "yellowlock";
	public static final String COLUMN_BLAST="blastcolumn";
	public static final String ROW_BLAST="blastrow";
	public static final String BOOM_COMMON="boomcommon";
	/**
	 * BOOMB_BLAST holds boom9, a numbered name unrelated to the candybomb and boomnum series
	 * above.
	 */
	public static final String BOOMB_BLAST="boom9";	
	
	public static final String MOVE_PANEL = "movePanel";
	public static final String TARGET_PANEL = "targetPanel";
	public static final String TARGET = "target";
	/**
	 * num1 to num10 each hold their own name, numbered 1 to 10.
	 */
	public static final String num1 = "num1";
	public static final String num2 = "num2";
	public static final String num3 = "num3";
	public static final String num4 = "num4";
	public static final String num5 = "num5";
	public static final String num6 = "num6";
	public static final String num7 = "num7";
	public static final String num8 = "num8";
	public static final String num9 = "num9";
	public static final String num10 = "num10";
	public static final String PLAYON_BUTTON = "playon";
	/**
	 * PLUS_FIVE holds panel and PLUS_THIRTY holds panel1; the values do not contain the numbers in
	 * the constant names.
	 */
	public static final String PLUS_FIVE = "panel";
	public static final String PLUS_THIRTY = "panel1";

	
	/**
	 * Five level page names, numbered 1 to 5.
	 */
	public static final String LEVEL_PAGE1 = "levelpage1";
	public static final String LEVEL_PAGE2 = "levelpage2";
	public static final String LEVEL_PAGE3 = "levelpage3";
	public static final String LEVEL_PAGE4 = "levelpage4";
	public static final String LEVEL_PAGE5 = "levelpage5";
	public static final String STONE_BOOM = "stoneboom";
	public static final String ICE_BOOM = "iceboom";

}
