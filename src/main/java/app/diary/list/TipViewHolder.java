/*
 * Shows a backup reminder row, and tapping the row opens a dialog that explains how the diary data
 * is stored. The dialog offers export, cloud sync, or confirmation of a completed backup. Both the
 * row text and the dialog add an extra upgrade notice when the device id equals one fixed value.
 * Confirming stores the current time under 'checkBackupTime', clears App.isDebugMode, and posts a
 * ConfigChangedEvent on the default EventBus.
 */
package app.diary.list;

import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.eldaza.day.App;
import com.eldaza.day.R;
import com.eldaza.day.export.ExportSelectActivity;
import com.eldaza.day.pay.PayActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import org.greenrobot.eventbus.EventBus;

import app.list.BaseViewHolder;
import app.list.ListItem;
import app.databinding.TipItemBinding;
import com.eldaza.day.event.ConfigChangedEvent;
import app.util.AppUtils;
import app.util.FontManager;
import app.util.SpanUtils;
import androidx.core.content.ContextCompat;
import org.apache.commons.lang3.StringUtils;

public class TipViewHolder extends BaseViewHolder<String> {


    private TipItemBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.vh_tip;
    }

    @Override
    public void initViews() {
        getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBackupDialog();
            }
        });

        // The binding is created after the listener is attached; the listener reaches the binding
        // only through showBackupDialog when tapped.
        binding = TipItemBinding.bind(getItemView());
        binding.tipText.setTypeface(FontManager.getCurrentFont());
    }


    /**
     * Builds the dialog message as styled text: the status word is colored with color6, and the
     * two suggested actions are bold.
     */
    private void showBackupDialog() {

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        // The status word depends on whether paid type 100 is active; both variants use the same
        // color.
        CharSequence app = AppUtils.isPaidType100() ?
                SpanUtils.foregroundColor(ContextCompat.getColor(context, R.color.color6), "无云同步版")
                : SpanUtils.foregroundColor(ContextCompat.getColor(context, R.color.color6), "未同步");

        stringBuilder
                .append(app)
                .append("的日记数据仅保存在手机上，应用卸载或者手机遗失或者系统升降级等会导致数据丢失。");

        stringBuilder.append("\n\n");
        stringBuilder.append("您可选择开启");
        stringBuilder.append(SpanUtils.bold("云同步自动保存"));
        stringBuilder.append("数据。\n或者定期");
        stringBuilder.append(SpanUtils.bold("导出备份"));
        stringBuilder.append("发送网盘或者邮箱中避免丢失。");
        // The extra paragraph about a system upgrade appears only when the device id exactly
        // matches the compared value.
        if (StringUtils.equals(AppUtils.getDeviceId(), "huawei2")) {
            stringBuilder.append("\n\n");
            stringBuilder.append("升级鸿蒙系统由于和旧系统不兼容，需要导出备份或者开启云同步，避免数据丢失。");
        }
        new MaterialAlertDialogBuilder(context)
                .setTitle(R.string.tip)
                .setMessage(stringBuilder)
                .setPositiveButton("导出备份", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ExportSelectActivity.startExportSelect(context);
                    }
                })
                .setNeutralButton("云同步", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PayActivity.start(context);
                    }
                })
                .setNegativeButton("我已确认数据备份成功", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the negative button records a confirmation: the current epoch
                        // milliseconds are saved through apply, which writes in the background.
                        App.getInstance().getPrefs().edit().putLong("checkBackupTime", System.currentTimeMillis()).apply();
                        // The debug flag is cleared and a ConfigChangedEvent is posted, both after
                        // the timestamp write is queued.
                        App.isDebugMode = false;
                        EventBus.getDefault().post(new ConfigChangedEvent());
                    }
                })
                .show();
    }

    @Override
    public void bind(ListItem<String> listItem) {

        // The text is fixed apart from the device-specific line, and the item passed in is not
        // read.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();

        stringBuilder.append("【重要】");
        stringBuilder.append("\n");


        if (StringUtils.equals(AppUtils.getDeviceId(), "huawei2")) {
            stringBuilder.append("升级鸿蒙系统需导出备份或者开启云同步\n");
        }


        stringBuilder.append("您已超过 10 天未备份日记\n建议您及时备份避免数据丢失 >>");
        binding.tipText.setText(stringBuilder);
    }
}
