/*
 * Stand-in for ksoap2-android's SoapPrimitive (no registry here serves ksoap2-android): the text of a
 * SOAP result element.
 */
package org.ksoap2.serialization;

public class SoapPrimitive {
    private final String value;

    SoapPrimitive(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
