/*
 * Models one device and tracks which of its sources is being browsed and which is playing. Source
 * names reported by the device go through setCurrentSource. It turns each name into a RemoteSource
 * typed by keywords in the name, adds it to the source list if absent and makes it the playing
 * source. Every change of the browsing or playing source calls one listener held in a static field
 * shared by all instances. The two now-playing notifications are kept mutually exclusive, and
 * getSwitchableSource picks a source id from a BNR renderer's source name map.
 */
package org.braranix.productcontroller.product;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cytarex.logmanager.JLogger;
import org.braranix.beonetremoteclient.product.notification.BCNowPlayingNetRadioNotification;
import org.braranix.beonetremoteclient.product.notification.BCNowPlayingStoredMusicNotification;
import org.braranix.beonetremoteclient.product.types.BCPlayState;
import org.braranix.productcontroller.favorite.IFavorite;
import org.braranix.productcontroller.renderer.BNRRenderer;
import org.braranix.productcontroller.renderer.IRenderer;
import org.braranix.productcontroller.source.ISource;
import org.braranix.productcontroller.source.NetRadioSource;
import org.braranix.productcontroller.source.RemoteSource;
import org.braranix.utilities.Constants;

/**
 * <pre>Contains the details of any type of beo devices</pre>
 */
public class Product implements IProduct, Constants {

    private static final String CLASS_NAME = "Product";
    private static final String PACKAGE_NAME = "org.braranix.productcontroller.product";

    private String productId;
    /**
     * Created empty in the constructor and returned as is by getSources, so callers that change
     * the returned list change this product's sources.
     */
    private List<ISource> listSources;
    private IRenderer renderer;
    /**
     * Presence flags are stored apart from the list and renderer; addSource and
     * setRenderer(IRenderer) leave them unchanged.
     */
    private boolean hasSource = false;
    private boolean hasRenderer = false;
    private ProductType type = ProductType.Local;
    private BCNowPlayingNetRadioNotification netRadioNotification;
    private BCNowPlayingStoredMusicNotification musicNotification;
    private BCPlayState state;
    //can be used to browse local, dlna, NE, deezer and favorites
    // can be locked as deezer source
    private ISource browsingSource;
    // can only be used to control playaction
    private ISource currentPlayingSource;
    /**
     * Static, so one listener serves every Product, and the last call to setPlayerSourceListener
     * replaces it for all of them. It must be set before setBrowsingSource or any playing source
     * change, as both call it directly.
     */
    private static IPlaySourceListener  playSourceListener;
    private boolean isHarvested=false;
    private int volume = 0;
    private boolean isCached;
    /**
     * A new product starts stopped, with volume 0 and type Local, until the setters change them.
     */
    private ProductPlaybackState currentPlaybackState = ProductPlaybackState.STOP;
    private boolean isIntegratedSetup = false;

    public Product() {
        this.listSources = new ArrayList<ISource>();
    }

    /* (non-Javadoc)
	 * @see org.braranix.productcontroller.product.IProduct#setProductId(java.lang.String)
	 */
    @Override
    public void setProductId(final String id) {
        this.productId = id;
    }

    /* (non-Javadoc)
     * @see org.braranix.productcontroller.product.IProduct#getProductId()
     */
    @Override
    public String getProductId() {
        return this.productId;
    }

    /* (non-Javadoc)
	 * @see org.braranix.productcontroller.product.IProduct#addSource(org.braranix.productcontroller.source.ISource)
	 */
    @Override
    public void addSource(final ISource source) {
        // Appends without a duplicate check; setCurrentSource does its own contains check before
        // adding.
        this.listSources.add(source);
    }

    /* (non-Javadoc)
	 * @see org.braranix.productcontroller.product.IProduct#getSources()
	 */
    @Override
    public List<ISource> getSources() {
        return this.listSources;
    }

    /* (non-Javadoc)
	 * @see org.braranix.productcontroller.product.IProduct#setRenderer(org.braranix.productcontroller.renderer.IRenderer)
	 */
    @Override
    public void setRenderer(final IRenderer mRenderer) {
        this.renderer = mRenderer;
    }

    /* (non-Javadoc)
	 * @see org.braranix.productcontroller.product.IProduct#getFavorites()
	 */
    @Override
    public List<IFavorite> getFavorites() {
        return null;
    }

    /* (non-Javadoc)
	 * @see org.braranix.productcontroller.product.IProduct#getRenderer()
	 */
    @Override
    public IRenderer getRenderer() {
        return this.renderer;
    }

