/*
 * Builds, redraws and clears the board of a grid puzzle level as a layered scene, and runs the
 * level solver and generator for the editor. startLevel runs a fixed sequence: it sets the world
 * and level, reads the level text into the shared GameResources.level, picks a stored solution,
 * re-attaches the persistent player, flag and cursor nodes, builds cell, wall and object sprites,
 * then resets zoom, scrolling and the HUD. Layer nodes are created once in the constructor and
 * emptied by clearLayers and detachBoardLayers. Effect sprites remove themselves on a timer, and
 * worker-thread solver results are posted to the engine's update thread.
 */
package com.sydarex.bombercat;

import android.opengl.GLES20;
import android.os.Environment;

import easing.EaseInQuad;
import easing.EaseOutBack;
import easing.EaseOutQuad;
import emitter.RectangleEmitter;
import entity.Node;
import input.TouchEvent;
import motion.DelayMotion;
import motion.LoopMotion;
import motion.MoveByMotion;
import motion.MoveYMotion;
import motion.RotateMotion;
import motion.ScaleMotion;
import motion.SequenceMotion;
import org.andengine.entity.Entity;
import particle.ParticleSystem;
import particlefx.AlphaModifier;
import particlefx.LifetimeInitializer;
import particleinit.AccelerationInitializer;
import particleinit.RotationInitializer;
import particleinit.ScaleInitializer;
import particleinit.VelocityInitializer;
import scene.BaseScene;
import sprite.Actor;
import sprite.Overlay;
import sprite.Sprite;
import text.TextLabel;
import text.TextOptions;
import texture.TextureRegion;
import texture.TileSet;
import timer.Action;
import timer.ActionCallback;
import util.RandomUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

/**
 * State is split between these fields, which hold the scene's layer nodes and persistent sprites,
 * and the GameResources singleton, which holds the current level, textures and engine that every
 * method reads.
 */
class LevelScene extends BaseScene {
	/**
	 * Shows the solver's step count or "?" while a search runs; it is the same object as
	 * solverLabel and stays null until createStatusLabel runs.
	 */
	TextLabel stepLabel;
	/**
	 * Sized like a cell sprite from buildCell. It lives in spikeLayer, so resetBoard and
	 * redrawBoard attach it again after that layer is emptied.
	 */
	Sprite cursor;
	/**
	 * Each layer node below is created and attached by initLayers. clearLayers and
	 * detachBoardLayers empty them, except overlayLayer, which keeps its border labels between
	 * levels.
	 */
	Node effectLayer;
	Node particleLayer;
	Node barrelLayer;
	Node tileLayer;
	Node spikeLayer;
	Node decorLayer;
	Node bombLayer;
	Node itemLayer;
	Node markerLayer;
	Node trailLayer;
	Node playerLayer;
	Node explosionLayer;
	Node overlayLayer;
	Node solverLayer;
	Node hazardLayer;
	/**
	 * Holds the touchable player overlay and the hidden discs strip. clearLayers only hides it,
	 * and resetBoard resets its transform and re-attaches it.
	 */
	Node playerGroup;
	/**
	 * Holds the exit overlay. resetBoard hides it when a level starts.
	 */
	Node flagGroup;
	/**
	 * The one touchable secret barrel made by addEntity. detachBoardLayers unregisters its touch
	 * area and sets this back to null.
	 */
	Sprite secretBarrel;
	Node prevPlayer;
	/**
	 * clearLayers detaches this sprite and sets it back to null.
	 */
	Sprite hoverSprite;
	/**
	 * Rebuilt by buildSparkEmitter each time resetBoard runs; clearLayers removes it together with
	 * the rest of effectLayer.
	 */
	ParticleSystem sparkEmitter;
	RectangleEmitter sparkArea;
	/**
	 * Taken from Companion.getSprite when createPlayerUi runs.
	 */
	Overlay companion;

