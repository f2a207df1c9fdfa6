/*
 * Adapts an INetRadioController to the ISource and ISearchable contracts. Each search or browse
 * call gets a list of NetRadioData from the controller and converts it into BrowseData items
 * inside a BrowseResultHolder. The conversion reads each item's attribute map to pick the
 * directory type, UI item type, id and metadata. A null list from browse or browseData becomes an
 * error code on the holder instead of items.
 */
package org.braranix.productcontroller.source;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.cytarex.logmanager.JLogger;
import org.braranix.netradio.controller.INetRadioController;
import org.braranix.netradio.controller.NetRadioData;
import org.braranix.productcontroller.product.BrowseData;
import org.braranix.productcontroller.product.MetaData;
import org.braranix.utilities.Constants;
import org.braranix.utilities.ItemType;

public class NetRadioSource implements ISource, ISearchable, Constants {
    private static final String CLASS_NAME = "NetRadioSource";
    private static final String PACKAGE_NAME = "org.braranix.productcontroller.source";

    private String name;
    private String sourceId;
    private SourceType sourceType = SourceType.NET_RADIO;
    private INetRadioController netRadioController;

    /**
     * The controller is stored as given and dereferenced by every search and browse call, so it
     * must be non-null before those run.
     */
    public NetRadioSource(INetRadioController netRadioController) {
        this.netRadioController = netRadioController;
    }

