package org.braranix.logreporting.wrapper.nonanonymous;

import org.braranix.logreporting.Types.ChunkType;
import org.braranix.logreporting.Types.EventType;
import org.braranix.logreporting.Types.SessionDesc;
import org.braranix.logreportingproductservice.BinaryEventDataProductProxy;
import org.braranix.logreportingproductservice.CheckSumTypes;
import org.braranix.logreportingproductservice.ChunkTypes;
import org.braranix.logreportingproductservice.SubmitBinaryEventData;
import org.braranix.servicecomponentcommon.common.exception.ErrorGenerator;
import org.braranix.servicecomponentcommon.cryptography.Data;
import org.braranix.servicecomponentcommon.cryptography.algorithms.AlgorithmSHA1;

/**
 * Builds a binary event submit request from one chunk of a file, with a SHA-1 checksum of that
 * chunk.
 */
public class SubmitBinaryEventDataRequest extends SubmitBinaryEventData {

	private static final String PACKAGE_NAME = "org.braranix.logreporting.wrapper.nonanonymous";
	private static final String CLASS_NAME = "SubmitBinaryEventDataRequest";
	public static final String MSG_BINARYDATA_EMPTY = "The binary data cannot be empty";

	/**
	 * Use this constructor to set the normal binary data
	 * 
	 * @param desc
	 *            Session descriptor
	 * @param eventType
	 *            Event type
	 * @param chunkId
	 *            Chunk id
	 * @param chunkType
	 *            Chunk type
	 * @param fileName
	 *            File name
	 * @param payload
	 *            Event data
	 */
	public SubmitBinaryEventDataRequest(SessionDesc desc, EventType eventType,
			int chunkId, ChunkType chunkType, String fileName, byte[] payload) {
		// An empty or null payload is only logged here; building continues, and a null payload
		// reaches the checksum and the request unchanged.
		if (payload == null || payload.length == 0) {
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME,
					"SubmitBinaryEventDataRequest", "invalid parameters");
		}

		this.eventData = new BinaryEventDataProductProxy();

		// desc and chunkType must be non-null, or the constructor throws NullPointerException.
		sessionKey = desc.sessionKey;
		this.eventData.EventType = Utils.getInstance().translateWrapperEventType(
				eventType);
		this.eventData.ChunkId = chunkId;
		this.eventData.ChunkType = Utils.getInstance().translateWrapperChunkTypes(
				chunkType);
		this.eventData.FileName = fileName;
		// The checksum is null when hashing fails, and the request is still sent with it.
		this.eventData.CheckSum = calculateChecksum(payload);
		
		// Choose the type of the checksum based on the chunk type
		this.eventData.CheckSumType = ChunkTypes.COMPLETE_CHUNK.toString().equals(
				chunkType.toString()) ? CheckSumTypes.FILE_CHECKSUM : CheckSumTypes.CHUNK_CHECKSUM;
		
		this.eventData.PayLoad = payload;
	}

	/**
	 * Calculate SHA checksum
	 * 
	 * @param payLoad
	 *            Input binary data
	 * @return SHA checksum from payload as byte array
	 */
	public byte[] calculateChecksum(byte[] payLoad) {

	  // Receives the hash output; encryptSHA fills it and reports success as a boolean.
	  Data encryptedData = new Data();
	  boolean result = AlgorithmSHA1.encryptSHA(new Data(payLoad), encryptedData);
	  if(result == false)
	    return null;
	  else
	    return encryptedData.getData();
	}

}
