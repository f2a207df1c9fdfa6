/*
 * Holds string-valued properties of a media object, server or renderer, where one key can carry
 * several values, and builds them from UPnP XML (optionally DIDL-Lite wrapped) or JSON. Each key
 * maps in mBiMap to a BiValue pairing an optional value list with the first value, so the String
 * map this class delegates to and the list view from getStringListMap share one store. parse picks
 * XML or JSON from the first '<' or '{', creates the subclass named by the root element, fills
 * values through parseElement or parseThrough using MetadataKey.sUpnpToTwonkyMap, and for XML
 * rebuilds a UPnP snippet in mUpnpXmlBuilder. propertiesChanged has to run after values change,
 * because it rewrites the count keys and OBJECT_TYPE that getObjectType and isItem read, and drops
 * the cached bookmark and XML.
 */
package com.pv.twonky.metadata;

import com.pv.twonky.mediacontrol.Bookmark;
import com.pv.twonky.mediacontrol.ObjectType;
import com.pv.util.Log;
import com.pv.util.TextUtils;
import com.pv.util.converter.BiMap;
import com.pv.util.converter.BiValue;
import com.pv.util.converter.Converter;
import com.pv.util.converter.DelegatingMap;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class Metadata extends DelegatingMap<String, String> {

    private static final String TAG = "Metadata";
    private String json;

    public static final String BOOKMARK        = "nmc:bookmark".intern();
    public static final String CHILD_COUNT     = "Object@childCount".intern();
    public static final String IS_SEARCHABLE   = "Object@searchable".intern();
    public static final String OBJECT_CLASS    = "ObjectClass".intern();
    public static final String OBJECT_TYPE     = "ObjectType".intern();
    public static final String TITLE           = "Title".intern();

    /**
     * Shared by every instance: the first converter serves the per-key value lists behind
     * getStringListMap, the second serves the single String value behind the delegated map view.
     */
    private static final BiMap.BiConverter<List<String>, String> sBiConverter = new BiMap.BiConverter<List<String>, String>(
            new StringListConverter(), new FirstValueConverter());

    private Bookmark mBookmark;
    /**
     * Separates "not parsed yet" from "parsed and found no bookmark", since mBookmark alone is
     * null in both cases.
     */
    private boolean mBookmarkSet;
    /**
     * Set by parseXML to the input without its declaration and DIDL-Lite wrapper;
     * propertiesChanged clears it.
     */
    private String mUpnpXml;

    protected Metadata(Bookmark bookmark) {
        super(null);
        // Field initializers such as mBiMap run right after super(null), so the BiMap already
        // exists here and its String view can become the delegate that get and put go through.
        mSource = mBiMap.getMap2();
        if (bookmark != null)
            put(BOOKMARK, bookmark.toString());
        // The caller's bookmark is cached with mBookmarkSet true, so getBookmark returns it
        // unparsed until propertiesChanged resets the flag.
        mBookmark = bookmark;
        mBookmarkSet = true;
    }

    /**
     * Supplies the list view of a stored BiValue, or wraps a list being stored with no first value
     * yet.
     */
    private static class StringListConverter implements Converter<List<String>, BiValue<List<String>, String>> {

        @Override
        public List<String> fromSource(BiValue<List<String>, String> source) {
            if (source == null)
                return null;
            else {
                // A key holding one value keeps only mVal2; the one-element list is built on first
                // request and cached in the BiValue, so later addValue calls append to it.
                if (source.mVal1 == null) {
                    source.mVal1 = new ArrayList<String>(1);
                    source.mVal1.add(source.mVal2);
                }
                return source.mVal1;
            }
        }

        @Override
        public BiValue<List<String>, String> toSource(List<String> value) {
            if (value == null)
                return null;
            else
                return new BiValue<List<String>, String>(value, null);
        }

    }

    /**
     * Supplies the String view of a stored BiValue: the first value, taken from the list when only
     * the list was stored.
     */
    private static class FirstValueConverter implements Converter<String, BiValue<List<String>, String>> {

        @Override
        public String fromSource(BiValue<List<String>, String> source) {
            if (source == null)
                return null;
            else {
                if (source.mVal2 == null && !source.mVal1.isEmpty())
                    source.mVal2 = source.mVal1.get(0);
                return source.mVal2;
            }
        }

        @Override
        public BiValue<List<String>, String> toSource(String value) {
            if (value == null)
                return null;
            else
                return new BiValue<List<String>, String>(null, value);
        }

    }

    /**
     * Keyed by property name; each BiValue keeps mVal1 (all values, or null while there is just
     * one) and mVal2 (the first value).
     */
    private BiMap<String, List<String>, String> mBiMap = new BiMap<String, List<String>, String>(sBiConverter);

    /**
     * Maps each multi-valued key to the key that propertiesChanged fills with its value count; the
     * static map is filled once, on first use.
     */
    private static Map<String, String> getCountedItems() {
        // The lock makes sure only one thread fills the shared map while others wait and then see
        // it complete.
        synchronized (sCountedItems) {
            if (sCountedItems.isEmpty()) {
                sCountedItems.put(MediaObjectMetadata.ALBUM,              MediaObjectMetadata.ALBUM_COUNT);
                sCountedItems.put(MediaObjectMetadata.ALBUM_ART_URI,      MediaObjectMetadata.ALBUM_ART_URI_COUNT);
                sCountedItems.put(MediaObjectMetadata.ARTIST,             MediaObjectMetadata.ARTIST_COUNT);
                sCountedItems.put(MediaObjectMetadata.GENRE,              MediaObjectMetadata.GENRE_COUNT);
                sCountedItems.put(MediaResource.RESOURCE_URI,             MediaItemMetadata.RESOURCE_COUNT);
                sCountedItems.put(ServerMetadata.WELL_KNOWN_BOOKMARK,     ServerMetadata.WELL_KNOWN_BOOKMARK_COUNT);
            }
        }
        return sCountedItems;
    }
    private static Map<String, String> sCountedItems = new HashMap<String, String>();

    /**
     * Returns null for null input and for text containing neither '<' nor '{'.
     */
    public static Metadata parse(String xmlOrJsonString) {
        if (null != xmlOrJsonString) {
            int len = xmlOrJsonString.length();
            // Whichever of '<' or '{' comes first decides the format, so "  {\"a\":\"<b>\"}" is
            // parsed as JSON because the brace comes before the angle bracket.
            for (int i = 0; i < len; i++) {
                if (xmlOrJsonString.charAt(i) == '<') return parseXML(xmlOrJsonString);
                if (xmlOrJsonString.charAt(i) == '{') return parseJSON(xmlOrJsonString);
            }
        }
        return null;
    }

    private static final String DEVICE_TYPE_SERVER = "MediaServer";
    private static final String DEVICE_TYPE_RENDERER = "MediaRenderer";

    /**
     * Picks the subclass for a UPnP device description from the deviceType text; null when no
     * deviceType sits two levels below a "root" element or its text names neither device type.
     */
    private static Metadata newDeviceMetadata(Document document) {
        NodeList deviceTypes = document.getElementsByTagName("deviceType");
        if (null != deviceTypes && deviceTypes.getLength() > 0) {
            for (int i = 0; i < deviceTypes.getLength(); i++) {
                Node deviceType = deviceTypes.item(i);
                // A deviceType without a grandparent cannot be the one below root, so it is
                // skipped instead of dereferenced.
                if (null == deviceType.getParentNode() || null == deviceType.getParentNode().getParentNode())
                    continue;
                {
                    String nodeName = deviceType.getParentNode().getParentNode().getNodeName();
                    // The first deviceType whose grandparent is root settles the result, including
                    // a null result; later deviceType elements are not examined.
                    if ("root".equalsIgnoreCase(nodeName)) {
                        String value = deviceType.getTextContent();
                        // The renderer test runs first, so text containing both type names yields
                        // RendererMetadata.
                        return value.contains(DEVICE_TYPE_RENDERER) ? new RendererMetadata(null) :
                               value.contains(DEVICE_TYPE_SERVER  ) ? new ServerMetadata(null) : null;
                    }
                }
            }
        }
        return null;
    }

    // Turns off DTDs and external entities where the parser supports it; unsupported features are ignored.
    private static void disableExternalEntities(DocumentBuilderFactory factory) {
        String[][] features = {
                { "http://apache.org/xml/features/disallow-doctype-decl", "true" },
                { "http://xml.org/sax/features/external-general-entities", "false" },
                { "http://xml.org/sax/features/external-parameter-entities", "false" },
        };
        // Each feature sits in its own try, so a rejected feature does not stop the remaining ones
        // from being set.
        for (String[] feature : features) {
            try {
                factory.setFeature(feature[0], Boolean.parseBoolean(feature[1]));
            } catch (Exception ignore) {
            }
        }
    }

    private static final String OBJECT_TAG = "Object";
    /**
     * Returns null for an unknown root element name or any parse failure; otherwise a metadata
     * object with values, derived keys and rebuilt XML filled in.
     */
    private static Metadata parseXML(String string) {
        try {
            String xml = string;
            // Drops everything up to the first '>', which is the end of the XML declaration, plus
            // surrounding whitespace.
            if (string.startsWith("<?xml"))
                xml = string.substring(string.indexOf('>') + 1).trim();
            // Keeps the text between the wrapper's opening tag and the last '<', which starts its
            // closing tag, so the parser sees the inner element as the document root.
            if (xml.startsWith("<DIDL-Lite")) // ignore the DIDL-Lite wrapper
                xml = xml.substring(xml.indexOf('>') + 1, xml.lastIndexOf('<'));

            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            disableExternalEntities(factory);
            DocumentBuilder builder = factory.newDocumentBuilder();
            // getBytes uses the platform default charset, and the parser decodes those bytes
            // again.
            Document document = builder.parse(new ByteArrayInputStream(xml.getBytes()));
            NodeList rootNodes = document.getChildNodes();
            int rootLen = rootNodes.getLength();
            // Only the first element child is used; processing instructions or comments before it
            // are passed over.
            for (int i = 0; i < rootLen; i++) {
                Node rootNode = rootNodes.item(i);
                if (rootNode.getNodeType() == Node.ELEMENT_NODE) {
                    String nodeName = rootNode.getNodeName();

                    Metadata metadata = null;

                    if ("container".equalsIgnoreCase(nodeName))
                        metadata = new MediaContainerMetadata(null);
                    else if ("item".equalsIgnoreCase(nodeName))
                        metadata = new MediaItemMetadata((Bookmark)null);
                    else if ("server".equalsIgnoreCase(nodeName))
                        metadata = new ServerMetadata(null);
                    else if ("renderer".equalsIgnoreCase(nodeName))
                        metadata = new RendererMetadata(null);
                    else if ("root".equalsIgnoreCase(nodeName))
                        metadata = newDeviceMetadata(document);

                    // An unrecognised root name, or a "root" document naming neither device type,
                    // ends the parse with null.
                    if (null == metadata)
                        return null;

                    // The prefix is cut from the unstripped input, so any declaration and
                    // DIDL-Lite opening tag are kept in the rebuilt XML. The closing DIDL-Lite tag
                    // is added only when that wrapper's opening tag was kept.
                    int start = string.indexOf("<" + nodeName);
                    // end points just past the '>' of the root element's opening tag, so the
                    // prefix copied below ends with that tag.
                    int end = string.indexOf('>', start)+1;
                    metadata.mUpnpXmlBuilder.append(string.substring(0, end));
                    // The root is parsed under the name "Object", so its own text is not stored
                    // and its attributes become "Object@" keys unless the map translates them.
                    metadata.parseElement((Element)rootNode, OBJECT_TAG, OBJECT_TAG, OBJECT_TAG + '@');
                    metadata.propertiesChanged();
                    // Assigned after propertiesChanged, which clears mUpnpXml; swapping the two
                    // lines would lose the stored text.
                    metadata.mUpnpXml = xml;
                    metadata.mUpnpXmlBuilder.append("</").append(nodeName).append(">\r\n");
                    if (string.substring(0, end).contains("<DIDL-Lite"))
                        metadata.mUpnpXmlBuilder.append("</DIDL-Lite>");
                    return metadata;
                }
            }
        } catch (Exception e) {
            // The whole input is logged with the exception, and the caller receives null.
            Log.w(TAG, "exception parsing Metadata XML: " + string, e);
        }
        return null;
    }

    public String getAsJson() {
        if (json==null) {

        }
        return json;
    }

    /**
     * Walks the top-level names; each recognised name replaces md with a fresh object of that
     * type, so when several match, the last one in names() order wins, and unrecognised names are
     * ignored.
     */
    private static Metadata parseJSON(String string) {
        String name;
        Metadata md = null;
        try {
            JSONObject obj = new JSONObject(string);
            for (int i = 0; i < obj.names().length(); i++) {
                name = obj.names().getString(i);
                if ("container".equalsIgnoreCase(name)) {
                    md = new MediaContainerMetadata(null);
                    // getJSONArray throws when the value is not an array, and the catch below then
                    // turns the whole result into null.
                    parseThrough(obj.getJSONArray(name), md);
                } else if ("item".equalsIgnoreCase(name)) {
                    md = new MediaItemMetadata((Bookmark)null);
                    parseThrough(obj.getJSONArray(name), md);
                } else if ("server".equalsIgnoreCase(name)) {
                    md = new ServerMetadata(null);
                    parseThrough(obj.getJSONArray(name), md);
                } else if ("renderer".equalsIgnoreCase(name)) {
                    md = new RendererMetadata(null);
                    parseThrough(obj.getJSONArray(name), md);
                } else if ("root".equalsIgnoreCase(name)) {
                    md = newDeviceMetadata(null);    // there is no Document here, so this fails and yields null
                    parseThrough(obj.getJSONArray(name), md);
                }
            }
        } catch (Exception e) {
            Log.v("Exception "," while parsing JSON: " + e);
            md = null;
        }
        return md;
    }

    /**
     * Copies the entries of the first object in the array into md, translating keys for nested
     * objects; returns md, or null for an empty array or a JSON error.
     */
    private static Metadata parseThrough(JSONArray array, Metadata md) {
        try {
            if(array == null || 0 == array.length()) {
                md = null;
            }
            else {
                // Only element 0 is read; further objects in the array are ignored.
                JSONObject ja = (JSONObject) array.getJSONObject(0);
                for (int i = 0; i < ja.names().length(); i++) {
                    Object ob = ja.get(ja.names().getString(i));
                    if (ob instanceof JSONObject) {
                        JSONObject meta = (JSONObject) ob;
                        for (int metaIndex = 0; metaIndex < meta.length(); metaIndex++) {
                            String key = meta.names().getString(metaIndex);
                            String value = meta.getString(meta.names().getString(metaIndex));
                            // A key the translation map lacks, such as "x", is stored as
                            // "Object@x".
                            String translated = MetadataKey.sUpnpToTwonkyMap.get(key);
                            if (null == translated)
                                translated = "Object@" + key;
                            // A "res" entry is read as a string, parsed again as a JSON array, and
                            // the fields of its first object are added one by one under their
                            // translated keys.
                            if (key.equalsIgnoreCase("res")) {
                                JSONArray jo = new JSONArray(value);
                                JSONObject jarr = jo.getJSONObject(0);
                                for (int resIndex = 0; resIndex < jarr.names().length(); resIndex++) {
                                    String ke = jarr.names().getString(resIndex);
                                    String val = jarr.getString(jarr.names().getString(resIndex));
                                    String trans = MetadataKey.sUpnpToTwonkyMap.get(ke);
                                    if (null == trans)
                                        trans = "Object@" + ke;
                                    md.addValue(trans, val);
                                    md.propertiesChanged();
                                }
                            } else {
                                // A translation of "SkipIt" marks a key that is not stored.
                                if (!translated.equals("SkipIt")) {
                                    md.addValue(translated, value);
                                    md.propertiesChanged();
                                }
                            }
                        }
                    } else {
                        // A value that is not an object is stored under its raw key, untranslated,
                        // and without a call to propertiesChanged.
                        String k = ja.names().getString(i);
                        String v = ja.getString(ja.names().getString(i));
                        md.addValue(k, v);
                    }
                }
            }
        } catch(JSONException e){
            Log.v("Exception "," while parsing JSON: " + e);
            md = null;
        }
        return md;
    }

    /**
     * Parses the BOOKMARK value once and caches the result, which can be null, until
     * propertiesChanged clears the cache.
     */
    public Bookmark getBookmark() {
        if (!mBookmarkSet) {
            mBookmarkSet = true;
            mBookmark = Bookmark.toBookmarkOrNull(get(BOOKMARK));
        }
        return mBookmark;
    }

    public ObjectType getObjectType() {
        return ObjectType.fromString(get(OBJECT_TYPE));
    }

    public abstract String getName();

    /**
     * Recomputes the derived keys from the current values; call it after adding or changing
     * values, otherwise the counts, OBJECT_TYPE and getBookmark go stale.
     */
    public void propertiesChanged() {
        mUpnpXml = null;
        mBookmark = null;
        mBookmarkSet = false;

        // For each counted key the count key is rewritten: two ARTIST values give ARTIST_COUNT
        // "2", and zero values remove the count key.
        for (Map.Entry<String, String> entry : getCountedItems().entrySet()) {
            int count = getNumValues(entry.getKey());
            if (count == 0)
                removeValues(entry.getValue());
            else
                put(entry.getValue(), Integer.toString(count));
        }

        ObjectType objectType = ObjectType.fromUpnpClass(get(OBJECT_CLASS));
        // A container whose upnp class maps to no known type is still treated as a directory.
        if (objectType == ObjectType.UNKNOWN && this instanceof MediaContainerMetadata)
            objectType = ObjectType.DIRECTORY;
        put(OBJECT_TYPE, objectType.toString());
    }

    public String getAsXML() {
        if (mUpnpXml == null) {
            mUpnpXml = "";
        }
        return null;
    }

    private StringBuilder mUpnpXmlBuilder = new StringBuilder();
    /**
     * Recursively stores an element's text under propName and its attributes under translated
     * keys, and appends mapped elements to mUpnpXmlBuilder; children are handled first, so their
     * values and XML come before this element's.
     */
    private void parseElement(Element element, String upnpName, String propName, String twonkyAttrPrefix) {

        String name = propName;
        String value = null;
        int index = 0;
        boolean isUpnpNode = false;

        NodeList nodes = element.getChildNodes();
        int len = nodes.getLength();

        for (int j = 0; j < len; j++) {
            Node child = nodes.item(j);

            String nodeName;
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                nodeName = child.getNodeName();

                String prefix;
                String translated = MetadataKey.sUpnpToTwonkyMap.get(nodeName);
                // An unmapped child keeps its own name as key, and its attributes are prefixed
                // with that name plus '@'.
                if (translated == null) {
                    translated = nodeName.intern();
                    prefix = nodeName + '@';
                }
                else {
                    // Attribute prefix is the translation up to its last '@', so "Object@x" gives
                    // "Object@"; with no '@' past position 0 the whole translation plus '@' is
                    // used.
                    int endIndex = translated.lastIndexOf('@');
                    if (endIndex > 0)
                        prefix = translated.substring(0, endIndex+1);
                    else
                        prefix = translated + '@';
                }

                // Children translated to "SkipIt" are not descended into, so their text and
                // attributes are dropped.
                if (!translated.equals("SkipIt"))
                    parseElement((Element)child, nodeName, translated, prefix);

            } else if (child.getNodeType() == Node.TEXT_NODE) {
                // When several text nodes are present, the last one overwrites the earlier ones.
                value = child.getNodeValue();
            }
        }

        if (null != name) {
            // The text value of "Object" elements is not stored.
            if (!name.equals(OBJECT_TAG) && !TextUtils.isEmpty(value)) {
                // index becomes this value's position under propName, so the attributes below line
                // up with it: a second res element gives index 1.
                addValue(propName, value);
                index = getNumValues(propName) - 1;
            }
            // Only elements whose UPnP name is in the translation map are written into the rebuilt
            // XML.
            if (null != MetadataKey.sUpnpToTwonkyMap.get(upnpName)) {
                isUpnpNode = true;
                mUpnpXmlBuilder.append('<').append(upnpName);
            }

            // Handling attributes
            NamedNodeMap attributes = element.getAttributes();
            int attribCount = attributes.getLength();
            String upnpAttrPrefix = upnpName + '@';

            for (int i = 0; i < attribCount; i++) {
                String attr = attributes.item(i).getNodeName();
                String attrKey = upnpAttrPrefix + attr;
                String translated = MetadataKey.sUpnpToTwonkyMap.get(attrKey);
                if (translated == null)
                    translated = twonkyAttrPrefix + attr;
                if (!translated.equals("SkipIt")) {
                    // Attributes go into the same slot as the element's value: for two res
                    // elements with protocolInfo "a" and "b", the attribute key gets "a" at index
                    // 0 and "b" at index 1; with no text, index stays 0.
                    setValue(translated.intern(), index, attributes.item(i).getNodeValue());
                    if (isUpnpNode)
                        mUpnpXmlBuilder.append(' ').append(attr).append("=\"").append(escapeXml(attributes.item(i).getNodeValue())).append('"');
                }
            }

            if (isUpnpNode) {
                // An element without text is written as an empty element, not with the text
                // "null".
                if (value == null)
                    value = "";
                mUpnpXmlBuilder.append('>').append(escapeXml(value)).append("</").append(upnpName).append(">\r\n");
            }
        }
    }

    private static String escapeXml(String s) {
        // '&' is replaced first, so the '&' of entities added by later replacements is not escaped
        // again.
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    public int getAsInt(String key, int index, int defaultValue) {
        return asInt(getValue(key, index), defaultValue);
    }

    public boolean getAsBoolean(String key, int index, boolean defaultValue) {
        return asBoolean(getValue(key, index), defaultValue);
    }

    public String[] getAsStringArray(String key) {
        List<String> values = getValues(key);
        return values == null ? NO_VALUES : values.toArray(new String[values.size()]);
    }

    private static final String[] NO_VALUES = {};

    /**
     * Empty or unparseable strings give defaultValue; a parse failure is also logged.
     */
    public static int asInt(String string, int defaultValue) {
        if (!TextUtils.isEmpty(string)) {
            try {
                defaultValue = Integer.parseInt(string);
            } catch (Exception ignore) {
                // defaultValue is only reassigned on success, so the log line shows the caller's
                // default.
                Log.w(TAG, "asInt(" + string + ", " + defaultValue + ") failed.");
            }
        }
        return defaultValue;
    }

    /**
     * "true", "yes" and "1" give true and "false", "no" and "0" give false (words ignore case);
     * any other text, such as "2", keeps defaultValue.
     */
    public static boolean asBoolean(String string, boolean defaultValue) {
        if (!TextUtils.isEmpty(string)) {
            if ("true".equalsIgnoreCase(string) || "yes".equalsIgnoreCase(string) || "1".equals(string))
                defaultValue = true;
            else if ("false".equalsIgnoreCase(string) || "no".equalsIgnoreCase(string) || "0".equals(string))
                defaultValue = false;
        }
        return defaultValue;
    }

    public static String[] asStringArray(List<String> vals) {
        return vals == null ? NO_VALUES : vals.toArray(new String[vals.size()]);
    }

    /**
     * Hook for subclasses to append their own lines to toString before the XML line.
     */
    void addToString(StringBuilder s) { }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder();

        s.append(this.getClass().getSimpleName());
        s.append(":\n");

        // Keys with one value print on one line; keys with several print each value indented on
        // its own line.
        for (Map.Entry<String, List<String>> entry : getStringListMap().entrySet()) {
            s.append("   ");
            s.append(entry.getKey());
            if (entry.getValue().size() == 1) {
                s.append(": ");
                s.append(entry.getValue().get(0));
                s.append('\n');
            }
            else {
                s.append(":\n");
                for (String string : entry.getValue()) {
                    s.append("      ");
                    s.append(string);
                    s.append('\n');
                }
            }
        }
        addToString(s);
        s.append("xml: ");
        // Prints "null" when propertiesChanged has cleared the text or nothing was parsed from
        // XML.
        s.append(mUpnpXml);
        return s.toString();
    }

    public String toXML() {
        // Holds the XML rebuilt by parseXML; it stays empty for objects built directly or from
        // JSON.
        return mUpnpXmlBuilder.toString();
    }

    // --------------------------------------------------------------------------------
    // methods dealing with more than one value per key

    public Map<String,List<String>> getStringListMap() {
        // Values are reached through StringListConverter, so reading a single-valued key here
        // builds and caches its one-element list.
        return mBiMap.getMap1();
    }

    /**
     * add one more value to a key, if key not found, then this will be the first value
     */
    public void addValue(String metadataKey, String metadataValue) {
        if (metadataKey == null) {
            throw new NullPointerException();
        }
        else if (metadataValue != null) {
            // Adding "a" then "b" stores (null, "a") first, then (["a","b"], "a"); a null value is
            // ignored.
            BiValue<List<String>, String> biValue = mBiMap.get(metadataKey);
            if (biValue == null)
                mBiMap.put(metadataKey, new BiValue<List<String>, String>(null, metadataValue));
            else if (biValue.mVal1 == null) {
                biValue.mVal1 = new ArrayList<String>(4);
                biValue.mVal1.add(biValue.mVal2);
                biValue.mVal1.add(metadataValue);
            }
            else
                biValue.mVal1.add(metadataValue);
        }
    }

    /**
     * A negative index appends; otherwise the value at index is replaced or added, padding with
     * nulls as needed, and a null value at index 0 removes a key that has at most one value.
     */
    public void setValue(String metadataKey, int index, String metadataValue) {
        if (metadataKey == null) {
            throw new NullPointerException();
        }
        else if (index < 0) {
            addValue(metadataKey, metadataValue);
        }
        else {
            BiValue<List<String>, String> biValue = mBiMap.get(metadataKey);
            if (biValue == null) {
                // Setting null on a missing key changes nothing, so no empty entry is created.
                if (metadataValue == null)
                    return;
                biValue = new BiValue<List<String>, String>(null, null);
                mBiMap.put(metadataKey, biValue);
            }

            // Index 0 updates both the first value and slot 0 of the list, keeping the two views
            // in step.
            if (index == 0) {
                biValue.mVal2 = metadataValue;
                if (metadataValue == null && (biValue.mVal1 == null || biValue.mVal1.size() == 1))
                    mBiMap.remove(metadataKey);
                else if (biValue.mVal1 != null)
                    biValue.mVal1.set(0, metadataValue);
            }
            else {
                // A single-valued key is moved into a list first so that positions past 0 exist.
                if (biValue.mVal1 == null) {
                    biValue.mVal1 = new ArrayList<String>(index + 3);
                    biValue.mVal1.add(biValue.mVal2);
                }
                int size = biValue.mVal1.size();
                if (index < size)
                    biValue.mVal1.set(index, metadataValue);
                else if (metadataValue != null) {
                    // With one value "a", setValue(k, 3, "d") pads to ["a", null, null] and then
                    // appends, giving ["a", null, null, "d"]; a null beyond the end adds nothing.
                    while (index > size) {
                        biValue.mVal1.add(null);
                        size++;
                    }
                    biValue.mVal1.add(metadataValue);
                }
            }
        }
    }

    /**
     * Returns the value for key metadataKey at index index,
     * or null if there is no such value
     */
    public String getValue(String metadataKey, int index) {
        BiValue<List<String>, String> biValue = mBiMap.get(metadataKey);
        // Index 0 reads the stored first value directly; other indexes need the list and return
        // null when out of range or negative.
        return (biValue == null) ? null
            : (index == 0) ? biValue.mVal2
            : (biValue.mVal1 == null || biValue.mVal1.size() <= index || index < 0) ? null
            : biValue.mVal1.get(index);
    }

    public int getNumValues(String metadataKey) {
        BiValue<List<String>, String> biValue = mBiMap.get(metadataKey);
        // A key without a list holds exactly one value.
        return (biValue == null) ? 0
            : (biValue.mVal1 == null) ? 1
            : biValue.mVal1.size();
    }

    /**
     * remove this key and all of its values
     */
    public boolean removeValues(String metadataKey) {
        // Returns true only when the key was present.
        return mBiMap.remove(metadataKey) != null;
    }

    /**
     * return all values for this key
     */
    public List<String> getValues(String metadataKey) {
        // Returns the caller-visible list held in the BiValue, or null when the key is absent.
        return mBiMap.getMap1().get(metadataKey);
    }

    /**
     * True for AUDIO, AUDIOBOOK, IMAGE, VIDEO and ITEM; a null type and every other type count as
     * not an item.
     */
    public boolean isItem() {
        ObjectType type = getObjectType();
        if (type == null)
            return false;
        switch (type) {
        case AUDIO:
        case AUDIOBOOK:
        case IMAGE:
        case VIDEO:
        case ITEM:
            return true;
        default:
            return false;
        }
    }
}
