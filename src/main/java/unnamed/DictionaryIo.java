/*
 * save builds a writer over a buffered deflate stream and hands it to write, while load tries the
 * deflate form first and falls back to plain XML, both ending in read. write and read share one
 * element layout, so an element or attribute added to one has to be added to the other under the
 * same name. The mode-listener half keeps a ReviewTab and only toggles the enabled state of its
 * controls.
 */
package unnamed;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * Mode listener of the first review row (ReviewTab), plus static save and load of
 * dictionaries as UTF-8 XML, optionally deflate-compressed.
 */
public final class DictionaryIo implements ModeListener {

	/**
	 * Tab whose first-row controls are switched; both mode callbacks read it, so it has to be
	 * non-null when they run.
	 */
	private ReviewTab tab;
	
	DictionaryIo(ReviewTab tab) {
		this.tab = tab;		
	}
	
	@Override
	public final void onNormal() {
		tab.minutes1.setEnabled(true);
		tab.hours1.setEnabled(true);
		tab.days1.setEnabled(true);
		tab.mode2.setEnabled(true);
	}
	
	/**
	 * Special mode disables this row's own controls and then, through the ReviewTab helpers, the
	 * later rows as well.
	 */
	@Override
	public final void onSpecial() {
		tab.minutes1.setEnabled(false);
		tab.hours1.setEnabled(false);
		tab.days1.setEnabled(false);
		tab.mode2.setEnabled(false);
		ReviewTab.disableFromRow2(tab);
		ReviewTab.disableFromRow3(tab);
		ReviewTab.disableFromRow4(tab);
		ReviewTab.disableFromRow5(tab);		
		ReviewTab.disableRow6(tab);
	}

	/**
	 * No-argument constructor for the static side; an instance made through it leaves tab null.
	 */
	private DictionaryIo() {}
	
	/**
	 * Returns false when opening, writing or closing throws.
	 */
	public static boolean save(Collection dictionaries, boolean stats, File outDic) {
    	// save and compress the dictionaries
    	BufferedOutputStream stream = null;
		DeflaterOutputStream compress = null;
		// closed starts true and turns false only when a close throws; a failure inside the try
		// returns false from the catch, and the finally block still runs both closes before that
		// false is returned.
		boolean closed = true;
		try {
			// Stream chain, outermost first: UTF-8 writer, deflater, 8 KB buffer, file; opening
			// the FileOutputStream creates or truncates outDic before anything is written, so a
			// failure during writing can leave a partial file.
			final FileOutputStream output = new FileOutputStream(outDic);
			stream = new BufferedOutputStream(output, 8192);
            compress = new DeflaterOutputStream(stream);
            // The writer is not closed itself: write flushes it, and closing compress below then
            // finishes the deflate data and pushes it into the buffer.
            final OutputStreamWriter writer = new OutputStreamWriter(compress, "utf-8");
            DictionaryIo.write(dictionaries, stats, writer);            
        } catch (Exception ex) {   
            // Any exception, including an unsupported encoding or a serializer error, is reported
            // only as false.
            return false;        
        } finally {
        	try {
        		// The deflater is closed first so its final compressed block is written into the
        		// buffer; the second close covers a deflater that was never created or failed to close.
        		if (compress != null) compress.close();
        	} catch (Exception ex) {
        		closed = false;
        	}
        	try {
        		if (stream != null) stream.close();
        	} catch (Exception ex) {
        		closed = false;
        	}    	
        }
        
        // True only when writing succeeded and both closes completed without throwing.
        return closed;
    }
        
    /**
     * Never throws an Exception to the caller and never returns null; a file that can't be read
     * either way yields an empty list.
     */
    public static ArrayList load(File inDic) {
        final ArrayList ret = new ArrayList();
                    
        try {
        	// addAll runs only after a complete read, so a compressed attempt that fails part-way
        	// adds nothing before the plain attempt starts.
        	ret.addAll(loadCompressed(inDic));            
        } catch (Exception ex) {
        	
        	// file might be not compressed
        	try {
            	// A failure here is swallowed too, so a missing file and a file in neither format
            	// both give the caller an empty list.
            	ret.addAll(loadPlain(inDic));        	
            } catch (Exception ignored) {        		
            }       	
        } 

        return ret;
    }
	
