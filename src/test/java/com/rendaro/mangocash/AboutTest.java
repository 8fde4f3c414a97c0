/*
 * Opens the About activity under Robolectric and checks the toolbar's up arrow and info item. It
 * then checks the WebView's page and JavaScript setting, that the progress dialog closes, and that
 * Home finishes the activity.
 */
package com.rendaro.mangocash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    @Test
    public void showsTheAboutPageAndClosesOnHome() {
        About about = Robolectric.buildActivity(About.class).setup().get();
        assertNotNull("up arrow", about.toolbar.getNavigationIcon());
        assertNotNull(about.toolbar.getMenu().findItem(R.id.info));

        WebView webView = about.findViewById(R.id.webviewid);
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertEquals("https://webcontent.example/api/web/p/about.php", shadowOf(webView).getLastLoadedUrl());
        assertTrue(about.progressDialog.isShowing());
        // Robolectric's WebView loads nothing, so the test calls the chrome client's progress
        // callback itself, and at 100 the dialog must be gone.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertFalse(about.progressDialog.isShowing());

        // android.R.id.home is the item that the toolbar's up arrow sends.
        shadowOf(about).clickMenuItem(android.R.id.home);
        assertTrue(about.isFinishing());
    }
}