    /* (non-Javadoc)
	 * @see org.braranix.productcontroller.product.IProduct#getType()
	 */
    @Override
    public ProductType getType() {
        return this.type;
    }

    /* (non-Javadoc)
	 * @see org.braranix.productcontroller.product.IProduct#setType(org.braranix.productcontroller.product.ProductType)
	 */
    @Override
    public void setType(final ProductType ptype) {
        this.type = ptype;
    }

    /* (non-Javadoc)
	 * @see org.braranix.productcontroller.product.IProduct#hasSource()
	 */
    @Override
    public boolean hasSource() {
        return this.hasSource;
    }

    /* (non-Javadoc)
	 * @see org.braranix.productcontroller.product.IProduct#setSource(boolean)
	 */
    @Override
    public void setSource(final boolean setsourcebool) {
        this.hasSource = setsourcebool;
    }

    /* (non-Javadoc)
	 * @see org.braranix.productcontroller.product.IProduct#hasRenderer()
	 */
    @Override
    public boolean hasRenderer() {
        return this.hasRenderer;
    }

    /* (non-Javadoc)
	 * @see org.braranix.productcontroller.product.IProduct#setRenderer(boolean)
	 */
    @Override
    public void setRenderer(final boolean setrendererbool) {
        this.hasRenderer = setrendererbool;
    }

    /* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
    @Override
    public int hashCode() {
        // Hashes by id length only, consistent with equals since equal ids have equal lengths; for
        // example "abc" and "xyz" both hash to 3. productId must be set first.
        return this.productId.length();
    }

    /* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
    @Override
    public boolean equals(final Object obj) {
        boolean flag = false;
        if (this == obj) {
            flag = true;
        } else if (obj instanceof Product) {
            Product prod = (Product) obj;
            // Two products are equal when their ids match exactly, case included. The other
            // product's id must be set, since equals is called on it.
            flag = prod.productId.equals(this.productId);
        }
        return flag;
    }

    @Override
    public void setBNRNowPlayingRadioInfo(BCNowPlayingNetRadioNotification notification) {

        JLogger.debug(PACKAGE_NAME, CLASS_NAME, " Product : "+productId +" setBNRNowPlayingRadioInfo "+ notification );
        // Clearing the music notification keeps at most one now-playing notification set, so a
        // reader can tell radio from stored music by which getter is non-null.
        this.musicNotification = null;
        this.netRadioNotification= notification;
    }

    @Override
    public void setBNRNowPlayingMusicInfo(BCNowPlayingStoredMusicNotification notification) {

        JLogger.debug(PACKAGE_NAME, CLASS_NAME, " Product : "+this.productId +" setBNRNowPlayingMusicInfo "+ notification);
        // Mirror of setBNRNowPlayingRadioInfo: a music notification replaces any radio one.
        this.netRadioNotification = null;
        this.musicNotification = notification;

    }

    @Override
    public BCNowPlayingNetRadioNotification getBNRNowPlayingRadioInfo(){
        return this.netRadioNotification;
    }

    @Override
    public BCNowPlayingStoredMusicNotification getBNRNowPlayingMusicInfo(){
        return this.musicNotification;
    }

    /* (non-Javadoc)
	 * @see org.braranix.productcontroller.product.IProduct#setCurrentPlayState(org.braranix.beonetremoteclient.product.types.BCPlayState)
	 */
    @Override
    public void setCurrentPlayState(final BCPlayState state) {
        this.state = state;
    }

    /* (non-Javadoc)
	 * @see org.braranix.productcontroller.product.IProduct#getCurrentPlayState()
	 */
    @Override
    public BCPlayState getCurrentPlayState() {
        return this.state;
    }

    /* (non-Javadoc)
	 * @see org.braranix.productcontroller.product.IProduct#setCurrentSource(java.lang.String)
	 */
    @Override
    public void setCurrentSource(final String currentSource) {

        JLogger.debug(PACKAGE_NAME, CLASS_NAME, " Product : "+this.productId +" setCurrentSource "+ currentSource );

        // A null name is ignored: the list and playing source stay as they are, and no listener
        // call is made.
        if (null != currentSource) {
            // A fresh RemoteSource is built on every call, so whether it is added below depends on
            // how sources compare through equals, not on identity.
            ISource remoteSource = getRemoteSource( currentSource );
            //need check added and delete
            if (!listSources.contains(remoteSource)) {
                listSources.add(remoteSource);
            }
            // Goes straight to setPlaySource, so unlike setCurrentPlayingSource it skips the
            // renderer flag update and the id comparison. The listener is told even when the same
            // name is reported again.
            setPlaySource(remoteSource);
        }
    }

