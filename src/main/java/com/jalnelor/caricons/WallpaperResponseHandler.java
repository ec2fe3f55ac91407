/*
 * Receives the wallpaper list as JSON over HTTP and fills the shared WallpaperCache. A successful
 * response is parsed into the cache's groups and into a list of name and preview url pairs. Both
 * failure callbacks do nothing, so the cache keeps whatever it held before. Readers such as
 * WallpaperShowRunnable treat null groups as not loaded.
 */
package com.jalnelor.caricons;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.jalnelor.caricons.core.wallpaper.WallpaperCache;
import com.jalnelor.caricons.core.wallpaper.WallpaperParser;
import com.jalnelor.caricons.adapter.StringPair;

import java.util.ArrayList;

import cz.msebera.android.httpclient.Header;
import org.json.JSONObject;

final class WallpaperResponseHandler extends JsonHttpResponseHandler {
    WallpaperResponseHandler() {
    }

    public final void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
    }

    public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
    }

    public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        // Groups are replaced before the pairs are rebuilt, so the loop below reads the newly
        // parsed groups.
        WallpaperCache.groups = WallpaperParser.parse(response);
        // Builds one name/preview pair per group, taking the url of its first wallpaper; a group
        // with no wallpapers has no preview and gets no pair.
        WallpaperCache.pairs = new ArrayList<>();

        // Take groups A with two wallpapers, B with none and C with one: the pairs become A with
        // A's first url, then C with C's first url.
        for(int index = 0; index < WallpaperCache.groups.size(); ++index) {
            if (WallpaperCache.groups.get(index).wallpapers.isEmpty()) {
                continue;
            }
            StringPair pair = new StringPair(WallpaperCache.groups.get(index).name, WallpaperCache.groups.get(index).wallpapers.get(0).url);
            WallpaperCache.pairs.add(pair);
        }

    }
}
