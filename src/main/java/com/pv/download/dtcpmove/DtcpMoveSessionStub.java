/*
 * Simulates the DTCP move session without native calls, for use where no DTCP stack is available.
 * The constructor fixes the session id at 10. start() blocks, waking every 100 ms, until 5000 ms
 * have passed or cancel() sets the canceled flag. update() derives progress linearly from the time
 * elapsed since start.
 */
package com.pv.download.dtcpmove;

import java.net.URI;
import java.net.URISyntaxException;

public class DtcpMoveSessionStub {
	private static final int STATUS_OK = 0; 
	private static final int STATUS_COMPLETED = 1; 
	private static final int STATUS_FAILED = 2; 
	
	private static final int DTCP_MOVE = 1; 
	private static final int DTCP_COPY = 2; 

	private static long DOWNLOAD_TIME = 5000;
	/**
	 * 512 * 1024 * 1024 = 536870912 bytes, reported as the download size once started.
	 */
	private static long FILE_SIZE = 512 * 1024 * 1024;
	
	private Object context;
	private int sessionId;
	private int status;
	private long received;
	private long startTime;
	private String key;
	private long fileSize;
	private boolean canceled, failed;
	
	public DtcpMoveSessionStub(Object context) {
		this.context = context;
		sessionId = tmDmscpDtcpMoveDownloadInit(context);
		key = Integer.toString(sessionId);
		fileSize = -1;
	}
	
	public String getName() {
		return key;
	}
	
	public URI getSource() {
		URI uri;
		
		try {
			uri = new URI("http://dtcpmove");
		} catch (URISyntaxException e) {
			uri = null;
			e.printStackTrace();
		}
		return uri;
	}
	
	public String getId() {
		return key;
	}

	public String getTargetName() {
		return "DTCP MOVE target";
	}
	
	public boolean start() {
		boolean res;
		
		res = tmDmscpDtcpMoveDownloadStart(sessionId);
		tmDmscpDtcpMoveDownloadFinish(sessionId);
		
		return res;
	}
	
	public void cancel() {
		tmDmscpDtcpMoveDownloadCancel(sessionId);
	}

	public boolean update() {
		return tmDmscpDtcpMoveDownloadStatus(sessionId);
	}

	public int getDownloadStatus() {
		return status;
	}
	
	public long getDownloadSize() {
		return fileSize;
	}

	public long getDownloadPosition() {
		return received;
	}

	public String getContentType() {
		return "application/octet-stream";
	}

	/*
	 * Simulated native calls
	 */
	
	private int tmDmscpDtcpMoveDownloadInit(Object context) {
		return 10;
	}
	
	private boolean tmDmscpDtcpMoveDownloadStart(int sessionId) {
		long endTime;
		
		// Before start() runs, startTime is 0, so update() reports STATUS_FAILED.
		startTime = System.currentTimeMillis();
		canceled = false;
		endTime = startTime + DOWNLOAD_TIME;
		
		do {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				failed = true;
				return false;
			}
		} while (canceled == false && System.currentTimeMillis() < endTime);
		
		// Also returns true when the wait ended through cancel().
		return true;
	}
	
	
	private boolean tmDmscpDtcpMoveDownloadFinish(int sessionId) {
		return true;
	}
	
	private boolean tmDmscpDtcpMoveDownloadCancel(int sessionId) {
		canceled = true;
		return true;
	}
	
	private boolean tmDmscpDtcpMoveDownloadStatus(int sessionId) {
		long time;
		
		// Cancel, an interrupted wait, or a session that was never started all give STATUS_FAILED.
		if (canceled || failed || (startTime == 0)) {
			status = STATUS_FAILED;
		} else {
			fileSize = FILE_SIZE;
			time = System.currentTimeMillis();
			if (time > startTime + DOWNLOAD_TIME) {
				received = fileSize;
				status = STATUS_COMPLETED;
			} else {
				long timeDiff = time - startTime;
				if (timeDiff == 0) {
					received = 0;
				} else {
					// For example, 2500 ms elapsed gives 536870912 * 2500 / 5000 = 268435456
					// bytes; the product is computed in long.
					received = (FILE_SIZE * timeDiff) / DOWNLOAD_TIME;
				}
				status = STATUS_OK;
			}
		}
		return true;
	}
}
