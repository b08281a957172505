/*
 * Gives the number of answer choices: 8 under the "swing" look and feel, otherwise 6.
 */
package unnamed;

public abstract class ChoiceCount {

	public static int getChoiceCount() {
		String lookAndFeel = Services.getLookAndFeel();
		int count;
		if ("swing".equals(lookAndFeel)) {
			count = 8;
		} else {
			count = 6;
		}
		
		return count;
	}
}
