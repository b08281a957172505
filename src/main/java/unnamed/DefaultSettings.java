/*
 * Fills the inherited settings map with default values. Booleans are stored as the text "true" or
 * "false", which matches how DbPropertyStore parses them.
 */
package unnamed;

public final class DefaultSettings extends Settings2 {
    public DefaultSettings() {
        settings.put("tray_icon", String.valueOf(true));
        settings.put("ui_locale", "");
        settings.put("laf", "");
        settings.put("last_dic_path", "./Samples");
        settings.put("proxy_enabled", String.valueOf(false));
        settings.put("proxy_url", "http://proxy.example.com:8080");
        settings.put("proxy_user", "");
        settings.put("proxy_password", "");
    }
}
