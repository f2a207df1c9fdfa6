/*
 * Fills an object's members from an Android Bundle by reflection: configure walks the class chain
 * and, for each class, hands its fields to configureFields and its public methods to
 * configureMethods. Those two keep only members marked with Configurable whose key is present in
 * the Bundle. Each member's declared type picks a setter or invoker that reads the value, converts
 * numbers with the matching Number method, and writes the field or calls the method. Every
 * reflection or cast failure is caught and logged at verbose level, so one bad entry leaves that
 * member unchanged while the rest are still configured. The class keeps no state beyond the
 * constant NATIVES table.
 */
package com.pv.twonky.mediacontrol.service;

import android.os.Bundle;
import android.util.Pair;

import com.pv.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Set;

/**
 * Used to consistently map values between the key/value pairs and the Objects
 * they represent.
 *
 */
public final class ConfigureUtil {
    private static final String TAG = ConfigureUtil.class.getSimpleName();
    /**
     * Tags each supported primitive kind so a single switch can choose the Number conversion or
     * typed setter; the number of constants also fixes the length of NATIVES.
     */
    private enum NativeType {
        INT, SHORT, LONG, BOOL, FLOAT, BYTE, CHAR, DOUBLE
    }
    /**
     * Lookup table from primitive class objects to their NativeType, consulted only when a
     * member's type is not String, a boxed type or Object.
     */
    static final Pair<Type, NativeType> [] NATIVES = new Pair[NativeType.values().length];
    static {
        // Fills all eight slots, one per NativeType; the lookup loops read native1.first from
        // every slot, so each enum constant needs a pair here or that loop would hit a null slot.
        int i = 0;
        NATIVES[i++] = new Pair<Type, NativeType>(short.class, NativeType.SHORT);
        NATIVES[i++] = new Pair<Type, NativeType>(int.class, NativeType.INT);
        NATIVES[i++] = new Pair<Type, NativeType>(long.class, NativeType.LONG);
        NATIVES[i++] = new Pair<Type, NativeType>(float.class, NativeType.FLOAT);
        NATIVES[i++] = new Pair<Type, NativeType>(double.class, NativeType.DOUBLE);
        NATIVES[i++] = new Pair<Type, NativeType>(boolean.class, NativeType.BOOL);
        NATIVES[i++] = new Pair<Type, NativeType>(byte.class, NativeType.BYTE);
        NATIVES[i++] = new Pair<Type, NativeType>(char.class, NativeType.CHAR);
    }

    /**
     * Configures the object's fields and methods that are annotated with {@link Configurable}
     * @param startClass The class to start reflection on
     * @param endClass The class to stop reflection on
     * @param configure The configuration values
     * @param object The object whose annotated fields and methods are to be reconfigured
     */
    public static void configure(Class<?> startClass, Class<?> endClass, Bundle configure, Object object) {
        Log.v(TAG, "configure()");

        // A null Bundle or null target does nothing at all, not even the class walk.
        if (configure != null && object != null) {
            // The key set is read once and passed down, and members are matched by containment, so
            // a key stored with a null value still counts as present.
            Set<String> keys = configure.keySet();

            // Walks from startClass up through superclasses and stops before endClass, which
            // itself is not configured; for C extends B extends A, configure(C, A, ...) visits C
            // then B. A null endClass, or one that is not an ancestor, lets the walk run through
            // Object.
            for (Class <?> currentClass = startClass;
                    currentClass != null && currentClass != endClass;
                    currentClass = currentClass.getSuperclass()) {
                // Fields are handled before methods at each level, so an annotated method in the
                // same class runs after the fields of that class are filled.
                configureFields(configure, object, keys, currentClass);
                configureMethods(configure, object, keys, currentClass);
            }
            Log.v(TAG, "configure() complete");
        }
    }


