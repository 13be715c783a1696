/*
 * One-method listener, called with no arguments when the game exits.
 */
package com.baidu.gamesdk;

/**
 * 游戏退出监听
 */
public interface OnGameExitListener {
	void onGameExit();
}
