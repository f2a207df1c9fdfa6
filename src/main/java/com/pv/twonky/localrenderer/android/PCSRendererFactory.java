/*
 * Builds a PCSRenderer from the audio and video flags and the context, passing null as its last
 * argument.
 */
package com.pv.twonky.localrenderer.android;

import android.content.Context;

public class PCSRendererFactory {

	public static PCSRenderer newPCSRenderer(Context context, boolean supportAudio, boolean supportVideo) {
		return new PCSRenderer(supportAudio, supportVideo, context, null);
	}
	
}
