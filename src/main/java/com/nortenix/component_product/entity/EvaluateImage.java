/*
 * Pairs a URL with a flag marking whether it points to a video.
 */
package com.nortenix.component_product.entity;

public class EvaluateImage {

    public boolean isVideo;
    public String url;

    public EvaluateImage(boolean isVideo, String url) {
        this.isVideo = isVideo;
        this.url = url;
    }

}
