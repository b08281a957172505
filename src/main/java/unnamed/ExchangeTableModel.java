/*
 * Backs a Swing table of dictionaries listed by a remote exchange service through DictionaryApi,
 * which is built with the stored public account key. load replaces the rows with a search result.
 * getValueAt shows title, description and modification date, and reports whether a local
 * dictionary with the same exchange key already exists. download and deleteItem act on one listed
 * row through the same client.
 */
package unnamed;

import com.tellavio.sdk.utils.rest.HTTPException;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.table.AbstractTableModel;

public final class ExchangeTableModel extends AbstractTableModel {

	private static final String[] columnNames = new String[]{
			Localizer.getString("title"),
			Localizer.getString("description"),
			Localizer.getString("modified"),
			Localizer.getString("got_it")
	};
	private static final Class[] columnClasses = new Class[]{String.class, String.class, Date.class, Boolean.class};
	private final ArrayList items = new ArrayList<ReviewWord>();
	private DictionaryApi exchangeClient;

	public ExchangeTableModel() {
		// Read once at construction, so a later change to this setting does not reach this model.
		String apiKey = Services.getSettings().getString("public_account_key");
		exchangeClient = new DictionaryApi(apiKey);
	}

	/** {@inheritDoc} */
	@Override
	public final String getColumnName(int column) {
		return columnNames[column];
	}

	/** {@inheritDoc} */
	@Override
	public final int getColumnCount() {
		return columnNames.length;
	}
	
	/** {@inheritDoc} */
	@Override
	public final int getRowCount() {
		return items.size();
	}
	
	/** {@inheritDoc} */
	@Override
	public final Class getColumnClass(int column) {
		return columnClasses[column];
	}

	/** {@inheritDoc} */
	@Override
	public final Object getValueAt(int row, int column) {
		ReviewWord dictionary = (ReviewWord) items.get(row);
		switch (column) {
		case 0:
			return dictionary.title;
		case 1:
			return dictionary.description;
		case 2:
			// modified is taken as milliseconds for Date.
			return new Date(dictionary.modified);
		case 3:
			// test if the exchange file has already been loaded
			String exchangeKey = dictionary.exchangeKey;
			// Runs a database query on every call, matching the dic table on ex_key; true means a
			// local row already has this exchange key.
			ResultSetReader cur = Services.getDatabase()
					.query("dic", null, "ex_key = ?", new String[]{exchangeKey}, null);
			boolean got = cur.next();
			cur.close();
			return got;
		}
		throw new IllegalArgumentException("invalid index");
	}

	public final void load(String fromLang, String toLang, Level level, String authorEmail, String keywords) throws HTTPException {
		items.clear();
		// Arguments go in the order listDictionaries takes them, which differs from this method's
		// parameter order.
		items.addAll(exchangeClient.listDictionaries(level, fromLang, toLang, authorEmail, keywords));
		fireTableDataChanged();
	}

	public final ReviewWord download(int row) throws HTTPException {
		// A dictionary already present locally fails with HTTP 409 Conflict before any request is
		// sent.
		if ((Boolean)getValueAt(row, 3)) {
			throw new HTTPException(HttpURLConnection.HTTP_CONFLICT);
		}
		return exchangeClient.getDictionary(((ReviewWord)(items.get(row))).exchangeKey);
	}

	public final void deleteItem(int row) throws HTTPException {
		String exchangeKey = ((ReviewWord) items.get(row)).exchangeKey;
		// The row is removed from the table only after the remote delete returns without throwing,
		// so a failure leaves the table unchanged.
		exchangeClient.client.delete(String.format("http://dictionary-exchange.example/api/dic/%s", exchangeKey));
		items.remove(row);
		fireTableDataChanged();
	}
}
