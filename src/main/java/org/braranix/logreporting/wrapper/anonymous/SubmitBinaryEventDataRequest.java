/*
 * Builds an anonymous binary-event submission. The constructor copies the session key, translates
 * the event and chunk types through Utils, and stores the file name and payload. It also attaches
 * a SHA-1 checksum of the payload. The checksum type follows the chunk type: a complete chunk is
 * checked as a whole file, and any other chunk is checked as a chunk.
 */
package org.braranix.logreporting.wrapper.anonymous;

import org.braranix.logreporting.Types.ChunkType;
import org.braranix.logreporting.Types.EventType;
import org.braranix.logreporting.Types.SessionDesc;
import org.braranix.logreportinganonymousproductservice.BinaryEventDataProductProxy;
import org.braranix.logreportinganonymousproductservice.CheckSumTypes;
import org.braranix.logreportinganonymousproductservice.SubmitBinaryEventData;
import org.braranix.servicecomponentcommon.common.exception.ErrorGenerator;
import org.braranix.servicecomponentcommon.cryptography.Data;
import org.braranix.servicecomponentcommon.cryptography.algorithms.AlgorithmSHA1;

public class SubmitBinaryEventDataRequest extends SubmitBinaryEventData 
{
	private static final String CLASS_NAME = "SubmitBinaryEventDataRequest";
	private static final String PACKAGE_NAME = "org.braranix.logreporting.wrapper.anonymous";
	
	public SubmitBinaryEventDataRequest(SessionDesc sessionDesc, EventType inputEventType, int chunkId, 
									ChunkType chunkType, String fileName, byte[] binaryData)
	{
		super();		
		
		if(binaryData == null || binaryData.length == 0)
		{
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "SubmitBinaryEventDataRequest", "invalid parameters");
		}
		
		eventData = new BinaryEventDataProductProxy();
		
      	// The sessionDesc must be non-null here, since its key is read directly.
      	sessionKey = sessionDesc.sessionKey;
    	
		eventData.EventType = Utils.getInstance().translateWrapperEventType(inputEventType);
		eventData.ChunkId = chunkId;
		// The chunk type is used twice: translated here, and later compared by its string form
		// with COMPLETE_CHUNK to choose FILE_CHECKSUM or CHUNK_CHECKSUM.
		eventData.ChunkType = Utils.getInstance().translateWrapperChunkTypes(chunkType);
		eventData.FileName = fileName;
		
		//calculate checksum
		eventData.CheckSum = calculateChecksum(binaryData);
		
		//set the checksumtype
		eventData.CheckSumType = ((ChunkType.COMPLETE_CHUNK.toString()).equals(chunkType.toString()) ? CheckSumTypes.FILE_CHECKSUM:CheckSumTypes.CHUNK_CHECKSUM);

		//set the data
		eventData.PayLoad=binaryData;
	}
	
	/**
	 * Hashes the bytes with SHA-1 into a fresh Data holder and returns the holder's bytes.
	 */
	public byte[] calculateChecksum(byte[] data)
	{
		Data checksumData = new Data();
		
		// encryptSHA writes into checksumData and reports success as a boolean; on failure this
		// returns null, so the request's CheckSum is null.
		if(!AlgorithmSHA1.encryptSHA(new Data(data), checksumData))
		{
			return null;
		}
		return checksumData.getData();		
	}
}
