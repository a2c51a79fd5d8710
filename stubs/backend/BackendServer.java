/*
 * Stand-in for the app's backend (the app list, the house ads, the banners and icons, and the
 * push-token store), which can't be had here. It serves a data folder on 127.0.0.1 port 80;
 * stubs/hosts brings the code's *.example hosts to it.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;

public class BackendServer {

    /**
     * GET answers the file at the request's path under the folder, 404 where there is none. POST
     * appends the posted form fields, as one JSON object a line, to the file at that path and
     * answers them.
     */
    public static HttpServer start(final File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                File file = new File(folder, exchange.getRequestURI().getPath());
                byte[] answer;
                int code = 200;
                if (exchange.getRequestMethod().equals("POST")) {
                    JSONObject stored = new JSONObject();
                    try {
                        for (String pair : new String(readAll(exchange.getRequestBody()), "UTF-8").split("&")) {
                            String[] parts = pair.split("=", 2);
                            if (parts.length == 2) {
                                stored.put(URLDecoder.decode(parts[0], "UTF-8"), URLDecoder.decode(parts[1], "UTF-8"));
                            }
                        }
                        file.getParentFile().mkdirs();
                        FileWriter writer = new FileWriter(file, true);
                        writer.write(stored + "\n");
                        writer.close();
                        answer = new JSONObject().put("status", "stored").put("stored", stored).toString().getBytes("UTF-8");
                    } catch (Exception e) {
                        throw new IOException(e);
                    }
                } else if (file.isFile()) {
                    answer = Files.readAllBytes(file.toPath());
                } else {
                    code = 404;
                    answer = "not found".getBytes("UTF-8");
                }
                exchange.sendResponseHeaders(code, answer.length);
                OutputStream out = exchange.getResponseBody();
                out.write(answer);
                out.close();
            }
        });
        server.start();
        return server;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }
}
