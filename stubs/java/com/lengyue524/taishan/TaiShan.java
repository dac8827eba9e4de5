// Stand-in for TaiShan's com.lengyue524.taishan.TaiShan: saves compressed image bytes to a file.
package com.lengyue524.taishan;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class TaiShan {
    public static File saveImage(String path, byte[] bytes) {
        File file = new File(path);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }
}
