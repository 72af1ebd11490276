// Stand-in for the Phoenix picker's MediaEntity (com.github.guoxiaoxing:phoenix is not served here):
// one picked file. The stand-in does not compress, so the compressed path is the local copy.
package com.guoxiaoxing.phoenix.core.model;

public class MediaEntity {
    private String localPath;
    private String compressPath;

    public String getLocalPath() { return localPath; }
    public void setLocalPath(String localPath) { this.localPath = localPath; }
    public String getCompressPath() { return compressPath; }
    public void setCompressPath(String compressPath) { this.compressPath = compressPath; }
}
