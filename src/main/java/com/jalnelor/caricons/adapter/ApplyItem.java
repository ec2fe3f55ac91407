/*
 * Title and body text of one row that ApplyAdapter binds.
 */
package com.jalnelor.caricons.adapter;

public final class ApplyItem {
    String title;
    String content;

    public ApplyItem(String title, String content) {
        this.title = title;
        this.content = content;
    }
}
