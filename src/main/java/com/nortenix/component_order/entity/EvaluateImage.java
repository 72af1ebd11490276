/*
 * Holds one evaluation media entry; the three-argument constructor sets type and two URLs and
 * leaves videoThumbnail null.
 */
package com.nortenix.component_order.entity;

public class EvaluateImage {
    public int type;
    public String imageUrl, videoUrl, videoThumbnail;

    public EvaluateImage(int type, String imageUrl, String videoUrl) {
        this.type = type;
        this.imageUrl = imageUrl;
        this.videoUrl = videoUrl;
    }

    public EvaluateImage() {
    }
}
