/*
 * Blocks a thread until an audio line reports STOP or CLOSE. playing stays false once it is set,
 * so an event that arrives before awaitStop is called makes it return at once.
 */
package unnamed;

import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;

final class PlaybackWaiter implements LineListener {
    boolean playing = true;
    /**
     * The loop re-checks the flag after each wake-up, which guards against spurious wake-ups.
     */
    public final synchronized void awaitStop() throws InterruptedException { while (playing) { wait(); } }
    @Override public final synchronized void update(LineEvent event) {
        LineEvent.Type type;
        if ((type = event.getType()) == LineEvent.Type.STOP || type == LineEvent.Type.CLOSE) { playing = false; notifyAll(); }
    }
    PlaybackWaiter() {}
}
