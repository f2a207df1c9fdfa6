package com.pv.twonky.sync.subtitles.impl;

public class MidiEvent {

	/** Time between this event and the previous event */
	private long mDelta = 0;
	/** The event's text */
	private String mText = "";

	public MidiEvent(long pDelta, String pText) {
		mDelta = pDelta;
		// A null text is stored as "", so getText and getTextEscaped never see null from the
		// constructor; setText does not apply this.
		mText = (pText == null) ? "" : pText;
	}

	/** @returns the time between this event and the previous event */
	public long getDelta() {
		return mDelta;
	}

	/** @returns the text */
	public String getText() {
		return mText;
	}

	/** @param pText the text to set */
	public void setText(String pText) {
		mText = pText;
	}

	/** @returns the text with a leading "\" removed or a leading "/" turned into a line break */
	public String getTextEscaped() {
		String aText = mText;
		// Only the first character is examined: a leading backslash is dropped, otherwise a
		// leading slash becomes one "<br />".
		if(aText.startsWith("\\")) {
			aText = aText.substring(1);
		} else if(aText.startsWith("/")) {
			// Replace first "/" with new line!
			aText = aText.replaceFirst("/", "<br />");
		}
		return aText;
	}
}
