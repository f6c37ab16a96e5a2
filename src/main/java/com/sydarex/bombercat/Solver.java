/*
 * Searches for a move sequence that wins a level, working on a copy so the source level is left
 * alone. solve takes the first queued sequence from frontier and reset restores the copy. search
 * then replays that sequence and extends it greedily with the first move candidateMoves offers,
 * queuing every other candidate as a new sequence. isMoveAllowed prunes moves that only undo
 * earlier steps, and winning sequences are kept in solutions, sorted by length. The copy lives in
 * the static board, which MoveProcessor is also pointed at, so the most recently built Solver
 * decides what every static reader sees.
 */
package com.sydarex.bombercat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

class Solver {
	static Level board;
	// move codes, in the same order as steps
	static final int[] directions = { 1, -2, -1, 2 };

	final static Pair<Integer> stepDown = new Pair<Integer>(1, 0); // index 0
	final static Pair<Integer> stepLeft = new Pair<Integer>(0, -1); // index 1
	final static Pair<Integer> stepUp = new Pair<Integer>(-1, 0); // index 2
	final static Pair<Integer> stepRight = new Pair<Integer>(0, 1); // index 3
	private Level sourceBoard;
	ArrayList<Integer> path = new ArrayList<Integer>();
	static Vector<Pair<Integer>> steps = null;
	static int maxPathLength = 10;
	static int pathLength = 0;
	private int expandedCount = 0;
	ArrayList<ArrayList<Integer>> frontier = new ArrayList<ArrayList<Integer>>(); // move sequences still to expand
	ArrayList<ArrayList<Integer>> solutions = new ArrayList<ArrayList<Integer>>(); // stores
																					// solutions
	static int iterations = 0;
	Comparator<ArrayList<Integer>> sizeComparator;

	/**
	 * Each non-null source tile gets its own new Tile, so moves applied here change only the copy;
	 * null cells stay null.
	 */
	Solver(Level source) {
		sourceBoard = source;
		board = new Level(source.height, source.width);
		for (int r = 0; r < board.height; r++) {
			for (int c = 0; c < board.width; c++) {
				if (source.grid[r][c] != null) {
					board.grid[r][c] = new Tile(source.grid[r][c]);
				}
			}
		}
		// stepOnce works on MoveProcessor.game, so it must point at this copy before any
		// applyMove.
		MoveProcessor.game = board;
		steps = new Vector<Pair<Integer>>();
		steps.add(stepDown); // step for 0
		steps.add(stepLeft); // step for 1
		steps.add(stepUp); // step for 2
		steps.add(stepRight); // step for 3

		// The empty sequence seeds the search, so the first expansion starts from the level's
		// initial state.
		frontier.add(new ArrayList<Integer>());

		sizeComparator = new Comparator<ArrayList<Integer>>() {
			@Override
			public int compare(ArrayList<Integer> lhs,
					ArrayList<Integer> rhs) {
				return lhs.size() - rhs.size();
			}
		};
	}

	/**
	 * The order of the returned list matters: search follows element 0 and queues the rest. Use
	 * (5) is tried first, then gate toggle (7) or pick-up/drop (0), then the steps down, left, up
	 * and right.
	 */
	private ArrayList<Integer> candidateMoves() {
		ArrayList<Integer> candidates = new ArrayList<Integer>();
		if (board.carriedObjectType == 0 && board.canUseOrEnter()) {
			candidates.add(5);
		}
		if (board.carriedObjectType == 0
				&& !board.isEditableAtPlayer()) {
			if (board.canStepCurrent() && isMoveAllowed(7)) {
				candidates.add(7);
			}
		} else {
			if (isMoveAllowed(0)) {
				candidates.add(0);
			}
		}

		// add the rest of possible moves
		Pair<Integer> pos = (!board.isAltActive()) ? board.playerPos
				: board.altPlayerPos;
		for (int i = 0; i < steps.size(); i++) {
			int r = pos.getSecond() + steps.get(i).getSecond();
			int c = pos.getFirst() + steps.get(i).getFirst();
			if (board.isInBoundsAndTile(r, c) && board.canMoveTo(steps.get(i))) {
				// While an object is carried, the only step offered is one onto tile type 5 with
				// no object on it.
				if (board.carriedObjectType != 0 && !(board.grid[r][c].getTileType() == 5 && board.grid[r][c].getObjectType() == 0)) {
					continue;
				}
				if (isMoveAllowed(directions[i])) {
					candidates.add(directions[i]);
				}
			}
		}

		return candidates;
	}

