// Small working replacement for Volley's DiskBasedCache: one file per key under the root folder w_2 (type 24) gives.
package netcore;

import com.google.android.gms.common.internal.w_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public final class DiskBasedCache {
    public final w_2 root;

    public DiskBasedCache(w_2 root) {
        this.root = root;
    }

    public void initialize() {
        root.rootDirectory().mkdirs();
    }

    /** The stored entry, or null if there is none or it cannot be read. */
    public synchronized CacheEntry get(String key) {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file(key)))) {
            return (CacheEntry) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    /** Stores the entry; after a failed write, get finds nothing usable for the key. */
    public synchronized void put(String key, CacheEntry entry) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeObject(entry);
        } catch (IOException e) {
            // the request is simply not cached
        }
    }

    private File file(String key) {
        return new File(root.rootDirectory(), URLEncoder.encode(key, StandardCharsets.UTF_8));
    }
}
