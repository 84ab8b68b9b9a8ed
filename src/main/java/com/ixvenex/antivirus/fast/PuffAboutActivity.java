/*
 * About screen showing the app's version code and name, with three underlined links. Two of them
 * open DeclareNote with a policy address under the key protocal_url, and the third shows the
 * consent privacy options form. onClick routes each tap by view id, and startActivitySafely
 * launches the resulting intents.
 */
package com.ixvenex.antivirus.fast;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.google.android.ump.UserMessagingPlatform;
import com.ixvenex.antivirus.DeclareNote;
import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.base.BaseActivity;
import com.safedk.android.utils.Logger;

import app.puff.listeners.ConsentDismissListener;

public class PuffAboutActivity extends BaseActivity implements View.OnClickListener {
    public static final int defaultFlags;

    static {
        defaultFlags = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, or Android throws
        // AndroidRuntimeException.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.puff_about);
        this.findViewById(R.id.activity_title).setBackgroundColor(this.getResources().getColor(R.color.common_title_bg_color));
        ((TextView) this.findViewById(R.id.activity_name)).setText(com.ixvenex.antivirus.R.string.puff_set_about_software);
        TextView service = (TextView) this.findViewById(com.ixvenex.antivirus.R.id.tv_licence);
        // setFlags replaces every paint flag with underline alone, so anti-aliasing is switched
        // back on afterwards; swapping the two calls would drop it.
        service.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        service.getPaint().setAntiAlias(true);
        service.setOnClickListener(this);
        TextView privacy = (TextView) this.findViewById(com.ixvenex.antivirus.R.id.tv_privacy);
        privacy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        privacy.getPaint().setAntiAlias(true);
        privacy.setOnClickListener(this);
        TextView cancel = (TextView) this.findViewById(com.ixvenex.antivirus.R.id.tv_cancel);
        cancel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        cancel.getPaint().setAntiAlias(true);
        cancel.setOnClickListener(this);
        String versionName = "";
        int versionCode = 0;
        // If the package lookup fails, the screen shows an empty version name and version code 0.
        try {
            versionName = this.getPackageManager().getPackageInfo(this
                    .getPackageName(), 0).versionName;
            versionCode = this.getPackageManager().getPackageInfo(this
                    .getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        TextView versionM = (TextView) this.findViewById(com.ixvenex.antivirus.R.id.tv_about);
        TextView model = (TextView) this.findViewById(com.ixvenex.antivirus.R.id.tv_version_name);
        StringBuffer bufferV = new StringBuffer();
        // Each line is the label, a space, then the value; tv_about gets the code and
        // tv_version_name gets the name.
        bufferV.append(this.getString(com.ixvenex.antivirus.R.string.puff_version_code)).append(" ").append(versionCode);
        StringBuffer bufferN = new StringBuffer();
        bufferN.append(this.getString(com.ixvenex.antivirus.R.string.puff_version_name)).append(" ").append(versionName);
        versionM.setText(bufferV.toString());
        model.setText(bufferN.toString());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_licence) {
            Intent licence = new Intent();
            licence.setClass(this, DeclareNote.class);
            Bundle builder = new Bundle();
            builder.putString("protocal_url", "https://legal.example/eula.html");
            licence.putExtras(builder);
            startActivitySafely(this, licence);
        } else if (id == R.id.tv_privacy) {
            Intent privacy = new Intent();
            privacy.setClass(this, DeclareNote.class);
            Bundle builder = new Bundle();
            builder.putString("protocal_url", "https://legal.example/privacy.html");
            privacy.putExtras(builder);
            startActivitySafely(this, privacy);
        } else if (id == R.id.tv_cancel) {
            // Dismissal of the privacy options form is reported to ConsentDismissListener.
            UserMessagingPlatform.showPrivacyOptionsForm(
                    this,
                    new ConsentDismissListener()
            );
        }
    }

    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // After the log line, a null intent is skipped and nothing is launched; the callers here
        // always pass this activity as the context.
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
