package unnamed;

/**
 * Deck editor variant used for importing.
 */
public final class ImportTask extends DeckEditorDialog {
	/**
	 * The same editor, but the save button reads as import.
	 */
	public ImportTask(ReviewWord deck) { super(deck); }
	@Override
	protected final String getSaveLabel() { return Localizer.getString("import"); }
}
