/*
 * Interface that receives a long delay value through setDelay.
 */
package unnamed;

public interface DelayListener {

	public void setDelay(long delay);	
}
