/*
 * Walks every A element of an HTML document with the document's tag iterator and records each one
 * that has an href as a LinkItem holding the href text and the element's start and end offsets.
 */
package com.brabeza.ribbon;

import java.util.Vector;

import javax.swing.text.AttributeSet;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;

/**
 * Collects the links of an HTML document in document order.
 */
public class LinkCollector {

    public static Vector<LinkItem> collect(HTMLDocument document) {
        Vector<LinkItem> links = new Vector<LinkItem>();
        for (HTMLDocument.Iterator it = document.getIterator(HTML.Tag.A); it.isValid(); it.next()) {
            AttributeSet attributes = it.getAttributes();
            Object href = attributes.getAttribute(HTML.Attribute.HREF);
            if (href != null) {
                links.add(new LinkItem(href.toString(), it.getStartOffset(), it.getEndOffset()));
            }
        }
        return links;
    }
}
