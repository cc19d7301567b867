package com.fenrito.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

/**
 * Shows the help web page in a WebView.
 */
public  class HelpActivity extends Activity {

    Button home;
    WebView webview;
    AlertDialog dialog;
    @Override
    protected void onCreate(Bundle saved) {
        super.onCreate(saved);
        setContentView(R.layout.help_layout);

        webview = findViewById(R.id.webView1);


        webview.setVisibility(View.VISIBLE);
       webview.setFocusable(true);
        webview.requestFocus();
        startWebView("https://help.scanner.example/ScanHelp/");


        home = findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                finish();

            }
        });

    }


    private void startWebView(String url) {

        //Create new webview Client to show progress dialog
        //When opening a url or click on link

        webview.setWebViewClient(new WebViewClient() {

            //If you will not use this method url links are opeen in new browser not in webview
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            //Show loader on url load
            public void onLoadResource (WebView view, String url) {

                // This runs once per loaded resource, so the null check keeps it to one dialog.
                if (dialog== null) {
                    dialog= ProgressDialog.show(HelpActivity.this, "", "Loading..");
                    dialog.show();
                }
            }

            public void onPageFinished(WebView view, String url) {
                // Closes this page's loader, if one showed, and resets it so the next page shows its own.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                dialog = null;
            }

        });

        // The client is set first so the first load already reports to it.
        webview.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen rather than stepping back through pages opened in the WebView.
        finish();
    }

}
