/*
 * Holds a single shared SentinelValue created with the name NULL and 0.
 */
package app.util;

import symbols.SentinelValue;

public abstract class NullSentinelHolder {
    public static final SentinelValue nullSentinel = new SentinelValue("NULL", 0);
}