    /**
     * Runs a text query through the controller; if the controller returns null, the holder comes
     * back with neither items nor an error code set here, unlike browse, which flags a weak
     * network.
     */
    @Override
    public BrowseResultHolder search(String searchQuery, int count) {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "search");
        BrowseResultHolder browseResultHolder = new BrowseResultHolder();
        List<NetRadioData> netRadioDataList = netRadioController.search(searchQuery);
        if (netRadioDataList != null) {
            List<BrowseData> browseDataList = convertNetRadioDataToBrowseData(netRadioDataList);
            browseResultHolder.setListBrowseDatas(browseDataList);
        }
        return browseResultHolder;
    }

    /**
     * Looks up results with searchByUrl and converts them like the text search; a null list again
     * yields a holder with nothing set.
     */
    @Override
    public BrowseResultHolder search(String searchUrl, int offset, int count) {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "search");
        BrowseResultHolder browseResultHolder = new BrowseResultHolder();
        List<NetRadioData> netRadioDataList = netRadioController.searchByUrl(searchUrl);
        if (netRadioDataList != null) {
            List<BrowseData> browseDataList = convertNetRadioDataToBrowseData(netRadioDataList);
            browseResultHolder.setListBrowseDatas(browseDataList);
        }
        return browseResultHolder;
    }

    /**
     * Three outcomes: a null list sets WEAK_NETWORK_CONNECTION, a list whose first item has error
     * code 401 sets TUNE_IN_AUTHENTICATION_ERROR with no items, and any other list, even an empty
     * one, is converted into items.
     */
    @Override
    public BrowseResultHolder browse() {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "browse");
        BrowseResultHolder browseResultHolder = new BrowseResultHolder();
        List<NetRadioData> netRadioDataList = netRadioController.browse();
        if (netRadioDataList != null) {
            if (isAuthenticationError(netRadioDataList)) {
                browseResultHolder.setSourceErrorCode(SourceErrorCode.TUNE_IN_AUTHENTICATION_ERROR);
            } else {
                List<BrowseData> browseDataList = convertNetRadioDataToBrowseData(netRadioDataList);
                browseResultHolder.setListBrowseDatas(browseDataList);
            }
        } else {
            browseResultHolder.setSourceErrorCode(SourceErrorCode.WEAK_NETWORK_CONNECTION);
        }

        return browseResultHolder;
    }

    /**
     * Checks only the first element, true when its error code equals "401" ignoring case; an empty
     * list gives false.
     */
    private boolean isAuthenticationError(List<NetRadioData> netRadioDataList) {
        boolean isError = false;

        if (netRadioDataList != null && netRadioDataList.size() > 0) {
            NetRadioData netRadioData = netRadioDataList.get(0);
            String errorCode = netRadioData.getErrorCode();
            if (errorCode != null && netRadioData.getErrorCode().equalsIgnoreCase("401")) {
                isError = true;
            }
        }

        return isError;
    }

    /**
     * Opens a child entry by passing the URL stored in its metadata, so browseData and its
     * metadata must be non-null; the controller is called with 0 for both offset and count, and a
     * null result is reported as WEAK_NETWORK_CONNECTION.
     */
    @Override
    public BrowseResultHolder browseData(BrowseData browseData, int offset, int count) {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "browseData");
        BrowseResultHolder browseResultHolder = new BrowseResultHolder();
        List<NetRadioData> netRadioDataList = netRadioController.browseData(browseData.getMetadata().getUrl(), 0, 0);
        if (netRadioDataList != null) {
            List<BrowseData> browseDataList = convertNetRadioDataToBrowseData(netRadioDataList);
            browseResultHolder.setListBrowseDatas(browseDataList);
        } else {
            browseResultHolder.setSourceErrorCode(SourceErrorCode.WEAK_NETWORK_CONNECTION);
        }
        return browseResultHolder;
    }

    /**
     * Builds one BrowseData with its own MetaData per input item, keeping input order; each starts
     * as Browsed_Radio and may become Favorite_Radio below.
     */
    private List<BrowseData> convertNetRadioDataToBrowseData(List<NetRadioData> listNetRadioData) {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "convertNetRadioDataToBrowseData");
        List<BrowseData> listBrowseData = new ArrayList<BrowseData>();
        BrowseData browseData = null;

        for (NetRadioData netRadioData : listNetRadioData) {
            browseData = new BrowseData();
            MetaData metaData = new MetaData();
            metaData.setMetaDataType(MetaData.MetaDataType.Browsed_Radio);

            HashMap<String, String> attributeMap = netRadioData.getAttributeMap();
            // A missing map is replaced by an empty one so later lookups return null instead of
            // failing; such an item has no "type" key and becomes a header.
            if (attributeMap == null) {
                attributeMap = new HashMap<String, String>();
            }

            if (attributeMap != null && attributeMap.containsKey("type")) {
                String type = attributeMap.get("type");
                if (type.equals("link")) {

                    browseData.setDirectory(true);
                    browseData.setItemType(ItemType.TEXT_NOT_SWIPEABLE);
                    browseData.setDataType(BrowseData.BrowseDirectoryType.NETRADIO_LINK);

                } else if (type.equals("audio")) {

                    // Only "station" or "topic" (ignoring case) set a type here; an audio entry
                    // with another or missing item value, like any type other than link or audio,
                    // gets no data or item type from this method.
                    String item = attributeMap.get("item");
                    if (item != null && item.equalsIgnoreCase("station")) {
                        browseData.setDataType(BrowseData.BrowseDirectoryType.NETRADIO_STATION);
                        browseData.setItemType(ItemType.TEXT_SUBTEXT_IMAGE_SWIPEABLE_ADDHEART);
                        metaData.setFromTracksFolder(true);

                    }

                    if (item != null && item.equalsIgnoreCase("topic")) {
                        browseData.setDataType(BrowseData.BrowseDirectoryType.NETRADIO_PODCAST);
                        browseData.setItemType(ItemType.TEXT_SUBTEXT_IMAGE_NOT_SWIPEABLE);
                        metaData.setFromTracksFolder(true);
                    }

                }
            } else {
                browseData.setDataType(BrowseData.BrowseDirectoryType.NETRADIO_HEADER);
                browseData.setItemType(ItemType.HEADER_TEXT);
            }

            if (attributeMap.get("guide_id") != null) {
                browseData.setId(attributeMap.get("guide_id"));
                metaData.setMetaDataId(attributeMap.get("guide_id"));
            } else {
                // Without guide_id the id is text followed by key, each empty when absent: text
                // "Local Radio" and key "local" give "Local Radiolocal". Text saying nothing is
                // available turns the entry into a header: "No stations or shows available"
                // ignoring case, "No results" case-sensitively as a substring, or "not available"
                // anywhere in the lowercased text, e.g. "Podcasts Not Available".
                String text = attributeMap.get("text");
                if (text == null) {
                    text = "";
                } else if (text.equalsIgnoreCase("No stations or shows available")
                    || text.contains("No results")
                    || text.toLowerCase().contains("not available")) {
                    browseData.setDataType(BrowseData.BrowseDirectoryType.NETRADIO_HEADER);
                    browseData.setItemType(ItemType.HEADER_TEXT);
                }

                String key = attributeMap.get("key");
                if (key == null) {
                    key = "";
                }
                browseData.setId(text + key);
                metaData.setMetaDataId(text + key);
            }

            // Any is_preset value, even "false", switches the metadata type to Favorite_Radio; the
            // favorite flag is true only for "true" in any case, per Boolean.parseBoolean.
            if (attributeMap.get("is_preset") != null) {
                browseData.setFavorite(Boolean.parseBoolean(attributeMap.get("is_preset")));
                metaData.setMetaDataType(MetaData.MetaDataType.Favorite_Radio);
            }


            metaData.setLogoUrl(attributeMap.get("image"));
            // The key is the upper-case "URL"; this is the URL that browseData later hands to the
            // controller to open the entry.
            metaData.setUrl(attributeMap.get("URL"));
            // The title is the raw text value, so it stays null when text is absent even though
            // the id used an empty string.
            metaData.setTitle(attributeMap.get("text"));
            JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Outline Text : " + metaData.getTitle());
            metaData.setAlbum(attributeMap.get("subtext"));
            metaData.setWrappedObject(netRadioData);


            browseData.setMetadata(metaData);

            listBrowseData.add(browseData);

        }
        return listBrowseData;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Does nothing; the calls above hold no task of their own to stop.
     */
    @Override
    public void cancelTask() {
        return;
    }

    @Override
    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    @Override
    public String getSourceId() {
        return sourceId;
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public boolean isSearchable() {
        return true;
    }

    /**
     * Returns a new list on each call with play/stop, favorite and next/previous, in that order.
     */
    @Override
    public List<PlayCommand> getPlayCommands() {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "NetRadioSource"
            + " : getPlayCommands ");
        List<PlayCommand> listPlayCommands = new ArrayList<ISource.PlayCommand>();

        listPlayCommands.add(PlayCommand.PLAY_STOP);
        listPlayCommands.add(PlayCommand.FAVORITE);
        listPlayCommands.add(PlayCommand.NEXT_PREVIOUS);

        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "NetRadioSource" + " : getPlayCommands " + listPlayCommands);
        return listPlayCommands;
    }

    @Override
    public SourceType getSourceType() {
        return sourceType;
    }

}
