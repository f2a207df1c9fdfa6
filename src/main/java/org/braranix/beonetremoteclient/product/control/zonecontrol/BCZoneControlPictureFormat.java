/*
 * Picture format zone control that adds four sub-controls, for mute, 2D/3D, PAP and motion, to the
 * presets handled by its parent. The parent constructor sets the picture format paths, root key
 * and IR command. Each sub-control is built once here for the same product and exposed through a
 * getter.
 */
package org.braranix.beonetremoteclient.product.control.zonecontrol;

import org.braranix.beonetremoteclient.product.BCProduct;

/**
 * The picture format zone control, holding the mute, 2D/3D, PAP and motion picture format controls.
 */
public class BCZoneControlPictureFormat extends BCZoneControl implements IBCZoneControlPictureFormatProtocol {
    private BCZonePictureFormatMute bcPictureFormatMute;
    private BCZonePictureFormat2D3D bcPictureFormat2D3D;
    private BCZonePictureFormatPap bcPictureFormatPap;
    private BCZonePictureFormatMotion bcPictureFormatMotion;

    public BCZoneControlPictureFormat(BCProduct product) {
        super(product, BCZoneControlTypes.BCZoneControlType.BCZoneControlTypePictureFormat);

        // All four sub-controls are created in the constructor and never reassigned, so the
        // getters below do not return null.
        this.bcPictureFormatMute = new BCZonePictureFormatMute(product);
        this.bcPictureFormat2D3D = new BCZonePictureFormat2D3D(product);
        this.bcPictureFormatPap = new BCZonePictureFormatPap(product);
        this.bcPictureFormatMotion = new BCZonePictureFormatMotion(product);
    }

    //==========================================================================================
    // Getters and Setters
    //==========================================================================================

    /**
     * Returns the BCZonePictureFormatMute.
     */
    public BCZonePictureFormatMute getBcPictureFormatMute() {
        return bcPictureFormatMute;
    }

    /**
     * Returns the BCZonePictureFormat2D3D.
     */
    public BCZonePictureFormat2D3D getBcPictureFormat2D3D() {
        return bcPictureFormat2D3D;
    }

    /**
     * Returns the BCZonePictureFormatPap.
     */
    public BCZonePictureFormatPap getBcPictureFormatPap() {
        return bcPictureFormatPap;
    }

    /**
     * Returns the BCZonePictureFormatMotion.
     */
    public BCZonePictureFormatMotion getBcPictureFormatMotion() {
        return bcPictureFormatMotion;
    }
}
