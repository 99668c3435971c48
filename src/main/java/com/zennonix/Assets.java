/*
 * Loads and holds the game's textures and fonts through a libGDX AssetManager, plus a splash atlas
 * and font built directly so they can be drawn before loading ends. The expected order is
 * loadSplashData() for the loading screen, then load() to queue five atlas packs and one font,
 * then, once the manager has finished loading, create() to pull regions from the first pack and
 * build the font set, and finally dispose(). Pack files are addressed by an index into packName
 * that loadPack, unloadPack and getTextureAtlas share with the Constants.Pack ordinals. The
 * splash, music, sound and particle holders are static, so every instance shares one of each.
 */
package com.zennonix;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.TextureAtlasLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;

/*
    Assets for all the objects
 */
public class Assets implements Disposable {
    public static final String TAG = Assets.class.getSimpleName();
    /**
     * Created lazily by getManager(); the other methods read this field directly, so they need
     * load(), which calls getManager(), to have run first.
     */
    public AssetManager manager;
    private static String bitmapName = "size03.TTF";
    /**
     * Set by create() to the first pack and shared by all instances because it is static.
     */
    private static TextureAtlas atlas;
    /**
     * Stays null until load() runs; loadAssets indexes it with Constants.Pack ordinals, so each
     * path's position must match its constant's ordinal.
     */
    public String[] packName;
    public CommonAsset commonAsset;
    public BitmapFontAsset bitmapFontAsset;
    public ImageAsset imageAsset;
    public AnimationAsset animationAsset;
    public static MusicAsset musicAsset;
    public static SoundAsset soundAsset;
    public static ParticleAsset particleAsset;
    public static SplashAsset splashAsset;

    /**
     * Holds what the loading screen needs; the atlas is kept so Assets.dispose() can free it.
     */
    public static class SplashAsset {
        public final Image logo;
        public final BitmapFont bitmapFont;
        private final TextureAtlas atlas;

        /**
         * The atlas and font here are built directly rather than through the manager, so they are
         * ready immediately, and manager.dispose() does not release them; dispose() does.
         */
        SplashAsset(TextureAtlas atlas) {
            this.atlas = atlas;
            logo = new Image(atlas.findRegion(Resource.SplashResource.LOGO.value));

            bitmapFont = new BitmapFont(Gdx.files.internal("font/font-export.fnt"));
            // The scale grows with screen width: a width of 800 gives 800 × 0.0025 = 2.
            bitmapFont.getData().setScale(Main.width * 0.0025f);
        }
    }


    /**
     * Returns a fresh instance on each call with every field unset; nothing is loaded until load()
     * and create() run.
     */
    public static Assets init() {
        return new Assets();
    }

    /**
     * Creates the manager on the first call and returns that same one afterwards.
     */
    public AssetManager getManager() {
        if (manager == null) {
            manager = new AssetManager();
        }
        return manager;
    }


    /**
     * Builds the splash synchronously and outside the manager, so it can be shown while the
     * manager is still loading everything else.
     */
    public static void loadSplashData(){
        TextureAtlas atlas= new TextureAtlas(Resource.SplashResource.LOADING_PACK.value);
        splashAsset=new SplashAsset(atlas);
    }

    /**
     * Only queues the assets; the manager has to finish loading them before create() or
     * getTextureAtlas() call get().
     */
    public void load() {
        packName = new String[]{"pack/common.pack", "pack/levelscreen.pack", "pack/gamescreen.pack",
                "pack/backpane.pack", "pack/gameobject.pack"};
        // Both the atlas loader and the font loader resolve paths as internal files, relative to
        // the packaged assets.
        FileHandleResolver resolver = new InternalFileHandleResolver();
        // Makes sure the manager field exists before it is passed on below.
        getManager();
        loadAssets(manager, resolver);
        loadBitmapFonts(manager, resolver);
    }

    private void loadAssets(AssetManager manager, FileHandleResolver resolver) {
        try {
            // Registers the atlas loader before anything is queued, so every pack goes through
            // this resolver.
            manager.setLoader(TextureAtlas.class, new TextureAtlasLoader(resolver));
            // Each ordinal is used straight as an index into packName.
            loadPack(Constants.Pack.COMMON.ordinal());
            loadPack(Constants.Pack.LEVEL.ordinal());
            loadPack(Constants.Pack.GAME.ordinal());
            loadPack(Constants.Pack.BACK_PANE.ordinal());
            loadPack(Constants.Pack.GAME_OBJECT.ordinal());
        } catch (Exception e) {
            System.out.println("Exception in  loadAssets");
        }
    }


