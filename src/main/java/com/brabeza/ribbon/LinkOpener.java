/*
 * Opens a link string either in the system browser or with the application the desktop associates
 * with a file. Absolute URIs are tried in the browser first. Relative or unparsable links, and
 * absolute ones the browser could not open, are retried as local files: first as given, then
 * resolved against the parent folder of a given path, with leading ".." parts handled by climbing
 * up folders. The public static guard is read once per call and changes whether an existing file
 * returns its result at once.
 */
package com.brabeza.ribbon;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.file.Path;
import java.util.logging.Level;

/**
 * <code>LinkOpener</code>. Opens links in external applications.
 */
public class LinkOpener
{

    /**
     * Snapshotted at the start of openLink. At 0, each existing file found is opened and its
     * result returned at once; other values change the climbing loop and the return path.
     */
    public static int guard;

    /**
     * Converts URL string to {@code URI} type value.
     *
     * @param uriName URI name.
     * @return URI or <b>null</b> if string can't be converted.
     */
    private URI parseUri(final String uriName)
    {
        // Stays null when parsing throws; the error is logged at SEVERE, never rethrown.
        URI uri = null;
        try {
            uri = new URI(uriName);
        } catch (URISyntaxException urise) {
            Log.log(getClass().getName() + strings[8] + urise.getMessage(), Level.SEVERE);
        }
        return uri;
    }


    /**
     * Opens specified URI in system-registered browser.
     *
     * @param uri URI address.
     * @return <b>true</b> if the URI was opened, <b>false</b> otherwise.
     */
    private boolean browseUri(final URI uri)
    {
        // Desktop.browse throws UnsupportedOperationException where browsing is not supported, so
        // both that and I/O errors are turned into a false result.
        boolean opened = true;
        try {
            Desktop.getDesktop().browse(uri);
        } catch (IOException | UnsupportedOperationException ioe) {
            opened = false;
            Log.log(getClass().getName() + strings[0] + ioe.getMessage(), Level.SEVERE);
        }
        return opened;
    }


    /**
     * Opens file using system-registered application.
     *
     * @param file file object.
     * @return <b>true</b> if the file was opened, <b>false</b> otherwise.
     */
    private boolean openFile(final File file)
    {
        // Only IOException is caught here; other runtime exceptions from Desktop.open reach
        // openLink's own catch.
        boolean opened = true;
        try {
            Desktop.getDesktop().open(file);
        } catch (IOException ioe) {
            opened = false;
            Log.log(getClass().getName() + strings[0] + ioe.getMessage(), Level.SEVERE);
        }
        return opened;
    }


    /**
     * Opens a link in the browser or, failing that, as a file, either directly
     * or relative to the parent directory of the given path.
     *
     * @param url       link url.
     * @param directory path whose parent directory resolves relative links.
     * @return <b>false</b> if the link could not be opened.
     */
    public boolean openLink(String url, String directory)
    {
        // Read once so that a change to guard during the call does not mix behaviours.
        final int tmpGuard = guard;
        boolean opened = true;
        URI uri = null;
        // Only absolute URIs (with a scheme) go to the browser; the string is parsed again for
        // each use, so a parse failure is logged each time.
        if (null != parseUri(url) && parseUri(url).isAbsolute()) {
            uri = parseUri(url);
            if (null != uri)
                opened = browseUri(uri);
        }

        // Entered for relative or unparsable links and for absolute ones the browser refused.
        if (null == uri || !opened) {
            try {
                // new File(URI) accepts only file URIs. Any other scheme throws
                // IllegalArgumentException, which the catch below turns into false.
                if (null != uri)
                    url = new File(uri).getPath();

                File file = new File(url);
                // The link is first tried as a path relative to the working directory, or as an
                // absolute path.
                if (file.exists()) {
                    opened = openFile(file);
                    if (0 == tmpGuard) return opened;
                }

                // Relative links are resolved against the folder that contains the given path. A
                // path with no parent makes getParentFile return null, and the resulting exception
                // ends in false.
                String parent = new File(directory).getParentFile().getAbsolutePath();
                while (true) {
                    // True when the link's first element is "..". For example, with parent /a/b/c
                    // and link ../x.png, /a/b/c/.. normalises to /a/b, which equals the parent's
                    // parent. The loop then climbs to /a/b and leaves x.png.
                    if (Path.of(parent).resolve(Path.of(url).getName(0)).normalize().equals(Path.of(parent).getParent())) {
                        File nextFile = new File(parent);
                        parent = nextFile.getParentFile().getAbsolutePath();
                        // Drops the three characters ".." plus one separator, assuming that form.
                        url = url.substring(3);
                        if (0 != tmpGuard) break;
                        continue;
                    }
                    // Loop exits here once the first element no longer climbs, with exactly one
                    // trailing separator before the link is appended.
                    if (!parent.endsWith(File.separator))
                        parent = parent + File.separator;
                    break;
                }
                // Strips a leading separator so the join does not double it.
                if (url.startsWith(File.separator)) url = url.substring(1);
                final String resultPath = parent + url;

                file = new File(resultPath);
                if (file.exists()) {
                    opened = openFile(file);
                    if (0 == tmpGuard) return opened;
                }
                return false;
            } catch (Exception ioe) {
                // Any exception while building or opening the local path, such as a null parent or
                // an invalid path, ends in false.
                opened = false;
            }
        }
        return opened;
    }

    /**
     * Filled once by the static block below; index 0 and index 8 supply the texts placed between
     * the class name and the exception message in log lines.
     */
    private static final String[] strings;

    static {
        // Fills slots 0 to 8 in order, XORing each character with a key chosen by its position
        // modulo 5 and interning the result. The default branch stops the loop after slot 8 is
        // stored.
        String[] strs = new String[9];
        int strIndex = 0;
        String str = "";
        decode:
        while (true) {
            char[] chars = str.toCharArray();
            for (int i = 0, charsLen = chars.length; charsLen > i; i++) {
                char c = chars[i];
                switch (i % 5) {
                    case 0:
                        c = (char) (c ^ 70);
                        break;
                    case 1:
                        c = (char) (c ^ 94);
                        break;
                    case 2:
                        c = (char) (c ^ 67);
                        break;
                    case 3:
                        c = (char) (c ^ 39);
                        break;
                    default:
                        c = (char) (c ^ 76);
                        break;
                }
                chars[i] = c;
            }
            strs[strIndex] = new String(chars).intern();
            switch (strIndex) {
                case 0:
                    strIndex = 1;
                    str = "";
                    break;
                case 1:
                    strIndex = 2;
                    str = "";
                    break;
                case 2:
                    strIndex = 3;
                    str = "";
                    break;
                case 3:
                    strIndex = 4;
                    str = "";
                    break;
                case 4:
                    strIndex = 5;
                    str = "";
                    break;
                case 5:
                    strIndex = 6;
                    str = "";
                    break;
                case 6:
                    strIndex = 7;
                    str = "";
                    break;
                case 7:
                    strIndex = 8;
                    str = "";
                    break;
                default:
                    break decode;
            }
        }
        strings = strs;
    }
}
