/*
 * Builds the payment sheet content. It inflates the pay layout, then bind() decides which intro
 * items show for a given product type, wires the Alipay, WeChat, points and intro buttons, and
 * applies remote config overrides. The view must live in a PayActivity, because bind(),
 * loadPoint() and updateSelection() cast the context to it. They report back through
 * updatePayViewContent(), dismissBottomSheet() and the pay methods. Points are fetched lazily from
 * bind() when none are held and an account exists. The fetched Point, the current score and the
 * paid flag are shared between bind() and the fetch callbacks.
 */
package com.eldaza.day.pay;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import app.databinding.MainContentBinding;
import app.util.AppUtils;
import app.util.FontManager;

import org.apache.commons.lang3.StringUtils;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

import com.eldaza.day.App;
import com.eldaza.day.R;
import com.eldaza.day.WebActivity;
import com.eldaza.day.data.remote.CC;
import com.eldaza.day.data.remote.Point;
import com.eldaza.day.feedback.ScoreFeedbackActivity;
import com.eldaza.day.login.LoginActivity;
import com.eldaza.day.sync.WebDavCheckActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class PayView extends FrameLayout {

  private MainContentBinding binding;
  /**
   * Last Point delivered by the fetch. It stays null until onNext runs, and bind() fetches again
   * for as long as it is null.
   */
  private Point point;
  /**
   * Score passed to PayActivity.updatePayViewContent. It is the point's score when llFirst is
   * unselected, 0 when selected, and 0 before any point arrives.
   */
  private int score;
  /**
   * Copied in bind() so that a Point arriving later can still reveal rlContainer for paid users.
   */
  private boolean paid;

  public PayView(Context context) {
    super(context);
    initViews();
  }


  /**
   * Fetches the user's points and delivers them on the main thread, because the callbacks touch
   * views. Nothing happens on completion. The callbacks decide whether the point row becomes
   * active or only opens login or score feedback.
   */
  private void loadPoint() {
    App.getInstance().getRemoteService().fetchPoints()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<Point>() {
          @Override
          public void onCompleted() {

          }

          @Override
          public void onError(Throwable e) {
            // On failure the score row is not activated. Tapping it sends users without an account
            // to login and all others to score feedback, replacing any listener bind() set.
            binding.llFirst.setOnClickListener(new OnClickListener() {
              @Override
              public void onClick(View view) {
                if (!AppUtils.hasAccount()) {
                  LoginActivity.start(getContext());
                } else {
                  ScoreFeedbackActivity.start(getContext());
                }
              }
            });
          }

          @Override
          public void onNext(Point point) {
            PayView.this.point = point;
            // rlContainer is revealed only for paid users, as in bind(). The point does not need
            // to be valid for this.
            if (point != null && paid) {
              binding.rlContainer.setVisibility(VISIBLE);
            }
            // A point counts only when its status is 1 and it has not expired. An endTime of 0
            // means no end; otherwise the current time must not be past it. E.g. endTime 0 with
            // status 1 passes, while an endTime an hour ago fails and falls to the else branch.
            if (point != null

                && (point.getEndTime() == 0 ||
                System.currentTimeMillis() <= point.getEndTime())

                && point.getStatus() == 1) {
              binding.rlContainer.setAlpha(1);
              score = point.getScore();
              // updateSelection(false) re-reads the score and notifies PayActivity, and the next
              // line notifies it again with the same value.
              updateSelection(false);
              ((PayActivity) getContext()).updatePayViewContent(score);
            } else {
              // Null, expired or non-1-status points leave the row as a shortcut to login or score
              // feedback.
              binding.llFirst.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                  if (!AppUtils.hasAccount()) {
                    LoginActivity.start(getContext());
                  } else {
                    ScoreFeedbackActivity.start(getContext());
                  }
                }
              });
            }

          }
        });
  }

  /**
   * Inflates view_pay straight into this FrameLayout (attach is true), so the binding's root is
   * already a child and bind() only has to configure it.
   */
  private void initViews() {
    binding = (MainContentBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()),
        R.layout.view_pay, this, true);
    binding.tvThird.setTypeface(FontManager.getCurrentFont());
    binding.tvThird.setOnClickListener(this::openPrivacy);
  }

  private void openPrivacy(View view) {
    WebActivity.start(getContext(), "https://app.example/day/p");
  }


  /**
   * Sets whether the points row is selected and derives the score from that. Unselected uses the
   * point's score at full opacity; selected sets the score to 0 and dims the row to 0.3. In both
   * cases PayActivity receives the new score. point must be non-null when selected is false.
   */
  private void updateSelection(boolean selected) {
    binding.llFirst.setSelected(selected);
    if (!selected) {
      score = point.getScore();
      binding.llFirst.setAlpha(1);
      ((PayActivity) getContext()).updatePayViewContent(score);
    } else {
      score = 0;
      binding.llFirst.setAlpha(0.3f);
      ((PayActivity) getContext()).updatePayViewContent(score);
    }
  }

  public Point getPoint() {
    return point;
  }

  public int getScore() {
    return score;
  }

  /**
   * Configures the sheet for one purchase. Call it after construction and only while the view is
   * hosted by a PayActivity. type selects which intro items appear and which confirmation dialogs
   * the pay buttons show, and config can disable or hide each pay button. Listeners set here
   * replace earlier ones, so repeated calls reflect the latest arguments.
   */
  public void bind(CharSequence sub1, CharSequence sub2, CC config, boolean paid,
      boolean isUpdate, int type) {
    PayActivity activity = (PayActivity) getContext();

    this.paid = paid;
    // Paid users see the points container only when the feedback score is enabled. This listener
    // also closes the sheet before login so the sheet does not cover the login screen.
    if (paid) {
      if (AppUtils.isFeedbackScoreVisible(getContext())) {
        binding.rlContainer.setVisibility(VISIBLE);

        binding.llFirst.setOnClickListener(new OnClickListener() {
          @Override
          public void onClick(View view) {
            if (!AppUtils.hasAccount()) {
              LoginActivity.start(getContext());
              activity.dismissBottomSheet();
            } else {
              ScoreFeedbackActivity.start(getContext());
            }
          }
        });
      }
    }
    // Fetches only while no Point is held, so later binds reuse the stored one. Without an account
    // nothing is fetched and the score stays 0.
    if (point == null && AppUtils.hasAccount()) {
      loadPoint();
    }
    // Visibility is changed only for these four types and never reset, so other types keep the
    // layout defaults or an earlier bind's state. Type 39 shows every intro icon, 12 hides the
    // second and third, 15 hides only the third, and 37 hides only the fifth.
    if (type == 39) {
      binding.llSecond.setVisibility(View.VISIBLE);
      binding.ivSecond.setVisibility(View.VISIBLE);
      binding.ivThird.setVisibility(View.VISIBLE);
      binding.ivFifth.setVisibility(View.VISIBLE);
    } else if (type == 12) {
      binding.llSecond.setVisibility(View.VISIBLE);
      binding.ivSecond.setVisibility(View.GONE);
      binding.ivThird.setVisibility(View.GONE);
    } else if (type == 15) {
      binding.llSecond.setVisibility(View.VISIBLE);
      binding.ivThird.setVisibility(View.GONE);
    } else if (type == 37) {
      binding.llSecond.setVisibility(View.VISIBLE);
      binding.ivFifth.setVisibility(View.GONE);
    }
    binding.tvFirst.setTypeface(FontManager.getDinTypeface());
    binding.tvFifth.setTypeface(FontManager.getDinTypeface());
    binding.tvFirst.setText(sub1);
    binding.tvSixth.setText(sub2);
    binding.tvSecond.setTypeface(FontManager.getDinTypeface());
    // tvSecond is shown only when the remote config supplies non-empty text. Otherwise its layout
    // visibility stays as it was.
    if (App.cloudConfig != null && !StringUtils.isEmpty(App.cloudConfig.aliCheapText)) {
      binding.tvSecond.setVisibility(View.VISIBLE);
      binding.tvSecond.setText(App.cloudConfig.aliCheapText);
    }

    binding.btnImage.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        activity.dismissBottomSheet();
      }
    });
    // Alipay button. Types 16, 101 and 102 need the webdav_check preference to be true. Until it
    // is, a dialog offers WebDAV setup and the handler returns without paying. Type 100 asks for
    // confirmation before paying, and any other type dismisses the sheet and pays at once.
    binding.ivFirst.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        boolean webdavChecked = App.getInstance().getPrefs()
            .getBoolean("webdav_check", false);
        if ((type == 16
            || type == 101
            || type == 102)
            && !webdavChecked) {
          new MaterialAlertDialogBuilder(getContext())
              .setTitle(R.string.tip)
              .setMessage("WebDAV版需要绑定您的WebDAV账号，请确认您已有WebDAV相关服务配置"
                  + "，用于稍后同步时绑定。")
              .setPositiveButton("去配置验证", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                  activity.dismissBottomSheet();
                  // 先绑定webdav账号再购买
                  WebDavCheckActivity.start(getContext());
                }
              }).setNegativeButton("取消", null).show();
          return;
        }

        if (type == 100) {
          new MaterialAlertDialogBuilder(getContext())
              .setTitle(R.string.tip)
              .setMessage("您将要购买的版本，没有包含云同步功能，数据仅保存在手机存储中，需定期导出备份文件存储，避免本地数据丢失。"
                  + "\n\n"
                  + "后续您更换手机，数据需通过本地导出备份的方式迁移。"
                  + "\n"
                  + "\n(多设备同步和电脑版/网页版需要云同步的功能才能使用)")
              .setPositiveButton("去支付", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                  activity.dismissBottomSheet();
                  activity.payWithAlipay();
                }
              }).setNegativeButton("取消", null).show();
          return;
        }

        activity.dismissBottomSheet();
        activity.payWithAlipay();
      }
    });
    // WeChat button with the same gating as the Alipay button, ending in startWeChatPay() instead.
    binding.ivSixth.setOnClickListener(new OnClickListener() {

      @Override
      public void onClick(View v) {
        boolean webdavChecked = App.getInstance().getPrefs()
            .getBoolean("webdav_check", false);
        if ((type == 16
            || type == 101
            || type == 102)
            && !webdavChecked) {
          new MaterialAlertDialogBuilder(getContext())
              .setTitle(R.string.tip)
              .setMessage("WebDAV版需要绑定您的WebDAV账号，请确认您已有WebDAV相关服务配置"
                  + "，用于稍后同步时绑定。")
              .setPositiveButton("去配置验证", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                  activity.dismissBottomSheet();
                  // 先绑定webdav账号再购买
                  WebDavCheckActivity.start(getContext());
                }
              }).setNegativeButton("取消", null).show();
          return;
        }

        if (type == 100) {
          new MaterialAlertDialogBuilder(getContext())
              .setTitle(R.string.tip)
              .setMessage("您将要购买的版本，没有包含云同步功能，数据仅保存在手机存储中，需定期导出备份文件存储，避免本地数据丢失。"
                  + "\n\n"
                  + "后续您更换手机，数据需通过本地导出备份的方式迁移。"
                  + "\n"
                  + "\n(多设备同步和电脑版/网页版需要云同步的功能才能使用)")
              .setPositiveButton("去支付", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                  activity.dismissBottomSheet();
                  activity.startWeChatPay();
                }
              }).setNegativeButton("取消", null).show();
          return;
        }

        activity.dismissBottomSheet();
        activity.startWeChatPay();
      }
    });

    binding.ivFourth.setOnClickListener(new OnClickListener() {

      @Override
      public void onClick(View v) {
        //若用户没有登录则登录
        if (!AppUtils.hasAccount()) {
          LoginActivity.start(getContext());
          activity.dismissBottomSheet();
        } else {
          ScoreFeedbackActivity.start(getContext());
        }
      }
    });
    // 单独的处理微信支付
    if (config.getWxPayVersion() == -1) {
      // This must come after the listener above. A version of -1 overwrites that listener with a
      // toast, so no payment starts. A version above 4644 hides the button, and any other value
      // keeps the normal flow.
      binding.ivSixth.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          Toast.makeText(
              activity,
              "请升级一本日记最新版本进行支付",
              Toast.LENGTH_SHORT).show();
        }
      });
    } else if (config.getWxPayVersion() > 4644) {
      binding.ivSixth.setVisibility(GONE);
    }
    // 单独的处理支付宝支付
    if (config.getAliPayVersion() == -1) {
      // Same override for Alipay: -1 replaces the click with a toast, and a value above 4644 hides
      // ivFirst.
      binding.ivFirst.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          Toast.makeText(
              activity,
              "请升级一本日记新版本进行支付",
              Toast.LENGTH_SHORT).show();
        }
      });
    } else if (config.getAliPayVersion() > 4644) {
      binding.ivFirst.setVisibility(GONE);
    }
    // Each intro button opens its intro screen whatever the type is. The type only decides whether
    // the button is visible.
    binding.ivFifth.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        TextIntroActivity.start(getContext());
      }
    });
    binding.ivSecond.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        MemoryIntroActivity.start(getContext());
      }
    });
    binding.ivThird.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        MoneyIntroActivity.start(getContext());
      }
    });
  }
}
