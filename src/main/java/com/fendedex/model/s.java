package com.fendedex.model;

/**
 * Callback of the Bluetooth device search. The back icon reports a(false, true).
 */
public interface s {

    void a(boolean paired, boolean cancelled);
}
