/*
 * Robolectric tests for the driver documents screen and the face check screen, driven through the
 * UI after a real login. Gallery picks and camera shots are fed to the app by queuing
 * ActivityResults in host.answers before the tap that launches the outside activity. Results are
 * checked on the stub server through its __stub/member endpoint, which returns the member's stored
 * docs and face_checks; the tests read back the widths of the images at the returned paths.
 * Failure tests list request paths in host.lose or stop the server outright.
 */
package com.quaralix.zhengqidriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation.ActivityResult;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.quaralix.zhengqidriver.main.CompletionInfoActivity;
import com.quaralix.zhengqidriver.main.FaceRecognitionActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;

import javax.imageio.ImageIO;

import okhttp3.FormBody;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Driver documents (four uploads, then extraInformation) and the face check (upload, then faceContrast). */
public class DocumentsTest extends AppTest {
    /**
     * One row per document slot: the preview image view, the button that picks a picture, and the
     * form field the server stores it under. Slot i always gets a picture 40 + 10 * i wide (40,
     * 50, 60, 70), so the stored files can be told apart.
     */
    private static final String[][] SLOTS = {{"source_idcard", "camera_iccard", "idimg"}, {"source_renlian", "camera_renlian", "userimg"},
            {"source_jiashizheng", "camera_jiashizheng", "dcardimg"}, {"source_xingshizheng", "camera_xingshizheng", "rcardimg"}};

    @Test
    public void fourDocumentsAreUploadedAndTheFaceCheckOpens() throws Exception {
        login(DRIVER);
        host.open(new Intent(RuntimeEnvironment.getApplication(), CompletionInfoActivity.class));
        // Submit stays disabled until the last of the four slots has a picture. After each pick
        // the preview fills and that slot's pick button is hidden.
        for (int i = 0; i < 4; i++) {
            assertFalse(host.find("submitdata").isEnabled());
            pick(SLOTS[i][1], 40 + 10 * i);
            ImageView preview = (ImageView) host.find(SLOTS[i][0]);
            assertTrue(host.waitFor(() -> preview.getDrawable() != null, 5000));
            assertFalse(view(SLOTS[i][1]).isShown());
        }
        assertTrue(host.find("submitdata").isEnabled());
        host.tap("submitdata");
        host.waitForActivity(FaceRecognitionActivity.class, 10000);
        // Submitting puts the face check on top and removes the documents screen from the stack.
        assertFalse(host.stack.stream().anyMatch(c -> c.get() instanceof CompletionInfoActivity));
        JSONObject docs = member().getJSONObject("docs");
        // Each stored document is read back and its width must match the picture picked for its
        // slot; for example, dcardimg is 60.
        for (int i = 0; i < 4; i++) assertEquals(40 + 10 * i, width(docs.getString(SLOTS[i][2])));
    }

    @Test
    public void theCameraPhotoIsComparedWithTheStoredDocuments() throws Exception {
        login(DRIVER);
        storeDocuments();
        host.open(new Intent(RuntimeEnvironment.getApplication(), FaceRecognitionActivity.class));
        assertFalse(host.find("submitdata").isEnabled());
        // The shot is queued before the tap, so the camera request is answered with a 64 x 48
        // bitmap.
        shoot(64, 48);
        host.tap("camera_takephoto");
        ImageView photo = (ImageView) host.find("takephoto_content");
        assertTrue(host.waitFor(() -> photo.getDrawable() != null, 5000));
        host.tap("submitdata");
        assertTrue(host.waitFor(() -> !(host.top() instanceof FaceRecognitionActivity), 10000));
        // A passing check closes the face screen, shows the success toast and records a face check
        // whose image is 64 wide.
        assertEquals("人脸验证通过", host.toast());
        assertEquals(64, width(member().getJSONArray("face_checks").getJSONObject(0).getString("img")));
    }

