/*
 * Immutable holder of three strings (id, text, category), set once in the constructor and read
 * through package-private getters.
 */
package com.pelvara;

public class ItemClass {
    private final String stId;
    private final String stText;
    private final String stCat;

    ItemClass(String stId, String stText, String stCat) {
        this.stId = stId;
        this.stText = stText;
        this.stCat = stCat;
    }

    String getStId() {
        return stId;
    }

    String getStText() {
        return stText;
    }

    String getStCat() {
        return stCat;
    }
}
