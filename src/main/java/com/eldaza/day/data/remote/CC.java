/*
 * Holds a set of configuration values: version fields, toast text and code, many paired price
 * amounts and visibility strings, payment version numbers, an ad code and map settings. Every
 * getter returns its field unchanged and every setter overwrites it with no checking or
 * conversion. The fields are also public, so reads and writes through either route see the same
 * state. Fields left unset keep the Java defaults of 0, 0.0 or null, except the six that are given
 * initial values below.
 */
package com.eldaza.day.data.remote;

import androidx.annotation.Keep;

@Keep
public class CC {
    /**
     * newVersion and newVersionCode are independent fields, and nothing in this class keeps the
     * display string consistent with the integer code.
     */
    public String newVersion;
    public int newVersionCode;
    public String payDesc;
    /**
     * Prices are stored as double, so values such as 0.1 are not held exactly; any sums or
     * comparisons a caller makes carry binary floating-point rounding.
     */
    public double amount;
    public double yearAmount;
    public double monthAmount;
    public double countAmount;
    /**
     * Starts at 98 rather than 0, so code that reads it before any value is assigned sees 98; a
     * setter call or a direct field write replaces it for this instance only.
     */
    public double threeYearAmount = 98;
    /**
     * Starts as "-" while the other Visible strings start as null, so a null check on this field
     * cannot tell whether it was ever set.
     */
    public String threeYearVisible = "-";
    /**
     * The Visible fields are plain strings that this class never interprets; which values count as
     * shown or hidden is decided entirely by the code that reads them.
     */
    public String monthVisible;
    public String yearVisible;
    public String countVisible;
    /**
     * toast and toastVersionCode are stored separately, and this class does not compare
     * toastVersionCode with newVersionCode or with anything else.
     */
    public String toast;
    public String super2Visible;
    public String super3Visible;
    public String super4Visible;
    public String forever2Visible;
    public String forever3Visible;
    public String forever4Visible;
    public int toastVersionCode;
    public String app;
    public double offAmount;
    public String offVisible;

    public String upgrade1Visible;
    public String cloudUpgrade1Visible;
    public double cloudUpgrade2Amount;
    public String cloudUpgrade2Visible;
    public double cloudUpgradeAmount;
    public String cloudUpgrade10Visible;
    public double cloudUpgrade10Amount;
    public double offUpgrade1Amount;
    public double cheapUpgradeAmount;
    public double superAmount;
    public String superVisible;
    public String foreverVisible;
    public double forever2Amount;
    public String feedbackScoreVisible;
    public double forever3Amount;
    public double forever4Amount;
    public double jgAmount;
    public String jgVisible;
    public double jgUpgradeAmount;
    public String jgUpgradeVisible;
    public double forever5Amount;
    public String forever5Visible;
    public double super2Amount;
    public double super3Amount;
    public double super4Amount;
    /**
     * aliPayVersion and wxPayVersion are plain ints that default to 0, and no method here attaches
     * meaning to their values.
     */
    public int aliPayVersion;
    public int wxPayVersion;

    /**
     * aliAdCode and aliAdCodeVisible are separate strings; setting one leaves the other untouched.
     */
    public String aliAdCode;
    public String aliAdCodeVisible;
    public double cheapAmount;
    public String cheapVisible;
    public String cheapText;
    /**
     * The default message writes the figure 2 into its text, and aliCheapAmount on the next line
     * holds the same 2 as a number, so changing either one does not update the other.
     */
    public String aliCheapText = "使用支付宝可额外优惠2元";
    public double aliCheapAmount = 2;
    /**
     * Initialised explicitly to 0, which is also the int default, so an unset value and an
     * explicit 0 cannot be told apart.
     */
    public int mapType = 0;
    /**
     * Starts as an empty string rather than null, so string methods can be called on it before it
     * is set; passing null to setMapConfig brings null back.
     */
    public String mapConfig = "";

    /**
     * The getters from here to getYearVisible appear in alphabetical order of their names, not in
     * field order, and each one returns its field with no fallback or conversion.
     */
    public String getAliAdCode() {
        return aliAdCode;
    }

    public String getAliAdCodeVisible() {
        return aliAdCodeVisible;
    }

    /**
     * Returns 2 until a setter call or a direct write changes the field's initial value.
     */
    public double getAliCheapAmount() {
        return aliCheapAmount;
    }

    public String getAliCheapText() {
        return aliCheapText;
    }

    public int getAliPayVersion() {
        return aliPayVersion;
    }

    public double getAmount() {
        return amount;
    }

    public String getApp() {
        return app;
    }

    public double getCheapAmount() {
        return cheapAmount;
    }

    public String getCheapText() {
        return cheapText;
    }

    public double getCheapUpgradeAmount() {
        return cheapUpgradeAmount;
    }

    public String getCheapVisible() {
        return cheapVisible;
    }

    public double getCloudUpgrade10Amount() {
        return cloudUpgrade10Amount;
    }

