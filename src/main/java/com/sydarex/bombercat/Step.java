/*
 * Models blasts that spread outward from a cell over several calls, and the chain reactions they
 * set off. Each Step keeps a phase that expandNeighbours advances. Phase 0 touches no cells,
 * phases 1 to 3 hit the adjacent, distance-2 and distance-3 rings, and the Step is finished once
 * phase is -1. For each ring cell, applyCell handles any element and collectTile handles the tile,
 * and both return new Steps for the caller to expand in turn.
 */
package com.sydarex.bombercat;

import java.util.ArrayList;

public class Step {

	/**
	 * Offsets are added to the first and second values of position. ring2 holds the straight cells
	 * two away and the four diagonals, and ring3 holds the straight cells three away and the eight
	 * knight-move cells.
	 */
	static final int[][] adjacent = { { -1, 0 }, { 0, -1 }, { 1, 0 },
			{ 0, 1 } };
	static final int[][] ring2 = { { -2, 0 }, { 0, -2 }, { 2, 0 }, { 0, 2 },
			{ -1, -1 }, { 1, -1 }, { -1, 1 }, { 1, 1 } };
	static final int[][] ring3 = { { -3, 0 }, { 0, -3 }, { 3, 0 }, { 0, 3 },
			{ 1, 2 }, { 2, 1 }, { -1, 2 }, { 2, -1 }, { 1, -2 }, { -2, 1 },
			{ -1, -2 }, { -2, -1 } };

	int kind;
	Pair<Integer> position;
	int count;
	int phase = 0;
	int level; // explosion level
	int limit = -1;
	boolean flag = true;
	int state = 0;

	/**
	 * limit is the last ring reached, and a phase of -1 makes the Step finished from the start.
	 * Kinds 1 and 2 reach the ring equal to their level for levels 1 to 3. Kind 3 is finished at
	 * once at level 1 and reaches ring 1 with flag off at level 2. Kinds 10, 13, 14, 20, 24 and 27
	 * reach ring 1, and any other kind, 0 included, is finished at once.
	 */
	Step(int kind, int level, int count, Pair<Integer> position) {
		this.kind = kind;
		this.type = kind;
		this.level = level;
		this.count = count;
		// A new Pair is made, so the caller's Pair can change afterwards without moving this Step.
		this.position = new Pair<Integer>(position.getFirst(),
				position.getSecond());

		if (kind == 1 || kind == 2) {
			if (level == 1) {
				limit = 1;
				phase = 0;
			} else if (level == 2) {
				limit = 2;
				phase = 0;
			} else if (level == 3) {
				limit = 3;
				phase = 0;
			}
		} else if (kind == 3) {
			if (level == 1) {
				limit = -1;
				phase = -1;
				flag = false;
			} else if (level == 2) {
				limit = 1;
				phase = 0;
				flag = false;
			}
		} else if (kind == 10 || kind == 20 || kind == 24
				|| kind == 27 || kind == 13 || kind == 14) {
			limit = 1;
			phase = 0;
		} else {
			limit = -1;
			phase = -1;
		}
	}

