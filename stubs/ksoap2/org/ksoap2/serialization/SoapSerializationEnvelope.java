/*
 * Stand-in for ksoap2-android's SoapSerializationEnvelope (no registry here serves ksoap2-android),
 * written from the app's calls alone. It writes SOAP 1.1 envelopes (the app asks for version 110 only)
 * and reads the answer's result element; a SOAP fault in the answer is thrown as an IOException.
 */
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SoapSerializationEnvelope {
    private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    /** .NET style: the parameters are qualified with the operation's namespace. */
    public boolean dotNet;
    private SoapObject request;
    private SoapPrimitive response;

    /**
     * The version argument is ignored and SOAP 1.1 is always written, unlike ksoap2-android, whose
     * envelope takes its SOAP namespaces from this version.
     */
    public SoapSerializationEnvelope(int version) {
    }

    public void setOutputSoapObject(SoapObject request) {
        this.request = request;
    }

    public Object getResponse() {
        return response;
    }

    public String toXml() {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"")
                .append(ENV).append("\"><soap:Body>");
        String tag = dotNet ? request.name : "n0:" + request.name;
        xml.append('<').append(tag).append(dotNet ? " xmlns=\"" : " xmlns:n0=\"").append(escape(request.namespace)).append("\">");
        for (String[] property : request.properties) {
            xml.append('<').append(property[0]).append('>').append(escape(property[1])).append("</").append(property[0]).append('>');
        }
        return xml.append("</").append(tag).append("></soap:Body></soap:Envelope>").toString();
    }

    public void parse(InputStream in) throws IOException {
        Element answer;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Node body = factory.newDocumentBuilder().parse(in).getElementsByTagNameNS(ENV, "Body").item(0);
            answer = firstElement(body);
        } catch (Exception e) {
            throw new IOException("Not a SOAP answer: " + e, e);
        }
        if ("Fault".equals(answer.getLocalName())) {
            throw new IOException("SOAP fault: " + answer.getTextContent().trim());
        }
        Element result = firstElement(answer);
        response = result == null ? null : new SoapPrimitive(result.getTextContent());
    }

    private static Element firstElement(Node parent) {
        for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element) {
                return (Element) child;
            }
        }
        return null;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
