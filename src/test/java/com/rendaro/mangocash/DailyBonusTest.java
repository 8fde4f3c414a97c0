/*
 * Runs the Daily_bonus activity under Robolectric against a BackendServer on a local port. It
 * checks what each account is offered, a claim through the win dialog, a failed claim, the info
 * notice and leaving with Back. The server is started and seeded once for the whole class, so each
 * test signs in with its own account to keep points and collected bonuses apart. Answers travel
 * over real HTTP, so the tests poll with await instead of idling the looper once.
 */
package com.rendaro.mangocash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.core.helper.SessionManager;

import backend.BackendServer;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DailyBonusTest {
    /**
     * Shared by every test and never reset between them.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Port 0 takes any free port, and baseUrl then reports the one that was chosen.
        server = new BackendServer(0, Map.of("fresh@example.com", "pw", "two@example.com", "pw",
                "all@example.com", "pw", "back@example.com", "pw", "down@example.com", "pw"));
        // Must come before any screen is built, because each AppConfig reads this property when it
        // is created.
        System.setProperty("mangocash.baseUrl", server.baseUrl());
        // Seeds today's state directly in the server: one account has collected bonus 2 and
        // another all three bonuses, which the status test then reads back.
        collect("two@example.com", 2);
        for (int i = 1; i <= 3; i++) {
            collect("all@example.com", i);
        }
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    private static void collect(String email, int bonus) {
        // Calls the handler in-process without HTTP. The way, "Daily_bonus" plus the number, is
        // the key the server records for each day.
        server.addPoints(Map.of("email", email, "password", "pw", "points", "10", "way", "Daily_bonus" + bonus));
    }

    /** Idles the main looper until the condition holds, for 10 s at most. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // The deadline uses wall-clock time because the backend answers over real sockets, not on
        // the looper.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            // Fails the test, instead of hanging, once 10 s pass without the condition becoming
            // true.
            assertTrue("no answer in time", System.currentTimeMillis() < end);
            Thread.sleep(10);
            // Runs whatever the response handling has posted to the main thread since the last
            // check.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Opens the screen signed in as the account, once the bonus status has landed. */
    private static Daily_bonus open(String email, String password) throws InterruptedException {
        // commit writes synchronously, so the activity already sees the account when it starts.
        new SessionManager(RuntimeEnvironment.getApplication()).getEditor()
                .putString("email", email).putString("password", password).commit();
        Daily_bonus screen = Robolectric.buildActivity(Daily_bonus.class).setup().get();
        // The progress dialog closing is the sign that the status answer has been handled.
        await(() -> !screen.progressDialog.isShowing());
        return screen;
    }

    /**
     * Expected visibilities in this order: the three bonus buttons, then the no-offer view.
     */
    private static void assertShown(Daily_bonus screen, int bonus1, int bonus2, int bonus3, int noOffer) {
        assertEquals(bonus1, screen.bonus1Button.getVisibility());
        assertEquals(bonus2, screen.bonus2Button.getVisibility());
        assertEquals(bonus3, screen.bonus3Button.getVisibility());
        assertEquals(noOffer, screen.noOfferView.getVisibility());
    }

    @Test
    public void statusShowsTheBonusesNotCollectedToday() throws Exception {
        // Bonus 2 was seeded as collected, so only its button is gone. The all-collected account
        // shows the no-offer view instead. A wrong password gets an error status, after which the
        // screen offers all three bonuses.
        assertShown(open("two@example.com", "pw"), View.VISIBLE, View.GONE, View.VISIBLE, View.GONE);
        assertShown(open("all@example.com", "pw"), View.GONE, View.GONE, View.GONE, View.VISIBLE);
        assertShown(open("all@example.com", "wrong"), View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);
    }

    @Test
    public void claimingBonus1AddsItsPointsAfterTheAd() throws Exception {
        Daily_bonus screen = open("fresh@example.com", "pw");
        // The button hides at once, and the win dialog names bonus 1's 10 points.
        screen.bonus1Button.performClick();
        assertEquals(View.GONE, screen.bonus1Button.getVisibility());
        Dialog win = ShadowDialog.getLatestDialog();
        assertEquals(" Congratulation \n you win 10 Point",
                ((TextView) win.findViewById(R.id.wincointext)).getText().toString());

        win.findViewById(R.id.collectid).performClick();
        assertFalse(win.isShowing());
        // Advances the looper clock by 10 s so that timed work posted by collecting can run. The
        // backend's answer still needs the real-time await below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        await(() -> screen.claimedBonusCount == 1);
        // Points went from 0 to 10, bonus 1 is recorded for today, and only its button stays
        // hidden.
        assertEquals(10, server.points("fresh@example.com"));
        assertTrue(server.collectedToday("fresh@example.com", "Daily_bonus1"));
        assertShown(screen, View.GONE, View.VISIBLE, View.VISIBLE, View.GONE);
    }

    @Test
    public void aFailedClaimIsReportedAndTheBonusOfferedAgain() throws Exception {
        Daily_bonus screen = open("down@example.com", "pw");
        // Only this screen's AppConfig changes, after the status was already fetched from the real
        // server, so just the claim fails to connect.
        screen.appConfig.addPointsUrl = "http://127.0.0.1:1/addpoints.php"; // nothing listens there
        screen.bonus3Button.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.collectid).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        await(() -> !screen.progressDialog.isShowing());
        // The failure toast appears, and bonus 3's button, which was hidden on click, is offered
        // again with the others.
        assertEquals("Could not add the bonus points. Please try again.", ShadowToast.getTextOfLatestToast());
        assertShown(screen, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);
    }

    @Test
    public void infoShowsTheNotice() throws Exception {
        Daily_bonus screen = open("two@example.com", "pw");
        shadowOf(screen).clickMenuItem(R.id.info);
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(notice.isShowing());
        assertTrue(shadowOf(notice).getMessage().toString().startsWith("Take the daily bonus."));
    }

    @Test
    public void backCancelsThePendingClaimAndCloses() throws Exception {
        Daily_bonus screen = open("back@example.com", "pw");
        screen.bonus2Button.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.collectid).performClick();
        // Back comes right after collecting, so the pending count-down has to be cancelled and the
        // timer cleared.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertNull(screen.bonusCountDownTimer);
        // Even after 10 s of looper time no points arrive, which shows that the cancelled claim
        // never reached the backend.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(0, server.points("back@example.com"));
    }
}
