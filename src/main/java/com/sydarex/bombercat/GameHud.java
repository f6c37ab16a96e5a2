/*
 * Builds the in-level heads-up display and keeps it updated while a level is played. It shows a
 * top row of touch buttons, a central counter with two digit sprites, a star or diamond indicator,
 * a bobbing side panel whose icon hints at the next move, and a result dialog that dims the screen
 * and slides in. The constructor runs buildUi once, which lays out every sprite from
 * GameGlobals.unitSize and the screen size and stores most of them in the GameResources singleton
 * or in static fields, so most static methods here need a HUD to have been built. Every touch
 * handler follows one protocol: a press stores the sprite's user-data tag in
 * GameGlobals.lastTouchTag, and only a release with the same tag acts. The level's getStatus value
 * gates the handlers: the top-row buttons ignore touches while it is 1, the solution and power
 * buttons need it to be 0, and the result-dialog buttons act only at 1.
 */
package com.sydarex.bombercat;

import android.opengl.GLES20;
import android.os.CountDownTimer;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveByModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.RotationByModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.modifier.ease.EaseQuadInOut;
import org.andengine.util.modifier.ease.EaseQuadOut;
import org.andengine.util.modifier.ease.EaseSineInOut;
import org.andengine.util.modifier.ease.EaseStrongIn;
import org.andengine.util.modifier.ease.EaseStrongOut;

class GameHud extends HUD {

    /**
     * Resting y of the result dialog body, set in buildUi so the body is centred vertically.
     * slidePanel slides the body in to this y from one screen height below, and out from it to one
     * screen height above.
     */
    private static float sceneTopY;

    /**
     * Android timer that counts the result score up. startCountdown replaces it on the UI thread,
     * and resetTimer cancels it and sets it back to null.
     */
    static CountDownTimer countdownTimer;

    /**
     * Shown and hidden together with fadeOverlay by showCenterMessage and hideOverlay. buildUi
     * attaches it as the very last child, so it is drawn above the full-screen fadeOverlay
     * attached just before it.
     */
    static Text messageText;
    /**
     * Full-screen rectangle in res.overlayColor and the second-to-last HUD child, so when shown it
     * covers the buttons and the result dialog but not messageText.
     */
    static Rectangle fadeOverlay;

    /**
     * Read only by resetButtons, which passes it to updateSolutionButton, so true makes the
     * solution button show tile 13; nothing in this class assigns it.
     */
    static boolean guidedReplay;

    /**
     * Both rows carry the same text. letterRowBottom is attached to dialogTop first, in
     * res.letterShadowColor and GameGlobals.textLineSpacing lower, so letterRowTop is drawn over
     * it and the pair reads as a shadowed title.
     */
    static Text letterRowTop;
    static Text letterRowBottom;

    /**
     * Child of the result dialog body that holds bonusIcon, bonusText100 and bonusStarIcon.
     * setResultDialogVisible shows it only when AdManager.isVideoAvailable is true and the dialog
     * is not shown immediately.
     */
    static TiledSprite videoButton;

    /**
     * Floating panel in the upper right that holds superPowerIcon. updateLevelProgress, through
     * showLevelTransition, may slide it across half the screen before the icon changes.
     */
    AnimatedSprite sidePanel;

    /**
     * Created off-screen and hidden; showStatsPanel centres it and toggles its visibility on each
     * call.
     */
    AnimatedSprite statsPanel;

    /**
     * Bobs up and down by a 25th of its height while frames 0 and 1 alternate. buildUi attaches it
     * after topPanel, so it is drawn over that panel where the two overlap.
     */
    AnimatedSprite pennantPanel;

    /**
     * bonusIcon, bonusText100 and bonusStarIcon form one row inside videoButton, each placed after
     * the previous one's width plus an eighth of a unit.
     */
    static TiledSprite bonusIcon;

    static TiledSprite bonusStarIcon;

    /**
     * The icon inside sidePanel; animateSuperPower swaps its tile while its width is squeezed.
     */
    TiledSprite superPowerIcon;

    /**
     * bonusCoinIcon and its child bonusText20 appear in the result dialog only when the level's
     * stats are both bonusEligible and solved; the text sits to the icon's left.
     */
    static TiledSprite bonusCoinIcon;

    static Text bonusText20;

    static Text bonusText100;

    /**
     * Touchable sprite standing above the result dialog's top cap; it reacts only at level status
     * 1.
     */
    AnimatedSprite parrotSprite;

    AnimatedSprite solutionPanel;

    static Rectangle dimOverlay;


    /**
     * The field initializers at the end of the class run before this body, so mainPanel,
     * pointerLayer and highlight are already the HUD's first children when buildUi starts.
     */
    GameHud(final GameActivity activity) {

        buildUi(activity);
    }

