package unnamed;

import java.awt.CardLayout;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/**
 * layout using card layout that transfers focus to the first available component in the card,<br>
 * so you can just start typing as soon as this page is shown<br>
 */
public final class FocusTransferCardLayout extends CardLayout implements AncestorListener {

	/**
	 * Adding a Swing card also registers this layout as its ancestor listener, so the card takes
	 * focus action when shown.
	 */
	@Override
	/** {@inheritDoc} */
	public final void addLayoutComponent(Component comp, Object constraints) {
		super.addLayoutComponent(comp, constraints);
		// Only Swing components can carry an ancestor listener; plain AWT cards are still laid out
		// but get no focus transfer.
		if (comp instanceof JComponent) {
			JComponent component = (JComponent) comp;
			component.addAncestorListener(this);
		}
	}

	@Override
	/** {@inheritDoc} */
	public final void removeLayoutComponent(Component comp) {
		super.removeLayoutComponent(comp);
		if (comp instanceof JComponent) {
			JComponent component = (JComponent) comp;
			// Unregistering keeps a removed card from moving focus if it is shown somewhere else
			// later.
			component.removeAncestorListener(this);
		}
	}

	@Override
	/** {@inheritDoc} */
	public final void ancestorAdded(AncestorEvent event) {
		// Runs when the card is made visible or added to a showing hierarchy; focus moves to the
		// next focusable component after the card itself.
		event.getComponent().transferFocus();
	}

	@Override
	/** {@inheritDoc} */
	public final void ancestorMoved(AncestorEvent event) { }

	@Override
	/** {@inheritDoc} */
	public final void ancestorRemoved(AncestorEvent event) { }
}
