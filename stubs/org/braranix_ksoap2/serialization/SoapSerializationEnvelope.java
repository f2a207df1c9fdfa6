/*
 * Replacement for the modified kSOAP2 library (see KvmSerializable): a SOAP 1.2 document/literal
 * envelope. Writes the outgoing SoapObject or mapped KvmSerializable without type adornments, and
 * reads the incoming body into the class mapped to its first element; simple values arrive as text,
 * byte[] through the registered marshal.
 */
package org.braranix_ksoap2.serialization;

import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.xml.parsers.DocumentBuilderFactory;

import org.braranix_kxml2.kdom.Element;
import org.w3c.dom.Node;

public class SoapSerializationEnvelope {
	public static final int VER12 = 120;
	public static final String ENV12 = "http://www.w3.org/2003/05/soap-envelope";
	static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

	public final int version;
	/**
	 * dotNet is never read in this stub, while kSOAP2 uses it to change how body elements are
	 * written.
	 */
	public boolean dotNet;
	/**
	 * serialize() never writes these header elements, unlike kSOAP2, whose envelope writes
	 * headerOut into soap:Header.
	 */
	public Element[] headerOut;
	public Object bodyIn;
	public Object bodyOut;

	private final Map<String, String> envelopeNamespaces = new LinkedHashMap<String, String>();
	private final Map<String, Class<?>> classes = new HashMap<String, Class<?>>();
	private final Map<Class<?>, String[]> qnames = new HashMap<Class<?>, String[]>();
	private final Map<Class<?>, Marshal> marshals = new HashMap<Class<?>, Marshal>();

	public SoapSerializationEnvelope(int version) {
		this.version = version;
	}

	/** Type adornments (xsi:type) are never written; the services read document/literal. */
	public void setAddAdornments(boolean addAdornments) {
	}

	/** Declares prefix on the Envelope element. */
	public void addNamespaceInEnvelope(String prefix, String uri) {
		envelopeNamespaces.put(prefix, uri);
	}

	public void setOutputSoapObject(Object body) {
		bodyOut = body;
	}

	public void addMapping(String namespace, String name, Class<?> clazz) {
		classes.put("{" + namespace + "}" + name, clazz);
		qnames.put(clazz, new String[] { namespace, name });
	}

	public void addMarshal(Class<?> clazz, Marshal marshal) {
		marshals.put(clazz, marshal);
	}

	/** The request (or, for a server, the response) as SOAP XML. */
	public String serialize() {
		// The SOAP 1.2 envelope namespace is used whatever version was passed, while kSOAP2 picks
		// the namespace from the version.
		StringBuilder sb = new StringBuilder("<soap:Envelope xmlns:soap=\"" + ENV12 + "\"");
		for (Map.Entry<String, String> ns : envelopeNamespaces.entrySet()) {
			sb.append(" xmlns:").append(ns.getKey()).append("=\"").append(escape(ns.getValue())).append('"');
		}
		sb.append("><soap:Body>");
		if (bodyOut instanceof SoapObject) {
			SoapObject so = (SoapObject) bodyOut;
			open(sb, so.name, so.namespace, null);
			for (Object[] p : so.properties) {
				writeElement(sb, (String) p[0], (String) p[2], so.namespace, p[1]);
			}
			sb.append("</").append(so.name).append('>');
		} else if (bodyOut != null) {
			String[] qn = qnames.get(bodyOut.getClass());
			writeElement(sb, qn[1], qn[0], null, bodyOut);
		}
		return sb.append("</soap:Body></soap:Envelope>").toString();
	}

	private void open(StringBuilder sb, String name, String ns, String parentNs) {
		sb.append('<').append(name);
		if (ns != null && !ns.equals(parentNs)) {
			sb.append(" xmlns=\"").append(escape(ns)).append('"');
		}
		sb.append('>');
	}

