/*
 * Builds the SQL for the props table, CREATE TABLE props (key TEXT PRIMARY KEY, value TEXT);. It
 * is returned as a one-element array and used both for database creation and for the version 1
 * upgrade.
 */
package unnamed;

import java.util.LinkedList;

public abstract class PropsSchema extends DatabaseSchema {
    public static String[] createPropsTableSql() {
        final LinkedList<String> statements = new LinkedList<String>();
        StringBuilder stringBuilder;
        stringBuilder = new StringBuilder(); stringBuilder.append("CREATE TABLE ").append("props").append(" (");
        stringBuilder.append("key").append(" TEXT PRIMARY KEY").append(", ");
        stringBuilder.append("value").append(" TEXT").append(");");
        statements.add(stringBuilder.toString());
        return statements.toArray(new String[statements.size()]);
    }
}
