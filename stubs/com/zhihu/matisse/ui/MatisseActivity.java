// Stand-in for Matisse's picker screen (not served here), written from the app's callers.
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of the device's images of the chosen types; tapping marks up to maxSelectable of them and
 * the button returns their file paths.
 */
public class MatisseActivity extends Activity {

    private static final int COLUMNS = 3;

    private final List<Uri> uris = new ArrayList<>();
    private final List<String> paths = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private SelectionCreator spec;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        spec = SelectionCreator.current;
        if (spec.themeId != 0) {
            setTheme(spec.themeId);
        }
        super.onCreate(savedInstanceState);
        setRequestedOrientation(spec.orientation);
        // The query runs synchronously on the main thread, while Matisse loads albums and media
        // through a background loader.
        loadImages();

        final GridView grid = new GridView(this);
        grid.setNumColumns(COLUMNS);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return uris.size();
            }

            @Override
            public Object getItem(int position) {
                return uris.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                FrameLayout cell = (FrameLayout) convertView;
                int size = parent.getWidth() / COLUMNS;
                if (cell == null) {
                    cell = new FrameLayout(MatisseActivity.this);
                    ImageView image = new ImageView(MatisseActivity.this);
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    cell.addView(image, new FrameLayout.LayoutParams(size, size));
                    TextView mark = new TextView(MatisseActivity.this);
                    mark.setGravity(Gravity.CENTER);
                    mark.setBackgroundColor(0x99000000);
                    mark.setTextColor(0xffffffff);
                    cell.addView(mark, new FrameLayout.LayoutParams(size / 4, size / 4, Gravity.END | Gravity.TOP));
                }
                spec.imageEngine.loadImage(MatisseActivity.this, (int) (size * spec.thumbnailScale), null,
                        (ImageView) cell.getChildAt(0), uris.get(position));
                int order = selected.indexOf(paths.get(position));
                TextView mark = (TextView) cell.getChildAt(1);
                mark.setVisibility(order < 0 ? View.GONE : View.VISIBLE);
                mark.setText(spec.countable ? String.valueOf(order + 1) : "\u2713");
                return cell;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = paths.get(position);
                // A tap past the limit is ignored without any message, where Matisse tells the
                // user that the limit is reached.
                if (!selected.remove(path) && selected.size() < spec.maxSelectable) {
                    selected.add(path);
                }
                adapter.notifyDataSetChanged();
            }
        });

        Button apply = new Button(this);
        apply.setText(android.R.string.ok);
        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only file paths go back; Matisse's screen also returns the picked content Uris
                // under a separate extra.
                setResult(RESULT_OK, new Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, selected));
                finish();
            }
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(apply, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    /** Newest first, only the MIME types the caller chose. */
    private void loadImages() {
        StringBuilder where = new StringBuilder();
        List<String> args = new ArrayList<>();
        for (MimeType type : spec.mimeTypes) {
            where.append(where.length() == 0 ? "" : " OR ").append(MediaStore.Images.Media.MIME_TYPE).append("=?");
            args.add(type.toString());
        }
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA},
                where.toString(), args.toArray(new String[0]), MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                uris.add(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getString(0)));
                paths.add(cursor.getString(1));
            }
        } finally {
            cursor.close();
        }
    }
}
