/*
 * Wraps one DLNA server location, given as a Twonky Bookmark, and browses it through an
 * IDLNAController. Both browse paths build a DLNAObject from a bookmark, register this instance as
 * the controller's browse listener, and call browseContent. They then pass the returned
 * DLNABrowseHolder to one converter, which turns server objects into BrowseData items with Music
 * metadata and maps empty results to a SourceErrorCode. browse starts from the constructor's
 * bookmark, while browseData starts from the Bookmark wrapped in an earlier result's metadata, so
 * a caller can walk down the tree one level at a time. equals and hashCode rest on sourceId, which
 * only setSourceId fills.
 */
package org.braranix.productcontroller.source;

import android.text.TextUtils;

import com.pv.twonky.mediacontrol.Bookmark;

import java.util.ArrayList;
import java.util.List;

import org.cytarex.logmanager.JLogger;
import org.braranix.dlna.controller.IDLNABrowseListener;
import org.braranix.dlna.controller.IDLNAController;
import org.braranix.dlna.datamodel.DLNAObject;
import org.braranix.dlna.datamodel.IDLNAServerObject;
import org.braranix.dlna.model.DLNABrowseHolder;
import org.braranix.dlna.model.DLNAErrorCode;
import org.braranix.productcontroller.product.BrowseData;
import org.braranix.productcontroller.product.MetaData;
import org.braranix.utilities.CustomException;
import org.braranix.utilities.ItemType;

/**
 * This class encompasses a DLNA source.
 * 
 */
public class DLNASource implements ISource, IDLNABrowseListener {

    /**
     * Holds the class name.
     */
    private static final String CLASS_NAME = "DLNASource";

    /**
     * Holds the package name.
     */
    private static final String PACKAGE_NAME = "org.braranix.productcontroller.source";

    /**
     * Holds the id of source.
     */
    private String sourceId = null;

    /**
     * Holds the name of source.
     */
    private String name = null;

    /**
     * Holds the level of the source.
     */
    private int level = 0;

    /**
     * Holds the logoUrl of source.
     */

    private String logoUrl = null;

    /**
     * Holds the source type of source.
     */
    private SourceType sourceType = SourceType.DLNA_SOURCE;

    /**
     * Holds the DLNA controller.
     */
    private IDLNAController dlnaController = null;

    /**
     * Holds the book mark.
     */
    private Bookmark bookmark = null;

    /**
     * Instantiates a new DLNA source.
     * 
     * @param dlnaController
     *            the dlna controller.
     * @param bookmarkToBrowse
     *            the book mark.
     */
    public DLNASource(IDLNAController dlnaController, Bookmark bookmarkToBrowse) {
        // Only the bookmark and controller are stored; name, level, logo and sourceId stay null or
        // 0 until their setters run.
        super();
        this.bookmark = bookmarkToBrowse;
        this.dlnaController = dlnaController;
    }

    @Override
    public BrowseResultHolder browse() throws CustomException {
        JLogger.debug(PACKAGE_NAME, "Test", "browse of DLNASource: Thread:"+Thread.currentThread().getId()+":"+Thread.currentThread().getName());
        // Always browses the constructor's bookmark, with no offset or count, unlike browseData.
        BrowseResultHolder browseResultHolder = browseSource(bookmark);
        JLogger.debug(PACKAGE_NAME, "Test", CLASS_NAME + " : browseResultHolder :  " + browseResultHolder);
        return browseResultHolder;
    }

    /**
     * Browses over the DLNA source.
     * 
     * @param bookmarkToBrowse
     *            the book mark.
     * @return the browse result holder.
     * @throws CustomException
     *             if exception occurs.
     */
    private BrowseResultHolder browseSource(Bookmark bookmarkToBrowse) throws CustomException {
        IDLNAServerObject dlnaServerObject = new DLNAObject(bookmarkToBrowse);
        // This source is set as the controller's listener before each browse, but the result here
        // is built from the holder that browseContent returns.
        dlnaController.setDLNABrowseListener(this);
        DLNABrowseHolder dlnaBrowseHolder = dlnaController.browseContent(dlnaServerObject);
        JLogger.debug(PACKAGE_NAME, "Test", CLASS_NAME + " : dlnaBrowseHolder :  " + dlnaBrowseHolder);
        BrowseResultHolder browseResultHolder = convertDLNABrowseHolderToBrowseResultHolder(dlnaBrowseHolder);
        JLogger.debug(PACKAGE_NAME, "Test", "browseSource :before Return : browseResultHolder :  " + browseResultHolder);
        return browseResultHolder;
    }

