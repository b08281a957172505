/*
 * SoundQueue player that plays one file per playFile call and then calls playNext, so queued files
 * play in turn. WAVE files go through a Clip. MP3 and OGG files are decoded to PCM and streamed to
 * a SourceDataLine, and any other type or any exception plays nothing.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.SourceDataLine;

public final class ClipSoundPlayer extends SoundQueue {

	private final PlaybackWaiter listener;

	public ClipSoundPlayer() {
		listener = new PlaybackWaiter();
	}
	
	protected final void playFile(String f) {
		listener.playing = true;
		File file = new File(f);
		AudioInputStream in = null;
		try {
			// The type read from the file's header, not its extension, picks the playback path.
			AudioFileFormat format = AudioSystem.getAudioFileFormat(file);
			String codec = format.getType().toString();
			in = AudioSystem.getAudioInputStream(file);
			if ("WAVE".equals(codec)) {
				Clip c = AudioSystem.getClip();
				c.addLineListener(listener);
				c.open(in);
				try {
					c.start();
					listener.awaitStop();
				}
				finally { // also cleans up in case of an unexpected RuntimeException
					c.close();
				}
			}
			else if ("MP3".equals(codec) || "OGG".equals(codec)) {
				AudioFormat baseFormat = in.getFormat();
				// The decode target is 16-bit signed little-endian PCM at the source rate and
				// channel count, so each frame holds 2 bytes per channel; a stereo file gets
				// 4-byte frames.
				AudioFormat decodedFormat = new AudioFormat(
					AudioFormat.Encoding.PCM_SIGNED,
					baseFormat.getSampleRate(),
					16,
					baseFormat.getChannels(),
					baseFormat.getChannels() << 1,
					baseFormat.getSampleRate(),
					false
				);
				AudioInputStream decodedAudioInputStream =
					AudioSystem.getAudioInputStream(decodedFormat, in);
				byte[] data = new byte[4096];
				SourceDataLine line = (SourceDataLine) AudioSystem.getLine(
					new DataLine.Info(SourceDataLine.class, decodedFormat));		
				line.open(decodedFormat);
				if (line != null) {
					try {
						line.start();
						for (int len = 0; (len = decodedAudioInputStream.read(
							data, 0, data.length)) != -1;) {
							line.write(data, 0, len);
						}
						// drain lets the buffered audio finish before stop and close, so the end
						// of the sound is not cut off.
						line.drain();
						line.stop();
					}
					finally { // also closes them when decoding or writing throws
						line.close();
						decodedAudioInputStream.close();
					}
				}
			}
		} 
		catch (Exception ex) {
			// do nothing
		}
		finally {
			if (in != null) {
				try { 
					in.close(); 
				} 
				catch (IOException ignoreEx) {
				}
			}
			// Runs even after a failure, so one unreadable file does not stall the queue. Because
			// playNext may call playFile again, a queue is played through nested calls.
			playNext();
		}
	}
}
