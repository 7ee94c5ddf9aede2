/*
 * Stand-in for ksoap2-android's SoapObject (no registry here serves ksoap2-android), written from the
 * app's calls alone: the operation of a SOAP request and its parameters, in the order they are added.
 */
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {
    final String namespace;
    final String name;
    final List<String[]> properties = new ArrayList<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public SoapObject addProperty(String name, Object value) {
        properties.add(new String[] {name, String.valueOf(value)});
        return this;
    }
}
