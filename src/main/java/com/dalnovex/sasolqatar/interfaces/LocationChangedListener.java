/*
 * Declares an empty interface; implementers take on no methods.
 */
package com.dalnovex.sasolqatar.interfaces;

public interface LocationChangedListener {
}
