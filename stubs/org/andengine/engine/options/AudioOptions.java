package org.andengine.engine.options;

/**
 * Stand-in for the game's engine: the audio switches of the engine options (EngineOptions.getAudioOptions()):
 * music, sound; nothing reads them.
 */
public class AudioOptions {
	/**
	 * This is ignored; AndEngine creates the music manager only when this is true.
	 */
	public void setNeedsMusic(boolean needsMusic) {
	}

	public void setNeedsSound(boolean needsSound) {
	}
}
