package com.nortenix.component_service.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.hyphenate.util.PathUtil;
import com.nortenix.component_service.R;
import com.nortenix.frame.base.AppActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.service.chat.ui.ServiceChatFragment;
import app.ui.navbar.DefaultNavigationBar;
import chat.navigation.ServiceChatCloser;

/**
 * Customer-service chat screen (missing from the tree, written from its callers): a navigation bar
 * with a back arrow over ServiceChatFragment. It picks a photo from the album or takes one with the
 * camera when the fragment's input menu asks, and sends it through the fragment's presenter.
 */
public class ServiceChatActivity extends AppActivity {
    private static final int REQUEST_SELECT_PHOTO = 1;
    private static final int REQUEST_TAKE_PHOTO = 2;

    public ServiceChatFragment fragment;
    /** Where the camera writes the photo being taken. */
    public File photoFile;

    @Override
    public int getLayoutId() {
        return R.layout.service_activity_service_chat;
    }

    @Override
    public void initView() {
        DefaultNavigationBar.DefaultNavigationBarBuilder builder =
                new DefaultNavigationBar.DefaultNavigationBarBuilder(this);
        builder.setTitleRes(R.string.service_chat_title);
        builder.addLeftIcon(R.drawable.ic_black_left_arrow);
        builder.leftListener = new ServiceChatCloser(this);
        new DefaultNavigationBar(builder);

        Fragment added = getSupportFragmentManager().findFragmentById(R.id.service_chat_fl);
        if (added instanceof ServiceChatFragment) {
            fragment = (ServiceChatFragment) added;
        } else {
            fragment = new ServiceChatFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.service_chat_fl, fragment).commit();
        }
    }

    @Override
    public void initListener() {
    }

    public void selectPhoto() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_SELECT_PHOTO);
        }
    }

    public void takePhoto() {
        photoFile = new File(PathUtil.getInstance().getImagePath(), "camera_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoFile));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_TAKE_PHOTO);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || fragment == null || fragment.viewModel == null) {
            return;
        }
        File image = null;
        if (requestCode == REQUEST_TAKE_PHOTO) {
            image = photoFile;
        } else if (requestCode == REQUEST_SELECT_PHOTO && data != null && data.getData() != null) {
            image = copyToImageDir(data.getData());
        }
        if (image != null && image.isFile()) {
            fragment.viewModel.sendImage(image.getAbsolutePath());
        }
    }

    /** The chosen picture as a file of the chat's own, or null when it cannot be read. */
    private File copyToImageDir(Uri uri) {
        File file = new File(PathUtil.getInstance().getImagePath(), "album_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
