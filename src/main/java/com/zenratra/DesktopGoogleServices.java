/*
 * Desktop implementation of IGoogleServices that logs each call under its TAG. rateGame and
 * moreGames also open a store page through Gdx.net.openURI. isSignedIn() always returns false, and
 * the ad and orientation methods do nothing.
 */
package com.zenratra;

import com.badlogic.gdx.Gdx;

public class DesktopGoogleServices implements IGoogleServices {

	private static final String TAG = "DesktopGoogleServices";

	@Override
	public void signIn() {

		Gdx.app.log(TAG, "DesktopGoogleServies: signIn()");
	}

	@Override
	public void signOut() {

		Gdx.app.log(TAG, "DesktopGoogleServies: signOut()");
	}

	@Override
    public void rateGame() {
        // Opens the page with the system's default handler before logging, and does not depend on
        // being signed in.
        Gdx.net.openURI("https://play.google.com/store/apps/details?id=YOUR_APP_ID");
		Gdx.app.log(TAG, "DesktopGoogleServies: rateGame()");
	}

	@Override
	public void submitScore(long score) {

		Gdx.app.log(TAG, "DesktopGoogleServies: submitScore("+ score + ")");
	}

	@Override
	public void showScores() {

		Gdx.app.log(TAG, "DesktopGoogleServies: showScores()");
	}

	@Override
	public boolean isSignedIn() {

		Gdx.app.log(TAG, "DesktopGoogleServies: isSignedIn()");

		// Stays false no matter whether signIn() has been called.
		return false;
	}

	@Override
	public void start() {
		Gdx.app.log(TAG, "DesktopGoogleServies: start()");
	}

	@Override
    public void moreGames() {
        Gdx.net.openURI("https://play.google.com/store/apps/developer?id=YOUR_DEVELOPER_ID");
		Gdx.app.log(TAG, "DesktopGoogleServies: moreGames()");
	}

	@Override
	public void showTopAd(boolean isShow) {

	}

	@Override
	public void showBottomAd(boolean isShow) {

	}

	@Override
	public void setPortarit(int orientation) {

	}

}
