/*
 * Calls the contact and profile endpoints straight through the app's Retrofit interface, with no
 * screen, and checks each against the server's stored data. The profile update and password calls
 * use client 1's token and change the first client record. A reference to that record is taken
 * before those calls, and it sees every later change.
 */
package com.calvalin.rosaryshouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calvalin.rosaryshouse.models.contact_us.ContactUsInfo;
import com.calvalin.rosaryshouse.models.contact_us.SendMessageModel;
import com.calvalin.rosaryshouse.network.BaseResponse;
import com.calvalin.rosaryshouse.network.BaseResponseMsg;
import com.calvalin.rosaryshouse.network.NetworkInterface;
import com.calvalin.rosaryshouse.network.RetrofitClass;
import com.google.gson.JsonObject;

import org.junit.Test;

public class ProfileCallsTest extends ShopTest {

    // J19: contact info, a message, a profile update, a refused then an accepted password change.
    @Test
    public void contactAndProfileCallsReachTheServer() {
        NetworkInterface api = RetrofitClass.getNetworkInstance();
        // blockingGet waits on each call, so the asserts that follow see both the answer and the
        // server state it left behind.
        ContactUsInfo info = api.contactUsInfo().blockingGet();
        assertTrue(info.getStatus());
        assertEquals("0112345678", info.getPhone());
        assertEquals("info@shop.example", info.getEmail());

        SendMessageModel message = new SendMessageModel();
        message.setName("أحمد");
        message.setContact("0512345678");
        message.setMessage("متى يصل الطلب؟");
        BaseResponse sent = api.sendMessage(message).blockingGet();
        assertTrue(sent.getStatus());
        // The sent message must be the last entry in the server's message list.
        assertEquals("متى يصل الطلب؟", server.messages.get(server.messages.size() - 1).get("message").getAsString());

        // The asserts below read this same object after the update, so the server must change the
        // record in place rather than replace it.
        JsonObject me = server.clients.get(0);
        BaseResponseMsg updated = api.updateProfile("token-client-1", "أحمد علي", "ali@example.com", "0598765432").blockingGet();
        assertTrue(updated.getStatus());
        assertEquals("أحمد علي", me.get("client_name").getAsString());
        assertEquals("ali@example.com", me.get("email").getAsString());
        assertEquals("0598765432", me.get("phone").getAsString());

        BaseResponseMsg refused = api.changePassword("token-client-1", "أحمد علي", "ali@example.com", "0598765432",
                "654321", "654320").blockingGet();
        // New password and confirmation differ, 654321 against 654320, so the call is refused with
        // a message and the stored password stays 123456; the matching pair then goes through.
        assertFalse(refused.getStatus());
        assertEquals("كلمة المرور وتأكيدها غير متطابقين", refused.getMsg());
        assertEquals("123456", me.get("password").getAsString());
        assertTrue(api.changePassword("token-client-1", "أحمد علي", "ali@example.com", "0598765432",
                "654321", "654321").blockingGet().getStatus());
        assertEquals("654321", me.get("password").getAsString());
    }
}
