/*
 * Inflates the dialog_custom layout in the Robolectric sandbox and checks the widget type of its
 * title, message and positive-button views. It also checks that contentview starts hidden and that
 * two resource ids and one string resolve to fixed values, so any change to those fails here.
 */
package com.ixvenex.antivirus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(AppTestRunner.class)
public class ResourcesTest {

    @Test
    public void dialogLayoutInflatesWithTheFirstCommitsNumbers() {
        Application app = RuntimeEnvironment.getApplication();
        View root = LayoutInflater.from(app).inflate(R.layout.dialog_custom, null);
        assertTrue(root.findViewById(R.id.tv_dialog_title) instanceof TextView);
        assertTrue(root.findViewById(R.id.ll_dialog_message) instanceof LinearLayout);
        assertTrue(root.findViewById(R.id.btn_dialog_positiveButton) instanceof Button);
        // The layout itself leaves contentview GONE.
        assertEquals(View.GONE, root.findViewById(R.id.contentview).getVisibility());
        assertEquals(0x7f0a0002, R.id.FILL);
        assertEquals(0x7f0d0071, R.layout.dialog_custom);
        assertEquals("Security", app.getString(R.string.puff_app_name));
    }
}
