package com.sydarex.bombercat;

import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Main menu buttons, title and season row. The buttons share one touch pattern: press records the
 * button's tag, and release acts only on the same button.
 */
class MainMenuScreen extends w5.a_2 {

    MainMenuScreen(final GameActivity activity)
    {
        buildButtons(activity);
    }

    private void buildButtons(final GameActivity activity) {
        final GameContext ctx = GameContext.getInstance();
        new Pair<>(GameConfig.tileUnit, GameConfig.tileUnit);
        int unit = GameConfig.tileUnit;
        // Integer math: unit 64 gives size 72, and margin 64 / 3 is about 21.33.
        int size = unit * 9 / 8;
        float margin = unit / 3.0f;
        float verticalMargin = unit / 3.0f;
        float halfMargin = margin / 2.0f;
        float langY = verticalMargin / 2.0f;
        float buttonSize = size;
        // The button sits half a margin in from the right edge. With width 720 and size 72, that
        // puts it at about 637.33.
        float langX = GameConfig.screenWidth - size - halfMargin;
        
        ctx.langButton = new o6.e_2(langX, langY, buttonSize, buttonSize, ctx.buttonsRegion, activity.i0()) {
            @Override
            public boolean v(x6.a_2 arg0, float arg1, float arg2) {
                // All input is refused while a screen transition is pending.
                if (InputLock.transitionPending) {
                    return false;
                }
                if (arg0.f()) {
                    // Pressing stores this button's tag, so a release after dragging in from
                    // another button does nothing.
                    GameConfig.lastTouchTag = D0().toString();
                    LevelScrollListener.touchActive = false;
                    return true;
                }
                if (arg0.h() && GameConfig.lastTouchTag.equals(D0().toString())) {
                    InputLock.showDialogForAction(1);
                    SoundPlayer.playSound(GameContext.getInstance().clickSound);
                    return true;
                }
                return false;
            }
        };
        ctx.langButton.D1(17);
        ctx.langButton.W0("LangButton");
        m0(ctx.langButton);
        h1(ctx.langButton);        
        // Placed one button and half a margin left of the language button, the same half margin
        // that the language button keeps from the edge.
        float langBgX = GameConfig.screenWidth - size * 2 - margin;
        
        ctx.pianoButton= new o6.e_2(langBgX, langY, buttonSize, buttonSize, ctx.buttonsRegion, activity.i0()) {
            @Override
            public boolean v(x6.a_2 arg0, float arg1, float arg2) {
                if (InputLock.transitionPending) {
                    return false;
                }
                if (arg0.f()) {
                    GameConfig.lastTouchTag = D0().toString();
                    LevelScrollListener.touchActive = false;
                    return true;
                }
                if (arg0.h() && GameConfig.lastTouchTag.equals(D0().toString())) {
                    InputLock.showDialogForAction(9);
                    SoundPlayer.pauseAll();
                    SoundPlayer.playSound(GameContext.getInstance().clickSound);
                    return true;
                }
                return false;
            }
        };
        ctx.pianoButton.D1(4);
        ctx.pianoButton.W0("PianoButton");
        m0(ctx.pianoButton);
        h1(ctx.pianoButton);
        ctx.settingsButton = new o6.e_2(halfMargin, langY, buttonSize, buttonSize, ctx.buttonsRegion, activity.i0()) {
            @Override
            public boolean v(x6.a_2 arg0, float arg1, float arg2) {
                if (InputLock.transitionPending) {
                    return false;
                }
                if (arg0.f()) {
                    GameConfig.lastTouchTag = D0().toString();
                    LevelScrollListener.touchActive = false;
                    return true;
                }
                if (arg0.h() && GameConfig.lastTouchTag.equals(D0().toString())) {
                    InputLock.showDialogForAction(6);
                    // The credits and background screens are created once, on the first press,
                    // inside the Runnable passed to the engine.
                    ctx.engine.J(new Runnable() {
						@Override
						public void run() {
							if (ctx.creditsScreen == null) {
								ctx.creditsScreen = new CreditsScreen();
				            }
				            if(ctx.backgroundScreen==null){
				            	ctx.backgroundScreen=new BackgroundScreen(ctx.activity);
				            }
				            ctx.pauseScene = ctx.creditsScreen;
				            ctx.pauseLayer = ctx.backgroundScreen;
						}
                    });	                    
                    SoundPlayer.playSound(GameContext.getInstance().clickSound);
                    return true;
                }
                return false;
            }
        };
        ctx.settingsButton.D1(13);
        ctx.settingsButton.W0("SETTINGSBUTTON");
        m0(ctx.settingsButton);
        h1(ctx.settingsButton);
        ctx.musicButton = new o6.e_2(halfMargin + buttonSize, langY, buttonSize, buttonSize, ctx.buttonsRegion, activity.i0()) {
            @Override
            public boolean v(x6.a_2 arg0, float arg1, float arg2) {
                if (InputLock.transitionPending) {
                    return false;
                }
                if (arg0.f()) {
                    GameConfig.lastTouchTag = D0().toString();
                    LevelScrollListener.touchActive = false;
                    return true;
                }
                if (arg0.h() && GameConfig.lastTouchTag.equals(D0().toString())) {
                    // Toggles the stored preference. Frame 6 shows off and frame 2 shows on, and
                    // the initial frame set after construction must follow the same rule.
                    if (ProfileManager.getInstance().isMusic()) {
                        ProfileManager.getInstance().setMusic(false);
                        SoundPlayer.pauseEffects();
                        D1(6);
                    }
                    else {
                        ProfileManager.getInstance().setMusic(true);
                        SoundPlayer.playEffects(true);
                        D1(2);
                    }
                    return true;
                }
                return false;
            }            
        };
        if (ProfileManager.getInstance().isMusic()) {
            ctx.musicButton.D1(2);
        }
        else {
            ctx.musicButton.D1(6);
        }
        ctx.musicButton.W0("MUSICBUTTON");
        m0(ctx.musicButton);
        h1(ctx.musicButton);
        // The settings, music and sound buttons sit edge to edge at halfMargin, + size and + 2 *
        // size, with no gap between them.
        ctx.soundButton = new o6.e_2(halfMargin + size * 2, langY, buttonSize, buttonSize, ctx.buttonsRegion, activity.i0()) {
            @Override
            public boolean v(x6.a_2 arg0, float arg1, float arg2) {
                if (InputLock.transitionPending) {
                    return false;
                }
                if (arg0.f()) {
                    GameConfig.lastTouchTag = D0().toString();
                    LevelScrollListener.touchActive = false;
                    return true;
                }
                if (arg0.h() && GameConfig.lastTouchTag.equals(D0().toString())) {
                    // Frame 7 shows sound off and frame 3 shows it on, matching the initial choice
                    // below.
                    if (ProfileManager.getInstance().isSound()) {
                        ProfileManager.getInstance().setSound(false);
                        D1(7);
                    }
                    else {
                        ProfileManager.getInstance().setSound(true);
                        D1(3);
                    }
                    return true;
                }                
                return false;
            }
        };
        if (ProfileManager.getInstance().isSound()) {
            ctx.soundButton.D1(3);
        }
        else {
            ctx.soundButton.D1(7);
        }
        ctx.soundButton.W0("SOUNDBUTTON");
        m0(ctx.soundButton);
        h1(ctx.soundButton);
        // Centres three buttons with two margins between them. Width 720, size 72 and margin 21.33
        // give about 230.67.
        float rowX = (GameConfig.screenWidth - size * 3 - margin * 2.0f) / 2.0f;
        float rowY = GameConfig.screenHeight - size - verticalMargin;
        ctx.facebookButton = new o6.e_2(rowX, rowY, buttonSize, buttonSize, ctx.buttonsRegion, activity.i0()) {
            @Override
            public boolean v(x6.a_2 arg0, float arg1, float arg2) {
                if (InputLock.transitionPending) {
                    return false;
                }
                if (arg0.f()) {
                    GameConfig.lastTouchTag = D0().toString();
                    LevelScrollListener.touchActive = false;
                    return true;
                }
                if (arg0.h() && GameConfig.lastTouchTag.equals(D0().toString())) {
                    InputLock.showDialogForAction(16);
                    return true;
                }              
                return false;
            }            
        };
        ctx.facebookButton.D1(8);
        ctx.facebookButton.W0("FACEBOOKBUTTON");
        m0(ctx.facebookButton);
        h1(ctx.facebookButton);
        
        ctx.shareButton = new o6.e_2(rowX + buttonSize + margin, rowY, buttonSize, buttonSize, ctx.buttonsRegion, activity.i0()) {
            @Override
            public boolean v(x6.a_2 arg0, float arg1, float arg2) {
                if (InputLock.transitionPending) {
                    return false;
                }
                if (arg0.f()) {
                    GameConfig.lastTouchTag = D0().toString();
                    LevelScrollListener.touchActive = false;
                    return true;
                }
                if (arg0.h() && GameConfig.lastTouchTag.equals(D0().toString())) {
                    activity.shareGame();                    
                    SoundPlayer.playSound(GameContext.getInstance().clickSound);
                    return true;
                }
                return false;
            }
        };
        ctx.shareButton.D1(0);
        ctx.shareButton.W0("SHAREBUTTON");
        m0(ctx.shareButton);
        h1(ctx.shareButton);
        float spacing = buttonSize + margin;
        
        ctx.rateButton = new o6.e_2(rowX + spacing * 2.0f, rowY, buttonSize, buttonSize, ctx.buttonsRegion, activity.i0()){
            @Override
            public boolean v(x6.a_2 arg0, float arg1, float arg2) {
                if (InputLock.transitionPending) {
                    return false;
                }
                if (arg0.f()) {
                    GameConfig.lastTouchTag = D0().toString();
                    LevelScrollListener.touchActive = false;
                    return true;
                }
                if (arg0.h() && GameConfig.lastTouchTag.equals(D0().toString())) {
                    InputLock.showDialogForAction(2);
                    SoundPlayer.playSound(GameContext.getInstance().clickSound);
                    return true;
                }
                return false;
            }
        };
        ctx.rateButton.D1(14);
        ctx.rateButton.W0("RATEBUTTON");
        m0(ctx.rateButton);
        h1(ctx.rateButton);
        if (GameConfig.debugMode) {
            ctx.achievementsButton = new o6.e_2(rowX + spacing * 3.0f, rowY, buttonSize, buttonSize, ctx.buttonsRegion, activity.i0()){
                @Override
                public boolean v(x6.a_2 arg0, float arg1, float arg2) {
                    if (InputLock.transitionPending) {
                        return false;
                    }
                    if (arg0.f()) {
                        GameConfig.lastTouchTag = D0().toString();
                        LevelScrollListener.touchActive = false;
                        return true;
                    }
                    if (arg0.h() && GameConfig.lastTouchTag.equals(D0().toString())) {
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
            ctx.achievementsButton.D1(5);
            ctx.achievementsButton.W0("ACHIVEMENTSBUTTON");
            m0(ctx.achievementsButton);
            h1(ctx.achievementsButton);
        }
        // The title is 4/5 of the screen wide at a 4:1 ratio. When vibrateOn is false, its height
        // is capped at a quarter of the screen and the width is recomputed to keep 4:1.
        int textBgWidth = GameConfig.screenWidth * 4 / 5;
        int textBgHeight = textBgWidth / 4;
        if (!GameConfig.vibrateOn) {
            textBgHeight = Math.min(textBgHeight, GameConfig.screenHeight / 4);
            textBgWidth = textBgHeight * 4;
        }
        float titleHeight = textBgHeight;
        // Title y is the midpoint between the bottom of the top button row and the top of the
        // central area, minus half the title height.
        m0(ctx.titleSprite = new o6.d_2(
                (GameConfig.screenWidth - textBgWidth) / 2.0f,
                ((GameConfig.screenHeight - GameConfig.baseScaleY * 0.8f) / 2.0f + buttonSize + verticalMargin) / 2.0f
                        - titleHeight / 2.0f,
                textBgWidth, titleHeight, ctx.titleRegion, ctx.getRenderer()));
        float levelWidth = GameConfig.tileUnit / 2.0f;
        // Centres six square buttons of half a unit each. Unit 64 and width 720 give a size of 32
        // and a margin of 264.
        float levelMargin = (GameConfig.screenWidth - 6 * levelWidth) / 2.0f;
        float levelTop = (GameConfig.screenHeight - 0.8f * GameConfig.baseScaleY) / 2.0f + GameConfig.baseScaleY;
        float levelHeight = GameConfig.screenHeight - levelTop - verticalMargin - buttonSize;
        ctx.seasonButtons = new o6.e_2[6];
        for (int i = 0; i<6;i++)
        {
            float levelY = levelHeight / 2.0f + levelTop - levelWidth / 2.0f;
            float levelX;
            // later buttons are attached to the previous one, so they are placed relative to it
            if(i>0) {
                levelX = levelWidth;
                levelY = 0.0f;
            }
            else
                levelX = levelMargin;

            // k holds the loop index for the handler, since the handler cannot capture i directly.
            final int k = i;
            ctx.seasonButtons[i] = new o6.e_2(levelX, levelY, levelWidth, levelWidth, ctx.seasonRegion, ctx.getRenderer()) {
                
                @Override
                public boolean v(x6.a_2 arg0, float arg1, float arg2) {
                    if (InputLock.transitionPending) {
                        return false;
                    }
                    if (arg0.f()) {
                        GameConfig.lastTouchTag = D0().toString();
                        return true;
                    }
                    if (arg0.h() && GameConfig.lastTouchTag.equals(D0().toString())) {
                        // Tapping the season that is already pending does nothing.
                        if (GameConfig.pendingPage != k) {                            
                            LevelChooser.selectSeason(k);
                        }
                        return true;
                    }
                    return false;
                }
            };
            // Frame 3 marks the pending season and frame 2 marks the rest, the same rule
            // refreshSeasonButtons applies.
            if (GameConfig.pendingPage == i) {
                ctx.seasonButtons[i].D1(3);
            }
            else {
                ctx.seasonButtons[i].D1(2);
            }
            ctx.seasonButtons[i].W0("SEASONSPAGE"+(i+1));
            h1(ctx.seasonButtons[i]);
            if (i == 0) {
                m0(ctx.seasonButtons[i]);
            }
            else {
                ctx.seasonButtons[i-1].m0(ctx.seasonButtons[i]);
            }
        }
    }
    /**
     * Re-applies the pending-season frames to every season button after pendingPage changes.
     */
    void refreshSeasonButtons() {
        final GameContext ctx = GameContext.getInstance();
        for (int i = 0; i<ctx.seasonButtons.length;i++) {
            if (GameConfig.pendingPage == i) {
                ctx.seasonButtons[i].D1(3);
            }
            else {
                ctx.seasonButtons[i].D1(2);
            }
            
        }
    }
}
