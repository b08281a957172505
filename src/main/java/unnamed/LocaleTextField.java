/*
 * Text field with its own input context, which on construction is asked to select an input method
 * for the locale of the given language code.
 */
package unnamed;

import java.awt.im.InputContext;
import java.util.Locale;

import javax.swing.JTextField;

public final class LocaleTextField extends JTextField {

	private final InputContext inputContext;

	public final InputContext getInputContext() {
		return this.inputContext;
	}

	public LocaleTextField(String languageCode, int columnSize) {
		super(columnSize);
		this.inputContext = InputContext.getInstance();
		this.inputContext.selectInputMethod(new Locale(languageCode));
	}
}
