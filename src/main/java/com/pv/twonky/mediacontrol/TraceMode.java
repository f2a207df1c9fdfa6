package com.pv.twonky.mediacontrol;

import com.pv.util.InstrumentationProxy;
import com.pv.util.TraceProxy;

/**
 * Trace mode.
 */
public enum TraceMode {
	//<! No tracing
	NONE,
	//<! Terse tracing: inputs and outputs are logged but not dumped.
	TERSE,
	//<! Verbose tracing: inputs and outputs are logged followed by complete dump of objects.
	VERBOSE,
	//<! Instrumentation
	INSTRUMENT,
	//<! Instrumentation followed by terse tracing.
	INSTRUMENT_AND_TERSE,
	//<! Instrumentation followed by verbose tracing.
	INSTRUMENT_AND_VERBOSE;
	
	/**
	 * Process-wide, and read only when wrap runs, so setTraceMode affects objects wrapped
	 * afterwards but not ones already wrapped.
	 */
	private static TraceMode sGlobalTraceMode = NONE;
	
	static void setTraceMode(TraceMode gtm) {
		// A null mode falls back to NONE, so the switch in wrap never sees null.
		sGlobalTraceMode = gtm != null? gtm: NONE;
	}
	
	static TraceMode getTraceMode() {
		return sGlobalTraceMode;
	}
	
	/**
	 * The casts are unchecked; a proxy cast to T works only if T is an interface the proxy
	 * implements, which fails for class types.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T wrap(T delegate, String label) {
		T out;
		
		// Null stays null in every mode, so no proxy is ever built around a null delegate.
		if (delegate == null) {
			out = null;
		} else {
			switch (sGlobalTraceMode) {
			case TERSE:
				out = (T) TraceProxy.newProxy(delegate, label, false);
				break;
			case VERBOSE:
				out = (T) TraceProxy.newProxy(delegate, label, true);
				break;
			case INSTRUMENT:
				out = (T) new InstrumentationProxy(delegate).getProxy();
				break;
			case INSTRUMENT_AND_TERSE:
				// The instrumentation proxy sits innermost, so tracing sees calls as they enter
				// the instrumented delegate.
				out = (T) new TraceProxy(new InstrumentationProxy(delegate), label, false).getProxy();
				break;
			case INSTRUMENT_AND_VERBOSE:
				out = (T) new TraceProxy(new InstrumentationProxy(delegate), label, true).getProxy();
				break;
			case NONE:
			default:
				out = delegate;
				break;	
			}
		}

		return out;
	}
}
