package org.braranix.browsecomponent.browsecontroller;

import java.util.ArrayList;
import java.util.List;

import org.braranix.productcontroller.product.BrowseData;
import org.braranix.productcontroller.product.MetaData;
import org.braranix.productcontroller.source.ISource;
import org.braranix.utilities.CustomException;

public class BrowseControllerStub implements IBrowseController {

	private IBrowseControllerListener browseControllerListener = null;
	@Override
	public void setSourceDiscoveryListener(
			ISourceDiscoveryListener sourceDiscoveryListener) {
	}

	/**
	 * Returns null rather than an empty list, so callers must handle null.
	 */
	@Override
	public List<ISource> getSources() {
		return null;
	}

	@Override
	public ISource getCurrentSource() {
		return null;
	}

	@Override
	public void setCurrentSource(ISource currentSource) {
	}

	@Override
	public void browseSource(ISource source, String requestId) throws CustomException {

	}

	/**
	 * Builds five TRACKS-level song entries numbered 0 to 4, such as TrackName0 with title
	 * TrackMetaDataTitle0. It reports totalCount 5, the given data as parent and albumCount 0.
	 * offset, count and isPlayQueue are ignored, and without a listener nothing is reported.
	 */
	@Override
	public void browseSourceData(BrowseData data,
			int offset, int count, String requestId, boolean isPlayQueue) throws CustomException {
		// Returns a fixed list of dummy tracks
		int totalCount=5;
		ArrayList<BrowseData>listBrowseData=new ArrayList<>();
		for(int i=0;i<totalCount;i++){
			MetaData trackMetaData=new MetaData();
			trackMetaData.setAlbum("TrackMetaDataAlbum"+i);
			trackMetaData.setArtist("TrackMetaDataArtist"+i);
			trackMetaData.setMetaDataId("TrackMetaDataMetaData"+i);
			trackMetaData.setMetaDataType(MetaData.MetaDataType.Music);
		trackMetaData.setTitle("TrackMetaDataTitle"+i);
		BrowseData track=new BrowseData();
		track.setBrowseLevel(BrowseData.BrowseLevel.TRACKS);
		track.setDataType(BrowseData.BrowseDirectoryType.SONG_TYPE);
		track.setId("TrackrId"+i);
		track.setName("TrackName"+i);
		track.setMetadata(trackMetaData);
		listBrowseData.add(track);
		}
		if(browseControllerListener!=null){
			browseControllerListener.onDataLoaded(listBrowseData.size(), data, listBrowseData, requestId, 0);
		}
	}

	@Override
	public void cancelTask() {
	}

	@Override
	public void setBrowseControllerListener(
			IBrowseControllerListener browseControllerListener) {
		this.browseControllerListener=browseControllerListener;

	}

	@Override
	public void cancelBrowseTask() {
	}

	@Override
	public void search(String query, int offset, int count, String requestID) {
	}
	@Override
	public void search(ISource source, String query, int count, String requestId) throws CustomException {
	}
	@Override
	public void searchDeezerForResults(String query, ISource source, String requestId) throws CustomException {
	}

}
