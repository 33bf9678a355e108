/*
 * Binds WebFragment's WebView and its two image buttons by ID, failing if any view is missing or
 * has the wrong type. The back and refresh buttons get debounced click listeners that pass the
 * clicked view, cast to ImageView, to onGoBackward and refresh. unbind detaches the listeners and
 * clears every field.
 */
package com.soldetor.weparc.customer.activity.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldetor.weparc.customer.R;

public class WebFragment_ViewBinding implements Unbinder {

    private WebFragment target;

    /**
     * The listeners capture this final parameter rather than the field, so clicks still reach the
     * fragment after the field is nulled unless the listener is removed first.
     */
    public WebFragment_ViewBinding(final WebFragment target, View source) {
        this.target = target;
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onGoBackward'");
        target.backButton = Utils.castView(view, R.id.back_button, "field 'backButton'", ImageView.class);
        // DebouncingOnClickListener drops a rapid repeat click, so one tap triggers one
        // navigation.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGoBackward(Utils.castParam(v, "doClick", 0, "onGoBackward", 0, ImageView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.refresh_button, "field 'refreshButton' and method 'refresh'");
        target.refreshButton = Utils.castView(view, R.id.refresh_button, "field 'refreshButton'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.refresh(Utils.castParam(v, "doClick", 0, "refresh", 0, ImageView.class));
            }
        });
    }

    @Override
    public void unbind() {
        // Listeners are cleared while the button fields are still set; nulling the fields first
        // would leave nothing to detach them from.
        target.backButton.setOnClickListener(null);
        target.refreshButton.setOnClickListener(null);
        target.webView = null;
        target.backButton = null;
        target.refreshButton = null;
        target = null;
    }
}