    @Override
    public BrowseResultHolder browseData(BrowseData browseData, int offset, int count) throws CustomException {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : browseData of " + "DLNASource:");
        // The cast needs browseData to carry metadata whose wrapped object is a Bookmark.
        // convertToListOfBrowseData stores the server object's Twonky object there, so items made
        // by this class can be passed back. An item it left without metadata cannot be browsed
        // this way.
        BrowseResultHolder browseResultHolder = browseForData((Bookmark) browseData.getMetadata().getWrappedObject(), offset, count);
        // Attaching the requested item tells the caller which parent these children belong to.
        browseResultHolder.setBrowseData(browseData);
        return browseResultHolder;
    }

    /**
     * Browses the DLNA source for data in offsets and limit.
     * 
     * @param bookmarkToBrowse
     *            the book mark
     * @param offset
     *            the offset to browse
     * @param count
     *            the count to browse
     * @return the browse result holder
     * @throws CustomException
     *             if exception occurs.
     */
    private BrowseResultHolder browseForData(Bookmark bookmarkToBrowse, int offset, int count) throws CustomException {
        BrowseResultHolder browseResultHolder;
        IDLNAServerObject dlnaServerObject = new DLNAObject(bookmarkToBrowse);
        dlnaController.setDLNABrowseListener(this);
        // offset and count are handed to the controller unchanged.
        DLNABrowseHolder dlnaBrowseHolder = dlnaController.browseContent(dlnaServerObject, offset, count);
        browseResultHolder = convertDLNABrowseHolderToBrowseResultHolder(dlnaBrowseHolder);
        return browseResultHolder;
    }

    /**
     * Converts a DLNABrowseHolder to BrowseResultHolder.
     * 
     * @param dlnaBrowseHolder
     *            the DLNA browse holder.
     * @return the browse result holder.
     */
    private BrowseResultHolder convertDLNABrowseHolderToBrowseResultHolder(DLNABrowseHolder dlnaBrowseHolder) {
        BrowseResultHolder browseResultHolder = new BrowseResultHolder();
        // The item list is always set, as an empty list when the server returned no objects.
        browseResultHolder.setListBrowseDatas(convertToListOfBrowseData(dlnaBrowseHolder.getListServerObject()));

        // totalCount is copied only for non-empty results. An empty result keeps totalCount at 0
        // and maps the DLNA error code instead. Codes other than the three handled leave
        // sourceErrorCode null, as does every non-empty result.
        if(!dlnaBrowseHolder.getListServerObject().isEmpty()){
        	browseResultHolder.setTotalCount(dlnaBrowseHolder.getTotalCount());
        } else {
        	DLNAErrorCode dlnaErrorCode = dlnaBrowseHolder.getErrorCode();
        	switch (dlnaErrorCode) {
        	case BROWSE_FAIL:
				browseResultHolder.setSourceErrorCode(ISource.SourceErrorCode.BROWSING_FAIL);
				break;
        	case NO_CONTENT_FOUND:
        		browseResultHolder.setSourceErrorCode(ISource.SourceErrorCode.NO_CONTENT_FOUND);
				break;
        	case SERVER_OFFLINE_ERROR:
				browseResultHolder.setSourceErrorCode(ISource.SourceErrorCode.SERVER_OFFLINE_ERROR);
				break;
        	default:
        		break;
        	}
        }

        return browseResultHolder;
    }

    @Override
    public String getName() {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : getName of " + "DLNASource:");
        return name;
    }

    @Override
    public void setName(String name) {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : setName of " + "DLNASource:");
        this.name = name;
    }

