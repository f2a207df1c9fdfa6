package com.pv.twonky.mediacontrol.util;

import java.util.Formatter;

/**
 * Time of day split into hours, minutes, seconds and a fraction that is either milliseconds or
 * frames.
 */
public class SMPTETime
{
    private static final int DEFAULT_FRAMES_PER_SECOND = 30;

    private int hours, mins, secs, fraction;
    private boolean isMillis = true;

    /** Convert the given String representation of a SMPTE time to a long in milliseconds.
     * @throws IllegalArgumentException when the parameter does not comply to the format.
     */
    public static long toMillis(String SMPTE) {
    	// The shared instance is mutable, so the static helpers lock it across set and read.
    	synchronized (staticTime) {
			staticTime.setString(SMPTE);
			return staticTime.toMillis(DEFAULT_FRAMES_PER_SECOND);
		}
    }

    /** Convert the given String representation of a SMPTE time to a long in milliseconds.
     * @throws IllegalArgumentException when the parameter does not comply to the format.
     */
    public static long toMillis(String SMPTE, int framesPerSecond) {
    	synchronized (staticTime) {
			staticTime.setString(SMPTE);
			return staticTime.toMillis(framesPerSecond);
		}
    }

    /** 
     * Convert the given time interval in <b>millis</b> into a String representation in SMPTE format. 
     */
    public static String toString(long millis) {
    	synchronized (staticTime) {
			staticTime.setMillis(millis);
			return staticTime.toString();
		}
    }

    /** 
     * Convert the given time interval in <b>millis</b> into a String representation in SMPTE format,
     * with the fraction given as frames at the given frames per second. 
     */
    public static String toString(long millis, int framesPerSecond) {
    	synchronized (staticTime) {
			staticTime.setMillis(millis, framesPerSecond);
			return staticTime.toString();
		}
    }


    public SMPTETime() {
    }

    /** @param time the time in millis. */
    public SMPTETime(long time) {
        setMillis(time);
    }

    /**
     * @param millis the time in millis; the fraction is stored as frames.
     * @param framesPerSecond the number of frames / second used for the fraction.
     */
    public SMPTETime(long millis, int framesPerSecond) {
        setMillis(millis, framesPerSecond);
    }

    /** @param SMPTE a time represented in SMPTE notation. */
    public SMPTETime(String SMPTE) {
        setString(SMPTE);
    }

    public int getHours() {
        return hours;
    }

    public int getMinutes() {
        return mins;
    }

    public int getSeconds() {
        return secs;
    }

    public int getFraction() {
        return fraction;
    }

    public boolean isFractionMillis() {
    	return isMillis;
    }


    /** 
     * Set the inner data given a String representation in SMPTE format. 
     * @param SMPTE the time represented in SMPTE notation.
     * @throws IllegalArgumentException when the parameter does not comply to the format.
     */
    public void setString(String SMPTE) {
    	String[] parsed = SMPTE.split("[:;.]");
    	// Both ':' and '.' mean "hh:mm:ss.mmm" with a millisecond fraction; otherwise the last
    	// part counts as frames.
    	boolean isMils = SMPTE.contains(":") && SMPTE.contains(".");
        // Two parts, or three with milliseconds, mean minutes and seconds only; offset -1 then
        // moves every index down by one.
        boolean onlyMinSec = isMils ? (parsed.length == 3) : (parsed.length == 2);
        int offset = onlyMinSec ? -1 : 0;
        // For example "5" or "1:2:3:4:5" is rejected.
        if ((parsed.length < (isMils ? 3 : 2)) || (parsed.length > 4)) {
        	throw new IllegalArgumentException();
        }
        try {
    		int h = onlyMinSec ? 0 : Integer.parseInt(parsed[0]);
    		int m = Integer.parseInt(parsed[offset + 1]);
    		// TODO If the number of seconds is bigger than 59 we could imagine a String like hh:mm:ss:ff where ss > 60 diving
    		//		it by 60 and adding it to the minutes (and h, but this latter ss > 3600 isn't currently supported...)
    		int s = Integer.parseInt(parsed[offset + 2]);
    		// With no fraction part present, the fraction is zero.
    		int f = (parsed.length == (offset + 3)) ? 0 : Integer.parseInt(parsed[offset + 3]);
    		hours = h;
    		mins = m;
    		secs = s;
    		fraction = f;
        } catch (java.lang.NumberFormatException e) {
        	throw new IllegalArgumentException(e);
        }
        isMillis = isMils;
        
        // Scales the fraction digits to milliseconds: ".5" gives 500, ".12345" gives 1234 and then
        // rounds to 123.
        if (isMillis && (fraction != 0)) {
        	// fix millis string
        	int len = parsed[offset + 3].length();
        	while (len < 3) {
        		fraction *= 10;
        		len++;
        	}
        	while (len > 4) {
        		fraction /= 10;
        		len--;
        	}
        	if (len == 4) {
        		fraction = (fraction + 5) / 10;
        	}
        }
    }

    /** 
     * Set the inner data given a millisecond representation of any time. 
     * @param millis the millis quantity.
     */
    public void setMillis(long millis) {
    	isMillis = true;
    	// Name shadows the field; the local holds the whole seconds left after each step.
    	long secs = millis;

        fraction = (int) (secs % 1000);
        secs = (secs - fraction) / 1000;
        this.secs = (int) (secs % 60);
        secs = (secs - this.secs) / 60;
        this.mins = (int) (secs % 60);
        secs = (secs - this.mins) / 60;
        this.hours = (int) (secs);
    }

    /** 
     * Set the inner data given a millisecond representation of any time, storing the fraction as frames. 
     * @param millis the millis quantity.
     * @param framesPerSecond the frames/second used for the fraction
     */
    public void setMillis(long millis, int framesPerSecond) {
    	setMillis(millis); // set time
    	// Truncating conversion: 500 ms at 30 fps gives 15 frames, and 999 ms gives 29.
    	fraction = (fraction * framesPerSecond) / 1000; // set frames
    	isMillis = false;
    }


    /** Convert the inner data to a millisecond representation of a time. */
    public long toMillis() {
    	return toMillis(DEFAULT_FRAMES_PER_SECOND);
    }

    /** Convert the inner data to a millisecond representation of a time. */
    public long toMillis(int framesPerSecond) {
    	// Computed in int before widening, so very large hour counts overflow.
    	long millis = (((hours * 60 + mins) * 60) + secs) * 1000;
    	if (framesPerSecond <= 0) {
    		// A zero or negative rate falls back to 30 fps instead of dividing by zero.
    		framesPerSecond = DEFAULT_FRAMES_PER_SECOND;
    	}
    	// For example 15 frames at 30 fps adds 500 ms.
    	return millis + (isMillis ? fraction : (fraction * 1000 / framesPerSecond)); 
    }

    
    /** Convert the inner data to a String representation of a time in SMPTE format. */
    public String toString() {
    	String res;
    	if (isMillis) {
    		// Two-digit fields are minimums; 100 hours prints as "100:00:00.000".
    		res = new Formatter().format("%02d:%02d:%02d.%03d", 
    				Integer.valueOf(hours), Integer.valueOf(mins), Integer.valueOf(secs), Integer.valueOf(fraction)).toString();
    	} else {
    		res = new Formatter().format("%02d:%02d:%02d:%02d", 
    				Integer.valueOf(hours), Integer.valueOf(mins), Integer.valueOf(secs), Integer.valueOf(fraction)).toString();
    	}
        return res;
    }

    /**
     * Declared after the static methods but built during class initialization, so it exists before
     * they run.
     */
    private static final SMPTETime staticTime = new SMPTETime();
}
