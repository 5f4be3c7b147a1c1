/*
 * SAX handler that builds a list of Law objects from an RSS-style feed, one per item element,
 * filling its title, description and files from the text of those child elements. Character data
 * is collected into one buffer only while inside an item or the channel title, and the buffer is
 * emptied when a recognised child ends. startDocument creates a fresh list, so getItems returns
 * only the last parse's results and is null before any parse. Elements are matched by localName,
 * which SAX fills in when namespace processing is on.
 */
package vade.mecum.juridico.completo;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class ItemsXmlHandler extends DefaultHandler {
    /**
     * List of items found in XML.
     */
    private List items;

    /**
     * Not cleared when an element starts, so text lying directly inside an item before a child
     * joins that child's value; trim removes the whitespace between tags.
     */
    private StringBuffer textBuffer = new StringBuffer();

    private boolean insideItem = false;

    private boolean insideTitle = false;

    private Law currentItem;

    @Override
    public final void characters(final char[] ch, final int start, final int length) {
        if (insideItem || insideTitle) {
            textBuffer.append(ch, start, length);
        }
    }

    @Override
    public final void endDocument() {

        // nothing to do
    }

    @Override
    public final void endElement(final String namespaceURI,
            final String localName, final String qName) {

        if (localName.equals("item")) {
            insideItem = false;
            // The Law is added only when its item closes, after all its children have set their
            // fields.
            items.add(currentItem);
        }

        if (localName.equals("title")) {
            if (insideItem) {
                currentItem.setTitle(textBuffer.toString().trim());
                textBuffer.setLength(0);
            }
            else {
                // A title outside an item is the channel title: its text is dropped, and the
                // buffer and the title flag are reset.
                textBuffer.toString().trim(); // channelTitle
                textBuffer.setLength(0);
                insideTitle = false;
            }
        }
        else if (localName.equals("description")) {
            if (insideItem) {
                currentItem.setDescription(textBuffer.toString().trim());
                textBuffer.setLength(0);
            }
        }
        else if (localName.equals("file")) {
            if (insideItem) {
                // Each file element adds one more entry, so an item may list several files.
                currentItem.addFile(textBuffer.toString().trim());
                textBuffer.setLength(0);
            }
        }
    }

    public final List getItems() {
        return items;
    }

    @Override
    public final void startDocument() {
        items = new ArrayList(); // create new list each time parsing starts
    }

    @Override
    public final void startElement(final String namespaceURI,
            final String localName, final String qName, final Attributes atts) {

        if (localName.equals("item")) {
            insideItem = true;
            currentItem = new Law(); // added to items when the item ends
        }

        if (localName.equals("title")) {
            if (!insideItem) {
                insideTitle = true;
            }
        }
        else if (localName.equals("description")) {
            if (!insideItem) {
                // ignore textBuffer
            }
        }
        else if (localName.equals("file")) {
            if (!insideItem) {
                // ignore textBuffer
            }
        }
    }
}
