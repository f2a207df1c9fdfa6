/*
 * Wraps one feature type created through featureWithType. Two features are compared by the hash of
 * the type's name text, so instances with the same type are equal and hash alike as map or set
 * keys.
 */
package org.braranix.beonetremoteclient.product.control;

public class BCFeature
{
    private BCFeatureType type;

    static public BCFeature featureWithType(BCFeatureType type)
    {
        BCFeature feature = new BCFeature();
        feature.type = type;
        return feature;
    }

    public BCFeatureType getType()
    {
        return type;
    }

    public String name()
    {
        return BCFeatureTypes.stringFromType(type);
    }

    public String toString()
    {
        String retString =  super.toString();
        retString = retString + name();
        return retString;
    }

    public int hashCode()
    {
        // A null type formats as the text "null", so hashing still works when no type was set.
        String keyStr = String.format("%s", type);
        return keyStr.hashCode();
    }

    public boolean equals(Object o)
    {
        if (o instanceof BCFeature)
            return hashCode() == o.hashCode();
        return false;
    }
}
