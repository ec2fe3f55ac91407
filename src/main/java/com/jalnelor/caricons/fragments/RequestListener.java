/*
 * Receives SendRequestTask's export start and the finished request text.
 */
package com.jalnelor.caricons.fragments;

public interface RequestListener {

    void onExportDone(StringBuilder text);
    void onExportStart();
}
