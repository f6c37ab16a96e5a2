/*
 * Builds the main menu HUD. It holds a top row of round buttons (settings, music and sound from
 * the left edge; piano and language from the right), a centered bottom row (facebook, share, rate,
 * plus an achievements button in debug mode), the title image, and a row of six season dots. Each
 * button is stored in a GameContext field and registered as a touch area. Each one refuses input
 * while InputLock.dialogShown is set, records its tag in GameConfig.lastTouchTag on press, and
 * acts only on a release whose tag still matches. The season dots call LevelChooser.selectSeason.
 * refreshSeasonButtons re-syncs their frames after buildButtons has created them.
 */
package com.sydarex.bombercat;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;

class MainMenuScreen extends HUD {

    MainMenuScreen(final GameActivity activity)
    {
        buildButtons(activity);
    }

    private void buildButtons(final GameActivity activity) {
        final GameContext ctx = GameContext.getInstance();
        new Pair<>(GameConfig.tileUnit, GameConfig.tileUnit);
        int unit = GameConfig.tileUnit;
        // Integer math truncates here. For example, unit 64 gives 72, and unit 50 gives 450 / 8 =
        // 56.
        int size = unit * 9 / 8;
        float margin = unit / 3.0f;
        float verticalMargin = unit / 3.0f;
        float halfMargin = margin / 2.0f;
        float langY = verticalMargin / 2.0f;
        float buttonSize = size;
        // The language button keeps half a margin from the right edge and from the top (langY).
        float langX = GameConfig.screenWidth - size - halfMargin;
        
        ctx.langButton = new TiledSprite(langX, langY, buttonSize, buttonSize, ctx.buttonsRegion, activity.getVertexBufferObjectManager()) {
            @Override
            public boolean onAreaTouched(TouchEvent arg0, float arg1, float arg2) {
                // All input is refused while a dialog is shown.
                if (InputLock.dialogShown) {
                    return false;
                }
                // On press, the tag is stored and the scroll listener's touchActive flag is
                // cleared. The release must carry the same tag, so sliding off one button onto
                // another and lifting fires nothing.
                if (arg0.isActionDown()) {
                    GameConfig.lastTouchTag = getUserData().toString();
                    LevelScrollListener.touchActive = false;
                    return true;
                }
                if (arg0.isActionUp() && GameConfig.lastTouchTag.equals(getUserData().toString())) {
                    InputLock.showDialogForAction(1);
                    SoundPlayer.playSound(GameContext.getInstance().clickSound);
                    return true;
                }
                return false;
            }
        };
        ctx.langButton.setCurrentTileIndex(17);
        ctx.langButton.setUserData("LangButton");
        attachChild(ctx.langButton);
        registerTouchArea(ctx.langButton);        
        // Placed one button and half a margin left of the language button, the same half margin
        // that the language button keeps from the edge.
        float pianoX = GameConfig.screenWidth - size * 2 - margin;
        
        ctx.pianoButton= new TiledSprite(pianoX, langY, buttonSize, buttonSize, ctx.buttonsRegion, activity.getVertexBufferObjectManager()) {
            @Override
            public boolean onAreaTouched(TouchEvent arg0, float arg1, float arg2) {
                if (InputLock.dialogShown) {
                    return false;
                }
                if (arg0.isActionDown()) {
                    GameConfig.lastTouchTag = getUserData().toString();
                    LevelScrollListener.touchActive = false;
                    return true;
                }
                if (arg0.isActionUp() && GameConfig.lastTouchTag.equals(getUserData().toString())) {
                    InputLock.showDialogForAction(9);
                    // The click sound is started after pauseAll, so that pause does not cover it.
                    SoundPlayer.pauseAll();
                    SoundPlayer.playSound(GameContext.getInstance().clickSound);
                    return true;
                }
                return false;
            }
        };
        ctx.pianoButton.setCurrentTileIndex(4);
        ctx.pianoButton.setUserData("PianoButton");
        attachChild(ctx.pianoButton);
        registerTouchArea(ctx.pianoButton);
        ctx.settingsButton = new TiledSprite(halfMargin, langY, buttonSize, buttonSize, ctx.buttonsRegion, activity.getVertexBufferObjectManager()) {
            @Override
            public boolean onAreaTouched(TouchEvent arg0, float arg1, float arg2) {
                if (InputLock.dialogShown) {
                    return false;
                }
                if (arg0.isActionDown()) {
                    GameConfig.lastTouchTag = getUserData().toString();
                    LevelScrollListener.touchActive = false;
                    return true;
                }
                if (arg0.isActionUp() && GameConfig.lastTouchTag.equals(getUserData().toString())) {
                    InputLock.showDialogForAction(6);
                    // The credits scene and the background HUD are built lazily on the update
                    // thread. The null checks make repeated taps reuse the same instances instead
                    // of building new ones.
                    ctx.engine.runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							if (ctx.creditsScreen == null) {
								ctx.creditsScreen = new CreditsScreen();
				            }
				            if(ctx.backgroundScreen==null){
				            	ctx.backgroundScreen=new BackgroundScreen(ctx.activity);
				            }
				            // The same objects become the credits scene and its HUD, so both come
				            // from the single cached instances.
				            ctx.creditsScene = ctx.creditsScreen;
				            ctx.creditsHud = ctx.backgroundScreen;
						}
                    });	                    
                    SoundPlayer.playSound(GameContext.getInstance().clickSound);
                    return true;
                }
                return false;
            }
        };
        ctx.settingsButton.setCurrentTileIndex(13);
        ctx.settingsButton.setUserData("SETTINGSBUTTON");
        attachChild(ctx.settingsButton);
        registerTouchArea(ctx.settingsButton);
        ctx.musicButton = new TiledSprite(halfMargin + buttonSize, langY, buttonSize, buttonSize, ctx.buttonsRegion, activity.getVertexBufferObjectManager()) {
            @Override
            public boolean onAreaTouched(TouchEvent arg0, float arg1, float arg2) {
                if (InputLock.dialogShown) {
                    return false;
                }
                if (arg0.isActionDown()) {
                    GameConfig.lastTouchTag = getUserData().toString();
                    LevelScrollListener.touchActive = false;
                    return true;
                }
                if (arg0.isActionUp() && GameConfig.lastTouchTag.equals(getUserData().toString())) {
                    // A release flips the stored music setting, pauses or restarts the menu music
                    // to match, and shows frame 2 for on or frame 6 for off.
                    if (ProfileManager.getInstance().isMusic()) {
                        ProfileManager.getInstance().setMusic(false);
                        SoundPlayer.pauseMenuMusic();
                        setCurrentTileIndex(6);
                    }
                    else {
                        ProfileManager.getInstance().setMusic(true);
                        SoundPlayer.playMenuMusic(true);
                        setCurrentTileIndex(2);
                    }
                    return true;
                }
                return false;
            }            
        };
        // The starting frame follows the stored preference, so the button is correct before its
        // first tap.
        if (ProfileManager.getInstance().isMusic()) {
            ctx.musicButton.setCurrentTileIndex(2);
        }
        else {
            ctx.musicButton.setCurrentTileIndex(6);
        }
        ctx.musicButton.setUserData("MUSICBUTTON");
        attachChild(ctx.musicButton);
        registerTouchArea(ctx.musicButton);
        ctx.soundButton = new TiledSprite(halfMargin + size * 2, langY, buttonSize, buttonSize, ctx.buttonsRegion, activity.getVertexBufferObjectManager()) {
            @Override
            public boolean onAreaTouched(TouchEvent arg0, float arg1, float arg2) {
                if (InputLock.dialogShown) {
                    return false;
                }
                if (arg0.isActionDown()) {
                    GameConfig.lastTouchTag = getUserData().toString();
                    LevelScrollListener.touchActive = false;
                    return true;
                }
                if (arg0.isActionUp() && GameConfig.lastTouchTag.equals(getUserData().toString())) {
                    // Unlike music, this toggle only flips the stored sound setting and the frame
                    // (3 for on, 7 for off); it starts or stops no playback here.
                    if (ProfileManager.getInstance().isSound()) {
                        ProfileManager.getInstance().setSound(false);
                        setCurrentTileIndex(7);
                    }
                    else {
                        ProfileManager.getInstance().setSound(true);
                        setCurrentTileIndex(3);
                    }
                    return true;
                }                
                return false;
            }
        };
        if (ProfileManager.getInstance().isSound()) {
            ctx.soundButton.setCurrentTileIndex(3);
        }
        else {
            ctx.soundButton.setCurrentTileIndex(7);
        }
        ctx.soundButton.setUserData("SOUNDBUTTON");
        attachChild(ctx.soundButton);
        registerTouchArea(ctx.soundButton);
        // Centers three buttons with two margins between them. For example, width 720, size 72 and
        // margin about 21.33 give (720 - 216 - 42.67) / 2 = about 230.67. The debug-only fourth
        // button sits one spacing past these three.
        float rowX = (GameConfig.screenWidth - size * 3 - margin * 2.0f) / 2.0f;
        // The bottom row keeps one vertical margin from the bottom edge.
        float rowY = GameConfig.screenHeight - size - verticalMargin;
        ctx.facebookButton = new TiledSprite(rowX, rowY, buttonSize, buttonSize, ctx.buttonsRegion, activity.getVertexBufferObjectManager()) {
            @Override
            public boolean onAreaTouched(TouchEvent arg0, float arg1, float arg2) {
                if (InputLock.dialogShown) {
                    return false;
                }
                if (arg0.isActionDown()) {
                    GameConfig.lastTouchTag = getUserData().toString();
                    LevelScrollListener.touchActive = false;
                    return true;
                }
                if (arg0.isActionUp() && GameConfig.lastTouchTag.equals(getUserData().toString())) {
                    InputLock.showDialogForAction(16);
                    return true;
                }              
                return false;
            }            
        };
        ctx.facebookButton.setCurrentTileIndex(8);
        ctx.facebookButton.setUserData("FACEBOOKBUTTON");
        attachChild(ctx.facebookButton);
        registerTouchArea(ctx.facebookButton);
        
        ctx.shareButton = new TiledSprite(rowX + buttonSize + margin, rowY, buttonSize, buttonSize, ctx.buttonsRegion, activity.getVertexBufferObjectManager()) {
            @Override
            public boolean onAreaTouched(TouchEvent arg0, float arg1, float arg2) {
                if (InputLock.dialogShown) {
                    return false;
                }
                if (arg0.isActionDown()) {
                    GameConfig.lastTouchTag = getUserData().toString();
                    LevelScrollListener.touchActive = false;
                    return true;
                }
                if (arg0.isActionUp() && GameConfig.lastTouchTag.equals(getUserData().toString())) {
                    activity.shareGame();                    
                    SoundPlayer.playSound(GameContext.getInstance().clickSound);
                    return true;
                }
                return false;
            }
        };
        ctx.shareButton.setCurrentTileIndex(0);
        ctx.shareButton.setUserData("SHAREBUTTON");
        attachChild(ctx.shareButton);
        registerTouchArea(ctx.shareButton);
        float spacing = buttonSize + margin;
        
        ctx.rateButton = new TiledSprite(rowX + spacing * 2.0f, rowY, buttonSize, buttonSize, ctx.buttonsRegion, activity.getVertexBufferObjectManager()){
            @Override
            public boolean onAreaTouched(TouchEvent arg0, float arg1, float arg2) {
                if (InputLock.dialogShown) {
                    return false;
                }
                if (arg0.isActionDown()) {
                    GameConfig.lastTouchTag = getUserData().toString();
                    LevelScrollListener.touchActive = false;
                    return true;
                }
                if (arg0.isActionUp() && GameConfig.lastTouchTag.equals(getUserData().toString())) {
                    InputLock.showDialogForAction(2);
                    SoundPlayer.playSound(GameContext.getInstance().clickSound);
                    return true;
                }
                return false;
            }
        };
        ctx.rateButton.setCurrentTileIndex(14);
        ctx.rateButton.setUserData("RATEBUTTON");
        attachChild(ctx.rateButton);
        registerTouchArea(ctx.rateButton);
        // The achievements button is created only in debug mode. Otherwise ctx.achievementsButton
        // is not set here.
        if (GameConfig.debugMode) {
            ctx.achievementsButton = new TiledSprite(rowX + spacing * 3.0f, rowY, buttonSize, buttonSize, ctx.buttonsRegion, activity.getVertexBufferObjectManager()){
                @Override
                public boolean onAreaTouched(TouchEvent arg0, float arg1, float arg2) {
                    if (InputLock.dialogShown) {
                        return false;
                    }
                    if (arg0.isActionDown()) {
                        GameConfig.lastTouchTag = getUserData().toString();
                        LevelScrollListener.touchActive = false;
                        return true;
                    }
                    if (arg0.isActionUp() && GameConfig.lastTouchTag.equals(getUserData().toString())) {
                        SoundPlayer.playSound(GameContext.getInstance().clickSound);
                        if (GameConfig.debugMode) {
                            activity.showAchievements();
                        }
                        else {
                            Logger.showToast(LocalizedStrings.getComingSoonLabel());                            
                        }
                        return true;
                    }
                    return false;
                }
            };
            ctx.achievementsButton.setCurrentTileIndex(5);
            ctx.achievementsButton.setUserData("ACHIVEMENTSBUTTON");
            attachChild(ctx.achievementsButton);
            registerTouchArea(ctx.achievementsButton);
        }
        // The title is 4/5 of the screen wide at a 4:1 ratio. In landscape (portrait false), its
        // height is capped at a quarter of the screen and the width is recomputed to keep 4:1.
        int textBgWidth = GameConfig.screenWidth * 4 / 5;
        int textBgHeight = textBgWidth / 4;
        if (!GameConfig.portrait) {
            textBgHeight = Math.min(textBgHeight, GameConfig.screenHeight / 4);
            textBgWidth = textBgHeight * 4;
        }
        float titleHeight = textBgHeight;
        // The title's center Y is the midpoint between the bottom of the top button row
        // (buttonSize + verticalMargin) and the top of the season tiles ((screenHeight - 0.8 *
        // seasonTileHeight) / 2). Half the title height is subtracted to get its top edge.
        attachChild(ctx.titleSprite = new Sprite(
                (GameConfig.screenWidth - textBgWidth) / 2.0f,
                ((GameConfig.screenHeight - GameConfig.seasonTileHeight * 0.8f) / 2.0f + buttonSize + verticalMargin) / 2.0f
                        - titleHeight / 2.0f,
                textBgWidth, titleHeight, ctx.titleRegion, ctx.getRenderer()));
        // Six dots, each half a unit wide and placed edge to edge, are centered as a block. For
        // example, width 720 and unit 64 give dots of 32 starting at (720 - 192) / 2 = 264.
        float dotSize = GameConfig.tileUnit / 2.0f;
        float dotsX = (GameConfig.screenWidth - 6 * dotSize) / 2.0f;
        float tilesBottom = (GameConfig.screenHeight - 0.8f * GameConfig.seasonTileHeight) / 2.0f + GameConfig.seasonTileHeight;
        // This is the free band between the bottom of the season tiles and the top of the bottom
        // button row. The first dot is centered vertically in it.
        float dotsAreaHeight = GameConfig.screenHeight - tilesBottom - verticalMargin - buttonSize;
        ctx.seasonButtons = new TiledSprite[6];
        for (int i = 0; i<6;i++)
        {
            float dotY = dotsAreaHeight / 2.0f + tilesBottom - dotSize / 2.0f;
            float dotX;
            // later buttons are attached to the previous one, so they are placed relative to it
            if(i>0) {
                // With each dot a child of the previous one, an X offset of dotSize puts the dots
                // edge to edge and Y 0 keeps them level, so the six dots span the 6 * dotSize the
                // centering assumed.
                dotX = dotSize;
                dotY = 0.0f;
            }
            else
                dotX = dotsX;

            // This final copy of i lets each anonymous handler keep its own season index.
            final int k = i;
            ctx.seasonButtons[i] = new TiledSprite(dotX, dotY, dotSize, dotSize, ctx.seasonRegion, ctx.getRenderer()) {
                
                @Override
                public boolean onAreaTouched(TouchEvent arg0, float arg1, float arg2) {
                    if (InputLock.dialogShown) {
                        return false;
                    }
                    if (arg0.isActionDown()) {
                        GameConfig.lastTouchTag = getUserData().toString();
                        return true;
                    }
                    if (arg0.isActionUp() && GameConfig.lastTouchTag.equals(getUserData().toString())) {
                        // Tapping the season that is already selected does nothing.
                        if (GameConfig.seasonPage != k) {                            
                            LevelChooser.selectSeason(k);
                        }
                        return true;
                    }
                    return false;
                }
            };
            // Frame 3 marks the selected season and frame 2 marks the rest, the same rule
            // refreshSeasonButtons applies.
            if (GameConfig.seasonPage == i) {
                ctx.seasonButtons[i].setCurrentTileIndex(3);
            }
            else {
                ctx.seasonButtons[i].setCurrentTileIndex(2);
            }
            // The tags SEASONSPAGE1 to SEASONSPAGE6 are all different, so the press/release match
            // never mixes up two dots.
            ctx.seasonButtons[i].setUserData("SEASONSPAGE"+(i+1));
            // Every dot, including the nested ones, is registered on this HUD, so each one gets
            // touches directly.
            registerTouchArea(ctx.seasonButtons[i]);
            if (i == 0) {
                attachChild(ctx.seasonButtons[i]);
            }
            else {
                ctx.seasonButtons[i-1].attachChild(ctx.seasonButtons[i]);
            }
        }
    }
    /**
     * Re-applies the selected-season frames to every season button after seasonPage changes.
     */
    void refreshSeasonButtons() {
        final GameContext ctx = GameContext.getInstance();
        // This loop needs buildButtons to have filled seasonButtons first; before that the array
        // is null.
        for (int i = 0; i<ctx.seasonButtons.length;i++) {
            if (GameConfig.seasonPage == i) {
                ctx.seasonButtons[i].setCurrentTileIndex(3);
            }
            else {
                ctx.seasonButtons[i].setCurrentTileIndex(2);
            }
            
        }
    }
}
