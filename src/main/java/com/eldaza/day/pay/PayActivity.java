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

import base.BaseActivity;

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

import event.PayLevelEvent;
import event.UserRefreshEvent;
import event.WXPayEvent;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import crypto.Crypto;
import number.AmountUtils;
import wxpay.WeChatPayUtils;
import text.StringUtils;
import io.IoUtils;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.databinding.DataBindingUtil;

public class PayActivity extends BaseActivity {
    private double baseAmount = 69;
    private double yearAmount = 36;
    private double superAmount = 59;
    private double super2Amount = 62;
    private double super3Amount = 75;
    private double super4Amount = 99;
    private double offAmount = 29;
    private double cheapAmount = 29;
    private double cheapUpgradeAmount = 16;
    private double offUpgrade1Amount = 99;
    private double spareAmount = 159;
    private double cloudUpgradeAmount = 99;
    private double cloudUpgrade2Amount = 159;
    private double cloudUpgrade10Amount = 265;

    private double monthAmount = 12;

    private double forever2Amount = 49;
    private double forever3Amount = 39;
    private double forever4Amount = 39;
    private double forever5Amount = 39;

    private int payLevel = 1;
    private OkHttpClient httpClient;
    private String orderId;
    private String payChannel;
    private BottomSheetDialog bottomSheet;
    private String payDesc = "";
    private boolean hidePayItem = false;
    private long usedStorage = 0;