	/**
	 * Handles the element on a cell. Returns null when there is none, so the tile type 19 check
	 * below only runs for cells with an element. Only type 61 returns steps: a new level-1 blast
	 * at the same cell. Outside silent mode it also plays effects and sounds.
	 */
	static ArrayList<Step> applyCell(Level board, int x, int y, boolean silent) {
		ArrayList<Step> newSteps = null;
		TileInfo el = board.findActiveElement(x, y);
		if (el == null) {
			return null;
		}
		boolean changedStatus = true;
		if (el.getElementType() == 55) {
			board.bumpDiamonds(silent);
			board.dropElement(el, silent);
			if (!silent) {
				GameContext.getInstance().gameScene.showDestroyEffect(x, y);
				SoundManager.playSound(GameContext.getInstance().destroySound);
			}
		} else if (el.getElementType() == 52) {
			board.dropElement(el, silent);
		} else if (el.getElementType() == 58
				&& el.getExtra() == 1) {
			board.bumpDiamonds(silent);
			board.dropElement(el, silent);
			if (!silent) {
				GameContext.getInstance().gameScene.showDestroyEffect(x, y);
				SoundManager.playSound(GameContext.getInstance().destroySound);
			}
		} else if (el.getElementType() == 58
				&& el.getExtra() == 0) {
			// Type 58 takes two hits: the first only marks it with extra 1, and the second removes
			// it and bumps diamonds.
			el.setExtra(1);
			if (!silent && el.sprite != null) {
				el.sprite
						.setFrameIndex(ObjectSprites.getFrameIndex(el.getElementType(),
								el.getExtra()));
			}
			if (!silent) {
				SoundManager.playSound(GameContext.getInstance().hitSound);
			}
		} else if (el.getElementType() == 66) {
			board.bumpDiamonds(silent);
			board.dropElement(el, silent);
			if (!silent) {
				GameContext.getInstance().gameScene.showCoinEffect(x, y);
				SoundManager.playSound(GameContext.getInstance().coinSound);
			}
		} else if (el.getElementType() == 59) {
			board.dropElement(el, silent);
			// Status -3 is set here for type 59 and below for tile type 19.
			board.setStatus(-3);
		} else if (el.getElementType() == 60
				|| el.getElementType() == 63
				|| el.getElementType() == 64
				|| el.getElementType() == 62) {
			board.dropElement(el, silent);
			if (!silent) {
				SoundManager.playSound(GameContext.getInstance().breakSound);
			}
		} else if (el.getElementType() == 65) {
			// Type 65 stays unless its cell is outside the board or holds no tile.
			changedStatus = false;
			if (!board.isInBoundsAndTile(x, y)) {
				board.dropElement(el, silent);
			}
		} else if (el.getElementType() == 61) {
			board.triggerElementsAt(board.grid[x][y], silent);
			if (silent) {
				board.grid[x][y].resetTile(false); // destroy it
			} else {
				BoardActions.destroyTile(board.grid[x][y]);
			}
			newSteps = new ArrayList<Step>();
			newSteps.add(new Step(1, 1, 1, new Pair<Integer>(x, y)));
			board.dropElement(el, silent);
			changedStatus = true;
		} else {
			changedStatus = false;
		}
		if (board.isTileTypeAt(x, y, 19)) {
			if (silent) {
				board.grid[x][y].clearObject();
			} else {
				BoardActions.clearTile(board.grid[x][y]);
			}
			board.setStatus(-3);
			changedStatus = true;
		}

		if (!silent && changedStatus) {
			GameContext.getInstance().gameScene.addStepEffect(
					new Step(0, 1, 1, new Pair<Integer>(x, y)), false);
		}

		return newSteps;
	}