    /**
     * level is kept for callers only; browsing here never reads it.
     */
    public int getLevel() {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, " DLNASource: getLevel");
        return level;
    }

    public void setLevel(int level) {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, " DLNASource: setLevel");
        this.level = level;
    }

    public String getLogoUrl() {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, " DLNASource: getLogoUrl");
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, " DLNASource: setLogoUrl");
        this.logoUrl = logoUrl;
    }

    /**
     * Pushed updates from the controller are ignored; results come only from what browseContent
     * returns.
     */
    @Override
    public void onDataUpdate(List<IDLNAServerObject> listDLNAObject) {

    }

    /**
     * Converts list of IDLNAServerObject to list of BrowseData.
     * 
     * @param listDLNAObject
     *            the list of IDLNAServerObjects.
     * @return the list of BrowseData.
     */
    private List<BrowseData> convertToListOfBrowseData(List<IDLNAServerObject> listDLNAObject) {
        List<BrowseData> listBrowseDatas = new ArrayList<BrowseData>();

        for (IDLNAServerObject dlnaServerObject : listDLNAObject) {
            BrowseData browseData = new BrowseData();
            browseData.setDirectory(dlnaServerObject.isDirectory());
            browseData.setDataType(getDLNAType(dlnaServerObject));
            browseData.setItemType(getItemType(dlnaServerObject));
            DLNAObject.DLNAMetaData dlnaMetaData = dlnaServerObject.getMetaData();
            // When an object has no metadata, its BrowseData is left without an id or metadata.
            // getDLNAType and getItemType have already handled objects without metadata.
            if (dlnaMetaData != null) {
                MetaData metaData = new MetaData();
                // Every item is tagged as Music metadata, whatever its DLNA data type.
                metaData.setMetaDataType(MetaData.MetaDataType.Music);
                // The title doubles as the item id and the metadata id, so two items with the same
                // title share an id.
                browseData.setId(dlnaMetaData.getTitle());
                metaData.setMetaDataId(browseData.getId());
                metaData.setAlbum(dlnaMetaData.getAlbum());
                metaData.setFromTracksFolder(dlnaMetaData.isFromTracks());
                metaData.setArtist(dlnaMetaData.getArtist());
                metaData.setTitle(dlnaMetaData.getTitle());
                metaData.setLogoUrl(dlnaServerObject.getMetaData().getLogoUrl());
                // browseData later casts this wrapped object to a Bookmark to browse the item's
                // children.
                metaData.setWrappedObject(dlnaServerObject.getTwonkyObject());
                metaData.setUrl(dlnaMetaData.getUrl());
                // Durations arrive as text and are turned into milliseconds by toInt.
                metaData.setTotalDuration(toInt(dlnaMetaData.getTotalDuration()));
                metaData.setMimeType(dlnaMetaData.getMimeType());
                browseData.setMetadata(metaData);
            }
            listBrowseDatas.add(browseData);
        }
        return listBrowseDatas;
    }

    /**
     * Converts an "hours:minutes:seconds" string to milliseconds.
     * 
     * @param positionString
     *            the position string.
     * @return the value in milliseconds, or 0 if it cannot be parsed.
     */
    private int toInt(String positionString) {
        int position = 0;
        // The assert runs only when the VM has assertions enabled. Otherwise a null string is
        // caught by TextUtils.isEmpty, which treats null like an empty string, and 0 is returned.
        assert positionString != null;
        if (!TextUtils.isEmpty(positionString)) {
            try {
                String[] strings = positionString.split(":");
                // Hours and minutes parse as integers and seconds as a double, so fractional
                // seconds survive. Example: "0:03:25.500" gives (60 × (60 × 0 + 3) + 25.5) × 1000
                // = 205500. A string with fewer than three parts, or with non-numeric parts,
                // throws, is logged and yields 0; parts after the third are ignored.
                position = (int) ((60 * (60 * Integer.parseInt(strings[0]) + Integer.parseInt(strings[1])) + Double.parseDouble(strings[2])) * 1000);
            } catch (Exception e) {
                JLogger.debug(PACKAGE_NAME, CLASS_NAME, e.getMessage());
                position = 0;
            }
        }
        return position;
    }

    @Override
    public void onErrorOccoured(DLNAErrorCode errorCode) {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, " DLNASource: onErrorOccoured");
        // Both handled codes, like any other, take no action, so errors sent by callback change no
        // state here.
        switch (errorCode) {
            case NO_CONTENT_FOUND:
                break;

            case BROWSE_FAIL:
                break;

        }

    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public void cancelTask() {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, " DLNASource: cancelTask");
        // Cancelling is left wholly to the controller; this source keeps no task state of its own.
        this.dlnaController.cancelTask();
    }

    @Override
    public int hashCode() {
        // Only the id length feeds the hash, so sources equal under equals hash alike.
        return this.sourceId.length();
    }

    @Override
    public boolean equals(Object obj) {
        boolean isObjectEquals = false;

        if (this == obj) {
            isObjectEquals = true;
        }

        else if (obj instanceof DLNASource) {
            // Sources match on sourceId alone.
            isObjectEquals = ((DLNASource) obj).sourceId.equals(this.sourceId);
        }

        return isObjectEquals;
    }

    @Override
    public String getSourceId() {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, " DLNASource: getSourceId");
        return sourceId;
    }

    @Override
    public void setSourceId(String sourceId) {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, " DLNASource: setSourceId");
        this.sourceId = sourceId;
    }

    @Override
    public SourceType getSourceType() {
        return sourceType;
    }

    @Override
    public boolean isSearchable() {
        // Reports false, although the class can still be browsed.
        return false;
    }

    /**
     * Gets the item type of dlnaServerObject.
     * 
     * @param dlnaServerObject
     *            the DLNA server object.
     * @return the item type.
     */
    private ItemType getItemType(IDLNAServerObject dlnaServerObject) {
        ItemType type = null;
        // Returns null when the object has no metadata or no data type, while getDLNAType falls
        // back to DLNA_TEXT. Albums and tracks share the swipeable add-to-play-queue layout and
        // playlists drop the subtext. Artists, folders, directories and other types cannot be
        // swiped.
        if (dlnaServerObject.getMetaData() != null && dlnaServerObject.getMetaData().getDataType() != null) {
            switch (dlnaServerObject.getMetaData().getDataType()) {
                case DLNA_ALBUM:
                    type = ItemType.TEXT_SUBTEXT_IMAGE_SWIPEABLE_ADD2PQ;
                    break;

                case DLNA_ARTIST:
                    type = ItemType.TEXT_SUBTEXT_IMAGE_NOT_SWIPEABLE;
                    break;

                case DLNA_AUDIO:
                    type = ItemType.TEXT_SUBTEXT_IMAGE_SWIPEABLE_ADD2PQ;
                    break;

                case DLNA_PLAYLIST:
                    type = ItemType.TEXT_IMAGE_SWIPEABLE_ADD2PQ;
                    break;
                case DLNA_DIRECTORY:
                	type = ItemType.TEXT_NOT_SWIPEABLE;
                	break;
                case DLNA_FOLDER:
                	type = ItemType.TEXT_NOT_SWIPEABLE;
                	break;
                default:
                	type = ItemType.TEXT_NOT_SWIPEABLE;
                	break;
            }
        }
        return type;
    }

    /**
     * Gets the dlna type of dlnaServerObject.
     * 
     * @param dlnaServerObject
     *            the DLna server object.
     * @return the DLNA type.
     */
    private BrowseData.BrowseDirectoryType getDLNAType(IDLNAServerObject dlnaServerObject) {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "getDLNAType " + (dlnaServerObject.getMetaData() != null ? dlnaServerObject.getMetaData().getDataType() : null));
        BrowseData.BrowseDirectoryType type;
        // Albums, tracks and playlists each get their own directory type. Folders, artists,
        // directories, other types and objects without metadata all fall back to DLNA_TEXT.
        if (dlnaServerObject.getMetaData() != null && dlnaServerObject.getMetaData().getDataType() != null) {
            switch (dlnaServerObject.getMetaData().getDataType()) {
                case DLNA_ALBUM:
                	type = BrowseData.BrowseDirectoryType.DLNA_ALBUM;
                    break;
                case DLNA_FOLDER:
                	type = BrowseData.BrowseDirectoryType.DLNA_TEXT;
                	break;
                case DLNA_ARTIST:
                	type = BrowseData.BrowseDirectoryType.DLNA_TEXT;
					break;
				case DLNA_AUDIO:
					type = BrowseData.BrowseDirectoryType.DLNA_TRACK;
					break;
				case DLNA_DIRECTORY:
					type = BrowseData.BrowseDirectoryType.DLNA_TEXT;
					break;
				case DLNA_PLAYLIST:
					type = BrowseData.BrowseDirectoryType.DLNA_LOGO_TEXT;
					break;
				default:
					type = BrowseData.BrowseDirectoryType.DLNA_TEXT;
					break;
            }
        } else {
        	type = BrowseData.BrowseDirectoryType.DLNA_TEXT;
        }
        return type;
    }

	@Override
	public List<PlayCommand> getPlayCommands() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "DLNASource : getPlayCommands ");
		// A new list is built on each call, always holding the same four commands in this order,
		// so a caller may change its copy freely.
		List<PlayCommand> listPlayCommands = new ArrayList<ISource.PlayCommand>();
		listPlayCommands.add(PlayCommand.PLAY_PAUSE);
		listPlayCommands.add(PlayCommand.SEEK);
		listPlayCommands.add(PlayCommand.PLAYQUEUE);
		listPlayCommands.add(PlayCommand.NEXT_PREVIOUS);
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "DLNASource : getPlayCommands " + listPlayCommands);
		return listPlayCommands;
	}
}
