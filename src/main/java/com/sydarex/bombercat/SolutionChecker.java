/*
 * Replays a level's saved move list on a Solver's copy of the level and shows the outcome as a
 * status color. The constructor builds the Solver before loadSolution, which stores the parsed
 * moves in it. showStatus runs verifySolution, which appends messages to errors and sets
 * errorCode, and then picks the color from errorCode.
 */
package com.sydarex.bombercat;

import java.util.ArrayList;

public class SolutionChecker {
	ItemInfo savedSolution;
	ArrayList<Integer> solutionMoves;
	Level board;
	int errorCode;
	String errors;
	boolean wrongSolution;
	boolean badScore;
	boolean overflowed;
	Solver solver;

	SolutionChecker(Level board) {
		this.board = board;
		errorCode = 0;
		errors = "";
		wrongSolution = false;
		badScore = false;
		overflowed = false;

		solver = new Solver(board);
		loadSolution();
	}

	private boolean verifySolution() {
		if (solutionMoves != null) {
			solver.reset();
			for (int i = 0; i < solutionMoves.size(); i++) {
				int move = solutionMoves.get(i);
				solver.applyMove(move);
			}
			// Reads the static board that the most recently built Solver copied and that applyMove
			// changed.
			if (Solver.board.tickIdle()) {
				errors += "possible overflow; ";
				errorCode = 1;
				overflowed = true;
			}
			// Status 1 is a win, and the score check runs only after a win, so at most one of
			// wrongSolution and badScore is set per call.
			if (solver.getResult() != 1) {
				errors += "solution is wrong; ";
				errorCode = 1;
				wrongSolution = true;
			} else if (!Solver.board.isTopScore()) {
				errors += "score isn't 10000 or not 3 stars/5 diamonds; ";
				errorCode = 1;
				badScore = true;
			}
			// True means a replay ran, even when it found errors; false means no moves were
			// loaded.
			return true;
		}
		return false;
	}

	void loadSolution() {
		// Info id 21 is preferred, and id 20 is the fallback.
		savedSolution = board.findInfoById(21);
		if (savedSolution == null) {
			savedSolution = board
					.findInfoById(20);
		}
		if (savedSolution == null) {
			// no saved solutions
			errors += "no saved solutions; ";
			errorCode = 1;
		}

		if (savedSolution != null) {
			solutionMoves = ItemInfo.parseItemIds(savedSolution.getValue());
			solver.solutions.add(solutionMoves);
		}
	}

	void showStatus() {
		verifySolution();
		GameContext context = GameContext.getInstance();
		// errorCode 1 gives red, 2 gives yellow and any other value white.
		switch (errorCode) {
		default:
			if (context.statusIndicator != null) {
				context.statusIndicator.setColor(1, 1, 1);
			}
			break;
		case 1:
			if (context.statusIndicator != null) {
				context.statusIndicator.setColor(1, 0, 0);
			}
			break;
		case 2:
			if (context.statusIndicator != null) {
				context.statusIndicator.setColor(1, 1, 0);
			}
			break;
		}
	}

	public Solver getSolver() {
		return solver;
	}

	Solver check() {
		return getSolver();
	}
}
