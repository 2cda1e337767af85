/*
 * Collects items from an RSS-style XML feed as a SAX handler. Each item start creates a News
 * object and text is buffered between tags. At each closing title, link, description or pubDate
 * tag, the buffered text is trimmed, stripped of newlines and stored on the current item. A
 * finished item is appended to the public items list at its closing tag, so items is complete only
 * after parsing ends.
 */
package council.belfast.app.news;

import council.belfast.app.pojos.News;
import council.belfast.app.utils.Logger;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class NewsFeedHandler extends DefaultHandler {

    // ===========================================================
    // Fields
    // ===========================================================

    public ArrayList<News> items = new ArrayList<>();
    private News currentItem;
    /**
     * Shared by characters and endElement and cleared after every closing tag, so it holds only
     * the text read since the previous closing tag.
     */
    private StringBuffer textBuffer = new StringBuffer();


    // ===========================================================
    // Methods
    // ===========================================================
    @Override
    public void startElement(String namespaceURI, String localName, String qName, Attributes atts) {
        // Tag names are compared on localName, ignoring case.
        if (localName.equalsIgnoreCase("item")) {
            this.currentItem = new News();
        }
    }

    @Override
    public void characters(char[] ch, int start, int _length) {
        // characters() may be called several times for one element, so the text is appended. Each
        // chunk is kept whole, so whitespace at chunk boundaries is preserved.
        this.textBuffer.append(ch, start, _length);
    }

    @Override
    public void endElement(String namespaceURI, String localName, String qName) {
        Logger.logError(getClass(), "element------->" + localName);
        if (localName.equalsIgnoreCase("item")) {
            this.items.add(this.currentItem);
        } else if (currentItem != null) {
            if (localName.equalsIgnoreCase("title")) {
                // trim removes outer whitespace and replace drops inner newlines, so "\n Line
                // one\nLine two " becomes "Line oneLine two".
                this.currentItem.setTitle(this.textBuffer.toString().trim().replace("\n", ""));
            } else if (localName.equalsIgnoreCase("link")) {
                this.currentItem.setLink(this.textBuffer.toString().trim().replace("\n", ""));
            } else if (localName.equalsIgnoreCase("description")) {
                this.currentItem.setDescription(this.textBuffer.toString().trim().replace("\n", ""));
            } else if (localName.equalsIgnoreCase("pubDate")) {
                this.currentItem.setDate(this.textBuffer.toString().trim().replace("\n", ""));
            }
        }


        // Clear the contents of the textBuffer, so it can be reused...
        this.textBuffer.delete(0, this.textBuffer.length());
    }


}
