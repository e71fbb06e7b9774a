package com.brabeza.ribbon;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Reads a shell link file: whether it is one, its target path and whether the target is a folder. */
public class FileHeader {

    private boolean valid = false;
    private boolean directory = false;
    private String key = null;

    public void load(String path) {
        valid = false;
        try {
            //a link file is small; a document is not read whole
            if (Files.size(Paths.get(path)) > 65536)
                return;
            ByteBuffer data = ByteBuffer.wrap(Files.readAllBytes(Paths.get(path))).order(ByteOrder.LITTLE_ENDIAN);
            if (data.limit() < 76 || data.getInt(0) != 0x4C)
                return;
            int flags = data.getInt(20);
            directory = (data.getInt(24) & 0x10) != 0;
            int offset = 76;
            //skip the item id list
            if ((flags & 1) != 0)
                offset += 2 + (data.getShort(offset) & 0xFFFF);
            //the link info holds the local base path
            if ((flags & 2) == 0)
                return;
            int start = offset + data.getInt(offset + 16);
            int end = start;
            while (data.get(end) != 0)
                end++;
            key = new String(data.array(), start, end - start, "ISO-8859-1");
            valid = true;
        } catch (IOException | RuntimeException x) {
        }
    }

    public boolean isValid() {
        return valid;
    }

    public boolean isDirectoryPath() {
        return directory;
    }

    public String getKey() {
        return key;
    }
}
