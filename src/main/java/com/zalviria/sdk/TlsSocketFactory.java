/*
 * Wraps the socket factory of a TLS SSLContext and routes every createSocket variant through
 * enableTls, so each SSL socket it returns has only TLSv1.1 and TLSv1.2 enabled. Cipher-suite
 * queries go straight to the wrapped factory. HttpClient puts a new instance on each of its HTTPS
 * connections.
 */
package com.zalviria.sdk;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public final class TlsSocketFactory extends SSLSocketFactory {

    private SSLSocketFactory delegate;

    public TlsSocketFactory() throws KeyManagementException, NoSuchAlgorithmException {
        SSLContext context = SSLContext.getInstance("TLS");
        // Null key managers, trust managers and random source make the context use the platform
        // defaults, so server certificates are checked against the default trust store.
        context.init(null, null, null);
        this.delegate = context.getSocketFactory();
    }

    @Override
    public final String[] getDefaultCipherSuites() {
        return this.delegate.getDefaultCipherSuites();
    }

    @Override
    public final String[] getSupportedCipherSuites() {
        return this.delegate.getSupportedCipherSuites();
    }

    @Override
    public final Socket createSocket() throws IOException {
        return enableTls(this.delegate.createSocket());
    }

    @Override
    public final Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        return enableTls(this.delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public final Socket createSocket(String host, int port) throws IOException {
        return enableTls(this.delegate.createSocket(host, port));
    }

    @Override
    public final Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return enableTls(this.delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public final Socket createSocket(InetAddress host, int port) throws IOException {
        return enableTls(this.delegate.createSocket(host, port));
    }

    @Override
    public final Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTls(this.delegate.createSocket(address, port, localAddress, localPort));
    }

    /**
     * Null and sockets that are not SSLSocket pass through unchanged; setEnabledProtocols throws
     * IllegalArgumentException if the platform lacks one of the listed protocols, which makes
     * socket creation fail.
     */
    private static Socket enableTls(Socket socket) {
        if (socket != null && (socket instanceof SSLSocket)) {
            SSLSocket sslSocket = (SSLSocket)socket;
            sslSocket.setEnabledProtocols(new String[] {"TLSv1.1", "TLSv1.2"});
        }
        return socket;
    }
}
