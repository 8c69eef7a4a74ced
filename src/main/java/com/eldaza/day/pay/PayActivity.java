/*
 * Sells paid plans and storage upgrades and takes payment through WeChat Pay or Alipay. A tap
 * stores a numeric product code in payLevel, then payOrLogin or startPay opens a bottom sheet
 * whose text updatePayViewContent builds for that code. The public startWeChatPay and
 * payWithAlipay price the same code and run the provider flow. On a reported success they save
 * orderId, payChannel, payLevel and userId to preferences, and createPaymentRecord sends the
 * record. Its reply stores the purchase and calls init(), which renders a purchased state, a
 * pending order, or the price list from loadPayConfig and bindPrices.
 */
package com.eldaza.day.pay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import rx.Emitter;
import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import com.alipay.sdk.app.PayTask;
import com.eldaza.day.App;
import com.eldaza.day.R;
import com.eldaza.day.about.AboutActivity;
import com.eldaza.day.data.local.Diary;
import com.eldaza.day.data.remote.CC;
import com.eldaza.day.data.remote.PI;
import com.eldaza.day.data.remote.PP;
import com.eldaza.day.feedback.FeedbackActivity;
import com.eldaza.day.login.LoginActivity;
import com.eldaza.day.pay.ali.AliPayUtils;
import com.eldaza.day.pay.ali.PayResult;
import com.eldaza.day.pay.ali.PayResultBody;
import com.eldaza.day.setting.PrivacyActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import com.eldaza.day.base.BaseActivity;

import app.databinding.MainScreenBinding;
import app.util.AppLog;
import app.util.AppUtils;
import app.util.ColorUtils2;
import app.util.FontManager;
import app.util.NumberFormats;
import app.util.SpanUtils;
import app.util.ViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import com.eldaza.day.event.PayResultEvent;
import com.eldaza.day.event.PaySuccessEvent;
import com.eldaza.day.event.UpdateUserEvent;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import app.crypto.Crypto;
import org.apache.commons.lang3.math.NumberUtils;
import com.eldaza.day.pay.wxpay.WeChatPayUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.io.IOUtils;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.databinding.DataBindingUtil;

/**
 * The prefs field read throughout is inherited rather than declared here. binding is assigned in
 * onCreate, so every helper that touches views assumes onCreate has already run.
 */
public class PayActivity extends BaseActivity {
    /**
     * Prices are in whole currency units. The WeChat path multiplies them by 100 to get an integer
     * amount, while the Alipay path sends them as decimals. These defaults apply until bindPrices,
     * bindCloudUpgrades or init overwrite them from App.cloudConfig.
     */
    private double baseAmount = 69;
    private double yearAmount = 36;
    private double superAmount = 59;
    private double super2Amount = 62;
    private double super3Amount = 75;
    private double super4Amount = 99;
    private double offAmount = 29;
    private double cheapAmount = 29;
    /**
     * Loaded from the config by the isPaidType100 branch of bindPrices and by the level-100 branch
     * of init; otherwise the default 16 is charged for level 101.
     */
    private double cheapUpgradeAmount = 16;
    /**
     * Only the level-100 branch of init loads this from the config. When level 105 is bought from
     * the isPaidType100 branch of bindPrices, the default 99 is charged.
     */
    private double offUpgrade1Amount = 99;
    private double spareAmount = 159;
    /**
     * bindCloudUpgrades replaces these three values. It replaces cloudUpgrade10Amount only when
     * the config value is positive.
     */
    private double cloudUpgradeAmount = 99;
    private double cloudUpgrade2Amount = 159;
    private double cloudUpgrade10Amount = 265;

    /**
     * Used for level 17 by the WeChat path and the sheet. The Alipay path and createPaymentRecord
     * read App.cloudConfig.monthAmount directly instead.
     */
    private double monthAmount = 12;

    private double forever2Amount = 49;
    private double forever3Amount = 39;
    private double forever4Amount = 39;
    private double forever5Amount = 39;

    /**
     * Product code of the option tapped last. Click handlers set it before calling payOrLogin or
     * startPay. The sheet text, both payment paths and createPaymentRecord all branch on it, so
     * these places must agree for a given code. It is also saved with a pending order and restored
     * from it.
     */
    private int payLevel = 1;
    private OkHttpClient httpClient;
    /**
     * Composed locally in the WeChat path, taken from the trade number in the Alipay path, and
     * restored from preferences or the saved bundle. Cancel and failure set it to the empty
     * string.
     */
    private String orderId;
    /**
     * Saved to preferences and to the instance bundle with the order. init requires it to be
     * non-empty before it shows a pending order.
     */
    private String payChannel;
    /**
     * A new dialog is created on each showPayView call and overwrites the earlier one.
     * dismissBottomSheet dismisses only the latest.
     */
    private BottomSheetDialog bottomSheet;
    /**
     * Starts as the config's description in bindPrices and is shown in tvLeftBottom. The WeChat
     * path overwrites it per product level, but only after that text has been set.
     */
    private String payDesc = "";
    /**
     * Read from the HIDE_PAY_ITEM intent extra in onCreate. It hides the navigation layout and
     * stops the status lines from being replaced by success text.
     */
    private boolean hidePayItem = false;
    /**
     * Bytes of cloud storage in use. It is filled by the storage fetch behind btnLeftTopTop or by
     * bindStorageUpgrade, and read by updatePayViewContent for levels 3 and 1004 to 1006.
     */
    private long usedStorage = 0;