	/**
	 * Pruning rule over the current path: 0 and 7 may not repeat back to back, and a step may not
	 * return the player to a cell reached an even number of moves earlier unless a use, 0 or 7
	 * lies in between. For example, with path 1, 2, -1 the action -2 gives sum -3, and adding the
	 * pair 1 and 2 gives 0, so that action is refused.
	 */
	private boolean isMoveAllowed(int action) {
		int s = path.size();
		if (s == 0) {
			return true; // anything is allowed as the first move
		}

		if (path.get(s - 1) == 0) {
			return action != 0; // disallow 2 actions in a row
		}

		if (action == 0) {
			return true; // allow after something
		}

		if (path.get(s - 1) == 7) {
			return action != 7; // disallow 2 actions in a row
		}

		if (action == 7) {
			return true; // allow after something
		}

		if (Math.abs(path.get(s - 1)) >= 5) {
			return true; // after use
		}

		int sum = path.get(s - 1) + action;
		if (sum == 0) // opposite directions
		{
			if (s == 1) {
				return false; // disallow as first move
			} else {
				return path.get(s - 2) == 5;
			}
		} else {
			for (int i = s - 3; i >= 0; i -= 2) {
				if (Math.abs(path.get(i)) >= 5) {
					return true; // found use
				}
				if (Math.abs(path.get(i + 1)) >= 5) {
					return true;
				}

				if (path.get(i) == 0) {
					return true;
				}
				if (path.get(i + 1) == 0) {
					return true;
				}

				sum += path.get(i) + path.get(i + 1);
				if (sum == 0) {
					return false;
				}
			}
		}

		return true;
	}

	/**
	 * Expects a freshly reset board. It replays path, then keeps extending path itself, which in
	 * solve is the same list object as frontier[0]. It returns true on a win and false on a loss,
	 * when no candidate is left, or when the length passes maxPathLength.
	 */
	private boolean search() {
		for (Integer m : path) {
			applyMove(m);
		}
		if (board.getStatus() == 1) {
			return true;
		} else if (board.getStatus() != 0) {
			return false;
		}
		while (path.size() <= maxPathLength) {
			ArrayList<Integer> moves = candidateMoves();
			int numMoves = moves.size();
			if (numMoves > 0) {
				for (int j = 1; j < numMoves; j++) {
					// Each alternative gets its own copy of the path so far, so later growth of
					// path does not change it.
					frontier.add(new ArrayList<Integer>(path));
					frontier.get(frontier.size() - 1).add(moves.get(j));
				}
				int move = moves.get(0);
				path.add(move);
				applyMove(move);
				if (board.getStatus() == 1) return true;
				if (board.getStatus() != 0) return false;
			}
			if (numMoves <= 0) {
				return false;
			}
		}
		return false;
	}

	void reset() {
		for (int r = 0; r < board.height; r++) {
			for (int c = 0; c < board.width; c++) {
				if (sourceBoard.grid[r][c] != null) {
					board.grid[r][c]
							.copyFrom(sourceBoard.grid[r][c]);
				}
			}
		}
		board.elements = new ArrayList<TileInfo>(sourceBoard.elements.size());
		for (TileInfo el : sourceBoard.elements) {
			board.elements.add(new TileInfo(el.getColumn(),
					el.getRow(), el.getElementType(),
					el.getExtra()));
		}
		board.selectedTile = null;
		board.resetSelection();
		board.playerPos.set(sourceBoard.playerPos.getFirst(),
				sourceBoard.playerPos.getSecond());
		board.setStatus(0);
		board.carriedObjectType = 0;
		board.carriedObjectStyle = 1;
		board.carriedObjectRotation = 0;
		board.carriedObjectNumber = 1;
		board.activeEnemies.clear();
		board.reserveEnemies.clear();
		board.activeMovers.clear();
		board.newMovers.clear();
		board.pendingMoves.clear();
		board.freezeTriggered = false;
		board.hasChanged = false;
		board.setDiamonds(0);
		board.setStars(0);
		board.setMoveCount(0);
	}

	Pair<Integer> activeTarget() {
		return board.isAltActive() ? board.altPlayerPos
				: board.playerPos;
	}

	/**
	 * Codes: 1 is down, -2 left, -1 up and 2 right; 5 is push or use; 0 is pick up or, while
	 * carrying, apply the saved state; 7 toggles gates on object types 18 or 28. Any other code
	 * only resets the flags.
	 */
	void applyMove(int action) {
		if (board.tickIdle()) {
			return;
		}

		// reset acting flags
		board.idleTicks = 0;
		board.blockReasons = new MoveFlags();
		switch (action) {
		case -2:
			MoveProcessor.stepOnce(stepLeft);
			break;
		case 2:
			MoveProcessor.stepOnce(stepRight);
			break;
		case -1:
			MoveProcessor.stepOnce(stepUp);
			break;
		case 1:
			MoveProcessor.stepOnce(stepDown);
			break;
		case 5:
			if (!board.tryPushCurrent(true)) {
				board.tryUsePlayerTile(true);
			}
			break;
		case 0:
			if (board.carriedObjectType == 0) {
				board.pickUpTile();
			} else {
				board.applySavedState();
			}
			break;
		case 7:
			Tile tile = board.currentTile();
			if (tile != null) {
				if (18 == tile.getObjectType() || 28 == tile.getObjectType()) {
					board.toggleGateTiles(tile, true);
				}
			}
		}
	}

