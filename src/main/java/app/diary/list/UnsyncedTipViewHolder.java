/*
 * Tip row warning that unsynced diaries are kept only on this phone, and suggesting cloud sync or
 * exported backups. bind builds the message with a colored lead word and bold key phrases. The
 * positive button dismisses the tip by clearing App.showLoginBackupTip, removing the stored
 * preference and posting ConfigChangedEvent. The negative button opens PayActivity.
 */
package app.diary.list;

import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.eldaza.day.App;
import com.eldaza.day.R;
import com.eldaza.day.pay.PayActivity;

import org.greenrobot.eventbus.EventBus;

import app.list.BaseViewHolder;
import app.list.ListItem;
import app.databinding.TipLoginBackupBinding;
import com.eldaza.day.event.ConfigChangedEvent;
import app.util.FontManager;
import app.util.SpanUtils;

public class UnsyncedTipViewHolder extends BaseViewHolder<String> {

    TipLoginBackupBinding binding;

    @Override
    public void bind(ListItem<String> listItem) {
        // The message is rebuilt on each bind: the unsynced lead word is drawn in color6, and the
        // two suggested actions are in bold.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int color = ContextCompat.getColor(context, R.color.color6);
        builder.append(SpanUtils.foregroundColor(color, "未同步"));
        builder.append("的日记数据仅保存在该手机上，应用卸载或者手机遗失或者系统升降级会导致数据丢失。");
        builder.append("\n\n您可选择开启");
        builder.append(SpanUtils.bold("云同步自动保存"));
        builder.append("数据。\n或者定期");
        builder.append(SpanUtils.bold("导出备份"));
        builder.append("到存储卡中避免丢失。");

        binding.tvTitle.setText(builder);
    }

    @Override
    public int getLayoutId() {
        return R.layout.vh_tip_login_backup;
    }

    @Override
    public void initViews() {
        binding = TipLoginBackupBinding.bind(getItemView());

        binding.btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The in-memory flag and the saved preference key are cleared together; the
                // ConfigChangedEvent then lets subscribers refresh their configuration.
                App.showLoginBackupTip = false;
                App.getInstance().getPrefs().edit().remove("showLoginBackupTip").apply();
                EventBus.getDefault().post(new ConfigChangedEvent());
            }
        });

        binding.btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayActivity.start(context);
            }
        });

        // The title uses the current font, while the message and both buttons use the selected
        // font.
        binding.tvTitle.setTypeface(FontManager.getCurrentFont());
        binding.tvMessage.setTypeface(FontManager.getSelectedFont());
        binding.btnPositive.setTypeface(FontManager.getSelectedFont());
        binding.btnNegative.setTypeface(FontManager.getSelectedFont());
    }
}
