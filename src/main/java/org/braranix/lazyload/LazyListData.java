/*
 * Holds one row of a lazy list: display texts, a logo URL and its Bitmap, the row's position,
 * layout and type tags, state flags and an arbitrary wrapped source object. Beyond accessors it
 * defines only identity: equals and hashCode depend on id alone, so collection and adapter lookups
 * match rows by id.
 */
package org.braranix.lazyload;

import android.graphics.Bitmap;

import org.braranix.utilities.ItemType;

public class LazyListData {
	private LazyListSourceDataType dataType;

	private Object wrappedObject;

	/**
	 * Bitmap for the row's image, held alongside logoUrl; nothing in this class loads or clears
	 * it.
	 */
	private Bitmap logo;

	private int intCount;
	private boolean isFromTracks;
	/**
	 * Rows start enabled and not deletable, while the other booleans start false.
	 */
	private boolean isCellEnabled = true;
	private boolean isDeletable = false;

	public boolean isDeletable() {
		return isDeletable;
	}

	public void setDeletable(boolean setIsDeletable) {
		this.isDeletable = setIsDeletable;
	}

	private String logoUrl;
	private int logoIndex; // to store postion of the data
	private boolean isDirectory;

	private LayoutType layoutTypeSettings;

	/**
	 * Sole key for equals and hashCode; a row with a null id is equal only to itself.
	 */
	private String id;
	private String title_text;
	private String subtext;
	private String subSubText;
	private ItemType itemType;
	private String sourceName;
	private boolean isFavouriteAdded;

	/**
	 * Chosen per row through layoutTypeSettings.
	 */
	public enum LayoutType {
		SETTINGS_INITIAL_LEVEL, // Settings Layout
		SETTINGS_ABOUT, // About Layout of Settings
		PLAYQUEUE, // Play Queue Layout
		FIRST_LEVEL,
		TEXT, // Layout with Only Text
		TEXT_IMAGE, // Layout with Text, Images
		TEXT_IMAGE_SUBTEXT, // Layout with Text, Images and Sub text
		TEXT_SUBTEXT,
		TEXT_IMAGE_SUBTEXT_MIXED_TEXT_SUBTEXT, // Layout with Text, Mixed any
												// number of Sub-Items
		HEADER_CHILD, // Layout for the child only
		DLNA_TEXT,
		DLNA_ALBUM,
		DLNA_LOGO_TEXT,
		DLNA_TRACK,
		NETRADIO_TEXT_IMAGE_SUBTEXT,
		SETTINGS_DEEZER,
		DEEZER_LAYOUT
	}

	public enum LazyListSourceDataType {
		TUNEIN, MUSIC
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public String getText() {
		return title_text;
	}

	public void setText(String text) {
		this.title_text = text;
	}

	public String getSubtext() {
		return subtext;
	}

	public void setSubtext(String subtext) {
		this.subtext = subtext;
	}

	public String getSubSubText() {
		return subSubText;
	}

	public void setSubSubText(String subSubText) {
		this.subSubText = subSubText;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	public Bitmap getLogo() {
		return logo;
	}

	public void setLogo(Bitmap logo) {
		this.logo = logo;
	}

	public int getLogoIndex() {
		return logoIndex;
	}

	public void setLogoIndex(int logoIndex) {
		this.logoIndex = logoIndex;
	}

	public void setIsDirectory(boolean isDir) {
		this.isDirectory = isDir;
	}

	public boolean isDirectory() {
		return this.isDirectory;
	}

	@Override
	public int hashCode() {
		// Uses the id's length, so equal ids always get equal hashes. Ids of the same length, such
		// as "abc" and "xyz", share hash 3 and are told apart by equals. A null id hashes to 0.
		return id == null ? 0 : id.length();
	}

	// equal when both carry the same id
	@Override
	public boolean equals(Object o) {
		boolean result = false;
		// A null id on either side makes two rows unequal unless they are the same object. A null
		// o.id fails the guard, and a non-null o.id compared with a null id gives false.
		if (this == o) {
			result = true;
		} else if (o instanceof LazyListData && ((LazyListData) o).id != null) {
			result = ((LazyListData) o).id.equals(id);
		}
		return result;
	}

	/**
	 * Returns the title, which is what an ArrayAdapter shows for an item when it binds a plain
	 * text view.
	 */
	@Override
	public String toString() {
		return title_text;
	}

	public LazyListSourceDataType getDataType() {
		return dataType;
	}

	public void setDataType(LazyListSourceDataType dataType) {
		this.dataType = dataType;
	}

	/**
	 * Holds any source object; callers cast it back to the type they stored.
	 */
	public Object getWrappedObject() {
		return wrappedObject;
	}

	public void setWrappedObject(Object wrappedObject) {
		this.wrappedObject = wrappedObject;
	}

	public ItemType getItemType() {
		return itemType;
	}

	public void setItemType(ItemType itemType) {
		this.itemType = itemType;
	}

	public boolean isFromTracks() {
		return isFromTracks;
	}

	public void setFromTracks(boolean isFromTracks) {
		this.isFromTracks = isFromTracks;
	}

	public boolean isCellEnabled() {
		return isCellEnabled;
	}

	public void setCellEnabled(boolean isCellEnabled) {
		this.isCellEnabled = isCellEnabled;
	}

	public void setIsFavoriteAdded(boolean isFavAdded) {
		this.isFavouriteAdded = isFavAdded;
	}

	public boolean getIsFavoriteAdded() {
		return this.isFavouriteAdded;
	}

	public int getIntCount() {
		return intCount;
	}

	public void setIntCount(int intCount) {
		this.intCount = intCount;
	}

	public LayoutType getLayoutTypeSettings() {
		return layoutTypeSettings;
	}

	public void setLayoutTypeSettings(LayoutType layoutTypeSettings) {
		this.layoutTypeSettings = layoutTypeSettings;
	}

	public String getSourceName() {
		return sourceName;
	}

	public void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}
}
