/*
 * Public title and content strings for one information entry.
 */
package com.jalnelor.caricons.adapter;

public final class InfoItem {
    public String title;
    public String content;

    public InfoItem(String title, String content) {
        this.title = title;
        this.content = content;
    }
}
