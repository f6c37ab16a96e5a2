/*
 * Builds a fixed credits scene: the constructor stacks centered text lines top to bottom over the
 * previous scene's background. A shared vertical cursor tracks where the next line goes. Spacing
 * comes from tileUnit and the square of fontScale, so the cursor and both gaps must be set before
 * the first addCreditLine call.
 */
package com.sydarex.bombercat;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;

public class CreditsScreen extends Scene {

	/**
	 * cursorY is the top edge of the next line; lineGap separates lines inside a group and
	 * groupGap closes a group.
	 */
	private float cursorY, lineGap, groupGap;

	/**
	 * upperCase upper-cases the line and doubleGap uses the wider gap to close a group. Each line
	 * moves cursorY down by the gap plus its own height.
	 */
	private void addCreditLine(String s, boolean upperCase, boolean doubleGap) {
		String str = upperCase ? s.toUpperCase() : s;
		// The 60 is the label's character capacity, so a longer credit string would not fit.
		Text textLabel = new Text(0, cursorY, GameContext.getInstance().font, str, 60, GameContext.getInstance().getRenderer());
		// Scaling from the top edge keeps the label's top at cursorY, so the scaled height added
		// below lands exactly under it.
		textLabel.setScaleCenterY(0);
		textLabel.setScale(ScreenUtils.getBaseTextScale());
		textLabel.setColor(GameContext.getInstance().creditsColor);
		// Centers the label horizontally from its width and the screen width.
		textLabel.setX((GameGlobals.screenWidth - textLabel.getWidth()) / 2);
		attachChild(textLabel);
		if (doubleGap) {
			cursorY += groupGap;
		} else {
			cursorY += lineGap;
		}
		cursorY += textLabel.getHeightScaled();
	}

	private void buildCredits() {
		GameContext ctx = GameContext.getInstance();
		if (ctx.previousScene != null) {
			setBackground(ctx.previousScene);
		}
		setBackgroundEnabled(true);

		// With tileUnit 48 and fontScale 1, the first line starts at y 96, lineGap is 4 and
		// groupGap is 16.
		cursorY = GameGlobals.tileUnit * 2;
		lineGap = GameGlobals.tileUnit / 12.0F * GameGlobals.fontScale * GameGlobals.fontScale;
		groupGap = GameGlobals.tileUnit / 3.0F * GameGlobals.fontScale * GameGlobals.fontScale;

		addCreditLine("Programming", false, false);
		addCreditLine("Alex Morgan", true, true);

		addCreditLine("Graphics", false, false);
		addCreditLine("Alex Morgan", true, false);
		addCreditLine("Dana Reed", true, true);

		addCreditLine("Music & Sound", false, false);
		addCreditLine("freesfx.co.uk", false, false);
		addCreditLine("freesound.org", false, false);
		addCreditLine("soundjay.com", false, true);

		addCreditLine("Thanks", false, false);
		addCreditLine("Chris Lane", true, false);
		addCreditLine("Pat Doyle", true, false);
		addCreditLine("Sam Hill", true, true);

		addCreditLine(ctx.getVersionString(), false, false);
		addCreditLine("Example Studio \u00a9 2020",false, false);
		addCreditLine("All rights reserved.",false, false);
	}

	CreditsScreen() {
		buildCredits();
	}


}
