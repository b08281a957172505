package unnamed;

/**
 * A tab of the preferences dialog. config holds the built-in defaults that the tabs' reset
 * actions restore.
 */
public abstract class BaseSettingsPanel extends BasePanel {
    final Settings2 config = new DefaultSettings();
}
