/*
 * Fakes content browsing without a server, taking every result from the shared StubConfigFile
 * singleton. When its positive-callback flag is set, a browse or parent-directory request rebuilds
 * a list of generated track objects, sized by the configured device count. That list goes back
 * either in a holder or to the listener. When the flag is clear, a browse-fail or
 * go-to-parent-fail error code is reported instead.
 */
package org.braranix.dlna.model.stub;

import java.util.ArrayList;

import org.cytarex.logmanager.JLogger;
import org.braranix.dlna.datamodel.DLNAObject;
import org.braranix.dlna.datamodel.IDLNAServerObject;
import org.braranix.dlna.model.DLNABrowseHolder;
import org.braranix.dlna.model.DLNAErrorCode;
import org.braranix.dlna.model.IBrowseContent;
import org.braranix.dlna.model.IBrowseContentListener;
import org.braranix.utilities.CustomException;

public class BrowseContentStub implements IBrowseContent{
	private static final String PACKAGE_NAME = "org.braranix.dlna.model.stub";
	private static final String CLASS_NAME = "BrowseContentStub";
	private IBrowseContentListener browseContentListener = null;
	/**
	 * The same list object serves every call; refreshDirectory clears and refills it rather than
	 * replacing it.
	 */
	private ArrayList<IDLNAServerObject> dlnaServerObjects = new ArrayList<IDLNAServerObject>();
	/**
	 * Shared singleton whose flag and device count decide every result this stub gives.
	 */
	private StubConfigFile stubConfigFile = StubConfigFile.getInstance();
	
	public BrowseContentStub(IBrowseContentListener browseContentListener){
		this.browseContentListener = browseContentListener;
	}

	@Override
	public DLNABrowseHolder startBrowseService(IDLNAServerObject dlnaServerObject, int offset, int count)
			throws CustomException {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,"in BrowseContentStub in start of method of startBrowseservice");
		DLNABrowseHolder dlnaBrowseHolder = new DLNABrowseHolder();
		// A null parent is rejected with an exception before the config flag is consulted.
		if (dlnaServerObject == null) {
			throw new CustomException("dlnaServerObject is null");
		}
		if(stubConfigFile.isPositiveCallback()){
			JLogger.debug(PACKAGE_NAME, CLASS_NAME,"in BrowseContentStub before refreshDirectory");
			refreshDirectory();
			dlnaBrowseHolder.setListServerObject(dlnaServerObjects);
		} else{
			// In negative mode the holder carries only the error code, with no list set.
			dlnaBrowseHolder.setErrorCode(DLNAErrorCode.BROWSE_FAIL);
		}
		return dlnaBrowseHolder;
	}

	/**
	 * Fills the list with one generated item per configured device, e.g. a count of 3 gives
	 * TestTrack0, TestTrack1 and TestTrack2; a count of zero or less leaves it empty.
	 */
	private void refreshDirectory(){
		dlnaServerObjects.clear();
		for(int i=0;i<stubConfigFile.getDeviceCount();i++){
			dlnaServerObjects.add(createServerDLNAObject(i));
		}
	}
	@Override
	public void init() {
	}

	@Override
	public void cancelTask() {
	}

	@Override
	public void fetchParentDirContents() {
		if(stubConfigFile.isPositiveCallback()){
			refreshDirectory();
			try {
				if(browseContentListener != null) {
					browseContentListener.onDataLoad(dlnaServerObjects);
				}
			} catch (CustomException e) {
				// A listener failure is only printed, so the method still returns normally.
				e.printStackTrace();
			}
		} else{
			if(browseContentListener != null) {
				browseContentListener.onErrorOccoured(DLNAErrorCode.GO_TO_PARENT_FAIL);
			}
		}
	}
	
	/**
	 * The index is used as a suffix for the title, album and content type, so 1 yields TestTrack1,
	 * TestAlbum1 and TestAudio1.
	 */
	private IDLNAServerObject createServerDLNAObject(int count) {
		DLNAObjectStub serverDLNAObject = new DLNAObjectStub();
		DLNAObject.DLNAMetaData serverData = serverDLNAObject.getInstanceOfMetaData();
		serverData.setTitle("TestTrack"+count);
		serverData.setAlbum("TestAlbum" + count);
		serverData.setContentType("TestAudio" + count);
		return serverDLNAObject;
	}
	
}
