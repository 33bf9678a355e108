package com.soldetor.weparc.customer.activity.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import com.soldetor.weparc.customer.R;

public class WebFragment_ViewBinding implements Unbinder {

    public WebFragment_ViewBinding(final WebFragment target, View source) {
        target.webView = c_2.b(source, R.id.web_view, "field 'webView'", WebView.class);
        View view;
        // Each button is looked up once and stored in its field. Its click listener calls the
        // matching fragment method with the clicked view as an ImageView.
        view = c_2.a(source, R.id.back_button, "field 'backButton' and method 'onGoBackward'");
        target.backButton = c_2.a(view, R.id.back_button, "field 'backButton'", ImageView.class);
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onGoBackward(c_2.a(v, "doClick", 0, "onGoBackward", 0, ImageView.class));
            }
        });
        view = c_2.a(source, R.id.refresh_button, "field 'refreshButton' and method 'refresh'");
        target.refreshButton = c_2.a(view, R.id.refresh_button, "field 'refreshButton'", ImageView.class);
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.refresh(c_2.a(v, "doClick", 0, "refresh", 0, ImageView.class));
            }
        });
    }
}
