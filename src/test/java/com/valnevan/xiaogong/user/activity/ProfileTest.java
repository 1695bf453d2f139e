/*
 * Drives the profile screen end to end through Robolectric: the tests log in, reach
 * ModifyPersonInfoActivity or ImageOriginCutActivity, and check what the server and the map
 * screen's drawer show afterwards. The tests play the activities the app hands off to (the album
 * chooser, the crop screen, the camera) themselves, reading each started intent and feeding a
 * result back by hand. openProfile stores the map screen in the map field, so later checks can
 * read the drawer of the same map the profile was opened from. Native graphics mode makes
 * drawables render into real bitmaps, which isRed needs to read a pixel.
 */
package com.valnevan.xiaogong.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.soundcloud.android.crop.CropImageActivity;
import com.valnevan.xiaogong.user.AppTestCase;
import com.valnevan.xiaogong.user.R;
import com.valnevan.xiaogong.user.contacts.Contacts;
import com.valnevan.xiaogong.user.photoselect.ImageOriginCutActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import stubserver.Server;

/** The profile screen, opened from the map screen's drawer: loading, editing, and a new avatar. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest extends AppTestCase {

    /**
     * Set only by openProfile; tests that open screens directly leave it null and must not touch
     * it.
     */
    private MainMapActivity map;

    @Test
    public void theProfileLoadsAndSavesNameAgeAndGender() {
        ModifyPersonInfoActivity profile = openProfile();
        // openProfile has already waited for the server's profile to arrive, so these are the
        // logged-in account's stored name and age.
        assertEquals("张先生", text(profile, R.id.person_name_tv));
        assertEquals("32", text(profile, R.id.person_age_tv));
        type(profile, R.id.person_name_tv, "王小明");
        type(profile, R.id.person_age_tv, "41");
        click(profile, R.id.female_rb);
        // Saving must finish the screen and update the drawer's name in place, without the map
        // screen being reopened.
        click(profile, R.id.complete_btn);
        waitForToast("恭喜，个人资料修改成功");
        assertTrue(profile.isFinishing());
        assertEquals("王小明", text(map, R.id.user_name_tv));

        // opened again, the screen shows what the server now holds
        click(map, R.id.modify_user_info_ly);
        // The gender radio is the last thing to be set once the reloaded profile arrives, so the
        // name and age are read only after it is checked.
        final ModifyPersonInfoActivity again = follow(map, ModifyPersonInfoActivity.class);
        waitUntil("the saved gender", () -> ((RadioButton) again.findViewById(R.id.female_rb)).isChecked());
        assertEquals("王小明", text(again, R.id.person_name_tv));
        assertEquals("41", text(again, R.id.person_age_tv));
    }

    @Test
    public void aNameNotSetIsNotSavedAsItsPlaceholder() {
        login();
        Contacts.userName = "";
        // completed before the server's profile has come in (the server holds its replies meanwhile)
        synchronized (MapScreenTest.field(server, Server.class, "store")) {
            // While the lock on the server's "store" object is held, the click runs, so the save
            // goes out before the profile's load is answered and the name field still holds no
            // loaded name.
            click(open(ModifyPersonInfoActivity.class), R.id.complete_btn);
        }
        waitForToast("恭喜，个人资料修改成功");
        final ModifyPersonInfoActivity again = open(ModifyPersonInfoActivity.class);
        // The man radio being checked shows the stored profile came back unchanged; the name must
        // still be the original rather than the unset field's placeholder.
        waitUntil("the profile", () -> ((RadioButton) again.findViewById(R.id.man_rb)).isChecked());
        assertEquals("张先生", text(again, R.id.person_name_tv));
    }

    @Test
    public void anAlbumPhotoIsCroppedUploadedAndShownInTheDrawer() throws Exception {
        final ModifyPersonInfoActivity profile = openProfile();
        click(profile, R.id.person_ico_rly);
        // In this dialog, item 1 leads to the album chooser, as the ACTION_CHOOSER check below
        // confirms.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // Kept so the cut screen's result can later be delivered against the same request.
        Intent toCut = shadowOf(profile).getNextStartedActivityForResult().intent;
        ImageOriginCutActivity cut = open(ImageOriginCutActivity.class, toCut);
        // Moves the clock on so whatever the cut screen posts at start-up has run before its
        // started activities are read.
        advance(100);

        // the album hands back a red picture
        Intent album = shadowOf(cut).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, album.getAction());
        // A solid red 640×480 picture, so any square cut from it, at any scale, stays red at its
        // centre for isRed.
        Bitmap photo = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        // A file Uri in the app's cache, because save and the crop screen both work on its plain
        // path.
        Uri picked = Uri.fromFile(new File(profile.getCacheDir(), "album.png"));
        save(photo, picked);
        shadowOf(cut).receiveResult(album, Activity.RESULT_OK, new Intent().setData(picked));

        // android-crop's CropImageActivity (played by the test) cuts the middle square at the asked size into its output
        Intent crop = shadowOf(cut).getNextStartedActivityForResult().intent;
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        // The crop request's data is the picked file, so the picture is read back from that path.
        FileInputStream in = new FileInputStream(crop.getData().getPath());
        Bitmap taken = BitmapFactory.decodeStream(in);
        in.close();
        // Worked example: from 640×480, x offset 80 = (640 − 480) / 2 gives the centred 480×480
        // square; it is then scaled to max_x by max_y from the request and written as PNG to its
        // output Uri.
        save(Bitmap.createScaledBitmap(Bitmap.createBitmap(taken, 80, 0, 480, 480),
                crop.getIntExtra("max_x", 0), crop.getIntExtra("max_y", 0), true), (Uri) crop.getParcelableExtra("output"));
        // The returned intent carries no data; the cut screen must finish on this OK alone.
        shadowOf(cut).receiveResult(crop, Activity.RESULT_OK, new Intent());
        assertTrue(cut.isFinishing());
        // The finished cut screen's result is passed to the profile by hand, using the original
        // request intent and the code and data the cut screen set.
        shadowOf(profile).receiveResult(toCut, shadowOf(cut).getResultCode(), shadowOf(cut).getResultIntent());

        // The picture is uploaded before it is shown, so the test waits until the view's image
        // turns red.
        waitUntil("the uploaded picture", () -> isRed((ImageView) profile.findViewById(R.id.user_ico)));
        click(profile, R.id.complete_btn);
        waitForToast("恭喜，个人资料修改成功");
        // After saving, the same avatar must reach the drawer on the map screen opened earlier.
        waitUntil("the picture in the drawer", () -> isRed((ImageView) map.findViewById(R.id.user_ico)));
        assertEquals("张先生", text(map, R.id.user_name_tv));
    }

    @Test
    public void aDeniedCameraHandsBackACancel() {
        // Denied at application level, so the cut screen must ask at run time for camera access.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        ImageOriginCutActivity cut = open(ImageOriginCutActivity.class, toCamera());
        advance(100);
        ShadowActivity.PermissionsRequest asked = shadowOf(cut).getLastRequestedPermission();
        // Answers the cut screen's own request, echoing its request code and permissions with a
        // single denial.
        cut.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(cut.isFinishing());
        // A denial ends the screen with a cancel, so the caller gets RESULT_CANCELED rather than a
        // picture.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cut).getResultCode());
    }

    @Test
    public void aPhotoTakenWhileTheScreenWasRecreatedIsCropped() {
        // Registers MediaScanner under the media store authority, so the scan of the camera's file
        // output is answered by it.
        Robolectric.buildContentProvider(MediaScanner.class).create(MediaStore.AUTHORITY);
        // setup takes the screen through create, start and resume before the camera request is
        // read.
        ActivityController<ImageOriginCutActivity> controller = Robolectric.buildActivity(ImageOriginCutActivity.class, toCamera()).setup();
        advance(100);
        Intent camera = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // the screen is recreated (a rotation) while the camera app is open, then the photo comes back
        controller.recreate();
        // The controller now holds the recreated instance, which has not itself started the
        // camera.
        ImageOriginCutActivity cut = controller.get();
        // The camera's OK arrives with no data intent, so the photo can only be found through the
        // output Uri the screen kept across recreation.
        shadowOf(cut).callOnActivityResult(2, Activity.RESULT_OK, null);
        Intent crop = shadowOf(cut).getNextStartedActivityForResult().intent;
        // The crop must read exactly the file the camera was told to write.
        assertEquals(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), crop.getData());
        advance(100);
        // After the clock moves on, no second capture is started by the recreated screen's
        // start-up.
        assertNull("the camera is not opened again", shadowOf(cut).getNextStartedActivityForResult());
        // Takes the screen through pause, stop and destroy so it does not outlive the test.
        controller.pause().stop().destroy();
    }

    /** Android 15 has the media provider scan the camera's file:// output (its path); this one hands back the file's Uri. */
    public static class MediaScanner extends ContentProvider {
        @Override
        public Bundle call(String method, String path, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Queries and type lookups give null, and insert, delete and update change nothing;
            // only call is served.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /**
     * Asks the cut screen for a camera photo with cutting on; both camera tests build their screen
     * from it.
     */
    private static Intent toCamera() {
        return new Intent(RuntimeEnvironment.getApplication(), ImageOriginCutActivity.class)
                .putExtra(ImageOriginCutActivity.PARAM_IMAGE_ORIGIN, ImageOriginCutActivity.IMAGE_ORIGIN_CAMERA)
                .putExtra(ImageOriginCutActivity.PARAM_CUT_ENABLE, true);
    }

    /**
     * Logs in, opens the map screen, then the drawer, then the profile. It returns only once the
     * man radio is checked, which is the logged-in account's stored gender and shows the profile
     * has loaded.
     */
    private ModifyPersonInfoActivity openProfile() {
        login();
        map = startMap();
        click(map, R.id.head_ico);
        click(map, R.id.modify_user_info_ly);
        final ModifyPersonInfoActivity profile = follow(map, ModifyPersonInfoActivity.class);
        waitUntil("the profile", () -> ((RadioButton) profile.findViewById(R.id.man_rb)).isChecked());
        return profile;
    }

    /**
     * The Uri must be a file Uri, since only its path is used; PNG is lossless, so the quality of
     * 100 has no effect.
     */
    private static void save(Bitmap bitmap, Uri file) throws Exception {
        FileOutputStream out = new FileOutputStream(file.getPath());
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    /** Whether the middle of the picture the view shows (the last layer of a cross-fade) is red. */
    private static boolean isRed(ImageView view) {
        Drawable drawable = view.getDrawable();
        if (drawable instanceof LayerDrawable) {
            // A cross-fade keeps the incoming picture as its last layer, so that layer is the one
            // checked.
            drawable = ((LayerDrawable) drawable).getDrawable(((LayerDrawable) drawable).getNumberOfLayers() - 1);
        }
        // Nothing shown yet, or a drawable with no intrinsic size, such as a plain colour, cannot
        // be drawn into a bitmap, so it counts as not red.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0) {
            return false;
        }
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        // The view's own bounds are saved and put back, so drawing here does not shift what the
        // view shows.
        Rect bounds = drawable.copyBounds();
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        drawable.setBounds(bounds);
        // Reads the centre pixel, for example (320, 240) of a 640×480 picture.
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        // Loose limits let the scaled and filtered red still pass while rejecting placeholders and
        // other colours.
        return Color.red(pixel) > 200 && Color.green(pixel) < 60 && Color.blue(pixel) < 60;
    }
}
