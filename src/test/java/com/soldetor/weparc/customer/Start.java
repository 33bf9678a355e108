/*
 * Looks up the fragment in main_holder, its WebView and the back and refresh buttons, and reports
 * them on one line of standard output. It asserts nothing, so it fails only if the launch, a
 * lookup or the WebFragment cast throws.
 */
package com.soldetor.weparc.customer;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.soldetor.weparc.customer.activity.MainActivity;
import com.soldetor.weparc.customer.activity.MainActivityTest;
import com.soldetor.weparc.customer.activity.web.WebFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric, its host here, as Android's launcher does, and prints what the
 * screen holds. Not a test: run it with {@code mvn -q test -Dtest=Start}.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        MainActivity activity = MainActivityTest.launch().get();
        WebFragment fragment = (WebFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_holder);
        View screen = fragment.getView();
        // getLastLoadedUrl comes from Robolectric's WebView shadow, which records loads instead of
        // fetching the page.
        System.out.println(activity.getClass().getSimpleName() + " shows " + fragment.getClass().getSimpleName()
                + " in main_holder, its WebView loading " + shadowOf((WebView) screen.findViewById(R.id.web_view)).getLastLoadedUrl()
                + "; back button " + (screen.findViewById(R.id.back_button).isShown() ? "shown" : "hidden")
                + ", refresh button " + (screen.findViewById(R.id.refresh_button).isShown() ? "shown" : "hidden"));
    }
}