    private static void loadBodyLoaders(AssetManager manager, FileHandle resolver) {

    }

    private static void loadParticles(AssetManager manager) {
        manager.load(Resource.Particles.COMPLETE.value, ParticleEffect.class);
    }

    private static void loadSounds(AssetManager manager) {

    }

    private static void loadMusics(AssetManager manager) {
        manager.load(Resource.Sounds.HIT.value, Music.class);

    }

    //load the font and pass it to all the text
    private static void loadBitmapFonts(AssetManager manager, FileHandleResolver resolver) {
        // Registers the font loader with the same internal resolver before queuing.
        manager.setLoader(BitmapFont.class, new BitmapFontLoader(resolver));
        // This is the same .fnt file that BitmapFontAsset later fetches as bitmapFont3 and that
        // SplashAsset and the other fonts read directly.
        manager.load("font/font-export.fnt", BitmapFont.class);
    }

    public void create() {
        // manager.get throws if the common pack has not finished loading, so create() must follow
        // completed loading.
        atlas = manager.get(packName[0]);
        commonAsset = new CommonAsset(atlas);
        imageAsset = new ImageAsset(atlas);
        // Also needs the queued font to be loaded, since BitmapFontAsset fetches it from the
        // manager.
        bitmapFontAsset = new BitmapFontAsset(manager);
    }

    public static class SoundAsset {
        public SoundAsset(AssetManager manager) {

        }
    }

    public static class MusicAsset {
        public MusicAsset(AssetManager manager) {

        }
    }

    public static class AnimationAsset {
        public AnimationAsset(TextureAtlas atlas) {

        }
    }

    public static class ParticleAsset {
        public ParticleAsset(AssetManager manager) {
        }
    }


    /**
     * An index outside 0 to 4 throws ArrayIndexOutOfBoundsException; load() must have filled
     * packName first.
     */
    public void loadPack(int index) {
        manager.load(packName[index], TextureAtlas.class);
    }

    /**
     * After the manager unloads a pack, getTextureAtlas for that index throws until the pack is
     * loaded again.
     */
    public void unloadPack(int index) {
        manager.unload(packName[index]);
    }

    public TextureAtlas getTextureAtlas(int index) {
        return manager.get(packName[index]);
    }

    @Override
    public void dispose() {
        // Releases everything the manager loaded, including the font behind bitmapFont3, then the
        // fonts and the splash atlas built outside it.
        manager.dispose();
        // The loop starts at 1 because index 0 holds bitmapFont3, which the manager owns; indices
        // 1 to 4 are the four fonts built from the file. This method needs create() and
        // loadSplashData() to have run, or it throws NullPointerException.
        for (int i = 1; i < bitmapFontAsset.bitmapFontArray.length; i++)
            bitmapFontAsset.bitmapFontArray[i].dispose();
        splashAsset.atlas.dispose();
        splashAsset.bitmapFont.dispose();
    }

    public class CommonAsset {
        public TextureRegion mainBG;

        public CommonAsset(TextureAtlas atlas) {
            // Only the main background region; ImageAsset looks up the same region again.
            mainBG = atlas.findRegion("mainpage");
        }
    }

    public class LevelAsset {
        public LevelAsset(TextureAtlas atlas) {

        }
    }

    //load the atlas, then get its region
    public class ImageAsset {
        public TextureRegion mainBG;
        public TextureRegion playButton;
        public TextureRegion rateButton;
        public TextureRegion settingButton;
        public TextureRegion fanStand1;
        public TextureRegion fan1;
        public TextureRegion fanStand;
        public TextureRegion fan;
        public TextureRegion volumePanel;
        public TextureRegion sliderBack;
        public TextureRegion sliderKnob;
        public TextureRegion levelDrop;
        public TextureRegion levelPad;
        public TextureRegion[] levelBG;
        public TextureRegion castel;
        public TextureRegion farm;
        public TextureRegion heartPanel;
        public TextureRegion diamondPanel;
        public TextureRegion semiTransparent;
        public TextureRegion unLockedPad;
        public TextureRegion lockedPad;
        public TextureRegion star;
        public TextureRegion coconut;
        public TextureRegion diamond;
        public TextureRegion[] dialogBG;
        public TextureRegion closeButton;
        public TextureRegion starCase;
        public TextureRegion bigBox;



