/*
 * Binds a File to a row by showing its name and its last-modified time as minute-precision text.
 */
package backup;

import androidx.databinding.DataBindingUtil;

import com.eldaza.day.R;

import java.io.File;

import app.databinding.FileItemBinding;
import app.list.BaseViewHolder;
import app.list.ListItem;
import app.util.DateFormats;

/**
 * Row of ExportListActivity's list (layout vh_file): a backup file's name over its time.
 */
public class SyncService extends BaseViewHolder<File> {

    private FileItemBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.vh_file;
    }

    @Override
    public void initViews() {
        // The binding is created once per holder, so bind depends on initViews having run before
        // it.
        binding = DataBindingUtil.bind(getItemView());
    }

    @Override
    public void bind(ListItem<File> item) {
        binding.tvTitle.setText(item.getData().getName());
        // File.lastModified returns 0 for a file that no longer exists, so such a row shows the
        // epoch time.
        binding.tvDesc.setText(DateFormats.formatMillis(item.getData().lastModified(), "yyyy-MM-dd HH:mm"));
    }
}
