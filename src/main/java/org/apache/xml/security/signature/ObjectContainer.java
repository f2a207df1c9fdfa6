package org.apache.xml.security.signature;

import org.apache.xml.security.exceptions.XMLSecurityException;
import org.apache.xml.security.utils.SignatureElementProxy;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Handles <code>&lt;ds:Object&gt;</code> elements
 * This element holds data.
 *
 */
public class ObjectContainer extends SignatureElementProxy {

    /**
     * Constructs {@link ObjectContainer}
     *
     * @param doc
     */
    public ObjectContainer(Document doc) {
        super(doc);
    }

    /**
     * Constructs {@link ObjectContainer} from {@link Element}
     *
     * @param element
     * @param BaseURI
     * @throws XMLSecurityException
     */
    public ObjectContainer(Element element, String BaseURI)
            throws XMLSecurityException {
        super(element, BaseURI);
    }

    /**
     * Method appendChild
     *
     * @param doc
     * @return the object node
     */
    public Node appendChild(Node doc) {
        // The node is appended as the last child of the ds:Object element, and the appended node
        // is returned.
        return constructionElement.appendChild(doc);
    }

    /**
     * Method getBaseLocalName
     *
     * {@inheritDoc}
     */
    public String getBaseLocalName() {
        // Local name of the element this proxy represents.
        return "Object";
    }

    /**
     * Method getEncoding
     *
     *
     * returns the Encoding attribute
     *
     */
    public String getEncoding() {
        // Per DOM, this returns an empty string, not null, when the attribute is absent.
        return constructionElement.getAttributeNS(null, "Encoding");
    }

    /**
     * Method getId
     *
     *
     * returns the Id attribute
     *
     */
    public String getId() {
        return constructionElement.getAttributeNS(null, "Id");
    }

    /**
     * Method getMimeType
     *
     *
     * returns the MimeType attribute
     *
     */
    public String getMimeType() {
        return constructionElement.getAttributeNS(null, "MimeType");
    }

    /**
     * Method setEncoding
     *
     *
     * sets the Encoding attribute
     *
     */
    public void setEncoding(String Encoding) {
        // A null argument leaves any existing Encoding attribute unchanged, so this setter cannot
        // remove it.
        if (Encoding != null) {
            constructionElement.setAttributeNS(null, "Encoding", Encoding);
        }
    }

    /**
     * Method setId
     *
     *
     * sets the Id attribute
     * @param Id the ID attribute
     */
    public void setId(String Id) {
        if (Id != null) {
            constructionElement.setAttributeNS(null, "Id", Id);
            // Registers Id as a DOM ID type so getElementById and same-document "#id" references
            // can find it. The attribute must already exist, hence the order.
            constructionElement.setIdAttributeNS(null, "Id", true);
        }
    }

    /**
     * Method setMimeType
     *
     *
     * sets the MimeType attribute
     *
     */
    public void setMimeType(String MimeType) {
        if (MimeType != null) {
            constructionElement.setAttributeNS(null, "MimeType", MimeType);
        }
    }
}
