/*
 * Contract for views that load and play an animation, looping or once, and report its duration,
 * version and state.
 */
package com.drabenex.gamescommon.animations;

public interface IAnimatedView {
	void load();
	void start();
	void stop();

	long getDuration();
	int getVersion();
	AnimatedViewState getState();

	void setAnimatedViewType(AnimatedViewType type);

	void skipTo(int pos);

	enum AnimatedViewType {
		INFINITE,
		ONESHOT
	}

	enum AnimatedViewState {
		EMPTY,
		PRE_LOADED,
		LOADED,
		PLAYING
	}
}