	private void writeElement(StringBuilder sb, String name, String ns, String parentNs, Object value) {
		if (value == null) {
			return;
		}
		if (ns == null) {
			ns = parentNs;
		}
		open(sb, name, ns, parentNs);
		if (value instanceof KvmSerializable) {
			KvmSerializable kvm = (KvmSerializable) value;
			for (int i = 0; i < kvm.getPropertyCount(); i++) {
				PropertyInfo info = new PropertyInfo();
				kvm.getPropertyInfo(i, new Hashtable<Object, Object>(), info);
				writeElement(sb, info.name, info.namespace, ns, kvm.getProperty(i));
			}
		} else if (marshals.containsKey(value.getClass())) {
			sb.append(marshals.get(value.getClass()).writeInstance(value));
		} else if (value instanceof byte[]) {
			sb.append(new MarshalBase64().writeInstance(value));
		} else if (value instanceof Date) {
			SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
			f.setTimeZone(TimeZone.getTimeZone("UTC"));
			sb.append(f.format((Date) value));
		} else {
			sb.append(escape(value instanceof Enum ? ((Enum<?>) value).name() : value.toString()));
		}
		sb.append("</").append(name).append('>');
	}

	static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/**
	 * Reads a SOAP envelope: bodyIn becomes an instance of the class mapped to the body's first
	 * element (by namespace and name, else by name), or stays null when none is mapped.
	 */
	public void parse(String xml) throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		org.w3c.dom.Element env = f.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")))
				.getDocumentElement();
		org.w3c.dom.Element body = firstChild(firstChildNamed(env, "Body"));
		bodyIn = null;
		if (body == null) {
			return;
		}
		Class<?> clazz = classes.get("{" + body.getNamespaceURI() + "}" + body.getLocalName());
		for (Map.Entry<Class<?>, String[]> e : qnames.entrySet()) {
			if (clazz == null && e.getValue()[1].equals(body.getLocalName())) {
				clazz = e.getKey();
			}
		}
		if (clazz != null) {
			bodyIn = read(body, clazz);
		}
	}

	private static org.w3c.dom.Element firstChildNamed(org.w3c.dom.Element parent, String localName) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof org.w3c.dom.Element && localName.equals(n.getLocalName())) {
				return (org.w3c.dom.Element) n;
			}
		}
		return null;
	}

	private static org.w3c.dom.Element firstChild(org.w3c.dom.Element parent) {
		for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof org.w3c.dom.Element) {
				return (org.w3c.dom.Element) n;
			}
		}
		return null;
	}

	private Object read(org.w3c.dom.Element el, Object type) throws Exception {
		if ("true".equals(el.getAttributeNS(XSI, "nil"))) {
			return null;
		}
		if (!(type instanceof Class) || !KvmSerializable.class.isAssignableFrom((Class<?>) type)) {
			Marshal m = marshals.get(type);
			if (m == null && type == byte[].class) {
				m = new MarshalBase64();
			}
			return m != null ? m.readInstance(el.getTextContent()) : el.getTextContent();
		}
		KvmSerializable kvm = (KvmSerializable) ((Class<?>) type).newInstance();
		for (Node n = el.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (!(n instanceof org.w3c.dom.Element)) {
				continue;
			}
			if (kvm instanceof LiteralArrayVector) {
				PropertyInfo info = new PropertyInfo();
				kvm.getPropertyInfo(0, new Hashtable<Object, Object>(), info);
				Object item = read((org.w3c.dom.Element) n, info.type);
				kvm.setProperty(kvm.getPropertyCount(), item);
				continue;
			}
			for (int i = 0; i < kvm.getPropertyCount(); i++) {
				PropertyInfo info = new PropertyInfo();
				kvm.getPropertyInfo(i, new Hashtable<Object, Object>(), info);
				if (n.getLocalName().equals(info.name)) {
					Object value = read((org.w3c.dom.Element) n, info.type);
					if (value != null) {
						kvm.setProperty(i, value);
					}
					break;
				}
			}
		}
		return kvm;
	}
}