    public String getCloudUpgrade10Visible() {
        return cloudUpgrade10Visible;
    }

    public String getCloudUpgrade1Visible() {
        return cloudUpgrade1Visible;
    }

    public double getCloudUpgrade2Amount() {
        return cloudUpgrade2Amount;
    }

    public String getCloudUpgrade2Visible() {
        return cloudUpgrade2Visible;
    }

    public double getCloudUpgradeAmount() {
        return cloudUpgradeAmount;
    }

    public double getCountAmount() {
        return countAmount;
    }

    public String getCountVisible() {
        return countVisible;
    }

    public String getFeedbackScoreVisible() {
        return feedbackScoreVisible;
    }

    public double getForever2Amount() {
        return forever2Amount;
    }

    public String getForever2Visible() {
        return forever2Visible;
    }

    public double getForever3Amount() {
        return forever3Amount;
    }

    public String getForever3Visible() {
        return forever3Visible;
    }

    public double getForever4Amount() {
        return forever4Amount;
    }

    public String getForever4Visible() {
        return forever4Visible;
    }

    public double getForever5Amount() {
        return forever5Amount;
    }

    public String getForever5Visible() {
        return forever5Visible;
    }

    public String getForeverVisible() {
        return foreverVisible;
    }

    public double getJgAmount() {
        return jgAmount;
    }

    public double getJgUpgradeAmount() {
        return jgUpgradeAmount;
    }

    public String getJgUpgradeVisible() {
        return jgUpgradeVisible;
    }

    public String getJgVisible() {
        return jgVisible;
    }

    /**
     * Returns the empty string rather than null until a value is assigned.
     */
    public String getMapConfig() {
        return mapConfig;
    }

    public int getMapType() {
        return mapType;
    }

    public double getMonthAmount() {
        return monthAmount;
    }

