/*
 * Exercises UninstallReminderCommunication through the CommunicationManager singleton. Before each
 * test, register resets the singleton and registers the class under TYPE. One test broadcasts a
 * partner's REQUEST and inspects the RESPONSE this app sends back. The other makes this app's own
 * request and then delivers a partner's RESPONSE. Broadcasts are delivered only when the main
 * looper is idled, so every assertion follows an idle.
 */
package com.ixvenex.antivirus.nqcommunication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.collection.ArrayMap;

import com.ixvenex.antivirus.util.NQSPFManager;
import com.jallaren.library.communication.CommunicationManager;
import com.nostra13.universalimageloader.core.assist.deque.a_2;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import com.ixvenex.antivirus.AppTestRunner;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Who shows the uninstall reminder, agreed with the partner apps over the cross-app channel. */
@RunWith(AppTestRunner.class)
public class UninstallReminderCommunicationTest {
    /**
     * Used both as the communication_type extra and as the key of the boolean inside the
     * communication_data bundle.
     */
    private static final String TYPE = "UninstallReminderCommunication";

    private Application app;

    @Before
    @SuppressWarnings("unchecked")
    public void register() {
        app = RuntimeEnvironment.getApplication();
        // With the instance cleared, getInstance builds a fresh manager, so registrations and
        // context from an earlier test do not carry over.
        CommunicationManager.instance = null;
        // As CrashApplication.initSdks does.
        CommunicationManager.getInstance().appContext = app;
        ((ArrayMap<String, Class<?>>) CommunicationManager.getInstance().communicationClasses).put(TYPE, UninstallReminderCommunication.class);
    }

    @Test
    public void aPartnersRequestGetsThisAppsReminderSetting() {
        Intent request = new Intent("com.jallaren.communication.REQUEST");
        request.putExtra("communication_type", TYPE);
        request.putExtra("request_packageName", "com.cxzh.cooler");
        request.putExtra("send_request_time", 1L);
        app.sendBroadcast(request);
        shadowOf(Looper.getMainLooper()).idle();

        // The sent REQUEST also appears among the broadcast intents, so only RESPONSE actions are
        // kept.
        List<Intent> responses = shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "com.jallaren.communication.RESPONSE".equals(i.getAction()))
                .collect(Collectors.toList());
        assertEquals(1, responses.size());
        // The reply is addressed to the requesting package, names this app as responder, and
        // carries this app's setting as true under TYPE.
        assertEquals("com.cxzh.cooler", responses.get(0).getPackage());
        assertEquals(app.getPackageName(), responses.get(0).getStringExtra("response_packageName"));
        assertTrue(responses.get(0).getBundleExtra("communication_data").getBoolean(TYPE));
    }

    @Test
    public void aPartnerThatRemindsItselfTurnsOursOff() {
        // This app sends its own request first, so the RESPONSE below answers a request it made
        // and names it in request_packageName.
        CommunicationManager.getInstance().getCommunication(TYPE).sendRequest();
        Bundle data = new Bundle();
        data.putBoolean(TYPE, true);
        Intent response = new Intent("com.jallaren.communication.RESPONSE");
        response.putExtra("communication_type", TYPE);
        response.putExtra("request_packageName", app.getPackageName());
        response.putExtra("response_packageName", "com.cxzh.cooler");
        response.putExtra("communication_data", data);
        app.sendBroadcast(response);
        shadowOf(Looper.getMainLooper()).idle();

        // Once a partner answers true, meaning it shows the reminder itself, this app's
        // puff_uninstall_remind_switch is expected off.
        assertFalse(a_2.getConfigFlag(app, NQSPFManager.EnumIMConfig.puff_uninstall_remind_switch, true));
    }
}
