/*
 * Tests the broadcast channel that carries requests and responses between apps. register resets
 * the CommunicationManager singleton, gives it the application context and registers
 * PartnerCommunication under the name "PartnerCommunication". Each test sends a REQUEST broadcast,
 * idles the main looper so receivers run, and collects the recorded broadcasts whose action is
 * RESPONSE. A request from a package the type lists gets one response addressed back to it with
 * responseData; a request from an unlisted package, or one with no extras, gets none.
 */
package com.jallaren.library.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.collection.ArrayMap;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import com.ixvenex.antivirus.AppTestRunner;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The cross-app channel: a partner's request broadcast reaches the registered communication type
 * through the exported CommunicationReceiver, and its response goes back to the partner.
 */
@RunWith(AppTestRunner.class)
public class CommunicationReceiverTest {

    /** A communication type with one partner, answering with a flag. */
    public static class PartnerCommunication extends BaseCommunication {
        @Override
        public Bundle responseData() {
            Bundle bundle = new Bundle();
            // The flag is keyed by mType; the test reads it as "PartnerCommunication", so mType
            // holds the name the type was registered under.
            bundle.putBoolean(mType, true);
            return bundle;
        }

        @Override
        public String[] getCommunicationPackages() {
            // The first entry is the package the tests use as the partner; a sender not in this
            // list gets no response.
            return new String[] {"com.cxzh.antivirus", "388"};
        }

        @Override
        public void onRequestTimeout() {
        }

        @Override
        public void onReceiveRequest(String fromPackageName, Bundle data) {
            // Answers every request it receives by sending the response straight back to the
            // sender.
            sendResponse(fromPackageName);
        }

        @Override
        public void onReceiveResponse(Bundle data) {
        }

        @Override
        public void onNeedCommunication() {
        }

        @Override
        public void onNotNeedCommunication() {
        }

        @Override
        public void onCanNotCommunication() {
        }
    }

    private Application app;

    @Before
    @SuppressWarnings("unchecked")
    public void register() {
        app = RuntimeEnvironment.getApplication();
        // Clearing the singleton makes getInstance build a new manager, so registrations from an
        // earlier test don't carry over.
        CommunicationManager.instance = null;
        // The manager is given the application context and the type is added to its class map by
        // hand, since the tests start no application code that would do it.
        CommunicationManager manager = CommunicationManager.getInstance();
        // As CrashApplication.initSdks registers the app's communication types.
        manager.appContext = app;
        ((ArrayMap<String, Class<?>>) manager.communicationClasses).put("PartnerCommunication", PartnerCommunication.class);
    }

    /**
     * The request names the type, the sending package and a send time of 1.
     */
    private static Intent request(String fromPackage) {
        Intent intent = new Intent("com.jallaren.communication.REQUEST");
        intent.putExtra("communication_type", "PartnerCommunication");
        intent.putExtra("request_packageName", fromPackage);
        intent.putExtra("send_request_time", 1L);
        return intent;
    }

    /**
     * The shadow records every broadcast sent since the test began, requests included, so only
     * those with the RESPONSE action are kept.
     */
    private List<Intent> responses() {
        return shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "com.jallaren.communication.RESPONSE".equals(i.getAction()))
                .collect(java.util.stream.Collectors.toList());
    }

    @Test
    public void aPartnersRequestGetsItsResponse() {
        app.sendBroadcast(request("com.cxzh.antivirus"));
        // Idling delivers the queued broadcast to its receivers, which then send any response.
        shadowOf(Looper.getMainLooper()).idle();

        List<Intent> responses = responses();
        assertEquals(1, responses.size());
        Intent response = responses.get(0);
        // The response is addressed to the requesting package and names both the requester and
        // this app.
        assertEquals("com.cxzh.antivirus", response.getPackage());
        assertEquals("com.cxzh.antivirus", response.getStringExtra("request_packageName"));
        assertEquals(app.getPackageName(), response.getStringExtra("response_packageName"));
        Bundle data = response.getBundleExtra("communication_data");
        assertNotNull(data);
        assertTrue(data.getBoolean("PartnerCommunication"));
    }

    @Test
    public void anOtherAppsRequestAndABroadcastWithoutExtrasGetNoResponse() {
        // The first request comes from a package PartnerCommunication does not list; the second
        // carries no extras at all.
        app.sendBroadcast(request("com.example.stranger"));
        app.sendBroadcast(new Intent("com.jallaren.communication.REQUEST"));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(responses().isEmpty());
    }
}
