package com.pv.util;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * InstrumentationProxy wraps a specified object in a DynamicProxy and
 * times each invocation of the monitored methods, recording the results
 * in Instrumentation counters.
 *
 */
public class InstrumentationProxy extends DynamicProxy {
    /**
     * Scratch state that is valid only while populateMethodMap holds the class lock; it is reset
     * to null afterwards.
     */
    private static Map<String, List<Method>> sStringMap;
    private static Map<String, String> sComplexNames;
    private static String sPrefix;

    /**
     * This constructor wraps the specified object and sets up the methods to monitor.
     *
     * @param target     The base object to dynamically listen to.
     * @param methodList The names of the methods to monitor.
     */
    public InstrumentationProxy(Object target, String... methodList) {
        super(target);
        setup(methodList);
    }


    /**
     * Wrap the invocation of the target method in a stopwatch.
     *
     * @param method         The running method.
     * @param counter_object The counter assigned to the method.
     * @param aobject        The arguments of the invocation.
     */
    @Override
    protected Object invoke(Method method, Object counter_object, Object[] aobject) throws Throwable {
        Instrumentation.Counter counter = (Instrumentation.Counter) counter_object;
        Instrumentation.Stopwatch stats = new Instrumentation.Stopwatch(counter);

        stats.start();
        try {
            return doInvoke(method, aobject);
        } finally {
            stats.stop();
        }
    }

    /**
     * Assigns a counter name to the method.  Methods that share a name but
     * differ in their parameter types get names that include the parameter types.
     *
     * @param method The method to add to the method map.
     */
    @Override
    protected void addMethod(Method method) {
        String simpleName = getSimpleName(method);
        String complexName = getComplexName(method);
        String existingComplexName = sComplexNames.get(simpleName);
        String instrumentationName;

        // In sComplexNames, an empty string marks a simple name that has already collided.
        if (existingComplexName == null) {
            // We've never seen this key before.  So re-use the key, and map it to this complex name.
            instrumentationName = simpleName;
            sComplexNames.put(simpleName, complexName);
            List<Method> methodList = new LinkedList<Method>();
            methodList.add(method);
            sStringMap.put(simpleName, methodList);
        } else if (existingComplexName.length() == 0) {
            // We've previously seen a collision on this key.
            // That means that the previous complex name has already been re-assigned.  So just create a
            // new name base on the complex name.
            instrumentationName = complexName;
        } else if (existingComplexName.equals(complexName)) {
            // We've seen this method before.
            // Re-use the simple name, and add this method to the list
            instrumentationName = simpleName;
            sStringMap.get(simpleName).add(method);
        } else {
            // This is a collision and both methods will be re-assigned a complex key based on their names.

            // The name of the current method will be complex.
            instrumentationName = complexName;

            // First re-assign all existing methods with this simple name.
            for (Method oldMethod : sStringMap.get(simpleName)) {
                // Earlier methods that shared the same simple name are renamed to the previous
                // complex name.
                getMethodMap().put(oldMethod, existingComplexName);
            }

            // Finally record that we have seen a collision on this name.
            // No more methods will be added to sStringMap for this simple name,
            // and later methods with it are given their complex names.
            sComplexNames.put(simpleName, "");
        }

        // Put the method and the name in the map.
        getMethodMap().put(method, instrumentationName);
    }

    /**
     * The method map first holds counter names, then each name is swapped for its Counter. Names
     * are shared process-wide, so two proxies with the same reporting name and method record into
     * one counter.
     */
    @Override
    protected void populateMethodMap(String... methodList) {
        synchronized (InstrumentationProxy.class) {
            sPrefix = getReportingName() + ".";

            sStringMap = new HashMap<String, List<Method>>();
            sComplexNames = new HashMap<String, String>();

            super.populateMethodMap(methodList);

            // Now the methodMap is filled with names instead of counters.  We need
            // to fill in with real counter objects.
            for (Map.Entry<Method, Object> entry : getMethodMap().entrySet()) {
                String key = (String) entry.getValue();
                entry.setValue(Instrumentation.getInstance().getCounter(key));
            }

            sPrefix = null;
            sStringMap = null;
            sComplexNames = null;
        }
    }

    protected String getSimpleName(Method method) {
        return sPrefix + method.getName() + "()";
    }

    protected String getComplexName(Method method) {
        StringBuilder name = new StringBuilder();

        name.append(sPrefix);
        name.append(method.getName());

        name.append('(');
        boolean sep = false;
        for (Class<?> cls : method.getParameterTypes()) {
            if (sep) {
                name.append(", ");
            }
            sep = true;
            name.append(getSimpleName(cls));
        }
        name.append(')');

        return name.toString();
    }

    /**
     * Arrays are named by their component type plus "[]". Classes with an empty simple name fall
     * back to the binary name.
     */
    protected String getSimpleName(Class<?> cls) {
        String name = cls.getSimpleName();

        if (name.length() == 0) {
            name = cls.getName();
        } else if (name.charAt(0) == '[') {
            name = getSimpleName(cls.getComponentType()) + "[]";
        }

        return name;
    }
}
