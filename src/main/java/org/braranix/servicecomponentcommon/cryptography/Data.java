/*
 * Holds the byte array that the cryptography routines pass around as input, key and output
 * buffers; it is shared by reference except in the copy constructor, which copies the bytes one by
 * one.
 */
package org.braranix.servicecomponentcommon.cryptography;

import java.util.Arrays;

import org.braranix_ksoap2.transport.IData;

public class Data implements IData 
{
    /**
     * Stays null until a constructor or setter supplies an array; getDataLength and clear treat
     * null as empty.
     */
    private byte[] data;

    /**
     * Default constructor
     */
    public Data() {

    }
    
    public Data(byte[] input)
    {
        this.data = input;
    }

    /**
     * Copy constructor, copies the bytes of the given object.
     */
    public Data(Data inputData) {
        // Sized from the source's length, so a source with null data gives an empty array here
        // rather than null.
        data = new byte[inputData.getDataLength()];
        for (int ii =0 ; ii < inputData.getDataLength(); ii++) {
            data[ii] = inputData.getData()[ii];
        }
    }

    @Override
    public byte[] getData() {
        return data;
    }

    @Override
    public void setData(byte[] data) {
        this.data = data;
    }

    @Override
    public void setData(byte[] data, int len) {
        // Allocates only when no array is held yet; an existing array keeps its size, so len must
        // fit both it and the source.
        if (this.data == null) {
            this.data = new byte[len];
        }
        System.arraycopy(data, 0, this.data, 0, len);
    }

    @Override
    public void setData(byte[] data, int destOffset, int length) {
        if (this.data == null) {
            // A fresh array covers the written range, e.g. offset 4 and length 16 gives 20 bytes;
            // the source is always read from index 0.
            this.data = new byte[destOffset + length];
        }
        System.arraycopy(data, 0, this.data, destOffset, length);
    }
    
    @Override
    public int getDataLength() {
        return (data != null ? data.length : 0);
    }
    
    @Override
    public void clear() {
        if (data != null) {
            Arrays.fill(data, (byte)0);
        }
        
    }

}
