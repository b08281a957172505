package unnamed;

import java.util.Stack;

public abstract class SoundQueue {

	private final SoundIndex index;
	private final Stack pending;
	private boolean playing;
	
	public SoundQueue() {
		pending = new Stack();
		index = SoundIndex.getInstance();
	}
	
	/** Queues an audio snippet, a sequence of words in a language */
	public final void queueWords(String lang, String text) {
		// All or nothing: if any word lacks a sound file, nothing is queued.
		if (index.containsAll(lang, text)) { // text can contain spaces
			String[] words = text.split(" ");
			// pushed in reverse so that popping plays the words in order
			for (int i = words.length - 1; i >= 0; i--) {
				String file = index.soundPath(lang, words[i]);
				pending.add(file);
			}
			// Words queued while playing go on top of the stack, so they play before words still
			// pending from an earlier call.
			if (!playing) {
				playNext();
			}
		}
	}
	
	/**
	 * playing stays true until the stack is empty. Subclasses must call playNext after each file
	 * or the queue stalls.
	 */
	protected final void playNext() {
		if (pending.size() > 0) {
			playing = true;
			playFile((String) pending.pop());
		}
		else {
			playing = false;
		}
	}
	
	/** 
	 * Subclasses must implement this method to provide the actual
	 * underlying sound-playing behavior. An implementation should
	 * call {@link SoundQueue#playNext() playNext()} when it has
	 * finished playing the sound.
	 */
	protected abstract void playFile(String filePath);
}
