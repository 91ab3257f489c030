/*
 * Stand-in for the online lookup server that Utils.GetKeyWords and Utils.GetWordDescription ask.
 * It serves the app's own series database: search/KEYWORD answers a JSON array of the rows whose
 * sequence contains KEYWORD, word/ID the row with that id, or 404.
 * Run: LookupServer PORT DATABASE_FILE
 */
package com.qualelia.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class LookupServer {
    static final String[] COLUMNS = {"_id", "_sequence", "_smallexpr", "_explanation", "_nextnumber", "_operands"};

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), args[1]);
    }

    public static HttpServer start(int port, String databaseFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        String url = "jdbc:sqlite:" + databaseFile;
        server.createContext("/search/", exchange -> answer(exchange, url, "_sequence LIKE ?", false));
        server.createContext("/word/", exchange -> answer(exchange, url, "_id = ?", true));
        server.start();
        return server;
    }

    static void answer(HttpExchange exchange, String url, String where, boolean oneRow) throws IOException {
        String key = exchange.getRequestURI().getPath().substring(exchange.getHttpContext().getPath().length());
        StringBuilder rows = new StringBuilder();
        try (Connection db = DriverManager.getConnection(url);
             PreparedStatement query = db.prepareStatement(
                     "SELECT " + String.join(", ", COLUMNS) + " FROM series WHERE " + where)) {
            query.setString(1, oneRow ? key : "%" + key + "%");
            ResultSet result = query.executeQuery();
            while (result.next()) {
                rows.append(rows.length() == 0 ? "{" : ",{");
                for (int i = 0; i < COLUMNS.length; i++) {
                    rows.append(i == 0 ? "" : ",").append(quote(COLUMNS[i])).append(':').append(quote(result.getString(i + 1)));
                }
                rows.append('}');
            }
        } catch (SQLException e) {
            throw new IOException(e);
        }
        byte[] body = (oneRow ? rows.toString() : "[" + rows + "]").getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(body.length == 0 ? 404 : 200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static String quote(String text) {
        StringBuilder json = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            json.append(c == '"' || c == '\\' ? "\\" + c : c < ' ' ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        }
        return json.append('"').toString();
    }
}
