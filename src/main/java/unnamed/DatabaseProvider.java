/*
 * Opens the SQLite file lazily and passes it to the subclass hooks: onCreate for a file with no
 * tables, and onUpgrade when the stored schema version differs from DATABASE_VERSION in either
 * direction.
 */
package unnamed;

public abstract class DatabaseProvider {
	private SqliteDatabase database;
    protected abstract void onCreate(SqliteDatabase database);
    protected abstract void onUpgrade(SqliteDatabase database, int oldVersion);
	protected final synchronized SqliteDatabase getDatabase() {
        // The user directory is joined to the file name with no separator added.
        final String dbPath = Services.getUserDir() + DATABASE_NAME;
        // This is synchronized and reopens after a close, so every caller gets a live connection;
        // the hooks run only when a connection is opened.
        if (database == null || database.isClosed()) {
            database = new SqliteDatabase(dbPath);
            if (database.hasNoTables()) {
                onCreate(database);
            } else {
                int v;
                if ((v = database.getSchemaVersion()) < DATABASE_VERSION) {
                    onUpgrade(database, v);
                } else if (v > DATABASE_VERSION) { onUpgrade(database, v); }
            }
        }
		return database;
    }
	protected DatabaseProvider() {}
    private static final String DATABASE_NAME = "wh.db";
    protected static final int DATABASE_VERSION = 5;
}
