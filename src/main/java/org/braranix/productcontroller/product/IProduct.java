/*
 * Declares the contract for one device model: its id and type, the sources it offers, its
 * renderer, which source is browsed and which is playing, play and playback state, volume, the
 * latest now-playing notifications, and flags for source and renderer presence, integrated setup,
 * caching and harvesting. Most values are exposed as a setter and getter pair. getSwitchableSource
 * derives a source id instead of returning a stored one.
 */
package org.braranix.productcontroller.product;

import java.util.List;

import org.braranix.beonetremoteclient.product.notification.BCNowPlayingNetRadioNotification;
import org.braranix.beonetremoteclient.product.notification.BCNowPlayingStoredMusicNotification;
import org.braranix.beonetremoteclient.product.types.BCPlayState;
import org.braranix.productcontroller.favorite.IFavorite;
import org.braranix.productcontroller.renderer.IRenderer;
import org.braranix.productcontroller.source.ISource;

public interface IProduct {


        void setProductId(String id);

        String getProductId();

        void addSource(ISource source);

        List<ISource> getSources();

        void setRenderer(IRenderer renderer);

        IRenderer getRenderer();

        List<IFavorite> getFavorites();

        ProductType getType();

        void setType(ProductType type);

        boolean hasSource();

        /**
         * Sets the presence flag only and takes no source, unlike addSource.
         */
        void setSource(boolean hasSource);

        boolean hasRenderer();

        /**
         * Overloads setRenderer with a boolean that sets only the renderer presence flag, not the
         * renderer itself.
         */
        void setRenderer(boolean hasRenderer);

        ISource getBrowsingSource();

        void setBrowsingSource(ISource source);

        ISource getCurrentPlayingSource();

        void setCurrentPlayingSource(ISource source);

        void setCurrentPlayState(BCPlayState state);

        BCPlayState getCurrentPlayState();

        void setCurrentSource(String currentSource);

        BCNowPlayingNetRadioNotification getBNRNowPlayingRadioInfo();

        BCNowPlayingStoredMusicNotification getBNRNowPlayingMusicInfo();

        void setBNRNowPlayingRadioInfo(BCNowPlayingNetRadioNotification mBNRNetRadioInfo);

        void setBNRNowPlayingMusicInfo(BCNowPlayingStoredMusicNotification notification);

        void setCurrentVolume(int volume);

        int getCurrentVolume();

        void setCurrentPlaybackState(ProductPlaybackState state);

        ProductPlaybackState getCurrentPlaybackState();

        boolean isIntegratedSetup();

        void setIntegratedSetup(boolean isIntegratedSetup);

        boolean isCached();

        void setCached(boolean isCached);

        boolean isHarvested();

        void setHarvested(boolean isHarvested);

        String getSwitchableSource();

}
