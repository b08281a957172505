/*
 * Stores settings as key/value rows in the props table and runs a fresh query on every read and
 * write.
 */
package unnamed;

public final class DbPropertyStore extends Settings {
    @Override protected final void writeString(String key, String value) {
        final ValueMap values;
        (values = new ValueMap()).putString("key", key);
        values.putString("value", value);
        final DatabaseAccess database;
        database = Services.getDatabase();
        ResultSetReader rs;
        // This is an upsert by lookup: an existing key is updated and a new one is inserted. The
        // reader is closed in both branches before the write.
        if ((rs = Services.getDatabase().query("props", new String[]{"key"}, "key = ?", new String[]{key},null)).next()) {
            rs.close();
            database.updateValues("props", values, "key = ?", new String[]{key});
        } else {
            rs.close();
            database.insert("props", values);
        }
    }
    @Override protected final boolean readBoolean(String key, boolean defaultValue) {
        // Boolean.valueOf gives true only for "true" in any letter case, so any other stored text
        // reads as false. A missing key gives defaultValue.
        final String boolStr; if ((boolStr = readString(key, null)) == null) { return defaultValue; } else { return Boolean.valueOf(boolStr); }
    }
    @Override protected final String readString(String key, String defaultValue) {
        final ResultSetReader resultSetReader;
        resultSetReader = Services.getDatabase().query("props", new String[]{"value"}, "key = ?", new String[]{key}, null);
        String propValue = defaultValue;
        // Only the first matching row is read. key is the primary key of props, so at most one row
        // can match.
        if (resultSetReader.next()) {
            propValue = resultSetReader.getString(0);
        }
        resultSetReader.close();

        return propValue;
    }
	public DbPropertyStore() { super(new DefaultSettings()); }
}