    /**
     * Binds prices, labels, visibility and click handlers for one of three account states. Not
     * paid: the full product list. isPaidType100: the two upgrade buttons for that state. Any
     * other paid state: bindCloudUpgrades. The first branch reads App.cloudConfig without a null
     * check, so callers reach it only after the config exists: init checks it, and loadPayConfig
     * sets it first.
     */
    private void bindPrices() {
        if (!AppUtils.isPaidFlag()) {
            // Each amount is copied from the config here. The later sheet text and charges
            // therefore use the server prices, not the field defaults.
            baseAmount = App.cloudConfig.getAmount();
            payDesc = App.cloudConfig.getPayDesc();
            yearAmount = App.cloudConfig.getYearAmount();
            superAmount = App.cloudConfig.getSuperAmount();
            super2Amount = App.cloudConfig.getSuper2Amount();
            cheapAmount = App.cloudConfig.getCheapAmount();
            monthAmount = App.cloudConfig.getMonthAmount();
            forever2Amount = App.cloudConfig.getForever2Amount();
            forever3Amount = App.cloudConfig.getForever3Amount();
            forever4Amount = App.cloudConfig.getForever4Amount();
            forever5Amount = App.cloudConfig.getForever5Amount();
            offAmount = App.cloudConfig.getOffAmount();
            super3Amount = App.cloudConfig.getSuper3Amount();
            super4Amount = App.cloudConfig.getSuper4Amount();
            // Labels are reset before visibility is decided. Buttons that stay hidden still hold a
            // defined text if a later state shows them.
            binding.btnLeftBottomTop.setText(buildTitleWithNote("", ""));
            binding.btnLeftTopTop.setText("");
            binding.btnLeftTopCenter.setText("");
            binding.btnLeftMiddleTop.setText("");
            binding.btnRightMiddle4.setText("");
            binding.btnLeftControlBottom.setText(buildTitleWithSuffix("", ""));
            binding.btnLeftControlMiddle.setText(buildTitleWithNote("", "最多用户在使用, 方便稳定"));
            binding.btnLeftControlTop.setText("");
            binding.btnLeftMiddle.setText(buildTitleWithSuffix("", ""));
            binding.btnLeftTopBottom.setText("本地无云同步版");
            binding.btnCenter.setText("");
            binding.btnRightMiddle2.setText(buildTitleWithNote("", ""));

            binding.tvLeftMiddleMiddle.setVisibility(View.VISIBLE);
            // The cheap text line is shown only when the config supplies one. appendCheapText
            // applies the same emptiness rule inside the sheet.
            if (!StringUtils.isEmpty(App.cloudConfig.getCheapText())) {
                binding.tvCenterMiddle.setText(App.cloudConfig.getCheapText());
                binding.tvCenterMiddle.setVisibility(View.VISIBLE);
            } else {
                binding.tvCenterMiddle.setVisibility(View.GONE);
            }
            // Each AppUtils visibility flag drives exactly one button, or one button and its
            // caption, as VISIBLE or GONE. GONE also removes the space the button takes, so the
            // visible options close up without gaps.
            if (AppUtils.isYearVisible(this)) {
                binding.btnLeftTopTop.setVisibility(View.VISIBLE);
            } else {
                binding.btnLeftTopTop.setVisibility(View.GONE);
            }
            if (AppUtils.isSuperVisible(this)) {
                binding.btnRightBottom.setVisibility(View.VISIBLE);
            } else {
                binding.btnRightBottom.setVisibility(View.GONE);
            }
            if (AppUtils.isHiddenFeature(this)) {
                binding.btnLeftTopCenter.setVisibility(View.VISIBLE);
            } else {
                binding.btnLeftTopCenter.setVisibility(View.GONE);
            }
            if (AppUtils.isThreeYearVisible(this)) {
                binding.btnRightMiddle4.setVisibility(View.VISIBLE);
            } else {
                binding.btnRightMiddle4.setVisibility(View.GONE);
            }
            if (AppUtils.isSuper2Visible(this)) {
                binding.btnRightMiddle.setVisibility(View.VISIBLE);
            } else {
                binding.btnRightMiddle.setVisibility(View.GONE);
            }

            // btnCenter (level 102) and its caption tvLeft share one flag.
            if (AppUtils.isJgVisible(this)) {
                binding.btnCenter.setVisibility(View.VISIBLE);
                binding.tvLeft.setVisibility(View.VISIBLE);
            } else {
                binding.btnCenter.setVisibility(View.GONE);
                binding.tvLeft.setVisibility(View.GONE);
            }

            if (AppUtils.isMonthVisible(this)) {
                binding.btnLeftMiddleTop.setVisibility(View.VISIBLE);
            } else {
                binding.btnLeftMiddleTop.setVisibility(View.GONE);
            }

            if (AppUtils.isAlwaysVisible(this)) {
                binding.btnLeftBottomTop.setVisibility(View.VISIBLE);
            } else {
                binding.btnLeftBottomTop.setVisibility(View.GONE);
            }

            if (AppUtils.isForever2Visible(this)) {
                binding.btnLeftControlBottom.setVisibility(View.VISIBLE);
            } else {
                binding.btnLeftControlBottom.setVisibility(View.GONE);
            }

            if (AppUtils.isForever3Visible(this)) {
                binding.btnLeftControlMiddle.setVisibility(View.VISIBLE);
            } else {
                binding.btnLeftControlMiddle.setVisibility(View.GONE);
            }

            if (AppUtils.isForever4Visible(this)) {
                binding.btnLeftControlTop.setVisibility(View.VISIBLE);
            } else {
                binding.btnLeftControlTop.setVisibility(View.GONE);
            }

            if (AppUtils.isForever5Visible(this)) {
                binding.btnLeftMiddle.setVisibility(View.VISIBLE);
            } else {
                binding.btnLeftMiddle.setVisibility(View.GONE);
            }

            // The offline option (level 100) and its caption appear together.
            if (AppUtils.isOffVisible(this)) {
                binding.tvLeftBottomTop.setVisibility(View.VISIBLE);
                binding.btnLeftTopBottom.setVisibility(View.VISIBLE);
            } else {
                binding.tvLeftBottomTop.setVisibility(View.GONE);
                binding.btnLeftTopBottom.setVisibility(View.GONE);
            }

            if (AppUtils.isDisabledFeature(this)) {
                binding.btnRightMiddle2.setVisibility(View.VISIBLE);
            } else {
                binding.btnRightMiddle2.setVisibility(View.GONE);
            }

            if (AppUtils.isSuper4Visible(this)) {
                binding.btnRightMiddle3.setVisibility(View.VISIBLE);
            } else {
                binding.btnRightMiddle3.setVisibility(View.GONE);
            }

            // btnLeftBottom appears when either the offline option or the level-102 option is
            // enabled. It only reveals binding.layout and never starts a payment itself.
            if (AppUtils.isOffVisible(this) || AppUtils.isJgVisible(this)) {
                binding.btnLeftBottom.setVisibility(View.VISIBLE);
            } else {
                binding.btnLeftBottom.setVisibility(View.GONE);
            }

            binding.btnLeftBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.layout.setVisibility(View.VISIBLE);
                }
            });

            // Buttons are re-enabled here because showOrderPending and the success paths disable
            // them. Re-entering this branch, for example after loadPurchaseInfo clears the payment
            // data, must make them clickable again.
            binding.btnLeftBottomTop.setEnabled(true);
            binding.btnLeftTopTop.setEnabled(true);
            binding.btnLeftMiddleMiddle.setEnabled(true);
            binding.btnRightBottom.setEnabled(true);
            binding.btnLeftTopCenter.setEnabled(true);
            binding.btnCenter.setEnabled(true);
            binding.btnLeftMiddleTop.setEnabled(true);
            binding.btnLeftControlBottom.setEnabled(true);
            binding.btnLeftControlMiddle.setEnabled(true);
            binding.btnLeftControlTop.setEnabled(true);
            binding.btnLeftMiddle.setEnabled(true);
            binding.btnLeftTopBottom.setEnabled(true);
            binding.btnRightMiddle2.setEnabled(true);
            binding.btnRightMiddle3.setEnabled(true);

            binding.tvLeftBottom.setText(payDesc);
            // The plain tap sets level 1, the base product priced by baseAmount.
            binding.btnLeftBottomTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payLevel = 1;
                    payOrLogin();
                }
            });
            // Signed-in users get the plan tier from their actual cloud usage before the sheet
            // opens. Without an account payOrLogin sends them to login instead, and no level is
            // set.
            binding.btnLeftTopTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppUtils.hasAccount()) {
                        App.getInstance().getRemoteService().fetchSyncIds().observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<Long>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // Fetch failures only show a toast. payLevel keeps its
                                        // earlier value and no sheet opens.
                                        Toast.makeText(PayActivity.this, "Fetch error：" + ColorUtils2.getErrorMessage(e), Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onNext(Long usedStorage) {
                                        // The usage is kept in preferences as well as in the
                                        // field, so setCapacityText and bindStorageUpgrade can
                                        // show it after the activity is recreated.
                                        prefs.edit().putLong("", usedStorage).apply();
                                        PayActivity.this.usedStorage = usedStorage;
                                        // 100G, 50G and 20G of used storage
                                        if (usedStorage >= 107374182400L) {
                                            payLevel = 1006;
                                        } else if (usedStorage >= 53687091200L) {
                                            payLevel = 1005;
                                        } else if (usedStorage >= 21474836480L) {
                                            payLevel = 1004;
                                        } else {
                                            payLevel = 3;
                                        }
                                        // startPay is called directly because this branch already
                                        // requires an account, so the login check in payOrLogin is
                                        // not needed.
                                        startPay();

                                    }
                                });
                    } else {
                        payOrLogin();
                    }
                }
            });

            // The handlers from here to btnRightMiddle3 all follow the same pattern. Each stores
            // its own fixed code and defers to payOrLogin, so users without an account go to login
            // and nothing opens.
            binding.btnLeftMiddleMiddle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payLevel = 11;
                    payOrLogin();
                }
            });
            binding.btnRightBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payLevel = 12;
                    payOrLogin();
                }
            });
            binding.btnLeftTopCenter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payLevel = 13;
                    payOrLogin();
                }
            });
            binding.btnRightMiddle4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payLevel = 14;
                    payOrLogin();
                }
            });
            binding.btnRightMiddle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payLevel = 15;
                    payOrLogin();
                }
            });
            // Code 102 shares cheapAmount with code 16 in the charge calculations, but the sheet
            // text builds it differently.
            binding.btnCenter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payLevel = 102;
                    payOrLogin();
                }
            });
            binding.btnLeftMiddleTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payLevel = 17;
                    payOrLogin();
                }
            });
            binding.btnLeftControlBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payLevel = 18;
                    payOrLogin();
                }
            });
            binding.btnLeftControlMiddle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payLevel = 19;
                    payOrLogin();
                }
            });
            binding.btnLeftControlTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payLevel = 20;
                    payOrLogin();
                }
            });
            binding.btnLeftMiddle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payLevel = 9;
                    payOrLogin();
                }
            });
            // Code 100 is the offline version. After purchase, init shows its upgrade options to
            // codes 101 and 105.
            binding.btnLeftTopBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payLevel = 100;
                    payOrLogin();
                }
            });
            binding.btnRightMiddle2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payLevel = 37;
                    payOrLogin();
                }
            });
            binding.btnRightMiddle3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payLevel = 39;
                    payOrLogin();
                }
            });

            // The upgrade buttons belong to paid states. They are hidden here so they do not
            // appear beside the unpaid product list.
            binding.btnRightMiddle8.setVisibility(View.GONE);
            binding.btnLeft.setVisibility(View.GONE);
            binding.btnRightMiddle5.setVisibility(View.GONE);
            binding.btnRightMiddle7.setVisibility(View.GONE);
            binding.btnRightMiddle6.setVisibility(View.GONE);
            // The isPaidPlanType check runs after all the visibility flags above and overrides
            // them. When it holds, every product button and binding.layout are hidden, whatever
            // the per-button flags said.
            if (AppUtils.isPaidPlanType()) {
                binding.btnLeftBottomTop.setVisibility(View.GONE);
                binding.btnLeftControlBottom.setVisibility(View.GONE);
                binding.btnLeftControlMiddle.setVisibility(View.GONE);
                binding.btnLeftControlTop.setVisibility(View.GONE);
                binding.btnLeftMiddle.setVisibility(View.GONE);
                binding.btnLeftMiddleMiddle.setVisibility(View.GONE);
                binding.btnLeftTopCenter.setVisibility(View.GONE);
                binding.btnLeftMiddleTop.setVisibility(View.GONE);
                binding.btnLeftTopBottom.setVisibility(View.GONE);
                binding.btnCenter.setVisibility(View.GONE);
                binding.btnRightMiddle4.setVisibility(View.GONE);
                binding.btnRightMiddle9.setVisibility(View.GONE);
                binding.btnRightMiddle5.setVisibility(View.GONE);
                binding.btnLeft.setVisibility(View.GONE);
                binding.btnRightBottom.setVisibility(View.GONE);
                binding.btnRightMiddle.setVisibility(View.GONE);
                binding.btnRightMiddle2.setVisibility(View.GONE);
                binding.btnRightMiddle3.setVisibility(View.GONE);
                binding.btnLeftBottom.setVisibility(View.GONE);
                binding.layout.setVisibility(View.GONE);
            }

        } else if (AppUtils.isPaidType100()) {
            cheapUpgradeAmount = App.cloudConfig.getCheapUpgradeAmount();
            if (AppUtils.isJgUpgradeVisible(this)) {
                binding.btnRightMiddle8.setVisibility(View.VISIBLE);
            } else {
                binding.btnRightMiddle8.setVisibility(View.GONE);
            }

            if (AppUtils.isUpgrade1Visible(this)) {
                // The caption is only ever made visible here. The else branch hides the button but
                // leaves the caption as it was.
                binding.tvLeftControlBottom.setVisibility(View.VISIBLE);
                binding.btnLeft.setVisibility(View.VISIBLE);
            } else {
                binding.btnLeft.setVisibility(View.GONE);
            }


            binding.btnRightMiddle8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payLevel = 101;
                    payOrLogin();
                }
            });

            // Before offering code 105, every image path of every diary is checked in the database
            // stream, and the purchase is refused if any file is too large.
            binding.btnLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Disabled while the scan runs so repeated taps do not start parallel scans.
                    // Both onError and onNext re-enable it.
                    binding.btnLeft.setEnabled(false);
                    App.getInstance().getDatabase().observeDiaries().doOnNext(diaries -> {
                        for (Diary d : diaries) {
                            // defaultString turns a null image list into an empty string, which
                            // split turns into an empty array. Diaries without images are skipped.
                            // A value such as "a.jpg|b.jpg" yields two paths.
                            for (String path : StringUtils.split(StringUtils.defaultString(d.getLocalImages()), "|")) {
                                File file = new File(path);
                                // File.length returns 0 for a missing or unreadable path, so
                                // missing files never block the upgrade.
                                long length = file.length();
                                // 300M per image
                                if (length > 314572800L) {
                                    // Exceptions.propagate turns the checked exception into an
                                    // unchecked one so it can escape the lambda. RxJava then
                                    // delivers it to onError, which shows its message.
                                    throw Exceptions.propagate(new Exception(""));
                                }
                            }
                        }
                    }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<Diary>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            binding.btnLeft.setEnabled(true);
                            Toast.makeText(PayActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onNext(List<Diary> diaries) {
                            binding.btnLeft.setEnabled(true);
                            // The code is set only after a scan without oversized files. Each list
                            // the stream emits reaches this point and calls payOrLogin again.
                            payLevel = 105;
                            payOrLogin();
                        }
                    });
                }
            });
        } else {
            // Paid states other than the two above get only the cloud capacity upgrades.
            bindCloudUpgrades();
        }
    }

    /**
     * Builds the status text: the title, then on a new line the current cloud capacity from
     * AppUtils.getStorageLimit at 10sp, and the stored usage only when it is positive. The result
     * is written to btnLeftBottomTop.
     */
    private void setCapacityText(Button btn, String title) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        long cloudUsage = AppUtils.getStorageLimit();
        builder.append(title);
        builder.append(SpanUtils.absoluteSize(10, "\n当前享有云端容量: "));
        builder.append(SpanUtils.absoluteSize(10, AppUtils.formatSizeMG(cloudUsage)));
        // A stored usage of 0 means either that nothing was fetched or that nothing is used. Both
        // cases leave the usage part out.
        long usage = prefs.getLong("", 0);
        if (usage > 0) {
            builder.append(SpanUtils.absoluteSize(10, ""));
            builder.append(SpanUtils.absoluteSize(10, AppUtils.formatSizeMG(usage)));
        }
        binding.btnLeftBottomTop.setText(builder);
    }


    /**
     * Binds the three permanent capacity upgrades (codes 103, 104 and 1910). With no config yet,
     * it calls loadPayConfig instead. That call reaches this method again through the final else
     * branch of bindPrices once the config has loaded and the user is still in a paid state
     * outside isPaidType100.
     */
    private void bindCloudUpgrades() {
        if (App.cloudConfig != null) {
            cloudUpgradeAmount = App.cloudConfig.getCloudUpgradeAmount();
            cloudUpgrade2Amount = App.cloudConfig.getCloudUpgrade2Amount();

            // The upgrade10 price falls back to 265 when the config returns 0 or a negative
            // number. A configured 199 is used as is.
            cloudUpgrade10Amount = App.cloudConfig.getCloudUpgrade10Amount() > 0 ? App.cloudConfig.getCloudUpgrade10Amount() : 265;

            if (AppUtils.isCloudUpgrade1Visible(this)) {
                binding.btnRightMiddle5.setVisibility(View.VISIBLE);
            } else {
                binding.btnRightMiddle5.setVisibility(View.GONE);
            }

            if (AppUtils.isCloudUpgrade2Visible(this)) {
                binding.btnRightMiddle7.setVisibility(View.VISIBLE);
            } else {
                binding.btnRightMiddle7.setVisibility(View.GONE);
            }

            if (AppUtils.isCloudUpgrade10Visible(this)) {
                binding.btnRightMiddle6.setVisibility(View.VISIBLE);
            } else {
                binding.btnRightMiddle6.setVisibility(View.GONE);
            }

            // These handlers call startPay directly and skip the account check that payOrLogin
            // performs.
            binding.btnRightMiddle5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payLevel = 103;
                    startPay();
                }
            });
            binding.btnRightMiddle7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payLevel = 104;
                    startPay();
                }
            });
            binding.btnRightMiddle6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payLevel = 1910;
                    startPay();
                }
            });
        } else {
            loadPayConfig();
        }
    }

    /**
     * Public and takes a View, which is the signature a layout android:onClick attribute requires.
     * It only opens the text intro screen.
     */
    public void clickTextCheap(View view) {
        TextIntroActivity.start(this);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
    }

    /**
     * Null until the first showPayView. createPaymentRecord, the charge calculations and
     * updatePayViewContent all call its methods, so they run only after a sheet has been opened.
     */
    private PayView payView;

    /**
     * A single-button dialog for the feature-tip captions. The positive button passes a null
     * listener, so tapping it only closes the dialog.
     */
    private void showTip(String msg) {
        new MaterialAlertDialogBuilder(this).setTitle(R.string.tip).setMessage(msg).setPositiveButton(R.string.i_know, null).show();
    }


    /**
     * Creates a new sheet and PayView on each call. The payLevel parameter is not read; the
     * content comes from the field of the same name. updatePayViewContent must run after payView
     * is assigned because it calls payView.bind.
     */
    private void showPayView(int payLevel) {
        bottomSheet = new BottomSheetDialog(this);
        payView = new PayView(this);
        updatePayViewContent(0);
        bottomSheet.setContentView(payView);
        // Forcing STATE_EXPANDED shows the whole sheet at once instead of a peek height the user
        // would have to drag up.
        bottomSheet.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheet.show();
    }

    private void openPayView(int payLevel) {
        showPayView(payLevel);
    }

    /**
     * For a stored usage of at least 15 GiB, sets the capacity text and points btnLeftBottomTop at
     * the one-year tier for that usage. For example, 50 GiB (53687091200 bytes) passes the second
     * check and binds 1005. These thresholds are lower than the ones used when the tier is fetched
     * live.
     */
    private void bindStorageUpgrade() {
        long usage = prefs.getLong("", 0);
        this.usedStorage = usage;
        // 90G, 44G and 15G of used storage
        if (usage >= 96636764160L) {
            setCapacityText(binding.btnLeftBottomTop, "");
            binding.btnLeftBottomTop.setEnabled(true);
            binding.btnLeftBottomTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payLevel = 1006;
                    startPay();
                }
            });
        } else if (usage >= 47244640256L) {
            setCapacityText(binding.btnLeftBottomTop, "");
            binding.btnLeftBottomTop.setEnabled(true);
            binding.btnLeftBottomTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payLevel = 1005;
                    startPay();
                }
            });
        } else if (usage >= 16106127360L) {
            setCapacityText(binding.btnLeftBottomTop, "");
            binding.btnLeftBottomTop.setEnabled(true);
            binding.btnLeftBottomTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payLevel = 1004;
                    startPay();
                }
            });
        } else {
            // Below the lowest threshold the button keeps the text and disabled state init gave
            // it, and no listener is attached.
            return;
        }
    }

    /**
     * Sets up the layout, toolbar, fonts, theme visibility and tip dialogs. It renders from local
     * state through init, and when an account exists it refreshes from the server through
     * loadPurchaseInfo. The EventBus registration at the end receives the WeChat result in
     * onWXPayEvent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_pay, null, false);
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("");

        // finish only schedules the close. The rest of onCreate still runs, including init and the
        // EventBus registration that onDestroy later removes.
        if (prefs.getBoolean("", false)) {
            finish();
        }

        // The status bar style follows the night preference: light icons are used only in day
        // mode.
        if (prefs.getBoolean("night", false)) {
            ViewUtils.setTransparentStatusBar(getWindow());
        } else {
            ViewUtils.setTransparentStatusBarLight(getWindow());
        }

        // DIN typeface for the buttons, which show prices. The user's selected font for the
        // feature captions.
        Typeface font = FontManager.getDinTypeface();
        binding.btnLeftBottomTop.setTypeface(font);
        binding.btnLeftTopTop.setTypeface(font);
        binding.btnLeftMiddleMiddle.setTypeface(font);
        binding.btnRightBottom.setTypeface(font);
        binding.btnLeftTopCenter.setTypeface(font);
        binding.btnRightMiddle4.setTypeface(font);
        binding.btnRightMiddle.setTypeface(font);
        binding.btnCenter.setTypeface(font);
        binding.btnLeftMiddleTop.setTypeface(font);
        binding.btnLeftControlBottom.setTypeface(font);
        binding.btnLeftControlMiddle.setTypeface(font);
        binding.btnLeftControlTop.setTypeface(font);
        binding.btnLeftMiddle.setTypeface(font);
        binding.btnLeftTopBottom.setTypeface(font);
        binding.btnRightMiddle2.setTypeface(font);
        binding.btnRightMiddle3.setTypeface(font);

        binding.btnRightMiddle5.setTypeface(font);
        binding.btnRightMiddle7.setTypeface(font);
        binding.btnRightMiddle6.setTypeface(font);
        binding.btnRightMiddle8.setTypeface(font);
        binding.btnLeft.setTypeface(font);

        binding.tvRightTop.setTypeface(FontManager.getSelectedFont());
        binding.tvRightMiddle4.setTypeface(FontManager.getSelectedFont());
        binding.tvCenterMiddle2.setTypeface(font);

        binding.tvLeftMiddle.setTypeface(FontManager.getSelectedFont());
        binding.tvRightMiddle3.setTypeface(FontManager.getSelectedFont());
        binding.tvRightMiddle2.setTypeface(FontManager.getSelectedFont());
        binding.tvRightMiddle.setTypeface(FontManager.getSelectedFont());
        binding.tvLeftMiddleTop.setTypeface(FontManager.getSelectedFont());
        binding.tvRightBottom.setTypeface(FontManager.getSelectedFont());
        binding.tvLeftControlTop.setTypeface(FontManager.getSelectedFont());
        binding.tvLeftTopTop.setTypeface(FontManager.getSelectedFont());

        binding.tvLeftControlMiddle.setTypeface(FontManager.getSelectedFont());
        binding.tvLeftTopBottom.setTypeface(FontManager.getSelectedFont());
        binding.tvLeftTopCenter.setTypeface(FontManager.getSelectedFont());
        binding.tvLeftBottom.setTypeface(FontManager.getSelectedFont());
        binding.tvLeftBottomTop.setTypeface(FontManager.getSelectedFont());
        binding.tvLeft.setTypeface(FontManager.getSelectedFont());
        binding.btnRightTop.setTypeface(FontManager.getSelectedFont());
        // The server refresh is asynchronous. When it returns, refreshState runs init again over
        // the state that init rendered from local preferences just below.
        if (AppUtils.hasAccount()) {
            loadPurchaseInfo();
        }

        init();

        // Client with 30-second connect, read and write timeouts.
        httpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS).build();


        binding.btnRightTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedbackActivity.start2(PayActivity.this);
            }
        });

        // Day themes "light1" and "theme11" show ivDate. "light2" and "light4" hide both views.
        // The night theme "night2" hides both. Other themes keep the layout defaults.
        if (!prefs.getBoolean("night", false)) {

            if (StringUtils.equals(prefs.getString("theme", "default"), "light1")) {
                binding.container.setVisibility(View.INVISIBLE);
                binding.ivDate.setVisibility(View.VISIBLE);
            } else if (StringUtils.equals(prefs.getString("theme", "default"), "theme11")) {
                binding.container.setVisibility(View.GONE);
                binding.ivDate.setVisibility(View.VISIBLE);
            } else if (StringUtils.equals(prefs.getString("theme", "default"), "light2")
                    || StringUtils.equals(prefs.getString("theme", "default"), "light4")) {
                binding.container.setVisibility(View.INVISIBLE);
                binding.ivDate.setVisibility(View.GONE);
            }

        } else {
            if (StringUtils.equals(prefs.getString("theme_night", "default"), "night2")) {
                binding.container.setVisibility(View.INVISIBLE);
                binding.ivDate.setVisibility(View.GONE);
            }
        }

        // Each caption tap shows a fixed explanatory tip. Captions with an empty tip still open a
        // dialog.
        binding.tvRightMiddle2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTip("单篇支持添加最多30个视频，单个视频不大于500M。\n\n(由于视频文件普遍较大，请注意所占用的空间大小)");
            }
        });

        binding.tvLeftMiddle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTip("全平台包括鸿蒙Next版, 安卓版, 苹果版, 电脑版(Windows, macOS)\n\n开启云同步后即可在多设备上同步数据，更换手机可以通过云同步迁移数据不丢失。");
            }
        });

        binding.tvRightMiddle3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTip("");
            }
        });
        binding.tvRightMiddle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTip("您可以在侧边栏菜单中，选择不同主题切换，支持日间主题和夜间主题\n\n单篇日记可设置不同的精美壁纸，您可以在编辑页面左下角点击背景进行切换");
            }
        });
        binding.tvRightBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTip("您可以在设置-导入导出中，选择导出PDF或者TXT");
            }
        });
        binding.tvLeftMiddleTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTip("");
            }
        });
        binding.tvLeftControlTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTip("您可使用分类或者标签来对日记进行归类整理");
            }
        });

        binding.tvLeftTopTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTip("往年今日的功能可以帮助您自动整理同一天的日记，在首页为您回顾以往的回忆");
            }
        });
        binding.tvLeftControlMiddle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTip("您可以在编辑页面点击+，就会有添加录音的选项，目前单篇支持添加最长10分钟的录音");
            }
        });
        binding.tvLeftTopBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTip("");
            }
        });
        binding.tvLeftTopCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTip("支持开启Markdown模式记录日记");
            }
        });

        // Read after init has already run. The texts init set in tvRightTop are then replaced
        // below when the flag is true.
        hidePayItem = getIntent().getBooleanExtra("HIDE_PAY_ITEM", false);

        if (hidePayItem) {
            binding.layoutNav.setVisibility(View.GONE);
            binding.tvRightTop.setText("");
            binding.tvRightMiddle4.setText("若您的云端容量已满，您可以继续购买容量扩容升级\n购买后的容量也是永久容量，不需要每年每月订阅费用");
        }

        // Registered last and unregistered in onDestroy. A WeChat result posted while the activity
        // exists reaches onWXPayEvent.
        EventBus.getDefault().register(this);
    }

    /**
     * Created only by the Alipay success branch. It stays null on the WeChat path, where
     * dismissProgress does nothing.
     */
    private ProgressDialog progressDialog;

    private void dismissProgress() {
        if (progressDialog != null) {
            // Dismissal is posted to the UI thread so dismissProgress can be called from any
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                }
            });
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu exists only when AppUtils.isChina is true. Elsewhere no menu is inflated, so
        // action_store cannot be chosen.
        if (AppUtils.isChina()) {
            getMenuInflater().inflate(R.menu.menu_pay, menu);
            if (AppUtils.isAliAdCodeVisible(this)) {
                menu.findItem(R.id.action_store).setTitle("");
            }
        }
        // Returning true even without inflating keeps the options menu enabled, with no items in
        // that case.
        return true;
    }

    /**
     * Pairs with the EventBus registration in onCreate, so a later PayResultEvent is not delivered
     * to a destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Picks one of three views from preferences. If the stored boolean is true, the purchased
     * state for the stored level. Otherwise, a pending order saved for the current user.
     * Otherwise, the price list, first loading the config if App.cloudConfig is null. It runs from
     * onCreate, onRestoreInstanceState, refreshState and after a recorded payment, so it must stay
     * safe to call repeatedly.
     */
    private void init() {
        if (prefs.getBoolean("", false)) {
            int pLevel = prefs.getInt("", 1);
            // The status button is disabled in this state. Only bindStorageUpgrade and the
            // loadPayConfig error path enable it again.
            binding.btnLeftBottomTop.setEnabled(false);
            binding.btnLeftBottomTop.setVisibility(View.VISIBLE);
            binding.btnLeft.setVisibility(View.GONE);
            // Grouped levels share the same status text and follow-up offers. For example, a
            // stored 15 gets the success text and the cloud upgrades, while 1005 gets the
            // storage-tier offer from bindStorageUpgrade.
            if (pLevel == 1 || pLevel == 12 || pLevel == 15 || pLevel == 37 || pLevel == 39) {
                setCapacityText(binding.btnLeftBottomTop, getString(R.string.pay_success));
                bindCloudUpgrades();
            } else if (pLevel == 2) {
                setCapacityText(binding.btnLeftBottomTop, "");
                bindCloudUpgrades();
            } else if (pLevel == 3 || pLevel == 1004 || pLevel == 1005 || pLevel == 1006) {
                setCapacityText(binding.btnLeftBottomTop, "");
                bindStorageUpgrade();
            } else if (pLevel == 11) {
                setCapacityText(binding.btnLeftBottomTop, "已订阅 6 个月高级版");
            } else if (pLevel == 13) {
                setCapacityText(binding.btnLeftBottomTop, "已订阅一周高级版");
            } else if (pLevel == 14) {
                setCapacityText(binding.btnLeftBottomTop, "");
                bindStorageUpgrade();
            } else if (pLevel == 16 || pLevel == 101 || pLevel == 102) {
                binding.btnLeftBottomTop.setText("");
                binding.btnRightMiddle8.setVisibility(View.GONE);
            } else if (pLevel == 17) {
                setCapacityText(binding.btnLeftBottomTop, "已订阅一月高级版");
            } else if (pLevel == 18) {
                setCapacityText(binding.btnLeftBottomTop, "");
                bindCloudUpgrades();
            } else if (pLevel == 19 || pLevel == 105) {
                setCapacityText(binding.btnLeftBottomTop, "");
                bindCloudUpgrades();
            } else if (pLevel == 20) {
                setCapacityText(binding.btnLeftBottomTop, "");
                bindCloudUpgrades();
            } else if (pLevel == 9) {
                setCapacityText(binding.btnLeftBottomTop, "");
                bindCloudUpgrades();
            } else if (pLevel == 100) {
                binding.btnLeftBottomTop.setText("已解锁永久版(无云同步版)");
                if (App.cloudConfig != null) {
                    cheapUpgradeAmount = App.cloudConfig.getCheapUpgradeAmount();
                    offUpgrade1Amount = App.cloudConfig.getOffUpgrade1Amount();

                    if (AppUtils.isJgUpgradeVisible(this)) {
                        binding.btnRightMiddle8.setVisibility(View.VISIBLE);
                    } else {
                        binding.btnRightMiddle8.setVisibility(View.GONE);
                    }

                    if (AppUtils.isUpgrade1Visible(this)) {
                        binding.tvLeftControlBottom.setVisibility(View.VISIBLE);
                        binding.btnLeft.setVisibility(View.VISIBLE);
                    } else {
                        binding.btnLeft.setVisibility(View.GONE);
                    }

                    binding.btnRightMiddle8.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            payLevel = 101;
                            payOrLogin();
                        }
                    });

                    binding.btnLeft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            payLevel = 105;
                            payOrLogin();
                        }
                    });
                } else {
                    // When the config is missing, loadPayConfig fetches it. Its success calls
                    // bindPrices rather than returning here.
                    loadPayConfig();
                }
            }
            // Whatever the level, every fresh purchase button is hidden in the purchased state.
            // Only the upgrades bound above stay visible.
            binding.btnLeftTopTop.setVisibility(View.GONE);
            binding.btnLeftMiddleMiddle.setVisibility(View.GONE);
            binding.btnRightBottom.setVisibility(View.GONE);
            binding.btnLeftTopCenter.setVisibility(View.GONE);
            binding.btnRightMiddle4.setVisibility(View.GONE);
            binding.btnRightMiddle.setVisibility(View.GONE);
            binding.btnCenter.setVisibility(View.GONE);
            binding.btnLeftMiddleTop.setVisibility(View.GONE);
            binding.tvLeftMiddleMiddle.setVisibility(View.GONE);
            binding.tvLeft.setVisibility(View.GONE);

            binding.btnLeftControlBottom.setVisibility(View.GONE);
            binding.btnLeftControlMiddle.setVisibility(View.GONE);
            binding.btnLeftControlTop.setVisibility(View.GONE);
            binding.btnLeftMiddle.setVisibility(View.GONE);
            binding.btnLeftTopBottom.setVisibility(View.GONE);
            binding.btnRightMiddle2.setVisibility(View.GONE);
            binding.btnRightMiddle3.setVisibility(View.GONE);

            // With hidePayItem the heading is cleared instead of showing the success title.
            if (hidePayItem) {
                binding.tvRightTop.setText("");
            } else {
                binding.tvRightTop.setText(R.string.pay_success_title);
            }

            binding.tvLeftBottom.setText(R.string.more_contact);
            binding.tvCenterTop.setVisibility(View.INVISIBLE);
        } else {
            // A pending order is restored only if an order id exists, it was saved for the user
            // signed in now, and a channel was recorded. For example, an order saved under another
            // account is ignored, and the price list is shown.
            String s = prefs.getString("orderId", "");
            String userid = prefs.getString("userId", "");
            String pc = prefs.getString("payChannel", "");
            // The current field value is the fallback when no level was stored.
            int pl = prefs.getInt("payLevel", payLevel);
            if (!StringUtils.isEmpty(s) && StringUtils.equals(userid, AppUtils.getUserId()) && !StringUtils.isEmpty(pc)) {
                orderId = s;
                payChannel = pc;
                payLevel = pl;
                // showOrderPending disables and hides every purchase button. The user cannot start
                // a second payment while an earlier one is unresolved.
                showOrderPending();
            } else if (App.cloudConfig == null) {
                loadPayConfig();
            } else {
                bindPrices();
            }
        }

    }

    /**
     * Appends the config's cheap text in color57, followed by a newline, when the text is
     * non-empty; otherwise the builder is returned unchanged. It reads App.cloudConfig without a
     * null check. Returning the same builder lets callers write b1 = appendCheapText(b1).
     */
    private SpannableStringBuilder appendCheapText(SpannableStringBuilder builder) {
        if (!StringUtils.isEmpty(App.cloudConfig.getCheapText())) {
            builder.append(SpanUtils.foregroundColor(ContextCompat.getColor(this, R.color.color57), App.cloudConfig.getCheapText()));
            builder.append("\n");
        }
        return builder;
    }


    /**
     * Signed-in users open the sheet at once. Other users are sent to LoginActivity with payLevel
     * already set, but nothing here resumes the purchase afterwards.
     */
    private void payOrLogin() {
        if (AppUtils.hasAccount()) {
            startPay();
        } else {
            LoginActivity.start(this);
        }
    }

    /**
     * Shown when an order was paid but not confirmed by the server, or when createPaymentRecord
     * fails. It shows the user id in tvCenterTop and the order id on the disabled status button.
     */
    private void showOrderPending() {
        binding.tvCenterTop.setText("抱歉，订单更新超时\n若您已支付成功，请保留下面订单号与我们联系\n " + AppUtils.getUserId());
        binding.tvCenterTop.setVisibility(View.VISIBLE);
        binding.btnLeftBottomTop.setVisibility(View.VISIBLE);
        binding.btnLeftBottomTop.setText(orderId);
        binding.btnLeftBottomTop.setEnabled(false);


        // The purchase buttons are first disabled and then hidden. Both must be reversed before
        // they can be used again, and bindPrices re-enables only some of them.
        binding.btnLeftTopTop.setEnabled(false);
        binding.btnLeftMiddleMiddle.setEnabled(false);
        binding.btnRightBottom.setEnabled(false);
        binding.btnLeftTopCenter.setEnabled(false);
        binding.btnRightMiddle4.setEnabled(false);
        binding.btnRightMiddle.setEnabled(false);
        binding.btnCenter.setEnabled(false);
        binding.btnLeftMiddleTop.setEnabled(false);
        binding.btnLeftControlBottom.setEnabled(false);
        binding.btnLeftControlMiddle.setEnabled(false);
        binding.btnLeftControlTop.setEnabled(false);
        binding.btnLeftMiddle.setEnabled(false);
        binding.btnLeftTopBottom.setEnabled(false);
        binding.btnRightMiddle2.setEnabled(false);
        binding.btnRightMiddle3.setEnabled(false);

        binding.btnRightMiddle8.setEnabled(false);
        binding.btnLeft.setEnabled(false);
        binding.btnRightMiddle5.setEnabled(false);
        binding.btnRightMiddle7.setEnabled(false);
        binding.btnRightMiddle6.setEnabled(false);


        binding.btnLeftTopTop.setVisibility(View.GONE);
        binding.btnLeftMiddleMiddle.setVisibility(View.GONE);
        binding.btnRightBottom.setVisibility(View.GONE);
        binding.btnLeftTopCenter.setVisibility(View.GONE);
        binding.btnRightMiddle4.setVisibility(View.GONE);
        binding.btnRightMiddle.setVisibility(View.GONE);
        binding.btnCenter.setVisibility(View.GONE);
        binding.btnLeftMiddleTop.setVisibility(View.GONE);
        binding.btnLeftControlBottom.setVisibility(View.GONE);
        binding.btnLeftControlMiddle.setVisibility(View.GONE);
        binding.btnLeftControlTop.setVisibility(View.GONE);
        binding.btnLeftMiddle.setVisibility(View.GONE);
        binding.btnLeftTopBottom.setVisibility(View.GONE);
        binding.btnRightMiddle2.setVisibility(View.GONE);
        binding.btnRightMiddle3.setVisibility(View.GONE);

        binding.btnRightMiddle8.setVisibility(View.GONE);
        binding.btnLeft.setVisibility(View.GONE);
        binding.btnRightMiddle5.setVisibility(View.GONE);
        binding.btnRightMiddle7.setVisibility(View.GONE);
        binding.btnRightMiddle6.setVisibility(View.GONE);
    }


    /**
     * Builds the title, a newline, and the note at 8sp. ColorUtils.setAlphaComponent(-1, 160)
     * turns opaque white 0xFFFFFFFF into 0xA0FFFFFF, the same white at alpha 160 of 255.
     */
    private SpannableStringBuilder buildTitleWithNote(String title, String note) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(title);
        builder.append("\n");
        builder.append(SpanUtils.foregroundColor(ColorUtils.setAlphaComponent(-1, 160), SpanUtils.absoluteSize(8, note)));
        return builder;
    }

    /**
     * Joins the title and suffix with the suffix in parentheses: ("A", "B") gives "A (B)", and two
     * empty strings give " ()".
     */
    private SpannableStringBuilder buildTitleWithSuffix(String title, String suffix) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(title);
        builder.append(" (").append(suffix).append(")");
        return builder;
    }

    /**
     * Fetches the price config and stores it in the shared App.cloudConfig, then calls bindPrices.
     * On failure btnLeftBottomTop becomes a retry button that calls this method again, so each
     * retry needs a tap and there is no automatic loop.
     */
    private void loadPayConfig() {
        App.getInstance().getRemoteService()
                .fetchCities()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CC>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Logged before the isDestroyed check, so failures after the screen has
                        // closed are still recorded.
                        AppLog.error("", "cc", e);
                        if (!isDestroyed()) {
                            binding.btnLeftBottomTop.setEnabled(true);
                            binding.btnLeftBottomTop.setText("");
                            binding.btnLeftBottomTop.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadPayConfig();
                                }
                            });
                        }
                    }

                    @Override
                    public void onNext(CC payConfig) {
                        // Stored globally before the isDestroyed guard. A closed screen still
                        // leaves the config for the next instance, whose init will then skip this
                        // fetch.
                        App.cloudConfig = payConfig;
                        if (!isDestroyed()) {
                            bindPrices();
                        }
                    }
                });
    }


    /**
     * Asks the server for the account's purchase state and syncs it into preferences. A non-null
     * result goes to applyPaymentState; a null one goes to clearPaymentData. UpdateUserEvent is
     * then posted and, if the screen still exists, init runs again.
     */
    private void loadPurchaseInfo() {
        App.getInstance().getRemoteService()
                .fetchPosts()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PI>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Errors are ignored. The screen keeps what init rendered from local
                    // preferences.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(PI purchaseInfo) {
                        if (purchaseInfo != null) {
                            AppUtils.applyPaymentState(prefs, purchaseInfo);
                        } else {
                            AppLog.info("", "");
                            AppUtils.clearPaymentData(prefs);
                        }
                        // Posted even when the screen is destroyed, so other subscribers see the
                        // synced state.
                        EventBus.getDefault().post(new UpdateUserEvent());

                        if (!isDestroyed()) {
                            refreshState();
                        }
                    }
                });
    }

    /**
     * Re-renders with init over whatever preferences loadPurchaseInfo has just written.
     */
    private void refreshState() {
        init();
    }

    /**
     * Builds the record for the current payLevel and orderId and sends it with searchPosts. It
     * requires payView to be non-null because the price calculation reads its score. It runs on
     * the UI thread after a reported payment success from either provider. Its two outcomes lead
     * to showOrderPending or to the purchased state, and both dismiss any progress dialog.
     */
    private void createPaymentRecord() {
        AppLog.info("", "" + payLevel);
        PP record = new PP();
        record.pt = payLevel;
        record.po = orderId;
        // record.pa gets the level's price minus the sheet score, matching the charge
        // calculations. For example, level 12 with superAmount 59 and a score of 5 gives 54.
        // Levels without a branch here, such as 11 and 13, leave record.pa unassigned.
        if (payLevel == 1) {
            record.pa = baseAmount - payView.getScore();
        } else if (payLevel == 3) {
            record.pa = yearAmount;
        } else if (payLevel == 1004) {
            // Levels 1004 to 1006 use fixed prices of 159, 299 and 499. These match the fixed
            // charges in both payment paths and the config does not change them.
            record.pa = 159;
        } else if (payLevel == 1005) {
            record.pa = 299;
        } else if (payLevel == 1006) {
            record.pa = 499;
        } else if (payLevel == 14) {
            // Levels 14 and 17 read App.cloudConfig directly, so the config must be loaded, and no
            // score is subtracted.
            record.pa = App.cloudConfig.threeYearAmount;
        } else if (payLevel == 17) {
            record.pa = App.cloudConfig.monthAmount;
        } else if (payLevel == 12) {
            record.pa = superAmount - payView.getScore();
        } else if (payLevel == 15) {
            record.pa = super2Amount - payView.getScore();
        } else if (payLevel == 16) {
            record.pa = cheapAmount - payView.getScore();
        } else if (payLevel == 102) {
            record.pa = cheapAmount - payView.getScore();
        } else if (payLevel == 18) {
            record.pa = forever2Amount - payView.getScore();
        } else if (payLevel == 19) {
            record.pa = forever3Amount - payView.getScore();
        } else if (payLevel == 20) {
            record.pa = forever4Amount - payView.getScore();
        } else if (payLevel == 9) {
            record.pa = forever5Amount - payView.getScore();
        } else if (payLevel == 100) {
            record.pa = offAmount - payView.getScore();
        } else if (payLevel == 37) {
            record.pa = super3Amount - payView.getScore();
        } else if (payLevel == 39) {
            record.pa = super4Amount - payView.getScore();
        } else if (payLevel == 101) {
            record.pa = cheapUpgradeAmount - payView.getScore();
        } else if (payLevel == 105) {
            record.pa = offUpgrade1Amount - payView.getScore();
        } else if (payLevel == 103) {
            record.pa = cloudUpgradeAmount - payView.getScore();
        } else if (payLevel == 104) {
            record.pa = cloudUpgrade2Amount - payView.getScore();
        } else if (payLevel == 1910) {
            record.pa = cloudUpgrade10Amount - payView.getScore();
        }

        // The point id is sent only when a score was applied, which keeps record.pp consistent
        // with the discount in record.pa.
        if (payView.getScore() > 0) {
            record.pp = payView.getPoint().getId();
        }
        App.getInstance().getRemoteService()
                .searchPosts(record)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PI>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the order stays in preferences and the pending view is shown.
                        // A later init can show the same pending order again.
                        AppLog.error("", "u error: ", e);
                        showOrderPending();
                        dismissProgress();
                    }

                    @Override
                    public void onNext(PI purchaseInfo) {
                        // The purchase buttons and captions are hidden first. The init call at the
                        // end then decides which upgrades to show again.
                        binding.btnRightBottom.setVisibility(View.GONE);
                        binding.btnLeftTopTop.setVisibility(View.GONE);
                        binding.btnLeftMiddleMiddle.setVisibility(View.GONE);
                        binding.btnLeftTopCenter.setVisibility(View.GONE);
                        binding.btnRightMiddle4.setVisibility(View.GONE);
                        binding.btnRightMiddle.setVisibility(View.GONE);
                        binding.btnCenter.setVisibility(View.GONE);
                        binding.btnLeftMiddleTop.setVisibility(View.GONE);
                        binding.btnLeftControlBottom.setVisibility(View.GONE);
                        binding.btnLeftControlMiddle.setVisibility(View.GONE);
                        binding.btnLeftControlTop.setVisibility(View.GONE);
                        binding.btnLeftMiddle.setVisibility(View.GONE);
                        binding.btnLeftTopBottom.setVisibility(View.GONE);
                        binding.btnRightMiddle2.setVisibility(View.GONE);
                        binding.btnRightMiddle3.setVisibility(View.GONE);

                        binding.btnRightMiddle8.setVisibility(View.GONE);
                        binding.btnLeft.setVisibility(View.GONE);
                        binding.btnRightMiddle5.setVisibility(View.GONE);
                        binding.btnRightMiddle7.setVisibility(View.GONE);
                        binding.btnRightMiddle6.setVisibility(View.GONE);

                        binding.tvLeftMiddleMiddle.setVisibility(View.GONE);
                        binding.tvLeft.setVisibility(View.GONE);

                        if (!hidePayItem) {
                            binding.tvRightTop.setText("已解锁高级版，享有更多功能");
                        }

                        binding.btnLeftBottomTop.setEnabled(false);

                        binding.tvCenterTop.setVisibility(View.INVISIBLE);
                        binding.btnLeftBottomTop.setVisibility(View.VISIBLE);
                        binding.tvLeftBottom.setVisibility(View.INVISIBLE);
                        binding.tvLeftMiddleMiddle.setVisibility(View.GONE);
                        binding.tvLeft.setVisibility(View.GONE);

                        // Saving the level and times and removing the order id ends the pending
                        // state. Without the removal, the next init would show showOrderPending
                        // again.
                        App.getInstance().getPrefs().edit().putInt("", payLevel)
                                .putLong("pTime", purchaseInfo.pT)
                                .putLong("pEndTime", purchaseInfo.pET)
                                .remove("orderId")
                                .remove("").apply();

                        // SharedPreferences.apply updates the in-memory values at once and writes
                        // to disk later, so the init call below already sees what is written here.
                        prefs.edit().putBoolean("", true)
                                .putString("", purchaseInfo.o)
                                .apply();

                        // A positive value is stored and anything else removes the key, so no
                        // value from an earlier purchase remains.
                        if (purchaseInfo.s > 0) {
                            prefs.edit().putLong("", purchaseInfo.s)
                                    .apply();
                        } else {
                            prefs.edit().remove("")
                                    .apply();
                        }

                        // sync_type is set to 1 only when both AppUtils checks hold. They run
                        // after the level was saved above.
                        if (AppUtils.isPaidNotMonthly()) {
                            if (AppUtils.isPaidNormal()) {
                                prefs.edit().putInt("sync_type", 1).apply();
                            }
                        }

                        // UpdateUserEvent is posted before PaySuccessEvent, and the success event
                        // carries the purchased payLevel.
                        EventBus.getDefault().post(new UpdateUserEvent());

                        EventBus.getDefault().post(new PaySuccessEvent(payLevel));

                        init();
                        dismissProgress();
                    }
                });
    }

    /**
     * Thin wrapper that opens the sheet for the current payLevel. Level-setting handlers call it
     * directly or through payOrLogin.
     */
    private void startPay() {
        openPayView(payLevel);
    }


    /**
     * WeChat Pay flow. It checks the account, fetches the config string and encrypts it, prices
     * the current level in integer units of 1/100, builds an order id and posts the order XML to
     * the unified-order endpoint. With the prepay id it sends a PayReq to the WeChat app. The
     * outcome comes back through onWXPayEvent.
     */
    public void startWeChatPay() {
        // Without an account only a dialog offering login is shown; no order is created.
        if (!AppUtils.hasAccount()) {
            new MaterialAlertDialogBuilder(this)
                    .setMessage("登录一本日记，您的订单将与一本日记账号绑定。")
                    .setPositiveButton("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            LoginActivity.start(PayActivity.this);
                        }
                    })
                    .setNegativeButton("", null)
                    .show();
            return;
        }

        Toast.makeText(this, "正在跳转微信支付", Toast.LENGTH_SHORT).show();

        // The encryption runs inside map so that its failure becomes an Rx error and reaches
        // onError below.
        App.getInstance().getRemoteService().fetchAppConfig().map(new Func1<String, String>() {
            @Override
            public String call(String s) {
                try {
                    return Crypto.encrypt("", s);
                } catch (Exception e) {
                    // Exceptions.propagate wraps the checked exception so it can be thrown from
                    // call().
                    throw Exceptions.propagate(e);
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            // A config or encryption failure re-enables the purchase buttons and shows the error
            // text. orderId is not touched because no order was made.
            @Override
            public void onError(Throwable e) {
                binding.btnLeftBottomTop.setEnabled(true);
                binding.btnLeftTopTop.setEnabled(true);
                binding.btnLeftMiddleMiddle.setEnabled(true);
                binding.btnRightBottom.setEnabled(true);
                binding.btnLeftTopCenter.setEnabled(true);
                binding.btnRightMiddle4.setEnabled(true);
                binding.btnRightMiddle.setEnabled(true);
                binding.btnCenter.setEnabled(true);
                binding.btnLeftMiddleTop.setEnabled(true);
                binding.btnLeftControlBottom.setEnabled(true);
                binding.btnLeftControlMiddle.setEnabled(true);
                binding.btnLeftControlTop.setEnabled(true);
                binding.btnLeftMiddle.setEnabled(true);
                binding.btnLeftTopBottom.setEnabled(true);
                binding.btnRightMiddle2.setEnabled(true);
                binding.btnRightMiddle3.setEnabled(true);

                binding.btnRightMiddle8.setEnabled(true);
                binding.btnLeft.setEnabled(true);
                binding.btnRightMiddle5.setEnabled(true);
                binding.btnRightMiddle7.setEnabled(true);
                binding.btnRightMiddle6.setEnabled(true);
                Toast.makeText(PayActivity.this, "" + ColorUtils2.getErrorMessage(e), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(String s) {
                // The callback can arrive after the screen closed. Returning early avoids touching
                // views and payView.
                if (isDestroyed()) return;
                String des = getString(R.string.pay_name);
                // Amounts here are integers in units of 1/100, and the cast truncates toward zero.
                // For level 1 with baseAmount 69 and a score of 5: 6900 - 500 = 6400.
                int am = (int) (baseAmount * 100);
                if (payLevel == 1) {
                    am -= payView.getScore() * 100;
                }
                if (payLevel == 3) {
                    am = (int) (yearAmount * 100);
                    des = "一本日记订阅一年高级版(20G)";
                }
                // Levels 1004 to 1006 are fixed at 15900, 29900 and 49900, the same prices as in
                // createPaymentRecord.
                if (payLevel == 1004) {
                    am = 15900;
                    des = "一本日记订阅一年高级版(50G)";
                }

                if (payLevel == 1005) {
                    am = 29900;
                    des = "一本日记订阅一年高级版(100G)";
                }

                if (payLevel == 1006) {
                    am = 49900;
                    des = "一本日记订阅一年高级版(200G)";
                }
                // The checks are separate ifs, not else-ifs, so only the branch for the current
                // code changes am. Codes with no branch, such as 11 and 13, keep the base amount
                // and the default description from R.string.pay_name.
                if (payLevel == 12) {
                    am = (int) (superAmount * 100) - payView.getScore() * 100;
                    payDesc = "一本日记+简笔通用永久高级版";
                    des = "一本日记+简笔通用永久高级版";
                }
                if (payLevel == 14) {
                    am = (int) (App.cloudConfig.threeYearAmount * 100);
                    payDesc = "一本日记订阅三年高级版";
                    des = "一本日记订阅三年高级版";
                }
                if (payLevel == 15) {
                    am = (int) (super2Amount * 100) - payView.getScore() * 100;
                    payDesc = "一本日记+简笔+日子通用永久高级版";
                    des = "一本日记+简笔+日子通用永久高级版";
                }
                if (payLevel == 37) {
                    am = (int) (super3Amount * 100) - payView.getScore() * 100;
                    payDesc = "";
                    des = "";
                }
                if (payLevel == 39) {
                    am = (int) (super4Amount * 100) - payView.getScore() * 100;
                    payDesc = "一本日记+记账助手+日子+简笔通用永久高级版";
                    des = "一本日记+记账助手+日子+简笔通用永久高级版";
                }
                if (payLevel == 16) {
                    am = (int) (cheapAmount * 100) - payView.getScore() * 100;
                    payDesc = "";
                    des = "";
                }
                if (payLevel == 102) {
                    am = (int) (cheapAmount * 100) - payView.getScore() * 100;
                    payDesc = "";
                    des = "";
                }
                if (payLevel == 17) {
                    am = (int) (monthAmount * 100);
                    payDesc = "一本日记订阅一月高级版";
                    des = "";
                }
                if (payLevel == 18) {
                    am = (int) (forever2Amount * 100) - payView.getScore() * 100;
                    payDesc = "";
                    des = "";
                }
                if (payLevel == 19) {
                    am = (int) (forever3Amount * 100) - payView.getScore() * 100;
                    payDesc = "";
                    des = "";
                }
                if (payLevel == 20) {
                    am = (int) (forever4Amount * 100) - payView.getScore() * 100;
                    payDesc = "一本日记永久高级版(500M)";
                    des = "";
                }
                if (payLevel == 9) {
                    am = (int) (forever5Amount * 100) - payView.getScore() * 100;
                    payDesc = "一本日记永久高级版(100M)";
                    des = "";
                }
                if (payLevel == 100) {
                    am = (int) (offAmount * 100) - payView.getScore() * 100;
                    payDesc = "一本日记永久版(无云同步版)";
                    des = "";
                }
                if (payLevel == 101) {
                    am = (int) (cheapUpgradeAmount * 100) - payView.getScore() * 100;
                    payDesc = "";
                    des = "";
                }
                if (payLevel == 103) {
                    am = (int) (cloudUpgradeAmount * 100) - payView.getScore() * 100;
                    payDesc = "一本日记扩容1G容量(永久)";
                    des = "";
                }
                if (payLevel == 104) {
                    am = (int) (cloudUpgrade2Amount * 100) - payView.getScore() * 100;
                    payDesc = "一本日记扩容2G容量(永久)";
                    des = "";
                }
                if (payLevel == 105) {
                    am = (int) (offUpgrade1Amount * 100) - payView.getScore() * 100;
                    payDesc = "一本日记升级云同步版(永久1G)";
                    des = "";
                }
                if (payLevel == 1910) {
                    am = (int) (cloudUpgrade10Amount * 100) - payView.getScore() * 100;
                    payDesc = "一本日记扩容10G容量(永久)";
                    des = "";
                }
                // Set just before the order is created; onWXPayEvent saves it with the order.
                payChannel = "";
                String userId = AppUtils.getUserId();

                // A dashless UUID has 32 hex characters. Trimming it by the user id's length and
                // appending the id keeps the order id at 32 characters. For an 8-character id: 24
                // random hex characters + 8. A user id longer than 32 characters makes substring
                // throw.
                String orderId2 = UUID.randomUUID().toString().replace("-", "");
                String newOrderId = orderId2.substring(0, orderId2.length() - userId.length());

                orderId = newOrderId + userId;
                String xmlBody = WeChatPayUtils.buildOrderXml(des, am, s, orderId);
                OkHttpClient client = new OkHttpClient.Builder()
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .writeTimeout(30, TimeUnit.SECONDS).build();
                // The order XML from WeChatPayUtils is posted with the media type text to the
                // unified-order endpoint.
                RequestBody body = RequestBody.create(MediaType.parse("text"), xmlBody);
                client.newCall(new Request.Builder().url("https://api.mch.weixin.qq.com/pay/unifiedorder").post(body)
                        .build()).enqueue(new Callback() {
                    // OkHttp calls onFailure on a background thread, so the button changes are
                    // posted to the UI thread.
                    @Override
                    public void onFailure(Call call, IOException e) {
                        if (isDestroyed()) return;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                binding.btnLeftBottomTop.setEnabled(true);
                                binding.btnLeftTopTop.setEnabled(true);
                                binding.btnLeftMiddleMiddle.setEnabled(true);
                                binding.btnRightBottom.setEnabled(true);
                                binding.btnLeftTopCenter.setEnabled(true);
                                binding.btnRightMiddle4.setEnabled(true);
                                binding.btnRightMiddle.setEnabled(true);
                                binding.btnCenter.setEnabled(true);
                                binding.btnLeftMiddleTop.setEnabled(true);
                                binding.btnLeftControlBottom.setEnabled(true);
                                binding.btnLeftControlMiddle.setEnabled(true);
                                binding.btnLeftControlTop.setEnabled(true);
                                binding.btnLeftMiddle.setEnabled(true);
                                binding.btnLeftTopBottom.setEnabled(true);
                                binding.btnRightMiddle2.setEnabled(true);
                                binding.btnRightMiddle3.setEnabled(true);

                                binding.btnRightMiddle8.setEnabled(true);
                                binding.btnLeft.setEnabled(true);
                                binding.btnRightMiddle5.setEnabled(true);
                                binding.btnRightMiddle7.setEnabled(true);
                                binding.btnRightMiddle6.setEnabled(true);
                                Toast.makeText(PayActivity.this, "", Toast.LENGTH_SHORT)
                                        .show();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // onResponse also runs on a background thread. Parsing, toasts and the SDK
                        // calls are posted to the UI thread with runOnUiThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                                DocumentBuilder db;
                                try {
                                    db = dbf.newDocumentBuilder();
                                    InputStream inStream = response.body().byteStream();
                                    Document doc = db.parse(inStream);
                                    Element root = doc.getDocumentElement();
                                    // Only the first matching element of each tag is read. A
                                    // missing tag leaves its code empty, and the check below then
                                    // fails.
                                    NodeList returnCodes = root.getElementsByTagName("return_code");
                                    String returnCode = "";
                                    if (returnCodes.getLength() > 0) {
                                        returnCode = returnCodes.item(0).getChildNodes().item(0).getNodeValue();
                                    }
                                    NodeList resultCodes = root.getElementsByTagName("result_code");
                                    String resultCode = "";
                                    if (resultCodes.getLength() > 0) {
                                        resultCode = resultCodes.item(0).getChildNodes().item(0).getNodeValue();
                                    }
                                    // Both return_code and result_code must be SUCCESS. Otherwise
                                    // a toast is shown and the method returns without calling the
                                    // WeChat app.
                                    if (!StringUtils.equals(returnCode, "SUCCESS") || !StringUtils.equals(resultCode, "SUCCESS")) {
                                        Toast.makeText(PayActivity.this, "" + returnCodes + ", " + resultCodes, Toast.LENGTH_SHORT)
                                                .show();
                                        return;
                                    }
                                    // An empty prepay id is still passed on if the tag is missing,
                                    // so the WeChat app receives whatever the response held.
                                    NodeList prepayIds = root.getElementsByTagName("prepay_id");
                                    String prepayId = "";
                                    if (prepayIds.getLength() > 0) {
                                        prepayId = prepayIds.item(0).getChildNodes().item(0).getNodeValue();
                                    }

                                    IWXAPI api = WXAPIFactory.createWXAPI(PayActivity.this, "appid", true);
                                    api.registerApp("appid");

                                    // The remaining PayReq fields are read from the map
                                    // buildPayParams builds from the prepay id and the encrypted
                                    // string. String.valueOf turns a missing key into the text
                                    // "null".
                                    Map<String, Object> paramDic = WeChatPayUtils.buildPayParams(prepayId, s);

                                    AppLog.info("", "" + orderId);
                                    PayReq r = new PayReq();
                                    r.appId = "";
                                    r.partnerId = String.valueOf(paramDic.get("partnerid"));
                                    r.prepayId = prepayId;
                                    r.packageValue = String.valueOf(paramDic.get("package"));
                                    r.nonceStr = String.valueOf(paramDic.get("noncestr"));
                                    r.timeStamp = String.valueOf(paramDic.get("timestamp"));
                                    r.sign = String.valueOf(paramDic.get("sign"));
                                    // sendReq hands the request to the WeChat app. The outcome is
                                    // handled in onWXPayEvent when a PayResultEvent is posted.
                                    api.sendReq(r);
                                } catch (ParserConfigurationException | SAXException | IOException e) {
                                    e.printStackTrace();
                                    Toast.makeText(PayActivity.this, "支付发生错误: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                                    AppLog.error("", "wx pay error", e);
                                }
                            }
                        });
                    }
                });
            }
        });
    }


    /**
     * The order state is saved so that a recreated activity can recover an order started before
     * the process was killed.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("orderId", orderId);
        outState.putString("payChannel", payChannel);
        outState.putInt("payLevel", payLevel);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A missing order id becomes the empty string rather than null.
        orderId = savedInstanceState.getString("orderId", "");
        payChannel = savedInstanceState.getString("payChannel", payChannel);
        payLevel = savedInstanceState.getInt("payLevel", payLevel);
        // init runs again after restore. The view then reflects preferences and the restored
        // fields even though onCreate already called it.
        init();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow behaves like the back button.
        onBackPressed();
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A result for request code 1 retries payOrLogin with the current payLevel, whatever was
        // granted.
        if (requestCode == 1) {
            payOrLogin();
        }
    }

    /**
     * Assigned in onCreate; every view access in this class goes through it.
     */
    private MainScreenBinding binding;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The store action opens AboutActivity. The call to super lets the base class handle other
        // items.
        if (item.getItemId() == R.id.action_store) {
            AboutActivity.start(this);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles the WeChat Pay result posted through EventBus. -2 (the SDK's user-cancel code) and
     * -1 (its generic error code) re-enable the purchase buttons and clear orderId. Any other code
     * is treated as success: the order is saved and createPaymentRecord runs.
     */
    @Subscribe
    public void onWXPayEvent(PayResultEvent payEvent) {
        BaseResp resp = payEvent.resp;
        String toast;
        if (resp.errCode == -2) {
            binding.btnLeftBottomTop.setEnabled(true);
            binding.btnLeftTopTop.setEnabled(true);
            binding.btnLeftMiddleMiddle.setEnabled(true);
            binding.btnRightBottom.setEnabled(true);
            binding.btnLeftTopCenter.setEnabled(true);
            binding.btnRightMiddle4.setEnabled(true);
            binding.btnRightMiddle.setEnabled(true);
            binding.btnCenter.setEnabled(true);
            binding.btnLeftMiddleTop.setEnabled(true);
            binding.btnLeftControlBottom.setEnabled(true);
            binding.btnLeftControlMiddle.setEnabled(true);
            binding.btnLeftControlTop.setEnabled(true);
            binding.btnLeftMiddle.setEnabled(true);
            binding.btnLeftTopBottom.setEnabled(true);
            binding.btnRightMiddle2.setEnabled(true);
            binding.btnRightMiddle3.setEnabled(true);

            binding.btnRightMiddle8.setEnabled(true);
            binding.btnLeft.setEnabled(true);
            binding.btnRightMiddle5.setEnabled(true);
            binding.btnRightMiddle7.setEnabled(true);
            binding.btnRightMiddle6.setEnabled(true);
            orderId = "";
            toast = "";
        } else if (resp.errCode == -1) {
            binding.btnLeftBottomTop.setEnabled(true);
            binding.btnLeftTopTop.setEnabled(true);
            binding.btnLeftMiddleMiddle.setEnabled(true);
            binding.btnRightBottom.setEnabled(true);
            binding.btnLeftTopCenter.setEnabled(true);
            binding.btnRightMiddle4.setEnabled(true);
            binding.btnRightMiddle.setEnabled(true);
            binding.btnCenter.setEnabled(true);
            binding.btnLeftMiddleTop.setEnabled(true);
            binding.btnLeftControlBottom.setEnabled(true);
            binding.btnLeftControlMiddle.setEnabled(true);
            binding.btnLeftControlTop.setEnabled(true);
            binding.btnLeftMiddle.setEnabled(true);
            binding.btnLeftTopBottom.setEnabled(true);
            binding.btnRightMiddle2.setEnabled(true);
            binding.btnRightMiddle3.setEnabled(true);

            binding.btnRightMiddle8.setEnabled(true);
            binding.btnLeft.setEnabled(true);
            binding.btnRightMiddle5.setEnabled(true);
            binding.btnRightMiddle7.setEnabled(true);
            binding.btnRightMiddle6.setEnabled(true);
            orderId = "";
            // The SDK's error string is appended, with defaultString turning null into an empty
            // string.
            toast = "" + StringUtils.defaultString(resp.errStr, "");
        } else {
            Toast.makeText(PayActivity.this, "微信支付成功", Toast.LENGTH_SHORT).show();
            // The order is saved before the server record is sent. If createPaymentRecord fails or
            // the app dies, the next init finds it and shows the pending view.
            App.getInstance().getPrefs().edit()
                    .putString("orderId", orderId)
                    .putString("payChannel", payChannel)
                    .putInt("payLevel", payLevel)
                    .putString("userId", AppUtils.getUserId())
                    .apply();
            // The purchase buttons are disabled so that no second payment starts while the record
            // call is in flight.
            binding.btnLeftBottomTop.setEnabled(false);
            binding.btnLeftTopTop.setEnabled(false);
            binding.btnLeftMiddleMiddle.setEnabled(false);
            binding.btnRightBottom.setEnabled(false);
            binding.btnLeftTopCenter.setEnabled(false);
            binding.btnRightMiddle4.setEnabled(false);
            binding.btnRightMiddle.setEnabled(false);
            binding.btnCenter.setEnabled(false);
            binding.btnLeftMiddleTop.setEnabled(false);
            binding.btnLeftControlBottom.setEnabled(false);
            binding.btnLeftControlMiddle.setEnabled(false);
            binding.btnLeftControlTop.setEnabled(false);
            binding.btnLeftMiddle.setEnabled(false);
            binding.btnLeftTopBottom.setEnabled(false);
            binding.btnRightMiddle2.setEnabled(false);
            binding.btnRightMiddle3.setEnabled(false);

            binding.btnRightMiddle8.setEnabled(false);
            binding.btnLeft.setEnabled(false);
            binding.btnRightMiddle5.setEnabled(false);
            binding.btnRightMiddle7.setEnabled(false);
            binding.btnRightMiddle6.setEnabled(false);

            createPaymentRecord();
            // The success branch returns early so that the shared toast below is shown only for
            // cancel and error.
            return;
        }
        Toast.makeText(PayActivity.this, toast, Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens the purchase screen only when AppUtils.shouldShowPayDialog allows it, and otherwise
     * opens PrivacyActivity.
     */
    public static void start(Context context) {
        if (!AppUtils.shouldShowPayDialog()) {
            PrivacyActivity.start(context);
            return;
        }
        Intent intent = new Intent(context, PayActivity.class);
        // The transition cast requires an Activity context. Any other Context throws
        // ClassCastException after startActivity has already been called.
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_to_top_part_alpha, R.anim.hold);
    }

    /**
     * Same as start(Context), and also passes the hide flag that onCreate reads into hidePayItem.
     */
    public static void start(Context context, boolean hideItem) {
        if (!AppUtils.shouldShowPayDialog()) {
            PrivacyActivity.start(context);
            return;
        }
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("HIDE_PAY_ITEM", hideItem);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_to_top_part_alpha, R.anim.hold);
    }


    /**
     * Dismisses the sheet from the last showPayView call. It needs a sheet to exist, because
     * bottomSheet is null before the first one.
     */
    public void dismissBottomSheet() {
        bottomSheet.dismiss();
    }


    /**
     * Alipay flow. It checks the account and fetches the signing key from the server. On an io
     * thread it prices the level in decimal units, signs the parameters and calls PayTask.payV2.
     * The result is handled on the UI thread: 9000 saves the order and calls createPaymentRecord
     * behind a progress dialog, 6001 is a cancel, and other codes show the response code.
     */
    public void payWithAlipay() {
        File file = new File(App.getInstance().getFilesDir() + File.separator + "");
        try (InputStream is = new FileInputStream(file)) {
            try (OutputStream os = new FileOutputStream(file)) {
                byte[] buffer = new byte[1024];
                int length;
                while ((length = is.read(buffer)) > 0) {
                    os.write(buffer, 0, length);
                }
                IOUtils.closeQuietly(os);
            } catch (Exception e) {
                e.printStackTrace();
            }
            IOUtils.closeQuietly(is);
        } catch (Exception ignore) {
        }

        // As in the WeChat flow, without an account only the login dialog appears.
        if (!AppUtils.hasAccount()) {
            new MaterialAlertDialogBuilder(this)
                    .setMessage("登录一本日记，您的订单将与一本日记账号绑定。")
                    .setPositiveButton("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            LoginActivity.start(PayActivity.this);
                        }
                    })
                    .setNegativeButton("", null)
                    .show();
            return;
        }

        Toast.makeText(this, "", Toast.LENGTH_SHORT).show();

        // The emitted string is passed to AliPayUtils.sign as the key for this payment.
        App.getInstance().getRemoteService()
                .fetchWallpapers()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("", "asdwed fail: " + e.getMessage());
                        // The log line comes before the isDestroyed check, so the failure is
                        // recorded even when no view is updated.
                        if (isDestroyed()) return;
                        binding.btnLeftBottomTop.setEnabled(true);
                        binding.btnLeftTopTop.setEnabled(true);
                        binding.btnLeftMiddleMiddle.setEnabled(true);
                        binding.btnRightBottom.setEnabled(true);
                        binding.btnLeftTopCenter.setEnabled(true);
                        binding.btnRightMiddle4.setEnabled(true);
                        binding.btnRightMiddle.setEnabled(true);
                        binding.btnCenter.setEnabled(true);
                        binding.btnLeftMiddleTop.setEnabled(true);
                        binding.btnLeftControlBottom.setEnabled(true);
                        binding.btnLeftControlMiddle.setEnabled(true);
                        binding.btnLeftControlTop.setEnabled(true);
                        binding.btnLeftMiddle.setEnabled(true);
                        binding.btnLeftTopBottom.setEnabled(true);
                        binding.btnRightMiddle2.setEnabled(true);
                        binding.btnRightMiddle3.setEnabled(true);

                        binding.btnRightMiddle8.setEnabled(true);
                        binding.btnLeft.setEnabled(true);
                        binding.btnRightMiddle5.setEnabled(true);
                        binding.btnRightMiddle7.setEnabled(true);
                        binding.btnRightMiddle6.setEnabled(true);
                        Toast.makeText(PayActivity.this, "" + ColorUtils2.getErrorMessage(e), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(final String aliPayKey) {

                        // Observable.create runs the block on Schedulers.io because payV2 blocks
                        // until the Alipay flow returns, and that must not happen on the main
                        // thread. Results come back on the main thread. BackpressureMode.DROP
                        // discards emissions the subscriber has not requested.
                        Observable.create(new Action1<Emitter<Map<String, String>>>() {
                            @Override
                            public void call(Emitter<Map<String, String>> emitter) {
                                String des = getString(R.string.pay_name);
                                // Amounts here stay decimals in whole units. For level 1 with
                                // baseAmount 69 and a score of 5, am is 64.0.
                                double am = baseAmount;
                                if (payLevel == 1) {
                                    am = 1.0 * (am - payView.getScore());
                                }
                                if (payLevel == 3) {
                                    am = 1.0 * yearAmount;
                                    des = "一本日记订阅一年高级版(20G)";
                                }
                                if (payLevel == 1004) {
                                    am = 1.0 * 159;
                                    des = "一本日记订阅一年高级版(50G)";
                                }
                                if (payLevel == 1005) {
                                    am = 1.0 * 299;
                                    des = "一本日记订阅一年高级版(100G)";
                                }
                                if (payLevel == 1006) {
                                    am = 1.0 * 499;
                                    des = "一本日记订阅一年高级版(200G)";
                                }
                                if (payLevel == 12) {
                                    am = 1.0 * (superAmount - payView.getScore());
                                    des = "一本日记+简笔通用永久高级版";
                                }
                                // Level 13 reuses superAmount with no score deduction. The WeChat
                                // path has no branch for 13 and charges the base amount instead.
                                if (payLevel == 13) {
                                    am = 1.0 * superAmount;
                                    des = "一本日记订阅一周高级版";
                                }
                                if (payLevel == 14) {
                                    am = 1.0 * App.cloudConfig.threeYearAmount;
                                    des = "一本日记订阅三年高级版";
                                }
                                if (payLevel == 17) {
                                    am = 1.0 * App.cloudConfig.monthAmount;
                                    des = "一本日记订阅一月高级版";
                                }
                                if (payLevel == 15) {
                                    am = 1.0 * (super2Amount - payView.getScore());
                                    des = "一本日记+简笔+日子通用永久高级版";
                                }
                                if (payLevel == 37) {
                                    am = 1.0 * (super3Amount - payView.getScore());
                                    des = "";
                                }
                                if (payLevel == 39) {
                                    am = 1.0 * (super4Amount - payView.getScore());
                                    des = "一本日记+记账助手+日子+简笔通用永久高级版";
                                }
                                if (payLevel == 16) {
                                    am = 1.0 * (cheapAmount - payView.getScore());
                                    des = "";
                                }
                                if (payLevel == 102) {
                                    am = 1.0 * (cheapAmount - payView.getScore());
                                    des = "";
                                }
                                if (payLevel == 18) {
                                    am = 1.0 * (forever2Amount - payView.getScore());
                                    des = "";
                                }
                                if (payLevel == 19) {
                                    am = 1.0 * (forever3Amount - payView.getScore());
                                    des = "";
                                }
                                if (payLevel == 20) {
                                    am = 1.0 * (forever4Amount - payView.getScore());
                                    des = "";
                                }
                                if (payLevel == 9) {
                                    am = 1.0 * (forever5Amount - payView.getScore());
                                    des = "";
                                }
                                if (payLevel == 100) {
                                    am = 1.0 * (offAmount - payView.getScore());
                                    des = "";
                                }
                                if (payLevel == 101) {
                                    am = 1.0 * (cheapUpgradeAmount - payView.getScore());
                                    des = "";
                                }
                                if (payLevel == 103) {
                                    am = 1.0 * (cloudUpgradeAmount - payView.getScore());
                                    des = "";
                                }

                                if (payLevel == 104) {
                                    am = 1.0 * (cloudUpgrade2Amount - payView.getScore());
                                    des = "";
                                }

                                if (payLevel == 105) {
                                    am = 1.0 * (offUpgrade1Amount - payView.getScore());
                                    des = "";
                                }

                                if (payLevel == 1910) {
                                    am = 1.0 * (cloudUpgrade10Amount - payView.getScore());
                                    des = "";
                                }

                                // A positive aliCheapAmount is subtracted last, after the score.
                                // For example, offAmount 29, score 0 and aliCheapAmount 2 give 27.
                                if (App.cloudConfig != null && App.cloudConfig.aliCheapAmount > 0) {
                                    am -= App.cloudConfig.aliCheapAmount;
                                    des += "";
                                }

                                payChannel = "";
                                DecimalFormat df = new DecimalFormat("#.##");

                                String s1 = df.format(am);

                                double value = NumberUtils.toDouble(s1);

                                AppLog.info("", "" + value);

                                try {
                                    // The same map is used for the query string and for the
                                    // signature, so both cover the same parameters.
                                    Map<String, String> data = AliPayUtils.buildParams("", true, value, des);

                                    String dataString = AliPayUtils.buildQueryString(data);

                                    String signData = AliPayUtils.sign(data, aliPayKey, true);

                                    // The signed order is the query string, an ampersand, and the
                                    // signature part.
                                    String body = dataString + "&" + signData;
                                    PayTask alipay = new PayTask(PayActivity.this);
                                    // The true flag asks the SDK to show its loading UI while
                                    // payV2 runs.
                                    Map<String, String> result = alipay.payV2(body, true);
                                    emitter.onNext(result);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    emitter.onError(e);
                                }
                                emitter.onCompleted();


                            }
                        }, Emitter.BackpressureMode.DROP)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<Map<String, String>>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    // Errors from signing or payV2 re-enable the purchase buttons
                                    // and show the message.
                                    @Override
                                    public void onError(Throwable e) {
                                        binding.btnLeftBottomTop.setEnabled(true);
                                        binding.btnLeftTopTop.setEnabled(true);
                                        binding.btnLeftMiddleMiddle.setEnabled(true);
                                        binding.btnRightBottom.setEnabled(true);
                                        binding.btnLeftTopCenter.setEnabled(true);
                                        binding.btnRightMiddle4.setEnabled(true);
                                        binding.btnRightMiddle.setEnabled(true);
                                        binding.btnCenter.setEnabled(true);
                                        binding.btnLeftMiddleTop.setEnabled(true);
                                        binding.btnLeftControlBottom.setEnabled(true);
                                        binding.btnLeftControlMiddle.setEnabled(true);
                                        binding.btnLeftControlTop.setEnabled(true);
                                        binding.btnLeftMiddle.setEnabled(true);
                                        binding.btnLeftTopBottom.setEnabled(true);
                                        binding.btnRightMiddle2.setEnabled(true);
                                        binding.btnRightMiddle3.setEnabled(true);

                                        binding.btnRightMiddle8.setEnabled(true);
                                        binding.btnLeft.setEnabled(true);
                                        binding.btnRightMiddle5.setEnabled(true);
                                        binding.btnRightMiddle7.setEnabled(true);
                                        binding.btnRightMiddle6.setEnabled(true);

                                        Toast.makeText(PayActivity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();

                                    }

                                    @Override
                                    public void onNext(Map<String, String> result) {
                                        // PayResult wraps the raw map. Its result text is parsed
                                        // as JSON into PayResultBody. If parsing fails, the status
                                        // is shown and the method returns before any order
                                        // handling.
                                        PayResult payResult = new PayResult(result);
                                        PayResultBody payResultBody;
                                        try {
                                            payResultBody = new Gson().fromJson(payResult.getResult(), PayResultBody.class);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            Log.e("", "gson error", e);
                                            Toast.makeText(PayActivity.this, "" + payResult.getResultStatus(), Toast.LENGTH_SHORT)
                                                    .show();
                                            return;
                                        }
                                        String resultStatus = payResult.getResultStatus();
                                        // 9000 is the Alipay success status and 6001 the
                                        // user-cancel status.
                                        if (TextUtils.equals(resultStatus, "9000")) {
                                            Toast.makeText(PayActivity.this, "", Toast.LENGTH_SHORT)
                                                    .show();
                                            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(PayActivity.this);
                                            // The order id comes from the trade number in the
                                            // response body, not from a local id as in the WeChat
                                            // flow.
                                            orderId = payResultBody.resp.tradeNo;
                                            // These values go to the default shared preferences.
                                            // The WeChat flow writes them through
                                            // App.getInstance().getPrefs().
                                            defaultSharedPreferences.edit()
                                                    .putString("orderId", orderId)
                                                    .putString("payChannel", payChannel)
                                                    .putInt("payLevel", payLevel)
                                                    .putString("userId", AppUtils.getUserId())
                                                    .apply();
                                            // The non-cancellable progress dialog blocks the
                                            // screen until createPaymentRecord calls
                                            // dismissProgress in either of its outcomes.
                                            progressDialog = new ProgressDialog(PayActivity.this);
                                            progressDialog.setMessage("");
                                            progressDialog.setCanceledOnTouchOutside(false);
                                            progressDialog.setCancelable(false);
                                            progressDialog.show();

                                            createPaymentRecord();
                                        } else if (TextUtils.equals(resultStatus, "6001")) {
                                            // On a cancel, the purchase buttons are re-enabled and
                                            // orderId is cleared, so a new attempt starts with no
                                            // order.
                                            binding.btnLeftBottomTop.setEnabled(true);
                                            binding.btnLeftTopTop.setEnabled(true);
                                            binding.btnLeftMiddleMiddle.setEnabled(true);
                                            binding.btnRightBottom.setEnabled(true);
                                            binding.btnLeftTopCenter.setEnabled(true);
                                            binding.btnRightMiddle4.setEnabled(true);
                                            binding.btnRightMiddle.setEnabled(true);
                                            binding.btnCenter.setEnabled(true);
                                            binding.btnLeftMiddleTop.setEnabled(true);
                                            binding.btnLeftControlBottom.setEnabled(true);
                                            binding.btnLeftControlMiddle.setEnabled(true);
                                            binding.btnLeftControlTop.setEnabled(true);

                                            binding.btnLeftTopBottom.setEnabled(true);
                                            binding.btnRightMiddle2.setEnabled(true);
                                            binding.btnRightMiddle3.setEnabled(true);

                                            binding.btnRightMiddle8.setEnabled(true);
                                            binding.btnLeft.setEnabled(true);
                                            binding.btnRightMiddle5.setEnabled(true);
                                            binding.btnRightMiddle7.setEnabled(true);
                                            binding.btnRightMiddle6.setEnabled(true);
                                            orderId = "";
                                            Toast.makeText(PayActivity.this, "", Toast.LENGTH_SHORT)
                                                    .show();
                                        } else {
                                            binding.btnLeftBottomTop.setEnabled(true);
                                            binding.btnLeftTopTop.setEnabled(true);
                                            binding.btnLeftMiddleMiddle.setEnabled(true);
                                            binding.btnRightBottom.setEnabled(true);
                                            binding.btnLeftTopCenter.setEnabled(true);
                                            binding.btnRightMiddle4.setEnabled(true);
                                            binding.btnRightMiddle.setEnabled(true);
                                            binding.btnCenter.setEnabled(true);
                                            binding.btnLeftMiddleTop.setEnabled(true);
                                            binding.btnLeftControlBottom.setEnabled(true);
                                            binding.btnLeftControlMiddle.setEnabled(true);
                                            binding.btnLeftControlTop.setEnabled(true);

                                            binding.btnLeftTopBottom.setEnabled(true);
                                            binding.btnRightMiddle2.setEnabled(true);
                                            binding.btnRightMiddle3.setEnabled(true);

                                            binding.btnRightMiddle8.setEnabled(true);
                                            binding.btnLeft.setEnabled(true);
                                            binding.btnRightMiddle5.setEnabled(true);
                                            binding.btnRightMiddle7.setEnabled(true);
                                            binding.btnRightMiddle6.setEnabled(true);
                                            orderId = "";
                                            // The response code from the parsed body is shown
                                            // after the buttons are re-enabled and orderId is
                                            // cleared.
                                            Toast.makeText(PayActivity.this, "" + payResultBody.resp.code, Toast.LENGTH_SHORT)
                                                    .show();
                                        }
                                    }
                                });

                    }
                });

    }

    /**
     * Builds the sheet for the current payLevel: b1 is the price line and builder the description.
     * Both go to payView.bind with showCost and the level. amount, when positive, is appended to
     * the price line at 16sp; showPayView passes 0.
     */
    public void updatePayViewContent(int amount) {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        // The base price is the starting value; each branch replaces it for its own level.
        double am = baseAmount;
        SpannableStringBuilder b1 = new SpannableStringBuilder();
        // False for subscriptions, tiers and upgrades, true for the permanent products. bind
        // receives it unchanged.
        boolean showCost = true;
        // Level 3 shows the current usage only when some was fetched; otherwise it shows the plain
        // one-year text.
        if (payLevel == 3) {
            am = 1.0 * yearAmount;
            b1 = appendCheapText(b1);
            b1.append("");
            b1.append(SpanUtils.absoluteSize(36, SpanUtils.bold(NumberFormats.trimDecimal(am))));
            builder.append("订阅一年高级版\n包含 ");
            builder.append(SpanUtils.absoluteSize(17, SpanUtils.foregroundColor(ContextCompat.getColor(this, R.color.colorText), SpanUtils.bold(""))));
            if (usedStorage > 0) {
                builder.append("云端容量\n\n您当前已使用云端容量: ");
                builder.append(SpanUtils.foregroundColor(ContextCompat.getColor(this, R.color.colorText), SpanUtils.bold(AppUtils.formatSizeMG(usedStorage))));
            } else {
                builder.append("云端容量\n使用期限为一年\n");
            }
            showCost = false;
        } else if (payLevel == 1004) {
            am = 1.0 * 159;
            b1 = appendCheapText(b1);
            b1.append("");
            b1.append(SpanUtils.absoluteSize(36, SpanUtils.bold(NumberFormats.trimDecimal(am))));
            // For tiers 1004 to 1006, paid users get upgrade wording and unpaid users get
            // subscription wording. Both show the current usage, even when it is 0.
            if (AppUtils.isPaidFlag()) {
                builder.append("升级后您将享有 ");
            } else {
                builder.append("订阅一年高级版\n包含 ");
            }
            builder.append(SpanUtils.absoluteSize(17, SpanUtils.foregroundColor(ContextCompat.getColor(this, R.color.colorText), SpanUtils.bold(""))));
            if (AppUtils.isPaidFlag()) {
                builder.append("\n云端容量，延长1年的使用期限\n\n您当前已使用云端容量: ");
            } else {
                builder.append("云端容量\n\n您当前已使用云端容量: ");
            }
            builder.append(SpanUtils.foregroundColor(ContextCompat.getColor(this, R.color.colorText), SpanUtils.bold(AppUtils.formatSizeMG(usedStorage))));
            showCost = false;
        } else if (payLevel == 1005) {
            am = 1.0 * 299;
            b1 = appendCheapText(b1);
            b1.append("");
            b1.append(SpanUtils.absoluteSize(36, SpanUtils.bold(NumberFormats.trimDecimal(am))));
            if (AppUtils.isPaidFlag()) {
                builder.append("升级后您将享有 ");
            } else {
                builder.append("订阅一年高级版\n包含 ");
            }
            builder.append(SpanUtils.absoluteSize(17, SpanUtils.foregroundColor(ContextCompat.getColor(this, R.color.colorText), SpanUtils.bold(""))));
            if (AppUtils.isPaidFlag()) {
                builder.append("\n云端容量，延长1年的使用期限\n\n您当前已使用云端容量: ");
            } else {
                builder.append("云端容量\n\n您当前已使用云端容量: ");
            }
            builder.append(SpanUtils.foregroundColor(ContextCompat.getColor(this, R.color.colorText), SpanUtils.bold(AppUtils.formatSizeMG(usedStorage))));
            showCost = false;
        } else if (payLevel == 1006) {
            am = 1.0 * 499;
            b1 = appendCheapText(b1);
            b1.append("");
            b1.append(SpanUtils.absoluteSize(36, SpanUtils.bold(NumberFormats.trimDecimal(am))));
            if (AppUtils.isPaidFlag()) {
                builder.append("升级后您将享有 ");
            } else {
                builder.append("订阅一年高级版\n包含 ");
            }
            builder.append(SpanUtils.absoluteSize(17, SpanUtils.foregroundColor(ContextCompat.getColor(this, R.color.colorText), SpanUtils.bold(""))));
            if (AppUtils.isPaidFlag()) {
                builder.append("\n云端容量，延长1年的使用期限\n\n您当前已使用云端容量: ");
            } else {
                builder.append("云端容量\n\n您当前已使用云端容量: ");
            }
            builder.append(SpanUtils.foregroundColor(ContextCompat.getColor(this, R.color.colorText), SpanUtils.bold(AppUtils.formatSizeMG(usedStorage))));
            showCost = false;
        } else if (payLevel == 16) {
            am = 1.0 * cheapAmount;
            b1.append("");
            b1.append(SpanUtils.absoluteSize(36, SpanUtils.bold(NumberFormats.trimDecimal(am))));
            builder.append("");
            if (amount > 0) {
                b1.append(SpanUtils.absoluteSize(16, "" + amount));
            }
        } else if (payLevel == 102) {
            am = 1.0 * cheapAmount;
            b1 = appendCheapText(b1);
            if (49 > am) {
                b1.append("");
                b1.append(SpanUtils.absoluteSize(28, SpanUtils.bold(SpanUtils.strikethrough("49"))));
                b1.append("");
                b1.append(SpanUtils.absoluteSize(28, SpanUtils.bold(NumberFormats.trimDecimal(am))));
            } else {
                b1.append("");
                b1.append(SpanUtils.absoluteSize(36, SpanUtils.bold(NumberFormats.trimDecimal(am))));
            }
            builder.append("");
            if (amount > 0) {
                b1.append(SpanUtils.absoluteSize(16, "" + amount));
            }
        } else if (payLevel == 37) {
            b1 = appendCheapText(b1);
            am = 1.0 * super3Amount;
            if (299 > am) {
                b1.append("");
                b1.append(SpanUtils.absoluteSize(28, SpanUtils.bold(SpanUtils.strikethrough("299"))));
                b1.append("");
                b1.append(SpanUtils.absoluteSize(28, SpanUtils.bold(NumberFormats.trimDecimal(am))));
            } else {
                b1.append("");
                b1.append(SpanUtils.absoluteSize(36, SpanUtils.bold(NumberFormats.trimDecimal(am))));
            }
            builder.append("");
            if (amount > 0) {
                b1.append(SpanUtils.absoluteSize(16, "" + amount));
            }
        } else if (payLevel == 39) {
            b1 = appendCheapText(b1);
            am = 1.0 * super4Amount;
            b1.append("");
            b1.append(SpanUtils.absoluteSize(36, SpanUtils.bold(NumberFormats.trimDecimal(am))));
            builder.append("一本日记+记账助手+日子+简笔通用永久高级版\n(点击上方图标可了解详情)\n包含10G云存储空间");
            if (amount > 0) {
                b1.append(SpanUtils.absoluteSize(16, "" + amount));
            }
        } else if (payLevel == 17) {
            am = 1.0 * monthAmount;
            b1.append("");
            b1.append(SpanUtils.absoluteSize(36, SpanUtils.bold(NumberFormats.trimDecimal(am))));
            builder.append("订阅 一月 高级版");
            showCost = false;
        } else if (payLevel == 15) {
            b1 = appendCheapText(b1);
            am = 1.0 * super2Amount;
            b1.append("");
            b1.append(SpanUtils.absoluteSize(36, SpanUtils.bold(NumberFormats.trimDecimal(am))));
            builder.append("一本日记+简笔+日子通用永久高级版\n(点击上方图标可了解详情)\n包含10G云存储空间");
            if (amount > 0) {
                b1.append(SpanUtils.absoluteSize(16, "" + amount));
            }
        } else if (payLevel == 12) {
            am = 1.0 * superAmount;
            b1.append("");
            b1.append(SpanUtils.absoluteSize(36, SpanUtils.bold(NumberFormats.trimDecimal(am))));
            builder.append("一本日记+简笔通用永久高级版");
            if (amount > 0) {
                b1.append(SpanUtils.absoluteSize(16, "" + amount));
            }
        } else if (payLevel == 14) {
            am = 1.0 * App.cloudConfig.threeYearAmount;
            b1.append("");
            b1.append(SpanUtils.absoluteSize(36, SpanUtils.bold(NumberFormats.trimDecimal(am))));
            builder.append("订阅 三年 高级版");
            showCost = false;
        } else if (payLevel == 18) {
            am = 1.0 * forever2Amount;
            b1 = appendCheapText(b1);

            if (159 > am) {
                b1.append("");
                b1.append(SpanUtils.absoluteSize(28, SpanUtils.bold(SpanUtils.strikethrough("99"))));
                b1.append("");
                b1.append(SpanUtils.absoluteSize(28, SpanUtils.bold(NumberFormats.trimDecimal(am))));
            } else {
                b1.append("");
                b1.append(SpanUtils.absoluteSize(36, SpanUtils.bold(NumberFormats.trimDecimal(am))));
            }
            builder.append("");
            if (amount > 0) {
                b1.append(SpanUtils.absoluteSize(16, "" + amount));
            }
        } else if (payLevel == 19) {
            am = 1.0 * forever3Amount;
            b1 = appendCheapText(b1);
            if (99 > am) {
                b1.append("");
                b1.append(SpanUtils.absoluteSize(28, SpanUtils.bold(SpanUtils.strikethrough("69"))));
                b1.append("");
                b1.append(SpanUtils.absoluteSize(28, SpanUtils.bold(NumberFormats.trimDecimal(am))));
            } else {
                b1.append("");
                b1.append(SpanUtils.absoluteSize(36, SpanUtils.bold(NumberFormats.trimDecimal(am))));
            }
            builder.append("");
            if (amount > 0) {
                b1.append(SpanUtils.absoluteSize(16, "" + amount));
            }
        } else if (payLevel == 20) {
            b1 = appendCheapText(b1);
            am = 1.0 * forever4Amount;
            if (79 > am) {
                b1.append("");
                b1.append(SpanUtils.absoluteSize(28, SpanUtils.bold(SpanUtils.strikethrough("49"))));
                b1.append("");
                b1.append(SpanUtils.absoluteSize(28, SpanUtils.bold(NumberFormats.trimDecimal(am))));
            } else {
                b1.append("");
                b1.append(SpanUtils.absoluteSize(36, SpanUtils.bold(NumberFormats.trimDecimal(am))));
            }
            builder.append("一本日记永久版\n可保存500M大小的日记内容, 适合照片较少的用户\n仅需一张电影票的价格，即可享受日记的完美体验");
            if (amount > 0) {
                b1.append(SpanUtils.absoluteSize(16, "" + amount));
            }
        } else if (payLevel == 9) {
            b1 = appendCheapText(b1);
            am = 1.0 * forever5Amount;
            if (49 > am) {
                b1.append("");
                b1.append(SpanUtils.absoluteSize(28, SpanUtils.bold(SpanUtils.strikethrough("49"))));
                b1.append("");
                b1.append(SpanUtils.absoluteSize(28, SpanUtils.bold(NumberFormats.trimDecimal(am))));
            } else {
                b1.append("");
                b1.append(SpanUtils.absoluteSize(36, SpanUtils.bold(NumberFormats.trimDecimal(am))));
            }
            builder.append("一本日记永久版\n最大 100M (适合照片较少的用户)\n仅需一张电影票的价格，即可享受日记的完美体验");
            if (amount > 0) {
                b1.append(SpanUtils.absoluteSize(16, "" + amount));
            }
        } else if (payLevel == 100) {
            b1 = appendCheapText(b1);
            am = 1.0 * offAmount;
            if (39 > am) {
                b1.append("");
                b1.append(SpanUtils.absoluteSize(28, SpanUtils.bold(SpanUtils.strikethrough("29"))));
                b1.append("");
                b1.append(SpanUtils.absoluteSize(28, SpanUtils.bold(NumberFormats.trimDecimal(am))));
            } else {
                b1.append("");
                b1.append(SpanUtils.absoluteSize(36, SpanUtils.bold(NumberFormats.trimDecimal(am))));
            }
            builder.append("一本日记永久版(无云同步版)\n该版本不包含云同步服务，数据仅保存手机本地。\n该版本仅需一次付费，永久享有");
            if (amount > 0) {
                b1.append(SpanUtils.absoluteSize(16, "" + amount));
            }
        } else if (payLevel == 101) {
            b1 = appendCheapText(b1);
            am = 1.0 * cheapUpgradeAmount;
            b1.append("");
            b1.append(SpanUtils.absoluteSize(36, SpanUtils.bold(NumberFormats.trimDecimal(am))));
            builder.append("");
            showCost = false;
        } else if (payLevel == 105) {
            b1 = appendCheapText(b1);
            am = 1.0 * offUpgrade1Amount;
            b1.append("");
            b1.append(SpanUtils.absoluteSize(36, SpanUtils.bold(NumberFormats.trimDecimal(am))));
            builder.append("");
            showCost = false;
        } else if (payLevel == 103) {
            am = 1.0 * cloudUpgradeAmount;
            if (55 > am) {
                b1.append("");
                b1.append(SpanUtils.absoluteSize(28, SpanUtils.bold(SpanUtils.strikethrough("49"))));
                b1.append("");
                b1.append(SpanUtils.absoluteSize(28, SpanUtils.bold(NumberFormats.trimDecimal(am))));
            } else {
                b1.append("");
                b1.append(SpanUtils.absoluteSize(36, SpanUtils.bold(NumberFormats.trimDecimal(am))));
            }
            builder.append("");
            showCost = false;
        } else if (payLevel == 104) {
            am = 1.0 * cloudUpgrade2Amount;
            if (159 > am) {
                b1.append("");
                b1.append(SpanUtils.absoluteSize(28, SpanUtils.bold(SpanUtils.strikethrough("88"))));
                b1.append("");
                b1.append(SpanUtils.absoluteSize(28, SpanUtils.bold(NumberFormats.trimDecimal(am))));
            } else {
                b1.append("");
                b1.append(SpanUtils.absoluteSize(36, SpanUtils.bold(NumberFormats.trimDecimal(am))));
            }
            builder.append("");
            showCost = false;
        } else if (payLevel == 1910) {
            am = 1.0 * cloudUpgrade10Amount;
            if (299 > am) {
                b1.append("");
                b1.append(SpanUtils.absoluteSize(28, SpanUtils.bold(SpanUtils.strikethrough("299"))));
                b1.append("");
                b1.append(SpanUtils.absoluteSize(28, SpanUtils.bold(NumberFormats.trimDecimal(am))));
            } else {
                b1.append("");
                b1.append(SpanUtils.absoluteSize(36, SpanUtils.bold(NumberFormats.trimDecimal(am))));
            }
            builder.append("");
            showCost = false;
        } else {
            b1 = appendCheapText(b1);
            if (299 > baseAmount) {
                b1.append("");
                b1.append(SpanUtils.absoluteSize(28, SpanUtils.bold(SpanUtils.strikethrough("299"))));
                b1.append("");
                b1.append(SpanUtils.absoluteSize(28, SpanUtils.bold(NumberFormats.trimDecimal(am))));
            } else {
                b1.append("");
                b1.append(SpanUtils.absoluteSize(36, SpanUtils.bold(NumberFormats.trimDecimal(am))));
            }
            builder.append("一本日记永久版(至尊版)\n保存多达10G日记内容\n一次解锁，不需要每年每月都付费");
            if (amount > 0) {
                b1.append(SpanUtils.absoluteSize(16, "" + amount));
            }
        }

        // The config is passed as it is and may be null. The fifth argument is always false here.
        payView.bind(b1, builder, App.cloudConfig, showCost, false, payLevel);

    }
}
