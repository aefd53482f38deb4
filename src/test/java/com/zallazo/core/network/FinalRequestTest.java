/*
 * Before each test, starts a local HTTP server that records each request's X-Token header and
 * body, then sends a request through FinalRequest, waits for the server to record it, and checks
 * the recorded text.
 */
package com.zallazo.core.network;

import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.tsy.welfare.TestSupport;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * FinalRequest's requests, as a server on this machine gets them.
 */
@RunWith(RobolectricTestRunner.class)
public class FinalRequestTest {

    private HttpServer server;
    private String url;
    /** The X-Token header and the body of each request the server got. */
    private final List<String> got = Collections.synchronizedList(new ArrayList<String>());

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; the real port is read back once the server has
        // started, to build url.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = new byte[64 * 1024];
            int length = 0;
            // Reads until the stream ends or the 64 KiB buffer is full, because then the length
            // asked for is 0 and read returns 0; anything past 64 KiB is not recorded.
            for (int n; (n = exchange.getRequestBody().read(body, length, body.length - length)) > 0; ) {
                length += n;
            }
            // A request without X-Token is recorded with the prefix "null ", because getFirst
            // gives null and the concatenation turns it into text.
            got.add(exchange.getRequestHeaders().getFirst("X-Token") + " " + new String(body, 0, length, StandardCharsets.UTF_8));
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("{}".getBytes(StandardCharsets.UTF_8));
            exchange.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void getWithHeadersAndNoParametersSendsTheHeaders() throws Exception {
        List<String[]> headers = new ArrayList<>();
        headers.add(new String[]{"X-Token", "t1"});
        FinalRequest.get(null, "get", url, headers, null, null);
        TestSupport.waitUntil(() -> got.size() == 1);
        assertTrue(got.get(0), got.get(0).startsWith("t1 "));
    }

    @Test
    public void postSendsNumberValues() throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("count", 5);
        FinalRequest.post(null, "post", url, params, null);
        TestSupport.waitUntil(() -> got.size() == 1);
        // (?s) lets . cross line breaks; the pattern wants a multipart part named count whose
        // value, after the blank line ending its headers, is 5, so the Integer goes out as its
        // decimal digits.
        assertTrue(got.get(0), got.get(0).matches("(?s).*name=\"count\".*?\r\n\r\n5\r\n.*"));
    }
}
