// Stand-in for the galnetra analytics SDK's SinkProtocols: event batches kept as files, one event a file.
package com.galnetra.analytics;

import android.content.Context;

import com.galnetra.analytics.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

public class SinkProtocols {
    public enum Level {PRIORITIZED, NORMAL}

    public interface ISinkProtocol {
        void write(Context context, String content);
    }

    public static class ProtocolBatch implements ISinkProtocol {
        private final String name;
        private File dir;

        ProtocolBatch(String name) {
            this.name = name;
        }

        @Override
        public synchronized void write(Context context, String content) {
            dir = new File(context.getFilesDir(), "zyanalytics/" + name);
            dir.mkdirs();
            File file = new File(dir, System.currentTimeMillis() + "_" + System.nanoTime() + ".json");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(content.getBytes("UTF-8"));
            } catch (IOException e) {
                Logger.error("SHWSink", "write event failed", e);
            }
        }

        /** Files written so far, oldest first; the collection supports removal. */
        public synchronized Collection<File> getCompletedFiles() {
            File[] files = dir == null ? null : dir.listFiles();
            if (files == null) {
                return new ArrayList<File>();
            }
            Arrays.sort(files);
            return new ArrayList<File>(Arrays.asList(files));
        }
    }

    private static final Map<Level, ProtocolBatch> protocols = new EnumMap<Level, ProtocolBatch>(Level.class);

    static {
        protocols.put(Level.PRIORITIZED, new ProtocolBatch("prioritized"));
        protocols.put(Level.NORMAL, new ProtocolBatch("normal"));
    }

    public static Map<Level, ProtocolBatch> getProtocols() {
        return protocols;
    }

    static ProtocolBatch getBatch(Level level) {
        return protocols.get(level);
    }
}
