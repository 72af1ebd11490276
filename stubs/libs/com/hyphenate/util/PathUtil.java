// Stand-in for the chat vendor's SDK path helper (SDK not usable here, see ChatClient): the folders
// where the local chat service keeps image and voice files, under the app's files dir once init ran.
package com.hyphenate.util;

import java.io.File;

public class PathUtil {
    private static final PathUtil INSTANCE = new PathUtil();
    private File root = new File(System.getProperty("java.io.tmpdir"), "hyphenate");

    public static PathUtil getInstance() {
        return INSTANCE;
    }

    public void initDirs(File root) {
        this.root = root;
    }

    public File getImagePath() {
        return dir("image");
    }

    public File getVoicePath() {
        return dir("voice");
    }

    private File dir(String name) {
        File dir = new File(root, name);
        dir.mkdirs();
        return dir;
    }
}
