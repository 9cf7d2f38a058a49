/*
 * Carries one audio status: a type, a level and muted and talking flags, set by the constructor
 * and read by getters.
 */
package com.belrozo.videobox.confapp;

public class CmmAudioStatus
{
	public boolean isMuted;
	public boolean isTalking;
	public long audiotype;
	public long level;
	
	/**
	 * Takes type and level first, unlike the field order.
	 */
	public CmmAudioStatus(long audiotype, long level, boolean isMuted, boolean isTalking) {
		this.audiotype = audiotype;
		this.level = level;
		this.isMuted = isMuted;
		this.isTalking  = isTalking;
	}

	public long getAudiotype() {
		return audiotype;
	}

	public boolean getIsMuted() {
		return isMuted;
	}

	public boolean getIsTalking() {
		return isTalking;
	}

	public long getLevel() {
		return level;
	}
}
