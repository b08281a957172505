/*
 * Wraps a JDBC ResultSet so callers use zero-based column indexes and unchecked exceptions. Every
 * accessor adds 1 to the index because JDBC columns start at 1, so getInt(0) reads column 1. Every
 * SQLException is rethrown inside a RuntimeException.
 */
package unnamed;

import java.sql.ResultSet;
import java.sql.SQLException;

public final class ResultSetReader {

	private ResultSet resultSet;

	public final boolean next() {
		try {
			return this.resultSet.next();
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	public final boolean nextRow() {
		try {
			return this.resultSet.next();
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	public final boolean getBoolean(int columnIndex) {
		try {
			// True only for the integer 1; 0, 2 or -1 all read as false.
			return this.resultSet.getInt(columnIndex + 1) == 1;
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	public final int getInt(int columnIndex) {
		try {
			return this.resultSet.getInt(columnIndex + 1);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	public final long getLong(int columnIndex) {
		try {
			return this.resultSet.getLong(columnIndex + 1);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	public final String getString(int columnIndex) {
		try {
			return this.resultSet.getString(columnIndex + 1);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	public final void close() {
		try {
			this.resultSet.close();
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	public ResultSetReader(ResultSet rs) {
		this.resultSet = rs;
	}
}
