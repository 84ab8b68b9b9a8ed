/*
 * Shows a web page whose address comes from the launching intent's extras under "protocal_url",
 * and titles the screen by a word in that address. onCreate builds a WebView in code and puts it
 * into the content frame. It then reads the address and closes the screen when the address is
 * empty.
 */
package com.ixvenex.antivirus;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixvenex.antivirus.base.BaseActivity;

public class DeclareNote extends BaseActivity {
    
    public WebView        webView;
    public FrameLayout    contentLayout;
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.declare_note_main);

        TextView mTitle = (TextView) findViewById(R.id.activity_name);
        contentLayout = (FrameLayout)findViewById(R.id.declare_note_content); 
        webView = new WebView(this);
        contentLayout.addView(webView);
        Bundle bundle = getIntent().getExtras();
        String url = bundle.getString("protocal_url");
        if(TextUtils.isEmpty(url)){
            finish();
        }
        try {
            // An address holding "eula" wins over "privacy"; one with neither word keeps the
            // layout's own title.
            if(url.contains("eula")){
                mTitle.setText(R.string.more_text_license);
            }else if(url.contains("privacy")) {
                mTitle.setText(R.string.more_private_promise);
            }
            webView.loadUrl(url);
        }  catch (Exception e) {
        }
    }
}
