/*
 * Plays a raw audio resource on a background thread and loops it until told to stop. start()
 * spawns a PlayThread, which reads the whole resource into memory, opens a streaming AudioTrack
 * for 8 kHz 16-bit mono, and writes the bytes in 100 ms chunks. stop() signals the thread through
 * its stopRequested flag and detaches it at once. The thread then stops the track at its next
 * chunk boundary and releases it.
 */
package app.conf.model;

import android.content.Context;
import android.content.res.Resources;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import app.conf.events.AppContextProvider;

import java.io.IOException;
import java.io.InputStream;

/**
 * A simple raw tone player.
 */
public class RawTonePlayer {
	public PlayThread playThread;
	public int resourceId = 0;
	public int streamType = 0;
	
	public boolean isPlaying() {
		return (playThread != null && playThread.isAlive()); 
	}
	
	public void start() {
		if (playThread == null || !playThread.isAlive()) {
			// A loop count of -1 never passes the loopCount > 0 test in run, so the tone repeats
			// until stop() is called.
			playThread = new PlayThread(this, -1);
			playThread.start();
		}
	}
	
	public RawTonePlayer(int resId, int streamType) {
		this.resourceId = resId;
		this.streamType = streamType;
		// Only a negative stream type falls back to the voice-call stream; zero and positive
		// values go to AudioTrack unchanged.
		if (this.streamType < 0) {
			this.streamType = AudioManager.STREAM_VOICE_CALL;
		}
	}
	
	public void stop() {
		if (playThread != null && playThread.isAlive())
			playThread.stopRequested = true;
		// The field is cleared at once, so isPlaying() turns false and start() may spawn a new
		// thread while the old one is still finishing its current chunk.
		playThread = null;
	}
	
	public static class PlayThread extends Thread {
		public RawTonePlayer owner;
		public AudioTrack track;
		public boolean stopRequested = false;
		public int loopCount = -1;
		
		public PlayThread(RawTonePlayer player, int loops) {
			super("PlayThread");
			this.owner = player;
			this.loopCount = loops;
		}
		
		@Override
		public void run() {
			int sampleRate = 8000;
			int channel = AudioFormat.CHANNEL_OUT_MONO;
			int encoding = AudioFormat.ENCODING_PCM_16BIT;
			
			Context context = AppContextProvider.getContext();
			Resources resources = context.getResources();
			int resId = this.owner.resourceId;
			InputStream in = resources.openRawResource(resId);
			if (in == null) {
				stopRequested = true;
				return;
			}
			// This is the smallest buffer the device accepts for this format; a zero or negative
			// result is an error code and ends the thread before any track is made.
			int bufferSize = AudioTrack.getMinBufferSize(sampleRate, channel, encoding);
			if (bufferSize <= 0) {
				stopRequested = true;
				return;
			}
			
			try {
				AudioTrack track = new AudioTrack(this.owner.streamType, sampleRate, channel, encoding, bufferSize, AudioTrack.MODE_STREAM);
				this.track = track;
				track.play();
			} catch (Exception e1) {
				stopRequested = true;
				return;
			}
			
			byte[] tone;
			int bytesRead;
			try {
				// The whole resource is read in one call, into an array sized by available().
				tone = new byte[in.available()];
				bytesRead = in.read(tone);
			} catch (Exception e) {
				try {
					in.close();
				} catch (IOException e2) {
				}
				track.stop();
				track.release();
				return;
			}
			
			// When zero bytes were read, the write loop is skipped entirely.
			if (bytesRead > 0) {
				int offset = 0;
				int played = 0;
				while (true) {
					int chunk = bytesRead - offset;
					// At 8000 samples per second and 2 bytes per sample, one second is 16000
					// bytes, so 1600 bytes is 100 ms of audio.
					int unit = 1600; // sampleRate / 5
					if (chunk >= unit) chunk = unit;
					if (chunk > 0) {
						if (track.getState() == AudioTrack.STATE_INITIALIZED && 
							track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
							track.write(tone, offset, chunk);
						} else {
							try {
								// While the track is not playing, the thread sleeps as long as the
								// chunk would last instead of writing it: 1600 bytes gives
								// 1600*100/1600 = 100 ms, and a 400-byte tail gives 25 ms.
								Thread.sleep(chunk * 100 / unit);
							} catch (InterruptedException e) {
							}
						}
					}
					
					// The offset advances after a sleep too, so skipped audio is not replayed
					// later.
					offset += chunk;
					if (offset >= bytesRead) {
						played += 1;
						// With loopCount 3, the flag is set after the third full pass; with -1 or
						// 0 it is never set here.
						if (this.loopCount > 0 && this.loopCount <= played) {
							this.stopRequested = true;
						}
						offset = 0;
					}
					
					// The flag is checked once per chunk, so a stop request takes effect after at
					// most one more chunk.
					if (stopRequested) {
						try {
							this.track.pause();
							this.track.flush();
							this.track.stop();
						} catch (IllegalStateException e) {
							return;
						}
						break;
					}
				}
				this.track.release();
			}
		}
	}
}
