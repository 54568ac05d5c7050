/*
 * Wraps a Spring ClientHttpResponse so its body can be read more than once. Status and headers
 * come straight from the wrapped response, while the body is buffered in memory.
 */
package com.drabenex.preguntados.datasource;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.client.ClientHttpResponse;
import org.springframework.util.FileCopyUtils;

public class BufferingClientHttpResponseWrapper implements ClientHttpResponse {

    private ClientHttpResponse delegate;
    /**
     * Null until the first getBody call, then the whole body as bytes.
     */
    private byte[] cachedBody;

    public BufferingClientHttpResponseWrapper(ClientHttpResponse delegate) {
        this.delegate = delegate;
    }

    @Override
    public HttpStatus getStatusCode() throws IOException {
        return delegate.getStatusCode();
    }

    @Override
    public int getRawStatusCode() throws IOException {
        return delegate.getRawStatusCode();
    }

    @Override
    public String getStatusText() throws IOException {
        return delegate.getStatusText();
    }

    @Override
    public HttpHeaders getHeaders() {
        return delegate.getHeaders();
    }

    @Override
    public InputStream getBody() throws IOException {
        if (cachedBody == null) {
            // Reads the wrapped body to the end once; FileCopyUtils closes that stream afterwards,
            // so later calls never touch it again.
            cachedBody = FileCopyUtils.copyToByteArray(delegate.getBody());
        }
        // Each call gets a fresh stream over the cached bytes, starting at position zero.
        return new ByteArrayInputStream(cachedBody);
    }

    @Override
    public void close() {
        delegate.close();
    }
}