	/**
	 * Reading non-deflate data through InflaterInputStream throws a ZipException, which is an
	 * IOException; load uses that failure to switch to the plain form.
	 */
	private static ArrayList loadCompressed(File inDic) throws IOException, XmlPullParserException {
         
		BufferedReader stream = null;
		try {
	        InputStream innerStream = new FileInputStream(inDic);		
		    final InputStream decompress = new InflaterInputStream(innerStream);
		    stream = new BufferedReader(new InputStreamReader(decompress, "utf-8"), 8192);
		    
		    return read(stream);		    		
		} finally {
			// Closing the reader also closes the inflater and the file stream it wraps.
			if (stream != null) stream.close();
		}
	}
	
	/**
	 * Same read path for an uncompressed file, used as load's fallback.
	 */
	private static ArrayList loadPlain(File inDic) throws IOException, XmlPullParserException {
		BufferedReader stream = null;
		try {
			stream = new BufferedReader(new InputStreamReader(new FileInputStream(inDic), "utf-8"), 8192); 
		    return read(stream);
		} finally {
			if (stream != null) stream.close();
		}
	}

	/**
	 * Layout: root "dics", one "dic" per dictionary with its fields as attributes, then one "ent" per
	 * entry. When stats is true, numeric children mod, r_c, r_n and sec follow, and each ent gets
	 * p and f children.
	 */
	public static void write(Collection collection, boolean stats, Writer stream) throws IOException {
        // The caller keeps ownership of the writer; this method writes and flushes through it but
        // never closes it.
        final XmlSerializer sr = Services.getXmlSerializer();
        
        sr.setOutput(stream);        
        // No startDocument call is made, so no XML declaration is written; read still works
        // because an XmlPull parser reports START_DOCUMENT after setInput whether or not a
        // declaration is present.
        sr.startTag(null, "dics");
        // Every element of collection has to be a ReviewWord; anything else fails at the cast with
        // ClassCastException.
        for (final Iterator i = collection.iterator(); i.hasNext();) {
            final ReviewWord dic = (ReviewWord)i.next();
            
            sr.startTag(null, "dic");            
            {
                // These attribute names must match the getAttributeValue calls in read, where a
                // missing attribute comes back as null.
                sr.attribute(null, "ex_key", dic.exchangeKey);
                sr.attribute(null, "title", dic.title);
                sr.attribute(null, "descr", dic.description);
                // level is stored as its integer code, and read turns it back with Level.fromCode.
                sr.attribute(null, "compl", String.valueOf(dic.level.getCode()));
                sr.attribute(null, "lf",    dic.fromLanguage);
                sr.attribute(null, "lt",    dic.toLanguage);
                
                // Statistics are child elements, so a plain export with stats false simply omits
                // them, and read then leaves those fields as a new ReviewWord has them.
                if (stats) {
                	sr.startTag(null, "mod");
                	sr.text(String.valueOf(dic.modified));
                	sr.endTag(null, "mod");
                	
                	sr.startTag(null, "r_c");
                	sr.text(String.valueOf(dic.reviewCount));
                	sr.endTag(null, "r_c");
                	
                	sr.startTag(null, "r_n");
                	sr.text(String.valueOf(dic.nextReviewTime));
                	sr.endTag(null, "r_n");

                	sr.startTag(null, "sec");
                	sr.text(String.valueOf(dic.sec));
                	sr.endTag(null, "sec");
                }
            }

            // Entries follow the statistics children inside the same dic element; an empty array
            // writes a dic with no ent children.
            final WordEntry[] entries = dic.entries;
            for (int k = 0, length = entries.length; k < length; k++) {
                final WordEntry entry = entries[k];
                
                sr.startTag(null, "ent");
                {
                    sr.attribute(null, "w", entry.word);
                    sr.attribute(null, "t", entry.translation);
                    sr.attribute(null, "e", entry.example);
                    
                    if (stats) {
                    	sr.startTag(null, "p");
                    	// The per-entry count arrays become one dotted string here, and read
                    	// splits them back with splitDotted.
                    	sr.text(DictionaryPropertiesDialog.joinDotted(entry.correctCounts));
                    	sr.endTag(null, "p");

                    	sr.startTag(null, "f");
                    	sr.text(DictionaryPropertiesDialog.joinDotted(entry.wrongCounts));
                    	sr.endTag(null, "f");
                    }
                }
                sr.endTag(null, "ent");
            }            
            sr.endTag(null, "dic");
            
            // Flushing after each dictionary passes its XML on to the wrapped stream before the
            // next dictionary is serialized.
            stream.flush();
        }        
        sr.endTag(null, "dics");
        // endDocument closes any tags still open and flushes the serializer's output, which
        // carries the closing dics tag.
        sr.endDocument();
    }
    