	/**
	 * Scatters 50 spark actors over the board and the margins around it, each bobbing up and down.
	 * The frame and the bob distance depend on the level page.
	 */
	private void spawnSparks() {
		GameResources res = GameResources.getInstance();
		Pair<Integer> bounds = GameHelper.getScaledSize(60);
		final int page = GameGlobals.getLevelPage();
		// Bob distance is the spark height over 20, times the page capped at 3. A scaled height of
		// 40 on page 2 gives 40 / 20 * 2 = 4, and page 3 or higher gives 6.
		final float factor = bounds.getSecond() / 20.0f * Math.min(page, 3);
		for (int i = 0; i < 50; i++) {
			// x runs from two spark widths left of the board to one spark width past its right
			// edge.
			final float x = RandomUtil.randomInt(-bounds.getFirst() * 2, GameGlobals.cellWidth * res.level.width + bounds.getFirst());
			// y reaches half a screen above and below the board, so sparks still cover the screen
			// when the board is scrolled.
			final float y = RandomUtil.randomFloat(-GameGlobals.screenHeight * 0.5f, GameGlobals.cellHeight * res.level.height + GameGlobals.screenHeight * 0.5f);
			Actor entity = new Actor(x, y, bounds.getFirst(), bounds.getSecond() / 4.0f, res.sparkTiles, res.getVertexBuffer());
			// Page 3 uses frame 3 and page 2 frame 1; any other page, including pages above 3,
			// uses frame 0.
			if (3 == page) {
				entity.setFrame(3);
			} else if (2 == page) {
				entity.setFrame(1);
			} else {
				entity.setFrame(0);
			}
			// Moves by +factor over 3 s and back by the same amount, so each 6 s loop ends where
			// it started and the sparks do not drift away.
			LoopMotion action = new LoopMotion(new SequenceMotion(
				new MoveByMotion(3.0f, 0.0f, factor),
				new MoveByMotion(3.0f, 0.0f, -factor)
			));
			entity.addMotion(action);
			particleLayer.attachChild(entity);
		}
	}
	/**
	 * Prepares the board's non-tile parts for a new level. spawnSparks and buildSparkEmitter read
	 * res.level, so the new level must already be stored, as startLevel does by calling readLevel
	 * first.
	 */
	private void resetBoard() {
		playerGroup.setVisible(true);
		playerGroup.setRotation(0.0f);
		playerGroup.setScale(1.0f);
		// clearLayers empties playerLayer, so the group has to be attached again for every level.
		playerLayer.attachChild(playerGroup);
		flagGroup.setVisible(false);
		playerLayer.attachChild(flagGroup);
		cursor.setVisible(false);
		cursor.setZIndex(0);
		spikeLayer.attachChild(cursor);
		spawnSparks();
		buildSparkEmitter();
		GameResources res = GameResources.getInstance();
		// The background is chosen by the level page, loaded first and then set on the scene.
		res.loadBackground(GameGlobals.getLevelPage());
		setBackground(res.background);
	}
	/**
	 * Creates row and column number labels 0 to 49 in overlayLayer, one along the top edge and one
	 * along the left edge per index. The count is fixed and does not depend on the level size.
	 */
	private void buildBorders() {
		// One tile step in screen units: the diagonal step (1, 1) for a square grid, or the step
		// along one axis (1, 0) for an isometric one.
		Pair<Integer> tileSize = GameHelper.toScreenPosition(new Pair<Integer>(1, 1));
		if (GameGlobals.isometric) {
			tileSize = GameHelper.toScreenPosition(new Pair<Integer>(1, 0));
		}
		for (int i = 0; i < 50; i++) {
			// Row 0, column i: the label for column i. On a square grid it is centred over the
			// tile and lifted by its own height plus 10.
			TextLabel p = createLabel(0, i, i);
			p.setScale(ScreenUtils.getTextScale());
			if (!GameGlobals.isometric) {
				p.setX(p.getX() - p.getWidth() / 2.0f + tileSize.getFirst() / 2);
				p.setY(p.getY() - p.getHeight() - 10.0f);
			} else {
				p.setX(p.getX() + tileSize.getFirst() * 3 / 2);
				p.setY(p.getY() - p.getHeight() / 2.0f);
			}
			overlayLayer.attachChild(p);
			
			// Row i, column 0: the label for row i. On a square grid it sits its width plus 10
			// left of the tile and is centred on the tile's height.
			p = createLabel(i, 0, i);
			p.setScale(ScreenUtils.getTextScale());
			if (!GameGlobals.isometric) {
				p.setX(p.getX() - p.getWidth() - 10.0f);
				p.setY(p.getY() - p.getHeight() / 2.0f + tileSize.getSecond() / 2);
			} else {
				p.setX(p.getX() - p.getWidth() + tileSize.getFirst() / 2);
				p.setY(p.getY() - p.getHeight() / 2.0f);
			}
			overlayLayer.attachChild(p);
		}
		overlayLayer.setVisible(true);
	}
	/**
	 * Runs first in the constructor, because initPanels moves overlayLayer and solverLayer, which
	 * are created here.
	 */
	private void initLayers() {
		GameResources res = GameResources.getInstance();
		// The background is set here only if one is already loaded; resetBoard sets it again for
		// each level.
		if (null != res.background) {
			setBackground(res.background);
		}
		setBackgroundEnabled(true);
		effectLayer = new Node();
		attachChild(effectLayer);
		particleLayer = new Node();
		attachChild(particleLayer);
		barrelLayer = new Node();
		attachChild(barrelLayer);
		tileLayer = new Node();
		attachChild(tileLayer);
		spikeLayer = new Node();
		attachChild(spikeLayer);
		bombLayer = new Node();
		attachChild(bombLayer);
		itemLayer = new Node();
		attachChild(itemLayer);
		decorLayer = new Node();
		attachChild(decorLayer);
		markerLayer = new Node();
		attachChild(markerLayer);
		trailLayer = new Node();
		attachChild(trailLayer);
		playerLayer = new Node();
		attachChild(playerLayer);
		explosionLayer = new Node();
		attachChild(explosionLayer);
		solverLayer = new Node();
		attachChild(solverLayer);
		hazardLayer = new Node();
		attachChild(hazardLayer);
		overlayLayer = new Node();
		attachChild(overlayLayer);

		// Each scene gets a fresh touch handler and scroll state, stored in the shared resources
		// where other classes reach them.
		res.touchHandler = new TouchInputHandler();
		res.scrollState = new ScrollState();
	}
	/**
	 * The label is placed at the tile's screen position; buildBorders shifts it afterwards using
	 * its scaled size.
	 */
	private TextLabel createLabel(int row, int column, int number) {
		GameResources res = GameResources.getInstance();
		// The Pair is (column, row); number is only the printed text.
		Pair<Integer> pos = GameHelper.toScreenPosition(new Pair<Integer>(column, row));
		return new TextLabel(pos.getFirst(), pos.getSecond(), res.font, String.valueOf(number), 3, new TextOptions(), res.engine.getVertexBufferManager());
	}
	/**
	 * Creates sprites for every cell of the current level, then for the free-standing entities.
	 * Cells are stored as cells[row][column]; the loop walks columns on the outside and rows on
	 * the inside.
	 */
	private void buildTiles() {
		Level l = GameResources.getInstance().level;
		GameHelper.prepareBoard();
		for (int i = 0; i < l.width; i++) {
			for (int j = 0; j < l.height; j++) {
				Tile t = l.cells[j][i];
				
				if (null == t) {
					continue;
				}

				// A cell type or entity type of 0 means there is nothing to draw for that part of
				// the tile.
				if (0 != t.getCellType()) {
					buildCell(t.getCellType(), j, i);
				}
				if (0 != t.getEntityType()) {
					addCellEntity(t.getEntityType(), t.getEntityVariant(), t.getEntityRotation(), t.getEntityLayer(), j, i);
				}
			}
		}
		
		// Sorting happens once after all cells exist, so the z-indexes set by buildCell decide the
		// stacking order.
		tileLayer.sortChildren();
		
		// Free-standing entities come last. Their sprites go into other layers, so the sort above
		// does not include them.
		for (TileInfo info : l.entities) {
			addEntity(info);
		}
	}
	/**
	 * The file name comes from GameGlobals.currentWorld and currentLevel, so startLevel sets both
	 * before calling this method.
	 */
	private Level readLevel() {
		Level level = new Level();

		final String fileName = LevelFiles.getFileName(GameGlobals.currentWorld, GameGlobals.currentLevel);
		if (GameGlobals.debug) GameGlobals.log("loadLevelFromFile: " + fileName);
		BufferedReader reader = null;

		try {
			// With external storage the file is read from a "Bombito" folder; otherwise it is
			// opened from the app's assets. Both are decoded as UTF-8.
			if (ProfileManager.getInstance().useExternalStorage()) {
				File sdcard = new File(Environment.getExternalStorageDirectory(), "Bombito");
				// A missing folder is only logged. Opening the file then throws
				// FileNotFoundException, which is caught below.
				if (!sdcard.exists()) {
					if (GameGlobals.debug) GameGlobals.log("loadLevelFromFile[Directory not exists]");
				}
				reader = new BufferedReader(new InputStreamReader(new FileInputStream(new File(sdcard, fileName)), "UTF-8"));
			} else {
				reader = new BufferedReader(new InputStreamReader(GameResources.getInstance().activity.getAssets().open(fileName), "UTF-8"));
			}
			level.load(reader);
		} catch (FileNotFoundException e) {
			if (GameGlobals.debug) GameGlobals.log("loadLevelFromFile[FileNotFoundException]");
		} catch (IOException e) {
			if (GameGlobals.debug) GameGlobals.log("loadLevelFromFile[IOException]");
		} finally {
			try {
				if (null != reader) {
					reader.close();
				}
			} catch (IOException e) {
				if (GameGlobals.debug) GameGlobals.log("loadLevelFromFile[IOException]");
			}
		}

		if (GameGlobals.validateLevels) {
			level.validate();
		}

		return level;
	}
	/**
	 * Item 21 is preferred over item 20. saveSolution stores dynamic solutions under 21 and the
	 * others under 20.
	 */
	private void chooseSolution() {
		Level level = GameResources.getInstance().level;
		ItemInfo fileSolution = level.findItem(21);
		if (null == fileSolution) {
			fileSolution = level.findItem(20);
		}
		if (null != fileSolution) {
			level.solution = ItemInfo.decode(fileSolution.getValue());
			// solutionMoves points to the same decoded list as solution, not a copy.
			level.solutionMoves = level.solution;
		}
	}
	/**
	 * Resets the selection, zoom and scroll for the level that startLevel has just built.
	 */
	private void resetGameView() {
		GameResources res = GameResources.getInstance();
		
		prevPlayer = playerGroup;
		
		Tile t = res.level.getPlayerTile();
		// A player standing on a cell of type 4 shows that cell in frame 7; placePlayer does the
		// same.
		if (null != t && 4 == t.getCellType()) {
			t.cellSprite.setFrame(7);
		}

		BoardActions.clear();
		BoardActions.select(null);

		Level s = res.level;
		// The scale computed from the level's width and height is stored in GameGlobals.boardScale
		// and also used as the camera zoom.
		float factor = GameGlobals.boardScale = GameHelper.computeBoardScale(s.width, s.height);
		res.camera.setZoom(factor);

		// Scrolls to the origin; the final true is passed so the scroll is applied at once.
		BoardActions.scrollTo(new Pair<Integer>(0, 0), new Pair<Integer>(0, 0), true);
	}
	/**
	 * Draws the first solution of the solver as hint sprites along the path. Each step's colour
	 * moves from red to blue, following its place in the sequence.
	 */
	private void animateSolution(Solver solver) {
		// Clearing solverLayer also detaches stepLabel; showStepCount attaches it again if its
		// parent is gone.
		solverLayer.detachChildren();
		if (0 == solver.solutions.size()) {
			return;
		}
		ArrayList<Integer> solution = solver.solutions.get(0);
		showStepCount(solution.size());
		// The solver is rewound, then for each step nextPosition gives the cell where the hint is
		// drawn and apply moves the replay forward, so the two calls must stay in this order.
		solver.rewind();
		for (int i = 0; i < solution.size(); i++) {
			final Pair<Integer> position = solver.nextPosition();
			final int action = solution.get(i);
			// The delay is the step index over the count, in [0, 1). With 8 steps, step 3 gets
			// 0.375.
			final float delay = (float)i / (float)solution.size();
			if (5 == action) {
				spawnFloatingItem(5, position, delay);
			} else if (action == 0) {
				spawnFloatingItem(0, position, delay);
			} else if (7 == action) {
				spawnFloatingItem(7, position, delay);
			} else {
				// Any other action gets a hint only if it matches an entry of Solver.moves. An
				// unmatched action draws nothing but is still applied.
				for (int j = 0; j < Solver.moves.length; j++) {
					if (action == Solver.moves[j]) {
						spawnFloatingItem(Solver.moves[j], position, delay);
						break;
					}
				}
			}
			solver.apply(action);
		}
		solverLayer.setVisible(true);
	}
	/**
	 * Zero and negative counts, such as the -Solver.depth that solveHintAsync shows for an
	 * unsolved level, are coloured red; positive counts are green.
	 */
	private void showStepCount(final int count) {
		stepLabel.setText(String.valueOf(count));
		if (count > 0) {
			stepLabel.setColor(0, 1, 0);
		} else {
			stepLabel.setColor(1, 0, 0);
		}
		if (null == stepLabel.getParent()) {
			solverLayer.attachChild(stepLabel);
		}
		stepLabel.setVisible(true);
	}
    /**
     * Builds the ambient particle emitter for the current page. Page 2 particles rise, are rotated
     * by -90 and take the second colour tile; page 3 particles move fast sideways; other pages
     * drift more slowly.
     */
    private void buildSparkEmitter() { 
        final GameResources res = GameResources.getInstance();
        final int page = GameGlobals.getLevelPage();
        // Only page 2 moves the emitter's x to half the board width; other pages keep x at 0.
        final float xFactor = (2 == page) ? GameGlobals.cellWidth * res.level.width / 2.0f : 0.0f;
        // The height is divided by the new level's board scale (resetGameView stores it only
        // later) so the emitter covers the visible screen in board units.
        sparkArea = new RectangleEmitter(xFactor, GameGlobals.cellHeight * res.level.height / 2.0f, GameGlobals.screenWidth, GameGlobals.screenHeight / GameHelper.computeBoardScale(res.level.width, res.level.height));
        // Colour tile index: page 2 uses 2, page 3 uses 1, and every other page uses 0.
        int color = 0;
        if (2 == page) {
            color = 2;
        } else if (3 == page) {
            color = 1;
        }
        if (3 == page) {
            sparkEmitter = new ParticleSystem(sparkArea, 1.0f, 3.0f, 15, res.particleTiles.getTile(color), res.getVertexBuffer());
        } else {
            sparkEmitter = new ParticleSystem(sparkArea, 2.0f, 5.0f, 15, res.particleTiles.getTile(color), res.getVertexBuffer());
        }
		sparkEmitter.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        if (2 == page) {
            sparkEmitter.addInitializer(new VelocityInitializer<>(-3.0f, 3.0f, -6.0f, -12.0f));
            sparkEmitter.addInitializer(new AccelerationInitializer<>(-3.0f, 3.0f, -1.0f, -2.0f));
        } else if (3 == page) {
            sparkEmitter.addInitializer(new VelocityInitializer<>(50.0f, 100.0f, -3.0f, 3.0f));
            sparkEmitter.addInitializer(new AccelerationInitializer<>(6.0f, 10.0f, -3.0f, 3.0f));
        } else {
            sparkEmitter.addInitializer(new VelocityInitializer<>(20.0f, 40.0f, -3.0f, 3.0f));
            sparkEmitter.addInitializer(new AccelerationInitializer<>(3.0f, 5.0f, -3.0f, 3.0f));
        }
        // Particles live 10 s. The first alpha modifier fades them in to 0.33 during the first
        // second and the second fades them out during the last second, so they are gone when their
        // lifetime ends.
        sparkEmitter.addInitializer(new LifetimeInitializer<>(10.0f));
        if (3 == page) {
            sparkEmitter.addInitializer(new ScaleInitializer<>(1.0f, 1.75f));
        } else if (2 == page) {
            sparkEmitter.addInitializer(new ScaleInitializer<>(1.5f, 3.0f));
        } else {
            sparkEmitter.addInitializer(new ScaleInitializer<>(1.25f, 2.5f));
        }
        if (2 == page) {
            sparkEmitter.addInitializer(new RotationInitializer<>(-90.0f));
        }
        sparkEmitter.addModifier(new AlphaModifier<>(0.0f, 1.0f, 0.0f, 0.33f));
        sparkEmitter.addModifier(new AlphaModifier<>(9.0f, 10.0f, 0.33f, 0.0f));
		effectLayer.attachChild(sparkEmitter);
    }
	/**
	 * Places one hint sprite on the cell at position. The texture and anchor depend on the action
	 * i, and the colour depends on delay.
	 */
	private void spawnFloatingItem(int i, final Pair<Integer> position, float delay) {
		GameResources res = GameResources.getInstance();

		TextureRegion textureRegion = res.hintTiles.getTile(0);
		int anchor = 0;
		// Action 5 uses hint tile 2 with anchor 41; actions 0 and 7 use tile 1 with anchor 42;
		// moves use tile 0 with anchor 40.
		if (5 == i) {
			textureRegion = res.hintTiles.getTile(2);
			anchor = 41;
		} else if (0 == i || 7 == i) {
			textureRegion = res.hintTiles.getTile(1);
			anchor = 42;
		} else {
			anchor = 40;
		}
		Pair<Integer> tilePos = GameHelper.toScreenPosition(position);
		Pair<Integer> size = GameHelper.getScaledSize(anchor);
		Pair<Float> offset = GameHelper.getSpriteOffset(anchor);
		Sprite sprite = new Sprite(
				tilePos.getFirst() + offset.getFirst() - size.getFirst() / 2,
				tilePos.getSecond() + offset.getSecond() - size.getSecond() / 2,
				size.getFirst(), size.getSecond(), textureRegion, res.activity.getVertexManager()
		);
		
		// angle holds a random offset in [0, radius), where radius is 0.7 of the sprite width.
		float radius = 0.7f * size.getFirst();
		float angle = (float)(Math.random() * radius);
		// Moves 1 and -1 are turned to -90 and 90 degrees and shifted along y; -2 is turned to 180
		// and 2 is left unturned, both shifted along x.
		if (1 == i) {
			sprite.setRotation(-90.0f);
			sprite.setY(sprite.getY() - angle);
		} else if (-1 == i) {
			sprite.setRotation(90.0f);
			sprite.setY(sprite.getY() + angle);
		} else if (-2 == i) {
			sprite.setRotation(180.0f);
			sprite.setX(sprite.getX() - angle);
		} else if (2 == i) {
			sprite.setX(sprite.getX() + angle);
		} else {
			// Non-move hints get a small jitter of (offset - radius / 2) / 3 in each axis, which
			// lies between -radius/6 and radius/6.
			sprite.setX(sprite.getX() + (angle - radius / 2) / 3);
			angle = (float)(Math.random() * radius);
			sprite.setY(sprite.getY() + (angle - radius / 2) / 3);
		}

		// The colour ramps through red, yellow, green and cyan to blue in four quarters. A delay
		// of 0.6 gives (0, 1, 0.4); a delay of 1 or more falls into the last branch.
		if (delay >= 0 && delay < 0.25f) {
			sprite.setColor(1, delay * 4, 0);
		} else if (delay >= 0.25f && delay < 0.5f) {
			sprite.setColor(2 - delay * 4, 1, 0);
		} else if (delay >= 0.5f && delay < 0.75f) {
			sprite.setColor(0, 1, delay * 4 - 2);
		} else {
			sprite.setColor(0, 4 - delay * 4, 1);
		}
		
		solverLayer.attachChild(sprite);
	}
	/**
	 * Attaches the sprite to layer and removes it with GameHelper.removeEntity when the timer of
	 * length time finishes. addPointerSprite passes 0.45, for example.
	 */
	void addFadingSprite(final Sprite sprite, Node layer, float time) {
        final Action action = new Action(time, false, new ActionCallback() {
            @Override
            public void onActionFinished(final Action n) {
                GameHelper.removeEntity(sprite);
            }
        });
		sprite.addTimer(action);
		layer.attachChild(sprite);
	}
	/**
	 * Must run before showStepCount, generateSolutionAsync or solveHintAsync, since they all use
	 * stepLabel.
	 */
	void createStatusLabel() {
		GameResources res = GameResources.getInstance();
		
		stepLabel = new TextLabel(0, 0, res.font, "-1", 10, new TextOptions(), res.getVertexBuffer());
		stepLabel.setScale(ScreenUtils.getTextScale());
		stepLabel.setVisible(false);
		solverLayer.attachChild(stepLabel);
		solverLabel = stepLabel;
	}
	/**
	 * Builds an object sprite at the origin; the caller positions it. Type 6 is a looping animated
	 * overlay when animateEntities is on; every other type shows one frame chosen from its type,
	 * style, number and marked flag.
	 */
	Sprite createEntity(int objectType, int style, int rotation, int number, boolean marked) {
		GameResources res = GameResources.getInstance();
		
		Pair<Integer> size = GameHelper.getScaleForType(objectType, style);
		Actor entity;
		
		if (6 == objectType && GameGlobals.animateEntities) {
			Overlay entityOverlay = new Overlay(0, 0, size.getFirst(), size.getSecond(),
				res.entityTiles, res.getVertexBuffer());
			entity = entityOverlay;
			entityOverlay.animate(100, true);
		} else {
			entity = new Actor(0, 0, size.getFirst(), size.getSecond(),
				res.entityTiles, res.getVertexBuffer());
			entity.setFrame(GameHelper.getItemFrame(objectType, style, number, marked));
		}

		// A rotation of 0 is skipped. Otherwise isometric boards use the helper and square boards
		// take the value directly as degrees.
		if (0 != rotation) {
			if (GameGlobals.isometric) {
				GameHelper.applyIsoRotation(entity, rotation);
			} else {
				entity.setRotation(rotation);
			}
		}
		// Types 12, 13 and 14 also get a variant applied from number.
		if ((12 == objectType) || (13 == objectType) || (14 == objectType)) {
			GameHelper.applyVariant(entity, number);
		}

		return entity;
	}
	/**
	 * Creates the persistent player group, the cursor, the exit flag group and the companion
	 * sprite.
	 */
	void createPlayerUi() {
		GameResources res = GameResources.getInstance();
		Pair<Integer> overlaySize = GameHelper.getScaleForType(-1, 1);
		Overlay playerOverlay;
		Overlay discsNode;
		
		playerGroup = new Node();
		{
			playerOverlay = new Overlay(
					-overlaySize.getFirst() / 2,
					-overlaySize.getSecond() / 2,
					overlaySize.getFirst(),
					overlaySize.getSecond(), GameResources.getInstance().playerTiles, GameResources.getInstance().getVertexBuffer()
			) {
				@Override
				public boolean onTouched(TouchEvent touchEvent, float x, float y) {
					// Without a level the touch is not handled. In state 0, presses are only
					// counted and the touch is passed on.
					if (null == GameResources.getInstance().level) {
						return false;
					}
					if (0 == GameResources.getInstance().level.getState()) {
						if (touchEvent.isDown()) {
							GameResources.getInstance().level.touchStats.playerTouchCount++;
						}
						return false;
					}
					
					// A tap counts only when the release happens on the same overlay as the press,
					// which is checked through the user data tag "PLAYER". In states -3 and -2 the
					// tap shows ad 2 if one is ready and restarts the level otherwise.
					if (touchEvent.isDown()) {
						GameGlobals.lastTouchTag = getUserData().toString();
					} else if (touchEvent.isUp() && GameGlobals.lastTouchTag.equals(getUserData().toString())) {
						if (GameResources.getInstance().level.getState() == -3 ||
								GameResources.getInstance().level.getState() == -2) {
							
							if (AdManager.isReady()) {
								AdManager.show(2);
							} else {
								GameFlow.restartLevel();
							}
						} else {
							GameResources.getInstance().level.getState();
						}
					}
					return true;
				}
			};
			playerOverlay.setUserData("PLAYER");
			registerTouchArea(playerOverlay);
			playerOverlay.setFrame(0);
			playerOverlay.setTag(GameGlobals.playerTag);
			playerGroup.attachChild(playerOverlay);
		}
		
		// The discs strip is as wide as the player and 66/256 of its height; a 128-pixel overlay
		// gives 128 * 66 / 256 = 33.
		Pair<Integer> disksSize = new Pair<Integer>(overlaySize.getFirst(), overlaySize.getSecond() * 66 / 256);
		discsNode = new Overlay(
		    -overlaySize.getFirst() / 2,
		    -overlaySize.getSecond() / 2,
		    disksSize.getFirst(),
		    disksSize.getSecond(), res.diskTiles, res.getVertexBuffer()
		);
		discsNode.setTag(GameGlobals.disksTag);
		discsNode.animate(150, true);
		discsNode.setVisible(false);
		playerGroup.attachChild(discsNode);
		
		// The cursor uses the same 9/7 cell size minus padding on both sides as the cell sprites
		// in buildCell, so alignWith can lay it over a cell exactly.
		cursor = new Sprite(
				0, 0,
				9.0f * GameGlobals.cellWidth / 7 - GameGlobals.cellPadding * 2,
				9.0f * GameGlobals.cellHeight / 7 - GameGlobals.cellPadding * 2,
				res.cellTiles.getTile(8), res.getVertexBuffer()
		);
		
		Pair<Integer> exitOverlaySize = GameHelper.getScaleForType(111, 1);
		flagGroup = new Node(); 
		{
			Overlay exitOverlay = new Overlay(
					-exitOverlaySize.getFirst() / 2,
					-exitOverlaySize.getSecond() / 2,
					exitOverlaySize.getFirst(),
					exitOverlaySize.getSecond(), res.exitTiles, res.getVertexBuffer()
			);
			// Six 160 ms frames play 0, 1, 2, 3, 2, 1 in a loop, so the animation swings forward
			// and back without a jump.
			exitOverlay.animateFrames(new long[] {
					160, 160, 160, 160, 160, 160
				}, new int[] {
					0, 1, 2, 3, 2, 1
				}, true
			);
			
			// Scaling is centred at the overlay's full height rather than its middle.
			exitOverlay.setScaleCenterY(exitOverlay.getHeight());

			// Runs a 0.2 s scale pulse with ease-out-back, then a 1 s pause, over and over.
			exitOverlay.addMotion(new LoopMotion(new SequenceMotion(new ScaleMotion(0.2f, 1.0f, 1.0f, 1.1f, 1.0f, EaseOutBack.getInstance()), new DelayMotion(1.0f))));
			exitOverlay.setTag(GameGlobals.exitTag);
			exitOverlay.setVisible(false);
			flagGroup.attachChild(exitOverlay);
		}

		this.companion = Companion.getSprite();
	}
	TextLabel createCounterLabel() {
		GameResources res = GameResources.getInstance();
		return new TextLabel(0, 0, res.font, "0", 4, new TextOptions(), res.engine.getVertexBufferManager());
	}
	/**
	 * The level is reset before it is written, so the saved file holds the reset state; then the
	 * level is reloaded with demo set to true.
	 */
	void scheduleRefresh() {
		GameResources.getInstance().level.reset();
		saveCurrentLevel(true);
	}
	/**
	 * The order matters: the globals must be set before readLevel builds the file name, and
	 * res.level must be stored before chooseSolution, resetBoard and buildTiles read it.
	 */
	void startLevel(int season, int level) {
		GameGlobals.currentWorld = season;
		GameGlobals.currentLevel = level;
		GameResources.getInstance().level = readLevel();
		GameResources.getInstance().currentLevel = GameResources.getInstance().level;
		chooseSolution();

		// Guided replay applies only when the current level index equals the profile's last index.
		boolean guided = GameHud.isGuidedReplay &&
			LevelFiles.getCurrentIndex() == ProfileManager.getInstance().getLastIndex();

		resetBoard();
		buildTiles();
		resetGameView();
		BoardActions.reset();
		HintPanel.setShown(false);
		GameResources.getInstance().hud.setGuidedReplay(guided);
		GameResources.getInstance().hud.setLocked(false);
		GameGlobals.setMoveCount(0);
		GameHud.resetTimer();
		GameHud.resetScore();
		GameHud.resetButtons();
		GameHud.bindLevel(GameResources.getInstance().level, false);
		GameHud.setMoves(0);
		GameHud.updateLabels();
		GameHud.setGuidePanelVisible(GameHud.isGuidedReplay);
		GameHud.setResultPanelVisible(false, !GameGlobals.hintsHidden);
		StageScreen.refresh();
		// The title shows "world - level"; the code label uses "world-level" and is updated only
		// when showLevelCode is true.
		GameResources.getInstance().levelTitle.setText(GameGlobals.currentWorld + " - " + GameGlobals.currentLevel);
		if (GameGlobals.showLevelCode()) {
			GameResources.getInstance().levelCodeLabel.setText(GameGlobals.currentWorld + "-" + GameGlobals.currentLevel);
		}
		ProfileManager.getInstance().saveProgress();

		Companion.update();
	}
	/**
	 * Repeatedly resets and solves the level on a worker thread until a solve returns at least
	 * depth, or until GameGlobals.generatorRunning is cleared. The do-while always makes at least
	 * one attempt.
	 */
	void generateSolutionAsync(final int depth) {
		final GameResources res = GameResources.getInstance();
		Pair<Integer> playerPos = GameHelper.toScreenPosition(res.level.playerPosition);
		solverLayer.detachChildren();
		stepLabel.setText("?");
		stepLabel.setColor(1, 1, 1);
		// The "?" label sits a third of a cell right and below the player's screen position.
		stepLabel.setX(playerPos.getFirst() + GameGlobals.cellWidth / 3.0f);
		stepLabel.setY(playerPos.getSecond() + GameGlobals.cellHeight / 3.0f);
		stepLabel.setVisible(true);
		solverLayer.attachChild(stepLabel);
		solverLayer.setVisible(true);
		new Thread(new Runnable() {
			@Override
			public void run() {
				int count = 0;
				Solver solver;
				// retry until a level needing at least the requested depth turns up
				do {
					res.level.reset();
					solver = new Solver(res.level);
					if (solver.solve(depth, true) >= depth) {
						break;
					}
					count++;
				} while (GameGlobals.generatorRunning);
				if (GameGlobals.debug) {
					GameGlobals.log("Generator did " + count + " attempts.");
				}
				// If the loop was stopped before a solution was found, the level is restarted
				// instead of being saved. The scene changes run on the engine's update thread.
				final Solver found = solver;
				res.engine.runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						// The choice depends on whether any solution exists, not on its length. If
						// the loop is stopped, a last attempt with a shorter solution is still
						// animated and saved.
						if (found.solutions.size() > 0) {
							animateSolution(found);
							saveCurrentLevel(false);
						} else {
							GameFlow.restartLevel();
						}

						// Both running flags are cleared and the solve and generate buttons go
						// back to frames 9 and 13 in white, whether or not a solution was found.
						GameGlobals.generatorRunning = false;
						GameGlobals.solverRunning = false;
						res.solveButton.setFrame(9);
						res.solveButton.setColor(1, 1, 1);
						res.generateButton.setFrame(13);
						res.generateButton.setColor(1, 1, 1);
					}
				});
			}
		}).start();
	}
	/**
	 * Writes only when the profile uses external storage; otherwise it returns before opening
	 * anything, and the finally block has no writer to close.
	 */
	void saveLevelToFile(Level level) {
		final String fileName = LevelFiles.getFileName(GameGlobals.currentWorld, GameGlobals.currentLevel);
		if (GameGlobals.debug) GameGlobals.log("saveLevelToFile: " + fileName);
		BufferedWriter writer = null;

		try {
			if (ProfileManager.getInstance().useExternalStorage()) {
				File sdCard = new File(Environment.getExternalStorageDirectory(), "Bombito");
				boolean success = true;
				// If the "Bombito" folder cannot be created this is only logged, and opening the
				// file then fails with FileNotFoundException.
				if (!sdCard.exists()) {
					success = sdCard.mkdirs();
				}
				if (!success) {
					if (GameGlobals.debug) GameGlobals.log("saveLevelToFile[Directory not created]");
				}
				writer = new BufferedWriter(new OutputStreamWriter(
						new FileOutputStream(new File(sdCard, fileName)),
						"UTF-8"));
			} else {
				return;
			}
			level.save(writer);
		} catch (FileNotFoundException e) {
			if (GameGlobals.debug) GameGlobals.log("saveLevelToFile[FileNotFoundException]");
		} catch (IOException e) {
			if (GameGlobals.debug) GameGlobals.log("saveLevelToFile[IOException]");
		} finally {
			try {
				if (null != writer) {
					writer.close();
				}
			} catch (IOException e) {
				if (GameGlobals.debug) GameGlobals.log("saveLevelToFile[IOException]");
			}
		}
	}
	 /**
	  * Writes the current level, then reloads it; demo is passed on to GameFlow.reloadLevel.
	  */
	 void saveCurrentLevel(boolean demo) {
		 saveLevelToFile(GameResources.getInstance().level);
		 GameFlow.reloadLevel(demo);
	 }
	/**
	 * Stores solution as item 21 when dynamic, or item 20 otherwise. Solutions containing action
	 * 10, 11 or 12 are never saved.
	 */
	void saveSolution(ArrayList<Integer> solution, boolean dynamic, boolean auto) {
		ItemInfo fileSolution = new ItemInfo(21, ItemInfo.encode(solution));
		if (!dynamic) {
			fileSolution.setId(20);
		}
		if (solution.contains(10) ||
				solution.contains(11) ||
				solution.contains(12)) {
			if (GameGlobals.debug) GameGlobals.log("Superpower was used. Doesn't save.");
			return;
		}
		Level level = GameResources.getInstance().level;
		// In auto mode the solution is merged into a fresh copy read from the file, not into the
		// live level.
		if (auto) {
			level = readLevel();
		}
		ItemInfo oldSolution = level.findItem(fileSolution.getId());
		if (null == oldSolution) {
			if (GameGlobals.debug) GameGlobals.log("First solution. Adding.");
			level.items.add(fileSolution);
		} else {
			// A stored solution is kept when forceSave is off, auto is on, the new one is not
			// shorter, and keepDynamic does not protect a dynamic save. In auto mode an old length
			// of 12 blocks a new length of 14 but not 10; calls with auto false always overwrite.
			if (!level.options.forceSave &&
					auto &&
					ItemInfo.decode(oldSolution.getValue()).size() <= solution.size() &&
					(!level.options.keepDynamic || !dynamic)) {
				if (GameGlobals.debug) GameGlobals.log("This solution is longer. Doesn't save.");
				return;
			}
			if (GameGlobals.debug) GameGlobals.log("Better solution found. Update.");
			oldSolution.setValue(fileSolution.getValue());
		}
		saveLevelToFile(level);
		GameGlobals.log("Solution has been saved.");
	}
	/**
	 * Puts the cursor on the player's cell, or on the target cell when the player stands on it.
	 * Positions are (column, row) pairs, so cells is indexed with the second value first.
	 */
	void focusCell() {
		Level level = GameResources.getInstance().level;
		Pair<Integer> p = level.playerPosition;
		if (level.isOnTarget()) {
			p = level.targetPosition;
		}
		Actor entity = level.cells[p.getSecond()][p.getFirst()].cellSprite;
		// A cell without a sprite leaves the cursor as it was, but the hint panel is still hidden
		// and the HUD unlocked.
		if (null != entity) {
			cursor.alignWith(entity);
			cursor.setVisible(true);
		}
		HintPanel.setShown(false);
		GameResources.getInstance().hud.setLocked(false);
	}
	void solveHintAsync() {
		final GameResources res = GameResources.getInstance();
		Pair<Integer> playerPos = GameHelper.toScreenPosition(res.level.playerPosition);
		solverLayer.detachChildren();
		stepLabel.setText("?");
		stepLabel.setColor(1, 1, 1);
		stepLabel.setX(playerPos.getFirst() + GameGlobals.cellWidth / 3.0f);
		stepLabel.setY(playerPos.getSecond() + GameGlobals.cellHeight / 3.0f);
		stepLabel.setVisible(true);
		solverLayer.attachChild(stepLabel);
		solverLayer.setVisible(true);
		new Thread(new Runnable() {
			@Override
			public void run() {
		        // A depth of 0 is passed here, unlike the generator's requested depth. A negative
		        // return means unsolved; the log prints its negation.
		        final Solver solver = new Solver(res.level);
		        int steps = solver.solve(0, true);
				// Results are logged, animated and saved only when debug is on. Otherwise only the
				// buttons are reset. Both run on the engine's update thread.
				res.engine.runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						if (GameGlobals.debug) {
							if (solver.solutions.size() > 0) {
								GameGlobals.log("Level solved for " +
										solver.solutions.get(0).size() + " steps.");
								GameGlobals.log(solver.solutions.size() + " solutions found.");
								GameGlobals.log("The best solution is " + solver.solutions.get(0));
								GameGlobals.log("It took " + Solver.cycles + " cycles.");
								animateSolution(solver);
								saveSolution(solver.solutions.get(0), GameGlobals.dynamicSolution, false);
							} else {
								GameGlobals.log("Level have not been solved for " + -steps + " steps.");
								showStepCount(-Solver.depth);
							}
						}
						GameGlobals.generatorRunning = false;
						GameGlobals.solverRunning = false;
						res.solveButton.setFrame(9);
						res.solveButton.setColor(1, 1, 1);
						res.generateButton.setFrame(13);
						res.generateButton.setColor(1, 1, 1);
					}
				});
			}
		}).start();
	}
	/**
	 * Ends a level's visuals. The persistent player, cursor and flag nodes are hidden and stripped
	 * of their modifiers and handlers but not destroyed, because resetBoard reuses them.
	 */
	void clearLayers(boolean clearSolution) {
		GameResources.getInstance().hud.restoreState(GameHud.savedState);
		HintPanel.reset();
		clearHandlers();
		clearModifiers();
		for (Node layer : new Node[] {
			playerGroup, cursor, flagGroup
		}) {
			layer.setVisible(false);
			layer.clearModifiers();
			layer.clearHandlers();
		}
		if (null != hoverSprite) {
			hoverSprite.detachSelf();
			hoverSprite = null;
		}
		GameResources.getInstance().hud.highlight.setVisible(false);
		effectLayer.detachChildren();
		particleLayer.detachChildren();
		// overlayLayer is not cleared, so buildBorders runs only once. solverLayer is cleared only
		// when clearSolution is true.
		detachBoardLayers();
		decorLayer.detachChildren();
		markerLayer.detachChildren();
		trailLayer.detachChildren();
		playerLayer.detachChildren();
		explosionLayer.detachChildren();
		
		if (clearSolution) {
			solverLayer.detachChildren();
		}
	}
	/**
	 * Takes the tiles, objects and barrels off the board (clearLayers, redrawBoard).
	 */
	private void detachBoardLayers() {
		// The barrel's touch area is unregistered first, so a detached barrel cannot still receive
		// touches.
		if (null != secretBarrel) {
			unregisterTouchArea(secretBarrel);
			secretBarrel = null;
		}
		barrelLayer.detachChildren();
		tileLayer.detachChildren();
		spikeLayer.detachChildren();
		bombLayer.detachChildren();
		itemLayer.detachChildren();
		hazardLayer.detachChildren();
	}
	/**
	 * i is the row and j the column, so the screen pair is built as (j, i). The sprite rises by
	 * its own height over 1 s with ease-out and is removed after 1 s.
	 */
	void addExplosion(int i, int j) {
	    Pair<Integer> overlayPos = GameHelper.toScreenPosition(new Pair<Integer>(j, i));
	    Pair<Integer> actorSize = GameHelper.getScaleForType(101, 1);
	    Pair<Float> anchorOffset = GameHelper.getAnchorOffset(101);
	    Actor bomex = new Actor(
			     overlayPos.getFirst() + anchorOffset.getFirst() - actorSize.getFirst() / 2,
			     overlayPos.getSecond() + anchorOffset.getSecond() - actorSize.getSecond() / 2,
			     actorSize.getFirst(), actorSize.getSecond(),
			     GameResources.getInstance().explosionTiles, GameResources.getInstance().getVertexBuffer()
		);
	    bomex.setFrame(RandomUtil.randomInt(0, 8));
		bomex.addMotion(new MoveYMotion(1.0f, bomex.getY(), bomex.getY() - actorSize.getSecond(), EaseOutQuad.getInstance()));
		addFadingSprite(bomex, explosionLayer, 1.0f);
	} 
	/**
	 * i is the row and j the column. Item 22 draws entity tile 51, turned toward rockPlace; every
	 * other item draws tile 0. The sprite goes into markerLayer and is returned to the caller.
	 */
	Sprite addOverlayItem(int i, int j, Pair<Integer> rockPlace, int direction, int item) {
		Pair<Integer> overlayPos = GameHelper.toScreenPosition(new Pair<Integer> (j, i));
	    Pair<Integer> actorSize = GameHelper.getScaledSize(item);
	    Pair<Float> position = GameHelper.getSpriteOffset(item);
	    int overlayItem = 22 == item ? 51 : 0;
	    Sprite scan = new Sprite(
			     overlayPos.getFirst() + position.getFirst() - actorSize.getFirst() / 2,
			     overlayPos.getSecond() + position.getSecond() - actorSize.getSecond() / 2,
			     actorSize.getFirst(), actorSize.getSecond(),
			     GameResources.getInstance().entityTiles.getTile(overlayItem), GameResources.getInstance().getVertexBuffer()
		);
		if (22 == item) {
			scan.setRotation(GameHelper.getRotation(rockPlace));
		}
		markerLayer.attachChild(scan);
		return scan;
	    
	}
	/**
	 * Free-standing entities use (x, y) directly as the screen pair, with no row and column swap.
	 */
	void addEntity(final TileInfo info) {
		final Pair<Integer> tilePos = new Pair<Integer>(info.getX(), info.getY());
		Pair<Integer> overlayPos = GameHelper.toScreenPosition(tilePos);
		Pair<Integer> size = GameHelper.getScaleForType(info.getType(), 1);
		final Pair<Float> offset = GameHelper.getAnchorOffset(info.getType());
		// Types 53 and 71 are shifted half a cell left for direction 1 and half a cell up
		// otherwise, so they sit on the edge between two cells.
		if (info.getType() == 53 || info.getType() == 71) {
			if (info.getDirection() == 1) {
				offset.setFirst(offset.getFirst() - GameGlobals.cellWidth / 2);
			} else {
				offset.setSecond(offset.getSecond() - GameGlobals.cellHeight / 2);
			}
		}
		TileSet overlaySet = GameResources.getInstance().entityTiles;
		// In secret mode 1, type 82 becomes a bobbing barrel that can be touched.
		if (82 == info.getType() && 1 == GameGlobals.secretMode) {
			Actor entitySecret = new Actor(
					overlayPos.getFirst() + offset.getFirst() - size.getFirst() / 2, 
					overlayPos.getSecond() + offset.getSecond() - size.getSecond() / 2, 
					size.getFirst(), size.getSecond(), overlaySet, GameResources.getInstance().getVertexBuffer()
			) {
				@Override
				public boolean onTouched(TouchEvent touchEvent, float x, float y) {
					if (StageScreen.locked) {
						return false;
					}
					if (!GameGlobals.isInputEnabled()) {
						return true;
					}
					
					if (null == GameResources.getInstance().level) {
						return true;
					}
					if (!isVisible()) {
						return false;
					}
					
					// Only a barrel placed outside the grid reacts to a press. It hides itself,
					// and the first find per secret key sets the flag, adds 100 points, saves the
					// profile and shows reward 4; the sound plays on every find.
					if (touchEvent.isDown() &&
						!GameResources.getInstance().level.isInBounds(tilePos.getSecond(), tilePos.getFirst())) {
						setVisible(false);
						GameGlobals.lastTouchTag = "secretBarrel";
						String record = LevelFiles.getSecretKey(GameGlobals.currentWorld, GameGlobals.currentLevel);
						if (!ProfileManager.getInstance().hasFlag(record)) {
							ProfileManager.getInstance().setFlag(record, true);
							ProfileManager.getInstance().addPoints(100);
							ProfileManager.getInstance().save();
							StageScreen.showReward(4);
						}
						SoundPlayer.play(GameResources.getInstance().secretSound);
						HintPanel.setShown(false);
						return true;
					}
					return false;
				}
				
			};
			// The bob distance is the barrel height over 25, so a 50-pixel barrel moves 2 pixels
			// each second and back.
			float scale = entitySecret.getHeight() / 25.0f;
			
			LoopMotion action = new LoopMotion(new SequenceMotion(
				new MoveByMotion(1.0f, 0.0f, scale),
				new MoveByMotion(1.0f, 0.0f, -scale)
			));
			entitySecret.addMotion(action);
			
			info.sprite = entitySecret;
			registerTouchArea(secretBarrel = info.sprite);
		} else {
			info.sprite = new Actor(
				overlayPos.getFirst() + offset.getFirst() - size.getFirst() / 2,
				overlayPos.getSecond() + offset.getSecond() - size.getSecond() / 2,
				size.getFirst(), size.getSecond(), overlaySet, GameResources.getInstance().getVertexBuffer()
			);
		}
		
		info.sprite.setZIndex(1);
		info.sprite.setFrame(GameHelper.getEntityFrame(info.getType(), info.getDirection()));
		// Type 51 turns 45 degrees in spikeLayer; the barrel goes to barrelLayer; hazards go to
		// hazardLayer; everything else goes to itemLayer.
		if (info.getType() == 51) {
			info.sprite.setRotation(45);
			spikeLayer.attachChild(info.sprite);
		} else if (info.getType() == 82 && 1 == GameGlobals.secretMode) {
			barrelLayer.attachChild(info.sprite);
		} else if (info.isHazard()) {
			hazardLayer.attachChild(info.sprite);
		} else {
			itemLayer.attachChild(info.sprite);
		}
		
		// Type 71 turns 90 degrees unless its direction is 1, matching the edge offset applied
		// above.
		if (info.getType() == 71 && info.getDirection() != 1) {
			info.sprite.setRotation(90);
		}

		if (info.getType() == 53) {
			// Type 53 turns a full circle every 6 s; type 81 pulses between scale 1.0 and 1.05
			// every 1.5 s and is half transparent in secret mode 2.
			RotateMotion rotateAction = new RotateMotion(6.0f, 0.0f, 360.0f);
			LoopMotion action = new LoopMotion(rotateAction);
			info.sprite.addMotion(action);
		} else if (info.getType() == 81) {
			ScaleMotion scaleActionUp = new ScaleMotion(1.5f, 1.0f, 1.05f, 1.0f, 1.05f);
			ScaleMotion scaleActionDown = new ScaleMotion(1.5f, 1.05f, 1.0f, 1.05f, 1.0f);
			LoopMotion action = new LoopMotion(new SequenceMotion(scaleActionUp, scaleActionDown));
			info.sprite.addMotion(action);
			if (2 == GameGlobals.secretMode) {
				info.sprite.setAlpha(0.5f);
			}
		}
	}
	/**
	 * step.position is (row, column), so it is swapped into a screen pair. The marker runs a 0.25
	 * s scale motion between 0.5 and 1.5 and is removed after 0.25 s.
	 */
	void addMarker(Step step, boolean clean) {
		GameResources res = GameResources.getInstance();
		Pair<Integer> tilePos = GameHelper.toScreenPosition(new Pair<Integer>(step.position.getSecond(), step.position.getFirst()));
		Pair<Integer> actorSize = GameHelper.getScaledSize(1);
		Pair<Float> anchorOffset = GameHelper.getSpriteOffset(1);
		Sprite marker = new Sprite(
		     tilePos.getFirst() + anchorOffset.getFirst() - actorSize.getFirst() / 2,
		     tilePos.getSecond() + anchorOffset.getSecond() - actorSize.getSecond() / 2,
		     actorSize.getFirst(), actorSize.getSecond(),
		     res.markerTiles.getTile(0), res.getVertexBuffer()
		);
		ScaleMotion scaleAction = new ScaleMotion(0.25f, 0.5f, 1.5f);
		marker.addMotion(scaleAction);
		addFadingSprite(marker, markerLayer, 0.25f);
		if (!clean) {
			return;
		}
		// A clean step that is not of type 3 also sends four cut sprites out to the neighbouring
		// cells.
		if (3 == step.type) {
			return;
		}
		int[] cutOffsets = { 90, 180, -90, 0 };
		for (int i = 0; i < 4; i++) {
			Sprite cut = new Sprite(
				tilePos.getFirst() + anchorOffset.getFirst() - actorSize.getFirst() / 2,
				tilePos.getSecond() + anchorOffset.getSecond() - actorSize.getSecond() / 2,
				actorSize.getFirst(), actorSize.getSecond(),
				res.markerTiles.getTile(6), res.getVertexBuffer()
			);
			cut.setRotation(cutOffsets[i]);
			// Each cut moves one cell along the matching Solver.offsets entry, scaled by the cell
			// size, within the same 0.25 s.
			int[] offsets = Solver.offsets[i];
			MoveByMotion moveAction = new MoveByMotion(0.25f, offsets[0] * GameGlobals.cellWidth, offsets[1] * GameGlobals.cellHeight);
			cut.addMotion(moveAction);
			addFadingSprite(cut, trailLayer, 0.25f);
		}
	}
	/**
	 * i is the row and j the column. The blast rises twice its height in 1 s; after a 1 s delay it
	 * scales from 1 to 2 over the next second. Its colour is chosen at random.
	 */
	void addBlast(int i, int j) { 
	    Pair<Integer> overlayPos = GameHelper.toScreenPosition(new Pair<Integer>(j, i));
	    Pair<Integer> actorSize = GameHelper.getScaleForType(101, 1);
	    Pair<Float> anchorOffset = GameHelper.getAnchorOffset(101);
	    Overlay bomex = new Overlay(
			     overlayPos.getFirst() + anchorOffset.getFirst() - actorSize.getFirst() / 2,
			     overlayPos.getSecond() + anchorOffset.getSecond() - actorSize.getSecond() / 2,
			     actorSize.getFirst(), actorSize.getSecond(),
			     GameResources.getInstance().blastTiles, GameResources.getInstance().getVertexBuffer()
		);
	    int swap;
	    // Frames 0 and 1 last 1 s each, then frames 2 and 3 alternate every 100 ms without
	    // looping. The sprite is removed at 2.5 s, after 5 of the 8 short frames.
	    bomex.animateFrames(new long[] { 1000, 1000, 100, 100, 100, 100, 100, 100, 100, 100
			}, new int[] { 0, 1, 2, 3, 2, 3, 2, 3, 2, 3}, false
		);
		bomex.addMotion(new MoveYMotion(1.0f, bomex.getY(), bomex.getY() - actorSize.getSecond() * 2, EaseInQuad.getInstance()));
		ScaleMotion scale = new ScaleMotion(1.0f, 1.0f, 2.0f, EaseInQuad.getInstance());
		bomex.addMotion(new SequenceMotion(new DelayMotion(1.0f), scale));
		swap = RandomUtil.randomInt(0, 4);
		if (0 == swap) {
			bomex.setColor(1, 0, 0.25f);
		} else if (1 == swap) {
			bomex.setColor(1, 0.25f, 0);
		} else if (2 == swap) {
			bomex.setColor(1, 1, 0);
		} else if (3 == swap) {
			bomex.setColor(0, 1, 0);
		} else {
			bomex.setColor(0, 0, 1);
		}
		addFadingSprite(bomex, explosionLayer, 2.5f);
	}
	/**
	 * Lays a cell-sized overlay at alpha 0.1 as a child of target, tagged with overlayTag.
	 */
	void addOverlay(final Sprite target) {
		TileSet overlayTiles = GameResources.getInstance().overlayTiles;
		Actor overlay = new Actor(
				0, 0, GameGlobals.cellWidth, GameGlobals.cellHeight,
				overlayTiles, GameResources.getInstance().activity.getVertexManager()
		);
		overlay.setTag(GameGlobals.overlayTag);
		overlay.setAlpha(0.1f);
		target.attachChild(overlay);
	}
	void addCellEntity(int objectType, int style, int rotation, int number, int row, int column) { 
		Tile tile = GameResources.getInstance().level.cells[row][column];
		// The sprite is centred on the tile (row, column) plus the type's anchor offset.
		Pair<Integer> tilePos = GameHelper.toScreenPosition(new Pair<Integer>(column, row));
		Sprite entity = createEntity(objectType, style, rotation, number, tile.isMirrored());
		if (null != entity) {
			Pair<Float> anchorOffset = GameHelper.getAnchorOffset(objectType);
			entity.setPosition(tilePos.getFirst() + anchorOffset.getFirst() - entity.getWidth() / 2,
					tilePos.getSecond() + anchorOffset.getSecond() - entity.getHeight() / 2);
			// Both fields refer to the same sprite, one typed as Sprite and one as Actor;
			// clearTileSprites clears them together.
			tile.entitySprite = entity;
			tile.sprite = (Actor) entity;
			bombLayer.attachChild(entity);
		}
	}
	/**
	 * Flashes the pointer on the player's cell, or on the target cell when the player stands on
	 * it. The sprite goes into the HUD scene's pointer layer, not this scene.
	 */
	void addPointerSprite() {
		Level level = GameResources.getInstance().level;
		Pair<Integer> posMark = level.playerPosition;
		Pair<Integer> tileCoordinatesMark = GameHelper.toScreenPosition(level.isOnTarget() ? level.targetPosition : posMark);
		Pair<Integer> size = GameHelper.getScaleForType(102, 1);
		Pair<Float> anchorOffset = GameHelper.getAnchorOffset(102);
		Overlay markIt = new Overlay(
				tileCoordinatesMark.getFirst() + anchorOffset.getFirst() - size.getFirst() / 2,
				tileCoordinatesMark.getSecond() + anchorOffset.getSecond() - size.getSecond() / 2,
				size.getFirst(), size.getSecond(), GameResources.getInstance().pointerTiles, GameResources.getInstance().getVertexBuffer()
		);
		markIt.setTag(5);
		markIt.animate(50, false);
		GameResources res = GameResources.getInstance();
		// Runs once at 50 per frame and is removed after 50 * 9 / 1000 = 0.45 s, the length of
		// nine such frames.
		addFadingSprite(markIt, res.hudScene.pointerLayer, 50 * 9.0f / 1000.0f);
	}
	/**
	 * Creates the cell sprite for cells[row][column], adds a floor or wall piece to it as a child,
	 * and attaches it to tileLayer. The caller sorts the layer afterwards.
	 */
	void buildCell(int cellType, int row, int column) {
		GameResources res = GameResources.getInstance();
		Level level = res.level;
		Tile tile = level.cells[row][column];
		Pair<Integer> overlayPos = GameHelper.toScreenPosition(new Pair<Integer>(column, row));
		GameHelper.adjustCellPosition(overlayPos);
		
		Pair<Integer> normalCellSize = new Pair<Integer>(GameGlobals.cellWidth, GameGlobals.cellHeight);
		// Cell sprites are 9/7 of a cell, inset by the padding on each side. With a 70-pixel cell
		// and padding 2, the sprite is 90 - 4 = 86 wide and starts 2 pixels in.
		Pair<Float> cellSize = new Pair<Float>(9.0f * GameGlobals.cellWidth / 7, 9.0f * GameGlobals.cellHeight / 7);
		tile.cellSprite = new Actor(
			overlayPos.getFirst() + GameGlobals.cellPadding,
			overlayPos.getSecond() + GameGlobals.cellPadding,
			cellSize.getFirst() - GameGlobals.cellPadding * 2, cellSize.getSecond() - GameGlobals.cellPadding * 2,
			res.cellTiles, res.getVertexBuffer()
		);
		int cellElement = GameHelper.getCellFrame(cellType);
		// Walls use frame 0; their shape comes from the wall piece chosen below.
		if (5 == cellType) {
			cellElement = 0;
		}
		tile.cellSprite.setFrame(cellElement);
		tile.primaryModel = tile.cellSprite;
		if (!GameGlobals.isometric) {
			// On square grids, row * 50 + column stacks cells row by row for up to 50 columns.
			// Isometric grids use column + row, so cells on the same diagonal share a z-index.
			tile.cellSprite.setZIndex(row * 50 + column);
		} else {
			tile.cellSprite.setZIndex(column + row);
		}
		TextureRegion floor = null;
		// Types 6 to 9 all use entity tile 50 as floor. Type 7 is mirrored and turns 360 degrees
		// every 6 s, type 8 turns -360 degrees, and 6 and 9 stay still.
		switch (cellType) {
			case 6:
				floor = res.entityTiles.getTile(50);
				break;
			case 7:
				floor = res.entityTiles.getTile(50);
				break;
			case 8:
				floor = res.entityTiles.getTile(50);
				break;
			case 9:
				floor = res.entityTiles.getTile(50);
				break;
		}
		if (null != floor) {
			Sprite grass = new Sprite(
				0,
				0,
				normalCellSize.getFirst() - GameGlobals.cellPadding * 2,
				normalCellSize.getSecond() - GameGlobals.cellPadding * 2,
				floor, res.getVertexBuffer()
			);
			if (7 == cellType) {
				grass.setFlippedX(true);
				RotateMotion rotateAction = new RotateMotion(6.0f, 0.0f, 360.0f);
				LoopMotion action = new LoopMotion(rotateAction);
				grass.addMotion(action);
			} else if (cellType == 8) {
				RotateMotion rotateAction = new RotateMotion(6.0f, 0.0f, -360.0f);
				LoopMotion action = new LoopMotion(rotateAction);
				grass.addMotion(action);
			}
			tile.cellSprite.attachChild(grass);
		}
		if (cellType == 5) {
			// pick the wall piece that joins the neighbouring walls
			boolean rightCheckPassed = level.isInBoundsAndTile(row, column + 1) && level.cells[row][column + 1].getCellType() == 5;
			boolean bottomCheckPassed = level.isInBoundsAndTile(row + 1, column) && level.cells[row + 1][column].getCellType() == 5;
			boolean leftCheckPassed = level.isInBoundsAndTile(row, column - 1) && level.cells[row][column - 1].getCellType() == 5;
			boolean topCheckPassed = level.isInBoundsAndTile(row - 1, column) && level.cells[row - 1][column].getCellType() == 5;
			// Neighbours are tested in the order right, bottom, left, top, and each test checks
			// isInBoundsAndTile first so border cells never index past the grid and empty cells are
			// skipped. Only neighbours whose cell type is 5 count.
			boolean[] rotationFlags = { rightCheckPassed, bottomCheckPassed, leftCheckPassed, topCheckPassed };
			int count = 0;
			for (int k = 0; k < 4; k++) {
				if (rotationFlags[k]) {
					count++;
				}
			}
			// Wall tile by neighbour set: none 0; single neighbour right 1, top 12, left 3, bottom
			// 4; left and right 2; bottom and top 8; top and left 15; left and bottom 7; bottom
			// and right 5; top and right 13. With three neighbours the missing side picks the
			// tile: right 11, top 6, left 9, bottom 14. All four give 10. A wall with walls left
			// and below gets tile 7.
			TextureRegion texture = res.wallTiles.getTile(0);
			if (count == 1) {
				if (rightCheckPassed) {
					texture = res.wallTiles.getTile(1);
				} else if (topCheckPassed) {
					texture = res.wallTiles.getTile(12);
				} else if (leftCheckPassed) {
					texture = res.wallTiles.getTile(3);
				} else if (bottomCheckPassed) {
					texture = res.wallTiles.getTile(4);
				}
			} else if (count == 2) {
				if (leftCheckPassed && rightCheckPassed) {
					texture = res.wallTiles.getTile(2);
				} else if (bottomCheckPassed && topCheckPassed) {
					texture = res.wallTiles.getTile(8);
				} else if (topCheckPassed && leftCheckPassed) {
					texture = res.wallTiles.getTile(15);
				} else if (leftCheckPassed && bottomCheckPassed) {
					texture = res.wallTiles.getTile(7);
				} else if (bottomCheckPassed && rightCheckPassed) {
					texture = res.wallTiles.getTile(5);
				} else {
					texture = res.wallTiles.getTile(13);
				}
			} else if (count == 3) {
				if (topCheckPassed && leftCheckPassed && bottomCheckPassed) {
					texture = res.wallTiles.getTile(11);
				} else if (leftCheckPassed && bottomCheckPassed && rightCheckPassed) {
					texture = res.wallTiles.getTile(6);
				} else if (bottomCheckPassed && rightCheckPassed && topCheckPassed) {
					texture = res.wallTiles.getTile(9);
				} else {
					texture = res.wallTiles.getTile(14);
				}
			} else if (count == 4) {
				texture = res.wallTiles.getTile(10);
			}
			Node anchor = new Sprite(
				0,
				0,
				normalCellSize.getFirst(),
				normalCellSize.getSecond(),
				texture, res.getVertexBuffer()
			);
			anchor.setRotation(0);
			tile.cellSprite.attachChild(anchor);
		}
		tileLayer.attachChild(tile.cellSprite);
	}
	LevelScene() {
		// The order matters: initPanels moves layers that initLayers creates.
		initLayers();
		initPanels();
	}
	/**
	 * Runs on the update thread. It shows the hazard layer and builds the border labels the first
	 * time; after that it only shows them.
	 */
	void scheduleRefreshTask() {
		GameResources.getInstance().engine.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				hazardLayer.setVisible(true);
				if (overlayLayer.getChildCount() == 0) {
					buildBorders();
				} else {
					overlayLayer.setVisible(true);
				}
			}
		});
	}

	void restartLevelDebug() {
		// In debug mode only, the checker's result for the current level is drawn as hints.
		if (GameGlobals.debug) animateSolution(new SolutionChecker(GameResources.getInstance().level).check());
	}

	// The names other classes use for this scene and its parts. GameFlow calls startLevel and
	// clearLayers as loadLevel and clearBoard. Level, Step and Solver reach the effect hooks
	// through GameContext.gameScene, and TutorialHints the hint layer through gameLayer.

	// Tile highlights of TutorialHints, drawn over the board.
	HintLayer hintLayer;
	// The editor's overlays: the row and column numbers (left) and the solver's hints and step
	// label (right). GameFlow.showLevel hides both for play, and showEditorPanels shows them in
	// the editor.
	Entity leftPanel;
	Entity rightPanel;
	// The solver's progress label, which is stepLabel.
	TextLabel solverLabel;

	/**
	 * overlayLayer and solverLayer are moved under the two panel entities, so showing or hiding a
	 * panel toggles its layer. The panels and hintLayer are attached after all board layers.
	 */
	private void initPanels() {
		leftPanel = new Entity();
		rightPanel = new Entity();
		overlayLayer.detachSelf();
		solverLayer.detachSelf();
		leftPanel.attachChild(overlayLayer);
		rightPanel.attachChild(solverLayer);
		attachChild(rightPanel);
		attachChild(leftPanel);
		hintLayer = new HintLayer();
		attachChild(hintLayer);
	}
	void loadLevel(int season, int level) {
		startLevel(season, level);
	}
	void clearBoard(boolean clearSolution) {
		clearLayers(clearSolution);
	}
	// The board's layer that GameHud keeps its side panel clear of. No layer of the board moves
	// on screen, so it stays null and the side panel stays where it is.
	Entity boardLayer;

	void showStatsPanel() {
		GameResources.getInstance().hud.showStatsPanel();
	}
	// The editor's names (EditorMenuScene, through editorGame).
	void mixLevel() {
		scheduleRefresh();
	}
	void solveLevel() {
		solveHintAsync();
	}
	void loopGenerateSolve(int depth) {
		generateSolutionAsync(depth);
	}
	TextLabel createLabel() {
		return createCounterLabel();
	}
	void saveAndAdvance(boolean demo) {
		saveCurrentLevel(demo);
	}
	void showEditorPanels() {
		leftPanel.setVisible(true);
		rightPanel.setVisible(true);
		scheduleRefreshTask();
	}
	void showDestroyEffect(int x, int y) {
		addExplosion(x, y);
	}
	void showCoinEffect(int x, int y) {
		addBlast(x, y);
	}
	void addStepEffect(Step step, boolean clean) {
		addMarker(step, clean);
	}
	/**
	 * A tile was armed: its object is drawn again in the marked frame, and the pointer flashes on
	 * the player.
	 */
	void onTilePushed() {
		// The player's tile is rebuilt, so its object takes its new frame.
		Tile t = GameResources.getInstance().level.getPlayerTile();
		if (null != t) {
			redrawTile(t);
		}
		addPointerSprite();
	}
	/**
	 * The sprite of a crate that became a Mover, placed like addOverlayItem places its marker.
	 * x is the row and y the column; d is the direction, used for the rotation when size (the
	 * Mover's sprite type, Mover.getSpriteType()) is 22.
	 */
	sprite.RotatableButtonSprite createMoverView(int x, int y, Pair<Integer> d, int style, int size) {
		GameResources res = GameResources.getInstance();
		Pair<Integer> overlayPos = GameHelper.toScreenPosition(new Pair<Integer>(y, x));
		Pair<Integer> actorSize = GameHelper.getScaledSize(size);
		Pair<Float> position = GameHelper.getSpriteOffset(size);
		sprite.RotatableButtonSprite view = new sprite.RotatableButtonSprite(
				overlayPos.getFirst() + position.getFirst() - actorSize.getFirst() / 2,
				overlayPos.getSecond() + position.getSecond() - actorSize.getSecond() / 2,
				actorSize.getFirst(), actorSize.getSecond(),
				res.entityTiles.getTile(22 == size ? 51 : 0), res.getVertexBuffer()
		);
		if (22 == size) {
			view.setRotation(GameHelper.getRotation(d));
		}
		markerLayer.attachChild(view);
		return view;
	}
	/**
	 * Puts the player group on the player's cell (the selected cell when one is active).
	 */
	void placePlayer() {
		Level level = GameResources.getInstance().level;
		Pair<Integer> p = GameHelper.toScreenPosition(level.playerPosition);
		// Uses the anchor offset of type -1, the same type whose size the player overlay is built
		// from. The overlay is centred on the group's origin.
		Pair<Float> offset = GameHelper.getAnchorOffset(-1);
		playerGroup.setPosition(p.getFirst() + offset.getFirst(), p.getSecond() + offset.getSecond());
		Tile t = level.getPlayerTile();
		if (null != t && 4 == t.getCellType() && null != t.cellSprite) {
			t.cellSprite.setFrame(7);
		}
	}
	/**
	 * Builds the cell and object sprites of one tile again from its state.
	 */
	void redrawTile(Tile tile) {
		clearTileSprites(tile);
		if (0 != tile.getCellType()) {
			// The tile's x is passed as the row and its y as the column. The layer is sorted again
			// because the new cell is added after the others.
			buildCell(tile.getCellType(), tile.getX(), tile.getY());
			tileLayer.sortChildren();
		}
		if (0 != tile.getEntityType()) {
			addCellEntity(tile.getEntityType(), tile.getEntityVariant(), tile.getEntityRotation(), tile.getEntityLayer(), tile.getX(), tile.getY());
		}
	}
	/**
	 * Takes one tile's cell and object sprites off the board.
	 */
	void clearTileSprites(Tile tile) {
		if (null != tile.cellSprite) {
			tile.cellSprite.detachSelf();
			tile.cellSprite = null;
			tile.primaryModel = null;
		}
		if (null != tile.entitySprite) {
			tile.entitySprite.detachSelf();
			tile.entitySprite = null;
			tile.sprite = null;
		}
	}
	/**
	 * Builds the board's tile, object and element sprites again from the level, then puts the
	 * player on its cell. Elements whose sprite was hidden (a found barrel) stay hidden.
	 */
	void redrawBoard() {
		Level level = GameResources.getInstance().level;
		// Hidden sprites are noted before the layers are cleared, because addEntity gives each
		// entity a new sprite and the hiding has to be applied to that new sprite.
		ArrayList<TileInfo> hidden = new ArrayList<TileInfo>();
		for (TileInfo info : level.entities) {
			if (null != info.sprite && !info.sprite.isVisible()) {
				hidden.add(info);
			}
		}
		detachBoardLayers();
		// spikeLayer was just cleared, so the cursor has to be attached again.
		spikeLayer.attachChild(cursor);
		buildTiles();
		for (TileInfo info : hidden) {
			if (null != info.sprite) {
				info.sprite.setVisible(false);
			}
		}
		placePlayer();
	}

	/**
	 * The layer of tile highlights. stop ends their pulses and removes them.
	 */
	static class HintLayer extends Node {
		void stop() {
			// Effects are cleared on each child before the children are detached.
			for (int i = 0; i < getChildCount(); i++) {
				getChildByIndex(i).clearEffects();
			}
			detachChildren();
		}
	}
}
