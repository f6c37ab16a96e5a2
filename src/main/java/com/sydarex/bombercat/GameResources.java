/*
 * Holds the game's shared assets and screen references in one lazily created object reached
 * through getInstance. Each loader (fonts, menu and game textures, logo, sounds, music) sets an
 * AndEngine asset base path and builds its own texture atlas or sound for each file. It then
 * copies the results into alias fields that the screens read under their own names. attach must
 * run first, because the loaders and getRenderer all read engine or activity. Every alias is a
 * plain reference copy, so each is assigned only after the field it copies is filled;
 * initControllers, joinScreens and joinHud do the same for already built scenes, HUDs and
 * listeners, and add page dots and HUD overlays.
 */
package com.sydarex.bombercat;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.VelocityTracker;

import java.io.IOException;
import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.source.EmptyBitmapTextureAtlasSource;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class GameResources {
    /**
     * The one shared object; it stays null until the first getInstance call.
     */
    private static GameResources instance;

    /**
     * Creates the object on the first call only; because a GameContext is stored in a
     * GameResources field, GameContext must be a subtype of GameResources, and every later call
     * returns that same object.
     */
    static GameResources getInstance() {
        if (instance == null) {
            instance = new GameContext();
        }
        return instance;
    }

    /**
     * Colour components are floats from 0 to 1; the three-argument constructor makes an opaque
     * colour, while translucentWhite and darkOverlay carry alpha 0.75 and 0.8.
     */
    org.andengine.util.color.Color accentColor = new org.andengine.util.color.Color(0.698f, 0.251f, 0.110f);
    org.andengine.util.color.Color tealColor = new org.andengine.util.color.Color(0.000f, 0.325f, 0.357f);
    org.andengine.util.color.Color whiteColor = new org.andengine.util.color.Color(1.0f, 1.0f, 1.0f);
    org.andengine.util.color.Color translucentWhite = new org.andengine.util.color.Color(1.0f, 1.0f, 1.0f, 0.75f);
    org.andengine.util.color.Color darkOverlay = new org.andengine.util.color.Color(0.2f, 0.2f, 0.2f, 0.8f);
    /**
     * Both are set by attach, and every loader and getRenderer read them, so attach has to come
     * before any of those calls.
     */
    GameActivity activity;
    Engine engine;

    SmoothCamera camera;
    Scene scene;
    /**
     * Each SpriteBackground wraps the sprite declared after it and is rebuilt whenever its loader
     * runs, so a screen holding an older one keeps the older picture.
     */
    SpriteBackground gameBgTint;
    Sprite gameBgSprite;
    SpriteBackground menuBgTint;
    Sprite menuBgSprite;
    Sprite logoButton;
    HUD rootGroup;
    Scene overlayScene;
    VelocityTracker tracker;

    GameHud gameHud;
    EditorMenu editorMenu;
    DebugMenu debugMenu;
    YearPickerScreen yearPickerScreen;
    LevelSelectScreen levelSelectScreen;
    ShopScreen shopScreen;
    ShopDialog shopScreen2;
    DragScrollController dragScrollController;
    PageDragListener pageDragListener;
    ScrollTouchListener scrollTouchListener;
    BackgroundScreen backgroundScreen;
    CreditsScreen creditsScreen;
    BoardScreen boardScreen;
    LevelScene levelScene;
    MainMenuScreen mainMenuScreen;

    Font font;
    private BitmapTextureAtlas fontTexture;
    VelocityTracker seasonsTracker;
    VelocityTracker levelGridTracker;
    LevelScrollListener levelScrollListener;
    Sprite labelSprite;
    ITextureRegion labelTexture;
    ITextureRegion pennantBgTexture;
    Level level;
    Sprite cakeSprite;
    ITextureRegion cakeTexture;
    Sprite laserSprite;
    ITextureRegion laserTexture;
    Sprite titleSprite;
    ITextureRegion titleTexture;
    ITextureRegion catInBoxTexture;
    ITextureRegion messageBoxTexture;
    ITextureRegion messageTailTexture;
    ITextureRegion gameBgTexture;
    ITextureRegion menuBgTexture;
    ITextureRegion logoTexture;
    Entity indicator1;
    Entity indicator2;
    Entity indicator3;
    Text textLabel1;
    Text textLabel2;
    Text textLabel3;
    Text textLabel4;
    Text textLabel5;
    Text textLabel6;
    Text textLabel7;
    Text textLabel8;
    Text textLabel9;
    Text textLabel10;
    Rectangle rectangle1;
    Rectangle rectangle2;

    TiledSprite[] buttonRow1;
    TiledSprite[] buttonRow2;
    TiledSprite[] buttonRow3;
    TiledSprite[] buttonRow4;
    TiledSprite[] buttonRow5;
    TiledSprite button1;
    TiledSprite button2;
    TiledSprite button3;
    TiledSprite button4;
    TiledSprite button5;
    TiledSprite button6;
    TiledSprite button7;
    TiledSprite button8;
    TiledSprite button9;
    TiledSprite button10;
    TiledSprite button11;
    TiledSprite button12;
    TiledSprite button13;
    TiledSprite button14;
    TiledSprite button15;
    TiledSprite button16;
    TiledSprite button17;
    TiledSprite button18;
    TiledSprite button19;
    TiledSprite button20;
    TiledSprite button21;
    TiledSprite button22;
    TiledSprite button23;
    TiledSprite button24;
    TiledSprite button25;
    TiledSprite button26;
    TiledSprite button27;
    TiledSprite button28;
    TiledSprite button29;
    TiledSprite button30;
    TiledSprite button31;
    TiledSprite button32;
    TiledSprite button33;
    TiledSprite button34;
    TiledSprite button35;
    TiledSprite button36;
    TiledSprite button37;
    TiledSprite button38;
    TiledSprite button39;
    TiledSprite button40;
    TiledSprite button41;
    TiledSprite button42;
    TiledSprite button43;
    TiledSprite button44;
    TiledSprite button45;
    Sprite sprite1;
    Sprite sprite2;
    Sprite sprite3;
    Sprite sprite4;
    Sprite sprite5;
    Sprite sprite6;
    Sprite sprite7;
    Sprite sprite8;
    Sprite sprite9;
    Sprite sprite10;
    Sprite sprite11;
    Sprite sprite12;
    TiledTextureRegion countdownRegion;
    TiledTextureRegion fireworkRegion;
    TiledTextureRegion hummingbirdRegion;
    TiledTextureRegion whaleRegion;
    TiledTextureRegion parrotRegion;
    TiledTextureRegion badgesRegion;
    TiledTextureRegion pennantRegion;
    TiledTextureRegion wavesRegion;
    TiledTextureRegion fishesRegion;
    TiledTextureRegion pianoRegion;
    TiledTextureRegion jewelsRegion;
    TiledTextureRegion starsRegion;
    TiledTextureRegion waterRegion;
    TiledTextureRegion pigeonRegion;
    TiledTextureRegion editorButtonsRegion;
    TiledTextureRegion dialogButtonsRegion;
    TiledTextureRegion settingsButtonsRegion;
    TiledTextureRegion actionsRegion;
    TiledTextureRegion gameSetRegion;
    TiledTextureRegion tileRegion;
    TiledTextureRegion effectsRegion;
    TiledTextureRegion slottedRegion;
    TiledTextureRegion catRegion;
    TiledTextureRegion mouseRegion;
    TiledTextureRegion footprintRegion;
    TiledTextureRegion shopRegion;
    TiledTextureRegion largeNumbersRegion;
    TiledTextureRegion smallNumbersRegion;
    TiledTextureRegion dialogRegion;
    TiledTextureRegion dialogImageRegion;
    TiledTextureRegion uiRegion;
    TiledTextureRegion soundButtonsRegion;
    TiledTextureRegion notesRegion;
    TiledTextureRegion menuButtonsRegion;
    TiledTextureRegion levelsRegion;
    TiledTextureRegion pageButtonsRegion;
    TiledTextureRegion headerRegion;
    TiledTextureRegion seasonsRegion;
    private BitmapTextureAtlas logoAtlas;
    private BitmapTextureAtlas editorButtonsAtlas;
    private BitmapTextureAtlas settingsButtonsAtlas;
    private BitmapTextureAtlas actionsAtlas;
    private BitmapTextureAtlas gameSetAtlas;
    private BitmapTextureAtlas tileAtlas;
    private BitmapTextureAtlas effectsAtlas;
    private BitmapTextureAtlas catAtlas;
    private BitmapTextureAtlas mouseAtlas;
    private BitmapTextureAtlas footprintAtlas;
    private BitmapTextureAtlas largeNumbersAtlas;
    private BitmapTextureAtlas smallNumbersAtlas;
    private BitmapTextureAtlas dialogAtlas;
    private BitmapTextureAtlas dialogImageAtlas;
    private BitmapTextureAtlas uiAtlas;
    private BitmapTextureAtlas labelAtlas;
    private BitmapTextureAtlas soundButtonsAtlas;
    private BitmapTextureAtlas pianoAtlas;
    private BitmapTextureAtlas countdownAtlas;
    private BitmapTextureAtlas fireworkAtlas;
    private BitmapTextureAtlas laserAtlas;
    private BitmapTextureAtlas hummingbirdAtlas;
    private BitmapTextureAtlas whaleAtlas;
    private BitmapTextureAtlas parrotAtlas;
    private BitmapTextureAtlas badgesAtlas;
    private BitmapTextureAtlas shopAtlas;
    private BitmapTextureAtlas messageBoxAtlas;
    private BitmapTextureAtlas messageTailAtlas;
    private BitmapTextureAtlas pennantAtlas;
    private BitmapTextureAtlas pennantBgAtlas;
    private BitmapTextureAtlas wavesAtlas;
    private BitmapTextureAtlas fishesAtlas;
    private BitmapTextureAtlas jewelsAtlas;
    private BitmapTextureAtlas starsAtlas;
    private BitmapTextureAtlas waterAtlas;
    private BitmapTextureAtlas pigeonAtlas;
    private BitmapTextureAtlas gameBgAtlas;
    private BitmapTextureAtlas menuBgAtlas;
    private BitmapTextureAtlas titleAtlas;
    private BitmapTextureAtlas menuButtonsAtlas;
    private BitmapTextureAtlas seasonsAtlas;
    private BitmapTextureAtlas catInBoxAtlas;
    private BitmapTextureAtlas dialogButtonsAtlas;
    private BitmapTextureAtlas cakeAtlas;
    private BitmapTextureAtlas notesAtlas;
    private BitmapTextureAtlas levelsAtlas;
    private BitmapTextureAtlas pageButtonsAtlas;
    private BitmapTextureAtlas headerAtlas;
    /**
     * Music and Sound fields stay null when their file fails to load; the code that sets volumes
     * or looping checks for that before touching them.
     */
    Music menuMusic;
    Music weatherSound;
    Sound boneCrackSound;
    Sound piano0;
    Sound clinkSound;
    Sound piano1;
    Sound cannonShotSound;
    Sound piano2;
    Sound armingSound;
    Sound piano3;
    Sound swishSound;
    Sound piano4;
    Sound boingSound;
    Sound piano5;
    Sound bubbleSound;
    Sound piano6;
    Sound starSound;
    Sound piano7;
    Sound grandPianoSound;
    Sound piano8;
    Sound collectItemSound;
    Sound piano9;
    Sound putDownSound;
    Sound piano10;
    Sound bloopSound;
    Sound piano11;
    Sound accessDeniedSound;
    Sound gunLoadingSound;
    Sound laserSound;
    Sound sadTrumpetSound;
    Sound teleportSound;
    Sound walkingSound;
    Sound cashPurchaseSound;
    Sound planeLoopSound;
    Sound movingTableSound;
    Sound movingHeavySound;
    Sound woodHitSound;
    Sound motorcycleSound;
    Sound positiveBeepsSound;
    Sound sonarSound;
    Sound metalHitSound;
    Sound rollSound;
    Sound tankReloadSound;
    Sound handgunReloadSound;
    Sound doorScanSound;
    Sound dloopSound;
    Sound birdSound;
    Sound readeonlySound;
    Sound weirdMeowSound;
    Sound shopDoorBellSound;
    Sound fireworkSound;
    Sound pigeonFlyingSound;
    Sound pigeonWingsSound;
    Sound pigeon1Sound;
    Sound pigeon2Sound;
    Sound arghVoice;
    Sound crackerVoice;
    Sound fairWindVoice;
    Sound goodBirdVoice;
    Sound helloVoice;
    Sound highestScoreVoice;
    Sound levelClearedVoice;
    Sound newHighScoreVoice;
    Sound onwardVoice;
    Sound treasureVoice;
    TimerHandler action1;
    TimerHandler action2;
    TimerHandler action3;
    TimerHandler action4;
    TimerHandler action5;
    TimerHandler action6;
    TimerHandler action7;
    /**
     * Set in initControllers from touchHandler and scrollState, as copies of whatever those hold
     * at that moment.
     */
    IOnSceneTouchListener hudLayer;
    IOnSceneTouchListener menuLayer;

    // The atlas parameter is not used; a fresh atlas is built for each texture.
    private ITextureRegion loadBitmapTexture(BitmapTextureAtlas sourceBitmap, String path, int width, int height) {
        // RGB_565 stores 16 bits per pixel with no alpha channel, which suits the opaque JPEG
        // backgrounds and logo that go through this method; the image is placed at the atlas
        // origin.
        BitmapTextureAtlas tempBitmap = new BitmapTextureAtlas(this.engine.getTextureManager(), width, height, BitmapTextureFormat.RGB_565, TextureOptions.BILINEAR);
        TextureRegion textureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(tempBitmap, activity, path, 0, 0);
        // load() hands the atlas to the engine's texture manager for upload, so the returned
        // region can be drawn once the engine has uploaded it.
        tempBitmap.load();
        return textureRegion;
    }

    private void loadMenuBackground() {
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/bg/");
        // A 512 by 512 atlas; the sprite built next stretches the image to the whole display,
        // whatever the display's aspect ratio.
        this.menuBgTexture = loadBitmapTexture(this.menuBgAtlas, "menubg.jpg", 512, 512);
        this.menuBgSprite = new Sprite(0.0f, 0.0f, GameGlobals.displayWidth, GameGlobals.displayHeight, this.menuBgTexture, this.activity.getVertexBufferObjectManager());

        // A tint of 1, 1, 1 leaves the image colours as they are. The same background object is
        // stored under three names, so any menu screen reading one of them shows this background.
        this.menuBgTint = new SpriteBackground(1.0f, 1.0f, 1.0f, this.menuBgSprite);
        this.previousScene = this.menuBgTint;
        this.previousRoot = this.menuBgTint;
        this.sceneBackground = this.menuBgTint;
    }

    private ITextureRegion loadImageTexture(BitmapTextureAtlas sourceBitmap, String path, int width, int height) {
        // BILINEAR_PREMULTIPLYALPHA suits PNGs with transparency: colour is multiplied by alpha on
        // load, so the edges of cut-out images blend under bilinear filtering without dark
        // fringes.
        BitmapTextureAtlas tempBitmap = new BitmapTextureAtlas(this.engine.getTextureManager(), width, height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        BitmapTextureAtlasTextureRegionFactory.createFromSource(tempBitmap, new EmptyBitmapTextureAtlasSource(width, height), 0, 0);
        TextureRegion textureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(tempBitmap, activity, path, 0, 0);
        // Loading through the texture manager has the same effect as calling load() on the atlas,
        // as loadBitmapTexture does.
        this.engine.getTextureManager().loadTexture(tempBitmap);
        return textureRegion;
    }

    /**
     * The image is cut into cols by rows equal tiles, each as wide as the image divided by cols
     * and as tall as it divided by rows; for example a 2048 by 1024 cat sheet cut 8 by 4 gives 256
     * by 128 tiles when the image fills the atlas.
     */
    private TiledTextureRegion loadSpriteSheet(BitmapTextureAtlas sourceBitmap, String path, int width, int height, int cols, int rows) {
        BitmapTextureAtlas tempBitmap = new BitmapTextureAtlas(this.engine.getTextureManager(), width, height, TextureOptions.BILINEAR);
        BitmapTextureAtlasTextureRegionFactory.createFromSource(tempBitmap, new EmptyBitmapTextureAtlasSource(width, height), 0, 0);
        TiledTextureRegion region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(tempBitmap, activity, path, 0, 0, cols, rows);
        this.engine.getTextureManager().loadTexture(tempBitmap);
        return region;
    }

    /**
     * gameHud is always created. editorMenu exists only when isEditorAvailable() is true, and
     * debugMenu only in debug mode; otherwise both stay null, so callers must check them.
     * DebugHelper is installed with the HUD just created, so this order must hold.
     */
    void initControllers() {
        // Six names for the one LevelScene. Each is a copy of the reference at this moment, so
        // levelScene must already be set, or all six hold null.
        this.gameLayer = this.levelScene;
        this.gameScene = this.levelScene;
        this.game = this.levelScene;
        this.editorGame = this.levelScene;
        this.pendingScene = this.levelScene;
        this.nextScene = this.levelScene;
        this.hudLayer = this.touchHandler;
        this.menuLayer = this.scrollState;
        // A fresh GameHud replaces any earlier one. joinHud then reads font, messageBoxTexture and
        // pennantBgTexture to build the tutorial overlays, so loadFonts and loadGameTextures have
        // to run before this method.
        this.gameHud = new GameHud(this.activity);
        joinHud(this.gameHud);

        if (GameGlobals.isEditorAvailable()) {
            this.editorMenu = new EditorMenu(this.activity);
        }
        if (GameGlobals.debugMode) {
            this.debugMenu = new DebugMenu(this.activity);
            DebugHelper.install(this.activity, this.gameHud);
            this.debugMenu.setShowDebugNavigation(GameGlobals.showDebugNavigation);
        }
        // debugHud copies debugMenu as it stands: outside debug mode that is whatever an earlier
        // call left there, null on a first call.
        this.debugHud = this.debugMenu;

    }

    /**
     * Needs logoTexture, so loadLogoImage (or loadTitleImage) must have run first; the black scene
     * shows only the centred logo.
     */
    void initScene() {
        this.scene = new Scene();
        this.scene.setColor(0.0f, 0.0f, 0.0f);
        // The logo is five tile units wide and half that high, centred; with tileUnit 80 on a 720
        // by 1280 screen it is 400 by 200 at x 160, y 540.
        float width = GameGlobals.tileUnit * 5;
        float height = width / 2.0f;
        this.logoButton = new Sprite((GameGlobals.screenWidth - width) / 2.0f, (GameGlobals.screenHeight - height) / 2.0f, width, height, this.logoTexture, this.activity.getVertexBufferObjectManager());
        this.scene.attachChild(this.logoButton);
    }

    /**
     * Builds a line such as "Bombercat version 1.2" from the installed package's version and the
     * gamename string resource.
     */
    String getVersionString() {
        String versionName = "0.50";
        String packageName = "Bombercat";
        try {
            // Both lookups sit in one try. If the package lookup throws, the resource lookup is
            // skipped too and both defaults stay, giving "Bombercat version 0.50"; any exception
            // is swallowed.
            versionName = this.activity.getPackageManager().getPackageInfo(this.activity.getPackageName(), 0).versionName;
            packageName = this.activity.getResources().getString(com.sydarex.bombercat.R.string.gamename);
        } catch (Exception ignored) {
        }
        return packageName + " version " + versionName;
    }

    /**
     * Must run before any loader or getRenderer call, because they all use the engine or the
     * activity stored here.
     */
    void attach(Engine engine, GameActivity activity) {
        this.engine = engine;
        this.activity = activity;
        // cameraController copies camera as it is now, so camera has to be assigned before attach
        // for the drag handlers to see the same camera.
        this.cameraController = this.camera;
        // appContext and context are both the application context, which lives as long as the
        // process rather than this activity.
        this.appContext = activity.getApplicationContext();
        this.context = this.appContext;
    }

    /**
     * The font texture is 768 by 768. On the first run the platform default typeface is used
     * in bold. Later runs load ffx/customfont.ttf from the assets. Both paths use white text at
     * GameGlobals.fontSize, and load() is called on whichever font was built.
     */
    synchronized void loadFonts() {
        // Every call builds a new 768 by 768 atlas and a new font, replacing font and fontTexture.
        this.fontTexture = new BitmapTextureAtlas(this.engine.getTextureManager(), 768, 768, TextureOptions.BILINEAR);
        if (GameGlobals.firstRun) {
            // The boolean turns on anti-aliasing; the typeface comes from the platform, so the
            // first run reads no font asset.
            this.font = new Font(this.engine.getFontManager(), this.fontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), GameGlobals.fontSize, true, Color.rgb(255, 255, 255));
        } else {
            // Stroke font: a white fill with a 3-pixel black outline, using the same size and
            // anti-aliasing as the first-run font.
            this.font = FontFactory.createStrokeFromAsset(this.engine.getFontManager(), this.fontTexture, this.activity.getAssets(), "ffx/" + "customfont.ttf", GameGlobals.fontSize, true, Color.rgb(255, 255, 255), 3.0f, Color.rgb(0, 0, 0));
        }
        this.font.load();
    }

    /**
     * Loads the in-game background for the given index: 2 and 3 choose their own files, and any
     * other index falls back to sea800. In portrait, the file with the extra "v" is used instead.
     * GameGlobals.loadedBackground holds the index currently loaded.
     */
    void loadGameBackground(int backgroundIndex) {
        // Returns at once when this index is already loaded, so repeated calls keep the current
        // texture, sprite and background objects.
        if (GameGlobals.loadedBackground == backgroundIndex) {
            return;
        }
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/game/bg/");
        // Traced: index 3 in portrait gives sea809v.jpg, index 2 in landscape gives sea811.jpg,
        // and 0, 1 or any other value gives sea800.jpg or sea800v.jpg.
        String fileName = GameGlobals.portrait ? "sea800v.jpg" : "sea800.jpg";
        if (2 == backgroundIndex) {
            fileName = GameGlobals.portrait ? "sea811v.jpg" : "sea811.jpg";
        } else if (3 == backgroundIndex) {
            fileName = GameGlobals.portrait ? "sea809v.jpg" : "sea809.jpg";
        }
        // The background it replaces is unloaded from texture memory.
        if (this.gameBgTexture != null) {
            this.gameBgTexture.getTexture().unload();
        }
        // The atlas is 800 by 1280 for both orientations, and the previous texture was already
        // unloaded above.
        this.gameBgTexture = loadBitmapTexture(this.gameBgAtlas, fileName, 800, 1280);

        // The sprite stretches the image to the whole display, the same as the menu background.
        this.gameBgSprite = new Sprite(0.0f, 0.0f, GameGlobals.displayWidth, GameGlobals.displayHeight, this.gameBgTexture, this.activity.getVertexBufferObjectManager());

        this.gameBgTint = new SpriteBackground(1.0f, 1.0f, 1.0f, this.gameBgSprite);
        // background now refers to the new tint object; a scene that took the old object keeps
        // showing it until it reads background again.
        this.background = this.gameBgTint;
        // Recorded after the new texture and background are in place, which is what the early
        // return at the top compares against.
        GameGlobals.loadedBackground = backgroundIndex;
    }

    void loadWeatherSound() {
        // Music comes from mfx/ in the assets; the factory keeps this base path for later calls,
        // and loadMainMusic sets it again itself.
        MusicFactory.setAssetBasePath("mfx/");
        try {
            // A failed load leaves weatherSound as it was, null on the first call, which the check
            // below allows for.
            this.weatherSound = MusicFactory.createMusicFromAsset(this.engine.getMusicManager(), this.activity, "spring_weather_1_loop.ogg");
        } catch (IOException ignored) {
        }
        if (this.weatherSound != null) {
            this.weatherSound.setLooping(true);
        }
    }

    void loadSounds() {
        // The weather loop goes through MusicFactory, so it does not disturb the SoundFactory base
        // path set on the next line.
        loadWeatherSound();
        SoundFactory.setAssetBasePath("sfx/");
        // All effects share one try: the first file that throws skips every later line in it, so
        // those fields keep their previous values (null on the first call). This is why every
        // volume change below is guarded.
        try {
            this.boneCrackSound = SoundFactory.createSoundFromAsset(this.engine.getSoundManager(),             this.activity, "knee_joint_bone_crack.ogg");
            this.clinkSound = SoundFactory.createSoundFromAsset(this.engine.getSoundManager(),               this.activity, "clink_sound_low.ogg");
            this.cannonShotSound = SoundFactory.createSoundFromAsset(this.engine.getSoundManager(),                this.activity, "cannon_shot.ogg");
            this.armingSound = SoundFactory.createSoundFromAsset(this.engine.getSoundManager(),                    this.activity, "arming.ogg");
            this.swishSound = SoundFactory.createSoundFromAsset(this.engine.getSoundManager(),               this.activity, "swish.ogg");
            this.boingSound = SoundFactory.createSoundFromAsset(this.engine.getSoundManager(),             this.activity, "boing_short.ogg");
            this.bubbleSound = SoundFactory.createSoundFromAsset(this.engine.getSoundManager(),             this.activity, "bubble2.ogg");
            this.starSound = SoundFactory.createSoundFromAsset(this.engine.getSoundManager(),             this.activity, "star.ogg");
            this.grandPianoSound = SoundFactory.createSoundFromAsset(this.engine.getSoundManager(),                this.activity, "wingrandpiano.ogg");
            this.collectItemSound = SoundFactory.createSoundFromAsset(this.engine.getSoundManager(),             this.activity, "collectingitem.ogg");
            this.putDownSound = SoundFactory.createSoundFromAsset(this.engine.getSoundManager(),             this.activity, "put_down.ogg");
            this.bloopSound = SoundFactory.createSoundFromAsset(this.engine.getSoundManager(),             this.activity, "bloop.ogg");
            this.accessDeniedSound = SoundFactory.createSoundFromAsset(this.engine.getSoundManager(),             this.activity, "access_denied.ogg");
            this.gunLoadingSound = SoundFactory.createSoundFromAsset(this.engine.getSoundManager(),             this.activity, "gun_loading.ogg");
            this.laserSound = SoundFactory.createSoundFromAsset(this.engine.getSoundManager(),             this.activity, "laser.ogg");
            this.teleportSound = SoundFactory.createSoundFromAsset(this.engine.getSoundManager(),             this.activity, "teleport.ogg");
            this.sadTrumpetSound = SoundFactory.createSoundFromAsset(this.engine.getSoundManager(),             this.activity, "sad_trumpet.ogg");
            this.walkingSound = SoundFactory.createSoundFromAsset(this.engine.getSoundManager(),             this.activity, "walking_cartoon_31.ogg");
            this.cashPurchaseSound = SoundFactory.createSoundFromAsset(this.engine.getSoundManager(),             this.activity, "cash_purchase.ogg");
            this.planeLoopSound = SoundFactory.createSoundFromAsset(this.engine.getSoundManager(),             this.activity, "plane_loop.ogg");
            this.movingTableSound = SoundFactory.createSoundFromAsset(this.engine.getSoundManager(),             this.activity, "moving_table.ogg");
            this.movingHeavySound = SoundFactory.createSoundFromAsset(this.engine.getSoundManager(),             this.activity, "moving_heavy.ogg");
            this.woodHitSound = SoundFactory.createSoundFromAsset(this.engine.getSoundManager(),             this.activity, "wood_hit.ogg");
            this.motorcycleSound = SoundFactory.createSoundFromAsset(this.engine.getSoundManager(),             this.activity, "motorcycle_fadeout.ogg");
            this.positiveBeepsSound = SoundFactory.createSoundFromAsset(this.engine.getSoundManager(),             this.activity, "positive_beeps.ogg");
            this.sonarSound = SoundFactory.createSoundFromAsset(this.engine.getSoundManager(),             this.activity, "sonar.ogg");
            this.metalHitSound = SoundFactory.createSoundFromAsset(this.engine.getSoundManager(),             this.activity, "metal_hit.ogg");
            this.rollSound = SoundFactory.createSoundFromAsset(this.engine.getSoundManager(),             this.activity, "roll1n.ogg");
            this.tankReloadSound = SoundFactory.createSoundFromAsset(this.engine.getSoundManager(),             this.activity, "tank_reload.ogg");
            this.handgunReloadSound = SoundFactory.createSoundFromAsset(this.engine.getSoundManager(),             this.activity, "handgun_reload.ogg");
            this.doorScanSound = SoundFactory.createSoundFromAsset(this.engine.getSoundManager(),             this.activity, "doorscan.ogg");
            this.dloopSound = SoundFactory.createSoundFromAsset(this.engine.getSoundManager(),             this.activity, "dloop.ogg");
            this.birdSound = SoundFactory.createSoundFromAsset(this.engine.getSoundManager(),             this.activity, "pajaro2.ogg");
            this.readeonlySound = SoundFactory.createSoundFromAsset(this.engine.getSoundManager(),             this.activity, "readeonly5.ogg");
            this.weirdMeowSound = SoundFactory.createSoundFromAsset(this.engine.getSoundManager(),             this.activity, "weird_meow.ogg");
            this.shopDoorBellSound = SoundFactory.createSoundFromAsset(this.engine.getSoundManager(),             this.activity, "shop_door_bell.ogg");
            this.fireworkSound = SoundFactory.createSoundFromAsset(this.engine.getSoundManager(),             this.activity, "firework.ogg");
            this.pigeonFlyingSound = SoundFactory.createSoundFromAsset(this.engine.getSoundManager(),             this.activity, "pigeon_flying_mono.ogg");
            this.pigeonWingsSound = SoundFactory.createSoundFromAsset(this.engine.getSoundManager(),             this.activity, "pigeon_wings.ogg");
            this.pigeon1Sound = SoundFactory.createSoundFromAsset(this.engine.getSoundManager(),             this.activity, "pigeon1loud.ogg");
            this.pigeon2Sound = SoundFactory.createSoundFromAsset(this.engine.getSoundManager(),             this.activity, "pigeon2loud.ogg");
        } catch (IOException ignored) {
        }
        if (this.clinkSound != null) {
            // Volumes scale each sound's playback; a sound with no entry here keeps its default
            // volume.
            this.clinkSound.setVolume(.25f);
        }
        if (this.boneCrackSound != null) {
            this.boneCrackSound.setVolume(0.15f);
        }
        if (this.cannonShotSound != null) {
            this.cannonShotSound.setVolume(0.75f);
        }
        if (this.swishSound != null) {
            this.swishSound.setVolume(0.1f);
        }
        if (this.putDownSound != null) {
            this.putDownSound.setVolume(0.15f);
        }
        if (this.teleportSound != null) {
            this.teleportSound.setVolume(0.5f);
        }
        if (this.walkingSound != null) {
            this.walkingSound.setVolume(0.5f);
        }
        if (cashPurchaseSound != null) {
            cashPurchaseSound.setVolume(0.25f);
        }
        if (this.planeLoopSound != null) {
            this.planeLoopSound.setVolume(0.25f);
            // planeLoopSound repeats until stopped, so code playing it under its alias
            // powerStopSound must also stop it.
            this.planeLoopSound.setLooping(true);
        }
        if (this.movingTableSound != null) {
            this.movingTableSound.setVolume(0.5f);
        }
        if (this.movingHeavySound != null) {
            this.movingHeavySound.setVolume(0.4f);
        }
        if (this.motorcycleSound != null) {
            this.motorcycleSound.setVolume(0.5f);
        }
        if (this.sonarSound != null) {
            this.sonarSound.setVolume(0.4f);
        }
        if (readeonlySound != null) {
            readeonlySound.setVolume(0.2f);
        }
        if (this.pigeon1Sound != null) {
            // The two pigeon calls get 2.0, the only values above 1 set in this method.
            this.pigeon1Sound.setVolume(2.0f);
        }
        if (this.pigeon2Sound != null) {
            this.pigeon2Sound.setVolume(2.0f);
        }
        // loadLocalizedSounds changes the SoundFactory base path, so the piano path has to be set
        // after it returns; it also needs birdSound, loaded above, for parrotSound8.
        loadLocalizedSounds();
        SoundFactory.setAssetBasePath("sfx/piano/");
        // The twelve piano notes have their own try, so a failure among the effects above does not
        // stop them from loading.
        try {
            piano0 = SoundFactory.createSoundFromAsset(this.engine.getSoundManager(),                 this.activity, "piano_0.ogg");
            piano1 = SoundFactory.createSoundFromAsset(this.engine.getSoundManager(),                 this.activity, "piano_1.ogg");
            piano2 = SoundFactory.createSoundFromAsset(this.engine.getSoundManager(),                 this.activity, "piano_2.ogg");
            piano3 = SoundFactory.createSoundFromAsset(this.engine.getSoundManager(),                 this.activity, "piano_3.ogg");
            piano4 = SoundFactory.createSoundFromAsset(this.engine.getSoundManager(),                 this.activity, "piano_4.ogg");
            piano5 = SoundFactory.createSoundFromAsset(this.engine.getSoundManager(),                 this.activity, "piano_5.ogg");
            piano6 = SoundFactory.createSoundFromAsset(this.engine.getSoundManager(),                 this.activity, "piano_6.ogg");
            piano7 = SoundFactory.createSoundFromAsset(this.engine.getSoundManager(),                 this.activity, "piano_7.ogg");
            piano8 = SoundFactory.createSoundFromAsset(this.engine.getSoundManager(),                 this.activity, "piano_8.ogg");
            piano9 = SoundFactory.createSoundFromAsset(this.engine.getSoundManager(),                 this.activity, "piano_9.ogg");
            piano10 = SoundFactory.createSoundFromAsset(this.engine.getSoundManager(),                 this.activity, "piano_10.ogg");
            piano11 = SoundFactory.createSoundFromAsset(this.engine.getSoundManager(),                 this.activity, "piano_11.ogg");
        } catch (IOException ignored) {
        }
        // Aliases copy references now, after every load, so a sound that failed to load leaves its
        // aliases null too; click and tap share one Sound, as do deny and error, and cannon and
        // bomb.
        this.clickSound = this.clinkSound;
        this.tapSound = this.clinkSound;
        this.backSound = this.swishSound;
        this.denySound = this.accessDeniedSound;
        this.errorSound = this.accessDeniedSound;
        this.successSound = this.positiveBeepsSound;
        this.failSound = this.sadTrumpetSound;
        this.hintSound = this.cashPurchaseSound;
        this.bonusSound = this.shopDoorBellSound;
        this.centralSound = this.sonarSound;
        this.firstPowerSound = this.gunLoadingSound;
        this.secondPowerSound = this.tankReloadSound;
        this.powerStopSound = this.planeLoopSound;
        this.pauseSound = this.bloopSound;
        this.restartSound = this.rollSound;
        this.solutionSound = this.doorScanSound;
        this.videoSound = this.bubbleSound;
        this.collectSound = this.collectItemSound;
        this.pushSound = this.armingSound;
        this.hoverEmptySound = this.dloopSound;
        this.hoverOccupiedSound = this.readeonlySound;
        this.breakSound = this.boneCrackSound;
        this.cannonSound = this.cannonShotSound;
        this.coinSound = this.starSound;
        this.destroySound = this.woodHitSound;
        this.hitSound = this.metalHitSound;
        this.bombSound = this.cannonShotSound;
        this.flySound = this.pigeonFlyingSound;
        // piano_0 to piano_11 map in order to the twelve semitones from C to B; for example
        // piano_6 is F sharp and piano_9 is A.
        this.soundC = this.piano0;
        this.soundCSharp = this.piano1;
        this.soundD = this.piano2;
        this.soundDSharp = this.piano3;
        this.soundE = this.piano4;
        this.soundF = this.piano5;
        this.soundFSharp = this.piano6;
        this.soundG = this.piano7;
        this.soundGSharp = this.piano8;
        this.soundA = this.piano9;
        this.soundASharp = this.piano10;
        this.soundB = this.piano11;
        this.soundSuccess = this.grandPianoSound;
    }

    /**
     * Synchronized on this object, so it never overlaps loadMenuTextures or loadLogoImage, which
     * also change the factory's shared asset base path.
     */
    synchronized void loadGameTextures() {
        // Index 1 is neither 2 nor 3, so this loads sea800 (sea800v in portrait), unless index 1
        // is already loaded.
        loadGameBackground(1);
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/game/");
        // 300 by 100 cut 3 by 1 gives three 100 by 100 frames; the firework sheet below, 128 by
        // 512 cut 1 by 4, gives four 128 by 128 frames.
        this.countdownRegion = loadSpriteSheet(this.countdownAtlas, "threetwoone.png", 300, 100, 3, 1);
        this.fireworkRegion = loadSpriteSheet(this.fireworkAtlas, "fireworkset.png", 128, 512, 1, 4);
        this.hummingbirdRegion = loadSpriteSheet(this.hummingbirdAtlas, "hummingbirdanim.png", 512, 128, 4, 1);
        this.laserTexture = loadImageTexture(this.laserAtlas, "laser.png", 32, 256);
        // Editor sheets load only in debug mode; otherwise editorButtonsRegion,
        // settingsButtonsRegion and actionsRegion stay as they were, null on a first call, and so
        // do buttonTiles and toolTexture, which are copied from them below.
        if (GameGlobals.debugMode) {
            BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/edit/");
            this.editorButtonsRegion = loadSpriteSheet(this.editorButtonsAtlas, "editorbuttons.png", 512, 128, 8, 2);
            this.settingsButtonsRegion = loadSpriteSheet(this.settingsButtonsAtlas, "settingsbuttons.png", 512, 128, 8, 2);
            this.actionsRegion = loadSpriteSheet(this.actionsAtlas, "actionsset.png", 256, 256, 2, 2);
        }
        // Both branches set a folder. This also replaces gfx/edit/ from the debug block, so the
        // files below never resolve against the editor folder. Once isoView is set, the same
        // file names are read from gfx/game/iso/.
        if (GameGlobals.isoView) {
            BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/game/iso/");
        } else {
            BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/game/");
        }
        new TextureGrid<>(256, 256);
        this.gameSetRegion = loadSpriteSheet(this.gameSetAtlas, "gameset.png", 1024, 1024, 8, 8);
        // 1152 by 864 cut 4 by 3 gives tiles of 288 by 288.
        this.tileRegion = loadSpriteSheet(this.tileAtlas, "tileset3.png", 1152, 864, 4, 3);
        this.effectsRegion = loadSpriteSheet(this.effectsAtlas, "effectsset.png", 512, 256, 4, 2);
        this.slottedRegion = loadSpriteSheet(this.tileAtlas, "slottedset4.png", 512, 512, 4, 4);
        this.catRegion = loadSpriteSheet(this.catAtlas, "spritesheet_cat.png", 2048, 1024, 8, 4);
        this.mouseRegion = loadSpriteSheet(this.mouseAtlas, "mouse_spritesheet.png", 1024, 256, 4, 1);
        this.footprintRegion = loadSpriteSheet(this.footprintAtlas, "footprint.png", 256, 256, 2, 2);
        this.whaleRegion = loadSpriteSheet(this.whaleAtlas, "whaleset.png", 192, 256, 1, 2);
        this.messageBoxTexture = loadImageTexture(this.messageBoxAtlas, "message_box.png", 256, 64);
        this.messageTailTexture = loadImageTexture(this.messageTailAtlas, "message_tail.png", 96, 48);
        this.pennantRegion = loadSpriteSheet(this.pennantAtlas, "pennant3.png", 384, 300, 1, 3);
        this.notesRegion = loadSpriteSheet(this.notesAtlas, "notes.png", 640, 256, 5, 2);
        this.parrotRegion = loadSpriteSheet(this.parrotAtlas, "parrotanim.png", 128, 320, 1, 2);
        this.badgesRegion = loadSpriteSheet(this.badgesAtlas, "badges.png", 256, 256, 2, 2);
        // 414 by 405 cut 3 by 3 gives tiles of 138 by 135.
        this.jewelsRegion = loadSpriteSheet(this.jewelsAtlas, "jewelsset.png", 414, 405, 3, 3);
        this.pennantBgTexture = loadBitmapTexture(this.pennantBgAtlas, "pennantbg.jpg", 256, 256);
        this.wavesRegion = loadSpriteSheet(this.wavesAtlas, "wavesset.png", 256, 256, 1, 4);
        this.fishesRegion = loadSpriteSheet(this.fishesAtlas, "fishesset.png", 32, 48, 1, 3);
        // 330 pixels high in 10 rows gives frames 33 pixels high; the water sheet below, 576 in 9
        // rows, gives 64 each.
        this.starsRegion = loadSpriteSheet(this.starsAtlas, "stars.png", 128, 330, 1, 10);
        this.waterRegion = loadSpriteSheet(this.waterAtlas, "water.png", 128, 576, 1, 9);
        this.pigeonRegion = loadSpriteSheet(this.pigeonAtlas, "pigeonset.png", 384, 256, 3, 2);
        // Aliases copy the regions only after all loads above, and several names share one region:
        // tileRegion has three, and gameSetRegion, effectsRegion, jewelsRegion and starsRegion
        // have two each.
        this.buttonTiles = this.editorButtonsRegion;
        this.toolTexture = this.settingsButtonsRegion;
        this.defaultTexture = this.gameSetRegion;
        this.entityTiles = this.gameSetRegion;
        this.objectTexture = this.tileRegion;
        this.cellTiles = this.tileRegion;
        this.overlayTiles = this.tileRegion;
        this.wallTiles = this.slottedRegion;
        this.playerTiles = this.catRegion;
        this.exitTiles = this.mouseRegion;
        this.diskTiles = this.footprintRegion;
        this.sparkTiles = this.wavesRegion;
        this.particleTiles = this.fishesRegion;
        this.markerTiles = this.effectsRegion;
        this.atlas = this.effectsRegion;
        this.hintTiles = this.pigeonRegion;
        this.explosionTiles = this.jewelsRegion;
        this.statsTexture = this.jewelsRegion;
        this.blastTiles = this.fireworkRegion;
        this.pointerTiles = this.waterRegion;
        this.panelTexture = this.countdownRegion;
        this.bonusTexture = this.starsRegion;
        this.starTexture = this.starsRegion;
        this.badgeTexture = this.notesRegion;
        this.coinTexture = this.badgesRegion;
        this.pennantTexture = this.pennantRegion;
        this.parrotTexture = this.parrotRegion;
        this.barTexture = this.messageBoxTexture;
        this.innerBarTexture = this.messageTailTexture;
        this.dimTexture = this.pennantBgTexture;
    }

    /**
     * Must run before initScene, which builds logoButton from logoTexture; the 512 by 248 JPEG
     * goes through the opaque RGB_565 path.
     */
    synchronized void loadLogoImage() {
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        this.logoTexture = loadBitmapTexture(this.logoAtlas, "sydarex.jpg", 512, 248);
    }

    void loadLocalizedSounds() {
        try {
            // languageIndex 1 reads the voices from sfx/ru/; every other value falls back to
            // sfx/en/, and the same file names are used in both folders.
            if (LocaleHelper.languageIndex != 1) {
                SoundFactory.setAssetBasePath("sfx/en/");
            } else {
                SoundFactory.setAssetBasePath("sfx/ru/");
            }
            this.arghVoice = SoundFactory.createSoundFromAsset(this.engine.getSoundManager(),                   this.activity, "argh.ogg");
            this.crackerVoice = SoundFactory.createSoundFromAsset(this.engine.getSoundManager(),                   this.activity, "cracker.ogg");
            this.fairWindVoice = SoundFactory.createSoundFromAsset(this.engine.getSoundManager(),                  this.activity, "fair_wind.ogg");
            this.goodBirdVoice = SoundFactory.createSoundFromAsset(this.engine.getSoundManager(),                  this.activity, "good_bird.ogg");
            this.helloVoice = SoundFactory.createSoundFromAsset(this.engine.getSoundManager(),                  this.activity, "hello.ogg");
            this.highestScoreVoice = SoundFactory.createSoundFromAsset(this.engine.getSoundManager(),                  this.activity, "highest_score.ogg");
            this.levelClearedVoice = SoundFactory.createSoundFromAsset(this.engine.getSoundManager(),                  this.activity, "level_cleared.ogg");
            this.newHighScoreVoice = SoundFactory.createSoundFromAsset(this.engine.getSoundManager(),                  this.activity, "new_high_score.ogg");
            this.onwardVoice = SoundFactory.createSoundFromAsset(this.engine.getSoundManager(),                  this.activity, "onward.ogg");
            this.treasureVoice = SoundFactory.createSoundFromAsset(this.engine.getSoundManager(),                  this.activity, "treasure.ogg");
        } catch (IOException e) {
            // A failing file is logged and ends the list: voices loaded before it keep their new
            // values, and later ones keep whatever they held.
            e.printStackTrace();
            GameGlobals.logTiming("loadLocalizedSound exception!");
        }
        // The parrot's random lines, reloaded with the voices when the language changes.
        this.parrotSound1 = this.arghVoice;
        this.parrotSound2 = this.crackerVoice;
        this.parrotSound3 = this.fairWindVoice;
        this.parrotSound4 = this.goodBirdVoice;
        this.parrotSound5 = this.helloVoice;
        this.parrotSound6 = this.onwardVoice;
        this.parrotSound7 = this.treasureVoice;
        // parrotSound8 is birdSound from loadSounds rather than a voice, so it is null if this
        // runs before loadSounds has loaded that sound.
        this.parrotSound8 = this.birdSound;
        // secretSound and parrotSound7 are the same Sound object.
        this.secretSound = this.treasureVoice;
    }

    void loadMainMusic() {
        MusicFactory.setAssetBasePath("mfx/");
        try {
            // Same pattern as the weather loop: a failed load keeps the previous menuMusic, and
            // the null check guards setLooping.
            this.menuMusic = MusicFactory.createMusicFromAsset(this.engine.getMusicManager(),                  this.activity, "the_builder_4_22_loop.ogg");
        } catch (IOException e) {
        }
        if (this.menuMusic != null) {
            this.menuMusic.setLooping(true);
        }
    }

    /**
     * Synchronized like the other texture loaders. The order inside matters because
     * loadMenuBackground sets its own asset base path.
     */
    synchronized void loadMenuTextures() {
        // Runs first because it sets gfx/menu/bg/; the next line switches to gfx/menu/ for every
        // file after it.
        loadMenuBackground();
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/");
        this.titleTexture = loadImageTexture(this.titleAtlas, "bombercat512w128.png", 512, 128);
        // 512 by 1024 cut 4 by 8 gives 32 tiles of 128 by 128, and this one region is handed out
        // under six names below.
        this.menuButtonsRegion = loadSpriteSheet(this.menuButtonsAtlas, "menu_buttons.png", 512, 1024, 4, 8);
        // 1024 by 512 cut 4 by 2 gives 256 by 256 tiles; the levels sheet below, 640 by 512 cut 5
        // by 4, gives 128 by 128.
        this.seasonsRegion = loadSpriteSheet(this.seasonsAtlas, "seasons_set.png", 1024, 512, 4, 2);
        this.levelsRegion = loadSpriteSheet(this.levelsAtlas, "levels_set.png", 640, 512, 5, 4);
        this.pageButtonsRegion = loadSpriteSheet(this.pageButtonsAtlas, "page_buttons.png", 64, 96, 2, 3);
        this.headerRegion = loadSpriteSheet(this.headerAtlas, "header.png", 192, 128, 1, 1);
        this.soundButtonsRegion = loadSpriteSheet(this.soundButtonsAtlas, "sndset.png", 640, 256, 5, 2);
        // 192 by 192 cut 4 by 3 gives digits of 48 by 64; the small set below gives 24 by 32.
        this.largeNumbersRegion = loadSpriteSheet(this.largeNumbersAtlas, "numbersset3.png", 192, 192, 4, 3);
        this.smallNumbersRegion = loadSpriteSheet(this.smallNumbersAtlas, "numbersset6.png", 96, 96, 4, 3);
        this.catInBoxTexture = loadImageTexture(this.catInBoxAtlas, "catinbox.png", 128, 128);
        this.dialogRegion = loadSpriteSheet(this.dialogAtlas, "dialogset.png", 256, 64, 1, 4);
        this.dialogImageRegion = loadSpriteSheet(this.dialogImageAtlas, "dialogimage.png", 512, 256, 4, 2);
        this.dialogButtonsRegion = loadSpriteSheet(this.dialogButtonsAtlas, "dialogbutset.png", 229, 128, 1, 2);
        this.cakeTexture = loadImageTexture(this.cakeAtlas, "cake.png", 208, 320);
        this.shopRegion = loadSpriteSheet(this.shopAtlas, "shopset.png", 368, 148, 2, 1);
        this.uiRegion = loadSpriteSheet(this.uiAtlas, "uiset.png", 256, 256, 4, 4);
        this.labelTexture = loadImageTexture(this.labelAtlas, "label.png", 256, 64);
        // 448 by 192 cut 14 by 2 gives 28 keys of 32 by 96.
        this.pianoRegion = loadSpriteSheet(this.pianoAtlas, "piano.png", 448, 192, 14, 2);
        this.titleRegion = this.titleTexture;
        this.panelRegion = this.headerRegion;
        this.buttonsRegion = this.menuButtonsRegion;
        this.buttonIconTexture = this.menuButtonsRegion;
        this.iconRegion = this.menuButtonsRegion;
        this.selectionRegion = this.menuButtonsRegion;
        this.roundButtonTiles = this.menuButtonsRegion;
        // buttonRegion holds the seasons sheet and seasonRegion the page-button sheet, so go by
        // these assignments rather than by the names.
        this.buttonRegion = this.seasonsRegion;
        this.seasonRegion = this.pageButtonsRegion;
        this.arrowTexture = this.menuButtonsRegion;
        this.counterRegion = this.largeNumbersRegion;
        this.digitTexture = this.smallNumbersRegion;
        this.dialogTiles = this.dialogRegion;
        this.bgTiled = this.dialogRegion;
        this.dialogIconTiles = this.dialogImageRegion;
        this.dialogButtonTiles = this.dialogButtonsRegion;
        this.videoTexture = this.dialogButtonsRegion;
        this.buttonTexture = this.shopRegion;
        this.buttonTextures = this.uiRegion;
        this.iconTexture = this.uiRegion;
        this.okTexture = this.labelTexture;
        this.pickerTexture = this.cakeTexture;
        this.noteTiles = this.pianoRegion;
    }

    /**
     * Needs attach to have run; the sprites built in this class all take this manager.
     */
    VertexBufferObjectManager getRenderer() {
        return this.activity.getVertexBufferObjectManager();
    }

    /**
     * Reloads the menu track from its asset through loadMainMusic, which replaces menuMusic when
     * the load succeeds.
     */
    void restoreMusic() {
        loadMainMusic();
    }

    // The names below are the ones the screens use. Each one is the same value as a field above
    // (set by joinScreens, joinHud or the loaders, right where that field is set), or is made by
    // the screen that reads it.

    // The level being played, which LevelScene.startLevel sets together with level.
    Level currentLevel;
    // Context for the stats uploads, set in attach.
    android.content.Context appContext;
    android.content.Context context;
    // The camera under the name the drag handlers use, set in attach.
    SmoothCamera cameraController;
    // The tracker of the screen on show; GameFlow points it at levelGridTracker, seasonsTracker or
    // shopTracker.
    VelocityTracker velocityTracker;
    VelocityTracker shopTracker;
    // Seen through textures.getTexture(), which gives the object sprites are built with.
    GameResources textures = this;

    // Scenes, HUDs and touch listeners per screen (GameFlow), set by joinScreens and joinHud.
    LevelScene gameLayer;
    LevelScene gameScene;
    LevelScene game;
    LevelScene editorGame;
    LevelScene pendingScene;
    LevelScene nextScene;
    Scene levelSelectLayer;
    LevelScrollListener levelSelectChild;
    LevelScrollListener scrollListener;
    Scene shopLayer;
    DragScrollController shopContent;
    DragScrollController dragScroller;
    BoardScreen mainLayer;
    PageDragListener mainMenuContent;
    LevelInfoPanel menuScreen;
    LevelInfoPanel levelScreen;
    YearPickerScreen startScene;
    ScrollTouchListener startLayer;
    CreditsScreen creditsScene;
    BackgroundScreen creditsHud;
    ShopScreen2 shopScene;
    ShopScreen shopHud;
    TouchInputHandler touchHandler;
    ScrollState scrollState;
    GameHud hud;
    GameHud controllerMain;
    GameHud hudScene;
    HUD debugHud;
    HUD savedHud;

    // Backgrounds: the menu background for the menu scenes, the game background for the level.
    SpriteBackground previousScene;
    SpriteBackground previousRoot;
    SpriteBackground sceneBackground;
    SpriteBackground background;

    // Regions under the screens' names, set where the region is loaded.
    TiledTextureRegion buttonsRegion;
    TiledTextureRegion seasonRegion;
    TiledTextureRegion buttonRegion;
    TiledTextureRegion selectionRegion;
    TiledTextureRegion iconRegion;
    TiledTextureRegion counterRegion;
    TiledTextureRegion roundButtonTiles;
    TiledTextureRegion dialogTiles;
    TiledTextureRegion dialogButtonTiles;
    TiledTextureRegion dialogIconTiles;
    TiledTextureRegion noteTiles;
    TiledTextureRegion arrowTexture;
    TiledTextureRegion buttonTextures;
    TiledTextureRegion buttonIconTexture;
    TiledTextureRegion buttonTexture;
    TiledTextureRegion iconTexture;
    TiledTextureRegion digitTexture;
    TiledTextureRegion bgTiled;
    TiledTextureRegion videoTexture;
    ITextureRegion titleRegion;
    ITextureRegion panelRegion;
    ITextureRegion okTexture;
    ITextureRegion pickerTexture;
    TiledTextureRegion bonusTexture;
    TiledTextureRegion starTexture;
    TiledTextureRegion badgeTexture;
    TiledTextureRegion coinTexture;
    TiledTextureRegion statsTexture;
    TiledTextureRegion panelTexture;
    TiledTextureRegion pennantTexture;
    TiledTextureRegion parrotTexture;
    ITextureRegion barTexture;
    ITextureRegion innerBarTexture;
    ITextureRegion dimTexture;
    TiledTextureRegion buttonTiles;
    TiledTextureRegion toolTexture;
    TiledTextureRegion defaultTexture;
    TiledTextureRegion objectTexture;
    TiledTextureRegion entityTiles;
    TiledTextureRegion playerTiles;
    TiledTextureRegion cellTiles;
    TiledTextureRegion wallTiles;
    TiledTextureRegion overlayTiles;
    TiledTextureRegion sparkTiles;
    TiledTextureRegion particleTiles;
    TiledTextureRegion markerTiles;
    TiledTextureRegion hintTiles;
    TiledTextureRegion diskTiles;
    TiledTextureRegion exitTiles;
    TiledTextureRegion explosionTiles;
    TiledTextureRegion blastTiles;
    TiledTextureRegion pointerTiles;
    TiledTextureRegion atlas;

    // Colours under the screens' names.
    org.andengine.util.color.Color textColor = tealColor;
    org.andengine.util.color.Color bonusColor = accentColor;
    org.andengine.util.color.Color titleColor = accentColor;
    org.andengine.util.color.Color priceColor = tealColor;
    org.andengine.util.color.Color letterShadowColor = darkOverlay;
    org.andengine.util.color.Color overlayColor = darkOverlay;
    org.andengine.util.color.Color seasonLabelColor = whiteColor;
    org.andengine.util.color.Color creditsColor = accentColor;

    // Sounds under the screens' names, set in loadSounds and loadLocalizedSounds.
    Sound clickSound;
    Sound backSound;
    Sound denySound;
    Sound errorSound;
    Sound successSound;
    Sound failSound;
    Sound hintSound;
    Sound bonusSound;
    Sound centralSound;
    Sound firstPowerSound;
    Sound secondPowerSound;
    Sound powerStopSound;
    Sound pauseSound;
    Sound restartSound;
    Sound solutionSound;
    Sound videoSound;
    Sound collectSound;
    Sound pushSound;
    Sound hoverEmptySound;
    Sound hoverOccupiedSound;
    Sound breakSound;
    Sound cannonSound;
    Sound coinSound;
    Sound destroySound;
    Sound hitSound;
    Sound bombSound;
    Sound tapSound;
    Sound flySound;
    Sound secretSound;
    Sound parrotSound1;
    Sound parrotSound2;
    Sound parrotSound3;
    Sound parrotSound4;
    Sound parrotSound5;
    Sound parrotSound6;
    Sound parrotSound7;
    Sound parrotSound8;
    Sound soundC;
    Sound soundCSharp;
    Sound soundD;
    Sound soundDSharp;
    Sound soundE;
    Sound soundF;
    Sound soundFSharp;
    Sound soundG;
    Sound soundGSharp;
    Sound soundA;
    Sound soundASharp;
    Sound soundB;
    Sound soundSuccess;

    // Made by the screens that show them.
    // MainMenuScreen
    TiledSprite langButton;
    TiledSprite pianoButton;
    TiledSprite settingsButton;
    TiledSprite musicButton;
    TiledSprite soundButton;
    TiledSprite facebookButton;
    TiledSprite shareButton;
    TiledSprite rateButton;
    TiledSprite achievementsButton;
    TiledSprite[] seasonButtons;
    // BackgroundScreen
    TiledSprite backButton;
    // YearPickerScreen
    TiledSprite pageForwardButton;
    TiledSprite pageBackwardButton;
    // LevelSelectScreen2
    TiledSprite[] seasonTiles;
    TiledSprite selectionMarker;
    Entity centerIndicator;
    // BoardScreen
    Entity boardNode;
    TiledSprite[] tiles;
    // ShopScreen2
    Entity indicator;
    // GameHud
    Text levelTitle;
    Sprite topPanel;
    Sprite topInner;
    Text topText;
    Sprite bottomPanel;
    Text bottomText;
    Sprite restartButton;
    Sprite pauseButton;
    TiledSprite solutionButton;
    TiledSprite firstPower;
    TiledSprite secondPower;
    TiledSprite centralButton;
    TiledSprite digitTens;
    TiledSprite digitOnes;
    TiledSprite starsButton;
    Sprite dimRect;
    TiledSprite coinSprite;
    TiledSprite pennantSolution;
    Text stepsLabel;
    Text stepsValue;
    Text scoreLabel;
    Text scoreValue;
    Sprite dialogPanel;
    Sprite dialogTop;
    Sprite dialogBottom;
    TiledSprite badgeSprite;
    TiledSprite pennantRestart;
    TiledSprite pennantMenu;
    TiledSprite pennantNext;
    // EditorMenuScene
    Rectangle bottomBar;
    TiledSprite mixButton;
    TiledSprite solveWithStarsButton;
    TiledSprite solveButton;
    TiledSprite loopSolveButton;
    Text starLimitLabel;
    TiledSprite brushButton;
    TiledSprite eraserButton;
    TiledSprite sizeButton;
    TiledSprite rotationButton;
    TiledSprite objectNumberButton;
    TiledSprite starObjectButton;
    TiledSprite elementNumberButton;
    TiledSprite onOffButton;
    Rectangle touchBlocker;
    TiledSprite toolIndicator;
    TiledSprite selectedMarker;
    Text levelLabel;
    // The editor's buttons and label under the names LevelScene and SolutionChecker use.
    TiledSprite generateButton;
    TiledSprite statusIndicator;
    Text levelCodeLabel;
    // The debug navigation, made by MenuBuilder.buildMenuButtons; infoLabel is its label.
    Sprite debugButton0;
    Sprite debugButton1;
    Sprite debugButton2;
    Sprite debugButton3;
    Sprite debugButton4;
    Sprite debugButton5;
    Sprite debugButton6;
    Text debugLabel;
    Text debugTitle;
    Rectangle debugBackdrop;
    Text infoLabel;

    // Page dots: the level pages (LevelInfoPanel) and the shop pages (joinScreens).
    TiledSprite[] pageDots;
    TiledSprite[] levelPageDots;
    TiledSprite[] shopPageDots;
    // The camera follows these while a page slides: BoardScreen's, LevelSelectScreen2's and
    // ShopScreen2's centre nodes.
    Entity levelPageIndicator;
    Entity seasonIndicator;
    Entity shopPageIndicator;
    Entity levelStrip;
    // The season tiles and the marker that LevelChooser moves between them.
    TiledSprite[] pagePanels;
    TiledSprite playButton;

    // The HUD buttons the tutorial hand points at, and the tutorial's text panel.
    sprite.Sprite helpSpriteA;
    sprite.Sprite helpSpriteHint;
    sprite.Sprite helpSpriteJetPack;
    sprite.Sprite helpSpriteLaser;
    sprite.Sprite helpSpriteTarget;
    sprite.Sprite markerOverlay;
    sprite.Sprite warningOverlay;
    text.TextLabel hintText;

    // Offers that a special level may make (rate, like).
    GameServices services = new GameServices();

    /**
     * The logo under the name GameActivity calls.
     */
    void loadTitleImage() {
        loadLogoImage();
    }

    /**
     * The game background under the name LevelScene calls; it sets background.
     */
    void loadBackground(int backgroundIndex) {
        loadGameBackground(backgroundIndex);
    }

    /**
     * The object sprites are built with, under the names LevelScene and TutorialHints use.
     */
    VertexBufferObjectManager getVertexBuffer() {
        return getRenderer();
    }

    /**
     * The same manager as getVertexBuffer and getRenderer, reached by the screens through the
     * textures field.
     */
    VertexBufferObjectManager getTexture() {
        return getRenderer();
    }

    /**
     * Gives the screens built in initGameScene their other names. It runs once they are all
     * built and before the first screen is shown. The level info panel is the HUD over the level
     * pages, so it is built here, after BoardScreen; the shop's page dots go on the shop HUD.
     */
    void joinScreens() {
        // Each alias copies the reference as it stands, so the fields on the right must be filled
        // before this runs; a screen rebuilt later is not seen through these names until
        // joinScreens runs again.
        this.levelSelectLayer = this.overlayScene;
        this.levelSelectChild = this.scrollListener;
        this.shopLayer = this.shopScreen2;
        this.shopScene = this.shopScreen2;
        this.shopHud = this.shopScreen;
        this.shopContent = this.dragScroller;
        this.mainLayer = this.boardScreen;
        this.mainMenuContent = this.pageDragListener;
        this.startScene = this.yearPickerScreen;
        this.startLayer = this.scrollTouchListener;
        this.levelPageIndicator = this.boardNode;
        this.seasonIndicator = this.centerIndicator;
        // levelStrip and seasonIndicator are the same entity, so moving one moves the other.
        this.levelStrip = this.centerIndicator;
        this.shopPageIndicator = this.indicator;
        this.pagePanels = this.seasonTiles;
        this.playButton = this.selectionMarker;

        // A new panel on every call, shared by levelScreen and menuScreen.
        this.levelScreen = new LevelInfoPanel();
        this.menuScreen = this.levelScreen;

        this.shopPageDots = new TiledSprite[5];
        // Five dots, each a quarter tile unit, with gaps equal to a dot, spanning nine dot widths;
        // with tileUnit 80 and screenWidth 720, dotSize is 20, the row is 180 wide, and the dots
        // start at x 270, 310, 350, 390 and 430, two dot sizes above the bottom edge.
        float dotSize = GameGlobals.tileUnit / 4.0f;
        float dotX = (GameGlobals.screenWidth - dotSize * (this.shopPageDots.length * 2 - 1)) / 2.0f;
        for (int i = 0; i < this.shopPageDots.length; i++) {
            this.shopPageDots[i] = new TiledSprite(dotX + dotSize * 2 * i, GameGlobals.screenHeight - dotSize * 2, dotSize, dotSize, this.pageButtonsRegion, getRenderer());
            // The current shop page shows tile 5 and the others tile 4; a shopPage outside 0 to 4
            // leaves every dot on tile 4.
            this.shopPageDots[i].setCurrentTileIndex(GameGlobals.shopPage == i ? 5 : 4);
            this.shopScreen.attachChild(this.shopPageDots[i]);
        }
    }

    /**
     * Gives the in-level HUD its other names, and the HUD buttons the names the tutorial uses.
     * It runs wherever a GameHud is built (initControllers, GameFlow.showLevel). The tutorial's
     * text panel sits on the HUD under the level title, hidden until a hint shows it.
     */
    void joinHud(GameHud gameHud) {
        // The parameter replaces the field first, so every alias below points at the HUD just
        // passed in.
        this.gameHud = gameHud;
        this.hud = gameHud;
        this.controllerMain = gameHud;
        this.hudScene = gameHud;
        // The tutorial names copy the button fields as they stand when joinHud is called, so those
        // fields must already hold the buttons of this HUD.
        this.helpSpriteA = this.restartButton;
        this.helpSpriteHint = this.solutionButton;
        this.helpSpriteJetPack = this.firstPower;
        this.helpSpriteLaser = this.secondPower;
        this.helpSpriteTarget = this.centralButton;

        // The panel is 90% of the screen width and a quarter of that high, centred, two tile units
        // from the top; on a 720-wide screen it is 648 by 162 at x 36.
        float width = GameGlobals.screenWidth * 0.9f;
        float height = width / 4.0f;
        this.markerOverlay = new sprite.Sprite((GameGlobals.screenWidth - width) / 2.0f, GameGlobals.tileUnit * 2, width, height, this.messageBoxTexture, getRenderer());
        // The label starts empty at the panel's own origin and moves with the panel; its colour is
        // teal, since textColor is tealColor.
        this.hintText = new text.TextLabel(0, 0, this.font, "", 200, new text.TextOptions(), getRenderer());
        this.hintText.setColor(this.textColor);
        this.markerOverlay.attachChild(this.hintText);
        this.markerOverlay.setVisible(false);
        gameHud.attachChild(this.markerOverlay);
        // A full-screen pennantBgTexture at 25% opacity, hidden at first and attached after the
        // text panel, so it is drawn above it when both are shown.
        this.warningOverlay = new sprite.Sprite(0, 0, GameGlobals.screenWidth, GameGlobals.screenHeight, this.pennantBgTexture, getRenderer());
        this.warningOverlay.setAlpha(0.25f);
        this.warningOverlay.setVisible(false);
        gameHud.attachChild(this.warningOverlay);
    }
}
