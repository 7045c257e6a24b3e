/*
 * Walks the feed with a pull parser. At an item start tag a new row opens, and its child tags fill
 * title, description, an enclosure url and a remembered link. The matching end tag completes the
 * row and adds it to the list. Tags outside an item, such as the channel's own title and link, are
 * skipped.
 */
package com.renmezo.podcast.parsers;

import android.content.ContentValues;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the items of an RSS 2.0 feed as rows of title, description and url. The url is the
 * enclosure's, else the item's link.
 */
public class EpisodeXMLParser {

	public List<ContentValues> parse(InputStream in) throws XmlPullParserException, IOException {
		XmlPullParser xml = Xml.newPullParser();
		xml.setInput(in, null);
		List<ContentValues> items = new ArrayList<ContentValues>();
		ContentValues item = null;
		String link = null;
		// Every tag, text or other event passes here until END_DOCUMENT.
		for (int event = xml.next(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
			String name = xml.getName();
			if (event == XmlPullParser.START_TAG) {
				if ("item".equals(name)) {
					item = new ContentValues();
					link = null;
				}
				else if (item == null) {
					// item is null outside an item, so channel-level tags are ignored.
					continue;
				}
				else if ("enclosure".equals(name)) {
					item.put("url", xml.getAttributeValue(null, "url"));
				}
				else if ("link".equals(name)) {
					// The link is only held back, so an enclosure wins whether it comes before or
					// after the link.
					link = xml.nextText();
				}
				else if ("title".equals(name) || "description".equals(name)) {
					// nextText reads the element's text and leaves the parser on its END_TAG.
					item.put(name, xml.nextText());
				}
			}
			else if (event == XmlPullParser.END_TAG && "item".equals(name)) {
				// With neither an enclosure nor a link, url is stored as null.
				if (!item.containsKey("url")) {
					item.put("url", link);
				}
				items.add(item);
				item = null;
			}
		}
		return items;
	}
}
