/*
 * Builds and broadcasts a Wake-on-LAN magic packet. getMagicData turns a colon-separated hex
 * hardware address into the payload, and sendData sends that payload as one UDP datagram, so
 * callers run them in that order.
 */
package org.braranix.beonetremoteclient.product;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class BCWolTask {
	private String PACKAGE_NAME = "org.braranix.product";
	private String CLASS_NAME = "BCWolTask";
	
	
	public void sendData(byte [] magicdata) throws IOException {
				

		if (magicdata != null) 
		{
			// Bound to any free local port, and closed in the finally block even when send throws.
			DatagramSocket clientSocket = new DatagramSocket();       
			try {
		  		InetAddress IPAddress = InetAddress.getByName("255.255.255.255");
		  		// Required before sending to the limited broadcast address; port 9 below is the
		  		// usual Wake-on-LAN port.
		  		clientSocket.setBroadcast(true);
		        clientSocket.setSoTimeout(1);
		        
		        DatagramPacket sendPacket = new DatagramPacket(magicdata, magicdata.length, IPAddress, 9);
		  		clientSocket.send(sendPacket);
			} finally {
				clientSocket.close();
			}

		}
		
	}

	public byte[] getMagicData(String address_str) {

		// 102 bytes is 6 marker bytes plus 16 copies of a 6-byte address. On null input the array
		// is returned with every byte zero.
		byte[] magicData = new byte[102];
		
		int dataCount = 0;
		int i = 0;

		/* Sanity check */
		if (address_str != null) 
		{
		
			String[] address_split_str = address_str.split(":");
			
			byte[] address_bytes = new byte[address_split_str.length];
			
			for(i = 0; i < address_split_str.length; i++)
			{
				// Each part is parsed as base 16, so "1A" gives 26 and "FF" gives 255, which is
				// stored as byte -1 with the same bits. A part that is not hex throws
				// NumberFormatException.
				address_bytes[i] = (byte)Integer.parseInt(address_split_str[i], 16);
			}
			
			for(i = 0; i < 6; i++)
			{
				magicData[dataCount] = (byte) 255;
				dataCount++;
			}
			
			for(i = 0; i < 16; i++) 
			{
				for(int j = 0; j < address_bytes.length; j++) 
				{
					magicData[dataCount] = address_bytes[j];
					dataCount++;
				}
			}
		}

		return magicData;

	}

}
