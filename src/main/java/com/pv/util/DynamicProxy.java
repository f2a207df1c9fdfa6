package com.pv.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Simplifies the process of substituting part of an object's behavior by
 * "proxying" all its interfaces through a dynamic proxy.
 * <p>
 * To use, simply extend this class in an existing object by having it
 * implement {@link #invoke(Method, Object, Object[])} thus giving you the
 * opportunity to understand and handle every method call to any interface that
 * object implements.
 * <p>
 * You can additionally manipulate which interfaces are implemented through
 * the constructor by handing in a custom set of interfaces, and you can filter
 * method calls by specifying a custom list of methods you want to receive calls
 * to when your {@link #setup(String...)} is invoked.
 * <p>
 * If you opted to handle only certain method calls the other methods will be
 * handled by calling upon the original implementation.
 */
public abstract class DynamicProxy
{
    /**
     * Marks a class or interface whose name is used as the reporting name of
     * a proxied object.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ReportingInterface
    {
        /**
         * An optional name for this interface, otherwise the interface's {@link Class#getSimpleName() simple name} should do.
         */
        String name() default "";
    }

    /**
     * Placeholder used in place of <code>Object</code> or <code>null</code> interfaces.
     */
    private interface DummyInterface
    {
    }

    /**
     * A simple empty implementation that does nothing (always returns the return type's default value).
     */
    private static final InvocationHandler emptyInvocationHandler = new InvocationHandler() {
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
        {
            // Primitive return types need a non-null value, otherwise the proxy call would fail on
            // unboxing.
            return getDefaultValue(method.getReturnType());
        }
    };

    /**
     * Wraps an object in a pass-through proxy implementing the given interfaces.
     *
     * @param object      the object to wrap
     * @param mainInterface  the interface it is expected to implement
     * @param otherInterfaces   any other interfaces that it should implement
     * @param <T>       the type of the main interface
     * @return a pass-through wrapper to the object implementing the given interfaces
     */
    @SuppressWarnings("unchecked")
    public static <T> T wrap(T object, Class<T> mainInterface, Class<?>... otherInterfaces)
    {
        ClassLoader classLoader = object.getClass().getClassLoader();

        Class<?>[] interfaces = makeInterfaceArray(mainInterface, otherInterfaces);
        // Checked before creating the proxy so a mismatch fails here rather than on the first
        // forwarded call.
        for (int i = interfaces.length; --i >= 0; )
            if (!interfaces[i].isInstance(object))
                throw new ClassCastException(object + " is not a " + interfaces[i]);

        // Forwards any method invocations to the wrapped object.
        final T target = object;
        return (T) Proxy.newProxyInstance(classLoader, interfaces, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
            {
                // Exceptions from the target reach the caller as thrown, not wrapped in
                // InvocationTargetException.
                try {
                    return method.invoke(target, args);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }
        });
    }

    public static <T> T newEmptyProxy(Class<T> mainInterface, Class<?>... otherInterfaces)
    {
        Class<?>[] interfaces = makeInterfaceArray(mainInterface, otherInterfaces);

        @SuppressWarnings("unchecked")
        T wrapper = (T) Proxy.newProxyInstance(DynamicProxy.class.getClassLoader(), interfaces, emptyInvocationHandler);
        return wrapper;
    }

    public static Object newEmptyProxy(Class<?>[] interfaces)
    {
        return Proxy.newProxyInstance(DynamicProxy.class.getClassLoader(), interfaces, emptyInvocationHandler);
    }

    /**
     * Puts the main interface first; null or Object entries become a private marker interface,
     * since a proxy accepts only interfaces.
     */
    private static Class<?>[] makeInterfaceArray(Class<?> mainInterface, Class<?>... otherInterfaces)
    {
        Class<?>[] interfaces;
        if (otherInterfaces == null || otherInterfaces.length == 0)
            interfaces = new Class[] { mainInterface };
        else
        {
            interfaces = new Class[otherInterfaces.length + 1];
            interfaces[0] = mainInterface;
            for (int i = otherInterfaces.length; --i >= 0; )
                interfaces[i + 1] = otherInterfaces[i];
        }

        for (int i = interfaces.length; --i >= 0; )
			if (interfaces[i] == Object.class || interfaces[i] == null)
				interfaces[i] = DummyInterface.class;

        return interfaces;
    }

    public static Object getDefaultValue(Class<?> type)
    {
        // Reference types and void give null.
        if (type == void.class || !type.isPrimitive())
            return null;

        if (type == boolean.class)
            return Boolean.FALSE;

        if (type == int.class)
            return Integer.valueOf(0);

        if (type == byte.class)
            return Byte.valueOf((byte) 0);

        if (type == char.class)
            return Character.valueOf('\0');

        if (type == short.class)
            return Short.valueOf((short) 0);

        if (type == long.class)
            return Long.valueOf(0);

        if (type == float.class)
            return Float.valueOf(0f);

        if (type == double.class)
            return Double.valueOf(0);

        return null;
    }

    public static String getReportingName(Object object, Class<?>[] interfaces)
    {
        ReportingInterface rep = null;
        Class<?> found = object.getClass();
        String name = null;

        // Find a class or interface with an @ReportingInterface annotation.
        for (Class<?> clazz = object.getClass(); clazz != Object.class; clazz = clazz.getSuperclass())
        {
            rep = clazz.getAnnotation(ReportingInterface.class);
            if (rep != null)
            {
                found = clazz;
                break;
            }
        }

        if (rep == null)
        {
            if (interfaces == null || interfaces.length == 0)
                interfaces = getInterfacesArray(object.getClass());

            for (Class<?> clazz : interfaces)
            {
                rep = clazz.getAnnotation(ReportingInterface.class);
                if (rep != null)
                {
                    found = clazz;
                    break;
                }
            }
        }

        if (rep == null)
        {
            for (Class<?> clazz : interfaces)
            {
                Class<?>[] superInterfaces = clazz.getInterfaces();
                for (Class<?> superInterface : superInterfaces)
                {
                    rep = superInterface.getAnnotation(ReportingInterface.class);
                    if (rep != null)
                    {
                        found = superInterface;
                        break;
                    }
                }

                if (rep != null)
                    break;
            }
        }

        if (rep != null)
            name = rep.name();

        // An empty annotation name falls back to the simple name, and for anonymous classes to the
        // binary name after the last dot, e.g. "Foo$1".
        if (TextUtils.isEmpty(name))
        {
            name = found.getSimpleName();

            if (TextUtils.isEmpty(name))
            {
                name = found.getName();
                name = name.substring(name.lastIndexOf('.') + 1);
            }
        }

        return name;
    }

    public static Set<Class<?>> getInterfaces(Class<?> cls)
    {
        Set<Class<?>> set = new HashSet<Class<?>>();
        addInterfaces(cls, set);
        return set;
    }

    public static Class<?>[] getInterfacesArray(Class<?> cls)
    {
        Set<Class<?>> set = getInterfaces(cls);
        return set.toArray(new Class<?>[set.size()]);
    }

    /**
     * Collects every interface reachable through superclasses and superinterfaces; classes
     * themselves are never added.
     */
    private static void addInterfaces(Class<?> cls, Set<Class<?>> set)
    {
        if (cls.isInterface())
            set.add(cls);
        else
        {
            Class<?> superClass = cls.getSuperclass();
            if (superClass != null)
                addInterfaces(superClass, set);
        }

        for (Class<?> intrface : cls.getInterfaces())
            addInterfaces(intrface, set);
    }

    /**
     * Method maps are shared per subclass, source class and method name list, so setup builds each
     * combination only once.
     */
    private static Map<String, Map<Method, Object>> globalMethodMaps = new HashMap<String, Map<Method,Object>>();

    private class Handler implements InvocationHandler
    {
        /**
         * Passes methods in the method map to {@link DynamicProxy#invoke(Method, Object, Object[])},
         * answers {@link DynamicProxyAccess} calls with the owning {@link DynamicProxy}
         * and forwards all other calls through {@link DynamicProxy#doInvoke(Method, Object[])}.
         */
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
        {
            // Methods in the map go to the subclass; DynamicProxyAccess calls return this
            // instance; all others are passed down the chain.
            Object exeMethod = methods.get(method);
            if (exeMethod != null)
                return DynamicProxy.this.invoke(method, exeMethod, args);

            // We use this as hook method to get the actual proxy itself
            if (method.getDeclaringClass() == DynamicProxyAccess.class)
                return DynamicProxy.this;

            return doInvoke(method, args);
        }
    }

    /**
     * Additional interface that can be imposed on any proxy created through
     * the {@link DynamicProxy} mechanism as it gives access to the
     * {@link DynamicProxy} instance used by any proxy instance.
     */
    public interface DynamicProxyAccess
    {
        /**
         * Give access to the {@link DynamicProxy} instance used by this
         * object to produce a proxy for the object.
         *
         * @return the instance used to create this very object
         */
        DynamicProxy getDynamicProxy();
    }

    private Object source;
    private Object proxy;
    private Class<?>[] sourceInterfaces;
    private Map<Method, Object> methods;
    private String reportingName;
    private DynamicProxy next;
    private Handler handler;

    @SuppressWarnings("unchecked")
    protected DynamicProxy(Object source, Class<?>... managedInterfaces)
    {
        // Wrapping another proxy chains to it: the real source is unwrapped and unhandled calls
        // are forwarded through the previous layer.
        if (source instanceof DynamicProxy)
        {
            next = (DynamicProxy) source;
            source = next.source;
        }

        else if (source instanceof DynamicProxyAccess)
        {
            next = ((DynamicProxyAccess) source).getDynamicProxy();
            source = next.source;
        }

        sourceInterfaces = getInterfacesArray(source.getClass());
        if (sourceInterfaces.length == 0)
            throw new IllegalArgumentException("Object does not implement any interfaces!");

        this.reportingName = getReportingName(source, managedInterfaces != null && managedInterfaces.length != 0 ? managedInterfaces : sourceInterfaces);
        this.source = source;

        handler = new Handler();

        // Use the requested interfaces (or the source's ones) plus DynamicProxyAccess
        if (ObjectUtils.isEmpty(managedInterfaces)) {
			managedInterfaces = sourceInterfaces;
		}
        // DynamicProxyAccess is always added so a later DynamicProxy can find this one from its
        // proxy object.
        Class[] interfaces = new Class[managedInterfaces.length + 1];
        System.arraycopy(managedInterfaces, 0, interfaces, 0, managedInterfaces.length);
        interfaces[managedInterfaces.length] = DynamicProxyAccess.class;

        ClassLoader loader = DynamicProxy.class.getClassLoader();

        // Prefer the source's class loader if it descends from this class's loader.
        for (ClassLoader l = source.getClass().getClassLoader(); l != null; l = l.getParent())
            if (l == loader)
            {
                loader = source.getClass().getClassLoader();
                break;
            }

        proxy = Proxy.newProxyInstance(loader, interfaces, handler);
    }

    public Object getProxy()
    {
        return proxy;
    }

    public Object getSource()
    {
        return source;
    }

    public String getReportingName()
    {
        return reportingName;
    }

    /**
     * Must run before the proxy is used; until then methods is null and any call throws
     * NullPointerException in the handler.
     */
    protected void setup(String... methodNames)
    {
        StringBuilder sb = new StringBuilder();
        sb.append(getClass()).append(';').append(source.getClass()).append(';');
        if (methodNames != null)
            for (String methodName : methodNames)
                sb.append(methodName).append(';');
        String signature = sb.toString();

        synchronized (globalMethodMaps)
        {
            methods = globalMethodMaps.get(signature);
            if (methods == null)
            {
                methods = new HashMap<Method, Object>();
                populateMethodMap(methodNames);
                globalMethodMaps.put(signature, methods);
            }
        }
    }

    protected void populateMethodMap(String... methodNames)
    {
        // With no names, every interface method except those declared by Object is routed to the
        // subclass.
        if (methodNames == null || methodNames.length == 0)
        {
            for (Class<?> iFace : sourceInterfaces)
                for (Method m : iFace.getMethods())
                    if (m.getDeclaringClass() != Object.class)
                        addMethod(m);
        }

        else
            for (String methodName : methodNames)
            {
                boolean found = false;
                for (Class<?> iFace : sourceInterfaces)
                    for (Method m : iFace.getMethods())
                        if (methodName.equals(m.getName()))
                        {
                            // All overloads with the given name are added; an unknown name throws.
                            addMethod(m);
                            found = true;
                        }

                if (!found)
                    throw new IllegalArgumentException("No such method: " + methodName);
            }
    }

    protected final Map<Method, Object> getMethodMap()
    {
        return methods;
    }

    protected void addMethod(Method m)
    {
        methods.put(m, m);
    }

    /**
     * The last layer calls the source directly; others hand the call to the next layer's handler.
     */
    protected Object doInvoke(Method method, Object[] args) throws Throwable
    {
		if (next == null)
			try {
				return method.invoke(source, args);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}

		InvocationHandler nextHandler = next.handler;
		return nextHandler.invoke(next.proxy, method, args);
	}

    /**
     * Called for each invocation of a method contained in the method map.
     */
    protected abstract Object invoke(Method method, Object methodObject, Object[] args) throws Throwable;
}
