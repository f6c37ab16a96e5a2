package com.sydarex.bombercat;

import android.content.Intent;
import android.os.Bundle;

import org.andengine.ui.activity.BaseGameActivity;

public abstract class SignInActivityWithDrive extends BaseGameActivity {

	/**
	 * Static, so these flags are shared across instances and survive activity recreation within
	 * the process.
	 */
	public static boolean signedIn = false;
	public static boolean signInPending = false;

	private com.google.android.gms.auth.api.signin.b_2 signInClient;

	private m3.f_2 gamesClient;
	private m3.a_2 achievementsClient;
	private m3.i_2 leaderboardsClient;
	private m3.l_2 eventsClient;
	private m3.m_2 snapshotsClient = null;
	private boolean resolvingError = false;
	private boolean intentInProgress = false;

	abstract void onSignInFailed();

	abstract void onSignInSucceeded();

	public void onSignInComplete() {
	}

	void onConnected() {
		GameGlobals.logTiming("onConnected(): connected to Google APIs");
		gamesClient = m3.j_2.b(this);
		achievementsClient = m3.j_2.a(this);
		leaderboardsClient = m3.j_2.c(this);
		eventsClient = m3.j_2.d(this);
		snapshotsClient = m3.j_2.e(this);
	}

	void launchAchievements() {
		// Achievements and leaderboards share request code 5001, and onActivityResult only logs
		// it.
		m3.j_2.a(this).a().f(
				new k4.f_2<Intent>() {
					@Override
					public void b(Intent pIntent) {
						startActivityForResult(pIntent, 5001);
					}
				});
	}

	void launchLeaderboards() {
		m3.j_2.c(this).a().f(
				new k4.f_2<Intent>() {
					@Override
					public void b(Intent pIntent) {
						startActivityForResult(pIntent, 5001);
					}
				});
	}

	@Override
	protected void onActivityResult(final int pRequestCode,
			final int pResultCode, final Intent pData) {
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

	void checkSignInOnStart() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		signInClient = new com.google.android.gms.auth.api.signin.b_2(this);
	}

	public void signInFromPrompt() {
		// cheatMode is cleared and saved through setSignIn before the intent launches.
		GameGlobals.cheatMode = false;
		GamePrefs.getInstance().setSignIn(GameGlobals.cheatMode);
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
		// Set before the request so repeated isSignedIn calls do not start a second one.
		signInPending = true;
		m3.j_2.b(this)
				.a()
				.c(task -> handleSignInResult(task));
	}

	public boolean isSignedIn() {
		GameGlobals.logTiming(new Exception().getStackTrace()[0].
				getMethodName() + "[" +
				new Exception().getStackTrace()[0].getLineNumber() + "]");
		GameGlobals.logTiming("GPSSIGNEDIN = " + signedIn);
		// A query with a side effect: it starts a sign-in when neither signed in nor pending.
		if (!signedIn && !signInPending) {
			startSignIn();
		}
		return signedIn;
	}

	private void launchSignInIntent() {
		startActivityForResult(signInClient.t(), 9001);
	}

	private void handleSignInResult(k4.h_2 pTask) {
		// Reset first, so a failed task clears an earlier success.
		signedIn = false;
		// Signed in only when both pTask.n() and the result's a() are true.
		if (pTask.n() && ((m3.b_2) pTask.k()).a()) {
			signedIn = true;
		}
		if (signedIn) {
			asSignInActivity().onConnected();
			// Pending is cleared on both paths before the callbacks run.
			signInPending = false;
			onSignInComplete();
			onSignInSucceeded();
		} else {
			signInPending = false;
			onSignInFailed();
		}
	}

}
