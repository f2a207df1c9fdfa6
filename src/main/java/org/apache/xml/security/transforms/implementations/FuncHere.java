package org.apache.xml.security.transforms.implementations;

import java.util.Vector;

import javax.xml.transform.TransformerException;

import org.apache.xml.dtm.DTM;
import org.apache.xml.security.utils.I18n;
import org.apache.xml.security.utils.XMLUtils;
import org.apache.xpath.NodeSetDTM;
import org.apache.xpath.XPathContext;
import org.apache.xpath.functions.Function;
import org.apache.xpath.objects.XNodeSet;
import org.apache.xpath.objects.XObject;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Class FuncHere
 *
 * Implements the <CODE>here()</CODE> function.
 * Please see {@link org.apache.xml.security.transforms.implementations.TransformXPointer}
 * for details.
 *
 */
public class FuncHere extends Function {
	
	/**
	 * Adds serialVersionUID to avoid serialization warnings.
	 */
	private static final long serialVersionUID = 1L;

    /**
     * Constructor FuncHere
     *
     */
    public FuncHere() {}

    /**
     * Method execute
     *
     * @param xctxt
     * @return the here() function's return value.
     *
     * @throws javax.xml.transform.TransformerException
     */
    public XObject execute(XPathContext xctxt) throws TransformerException {
      XNodeSet nodes = null;
      // The owner object is the node that carries the XPath expression. Without one, here() has no
      // answer and the function returns null instead of a node set.
      Node parent= (Node)xctxt.getOwnerObject();
      if (parent == null){
          return null;
      }
      int xpathOwnerNodeHandle = xctxt.getDTMHandleFromNode(
              parent);
      int contextNodeHandle = xctxt.getCurrentNode();
      DTM dtm = xctxt.getDTM(contextNodeHandle);
      // A context node with no owning document cannot be checked against the expression's
      // document.
      if(DTM.NULL== dtm.getDocument()) {
          error(xctxt, "ER_CONTEXT_HAS_NO_OWNERDOC", null);
      }
      Document contextDocument=
          XMLUtils.getOwnerDocument(dtm.getNode(contextNodeHandle));
      Document xpathOwnerDocument=
          XMLUtils.getOwnerDocument(parent);
      // here() only makes sense when the expression and the node being evaluated are in the same
      // document. Identity is compared, so equal but separate documents also fail.
      if (contextDocument != xpathOwnerDocument) {
          throw new TransformerException(I18n.translate("xpath.funcHere.documentsDiffer"));
      }

      nodes = new XNodeSet(xctxt.getDTMManager());
      NodeSetDTM mutableNodeSet = ((NodeSetDTM )nodes.mutableNodeset());

      // Fill the result node set (only one node)
        switch (dtm.getNodeType(xpathOwnerNodeHandle)) {
        		/* Normally, XPath implementations handle the case when a single node
        		 * (in our case the Attribute or ProcessingInstruction parent node) is selected.
        		 * But here the function here() is overridden, so we have to do everything
        		 * manually
        		 */
            case Node.ATTRIBUTE_NODE :
            case Node.PROCESSING_INSTRUCTION_NODE :
                // Attribute and processing-instruction owners are returned as themselves, giving a
                // node set of exactly one node.
                mutableNodeSet.addNode(xpathOwnerNodeHandle);
                break;
            // For a text node its parent element is returned instead. Any other node type matches
            // no case and yields an empty node set.
            case Node.TEXT_NODE :
            		/* A text node is split into several content nodes, but in the DTM model
            		 * it is still only one node. So for a text node its parent node is selected.
            		 */
                int parentNodeHandle = dtm.getParent(xpathOwnerNodeHandle);
                mutableNodeSet.addNode(parentNodeHandle);
                break;
        }
        mutableNodeSet.detach();
        return nodes;
  }
  
  /**
   * @see org.apache.xpath.functions.Function#fixupVariables(java.util.Vector, int)
   */
  public void fixupVariables(Vector vars, int globalsSize) {
      // do nothing since this method does not have variables	  
  }

}
