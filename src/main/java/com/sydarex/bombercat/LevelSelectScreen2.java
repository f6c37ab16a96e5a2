/*
 * Builds the season-select scene: six tile sprites side by side, one per season with the sixth
 * tagged "construction", each carrying a progress label. A pulsing marker sits on the tile of the
 * current page. Tile taps use LevelScrollListener's static flags: a tap on the centered tile opens
 * that season unless it is locked, and a tap on another tile scrolls to it. refreshLevelLabels is
 * static, so other screens and debug actions can update tile frames and progress text from
 * LevelProgress once the tiles exist.
 */
package com.sydarex.bombercat;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.modifier.ease.EaseQuadInOut;
import org.andengine.util.modifier.ease.EaseQuadOut;

class LevelSelectScreen2 extends Scene {

	private void buildSeasonTiles() {
		final GameContext ctx = GameContext.getInstance();
		if (ctx.previousScene != null) {
			setBackground(ctx.previousScene);
		}
		setBackgroundEnabled(true);

		// screenWidth is halved as an integer, so with screenWidth 800 and seasonPage 2 the
		// indicator sits at x = 400 * 2 + 400 = 1200.
		attachChild(ctx.centerIndicator = new Entity(GameGlobals.screenWidth / 2 * GameGlobals.seasonPage + GameGlobals.screenWidth / 2, GameGlobals.screenHeight / 2));

		// In portrait, with a width of 800 and fontScale 1, tiles are 560 px square with a 40 px
		// gap.
		GameGlobals.seasonTileWidth = GameGlobals.screenWidth * 0.7F * GameGlobals.fontScale;
		GameGlobals.seasonTileHeight = GameGlobals.screenWidth * 0.7F * GameGlobals.fontScale;
		GameGlobals.seasonTileGap = GameGlobals.screenWidth * 0.05F;
		// In landscape (portrait false), sizes come from the screen height instead, so a height of
		// 720 gives 396 px buttons and a 36 px gap.
		if (!GameGlobals.portrait) {
			GameGlobals.seasonTileWidth = GameGlobals.screenHeight * 0.55F;
			GameGlobals.seasonTileHeight = GameGlobals.screenHeight * 0.55F;
			GameGlobals.seasonTileGap = GameGlobals.screenHeight * 0.05F;
		}
		// Pitch between button origins is one button width plus seasonTileGap.
		float seasonWidth = GameGlobals.seasonTileWidth + GameGlobals.seasonTileGap;

		// The first tile is centered horizontally; vertical centering uses only 80 percent of the
		// tile height.
		float left = (GameGlobals.screenWidth - GameGlobals.seasonTileWidth) / 2;
		float top = (GameGlobals.screenHeight - GameGlobals.seasonTileHeight * 0.8F) / 2;

		ctx.seasonTiles = new TiledSprite[6];

		for (int i = 0; i < ctx.seasonTiles.length; i++) {
			final int j = i;
			// Tile i starts i pitches to the right; with 560 px tiles and a 40 px gap, tile 2
			// starts 1200 px right of tile 0.
			ctx.seasonTiles[i] = new TiledSprite(left + seasonWidth * j, top, GameGlobals.seasonTileWidth, GameGlobals.seasonTileHeight,
					ctx.buttonRegion, ctx.getRenderer()) {

				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
						final float pTouchAreaLocalY) {
					// While a dialog is shown, tiles ignore touches.
					if (StageScreen.dialogShown) {
						return false;
					}
					if (pSceneTouchEvent.isActionDown()) {
						// The down records this tile's tag and arms the press; an up with no armed
						// down is ignored, and the flag is cleared on the first up.
						GameGlobals.lastTouchTag = getUserData().toString();
						LevelScrollListener.pressArmed = true;
						return false;
					} else if (pSceneTouchEvent.isActionUp()) {
						if (!LevelScrollListener.pressArmed) {
							return false;
						} else {
							LevelScrollListener.pressArmed = false;
						}
						// Acts only if no drag happened since the down and the up lands on the
						// tile that received the down.
						if (!LevelScrollListener.moved && GameGlobals.lastTouchTag.equals(getUserData().toString())
								&& GameGlobals.lastTouchTag.equals(getUserData().toString())) {
							if (GameGlobals.seasonPage == j) {
								// Season numbers are j + 1. The sixth tile always reports coming
								// soon because its tag is "construction", whether or not its world
								// is locked.
								if (LevelProgress.isWorldLocked(j + 1) || getUserData().toString().equals("construction")) {
									if (j == 5) {
										Logger.showToast(LocalizedStrings.getComingSoonLabel());
									} else {
										Logger.showToast(LocalizedStrings.getSeasonLockedText());
									}
									SoundManager.playSound(GameContext.getInstance().failSound);
								} else {
									// Dragging is disabled before switching, so the season strip
									// does not scroll while the level grid is shown.
									LevelScrollListener.dragDisabled = true;
									GameGlobals.seasonNumber = j + 1;
									ObjectSprites.loadSeasonMap(GameGlobals.seasonNumber);
									GameFlow.showLevelGrid();
									ctx.engine.setScene(ctx.mainLayer);
									SoundManager.playSound(GameContext.getInstance().successSound);
								}
								return true;
							} else {
								// Tapping a neighbouring season scrolls to it instead of opening it
								ctx.scrollListener.resetDrag();
								LevelSelector.selectSeason(j);
								return true;
							}
						}
					} else {
						pSceneTouchEvent.isActionMove();
					}
					return false;
				}
			};
			// The tag holds the season number as text, or "construction" for the sixth tile; taps
			// and refreshLevelLabels both read it.
			if (j == 5) {
				ctx.seasonTiles[j].setUserData("construction");
			} else {
				ctx.seasonTiles[j].setUserData(String.valueOf(j + 1));
			}
			attachChild(ctx.seasonTiles[j]);
			registerTouchArea(ctx.seasonTiles[j]);

			// With seasonTileWidth 560 and fontScale 1, labelInset is 33.6, which places the label
			// at (40.32, 33.6).
			float labelInset = GameGlobals.seasonTileWidth * 0.06F;
			labelInset = labelInset * GameGlobals.fontScale * GameGlobals.fontScale;

			// The letter label holds up to 3 characters and stays hidden both here and in
			// refreshLevelLabels.
			Text letterLabel = new Text(labelInset * 1.2F, labelInset, ctx.font, LevelFiles.toLetters(j + 1),
					3, ctx.getRenderer());
			// Child ids 1 and 2 are how refreshLevelLabels finds these labels through
			// getChildByTag.
			letterLabel.setTag(1);
			letterLabel.setScale(ScreenUtils.getBaseTextScale()  *1.5F);
			letterLabel.setColor(ctx.seasonLabelColor);
			letterLabel.setVisible(false);
			ctx.seasonTiles[j].attachChild(letterLabel);

			// The capacity is 20 characters (120 / 6). "60/60" is only the starting text;
			// refreshLevelLabels replaces and re-centers it.
			Text progressLabel = new Text(GameGlobals.seasonTileWidth  * 0.4F, GameGlobals.seasonTileHeight * 200 / 256,
					ctx.font, "60/60",
					120 / 6, ctx.getRenderer());
			progressLabel.setTag(2);
			progressLabel.setScale(ScreenUtils.getBaseTextScale() );
			progressLabel.setColor(ctx.seasonLabelColor);
			ctx.seasonTiles[j].attachChild(progressLabel);
		}

