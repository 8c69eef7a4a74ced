/*
 * Builds the title of a date header row in the diary list and shows or hides a login icon beside
 * it. bindData chooses one of several titles from the item's tag, its check flag and whether a
 * Bmob user is logged in, then appends the list fragment's filter text; initView must assign the
 * binding first.
 */
package com.eldaza.day.list;

import android.view.View;

import cn.bmob.v3.BmobUser;

import com.eldaza.day.MainActivity;
import com.eldaza.day.R;
import com.eldaza.day.databinding.DateItemBinding;
import com.eldaza.day.data.local.Diary;
import com.eldaza.day.data.remote.User;
import com.eldaza.day.extra.recycler.BaseItem;
import com.eldaza.day.extra.recycler.ItemData;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateFormatUtils;

public class DateHeaderHolder2 extends BaseItem<Diary> {

  private DateItemBinding binding;

  @Override
  public int getLayoutId() {
    return R.layout.vh_date;
  }

  @Override
  public void bindData(ItemData<Diary> data) {
    String title;
    // An empty tag gives a monthly heading: the creation time formatted with the yyyy_m pattern
    // string, with data.getType() passed as the second format argument.
    if (StringUtils.isEmpty(data.getTag())) {
      title = context.getString(R.string.record_month, DateFormatUtils
          .format(data.getContent().getCreateTime(), context.getString(R.string.yyyy_m)),
          data.getType());
      binding.ivWx.setVisibility(View.GONE);
    } else {
      // With a tag, logged-out users get the pull-down-to-login text and the icon whatever the
      // check flag says; logged-in users get a message built from the tag and the fragment's diary
      // count.
      User currentUser = BmobUser.getCurrentUser(User.class);
      boolean isCurrentUserExist = currentUser != null;
      if (data.isCheck()) {
        if (!isCurrentUserExist) {
          binding.ivWx.setVisibility(View.VISIBLE);
          title = context.getString(R.string.pull_down_to_login);
        } else {
          binding.ivWx.setVisibility(View.GONE);
          title = context.getString(R.string.record_continue_msg, data.getTag(),
              ((MainActivity) context).listFragment.diaries.size());
        }

      } else {
        if (!isCurrentUserExist) {
          binding.ivWx.setVisibility(View.VISIBLE);
          title = context.getString(R.string.pull_down_to_login);
        } else {
          binding.ivWx.setVisibility(View.GONE);
          title = context.getString(R.string.record_no_record, data.getTag(),
              ((MainActivity) context).listFragment.diaries.size());
        }
      }

    }
    String topTitle = ((MainActivity) context).listFragment.getFilterText();
    // A non-empty filter is appended after " # ", so title "T" with filter "work" shows "T #
    // work".
    binding.tvDate.setText(title + (StringUtils.isEmpty(topTitle) ? "" : " # " + topTitle));
  }

  @Override
  public void initView() {
    binding = DateItemBinding.bindDefault(getItemView());
  }
}
