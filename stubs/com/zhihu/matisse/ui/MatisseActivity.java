/**
 * Stand-in for Matisse's MatisseActivity (not served by any registry): lists the media files of the chosen kinds found
 * in shared storage, lets the user pick up to the maximum (running the selection's filters on each pick) and returns
 * "extra_result_selection" (ArrayList of Uri) and "extra_result_selection_path" (ArrayList of String).
 */
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotec.editor.R;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MatisseActivity extends AppCompatActivity {
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    private static final int MAX_SCAN_DEPTH = 6;

    private SelectionSpec spec;
    private final List<Item> items = new ArrayList<>();
    private final List<Item> selected = new ArrayList<>();
    private TextView countView;
    private Button applyButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        spec = SelectionSpec.getInstance();
        // When no mime types were set, this stub falls back to listing images, whereas Matisse's
        // activity cancels and finishes at once if no selection was configured.
        if (spec.mimeTypeSet == null) {
            spec.mimeTypeSet = MimeType.ofImage();
        }
        setRequestedOrientation(spec.orientation);
        setContentView(R.layout.matisse_activity_matisse);
        countView = findViewById(R.id.matisse_count);
        applyButton = findViewById(R.id.matisse_apply);
        TextView emptyView = findViewById(R.id.matisse_empty);
        RecyclerView grid = findViewById(R.id.matisse_grid);

        items.addAll(loadMedia());
        if (spec.selectedUris != null) {
            Set<Uri> preselected = new HashSet<>(spec.selectedUris);
            for (Item item : items) {
                if (preselected.contains(item.uri) && selected.size() < spec.maxSelectable) {
                    selected.add(item);
                }
            }
        }
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        grid.setLayoutManager(new GridLayoutManager(this, Math.max(1, spec.spanCount)));
        // This stub adds no camera cell, so capture(true) has no effect here, whereas Matisse puts
        // a capture entry first in the grid.
        grid.setAdapter(new MediaAdapter());
        applyButton.setOnClickListener(v -> finishWithSelection());
        findViewById(R.id.matisse_cancel).setOnClickListener(v -> {
            setResult(Activity.RESULT_CANCELED);
            finish();
        });
        updateCount();
    }

    private void updateCount() {
        countView.setText(getString(R.string.matisse_selected_count, selected.size(), spec.maxSelectable));
        applyButton.setEnabled(!selected.isEmpty());
    }

    private void finishWithSelection() {
        ArrayList<Uri> uris = new ArrayList<>();
        ArrayList<String> paths = new ArrayList<>();
        for (Item item : selected) {
            uris.add(item.uri);
            paths.add(item.path);
        }
        Intent result = new Intent();
        result.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, uris);
        result.putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, paths);
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    /** Picks or unpicks an item; a pick must pass the maximum and every filter. */
    void toggle(Item item) {
        if (selected.remove(item)) {
            updateCount();
            return;
        }
        if (selected.size() >= spec.maxSelectable) {
            IncapableCause.handleCause(this, new IncapableCause(
                    getString(R.string.matisse_error_over_count, spec.maxSelectable)));
            return;
        }
        if (spec.filters != null) {
            for (Filter filter : spec.filters) {
                IncapableCause cause = filter.filter(this, item);
                if (cause != null) {
                    IncapableCause.handleCause(this, cause);
                    return;
                }
            }
        }
        selected.add(item);
        updateCount();
    }

    private MimeType typeOf(String name) {
        for (MimeType type : spec.mimeTypeSet) {
            if (type.matchesName(name)) {
                return type;
            }
        }
        return null;
    }

    /** The media of the chosen kinds: MediaStore's rows, else a scan of external storage; newest first. */
    private List<Item> loadMedia() {
        List<Item> found = queryMediaStore();
        // When MediaStore yields nothing, this stub scans external storage for files with the
        // chosen extensions, at most six folder levels deep and skipping dot-names, whereas
        // Matisse reads MediaStore only.
        if (found.isEmpty()) {
            List<File> files = new ArrayList<>();
            scan(Environment.getExternalStorageDirectory(), 0, files);
            files.sort(Comparator.comparingLong(File::lastModified).reversed()
                    .thenComparing(File::getAbsolutePath));
            long id = 0;
            for (File file : files) {
                MimeType type = typeOf(file.getName());
                found.add(new Item(id++, type.mimeTypeName, Uri.fromFile(file), file.length(), 0,
                        file.getAbsolutePath()));
            }
        }
        return found;
    }

    private void scan(File dir, int depth, List<File> out) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null || depth > MAX_SCAN_DEPTH) {
            return;
        }
        Arrays.sort(children);
        for (File child : children) {
            if (child.getName().startsWith(".")) {
                continue;
            }
            if (child.isDirectory()) {
                scan(child, depth + 1, out);
            } else if (child.length() > 0 && typeOf(child.getName()) != null) {
                out.add(child);
            }
        }
    }

    private List<Item> queryMediaStore() {
        List<Item> found = new ArrayList<>();
        boolean images = false;
        boolean videos = false;
        for (MimeType type : spec.mimeTypeSet) {
            if (type.isImage()) {
                images = true;
            } else {
                videos = true;
            }
        }
        if (images) {
            query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, found);
        }
        if (videos) {
            query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, found);
        }
        return found;
    }

    @SuppressWarnings("deprecation")
    private void query(Uri collection, boolean video, List<Item> out) {
        String[] projection = video
                ? new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.MIME_TYPE, MediaStore.Video.VideoColumns.DURATION}
                : new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.MIME_TYPE};
        try (Cursor cursor = getContentResolver().query(collection, projection, null, null,
                MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            if (cursor == null) {
                return;
            }
            while (cursor.moveToNext()) {
                long id = cursor.getLong(0);
                String path = cursor.getString(1);
                String mime = cursor.getString(3);
                if (path == null || typeOf(path) == null) {
                    continue;
                }
                out.add(new Item(id, mime != null ? mime : typeOf(path).mimeTypeName,
                        ContentUris.withAppendedId(collection, id), cursor.getLong(2),
                        video ? cursor.getLong(4) : 0, path));
            }
        } catch (RuntimeException e) {
            out.clear();
        }
    }

    private class MediaAdapter extends RecyclerView.Adapter<MediaHolder> {
        @NonNull
        @Override
        public MediaHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MediaHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.matisse_media_grid_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MediaHolder holder, int position) {
            Item item = items.get(position);
            holder.name.setText(new File(item.path).getName());
            if (spec.imageEngine != null) {
                // The size is gridExpectedSize times thumbnailScale (for example 300 × 0.5 gives
                // 150), or a fixed 200 when gridExpectedSize is not positive; Matisse instead
                // divides the screen width among the columns before scaling and uses
                // gridExpectedSize to choose the column count, whereas this grid always uses
                // spanCount.
                int size = spec.gridExpectedSize > 0 ? (int) (spec.gridExpectedSize * spec.thumbnailScale) : 200;
                if (item.isGif()) {
                    spec.imageEngine.loadGifThumbnail(MatisseActivity.this, size, null, holder.thumb, item.uri);
                } else {
                    spec.imageEngine.loadThumbnail(MatisseActivity.this, size, null, holder.thumb, item.uri);
                }
            }
            int index = selected.indexOf(item);
            if (index >= 0) {
                holder.check.setText(spec.countable ? String.valueOf(index + 1) : "\u2713");
                holder.check.setBackgroundColor(Color.parseColor("#1E88E5"));
            } else {
                holder.check.setText("");
                holder.check.setBackgroundColor(Color.parseColor("#80FFFFFF"));
            }
            holder.itemView.setOnClickListener(v -> {
                toggle(item);
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    private static class MediaHolder extends RecyclerView.ViewHolder {
        final ImageView thumb;
        final TextView name;
        final TextView check;

        MediaHolder(View view) {
            super(view);
            thumb = view.findViewById(R.id.matisse_thumb);
            name = view.findViewById(R.id.matisse_name);
            check = view.findViewById(R.id.matisse_check);
        }
    }
}
