/*
 * Client for a REST dictionary service, where dictionaries travel as text that DictionaryIo writes
 * and reads. Requests go through a RESTClient that carries the given key as its Authorization
 * header. Fetch, upload, update and search each build a URL and make one request, and any
 * serialisation or parsing failure is turned into an HTTPException.
 */
package unnamed;

import com.tellavio.sdk.utils.rest.HTTPException;
import com.tellavio.sdk.utils.rest.RESTClient;

import java.io.StringReader;
import java.io.StringWriter;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;

import lombok.SneakyThrows;

public final class DictionaryApi {
	public final RESTClient client;
	
	public DictionaryApi(final String publicKey) {
		client = Services.getRestClient();
		client.setHeader("Authorization",publicKey);
	}
	
	public final ReviewWord getDictionary(final String id) throws HTTPException {
		final String response;
		response = client.get(String.format("http://dictionary-hub.example/api/dic/%s", id));
		try {
			// Only the first parsed dictionary is returned; an empty result list fails here and
			// surfaces as an HTTPException.
			return (ReviewWord)DictionaryIo.read(new StringReader(response)).get(0);
		}catch(final Exception e) {
			throw HTTPException.unexpected(e);
		}
	}
	
	public final String putDictionary(final ReviewWord dictionary) throws HTTPException {
		final StringWriter writer;
		writer = new StringWriter();
		try {
			// The single dictionary is written as a one-element list.
			DictionaryIo.write(Arrays.asList(dictionary), false, writer);
		}catch(Exception ex) {
			throw  HTTPException.unexpected(ex);
		}
		// Sends the text with PUT and hands back the response string from the client.
		return client.put("http://dictionary-hub.example/api/dic",writer.toString());
	}
	
	public final void postDictionary(final String id,final ReviewWord dictionary) throws HTTPException {
		final StringWriter writer;
		writer = new StringWriter();
		try {
			DictionaryIo.write(Arrays.asList(dictionary), false, writer);
		}catch(final Exception ex) {
			throw HTTPException.unexpected(ex);
		}
		// POST targets the given id, and the response is discarded.
		client.post(String.format("http://dictionary-hub.example/api/dic/%s",id),writer.toString());
	}
	
	@SneakyThrows
	public final ArrayList listDictionaries(final Level level,final String fromLang,final String toLang,final String authorEmail,final String keywords) {
		final String emailParam;
		final String keywordsParam;
		final String response;
		try {
			// A null authorEmail or keywords becomes an empty parameter. Both are URL-encoded, while
			// fromLang and toLang go in unencoded.
			emailParam = (authorEmail==null) ? "" : URLEncoder.encode(authorEmail,"utf-8");
			keywordsParam = (keywords==null) ? "" : URLEncoder.encode(keywords,"utf-8");
			response = client.get(String.format("http://dictionary-hub.example/api/list/dic?complexity=%d&lang_from=%s&lang_to=%s&author_email=%s&keywords=%s", level.getCode(),fromLang,toLang,emailParam,keywordsParam));
			return DictionaryIo.read(new StringReader(response));
		}catch(final HTTPException he) {
			throw he;
		}catch(final Exception other) {
			throw HTTPException.unexpected(other);
		}
		
	}
}
