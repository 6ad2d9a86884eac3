package com.acharyaeducation.schoolmanagementsystem.Activity.StudyMaterial;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;
import com.acharyaeducation.schoolmanagementsystem.Network.Webutlis.Links;
import com.acharyaeducation.schoolmanagementsystem.R;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;
import stubs.StudyMaterialServer;

@RunWith(RobolectricTestRunner.class)
public class StudyMaterialTest {
    private StudyMaterialServer server;

    @Before
    public void startServer() throws Exception {
        server = new StudyMaterialServer(0);
        Links.INSTANCE.setBASE_URL(server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; !condition.getAsBoolean(); i++) {
            assertTrue("timed out", i < 250);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static <T extends StudyMaterialBaseActivity> T start(Class<T> host, String userType, String folderId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), host).putExtra("user_type", userType).putExtra("folder_id", folderId);
        T activity = Robolectric.buildActivity(host, intent).setup().get();
        waitFor(() -> activity.getRecyclerView().getChildCount() > 0);
        return activity;
    }

    static View row(StudyMaterialBaseActivity host, String id) {
        for (int i = 0; i < host.getArrayList().size(); i++) {
            if (host.getArrayList().get(i).getStudyMaterialId().equals(id)) {
                host.getRecyclerView().scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                return host.getRecyclerView().findViewHolderForAdapterPosition(i).itemView;
            }
        }
        return null;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    // Taps the row and starts the screen that the tap asked for, as Android would.
    static <T extends Activity> T show(StudyMaterialBaseActivity host, String id, Class<T> screen) throws Exception {
        row(host, id).performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(screen, next[0]).setup().get();
    }

    static View content(Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void showsTheTopLevelMaterialsWithStaffControls() throws Exception {
        StudyMaterialActivity host = start(StudyMaterialActivity.class, "1", null);
        assertEquals(4, host.getArrayList().size());
        View row = row(host, "4");
        assertEquals("4", text(row, R.id.material_id));
        assertEquals("Cell division", text(row, R.id.folder_name));
        assertEquals("2026-09-04", text(row, R.id.created_date_txt));
        assertEquals(View.VISIBLE, row.findViewById(R.id.edit_icon).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.delete_icon).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.download_img).getVisibility());
        int[] icons = {R.drawable.ic_pdf_file, R.drawable.ic_gallery, R.drawable.ic_headphones, R.drawable.ic_youtube};
        for (int id = 1; id <= 4; id++) {
            ImageView icon = row(host, String.valueOf(id)).findViewById(R.id.img_icon);
            int expected = icons[id - 1];
            waitFor(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == expected);
        }
    }

    @Test
    public void staffRowTapOpensTheScreenThatShowsTheMaterial() throws Exception {
        StudyMaterialActivity host = start(StudyMaterialActivity.class, "1", null);
        WebView page = (WebView) content(show(host, "4", PlayerActivity.class));
        assertEquals(server.find("4")[3], shadowOf(page).getLastLoadedUrl());
        WebView audio = (WebView) content(show(host, "3", MaterialShowActivity.class));
        assertEquals(server.find("3")[3], shadowOf(audio).getLastLoadedUrl());
        ImageView photo = (ImageView) content(show(host, "2", MaterialShowActivity.class));
        assertNotNull(photo.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
        OpenPDFFileActivity pdf = show(host, "1", OpenPDFFileActivity.class);
        Intent viewer = shadowOf(pdf).getNextStartedActivity();
        assertEquals(server.find("1")[3], viewer.getDataString());
        assertEquals("application/pdf", viewer.getType());
        assertTrue(pdf.isFinishing());
        VideoView video = (VideoView) content(show(start(SubFolderActivity.class, "1", "7"), "5", PlayerActivity.class));
        assertEquals(server.find("5")[3], shadowOf(video).getVideoURIString());
    }

    @Test
    public void studentOpensUnlimitedMaterialsAndLimitedOnesUntilNoAttemptsAreLeft() throws Exception {
        StudyMaterialActivity host = start(StudyMaterialActivity.class, "4", null);
        assertEquals(View.GONE, row(host, "1").findViewById(R.id.edit_icon).getVisibility());
        assertEquals(View.GONE, row(host, "1").findViewById(R.id.delete_icon).getVisibility());
        show(host, "3", MaterialShowActivity.class);
        assertEquals("", show(host, "2", MaterialShowActivity.class).getIntent().getStringExtra("Header"));
        assertEquals("0", server.find("2")[8]);
        waitFor(() -> "0".equals(host.getArrayList().get(1).getmRemainingAttempts()));
        row(host, "2").performClick();
        assertEquals(host.getString(R.string.no_attempts_left), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aFolderShowsItsMaterialsAndDeleteRemovesOneOrShowsTheError() throws Exception {
        FolderNameActivity host = start(FolderNameActivity.class, "1", "7");
        assertEquals(2, host.getArrayList().size());
        row(host, "5").findViewById(R.id.delete_icon).performClick();
        waitFor(() -> host.getArrayList().size() == 1);
        assertNull(server.find("5"));
        server.materials.remove(server.find("6"));
        row(host, "6").findViewById(R.id.delete_icon).performClick();
        waitFor(() -> "No study material with id 6".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void editSavesTheNewName() throws Exception {
        SubSubFolderActivity host = start(SubSubFolderActivity.class, "1", null);
        row(host, "2").findViewById(R.id.edit_icon).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText name = (EditText) shadowOf(dialog).getView();
        assertEquals("Class photo", name.getText().toString());
        name.setText("Class photo 2026");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Class photo 2026".equals(host.getArrayList().get(1).getStudyMaterialName()));
        assertEquals("Class photo 2026", text(row(host, "2"), R.id.folder_name));
    }

    @Test
    public void downloadIconQueuesTheFile() throws Exception {
        StudyMaterialActivity host = start(StudyMaterialActivity.class, "1", null);
        row(host, "3").findViewById(R.id.download_img).performClick();
        ShadowDownloadManager downloads = shadowOf(host.getSystemService(DownloadManager.class));
        assertEquals(1, downloads.getRequestCount());
        assertEquals(server.find("3")[3], shadowOf(downloads.getRequest(0)).getUri().toString());
    }
}
