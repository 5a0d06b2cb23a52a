// Stand-in for the yancy ImageSelector library's ImageSelector: lets the user pick images with
// the system picker (ACTION_GET_CONTENT, image/*). The activity then gets onActivityResult with
// IMAGE_REQUEST_CODE and, on RESULT_OK, the chosen files' paths in EXTRA_RESULT.
package com.yancy.imageselector;

import android.app.Activity;
import android.app.Fragment;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class ImageSelector {
    public static final int IMAGE_REQUEST_CODE = 1002;
    public static final String EXTRA_RESULT = "select_result";

    public static void open(Activity activity, ImageConfig config) {
        Bundle args = new Bundle();
        args.putBoolean("multi", config.multiSelect);
        PickFragment fragment = new PickFragment();
        fragment.setArguments(args);
        activity.getFragmentManager().beginTransaction().add(fragment, "ImageSelector").commitAllowingStateLoss();
    }

    // A view-less fragment that runs the picker. The picker answers with content URIs, so the
    // fragment copies each picture into the cache folder and sends the activity their paths.
    public static class PickFragment extends Fragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState != null) {
                return; // recreated while the picker is open; its result still comes here
            }
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getArguments().getBoolean("multi"));
            try {
                startActivityForResult(intent, IMAGE_REQUEST_CODE);
            } catch (ActivityNotFoundException e) {
                onActivityResult(IMAGE_REQUEST_CODE, Activity.RESULT_CANCELED, null);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            ArrayList<String> paths = new ArrayList<>();
            if (resultCode == Activity.RESULT_OK && data != null) {
                ClipData clip = data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount(); i++) {
                        copy(clip.getItemAt(i).getUri(), i, paths);
                    }
                } else if (data.getData() != null) {
                    copy(data.getData(), 0, paths);
                }
            }
            Intent result = new Intent();
            result.putStringArrayListExtra(EXTRA_RESULT, paths);
            int flags = PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_CANCEL_CURRENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags |= PendingIntent.FLAG_IMMUTABLE;
            }
            // A pending result is the public way to reach the activity's onActivityResult.
            try {
                getActivity().createPendingResult(IMAGE_REQUEST_CODE, result, flags)
                        .send(paths.isEmpty() ? Activity.RESULT_CANCELED : Activity.RESULT_OK);
            } catch (PendingIntent.CanceledException e) {
                // the activity is gone; nobody is waiting for the result
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }

        // Copies on the main thread: a picked photo is small enough. Unreadable ones are skipped.
        private void copy(Uri uri, int index, ArrayList<String> paths) {
            File dir = new File(getActivity().getCacheDir(), "image_selector");
            dir.mkdirs();
            File file = new File(dir, System.currentTimeMillis() + "_" + index);
            try (InputStream in = getActivity().getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                if (in == null) {
                    throw new IOException("no stream for " + uri);
                }
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                paths.add(file.getPath());
            } catch (IOException | SecurityException e) {
                file.delete();
            }
        }
    }
}
