/*
 * Runs the daily bonus screen: three buttons whose visibility follows the server's claim status.
 * Each button leads to a win dialog, an interstitial ad and, ten seconds later, a request that
 * credits the points. loadBonusStatus posts the stored email and password and shows or hides each
 * button. claimBonus posts the points and reloads the status whether it succeeds or fails, so the
 * buttons end up matching the server after every claim attempt. bonusCountDownTimer is the shared
 * handle for the pending claim, and the back, up and destroy paths cancel it so no claim fires
 * after the screen is left.
 */
package com.rendaro.mangocash;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.unity3d.ads.UnityAds;

import app.core.helper.AppConfig;
import app.core.helper.SessionManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Daily_bonus extends AppCompatActivity {
    public Toolbar toolbar;
    public AppConfig appConfig;
    /**
     * Holds the interstitial fetched in onCreate. It stays null until AppLovin delivers one, and
     * showAppLovinAd renders whatever is held here.
     */
    public AppLovinAd loadedAd;
    /**
     * Holds the timer of the latest claim. A new Collect tap replaces the reference, so only the
     * most recent timer can be cancelled.
     */
    public CountDownTimer bonusCountDownTimer;
    public SessionManager sessionManager;
    public ProgressDialog progressDialog;
    public Button bonus1Button, bonus2Button, bonus3Button;
    public ImageView noOfferView;
    /**
     * Counts the bonuses the last status load reported as not claimable, and is reset to zero on
     * each successful load.
     */
    public int claimedBonusCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_bonus);
        sessionManager = new SessionManager(this);
        appConfig = new AppConfig();
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        progressDialog = new ProgressDialog(Daily_bonus.this, R.style.Theme_MyDialog);
        // Back can dismiss it while the status request is still pending.
        progressDialog.setCancelable(true);
        progressDialog.setMessage("Loading...");
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        progressDialog.show();
        // Called before the buttons below are looked up. This works because Volley delivers the
        // response later on the main thread, after onCreate has set the fields.
        loadBonusStatus();

        // Preloads one interstitial so showAppLovinAd has an ad to render later. A failure is
        // ignored and loadedAd stays null.
        AppLovinSdk.getInstance(this).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL,
                new AppLovinAdLoadListener() {
                    @Override
                    public void adReceived(AppLovinAd ad) {
                        loadedAd = ad;
                    }

                    @Override
                    public void failedToReceiveAd(int errorCode) {
                    }
                });
        // Initialised here so Unity Ads can be ready by the time the AppLovin path falls back to
        // it.
        UnityAds.initialize(this, sessionManager.getUnityGameId());
        bonus1Button = findViewById(R.id.bonus1);
        bonus2Button = findViewById(R.id.bonus2);
        bonus3Button = findViewById(R.id.bonus3);
        noOfferView = findViewById(R.id.noffer);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.info, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            // Cancelling stops the pending claim from firing after the screen is left. finish()
            // only queues the teardown, so this line still runs.
            if (bonusCountDownTimer != null) {
                bonusCountDownTimer.cancel();
                bonusCountDownTimer = null;
            }
            return true;
        } else if (id == R.id.info) {
            // The info menu item opens the notice dialog.
            showBonusNotice();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onResume() {
        super.onResume();


    }

    /**
     * Fetches which of the three bonuses are still claimable. A value of exactly "Claim" shows
     * that button, and any other value hides it and counts it as taken. Example: d_bonus1 is
     * "Claim" and the other two hold anything else, so bonus1 stays visible, the other two are
     * gone, claimedBonusCount is 2 and noOfferView is left alone.
     */
    public void loadBonusStatus() {
        StringRequest postRequest = new StringRequest(Request.Method.POST, appConfig.dailyBonusUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            // Dismissed before parsing so the dialog closes even when the body is
                            // not valid JSON.
                            progressDialog.dismiss();
                            JSONObject jsonObject = new JSONObject(response);
                            // When error is true nothing changes and the buttons keep their
                            // current visibility. A missing key throws JSONException, which is
                            // only logged.
                            if (!jsonObject.getBoolean("error")) {
                                claimedBonusCount = 0; // Reset the counter

                                // Bonus 1
                                if (jsonObject.getString("d_bonus1").equals("Claim")) {
                                    bonus1Button.setVisibility(View.VISIBLE);
                                } else {
                                    bonus1Button.setVisibility(View.GONE);
                                    claimedBonusCount++;
                                }

                                // Bonus 2
                                if (jsonObject.getString("d_bonus2").equals("Claim")) {
                                    bonus2Button.setVisibility(View.VISIBLE);
                                } else {
                                    bonus2Button.setVisibility(View.GONE);
                                    claimedBonusCount++;
                                }

                                // Bonus 3
                                if (jsonObject.getString("d_bonus3").equals("Claim")) {
                                    bonus3Button.setVisibility(View.VISIBLE);
                                } else {
                                    bonus3Button.setVisibility(View.GONE);
                                    claimedBonusCount++;
                                }

                                // Check if all bonuses have been claimed
                                if (claimedBonusCount >= 3) {
                                    noOfferView.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network failure or a timeout after retries, the dialog closes and
                        // the buttons keep their layout defaults.
                        progressDialog.dismiss();
                        Toast.makeText(Daily_bonus.this, "Could not load the daily bonus. Please try again.", Toast.LENGTH_LONG).show();
                    }
                }) {

            // Volley calls this while building the form-encoded POST body, so the credentials are
            // read from SessionManager at send time, not when the request is built.
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("email", sessionManager.getEmail());
                params.put("password", sessionManager.getPassword());
                return params;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // A new queue is made for each request. With DefaultRetryPolicy the first attempt waits
        // 50000 ms, and the single default retry waits 50000 + 50000 × 1 = 100000 ms.
        int socketTimeout = 50000;
        DefaultRetryPolicy policy = new DefaultRetryPolicy(
                socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        postRequest.setRetryPolicy(policy);
        requestQueue.add(postRequest);
    }

    public void showBonusNotice() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.bell_ic);
        builder.setMessage("Take the daily bonus. Bee Cash is giving you some bonus points every day that you can easily collect. You can collect 3 bonuses every day. \nYou will see an ad to double the bonus you get by clicking the bonus button.If you do not want to double the bonus, you can take the bonus by clicking the\n Collect button.  ");

        builder.setTitle(" Daily Bonus Notice: !");

        builder.setCancelable(true);

        builder.setPositiveButton(
                "ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                });

        builder.create().show();

    }

    /**
     * Single entry point for interstitials, and AppLovin is tried first.
     */
    public void showInterstitialAd() {
        showAppLovinAd();
    }




    /**
     * Renders the preloaded loadedAd in a new AppLovin dialog. The display and load listeners are
     * attached after showAndRender is called. A reported load failure hands over to
     * showFallbackAd.
     */
    public void showAppLovinAd() {
        AppLovinInterstitialAdDialog interstitialAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this);

        interstitialAd.showAndRender(loadedAd);

        interstitialAd.setAdDisplayListener(new AppLovinAdDisplayListener() {

            @Override
            public void adDisplayed(AppLovinAd ad) {

                CountDownTimer countDownTimer = new CountDownTimer(120000, 1000) {
                    public void onTick(long millisUntilFinished) {

                    }

                    public void onFinish() {

                    }
                };
                countDownTimer.start();
            }

            @Override
            public void adHidden(AppLovinAd ad) {
            }
        });

        interstitialAd.setAdLoadListener(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                // Fall back to the second priority network.
                showFallbackAd();
            }
        });
    }

    public void showFallbackAd() {
        showUnityAd();
    }

    /**
     * Shows a Unity ad when one is ready. Otherwise it calls showInterstitialAd again and
     * re-initialises Unity Ads with the game id from SessionManager, so a later call may find an
     * ad ready.
     */
    public void showUnityAd() {

        if (UnityAds.isReady()) {

            UnityAds.show(this);
        } else {

            showInterstitialAd();
            UnityAds.initialize(this, sessionManager.getUnityGameId());
        }
    }



    /**
     * Hiding the button at once stops a second tap from starting another claim. loadBonusStatus
     * later sets the final state from the server.
     */
    public void bonus1(View view) {
        bonus1Button.setVisibility(View.GONE);
        // Stores 10 under the "spinwine" key, and bonus2 and bonus3 store 20 and 30 the same way.
        // commit() writes synchronously, so the value is saved before the dialog is built.
        sessionManager.getEditor().putString("spinwine", "10").commit();
        showBonus1Dialog();
    }

    public void bonus2(View view) {
        bonus2Button.setVisibility(View.GONE);
        sessionManager.getEditor().putString("spinwine", "20").commit();
        showBonus2Dialog();
    }

    public void bonus3(View view) {
        bonus3Button.setVisibility(View.GONE);
        sessionManager.getEditor().putString("spinwine", "30").commit();
        showBonus3Dialog();
    }

    /**
     * Posts the points with way set to the tag passed in, which the dialogs pass as "Daily_bonus1"
     * to "Daily_bonus3". On success it reloads the status. A response with error true dismisses
     * the progress dialog and leaves the buttons as they are.
     */
    public final void claimBonus(String points, String way) {
        StringRequest postRequest = new StringRequest(Request.Method.POST, appConfig.addPointsUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            progressDialog.dismiss();
                            JSONObject jsonObject = new JSONObject(response);
                            if (!jsonObject.getBoolean("error")) {
                                loadBonusStatus();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(Daily_bonus.this, "Could not add the bonus points. Please try again.", Toast.LENGTH_LONG).show();
                        // Reloading after a failure resets the buttons to the server's state,
                        // which brings back a button the tap hid if the claim did not go through.
                        // The reload's callbacks also close the progress dialog.
                        loadBonusStatus();
                    }
                }) {

            // Sends the stored location and the configured FCM app id along with the points, way
            // and credentials, all read when the request is sent.
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("email", sessionManager.getEmail());
                params.put("points", points);
                params.put("way", way);
                params.put("locationa", sessionManager.getLocation());
                params.put("FCM_APP_ID", appConfig.fcmAppId);
                params.put("password", sessionManager.getPassword());
                return params;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        int socketTimeout = 50000;
        DefaultRetryPolicy policy = new DefaultRetryPolicy(
                socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        postRequest.setRetryPolicy(policy);
        requestQueue.add(postRequest);
    }

    /**
     * Builds the full-screen win dialog for bonus 1, showing the points from getWinPoints. It is
     * not cancelable, so Collect is the only way out. Collect closes it, shows the progress dialog
     * and an interstitial, and starts the claim timer.
     */
    public void showBonus1Dialog() {

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.win_layout);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().getAttributes().windowAnimations = R.style.Don_to_up;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        TextView winCoin = dialog.findViewById(R.id.wincointext);
        winCoin.setText(" Congratulation \n you win " + sessionManager.getWinPoints() + " Point");
        dialog.findViewById(R.id.collectid).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                progressDialog.show();
                dialog.dismiss();
                showInterstitialAd();

                // The timer ticks every second but does nothing on tick; only onFinish matters,
                // after 10000 ms. The claim is delayed by time, not tied to the ad closing, and
                // cancelling this timer drops the claim.
                bonusCountDownTimer = new CountDownTimer(10000, 1000) {
                    public void onTick(long millisUntilFinished) {

                    }

                    public void onFinish() {

                        // getWinPoints is read when the timer ends, not when the dialog opened.
                        claimBonus(sessionManager.getWinPoints(), "Daily_bonus1");
                    }
                };
                bonusCountDownTimer.start();


            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Follows the same flow as showBonus1Dialog with the way "Daily_bonus2". Here Collect does not
     * show the progress dialog, so no loading indicator covers the ten-second wait.
     */
    public void showBonus2Dialog() {

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.win_layout);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().getAttributes().windowAnimations = R.style.Don_to_up;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        TextView winCoin = dialog.findViewById(R.id.wincointext);
        winCoin.setText(" Congratulation \n you win " + sessionManager.getWinPoints() + " Point");
        dialog.findViewById(R.id.collectid).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog.dismiss();
                showInterstitialAd();

                bonusCountDownTimer = new CountDownTimer(10000, 1000) {
                    public void onTick(long millisUntilFinished) {

                    }

                    public void onFinish() {

                        claimBonus(sessionManager.getWinPoints(), "Daily_bonus2");
                    }
                };
                bonusCountDownTimer.start();


            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Follows the same flow as showBonus1Dialog, claiming with the way "Daily_bonus3".
     */
    public void showBonus3Dialog() {

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.win_layout);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().getAttributes().windowAnimations = R.style.Don_to_up;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        TextView winCoin = dialog.findViewById(R.id.wincointext);
        winCoin.setText(" Congratulation \n you win " + sessionManager.getWinPoints() + " Point");
        dialog.findViewById(R.id.collectid).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                progressDialog.show();
                dialog.dismiss();
                showInterstitialAd();

                bonusCountDownTimer = new CountDownTimer(10000, 1000) {
                    public void onTick(long millisUntilFinished) {

                    }

                    public void onFinish() {

                        claimBonus(sessionManager.getWinPoints(), "Daily_bonus3");
                    }
                };
                bonusCountDownTimer.start();


            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Cancels a pending claim timer so its onFinish cannot post a claim from a destroyed activity.
     */
    @Override
    public void onDestroy() {
        if (bonusCountDownTimer != null) {
            bonusCountDownTimer.cancel();
            bonusCountDownTimer = null;
        }
        super.onDestroy();
    }

    /**
     * Backing out during the ten-second wait cancels the claim, so those points are never
     * requested.
     */
    @Override
    public void onBackPressed() {
        if (bonusCountDownTimer != null) {
            bonusCountDownTimer.cancel();
            bonusCountDownTimer = null;
        }
        // The interstitial is requested before super finishes the activity.
        showInterstitialAd();
        super.onBackPressed();
    }
}
