/*
 * A minimal HTTP server for tests. A daemon thread accepts one connection at a time on a loopback
 * socket, reads the request line, skips the headers, records the line and answers from the bodies
 * map. Tests create it with their path-to-body map, point the REST client at url(), and close it
 * afterwards, which also ends the serving loop.
 */
package com.drabenex.preguntados.questionsfactory;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The game's server for the question factory's tests: a loopback port of this machine that answers each request whose
 * line contains one of the given path parts with its JSON body (the longest part that matches; 404 when none does), and
 * keeps the request lines.
 */
public final class FactoryServer implements Closeable {

    /**
     * The factory settings body that the panel and translate tests map to "/factory/settings".
     */
    public static final String SETTINGS = "{\"question_max_size\":120,\"question_min_size\":10,\"answers_max_size\":40,"
            + "\"answers_min_size\":1,\"categories\":[\"SPORTS\"],\"enabled_countries_per_language\":{\"EN\":[\"US\"]},"
            + "\"translation\":{\"enabled_source_languages\":[\"EN\",\"ES\"],\"enabled_target_languages\":[\"EN\",\"ES\"],"
            + "\"recommended_language\":\"ES\"}}";

    private final Map<String, String> bodies;
    private final ServerSocket socket;
    /**
     * Written by the serving thread and read by test threads, hence a copy-on-write list; the
     * entry is null when a client closes before sending a line.
     */
    public final List<String> requests = new CopyOnWriteArrayList<>();

    public FactoryServer(Map<String, String> bodies) throws IOException {
        this.bodies = bodies;
        // Port 0 makes the system choose a free port, and url() reads it back; 8 is the backlog of
        // queued connections.
        socket = new ServerSocket(0, 8, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this::serve);
        // As a daemon, the thread does not keep the JVM running if a test never calls close.
        thread.setDaemon(true);
        thread.start();
    }

    public String url() {
        return "http://127.0.0.1:" + socket.getLocalPort();
    }

    private void serve() {
        while (!socket.isClosed()) {
            try (Socket client = socket.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
                String requestLine = in.readLine();
                // Reading up to the blank line consumes the whole request head before the answer
                // is written; any request body is left unread.
                for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                    // the headers are not read
                }
                requests.add(requestLine);
                String body = null;
                String matched = "";
                for (Map.Entry<String, String> entry : bodies.entrySet()) {
                    // the longest path part that the request names wins (".../stats" and ".../stats/questions")
                    if (requestLine != null && requestLine.contains(entry.getKey()) && entry.getKey().length() > matched.length()) {
                        matched = entry.getKey();
                        body = entry.getValue();
                    }
                }
                // With no match, the body is empty and the status is 404, still with
                // Content-Length 0, so the client gets a complete response.
                byte[] bytes = (body == null ? "" : body).getBytes(StandardCharsets.UTF_8);
                OutputStream out = client.getOutputStream();
                // "Connection: close" matches the try-with-resources block, which closes the
                // client socket after each answer.
                out.write(((body == null ? "HTTP/1.1 404 Not Found" : "HTTP/1.1 200 OK")
                        + "\r\nContent-Type: application/json\r\nContent-Length: " + bytes.length
                        + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                out.write(bytes);
                out.flush();
            } catch (IOException closed) {
                // accept throws once close() has shut the socket, and that ends the thread; an IO
                // error on any single connection also leaves the loop.
                return;
            }
        }
    }

    @Override
    public void close() throws IOException {
        // Closing the socket makes the pending accept fail, which stops the serving thread.
        socket.close();
    }
}
