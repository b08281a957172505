/*
 * Wraps one JDBC connection to a SQLite file with autocommit off and gives it an Android-like API.
 * Query, insert, update and delete build SQL text from their arguments. Selection and where
 * arguments are bound as parameters, while insert and update values are inlined as quoted literals
 * by toSqlValue. Transactions are flags over the shared connection, and changes stay pending until
 * endTransaction or execute commits them. Every public method synchronizes on the instance, so
 * calls are serialized.
 */
package unnamed;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedHashSet;
import java.util.Set;

import org.sqlite.JDBC;

public final class SqliteDatabase {
	/**
	 * Loading the driver class registers it with DriverManager. If anything fails, the constructor
	 * returns quietly, connection stays null and isClosed reports true.
	 */
	public SqliteDatabase(String path) {
		try {
			Class.forName(JDBC.class.getCanonicalName());
			connection = DriverManager.getConnection("jdbc:sqlite:" + path);
			connection.setAutoCommit(false);
		} catch (final Exception e) {
            return;
        }
	}
	public SqliteDatabase() {}
	private Connection connection;
	public final synchronized boolean isClosed() {
		try { return connection == null || connection.isClosed(); }
		catch (final SQLException e) { return true; }
	}

	public final synchronized void close() { try { connection.close(); } catch (final SQLException e) { return; } }
	/**
	 * Only one transaction may be open at a time; beginTransaction refuses to nest.
	 */
	private boolean inTransaction, transactionSuccessful;
	public final synchronized void beginTransaction() {
		if (inTransaction) { throw new IllegalStateException("already in transaction"); }
		inTransaction = true; transactionSuccessful = false; }
	public final synchronized void setTransactionSuccessful() { transactionSuccessful = true; }
	/**
	 * commit or rollback covers every change pending on the connection since its last commit, not
	 * only the changes made after beginTransaction. An SQLException here becomes an
	 * AssertionError.
	 */
	public final synchronized void endTransaction() {
		inTransaction = false;
		try { if (transactionSuccessful) { connection.commit(); } else { connection.rollback(); } } catch (final SQLException e) { throw new AssertionError(e); }
	}
	public final synchronized ResultSetReader query(String table, String[] columns, String selection, String[] selectionArgs, String sortOrder) {
		return queryInternal(table, columns, selection, selectionArgs, sortOrder);
	}
	private synchronized ResultSetReader queryInternal(String table, String[] columns, String selection, String[] selectionArgs, String sortOrder) {
		return queryCursor(false, table, columns, selection, selectionArgs, sortOrder); }
	/**
	 * Example: distinct false, table ent, columns {w, t, e}, selection "dic_id = ?" and no sort
	 * give SELECT w, t, e FROM ent WHERE dic_id = ?; A null columns array gives SELECT *.
	 */
	public final synchronized ResultSetReader queryCursor(boolean distinct,String table,String[] columns,String selection,String[] selectionArgs,String sortOrder) {
		final StringBuilder sb;
		sb = new StringBuilder();
		sb.append("SELECT ");
		if (distinct) { sb.append("DISTINCT "); }
		if (columns != null) {
			int i = 1;
			for (final String col : columns) {
				sb.append(col); if (i++ < columns.length) { sb.append(", "); } else { sb.append(" "); }
			}
		} else { sb.append("* "); }
		sb.append("FROM "); sb.append(table);
		if (selection != null) { sb.append(" WHERE "); sb.append(selection); }
		if (sortOrder != null) { sb.append(" ORDER BY "); sb.append(sortOrder); }
		sb.append(";");
        ResultSet rs = null;
        try {
            final String sql;
            sql = sb.toString();
            final PreparedStatement statement = connection.prepareStatement(sql);
            // Arguments are bound only when a selection exists. JDBC positions start at 1, so
            // selectionArgs[0] fills the first ?.
            if (selection != null && selectionArgs != null) {
                for (int i = 0; i < selectionArgs.length; i++) {
                    statement.setString(i + 1, selectionArgs[i]);
                }
            }
            rs = statement.executeQuery();
        } catch (final Exception e) {
            // ignore
        }
        // Any failure while preparing or running the query is swallowed above and comes out here
        // as an IllegalStateException.
        if (rs == null) {
            throw new IllegalStateException("null query result");
        }
        // The ResultSetReader takes the result set, and callers close it when done, as
        // DbPropertyStore and loadEntries do.
        return new ResultSetReader(rs);
	}
	/**
	 * Example: {dic_id: -64, w: "it's"} becomes INSERT INTO ent (dic_id, w) VALUES ('-64',
	 * 'it''s'); The two loops walk the same key set, so each column lines up with its value. The
	 * method returns the generated rowid, or -1 on an SQLException.
	 */
	public final synchronized long insert(String table, ValueMap values) {
		final StringBuilder sb;
        // initial part
		sb = new StringBuilder(); sb.append("INSERT INTO "); sb.append(table); sb.append(" (");
        // column names part
        final Set<String> columnNames;
		columnNames = values.values.keySet();
		final int keysSize = columnNames.size();
		int i = 1;
		for (final String key : columnNames) {
			sb.append(key); if (i++ < keysSize) { sb.append(", "); }
		}
		sb.append(") VALUES (");
        // values part
		i = 1;
		for (final String key : columnNames) {
			final String val = toSqlValue(values.get(key)); sb.append("'").append(val).append("'");
			if (i++ < keysSize) { sb.append(", "); }
		}
		sb.append(");");
		final String sql = sb.toString();
		PreparedStatement statement = null;
		try {
			statement = connection.prepareStatement(sql);
			statement.executeUpdate();
			final ResultSet generatedKeys;
			final long rowId;
			rowId = (generatedKeys = statement.getGeneratedKeys()).getLong(1);
			generatedKeys.close();
			return rowId;
		} catch (final SQLException e) { return -1; } finally { if (statement != null) { try { statement.close(); } catch (final SQLException e) {/* ignore error*/} } }
	}
    /**
     * Returns the number of deleted rows, or -1 on any exception; where arguments are bound from
     * position 1.
     */
    public final synchronized int delete(String table, String whereClause, String[] whereArgs) {
		final StringBuilder sb;
		sb = new StringBuilder(); sb.append("DELETE FROM "); sb.append(table);
		if (whereClause != null) { sb.append(" WHERE "); sb.append(whereClause); } sb.append(";");
		final String sql; sql = sb.toString();
		PreparedStatement statement = null;
		try {
			statement = connection.prepareStatement(sql);
			if (whereClause != null && whereArgs != null) {
				for (int i = 0; i < whereArgs.length; i++) { statement.setString(i + 1, whereArgs[i]); }
			}
			return statement.executeUpdate();
		} catch (final Exception e) { return -1; }
		finally { if (statement != null) { try { statement.close(); } catch (final SQLException e) {/* ignore*/} } }
	}
	/**
	 * The SET values are inlined and only the where clause holds ? marks, so whereArgs bind from
	 * position 1. The method returns the number of changed rows or -1.
	 */
	public final synchronized int update(String table, ValueMap values, String whereClause, String[] whereArgs) {
		final StringBuilder sb;
		sb = new StringBuilder(); sb.append("UPDATE "); sb.append(table); sb.append(" SET ");
		int kI = 1; final int kS = values.values.size();
		for (final String key : (Set<String>) values.values.keySet()) {
			final String val; val = toSqlValue(values.get(key)); sb.append(key); sb.append(" = '"); sb.append(val); sb.append("'");
			if (kI++ < kS) { sb.append(", "); }
		}
		if (whereClause != null) { sb.append(" WHERE "); sb.append(whereClause); } sb.append(";");
		final String sql; sql = sb.toString();
		PreparedStatement statement = null;
		try {
			statement = connection.prepareStatement(sql);
			if (whereClause != null && whereArgs != null) {
				for (int i = 0; i < whereArgs.length; i++) { statement.setString(i + 1, whereArgs[i]); }
			}
			return statement.executeUpdate();
		} catch (final Exception e) { return -1; }
		finally { if (statement != null) { try { statement.close(); } catch (final SQLException e) {/* ignore*/} } }
	}
	/**
	 * This commits immediately, which also commits anything left pending by an open transaction.
	 */
	public final synchronized void execute(String sql) throws SQLException {
		PreparedStatement statement = null;
		try {
			statement = connection.prepareStatement(sql);
			statement.executeUpdate();
			connection.commit();
		} finally { if (statement != null) { try { statement.close(); } catch (final SQLException e) {/* ignore*/} } }
	}
    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
	public final synchronized boolean hasNoTables() {
		PreparedStatement statement = null;
		try { return !(statement = connection.prepareStatement("SELECT name FROM sqlite_master WHERE type='table';")).executeQuery().next(); } catch (final SQLException e) { return false; }
		finally { if (statement != null) { try { statement.close(); } catch (final SQLException e) {/* ignore*/} } }
	}
	public final synchronized void setSchemaVersion() {
		try { execute((new StringBuilder()).append("PRAGMA user_version = ").append(DatabaseProvider.DATABASE_VERSION).append(";").toString()); } catch (final SQLException e) { return; }
	}
	public final synchronized int getSchemaVersion() {
		PreparedStatement statement = null;
		try {
			// Returns the SQLite user_version header field, or -1 on error. DatabaseProvider
			// treats -1 as older than the current version and calls onUpgrade with it.
			return (int) (statement = connection.prepareStatement("PRAGMA user_version;")).executeQuery().getLong(1);
		} catch (final SQLException e) { return -1; } finally { if (statement != null) { try { statement.close(); } catch (final SQLException e) {/* ignore*/} } }
	}
	/**
	 * Booleans become 1 or 0, and strings have each single quote doubled, so O'Neil becomes
	 * O''Neil. Any other value goes through String.valueOf, which turns null into the text null.
	 */
	private static String toSqlValue(Object value) {
		String str;
		if (value instanceof Boolean) { str = (Boolean) value ? "1" : "0"; }
		else if (value instanceof String) { str = ((String) value).replaceAll("'", "''"); }
		else { str = String.valueOf(value); }
		return str;
	}

    /**
     * Reads the rows with dic_id -64, the ones saveAndShutdown writes, through the shared Services
     * database rather than through this instance. LinkedHashSet keeps the rows in the order they
     * were read.
     */
    public static WordEntry[] loadEntries() {
        final ResultSetReader rs = Services.getDatabase()
                    .query("ent", new String[]{"w", "t", "e"}, "dic_id = ?", new String[]{String.valueOf(-64L)}, null);
        final Set<WordEntry> entries = new LinkedHashSet<WordEntry>();
        while (rs.nextRow()) {
            final WordEntry wordEntry = new WordEntry();
            wordEntry.word = rs.getString(0);
            wordEntry.translation = rs.getString(1);
            wordEntry.example = rs.getString(2);
            entries.add(wordEntry);
        }
        rs.close();
        return entries.toArray(new WordEntry[entries.size()]);
    }

}