        /**
         * Every lookup goes to the one atlas passed in, which create() takes from the first pack;
         * findRegion returns null for a missing name, so a wrong name only shows up when that
         * region is used.
         */
        public ImageAsset(TextureAtlas atlas) {
            mainBG = atlas.findRegion("mainpage");
            playButton = atlas.findRegion("play");
            rateButton = atlas.findRegion("rate");
            settingButton = atlas.findRegion("setting");
            fanStand1 = atlas.findRegion("stand1");
            fan1= atlas.findRegion("fan1");
            fanStand = atlas.findRegion("windmil");
            // Same region name as fan1, so both fields point at one region.
            fan = atlas.findRegion("fan1");
            volumePanel = atlas.findRegion("vpanel");
            sliderBack = atlas.findRegion("sliderback");
            sliderKnob = atlas.findRegion("sliderknob");
            levelDrop = atlas.findRegion("levelpad");
            levelPad = atlas.findRegion("levelpad1");
            // levelBG[0] to levelBG[4] map in order to levelpage1 to levelpage5.
            String lb[]={"levelpage1","levelpage2","levelpage3","levelpage4","levelpage5"};
            levelBG=new TextureRegion[lb.length];
            for(int i=0;i<lb.length;i++){
                levelBG[i] =atlas.findRegion(lb[i]);
            }
            castel = atlas.findRegion("castel");
            farm = atlas.findRegion("farm");
            heartPanel = atlas.findRegion("heartpanel");
            diamondPanel = atlas.findRegion("diamondpanel");
            semiTransparent=atlas.findRegion("semi");
            unLockedPad =atlas.findRegion("unlockedPad");
            lockedPad=atlas.findRegion("lockedPad");
            star=atlas.findRegion("star");
            coconut=atlas.findRegion("coconut1");
            diamond=atlas.findRegion("diamond");

            // Sized from Resource.DIALOG_BG, so the array always has one slot per name listed
            // there.
            dialogBG=new TextureRegion[Resource.DIALOG_BG.length];
            for(int i=0;i<dialogBG.length;i++){
                dialogBG[i] =atlas.findRegion(Resource.DIALOG_BG[i]);
            }
            closeButton=atlas.findRegion("close");
            starCase=atlas.findRegion("starcase");
            bigBox=atlas.findRegion("boxbig");


        }
    }

    //access the bitmap through array and index, text is written through the font
    public class BitmapFontAsset {
        public BitmapFont font;
        /**
         * Five slots, which the constructor fills in the order bitmapFont3, 4, 5, 7, 10.
         */
        public BitmapFont[] bitmapFontArray=new BitmapFont[5];
        public BitmapFont bitmapFont3;
        public BitmapFont bitmapFont4;
        public BitmapFont bitmapFont5;
        public BitmapFont bitmapFont7;
        public BitmapFont bitmapFont10;

        public BitmapFontAsset(AssetManager manager) {
            // This is the manager's shared instance, so the scale set here applies to anyone else
            // who gets the font from the manager, and manager.dispose() frees it.
            bitmapFont3=manager.get("font/font-export.fnt", BitmapFont.class);
            bitmapFont3.getData().setScale( Main.width*0.003f);
            // Linear filtering keeps the scaled glyphs smooth instead of blocky.
            bitmapFont3.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

            // Each of the four fonts below loads its own copy of this file and texture, so each
            // can keep its own scale; at width 800 they come to 0.64, 0.8, 1.6 and 2.4.
            FileHandle fileHandle=Gdx.files.internal("font/font-export.fnt");

            bitmapFont4= new BitmapFont(fileHandle);
            bitmapFont4.getData().setScale( Main.width*0.0008f);
            bitmapFont4.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

            bitmapFont5= new BitmapFont(fileHandle);
            bitmapFont5.getData().setScale( Main.width*0.001f);
            bitmapFont5.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

            bitmapFont7= new BitmapFont(fileHandle);
            bitmapFont7.getData().setScale( Main.width*0.002f);
            bitmapFont7.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

            bitmapFont10= new BitmapFont(fileHandle);
            // Uses the same factor as bitmapFont3, so the two draw at the same size.
            bitmapFont10.getData().setScale( Main.width*0.003f);
            bitmapFont10.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

            bitmapFontArray[0]=bitmapFont3;
            bitmapFontArray[1]=bitmapFont4;
            bitmapFontArray[2]=bitmapFont5;
            bitmapFontArray[3]=bitmapFont7;
            bitmapFontArray[4]=bitmapFont10;


        }
    }
}
