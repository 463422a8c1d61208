/*
 * Holds two strings exposed only through getters; no code here assigns them, so both stay null.
 */
package de.elmenex.messeapp.core;

public class StringPair {

    private String first;
    private String second;

    public StringPair(){

    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }
}
