package standin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Stand-in for the web servers the app reaches from Java code (they cannot be had here): the
 * translate_tts server, the STJ site's PDF and the web search. It is a local HTTP proxy on the
 * loopback address; start() points the JVM's http.proxyHost/http.proxyPort and
 * https.proxyHost/https.proxyPort at it and makes https connections trust its certificate, so the
 * app's URLConnection calls reach it with no line changed. It answers
 * <ul>
 * <li>http://translate.google.com/translate_tts?...&amp;q=TEXT with a sound made from TEXT
 * (SpeechSound), as audio/wav;</li>
 * <li>https://br.bing.com/search?q=QUERY with a results page over the pages given by addPage
 * (SearchIndex);</li>
 * <li>any address given by serveFile or addPage with that file or page;</li>
 * <li>anything else with 404 Not Found.</li>
 * </ul>
 * After stop() the settings still point at the closed port, so connections are refused as
 * without a network.
 */
public final class WebStandIn {

    private final ServerSocket server;
    private final Thread accepter;
    private final SSLSocketFactory tls;
    private final SearchIndex search = new SearchIndex();
    private final Map<String, File> files = new ConcurrentHashMap<String, File>();
    private final Map<String, String> pages = new ConcurrentHashMap<String, String>();
    private volatile boolean upstreamDown;

    private WebStandIn(SSLSocketFactory tls) throws IOException {
        this.tls = tls;
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        accepter = new Thread(this::accept, "web-standin");
        accepter.setDaemon(true);
        accepter.start();
    }

    /** Starts the stand-in and points the JVM's proxy and trust settings at it. */
    public static WebStandIn start() throws IOException {
        StandInTls certificate = new StandInTls();
        WebStandIn standIn = new WebStandIn(certificate.serverSockets());
        String host = standIn.server.getInetAddress().getHostAddress();
        String port = Integer.toString(standIn.server.getLocalPort());
        System.setProperty("http.proxyHost", host);
        System.setProperty("http.proxyPort", port);
        System.setProperty("https.proxyHost", host);
        System.setProperty("https.proxyPort", port);
        certificate.trustInThisJvm();
        return standIn;
    }

    /** Closes the stand-in; once it returns, connections are refused. */
    public void stop() {
        try {
            server.close();
            // The socket is only closed for good once the thread waiting in accept() has left it.
            accepter.join();
        } catch (IOException | InterruptedException e) {
            System.err.println("web stand-in: " + e);
        }
    }

    /** Serves the file at the address (read when asked for; 404 while it does not exist). */
    public void serveFile(String url, File file) {
        files.put(url, file);
    }

    /** Serves the page at the address and lets the web search find it. */
    public void addPage(String url, String title, String html) {
        pages.put(url, html);
        search.add(url, title, html);
    }