    private ISource getRemoteSource(final String currentSource) {
        ISource remoteSource;
        /** If the remote name is contain musicserver ,it is called dlna remote source. */

        if (currentSource.toLowerCase().contains("musicserver")) {
            remoteSource = new RemoteSource(ISource.SourceType.DLNA_REMOTE_SOURCE);
            /** Else,it is called bnr remote source. */
        } else if (currentSource.toLowerCase().contains("dlna")) {
            remoteSource = new RemoteSource(ISource.SourceType.BNR_REMOTE_SOURCE);
        } else {
            /** Verify is the sources are Aux based */
            if (isAuxSource(currentSource)) {
                remoteSource = new RemoteSource(ISource.SourceType.AUX_SOURCE);
            } else if (isAirplay(currentSource)) {
                remoteSource = new RemoteSource(ISource.SourceType.AIRPLAY_SOURCE);
            } else if (isDeezer(currentSource)) {
                remoteSource = new RemoteSource(ISource.SourceType.DEEZER);
            } else {
                remoteSource = new RemoteSource(
                                ISource.SourceType.DEFAULT_SOURCE);	/** Default source */
            }
        }
        remoteSource.setName(currentSource);
        // The id joins product id and name with no separator, e.g. product "p1" and name "Radio"
        // give "p1Radio", which ties the source to this product.
        remoteSource.setSourceId(this.productId + currentSource);
        return remoteSource;
    }

    /**
     * Here checking the source is Airplay based, and will return true or false
     */
    private boolean isAirplay(final String currentSource) {

        boolean auxSource = false;

        if (currentSource.toLowerCase().contains("airplay")) {
            auxSource = true;
        }
        return auxSource;
    }

    private boolean isDeezer(final String currentSource) {

        boolean auxSource = false;

        if (currentSource.toLowerCase().contains("deezer")) {
            auxSource = true;
        }
        return auxSource;
    }

    /**
     * Here checking the sources are Aux based, and will return true or false
     */
    private boolean isAuxSource(final String currentSource) {

        boolean auxSource = false;

        // Spotify, QPlay and Bluetooth names, in any case, all count as aux sources.
        if (currentSource.toLowerCase().contains("spotify")
                        || currentSource.toLowerCase().contains("qplay")
                        || currentSource
                                        .toLowerCase().contains("bluetooth")) {
            auxSource = true;
        }
        return auxSource;
    }

    /* (non-Javadoc)
     * @see org.braranix.productcontroller.product.IProduct#getBrowsingSource()
     */
    @Override
    public ISource getBrowsingSource() {
        return browsingSource;
    }

    /* (non-Javadoc)
     * @see org.braranix.productcontroller.product.IProduct#setCurrentVolume(int)
     */
    @Override
    public void setCurrentVolume(final int currentVolume) {
        this.volume = currentVolume;
    }

    /* (non-Javadoc)
     * @see org.braranix.productcontroller.product.IProduct#setBrowsingSource(org.braranix.productcontroller.source.ISource)
     */
    @Override
    public void setBrowsingSource(final ISource source) {
        this.browsingSource=source;
        // Notifies even when the same source is set again; the static listener must already be
        // set.
        playSourceListener.onCurrentBrowsingSourceUpdated(productId);
    }

    /* (non-Javadoc)
     * @see org.braranix.productcontroller.product.IProduct#getCurrentVolume()
     */
    @Override
    public int getCurrentVolume() {
        return volume;
    }

    /* (non-Javadoc)
     * @see org.braranix.productcontroller.product.IProduct#getCurrentPlayingSource()
     */
    @Override
    public ISource getCurrentPlayingSource() {
        return currentPlayingSource;
    }

