/*
 * Wraps one parsed, namespace-aware DOM document and provides XPath lookup, in-place editing,
 * serialization and exclusive canonicalization over it. The (String, String) constructor first
 * runs the stream constructor, which parses the input and sets up the canonicalizer, and then
 * builds the namespace context and the serializer. Prefixes must be registered through
 * registerNamespaces or addNameSpaces before XPath expressions that use them are evaluated. Every
 * expression-based method goes through findByExpression, and outerXML, innerXML and toString all
 * share nodeToString's transformer. Methods that insert nodes import them into this document
 * first. Many errors are only logged through ErrorGenerator and become null, "" or negative codes,
 * but XPath errors still propagate from getNode, getNodes and setValue.
 */
package org.braranix.servicecomponentcommon.wcfsoapgenerator.xmlgeneration;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.apache.xml.security.c14n.CanonicalizationException;
import org.apache.xml.security.c14n.Canonicalizer;
import org.apache.xml.security.c14n.InvalidCanonicalizerException;
import org.braranix.servicecomponentcommon.common.exception.ErrorGenerator;
import org.braranix.servicecomponentcommon.cryptography.Data;
import org.w3c.dom.DOMConfiguration;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
        XML document parsing, XPath lookup, serialization and canonicalization class.
 */
public class DocumentParser
{
	private static final String PACKAGE_NAME = "org.braranix.servicecomponentcommon.wcfsoapgenerator.xmlgeneration";
	private static final String CLASS_NAME = "DocumentParser";
	
	/**
	 * The parsed DOM that every lookup, edit, serialization and canonicalization in this class
	 * acts on.
	 */
	private Document document;
	/**
	 * A single serializer shared by every nodeToString call; it is configured only by the (String,
	 * String) constructor.
	 */
	private Transformer transformer;
	private DOMConfiguration configuration;
	/**
	 * Exclusive canonicalizer used by both xmlC14NDoc overloads; it stays null if the algorithm
	 * lookup in doDomConfiguration fails.
	 */
	private Canonicalizer	canon;

	/**
	 * Prefix-to-URI map bound to each XPath evaluation, so prefixed expressions resolve only once
	 * their prefixes have been added here.
	 */
	private SoapNamespaceContext context;

	public DocumentParser(String xml, String encoding) throws ParserConfigurationException, SAXException, IOException, TransformerConfigurationException, TransformerFactoryConfigurationError
	{
		// The delegated constructor parses the bytes and sets up canonicalization; the namespace
		// context and transformer below are created only by this constructor.
		this(new ByteArrayInputStream(xml.getBytes(encoding)));

		this.context = new SoapNamespaceContext();

		TransformerFactory factory = TransformerFactory.newInstance();
		transformer = factory.newTransformer();
		// With the declaration omitted, toString returns only markup, which is why WSRequestEnc
		// prepends its own XML declaration.
		transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
		transformer.setOutputProperty(OutputKeys.INDENT, "no");
		transformer.setOutputProperty(OutputKeys.METHOD, "xml");
	}

