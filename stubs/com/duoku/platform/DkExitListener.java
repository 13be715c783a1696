// Stand-in for the old platform's exit listener: called when the player confirms leaving the game.
package com.duoku.platform;

public interface DkExitListener {
	void exitGame();
}
