/*
 * Stand-in for the order server behind AvenuesVar.rsaKeyUrl, a billing service that can't be had
 * here. A JDK HttpServer on this machine answers each POST with
 * "STATUS: <access code> <order id> <key>", the key being the Base64 X.509 public key of an RSA
 * key pair it makes itself, and a new order id for each request. It never reports a payment.
 * A run points checkout at it with: AvenuesVar.rsaKeyUrl = OrderServer.start().url();
 */
package drarorel.avenues.stub;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.util.Base64;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class OrderServer {

	private final HttpServer server;
	private final KeyPair keys;
	private final AtomicInteger orders = new AtomicInteger(1000);
	public final String accessCode = UUID.randomUUID().toString().replace("-", "").substring(0, 16).toUpperCase();

	private OrderServer() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(2048);
		keys = generator.generateKeyPair();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/GetRSA", exchange -> {
			exchange.getRequestBody().readAllBytes();
			if (!exchange.getRequestMethod().equals("POST")) {
				exchange.sendResponseHeaders(405, -1);
				exchange.close();
				return;
			}
			String key = Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
			byte[] answer = ("STATUS: " + accessCode + " " + orders.incrementAndGet() + " " + key).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, answer.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(answer);
			}
		});
		server.start();
	}

	public static OrderServer start() throws Exception {
		return new OrderServer();
	}

	public String url() {
		return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/GetRSA";
	}

	/** The order id of the latest answer. */
	public int lastOrderId() {
		return orders.get();
	}

	/** Decrypts what checkout encrypted with the public key it was given. */
	public PrivateKey privateKey() {
		return keys.getPrivate();
	}

	public void stop() {
		server.stop(0);
	}
}