	public void registerNamespaces(String namespaces)
	{
		if( namespaces == null )
		{
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "RegisterNamespaces", "namespaces parameter is null" );
		}
		else
		{
			String[] splitString = namespaces.split(" ");
			for( int i=0; i<splitString.length; i++ )
			{
				String[] pair = splitString[i].split("=");

				// A token that does not split into exactly two parts is skipped silently: an empty
				// token from a double space gives one part, and a URI containing "=" gives three.
				if( pair.length == 2 )
				{
					context.add(pair[0], pair[1]);
				}
			}
		}
	}

	public DocumentParser(InputStream stream) throws ParserConfigurationException, SAXException, IOException,	InvalidParameterException
	{
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Namespace awareness is needed so that prefixed XPath expressions resolved through the
		// context can match elements by namespace URI.
		factory.setNamespaceAware(true); 
		// Do not resolve external entities
		factory.setExpandEntityReferences(false);
		try
		{
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (ParserConfigurationException e) {
			// A parser that rejects these features is only logged, and parsing continues with its
			// defaults.
			ErrorGenerator.logException(PACKAGE_NAME, CLASS_NAME, "DocumentParser", "factory.setFeature", e);
		}
		DocumentBuilder builder = factory.newDocumentBuilder();

		// Malformed input throws SAXException from parse and never reaches the null check.
		this.document = builder.parse(stream);
		if ( document == null )
		{
			throw new InvalidParameterException("Error in parsing the invalid input XML");
		}
		doDomConfiguration();
	}

	private void doDomConfiguration()
	{
		if( document != null )
		{
			configuration = document.getDomConfig();
			// The canonical-form parameter is set only where the DOM implementation reports that
			// it can be set; otherwise the configuration is left unchanged.
			if(configuration.canSetParameter("canonical-form", "true") )
	    	{
	    		configuration.setParameter("canonical-form", "true");
	    	}

			Canonicalizer.registerDefaultAlgorithms();
			try {
				// The exclusive canonicalization algorithm is selected here, and both xmlC14NDoc
				// overloads use it.
				canon = Canonicalizer.getInstance("http://www.w3.org/2001/10/xml-exc-c14n#");
			} catch (InvalidCanonicalizerException e) {
				ErrorGenerator.logException(PACKAGE_NAME, CLASS_NAME, "doDomConfiguration", "Canonicalizer.getInstance", e);
			}

		}
	}

	/**
	 * Copies each key/value entry of the table into the namespace context for later XPath lookups.
	 */
	public void addNameSpaces(Hashtable<String, String> namespaceTable) 
	{
		Iterator iter = namespaceTable.entrySet().iterator();
		while(iter.hasNext())
		{
			Map.Entry mEntry = (Map.Entry) iter.next();
			if (mEntry.getKey() == null) 
			{
				iter.remove();
			}
			context.add((String)mEntry.getKey(), (String)mEntry.getValue());
		}
	}

	/**
	 * Removes each key of the table from the namespace context; the values in the table are not
	 * used.
	 */
	public void removeNameSpaces(Hashtable<String, String> namespaceTable) 
	{
		Iterator iter = namespaceTable.entrySet().iterator();
		while(iter.hasNext())
		{
			Map.Entry mEntry = (Map.Entry) iter.next();
			if (mEntry.getKey() == null) 
			{
				iter.remove();
			}
			context.remove((String)mEntry.getKey());
		}
	}

	/**
	 * Evaluates the expression to its first matching node and serializes it with its own tags; an
	 * XPath error is logged and the method returns null.
	 */
	public String outerXML (String getExpression)
	{
		String outerXML = null;
		
		try {
			outerXML = outerXML(getNode(getExpression));
		} catch( XPathExpressionException e) {
			ErrorGenerator.logException(PACKAGE_NAME, CLASS_NAME, "outerXML", "outerXML(getNode(expression)", e);
		}

		return outerXML;
	}

	public String outerXML (Node node)
	{
		String outerXML = nodeToString(node);
		return outerXML;
	}

	/**
	 * The expression form of innerXML; an XPath error is logged and the method returns null.
	 */
	public String innerXML(String getExpression)
	{	
		String innerXML = null;
		try {
			innerXML = innerXML(getNode(getExpression));
		} catch( XPathExpressionException e) {
			ErrorGenerator.logException(PACKAGE_NAME, CLASS_NAME, "innerXML", "innerXML(getNode(expression)", e);
		}

		return innerXML;
	}

	/**
	 * Serializes each child in document order and joins the results, so the node's own tags are
	 * left out; for <a><b/>x</a> the result is the serialized <b/> followed by x.
	 */
	public String innerXML (Node node)
	{
		StringBuilder value = new StringBuilder();
		
		for( int i=0; i<node.getChildNodes().getLength(); i++ )
		{
			value.append(nodeToString(node.getChildNodes().item(i)));
		}

		return value.toString();
	}

	/**
	 * With XPathConstants.NODE only the first match in document order is returned, and null when
	 * nothing matches.
	 */
	public Node getNode(String expression) throws XPathExpressionException
	{
		Node node = (Node) findByExpression(expression, XPathConstants.NODE);

		return node;
	}

	public NodeList getNodes(String expression) throws XPathExpressionException
	{
		NodeList nodeList = (NodeList) findByExpression(expression, XPathConstants.NODESET);

		return nodeList;
	}

	/**
	 * A transform error is logged, and whatever was written to the buffer, possibly "", is
	 * returned.
	 */
	public String nodeToString(Node node)
	{
		StringWriter	sw = new StringWriter();
		try
		{
			transformer.transform(new DOMSource(node), new StreamResult(sw));
			
		} catch (TransformerException te)
		{
			ErrorGenerator.logException(PACKAGE_NAME, CLASS_NAME, "nodeToString", "nodeToString Transformer Exception", te);
		}
		return sw.toString();
	}

	/**
	 * Returns the byte length of data on success (0 for empty data, which clears the text) and -4001
	 * for a null or empty expression, an expression that matches no node, or null data.
	 * A DOM or encoding error is only logged, and the length is still returned.
	 */
	public int setValue (String expression, Data data) throws XPathExpressionException
	{
		int status;
		
		// The guard checks both the Data object and its byte array, so a Data with no backing
		// array is rejected with -4001 like a null one.
		if( expression != null && !expression.isEmpty() && data != null && data.getData() != null )
		{
			// An expression that matches nothing leaves node null, which is reported as an
			// invalid argument.
			Node node = getNode(expression);
			if( node == null )
			{
				ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "setValue", "INVALID_ARGUMENT_ERROR (-4001):expression="+expression);
				return -4001;
			}
			try
			{
				// setTextContent replaces every child of the matched node with one text node. The
				// bytes are decoded as UTF-8 while the status counts bytes, so data holding "é" (2
				// bytes) sets one character and returns 2.
				node.setTextContent(new String(data.getData(), "UTF-8") );
			} catch (DOMException e) {
				ErrorGenerator.logException(PACKAGE_NAME, CLASS_NAME, "setValue", "node.setTextContent", e);
			} catch (UnsupportedEncodingException e) {
				ErrorGenerator.logException(PACKAGE_NAME, CLASS_NAME, "setValue", "new String(data.GetData()", e);
			}
			// This line is reached even after a logged DOM or encoding error, so a positive status
			// does not prove that the text changed.
			status = data.getDataLength();
		}
		else 
		{
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "setValue", "INVALID_ARGUMENT_ERROR (-4001):expression="+expression+", data="+data);
			status = -4001;
		}
		return status;
	}

	public boolean removeNode(Node node)
	{
		if( node == null )
		{
			// A null node is logged with the -4001 code and then rejected with an exception
			// instead of a return value.
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "setValue", "INVALID_ARGUMENT_ERROR (-4001):node="+node);
			throw  new InvalidParameterException("Invalid arguments");
		}

		Node n = node.getParentNode();
		// The node is detached from its parent; its subtree stays intact and the node still
		// belongs to the document.
		n.removeChild(node);
		return false;
	}

	public NodeList children()
	{
		// Returns the document's top-level nodes, which include the root element and any prolog
		// nodes such as comments, not just the root.
		return document.getChildNodes();
	}

	private Object findByExpression (String expression, QName constantReturn) throws XPathExpressionException
	{
		// A new XPath object is built on every call and bound to the current context, so prefixes
		// added or removed between calls take effect on the next lookup.
		XPathFactory factory = XPathFactory.newInstance();
		XPath xpath = factory.newXPath();
		xpath.setNamespaceContext( context );
		
		// The expression is evaluated against the document node, so relative paths start above the
		// root element.
		Object result = xpath.evaluate(expression, document, constantReturn);
		return result;
	}

	public String toString()
	{
		
		// Only the root element is serialized, so nodes outside it such as a leading comment or
		// processing instruction are not included.
		return nodeToString(document.getDocumentElement());
	}

	public Node replaceChild(Node newFaultNode,Node oldFaultNode) {
		// A deep import copies the new node into this document, which lets it come from another
		// document; the caller's node is left as it was.
		Node importedNode = document.importNode(newFaultNode, true);		
		Node parent = oldFaultNode.getParentNode();
		// Inserting before the old node and then removing it puts the copy in exactly the old
		// node's position among its siblings.
		parent.insertBefore(importedNode, oldFaultNode);
		return parent.removeChild(oldFaultNode);
		
		
	}

	/**
	 * Each child of parentNode is deep-copied under subNode in order through addChild, and
	 * parentNode keeps its own children.
	 */
	public void addChildsOfNode(Node subNode, Node parentNode) {
		
		NodeList nodeList=parentNode.getChildNodes();
		
		for(int i=0;i<nodeList.getLength();i++)
		{
			Node node=nodeList.item(i);
			
			addChild(subNode, node);
		}
		
	}

	/**
	 * A deep copy of nodeToCopy is appended under subNode.
	 */
	public Node addChild(Node subNode, Node nodeToCopy) {
		
		Node needtoAddNode=document.importNode(nodeToCopy, true);
		return subNode.appendChild(needtoAddNode);
	}

	public void clearChild(Node bodyOfREsponse) {
		NodeList nodeList = bodyOfREsponse.getChildNodes();
		// The node list is live, so remove from the end
		for(int i=nodeList.getLength()-1; i>=0; i--)
		{
			Node oldNode=nodeList.item(i);			
			Node node = bodyOfREsponse.removeChild(oldNode);
		}
	}

	public Node getDocumentNode() {
		// Returns the root element, the same node that toString serializes.
		return document.getDocumentElement();
	}

	/**
	 * Exclusive canonicalization of each node in turn, joined in list order; for example, outputs
	 * of 120 and 80 bytes give 200 bytes. The bytes are decoded as UTF-8,
	 * and a canonicalization error returns "".
	 */
	public String xmlC14NDoc(NodeList nodes) {
		ByteBuffer bb = ByteBuffer.allocate(5000);
		// The canonical bytes of every node are gathered in one list and decoded once at the end,
		// after all nodes are processed.
		ArrayList<Byte> listBuffer = new ArrayList<Byte>(); 
		int totalLength = 0;
		String outputString = "";
		try
		{
			byte[] ret;
			int retLength;
		
	    	for(int index=0 ; index < nodes.getLength() ; ++index)
	    	{
	    		// Each node is canonicalized as a separate subtree, so namespace declarations are
	    		// output per node rather than shared across the list.
	    		ret = canon.canonicalizeSubtree(nodes.item(index));
	    		retLength = ret.length;
	    		for(byte b : ret )
	    			listBuffer.add(b);
	    		totalLength += (ret.length);
	    	}

	    	
			ret = convertListToArray(listBuffer);
			outputString = new String(ret, Charset.forName("UTF-8"));

		}
		catch( CanonicalizationException e ) {
			ErrorGenerator.logException(PACKAGE_NAME, CLASS_NAME, "xmlC14NDoc", "canon.canonicalizeSubtree(nodes.item(index))", e);
		}

		return outputString;
	}

	/**
	 * Returns "" on a canonicalization error; the bytes are decoded as UTF-8.
	 */
	public String xmlC14NDoc(Node node) {
		String outputString = "";
		
		try
		{
			byte[] ret;
			
			ret = canon.canonicalizeSubtree(node);
			outputString = new String(ret, Charset.forName("UTF-8"));

		}
		catch( CanonicalizationException e ) {
			ErrorGenerator.logException(PACKAGE_NAME, CLASS_NAME, "xmlC14NDoc(Node node)", "canon.canonicalizeSubtree(node)", e);
		}

		return outputString;
	}

	/**
	 * Unboxes each Byte into a new array of the same size; an empty list gives an empty array,
	 * which decodes to "".
	 */
	private byte[] convertListToArray(ArrayList<Byte> listBuffer) {
		
		byte[] data = new byte[listBuffer.size()];
		
	    for (int i = 0; i < data.length; i++) 
	    {
	        data[i] = listBuffer.get(i);
	    }
	    
		return data;
	}

}