    @Test
    public void aSlotKeepsItsPictureUntilAnotherIsChosen() throws Exception {
        login(DRIVER);
        host.open(new Intent(RuntimeEnvironment.getApplication(), CompletionInfoActivity.class));
        // Tapping a preview with nothing in it must not launch anything, so the count of outside
        // intents stays the same.
        int asked = host.external.size();
        host.tap("source_idcard");
        assertEquals(asked, host.external.size());
        // A cancelled pick leaves the slot empty, so its button stays visible.
        host.answers.add(new ActivityResult(Activity.RESULT_CANCELED, null));
        host.tap("camera_iccard");
        assertTrue(view("camera_iccard").isShown());
        for (int i = 0; i < 4; i++) pick(SLOTS[i][1], 40 + 10 * i);
        // Once all four slots are filled, a cancelled pick from the idcard preview keeps the
        // earlier picture: the button stays hidden and submit stays enabled. A 90-wide pick from
        // the face preview then replaces only userimg.
        host.answers.add(new ActivityResult(Activity.RESULT_CANCELED, null));
        host.tap("source_idcard");
        assertFalse(view("camera_iccard").isShown());
        assertTrue(host.find("submitdata").isEnabled());
        pick("source_renlian", 90);
        host.tap("submitdata");
        host.waitForActivity(FaceRecognitionActivity.class, 10000);
        assertEquals(40, width(member().getJSONObject("docs").getString("idimg")));
        assertEquals(90, width(member().getJSONObject("docs").getString("userimg")));
    }

    @Test
    public void theFaceCheckNeedsTheCameraAndStoredDocuments() throws Exception {
        login(DRIVER);
        host.open(new Intent(RuntimeEnvironment.getApplication(), FaceRecognitionActivity.class));
        // With permissions refused, the camera is never requested and the refusal toast shows.
        host.grantPermissions = false;
        host.tap("camera_takephoto");
        assertEquals("已拒绝权限，请在权限管理中打开需要的权限", host.toast());
        assertFalse(host.external.stream().anyMatch(i -> "android.media.action.IMAGE_CAPTURE".equals(i.getAction())));
        host.grantPermissions = true;
        shoot(64, 48);
        host.tap("camera_takephoto");
        // The photo can be taken, but with no documents stored the server refuses the check: the
        // screen stays and face_checks stays absent.
        assertTrue(host.find("submitdata").isEnabled());
        host.tap("submitdata");
        assertTrue(host.waitForText("请先完善司机资料", 10000));
        assertTrue(host.top() instanceof FaceRecognitionActivity);
        assertNull(member().get("face_checks"));
    }

    @Test
    public void aFailedSubmitIsShownAndTheNextSubmitIsSentOnce() throws Exception {
        login(DRIVER);
        host.open(new Intent(RuntimeEnvironment.getApplication(), CompletionInfoActivity.class));
        for (int i = 0; i < 4; i++) pick(SLOTS[i][1], 40 + 10 * i);
        // The first submit loses the image upload and must show the error with no dialog left
        // open.
        host.lose.add("/api/common/uploadimg");
        host.tap("submitdata");
        assertTrue(host.waitForText("网络错误，请稍后重试", 10000));
        assertNull(host.dialog());
        // The second submit loses the extraInformation response. The third submit, tapped once
        // that request has been seen, must complete.
        host.lose.add("/api/user/extraInformation");
        host.tap("submitdata");
        assertTrue(host.waitFor(() -> sent("/api/user/extraInformation") == 1, 10000));
        host.pass(1000);
        host.tap("submitdata");
        host.waitForActivity(FaceRecognitionActivity.class, 10000);
        host.pass(2000);
        // Exactly two extraInformation requests and a single face screen show that the repeated
        // taps added no duplicate calls or screens.
        assertEquals(2, sent("/api/user/extraInformation"));
        assertEquals(1, host.stack.stream().filter(c -> c.get() instanceof FaceRecognitionActivity).count());
    }

    @Test
    public void aFailedPhotoUploadIsShown() throws Exception {
        login(DRIVER);
        host.open(new Intent(RuntimeEnvironment.getApplication(), FaceRecognitionActivity.class));
        shoot(64, 48);
        host.tap("camera_takephoto");
        // The photo is already in place before the server stops, so only the upload on submit
        // fails.
        host.stopServer();
        host.tap("submitdata");
        assertTrue(host.waitForText("网络错误，请稍后重试", 10000));
        assertNull(host.dialog());
        assertTrue(host.top() instanceof FaceRecognitionActivity);
    }