		float markerScale = GameGlobals.seasonTileWidth * 0.4F;
		// The marker is 40 percent of the tile and centered on it: a 560 px tile gives a 224 px
		// marker at (168, 168).
		ctx.selectionMarker = new TiledSprite((GameGlobals.seasonTileWidth - markerScale) / 2, (GameGlobals.seasonTileHeight - markerScale) / 2, markerScale, markerScale,
				ctx.selectionRegion, ctx.getRenderer());
		ctx.selectionMarker.setCurrentTileIndex(19);

		// Pop in once, then pulse slightly forever
		ScaleModifier popIn = new ScaleModifier(0.25F, 0, 1, 0, 1, EaseQuadOut.getInstance());
		ScaleModifier grow = new ScaleModifier(0.5F, 1, 1.04F, 1, 1.04F, EaseQuadOut.getInstance());
		ScaleModifier shrink = new ScaleModifier(0.5F, 1.04F, 1, 1.04F, 1, EaseQuadInOut.getInstance());
		// The pop-in runs once from scale 0 to 1; after it, the shrink-grow pair loops between
		// 1.04 and 1 every second.
		ctx.selectionMarker.registerEntityModifier(new SequenceEntityModifier(popIn, new LoopEntityModifier(new SequenceEntityModifier(shrink, grow))));

