/*
 * Covers a logged-in retailer's KYC upload, profile view and edit, contact details, push messages,
 * support chat and push-token registration. The @Before method logs the retailer in for every
 * test, so each screen and service works on that member's session. The tests drive a screen or
 * service and then check either the text it shows or what reached the backend's SmsProfileOps and
 * SessionOps maps. type fills an EditText, awaitMessage polls until the current dialog message
 * equals the given text, and shown joins a screen's visible texts with newlines for contains
 * checks.
 */
package com.gallelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.gallelin.PushNotification.MessagingService;
import com.gallelin.PushNotification.TokenRegistrationService;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.norvalia.model.AppPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Collections;

import backend.SessionOps;
import backend.SmsProfileOps;
import backend.State;

/** KYC upload, profile, contact us, push messages, notifications and support chat. */
@RunWith(RobolectricTestRunner.class)
public class ProfileChatPushTest {
    State.Member retailer;
    HomePage home;

    @Before
    public void login() {
        retailer = TestSupport.retailer();
        home = TestSupport.login(retailer);
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void awaitMessage(String message) {
        TestSupport.waitFor(message, () -> message.equals(TestSupport.dialogMessage()));
    }

    private static String shown(Activity screen) {
        return String.join("\n", TestSupport.visibleTexts(screen));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void kycUploadWithPickedImageReachesServer() {
        KYCUpload kyc = TestSupport.launch(KYCUpload.class, new Intent());
        type(kyc, R.id.pan, "ABCDE1234F");
        type(kyc, R.id.aadhaar, "123412341234");
        kyc.findViewById(R.id.kyc_pick).performClick();
        // The pick button opens a list dialog, and its first item is chosen.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult pick = shadowOf(kyc).getNextStartedActivityForResult();
        // Choosing that item starts a GET_CONTENT request for a result, the one answered below.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());

        // the gallery hands back a picture
        Uri picture = Uri.parse("content://media/external/images/media/7");
        // A 40 by 30 image is written as PNG and registered under the content URI, so the screen
        // can open a stream for the picked picture.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(kyc.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
        // Returns the picked URI as a successful result of the request started by the pick.
        shadowOf(kyc).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));

        kyc.findViewById(R.id.kyc_submit).performClick();
        awaitMessage("KYC documents uploaded successfully");
        assertEquals("ABCDE1234F", SmsProfileOps.kyc.get(retailer.id).get("PANNO"));
        // The screen sends the image type as "jpg", although the picked bytes are PNG.
        assertEquals("jpg", SmsProfileOps.kyc.get(retailer.id).get("IMAGETYPE"));
        // The image field sent to the backend must not be empty.
        assertFalse(SmsProfileOps.kyc.get(retailer.id).get("IMAGE").isEmpty());
    }

    @Test
    public void kycWithoutPanShowsMessage() {
        KYCUpload kyc = TestSupport.launch(KYCUpload.class, new Intent());
        type(kyc, R.id.aadhaar, "123412341234");
        kyc.findViewById(R.id.kyc_submit).performClick();
        // Without a PAN the screen stops at its own check, and nothing reaches the backend for
        // this member.
        assertEquals("Enter Pan Number", TestSupport.dialogMessage());
        assertFalse(SmsProfileOps.kyc.containsKey(retailer.id));
    }

    @Test
    public void profileShowsAndEditIsSaved() {
        MyProfile profile = TestSupport.launch(MyProfile.class, new Intent());
        assertTrue(shown(profile).contains(retailer.firstName + " " + retailer.lastName));
        profile.findViewById(R.id.profile_edit).performClick();
        EditProfile edit = TestSupport.launch(EditProfile.class, TestSupport.nextStarted(profile));
        type(edit, R.id.city, "Nashik");
        edit.findViewById(R.id.profile_save).performClick();
        awaitMessage("Profile updated successfully");
        // The edit must change the member record held by the backend, not only the screen.
        assertEquals("Nashik", retailer.city);
        MyProfile again = TestSupport.launch(MyProfile.class, new Intent());
        // A newly launched profile shows the saved city.
        assertTrue(shown(again).contains("City: Nashik"));
    }

    @Test
    public void contactUsShowsCareDetails() {
        String text = shown(TestSupport.launch(ContactUs.class, new Intent()));
        assertTrue(text, text.contains("Customer care: 1800000000"));
        assertTrue(text, text.contains("care@example.com"));
        assertTrue(text, text.contains("www.example.com"));
    }

    @Test
    public void pushWithBalanceUpdatesHomeAndIsListed() {
        MessagingService service = Robolectric.setupService(MessagingService.class);
        // The body carries a balance as "(BAL: 250.75)"; the service must take it from there into
        // AppPrefs and into home's subtitle.
        service.onMessageReceived(new RemoteMessage(Collections.singletonMap("type", "recharge"), "Recharge", "Recharge done (BAL: 250.75)"));
        // Idling the main looper runs the UI updates the service posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("250.75", AppPrefs.getBalance());
        assertTrue(String.valueOf(home.getSupportActionBar().getSubtitle()).contains("250.75"));
        String listed = shown(TestSupport.launch(NotificationList.class, new Intent()));
        assertTrue(listed, listed.contains("Recharge done (BAL: 250.75)"));
    }

    @Test
    public void chatMessageGetsReply() {
        Chat_main_Activity chat = TestSupport.launch(Chat_main_Activity.class, new Intent());
        type(chat, R.id.chat_input, "Recharge pending");
        chat.findViewById(R.id.chat_send).performClick();
        // The list holds the sent message and the reply, so a size of 2 means the reply arrived.
        TestSupport.waitFor("the reply", () -> chat.chatMessages.size() == 2);
        // The reply counts the chat messages stored for the retailer and echoes the text that was
        // sent.
        assertEquals("Support: we received your message no. " + SmsProfileOps.chats.get(retailer.id).size()
                + " (Recharge pending)", chat.chatMessages.get(1).getMessage());
        assertTrue(shown(chat).contains("Recharge pending"));
    }

    @Test
    public void newTokenReachesServer() {
        MessagingService service = Robolectric.setupService(MessagingService.class);
        service.onNewToken("new-token");
        // onNewToken only starts TokenRegistrationService; the test takes that intent to run the
        // service itself.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(TokenRegistrationService.class.getName(), started.getComponent().getClassName());
        // The service is created and started by hand with the intent it was given, since
        // Robolectric does not start it.
        Robolectric.buildService(TokenRegistrationService.class, started).create().startCommand(0, 1);
        String token = FirebaseInstanceId.getInstance().getToken();
        // The backend must store, for this member, the token FirebaseInstanceId reports; it
        // arrives asynchronously, so it is polled.
        TestSupport.waitFor("the token at the server", () -> token.equals(SessionOps.tokens.get(retailer.id)));
    }
}
