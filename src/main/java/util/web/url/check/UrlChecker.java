/*
 * Tells web links apart from every other kind of URL through Android's URLUtil.isNetworkUrl.
 */
package util.web.url.check;

import android.webkit.URLUtil;

public class UrlChecker {

    /**
     * True for http and https URLs, which the WebView loads itself; false for tel:, mailto:,
     * other schemes and an empty or null URL.
     */
    public static boolean isWebUrl(String url) {
        return URLUtil.isNetworkUrl(url);
    }
}
