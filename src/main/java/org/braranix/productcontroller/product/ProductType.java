/*
 * Lists the known device models, each tied to a drawable resource id, a display name and a flag
 * telling whether it is a BNR model. That flag is read through isBnr or the public field. The two
 * icon methods load the model's drawable with a 4 dp inset. The active icon shows the drawable's
 * own colors, while the inactive one tints it gray.
 */
package org.braranix.productcontroller.product;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.util.TypedValue;

import org.braranix.productcontroller.R;

/**
 * beo product types are defined in this enum.
 */

public enum ProductType {
    BNR_EZ2MKI(R.drawable.device_beosoundessence, "BeoSound Essence", false),
    BNR_SH(R.drawable.device_beosoundmoment, "BeoSound Moment Soundheart", true),
    BNR_A9(R.drawable.device_beoplaya9, "BeoPlay A9 Mk2", true),
    BNR_EZ2MKII(R.drawable.device_beosoundessence, "BeoSound Essence Mk2", true),
    BEOPLAY_V1(R.drawable.device_beoplayv1, "BeoPlay V1", false),
    BEOVISION_11(R.drawable.device_beovision11, "BeoVision 11", false),
    BEOVISION_AVANT(0, "BeoVision Avant", false),
    SOUND_LINK(R.drawable.device_beolab3500, "BeoSound Link", false),

    Local(R.drawable.device_speaker, "Local", false),
    DLNA_DMR(R.drawable.device_speaker, "DNLA DMR", false),
    DLNA_DMS(R.drawable.device_speaker, "DLNA DMS", false),
    DEEZER(R.drawable.device_speaker, "Deezer", false),

    BEOSYSTEM_4(R.drawable.device_beosound5, "BeoSystem 4", false),
    BEOPLAY_A6(R.drawable.device_ca6, "BeoPlay A6", true),
    BEOLINK_CONVERTER_NL_ML(R.drawable.device_mx, "BeoLink Converter NL/ML", false),
    BEOLINK_GATEWAY(R.drawable.device_beolinkconverter, "BeoLink Gateway", false);

    private int drawableId;
    private String friendlyName;
    public boolean isBnr;

    ProductType(final int drawableId, final String friendlyName, final boolean isBnr) {
        this.drawableId = drawableId;
        this.friendlyName = friendlyName;
        this.isBnr = isBnr;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public boolean isBnr() {
        return isBnr;
    }

    /**
     * Returns activeDrawable
     *
     * @param ctx
     * @return Drawable
     */
    public Drawable getActiveIcon(final Context ctx) {
        int paddingDp = 4;
        Resources r = ctx.getResources();
        // Converts 4 dp to pixels for the screen density and truncates the result, e.g. density
        // 2.0 gives 8 px and 1.5 gives 6 px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        paddingDp,
                        r.getDisplayMetrics());
        // mutate() gives this drawable its own state, so the color filter set next does not change
        // other drawables loaded from the same resource.
        InsetDrawable activeDrawable = new InsetDrawable(ctx.getResources().getDrawable(drawableId).mutate(), padding);
        // Clears any filter so the icon keeps its original colors.
        activeDrawable.setColorFilter(null);
        return activeDrawable;
    }

    /**
     * Returns inactive icon
     *
     * @param ctx
     * @return Drawable
     */
    public Drawable getInactiveIcon(final Context ctx) {
        int paddingDp = 4;
        Resources r = ctx.getResources();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        paddingDp,
                        r.getDisplayMetrics());

        InsetDrawable activeDrawable = new InsetDrawable(ctx.getResources().getDrawable(drawableId).mutate(), padding);
        // SRC_IN paints the opaque gray over the icon's shape, keeping its alpha but replacing
        // every color.
        activeDrawable.setColorFilter(Color.parseColor("#FF666666"), PorterDuff.Mode.SRC_IN);
        return activeDrawable;
    }
}
