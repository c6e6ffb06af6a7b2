// Stand-in for the AudioBOX device (hardware): it answers the app's HTTP requests and takes its FTP
// uploads on 127.0.0.1. Used by the tests, and runnable by itself: AudioBox <port> <name> <password> <folder>.
package audiobox.device;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.*;
import org.apache.ftpserver.DataConnectionConfigurationFactory;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

public class AudioBox {
    public static final String HOST = "127.0.0.1";
    public static final int FTP_PORT = 10021; // fixed in the app
    public static final String FTP_USER = "FTP_USER", FTP_PASSWORD = "FTP_PASSWORD";

    public final int port;
    public final String name, password;
    public final File folder;
    public volatile String state = "READY";
    /** Accepted commands in arrival order; audio-port ones are stored as "AUD:" + command. */
    public final List<String> commands = Collections.synchronizedList(new ArrayList<>());
    /** What each /upload com=P_UpDur told: keys dur, file, datum, filter. */
    public final List<Map<String, String>> uploads = Collections.synchronizedList(new ArrayList<>());

    private HttpServer control, audio;
    private FtpServer ftp;
    private static final SecureRandom RND = new SecureRandom();

    public AudioBox(int port, String name, String password, File folder) {
        this.port = port;
        this.name = name;
        this.password = password;
        this.folder = folder;
    }

    public synchronized void start() throws Exception {
        folder.mkdirs();
        try { // all or nothing: a port in use leaves no server behind
            control = http(port, "/dades", "CTL", false);
            control.createContext("/upload", ex -> handle(ex, "/upload", "CTL", false));
            audio = http(port + 1, "/dadesaudio", "AUD", true);
            control.start();
            audio.start();
            ftp = ftpServer();
            ftp.start();
        } catch (Exception e) {
            stop();
            throw e;
        }
    }

    public synchronized void stop() {
        if (control != null) control.stop(0);
        if (audio != null) audio.stop(0);
        if (ftp != null) ftp.stop();
        control = audio = null;
        ftp = null;
    }

    private HttpServer http(int p, String path, String type, boolean aud) throws IOException {
        HttpServer s = HttpServer.create(new InetSocketAddress(HOST, p), 0);
        s.createContext(path, ex -> handle(ex, path, type, aud));
        return s;
    }

    private FtpServer ftpServer() throws Exception {
        FtpServerFactory f = new FtpServerFactory();
        ListenerFactory lf = new ListenerFactory();
        lf.setServerAddress(HOST);
        lf.setPort(FTP_PORT);
        DataConnectionConfigurationFactory dc = new DataConnectionConfigurationFactory();
        dc.setPassivePorts("10030-10040");
        dc.setPassiveAddress(HOST);
        dc.setPassiveExternalAddress(HOST);
        lf.setDataConnectionConfiguration(dc.createDataConnectionConfiguration());
        f.addListener("default", lf.createListener());
        UserManager um = new PropertiesUserManagerFactory().createUserManager();
        BaseUser u = new BaseUser();
        u.setName(FTP_USER);
        u.setPassword(FTP_PASSWORD);
        u.setHomeDirectory(folder.getAbsolutePath());
        u.setAuthorities(List.<Authority>of(new WritePermission()));
        um.save(u);
        f.setUserManager(um);
        return f.createServer();
    }

    private void handle(HttpExchange ex, String path, String type, boolean aud) throws IOException {
        try (ex) {
            if (!ex.getRequestURI().getPath().equals(path)) { send(ex, 404, ""); return; }
            if (!"POST".equals(ex.getRequestMethod())) { send(ex, 405, ""); return; }
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String cfg2 = q.getOrDefault("cfg2", "");
            if (!type.equals(q.get("type"))) { send(ex, 400, ""); return; }
            if (cfg2.length() < 5 || !String.valueOf(checksum(cfg2.substring(0, 5))).equals(q.getOrDefault("cfg1", "").trim())) {
                send(ex, 403, "");
                return;
            }
            String cmd = path.equals("/upload") ? q.getOrDefault("com", "") : cfg2.substring(5);
            String datum = q.getOrDefault("datum", ""), value = "";
            if (path.equals("/upload")) {
                if (cmd.equals("P_UpDur")) {
                    Map<String, String> up = new LinkedHashMap<>();
                    for (String k : new String[] {"dur", "file", "datum", "filter"}) up.put(k, q.getOrDefault(k, ""));
                    uploads.add(Collections.unmodifiableMap(up));
                    value = "1";
                }
            } else if (cmd.equals("VERIPASS")) {
                value = datum.equals(String.valueOf(checksum(password))) ? "1" : "0";
            } else if (cmd.equals("INFO")) {
                value = name + " " + state;
            } else if (cmd.equals("STAT")) {
                value = state;
            }
            commands.add(aud ? "AUD:" + cmd : cmd);
            String token = token();
            send(ex, 200, "|" + checksum(token) + "|" + token + "|" + cmd + "|" + value);
        } catch (Throwable e) {
            send(ex, 500, String.valueOf(e));
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null) return m;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            m.put(decode(k), decode(v));
        }
        return m;
    }

    // Percent-decoding only: a '+' stays a '+'
    private static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int code, String body) throws IOException {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        if (b.length > 0) try (OutputStream o = ex.getResponseBody()) { o.write(b); }
    }

    private static String token() {
        String abc = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 16; i++) sb.append(abc.charAt(RND.nextInt(abc.length())));
        return sb.toString();
    }

    /** The app's rule (funcions._checksum): character codes of the trimmed, upper-cased text, weighted 12 * position. */
    public static long checksum(String s) {
        String d = s.trim().toUpperCase();
        long t = 0;
        for (int k = 0; k < d.length(); k++) t += (k + 1) * 12L * d.charAt(k);
        return t;
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 4) {
            System.err.println("usage: AudioBox <port> <name> <password> <folder>");
            return;
        }
        AudioBox box = new AudioBox(Integer.parseInt(args[0]), args[1], args[2], new File(args[3]));
        box.start();
        System.out.println("AudioBOX " + box.name + " listening on http://" + HOST + ":" + box.port
                + " (audio " + (box.port + 1) + "), ftp://" + HOST + ":" + FTP_PORT + " -> " + box.folder.getAbsolutePath());
        Thread.currentThread().join();
    }
}