    public String getMonthVisible() {
        return monthVisible;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public int getNewVersionCode() {
        return newVersionCode;
    }

    public double getOffAmount() {
        return offAmount;
    }

    public double getOffUpgrade1Amount() {
        return offUpgrade1Amount;
    }

    public String getOffVisible() {
        return offVisible;
    }

    public String getPayDesc() {
        return payDesc;
    }

    public double getSuper2Amount() {
        return super2Amount;
    }

    public String getSuper2Visible() {
        return super2Visible;
    }

    public double getSuper3Amount() {
        return super3Amount;
    }

    public String getSuper3Visible() {
        return super3Visible;
    }

    public double getSuper4Amount() {
        return super4Amount;
    }

    public String getSuper4Visible() {
        return super4Visible;
    }

    public double getSuperAmount() {
        return superAmount;
    }

    public String getSuperVisible() {
        return superVisible;
    }

    /**
     * Returns 98 for a freshly built instance until the value is replaced.
     */
    public double getThreeYearAmount() {
        return threeYearAmount;
    }

    /**
     * Returns "-" for a freshly built instance, unlike the other Visible getters, which return
     * null.
     */
    public String getThreeYearVisible() {
        return threeYearVisible;
    }

    public String getToast() {
        return toast;
    }

    public int getToastVersionCode() {
        return toastVersionCode;
    }

    public String getUpgrade1Visible() {
        return upgrade1Visible;
    }

    public int getWxPayVersion() {
        return wxPayVersion;
    }

    public double getYearAmount() {
        return yearAmount;
    }

    public String getYearVisible() {
        return yearVisible;
    }

    /**
     * The setters from here on follow the same alphabetical order and store the argument exactly
     * as given; none of them rejects negative amounts, NaN or null strings.
     */
    public void setAliAdCode(String aliAdCode) {
        this.aliAdCode = aliAdCode;
    }

    public void setAliAdCodeVisible(String aliAdCodeVisible) {
        this.aliAdCodeVisible = aliAdCodeVisible;
    }

    /**
     * Updating the amount leaves aliCheapText unchanged, so its message still shows the original
     * figure unless setAliCheapText is also called.
     */
    public void setAliCheapAmount(double aliCheapAmount) {
        this.aliCheapAmount = aliCheapAmount;
    }

    public void setAliCheapText(String aliCheapText) {
        this.aliCheapText = aliCheapText;
    }

    public void setAliPayVersion(int aliPayVersion) {
        this.aliPayVersion = aliPayVersion;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public void setCheapAmount(double cheapAmount) {
        this.cheapAmount = cheapAmount;
    }

    public void setCheapText(String cheapText) {
        this.cheapText = cheapText;
    }

    public void setCheapUpgradeAmount(double cheapUpgradeAmount) {
        this.cheapUpgradeAmount = cheapUpgradeAmount;
    }

    public void setCheapVisible(String cheapVisible) {
        this.cheapVisible = cheapVisible;
    }

    public void setCloudUpgrade10Amount(double cloudUpgrade10Amount) {
        this.cloudUpgrade10Amount = cloudUpgrade10Amount;
    }

    public void setCloudUpgrade10Visible(String cloudUpgrade10Visible) {
        this.cloudUpgrade10Visible = cloudUpgrade10Visible;
    }

    public void setCloudUpgrade1Visible(String cloudUpgrade1Visible) {
        this.cloudUpgrade1Visible = cloudUpgrade1Visible;
    }

    public void setCloudUpgrade2Amount(double cloudUpgrade2Amount) {
        this.cloudUpgrade2Amount = cloudUpgrade2Amount;
    }

    public void setCloudUpgrade2Visible(String cloudUpgrade2Visible) {
        this.cloudUpgrade2Visible = cloudUpgrade2Visible;
    }

    public void setCloudUpgradeAmount(double cloudUpgradeAmount) {
        this.cloudUpgradeAmount = cloudUpgradeAmount;
    }

    public void setCountAmount(double countAmount) {
        this.countAmount = countAmount;
    }

    public void setCountVisible(String countVisible) {
        this.countVisible = countVisible;
    }

    public void setFeedbackScoreVisible(String feedbackScoreVisible) {
        this.feedbackScoreVisible = feedbackScoreVisible;
    }

    public void setForever2Amount(double forever2Amount) {
        this.forever2Amount = forever2Amount;
    }

    public void setForever2Visible(String forever2Visible) {
        this.forever2Visible = forever2Visible;
    }

    public void setForever3Amount(double forever3Amount) {
        this.forever3Amount = forever3Amount;
    }

    public void setForever3Visible(String forever3Visible) {
        this.forever3Visible = forever3Visible;
    }

    public void setForever4Amount(double forever4Amount) {
        this.forever4Amount = forever4Amount;
    }

    public void setForever4Visible(String forever4Visible) {
        this.forever4Visible = forever4Visible;
    }

    public void setForever5Amount(double forever5Amount) {
        this.forever5Amount = forever5Amount;
    }

    public void setForever5Visible(String forever5Visible) {
        this.forever5Visible = forever5Visible;
    }

    public void setForeverVisible(String foreverVisible) {
        this.foreverVisible = foreverVisible;
    }

    public void setJgAmount(double jgAmount) {
        this.jgAmount = jgAmount;
    }

    public void setJgUpgradeAmount(double jgUpgradeAmount) {
        this.jgUpgradeAmount = jgUpgradeAmount;
    }

    public void setJgUpgradeVisible(String jgUpgradeVisible) {
        this.jgUpgradeVisible = jgUpgradeVisible;
    }

    public void setJgVisible(String jgVisible) {
        this.jgVisible = jgVisible;
    }

    /**
     * Accepts null, which replaces the empty-string default.
     */
    public void setMapConfig(String mapConfig) {
        this.mapConfig = mapConfig;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public void setMonthAmount(double monthAmount) {
        this.monthAmount = monthAmount;
    }

    public void setMonthVisible(String monthVisible) {
        this.monthVisible = monthVisible;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }

    public void setNewVersionCode(int newVersionCode) {
        this.newVersionCode = newVersionCode;
    }

    public void setOffAmount(double offAmount) {
        this.offAmount = offAmount;
    }

    public void setOffUpgrade1Amount(double offUpgrade1Amount) {
        this.offUpgrade1Amount = offUpgrade1Amount;
    }

    public void setOffVisible(String offVisible) {
        this.offVisible = offVisible;
    }

    public void setPayDesc(String payDesc) {
        this.payDesc = payDesc;
    }

    public void setSuper2Amount(double super2Amount) {
        this.super2Amount = super2Amount;
    }

    public void setSuper2Visible(String super2Visible) {
        this.super2Visible = super2Visible;
    }

    public void setSuper3Amount(double super3Amount) {
        this.super3Amount = super3Amount;
    }

    public void setSuper3Visible(String super3Visible) {
        this.super3Visible = super3Visible;
    }

    public void setSuper4Amount(double super4Amount) {
        this.super4Amount = super4Amount;
    }

    public void setSuper4Visible(String super4Visible) {
        this.super4Visible = super4Visible;
    }

    public void setSuperAmount(double superAmount) {
        this.superAmount = superAmount;
    }

    public void setSuperVisible(String superVisible) {
        this.superVisible = superVisible;
    }

    /**
     * Overwrites the initial 98 for this instance only; every newly created CC starts at 98 again.
     */
    public void setThreeYearAmount(double threeYearAmount) {
        this.threeYearAmount = threeYearAmount;
    }

    public void setThreeYearVisible(String threeYearVisible) {
        this.threeYearVisible = threeYearVisible;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    public void setToastVersionCode(int toastVersionCode) {
        this.toastVersionCode = toastVersionCode;
    }

    public void setUpgrade1Visible(String upgrade1Visible) {
        this.upgrade1Visible = upgrade1Visible;
    }

    public void setWxPayVersion(int wxPayVersion) {
        this.wxPayVersion = wxPayVersion;
    }

    public void setYearAmount(double yearAmount) {
        this.yearAmount = yearAmount;
    }

    public void setYearVisible(String yearVisible) {
        this.yearVisible = yearVisible;
    }
}