	/**
	 * Returns the length of the best solution found, or a negative number when there is none. That
	 * number is minus maxPathLength when a queued sequence grows past it, and otherwise minus the
	 * length reached. A result of 0 means the level is already won at the start.
	 */
	int solve(int lengthToBeat, boolean findShortest) {
		expandedCount = 0;
		pathLength = 0; // initialize path length
		depth = pathLength;

		reset();
		board.finishLevel(true);
		if (board.getStatus() == 1 && isGoalReached()) {
			return pathLength;
		}

		// The bound grows with the board: an 8 by 10 level allows sequences of up to 240 moves.
		maxPathLength = board.width * board.height * 3;
		iterations = 0;
		cycles = iterations;
		while (frontier.size() != 0) {
			path = frontier.get(0);
			// The label changes only when the search reaches a longer sequence. It shows the best
			// length found, or ?, together with the current depth.
			if (pathLength < path.size()) {
				if (solutions.size() == 0) {
					GameContext.getInstance().gameScene.solverLabel.setText("? ("
							+ pathLength + ")");
					GameContext.getInstance().gameScene.solverLabel.setColor(1, 1, 1);
				} else {
					GameContext.getInstance().gameScene.solverLabel.setText(solutions.get(0).size()
							+ "(" + pathLength + ")");
					GameContext.getInstance().gameScene.solverLabel.setColor(0, 1, 0);
				}
			}
			pathLength = path.size();
			depth = pathLength;
			if (pathLength > maxPathLength) {
				return -maxPathLength;
			}
			if (search() && isGoalReached()) {
				solutions.add(new ArrayList<Integer>(path));
				// solutions[0] is still the previous best here because sorting comes after, so the
				// label updates only for a shorter solution.
				if (path.size() < solutions.get(0).size()) {
					GameContext.getInstance().gameScene.solverLabel.setText(path.size() + " ("
							+ pathLength + ")");
					GameContext.getInstance().gameScene.solverLabel.setColor(0, 1, 0);
				}
				sortByLength(solutions);
				if (!findShortest) {
					return path.size();
				}
			}
			// path is the same list as frontier[0], so this discards the sequence just searched;
			// its alternatives were appended at the end.
			frontier.remove(0);

			// With GameConfig.solverRunning false, only one sequence is expanded.
			if (!GameConfig.solverRunning) {
				return -pathLength;
			}

			reset();// reset level to state before expansion
			if (findShortest) {
				// The frontier is re-sorted by length only every pathLength*10+1 iterations; at
				// length 4 that happens when iterations is a multiple of 41.
				if (iterations % (pathLength * 10 + 1) == 0) {
					sortByLength(frontier);
				}

				// Once the next queued sequence is longer than the best solution, the search stops
				// and returns the best length.
				if (solutions.size() > 0 && frontier.size() > 0
						&& frontier.get(0).size() > solutions.get(0).size()) {
					return solutions.get(0).size();
				}
			}

			// Stops as soon as a solution is shorter than lengthToBeat.
			if (solutions.size() > 0
					&& solutions.get(0).size() < lengthToBeat) {
				return solutions.get(0).size();
			}
			iterations++;
			cycles = iterations;
		}
		if (solutions.size() > 0) {
			return solutions.get(0).size();
		}
		return -pathLength;
	}

	/**
	 * With GameConfig.solveWithStars set, a win also needs hasAdvancedCounters.
	 */
	private boolean isGoalReached() {
		return !GameConfig.solveWithStars || board.hasAdvancedCounters();
	}

	private void sortByLength(ArrayList<ArrayList<Integer>> frontier) {
		Collections.sort(frontier, sizeComparator);
	}

	int getResult() {
		return board.getStatus();
	}

	// Other names the callers use. cycles and depth are written beside iterations and pathLength.
	static int cycles = 0;
	static int depth = 0;
	static final int[] moves = directions;
	/**
	 * Screen offsets {dx, dy} of the four steps, in the order of directions: down, left, up, right.
	 */
	static final int[][] offsets = {
		{ stepDown.getSecond(), stepDown.getFirst() },
		{ stepLeft.getSecond(), stepLeft.getFirst() },
		{ stepUp.getSecond(), stepUp.getFirst() },
		{ stepRight.getSecond(), stepRight.getFirst() }
	};

	void rewind() {
		reset();
	}

	Pair<Integer> nextPosition() {
		return activeTarget();
	}

	void apply(int action) {
		applyMove(action);
	}
}
