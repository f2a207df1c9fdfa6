package org.apache.xml.security.signature;

import org.apache.xml.security.exceptions.XMLSecurityException;
import org.apache.xml.security.utils.SignatureElementProxy;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A property containing additional information concerning the generation
 * of the signature.
 *
 */
public class SignatureProperty extends SignatureElementProxy {

    /**
     * Constructor SignatureProperty
     *
     * @param doc
     * @param Target
     */
    public SignatureProperty(Document doc, String Target) {
        // Passes a null id, so no Id attribute is written.
        this(doc, Target, null);
    }

    /**
     * Constructs {@link SignatureProperty}
     *
     * @param doc
     * @param target
     * @param id
     */
    public SignatureProperty(Document doc, String target, String id) {
        // Both setters skip null, so a null target or id leaves that attribute out of the new
        // element.
        super(doc);
        this.setTarget(target);
        this.setId(id);
    }

    /**
     * Constructs {@link SignatureProperty} from {@link Element}
     *
     * @param element
     * @param BaseURI
     * @throws XMLSecurityException
     */
    public SignatureProperty(Element element, String BaseURI)
            throws XMLSecurityException {
        super(element, BaseURI);
    }

    /**
     * Method appendChild
     *
     * @param doc
     * @return the added property node
     */
    public Node appendChild(Node doc) {
        return constructionElement.appendChild(doc);
    }

    /**
     * Method getBaseLocalName
     *
     * {@inheritDoc}
     */
    public String getBaseLocalName() {
        return "SignatureProperty";
    }

    /**
     * Method setId
     * @param Id
     */
    public void setId(String Id) {
        if (Id != null) {
            constructionElement.setAttributeNS(null, "Id", Id);
            // Marks Id as an ID attribute so same-document references resolve. It must follow
            // setAttributeNS because DOM rejects marking an attribute that does not exist.
            constructionElement.setIdAttributeNS(null, "Id", true);
        }
    }

    /**
     * Method getId
     *
     * @return the Id attribute
     */
    public String getId() {
        return constructionElement.getAttributeNS(null, "Id");
    }

    /**
     * Method setTarget
     *
     * @param target
     */
    public void setTarget(String target) {
        // Null is ignored, so an existing Target is kept, not cleared.
        if (target != null) {
            constructionElement.setAttributeNS(null,
                    "Target", target);
        }
    }

    /**
     * Method getTarget
     *
     *
     * @return the Target attribute
     */
    public String getTarget() {
        // Returns an empty string when Target was never set.
        return constructionElement.getAttributeNS(null, "Target");
    }
}
