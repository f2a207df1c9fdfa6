package com.pv.util;

import java.lang.reflect.Method;

/** This class wraps an object of some interface, and prints the execution of its methods to {@link Log}. */
public class TraceProxy extends DynamicProxy {
	/**
	 * Creates a non-verbose tracing proxy object of an interface {@code T}, using the default tag.
	 */
	@SuppressWarnings("unchecked")
	public static <T>T newProxy( T object ) {
		return (T) newProxy(object,null,false);
	}

	/**
	 * Creates a proxy object of an interface {@code T}, using the default tag.
	 * @param verbose if set, then arguments and return values are also output by {@link Log#v}().
	 * @param methods name of the methods in interface {@code T}, that should be traced.
	 */
	public static <T>T newProxy( T object, boolean verbose, String... methods ) {
		return newProxy(object,null,verbose,methods);
	}

	/**
	 * Creates a proxy object of an interface {@code T}.
	 * @param tag the tag to pass to {@link Log} calls, or null to use the class name of {@code object}
	 * @param verbose if set, then arguments and return values are also output by {@link Log#v}().
	 * @param methods name of the methods in interface {@code T}, that should be traced.
	 */
	@SuppressWarnings("unchecked")
	public static <T>T newProxy( T object, String tag, boolean verbose, String... methods ) {
		return (T) new TraceProxy(object,tag,verbose,methods).getProxy();
	}

	/**
	 * Wraps the given object. A null tag means the simple name of the object's class is used,
	 * or its full name if the simple name is empty.
	 */
	public TraceProxy( Object object, String tag, boolean verbose, String... methods ) {
		super(object);
		if ( tag == null ) {
			// Anonymous classes have an empty simple name, so the full name is used for them
			// instead.
			tag = getSource().getClass().getSimpleName();
			if ( tag.length() == 0 )
				tag = getSource().getClass().getName();
		}
		this.tag = tag;
		this.verbose = verbose;
		setup(methods);
	}

	@Override
	protected Object invoke( Method method, Object ignored, Object[] args ) throws Throwable {
		StringBuilder str = new StringBuilder();
		// A proxy passes null args for methods with no parameters; an empty array makes the length
		// checks below work.
		if ( args == null )
			args = emptyObjectArray;

		// the called method
		str.append(getReportingName());
		str.append(".");
		str.append(method.getName());
		str.append("(");
		if ( verbose && args.length != 0 ) {
			boolean needComma = false;
			for ( Object o : args ) {
				if ( needComma )
					str.append(", ");
				str.append(o);
				needComma = true;
			}
		} else {
			// summary of the arguments
			if ( args.length != 0 )
				str.append("...");
		}
		str.append(")");

		String toString = str.toString();
		String returnString = toString;

		// In verbose mode the result line uses a short form with "...", so the arguments are not
		// printed a second time.
		if ( verbose && args.length != 0 ) {
			str = new StringBuilder();

			// summary of the called method
			str.append(getReportingName());
			str.append(".");
			str.append(method.getName());
			str.append("(");
			if ( args.length != 0 )
				str.append("...");
			str.append(")");

			returnString = str.toString();
		}

		Log.v(tag,toString);
		Object result;
		try {
			result = doInvoke(method,args);
		} catch ( Throwable t ) {
			// The exception is logged and rethrown unchanged, so the caller still sees the
			// original failure.
			Log.d(tag,returnString + " threw " + t.getClass().getSimpleName(),t);
			throw t;
		}
		// Void methods log "returned" with no value, even in verbose mode.
		if ( verbose && method.getReturnType() != Void.TYPE )
			Log.v(tag,returnString + " returned " + result);
		else
			Log.v(tag,returnString + " returned");
		return result;
	}

	private static final Object[] emptyObjectArray = new Object[0];

	private String tag;
	private boolean verbose;
}
