/*
 * Stand-in for ksoap2-android's HttpTransportSE (no registry here serves ksoap2-android), written from
 * the app's calls alone: POSTs the envelope over HTTP (java.net, so the JVM's proxy settings apply)
 * and reads the answer into it. An HTTP error, a SOAP fault or a timeout is thrown as an IOException.
 */
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.ksoap2.serialization.SoapSerializationEnvelope;

public class HttpTransportSE {
    private final String url;
    private final int timeout;

    public HttpTransportSE(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    public void call(String soapAction, SoapSerializationEnvelope envelope) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
        connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(envelope.toXml().getBytes(StandardCharsets.UTF_8));
        }
        try {
            int status = connection.getResponseCode();
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (status != HttpURLConnection.HTTP_OK) {
                if (in != null) {
                    envelope.parse(in);
                }
                throw new IOException("HTTP " + status + " from " + url);
            }
            envelope.parse(in);
        } finally {
            connection.disconnect();
        }
    }
}
