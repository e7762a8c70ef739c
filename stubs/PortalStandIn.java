package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * STAND-IN, not the real servers: a small plain replacement for the game portal and the partner
 * sign-in servers that Login_check and MyWebviewActivity call, on 127.0.0.1. It keeps the
 * accounts that sign in, in memory, and answers each endpoint from the request in the formats
 * that Login_check parses. Run alone: java stubs/PortalStandIn.java PORT [--version V --act A --url U]
 */
public class PortalStandIn {
	// The protocol framing, as Login_check's isJuly_DEV branch writes it.
	static final String[] FRAMING = { "sd_srv", "<@FT V1.0 HD:%@@$>%##<!FT>", "sd_cmd", "%@@", "sd_dta", "%##", "sd_cli", "@@" };
	static final String LOGIN = "/ChannelLogin/Mobile_Login.asp";

	static class Account {
		String uid, acc, authKey, time, key, loginKey = "";
	}

	private final HttpServer server;
	private final String versionInfo;
	private final SecureRandom random = new SecureRandom();
	private final Map<String, Account> byUid = new HashMap<>();
	private final Map<String, Account> byName = new HashMap<>();

	/** Starts on port (0 for any free one); version, act and url, when given, are a newer version. */
	public PortalStandIn(int port, String version, String act, String url) throws IOException {
		versionInfo = version == null ? "" : "&NowVersion=" + version + "&DownloadURL=" + url + "&Act=" + act;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** The base address, ending in a slash. */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		Map<String, String> opt = new HashMap<>();
		for (int i = 1; i + 1 < args.length; i += 2) {
			opt.put(args[i], args[i + 1]);
		}
		PortalStandIn stub = new PortalStandIn(Integer.parseInt(args[0]), opt.get("--version"), opt.get("--act"), opt.get("--url"));
		System.out.println("portal stand-in on " + stub.url());
	}

	private synchronized void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		Map<String, String> q = params(ex.getRequestURI().getRawQuery());
		String body;
		if (path.equals("/")) {
			body = "OK";
		} else if (path.equals(LOGIN) && ex.getRequestMethod().equals("POST")) {
			Map<String, String> form = params(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			String name = form.getOrDefault("account", "").trim();
			if (name.isEmpty()) {
				body = form(q.get("SID"), "Enter an account.");
			} else {
				Account a = signIn(name, "1".equals(form.get("auto")));
				ex.getResponseHeaders().set("Location", url() + "ChannelLogin/Mobile_LoginOK.asp?UID=" + a.uid
						+ "&Acc=" + URLEncoder.encode(a.acc, StandardCharsets.UTF_8) + "&AuthKey=" + a.authKey
						+ "&T=" + a.time + "&Key=" + a.key + "&LoginKey=" + a.loginKey
						+ "&sip=127.0.0.1&sport=" + port() + framing());
				ex.sendResponseHeaders(302, -1);
				ex.close();
				return;
			}
		} else if (path.equals(LOGIN)) {
			body = form(q.get("SID"), "");
		} else if (path.equals("/ChannelLogin/Mobile_AutoLogin.asp") || path.endsWith("GetGameInfo.asp")) {
			body = gameInfo(byUid.get(q.get("UID")));
		} else if (path.equals("/Partner/Login.asp") || path.equals("/ChannelLogin/AndroidTV_Login.asp")
				|| path.equals("/AA/Login.asp")) {
			String device = q.get("MUID") + "/" + q.get("Device");
			boolean isNew = !byName.containsKey(device);
			Account a = signIn(device, false);
			body = "Err=0&ErrInfo=&UID=" + a.uid + "&Account=" + a.acc + "&NewAcc=" + (isNew ? 1 : 0) + "&KPoint=0";
		} else {
			ex.sendResponseHeaders(404, -1);
			ex.close();
			return;
		}
		byte[] out = body.getBytes(StandardCharsets.UTF_8);
		ex.sendResponseHeaders(200, out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	/** Registers the account, or renews the keys of a known one. */
	private Account signIn(String name, boolean auto) {
		Account a = byName.get(name);
		if (a == null) {
			a = new Account();
			a.uid = String.valueOf(1000 + byName.size());
			a.acc = name;
			byName.put(name, a);
			byUid.put(a.uid, a);
		}
		a.authKey = hex();
		a.time = String.valueOf(System.currentTimeMillis() / 60000);
		a.key = hex();
		a.loginKey = auto ? hex() : "";
		return a;
	}

	/** The AutoLogin answer; Err=1 with empty values for an unknown UID. */
	private String gameInfo(Account a) {
		if (a == null) {
			return "Err=1&UID=&Acc=&AuthKey=&T=&Key=&sip=&sport=&sd_srv=&sd_cmd=&sd_dta=&sd_cli=";
		}
		return "Err=0&UID=" + a.uid + "&Acc=" + a.acc + "&AuthKey=" + a.authKey + "&T=" + a.time + "&Key=" + a.key
				+ "&sip=127.0.0.1&sport=" + port() + framing() + versionInfo;
	}

	private String form(String sid, String message) {
		return "<html><body><p>" + message + "</p><form method=\"post\" action=\"" + LOGIN + "?SID=" + sid + "\">"
				+ "Account <input name=\"account\"> Password <input name=\"password\" type=\"password\">"
				+ " <input name=\"auto\" type=\"checkbox\" value=\"1\"> Auto login"
				+ " <input type=\"submit\" value=\"Login\"></form></body></html>";
	}

	/** The framing keys and values, as they are, bare % markers included. */
	private static String framing() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < FRAMING.length; i += 2) {
			sb.append('&').append(FRAMING[i]).append('=').append(FRAMING[i + 1]);
		}
		return sb.toString();
	}

	private int port() {
		return server.getAddress().getPort();
	}

	private String hex() {
		return Long.toHexString(random.nextLong() & Long.MAX_VALUE).toUpperCase();
	}

	private static Map<String, String> params(String query) {
		Map<String, String> map = new HashMap<>();
		if (query != null) {
			for (String pair : query.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return map;
	}
}
