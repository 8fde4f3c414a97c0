/*
 * Shows an about page inside a WebView, with a StartApp ad and a blocking progress dialog around
 * the page load. onCreate sets up the StartApp SDK with the app id kept by SessionManager, then
 * loads and shows an ad. It adds the toolbar with an up arrow and starts loading the page. A
 * WebChromeClient ties the dialog to the page's load progress, and the up arrow finishes the
 * activity.
 */
package com.rendaro.mangocash;

import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import app.core.helper.SessionManager;

public class About extends AppCompatActivity {

    public ProgressDialog progressDialog;
    public SessionManager sessionManager;
    public StartAppAd startAppAd;
    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns off the SDK's splash ad, and must run before StartAppSDK.init below.
        StartAppAd.disableSplash();
        setContentView(R.layout.activity_about);
        String baseUrl = "https://backend.example/api/v1";
        String registerUrl = baseUrl + "/userRegister.php";
        String loginUrl = baseUrl + "/userLogin.php";
        String checkUserUrl = baseUrl + "/app-api.php";
        String getUserDataUrl = baseUrl + "/getuserdata.php";
        String resetPasswordUrl = baseUrl + "/passwordreset.php";
        String topUsersUrl = baseUrl + "/topuserlist.php";
        String paymentRequestUrl = baseUrl + "/paymentrequest.php";
        String giveawayUrl = baseUrl + "/link.php";
        String giveawayUrl2 = baseUrl + "/link2.php";
        String rateUrl = baseUrl + "/updratescor.php";
        String paymentListUrl = baseUrl + "/userpaymentlist.php";
        String quizUrl = baseUrl + "/quiz.php";
        String historyUrl = baseUrl + "/history.php";

        sessionManager = new SessionManager(this);
        // The app id comes from SessionManager, and the SDK has to be initialised before the
        // StartAppAd below is built and loaded.
        StartAppSDK.init(this, sessionManager.getStartAppId(), true);
        startAppAd = new StartAppAd(this);
        startAppAd.loadAd();

        startAppAd.showAd();

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        progressDialog = new ProgressDialog(About.this,R.style.Theme_MyDialog);
        // The user cannot dismiss it, so only the progress callback below closes it, once progress
        // reaches 100.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading...");
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        progressDialog.show();

        WebView webView =findViewById(R.id.webviewid);
        webView.requestFocus();
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setGeolocationEnabled(true);
        webView.setSoundEffectsEnabled(true);
        webView.loadUrl("https://webcontent.example/api/web/p/about.php");
        // Set after loadUrl, this client gets progress callbacks for the load just started and for
        // any later navigation inside the view.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // Progress below 100 brings the dialog back, as when a link in the page starts a
                // new load. Calling show() on a dialog that is already showing adds nothing.
                if(newProgress<100){

                    progressDialog.show();
                }
                if (newProgress == 100) {

                    progressDialog.dismiss();

                }

            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.info,menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        int id = item.getItemId();
        // The toolbar up arrow arrives as android.R.id.home, and finishing returns to the previous
        // activity on the back stack.
        if (id == android.R.id.home) {

            finish();
            return true;
        }


        return super.onOptionsItemSelected(item);

    }
}
