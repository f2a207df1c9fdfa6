package org.braranix.beonetremoteclient.product.control;

import java.io.IOException;

import org.braranix.beonetremoteclient.BCCompletionBlock;
import org.json.JSONException;

/** This class offers provides access to control of the ZoneVolume
 *
 */
public interface IBCZoneVolumeProtocol 
{
    /**
     * load the mute state of the zone volume.
     * @param completionBlock the block that will be called once the mute state is loaded
     */
    public void mutedWithCompletionBlock(final BCCompletionBlock completionBlock);

    /**
     * obtain the mute state, not 100% correct since it may have been changed via an other client.
     * @return true is muted. false otherwise
     */
    public boolean isMuted();

    /**
     * Set the mute state for this product
     * @param mute true to mute, false to unmute.
     */
    public void setMuted(boolean mute);

    /**
     * Load the zone volume level
     * @param completionBlock the block that will be called once the volume level is loaded
     */
    public void levelWithCompletionBlock(final BCCompletionBlock completionBlock);

    /**
     * The get the volume level, not 100% correct since it may have been changed via an other client.
     * @return the volume level
     */
    public int getLevel();

    /**
     * Set the volume level of a product
     * @param level the volume level to set
     * @param completionBlock the block that will be called once the volume level is set
     */
    public void setLevel(int level, BCCompletionBlock completionBlock);

    /**
     * Load the zone volume range
     * @param completionBlock the block that will be called once the range is loaded
     */
    public void rangeWithCompletionBlock(final BCCompletionBlock completionBlock);

    /**
     * get the minimum value of the volume range
     * @return minimum volume range value
     */
    public int getRangeMinimum();

    /**
     * get the maximum value of the volume range
     * @return maximum volume range value
     */
    public int getRangeMaximum();

    /**
     * Set the range of volume supported. This can be used to restrict the volume usage on a product.
     * An implementation should limit the volume to the range set here.
     * @param rangeMinimum the minimum range value
     * @param rangeMaximum the maximum range value
     */
    public void setRange(int rangeMinimum, int rangeMaximum);

    /**
     * Key down on the volume control. Will be perform double request to start to increase the volume
     * @throws IOException 
     * @throws JSONException 
     */
    public void increaseKeyDown() throws JSONException, IOException;

    /**
    * Key up on the volume control. Will be perform double request to stop to increase the volume
    */
    public void increaseKeyUp();

    /**
    * Key down on the volume control. Will be perform double request to start to decrease the volume
     * @throws IOException 
     * @throws JSONException 
    */
    public void decreaseKeyDown() throws JSONException, IOException;

    /**
    * Key up on the volume control. Will be perform double request to stop to decrease the volume
    */
    public void decreaseKeyUp();

}
