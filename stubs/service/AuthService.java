/*
 * Stand-in for the sign-in and registration server, which can't be had here.
 * Start: java stubs/service/AuthService.java <port> <users file>. It listens on 127.0.0.1 and reads
 * users from lines "username,password,email". It answers the SOAP-style XML that the app sends:
 * LoginAuth (the password comes Base64-encoded) and UserRegistrationDetails (records the device id
 * of the user whose email it is).
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

public class AuthService {
	private static final Map<String, String> devices = new ConcurrentHashMap<>();

	public static void main(String[] args) throws Exception {
		Path users = Path.of(args[1]);
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
		server.createContext("/", exchange -> {
			try {
				answer(exchange, users);
			} catch (Exception e) {
				e.printStackTrace();
				exchange.sendResponseHeaders(500, -1);
			}
			exchange.close();
		});
		server.start();
		System.out.println("AuthService listening on 127.0.0.1:" + server.getAddress().getPort());
	}

	private static void answer(HttpExchange exchange, Path users) throws Exception {
		Document request = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(exchange.getRequestBody());
		String action, result;
		if (request.getElementsByTagName("LoginAuth").getLength() > 0) {
			action = "LoginAuth";
			String[] user = find(users, 0, text(request, "UserName"));
			String password = new String(Base64.getMimeDecoder().decode(text(request, "Password")), StandardCharsets.UTF_8);
			result = user != null && user[1].equals(password) ? "Authentication Successful" : "Invalid Username or Password";
		} else if (request.getElementsByTagName("UserRegistrationDetails").getLength() > 0) {
			action = "UserRegistrationDetails";
			String[] user = find(users, 2, text(request, "Email"));
			if (user != null) {
				devices.put(user[0], text(request, "DeviceId"));
				System.out.println("Registered device " + devices.get(user[0]) + " for " + user[0]);
			}
			result = user != null ? "true" : "Email address not registered";
		} else {
			exchange.sendResponseHeaders(404, -1);
			return;
		}
		byte[] body = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
				+ "<" + action + "Response xmlns=\"http://tempuri.org/\"><" + action + "Result>" + result
				+ "</" + action + "Result></" + action + "Response></soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static String text(Document request, String name) {
		return request.getElementsByTagName(name).item(0).getTextContent();
	}

	// The user whose field at index equals value (emails compared without case), or null.
	private static String[] find(Path users, int index, String value) throws Exception {
		for (String line : Files.readAllLines(users)) {
			String[] user = line.trim().split(",");
			if (user.length == 3 && (index == 2 ? user[2].equalsIgnoreCase(value) : user[index].equals(value))) {
				return user;
			}
		}
		return null;
	}
}
