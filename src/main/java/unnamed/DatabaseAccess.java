/*
 * Storage operations used across the program. Queries return a ResultSetReader that callers step
 * through with nextRow and then close, and insert and updateValues take their column values as a
 * ValueMap.
 */
package unnamed;

public interface DatabaseAccess {

	public void beginTransaction();
	
	public void setTransactionSuccessful();
	
	public void endTransaction();
	
	public ResultSetReader query(
			String tableName, String[] columns, String selection, 
			String[] selectionArgs, String sortOrder);
	
	public ResultSetReader queryColumns(
			String tableName, String[] columns, String sortOrder);

	public long insert(String tableName, ValueMap values);
	
	public int delete(String tableName, String whereClause, String[] whereArgs);

	public int updateValues(String tableName, ValueMap values, 
			String selection, String[] selectionArgs);

	public void close();
}