	/**
	 * Returns null when the tile is only cleared or restyled (object types 4, 15, 16) or left
	 * alone (5). Otherwise it returns a Step of the tile's object type, number and rotation at the
	 * cell, plus any Steps from tiles set off along with it. An out-of-range cell still yields a
	 * kind 0 Step, which is finished from the start.
	 */
	static ArrayList<Step> collectTile(Level board, int x, int y, boolean silent) {
		ArrayList<Step> newSteps = new ArrayList<Step>();
		int type = 0;
		int count = 1;
		int level = 1;
		if (board.isInBoundsAndTile(x, y)) {
			type = board.grid[x][y].getObjectType();
			level = board.grid[x][y].getObjectNumber();
			count = board.grid[x][y].getObjectRotation();
			if (type == 4) {
				if (silent) {
					board.grid[x][y].clearObject();
				} else {
					BoardActions.clearTile(board.grid[x][y]);
					BoardActions.countDestroyed(1);
				}
				return null;
			} else if (type == 5) {
				return null;
			}
			if (type == 15) {
				if (silent) {
					board.grid[x][y].clearObject();
				} else {
					BoardActions.clearTile(board.grid[x][y]);
				}
				board.grid[x][y].setObjectStyle(3);
				if (!silent) {
					board.grid[x][y].sprite.setFrameIndex(2);
				}
				return null;
			}

			if (type == 16) {
				if (silent) {
					board.grid[x][y].clearObject();
				} else {
					BoardActions.clearTile(board.grid[x][y]);
				}
				board.grid[x][y].setObjectStyle(11);
				if (!silent) {
					board.grid[x][y].sprite.setFrameIndex(15);
				}

				return null;
			}

			// set off every tile of this kind at once
			if (!board.freezeTriggered && (Tile.isTypeTwo(board.grid[x][y].getObjectType())) ) {
				// The flag is set before the loop, so the recursive calls, which also reach this
				// cell, do not start the sweep again.
				board.freezeTriggered = true;
				for (int i = 0; i < board.height; i++) {
					for (int j = 0; j < board.width; j++) {
						Tile t = board.grid[i][j];
						if (t != null && Tile.isTypeTwo(t.getObjectType())) {
							ArrayList<Step> moreSteps = collectTile(board, i, j, silent);
							if (moreSteps != null) {
								newSteps.addAll(moreSteps);
							}
						}
					}
				}
			}
			if (board.grid[x][y].isCrate()) {
				board.activateTile(x, y, silent);
			}

			// The star count and status -3 for tile types 12 and 13 are applied here only on the
			// silent path.
			if (silent) {
				if (12 == board.grid[x][y].getTileType()) {
					board.bumpStars(true);
				} else if (13 == board.grid[x][y].getTileType()) {
					board.setStatus(-3);
				}
				if (!(board.grid[x][y].getTileType() == 2 
				|| board.grid[x][y].getTileType() == 10)) {
					board.triggerElementsAt(board.grid[x][y], true); // activate neighbors
				}
				board.grid[x][y].resetTile(false); // reset tile destroying its content
			} else {
				BoardActions.explodeTile(board.grid[x][y], false);
			}
		}
		newSteps.add(new Step(type, level, count, new Pair<Integer>(x, y)));
		if (!silent) {
			SoundManager.playSound(GameContext.getInstance().cannonSound);
		}

		return newSteps;
	}

	ArrayList<Step> expandNeighbours(Level board, boolean silent) {

		ArrayList<Step> newSteps = new ArrayList<Step>();

		// A finished Step (phase -1) does nothing and returns an empty list.
		if (phase >= 0) {
			int[][] directions = {};

			if (phase == 1) {
				directions = adjacent;
			} else if (phase == 2) {
				directions = ring2;
			} else if (phase == 3) {
				directions = ring3;
			}

			for (int[] dir : directions) {
				int x = position.getFirst() + dir[0];
				int y = position.getSecond() + dir[1];
				// On the last ring, with flag set, only pushable cells are collected, and in game
				// mode 2 only those whose rotation matches count.
				boolean blastTile = (phase == limit && flag);
				ArrayList<Step> elementSteps = applyCell(board, x, y, silent);
				if (elementSteps != null) {
					newSteps.addAll(elementSteps);
				}

				// activate tile if necessary
				if (board.isInBoundsAndTile(x, y) && board.grid[x][y].isCrate()) {
					board.activateTile(x, y, silent);
				}

				if (blastTile && !board.isPushableAt(x, y)) {
					continue;
				}

				if (blastTile && board.grid[x][y].getObjectRotation() != count
						&& GameConfig.getGameMode() == 2) {
					continue;
				}

				ArrayList<Step> tileSteps = Step.collectTile(board, x, y, silent);
				if (tileSteps != null) {
					newSteps.addAll(tileSteps);
				}
			}

			// For example, kind 1 at level 2 hits nothing on the first call, the adjacent cells on
			// the second and ring2 on the third, and is finished after that.
			if (phase >= limit) {
				phase = -1;
			} else {
				phase++;
			}
		}
		return newSteps;
	}

	boolean isFinished() {
		return phase == -1;
	}

	// The name LevelScene reads kind under; set beside it.
	int type;
}
