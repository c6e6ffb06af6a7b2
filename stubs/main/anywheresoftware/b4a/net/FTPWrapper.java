// Replacement for the B4A runtime class FTPWrapper: uploads a file with commons-net, raises <name>_uploadcompleted.
package anywheresoftware.b4a.net;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;
import java.io.IOException;
import java.io.InputStream;
import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;
import org.apache.commons.net.ftp.FTPSClient;

public class FTPWrapper {
    private String event, host, user, password;
    private int port;
    private boolean passive, ssl;
    private volatile FTPClient client;

    public void Initialize(BA ba, String eventName, String host, int port, String user, String password) {
        this.event = eventName.toLowerCase(BA.cul);
        this.host = host;
        this.port = port;
        this.user = user;
        this.password = password;
    }

    public void setPassiveMode(boolean passive) { this.passive = passive; }

    public void setUseSSL(boolean ssl) { this.ssl = ssl; }

    /**
     * Each call opens, uses and closes its own connection and never raises an _uploadprogress
     * event, while B4A's FTP object keeps its connection between transfers until Close and reports
     * upload progress.
     */
    public void UploadFile(BA ba, String dir, String fileName, boolean ascii, String serverPath) {
        new Thread(() -> {
            boolean ok = false;
            FTPClient c = ssl ? new FTPSClient() : new FTPClient();
            client = c;
            try (InputStream in = File.OpenInput(dir, fileName).getObject()) {
                c.setConnectTimeout(30000);
                c.connect(host, port);
                if (!FTPReply.isPositiveCompletion(c.getReplyCode())) throw new IOException(c.getReplyString());
                if (!c.login(user, password)) throw new IOException("Login failed: " + c.getReplyString());
                if (passive) c.enterLocalPassiveMode();
                c.setFileType(ascii ? FTP.ASCII_FILE_TYPE : FTP.BINARY_FILE_TYPE);
                ok = c.storeFile(serverPath, in);
                if (!ok) BA.LogInfo("FTP upload failed: " + c.getReplyString());
            } catch (IOException e) {
                // A failure is only logged, and the caller learns of it only through the false
                // flag in the event; in B4A, LastException also holds the error inside the event
                // sub.
                BA.LogInfo("FTP upload failed: " + e);
            }
            disconnect(c);
            ba.raiseEventFromDifferentThread(this, null, 0, event + "_uploadcompleted", false, new Object[] {serverPath, ok});
        }, "FTPWrapper").start();
    }

    private static void disconnect(FTPClient c) {
        try {
            if (c.isConnected()) c.disconnect();
        } catch (IOException e) {
            BA.LogInfo("FTP disconnect: " + e);
        }
    }

    public void Close() {
        FTPClient c = client;
        client = null;
        if (c != null) new Thread(() -> disconnect(c), "FTPWrapper.Close").start();
    }
}
