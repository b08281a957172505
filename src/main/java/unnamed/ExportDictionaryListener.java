/*
 * Exports the dictionaries selected in the browser table to a file picked in a save dialog. The
 * chosen file filter decides the format: XML with statistics, XML without them, or CSV of the
 * entries, which is offered only when exactly one dictionary is selected. The chooser starts in
 * the directory stored under last_dic_path and writes the directory it ends in back to that
 * setting.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

final class ExportDictionaryListener implements ActionListener {

	private DictionaryBrowser parentPanel;
	
	ExportDictionaryListener(DictionaryBrowser parent) {
		this.parentPanel = parent;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		if (parentPanel.table.getSelectedRowCount() > 0) {
			
			// A HashSet, so the export order follows hashing rather than the table's row order.
			HashSet set = new HashSet();
			
			int[] selectedRows = parentPanel.table.getSelectedRows();            
            for (int k = 0, length = selectedRows.length; k < length; k++) {                 
                final int rowIdx = selectedRows[k];                
                final ReviewWord selectedDictionary = parentPanel.tableModel.getDictionary(parentPanel.table.convertRowIndexToModel(rowIdx));                
                
                set.add(selectedDictionary);
            }
			
            final DictionaryFiles files = new DictionaryFiles(parentPanel.dialog);
            final JFileChooser chooser = new JFileChooser(files.settings.getString("last_dic_path"));
            
            final FullDictionaryFilter fullFilter = new FullDictionaryFilter();
            final PlainDictionaryFilter plainFilter = new PlainDictionaryFilter();
            final CsvFileFilter csvFilter = new CsvFileFilter();
            
            chooser.addChoosableFileFilter(fullFilter);
            chooser.addChoosableFileFilter(plainFilter);
            chooser.setFileFilter(fullFilter);
            
            // The selection is non-empty here, so the set has at least one element; when it has
            // exactly one, first is the dictionary being exported.
            final ReviewWord first = (ReviewWord)set.iterator().next();
            final File suggested;
            
            // a single dictionary is named after its title and may also be exported as CSV
            if (set.size() == 1) {
            	chooser.addChoosableFileFilter(csvFilter);
            	suggested = new File(DictionaryPropertiesDialog.toFileName(first.title));
            } else {
            	// Several dictionaries get a suggested name made of "backup-", today's date in
            	// year-month-day form and the .whl extension.
            	final String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
            	suggested = new File("backup-" + date + ".whl");
            }
            chooser.setSelectedFile(suggested);
            
            // Cancelling writes no file, but the directory the chooser ended in is still saved
            // below.
            if (chooser.showSaveDialog(files.parent) == JFileChooser.APPROVE_OPTION) {
            	final FileFilter filter = chooser.getFileFilter();
            	final File selectedFile = chooser.getSelectedFile();
            	
            	// Filters are compared by identity, so only the three instances created above pick
            	// a format; choosing the chooser's own all-files filter writes nothing.
            	if (filter == fullFilter) {
            		// The boolean selects whether statistics are written: true for the full
            		// format, false for the plain one.
            		DictionaryIo.save(set, true, DictionaryFiles.withExtension(selectedFile, ".whl"));
            	} else if (filter == plainFilter) {
            		DictionaryIo.save(set, false, DictionaryFiles.withExtension(selectedFile, ".whl"));
            	} else if (filter == csvFilter) {
            		final File csvFile = DictionaryFiles.withExtension(selectedFile, ".csv");
            		// CSV takes the entries of first, the one selected dictionary, since this
            		// filter is added only when the set has a single element.
            		DictionaryFiles.exportCsv(first.entries, csvFile);
            	}
            }
            
            // Runs whether or not the dialog was approved, so the next chooser opens where this
            // one was left.
            files.settings.setProperty("last_dic_path", chooser.getCurrentDirectory().getAbsolutePath());
			
		} else {
			JOptionPane.showMessageDialog(parentPanel.dialog, Localizer.getString("select_item"), Localizer.getString("error"), JOptionPane.INFORMATION_MESSAGE);
		}
	}

}
