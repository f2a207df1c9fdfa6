/*
 * Read-only view of a custom command: its category, display name, command string and content
 * images.
 */
package org.braranix.beonetremoteclient.product.control;

import java.util.ArrayList;

import org.braranix.beonetremoteclient.product.content.models.BCContentImage;

public interface IBCCustomCommandProtocol {
    public String getCategory();
    public String getFriendlyName();
    public String getCommand();
    public ArrayList<BCContentImage> getImages();		
}