    /* (non-Javadoc)
     * @see org.braranix.productcontroller.product.IProduct#setCurrentPlayingSource(org.braranix.productcontroller.source.ISource)
     */
    @Override
    public void setCurrentPlayingSource(final ISource currentPlaySource) {
        JLogger.debug("NOW_PLAY_SOURCE", CLASS_NAME, " Product: "+this.productId +" setCurrentPlayingSource "+ currentPlaySource);
        // Runs before the comparison, so the renderer's local DLNA flag is updated even when the
        // playing source itself stays the same.
        setPlayStateOfRenderer( currentPlaySource);
        if (currentPlayingSource != null && currentPlaySource != null){
            // With both sources present, the source is replaced and the listener told only if the
            // ids differ ignoring case. An old id "p1Radio" and a new "P1RADIO" count as the same,
            // and nothing changes. Both ids must be non-null here.
            if (currentPlayingSource.getSourceId()
                            .compareToIgnoreCase(currentPlaySource.getSourceId()) != 0) {
                this.setPlaySource(currentPlaySource);
            }
        }else{
            // If either side is null, the new value is always stored and the listener called, so
            // passing null clears the playing source.
            this.setPlaySource(currentPlaySource);
        }

    }

    /**
     * Here, set the isLocalDLNA false when the current source type contain NetRadioSource or
     * RemoteSource and also it will not contain keyword 'musicserver' in sourcename.
     * @param currentSource will be local source or remote source
     */
    private void setPlayStateOfRenderer(final ISource currentSource) {

        // Only remote or net radio sources whose name lacks "musicserver" clear the renderer's
        // local DLNA flag; nothing here ever sets it back to true. The check ignores case,
        // like getRemoteSource.
        if ((currentSource instanceof RemoteSource ||
                        currentSource instanceof NetRadioSource)
                        && !currentSource.getName().toLowerCase().contains("musicserver")) {
            // The flag is only changed when a renderer has been set; with none, the call does
            // nothing.
            if (renderer != null) {
                renderer.setLocalDlna(false);
            }
        }
    }

    /**
     * method which will set playSource and notify the source selection callback
     */

    private void setPlaySource(final ISource playSource){
        // Shared end point for setCurrentSource and setCurrentPlayingSource: stores the source,
        // then tells the listener this product id's playing source changed.
        this.currentPlayingSource=playSource;
        JLogger.debug("NOW_PLAY_SOURCE", CLASS_NAME, " Product : setPlaySource "+currentPlayingSource);
        playSourceListener.onCurrentPlayingSourceUpdated(productId);

    }

    /**
     * method to set the playerSource Listener for the product class
     * @param playSourceListener , listener to listen for playerSource update
     * */

    public static void setPlayerSourceListener(IPlaySourceListener playSourceListener) {
        Product.playSourceListener = playSourceListener;
    }

    @Override
    public void setCurrentPlaybackState(ProductPlaybackState state) {
        currentPlaybackState=state;
    }

    /* (non-Javadoc)
     * @see org.braranix.productcontroller.product.IProduct#getCurrentPlaybackState()
     */
    @Override
    public ProductPlaybackState getCurrentPlaybackState(){
        return currentPlaybackState;
    }

    @Override
    public boolean isIntegratedSetup() {
        return this.isIntegratedSetup;
    }

    @Override
    public void setIntegratedSetup(boolean isIntegratedSetup) {
        this.isIntegratedSetup = isIntegratedSetup;
    }
    @Override
    public boolean isCached() {
        return isCached;
    }

    @Override
    public void setCached(final boolean isCached) {
        this.isCached = isCached;
    }
    @Override
    public boolean isHarvested() {
        return isHarvested;
    }

    @Override
    public void setHarvested(boolean isHarvested) {
        this.isHarvested = isHarvested;
    }

    @Override
    public String getSwitchableSource(){

        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Product  getSwitchableSource ");

        String srcId = null;

        // Only a BNRRenderer carries a source name map; any other renderer, or none, yields null.
        if(renderer instanceof BNRRenderer){

            HashMap<String, String> tempList = ((BNRRenderer)renderer).getListBNRSourceName();
            if(tempList != null && !tempList.isEmpty()) {
                // Returns the key of the first entry whose name is Music, dlna or deezer, in any
                // case. HashMap iteration order is unspecified, so when several entries match,
                // which key is returned is not fixed.
                for (Map.Entry<String, String> listitem : tempList.entrySet()) {

                    JLogger.debug(PACKAGE_NAME, CLASS_NAME, "setActiveSource "+listitem.getValue());
                    if(listitem.getValue().equalsIgnoreCase("Music") ||
                                    listitem.getValue().equalsIgnoreCase("dlna") ||
                                    listitem.getValue().equalsIgnoreCase("deezer")){
                        srcId =listitem.getKey();
                        break;
                    }
                }
            }
        }
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Product  getSwitchableSource : sourceId "+srcId);
        // Null when no entry matched or the map was null or empty.
        return srcId;
    }

}
