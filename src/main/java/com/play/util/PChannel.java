/*
 * Holds a channel name as a shared string constant.
 */
package com.play.util;

public class PChannel {
    public static final String TAG_OPPO = "oppo";
}
