/*
 * Declares no fields or methods, so instances carry no state and have no behaviour.
 */
package com.jalnelor.caricons;

public final class EmptyHolder {
}
