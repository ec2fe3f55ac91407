package com.jalnelor.caricons.core.wallpaper;

import java.io.Serializable;

/**
 * One wallpaper of the feed: its name, full image url and thumbnail url.
 */
public final class Wallpaper implements Serializable {
    /**
     * Serializable so a Wallpaper can travel as the "wallpaper_activity_data" intent extra.
     */
    public String name;
    public String url;
    public String thumbUrl;

    public Wallpaper(String name, String url, String thumbUrl) {
        this.name = name;
        this.url = url;
        this.thumbUrl = thumbUrl;
    }
}