		// An out-of-range seasonPage throws here and is swallowed, which leaves the marker
		// unattached.
		try {
			// The marker is a child of the current page's tile, so it moves with that tile.
			ctx.seasonTiles[GameGlobals.seasonPage].attachChild(ctx.selectionMarker);
		} catch (Exception e) {
		}

	}

	/**
	 * Reads ctx.seasonTiles, so a LevelSelectScreen2 must have been built first.
	 */
	public static void refreshLevelLabels() {
		GameContext ctx = GameContext.getInstance();
		// Uses the array length, so it covers all six tiles built by buildSeasonTiles.
		int count = ctx.seasonTiles.length;
		for (int i = 0; i < count; i++) {
			int season = i + 1;
			int progress = 0;
			boolean construction = false;
			// setCurrentTileIndex gets 7 for the construction tile, 0 for a locked season and
			// the season number otherwise.
			if (ctx.seasonTiles[i].getUserData().toString().equals("construction")) {
				construction = true;
				ctx.seasonTiles[i].setCurrentTileIndex(7);
			} else {
				try {
					// If the tag does not parse, season stays i + 1.
					season = Integer.parseInt(ctx.seasonTiles[i].getUserData().toString());
				} catch (Exception e) {
				}
				if (LevelProgress.isWorldLocked(season)) {
					ctx.seasonTiles[i].setCurrentTileIndex(0);
				} else {
					ctx.seasonTiles[i].setCurrentTileIndex(season);
				}

				// Progress is read only for real seasons; the construction tile keeps 0.
				progress = LevelProgress.getWorldStageLimit(season);
				Text letterLabel = (Text) ctx.seasonTiles[i].getChildByTag(1);
				if (letterLabel != null) {
					letterLabel.setVisible(false);
				}
			}

			Text progressLabel = (Text) ctx.seasonTiles[i].getChildByTag(2);
			if (progressLabel != null) {
				try {
					if (construction) {
						progressLabel.setText(LocalizedStrings.getComingSoonLabel().toUpperCase());
						progressLabel.setColor(ctx.seasonLabelColor);
						// Centers the label horizontally, with its vertical center at 212/256 of
						// the tile height; a 560 px tile puts that center at 463.75.
						progressLabel.setPosition((GameGlobals.seasonTileWidth - progressLabel.getWidth()) / 2, GameGlobals.seasonTileHeight * 212 / 256 - progressLabel.getHeight() / 2);
					}
					else if (progress > 0) {
						// Shows the limit minus one: a limit of 13 displays "12/60". A limit of 0
						// or less falls to a grey "0/60".
						progressLabel.setText((progress - 1) + "/60");
						progressLabel.setColor(ctx.seasonLabelColor);
						progressLabel.setPosition((GameGlobals.seasonTileWidth - progressLabel.getWidth()) / 2, GameGlobals.seasonTileHeight * 212 / 256 - progressLabel.getHeight() / 2);
					} else {
						progressLabel.setText("0/60");
						progressLabel.setColor(0.4F, 0.4F, 0.4F);
						progressLabel.setPosition((GameGlobals.seasonTileWidth - progressLabel.getWidth()) / 2, GameGlobals.seasonTileHeight * 212 / 256 - progressLabel.getHeight() / 2);
					}
				} catch (Exception e) {
				}
			}

		}

	}

	LevelSelectScreen2() {
		buildSeasonTiles();
	}

}
