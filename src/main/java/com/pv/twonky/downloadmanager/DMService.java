package com.pv.twonky.downloadmanager;

import com.pv.download.AnyDownloadManagerService;

/**
 * Service that runs the downloadmanager as a background service.
 * Use DMHelper to manage an instance of the downloader and services.
 * 
 */
public class DMService extends AnyDownloadManagerService {

}
