/*
 * Starts ExampleServer on a free port and drives it with an HTTP client that keeps cookies. The
 * order of the requests matters: /me is asked for both before and after the login.
 */
package talvalin.example;

import org.junit.Test;

import java.net.CookieManager;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import static org.junit.Assert.assertEquals;

public class ExampleServerTest {

    @Test
    public void servesReadsAndKeepsALoginByItsCookie() throws Exception {
        int port;
        // Binding port 0 makes the system choose a free port. The socket is closed so the server
        // can bind that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // main returns once the component has started, and the server keeps running for the rest
        // of the test.
        ExampleServer.main(new String[] {String.valueOf(port)});
        // The CookieManager keeps the session cookie that /login sets, which lets the later /me
        // request see alice.
        HttpClient client = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();
        String base = "http://localhost:" + port;
        assertEquals("401 {\"message\":\"Nobody is logged in\"}", send(client, "GET", base + "/me"));
        assertEquals("200 42", send(client, "GET", base + "/read/int?value=42"));
        // Without the "value" parameter the int reader fails with 400, and the message names the
        // parameter.
        assertEquals("400 {\"message\":\"Missing value value\"}", send(client, "GET", base + "/read/int"));
        assertEquals("200 ", send(client, "POST", base + "/login?name=alice"));
        assertEquals("200 {\"name\":\"alice\"}", send(client, "GET", base + "/me"));
    }

    private static String send(HttpClient client, String method, String uri) throws Exception {
        // Every method is sent with an empty body, POST included. The result joins the status code
        // and the body with one space, for example "200 42".
        HttpResponse<String> response = client.send(HttpRequest.newBuilder(URI.create(uri))
                .method(method, HttpRequest.BodyPublishers.noBody()).build(), HttpResponse.BodyHandlers.ofString());
        return response.statusCode() + " " + response.body();
    }
}
