/*
 * Base activity that tracks Play Games sign-in for the game. isSignedIn returns a static flag and,
 * when the user is not signed in and no check is pending, starts an asynchronous authentication
 * check through startSignIn. handleSignInResult then sets the flags, caches the Play Games clients
 * through onConnected and calls the subclass success or failure hook. signInFromPrompt launches
 * the explicit sign-in screen, and achievements and leaderboards screens open once their intents
 * arrive.
 */
package com.sydarex.bombercat;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.AuthenticationResult;
import com.google.android.gms.games.EventsClient;
import com.google.android.gms.games.GamesSignInClient;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import org.andengine.ui.activity.BaseGameActivity;

public abstract class SignInActivityWithDrive extends BaseGameActivity {

	/**
	 * Static, so the state outlives a single activity instance within the process.
	 */
	public static boolean signedIn = false;
	/**
	 * True while an authentication check is running, which stops isSignedIn from starting another
	 * check.
	 */
	public static boolean signInPending = false;

	private GoogleSignInClient signInClient;

	private GamesSignInClient gamesClient;
	private AchievementsClient achievementsClient;
	private LeaderboardsClient leaderboardsClient;
	private EventsClient eventsClient;
	private SnapshotsClient snapshotsClient = null;
	private boolean resolvingError = false;
	private boolean intentInProgress = false;

	/**
	 * The subclass hooks are called from handleSignInResult after each check, the first on failure
	 * and the second on success.
	 */
	abstract void onSignInFailed();

	abstract void onSignInSucceeded();

	public void onSignInComplete() {
	}

	/**
	 * Caches the Play Games clients; it is called only after a check confirms authentication.
	 */
	void onConnected() {
		GameGlobals.logTiming("onConnected(): connected to Google APIs");
		gamesClient = PlayGames.getGamesSignInClient(this);
		achievementsClient = PlayGames.getAchievementsClient(this);
		leaderboardsClient = PlayGames.getLeaderboardsClient(this);
		eventsClient = PlayGames.getEventsClient(this);
		snapshotsClient = PlayGames.getSnapshotsClient(this);
	}

	/**
	 * Fetches the achievements intent asynchronously and starts it with request code 5001 once it
	 * arrives.
	 */
	void launchAchievements() {
		PlayGames.getAchievementsClient(this).getAchievementsIntent().addOnSuccessListener(
				new OnSuccessListener<Intent>() {
					@Override
					public void onSuccess(Intent pIntent) {
						startActivityForResult(pIntent, 5001);
					}
				});
	}

	void launchLeaderboards() {
		PlayGames.getLeaderboardsClient(this).getAllLeaderboardsIntent().addOnSuccessListener(
				new OnSuccessListener<Intent>() {
					@Override
					public void onSuccess(Intent pIntent) {
						startActivityForResult(pIntent, 5001);
					}
				});
	}

	@Override
	protected void onActivityResult(final int pRequestCode,
			final int pResultCode, final Intent pData) {
		// Results, including sign-in (9001) and Play Games screens (5001), are only logged;
		// signedIn changes only through handleSignInResult.
		super.onActivityResult(pRequestCode, pResultCode, pData);
		GameGlobals.logTiming("onActivityResult() requestCode = " + pRequestCode);
		GameGlobals.logTiming("onActivityResult() resultCode = " + pResultCode);
	}

	@Override
	public void onStart() {
		super.onStart();
		GameGlobals.logTiming(
				"SignInActivityWithDrive onStart()");
		checkSignInOnStart();
	}

	/**
	 * Empty hook that every onStart calls.
	 */
	void checkSignInOnStart() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created here so launchSignInIntent can use it later.
		signInClient = new GoogleSignInClient(this);
	}

	public void signInFromPrompt() {
		// signInFlag is cleared and saved through setSignIn before the intent launches.
		GameGlobals.signInFlag = false;
		GamePrefs.getInstance().setSignIn(GameGlobals.signInFlag);
		// The sign-in screen launches directly, without waiting for any authentication check.
		launchSignInIntent();
	}

	public SignInActivityWithDrive asSignInActivity() {
		return this;
	}

	/** Call when you need the user to sign in. */
	public void startSignIn() {
		GameGlobals.logTiming(new Exception().getStackTrace()[0].
				getMethodName() + "[" +
				new Exception().getStackTrace()[0].getLineNumber() + "]");
		// The flag is set before the asynchronous check starts, so isSignedIn calls made while it
		// runs do not start more checks.
		signInPending = true;
		PlayGames.getGamesSignInClient(this)
				.isAuthenticated()
				.addOnCompleteListener(task -> handleSignInResult(task));
	}

	/**
	 * Returns the flag as it stands and starts a check when not signed in and none is pending; for
	 * example, the first call returns false, and a later call returns true once the check has
	 * succeeded.
	 */
	public boolean isSignedIn() {
		GameGlobals.logTiming(new Exception().getStackTrace()[0].
				getMethodName() + "[" +
				new Exception().getStackTrace()[0].getLineNumber() + "]");
		GameGlobals.logTiming("GPSSIGNEDIN = " + signedIn);
		if (!signedIn && !signInPending) {
			startSignIn();
		}
		return signedIn;
	}

	private void launchSignInIntent() {
		startActivityForResult(signInClient.getSignInIntent(), 9001);
	}

	private void handleSignInResult(Task pTask) {
		// signedIn is reset first, so a failed check clears an earlier success.
		signedIn = false;
		// Signed in only when both pTask.isSuccessful() and the result's isAuthenticated() are true.
		if (pTask.isSuccessful() && ((AuthenticationResult) pTask.getResult()).isAuthenticated()) {
			signedIn = true;
		}
		if (signedIn) {
			asSignInActivity().onConnected();
			// signInPending clears in both branches, which lets the next isSignedIn call start a
			// new check.
			signInPending = false;
			onSignInComplete();
			onSignInSucceeded();
		} else {
			signInPending = false;
			onSignInFailed();
		}
	}

}
