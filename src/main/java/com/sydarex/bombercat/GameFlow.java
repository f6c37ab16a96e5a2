package com.sydarex.bombercat;

import android.view.VelocityTracker;

/**
 * Screen switches for the game. Each one copies screenId into previousScreenId as the screen being
 * left, holds screenId at 0 while switching, and sets the new id last: level 1, editor 2, seasons
 * 3, level grid 4, shop 5, credits 6.
 */
public class GameFlow
 {	
	
	
	static void showLevel()
	{
		GameContext context = GameContext.getInstance();
		// Record the screen being left before screenId is cleared. Later steps, such as the page
		// check in showLevelGrid, read previousScreenId.
		GameGlobals.previousScreenId = GameGlobals.screenId;
		GameGlobals.screenId = 0;
		context.camera.setChaseEntity(null);

		if( GameGlobals.showDebugNavigation )
		{
			context.hud = new GameHud( context.activity );
			context.joinHud( context.hud );
			MenuBuilder.buildMenuButtons( context.activity, context.hud );
		}

		// A year of birth of 0 means the profile has none yet. The start scene is shown instead of
		// the HUD, plus the privacy dialog if it has not been agreed.
		if (0 == ProfileManager.getInstance().getYearOfBirth())
		{
			context.camera.setHUD(context.startScene);
			context.gameLayer.setOnSceneTouchListener(context.startLayer);
			if (!ProfileManager.getInstance().isPrivacyAgreed())
			{
				StageScreen.showDialogForAction(17);
			}
		}
		else
		{
			context.gameLayer.setOnSceneTouchListener(context.hudLayer);
			context.camera.setHUD(context.hud);
		}

		GameGlobals.setInputAllowed(true);

		context.gameLayer.leftPanel.setVisible(false);
		context.gameLayer.rightPanel.setVisible(false);
		
		SoundManager.pauseMenuMusic();
		SoundManager.playMusic( true );
		
		AdManager.showBanner();

		GameGlobals.screenId = 1;
	}
	
	static void showLevelGrid()
	{
		GameContext context = GameContext.getInstance();
		GameGlobals.previousScreenId = GameGlobals.screenId;
		GameGlobals.screenId = 0;

		context.levelGridTracker = VelocityTracker.obtain();
		context.velocityTracker = context.levelGridTracker;

		context.camera.setChaseEntity(null);
		
		// Coming back from the shop (id 5) keeps the current page. Any other origin resets it to
		// the stored difficulty.
		if (5 != GameGlobals.previousScreenId)
		{
			GameGlobals.levelGridPage = LevelProgress.getDifficulty();
		}
		
		// Centre the camera on the page: x = width * page + width / 2, so width 800 and page 2
		// give 1800.
		context.camera.setCenterDirect((GameGlobals.screenWidth * GameGlobals.levelGridPage) + (GameGlobals.screenWidth / 2.0f), GameGlobals.screenHeight / 2.0f);
		context.camera.setZoomFactorDirect( 1.0f );

		PageDragListener.pendingTurn = false;
		PageDragListener.isLocked = false;
		
		context.mainLayer.setOnSceneTouchListener( context.mainMenuContent );
		context.menuScreen.reset();
		BoardScreen.refreshStats();
		context.camera.setHUD( context.menuScreen );
		context.engine.setScene( context.mainLayer );
		
		SoundManager.pauseMusic();
		SoundManager.playMenuMusic( true );

		GameGlobals.bonusActive = false;
		
		AdManager.hideBanner();
		
		GameGlobals.screenId = 4;
	}
	
	static void showSeasons()
	{
		GameContext context = GameContext.getInstance();
		GameGlobals.previousScreenId = GameGlobals.screenId;
		GameGlobals.screenId = 0;

		context.seasonsTracker = VelocityTracker.obtain();
		context.velocityTracker = context.seasonsTracker;
		
		context.camera.setChaseEntity(null);
		// Pages here are spaced by seasonTileWidth + seasonTileGap, not by the screen width.
		context.camera.setCenterDirect(((GameGlobals.seasonTileWidth + GameGlobals.seasonTileGap) * GameGlobals.seasonPage) + (GameGlobals.screenWidth / 2.0f), GameGlobals.screenHeight / 2.0f);
		context.camera.setZoomFactorDirect( 1.0f );

		LevelScrollListener.dragDisabled = false;

		context.levelSelectLayer.setOnSceneTouchListener( context.levelSelectChild );
		context.camera.setHUD( context.levelSelectScreen );
		LevelSelectScreen2.refreshLevelLabels();
		context.levelSelectScreen.reset();
		context.engine.setScene( context.levelSelectLayer );
		
		SoundManager.pauseMusic();
		SoundManager.playMenuMusic( true );
		GameGlobals.bonusActive = false;
		
		AdManager.hideBanner();

		GameGlobals.screenId = 3;
	}
	
	static void showShop()
	{
		GameContext context = GameContext.getInstance();
		GameGlobals.previousScreenId = GameGlobals.screenId;
		GameGlobals.screenId = 0;

		BillingManager.queryProducts();
		context.camera.setChaseEntity(null);
		
		context.shopTracker = VelocityTracker.obtain();
		context.velocityTracker = context.shopTracker;
		
		context.camera.setCenterDirect((GameGlobals.screenWidth * GameGlobals.shopPage) + (GameGlobals.screenWidth / 2.0f), GameGlobals.screenHeight / 2.0f);
		context.camera.setZoomFactorDirect(1.0f);

		DragScrollController.locked = false;

		context.shopLayer.setOnSceneTouchListener(context.shopContent);
		context.shopScreen.reset();
		ShopScreen.refreshHintButtons();
		ShopScreen.refreshShopPages();
		context.camera.setHUD(context.shopScreen);
		context.engine.setScene(context.shopLayer);
		
		GameGlobals.screenId = 5;
		
		AdManager.hideBanner();
		
		SoundManager.playSound( context.bonusSound );
	}

	/**
	 * shopPage must be set first, because showShop centres the camera on it.
	 */
	static void showShopAt( int pageIndex )
	{
		GameGlobals.shopPage = pageIndex;
		GameFlow.showShop();
	}
	
	static void showEditor()
	{
		GameContext context = GameContext.getInstance();
		GameGlobals.previousScreenId = GameGlobals.screenId;
		GameGlobals.screenId = 0;

		context.gameLayer.setOnSceneTouchListener(context.menuLayer);
		context.editorMenu = new EditorMenu(context.activity);

		if( GameGlobals.showDebugNavigation )
		{
			MenuBuilder.buildMenuButtons( context.activity, context.editorMenu );
		}

		context.camera.setHUD( context.editorMenu );

		GameGlobals.levelZoom = ObjectSprites.getCameraZoom( context.level.width, context.level.height );
		context.camera.setZoomFactorDirect( GameGlobals.levelZoom );
		GameGlobals.setInputAllowed(false);

		context.gameLayer.showEditorPanels();

		AdManager.hideBanner();

		GameGlobals.screenId = 2;
	}
	
	static void showCredits()
	{
		GameContext context = GameContext.getInstance();
		GameGlobals.previousScreenId = GameGlobals.screenId;
		GameGlobals.screenId = 0;
		context.camera.setChaseEntity(null);
		context.camera.setCenterDirect( GameGlobals.screenWidth / 2.0f, GameGlobals.screenHeight / 2.0f );
		context.camera.setZoomFactorDirect( 1.0f );
		context.camera.setHUD( context.creditsHud );
		context.engine.setScene( context.creditsScene );
		
		AdManager.hideBanner();
		
		GameGlobals.screenId = 6;
	}
	
	/**
	 * showLevel runs first so the HUD refreshes below act on the level HUD it set up.
	 */
	static void openStartScreen()
	{
		GameContext context = GameContext.getInstance();
		showLevel();
		TutorialHints.updateHints(false);
		GameGlobals.setCounterMode( 0 );
		GameHud.refreshLifeCounter();
		GameHud.refreshCounterDigits();
		GameHud.refreshStatsPanel();
		GameHud.updateStarDisplay( GameContext.getInstance().level, false );
		GameHud.selectSuperPower( 0 );
		GameHud.updateSuperPowerButtons();
		GameHud.updateSolutionButton(GameHud.guidedReplay);
		BoardActions.chooseAnimation( null );
		Level level = context.level;
		GameGlobals.levelZoom = ObjectSprites.getCameraZoom(level.width, level.height);
		context.camera.setZoomFactorDirect( GameGlobals.levelZoom );
		BoardActions.moveCamera( new Pair( 0, 0 ), new Pair( 0, 0 ), true );
		context.engine.setScene( context.gameLayer );
	}
	
	/**
	 * levelNumber steps while it is below 60, so 60 is the last index reached in a season. After
	 * season 5 the seasons screen opens on season page 5.
	 */
	static void advanceLevel()
	{
		// next level in the current season.

		if( GameGlobals.levelNumber < 60 )
		{
			++ GameGlobals.levelNumber;
			GameFlow.restartScene();
		}
		else
		{
			// next season.
			if( GameGlobals.seasonNumber < 5 )
			{
				++ GameGlobals.seasonNumber;
				GameGlobals.levelNumber = 1;	
				ObjectSprites.loadSeasonMap( GameGlobals.seasonNumber );
				GameFlow.restartScene();
			}
			else
			{
				// no new levels - end of the game.
				GameGlobals.seasonPage = 5;
				GameContext.getInstance().levelSelectScreen.refreshSeasonButtons();
				GameFlow.showSeasons();
			}
		}
	}
	
	/**
	 * The flag is stored in GameHud.guidedReplay right away. The rebuild itself runs later on the
	 * engine (reloadLevel), clearing the solver layer too.
	 */
	static void reloadScene( final boolean guided )
	{
		GameHud.guidedReplay = guided;
		GameHud.isGuidedReplay = GameHud.guidedReplay;
		GameFlow.reloadLevel( true );
	}
	
	static void restartScene()
	{
		GameFlow.reloadScene( false );
	}

	/**
	 * The level is rebuilt on the engine, with input closed until it finishes; demo clears the
	 * solver layer as LevelScene.clearLayers says. The editor's reload after a save
	 * (LevelScene.saveCurrentLevel) starts no guided replay.
	 */
	static void reloadLevel( final boolean demo )
	{
		final GameContext context = GameContext.getInstance();
		context.engine.runOnUpdateThread( new Runnable()
		{
			@Override
			public void run()
			{
				GameGlobals.setInputAllowed(false);
				context.gameLayer.clearBoard(demo);
				context.gameLayer.loadLevel(GameGlobals.seasonNumber, GameGlobals.levelNumber);
				GameGlobals.setInputAllowed(true);
			}
		});
	}

	// Other names the callers use.
	static void restartLevel()
	{
		restartScene();
	}
}
