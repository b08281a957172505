/*
 * Provides the dictionary database. On an empty file it creates the schema, the props table and
 * one seed dictionary with 11 entries. Older files are migrated step by step, and every
 * DatabaseAccess call is forwarded to the SqliteDatabase that getDatabase opens or reopens. Each
 * execute commits on its own, and the schema version is written last in both the create and the
 * upgrade paths.
 */
package unnamed;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;

public final class DictionaryDatabase extends DatabaseProvider implements DatabaseAccess {
    @Override protected final void onCreate(SqliteDatabase db) {
        try {
            // Table statements come first because the seed rows inserted below need the dic and
            // ent tables to exist.
            final ArrayList<String> cs = DatabaseSchema.createSchemaStatements();
            for (final String statement : cs) {
                db.execute(statement);
            }

            for (final String str : PropsSchema.createPropsTableSql()) {
                db.execute(str);
            }

            final ArrayList<String> ds = new ArrayList<String>();
            // The second value of each ent row ties the entry to dictionary 1. The last two values
            // are the same zero strings that the version 2 upgrade writes into p and f.
            ds.add("INSERT INTO 'dic' VALUES ('1','','British vs American','','6','en','en','1','0','0','0','0','0');");
            ds.add("INSERT INTO 'ent' VALUES ('1','1','as well','too','','0.0.0.0.0','0.0.0.0.0');");
            ds.add("INSERT INTO 'ent' VALUES ('2','1','bill','check','','0.0.0.0.0','0.0.0.0.0');");
            ds.add("INSERT INTO 'ent' VALUES ('3','1','brackets','parenthesis','','0.0.0.0.0','0.0.0.0.0');");
            ds.add("INSERT INTO 'ent' VALUES ('4','1','centre','downtown','','0.0.0.0.0','0.0.0.0.0');");
            ds.add("INSERT INTO 'ent' VALUES ('5','1','chips','fries','','0.0.0.0.0','0.0.0.0.0');");
            ds.add("INSERT INTO 'ent' VALUES ('6','1','film','movie','','0.0.0.0.0','0.0.0.0.0');");
            ds.add("INSERT INTO 'ent' VALUES ('7','1','flat','apartment','','0.0.0.0.0','0.0.0.0.0');");
            ds.add("INSERT INTO 'ent' VALUES ('8','1','gear','stick','manual transmission','0.0.0.0.0','0.0.0.0.0');");
            ds.add("INSERT INTO 'ent' VALUES ('9','1','ring','call','','0.0.0.0.0','0.0.0.0.0');");
            ds.add("INSERT INTO 'ent' VALUES ('10','1','surname','last name','','0.0.0.0.0','0.0.0.0.0');");
            ds.add("INSERT INTO 'ent' VALUES ('11','1','to mend','to repair','','0.0.0.0.0','0.0.0.0.0');");
            for (final String d : ds) {
                db.execute(d);
            }

            // The version stamp is written only after every statement has succeeded, because any
            // SQLException leaves this method as a RuntimeException first.
            db.setSchemaVersion();
        } catch (final SQLException e) { throw new RuntimeException(e); }
    }
    /**
     * version is the stored user_version. The table statements run first, then the view is
     * rebuilt, then the props statements run, and finally the version is stamped as
     * DATABASE_VERSION.
     */
    @Override protected final void onUpgrade(SqliteDatabase db, int version) {
        try {
            final ArrayList<String> statements = new ArrayList<String>();
            // The cases fall through on purpose. Version 1 drops and recreates the tables, which
            // already hold the version 2 columns. Versions 3 and 4 change no tables.
            switch (version) {
                case 1:
                    final ArrayList<String> deletes = new ArrayList<String>();
                    deletes.add("DROP TABLE IF EXISTS dictionary;");
                    deletes.add("DROP TABLE IF EXISTS dic_entry;");
                    deletes.add("DROP TABLE IF EXISTS props;");
                    deletes.add("DROP VIEW IF EXISTS dics_with_entry_count;");
                    statements.addAll(deletes);
                    statements.addAll(DatabaseSchema.createSchemaStatements());
                    break;
                case 2:
                    // In SQLite, ALTER TABLE ADD leaves existing rows NULL, so the UPDATE
                    // statements that follow fill the new columns and reset perc, p and f for
                    // every row.
                    statements.add("ALTER table dic ADD draft STRING;");
                    statements.add("ALTER table dic ADD r_c INTEGER;");
                    statements.add("ALTER table dic ADD r_n INTEGER;");
                    statements.add("UPDATE dic SET draft = 'false';");
                    statements.add("UPDATE dic SET r_c = '0';");
                    statements.add("UPDATE dic SET r_n = '0';");
                    statements.add("UPDATE dic SET perc = '0';");
                    statements.add("UPDATE ent SET p = '0.0.0.0.0';");
                    statements.add("UPDATE ent SET f = '0.0.0.0.0';");
                case 3:
                case 4: break;
                // Any other version, including -1 from a failed version read, throws before a
                // single statement runs. The exception is not an SQLException, so it escapes the
                // catch and the version is not stamped.
                default: throw new IllegalArgumentException("wrong db version: " + version);
            }

            // The view is dropped and recreated on every upgrade so that it matches the current
            // dic columns; draft, for example, only exists from version 2 on.
            statements.add("DROP VIEW IF EXISTS dics_with_entry_count;");
            StringBuilder stringBuilder;
            stringBuilder = new StringBuilder(); stringBuilder.append("CREATE VIEW ").append("dics_with_entry_count").append(" AS SELECT ");
            stringBuilder.append("dic").append(".").append("_id").append(" AS ").append("_id"); stringBuilder.append(", ");
            stringBuilder.append("ex_key").append(", ");
            stringBuilder.append("title").append(", ");
            stringBuilder.append("lf").append(", ");
            stringBuilder.append("lt").append(", ");
            stringBuilder.append("draft").append(", ");
            stringBuilder.append("mod").append(", ");
            stringBuilder.append("perc").append(", ");
            stringBuilder.append("count(dic_id)").append(" as ").append("entry_count"); stringBuilder.append(" FROM ");
            stringBuilder.append("dic").append(" LEFT JOIN ").append("ent"); stringBuilder.append(" ON ");
            stringBuilder.append("dic").append(".").append("_id").append(" = ").append("dic_id");
            // Built text: CREATE VIEW dics_with_entry_count AS SELECT dic._id AS _id, ex_key,
            // title, lf, lt, draft, mod, perc, count(dic_id) as entry_count FROM dic LEFT JOIN ent
            // ON dic._id = dic_id GROUP BY dic._id; count skips the NULLs from the LEFT JOIN, so a
            // dictionary with no entries shows 0.
            stringBuilder.append(" GROUP BY ").append("dic").append(".").append("_id"); stringBuilder.append(";");
            statements.add(stringBuilder.toString());

            for (final String str : statements) {
                db.execute(str);
            }
            final LinkedList<String> propsStatements = new LinkedList<>();
            // Case 1 falls through into case 2, so a version 1 file gets a fresh props table and
            // then the version 2 props changes. Versions 3 and 4 need nothing here.
            switch(version) {
                case 1:
                    final LinkedList<String> delete = new LinkedList<String>();
                    delete.add("DROP TABLE IF EXISTS props;");
                    propsStatements.addAll(delete);
                    propsStatements.addAll(Arrays.asList(PropsSchema.createPropsTableSql()));
                case 2:
                    propsStatements.add("UPDATE props SET value = 'true' WHERE key = 'show_notifications';");
                    propsStatements.add("DELETE FROM props WHERE key = 'recall';");
                case 3:
                case 4: break;
                default: throw new IllegalArgumentException("wrong db version: " + version);
            }
            for (final String s : propsStatements) {
                db.execute(s);
            }

            db.setSchemaVersion();
        } catch (final SQLException e) { throw new RuntimeException(e); }
    }
    /**
     * The transaction and data calls each fetch the database through getDatabase, which reopens
     * the file if it was closed.
     */
    @Override public final void beginTransaction() { getDatabase().beginTransaction(); }
    @Override public final void setTransactionSuccessful() { getDatabase().setTransactionSuccessful(); }
    @Override public final void endTransaction() { getDatabase().endTransaction(); }
    @Override public final ResultSetReader query(String table, String[] columns, String selection, String[] selectionArgs, String sortOrder) {
        return getDatabase().query(table, columns, selection, selectionArgs, sortOrder); }
    @Override public final ResultSetReader queryColumns(String table, String[] columns, String sortOrder) {
        // This is a DISTINCT select with no WHERE clause.
        return getDatabase().queryCursor(true, table, columns, null, null, sortOrder); }
    @Override public final long insert(String table, ValueMap values) { return getDatabase().insert(table, values); }
    @Override public final int updateValues(String table, ValueMap values, String whereClause, String[] whereArgs) {
        return getDatabase().update(table, values, whereClause, whereArgs); }
    @Override public final int delete(String table, String whereClause, String[] whereArgs) {
        return getDatabase().delete(table, whereClause, whereArgs); }
    /**
     * getDatabase runs first, so a closed file is reopened, with the create or upgrade hooks if
     * needed, before it is closed.
     */
    @Override public final void close() { getDatabase().close(); }
    public DictionaryDatabase() {}
}
