/*
 * Empty marker type for values used as content keys.
 */
package com.telmeno.core.contentsdk;

public interface Identifiable {}
