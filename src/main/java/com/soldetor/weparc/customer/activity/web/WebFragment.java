package com.soldetor.weparc.customer.activity.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import util.web.url.check.UrlChecker;

import com.google.android.material.snackbar.Snackbar;
import com.soldetor.weparc.customer.R;

/**
 * Shows a URL passed in its arguments in a WebView, with a back and a refresh button that appear
 * only after a load error and hide whenever a page starts loading. Tel and mailto links go to
 * other apps, and the hardware back key walks the WebView history. WebFragment_ViewBinding fills
 * the view fields and routes button clicks to onGoBackward and refresh. The WebView history is
 * saved into and restored from the instance state.
 */
public class WebFragment extends Fragment {

    /**
     * Package-private so the binding class can assign it; null until onCreateView binds and after
     * unbind.
     */
    WebView webView;

    ImageView backButton;

    ImageView refreshButton;

    /**
     * The URL is kept in the arguments Bundle under "ARG_URL", which survives recreation;
     * onCreateView reads it only when there is no saved state.
     */
    public static WebFragment newInstance(String url) {
        WebFragment fragment = new WebFragment();
        Bundle args = new Bundle();
        args.putString("ARG_URL", url);
        fragment.setArguments(args);
        return fragment;
    }

    private void showSnackbar(int stringId) {
        // getView() is null before the view exists or after it is destroyed; the message is
        // dropped in that case.
        View view = getView();
        if (view != null) Snackbar.make(view, stringId, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.web_layout, container, false);
        // Must run before the following lines, which dereference webView, backButton and
        // refreshButton.
        ButterKnife.bind(this, view);

        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                onPageLoaded(view);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Hiding both buttons at each page start means they stay visible only after an
                // error on the latest load.
                backButton.setVisibility(View.INVISIBLE);
                refreshButton.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                backButton.setVisibility(View.VISIBLE);
                refreshButton.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load http(s) pages in place.
                if (UrlChecker.isWebUrl(url)) return false;
                // Phone and e-mail links are handed to other apps
                if (url.startsWith("tel:")) {
                    // ACTION_DIAL only opens the dialer with the number filled in; it does not
                    // place the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    try {
                        startActivity(intent);
                        return true;
                    } catch (Exception noApp) {
                        WebFragment.this.showSnackbar(R.string.no_call_app);
                        return true;
                    }
                }
                if (url.startsWith("mailto:")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_SENDTO);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        return true;
                    } catch (Exception noApp) {
                        WebFragment.this.showSnackbar(R.string.no_email_app);
                        return true;
                    }
                }
                // Any other scheme is left for the WebView to handle.
                return false;
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUserAgentString("Parking Android");
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Both key down and key up reach this listener; acting only on down makes one
                // press go back exactly one page.
                if (event.getAction() != KeyEvent.ACTION_DOWN) return false;

                WebView webView = (WebView) v;
                switch(keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        if (webView.canGoBack()) {
                            webView.goBack();
                            return true;
                        }
                        break;
                }
                // Returning false when there is no history lets the activity handle the back key.
                return false;
            }
        });

        // restoreState brings back the history and current page. The else branch requires
        // arguments, so the fragment must be created through newInstance.
        if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        } else {
            loadUrl(getArguments().getString("ARG_URL"));
        }

        return view;
    }

    private void onPageLoaded(WebView view) {
    }

    /**
     * Only valid once onCreateView has bound webView.
     */
    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        webView.saveState(outState);
    }

    public void onGoBackward(ImageView back) {
        // Both click handlers ignore a button that has been disabled, then hide both buttons
        // before navigating so they reappear only if the new load also fails.
        if (!back.isEnabled()) return;
        if (webView != null) {
            backButton.setVisibility(View.INVISIBLE);
            refreshButton.setVisibility(View.INVISIBLE);
            webView.goBack();
        }
    }

    public void refresh(ImageView refresh) {
        if (!refresh.isEnabled()) return;
        if (webView != null) {
            backButton.setVisibility(View.INVISIBLE);
            refreshButton.setVisibility(View.INVISIBLE);
            webView.reload();
        }
    }

}