    private void bindPrices() {
        if (!AppUtils.isPaidFlag()) {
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
            binding.fourthButton.setText(buildTitleWithNote("", ""));
            binding.thirteenthButton.setText("");
            binding.twelfthButton.setText("");
            binding.tenthButton.setText("");
            binding.eighteenthButton.setText("");
            binding.fifthButton.setText(buildTitleWithSuffix("", ""));
            binding.sixthButton.setText(buildTitleWithNote("", "最多用户在使用, 方便稳定"));
            binding.seventhButton.setText("");
            binding.eighthButton.setText(buildTitleWithSuffix("", ""));
            binding.eleventhButton.setText("本地无云同步版");
            binding.firstButton.setText("");
            binding.sixteenthButton.setText(buildTitleWithNote("", ""));

            binding.eleventhText.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(App.cloudConfig.getCheapText())) {
                binding.firstText.setText(App.cloudConfig.getCheapText());
                binding.firstText.setVisibility(View.VISIBLE);
            } else {
                binding.firstText.setVisibility(View.GONE);
            }
            if (AppUtils.isYearVisible(this)) {
                binding.thirteenthButton.setVisibility(View.VISIBLE);
            } else {
                binding.thirteenthButton.setVisibility(View.GONE);
            }
            if (AppUtils.isSuperVisible(this)) {
                binding.fourteenthButton.setVisibility(View.VISIBLE);
            } else {
                binding.fourteenthButton.setVisibility(View.GONE);
            }
            if (AppUtils.isHiddenFeature(this)) {
                binding.twelfthButton.setVisibility(View.VISIBLE);
            } else {
                binding.twelfthButton.setVisibility(View.GONE);
            }
            if (AppUtils.isThreeYearVisible(this)) {
                binding.eighteenthButton.setVisibility(View.VISIBLE);
            } else {
                binding.eighteenthButton.setVisibility(View.GONE);
            }
            if (AppUtils.isSuper2Visible(this)) {
                binding.fifteenthButton.setVisibility(View.VISIBLE);
            } else {
                binding.fifteenthButton.setVisibility(View.GONE);
            }

            if (AppUtils.isJgVisible(this)) {
                binding.firstButton.setVisibility(View.VISIBLE);
                binding.fourthText.setVisibility(View.VISIBLE);
            } else {
                binding.firstButton.setVisibility(View.GONE);
                binding.fourthText.setVisibility(View.GONE);
            }

            if (AppUtils.isMonthVisible(this)) {
                binding.tenthButton.setVisibility(View.VISIBLE);
            } else {
                binding.tenthButton.setVisibility(View.GONE);
            }

            if (AppUtils.isAlwaysVisible(this)) {
                binding.fourthButton.setVisibility(View.VISIBLE);
            } else {
                binding.fourthButton.setVisibility(View.GONE);
            }

            if (AppUtils.isForever2Visible(this)) {
                binding.fifthButton.setVisibility(View.VISIBLE);
            } else {
                binding.fifthButton.setVisibility(View.GONE);
            }

            if (AppUtils.isForever3Visible(this)) {
                binding.sixthButton.setVisibility(View.VISIBLE);
            } else {
                binding.sixthButton.setVisibility(View.GONE);
            }

            if (AppUtils.isForever4Visible(this)) {
                binding.seventhButton.setVisibility(View.VISIBLE);
            } else {
                binding.seventhButton.setVisibility(View.GONE);
            }

            if (AppUtils.isForever5Visible(this)) {
                binding.eighthButton.setVisibility(View.VISIBLE);
            } else {
                binding.eighthButton.setVisibility(View.GONE);
            }

            if (AppUtils.isOffVisible(this)) {
                binding.sixthText.setVisibility(View.VISIBLE);
                binding.eleventhButton.setVisibility(View.VISIBLE);
            } else {
                binding.sixthText.setVisibility(View.GONE);
                binding.eleventhButton.setVisibility(View.GONE);
            }

            if (AppUtils.isDisabledFeature(this)) {
                binding.sixteenthButton.setVisibility(View.VISIBLE);
            } else {
                binding.sixteenthButton.setVisibility(View.GONE);
            }

            if (AppUtils.isSuper4Visible(this)) {
                binding.seventeenthButton.setVisibility(View.VISIBLE);
            } else {
                binding.seventeenthButton.setVisibility(View.GONE);
            }

            if (AppUtils.isOffVisible(this) || AppUtils.isJgVisible(this)) {
                binding.thirdButton.setVisibility(View.VISIBLE);
            } else {
                binding.thirdButton.setVisibility(View.GONE);
            }

            binding.thirdButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.firstLayout.setVisibility(View.VISIBLE);
                }
            });

            binding.fourthButton.setEnabled(true);
            binding.thirteenthButton.setEnabled(true);
            binding.ninthButton.setEnabled(true);
            binding.fourteenthButton.setEnabled(true);
            binding.twelfthButton.setEnabled(true);
            binding.firstButton.setEnabled(true);
            binding.tenthButton.setEnabled(true);
            binding.fifthButton.setEnabled(true);
            binding.sixthButton.setEnabled(true);
            binding.seventhButton.setEnabled(true);
            binding.eighthButton.setEnabled(true);
            binding.eleventhButton.setEnabled(true);
            binding.sixteenthButton.setEnabled(true);
            binding.seventeenthButton.setEnabled(true);

            binding.thirdText.setText(payDesc);
            binding.fourthButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payLevel = 1;
                    payOrLogin();
                }
            });
            binding.thirteenthButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppUtils.hasAccount()) {
                        App.getInstance().getRemoteService().getUsedStorage().observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<Long>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        Toast.makeText(PayActivity.this, "Fetch error：" + ColorUtils2.getErrorMessage(e), Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onNext(Long usedStorage) {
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
                                        startPay();

                                    }
                                });
                    } else {
                        payOrLogin();
                    }
                }
            });

            binding.ninthButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payLevel = 11;
                    payOrLogin();
                }
            });
            binding.fourteenthButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payLevel = 12;
                    payOrLogin();
                }
            });
            binding.twelfthButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payLevel = 13;
                    payOrLogin();
                }
            });
            binding.eighteenthButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payLevel = 14;
                    payOrLogin();
                }
            });
            binding.fifteenthButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payLevel = 15;
                    payOrLogin();
                }
            });
            binding.firstButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payLevel = 102;
                    payOrLogin();
                }
            });
            binding.tenthButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payLevel = 17;
                    payOrLogin();
                }
            });
            binding.fifthButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payLevel = 18;
                    payOrLogin();
                }
            });
            binding.sixthButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payLevel = 19;
                    payOrLogin();
                }
            });
            binding.seventhButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payLevel = 20;
                    payOrLogin();
                }
            });
            binding.eighthButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payLevel = 9;
                    payOrLogin();
                }
            });
            binding.eleventhButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payLevel = 100;
                    payOrLogin();
                }
            });
            binding.sixteenthButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payLevel = 37;
                    payOrLogin();
                }
            });
            binding.seventeenthButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payLevel = 39;
                    payOrLogin();
                }
            });

            binding.twentySecondButton.setVisibility(View.GONE);
            binding.secondButton.setVisibility(View.GONE);
            binding.nineteenthButton.setVisibility(View.GONE);
            binding.twentyFirstButton.setVisibility(View.GONE);
            binding.twentiethButton.setVisibility(View.GONE);
            if (AppUtils.isPaidPlanType()) {
                binding.fourthButton.setVisibility(View.GONE);
                binding.fifthButton.setVisibility(View.GONE);
                binding.sixthButton.setVisibility(View.GONE);
                binding.seventhButton.setVisibility(View.GONE);
                binding.eighthButton.setVisibility(View.GONE);
                binding.ninthButton.setVisibility(View.GONE);
                binding.twelfthButton.setVisibility(View.GONE);
                binding.tenthButton.setVisibility(View.GONE);
                binding.eleventhButton.setVisibility(View.GONE);
                binding.firstButton.setVisibility(View.GONE);
                binding.eighteenthButton.setVisibility(View.GONE);
                binding.twentyThirdButton.setVisibility(View.GONE);
                binding.nineteenthButton.setVisibility(View.GONE);
                binding.secondButton.setVisibility(View.GONE);
                binding.fourteenthButton.setVisibility(View.GONE);
                binding.fifteenthButton.setVisibility(View.GONE);
                binding.sixteenthButton.setVisibility(View.GONE);
                binding.seventeenthButton.setVisibility(View.GONE);
                binding.thirdButton.setVisibility(View.GONE);
                binding.firstLayout.setVisibility(View.GONE);
            }

        } else if (AppUtils.isPaidType100()) {
            cheapUpgradeAmount = App.cloudConfig.getCheapUpgradeAmount();
            if (AppUtils.isJgUpgradeVisible(this)) {
                binding.twentySecondButton.setVisibility(View.VISIBLE);
            } else {
                binding.twentySecondButton.setVisibility(View.GONE);
            }

            if (AppUtils.isUpgrade1Visible(this)) {
                binding.seventhText.setVisibility(View.VISIBLE);
                binding.secondButton.setVisibility(View.VISIBLE);
            } else {
                binding.secondButton.setVisibility(View.GONE);
            }


            binding.twentySecondButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payLevel = 101;
                    payOrLogin();
                }
            });

            binding.secondButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.secondButton.setEnabled(false);
                    App.getInstance().getDatabase().getAllDiaries().doOnNext(diaries -> {
                        for (Diary d : diaries) {
                            for (String path : StringUtils.split(StringUtils.orEmpty(d.getLocalImages()), "|")) {
                                File file = new File(path);
                                long length = file.length();
                                // 300M per image
                                if (length > 314572800L) {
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
                            binding.secondButton.setEnabled(true);
                            Toast.makeText(PayActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onNext(List<Diary> diaries) {
                            binding.secondButton.setEnabled(true);
                            payLevel = 105;
                            payOrLogin();
                        }
                    });
                }
            });
        } else {
            bindCloudUpgrades();
        }
    }

    private void setCapacityText(Button btn, String title) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        long cloudUsage = ColorUtils2.getCloudUsage();
        builder.append(title);
        builder.append(SpanUtils.absoluteSize(10, "\n当前享有云端容量: "));
        builder.append(SpanUtils.absoluteSize(10, AppUtils.formatSizeMG(cloudUsage)));
        long usage = prefs.getLong("", 0);
        if (usage > 0) {
            builder.append(SpanUtils.absoluteSize(10, ""));
            builder.append(SpanUtils.absoluteSize(10, AppUtils.formatSizeMG(usage)));
        }
        binding.fourthButton.setText(builder);
    }


    private void bindCloudUpgrades() {
        if (App.cloudConfig != null) {
            cloudUpgradeAmount = App.cloudConfig.getCloudUpgradeAmount();
            cloudUpgrade2Amount = App.cloudConfig.getCloudUpgrade2Amount();

            cloudUpgrade10Amount = App.cloudConfig.getCloudUpgrade10Amount() > 0 ? App.cloudConfig.getCloudUpgrade10Amount() : 265;

            if (AppUtils.isCloudUpgrade1Visible(this)) {
                binding.nineteenthButton.setVisibility(View.VISIBLE);
            } else {
                binding.nineteenthButton.setVisibility(View.GONE);
            }

            if (AppUtils.isCloudUpgrade2Visible(this)) {
                binding.twentyFirstButton.setVisibility(View.VISIBLE);
            } else {
                binding.twentyFirstButton.setVisibility(View.GONE);
            }

            if (AppUtils.isCloudUpgrade10Visible(this)) {
                binding.twentiethButton.setVisibility(View.VISIBLE);
            } else {
                binding.twentiethButton.setVisibility(View.GONE);
            }

            binding.nineteenthButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payLevel = 103;
                    startPay();
                }
            });
            binding.twentyFirstButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payLevel = 104;
                    startPay();
                }
            });
            binding.twentiethButton.setOnClickListener(new View.OnClickListener() {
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

    public void clickTextCheap(View view) {
        TextIntroActivity.start(this);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
    }

    private PayView payView;

    private void showTip(String msg) {
        new MaterialAlertDialogBuilder(this).t(R.string.tip).h(msg).o(R.string.i_know, null).w();
    }


    private void showPayView(int payLevel) {
        bottomSheet = new BottomSheetDialog(this);
        payView = new PayView(this);
        updatePayViewContent(0);
        bottomSheet.setContentView(payView);
        bottomSheet.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheet.show();
    }

    private void openPayView(int payLevel) {
        showPayView(payLevel);
    }

    private void bindStorageUpgrade() {
        long usage = prefs.getLong("", 0);
        this.usedStorage = usage;
        // 90G, 44G and 15G of used storage
        if (usage >= 96636764160L) {
            setCapacityText(binding.fourthButton, "");
            binding.fourthButton.setEnabled(true);
            binding.fourthButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payLevel = 1006;
                    startPay();
                }
            });
        } else if (usage >= 47244640256L) {
            setCapacityText(binding.fourthButton, "");
            binding.fourthButton.setEnabled(true);
            binding.fourthButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payLevel = 1005;
                    startPay();
                }
            });
        } else if (usage >= 16106127360L) {
            setCapacityText(binding.fourthButton, "");
            binding.fourthButton.setEnabled(true);
            binding.fourthButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payLevel = 1004;
                    startPay();
                }
            });
        } else {
            return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_pay, null, false);
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("");

        if (prefs.getBoolean("", false)) {
            finish();
        }

        if (prefs.getBoolean("night", false)) {
            ViewUtils.setTransparentStatusBar(getWindow());
        } else {
            ViewUtils.setTransparentStatusBarLight(getWindow());
        }

        Typeface font = FontManager.getDinTypeface();
        binding.fourthButton.setTypeface(font);
        binding.thirteenthButton.setTypeface(font);
        binding.ninthButton.setTypeface(font);
        binding.fourteenthButton.setTypeface(font);
        binding.twelfthButton.setTypeface(font);
        binding.eighteenthButton.setTypeface(font);
        binding.fifteenthButton.setTypeface(font);
        binding.firstButton.setTypeface(font);
        binding.tenthButton.setTypeface(font);
        binding.fifthButton.setTypeface(font);
        binding.sixthButton.setTypeface(font);
        binding.seventhButton.setTypeface(font);
        binding.eighthButton.setTypeface(font);
        binding.eleventhButton.setTypeface(font);
        binding.sixteenthButton.setTypeface(font);
        binding.seventeenthButton.setTypeface(font);

        binding.nineteenthButton.setTypeface(font);
        binding.twentyFirstButton.setTypeface(font);
        binding.twentiethButton.setTypeface(font);
        binding.twentySecondButton.setTypeface(font);
        binding.secondButton.setTypeface(font);

        binding.twentyFirstText.setTypeface(FontManager.getSelectedFont());
        binding.twentiethText.setTypeface(FontManager.getSelectedFont());
        binding.secondText.setTypeface(font);

        binding.tenthText.setTypeface(FontManager.getSelectedFont());
        binding.nineteenthText.setTypeface(FontManager.getSelectedFont());
        binding.seventeenthText.setTypeface(FontManager.getSelectedFont());
        binding.sixteenthText.setTypeface(FontManager.getSelectedFont());
        binding.twelfthText.setTypeface(FontManager.getSelectedFont());
        binding.eighteenthText.setTypeface(FontManager.getSelectedFont());
        binding.ninthText.setTypeface(FontManager.getSelectedFont());
        binding.fifteenthText.setTypeface(FontManager.getSelectedFont());

        binding.eighthText.setTypeface(FontManager.getSelectedFont());
        binding.thirteenthText.setTypeface(FontManager.getSelectedFont());
        binding.fourteenthText.setTypeface(FontManager.getSelectedFont());
        binding.thirdText.setTypeface(FontManager.getSelectedFont());
        binding.sixthText.setTypeface(FontManager.getSelectedFont());
        binding.fourthText.setTypeface(FontManager.getSelectedFont());
        binding.contentFrame.setTypeface(FontManager.getSelectedFont());
        if (AppUtils.hasAccount()) {
            loadPurchaseInfo();
        }

        init();

        httpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS).build();


        binding.contentFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedbackActivity.start2(PayActivity.this);
            }
        });

        if (!prefs.getBoolean("night", false)) {

            if (StringUtils.isEqual(prefs.getString("theme", "default"), "light1")) {
                binding.backgroundView.setVisibility(View.INVISIBLE);
                binding.imageView.setVisibility(View.VISIBLE);
            } else if (StringUtils.isEqual(prefs.getString("theme", "default"), "theme11")) {
                binding.backgroundView.setVisibility(View.GONE);
                binding.imageView.setVisibility(View.VISIBLE);
            } else if (StringUtils.isEqual(prefs.getString("theme", "default"), "light2")
                    || StringUtils.isEqual(prefs.getString("theme", "default"), "light4")) {
                binding.backgroundView.setVisibility(View.INVISIBLE);
                binding.imageView.setVisibility(View.GONE);
            }

        } else {
            if (StringUtils.isEqual(prefs.getString("theme_night", "default"), "night2")) {
                binding.backgroundView.setVisibility(View.INVISIBLE);
                binding.imageView.setVisibility(View.GONE);
            }
        }

        binding.seventeenthText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTip("单篇支持添加最多30个视频，单个视频不大于500M。\n\n(由于视频文件普遍较大，请注意所占用的空间大小)");
            }
        });

        binding.tenthText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTip("全平台包括鸿蒙Next版, 安卓版, 苹果版, 电脑版(Windows, macOS)\n\n开启云同步后即可在多设备上同步数据，更换手机可以通过云同步迁移数据不丢失。");
            }
        });

        binding.nineteenthText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTip("");
            }
        });
        binding.sixteenthText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTip("您可以在侧边栏菜单中，选择不同主题切换，支持日间主题和夜间主题\n\n单篇日记可设置不同的精美壁纸，您可以在编辑页面左下角点击背景进行切换");
            }
        });
        binding.eighteenthText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTip("您可以在设置-导入导出中，选择导出PDF或者TXT");
            }
        });
        binding.twelfthText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTip("");
            }
        });
        binding.ninthText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTip("您可使用分类或者标签来对日记进行归类整理");
            }
        });

        binding.fifteenthText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTip("往年今日的功能可以帮助您自动整理同一天的日记，在首页为您回顾以往的回忆");
            }
        });
        binding.eighthText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTip("您可以在编辑页面点击+，就会有添加录音的选项，目前单篇支持添加最长10分钟的录音");
            }
        });
        binding.thirteenthText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTip("");
            }
        });
        binding.fourteenthText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTip("支持开启Markdown模式记录日记");
            }
        });

        hidePayItem = getIntent().getBooleanExtra("HIDE_PAY_ITEM", false);

        if (hidePayItem) {
            binding.thirdLayout.setVisibility(View.GONE);
            binding.twentyFirstText.setText("");
            binding.twentiethText.setText("若您的云端容量已满，您可以继续购买容量扩容升级\n购买后的容量也是永久容量，不需要每年每月订阅费用");
        }

        EventBus.getDefault().register(this);
    }

    private ProgressDialog progressDialog;

    private void dismissProgress() {
        if (progressDialog != null) {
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
        if (AppUtils.isChina()) {
            getMenuInflater().inflate(R.menu.menu_pay, menu);
            if (AppUtils.isAliAdCodeVisible(this)) {
                menu.findItem(R.id.action_store).setTitle("");
            }
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void init() {
        if (prefs.getBoolean("", false)) {
            int pLevel = prefs.getInt("", 1);
            binding.fourthButton.setEnabled(false);
            binding.fourthButton.setVisibility(View.VISIBLE);
            binding.secondButton.setVisibility(View.GONE);
            if (pLevel == 1 || pLevel == 12 || pLevel == 15 || pLevel == 37 || pLevel == 39) {
                setCapacityText(binding.fourthButton, getString(R.string.pay_success));
                bindCloudUpgrades();
            } else if (pLevel == 2) {
                setCapacityText(binding.fourthButton, "");
                bindCloudUpgrades();
            } else if (pLevel == 3 || pLevel == 1004 || pLevel == 1005 || pLevel == 1006) {
                setCapacityText(binding.fourthButton, "");
                bindStorageUpgrade();
            } else if (pLevel == 11) {
                setCapacityText(binding.fourthButton, "已订阅 6 个月高级版");
            } else if (pLevel == 13) {
                setCapacityText(binding.fourthButton, "已订阅一周高级版");
            } else if (pLevel == 14) {
                setCapacityText(binding.fourthButton, "");
                bindStorageUpgrade();
            } else if (pLevel == 16 || pLevel == 101 || pLevel == 102) {
                binding.fourthButton.setText("");
                binding.twentySecondButton.setVisibility(View.GONE);
            } else if (pLevel == 17) {
                setCapacityText(binding.fourthButton, "已订阅一月高级版");
            } else if (pLevel == 18) {
                setCapacityText(binding.fourthButton, "");
                bindCloudUpgrades();
            } else if (pLevel == 19 || pLevel == 105) {
                setCapacityText(binding.fourthButton, "");
                bindCloudUpgrades();
            } else if (pLevel == 20) {
                setCapacityText(binding.fourthButton, "");
                bindCloudUpgrades();
            } else if (pLevel == 9) {
                setCapacityText(binding.fourthButton, "");
                bindCloudUpgrades();
            } else if (pLevel == 100) {
                binding.fourthButton.setText("已解锁永久版(无云同步版)");
                if (App.cloudConfig != null) {
                    cheapUpgradeAmount = App.cloudConfig.getCheapUpgradeAmount();
                    offUpgrade1Amount = App.cloudConfig.getOffUpgrade1Amount();

                    if (AppUtils.isJgUpgradeVisible(this)) {
                        binding.twentySecondButton.setVisibility(View.VISIBLE);
                    } else {
                        binding.twentySecondButton.setVisibility(View.GONE);
                    }

                    if (AppUtils.isUpgrade1Visible(this)) {
                        binding.seventhText.setVisibility(View.VISIBLE);
                        binding.secondButton.setVisibility(View.VISIBLE);
                    } else {
                        binding.secondButton.setVisibility(View.GONE);
                    }

                    binding.twentySecondButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            payLevel = 101;
                            payOrLogin();
                        }
                    });

                    binding.secondButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            payLevel = 105;
                            payOrLogin();
                        }
                    });
                } else {
                    loadPayConfig();
                }
            }
            binding.thirteenthButton.setVisibility(View.GONE);
            binding.ninthButton.setVisibility(View.GONE);
            binding.fourteenthButton.setVisibility(View.GONE);
            binding.twelfthButton.setVisibility(View.GONE);
            binding.eighteenthButton.setVisibility(View.GONE);
            binding.fifteenthButton.setVisibility(View.GONE);
            binding.firstButton.setVisibility(View.GONE);
            binding.tenthButton.setVisibility(View.GONE);
            binding.eleventhText.setVisibility(View.GONE);
            binding.fourthText.setVisibility(View.GONE);

            binding.fifthButton.setVisibility(View.GONE);
            binding.sixthButton.setVisibility(View.GONE);
            binding.seventhButton.setVisibility(View.GONE);
            binding.eighthButton.setVisibility(View.GONE);
            binding.eleventhButton.setVisibility(View.GONE);
            binding.sixteenthButton.setVisibility(View.GONE);
            binding.seventeenthButton.setVisibility(View.GONE);

            if (hidePayItem) {
                binding.twentyFirstText.setText("");
            } else {
                binding.twentyFirstText.setText(R.string.pay_success_title);
            }

            binding.thirdText.setText(R.string.more_contact);
            binding.twentyThirdText.setVisibility(View.INVISIBLE);
        } else {
            String s = prefs.getString("orderId", "");
            String userid = prefs.getString("userId", "");
            String pc = prefs.getString("payChannel", "");
            int pl = prefs.getInt("payLevel", payLevel);
            if (!StringUtils.isEmpty(s) && StringUtils.isEqual(userid, AppUtils.getUserId()) && !StringUtils.isEmpty(pc)) {
                orderId = s;
                payChannel = pc;
                payLevel = pl;
                showOrderPending();
            } else if (App.cloudConfig == null) {
                loadPayConfig();
            } else {
                bindPrices();
            }
        }

    }

    private SpannableStringBuilder appendCheapText(SpannableStringBuilder builder) {
        if (!StringUtils.isEmpty(App.cloudConfig.getCheapText())) {
            builder.append(SpanUtils.foregroundColor(ContextCompat.getColor(this, R.color.color57), App.cloudConfig.getCheapText()));
            builder.append("\n");
        }
        return builder;
    }


    private void payOrLogin() {
        if (AppUtils.hasAccount()) {
            startPay();
        } else {
            LoginActivity.start(this);
        }
    }

    private void showOrderPending() {
        binding.twentyThirdText.setText("抱歉，订单更新超时\n若您已支付成功，请保留下面订单号与我们联系\n " + AppUtils.getUserId());
        binding.twentyThirdText.setVisibility(View.VISIBLE);
        binding.fourthButton.setVisibility(View.VISIBLE);
        binding.fourthButton.setText(orderId);
        binding.fourthButton.setEnabled(false);


        binding.thirteenthButton.setEnabled(false);
        binding.ninthButton.setEnabled(false);
        binding.fourteenthButton.setEnabled(false);
        binding.twelfthButton.setEnabled(false);
        binding.eighteenthButton.setEnabled(false);
        binding.fifteenthButton.setEnabled(false);
        binding.firstButton.setEnabled(false);
        binding.tenthButton.setEnabled(false);
        binding.fifthButton.setEnabled(false);
        binding.sixthButton.setEnabled(false);
        binding.seventhButton.setEnabled(false);
        binding.eighthButton.setEnabled(false);
        binding.eleventhButton.setEnabled(false);
        binding.sixteenthButton.setEnabled(false);
        binding.seventeenthButton.setEnabled(false);

        binding.twentySecondButton.setEnabled(false);
        binding.secondButton.setEnabled(false);
        binding.nineteenthButton.setEnabled(false);
        binding.twentyFirstButton.setEnabled(false);
        binding.twentiethButton.setEnabled(false);


        binding.thirteenthButton.setVisibility(View.GONE);
        binding.ninthButton.setVisibility(View.GONE);
        binding.fourteenthButton.setVisibility(View.GONE);
        binding.twelfthButton.setVisibility(View.GONE);
        binding.eighteenthButton.setVisibility(View.GONE);
        binding.fifteenthButton.setVisibility(View.GONE);
        binding.firstButton.setVisibility(View.GONE);
        binding.tenthButton.setVisibility(View.GONE);
        binding.fifthButton.setVisibility(View.GONE);
        binding.sixthButton.setVisibility(View.GONE);
        binding.seventhButton.setVisibility(View.GONE);
        binding.eighthButton.setVisibility(View.GONE);
        binding.eleventhButton.setVisibility(View.GONE);
        binding.sixteenthButton.setVisibility(View.GONE);
        binding.seventeenthButton.setVisibility(View.GONE);

        binding.twentySecondButton.setVisibility(View.GONE);
        binding.secondButton.setVisibility(View.GONE);
        binding.nineteenthButton.setVisibility(View.GONE);
        binding.twentyFirstButton.setVisibility(View.GONE);
        binding.twentiethButton.setVisibility(View.GONE);
    }


    private SpannableStringBuilder buildTitleWithNote(String title, String note) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(title);
        builder.append("\n");
        builder.append(SpanUtils.foregroundColor(ColorUtils.setAlphaComponent(-1, 160), SpanUtils.absoluteSize(8, note)));
        return builder;
    }

    private SpannableStringBuilder buildTitleWithSuffix(String title, String suffix) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(title);
        builder.append(" (").append(suffix).append(")");
        return builder;
    }

    private void loadPayConfig() {
        App.getInstance().getRemoteService()
                .getPayConfig()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CC>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.error("", "cc", e);
                        if (!isDestroyed()) {
                            binding.fourthButton.setEnabled(true);
                            binding.fourthButton.setText("");
                            binding.fourthButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadPayConfig();
                                }
                            });
                        }
                    }

                    @Override
                    public void onNext(CC payConfig) {
                        App.cloudConfig = payConfig;
                        if (!isDestroyed()) {
                            bindPrices();
                        }
                    }
                });
    }


    private void loadPurchaseInfo() {
        App.getInstance().getRemoteService()
                .getPurchaseInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PI>() {
                    @Override
                    public void onCompleted() {

                    }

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
                        EventBus.getDefault().post(new UserRefreshEvent());

                        if (!isDestroyed()) {
                            refreshState();
                        }
                    }
                });
    }

    private void refreshState() {
        init();
    }

    private void createPaymentRecord() {
        AppLog.info("", "" + payLevel);
        PP record = new PP();
        record.pt = payLevel;
        record.po = orderId;
        if (payLevel == 1) {
            record.pa = baseAmount - payView.getScore();
        } else if (payLevel == 3) {
            record.pa = yearAmount;
        } else if (payLevel == 1004) {
            record.pa = 159;
        } else if (payLevel == 1005) {
            record.pa = 299;
        } else if (payLevel == 1006) {
            record.pa = 499;
        } else if (payLevel == 14) {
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

        if (payView.getScore() > 0) {
            record.pp = payView.getPoint().getId();
        }
        App.getInstance().getRemoteService()
                .submitPayment(record)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PI>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.error("", "u error: ", e);
                        showOrderPending();
                        dismissProgress();
                    }

                    @Override
                    public void onNext(PI purchaseInfo) {
                        binding.fourteenthButton.setVisibility(View.GONE);
                        binding.thirteenthButton.setVisibility(View.GONE);
                        binding.ninthButton.setVisibility(View.GONE);
                        binding.twelfthButton.setVisibility(View.GONE);
                        binding.eighteenthButton.setVisibility(View.GONE);
                        binding.fifteenthButton.setVisibility(View.GONE);
                        binding.firstButton.setVisibility(View.GONE);
                        binding.tenthButton.setVisibility(View.GONE);
                        binding.fifthButton.setVisibility(View.GONE);
                        binding.sixthButton.setVisibility(View.GONE);
                        binding.seventhButton.setVisibility(View.GONE);
                        binding.eighthButton.setVisibility(View.GONE);
                        binding.eleventhButton.setVisibility(View.GONE);
                        binding.sixteenthButton.setVisibility(View.GONE);
                        binding.seventeenthButton.setVisibility(View.GONE);

                        binding.twentySecondButton.setVisibility(View.GONE);
                        binding.secondButton.setVisibility(View.GONE);
                        binding.nineteenthButton.setVisibility(View.GONE);
                        binding.twentyFirstButton.setVisibility(View.GONE);
                        binding.twentiethButton.setVisibility(View.GONE);

                        binding.eleventhText.setVisibility(View.GONE);
                        binding.fourthText.setVisibility(View.GONE);

                        if (!hidePayItem) {
                            binding.twentyFirstText.setText("已解锁高级版，享有更多功能");
                        }

                        binding.fourthButton.setEnabled(false);

                        binding.twentyThirdText.setVisibility(View.INVISIBLE);
                        binding.fourthButton.setVisibility(View.VISIBLE);
                        binding.thirdText.setVisibility(View.INVISIBLE);
                        binding.eleventhText.setVisibility(View.GONE);
                        binding.fourthText.setVisibility(View.GONE);

                        App.getInstance().getPrefs().edit().putInt("", payLevel)
                                .putLong("pTime", purchaseInfo.pT)
                                .putLong("pEndTime", purchaseInfo.pET)
                                .remove("orderId")
                                .remove("").apply();

                        prefs.edit().putBoolean("", true)
                                .putString("", purchaseInfo.o)
                                .apply();

                        if (purchaseInfo.s > 0) {
                            prefs.edit().putLong("", purchaseInfo.s)
                                    .apply();
                        } else {
                            prefs.edit().remove("")
                                    .apply();
                        }

                        if (AppUtils.isPaidNotMonthly()) {
                            if (AppUtils.isPaidNormal()) {
                                prefs.edit().putInt("sync_type", 1).apply();
                            }
                        }

                        EventBus.getDefault().post(new UserRefreshEvent());

                        EventBus.getDefault().post(new PayLevelEvent(payLevel));

                        init();
                        dismissProgress();
                    }
                });
    }

    private void startPay() {
        openPayView(payLevel);
    }


    public void startWeChatPay() {
        if (!AppUtils.hasAccount()) {
            new MaterialAlertDialogBuilder(this)
                    .h("登录一本日记，您的订单将与一本日记账号绑定。")
                    .p("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            LoginActivity.start(PayActivity.this);
                        }
                    })
                    .k("", null)
                    .w();
            return;
        }

        Toast.makeText(this, "正在跳转微信支付", Toast.LENGTH_SHORT).show();

        App.getInstance().getRemoteService().getSignSource().map(new Func1<String, String>() {
            @Override
            public String call(String s) {
                try {
                    return Crypto.encrypt("", s);
                } catch (Exception e) {
                    throw Exceptions.propagate(e);
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                binding.fourthButton.setEnabled(true);
                binding.thirteenthButton.setEnabled(true);
                binding.ninthButton.setEnabled(true);
                binding.fourteenthButton.setEnabled(true);
                binding.twelfthButton.setEnabled(true);
                binding.eighteenthButton.setEnabled(true);
                binding.fifteenthButton.setEnabled(true);
                binding.firstButton.setEnabled(true);
                binding.tenthButton.setEnabled(true);
                binding.fifthButton.setEnabled(true);
                binding.sixthButton.setEnabled(true);
                binding.seventhButton.setEnabled(true);
                binding.eighthButton.setEnabled(true);
                binding.eleventhButton.setEnabled(true);
                binding.sixteenthButton.setEnabled(true);
                binding.seventeenthButton.setEnabled(true);

                binding.twentySecondButton.setEnabled(true);
                binding.secondButton.setEnabled(true);
                binding.nineteenthButton.setEnabled(true);
                binding.twentyFirstButton.setEnabled(true);
                binding.twentiethButton.setEnabled(true);
                Toast.makeText(PayActivity.this, "" + ColorUtils2.getErrorMessage(e), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(String s) {
                if (isDestroyed()) return;
                String des = getString(R.string.pay_name);
                int am = (int) (baseAmount * 100);
                if (payLevel == 1) {
                    am -= payView.getScore() * 100;
                }
                if (payLevel == 3) {
                    am = (int) (yearAmount * 100);
                    des = "一本日记订阅一年高级版(20G)";
                }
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
                payChannel = "";
                String userId = AppUtils.getUserId();

                String orderId2 = UUID.randomUUID().toString().replace("-", "");
                String newOrderId = orderId2.substring(0, orderId2.length() - userId.length());

                orderId = newOrderId + userId;
                String xmlBody = WeChatPayUtils.buildOrderXml(des, am, s, orderId);
                OkHttpClient client = new OkHttpClient.Builder()
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .writeTimeout(30, TimeUnit.SECONDS).build();
                RequestBody body = RequestBody.create(MediaType.parse("text"), xmlBody);
                client.newCall(new Request.Builder().url("https://api.mch.weixin.qq.com/pay/unifiedorder").post(body)
                        .build()).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        if (isDestroyed()) return;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                binding.fourthButton.setEnabled(true);
                                binding.thirteenthButton.setEnabled(true);
                                binding.ninthButton.setEnabled(true);
                                binding.fourteenthButton.setEnabled(true);
                                binding.twelfthButton.setEnabled(true);
                                binding.eighteenthButton.setEnabled(true);
                                binding.fifteenthButton.setEnabled(true);
                                binding.firstButton.setEnabled(true);
                                binding.tenthButton.setEnabled(true);
                                binding.fifthButton.setEnabled(true);
                                binding.sixthButton.setEnabled(true);
                                binding.seventhButton.setEnabled(true);
                                binding.eighthButton.setEnabled(true);
                                binding.eleventhButton.setEnabled(true);
                                binding.sixteenthButton.setEnabled(true);
                                binding.seventeenthButton.setEnabled(true);

                                binding.twentySecondButton.setEnabled(true);
                                binding.secondButton.setEnabled(true);
                                binding.nineteenthButton.setEnabled(true);
                                binding.twentyFirstButton.setEnabled(true);
                                binding.twentiethButton.setEnabled(true);
                                Toast.makeText(PayActivity.this, "", Toast.LENGTH_SHORT)
                                        .show();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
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
                                    if (!StringUtils.textEquals(returnCode, "SUCCESS") || !StringUtils.textEquals(resultCode, "SUCCESS")) {
                                        Toast.makeText(PayActivity.this, "" + returnCodes + ", " + resultCodes, Toast.LENGTH_SHORT)
                                                .show();
                                        return;
                                    }
                                    NodeList prepayIds = root.getElementsByTagName("prepay_id");
                                    String prepayId = "";
                                    if (prepayIds.getLength() > 0) {
                                        prepayId = prepayIds.item(0).getChildNodes().item(0).getNodeValue();
                                    }

                                    IWXAPI api = WXAPIFactory.createWXAPI(PayActivity.this, "appid", true);
                                    api.registerApp("appid");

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
        orderId = savedInstanceState.getString("orderId", "");
        payChannel = savedInstanceState.getString("payChannel", payChannel);
        payLevel = savedInstanceState.getInt("payLevel", payLevel);
        init();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            payOrLogin();
        }
    }

    private MainScreenBinding binding;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_store) {
            AboutActivity.start(this);
        }
        return super.onOptionsItemSelected(item);
    }

    @Subscribe
    public void onWXPayEvent(WXPayEvent payEvent) {
        BaseResp resp = payEvent.resp;
        String toast;
        if (resp.errCode == -2) {
            binding.fourthButton.setEnabled(true);
            binding.thirteenthButton.setEnabled(true);
            binding.ninthButton.setEnabled(true);
            binding.fourteenthButton.setEnabled(true);
            binding.twelfthButton.setEnabled(true);
            binding.eighteenthButton.setEnabled(true);
            binding.fifteenthButton.setEnabled(true);
            binding.firstButton.setEnabled(true);
            binding.tenthButton.setEnabled(true);
            binding.fifthButton.setEnabled(true);
            binding.sixthButton.setEnabled(true);
            binding.seventhButton.setEnabled(true);
            binding.eighthButton.setEnabled(true);
            binding.eleventhButton.setEnabled(true);
            binding.sixteenthButton.setEnabled(true);
            binding.seventeenthButton.setEnabled(true);

            binding.twentySecondButton.setEnabled(true);
            binding.secondButton.setEnabled(true);
            binding.nineteenthButton.setEnabled(true);
            binding.twentyFirstButton.setEnabled(true);
            binding.twentiethButton.setEnabled(true);
            orderId = "";
            toast = "";
        } else if (resp.errCode == -1) {
            binding.fourthButton.setEnabled(true);
            binding.thirteenthButton.setEnabled(true);
            binding.ninthButton.setEnabled(true);
            binding.fourteenthButton.setEnabled(true);
            binding.twelfthButton.setEnabled(true);
            binding.eighteenthButton.setEnabled(true);
            binding.fifteenthButton.setEnabled(true);
            binding.firstButton.setEnabled(true);
            binding.tenthButton.setEnabled(true);
            binding.fifthButton.setEnabled(true);
            binding.sixthButton.setEnabled(true);
            binding.seventhButton.setEnabled(true);
            binding.eighthButton.setEnabled(true);
            binding.eleventhButton.setEnabled(true);
            binding.sixteenthButton.setEnabled(true);
            binding.seventeenthButton.setEnabled(true);

            binding.twentySecondButton.setEnabled(true);
            binding.secondButton.setEnabled(true);
            binding.nineteenthButton.setEnabled(true);
            binding.twentyFirstButton.setEnabled(true);
            binding.twentiethButton.setEnabled(true);
            orderId = "";
            toast = "" + StringUtils.defaultIfNull(resp.errStr, "");
        } else {
            Toast.makeText(PayActivity.this, "微信支付成功", Toast.LENGTH_SHORT).show();
            App.getInstance().getPrefs().edit()
                    .putString("orderId", orderId)
                    .putString("payChannel", payChannel)
                    .putInt("payLevel", payLevel)
                    .putString("userId", AppUtils.getUserId())
                    .apply();
            binding.fourthButton.setEnabled(false);
            binding.thirteenthButton.setEnabled(false);
            binding.ninthButton.setEnabled(false);
            binding.fourteenthButton.setEnabled(false);
            binding.twelfthButton.setEnabled(false);
            binding.eighteenthButton.setEnabled(false);
            binding.fifteenthButton.setEnabled(false);
            binding.firstButton.setEnabled(false);
            binding.tenthButton.setEnabled(false);
            binding.fifthButton.setEnabled(false);
            binding.sixthButton.setEnabled(false);
            binding.seventhButton.setEnabled(false);
            binding.eighthButton.setEnabled(false);
            binding.eleventhButton.setEnabled(false);
            binding.sixteenthButton.setEnabled(false);
            binding.seventeenthButton.setEnabled(false);

            binding.twentySecondButton.setEnabled(false);
            binding.secondButton.setEnabled(false);
            binding.nineteenthButton.setEnabled(false);
            binding.twentyFirstButton.setEnabled(false);
            binding.twentiethButton.setEnabled(false);

            createPaymentRecord();
            return;
        }
        Toast.makeText(PayActivity.this, toast, Toast.LENGTH_SHORT).show();
    }

    public static void start(Context context) {
        if (!AppUtils.shouldShowPayDialog()) {
            PrivacyActivity.start(context);
            return;
        }
        Intent intent = new Intent(context, PayActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_to_top_part_alpha, R.anim.hold);
    }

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


    public void dismissBottomSheet() {
        bottomSheet.dismiss();
    }


    public void payWithAlipay() {
        File file = new File(App.getInstance().getFilesDir() + File.separator + "");
        try (InputStream is = new FileInputStream(file)) {
            try (OutputStream os = new FileOutputStream(file)) {
                byte[] buffer = new byte[1024];
                int length;
                while ((length = is.read(buffer)) > 0) {
                    os.write(buffer, 0, length);
                }
                IoUtils.closeQuietly(os);
            } catch (Exception e) {
                e.printStackTrace();
            }
            IoUtils.closeQuietly(is);
        } catch (Exception ignore) {
        }

        if (!AppUtils.hasAccount()) {
            new MaterialAlertDialogBuilder(this)
                    .h("登录一本日记，您的订单将与一本日记账号绑定。")
                    .p("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            LoginActivity.start(PayActivity.this);
                        }
                    })
                    .k("", null)
                    .w();
            return;
        }

        Toast.makeText(this, "", Toast.LENGTH_SHORT).show();

        App.getInstance().getRemoteService()
                .getAliPayKey()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("", "asdwed fail: " + e.getMessage());
                        if (isDestroyed()) return;
                        binding.fourthButton.setEnabled(true);
                        binding.thirteenthButton.setEnabled(true);
                        binding.ninthButton.setEnabled(true);
                        binding.fourteenthButton.setEnabled(true);
                        binding.twelfthButton.setEnabled(true);
                        binding.eighteenthButton.setEnabled(true);
                        binding.fifteenthButton.setEnabled(true);
                        binding.firstButton.setEnabled(true);
                        binding.tenthButton.setEnabled(true);
                        binding.fifthButton.setEnabled(true);
                        binding.sixthButton.setEnabled(true);
                        binding.seventhButton.setEnabled(true);
                        binding.eighthButton.setEnabled(true);
                        binding.eleventhButton.setEnabled(true);
                        binding.sixteenthButton.setEnabled(true);
                        binding.seventeenthButton.setEnabled(true);

                        binding.twentySecondButton.setEnabled(true);
                        binding.secondButton.setEnabled(true);
                        binding.nineteenthButton.setEnabled(true);
                        binding.twentyFirstButton.setEnabled(true);
                        binding.twentiethButton.setEnabled(true);
                        Toast.makeText(PayActivity.this, "" + ColorUtils2.getErrorMessage(e), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(final String aliPayKey) {

                        Observable.create(new Action1<Emitter<Map<String, String>>>() {
                            @Override
                            public void call(Emitter<Map<String, String>> emitter) {
                                String des = getString(R.string.pay_name);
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

                                if (App.cloudConfig != null && App.cloudConfig.aliCheapAmount > 0) {
                                    am -= App.cloudConfig.aliCheapAmount;
                                    des += "";
                                }

                                payChannel = "";
                                DecimalFormat df = new DecimalFormat("#.##");

                                String s1 = df.format(am);

                                double value = AmountUtils.parseAmount(s1);

                                AppLog.info("", "" + value);

                                try {
                                    Map<String, String> data = AliPayUtils.buildParams("", true, value, des);

                                    String dataString = AliPayUtils.buildQueryString(data);

                                    String signData = AliPayUtils.sign(data, aliPayKey, true);

                                    String body = dataString + "&" + signData;
                                    PayTask alipay = new PayTask(PayActivity.this);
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

                                    @Override
                                    public void onError(Throwable e) {
                                        binding.fourthButton.setEnabled(true);
                                        binding.thirteenthButton.setEnabled(true);
                                        binding.ninthButton.setEnabled(true);
                                        binding.fourteenthButton.setEnabled(true);
                                        binding.twelfthButton.setEnabled(true);
                                        binding.eighteenthButton.setEnabled(true);
                                        binding.fifteenthButton.setEnabled(true);
                                        binding.firstButton.setEnabled(true);
                                        binding.tenthButton.setEnabled(true);
                                        binding.fifthButton.setEnabled(true);
                                        binding.sixthButton.setEnabled(true);
                                        binding.seventhButton.setEnabled(true);
                                        binding.eighthButton.setEnabled(true);
                                        binding.eleventhButton.setEnabled(true);
                                        binding.sixteenthButton.setEnabled(true);
                                        binding.seventeenthButton.setEnabled(true);

                                        binding.twentySecondButton.setEnabled(true);
                                        binding.secondButton.setEnabled(true);
                                        binding.nineteenthButton.setEnabled(true);
                                        binding.twentyFirstButton.setEnabled(true);
                                        binding.twentiethButton.setEnabled(true);

                                        Toast.makeText(PayActivity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();

                                    }

                                    @Override
                                    public void onNext(Map<String, String> result) {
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
                                        if (TextUtils.equals(resultStatus, "9000")) {
                                            Toast.makeText(PayActivity.this, "", Toast.LENGTH_SHORT)
                                                    .show();
                                            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(PayActivity.this);
                                            orderId = payResultBody.resp.tradeNo;
                                            defaultSharedPreferences.edit()
                                                    .putString("orderId", orderId)
                                                    .putString("payChannel", payChannel)
                                                    .putInt("payLevel", payLevel)
                                                    .putString("userId", AppUtils.getUserId())
                                                    .apply();
                                            progressDialog = new ProgressDialog(PayActivity.this);
                                            progressDialog.setMessage("");
                                            progressDialog.setCanceledOnTouchOutside(false);
                                            progressDialog.setCancelable(false);
                                            progressDialog.show();

                                            createPaymentRecord();
                                        } else if (TextUtils.equals(resultStatus, "6001")) {
                                            binding.fourthButton.setEnabled(true);
                                            binding.thirteenthButton.setEnabled(true);
                                            binding.ninthButton.setEnabled(true);
                                            binding.fourteenthButton.setEnabled(true);
                                            binding.twelfthButton.setEnabled(true);
                                            binding.eighteenthButton.setEnabled(true);
                                            binding.fifteenthButton.setEnabled(true);
                                            binding.firstButton.setEnabled(true);
                                            binding.tenthButton.setEnabled(true);
                                            binding.fifthButton.setEnabled(true);
                                            binding.sixthButton.setEnabled(true);
                                            binding.seventhButton.setEnabled(true);

                                            binding.eleventhButton.setEnabled(true);
                                            binding.sixteenthButton.setEnabled(true);
                                            binding.seventeenthButton.setEnabled(true);

                                            binding.twentySecondButton.setEnabled(true);
                                            binding.secondButton.setEnabled(true);
                                            binding.nineteenthButton.setEnabled(true);
                                            binding.twentyFirstButton.setEnabled(true);
                                            binding.twentiethButton.setEnabled(true);
                                            orderId = "";
                                            Toast.makeText(PayActivity.this, "", Toast.LENGTH_SHORT)
                                                    .show();
                                        } else {
                                            binding.fourthButton.setEnabled(true);
                                            binding.thirteenthButton.setEnabled(true);
                                            binding.ninthButton.setEnabled(true);
                                            binding.fourteenthButton.setEnabled(true);
                                            binding.twelfthButton.setEnabled(true);
                                            binding.eighteenthButton.setEnabled(true);
                                            binding.fifteenthButton.setEnabled(true);
                                            binding.firstButton.setEnabled(true);
                                            binding.tenthButton.setEnabled(true);
                                            binding.fifthButton.setEnabled(true);
                                            binding.sixthButton.setEnabled(true);
                                            binding.seventhButton.setEnabled(true);

                                            binding.eleventhButton.setEnabled(true);
                                            binding.sixteenthButton.setEnabled(true);
                                            binding.seventeenthButton.setEnabled(true);

                                            binding.twentySecondButton.setEnabled(true);
                                            binding.secondButton.setEnabled(true);
                                            binding.nineteenthButton.setEnabled(true);
                                            binding.twentyFirstButton.setEnabled(true);
                                            binding.twentiethButton.setEnabled(true);
                                            orderId = "";
                                            Toast.makeText(PayActivity.this, "" + payResultBody.resp.code, Toast.LENGTH_SHORT)
                                                    .show();
                                        }
                                    }
                                });

                    }
                });

    }

    public void updatePayViewContent(int amount) {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        double am = baseAmount;
        SpannableStringBuilder b1 = new SpannableStringBuilder();
        boolean showCost = true;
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

        payView.bind(b1, builder, App.cloudConfig, showCost, false, payLevel);

    }
}
