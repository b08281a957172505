package unnamed;

/**
 * A tab of the preferences dialog. defaults holds the built-in defaults that the tabs' reset
 * actions restore.
 */
public abstract class BaseSettingsPanel extends BasePanel {
    final Settings2 defaults = new DefaultSettings();
}