    protected static void configureFields(Bundle configure, Object object, Set<String> keys, Class<?> currentClass) {
        // getDeclaredFields returns only this class's own fields, of every visibility, which is
        // why configure walks the superclasses to reach inherited fields.
        for (Field field: currentClass.getDeclaredFields()) {
            if (field.isAnnotationPresent(Configurable.class)) {
                Configurable config = field.getAnnotation(Configurable.class);
                String key = config.value();

                if (keys.contains(key)) {
                    Class<?> type = field.getType();
                    // Needed for private and protected fields; without it Field.set throws
                    // IllegalAccessException, which would only be logged.
                    field.setAccessible(true);

                    // install Strings
                    if (type == String.class) {
                        setString(configure, object, field, key);
                    // install Integers instead of ints
                    } else if (type == Integer.class) {
                        // Boxed types go through setObject so the Number is converted to the exact
                        // wrapper the field holds; an Integer field given a Long 5 receives
                        // Integer 5 instead of being rejected by Field.set.
                        setObject(configure, object, field, key, NativeType.INT);
                    // install Short instead of short
                    } else if (type == Short.class) {
                        setObject(configure, object, field, key, NativeType.SHORT);
                    // install Boolean instead of boolean
                    } else if (type == Boolean.class) {
                        setObject(configure, object, field, key, NativeType.BOOL);
                    // install Long instead of long
                    } else if (type == Long.class) {
                        setObject(configure, object, field, key, NativeType.LONG);
                    // install Byte instead of byte
                    } else if (type == Byte.class) {
                        setObject(configure, object, field, key, NativeType.BYTE);
                    // install Character instead of char
                    } else if (type == Character.class) {
                        setObject(configure, object, field, key, NativeType.CHAR);
                    // install Float instead of float
                    } else if (type == Float.class) {
                        setObject(configure, object, field, key, NativeType.FLOAT);
                    // install Double instead of double
                    } else if (type == Double.class) {
                        setObject(configure, object, field, key, NativeType.DOUBLE);
                    } else if (type == Object.class) {
                        // assume a generic object
                        setObject(configure, object, field, key);
                    } else {
                        // Remaining types are looked up in NATIVES; a primitive match is written
                        // by setNative, and any other type, such as a List field, finds no pair
                        // and is left untouched.
                        for (Pair<Type, NativeType> native1 : NATIVES) {
                            if (type == native1.first) {
                                setNative(configure, object, field, key, native1.second);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    protected static void configureMethods(Bundle configure, Object object,
            Set<String> keys, Class<?> currentClass) {
        // getMethods lists public methods only, inherited ones included, so an annotated method
        // that is not public is never called.
        for (Method method: currentClass.getMethods()) {
            if (method.isAnnotationPresent(Configurable.class)) {
                Configurable config = method.getAnnotation(Configurable.class);
                String key = config.value();

                if (keys.contains(key)) {
                    //must take only a single parameter for now
                    Type[] types = method.getGenericParameterTypes();

                    // Methods with zero or several parameters are logged and skipped rather than
                    // invoked.
                    if (types == null || types.length != 1) {
                        Log.w(TAG, "cannot configure method with more or less than one parameter: method name: " + method.getName()
                                + ", had : " + (types != null? types.length : 0) );
                    } else {
                        // A generic parameter type equals a Class object only for plain types; a
                        // parameterized parameter such as List<String> matches no branch, so the
                        // method is not called.
                        Type type = types[0];

                        // install Integers instead of ints
                        if (type == Integer.class) {
                            invokeObject(configure, object, method, key, NativeType.INT);
                        // install Short instead of short
                        } else if (type == Short.class) {
                            invokeObject(configure, object, method, key, NativeType.SHORT);
                        // install Boolean instead of boolean
                        } else if (type == Boolean.class) {
                            invokeObject(configure, object, method, key, NativeType.BOOL);
                        // install Long instead of long
                        } else if (type == Long.class) {
                            invokeObject(configure, object, method, key, NativeType.LONG);
                        // install Byte instead of byte
                        } else if (type == Byte.class) {
                            invokeObject(configure, object, method, key, NativeType.BYTE);
                        // install Character instead of char
                        } else if (type == Character.class) {
                            invokeObject(configure, object, method, key, NativeType.CHAR);
                        // install Float instead of float
                        } else if (type == Float.class) {
                            invokeObject(configure, object, method, key, NativeType.FLOAT);
                        // install Double instead of double
                        } else if (type == Double.class) {
                            invokeObject(configure, object, method, key, NativeType.DOUBLE);
                        } else if (type == Object.class) {
                            // assume a generic object
                            invokeObject(configure, object, method, key, null);
                        } else {
                            // Primitive parameters are found through NATIVES; other parameter
                            // types, String included, match nothing here and the method is not
                            // called.
                            for (Pair<Type, NativeType> native1 : NATIVES) {
                                if (type == native1.first) {
                                    invokeNative(configure, object, method, key, native1.second);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles boxed fields: reads the value as a Number, converts it with the matching Number
     * method and lets Field.set box the result. Narrowing wraps or truncates, so a Long 300
     * written to a Byte field stores 44, and a Double 2.9 written to an Integer field stores 2.
     */
    public static void setObject(Bundle configure, Object object, Field field,
            String key, NativeType nativeType) {
        try {
            switch (nativeType) {
            case INT:
                Number num = (Number) configure.get(key);
                // A key present with a null value leaves the field as it was; a non-Number value
                // such as a String throws ClassCastException at the cast, which is logged below.
                if (num != null) {
                    field.set(object, num.intValue());
                }
                break;
            case SHORT:
                num = (Number) configure.get(key);
                if (num != null) {
                    field.set(object, num.shortValue());
                }
                break;
            case LONG:
                num = (Number) configure.get(key);
                if (num != null) {
                    field.set(object, num.longValue());
                }
                break;
            case BYTE:
                num = (Number) configure.get(key);
                if (num != null) {
                    field.set(object, num.byteValue());
                }
                break;
            case DOUBLE:
                num = (Number) configure.get(key);
                if (num != null) {
                    field.set(object, num.doubleValue());
                }
                break;
            case FLOAT:
                num = (Number) configure.get(key);
                if (num != null) {
                    field.set(object, num.floatValue());
                }
                break;
            case CHAR:
                Object val = configure.get(key);
                // Character and Boolean values are type-checked rather than cast, so a value of
                // another type is skipped silently with no log entry.
                if (val != null && val instanceof Character) {
                    field.set(object, (Character) val);
                }
                break;
            case BOOL:
                val = configure.get(key);
                if (val != null && val instanceof Boolean) {
                    field.set(object, (boolean) ((Boolean) val));
                }
                break;
            }
        } catch (IllegalAccessException e) {
            // Each failure is logged at verbose level and swallowed, so the caller continues with
            // the next member.
            Log.v(TAG, "unable to set value " + "with metadata key " + key, e);
        } catch (IllegalArgumentException e) {
            Log.v(TAG, "unable to set value " + "with metadata key " + key, e);
        } catch (NullPointerException e) {
            Log.v(TAG, "unable to set value " + "with metadata key " + key, e);
        } catch (ClassCastException e) {
            Log.v(TAG, "unable to set value " + "with metadata key " + key, e);
        }
    }

    /**
     * Writes primitive fields with the typed Field setters. Booleans and chars use the Bundle's
     * typed getters, which return false or the zero char when the stored value has another type,
     * so such a field is overwritten with that default rather than skipped.
     */
    private static void setNative(Bundle configure, Object object, Field field, String key, NativeType native1) {
        try {
            if (native1 == NativeType.BOOL) {
                field.setBoolean(object, configure.getBoolean(key));
            } else if (native1 == NativeType.CHAR) {
                field.setChar(object, configure.getChar(key));
            } else {
                //read the value out as a Number object.
                Number num = (Number) configure.get(key);

                // A null Number leaves the field unchanged; conversions truncate and wrap as in
                // setObject, so an Integer 70000 set into a short field stores 4464.
                if (num != null) {
                    switch (native1) {
                    case INT:
                        field.setInt(object, num.intValue());
                        break;
                    case SHORT:
                        field.setShort(object, num.shortValue());
                        break;
                    case LONG:
                        field.setLong(object, num.longValue());
                        break;
                    case BYTE:
                        field.setByte(object, num.byteValue());
                        break;
                    case DOUBLE:
                        field.setDouble(object, num.doubleValue());
                        break;
                    case FLOAT:
                        field.setFloat(object, num.floatValue());
                        break;
                    case CHAR:
                        Log.w(TAG, "Char is not supported");
                        break;
                    }
                }
            }
        } catch (IllegalAccessException e) {
            Log.v(TAG, "unable to set value " + "with metadata key " + key, e);
        } catch (IllegalArgumentException e) {
            Log.v(TAG, "unable to set value " + "with metadata key " + key, e);
        } catch (NullPointerException e) {
            Log.v(TAG, "unable to set value " + "with metadata key " + key, e);
        } catch (ClassCastException e) {
            Log.v(TAG, "unable to set value " + "with metadata key " + key, e);
        }
    }

    /**
     * Applies the same conversions as setNative but passes the result to Method.invoke, which
     * unboxes it into the primitive parameter. Converting to the exact wrapper first is what lets,
     * for example, a stored Long reach an int parameter, since invoke would reject a Long there.
     */
    private static void invokeNative(Bundle configure, Object object, Method method, String key, NativeType native1) {
        try {
            if (native1 == NativeType.BOOL) {
                method.invoke(object, configure.getBoolean(key));
            } else if (native1 == NativeType.CHAR) {
                method.invoke(object, configure.getChar(key));
            } else {
                //read the value out as a Number object.
                Number num = (Number) configure.get(key);

                if (num != null) {
                    switch (native1) {
                    case INT:
                        method.invoke(object, num.intValue());
                        break;
                    case SHORT:
                        method.invoke(object, num.shortValue());
                        break;
                    case LONG:
                        method.invoke(object, num.longValue());
                        break;
                    case BYTE:
                        method.invoke(object, num.byteValue());
                        break;
                    case DOUBLE:
                        method.invoke(object, num.doubleValue());
                        break;
                    case FLOAT:
                        method.invoke(object, num.floatValue());
                        break;
                    }
                }
            }
        } catch (IllegalAccessException e) {
            Log.v(TAG, "unable to set value " + "with metadata key " + key, e);
        } catch (IllegalArgumentException e) {
            Log.v(TAG, "unable to set value " + "with metadata key " + key, e);
        } catch (NullPointerException e) {
            Log.v(TAG, "unable to set value " + "with metadata key " + key, e);
        } catch (ClassCastException e) {
            Log.v(TAG, "unable to set value " + "with metadata key " + key, e);
        } catch (InvocationTargetException e) {
            // InvocationTargetException wraps an exception thrown by the target method itself; it
            // is logged like the reflection failures, so a method that rejects its value does not
            // stop configuration.
            Log.v(TAG, "unable to set value " + "with metadata key " + key, e);
        }
    }

    /**
     * Calls single-parameter methods whose parameter is a boxed type or Object. A null nativeType
     * marks an Object parameter, which receives the stored value as is, null included.
     */
    private static void invokeObject(Bundle configure, Object object, Method method, String key, NativeType nativeType) {
        try {
            Object param;
            if (nativeType == null) {
                param  = configure.get(key);
                method.invoke(object, param);
            } else {
                switch (nativeType) {
                case INT:
                    // A null stored value throws NullPointerException at the conversion, which is
                    // caught and logged below, so the method is not called for that key.
                    Number num = (Number) configure.get(key);
                    method.invoke(object, num.intValue());
                    break;
                case SHORT:
                    num = (Number) configure.get(key);
                    method.invoke(object, num.shortValue());
                    break;
                case LONG:
                    num = (Number) configure.get(key);
                    method.invoke(object, num.longValue());
                    break;
                case BYTE:
                    num = (Number) configure.get(key);
                    method.invoke(object, num.byteValue());
                    break;
                case DOUBLE:
                    num = (Number) configure.get(key);
                    method.invoke(object, num.doubleValue());
                    break;
                case FLOAT:
                    num = (Number) configure.get(key);
                    method.invoke(object, num.floatValue());
                    break;
                case CHAR:
                    Object val = configure.get(key);
                    if (val != null && val instanceof Character) {
                        // As in setObject, a Character or Boolean of the wrong type is skipped
                        // without a call or a log entry.
                        method.invoke(object, (Character) val);
                    }
                    break;
                case BOOL:
                    val = configure.get(key);
                    if (val != null && val instanceof Boolean) {
                        method.invoke(object, (boolean) ((Boolean) val));
                    }
                    break;
                }
            }

        } catch (IllegalAccessException e) {
            Log.v(TAG, "unable to set value " + "with metadata key " + key, e);
        } catch (IllegalArgumentException e) {
            Log.v(TAG, "unable to set value " + "with metadata key " + key, e);
        } catch (NullPointerException e) {
            Log.v(TAG, "unable to set value " + "with metadata key " + key, e);
        } catch (ClassCastException e) {
            Log.v(TAG, "unable to set value " + "with metadata key " + key, e);
        } catch (InvocationTargetException e) {
            Log.v(TAG, "unable to set value " + "with metadata key " + key, e);
        }
    }

    /**
     * Used for Object fields: stores the raw Bundle value, null included, with no conversion.
     */
    private static void setObject(Bundle configure, Object object, Field field, String key) {
        Object val = configure.get(key);

        try {
            field.set(object, val);
        } catch (IllegalAccessException e) {
            Log.v(TAG, "unable to set value " + "with metadata key " + key, e);
        } catch (IllegalArgumentException e) {
            Log.v(TAG, "unable to set value " + "with metadata key " + key, e);
        } catch (NullPointerException e) {
            Log.v(TAG, "unable to set value " + "with metadata key " + key, e);
        } catch (ClassCastException e) {
            Log.v(TAG, "unable to set value " + "with metadata key " + key, e);
        }
    }

    protected static void setString(Bundle configure, Object object, Field field,
            String key) {
        try {
            // A non-String value fails this cast with ClassCastException, which is logged and
            // leaves the field unchanged; a null stored value sets the field to null.
            String val = (String) configure.get(key);
            field.set(object, val);
        } catch (IllegalAccessException e) {
            Log.v(TAG, "unable to set value " + "with metadata key " + key, e);
        } catch (IllegalArgumentException e) {
            Log.v(TAG, "unable to set value " + "with metadata key " + key, e);
        } catch (NullPointerException e) {
            Log.v(TAG, "unable to set value " + "with metadata key " + key, e);
        } catch (ClassCastException e) {
            Log.v(TAG, "unable to set value " + "with metadata key " + key, e);
        }
    }
}
