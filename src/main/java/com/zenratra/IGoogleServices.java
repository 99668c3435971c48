/*
 * Platform services the game calls through one interface: sign-in, scores, rating, more games, top
 * and bottom ads, and orientation.
 */
package com.zenratra;

public interface IGoogleServices {

    void signIn();

    void signOut();

    void rateGame();

    void submitScore(long score);

    void showScores();

    boolean isSignedIn();

    void start();

    void moreGames();

    void showTopAd(boolean isShow);

    void showBottomAd(boolean isShow);

    void setPortarit(int orientation);
}
