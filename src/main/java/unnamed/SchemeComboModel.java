/*
 * Offers the URL schemes "http" and "https" as combo box choices, in that order.
 */
package unnamed;

import javax.swing.DefaultComboBoxModel;

public final class SchemeComboModel extends DefaultComboBoxModel {

	private static final String[] schemes = {"http", "https"};

	public SchemeComboModel() {
		super(schemes);
	}
}