    /**
     * While down, every request is answered 502 Bad Gateway, as by a proxy with no way out: a
     * failed download or search.
     */
    public void setUpstreamDown(boolean down) {
        upstreamDown = down;
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket client = server.accept();
                if (server.isClosed()) {
                    client.close();
                    return;
                }
                Thread worker = new Thread(() -> serve(client), "web-standin-request");
                worker.setDaemon(true);
                worker.start();
            } catch (IOException closed) {
                return;
            }
        }
    }

    private void serve(Socket client) {
        try (Socket socket = client) {
            String[] head = readHead(socket.getInputStream());
            if (head.length == 0) {
                return;
            }
            String[] request = requestLine(head[0]);
            if (request[0].equals("CONNECT")) {
                String host = request[1].replaceFirst(":443$", "");
                // Only the hosts in StandInTls.HOSTS can be tunnelled, and every other CONNECT
                // gets 502, whereas a real proxy opens a tunnel to any reachable host.
                if (upstreamDown || !Arrays.asList(StandInTls.HOSTS).contains(host)) {
                    respond(socket.getOutputStream(), false, 502, "Bad Gateway", "text/plain", new byte[0]);
                    return;
                }
                socket.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                try (SSLSocket tunnel = (SSLSocket) tls.createSocket(socket, host, 443, false)) {
                    tunnel.setUseClientMode(false);
                    // Only the first request inside the tunnel is answered before both sockets
                    // close, whereas a real HTTPS server can take further requests on the same
                    // connection.
                    String[] inner = readHead(tunnel.getInputStream());
                    if (inner.length > 0) {
                        String[] line = requestLine(inner[0]);
                        answer(tunnel.getOutputStream(), line[0], "https://" + host + line[1]);
                    }
                }
            } else {
                answer(socket.getOutputStream(), request[0], request[1]);
            }
        } catch (IOException | RuntimeException e) {
            System.err.println("web stand-in: " + e);
        }
    }

    /** The request line and header lines, up to the blank line (read byte by byte, so nothing after it is taken). */
    private static String[] readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int last4 = 0;
        int b;
        while ((b = in.read()) != -1) {
            head.write(b);
            last4 = (last4 << 8) | b;
            if (last4 == 0x0D0A0D0A) {
                return head.toString(StandardCharsets.UTF_8).trim().split("\r\n");
            }
        }
        return new String[0];
    }

    /** The method and the address of a request line ("GET http://host/path?query HTTP/1.1"). */
    private static String[] requestLine(String line) {
        return new String[] { line.substring(0, line.indexOf(' ')),
                line.substring(line.indexOf(' ') + 1, line.lastIndexOf(' ')) };
    }

    private void answer(OutputStream out, String method, String url) throws IOException {
        boolean body = !method.equals("HEAD");
        if (upstreamDown) {
            respond(out, body, 502, "Bad Gateway", "text/plain", new byte[0]);
            return;
        }
        // scheme://host[:port]/path?query, taken apart by hand: the query may hold any text typed.
        String rest = url.substring(url.indexOf("://") + 3);
        int end = rest.indexOf('?') < 0 ? rest.length() : rest.indexOf('?');
        String path = rest.substring(0, end).replaceFirst(":\\d+(?=/|$)", "");
        String query = end < rest.length() ? rest.substring(end + 1) : "";
        File file = files.get(url);
        String page = pages.get(url);
        if (file != null && file.isFile()) {
            String type = URLConnection.guessContentTypeFromName(file.getName());
            respond(out, body, 200, "OK", type == null ? "application/octet-stream" : type, Files.readAllBytes(file.toPath()));
        } else if (page != null) {
            respond(out, body, 200, "OK", "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("translate.google.com/translate_tts") && !parameter(query, "q").isBlank()) {
            respond(out, body, 200, "OK", "audio/wav", SpeechSound.wav(parameter(query, "q")));
        } else if (path.equals("br.bing.com/search")) {
            byte[] results = search.resultsPage(parameter(query, "q")).getBytes(StandardCharsets.UTF_8);
            respond(out, body, 200, "OK", "text/html; charset=utf-8", results);
        } else {
            respond(out, body, 404, "Not Found", "text/plain", ("Not found: " + url).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A query parameter, decoded ("+" and %XX; raw UTF-8 characters kept), or "" when absent. */
    private static String parameter(String query, String name) {
        for (String pair : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                String value = pair.substring(name.length() + 1);
                try {
                    return URLDecoder.decode(value, StandardCharsets.UTF_8);
                } catch (IllegalArgumentException strayPercent) {
                    return value.replace('+', ' ');
                }
            }
        }
        return "";
    }

    private static void respond(OutputStream out, boolean body, int status, String reason, String type, byte[] content)
            throws IOException {
        // Every answer closes the connection, so each request needs a new one, whereas HTTP/1.1
        // servers usually keep connections alive; bodies are never chunked or compressed.
        String head = "HTTP/1.1 " + status + " " + reason + "\r\nContent-Type: " + type + "\r\nContent-Length: "
                + content.length + "\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.US_ASCII));
        if (body) {
            out.write(content);
        }
        out.flush();
    }
}
