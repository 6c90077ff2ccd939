package com.fendedex.model;

class c {

    /** A device name can be shown when it is neither null nor blank. */
    static boolean a(String name) {
        return name != null && !name.trim().isEmpty();
    }
}
