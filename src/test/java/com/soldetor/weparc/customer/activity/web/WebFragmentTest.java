/*
 * Drives the WebFragment that the launched app places in main_holder through Robolectric's WebView
 * shadow. It covers the start URL and WebView settings, restoring from saved state, routing tel:,
 * mailto: and other links, a Snackbar when no app takes a link, and the back and refresh buttons
 * that a load error shows. Each test starts a fresh app in startApp and reaches the WebViewClient
 * the fragment installed. Posted work and ButterKnife's debounced clicks only run once the main
 * looper is idled, so the helpers idle it after each step.
 */
package com.soldetor.weparc.customer.activity.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldetor.weparc.customer.R;
import com.soldetor.weparc.customer.activity.MainActivity;
import com.soldetor.weparc.customer.activity.MainActivityTest;

import java.lang.reflect.Proxy;
import java.util.function.IntSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WebFragmentTest {

    private ActivityController<MainActivity> controller;
    private WebFragment fragment;
    private WebViewClient client;

    @Before
    public void startApp() {
        controller = MainActivityTest.launch();
        fragment = (WebFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
        // The shadow hands back the client the fragment set on its WebView, so its callbacks can
        // be called directly.
        client = shadowOf(fragment.webView).getWebViewClient();
    }

    /** A request that is not for the main frame, so WebViewClient's own handling skips it. */
    private static WebResourceRequest request() {
        // Every method answers false, so only boolean methods such as isForMainFrame can be called
        // on this request.
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[] {WebResourceRequest.class}, (proxy, method, args) -> false);
    }

    private void loadError() {
        // A null error is passed, so the code under test must not need the error's details.
        client.onReceivedError(fragment.webView, request(), null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean buttonsShow() {
        boolean back = fragment.backButton.getVisibility() == View.VISIBLE;
        // Both buttons are expected to be shown or hidden together, and this helper checks that on
        // every call.
        assertEquals(back, fragment.refreshButton.getVisibility() == View.VISIBLE);
        return back;
    }

    /** ButterKnife's debounced listener takes the next click once the main looper has run. */
    private static void click(View button) {
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String snackbarText() {
        shadowOf(Looper.getMainLooper()).idle();
        // The id comes from the Material library's own R, and a null view means no Snackbar is
        // showing.
        TextView text = controller.get().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    @Test
    public void showsThePageAndRestoresItFromSavedState() {
        ShadowWebView web = shadowOf(fragment.webView);
        assertEquals("https://parking.example/", fragment.getArguments().getString("ARG_URL"));
        assertEquals("https://parking.example/", web.getLastLoadedUrl());
        assertNotNull(web.getWebChromeClient());
        assertTrue(fragment.webView.getSettings().getJavaScriptEnabled());
        // The fragment sets its own user agent string instead of the WebView default.
        assertEquals("Parking Android", fragment.webView.getSettings().getUserAgentString());

        // Adds a second history entry so that the saved state differs from the start URL.
        web.pushEntryToHistory("https://parking.example/zone");
        controller.recreate();
        WebView restored = ((WebFragment) controller.get().getSupportFragmentManager().getFragments().get(0)).webView;
        // Restoring the saved history reloads its current entry; loading the start URL again would not.
        assertEquals("https://parking.example/zone", shadowOf(restored).getLastLoadedUrl());
    }

    @Test
    public void routesLinks() {
        assertFalse(client.shouldOverrideUrlLoading(fragment.webView, "https://parking.example/zone"));
        // A geo: link is not taken over by the client and is left to the WebView.
        assertFalse(client.shouldOverrideUrlLoading(fragment.webView, "geo:0,0?q=parking"));

        assertTrue(client.shouldOverrideUrlLoading(fragment.webView, "tel:+4930123"));
        // Robolectric records the started activity instead of resolving it, so the intent's action
        // and data can be read back.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:+4930123"), dial.getData());

        assertTrue(client.shouldOverrideUrlLoading(fragment.webView, "mailto:desk@parking.example"));
        Intent mail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.parse("mailto:desk@parking.example"), mail.getData());
    }

    @Test
    public void showsASnackbarWhenNoAppTakesTheLinkWhileTheFragmentHasAView() {
        // From here on, starting an activity that nothing resolves throws, which is what sends the
        // fragment to its Snackbar branch.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(fragment.webView, "tel:+4930123"));
        assertEquals(controller.get().getString(R.string.no_call_app), snackbarText());
        assertTrue(client.shouldOverrideUrlLoading(fragment.webView, "mailto:desk@parking.example"));
        assertEquals(controller.get().getString(R.string.no_email_app), snackbarText());

        // Without a view there is no parent for a Snackbar: making one would throw.
        controller.get().getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        // After removal the link is still reported as handled, and no Snackbar is attempted.
        assertTrue(client.shouldOverrideUrlLoading(fragment.webView, "tel:+4930123"));
    }

    @Test
    public void loadErrorShowsTheButtonsAndANewPageHidesThem() {
        assertFalse(buttonsShow());
        loadError();
        assertTrue(buttonsShow());
        // A new page starting hides the buttons again.
        client.onPageStarted(fragment.webView, "https://parking.example/", null);
        assertFalse(buttonsShow());
    }

    /** A click hides both buttons and acts once; a disabled button is ignored. */
    private void assertClickActsUnlessDisabled(ImageView button, IntSupplier actions) {
        loadError();
        click(button);
        assertFalse(buttonsShow());
        // The counter reads the shadow's invocation total, so after one click it must be exactly
        // 1.
        assertEquals(1, actions.getAsInt());

        loadError();
        button.setEnabled(false);
        click(button);
        assertTrue(buttonsShow());
        // The disabled click leaves the buttons visible and the counter still at 1.
        assertEquals(1, actions.getAsInt());
    }

    @Test
    public void backButtonHidesTheButtonsAndGoesBackUnlessDisabled() {
        // Two history entries let the WebView go back.
        shadowOf(fragment.webView).pushEntryToHistory("https://parking.example/");
        shadowOf(fragment.webView).pushEntryToHistory("https://parking.example/zone");
        assertClickActsUnlessDisabled(fragment.backButton, shadowOf(fragment.webView)::getGoBackInvocations);
    }

    @Test
    public void refreshButtonHidesTheButtonsAndReloadsUnlessDisabled() {
        assertClickActsUnlessDisabled(fragment.refreshButton, shadowOf(fragment.webView)::getReloadInvocations);
    }

    @Test
    public void backKeyGoesBackThroughHistoryOnKeyDownOnly() {
        WebView webView = fragment.webView;
        // Robolectric's WebView does not pass key events on to the view's OnKeyListener.
        View.OnKeyListener keys = ReflectionHelpers.getField(
                ReflectionHelpers.getField(webView, "mListenerInfo"), "mOnKeyListener");
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // With no history the back key is not consumed, so it falls through to the activity.
        assertFalse(keys.onKey(webView, KeyEvent.KEYCODE_BACK, down));

        shadowOf(webView).pushEntryToHistory("https://parking.example/");
        shadowOf(webView).pushEntryToHistory("https://parking.example/zone");
        // Key up is never consumed and calls goBack zero times, even when history exists.
        assertFalse(keys.onKey(webView, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        assertEquals(0, shadowOf(webView).getGoBackInvocations());
        // Key down with history is consumed and calls goBack once.
        assertTrue(keys.onKey(webView, KeyEvent.KEYCODE_BACK, down));
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
    }
}
