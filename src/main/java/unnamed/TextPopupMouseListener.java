/*
 * Shows a prepared popup menu over a text component when that component is right-clicked.
 */
package unnamed;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

final class TextPopupMouseListener extends MouseAdapter {
	private JTextComponent textComponent;
	private JPopupMenu popupMenu;

	TextPopupMouseListener(JTextComponent textComponent, JPopupMenu popupMenu) {
		this.textComponent = textComponent;
		this.popupMenu = popupMenu;
	}

	@Override
	public final void mouseClicked(MouseEvent event) {
		if (SwingUtilities.isRightMouseButton(event)) {
			// Focus comes first, so the text actions in the menu act on this component.
			textComponent.requestFocusInWindow();
			Point point = event.getPoint();
			// The click point is converted from the event source's coordinates to the text
			// component's, where the menu is placed.
			point = SwingUtilities.convertPoint(event.getComponent(), point, textComponent);
			popupMenu.show(textComponent, point.x, point.y);
		}
	}
}
