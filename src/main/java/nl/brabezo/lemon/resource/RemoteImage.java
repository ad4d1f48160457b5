package nl.brabezo.lemon.resource;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import nl.brabezo.lemon.App;
import nl.brabezo.lemon.functional.Consumer;
import nl.brabezo.lemon.net.URLComponents;

/**
 * An image at a URL, kept as a file in the app's cache once downloaded. Equal when the URLs are.
 */
public class RemoteImage {

    private static final String DIRECTORY = "remote-images";

    private final URLComponents url;

    public RemoteImage(URLComponents url) {
        this.url = url;
    }

    /**
     * Passes the cached file to the consumer on the main thread, downloading it on a background
     * thread first when it is not cached yet. When the download fails the consumer is not called.
     */
    public void get(final Consumer<File> consumer) {
        final File file = getFile();
        // Bound to the main looper, so the consumer runs on the main thread whichever thread calls
        // get.
        final Handler handler = new Handler(Looper.getMainLooper());

        // Every call starts its own thread; concurrent calls for one URL each download into their
        // own temporary file.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A cached file is used as it is and never downloaded again.
                    if (!file.exists()) {
                        download(file);
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            consumer.accept(file);
                        }
                    });
                } catch (IOException e) {
                    // Only I/O failures are caught, and only logged; the consumer is not called.
                    Log.w("RemoteImage", "Could not download " + url + ": " + e.getMessage());
                }
            }
        }).start();
    }

    /**
     * The file name is derived from the URL, so each URL has one cache file.
     */
    private File getFile() {
        // A name-based UUID of the URL's text, so the same URL always maps to the same file name.
        String name = UUID.nameUUIDFromBytes(url.toString().getBytes(StandardCharsets.UTF_8)).toString();
        return new File(new File(App.get().getCacheDir(), DIRECTORY), name);
    }

    /**
     * Downloads into a temporary file that is renamed when complete, so a partly written file is
     * never taken for a cached one.
     */
    private void download(File file) throws IOException {
        File directory = file.getParentFile();
        // The result is not checked; it is false when the directory already exists.
        directory.mkdirs();
        // Created in the target directory, so the rename stays within one file system.
        File temporary = File.createTempFile(file.getName(), ".part", directory);
        // Both streams are closed before the rename, so the file is complete when it appears.
        try (InputStream input = url.toURL().openStream(); OutputStream output = new FileOutputStream(temporary)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = input.read(buffer)) != -1) {
                output.write(buffer, 0, count);
            }
        }
        if (!temporary.renameTo(file)) {
            temporary.delete();
            throw new IOException("Could not store " + file);
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Only the URL counts, matching hashCode.
        return obj instanceof RemoteImage && ((RemoteImage) obj).url.equals(url);
    }

    @Override
    public int hashCode() {
        return url.hashCode();
    }
}
