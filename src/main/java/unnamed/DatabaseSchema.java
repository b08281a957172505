/*
 * Builds the SQL that creates the storage: a dic table of dictionaries, an ent table of their
 * entries, a unique index on dic, and a view that counts entries per dictionary. The statements
 * come back in that order, and they must run in that order because the index and the view refer to
 * the tables.
 */
package unnamed;

import java.util.ArrayList;

public abstract class DatabaseSchema {

	public static ArrayList createSchemaStatements() {
		final ArrayList vec = new ArrayList();
		{
			StringBuilder sb = new StringBuilder();
			sb.append("CREATE TABLE ");
			sb.append("dic" + " (");
			sb.append("_id" + " INTEGER PRIMARY KEY, ");
			sb.append("ex_key" + " TEXT, ");
			sb.append("title" + " TEXT, ");
			sb.append("descr" + " TEXT, ");
			sb.append("compl" + " INTEGER, ");
			sb.append("lf" + " TEXT, ");
			sb.append("lt" + " TEXT, ");
			sb.append("draft" + " INTEGER, ");
			sb.append("mod" + " INTEGER, ");
			sb.append("r_c" + " INTEGER, ");
			sb.append("r_n" + " INTEGER, ");
			sb.append("sec" + " INTEGER, ");
			sb.append("perc" + " INTEGER);");
			vec.add(sb.toString());
	
			sb.setLength(0);
			sb.append("CREATE TABLE ");
			sb.append("ent" + " (");
			sb.append("_id" + " INTEGER PRIMARY KEY, ");
			// dic_id holds the _id of the owning dic row, and the view joins on it.
			sb.append("dic_id" + " INTEGER, ");
			sb.append("w" + " TEXT, ");
			sb.append("t" + " TEXT, ");
			sb.append("e" + " TEXT, ");
			sb.append("p" + " TEXT, ");
			sb.append("f" + " TEXT);");
			vec.add(sb.toString());	
			
			sb.setLength(0);
			// The unique index rejects a second dic row with the same title, lf and lt.
			sb.append("CREATE UNIQUE INDEX ");
			sb.append("dic" + "_index");
			sb.append(" ON " + "dic" + " (");
			sb.append("title");
			sb.append(", ");
			sb.append("lf");
			sb.append(", ");
			sb.append("lt");
			sb.append(" );");
			vec.add(sb.toString());
	
			sb.setLength(0);
			sb.append("CREATE VIEW ");
			sb.append("dics_with_entry_count");
			sb.append(" AS SELECT ");
			sb.append("dic" + "." + "_id" + " AS " + "_id");
			sb.append(", ");
			sb.append("ex_key");
			sb.append(", ");
			sb.append("title");
			sb.append(", ");
			sb.append("lf");
			sb.append(", ");
			sb.append("lt");
			sb.append(", ");
			sb.append("draft");
			sb.append(", ");
			sb.append("mod");
			sb.append(", ");
			sb.append("perc");
			sb.append(", ");
			// count(dic_id) counts only matched ent rows, so a dic row with no entries gets
			// entry_count 0 rather than 1 from the left join's null row.
			sb.append("count(" + "dic_id" + ") as " + "entry_count");
			sb.append(" FROM ");			
			// Counts the ent rows of each dic row through a left join of dic with ent.
			sb.append("dic" + " LEFT JOIN " + "ent");
			sb.append(" ON ");
			sb.append("dic" + "." + "_id" + " = " + "dic_id");
			sb.append(" GROUP BY " + "dic" + "." + "_id");
			sb.append(";");
			vec.add(sb.toString());
		}
		return vec;	
	}
}
