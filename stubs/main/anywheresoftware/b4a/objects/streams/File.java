// Replacement for the B4A runtime class File: files of the app (internal folder, assets, any path) and stream wrappers.
package anywheresoftware.b4a.objects.streams;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class File {
    private static final String ASSETS = "AssetsDir";

    public static String getDirAssets() { return ASSETS; }

    public static String getDirInternal() { return BA.applicationContext.getFilesDir().toString(); }

    private static java.io.File file(String dir, String name) { return new java.io.File(dir, name); }

    public static boolean Exists(String dir, String name) {
        if (!ASSETS.equals(dir)) return file(dir, name).exists();
        try (InputStream in = BA.applicationContext.getAssets().open(name)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static void MakeDir(String parent, String dir) { file(parent, dir).mkdirs(); }

    public static boolean Delete(String dir, String name) { return file(dir, name).delete(); }

    public static InputStreamWrapper OpenInput(String dir, String name) throws IOException {
        InputStreamWrapper w = new InputStreamWrapper();
        w.setObject(ASSETS.equals(dir) ? BA.applicationContext.getAssets().open(name) : new FileInputStream(file(dir, name)));
        return w;
    }

    public static OutputStreamWrapper OpenOutput(String dir, String name, boolean append) throws IOException {
        OutputStreamWrapper w = new OutputStreamWrapper();
        w.setObject(new FileOutputStream(file(dir, name), append));
        return w;
    }

    /** The names in a folder, sorted; throws when the folder does not exist. */
    public static List ListFiles(String dir) throws IOException {
        String[] names = new java.io.File(dir).list();
        if (names == null) throw new FileNotFoundException(dir);
        Arrays.sort(names);
        List l = new List();
        l.setObject(new java.util.ArrayList<>(Arrays.asList(names)));
        return l;
    }

    public static List ReadList(String dir, String name) throws IOException {
        TextReaderWrapper r = new TextReaderWrapper();
        r.Initialize(OpenInput(dir, name).getObject());
        List l = new List();
        l.Initialize();
        for (String s; (s = r.ReadLine()) != null; ) l.Add(s);
        r.Close();
        return l;
    }

    public static void WriteList(String dir, String name, List list) throws IOException {
        TextWriterWrapper w = new TextWriterWrapper();
        w.Initialize(OpenOutput(dir, name, false).getObject());
        for (Object o : list.getObject()) w.WriteLine(String.valueOf(o));
        w.Close();
    }

    /**
     * Empty here, unlike B4A's InputStreamWrapper, which also offers ReadBytes, BytesAvailable and
     * Close.
     */
    public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
    }

    /**
     * Only WriteBytes and Close here, while B4A's OutputStreamWrapper also has Flush and the
     * in-memory InitializeToBytesArray and ToBytesArray.
     */
    public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
        public void WriteBytes(byte[] buffer, int start, int length) throws IOException { getObject().write(buffer, start, length); }

        public void Close() throws IOException { getObject().close(); }
    }

    /**
     * Only Initialize, ReadLine and Close here, while B4A's TextReader also reads all text or a
     * list at once.
     */
    public static class TextReaderWrapper extends AbsObjectWrapper<BufferedReader> {
        public void Initialize(InputStream in) { setObject(new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))); }

        public String ReadLine() throws IOException { return getObject().readLine(); }

        public void Close() throws IOException { getObject().close(); }
    }

    /**
     * Only Initialize, WriteLine and Close here, while B4A's TextWriter also has Write, WriteList
     * and Flush.
     */
    public static class TextWriterWrapper extends AbsObjectWrapper<BufferedWriter> {
        public void Initialize(OutputStream out) { setObject(new BufferedWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8))); }

        public void WriteLine(String line) throws IOException { getObject().write(line + "\n"); }

        public void Close() throws IOException { getObject().close(); }
    }
}