	/**
	 * Builds ReviewWord objects from the layout that write produces in one flat event loop: a dic
	 * start tag fills the current dictionary's fields, child tags fill statistics or the current
	 * entry, and end tags commit the entry or the dictionary.
	 */
	public static ArrayList read(Reader stream) throws IOException, XmlPullParserException {
		

		XmlPullParser pr = Services.getXmlParser();
        final ArrayList ret = new ArrayList();
        
        pr.setInput(stream);
        
        int type;
        String name;
        
        // A dictionary object exists before any dic tag is seen, and it reaches the result list
        // only at a dic end tag.
        ReviewWord dic = new ReviewWord();        
        // entry stays null until the first ent tag, so a p or f tag before any ent throws
        // NullPointerException.
        WordEntry entry = null;
        
        // AssertionError is an Error, not an Exception, so the catch blocks in load do not stop
        // it.
        if (pr.getEventType() != XmlPullParser.START_DOCUMENT) {
        	throw new AssertionError("not a doc start");
        }
        
        while ((type = pr.next()) != XmlPullParser.END_DOCUMENT) {
            // getName is null for text and other non-tag events; each comparison below is written
            // as literal.equals(name), so a null name just falls through.
            name = pr.getName();                       

            if (type == XmlPullParser.START_TAG) {
                if ("dic".equals(name)) {
                    dic.exchangeKey = pr.getAttributeValue(null, "ex_key");
                    dic.title = pr.getAttributeValue(null, "title");
                    dic.description = pr.getAttributeValue(null, "descr");
                    
                    // A missing or non-numeric compl attribute makes valueOf throw, and any
                    // exception from fromCode is dropped the same way; dic.level then keeps the
                    // value it had.
                    try {
                        dic.level = Level.fromCode(Integer.valueOf(pr.getAttributeValue(null, "compl")).intValue());
                    } catch (Exception ex) {                      
                    }
                    
                    dic.fromLanguage = pr.getAttributeValue(null, "lf");
                    dic.toLanguage = pr.getAttributeValue(null, "lt");                    
                } else if ("mod".equals(name)) {                    
                    // nextText returns the element's text and moves the parser to its end tag, so
                    // the loop never sees that end tag; a non-numeric value throws
                    // NumberFormatException out of read.
                    dic.modified = Long.parseLong(pr.nextText());
                } else if ("r_c".equals(name)) {                    
                    dic.reviewCount = Integer.parseInt(pr.nextText());
                } else if ("r_n".equals(name)) {                    
                    dic.nextReviewTime = Long.parseLong(pr.nextText());                    
                } else if ("sec".equals(name)) {
                    dic.sec = Long.parseLong(pr.nextText());
                } else if ("ent".equals(name)) {
                    // A fresh entry for each ent tag; attributes missing from the file leave its
                    // fields null.
                    entry = new WordEntry();
                    
                    entry.word = pr.getAttributeValue(null, "w");
                    entry.translation = pr.getAttributeValue(null, "t");
                    entry.example = pr.getAttributeValue(null, "e");
                } else if ("p".equals(name)) {
                	entry.correctCounts = DictionaryPropertiesDialog.splitDotted(pr.nextText());
                } else if ("f".equals(name)) {
                	entry.wrongCounts = DictionaryPropertiesDialog.splitDotted(pr.nextText());
                }
            } else if (type == XmlPullParser.END_TAG) {         
                // Each entry is committed on its end tag through DictionaryBrowser.addEntry, after
                // any p and f children have filled it.
                if ("ent".equals(name)) {                                        
                    DictionaryBrowser.addEntry(dic, entry);
                } else if ("dic".equals(name)) {                                        
                    // The finished dictionary is stored and then replaced, so the next dic element
                    // starts from a new ReviewWord instead of overwriting this one.
                    ret.add(dic);
                    
                    dic = new ReviewWord();
                }                
            }            
        }
        
        // Anything parsed after the last dic end tag is dropped, and a document with no dic
        // elements gives an empty list.
        return ret;        
    }
	
	
}