    @Test
    public void aPhotoCanBeTakenAfterARotationAndAfterACancelledRetake() throws Exception {
        login(DRIVER);
        storeDocuments();
        host.open(new Intent(RuntimeEnvironment.getApplication(), FaceRecognitionActivity.class));
        // The tap uses performClick so the permission request stays pending. The screen is then
        // recreated before the request is answered, as happens after a rotation.
        ActivityController<? extends Activity> screen = host.stack.get(host.stack.size() - 1);
        host.find("camera_takephoto").performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(screen.get()).getLastRequestedPermission();
        screen.recreate();
        shoot(64, 48);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // The result goes to the recreated activity, and the zero-filled grant array equals
        // PERMISSION_GRANTED for every permission.
        screen.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        host.pass(300);
        assertTrue(host.find("submitdata").isEnabled());
        // A cancelled retake from the photo frame must leave the camera usable; the next shot, 80
        // wide, is the one stored.
        host.answers.add(new ActivityResult(Activity.RESULT_CANCELED, null));
        host.tap("takephoto_fl");
        shoot(80, 48);
        host.tap("camera_takephoto");
        host.tap("submitdata");
        assertTrue(host.waitFor(() -> !(host.top() instanceof FaceRecognitionActivity), 10000));
        assertEquals(80, width(member().getJSONArray("face_checks").getJSONObject(0).getString("img")));
    }

    /**
     * Counts recorded requests to one path while holding the monitor of host.sent, because the app
     * may still be sending.
     */
    private long sent(String path) {
        synchronized (host.sent) {
            return host.sent.stream().filter(r -> r.url().encodedPath().equals(path)).count();
        }
    }

    /**
     * Writes a PNG of width x 30 to a temporary file and queues it as a successful result with the
     * file's URI. It then taps the view whose launch that result answers.
     */
    private void pick(String view, int width) throws Exception {
        File file = File.createTempFile("gallery", ".png");
        file.deleteOnExit();
        Bitmap b = Bitmap.createBitmap(width, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }
        host.answers.add(new ActivityResult(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file))));
        host.tap(view);
    }

    /**
     * Queues a camera result that carries the bitmap in the data extra; the next camera launch
     * receives it.
     */
    private void shoot(int width, int height) {
        host.answers.add(new ActivityResult(Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888))));
    }

    /** The documents an earlier visit stored, sent as the app does. */
    private void storeDocuments() throws Exception {
        // Posts straight to the stub server with the logged-in mid and token. It sends one
        // multipart upload per slot, each returning the stored path in data, then an
        // extraInformation form naming those paths, which must return code 1.
        FormBody.Builder docs = new FormBody.Builder().add("mid", prefs().getString("mid", "")).add("token", prefs().getString("token", ""));
        for (String[] slot : SLOTS) {
            RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("mid", prefs().getString("mid", ""))
                    .addFormDataPart("token", prefs().getString("token", ""))
                    .addFormDataPart("file", slot[2] + ".jpg", RequestBody.create(null, new byte[] {1, 2, 3})).build();
            docs.add(slot[2], JSONObject.parseObject(call("api/common/uploadimg", body)).getString("data"));
        }
        assertEquals(1, JSONObject.parseObject(call("api/user/extraInformation", docs.build())).getIntValue("code"));
    }

    private android.view.View view(String id) {
        // Resolves the id name against the top activity's own resources and looks the view up in
        // that activity.
        return host.top().findViewById(host.top().getResources().getIdentifier(id, "id", host.top().getPackageName()));
    }

    private String call(String path, RequestBody body) throws Exception {
        // Resolves path against the stub server's base, which is why the paths passed here have no
        // leading slash.
        return new OkHttpClient().newCall(new Request.Builder().url(host.server.resolve(path)).post(body).build()).execute().body().string();
    }

    private JSONObject member() throws Exception {
        return JSONObject.parseObject(new String(get("__stub/member?mid=" + prefs().getString("mid", "")), "UTF-8"));
    }

    private byte[] get(String path) throws Exception {
        return new OkHttpClient().newCall(new Request.Builder().url(host.server.resolve(path)).build()).execute().body().bytes();
    }

    /** Width of the image the server stored at this path. */
    private int width(String path) throws Exception {
        // Stored paths begin with a slash, which is cut off before resolving. The fetched bytes
        // are then decoded with ImageIO to read the width.
        return ImageIO.read(new ByteArrayInputStream(get(path.substring(1)))).getWidth();
    }
}
