/*
 * Builds the helpers that Services caches: a REST client created with "Mozilla/5.0" and an
 * optional proxy, and an XML serializer and pull parser from the MXP1 factory.
 */
package unnamed;

import com.tellavio.sdk.utils.rest.RESTClient;

import java.net.MalformedURLException;
import java.net.URL;

import org.xmlpull.mxp1.MXParserFactory;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public final class NetworkFactory {

	public static RESTClient createRestClient() {
		RESTClient client = new RESTClient("Mozilla/5.0");

		Settings settings = new DbPropertyStore();
		// The proxy is set only when proxy_enabled is true; a proxy_url that is not a valid URL
		// leaves the client with no proxy.
		if (settings.getBoolean("proxy_enabled")) {
			try {
				client.setProxy(new URL(settings.getString("proxy_url")), settings.getString("proxy_user"),
						settings.getString("proxy_password"));
			} catch (MalformedURLException e) {
			}
		}

		return client;
	}

	public static XmlSerializer createXmlSerializer() {
		try {
			return MXParserFactory.newInstance().newSerializer();
		} catch (XmlPullParserException e) {
			// A creation failure is treated as impossible and rethrown unchecked.
			throw new AssertionError(e);
		}
	}

	public static XmlPullParser createXmlParser() {
		try {
			return MXParserFactory.newInstance().newPullParser();
		} catch (XmlPullParserException e) {
			throw new AssertionError(e);
		}
	}
}
