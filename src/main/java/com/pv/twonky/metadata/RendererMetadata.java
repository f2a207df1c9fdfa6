/*
 * Device metadata for a renderer: on each property change the parent updates first, then the
 * renderer object type is written.
 */
package com.pv.twonky.metadata;

import com.pv.twonky.mediacontrol.Bookmark;
import com.pv.twonky.mediacontrol.ObjectType;

public class RendererMetadata extends DeviceMetadata {

    public RendererMetadata(Bookmark deviceBookmark) {
        super(deviceBookmark);
    }

    @Override
    public void propertiesChanged() {
        super.propertiesChanged();
        put(OBJECT_TYPE, ObjectType.RENDERER.toString());
    }
}