    /**
     * Children are drawn in the order they are attached, so later parts lie over earlier ones. The
     * title and banner panels come first, then the button row, the side and stats panels, the dim
     * layer, the result dialog, and last the fade overlay and the "please wait" text. Most sprites
     * go into GameResources fields, which the touch handlers and static methods read later.
     */
    private void buildUi(final GameActivity activity) {
        final GameResources res = GameResources.getInstance();

        // Level title
        // Integer math truncates, so unitSize 120 gives 105.
        int bw = GameGlobals.unitSize * 7/8;
        // The buttons keep an eighth-unit margin from the screen edges. With unitSize 120 that is
        // 15, so the 105-high button row spans y 15 to 120, exactly one unit.
        float baseX = GameGlobals.unitSize / 8.0f;
        float baseY = GameGlobals.unitSize / 8.0f;
        // The title's top is 1.25 units down, just under the button row. It wraps by words to the
        // full screen width, centred, and holds up to 70 characters.
        res.levelTitle = new Text(0.0f, GameGlobals.unitSize * 5 / 4, res.font,
                GameGlobals.currentWorld + " - " + GameGlobals.currentLevel,
                70, new TextOptions(AutoWrap.WORDS, GameGlobals.screenWidth, HorizontalAlign.CENTER),
                                                res.engine.getVertexBufferObjectManager());
        res.levelTitle.setScale(LocaleHelper.getBaseTextScale());
        res.levelTitle.setColor(res.textColor);
        // Hidden unless levelInfoEnabled, the same flag starsButton's release needs before it
        // shows the stats panel.
        res.levelTitle.setVisible(GameGlobals.levelInfoEnabled);
        this.attachChild(res.levelTitle);

        // With unitSize 120 on a 1080 by 1920 screen, the panel is 240 square at x 420 and y 810,
        // a quarter unit above the centred position of 840.
        Pair<Integer> centerPanelSize = new Pair<>(GameGlobals.unitSize * 2, GameGlobals.unitSize * 2);
        float centerPanelX = GameGlobals.screenWidth / 2 - centerPanelSize.getFirst() / 2;
        float centerPanelY = GameGlobals.screenHeight / 2 - centerPanelSize.getSecond() / 2 - GameGlobals.unitSize / 4;
        this.solutionPanel = new AnimatedSprite(centerPanelX, centerPanelY, centerPanelSize.getFirst(), centerPanelSize.getSecond(),
                res.panelTexture, activity.getVertexBufferObjectManager());
        this.solutionPanel.setVisible(false);
        this.attachChild(this.solutionPanel);

        // The pennant is 2.5 units wide and two thirds as tall, with its right edge half a unit
        // from the screen's right. With unitSize 120 it is 300 by 200 at x 720 on a 1080-wide
        // screen.
        float pennantWidth = 2.5f * GameGlobals.unitSize;
        float pennantHeight = pennantWidth * 2.0f/3;
        float pennantRightX = GameGlobals.screenWidth - GameGlobals.unitSize * 0.5f - pennantWidth;
        // pennantRaised puts the pennant's bottom at 40% of the screen height; otherwise its
        // bottom sits an eighth of a unit above the screen's bottom edge. topPanel is placed from
        // this y, so it follows the pennant.
        float pennantYPos = (GameGlobals.pennantRaised ? GameGlobals.screenHeight * 0.4f - pennantHeight : GameGlobals.screenHeight - GameGlobals.unitSize / 8.0f - pennantHeight);

        this.pennantPanel = new AnimatedSprite(pennantRightX, pennantYPos, pennantWidth, pennantHeight,
                res.pennantTexture, res.getRenderer());
        this.pennantPanel.setVisible(false);
        // Frame 0 is held for 3000 ms and frame 1 for 200 ms, looping.
        this.pennantPanel.animate(new long[] {3000, 200}, new int[] {0, 1}, true);
        // Each 2-second cycle moves down by pennantHeight/25 and back by the same amount, so the
        // pennant never drifts; for a 200-high pennant that is 8 pixels each way.
        this.pennantPanel.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveByModifier(1.0f, 0.0f, pennantHeight/25), new MoveByModifier(1.0f, 0.0f, -pennantHeight/25))));

        // Both banner panels are 90% of the screen wide and a third of that tall, which is 972 by
        // 324 on a 1080-wide screen, leaving a 54-pixel margin on each side.
        int panelWidth = GameGlobals.screenWidth * 9/10;
        int h = panelWidth/3;

        float panelLeftX = (GameGlobals.screenWidth - panelWidth) / 2.0f;

        // topPanel's bottom edge lies 20% of the pennant's height below the pennant's top. The two
        // overlap there, and the pennant, attached later, covers that strip.
        res.topPanel = new Sprite(panelLeftX, pennantYPos - h + pennantHeight * 0.2f,
                                        panelWidth, h, res.barTexture, res.getRenderer());

        int innerWidth = panelWidth / 6;
        // topInner is a child of topPanel, so its x is local. Subtracting the panel's left margin
        // makes its right edge meet the pennant's left edge on screen, and y h puts it just below
        // the panel. With a 972-wide panel it is 162 by 81.
        res.topInner = new Sprite(pennantRightX -
                            innerWidth - (GameGlobals.screenWidth - panelWidth) / 2.0f,
                                h, innerWidth, innerWidth / 2, res.innerBarTexture, res.getRenderer());
        res.topPanel.attachChild(res.topInner);

        // createLevelMessage reads topPanel's getWidth and getHeight, so it must run after
        // topPanel is created. createBonusMessage at 111 needs bottomPanel in the same way.
        createLevelMessage();
        res.topPanel.setVisible(false);
        this.attachChild(res.topPanel);
        this.attachChild(this.pennantPanel);

        // bottomPanel's bottom edge sits the side margin plus 60 pixels above the screen bottom.
        // With height 1920, a 324-high panel and a 54 margin, y is 1482.
        res.bottomPanel = new Sprite(panelLeftX, GameGlobals.screenHeight - h - panelLeftX - 60.0f, panelWidth,
                h, res.barTexture, res.getRenderer());

        createBonusMessage();
        // Standard source-alpha blending is what lets the setAlpha below take effect, so the panel
        // is drawn half transparent.
        res.bottomPanel.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        res.bottomPanel.setAlpha(0.5f);
        res.bottomPanel.setVisible(false);
        this.attachChild(res.bottomPanel);

        // bw2 places restart one button left of pause. With bw 105 and a 1080 screen, restart is
        // at x 855 and pause at 960, and the pair ends baseX from the right edge.
        int bw2 = bw * 2;
        final float restartX = GameGlobals.screenWidth - bw2 - baseX;

        res.restartButton =
                new Sprite(restartX, baseY, bw, bw,
                                res.buttonTextures.getTextureRegion(2), activity.getVertexBufferObjectManager()) {
        @Override
        public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
            // Touches are refused while a StageScreen dialog is open or while the level's status
            // is 1; with no level at all the button still works.
            if (StageScreen.dialogShown) {
                return false;
            }
            if (res.level != null) {
                if (res.level.getStatus() == 1) {
                    return false;
                }
            }
            // A press only records this button's getUserData string. The action below runs only
            // when isActionUp() holds and the stored tag still matches, so a touch that began on
            // another button does nothing here.
            if (pSceneTouchEvent.isActionDown()) {
                GameGlobals.setLastTouchTag(getUserData().toString());
                return true;
            }
            if (!pSceneTouchEvent.isActionUp() || !GameGlobals.lastTouchTag.equals(getUserData().toString())) {
                return false;
            }
            // Stats are submitted only when the level is still at status 0, not on a restart from
            // any other status.
            if (res.level != null && res.level.getStatus() == 0) {
                Stats.submitStats();
            }
            AdManager.updatePlayTime();
            SoundManager.playSound(GameResources.getInstance().restartSound);
            // When an interstitial may be shown, showAdThenContinue(2) is called instead of
            // restartScene; pennantRestart passes the same argument in the same situation. Both
            // paths return true and consume the release.
            if (AdManager.canShowInterstitial()) {
                AdManager.showAdThenContinue(2);
                return true;
            }
            GameFlow.restartScene();
            return true;
        }
    };

        res.restartButton.setUserData("RESTARTBUTTON");
        this.attachChild(res.restartButton);
        this.registerTouchArea(res.restartButton);

        res.pauseButton = new Sprite(GameGlobals.screenWidth - bw - baseX, baseY,
                            bw, bw,
                            res.buttonTextures.getTextureRegion(3), activity.getVertexBufferObjectManager()) {

        @Override
        public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
            // Same gating and tag protocol as the restart button. A matching release submits stats
            // for a status-0 level, records play time, opens the level grid and plays pauseSound,
            // with no interstitial check.
            if (StageScreen.dialogShown) {
                return false;
            } else if (res.level != null && res.level.getStatus() == 1) {
                return false;
            } else if (pSceneTouchEvent.isActionDown()) {
                GameGlobals.setLastTouchTag(getUserData().toString());
                return true;
            } else if (pSceneTouchEvent.isActionUp() && GameGlobals.lastTouchTag.equals(getUserData().toString())) {
                if (res.level != null && res.level.getStatus() == 0) {
                    Stats.submitStats();
                }
                AdManager.updatePlayTime();
                GameFlow.showLevelGrid();
                SoundManager.playSound(GameResources.getInstance().pauseSound);
                return true;
            } else {
                return false;
            }
        }};
        res.pauseButton.setUserData("PAUSEBUTTON");
        this.attachChild(res.pauseButton);
        this.registerTouchArea(res.pauseButton);

        // SOLUTIONBUTTON
        res.solutionButton = new TiledSprite(baseX,
                        baseY, bw, bw, res.buttonTextures,
                        activity.getVertexBufferObjectManager())

        {
            @Override
            public boolean onAreaTouched(TouchEvent event, float arg2, float arg3) {
                // A hidden solution button takes no touches, and unlike restart and pause it also
                // refuses every level status other than 0.
                if (!isVisible()) {
                    return false;
                }
                if (StageScreen.dialogShown) {
                    return false;
                }
                if (res.level != null && res.level.getStatus() != 0) {
                    return false;
                }
                if (event.isActionDown()) {
                    GameGlobals.setLastTouchTag(getUserData().toString());
                    return true;
                }
                if (!event.isActionUp() || !GameGlobals.lastTouchTag.equals(getUserData().toString())) {
                    return false;
                }
                if (GamePrefs.getInstance().getPathCount() <= 0 && LevelNames.currentLevelKey() != GamePrefs.getInstance().getRecentSolutionUsedOn()) {
                    // no solutions left and none used on this level yet
                    GameFlow.showShopAt(1);
                    return true;
                }
                // When sidePanel is hidden, the solution is charged through useSolutionPenalty and
                // the scene is reloaded with true. When the panel is already showing, the tap only
                // hides it and restores the non-gold tile, with no charge.
                if (!GameHud.this.sidePanel.isVisible()) {
                    GameHud.this.useSolutionPenalty();
                    GameFlow.reloadScene(true);
                } else {
                    GameHud.this.sidePanel.setVisible(false);
                    GameHud.updateSolutionButton(false);
                }
                return true;
            }
        };

        res.solutionButton.setUserData("SolutionButton");
        // Tile 9 matches what updateSolutionButton shows before the solution has been used on this
        // level.
        res.solutionButton.setCurrentTileIndex(9);
        this.attachChild(res.solutionButton);
        this.registerTouchArea(res.solutionButton);

        // SUPER POWER #1 BUTTON
        res.firstPower = new TiledSprite(baseX + bw,
                baseY, bw, bw, res.buttonTextures,
                activity.getVertexBufferObjectManager())
        {
            @Override
            public boolean onAreaTouched(TouchEvent event, float arg2, float arg3) {
                if (!isVisible()) {
                    return false;
                }
                if (StageScreen.dialogShown) {
                    return false;
                }
                if (res.level != null) {
                    if (res.level.getStatus() != 0) {
                        return false;
                    }
                }
                if (event.isActionDown()) {
                    GameGlobals.setLastTouchTag(getUserData().toString());
                    // canUseOrEnter being true refuses the power on the isActionDown() event,
                    // before any tag match on release.
                    if (res.level != null && res.level.canUseOrEnter()) {
                        SoundManager.playSound(GameResources.getInstance().denySound);
                        return false;
                    }
                } else if (event.isActionUp() && GameGlobals.lastTouchTag.equals(getUserData().toString())) {
                    // The flight count gates the first power: with none left, the release opens
                    // the shop at 2 instead of selecting.
                    if (GamePrefs.getInstance().getFlightCount() > 0) {
                        // selectedPower holds the selected power, 11 or 12, or 0 for none. Tapping
                        // the selected power again passes 0, which deselects it.
                        if (GameGlobals.selectedPower != 11) {
                            GameHud.selectSuperPower(11);
                            SoundManager.playSound(GameResources.getInstance().firstPowerSound);
                        } else {
                            GameHud.selectSuperPower(0);
                        }
                        // updateHints runs after either a select or a deselect, but never on the
                        // shop path.
                        TutorialHints.updateHints(false);
                    } else {
                        GameFlow.showShopAt(2);
                    }

                }
                // A press that was not refused, and any event that is neither a press nor a
                // matching release, ends here with true.
                return true;
            }
        };
        res.firstPower.setUserData("FirstSuperPowerBUTTON");
        res.firstPower.setCurrentTileIndex(10);
        this.attachChild(res.firstPower);
        this.registerTouchArea(res.firstPower);

        //SUPER POWER #2 BUTTON
        res.secondPower = new TiledSprite(baseX + bw2,
                baseY, bw, bw, res.buttonTextures,
                activity.getVertexBufferObjectManager())
        {
            @Override
            public boolean onAreaTouched(TouchEvent event, float arg2, float arg3) {
                if (!isVisible()) {
                    return false;
                }
                if (StageScreen.dialogShown) {
                    return false;
                }
                if (res.level != null) {
                    if (res.level.getStatus() != 0) {
                        return false;
                    }
                }
                if (event.isActionDown()) {
                    GameGlobals.setLastTouchTag(getUserData().toString());
                    if (res.level != null && res.level.canUseOrEnter()) {
                        SoundManager.playSound(GameResources.getInstance().denySound);
                        return false;
                    }
                } else if (event.isActionUp() && GameGlobals.lastTouchTag.equals(getUserData().toString())) {
                    if (GamePrefs.getInstance().getBombCount() > 0) {
                        // Same toggle as the first power, using 12 and secondPowerSound; with no
                        // bombs left the shop opens at 3.
                        if (GameGlobals.selectedPower != 12) {
                            GameHud.selectSuperPower(12);
                            SoundManager.playSound(GameResources.getInstance().secondPowerSound);
                        } else {
                            GameHud.selectSuperPower(0);
                        }
                        TutorialHints.updateHints(false);
                    } else {
                        GameFlow.showShopAt(3);
                    }
                }
                return true;
            }
        };
        res.secondPower.setUserData("SecondSuperPowerBUTTON");
        res.secondPower.setCurrentTileIndex(11);
        this.attachChild(res.secondPower);
        this.registerTouchArea(res.secondPower);

        // The three buttons that carry counts are registered with MenuBuilder. These are the same
        // three whose counts refreshStatsPanel later passes to MenuBuilder.updateCounterDigits.
        MenuBuilder.addPairedButtons(res.solutionButton);
        MenuBuilder.addPairedButtons(res.firstPower);
        MenuBuilder.addPairedButtons(res.secondPower);

        // Side panel, top right, with the hint icon inside
        int sz = GameGlobals.unitSize * 7/4;
        // With unitSize 120 and a 1080 screen, the side panel is 210 square at x 750, one unit
        // from the right edge, and y 180.
        float indicatorX = GameGlobals.screenWidth - sz - GameGlobals.unitSize;
        float infoY = GameGlobals.unitSize * 3/2;
        float statusEffectSize = sz;
        this.sidePanel = new AnimatedSprite(indicatorX,
                                infoY, statusEffectSize, statusEffectSize, res.starTexture,
                                activity.getVertexBufferObjectManager());

        // Only frames 1 and 2 alternate, 100 ms each; frame 0 is never part of the loop.
        this.sidePanel.animate(new long[] {100, 100}, new int[] {1, 2}, true);
        // statusEffectSize equals sz, so the down and up moves match: 8.4 pixels each way for a
        // 210 panel.
        this.sidePanel.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveByModifier(1.0f, 0.0f, statusEffectSize/25), new MoveByModifier(1.0f, 0.0f, -sz/25.0f))));

        // The icon is two thirds of the panel, 140 for a 210 panel, centred with x 35, and its top
        // sits 58% of the way down the panel.
        int hitBoxSize = sz * 2 / 3;
        float iconX = (sz - hitBoxSize) / 2;
        this.superPowerIcon = new TiledSprite(iconX, statusEffectSize * 0.58f,
                                        hitBoxSize, hitBoxSize,
                                    res.badgeTexture, res.getRenderer());

        this.sidePanel.attachChild(this.superPowerIcon);
        this.sidePanel.setVisible(false);
        this.attachChild(this.sidePanel);

        // CENTRAL BUTTON
        sz = bw*6/5;
        // The central button is 1.2 times a normal button, 126 for bw 105, centred at x 477 on a
        // 1080 screen in the same row as the others.
        float centralX = (GameGlobals.screenWidth - sz)/2;
        res.centralButton = new TiledSprite(centralX, baseY, sz, sz, res.buttonTextures, activity.getVertexBufferObjectManager()) {
          @Override
          public boolean onAreaTouched(TouchEvent event, float arg2, float arg3) {
            if (StageScreen.dialogShown) {
                return false;
            } else if (res.level != null && res.level.getStatus() == 1) {
                return false;
            } else if (event.isActionDown()) {
                GameGlobals.setLastTouchTag(getUserData().toString());
                return true;
            } else if (event.isActionUp() && GameGlobals.lastTouchTag.equals(getUserData().toString())) {
                TutorialHints.highlightPlayableTiles();
                SoundManager.playSound(GameResources.getInstance().centralSound);
                return true;
            }
            return false;
          }
        };
        res.centralButton.setUserData("CENTRALBUTTON");
        res.centralButton.setCurrentTileIndex(0);
        this.attachChild(res.centralButton);
        this.registerTouchArea(res.centralButton);

        // Score Display
        int digitHeight = sz * 4 / 12;
        // The digits are a third of the button tall and three quarters of that wide, 42 by 31 for
        // a 126 button. The tens digit ends at the button's middle and the ones digit starts
        // there, both at y 42.
        int digitWidth = digitHeight * 3 / 4;
        int halfSize = sz / 2;
        float digitY = (sz - digitHeight) / 2;
        res.digitTens = new TiledSprite(halfSize - digitWidth, digitY, digitWidth, digitHeight, res.digitTexture, activity.getVertexBufferObjectManager());
        res.digitOnes = new TiledSprite(halfSize, digitY, digitWidth, digitHeight, res.digitTexture, activity.getVertexBufferObjectManager());
        res.centralButton.attachChild(res.digitTens);
        res.centralButton.attachChild(res.digitOnes);

        // bonusMargin is the gap between the central button's right edge and restart's left edge.
        // With a 1080 screen, sz 126, bw 105 and baseX 15 the gap is 252, the star button stays
        // 126 wide, and its centre lands at 729, the middle of that gap. With no positive gap, the
        // size stays sz.
        float bonusMargin = (GameGlobals.screenWidth - sz) / 2.0f - bw2 - baseX;
        int bonusButtonSize = sz;
        if (bonusMargin > 0) {
            bonusButtonSize = Math.min(sz, (int)(bonusMargin * 0.95f));
        }

        float bonusButtonX = (GameGlobals.screenWidth + sz + bonusMargin) / 2.0f;
        res.starsButton = new TiledSprite(bonusButtonX - bonusButtonSize / 2.0f,
                baseY, bonusButtonSize, bonusButtonSize, res.bonusTexture, activity.getVertexBufferObjectManager()) {
          @Override
          public boolean onAreaTouched(TouchEvent event, float arg2, float arg3) {
            if (StageScreen.dialogShown) {
                return false;
            } else if (res.level != null && res.level.getStatus() == 1) {
                return false;
            } else if (event.isActionDown()) {
                GameGlobals.setLastTouchTag(getUserData().toString());
                return true;
            } else if (event.isActionUp() && GameGlobals.lastTouchTag.equals(getUserData().toString())) {
                // The release is consumed even when either flag is off and no panel appears.
                if (GameGlobals.statsPanelEnabled && GameGlobals.levelInfoEnabled) {
                    res.game.showStatsPanel();
                }
                return true;
            }
            return false;
          }
        };

        res.starsButton.setUserData("StarsAndCoinsBUTTON");
        this.attachChild(res.starsButton);
        this.registerTouchArea(res.starsButton);

        // STATS PANEL
        Pair<Float> statsSize = new Pair<>(GameGlobals.unitSize * 2.5f, GameGlobals.unitSize * 2.5f);

        // Created at -1000, -1000 so it is off-screen until showStatsPanel places it. Any update
        // handlers and modifiers are cleared and it starts hidden.
        this.statsPanel = new AnimatedSprite(-1000.0f, -1000.0f,
                statsSize.getFirst(), statsSize.getSecond(), res.statsTexture, activity.getVertexBufferObjectManager());

        this.statsPanel.clearUpdateHandlers();
        this.statsPanel.clearEntityModifiers();
        this.statsPanel.setVisible(false);
        this.attachChild(this.statsPanel);
        // TutorialHints reads the panel's height here, so this call must come after the panel is
        // built.
        TutorialHints.computeOffsets(this.statsPanel.getHeight());

        // Full-screen dim layer, hidden until slidePanel fades it in. The result dialog is
        // attached after it, so the dialog is drawn above the dim.
        res.dimRect = new Sprite(0.0f, 0.0f, GameGlobals.screenWidth, GameGlobals.screenHeight,
                res.dimTexture, res.getRenderer());

        res.dimRect.setVisible(false);
        this.attachChild(res.dimRect);

        // With unitSize 120 and uiScale 1, dialogWidth is 720, coinSize is 216 and coinX is 252,
        // which centres the coin.
        float dialogWidth = GameGlobals.unitSize * 6 * GameGlobals.uiScale;
        float coinSize = 0.3f * dialogWidth * GameGlobals.uiScale;
        float coinX = (dialogWidth - coinSize) / 2.0f;
        // sprCoinLen is 45/40 of a unit, 135 for unitSize 120, and sets the size of every pennant
        // button in the dialog.
        int sprCoinLen = GameGlobals.unitSize * 45/40;
        res.coinSprite =
                new TiledSprite(coinX, 0.0f, coinSize, coinSize, res.bonusTexture, res.getRenderer());

        float fontHeight = GameGlobals.unitSize / 2.0f;
        // "+20" has room for 10 characters. setScaleCenterX(0) keeps its left edge fixed when
        // scaled, so getWidthScaled is its drawn extent to the right.
        bonusText20 = new Text(0.0f, 0.0f, res.font, "+20", 10, res.getRenderer());
        bonusText20.setScaleCenterX(0.0f);
        bonusText20.setScale(LocaleHelper.getBaseTextScale());

        // +20 bonus indicator in the result panel
        coinX = res.coinSprite.getX() + res.coinSprite.getWidth() + GameGlobals.unitSize / 4.0f + bonusText20.getWidthScaled() + GameGlobals.unitSize / 8.0f;
        // The icon is fontHeight, half a unit, square and centred on the coin's vertical middle.
        float coinY = res.coinSprite.getY() + res.coinSprite.getHeight() / 2.0f - fontHeight / 2.0f;
        bonusCoinIcon = new TiledSprite(coinX, coinY,
                        fontHeight,
                        fontHeight,
                        res.buttonIconTexture,
                        res.getRenderer());

        // Tile 27, the same tile bonusStarIcon uses.
        bonusCoinIcon.setCurrentTileIndex(27);
        // The x offset undoes the unitSize / 8 gap and the getWidthScaled added to coinX above,
        // so the two gaps must stay equal.
        bonusText20.setPosition(-GameGlobals.unitSize / 8.0f - bonusText20.getWidthScaled(), (fontHeight - bonusText20.getHeight()) / 2.0f);
        bonusText20.setColor(res.textColor);
        bonusCoinIcon.attachChild(bonusText20);

        // pennantSolution takes the slot right of the coin that bonusCoinIcon also uses;
        // setResultDialogVisible makes at most one of them visible.
        coinX = res.coinSprite.getX() + res.coinSprite.getWidth() + GameGlobals.unitSize / 4.0f;
        coinY = res.coinSprite.getY() + res.coinSprite.getHeight() / 2.0f;
        float pennantButtonSize = sprCoinLen;
        float pennantButtonHalf = pennantButtonSize / 2.0f;
        // Its top is half its size above the coin's middle, so it is centred on the coin
        // vertically.
        res.pennantSolution = new TiledSprite(coinX, coinY - pennantButtonHalf, pennantButtonSize,
                pennantButtonSize, res.buttonTextures, activity.getVertexBufferObjectManager()) {
            @Override
            public boolean onAreaTouched(TouchEvent event, float arg2, float arg3) {
                // Acts only while visible and at level status 1; with no level, every touch
                // returns false.
                if (StageScreen.dialogShown) {
                    return false;
                }
                if (!isVisible()) {
                    return false;
                }
                if (res.level != null) {
                    if (res.level.getStatus() == 1) {
                        if (event.isActionDown()) {
                            GameGlobals.setLastTouchTag(getUserData().toString());
                            return true;
                        } else if (event.isActionUp() && GameGlobals.lastTouchTag.equals(getUserData().toString())) {
                            // With paths left, the tap sets bonusActive, charges the solution and
                            // reloads the scene the same way the solution button does; without
                            // paths, only denySound plays.
                            if (GamePrefs.getInstance().getPathCount() > 0) {
                                GameGlobals.bonusActive = true;
                                GameHud.this.useSolutionPenalty();
                                GameFlow.reloadScene(true);
                                return true;
                            } else {
                                SoundManager.playSound(res.denySound);
                                return true;
                            }
                        }
                    }
                }
                return false;
            }
        };
        res.pennantSolution.setUserData("PennantSolutionButton");
        res.pennantSolution.setCurrentTileIndex(13);
        this.registerTouchArea(res.pennantSolution);

        float labelGap = GameGlobals.unitSize / 4.0f;
        float lineGap = GameGlobals.unitSize / 32.0f;
        // The first row starts below the coin, further down by labelGap scaled by uiScale.
        float labelY = coinSize + GameGlobals.uiScale * labelGap;

        // Each row's y is the previous row's y plus its getHeightScaled and a gap: labelGap
        // between groups and lineGap inside a group.
        res.stepsLabel = new Text(0.0f, labelY, res.font, LocalizedStrings.getStepsLabel().toUpperCase(), 20,
                                    res.getRenderer());
        // Anchoring the scale at the top keeps each scaled row's top at its set y, so adding
        // getHeightScaled stacks the rows without overlap.
        res.stepsLabel.setScaleCenterY(0.0f);
        res.stepsLabel.setScale(LocaleHelper.getBaseTextScale());

        labelY += res.stepsLabel.getHeightScaled() + lineGap;
        // "399" and "10000" are placeholder texts. setResultDialogVisible and startCountdown write
        // the real values and re-centre the rows.
        res.stepsValue = new Text(0.0f, labelY, res.font, "399", 10, res.getRenderer());
        res.stepsValue.setScaleCenterY(0.0f);
        res.stepsValue.setScale(LocaleHelper.getBaseTextScale());

        labelY += res.stepsValue.getHeightScaled() + labelGap;
        res.scoreLabel = new Text(0.0f, labelY, res.font, LocalizedStrings.getScoreLabel().toUpperCase(), 20,
                                res.getRenderer());
        res.scoreLabel.setScaleCenterY(0.0f);
        res.scoreLabel.setScale(LocaleHelper.getBaseTextScale());

        labelY += res.scoreLabel.getHeightScaled() + lineGap;
        res.scoreValue = new Text(0.0f, labelY, res.font, "10000", 10, res.getRenderer());
        res.scoreValue.setScaleCenterY(0.0f);
        // The score value is drawn at one and a half times the base scale, the same scale
        // pulseActor returns it to after the count.
        res.scoreValue.setScale(LocaleHelper.getBaseTextScale() * 1.5f);

        // The body ends below the score value by labelGap plus half a pennant button. That leaves
        // room for pennantRestart, which hangs half over the body's bottom edge.
        float dialogHeight = labelY + (res.scoreValue.getHeightScaled() + labelGap) + pennantButtonHalf;

        res.stepsLabel.setColor(res.textColor);
        res.stepsValue.setColor(res.textColor);
        res.scoreLabel.setColor(res.textColor);
        res.scoreValue.setColor(res.textColor);

        // The top and bottom caps keep a 100 to 384 height-to-width ratio, so a 720-wide dialog
        // gives caps 187.5 tall.
        float dialogTopHeight = 100.0f * dialogWidth / 384.0f;
        // Only the body is centred; the caps extend dialogTopHeight above and below it.
        sceneTopY = (GameGlobals.screenHeight - dialogHeight) / 2.0f;
        res.dialogPanel = new Sprite((GameGlobals.screenWidth - dialogWidth) / 2.0f, sceneTopY,
                dialogWidth, dialogHeight, res.bgTiled.getTextureRegion(1), res.getRenderer());

        // The caps are children of the body at y -dialogTopHeight and y dialogHeight, so they sit
        // flush above and below it and move with it.
        res.dialogTop = new Sprite(0.0f, -dialogTopHeight, dialogWidth, dialogTopHeight,
                                                res.bgTiled.getTextureRegion(0), res.getRenderer());

        res.dialogBottom = new Sprite(0.0f, dialogHeight, dialogWidth, dialogTopHeight,
                                            res.bgTiled.getTextureRegion(2), res.getRenderer());
        float letterY = dialogTopHeight / 6.0f;
        float letterX = dialogWidth / 2.0f;
        // letters on top of dialog
        letterRowBottom = new Text(letterX, letterY + GameGlobals.textLineSpacing, res.font,
                "ABCDEFGHI0123456789", 30, res.getRenderer());
        letterRowBottom.setScale(LocaleHelper.getBaseTextScale() * 1.5f);
        letterRowBottom.setColor(res.letterShadowColor);
        res.dialogTop.attachChild(letterRowBottom);
        // The initial string is set with room for 30 characters. setResultDialogVisible replaces
        // it with the level's cell name and recentres both rows.
        letterRowTop = new Text(letterX, letterY, res.font, "ABCDEFGHI0123456789",
                30, res.getRenderer());
        letterRowTop.setScale(LocaleHelper.getBaseTextScale() * 1.5f);
        // letterRowTop is centred vertically on a third of the cap height using its unscaled
        // height. The shadow row is then moved so it stays textLineSpacing below.
        letterRowTop.setY(dialogTopHeight / 3.0f - letterRowTop.getHeight() / 2.0f);
        letterRowBottom.setY(letterRowTop.getY() + GameGlobals.textLineSpacing);
        res.dialogTop.attachChild(letterRowTop);

        // Badge, inside dialog panel
        float badgeSize = dialogWidth / 3.0f;
        // The badge is a third of the dialog wide, right-aligned in the body, level with
        // stepsLabel's top, and rotated by -15 degrees.
        float badgeY = res.stepsLabel.getY();
        res.badgeSprite = new TiledSprite(dialogWidth - badgeSize, badgeY, badgeSize, badgeSize,
                                        res.coinTexture, res.getRenderer());
        res.badgeSprite.setCurrentTileIndex(0);
        res.badgeSprite.setRotation(-15.0f);

        int parrotWidth = GameGlobals.unitSize * 2;
        int parrotHeight = parrotWidth * 5 / 4;
        // The parrot is parrotWidth wide and parrotHeight tall, so 2 by 2.5 units. It is raised by
        // its full height plus half of dialogTop's getHeightScaled.
        float parrotY = -parrotHeight - res.dialogTop.getHeightScaled() / 2.0f;
        // Child of the body at x 0, so it stands over the dialog's left edge above the top cap.
        this.parrotSprite = new AnimatedSprite(0.0f, parrotY, parrotWidth, parrotHeight,
                res.parrotTexture, res.getRenderer()) {
            @Override
            public boolean onAreaTouched(TouchEvent event, float arg2, float arg3) {
                if (StageScreen.dialogShown) {
                    return false;
                } else if (res.level != null && res.level.getStatus() != 1) {
                    return false;
                } else if (event.isActionDown()) {
                    GameGlobals.setLastTouchTag(getUserData().toString());
                } else if (event.isActionUp() && GameGlobals.lastTouchTag.equals(getUserData().toString())) {
                    SoundManager.playRandomSound(null, 0);
                }
                return true;
            }
        };
        this.parrotSprite.setUserData("PARROT");
        // Frame 0 is shown for 750 ms and frame 1 for 4000 ms.
        this.parrotSprite.animate(new long[] {750, 4000}, new int[] {0, 1}, true);
        // Rocks 5 degrees one way and back over two seconds, repeating.
        this.parrotSprite.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new RotationByModifier(1.0f, 5.0f), new RotationByModifier(1.0f, -5.0f))));
        res.dialogPanel.attachChild(this.parrotSprite);
        this.registerTouchArea(this.parrotSprite);

        // This x is replaced once the content width is known. videoY puts the button three units
        // above the body's top.
        float videoX = dialogWidth - GameGlobals.unitSize * 1.75f + (GameGlobals.screenWidth - dialogWidth) / 6.0f;
        float videoY = -GameGlobals.unitSize * 3.0f;
        videoButton = new TiledSprite(videoX, videoY, StageScreen.videoButtonWidth * 1.5f, StageScreen.videoButtonHeight,
                    res.videoTexture, res.getRenderer()) {

            @Override
            public boolean onAreaTouched(TouchEvent event, float arg2, float arg3) {
                if (StageScreen.dialogShown) {
                    return false;
                } else if (!GameHud.videoButton.isVisible()) {
                    return false;
                } else if (res.level != null && res.level.getStatus() != 1) {
                    return false;
                } else if (event.isActionDown()) {
                    GameGlobals.setLastTouchTag(getUserData().toString());
                    return true;
                } else if (event.isActionUp() && GameGlobals.lastTouchTag.equals(getUserData().toString())) {
                    SoundManager.playSound(GameResources.getInstance().videoSound);
                    StageScreen.showDialogForAction(5);
                    return true;
                }
                return false;
            }
        };

        videoButton.setCurrentTileIndex(1);
        videoButton.setUserData("mButtonVideoSprite");
        this.registerTouchArea(videoButton);

        float iconPadding = GameGlobals.unitSize / 8.0f;
        // The icons and "+100" are each centred vertically on the button's height; "+100" is
        // scaled from its left edge, like "+20".
        float iconY = (videoButton.getHeight() - fontHeight) / 2.0f;
        bonusIcon = new TiledSprite(iconPadding, iconY,
                fontHeight, fontHeight,
                    res.buttonIconTexture, res.getRenderer());
        bonusIcon.setCurrentTileIndex(12);

        bonusText100 = new Text(GameGlobals.unitSize / 8.0f +
                        fontHeight + GameGlobals.unitSize / 8.0f,
                0.0f, res.font, "+100", 10,
                res.getRenderer());

        bonusText100.setScaleCenterX(0.0f);
        bonusText100.setScale(LocaleHelper.getBaseTextScale());
        bonusText100.setY(videoButton.getHeight() / 2.0f - bonusText100.getHeight() / 2.0f);
        bonusText100.setColor(res.bonusColor);

        float starIconX = GameGlobals.unitSize / 8.0f + fontHeight + GameGlobals.unitSize / 8.0f +
                bonusText100.getWidthScaled() + GameGlobals.unitSize / 8.0f;
        float starIconY = (videoButton.getHeight() - fontHeight) / 2.0f;
        bonusStarIcon = new TiledSprite(starIconX, starIconY,
                fontHeight, fontHeight,
                res.buttonIconTexture, res.getRenderer());
        bonusStarIcon.setCurrentTileIndex(27);


        videoButton.attachChild(bonusIcon);
        videoButton.attachChild(bonusText100);
        videoButton.attachChild(bonusStarIcon);
        // This sum equals starIconX plus fontHeight plus one more unitSize / 8. That is four
        // gaps, two icons and the "+100" getWidthScaled, so it spans from the left padding to a
        // gap past bonusStarIcon.
        float videoContentWidth = GameGlobals.unitSize / 8.0f * 4.0f +
                fontHeight * 2.0f + bonusText100.getWidthScaled();
        // The x is local to the body. With a 1080 screen and a 720 dialog it is 900 minus the
        // content width, which on screen is 1080 minus that width, so the content ends at the
        // screen's right edge.
        videoButton.setX((GameGlobals.screenWidth - dialogWidth) / 2.0f + dialogWidth - videoContentWidth);
        res.dialogPanel.attachChild(videoButton);

        // The caps are attached before the coin, texts and badge, so those are drawn over them.
        res.dialogPanel.attachChild(res.dialogTop);
        res.dialogPanel.attachChild(res.dialogBottom);

        // Hidden until slidePanel makes it visible at the end of the dim fade.
        res.dialogPanel.setVisible(false);
        this.attachChild(res.dialogPanel);
        res.dialogPanel.attachChild(res.coinSprite);
        res.dialogPanel.attachChild(bonusCoinIcon);
        res.dialogPanel.attachChild(res.pennantSolution);
        res.dialogPanel.attachChild(res.stepsLabel);
        res.dialogPanel.attachChild(res.stepsValue);
        res.dialogPanel.attachChild(res.scoreLabel);
        res.dialogPanel.attachChild(res.scoreValue);
        res.dialogPanel.attachChild(res.badgeSprite);

        // The rows are centred on the body using unscaled widths. setResultDialogVisible and the
        // countdown repeat this after every text change.
        res.stepsLabel.setX((res.dialogPanel.getWidth() - res.stepsLabel.getWidth()) / 2.0f);
        res.stepsValue.setX((res.dialogPanel.getWidth() - res.stepsValue.getWidth()) / 2.0f);
        res.scoreLabel.setX((res.dialogPanel.getWidth() - res.scoreLabel.getWidth()) / 2.0f);
        res.scoreValue.setX((res.dialogPanel.getWidth() - res.scoreValue.getWidth()) / 2.0f);

        // playAgain pennant
        res.pennantRestart = new TiledSprite((dialogWidth - pennantButtonSize) / 2.0f, -sprCoinLen / 2.0f,
                pennantButtonSize, pennantButtonSize, res.buttonIconTexture, activity.getVertexBufferObjectManager()) {

                    @Override
                    public boolean onAreaTouched(TouchEvent event, float arg2, float arg3) {
                        if (StageScreen.dialogShown) {
                            return false;
                        } else if (res.level != null && res.level.getStatus() == 1) {
                            if (event.isActionDown()) {
                                GameGlobals.setLastTouchTag(getUserData().toString());
                                return true;
                            } else if (event.isActionUp() && GameGlobals.lastTouchTag.equals(getUserData().toString())) {
                                // bonusActive is set before either the ad or the restart, and
                                // interstitial code 2 is the same one the top restart button uses.
                                GameGlobals.bonusActive = true;
                                if (AdManager.canShowInterstitial()) {
                                    AdManager.showAdThenContinue(2);
                                } else {
                                    GameFlow.restartScene();
                                }
                                return true;
                            }
                            return false;
                        } else {
                            return false;
                        }
                    }
                };

        res.pennantRestart.setUserData("PennantRestartButton");
        res.pennantRestart.setCurrentTileIndex(15);
        // As a child of the bottom cap with a y of minus half its size, the restart pennant is
        // centred across the dialog and straddles the join between body and cap.
        res.dialogBottom.attachChild(res.pennantRestart);
        this.registerTouchArea(res.pennantRestart);

        // goto menu pennant
        float menuX = (letterX - pennantButtonSize) / 2.0f;
        // The menu and next pennants are centred in the left and right halves of the cap. With a
        // 720 dialog and 135 buttons, menuX is 112.5, next is at 472.5, and both sit 26.25 down a
        // 187.5-high cap.
        float pennantRowY = (dialogTopHeight - pennantButtonSize) / 2.0f;
        res.pennantMenu = new TiledSprite(menuX, pennantRowY, pennantButtonSize, pennantButtonSize, res.buttonIconTexture, activity.getVertexBufferObjectManager()) {
            @Override
            public boolean onAreaTouched(TouchEvent event, float arg2, float arg3) {
                if (StageScreen.dialogShown) {
                    return false;
                } else if (res.level != null && res.level.getStatus() == 1) {
                    if (event.isActionDown()) {
                        GameGlobals.setLastTouchTag(getUserData().toString());
                        return true;
                    } else if (event.isActionUp() && GameGlobals.lastTouchTag.equals(getUserData().toString())) {
                        GameFlow.showLevelGrid();
                        SoundManager.playSound(GameResources.getInstance().pauseSound);
                        return true;
                    }
                    return false;
                } else {
                    return false;
                }
            }
        };

        res.pennantMenu.setUserData("PennantMenuButton");
        res.pennantMenu.setCurrentTileIndex(11);
        res.dialogBottom.attachChild(res.pennantMenu);
        this.registerTouchArea(res.pennantMenu);

        // go to next level pennant
        res.pennantNext = new TiledSprite(letterX + menuX, pennantRowY, pennantButtonSize, pennantButtonSize,
                res.buttonIconTexture, activity.getVertexBufferObjectManager()) {
            @Override
            public boolean onAreaTouched(TouchEvent event, float arg2, float arg3) {
                if (StageScreen.dialogShown) {
                    return false;
                } else if (res.level != null && res.level.getStatus() == 1) {
                    if (event.isActionDown()) {
                        GameGlobals.setLastTouchTag(getUserData().toString());
                        return true;
                    } else if (event.isActionUp() && GameGlobals.lastTouchTag.equals(getUserData().toString())) {
                        GameGlobals.bonusActive = true;
                        SoundManager.playSound(GameResources.getInstance().restartSound);

                        // Only one of these runs per tap, checked in this order: the like prompt,
                        // the rating prompt, an interstitial with code 1, and advanceLevel only
                        // when none applies. Each prompt branch sets its asked flag and raises its
                        // stored count.
                        if (StageScreen.shouldAskForLike()) {
                            GameGlobals.likeAsked = true;
                            StageScreen.showDialogForAction(16);
                            GamePrefs.getInstance().incrementCountLiked();
                        } else if (StageScreen.shouldAskForRating()) {
                            GameGlobals.rateAsked = true;
                            StageScreen.showDialogForAction(2);
                            GamePrefs.getInstance().incrementCountRated();
                        } else if (AdManager.canShowInterstitial()) {
                            AdManager.showAdThenContinue(1);
                        } else {
                            GameFlow.advanceLevel();
                        }
                        return true;
                    }
                    return false;
                } else {
                    return false;
                }
            }
        };
        res.pennantNext.setUserData("PennantNextButton");
        res.pennantNext.setCurrentTileIndex(16);
        res.dialogBottom.attachChild(res.pennantNext);
        this.registerTouchArea(res.pennantNext);

        // fadeOverlay and messageText are attached last, so when shown they cover the result
        // dialog too.
        fadeOverlay = new Rectangle(0.0f, 0.0f, GameGlobals.screenWidth, GameGlobals.screenHeight,
                res.getRenderer());
        fadeOverlay.setColor(res.overlayColor);
        fadeOverlay.setVisible(false);
        this.attachChild(fadeOverlay);

        float messageX = GameGlobals.screenWidth / 2.0f;
        float messageY = GameGlobals.screenHeight / 2.0f;
        // Room for 40 characters. The text is centred using its unscaled size and coloured like
        // "+100".
        messageText = new Text(messageX, messageY, res.font,
                LocalizedStrings.getPleaseWaitText(), 40, res.getRenderer());

        messageText.setScale(LocaleHelper.getBaseTextScale());
        messageText.setPosition((GameGlobals.screenWidth - messageText.getWidth()) / 2.0f,
                                    (GameGlobals.screenHeight - messageText.getHeight()) / 2.0f);
        messageText.setColor(res.bonusColor);
        messageText.setVisible(false);
        this.attachChild(messageText);
    }

    /**
     * Two digit tiles show the value, with the tens tile capped at 9: 37 shows 3 and 7, while 123
     * shows 9 and 3.
     */
    private static void showScoreDigits(int pScore) {
        GameResources res = GameResources.getInstance();
        res.digitTens.setCurrentTileIndex(Math.min(pScore / 10, 9));
        res.digitOnes.setCurrentTileIndex(pScore % 10);
        // A score of zero or below passes 7 to centralButton.setCurrentTileIndex instead of 0.
        if (pScore > 0) {
            res.centralButton.setCurrentTileIndex(0);
            return;
        }
        res.centralButton.setCurrentTileIndex(7);
    }

    /**
     * Shows the level's remaining count in the central digits; without a level nothing changes.
     */
    private static void showRemainingCount() {
        Level level = GameResources.getInstance().level;
        if (level == null) {
            return;
        }
        GameHud.showScoreDigits(level.getCountRemaining());
    }

    /**
     * Like showRemainingCount, but with the move count.
     */
    private static void showMoveCount() {
        Level level = GameResources.getInstance().level;
        if (level == null) {
            return;
        }
        GameHud.showScoreDigits(level.getMoveCount());
    }

    private static void readDiamondCount() {
        Level level = GameResources.getInstance().level;
        if (level == null) {
            return;
        }
        level.getDiamonds();
    }

    /**
     * Counter mode 0 shows the remaining count and mode 1 the move count; any mode outside 0 to 2
     * leaves the digits as they are.
     */
    static void refreshCounterDigits() {
        switch (GameGlobals.getCounterMode()) {
            default: {
                break;
            }
            case 2: {
                GameHud.readDiamondCount();
                return;
            }
            case 1: {
                GameHud.showMoveCount();
                return;
            }
            case 0: {
                GameHud.showRemainingCount();
                return;
            }
        }
    }

    /**
     * Mode 0 passes 0 to centralButton.setCurrentTileIndex, mode 1 passes 1, and mode 2 passes
     * 4. Other modes change nothing.
     */
    static void refreshLifeCounter() {
        GameResources res = GameResources.getInstance();
        switch (GameGlobals.getCounterMode()) {
            default: {
                break;
            }
            case 2: {
                res.centralButton.setCurrentTileIndex(4);
                break;
            }
            case 1: {
                res.centralButton.setCurrentTileIndex(1);
                break;
            }
            case 0: {
                res.centralButton.setCurrentTileIndex(0);
                return;
            }
        }
    }

    /**
     * The level's star or diamond count picks starsButton's tile. setResultDialogVisible later
     * copies that tile to the dialog coin, which uses the same bonusTexture.
     */
    static void updateStarDisplay(Level level, boolean animate) {
        GameResources res = GameResources.getInstance();
        int numStars = level.getStarCount();
        int diamonds;
        // In scoring mode 1 the index is the diamond count plus 4, limited to 4..9, so 0 or below
        // gives 4 and 7 gives 9. Otherwise it is the star count limited to 0..3.
        if (GameGlobals.getScoringMode() == 1) {
            diamonds = level.getDiamonds();
            if (diamonds >= 5) {
                res.starsButton.setCurrentTileIndex(9);
            } else if (diamonds == 4) {
                res.starsButton.setCurrentTileIndex(8);
            } else if (diamonds == 3) {
                res.starsButton.setCurrentTileIndex(7);
            } else if (diamonds == 2) {
                res.starsButton.setCurrentTileIndex(6);
            } else if (diamonds == 1) {
                res.starsButton.setCurrentTileIndex(5);
            } else {
                res.starsButton.setCurrentTileIndex(4);
            }
        } else if (numStars >= 3) {
            res.starsButton.setCurrentTileIndex(3);
        } else if (numStars == 2) {
            res.starsButton.setCurrentTileIndex(2);
        } else if (numStars == 1) {
            res.starsButton.setCurrentTileIndex(1);
        } else {
            res.starsButton.setCurrentTileIndex(0);
        }
        // The pulse to 1.3 times runs only when animate is true.
        if (animate) {
            GameHud.pulseActor(res.starsButton, 0.0f, 1.3f, 1.0f);
        }
    }

    /**
     * After the delay, scales to scaleUp times baseScale in 0.25 s and back to baseScale in 0.5 s.
     * baseScale lets texts with a locale scale end at their set size: with baseScale 1.5 and
     * scaleUp 1.3 the peak is 1.95. Clearing first replaces any pulse or other modifier still
     * running on the actor.
     */
    static void pulseActor(Entity actor, float delay, float scaleUp, float baseScale) {
        if (actor == null) {
            return;
        }
        actor.clearEntityModifiers();
        actor.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(delay), new ScaleModifier(0.25f, baseScale, scaleUp * baseScale, EaseQuadOut.getInstance()), new ScaleModifier(0.5f, scaleUp * baseScale, baseScale, EaseQuadOut.getInstance())));
    }

    // Moves the side panel out of the board's way if needed, then shows
    // the hint icon for the given state
    private void showLevelTransition(final int turnCount) {
        // With no board layer, boardY stays at the screen height, which is never above the middle,
        // so neither slide runs and the icon changes in place.
        final Entity levelAnimation = GameResources.getInstance().game.boardLayer;
        if (this.sidePanel == null)
            return;
        float midX = GameGlobals.screenWidth / 2.0f;
        float midY = GameGlobals.screenHeight / 2.0f;
        float panelX = this.sidePanel.getX();
        float boardX;
        float boardY = GameGlobals.screenHeight;
        if (levelAnimation != null) {
            boardX = levelAnimation.getX();
            boardY = levelAnimation.getY();
        } else {
            boardX = midX;
        }
        // Both the panel and the board are in the right half, with the board above the middle.
        // The target is the current x minus half the screen width, so on a 1080-wide screen an x
        // of 900 becomes 360. Here animateSuperPower runs from the action's onModifierFinished
        // override instead of at once.
        if (panelX >= midX && boardX >= midX && boardY < midY) {
            // pop up
            MoveXModifier pause = new MoveXModifier(0.2f, this.sidePanel.getX(),
                    this.sidePanel.getX() - midX
            ){
                @Override
                protected void onModifierFinished(IEntity entity) {
                    GameHud.this.sidePanel.setFlippedHorizontal(true);
                    GameHud.this.animateSuperPower(turnCount);
                }
            };
            // Auto-unregistering removes the finished modifier, so repeated slides do not pile up
            // on the panel.
            pause.setAutoUnregisterWhenFinished(true);
            this.sidePanel.registerEntityModifier(pause);
            return;
        }

        // The reverse of the first slide: x gains half the screen width, so 360 becomes 900 on a
        // 1080 screen, and the panel is unflipped when it arrives.
        if (panelX < midX && boardX < midX && boardY < midY) {
            // popdown
            MoveXModifier popDown = new MoveXModifier(0.2f, this.sidePanel.getX(),
                    midX + this.sidePanel.getX()) {
                @Override
                protected void onModifierFinished(IEntity entity) {
                    GameHud.this.sidePanel.setFlippedHorizontal(false);
                    GameHud.this.animateSuperPower(turnCount);
                }
            };
            popDown.setAutoUnregisterWhenFinished(true);
            this.sidePanel.registerEntityModifier(popDown);
            return;
        }

        this.animateSuperPower(turnCount);
    }

    /**
     * Pops the result panel up or down.
     * @param visible whether the panel is shown
     * @param immediate skip the slide animation
     */
    static void setResultDialogVisible(final boolean visible, boolean immediate) {
        GameResources res = GameResources.getInstance();
        // Any "please wait" message is hidden first, whether the dialog is being shown or hidden.
        GameHud.hideOverlay();
        if (visible) {
            if (res.coinSprite != null && res.starsButton != null) {
                // coinSprite and starsButton share bonusTexture, so copying the tile index shows
                // the same star or diamond picture in the dialog.
                res.coinSprite.setCurrentTileIndex(res.starsButton.getCurrentTileIndex());
            }
            if (res.stepsValue != null) {
                // When visible is true, res.level must be non-null, because levelStats is read
                // here and below without a check.
                res.stepsValue.setText(String.valueOf(res.level.levelStats.steps));
                res.scoreValue.setText(String.valueOf(res.level.levelStats.score));

                String greeting = LevelNames.cellName(GameGlobals.currentWorld, GameGlobals.currentLevel);
                letterRowTop.setText(greeting);
                letterRowBottom.setText(greeting);

                res.stepsLabel.setText(LocalizedStrings.getStepsLabel().toUpperCase());
                res.stepsLabel.setX((res.dialogPanel.getWidth() - res.stepsLabel.getWidth()) / 2.0f);
                res.stepsValue.setX((res.dialogPanel.getWidth() - res.stepsValue.getWidth()) / 2.0f);
                res.scoreLabel.setText(LocalizedStrings.getScoreLabel().toUpperCase());
                res.scoreLabel.setX((res.dialogPanel.getWidth() - res.scoreLabel.getWidth()) / 2.0f);
                res.scoreValue.setX((res.dialogPanel.getWidth() - res.scoreValue.getWidth()) / 2.0f);

                letterRowTop.setX((res.dialogTop.getWidth() - letterRowTop.getWidth()) / 2.0f);
                letterRowBottom.setX((res.dialogTop.getWidth() - letterRowBottom.getWidth()) / 2.0f);

                // The count starts at once, while an animated show begins sliding only after 2 s
                // and the body arrives at 3.25 s, so most of the 4-second count has passed by
                // then.
                GameHud.startCountdown(res.level.levelStats.score);
            }
            if (res.badgeSprite != null) {
                Stats stats = res.level.levelStats;
                // A score of exactly 10000 passes 2 to badgeSprite.setCurrentTileIndex on a
                // perfect run, and only then are player stats sent. pennantNext also gets a
                // repeating 1.0 to 1.04 pulse.
                if (10000 == stats.score) {
                    if (stats.perfectRun) {
                        res.badgeSprite.setCurrentTileIndex(2);
                        InternetChores.sendPlayerStats();
                    } else {
                        res.badgeSprite.setCurrentTileIndex(1);
                    }
                    res.badgeSprite.setVisible(true);
                    res.pennantNext.clearEntityModifiers();
                    ScaleModifier grow = new ScaleModifier(0.5f, 1.0f, 1.04f, 1.0f, 1.04f, EaseQuadOut.getInstance());
                    ScaleModifier shrink = new ScaleModifier(0.5f, 1.04f, 1.0f, 1.04f, 1.0f, EaseQuadInOut.getInstance());
                    res.pennantNext.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(shrink, grow)));
                } else if (stats.badgeEarned) {
                    res.badgeSprite.setCurrentTileIndex(0);
                    res.badgeSprite.setVisible(true);
                } else {
                    res.badgeSprite.setVisible(false);
                }
            }
            // res.level must be non-null here too. bonusText20 and bonusCoinIcon show only for a
            // solved, bonus-eligible level; otherwise pennantSolution shows on an unsolved level
            // when the top solution button is visible.
            Stats stats = res.level.levelStats;
            if (stats.bonusEligible && stats.solved) {
                bonusText20.setVisible(true);
                bonusCoinIcon.setVisible(true);
                res.pennantSolution.setVisible(false);
            } else {
                bonusText20.setVisible(false);
                bonusCoinIcon.setVisible(false);
                if (!res.level.levelStats.solved) {
                    res.pennantSolution.setVisible(res.solutionButton.isVisible());
                } else {
                    res.pennantSolution.setVisible(false);
                }
            }
            videoButton.setVisible(AdManager.isVideoAvailable());
        }
        // Clearing both removes a slide or fade that is still running, so the new call starts from
        // the current state.
        res.dimRect.clearEntityModifiers();
        res.dialogPanel.clearEntityModifiers();
        // The immediate path sets both visibilities at once and always hides videoButton, even
        // when it is showing the dialog.
        if (immediate) {
            res.dimRect.setVisible(visible);
            res.dialogPanel.setVisible(visible);
            videoButton.setVisible(false);
            return;
        }
        if (visible) {
            // An animated show waits 2 seconds on the game scene's update handlers before sliding,
            // while an animated hide starts at once.
            res.game.registerUpdateHandler(new TimerHandler(2.0f, false, new ITimerCallback(){
             @Override
             public void onTimePassed(TimerHandler timer) {
                 GameHud.slidePanel(visible);
             }
            }));
            return;
        }
        GameHud.slidePanel(visible);
    }

    /**
     * Showing fades the dim layer from 0 to 1 in 0.5 s, then slides the body up from one screen
     * height below sceneTopY in 0.75 s, and pulses the coin after 1.5 s. Hiding goes the other
     * way: the body slides up off the top, then the dim layer fades out and is hidden.
     */
    private static void slidePanel(final boolean visible) {
        final GameResources res = GameResources.getInstance();
        if (visible) {
            res.dimRect.setAlpha(0.0f);
            res.dimRect.setVisible(true);
            res.dimRect.registerEntityModifier(new AlphaModifier(0.5f, 0.0f, 1.0f, EaseSineInOut.getInstance()) {
                @Override
                protected void onModifierFinished(IEntity entity) {
                    res.dialogPanel.setVisible(true);
                    res.dialogPanel.registerEntityModifier(new MoveYModifier(0.75f, GameHud.sceneTopY + GameGlobals.screenHeight, GameHud.sceneTopY, EaseStrongOut.getInstance()));
                    GameHud.pulseActor(res.coinSprite, 1.5f, 1.4f, 1.0f);
                }
            });
            return;
        }
        float topY = GameHud.sceneTopY;
        res.dialogPanel.registerEntityModifier(new MoveYModifier(0.75f, topY, topY - GameGlobals.screenHeight, EaseStrongIn.getInstance()) {
            @Override
            protected void onModifierFinished(IEntity entity) {
                res.dialogPanel.setVisible(false);
                res.dimRect.registerEntityModifier(new AlphaModifier(0.5f, 1.0f, 0.0f, EaseSineInOut.getInstance()) {
                    @Override
                    protected void onModifierFinished(IEntity fadedEntity) {
                        res.dimRect.setVisible(false);
                    }
                });
            }
        });
    }

    /**
     * res.bottomPanel must already exist, because its width sets the wrap and its size centres the
     * text. The text holds up to 200 characters and is centred using its unscaled size.
     */
    static void createBonusMessage() {
        GameResources res = GameResources.getInstance();
        // Any previous text goes through detachSelf first, so repeated calls replace the message
        // instead of stacking a second one.
        if (res.bottomText != null) {
            res.bottomText.detachSelf();
        }
        // The wrap width is divided by the factor later passed to setScale. For a 972-wide
        // panel and a factor of 1.5 it is 615.6 before setScale is applied.
        final float width = res.bottomPanel.getWidth();
        final float baseTextScale = LocaleHelper.getTextScale();
        res.bottomText = new Text(0.0f, 0.0f, res.font, GameTexts.getWatchAdPrompt(), 200, new TextOptions(AutoWrap.WORDS, width * 0.95f / baseTextScale, HorizontalAlign.CENTER), res.getRenderer());

        res.bottomText.setScale(LocaleHelper.getTextScale());
        res.bottomText.setColor(res.textColor);
        res.bottomText.setX((res.bottomPanel.getWidth() - res.bottomText.getWidth()) / 2.0f);
        res.bottomText.setY((res.bottomPanel.getHeight() - res.bottomText.getHeight()) / 2.0f);
        res.bottomPanel.attachChild(res.bottomText);
    }

    /**
     * Same steps as createBonusMessage, but for topPanel and the greeting text, which is why
     * buildUi calls it only after topPanel exists.
     */
    static void createLevelMessage() {
        GameResources res = GameResources.getInstance();
        if (res.topText != null) {
            res.topText.detachSelf();
        }
        final float width = res.topPanel.getWidth();
        final float baseTextScale = LocaleHelper.getTextScale();
        res.topText = new Text(0.0f, 0.0f, res.font, GameTexts.getGreetingText(), 200, new TextOptions(AutoWrap.WORDS, width * 0.95f / baseTextScale, HorizontalAlign.CENTER), res.getRenderer());

        res.topText.setScale(LocaleHelper.getTextScale());
        res.topText.setColor(res.textColor);
        res.topText.setX((res.topPanel.getWidth() - res.topText.getWidth()) / 2.0f);
        res.topText.setY((res.topPanel.getHeight() - res.topText.getHeight()) / 2.0f);
        res.topPanel.attachChild(res.topText);
    }

    /**
     * Both sprites are static fields created by buildUi, so this needs a built HUD.
     */
    static void hideOverlay() {
        fadeOverlay.setVisible(false);
        messageText.setVisible(false);
    }

    /**
     * Both power buttons are reset to 10 and 11 first, so at most one shows its selected index, 14
     * or 15. instance.level must be non-null, because carriedObjectType and getStatus are read
     * without a check.
     */
    static void selectSuperPower(final int superPower) {
        GameGlobals.selectedPower = superPower;
        final GameResources instance = GameResources.getInstance();
        instance.firstPower.setCurrentTileIndex(10);
        instance.secondPower.setCurrentTileIndex(11);
        if (11 == superPower) {
            instance.firstPower.setCurrentTileIndex(14);
            // A nonzero carriedObjectType starts the move animation instead of effect 16, or effect
            // 17 for the second power.
            if (instance.level.carriedObjectType != 0) {
                BoardActions.startMoveAnimation();
            } else {
                BoardActions.playEffectAnimation(16);
            }
            // Selecting the first power plays powerStopSound; selecting the second power or
            // clearing the selection stops it.
            SoundManager.playSound(GameResources.getInstance().powerStopSound);
        } else if (12 == superPower) {
            SoundManager.stopSound(GameResources.getInstance().powerStopSound);
            instance.secondPower.setCurrentTileIndex(15);
            if (instance.level.carriedObjectType != 0) {
                BoardActions.startMoveAnimation();
            } else {
                BoardActions.playEffectAnimation(17);
            }
            // Only the second power highlights the playable tiles.
            TutorialHints.highlightPlayableTiles();
        } else {
            SoundManager.stopSound(GameResources.getInstance().powerStopSound);
            // Clearing the selection plays effect 1 only while the level is at status 0.
            if (instance.level.getStatus() == 0) {
                BoardActions.playEffectAnimation(1);
            }
        }
    }

    /**
     * res.level must be non-null. The index chosen here reaches superPowerIcon through
     * showLevelTransition and animateSuperPower.
     */
    void updateLevelProgress(boolean immediate) {
        Level level = GameResources.getInstance().level;
        // Status 1 is checked first and always shows index 8, whatever the stored solution says.
        if (level.getStatus() == 1) {
            this.showLevelTransition(8);
            return;
        }
        int move = level.getMoveCount();
        // A level already marked offGuide skips the solution check and goes straight to the final
        // index-4 branch.
        if (!level.offGuide) {
            Stats stats = level.levelStats;
            // Progress is checked only when no jet pack and no laser strike was used, and the move
            // just made agrees with the stored solution. It also passes when there are no moves
            // yet, when there is no stored solution, or when the move runs past its end. The size
            // test comes before solutionMoves.get, so that read stays in bounds. eventLog must hold
            // at least move entries.
            if (stats.jetPackUseCount <= 0 && stats.laserStrikeUseCount <= 0 && (move <= 0 || (level.solutionMoves == null || move - 1 >= level.solutionMoves.size() || level.solutionMoves.get(move - 1).equals(level.eventLog.get(move - 1))))) {
                int status;
                // A missing stored solution, or a move at or past its end, yields 99. No branch
                // below matches 99, so no transition is shown. For a solution of 5 moves and move
                // 5, status is 99.
                if (level.solutionMoves != null && move < level.solutionMoves.size()) {
                    status = level.solutionMoves.get(move);
                } else {
                    status = 99;
                }
                if (level.getStatus() == 0) {
                    // Each solution move maps to an index that animateSuperPower finally passes
                    // to superPowerIcon.setCurrentTileIndex. The mapping is -2 to 0, -1 to 2, 0
                    // to 6 or 5, 1 to 1, 2 to 3, 5 to 7 and 7 to 9. Any other value shows
                    // nothing.
                    if (status == -2) {
                        showLevelTransition(0);
                    } else if (status == -1) {
                        showLevelTransition(2);
                    } else if (status == 0) {
                        if (level.carriedObjectType != 0) {
                            showLevelTransition(6);
                        } else {
                            showLevelTransition(5);
                        }
                    } else if (status == 1) {
                        showLevelTransition(1);
                    } else if (status == 2) {
                        showLevelTransition(3);
                    } else if (status == 5) {
                        showLevelTransition(7);
                    } else if (status == 7) {
                        showLevelTransition(9);
                    }
                } else if (level.getStatus() == -3 || level.getStatus() == -2) {
                    showLevelTransition(4);
                }
                return;
            }
        }
        // Once offGuide is set, every later call skips the solution check and lands here with
        // index 4. This method never clears it.
        level.offGuide = true;
        showLevelTransition(4);
    }

    /**
     * The sound plays on every call, but the rest runs only while the level's solutionUses is 0,
     * so a second call in the same level charges nothing and leaves the button as it is.
     */
    void useSolutionPenalty() {
        GameResources res = GameResources.getInstance();
        SoundManager.playSound(GameResources.getInstance().solutionSound);
        Stats stats = res.level.levelStats;
        if (stats.solutionUses == 0) {
            ++stats.solutionUses;
            stats.solutionUseCount = stats.solutionUses;
            // a solution is only charged once per level
            if (LevelNames.currentLevelKey() != GamePrefs.getInstance().getRecentSolutionUsedOn()) {
                // The stored key guards the path count: when this level's key is already stored,
                // the solution is used without a charge.
                GamePrefs.getInstance().addPathCount(-1);
                GamePrefs.getInstance().setRecentSolutionUsedOn(LevelNames.currentLevelKey());
            }
            refreshStatsPanel();
            TutorialHints.updateHints(false);
            updateSolutionButton(true);
        }
    }

    /**
     * The solution counter gets true when the solution was already used on the current level key;
     * the two power counters always get false.
     */
    static void refreshStatsPanel() {
        GameResources res = GameResources.getInstance();
        int pathCount = GamePrefs.getInstance().getPathCount();
        int flightCount = GamePrefs.getInstance().getFlightCount();
        int bombCount = GamePrefs.getInstance().getBombCount();
        MenuBuilder.updateCounterDigits(res.solutionButton, pathCount,
                LevelNames.currentLevelKey() == GamePrefs.getInstance().getRecentSolutionUsedOn());
        MenuBuilder.updateCounterDigits(res.firstPower, flightCount, false);
        MenuBuilder.updateCounterDigits(res.secondPower, bombCount, false);
    }

    /**
     * Gold passes 13 to setCurrentTileIndex. Otherwise the index is 9 when the solution has not
     * been used on this level, and 5 when it has.
     */
    public static void updateSolutionButton(boolean pShowGold) {
        GameResources res = GameResources.getInstance();
        if (pShowGold) {
            res.solutionButton.setCurrentTileIndex(13);
            return;
        }
        if (LevelNames.currentLevelKey() != GamePrefs.getInstance().getRecentSolutionUsedOn()) {
            res.solutionButton.setCurrentTileIndex(9);
            return;
        }
        res.solutionButton.setCurrentTileIndex(5);
    }

    /**
     * In world 1 the power buttons appear from level 26 and the solution button from level 11,
     * while in any other world all three are visible. So world 1 level 10 shows none, and level 11
     * shows only the solution button.
     */
    static void updateSuperPowerButtons() {
        GameResources res = GameResources.getInstance();

        boolean superPowerButtonVisible =
                (GameGlobals.currentWorld != 1) || (GameGlobals.currentLevel >= 26);

        res.firstPower.setVisible(superPowerButtonVisible);
        res.secondPower.setVisible(superPowerButtonVisible);

        boolean solutionButtonVisible = (GameGlobals.currentWorld != 1) || (GameGlobals.currentLevel >= 11);
        res.solutionButton.setVisible(solutionButtonVisible);
    }

    /**
     * The text is re-centred after setText because the new string can have a different width
     * and height.
     */
    static void showCenterMessage() {
        GameHud.messageText.setText(LocalizedStrings.getPleaseWaitText());
        GameHud.messageText.setPosition((GameGlobals.screenWidth - GameHud.messageText.getWidth()) / 2.0f, (GameGlobals.screenHeight - GameHud.messageText.getHeight()) / 2.0f);
        GameHud.fadeOverlay.setVisible(true);
        GameHud.messageText.setVisible(true);
    }

    /**
     * The squeeze keeps y at 1.0 and narrows x to 0.1 over 0.2 s. The tile changes while the icon
     * is thin, and a second 0.2 s modifier widens it back, so the swap reads as a flip.
     */
    private void animateSuperPower(final int superPowerIndex) {
        superPowerIcon.clearEntityModifiers();

        // superPowerIcon.setCurrentTileIndex changes inside the first action's
        // onModifierFinished override, between the values 0.1 and 1.0.
        ScaleModifier shrink = new ScaleModifier(0.2f, 1.0f, 0.1F, 1.0f, 1.0f) {
        @Override
        protected void onModifierFinished(IEntity entity) {
            GameHud.this.superPowerIcon.setCurrentTileIndex(superPowerIndex);
            GameHud.this.superPowerIcon.registerEntityModifier(new ScaleModifier(0.2f, 0.1F, 1.0f, 1.0f, 1.0f));
        }};
        superPowerIcon.registerEntityModifier(shrink);
    }

    static void startCountdown(final int total) {
        // countdownTimer is replaced on every call, and the field only holds the most recent
        // timer; an earlier one still counting is cancelled first.
        GameResources.getInstance().activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (GameHud.countdownTimer != null) {
                    GameHud.countdownTimer.cancel();
                }
                // Built and started inside runOnUiThread, so the Android timer belongs to the UI
                // thread. It ticks every 50 ms over 4000 ms.
                GameHud.countdownTimer = new CountDownTimer(4000L, 50L) {
                    @Override
                    public void onFinish() {
                        GameResources res = GameResources.getInstance();
                        // onFinish writes the exact total, which the last tick may not reach. It
                        // then pulses at the same 1.5 times base scale that buildUi gave the text.
                        res.scoreValue.setText(String.valueOf(total));
                        res.scoreValue.setX((res.dialogPanel.getWidth() - res.scoreValue.getWidth()) / 2.0f);
                        GameHud.pulseActor(res.scoreValue, 0.0f, 1.3f, LocaleHelper.getBaseTextScale() * 1.5f);
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {
                        GameResources res = GameResources.getInstance();
                        // Long arithmetic gives the share of the 4 seconds that has passed: for a
                        // total of 10000 with 1000 ms left, 10000 * 3000 / 4000 is 7500. The text
                        // is recentred on every tick because its width changes.
                        int shown = (int) (total * (4000L - millisUntilFinished) / 4000L);
                        res.scoreValue.setText(String.valueOf(shown));
                        res.scoreValue.setX((res.dialogPanel.getWidth() - res.scoreValue.getWidth()) / 2.0f);
                    }
                }.start();
            }
        });
    }

    /**
     * sidePanel must exist; restoreState and setGuidePanelVisible both go through here.
     */
    void setSidePanelVisible(boolean visible) {
        sidePanel.setVisible(visible);
    }

    // Members the level screen, TutorialHints and BoardActions use on the HUD.

    // The tutorial hint pointer (the pigeon). TutorialHints places it at a tile or at a HUD
    // sprite and moves it between this HUD and the board.
    sprite.Overlay mainPanel = createMainPanel();
    // The layer of the short pointer flashes (LevelScene.addPointerSprite, through hudScene).
    Entity pointerLayer = createLayer();
    // A marker on the HUD that the level screen hides when the board is cleared.
    Entity highlight = createHighlight();
    // Side panel visibility that the level screen restores when it clears the board. A guided
    // replay shows the panel again after the level is built (setGuidePanelVisible).
    static boolean savedState = false;
    // Whether this level is replayed with its solution as guide: the name the level screen reads
    // guidedReplay under, written beside it (GameFlow.reloadScene).
    static boolean isGuidedReplay = false;

    /**
     * Runs during field initialisation, before buildUi. The pigeon is 1.5 units square, animates
     * at 100 ms a frame in a loop, starts hidden, and is among the HUD's first children, so later
     * children are drawn over it.
     */
    private sprite.Overlay createMainPanel() {
        GameResources res = GameResources.getInstance();
        float size = GameGlobals.unitSize * 1.5f;
        sprite.Overlay panel = new sprite.Overlay(0.0f, 0.0f, size, size, res.pigeonRegion, res.getRenderer());
        panel.animate(100, true);
        panel.setVisible(false);
        this.attachChild(panel);
        return panel;
    }

    /**
     * An empty container added to the HUD at construction; it only groups what other classes
     * attach to it.
     */
    private Entity createLayer() {
        Entity layer = new Entity();
        this.attachChild(layer);
        return layer;
    }

    /**
     * Empty, hidden marker entity attached at construction.
     */
    private Entity createHighlight() {
        Entity marker = new Entity();
        marker.setVisible(false);
        this.attachChild(marker);
        return marker;
    }

    /**
     * A guided replay shows the first hint at once.
     */
    void setGuidedReplay(boolean guided) {
        // Passing true calls updateLevelProgress, which needs res.level to be set; passing false
        // does nothing.
        if (guided) {
            updateLevelProgress(true);
        }
    }

    // The level screen unlocks the HUD after a level start and a selection; no HUD button waits
    // on a lock, so there is nothing to release.
    void setLocked(boolean locked) {
    }

    /**
     * Reapplies a saved side-panel visibility.
     */
    void restoreState(boolean sidePanelShown) {
        setSidePanelVisible(sidePanelShown);
    }

    /**
     * Shows or hides the level stats panel in the middle of the screen.
     */
    void showStatsPanel() {
        // Recentres the panel on every call, using its unscaled size, then flips its visibility.
        this.statsPanel.setPosition((GameGlobals.screenWidth - this.statsPanel.getWidth()) / 2.0f,
                (GameGlobals.screenHeight - this.statsPanel.getHeight()) / 2.0f);
        this.statsPanel.setVisible(!this.statsPanel.isVisible());
    }

    /**
     * Stops the result dialog's score count of the previous level.
     */
    static void resetTimer() {
        // Setting the field to null lets startCountdown see that no timer is running.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    static void resetScore() {
        GameResources res = GameResources.getInstance();
        // Sets the dialog score text to "0" when it exists, without recentring it.
        if (res.scoreValue != null) {
            res.scoreValue.setText("0");
        }
    }

    /**
     * No power selected, and the power and solution buttons as the level and the counts allow.
     */
    static void resetButtons() {
        // Clears the selection directly rather than through selectSuperPower, so no effect or
        // sound plays. It then applies the level's visibility rules, the guidedReplay tile and the
        // stored counts.
        GameResources res = GameResources.getInstance();
        GameGlobals.selectedPower = 0;
        res.firstPower.setCurrentTileIndex(10);
        res.secondPower.setCurrentTileIndex(11);
        updateSuperPowerButtons();
        updateSolutionButton(guidedReplay);
        refreshStatsPanel();
    }

    /**
     * Shows the counters of a new level.
     */
    static void bindLevel(Level level, boolean animate) {
        // Order matters. For counter modes 0 and 1, with res.level set, refreshCounterDigits calls
        // showScoreDigits, which resets centralButton's tile to 0 or 7 after refreshLifeCounter
        // has chosen one. updateStarDisplay uses the level passed in, while the counters read
        // res.level.
        refreshLifeCounter();
        refreshCounterDigits();
        updateStarDisplay(level, animate);
    }

    /**
     * stepsValue is updated without recentring, and the central digits are refreshed from
     * res.level.
     */
    static void setMoves(int moves) {
        GameResources res = GameResources.getInstance();
        if (res.stepsValue != null) {
            res.stepsValue.setText(String.valueOf(moves));
        }
        refreshCounterDigits();
    }

    /**
     * Builds the texts of the top and bottom panels again, in the current language.
     */
    static void updateLabels() {
        // Both calls detach the old texts first, so repeated calls leave one text in each panel.
        createLevelMessage();
        createBonusMessage();
    }

    /**
     * The side panel shows the next move of a guided replay.
     */
    static void setGuidePanelVisible(boolean visible) {
        // Needs a HUD stored in res.hud.
        GameResources.getInstance().hud.setSidePanelVisible(visible);
    }

    /**
     * Shows or hides the result dialog.
     */
    static void setResultPanelVisible(boolean visible, boolean immediate) {
        // Passes both arguments straight to setResultDialogVisible.
        setResultDialogVisible(visible, immediate);
    }
}
